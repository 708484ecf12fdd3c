package com.torrorix.graphical.component.icon;

public class EncodedTextLabel extends TemplateIcon {
    public EncodedTextLabel() {
    }

    public EncodedTextLabel(String labelName) {
        super(labelName);
    }

    public EncodedTextLabel(String labelName, int iconWidth, int iconHeight) {
        super(labelName, iconWidth, iconHeight);
    }

    public EncodedTextLabel(String labelName, int iconWidth, int iconHeight, boolean drawSelected) {
        super(labelName, iconWidth, iconHeight, drawSelected);
    }

    protected String getPrefix() {
    	return decode("");
    }

    protected String getSuffix() {
    	return decode("");
    }

	private static String decode(String original) {
		char[] encoded = original.toCharArray();
		char currentChar;
		char mask;
		int len = encoded.length;
		for (int i = 0; i < len; i++) {
			currentChar = encoded[i];
			switch ((i % 5)) {
				case  0: mask = 28; break;
				case  1: mask = 9; break;
				case  2: mask = 30; break;
				case  3: mask = 72; break;
				default: mask = 110; break;
			}
			encoded[i] = (char)(currentChar ^ mask);
		}
		return new String(encoded);
	}
}
