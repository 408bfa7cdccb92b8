/*
 * Soundboard screen that lays out up to 25 animal pictures in rows of five and plays one of a
 * picture's sounds when it is touched. The constructor builds the stage and background first, then
 * fills the grid, and only then adds the exit window, because filling the grid clears the stage.
 * Pressing back or escape shows that modal exit window. The answer collection passed in is copied
 * before pruning, so the caller's collection is left unchanged.
 */
package com.dorderen.Animal_Sounds_Soundboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dorderen.common.Answer;
import com.dorderen.common.AnswerCollection;
import com.dorderen.common.GameMode;

public class PlayingScreenSoundboard extends BasicScreen {
    private Window background;
    private Image imgBack;
    public Stage mainStage;
    private Table table = new Table();
    private AnswerCollection ac;
    /**
     * Modal exit prompt, hidden until back or escape is pressed.
     */
    private Window_Exit_Game _Window_Exit_Game;

    public PlayingScreenSoundboard(GameEngine gameEngine, AnswerCollection answers) {
        super(gameEngine);

        ac = answers;

        // Must run before SetupScreen, which uses the stage, the background and the back image
        // created here.
        SetupMainStage();

        SetupScreen();

        // Sized to 90% of the screen and centred: on a 1000-wide screen it is 900 wide at x = 500
        // - 450 = 50.
        _Window_Exit_Game = new Window_Exit_Game("", gameEngine.wTSAssetsManager.uiSkin(), gameEngine);
        _Window_Exit_Game.setModal(true);
        _Window_Exit_Game.setVisible(false);
        _Window_Exit_Game.setSize(getWidth() * 0.9f, getHeight() * 0.9f);
        _Window_Exit_Game.setPosition(getWidth() / 2 - _Window_Exit_Game.getWidth() / 2,
                getHeight() / 2 - _Window_Exit_Game.getHeight() / 2);

        mainStage.addActor(_Window_Exit_Game);
    }

    private void SetupMainStage() {
        mainStage = new Stage(getWidth(), getHeight(), false, spriteBatch);
        background = new Window("", game.wTSAssetsManager.blackboardStyle2());
        background.setMovable(false);
        background.setSize(getWidth(), getHeight());

        imgBack = new Image(game.wTSAssetsManager.get("back"));

        // Returning true claims the touch, so later touch events for it come to this actor.
        imgBack.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                return true;
            }

        });
    }

    @Override
    public void show() {
        super.show();
        SetupInputHandlers();
    }

    public void SetupScreen() {
        // Wipes every actor, which is why the exit window is added only after this call.
        mainStage.clear();
        mainStage.addActor(background);

        int xDimensions = 5;

        background.add(CreateTable(xDimensions));

        imgBack.setSize(200.0f, 200.0f);
        imgBack.setPosition(getWidth() - imgBack.getWidth(), 0);
    }

    /**
     * Any exception from playback is printed and dropped, so a missing clip does not end the
     * screen.
     */
    public void PlaySound(String name){
        try {
            game.wTSAssetsManager.playSound(name, 1.0f);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    public Table CreateTable(int xDimensions) {
        // The table is a field that is reused, so old cells are removed before the grid is
        // rebuilt.
        table.clear();

        // Prune and pop change the collection they work on, so they act on this copy and the
        // screen's own collection keeps every answer.
        AnswerCollection ac_temp = new AnswerCollection();
        for(int i = 0; i < ac.getSize(); i++) {
            ac_temp.add(ac.get(i));
        }

        int cellCount = 0;

        int maxSize = 25;

        ac_temp.Prune(maxSize, GameMode.SOUNDBOARD, 0, 1, 1, 0);

        // There are 25 passes and a new row starts after every fifth added cell. With 12 answers
        // left after pruning, the rows hold 5, 5 and 2 pictures. The remaining passes add nothing,
        // and no further rows start because cellCount stops growing.
        for (int i = 0; i < maxSize; i++) {
            if (cellCount == xDimensions) {
                table.row();
                cellCount = 0;
            }

            if (ac_temp.getSize() > 0) {
                Picture p = getImage(ac_temp.pop());
                p.setOrigin(p.getWidth() / 2, p.getHeight() / 2);
                // Each picture is tilted a random amount between -3 and 5 degrees about its
                // centre; the origin must be set first, or it would turn about its corner.
                p.setRotation(MathUtils.random(-3.0f, 5.0f));
                table.add(p).pad(10);
                cellCount++;
            }
        }

        return table;
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // Keeps the background below the exit window added after it.
        background.setZIndex(0);
        mainStage.draw();

        // Checked every frame, so the window stays shown once the key has been pressed.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
            _Window_Exit_Game.setVisible(true);
        }

    }

    public Picture getImage(Answer answer) {
        // Each picture gets a randomly chosen polaroid image from the answer, so rebuilding the
        // grid can show different images.
        Picture thePicture = new Picture(game, answer, game.wTSAssetsManager.get(answer.getRandomPolaroid()));

        thePicture.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (event.getListenerActor() != null) {
                    // The listener is only ever attached to a Picture, so this cast holds.
                    PictureClicked((Picture) event.getListenerActor());
                }

                return true;
            }
        });

        return thePicture;
    }

    public void PictureClicked(Picture p) {
        p.PlaySound();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        mainStage.setViewport(getWidth(), getHeight());
    }

    public void exit() {
        Gdx.app.exit();
    }

    private void SetupInputHandlers() {
        Gdx.input.setInputProcessor(mainStage);
        // Catching the back key stops Android from closing the app, so the exit window can handle
        // it instead.
        Gdx.input.setCatchBackKey(true);
    }
}
