/*
 * Tests AnswerCollection in two ways: against an XML config written into a temporary folder that
 * Gdx.files reads as its internal files, and against collections built by hand from Answers with
 * chosen flags and media. Before each test a fresh folder and a fresh Gdx.files proxy are set up,
 * so a test that writes no config finds none. The hand-built cases check pruning by size, mode and
 * media caps, random picks with and without removal, and the flattening of polaroid, sound and
 * speech lists.
 */
package com.dorderen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AnswerCollectionTest {
    /**
     * Of these six entries the tests expect only cow, dog and cat to load; the entry without a
     * Name, ghost with no DisplayName, and gold with Premium set are all dropped.
     */
    private static final String CONFIG = "<Pictures>"
            + "<Picture><Name>cow</Name><DisplayName>Cow</DisplayName><Category>Farm</Category>"
            + "<SoundBoard>true</SoundBoard><Photo>cow1</Photo><Photo>cow2</Photo><Polaroid>cowp</Polaroid>"
            + "<Sound>moo</Sound><Speech>cow_says</Speech></Picture>"
            + "<Picture><Name>dog</Name><DisplayName>Dog</DisplayName><Category>Pets</Category></Picture>"
            + "<Picture><Name>cat</Name><DisplayName>Cat</DisplayName><Category>Pets</Category><WTS>TRUE</WTS></Picture>"
            + "<Picture><DisplayName>Nameless</DisplayName><Category>Farm</Category></Picture>"
            + "<Picture><Name>ghost</Name><Category>Farm</Category></Picture>"
            + "<Picture><Name>gold</Name><DisplayName>Gold</DisplayName><Category>Farm</Category>"
            + "<SoundCard>false</SoundCard><Premium>true</Premium></Picture>"
            + "</Pictures>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The engine's Files is the host's part: here its internal files are the temporary folder. */
    @Before
    public void pointInternalFilesAtTheFolder() {
        // The proxy answers every Files call by resolving its first argument as a path under the
        // folder, so Text/Config.xml finds the file that writeConfig writes.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> new FileHandle(new File(folder.getRoot(), (String) args[0])));
    }

    private void writeConfig() {
        // The false argument overwrites the file rather than appending to it.
        new FileHandle(new File(folder.getRoot(), "Text/Config.xml")).writeString(CONFIG, false);
    }

    /**
     * Names are collected into a set, so order and duplicates do not affect the comparisons.
     */
    private static Set<String> names(AnswerCollection ac) {
        Set<String> names = new HashSet<String>();
        for (int i = 0; i < ac.getSize(); i++) {
            names.add(ac.get(i).getName());
        }
        return names;
    }

    private static AnswerCollection collection(Answer... answers) {
        AnswerCollection ac = new AnswerCollection();
        for (Answer a : answers) {
            ac.add(a);
        }
        return ac;
    }

    private static Answer find(AnswerCollection ac, String name) {
        for (int i = 0; i < ac.getSize(); i++) {
            if (ac.get(i).getName().equals(name)) {
                return ac.get(i);
            }
        }
        // A name that is not found fails the calling test immediately.
        throw new AssertionError("no " + name);
    }

    private static Answer answer(String name, boolean soundBoard, boolean soundCard, String category, int photos, String... sounds) {
        // Display name equals name and the other boolean arguments are false; photos are named
        // name+"photo"+index, there are always two polaroids, and each sound gets a speech entry
        // named sound+"speech".
        Answer a = new Answer(name, name, false, false, false, soundBoard, false, soundCard, false, category);
        for (int i = 0; i < photos; i++) {
            a.addPhoto(name + "photo" + i);
        }
        a.addPolaroid(name + "p1");
        a.addPolaroid(name + "p2");
        for (String s : sounds) {
            a.addSound(s);
            a.addSpeech(s + "speech");
        }
        return a;
    }

    @Test
    public void loadsNamedEntriesWithDefaultFlagsAndTheirLists() {
        writeConfig();
        // A null category with the last flag off gives the unfiltered load.
        AnswerCollection ac = new AnswerCollection(false, null, false);

        assertEquals(new HashSet<String>(Arrays.asList("cow", "dog", "cat")), names(ac));
        Answer cow = find(ac, "cow");
        assertEquals("Cow", cow.getDisplayName());
        assertEquals("Farm", cow.getCategory());
        // cow sets only SoundBoard, yet SoundCard is true; dog below sets neither and still has
        // SoundCard, so SoundCard is on by default while the other flags are off.
        assertTrue(cow.isSoundBoard() && cow.isSoundCard());
        assertFalse(cow.isWTS() || cow.isPairs() || cow.isNameMe() || cow.isOddOneOut() || cow.isPremium());
        assertEquals(Arrays.asList("cow1", "cow2"), cow.getPhotos());
        assertEquals(Arrays.asList("cowp"), cow.getPolaroids());
        assertEquals(Arrays.asList("moo"), cow.getSounds());
        assertEquals(Arrays.asList("cow_says"), cow.getSpeech());
        Answer dog = find(ac, "dog");
        assertTrue(dog.isSoundCard());
        assertFalse(dog.isSoundBoard() || dog.isWTS());
        // Upper-case TRUE in the XML still reads as true.
        assertTrue(find(ac, "cat").isWTS());
    }

    @Test
    public void filtersByCategoryOrOneRandomCategory() {
        writeConfig();
        assertEquals(new HashSet<String>(Arrays.asList("dog", "cat")), names(new AnswerCollection(false, "Pets", false)));

        // With the last flag on, one category is picked at random, so either the Farm set (cow
        // alone) or the Pets set is accepted; the assertion message shows what was actually
        // loaded.
        Set<String> random = names(new AnswerCollection(false, null, true));
        assertTrue(random.toString(), random.equals(new HashSet<String>(Arrays.asList("cow")))
                || random.equals(new HashSet<String>(Arrays.asList("dog", "cat"))));
    }

    @Test
    public void missingConfigGivesAnEmptyCollection() {
        // No writeConfig here, so loading finds no Text/Config.xml and yields zero entries instead
        // of throwing.
        assertEquals(0, new AnswerCollection(false, null, false).getSize());
    }

    @Test
    public void pruneBySizeAndByMode() {
        // silentcard has the sound-card flag but no sounds; SOUNDCARD keeps card and board2, which
        // have both the flag and a sound.
        Answer[] answers = {answer("board", true, false, "Farm", 0, "moo"), answer("silentcard", false, true, "Farm", 0),
                answer("card", false, true, "Farm", 0, "woof"), answer("board2", true, true, "Farm", 0, "oink")};

        AnswerCollection small = collection(answers);
        // Prune with only a size cuts four answers down to two, with no mode filter.
        small.Prune(2);
        assertEquals(2, small.getSize());

        AnswerCollection cards = collection(answers);
        cards.Prune(10, GameMode.SOUNDCARD);
        assertEquals(new HashSet<String>(Arrays.asList("card", "board2")), names(cards));

        cards.Prune(10, GameMode.FINDME);
        assertEquals(0, cards.getSize());

        AnswerCollection board = collection(answers);
        // With a cap of 1 under SOUNDBOARD, the one answer kept must carry the sound-board flag.
        board.Prune(1, GameMode.SOUNDBOARD);
        assertEquals(1, board.getSize());
        assertTrue(board.get(0).isSoundBoard());
    }

    @Test
    public void pruneCapsEachAnswersMedia() {
        AnswerCollection ac = collection(answer("a", true, true, "Farm", 3, "moo", "baa"), answer("b", false, true, "Farm", 2, "woof"));
        // The loop below shows that these caps of 1, 0, 1 and 0 apply to photos, polaroids, sounds
        // and speech; both answers stay because 10 is more than the size.
        ac.Prune(10, 1, 0, 1, 0);
        assertEquals(2, ac.getSize());
        for (int i = 0; i < ac.getSize(); i++) {
            assertEquals(1, ac.get(i).getPhotoCount());
            assertEquals(0, ac.get(i).getPolaroids().size());
            assertEquals(1, ac.get(i).getSoundCount());
            assertEquals(0, ac.get(i).getSpeechCount());
        }

        // Under SOUNDBOARD, b, which lacks the sound-board flag, is removed, and the photo cap of
        // 0 empties a's photos.
        ac.Prune(10, GameMode.SOUNDBOARD, 0, 1, 1, 1);
        assertEquals(1, ac.getSize());
        assertEquals(0, ac.get(0).getPhotoCount());
    }

    @Test
    public void randomAnswersAndCategories() {
        AnswerCollection ac = collection(answer("few", true, true, "Farm", 1), answer("many", true, true, "Farm", 2),
                answer("other", true, true, "Farm", 0));

        // All three answers share Farm, so that is the only category that can come back.
        assertEquals("Farm", ac.getRandomCategory());
        // true leaves the pick in the collection; the no-argument form removes it, as the size
        // checks show.
        Answer kept = ac.getRandomAnswer(true);
        assertEquals(3, ac.getSize());
        assertTrue(names(ac).contains(kept.getName()));
        Answer taken = ac.getRandomAnswer();
        assertEquals(2, ac.getSize());
        assertFalse(names(ac).contains(taken.getName()));

        Answer many = answer("many", true, true, "Farm", 2);
        AnswerCollection photos = collection(answer("few", true, true, "Farm", 1), many, answer("none", true, true, "Farm", 0));
        // Only many has two or more photos, so the very same object must be returned.
        assertSame(many, photos.getRandomAnswer(2));

        // When none has enough photos, the last one popped is given and the collection is empty.
        AnswerCollection poor = collection(answer("few", true, true, "Farm", 1), answer("none", true, true, "Farm", 0));
        assertTrue(poor.getRandomAnswer(2).getPhotoCount() < 2);
        assertEquals(0, poor.getSize());
    }

    @Test
    public void flattensPolaroidsSoundsAndSpeechInOrder() {
        AnswerCollection ac = collection(answer("a", true, true, "Farm", 0, "moo", "baa"), answer("b", true, true, "Farm", 0, "moo"));
        // Lists follow the order of the answers and of each answer's entries, and repeats such as
        // moo are kept.
        assertEquals(Arrays.asList("ap1", "ap2", "bp1", "bp2"), Arrays.asList(ac.getPolaroids().toArray(String.class)));
        assertEquals(Arrays.asList("moo", "baa", "moo"), Arrays.asList(ac.getSounds().toArray(String.class)));
        assertEquals(Arrays.asList("moospeech", "baaspeech", "moospeech"), Arrays.asList(ac.getSpeech().toArray(String.class)));
    }
}
