/*
 * Drives a live game from JUnit: startGame launches one LwjglApplication around a shared
 * GameEngine, records its first screen and polls until the board screen replaces it. Each test
 * hands its checks to onRenderThread, which posts them to the engine's thread and rethrows any
 * failure on the test thread, while waitUntil polls a condition every 50 ms against a deadline.
 * All tests share the one game and board, so state such as the display mode set by t3 carries into
 * the tests that follow.
 */
package com.dorderen.Animal_Sounds_Soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dorderen.common.Answer;
import com.dorderen.common.AnswerCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.lwjgl.opengl.Display;

/**
 * Runs the game once in a real LWJGL window (under Xvfb where there is no display) and checks
 * the splash, loading, board, taps, resize, asset services and exit window on the render thread.
 * The exit window's test ends the game, so it runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameEngineTest {
    /**
     * Set once in startGame and shared by every test.
     */
    private static GameEngine game;
    /**
     * Read on the render thread straight after launch, before the board takes over, so t1 can
     * check the splash came first.
     */
    private static Screen firstScreen;

    @BeforeClass
    public static void startGame() throws Exception {
        // The regex must match the whole os.arch value; on any other architecture the class is
        // skipped rather than failed.
        Assume.assumeTrue("libGDX 0.9.9's desktop natives are x86 only",
                System.getProperty("os.arch").matches("amd64|x86_64|x86|i386"));
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = 800;
        config.height = 480;
        // With forceExit off, quitting the application in t5 does not end the JVM, so JUnit can
        // still report.
        config.forceExit = false;
        game = new GameEngine();
        // The application runs its own render loop; from here on the test talks to the game only
        // through onRenderThread.
        new LwjglApplication(game, config);
        firstScreen = onRenderThread(() -> game.getScreen());

        // Allows up to 60 seconds for the splash and loading to finish; if the board never
        // appears, setup fails and no test runs.
        waitUntil("the board did not open by itself", 60000,
                () -> onRenderThread(() -> game.getScreen()) instanceof PlayingScreenSoundboard);
    }

    @Test
    public void t1_startsOnTheSplashAndOpensTheBoardOfPackedAnswers() throws Exception {
        assertTrue(firstScreen instanceof SplashScreen);
        onRenderThread(() -> {
            assertEquals(800, Gdx.graphics.getWidth());
            assertEquals(480, Gdx.graphics.getHeight());
            PlayingScreenSoundboard board = board();
            // The stage's first actor is taken as the background and must fill the whole 800 by
            // 480 window.
            Actor background = board.mainStage.getActors().first();
            assertEquals(800, background.getWidth(), 0);
            assertEquals(480, background.getHeight(), 0);

            Set<String> expected = new HashSet<String>();
            // A fresh collection built with a null category and the last flag off gives the
            // expected names, keeping only entries flagged for the sound board.
            AnswerCollection shipped = new AnswerCollection(false, null, false);
            for (int i = 0; i < shipped.getSize(); i++) {
                if (shipped.get(i).isSoundBoard()) {
                    expected.add(shipped.get(i).getName());
                }
            }
            Set<String> shown = new HashSet<String>();
            // pictures searches nested groups, so pictures inside tables or groups are counted
            // too.
            for (Picture p : pictures(board.mainStage.getRoot())) {
                shown.add(p.answer.getName());
                assertEquals(1, p.answer.getPolaroids().size());
                assertEquals(1, p.answer.getSounds().size());
                String polaroid = p.answer.getPolaroids().get(0);
                // An unknown region name falls back to the blank region, whose name would not
                // match, so a polaroid missing from the pack fails here.
                assertEquals(polaroid, game.wTSAssetsManager.get(polaroid).name);
                // Each sound is expected to be loaded under data/sound/<name>.ogg.
                assertTrue(game.wTSAssetsManager.assetManager.isLoaded("data/sound/" + p.answer.getSounds().get(0) + ".ogg"));
                // Rotation must lie between -3 and 5 degrees inclusive.
                assertTrue(p.getRotation() >= -3 && p.getRotation() <= 5);
            }
            // Set equality: no sound-board entry is missing from the board and no extra picture is
            // shown.
            assertEquals(expected, shown);
            return null;
        });
    }

    @Test
    public void t2_tapOnAPicturePlaysItsSound() throws Exception {
        onRenderThread(() -> {
            Picture p = pictures(board().mainStage.getRoot()).get(0);
            // The tap goes through the stage's input path, so it is the picture's own listener
            // that picks the sound; with exactly one sound listed, the remembered pick must be
            // that sound.
            touch(p);
            assertEquals(p.answer.getSounds().get(0), p.answer.getLastRandomSound());
            return null;
        });
    }

    @Test
    public void t3_resizeGivesTheBoardsStageTheNewSize() throws Exception {
        // The mode change is made on the render thread; the board receives the new size on a later
        // frame, hence the poll.
        onRenderThread(() -> Gdx.graphics.setDisplayMode(640, 400, false));
        waitUntil("the stage kept its size", 10000, () -> onRenderThread(() -> board().mainStage.getWidth()) == 640);
        // Height is read once, only after the width has changed.
        assertEquals(400, onRenderThread(() -> board().mainStage.getHeight()), 0);
    }

    @Test
    public void t4_assetServices() throws Exception {
        final WTSAssetsManager assets = game.wTSAssetsManager;
        final TextureAtlas.AtlasRegion firstPack = onRenderThread(() -> {
            // Every skin the manager builds must define both a window background and a button up
            // drawable.
            for (Skin skin : new Skin[] {assets.uiSkin(), assets.newSkin(), assets.AdSkin(), assets.uiSkin2(),
                    assets.blackboardStyle(), assets.blackboardStyle2()}) {
                assertNotNull(skin.get(Window.WindowStyle.class).background);
                assertNotNull(skin.get(Button.ButtonStyle.class).up);
            }
            assertNotNull(assets.getFont());
            assertNotNull(assets.getRedFont());
            assertNotNull(assets.getWhiteFont());
            assertNotNull(assets.getBlueFont());
            // Any unknown region name resolves to the very same object as the blank region.
            assertSame(assets.get("blank"), assets.get("no such region"));

            // A one-entry collection, polaroid cow and sound ticktock, is packed asynchronously so
            // that the first pack is replaced.
            Answer clock = new Answer("clock", "Clock", false, false, false, true, false, true, false, "Things");
            clock.addPolaroid("cow");
            clock.addSound("ticktock");
            AnswerCollection other = new AnswerCollection();
            other.add(clock);
            assets.packAsync(other);
            // The blank region from the first pack is kept so its texture can be examined after
            // the repack.
            return assets.get("blank");
        });
        // packed is read on the render thread and polled for up to 30 seconds.
        waitUntil("the repack did not finish", 30000, () -> onRenderThread(() -> assets.packed));
        onRenderThread(() -> {
            // A disposed libGDX texture has its handle reset to 0, so this shows that the repack
            // released the first pack's texture.
            assertEquals(0, firstPack.getTexture().getTextureObjectHandle());
            // Sound.play returns -1 when it cannot play, so a result of 0 or more shows ticktock
            // is usable after the repack.
            assertTrue(assets.playTickTock(1.0f) >= 0);
            assets.stopTickTock();

            // dispose comes last because it unloads the assets that the checks above rely on.
            assets.dispose();
            assertFalse(assets.assetManager.isLoaded("data/sound/ticktock.ogg"));
            return null;
        });
    }

    @Test
    public void t5_exitWindowGoesBackToTheBoardOrEndsTheGame() throws Exception {
        final Window_Exit_Game window = onRenderThread(() -> {
            // Only the stage's top-level actors are searched, so the window must have been added
            // directly to the stage.
            for (Actor a : board().mainStage.getActors()) {
                if (a instanceof Window_Exit_Game) {
                    return (Window_Exit_Game) a;
                }
            }
            return null;
        });
        assertFalse(window.isVisible());
        // These measurements are read after t3 set the display to 640 by 400.
        assertEquals(720, window.getWidth(), 0);
        assertEquals(24, window.getY(), 0);

        // Back or Escape does this in PlayingScreenSoundboard.render.
        onRenderThread(() -> { window.setVisible(true); return null; });
        // Showing the window and tapping it are separate render-thread calls, so the window is
        // visible before the touch is delivered.
        onRenderThread(() -> { touch(control(window, "play")); return null; });
        assertFalse(window.isVisible());

        onRenderThread(() -> { window.setVisible(true); return null; });
        onRenderThread(() -> { touch(control(window, "exit")); return null; });
        // The display is torn down on the render thread after exit is requested, so its
        // disappearance is polled for up to 10 seconds.
        waitUntil("the game did not end", 10000, () -> !Display.isCreated());
    }

    /**
     * Valid only once the board is showing; the cast throws if any other screen is current.
     */
    private static PlayingScreenSoundboard board() {
        return (PlayingScreenSoundboard) game.getScreen();
    }

    /**
     * Depth-first search: an actor that is a Picture is collected and never descended into, and
     * other groups are searched recursively.
     */
    private static List<Picture> pictures(Group group) {
        List<Picture> found = new ArrayList<Picture>();
        for (Actor a : group.getChildren()) {
            if (a instanceof Picture) {
                found.add((Picture) a);
            } else if (a instanceof Group) {
                found.addAll(pictures((Group) a));
            }
        }
        return found;
    }

    private static Image control(Window window, String region) {
        for (Actor a : window.getChildren()) {
            // Matches an Image by the name of the atlas region behind its drawable; the casts
            // require every Image in the window to draw a TextureRegionDrawable over an
            // AtlasRegion.
            if (a instanceof Image && region.equals(((TextureAtlas.AtlasRegion)
                    ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion()).name)) {
                return (Image) a;
            }
        }
        throw new AssertionError("no " + region + " control");
    }

    /** Presses and releases at the actor's centre through the board's stage, as a click does. */
    private static void touch(Actor actor) {
        PlayingScreenSoundboard board = board();
        // The actor's centre is converted from local to stage to screen coordinates, the form
        // Stage.touchDown expects.
        Vector2 at = board.mainStage.stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        // Pointer 0 with the left button, pressed and then released at one point, so the stage
        // sees a single click.
        board.mainStage.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        board.mainStage.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
    }

    private static void waitUntil(String failure, long millis, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + millis;
        // The condition is tested before the deadline, so one that is already true passes at once;
        // the deadline is checked only after a false result.
        while (!condition.call()) {
            assertTrue(failure, System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }

    private static <T> T onRenderThread(final Callable<T> work) throws Exception {
        // One-element arrays carry the result and failure out of the lambda, and the latch holds
        // the caller until the work has run, for at most 30 seconds.
        final Object[] result = new Object[1];
        final Throwable[] failure = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                result[0] = work.call();
            } catch (Throwable t) {
                failure[0] = t;
            }
            // The latch is released on both paths, whether the work returned or threw.
            done.countDown();
        });
        assertTrue("the render thread did not answer", done.await(30, TimeUnit.SECONDS));
        // Exceptions are rethrown unchanged; any other recorded failure is cast to Error and
        // thrown.
        if (failure[0] instanceof Exception) {
            throw (Exception) failure[0];
        } else if (failure[0] != null) {
            throw (Error) failure[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }
}
