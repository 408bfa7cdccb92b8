/*
 * Data for one animal answer: names, a category, a premium flag, one flag for each game mode, and
 * lists of photo, polaroid, sound and speech keys. The random getters pick one key from a list and
 * also store it, so the matching getLast method can return the same key later. The lists and other
 * values are read and replaced through plain getters and setters.
 */
package com.dorderen.common;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class Answer {
    private String Name;
    private String DisplayName;

    private boolean Premium;

    /**
     * The full constructor stores the caller's lists as they are, not copies, so adding through
     * this object also changes the caller's list.
     */
    private ArrayList<String> Photos;
    private ArrayList<String> Polaroids;
    private ArrayList<String> Sounds;
    private ArrayList<String> Speech;

    private boolean WTS;
    private boolean Pairs;
    private boolean SoundBoard;
    private boolean NameMe;
    private boolean SoundCard;
    private boolean OddOneOut;

    private String Category;

    /**
     * Last key picked from each list, kept for the getLast methods.
     */
    private String ThisPhoto = "";
    private String ThisPolaroid = "";
    private String ThisSound = "";
    private String ThisSpeech = "";

    public Answer(String _Name, String _DisplayName, boolean _Premium, ArrayList<String> _Photos, ArrayList<String> _Polaroids, ArrayList<String> _Sounds, ArrayList<String> _Speech, boolean _WTS, boolean _Pairs, boolean _SoundBoard, boolean _NameMe, boolean _SoundCard, boolean _OddOneOut, String _Category) {
        Name = _Name;
        DisplayName = _DisplayName;

        Premium = _Premium;

        Photos = _Photos;
        Polaroids = _Polaroids;
        Sounds = _Sounds;
        Speech = _Speech;

        WTS = _WTS;
        Pairs = _Pairs;
        SoundBoard = _SoundBoard;
        NameMe = _NameMe;
        SoundCard = _SoundCard;
        OddOneOut = _OddOneOut;

        Category = _Category;
    }

    public Answer(String _Name, String _DisplayName, boolean _Premium, boolean _WTS, boolean _Pairs, boolean _SoundBoard, boolean _NameMe, boolean _SoundCard, boolean _OddOneOut, String _Category) {
        Name = _Name;
        DisplayName = _DisplayName;

        Premium = _Premium;

        // Starts with empty lists so the add methods can be used right after construction.
        Photos = new ArrayList<String>();
        Polaroids = new ArrayList<String>();
        Sounds = new ArrayList<String>();
        Speech = new ArrayList<String>();

        WTS = _WTS;
        Pairs = _Pairs;
        SoundBoard = _SoundBoard;
        NameMe = _NameMe;
        SoundCard = _SoundCard;
        OddOneOut = _OddOneOut;

        Category = _Category;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public boolean isPremium() {
        return Premium;
    }

    public void setPremium(boolean premium) {
        Premium = premium;
    }

    public ArrayList<String> getPhotos() {
        return Photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        Photos = photos;
    }

    public ArrayList<String> getPolaroids() {
        return Polaroids;
    }

    public void setPolaroids(ArrayList<String> polaroids) {
        Polaroids = polaroids;
    }

    public ArrayList<String> getSounds() {
        return Sounds;
    }

    public void setSounds(ArrayList<String> sounds) {
        Sounds = sounds;
    }

    public ArrayList<String> getSpeech() {
        return Speech;
    }

    public void setSpeech(ArrayList<String> speech) {
        Speech = speech;
    }

    public boolean isWTS() {
        return WTS;
    }

    public void setWTS(boolean wTS) {
        WTS = wTS;
    }

    public boolean isNameMe() {
        return NameMe;
    }

    public void setNameMe(boolean nameMe) {
        NameMe = nameMe;
    }

    public boolean isSoundCard() {
        return SoundCard;
    }

    public void setSoundCard(boolean soundCard) {
        SoundCard = soundCard;
    }

    public boolean isOddOneOut() {
        return OddOneOut;
    }

    public void setOddOneOut(boolean oddOneOut) {
        OddOneOut = oddOneOut;
    }

    public boolean isPairs() {
        return Pairs;
    }

    public void setPairs(boolean pairs) {
        Pairs = pairs;
    }

    public boolean isSoundBoard() {
        return SoundBoard;
    }

    public void setSoundBoard(boolean soundBoard) {
        SoundBoard = soundBoard;
    }

    public void addSound(String Sound) {
        Sounds.add(Sound);
    }

    public void addSpeech(String speech) {
        Speech.add(speech);
    }

    public void addPhoto(String Photo){
        Photos.add(Photo);
    }

    public void addPolaroid(String Polaroid) {
        Polaroids.add(Polaroid);
    }

    /**
     * Needs at least one photo. With an empty list the range is 0 to -1 and MathUtils.random
     * throws, unlike getRandomSound, which checks for an empty list first.
     */
    public String getRandomPhoto(){
        ThisPhoto = Photos.get(MathUtils.random(0, Photos.size() - 1));

        return ThisPhoto;
    }

    public String getRandomPolaroid(){
        ThisPolaroid = Polaroids.get(MathUtils.random(0, Polaroids.size() - 1));

        return ThisPolaroid;
    }

    /**
     * Asks for more photos than exist and you get all of them, in random order: with 3 photos and
     * a request for 5, the count is cut to 3. Picks that are already in the result, compared with
     * equals, are thrown away and drawn again, so the loop runs until enough distinct keys are
     * found. ThisPhoto ends up holding the last key drawn.
     */
    public Array<String> getRandomPhotos(int noOfPhotos){
        if (noOfPhotos > Photos.size()) {
            noOfPhotos = Photos.size();
        }

        Array<String> randomPhotos = new Array<String>(noOfPhotos);

        int photoCount = 0;
        while (photoCount < noOfPhotos) {
            ThisPhoto = Photos.get(MathUtils.random(0, Photos.size() - 1));

            if (!randomPhotos.contains(ThisPhoto, false)) {
                photoCount++;
                randomPhotos.add(ThisPhoto);
            }
        }

        return randomPhotos;
    }

    /**
     * Same pick-and-reject method as getRandomPhotos, applied to the polaroid list.
     */
    public Array<String> getRandomPolaroids(int noOfPolaroids){
        if (noOfPolaroids > Polaroids.size()) {
            noOfPolaroids = Polaroids.size();
        }

        Array<String> randomPolaroids = new Array<String>(noOfPolaroids);

        int polaroidCount = 0;
        while (polaroidCount < noOfPolaroids) {
            ThisPolaroid = Polaroids.get(MathUtils.random(0, Polaroids.size() - 1));

            if (!randomPolaroids.contains(ThisPolaroid, false)) {
                polaroidCount++;
                randomPolaroids.add(ThisPolaroid);
            }
        }

        return randomPolaroids;
    }

    /**
     * Index 0 is used as the best photo, so an empty list throws IndexOutOfBoundsException; the
     * pick is also stored as the last photo.
     */
    public String getBestPhoto(){
        ThisPhoto = Photos.get(0);

        return ThisPhoto;
    }

    public String getBestPolaroid(){
        ThisPolaroid = Polaroids.get(0);

        return ThisPolaroid;
    }

    public int getPhotoCount() {
        return Photos.size();
    }

    public int getSoundCount() {
        return Sounds.size();
    }

    public int getSpeechCount() {
        return Speech.size();
    }

    public String getLastRandomPhoto() {
        return ThisPhoto;
    }

    /**
     * With no sounds it returns the empty string at once and leaves the last sound unchanged.
     */
    public String getRandomSound() {
        if (Sounds.size() <= 0) {
            return "";
        }

        ThisSound = Sounds.get(MathUtils.random(0, Sounds.size() - 1));

        return ThisSound;
    }

    public String getRandomSpeech() {
        if (Speech.size() <= 0) {
            return "";
        }

        ThisSpeech = Speech.get(MathUtils.random(0, Speech.size() - 1));

        return ThisSpeech;
    }

    /**
     * Like getBestPhoto, this needs at least one sound and counts as the last sound picked.
     */
    public String getBestSound(){
        ThisSound = Sounds.get(0);

        return ThisSound;
    }

    public String getBestSpeech() {
        ThisSpeech = Speech.get(0);

        return ThisSpeech;
    }

    public String getLastRandomSound() {
        return ThisSound;
    }

    public String getLastRandomSpeech() {
        return ThisSpeech;
    }

}
