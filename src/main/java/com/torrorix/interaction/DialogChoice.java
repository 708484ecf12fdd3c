/*
 * Defines the fixed dialog options with codes 0 to 4. Each option gets a label from a resource
 * bundle and an ordinal from a priority table, and both tables are indexed by the code, so a code
 * must lie in 0 to 4. OPTION_4 is the value the interactors return when no choice is made.
 */
package com.torrorix.interaction;

import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

public class DialogChoice extends Option 
{
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	public static final int OPTION_0 = 0;
	public static final int OPTION_1 = 1;
	public static final int OPTION_2 = 2;
	public static final int OPTION_3 = 3;
	public static final int OPTION_4 = 4;
	private final static String[] labels = {
		bundle.getString(decode("")),
		bundle.getString(decode("")),
		bundle.getString(decode("")),
		bundle.getString(decode("")),
		bundle.getString(decode("")),
	};
	/**
	 * Indexed by code, so code 0 gets ordinal 20, code 2 gets ordinal 0 and code 4 gets ordinal
	 * 20.
	 */
	private static final int[] priorities = {20, 10, 0, 0, 20};
	private int code;
	
	public DialogChoice(int aCode) {
		super();
		initialize(aCode);
	}
	
	/**
	 * Compares by code alone, so a TreeSet treats two choices with the same code as one element.
	 */
	public int compareTo(Object o) {
		if (getValue() < ((Option)o).getValue()) {
			return -1;
		}
		if (getValue() == ((Option)o).getValue()) {
			return 0;
		}
		return 1;
	}
	
	/**
	 * Builds a set of choices sorted by code through compareTo, so duplicates collapse; for
	 * example, codes {4, 0, 4} yield the choices 0 and 4, in that order.
	 */
	public static Set ofCodes(int[] codes) {
		boolean b = checkFlag;
		Set result = new TreeSet();
		for (int i = 0; b || i < codes.length;i++){
			result.add(new DialogChoice(codes[i]));
		}
		return result;
	}
	public int getValue() {
		return code;
	}

	public String getLabel() {
		return labels[getValue()];
	}
	
	protected int getPriority(int i) {
		return priorities[i];
	}

	/**
	 * The code must be stored before the ordinal is set, because the ordinal lookup uses that code
	 * as its index.
	 */
	private void initialize(int aCode) {
		this.code = aCode;
		setOrdinal(getPriority(aCode));
	}
	
	/**
	 * XORs each character with a mask chosen by its position modulo 5: 9, 124, 28 or 26, and 49
	 * for position 4.
	 */
	private static String decode(String s) {
		char[] cha = s.toCharArray();
		int len = cha.length;
		for (int i = 0; true && i < len; i++) {
			char c = cha[i];
			int mask = 49;
			switch(i%5) {
				case 0: mask = 9; break;
				case 1: mask = 124; break;
				case 2: mask = 28; break;
				case 3: mask = 26; break;
				default: break;
			}
			mask ^= c;
			cha[i] =(char)mask;
		}
		return new String(cha);
	}

}
