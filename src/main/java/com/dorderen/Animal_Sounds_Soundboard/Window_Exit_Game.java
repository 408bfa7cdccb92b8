/*
 * Builds a window with two image controls taken from atlas regions by name: play hides the window
 * and exit asks the application to quit.
 */
package com.dorderen.Animal_Sounds_Soundboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Shown over the board by Back or Escape: play hides it again, exit quits the game.
 */
public class Window_Exit_Game extends Window {

    public Window_Exit_Game(String title, Skin skin, GameEngine game) {
        super(title, skin);

        Image imgPlay = new Image(game.wTSAssetsManager.get("play"));
        // Returning true from touchDown claims the press, so scene2d routes the matching touchUp
        // to this listener; setVisible(false) only hides the window, so it stays on the stage and
        // can be shown again.
        imgPlay.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setVisible(false);

                return true;
            }
        });

        Image imgExit = new Image(game.wTSAssetsManager.get("exit"));
        imgExit.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.app.exit();

                return true;
            }
        });

        // Both images go into one table row, each padded by 10 pixels on every side.
        add(imgPlay).pad(10);
        add(imgExit).pad(10);
    }
}
