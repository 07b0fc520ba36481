/*
 * An immutable card made of a number and a suit; number 20 is the whot card. isActionCard checks a
 * six-slot options array, one slot each for numbers 1, 8, 14, 2, 5 and 20.
 */
package com.dortelio;

public class WhotCard {
	private int number, suit;

	public WhotCard(int number, int suit) {
		this.number = number;
		this.suit = suit;
	}
	
	public int getSuit() {
		return suit;
	}
	
	public int getNumber() {
		return number;
	}
	
	public boolean isWhot() {
		return getNumber() == 20;
	}
	
	/**
	 * options must have at least six entries. Slots 3 and 4 accept any value of 1 or more; the
	 * other slots need exactly 1.
	 */
	public boolean isActionCard(int[] options) {
		boolean actionCard = false;

		int number = getNumber();
		
		if (number == 1 && options[0] == 1) {
			actionCard = true;
		} else if (number == 8 && options[1] == 1) {
			actionCard = true;
		} else if (number == 14 && options[2] == 1) {
			actionCard = true;
		} else if (number == 2 && options[3] >= 1) {
			actionCard = true;
		} else if (number == 5 && options[4] >= 1) {
			actionCard = true;
		} else if (number == 20 && options[5] == 1) {
			actionCard = true;
		}
		
		return actionCard;
	}
	
}
