/*
 * Splash screen that shows a fading-in logo and a spinning hourglass while it drives asset
 * loading, one step per frame. On the first frame it creates the shared asset manager. On later
 * frames, once the manager's queue reports done, it starts the second loading part. After that,
 * once loading is finished and the logo fade has ended, it starts packing a pruned soundboard
 * collection, and when packing is done it switches to the soundboard screen. Each step waits for a
 * flag set by an earlier one, so the order runs across several frames.
 */
package com.dorderen.Animal_Sounds_Soundboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dorderen.common.AnswerCollection;
import com.dorderen.common.GameMode;

public class SplashScreen extends BasicScreen {
	/**
	 * Built on the frame that starts packing and handed to the soundboard screen on a later frame.
	 */
	private AnswerCollection ac;

	private Float rotation = 0.0f;

	private boolean finishedLoading = false;
	/**
	 * Set after the screen switch so the hourglass is no longer changed; setScreen has already
	 * hidden this screen, which disposes its stage.
	 */
	private boolean changingScreen = false;
	
	public Boolean isCompleted = false;
	
	private Stage stage = new Stage(getWidth(), getHeight(), false, spriteBatch);	
	private Image logo = new Image(new Texture(Gdx.files.internal("Logos/rubatronlogo.png")));
	private Image hourGlass;

	public SplashScreen (GameEngine ssgame) {
		super(ssgame);

		logo.setPosition((getWidth() - logo.getWidth()) / 2f, (getHeight() - logo.getHeight()) / 2f);
		// A zero-length fade-out hides the logo at once, so it then fades in from invisible over 3
		// seconds.
		logo.addAction(Actions.sequence(Actions.fadeOut(0.0f), Actions.fadeIn(3.0f)));

		hourGlass =  new Image(new Texture(Gdx.files.internal("Logos/hourglass.png")));
		// The hourglass is 5% of the screen's width and 5% of its height, placed 20 units in from
		// the top-right corner.
		hourGlass.setSize(getWidth() / 100f * 5f, getHeight() / 100f * 5f);
		hourGlass.setPosition(getWidth() - hourGlass.getWidth() - 20f, getHeight() - hourGlass.getHeight() - 20f);

		stage.addActor(logo);
		stage.addActor(hourGlass);
	}

	@Override
	public void render (float delta) {
		Gdx.graphics.getGL10().glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		Gdx.graphics.getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

		finishedLoading = true;

		// Checks if we have loaded assets
		if (game.wTSAssetsManager == null) {
			game.wTSAssetsManager = new WTSAssetsManager();
		}
		else {
			// update returns true only when the queued assets have loaded, so the steps below wait
			// until then.
			if (game.wTSAssetsManager.assetManager.update()) {
				if (!game.wTSAssetsManager.StartedLoading) {
					game.wTSAssetsManager.LoadPart2();
				}
				else {
					// The logo's only action is the fade sequence, so an empty action list means
					// the 3-second fade-in has ended.
					if (game.wTSAssetsManager.finishedLoading && finishedLoading && logo.getActions().size == 0) {
						if (game.wTSAssetsManager.packed) {
							game.setScreen(new PlayingScreenSoundboard(game, ac));
							changingScreen = true;
						}
						else if (!game.wTSAssetsManager.packing) {	
							ac = new AnswerCollection(false,null, false);

							// Asks for 20 soundboard answers here, while the soundboard screen
							// prunes its own copy again to 25.
							ac.Prune(20, GameMode.SOUNDBOARD,0,1,1,0);

							game.wTSAssetsManager.packAsync(ac);
						}
					}
				}
			}
		}

		if (!changingScreen) {
			// rotation keeps growing and rotate adds it each frame, so the spin speeds up over
			// time.
			rotation -= 2 * delta;
			hourGlass.setOrigin(hourGlass.getWidth() / 2f, hourGlass.getHeight() / 2f);
			hourGlass.rotate(rotation);
		}
	}

	@Override
	public void resize (int width, int height) {
		super.resize(width, height);

		stage.setViewport(getWidth(), getHeight());
	}

	@Override
	public void hide () {
		// Disposes the stage and the screen, so this instance cannot be shown again. The stage
		// does not dispose its images' textures, so the logo's and hourglass's go with it here.
		stage.dispose();
		((TextureRegionDrawable) logo.getDrawable()).getRegion().getTexture().dispose();
		((TextureRegionDrawable) hourGlass.getDrawable()).getRegion().getTexture().dispose();
		dispose();
	}

	@Override
	public boolean keyDown (int keycode) {
		// Returning false reports the key as not handled.
		return false;
	}

}
