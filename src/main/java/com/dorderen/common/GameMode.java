/*
 * Game modes; AnswerCollection.Prune filters answers for each except FINDME.
 */
package com.dorderen.common;

public enum GameMode {
	WTS,
	PAIRS,
	NAMEME,
	FINDME,
	ODDONEOUT, 
	SOUNDBOARD,
	SOUNDCARD
}
