/*
 * Loads interface images and the picture and sound assets an AnswerCollection names, packs the
 * images into one texture atlas at runtime, and builds libGDX fonts and skins from its regions.
 * packAsync runs PackAtRuntime2 on a worker thread, where the blocking AssetManager loads and the
 * PixmapPacker packing happen. It then posts to the render thread to turn the packer into a
 * TextureAtlas, clear the region cache and build the shared control drawables before setting
 * packed. get, the font getters and every skin builder read that atlas and those drawables, so
 * they belong after packed turns true. playSound and playTickTock fetch sounds the AssetManager
 * has already loaded and keep them in a name-keyed map, and dispose releases the manager and the
 * atlas together.
 */
package com.dorderen.Animal_Sounds_Soundboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.dorderen.common.AnswerCollection;

import java.util.HashMap;

/**
 * The code relies on this order: construct it, call packAsync, wait until packed is true, then ask
 * for regions, fonts, skins and sounds, and call dispose when done.
 */
public class WTSAssetsManager implements Disposable
{

	/**
	 * Static, so it is shared by every instance: playSound stops whichever sound was last started
	 * through playSound on any instance before it starts a new one.
	 */
	private static Sound CurrentSound;
	/**
	 * Also static; only playTickTock sets it, so playSound leaves the tick-tock playing unless
	 * "ticktock" itself was the last name passed to playSound.
	 */
	private static Sound TickTockSound;
	/**
	 * Public so callers can load or read other assets through it, but PackAtRuntime2 unloads every
	 * asset whose name ends in .png before it repacks, including ones a caller loaded.
	 */
	public AssetManager assetManager;
	/**
	 * Null until the first packAsync finishes on the render thread; get dereferences it directly.
	 */
	private TextureAtlas atlas;
	/**
	 * Comma-separated names; each one gives both the file path and the region name, e.g. play is
	 * read from InterfaceTextures/play.png and later found with get("play").
	 */
	private String InterfaceTextures = "back,back2,blank,defaultround,desert,exit,forward2,leaderboards,logo,ninepatch3,play,redboarder,restart,segoeprint64,sound,speech,window,window2,window3,window4";
	/**
	 * Written by the worker thread in PackAtRuntime2 and read on the render thread by
	 * generateTextureAtlas, which is queued only after the worker has finished packing.
	 */
	private PixmapPacker packer;
	/**
	 * Cache of regions that get has found, keyed by name; packAsync clears it whenever the atlas
	 * is replaced.
	 */
	private HashMap<String, TextureAtlas.AtlasRegion > hashmap;
	/**
	 * Null until packAsync completes; the skin builders pass them straight into styles. A skin
	 * that is already built keeps the drawables it was given, because a repack does not rebuild
	 * cached skins.
	 */
	private TextureRegionDrawable controlBackgroundTex, controlKnobTex;
	/**
	 * packAsync sets packed false and packing true before it starts the worker, and the
	 * render-thread step flips both back together.
	 */
	public boolean packed = false;
	public boolean packing = false;
	BitmapFont bitmapFont;
	/**
	 * Each Skin field is built lazily by its getter on the first call and then returned unchanged.
	 */
	private Skin skin;
	private Skin newSkin;
	private Skin skin2;
	private Skin blackboardStyle;
	private Skin blackboardStyle2;
	private Skin adskin;

	private final Color white = new Color(1, 1, 1, 1);
	private final Color red = new Color(1, 0, 0, 1);
	private final WTSAssetsManager t = this;
	/**
	 * Name-to-Sound cache filled by playSound and playTickTock. A repack does not clear it, and
	 * its Sounds belong to assetManager, so dispose releases them.
	 */
	private HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	/**
	 * Static; the worker thread reads it when it runs, so it sees the value from the most recent
	 * packAsync at that moment.
	 */
	private static AnswerCollection theAC;
	/**
	 * Progress value driven by LoadPart2: reset to 0, then raised to 10 and then to 60 on its
	 * thread.
	 */
	public int Percentage2 = 0;
	/**
	 * finishedLoading is set only by LoadPart2's thread and is never reset in this class.
	 */
	public Boolean StartedLoading = false;
	public Boolean finishedLoading = false;

	/**
	 * Returns at once and callers poll packed. The flags are set before the thread starts, so
	 * packing already reads true when this returns.
	 */
	public void packAsync(AnswerCollection ac)
	{
		theAC = ac;
		packed = false;
		packing = true;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Runs on the worker thread and does only blocking loads and CPU-side packing with
				// no GL calls, which is why the atlas is built in the posted runnable.
				PackAtRuntime2(theAC);
				// postRunnable runs this block on the render thread during a later frame; by the
				// time it is queued, the worker has finished packing.
				Gdx.app.postRunnable(new Runnable()
				{
					@Override
					public void run()
					{
						TextureAtlas oldAtlas = atlas;
						// Uploads the packer pages as textures with linear filtering and mipmaps;
						// each region is named by the string that was given to pack.
						atlas = packer.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, true);
						// Cached regions point into the old atlas. Clearing them before that atlas
						// is disposed stops get() from handing out regions of a disposed texture.
						// Its textures are deleted here, on the render thread that holds the GL
						// context, once the new atlas has replaced it, and they dispose the old
						// packer's page pixmaps too.
						hashmap.clear();
						// Null on the first pack, when there is no earlier atlas to release.
						if (oldAtlas != null)
						{
							oldAtlas.dispose();
						}
						// Both drawables wrap the same defaultround region. They are made after
						// the cache is cleared, so get fetches the region from the new atlas.
						controlBackgroundTex = new TextureRegionDrawable(get("defaultround"));
						controlKnobTex = new TextureRegionDrawable(get("defaultround"));
						// Set last, once atlas and both drawables are in place.
						packed = true;
						packing = false;
					}
				});
			}
		}).start();
	}

	/**
	 * Only the region cache and the AssetManager exist after construction; atlas, packer and
	 * drawables wait for packAsync.
	 */
	public WTSAssetsManager()
	{
		hashmap = new HashMap<>();
		assetManager = new AssetManager();
	}

	/**
	 * Blocks until every queued asset has loaded, in this order: interface images, then pictures,
	 * then sounds. When it is called directly rather than through packAsync, the atlas still has
	 * to be generated from packer on the render thread.
	 */
	public void PackAtRuntime2(AnswerCollection ac)
	{
		if (atlas == null && packer != null)
		{
			// An old atlas stays in use until packAsync replaces it on the render thread, which
			// disposes it with its packer's page pixmaps, so a packer is disposed here only when
			// no atlas was made from it.
			packer.dispose();
		}

		// Unload previously loaded textures before repacking
		for (String s : assetManager.getAssetNames())
		{
			// Only .png assets are unloaded, so sounds loaded earlier stay in the manager and in
			// the sounds cache.
			if (s.endsWith(".png"))
			{
				assetManager.unload(s);
			}
		}

		// Pages are 2048 by 2048 RGBA8888, with 2 pixels of padding around each image and edge
		// pixels duplicated into that padding. Images that overflow one page go onto further
		// pages, so the atlas can hold several textures.
		packer = new PixmapPacker(2048, 2048, Pixmap.Format.RGBA8888, 2, true);
		for (String s : InterfaceTextures.split(","))
		{
			// Queued only; the finishLoading below does the loading.
			assetManager.load("InterfaceTextures/" + s + ".png", Pixmap.class);
		}
		// Every interface pixmap has to be loaded before pack reads it through get, which throws
		// for an asset that isn't loaded.
		assetManager.finishLoading();
		for (String s : InterfaceTextures.split(","))
		{
			// pack copies the pixmap into a page under its bare name, e.g. window becomes the
			// region that get("window") later finds.
			packer.pack(s, assetManager.get("InterfaceTextures/" + s + ".png", Pixmap.class));
		}
		// Picture names from the collection map to Textures/<name>.png. They share one region
		// namespace with the interface names, since both sets are packed by bare name.
		for (String p : ac.getPolaroids())
		{
			assetManager.load("Textures/" + p + ".png", Pixmap.class);
		}
		assetManager.finishLoading();

		for (String p : ac.getPolaroids())
		{
			packer.pack(p, assetManager.get("Textures/" + p + ".png", Pixmap.class));
		}

		// LoadSound only queues the sound files; this final finishLoading loads them, so the
		// sounds are ready when the worker returns.
		LoadSound(ac);
		assetManager.finishLoading();
	}

	/**
	 * Sounds and speech share one folder and one path pattern, e.g. the name dog becomes
	 * data/sound/dog.ogg.
	 */
	private void LoadSound(AnswerCollection ac)
	{
		for (String x : ac.getSounds())
		{
			assetManager.load("data/sound/" + x + ".ogg", Sound.class);
		}
		for (String x : ac.getSpeech())
		{
			assetManager.load("data/sound/" + x + ".ogg", Sound.class);
		}
	}

	/**
	 * Stops every playing instance of the sound last started here, then plays name once at the
	 * given volume and returns the instance id from Sound.play. The first call for a name pulls
	 * the sound from assetManager, which throws if it isn't loaded; later calls use the sounds
	 * map.
	 */
	public long playSound(String name, float volume)
	{
		if (CurrentSound != null)
			CurrentSound.stop();
		CurrentSound = sounds.get(name);
		if (CurrentSound == null)
		{
			CurrentSound = assetManager.get("data/sound/" + name + ".ogg", Sound.class);
			sounds.put(name, CurrentSound);
		}
		return CurrentSound.play(volume);
	}

	/**
	 * Unlike playSound it stops nothing first, so repeated calls overlap. data/sound/ticktock.ogg
	 * must be among the loaded sounds for the first call to succeed.
	 */
	public long playTickTock(float volume)
	{
		TickTockSound = sounds.get("ticktock");
		if (TickTockSound == null)
		{
			TickTockSound = assetManager.get("data/sound/ticktock.ogg", Sound.class);
			sounds.put("ticktock", TickTockSound);
		}
		return TickTockSound.play(volume);
	}

	/**
	 * Does nothing before the first playTickTock; after that it stops every playing instance of
	 * the tick-tock sound.
	 */
	public void stopTickTock()
	{
		if (TickTockSound != null)
		{
			TickTockSound.stop();
		}
	}

	/**
	 * Starts a thread that only moves Percentage2 from 0 through 10 to 60 and then sets
	 * finishedLoading.
	 */
	public void LoadPart2()
	{
		StartedLoading = true;
		Percentage2 = 0;

		Thread thread = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					Percentage2 += 10;

					Percentage2 += 50;

					finishedLoading = true;
				}
				catch (Exception e)
				{
					// Any exception is printed as one line per stack frame, and finishedLoading
					// then keeps its old value.
					for (StackTraceElement s : e.getStackTrace())
					{
						System.out.println(s);
					}
				}
			}
		};
		thread.start();
	}

	/**
	 * T is inferred at the call site and is not checked here. Asking for the wrong type fails with
	 * ClassCastException where the result is used, and an unloaded name fails inside
	 * assetManager.get.
	 */
	public <T> T getAsset(String s)
	{
		return assetManager.get(s);
	}

	/**
	 * Checks the cache first, then the atlas. A region that is found gets cached. A missing one is
	 * logged and replaced by the blank region without caching, so each later miss for that name
	 * searches and logs again, and if blank is also missing the result is null. Needs atlas to be
	 * set, so call it only after the first pack.
	 */
	public TextureAtlas.AtlasRegion get(String name)
	{
		TextureAtlas.AtlasRegion tr = hashmap.get(name);
		if (tr == null)
		{
			tr = atlas.findRegion(name);
			if (tr != null)
			{
				hashmap.put(name, tr);
			}
			else
			{
				System.out.println("Can't find texture: " + name);
				tr = atlas.findRegion("blank");
			}
		}
		return tr;
	}

	/**
	 * Returns the same region as get, typed as the TextureRegion base class.
	 */
	public TextureRegion get2(String name)
	{
		return get(name);
	}

	/**
	 * Each call builds a new BitmapFont over the packed segoeprint64 region, so scaling one font
	 * leaves the others alone, and the skins rely on this when they scale a copy. The false flag
	 * keeps glyphs unflipped for a y-up coordinate system.
	 */
	public BitmapFont getFont()
	{
		return new BitmapFont(Gdx.files.internal("data/SegoePrint64.fnt"), get("segoeprint64"), false);
	}

	/**
	 * The region comes from get, so when no packed image is named red, the font is given the blank
	 * region instead.
	 */
	public BitmapFont getRedFont()
	{
		return new BitmapFont(Gdx.files.internal("data/Red.fnt"), get("red"), false);
	}

	/**
	 * Same pattern as getRedFont, with White.fnt and the region named white.
	 */
	public BitmapFont getWhiteFont()
	{
		return new BitmapFont(Gdx.files.internal("data/White.fnt"), get("white"), false);
	}

	public BitmapFont getBlueFont()
	{
		return new BitmapFont(Gdx.files.internal("data/Blue.fnt"), get("blue"), false);
	}

	/**
	 * Built once, on the first call, from the drawables packAsync made, so call it after packed is
	 * true. Skin keeps resources by type and name, which lets several styles of different types
	 * all be named default.
	 */
	public Skin uiSkin()
	{
		if (skin == null)
		{
			skin = new Skin();
			Touchpad.TouchpadStyle touchpadStyle = new Touchpad.TouchpadStyle(controlBackgroundTex, controlKnobTex);
			skin.add("default", touchpadStyle);
			// Stored as a TintedDrawable resource named dialogDim that refers to a drawable named
			// white, tinted with the white colour.
			Skin.TintedDrawable tintedDrawable = new Skin.TintedDrawable();
			tintedDrawable.name = "white";
			tintedDrawable.color = white;
			skin.add("dialogDim", tintedDrawable);
			// The NinePatch arguments are the left, right, top and bottom border widths, which
			// never scale; with 15 on each side, a 100 pixel wide region stretches only its middle
			// 70 pixels.
			NinePatchDrawable WindowNinePatch = new NinePatchDrawable(new NinePatch(get("window"), 15, 15, 15, 15));
			NinePatchDrawable rounddrawable = new NinePatchDrawable(new NinePatch(get("ninepatch3"), 8, 8, 8, 8));

			Window.WindowStyle windowStyle = new Window.WindowStyle(getFont(), white, WindowNinePatch);
			skin.add("default", windowStyle);
			Window.WindowStyle windowStyledialog = new Window.WindowStyle(getFont(), white, WindowNinePatch);
			skin.add("dialog", windowStyledialog);


			// Up, down and checked all use one drawable, so the plain button looks the same when
			// pressed.
			Button.ButtonStyle buttonStyle = new Button.ButtonStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			skin.add("default", buttonStyle);

			NinePatchDrawable controlBackground2 = new NinePatchDrawable(new NinePatch(get("defaultround"), 20, 20, 20, 20));
			NinePatchDrawable controlBackground3 = new NinePatchDrawable(new NinePatch(get("defaultround"), 20, 20, 20, 20));
			// The 20 pixel borders keep the corners of defaultround intact as the button grows.
			TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(controlBackground3, controlBackground3, controlBackground3, getFont());
			skin.add("default", textButtonStyle);
			TextButton.TextButtonStyle textButtonStyle_Toggle = new TextButton.TextButtonStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, getFont());
			// The toggle style differs from the other text buttons only in drawing its text red
			// while pressed.
			textButtonStyle_Toggle.downFontColor = red;
			skin.add("toggle", textButtonStyle_Toggle);


			ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			skin.add("default", scrollPaneStyle);
			SplitPane.SplitPaneStyle splitPaneStylevertical = new SplitPane.SplitPaneStyle(controlBackgroundTex);
			skin.add("default-vertical", splitPaneStylevertical);
			SplitPane.SplitPaneStyle splitPaneStylehorizontal = new SplitPane.SplitPaneStyle(controlBackgroundTex);
			skin.add("default-horizontal", splitPaneStylehorizontal);

			// A separate font copy scaled to 0.75, e.g. a 40 pixel line height draws as 30, so
			// labels are smaller than the other widgets' text.
			BitmapFont L = getFont();
			L.setScale(0.75f);
			Label.LabelStyle labelStyle = new Label.LabelStyle(L, Color.BLUE);
			skin.add("default", labelStyle);

			TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle(getFont(), white, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			skin.add("default", textFieldStyle);

			CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle(controlBackgroundTex, controlBackgroundTex, getFont(), white);
			skin.add("default", checkBoxStyle);

			List.ListStyle listStyle = new List.ListStyle(getFont(), white, white, controlBackgroundTex);
			skin.add("default", listStyle);

			Tree.TreeStyle treeStyle = new Tree.TreeStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			skin.add("default", treeStyle);
		}
		return skin;
	}

	/**
	 * Same recipe as uiSkin except that labels are white instead of blue; it is cached in its own
	 * field.
	 */
	public Skin newSkin()
	{
		if (newSkin == null)
		{
			newSkin = new Skin();
			Touchpad.TouchpadStyle touchpadStyle = new Touchpad.TouchpadStyle(controlBackgroundTex, controlKnobTex);
			newSkin.add("default", touchpadStyle);
			Skin.TintedDrawable tintedDrawable = new Skin.TintedDrawable();
			tintedDrawable.name = "white";
			tintedDrawable.color = white;
			newSkin.add("dialogDim", tintedDrawable);
			NinePatchDrawable WindowNinePatch = new NinePatchDrawable(new NinePatch(get("window"), 15, 15, 15, 15));
			NinePatchDrawable rounddrawable = new NinePatchDrawable(new NinePatch(get("ninepatch3"), 8, 8, 8, 8));

			Window.WindowStyle windowStyle = new Window.WindowStyle(getFont(), white, WindowNinePatch);
			newSkin.add("default", windowStyle);
			Window.WindowStyle windowStyledialog = new Window.WindowStyle(getFont(), white, WindowNinePatch);
			newSkin.add("dialog", windowStyledialog);


			Button.ButtonStyle buttonStyle = new Button.ButtonStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			newSkin.add("default", buttonStyle);

			NinePatchDrawable controlBackground2 = new NinePatchDrawable(new NinePatch(get("defaultround"), 20, 20, 20, 20));
			NinePatchDrawable controlBackground3 = new NinePatchDrawable(new NinePatch(get("defaultround"), 20, 20, 20, 20));
			TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(controlBackground3, controlBackground3, controlBackground3, getFont());
			newSkin.add("default", textButtonStyle);
			TextButton.TextButtonStyle textButtonStyle_Toggle = new TextButton.TextButtonStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, getFont());
			textButtonStyle_Toggle.downFontColor = red;
			newSkin.add("toggle", textButtonStyle_Toggle);


			ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			newSkin.add("default", scrollPaneStyle);
			SplitPane.SplitPaneStyle splitPaneStylevertical = new SplitPane.SplitPaneStyle(controlBackgroundTex);
			newSkin.add("default-vertical", splitPaneStylevertical);
			SplitPane.SplitPaneStyle splitPaneStylehorizontal = new SplitPane.SplitPaneStyle(controlBackgroundTex);
			newSkin.add("default-horizontal", splitPaneStylehorizontal);

			BitmapFont L = getFont();
			L.setScale(0.75f);
			Label.LabelStyle labelStyle = new Label.LabelStyle(L, Color.WHITE);
			newSkin.add("default", labelStyle);

			TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle(getFont(), white, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			newSkin.add("default", textFieldStyle);

			CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle(controlBackgroundTex, controlBackgroundTex, getFont(), white);
			newSkin.add("default", checkBoxStyle);

			List.ListStyle listStyle = new List.ListStyle(getFont(), white, white, controlBackgroundTex);
			newSkin.add("default", listStyle);

			Tree.TreeStyle treeStyle = new Tree.TreeStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			newSkin.add("default", treeStyle);
		}
		return newSkin;
	}

	/**
	 * A smaller skin with only window, button, text button, label and text field styles, so
	 * widgets of other types can't be styled from it.
	 */
	public Skin AdSkin()
	{
		if (adskin == null)
		{
			// Scaled to 0.3 and shared by both text button styles; the label and the text field
			// get their own unscaled fonts.
			BitmapFont L = getFont();
			L.setScale(0.3f);
			adskin = new Skin();

			NinePatchDrawable WindowNinePatch = new NinePatchDrawable(new NinePatch(get("window"), 15, 15, 15, 15));

			Window.WindowStyle windowStyle = new Window.WindowStyle(getFont(), white, WindowNinePatch);
			adskin.add("default", windowStyle);
			Window.WindowStyle windowStyledialog = new Window.WindowStyle(getFont(), white, WindowNinePatch);
			adskin.add("dialog", windowStyledialog);


			Button.ButtonStyle buttonStyle = new Button.ButtonStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			adskin.add("default", buttonStyle);

			NinePatchDrawable controlBackground2 = new NinePatchDrawable(new NinePatch(get("defaultround"), 20, 20, 20, 20));
			NinePatchDrawable controlBackground3 = new NinePatchDrawable(new NinePatch(get("defaultround"), 20, 20, 20, 20));
			TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(controlBackground3, controlBackground3, controlBackground3, L);
			adskin.add("default", textButtonStyle);
			TextButton.TextButtonStyle textButtonStyle_Toggle = new TextButton.TextButtonStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, L);
			textButtonStyle_Toggle.downFontColor = red;
			adskin.add("toggle", textButtonStyle_Toggle);
			Label.LabelStyle labelStyle = new Label.LabelStyle(getFont(), Color.BLUE);
			adskin.add("default", labelStyle);

			TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle(getFont(), white, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			adskin.add("default", textFieldStyle);
		}
		return adskin;
	}

	/**
	 * Like uiSkin, but windows use defaultround as their nine-patch and labels use an unscaled
	 * white font.
	 */
	public Skin uiSkin2()
	{
		if (skin2 == null)
		{
			skin2 = new Skin();
			Touchpad.TouchpadStyle touchpadStyle = new Touchpad.TouchpadStyle(controlBackgroundTex, controlKnobTex);
			skin2.add("default", touchpadStyle);
			Skin.TintedDrawable tintedDrawable = new Skin.TintedDrawable();
			tintedDrawable.name = "white";
			tintedDrawable.color = white;
			skin2.add("dialogDim", tintedDrawable);
			NinePatchDrawable WindowNinePatch = new NinePatchDrawable(new NinePatch(get("defaultround"), 15, 15, 15, 15));
			NinePatchDrawable rounddrawable = new NinePatchDrawable(new NinePatch(get("ninepatch3"), 8, 8, 8, 8));

			Window.WindowStyle windowStyle = new Window.WindowStyle(getFont(), white, WindowNinePatch);
			skin2.add("default", windowStyle);
			Window.WindowStyle windowStyledialog = new Window.WindowStyle(getFont(), white, WindowNinePatch);
			skin2.add("dialog", windowStyledialog);


			Button.ButtonStyle buttonStyle = new Button.ButtonStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			skin2.add("default", buttonStyle);

			NinePatchDrawable controlBackground2d = new NinePatchDrawable(new NinePatch(get("defaultrounddown"), 5, 5, 5, 4));
			NinePatchDrawable controlBackground2 = new NinePatchDrawable(new NinePatch(get("defaultround"), 20, 20, 20, 20));
			TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(controlBackground2, controlBackground2, controlBackground2, getFont());
			skin2.add("default", textButtonStyle);
			TextButton.TextButtonStyle textButtonStyle_Toggle = new TextButton.TextButtonStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, getFont());
			textButtonStyle_Toggle.downFontColor = red;
			skin2.add("toggle", textButtonStyle_Toggle);


			ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			skin2.add("default", scrollPaneStyle);
			SplitPane.SplitPaneStyle splitPaneStylevertical = new SplitPane.SplitPaneStyle(controlBackgroundTex);
			skin2.add("default-vertical", splitPaneStylevertical);
			SplitPane.SplitPaneStyle splitPaneStylehorizontal = new SplitPane.SplitPaneStyle(controlBackgroundTex);
			skin2.add("default-horizontal", splitPaneStylehorizontal);

			Label.LabelStyle labelStyle = new Label.LabelStyle(getFont(), white);
			skin2.add("default", labelStyle);

			TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle(getFont(), white, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			skin2.add("default", textFieldStyle);

			CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle(controlBackgroundTex, controlBackgroundTex, getFont(), white);
			skin2.add("default", checkBoxStyle);

			List.ListStyle listStyle = new List.ListStyle(getFont(), white, white, controlBackgroundTex);
			skin2.add("default", listStyle);

			Tree.TreeStyle treeStyle = new Tree.TreeStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			skin2.add("default", treeStyle);
		}
		return skin2;
	}

	/**
	 * Windows use the window2 frame and buttons use window3. The default text button swaps to a
	 * thinner-bordered window3 patch while pressed or checked.
	 */
	public Skin blackboardStyle()
	{
		if (blackboardStyle == null)
		{
			blackboardStyle = new Skin();
			Touchpad.TouchpadStyle touchpadStyle = new Touchpad.TouchpadStyle(controlBackgroundTex, controlKnobTex);
			blackboardStyle.add("default", touchpadStyle);
			Skin.TintedDrawable tintedDrawable = new Skin.TintedDrawable();
			tintedDrawable.name = "white";
			tintedDrawable.color = white;
			blackboardStyle.add("dialogDim", tintedDrawable);
			// With 100 pixel borders on every side, the stretching middle is the region size minus
			// 200 in each direction, e.g. 80 pixels for a 280 pixel region.
			NinePatchDrawable WindowNinePatch = new NinePatchDrawable(new NinePatch(get("window2"), 100, 100, 100, 100));
			NinePatchDrawable rounddrawable = new NinePatchDrawable(new NinePatch(get("ninepatch3"), 8, 8, 8, 8));

			Window.WindowStyle windowStyle = new Window.WindowStyle(getFont(), white, WindowNinePatch);
			blackboardStyle.add("default", windowStyle);
			Window.WindowStyle windowStyledialog = new Window.WindowStyle(getFont(), white, WindowNinePatch);
			blackboardStyle.add("dialog", windowStyledialog);

			Button.ButtonStyle buttonStyle = new Button.ButtonStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			blackboardStyle.add("default", buttonStyle);
			NinePatchDrawable controlBackground2d = new NinePatchDrawable(new NinePatch(get("window3"), 5, 5, 5, 4));
			NinePatchDrawable controlBackground2 = new NinePatchDrawable(new NinePatch(get("window3"), 20, 20, 20, 20));
			// One font object scaled to 0.5 is shared by the default text button and the label, so
			// changing its scale later changes both.
			BitmapFont f = getFont();
			f.setScale(0.5f);
			TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(controlBackground2, controlBackground2d, controlBackground2d, f);
			blackboardStyle.add("default", textButtonStyle);
			// The toggle style keeps an unscaled font, so its text is drawn at twice the scale of
			// the default text button's.
			TextButton.TextButtonStyle textButtonStyle_Toggle = new TextButton.TextButtonStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, getFont());
			textButtonStyle_Toggle.downFontColor = red;
			blackboardStyle.add("toggle", textButtonStyle_Toggle);

			ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			blackboardStyle.add("default", scrollPaneStyle);
			SplitPane.SplitPaneStyle splitPaneStylevertical = new SplitPane.SplitPaneStyle(controlBackgroundTex);
			blackboardStyle.add("default-vertical", splitPaneStylevertical);
			SplitPane.SplitPaneStyle splitPaneStylehorizontal = new SplitPane.SplitPaneStyle(controlBackgroundTex);
			blackboardStyle.add("default-horizontal", splitPaneStylehorizontal);

			Label.LabelStyle labelStyle = new Label.LabelStyle(f, Color.WHITE);
			blackboardStyle.add("default", labelStyle);

			TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle(getFont(), white, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			blackboardStyle.add("default", textFieldStyle);

			CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle(controlBackgroundTex, controlBackgroundTex, getFont(), white);
			blackboardStyle.add("default", checkBoxStyle);

			List.ListStyle listStyle = new List.ListStyle(getFont(), white, white, controlBackgroundTex);
			blackboardStyle.add("default", listStyle);

			Tree.TreeStyle treeStyle = new Tree.TreeStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			blackboardStyle.add("default", treeStyle);
		}
		return blackboardStyle;
	}

	/**
	 * Same as blackboardStyle except that windows use window4.
	 */
	public Skin blackboardStyle2()
	{
		if (blackboardStyle2 == null)
		{
			blackboardStyle2 = new Skin();
			Touchpad.TouchpadStyle touchpadStyle = new Touchpad.TouchpadStyle(controlBackgroundTex, controlKnobTex);
			blackboardStyle2.add("default", touchpadStyle);
			Skin.TintedDrawable tintedDrawable = new Skin.TintedDrawable();
			tintedDrawable.name = "white";
			tintedDrawable.color = white;
			blackboardStyle2.add("dialogDim", tintedDrawable);
			// With 30 pixel borders, the stretching middle is the region size minus 60 in each
			// direction, e.g. 40 pixels for a 100 pixel region.
			NinePatchDrawable WindowNinePatch = new NinePatchDrawable(new NinePatch(get("window4"), 30, 30, 30, 30));
			NinePatchDrawable rounddrawable = new NinePatchDrawable(new NinePatch(get("ninepatch3"), 8, 8, 8, 8));

			Window.WindowStyle windowStyle = new Window.WindowStyle(getFont(), white, WindowNinePatch);
			blackboardStyle2.add("default", windowStyle);
			Window.WindowStyle windowStyledialog = new Window.WindowStyle(getFont(), white, WindowNinePatch);
			blackboardStyle2.add("dialog", windowStyledialog);

			Button.ButtonStyle buttonStyle = new Button.ButtonStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			blackboardStyle2.add("default", buttonStyle);
			NinePatchDrawable controlBackground2d = new NinePatchDrawable(new NinePatch(get("window3"), 5, 5, 5, 4));
			NinePatchDrawable controlBackground2 = new NinePatchDrawable(new NinePatch(get("window3"), 20, 20, 20, 20));
			BitmapFont f = getFont();
			f.setScale(0.5f);
			TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(controlBackground2, controlBackground2d, controlBackground2d, f);
			blackboardStyle2.add("default", textButtonStyle);
			TextButton.TextButtonStyle textButtonStyle_Toggle = new TextButton.TextButtonStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, getFont());
			textButtonStyle_Toggle.downFontColor = red;
			blackboardStyle2.add("toggle", textButtonStyle_Toggle);

			ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			blackboardStyle2.add("default", scrollPaneStyle);
			SplitPane.SplitPaneStyle splitPaneStylevertical = new SplitPane.SplitPaneStyle(controlBackgroundTex);
			blackboardStyle2.add("default-vertical", splitPaneStylevertical);
			SplitPane.SplitPaneStyle splitPaneStylehorizontal = new SplitPane.SplitPaneStyle(controlBackgroundTex);
			blackboardStyle2.add("default-horizontal", splitPaneStylehorizontal);

			Label.LabelStyle labelStyle = new Label.LabelStyle(f, Color.WHITE);
			blackboardStyle2.add("default", labelStyle);

			TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle(getFont(), white, controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			blackboardStyle2.add("default", textFieldStyle);

			CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle(controlBackgroundTex, controlBackgroundTex, getFont(), white);
			blackboardStyle2.add("default", checkBoxStyle);

			List.ListStyle listStyle = new List.ListStyle(getFont(), white, white, controlBackgroundTex);
			blackboardStyle2.add("default", listStyle);

			Tree.TreeStyle treeStyle = new Tree.TreeStyle(controlBackgroundTex, controlBackgroundTex, controlBackgroundTex);
			blackboardStyle2.add("default", treeStyle);
		}
		return blackboardStyle2;
	}

	@Override
	public void dispose()
	{
		// The AssetManager's assets and the packed atlas are released here. The atlas's textures
		// dispose the packer's page pixmaps with them.
		assetManager.dispose();
		// The atlas is disposed if one was built. Otherwise a packer left from a pack whose atlas
		// was never generated is disposed directly, so the page pixmaps are released on both
		// paths.
		if (atlas != null)
		{
			atlas.dispose();
		}
		else if (packer != null)
		{
			packer.dispose();
		}

	}

}
