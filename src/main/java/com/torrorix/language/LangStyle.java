/*
 * Describes a named text style with an index, a description, a color and bold, italic and
 * underline flags. Every setter is private, so all values are fixed at construction. Equality
 * depends on the name alone. generateName builds distinct names by appending a shared counter to a
 * fixed prefix, and SnpsSubLanguage uses it to name its default style.
 */
package com.torrorix.language;

import java.awt.Color;

public class LangStyle {

	private String name;
	private int index;
	private String description;
	private Color color;
	private boolean bold;
	private boolean italic;
	private boolean underlined;
	/**
	 * Shared by all instances and advanced by one on each generateName call, so the first
	 * generated name ends in 0.
	 */
	private static int counter = 0;

	/**
	 * Each argument goes through its private setter. The three flag arguments, in order, are
	 * handed to setBold, setItalic and setUnderlined.
	 */
	public LangStyle(final String snpsStringBuilder, final int fontStyle, final String description, final Color foreground, final boolean underlined, final boolean bold, final boolean italic) {
		setName(snpsStringBuilder);
		setIndex(fontStyle);
		setDescription(description);
		setColor(foreground);
		setBold(underlined);
		setItalic(bold);
		setUnderlined(italic);
	}

	public boolean equals(final Object object) {
		if ((object instanceof LangStyle) == false) {
			return false;
		}
		// Only names are compared, so two styles with different colors but the same name are
		// equal. A null name on this side throws.
		return (((LangStyle) object).getName().equals(getName()));
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public static String generateName() {
		// Post-increment uses the current counter and then advances it, so successive calls end in
		// 0, 1, 2 and so on.
		return new StringBuffer(decodeString("")).append(String.valueOf(counter++)).toString();
	}

	public int getIndex() {
		return index;
	}

	public Color getColor() {
		return color;
	}

	public boolean isUnderlined() {
		return underlined;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	private void setUnderlined(final boolean italic) {
		this.underlined = italic;
	}

	private void setDescription(final String description) {
		this.description = description;
	}

	private void setBold(final boolean underlined) {
		this.bold = underlined;
	}

	private void setName(final String name) {
		this.name = name;
	}

	private void setIndex(final int index) {
		this.index = index;
	}

	private void setColor(final Color color) {
		this.color = color;
	}

	private void setItalic(final boolean bold) {
		this.italic = bold;
	}

	// XOR-decodes a string with a repeating five-value key.
	private static String decodeString(final String expr) {
		// The key cycles every five characters by position. XOR is its own inverse, and the output
		// always has the input's length.
		char[] buff = expr.toCharArray();
		for (int i = 0, n = buff.length; i < n; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 43;
					break;
				case 2:
					key = 4;
					break;
				case 3:
					key = 81;
					break;
				default:
					key = 50;
					break;
			}
			buff[i] ^= key;
		}
		return new String(buff);
	}
}
