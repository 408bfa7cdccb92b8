/*
 * Tests how Answer picks from its lists: single random picks are remembered as the last pick, best
 * picks return the first entry and also overwrite the last pick, and multi-picks return distinct
 * entries capped at the list's size. The cow fixture has three photos, two polaroids, two sounds
 * and one speech.
 */
package com.dorderen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class AnswerTest {
    private static ArrayList<String> list(String... items) {
        return new ArrayList<String>(Arrays.asList(items));
    }

    private static Answer cow() {
        return new Answer("cow", "Cow", false, list("photo1", "photo2", "photo3"), list("polaroid1", "polaroid2"),
                list("moo", "moo2"), list("cow_says"), false, false, true, false, true, false, "Farm");
    }

    @Test
    public void randomAndBestPicksComeFromTheListsAndAreRemembered() {
        Answer a = cow();
        String photo = a.getRandomPhoto();
        assertTrue(a.getPhotos().contains(photo));
        assertEquals(photo, a.getLastRandomPhoto());
        assertEquals("photo1", a.getBestPhoto());
        assertEquals("photo1", a.getLastRandomPhoto());

        assertTrue(a.getPolaroids().contains(a.getRandomPolaroid()));
        assertEquals("polaroid1", a.getBestPolaroid());

        String sound = a.getRandomSound();
        assertTrue(a.getSounds().contains(sound));
        assertEquals(sound, a.getLastRandomSound());
        assertEquals("moo", a.getBestSound());
        assertEquals("moo", a.getLastRandomSound());

        // With a single speech entry, the random pick can only be cow_says.
        assertEquals("cow_says", a.getRandomSpeech());
        assertEquals("cow_says", a.getBestSpeech());
        assertEquals("cow_says", a.getLastRandomSpeech());
    }

    @Test
    public void multiPicksAreDistinctAndCappedAtTheListsSize() {
        Answer a = cow();
        // Asking for 5 of 3 photos returns all 3, each exactly once.
        Array<String> photos = a.getRandomPhotos(5);
        assertEquals(3, photos.size);
        assertTrue(photos.contains("photo1", false) && photos.contains("photo2", false) && photos.contains("photo3", false));

        Array<String> polaroids = a.getRandomPolaroids(1);
        assertEquals(1, polaroids.size);
        assertTrue(a.getPolaroids().contains(polaroids.first()));
        assertEquals(2, a.getRandomPolaroids(2).size);
    }

    @Test
    public void anEmptySoundOrSpeechListGivesNothingAndKeepsTheLastPick() {
        Answer a = cow();
        // The best picks first set the last sound and speech to moo and cow_says; after the lists
        // are emptied, a random pick returns an empty string and leaves those remembered values as
        // they were.
        a.getBestSound();
        a.getBestSpeech();
        a.setSounds(list());
        a.setSpeech(list());
        assertEquals("", a.getRandomSound());
        assertEquals("", a.getRandomSpeech());
        assertEquals("moo", a.getLastRandomSound());
        assertEquals("cow_says", a.getLastRandomSpeech());
    }
}
