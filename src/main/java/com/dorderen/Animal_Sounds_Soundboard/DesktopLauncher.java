/*
 * Desktop entry point: opens an 800 by 480 LWJGL window titled for the soundboard and runs a new
 * GameEngine in it.
 */
package com.dorderen.Animal_Sounds_Soundboard;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {
	public static void main (String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Animal Sounds Soundboard";
		config.width = 800;
		config.height = 480;
		new LwjglApplication(new GameEngine(), config);
	}
}
