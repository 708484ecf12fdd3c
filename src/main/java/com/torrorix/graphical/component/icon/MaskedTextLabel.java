/*
 * Supplies prefix and suffix text to TemplateIcon by overriding getPrefix and getSuffix, each
 * decoding a fixed literal on every call; the constructors only forward their arguments.
 */
package com.torrorix.graphical.component.icon;

public class MaskedTextLabel extends TemplateIcon {
    public MaskedTextLabel() {
    }

    public MaskedTextLabel(String labelName) {
        super(labelName);
    }

    public MaskedTextLabel(String labelName, int iconWidth, int iconHeight) {
        super(labelName, iconWidth, iconHeight);
    }

    public MaskedTextLabel(String labelName, int iconWidth, int iconHeight, boolean drawSelected) {
        super(labelName, iconWidth, iconHeight, drawSelected);
    }

    protected String getPrefix() {
    	return decode("");
    }

    protected String getSuffix() {
    	return decode("");
    }

	/**
	 * XORs character i with the mask for i % 5, so index 3 uses 124; XOR undoes itself, so
	 * decoding twice restores the input.
	 */
	private static String decode(String original) {
		char[] encoded = original.toCharArray();
		char currentChar;
		char mask;
		int len = encoded.length;
		for (int i = 0; i < len; i++) {
			currentChar = encoded[i];
			switch ((i % 5)) {
				case  0: mask = 75; break;
				case  1: mask = 55; break;
				case  2: mask = 3; break;
				case  3: mask = 124; break;
				default: mask = 79; break;
			}
			encoded[i] = (char)(currentChar ^ mask);
		}
		return new String(encoded);
	}
}
