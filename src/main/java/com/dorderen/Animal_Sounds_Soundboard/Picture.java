/*
 * Grid picture tied to one Answer. It draws a texture region, can fade itself in or out through
 * scene2d alpha actions, and plays one of its answer's sounds or speech clips. Playback goes
 * through the asset manager held by the shared GameEngine, so that manager must exist before
 * either play method is called.
 */
package com.dorderen.Animal_Sounds_Soundboard;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dorderen.common.Answer;

public class Picture extends Image {

    public static final float fadeInTime = 1.0f;
    public static final float fadeOutTime = 0.5f;
    /**
     * The answer this picture stands for; the play methods pick a clip from it on each call.
     */
    public Answer answer;
    private GameEngine game;


    public Picture (GameEngine gameEngine, Answer Answer, TextureRegion picture) {
        super(picture);

        answer = Answer;
        game = gameEngine;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

    }

    /**
     * Queues a half-second fade to zero alpha; it only runs while the owning stage calls act.
     */
    public void FadeOutCover() {
        addAction(Actions.fadeOut(fadeOutTime));
    }

    public void FadeInCover() {
        addAction(Actions.fadeIn(fadeInTime));
    }

    /**
     * A new random sound is chosen on every call, so repeated taps can play different clips,
     * always at full volume.
     */
    public void PlaySound(){
        game.wTSAssetsManager.playSound(answer.getRandomSound(), 1.0f);
    }

    public void PlaySpeechSound() {
        game.wTSAssetsManager.playSound(answer.getRandomSpeech(), 1.0f);
    }

}
