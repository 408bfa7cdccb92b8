/*
 * Entry point that opens on the splash screen; its public asset manager field starts null and is
 * filled in by that screen, then read by later screens.
 */
package com.dorderen.Animal_Sounds_Soundboard;

import com.badlogic.gdx.Game;

public class GameEngine extends Game {
	public static final int Difficulty = 1;

	public static final boolean Premium = false;

	public WTSAssetsManager wTSAssetsManager;

	@Override
	public void create () {
		setScreen(new SplashScreen(this));
	}
	
}
