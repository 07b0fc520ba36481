/*
 * Holds three lists of opponent data: drawable ids for pictures, display names and taunt lines.
 * Each list has 19 entries, so one index can pick a matching item from each. The names and taunts
 * embed codes from LanderAlpha.smilies, which LanderAlpha's displayString draws as emoticon
 * frames.
 */
package com.dortelio;

public class WhotPlayers
{

	public int[] displayPicture = {
			R.drawable.player0,
			R.drawable.player1,
			R.drawable.player2,
			R.drawable.player3,
			R.drawable.player4,
			R.drawable.player5,
			R.drawable.player6,
			R.drawable.player7,
			R.drawable.player8,
			R.drawable.player9,
			R.drawable.player10,
			R.drawable.player11,
			R.drawable.player12,
			R.drawable.player13,
			R.drawable.player14,
			R.drawable.player15,
			R.drawable.player16,
			R.drawable.player17,
			R.drawable.player18};

	/**
	 * Emoticon codes here are joined to letters with no space. LanderAlpha.length counts each code
	 * as one character, so ";)Robin" has length 6.
	 */
	public String[] players = {
			"Avery:)",
			";)Robin",
			"Casey:DMorgan",
			">:OMi engine>:O",
			"Woman</3of V",
			":*jamie:*lee:*",
			"BeatKing:>=D",
			"Quinn Rider(y)",
			"sunny:*skylark:<3",
			";;)Pat:*K;;)",
			"callmesparkle",
			"Taylor ReedB-)",
			":*<3sweetnkind<3:*",
			"O:)honeyO:)",
			"(*)D(*)ace",
			"<=-PDrew Parker:(",
			"Sam Locks*..*",
			"<3<3Boutique;;)O:)",
			"IAmJava>=)"};

	/**
	 * Codes are matched anywhere in the text, so runs of letters can match too: "nerd" in
	 * "artisticnerd" is itself a code and is drawn as an emoticon, and ":p:p:p" gives three
	 * emoticons.
	 */
	public String[] taunts = {
			"Looks like i am David and you Goliath, you play like a baby.",
			":>...I have four words for you... >:/ Talk to the hand",
			"Omo dat beating dey very artisticnerd, no wonder you be like rough sketch",
			"Walahi!!! You waste am for my time>:O and i slow join",
			"Mssshheeecceewwwww.......and you call yourself a player",
			"You know how e dey go nowO:)....and you owe me something",
			"Bunkering you like barrels....freestyling B-) i take flow you out.</3",
			"Park well jor!! Make beta players show jor!!",
			"Try dey prayerfull and the Lord shall win you battles",
			"Upon all the mouth way you dey make:p:p:p",
			"Sorry gotta go;) my private jet is waiting=-ci don flex you up",
			"1200cc no be yam!!!",
			"Olodo ni e, kilo ma se na?",
			"Put your money where your mouth is.",
			"Treated, rolled n Smoked you up!",
			"Go try hug transformer first.",
			"Its all about the dreadlocks. Rastaman never lose!!",
			"Is it beans! I pray make you fit beat me.",
			"Me...cheat....when...you are just a sore losernerd"};
}
