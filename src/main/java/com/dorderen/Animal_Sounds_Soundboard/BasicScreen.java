package com.dorderen.Animal_Sounds_Soundboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Base of the game's screens. The sprite batch is made before the subclasses' field initialisers
 * run, so they can build their stages on it.
 */
public class BasicScreen extends InputAdapter implements Screen {
	protected GameEngine game;
	protected SpriteBatch spriteBatch = new SpriteBatch();

	public BasicScreen (GameEngine gameEngine) {
		game = gameEngine;
	}

	public float getWidth () {
		return Gdx.graphics.getWidth();
	}

	public float getHeight () {
		return Gdx.graphics.getHeight();
	}

	@Override
	public void render (float delta) {
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void show () {
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void resize (int width, int height) {
	}

	@Override
	public void hide () {
	}

	@Override
	public void pause () {
	}

	@Override
	public void resume () {
	}

	@Override
	public void dispose () {
		spriteBatch.dispose();
	}
}
