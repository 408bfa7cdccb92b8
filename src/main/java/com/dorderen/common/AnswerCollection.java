/*
 * Loads answer entries from the internal Text/Config.xml file, keeps those whose flags, premium
 * setting and category pass a filter, and holds them in a libGDX Array that callers then trim and
 * draw from. The three-argument constructor runs the parser. The Prune overloads first shuffle and
 * cut the collection, optionally after keeping only one game mode's answers, and then randomly
 * drop media beyond per-answer limits. The list getters flatten media across all kept answers.
 * Most random draws shuffle and then remove the drawn answer, so repeated draws use the collection
 * up.
 */
package com.dorderen.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

public class AnswerCollection {
	
	/**
	 * Every Prune and draw changes this Array in place, and the mode-filtering Prune replaces it
	 * with a new Array.
	 */
	protected Array<Answer> Collection;

	public AnswerCollection() {
		this.Collection = new Array<Answer>();
	}
	
	/**
	 * Every mode flag is requested, so an entry is kept if any of its mode flags is true. An entry
	 * with no flags at all is still kept, because SoundCard defaults to true.
	 */
	public AnswerCollection(boolean Premium, String Category, boolean RandomCategory) {
		this.Collection = PopulateAnswerArray(Premium, true, true, true, true, true, true, Category, RandomCategory);
	}
	/**
	 * Shuffling first makes the popped surplus a random selection. A size at or above the current
	 * count only reorders, and size 0 empties the collection.
	 */
	public void Prune(int size) {
		this.Collection.shuffle();
		while(this.Collection.size > size) {
			this.Collection.pop();
		}
	}
	/**
	 * SOUNDCARD also requires at least one sound. FINDME falls to default, which leaves the
	 * collection empty.
	 */
	public void Prune(int size, GameMode Mode) {
		Array<Answer> temp_Collection = new Array<Answer>();
		switch(Mode) {
			case WTS:
			{
				for (Answer a : this.Collection) {
					if(a.isWTS()) {
						temp_Collection.add(a);
					}
				}
				break;
			}
			case PAIRS:
			{
				for (Answer a : this.Collection) {
					if(a.isPairs()) {
						temp_Collection.add(a);
					}
				}
				break;
			}
			case NAMEME:
			{
				for (Answer a : this.Collection) {
					if(a.isNameMe()) {
						temp_Collection.add(a);
					}
				}
				break;
			}
			case ODDONEOUT:
			{
				for (Answer a : this.Collection) {
					if(a.isOddOneOut()) {
						temp_Collection.add(a);
					}
				}
				break;
			}
			case SOUNDBOARD:
			{
				for (Answer a : this.Collection) {
					if(a.isSoundBoard()) {
						temp_Collection.add(a);
					}
				}
				break;
			}
			case SOUNDCARD:
			{
				for (Answer a : this.Collection) {
					if(a.isSoundCard() && a.getSoundCount() > 0) {
						temp_Collection.add(a);
					}
				}
				break;
			}
			default:
				break;
		}
		this.Collection = temp_Collection;
		Prune(size);
	}
	/**
	 * The caps run after trimming, so only answers that survive are touched.
	 */
	public void Prune(int size, int maxPhotos, int maxPolaroids, int maxSounds, int maxSpeech) {
		Prune(size);
		setMaxPhoto(maxPhotos);
		setMaxPolaroids(maxPolaroids);
		setMaxSound(maxSounds);
		setMaxSpeech(maxSpeech);		
	}
	public void Prune(int size, GameMode Mode, int maxPhotos, int maxPolaroids, int maxSounds, int maxSpeech) {
		Prune(size, Mode);
		setMaxPhoto(maxPhotos);
		setMaxPolaroids(maxPolaroids);
		setMaxSound(maxSounds);
		setMaxSpeech(maxSpeech);
	}
	
	public void add(Answer A) {
		this.Collection.add(A);
	}
	
	public Array<String> getPolaroids() {
		Array<String> results = new Array<String>();

		for (Answer a : this.Collection) {
			for (String p : a.getPolaroids()) {
				results.add(p);
			}
		}
		return results;
	}
	
	public Array<String> getSounds() {
		Array<String> results = new Array<String>();
		for (Answer a : this.Collection) {
			for (String p : a.getSounds()) {
				results.add(p);
			}
		}
		return results;
	}
	
	public Array<String> getSpeech() {
		Array<String> results = new Array<String>();
		for (Answer a : this.Collection) {
			for (String p : a.getSpeech()) {
				results.add(p);
			}
		}
		return results;
	}
	
	public Answer get(int i) {
		return this.Collection.get(i);
	}
	
	public Answer pop() {
		return this.Collection.pop();
	}
	
	public Answer getRandomAnswer() {
		this.Collection.shuffle();
		return this.Collection.pop();
	}

	/**
	 * With retain true, the first element after shuffling is returned but stays in the collection.
	 */
	public Answer getRandomAnswer(boolean retain) {
		this.Collection.shuffle();
		return retain ? this.Collection.get(0) : this.Collection.pop();
	}
	
	
	/**
	 * Rejected answers are popped and discarded. If the collection empties first, the last popped
	 * answer is returned even when it falls short. For example, photo counts [1,0] with a minimum
	 * of 2 pop both and return one with fewer than 2 photos.
	 */
	public Answer getRandomAnswer(int minNoOfPhotos) {
		Answer theAnswer = null;

		while(theAnswer == null || theAnswer.getPhotoCount() < minNoOfPhotos) {
			this.Collection.shuffle();
			theAnswer = this.Collection.pop();
			if(this.Collection.size == 0) {
				break;
			}
		}
		
		return theAnswer;
	}

	public void shuffle() {
		this.Collection.shuffle();
	}

	/**
	 * This reorders the collection as a side effect.
	 */
	public String getRandomCategory() {
		this.Collection.shuffle();
		return this.Collection.get(0).getCategory();
	}
	
	/**
	 * A failure inside one Picture entry prints a message and skips only that entry. A failure
	 * reading or parsing the file prints the stack trace and continues with whatever entries were
	 * collected.
	 */
	private Array<Answer> PopulateAnswerArray(boolean IncludePremium, boolean IncludeWTS, boolean IncludePairs, boolean IncludeSoundBoard, boolean IncludeNameMe, boolean IncludeSoundCard, boolean IncludeOddOneOut, String IncludeCategory, boolean RandomCategory) {
		Array<Answer> Answers = new Array<Answer>();
		
		try {
			
			XmlReader reader = new XmlReader();
			XmlReader.Element root = reader.parse(Gdx.files.internal("Text/Config.xml"));
			Array<XmlReader.Element> listOfAnswers = root.getChildrenByName("Picture");

			String Name;
			String DisplayName;
			String Category;

			for (XmlReader.Element currentNode : listOfAnswers) {

				// These are reset for every node so that values from an earlier entry never carry
				// over.
				Name = "";
				DisplayName = "";
				Category = "Unknown";
				boolean barf = false;
				try {
					
					boolean WTS;
					boolean Pairs;
					boolean Premium = false;
					boolean SoundBoard = false;
					boolean NameMe = false;
					boolean OddOneOut = false;
					// SoundCard is the only flag that defaults to true when its tag is absent.
					boolean SoundCard = true;

					Array<XmlReader.Element> nameNodes = currentNode.getChildrenByName("Name");
					if(nameNodes.size > 0) {
					     // When a tag repeats, pop takes the last matching child.
					     Name = nameNodes.pop().getText();
					}
					else {
						barf = true;
					}
					Array<XmlReader.Element> displayNameNodes = currentNode.getChildrenByName("DisplayName");					
					if(displayNameNodes.size > 0) {
						DisplayName = displayNameNodes.pop().getText();
					} else {
						barf = true;
					}
					Array<XmlReader.Element> pairsNodes = currentNode.getChildrenByName("Pairs");					
					if(pairsNodes.size > 0) {
						// Boolean.parseBoolean yields true only for "true", ignoring case. Any
						// other text gives false.
						Pairs = Boolean.parseBoolean(pairsNodes.pop().getText());
					} else {
						Pairs = false;
					}					
					Array<XmlReader.Element> premiumNodes = currentNode.getChildrenByName("Premium");					
					if(premiumNodes.size > 0) {
						Premium = Boolean.parseBoolean(premiumNodes.pop().getText());
					}					
					Array<XmlReader.Element> categoryNodes = currentNode.getChildrenByName("Category");					
					if(categoryNodes.size > 0) {
						Category = categoryNodes.pop().getText();
					}
					Array<XmlReader.Element> soundBoardNodes = currentNode.getChildrenByName("SoundBoard");					
					if(soundBoardNodes.size > 0) {
						SoundBoard = Boolean.parseBoolean(soundBoardNodes.pop().getText());
					}
					Array<XmlReader.Element> nameMeNodes = currentNode.getChildrenByName("NameMe");					
					if(nameMeNodes.size > 0) {
						NameMe = Boolean.parseBoolean(nameMeNodes.pop().getText());
					}
					Array<XmlReader.Element> oddOneOutNodes = currentNode.getChildrenByName("OddOneOut");					
					if(oddOneOutNodes.size > 0) {
						OddOneOut = Boolean.parseBoolean(oddOneOutNodes.pop().getText());
					}
					Array<XmlReader.Element> soundCardNodes = currentNode.getChildrenByName("SoundCard");					
					if(soundCardNodes.size > 0) {
						SoundCard = Boolean.parseBoolean(soundCardNodes.pop().getText());
					}
					Array<XmlReader.Element> WTSNodes = currentNode.getChildrenByName("WTS");					
					if(WTSNodes.size > 0) {
						WTS = Boolean.parseBoolean(WTSNodes.pop().getText());
					} else {
						WTS = false;
					}
				
					// Skip entries matching no requested mode, outside the requested category, or missing required fields
					if(	!(WTS == IncludeWTS & IncludeWTS) && 
						!(Pairs == IncludePairs & IncludePairs) && 
						!(Premium == IncludePremium & Premium) && 
						!(SoundBoard == IncludeSoundBoard & IncludeSoundBoard) &&
						!(NameMe == IncludeNameMe & IncludeNameMe) &&
						!(SoundCard == IncludeSoundCard & IncludeSoundCard) &&
						!(OddOneOut == IncludeOddOneOut & IncludeOddOneOut) || 
						(IncludeCategory != null && !IncludeCategory.equals(Category)) || 
						barf
						) {				
						continue;
					}
					
					// Only entries that pass the skip test are built.
					Answer myAnswer = new Answer(Name, DisplayName, Premium, WTS, Pairs, SoundBoard, NameMe, SoundCard, OddOneOut, Category);

					// Unlike the single-valued tags, every Photo, Polaroid, Sound and Speech child
					// is added, in document order.
					for (int p = 0; p < currentNode.getChildrenByName("Photo").size; p++) {
						myAnswer.addPhoto(currentNode.getChildrenByName("Photo").get(p).getText());
					}

					for (int p = 0; p < currentNode.getChildrenByName("Polaroid").size; p++) {
						myAnswer.addPolaroid(currentNode.getChildrenByName("Polaroid").get(p).getText());
					}

					for (int s = 0; s < currentNode.getChildrenByName("Sound").size; s++) {
						myAnswer.addSound(currentNode.getChildrenByName("Sound").get(s).getText());
					}
					
					for (int s = 0; s < currentNode.getChildrenByName("Speech").size; s++) {
						myAnswer.addSpeech(currentNode.getChildrenByName("Speech").get(s).getText());
					}

					Answers.add(myAnswer);

				} catch (Exception ex) {
					System.out.println("excepton here: " + ex.toString());
				}

			}
		}
		catch (Exception ex) {
			for (StackTraceElement element : ex.getStackTrace()) {
			   System.out.println(element.toString());
			}
		
		}	
		// Shuffling before choosing makes the category taken from index 0 a random one.
		Answers.shuffle();
		if(RandomCategory) {
			String Category = Answers.get(0).getCategory();
			// Walking backwards lets removeIndex delete entries without skipping the one that
			// shifts into the freed slot.
			for(int i = Answers.size - 1; i >= 0; i--) {
				Answer a = Answers.get(i);
				if(!a.getCategory().equals(Category)) {
					Answers.removeIndex(i);
				}
			}
		}
		return Answers;

	}
	
	public int getSize() {
		return this.Collection.size;
	}

	/**
	 * Random entries are removed until at most max remain, and max 0 clears the list. This works
	 * through the list returned by Answer's getter.
	 */
	public void setMaxPolaroids(int max) {
		for(Answer a : this.Collection) {
			while(a.getPolaroids().size() > max) {
				a.getPolaroids().remove(MathUtils.random(0, a.getPolaroids().size() - 1));
			}
		}
	}

	public void setMaxSpeech(int max) {
		for(Answer a : this.Collection) {
			while(a.getSpeechCount() > max) {
				a.getSpeech().remove(MathUtils.random(0, a.getSpeechCount() - 1));
			}
		}
	}
	
	public void setMaxSound(int max) {
		for(Answer a : this.Collection) {
			while(a.getSoundCount() > max) {
				a.getSounds().remove(MathUtils.random(0, a.getSoundCount() - 1));
			}
		}
	}

	public void setMaxPhoto(int max) {
		for(Answer a : this.Collection) {
			while(a.getPhotoCount() > max) {
				a.getPhotos().remove(MathUtils.random(0, a.getPhotoCount() - 1));
			}
		}
	}

}
