/*
 * Named subdivision of a language that holds a sorted array of elements, read-only, required and
 * hidden flags, and a default style. The constructor links each element back to this sublanguage,
 * sorts the array by the elements' natural order and creates a uniquely named LangStyle from the
 * given color. Instances order and compare by name. findElement scans the elements for an exact
 * key match. The owning language is attached later through the package-private setLanguage.
 */
package com.torrorix.language;

import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Color;
import java.util.Arrays;

public class SnpsSubLanguage implements Comparable {

	private SnpsLanguage language;
	private SnpsLangElt[] elements;
	private String name;
	private boolean hidden = false;
	private boolean readOnly = false;
	private boolean required = false;
	private LangStyle style;

	public SnpsSubLanguage(final String _name, final SnpsLangElt[] elements, final Color underlineColor, final boolean readOnly, final boolean required, final boolean hidden) {

		setSubLangName(_name);
		// Back-references are set before sorting, so every element knows its owner whatever its
		// final position.
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				elements[i].setSubLanguage(this);
			}
		}
		// The caller's array is sorted in place and then stored as it is, so later changes to that
		// array show through getElements.
		Arrays.sort(elements);
		setElements(elements);

		// Each sublanguage gets its own style name from the shared counter. Only the color comes
		// from the caller; the index 14 and the three false flags are literals.
		setStyle(new LangStyle(LangStyle.generateName(), 14, decodeString(""), underlineColor, false, false, false));
		setReadOnly(readOnly);

		setRequired(required);

		setHidden(hidden);
	}

	public int compareTo(final Object object) {
		if ((object instanceof SnpsSubLanguage) == false) {
			throw new ClassCastException();
		}
		// Both names pass through SnpsStringTools.replaceNVL before the lexicographic comparison.
		// A non-sublanguage argument raises ClassCastException instead of being ordered.
		return SnpsStringTools.replaceNVL(getSubLangName()).compareTo(SnpsStringTools.replaceNVL(((SnpsSubLanguage) object).getSubLangName()));
	}

	public boolean equals(final Object object) {
		if ((object instanceof SnpsSubLanguage) == false) {
			return false;
		}
		// equals and hashCode both use only the name, so they stay consistent for hashed
		// collections.
		return (((SnpsSubLanguage) object).getSubLangName().equals(getSubLangName()));
	}

	public SnpsLanguage getLanguage() {
		return language;

	}

	public SnpsLangElt findElement(final String key) {
		SnpsLangElt[] tab = getElements();
		for (int i = 0; i < tab.length; i++) {
			// Linear scan that returns the first element whose key equals the argument, or null if
			// none does.
			if (tab[i].getKey().equals(key)) {
				return tab[i];
			}
		}
		return null;
	}

	public SnpsLangElt[] getElements() {
		return elements;
	}

	public String getSubLangName() {
		return name;
	}

	public LangStyle getStyle() {
		return style;
	}

	public int hashCode() {

		return getSubLangName().hashCode();
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isRequired() {
		return required;
	}

	public boolean isHidden() {
		return hidden;
	}

	/**
	 * Package-private, so only code in this package can attach the owning language.
	 */
	void setLanguage(final SnpsLanguage snpsLanguage) {
		language = snpsLanguage;
	}

	private void setElements(final SnpsLangElt[] snpsLangElts) {
		elements = snpsLangElts;
	}

	private void setSubLangName(final String newSublang) {
		name = newSublang;
	}

	private void setStyle(final LangStyle defaultStyle) {
		style = defaultStyle;
	}

	private void setReadOnly(final boolean readOnly) {
		this.readOnly = readOnly;
	}

	private void setRequired(final boolean required) {
		this.required = required;
	}

	private void setHidden(final boolean hidden) {
		this.hidden = hidden;
	}

	// XOR-decodes a string with a repeating five-value key.
	private static String decodeString(final String expr) {
		// The key cycles every five characters by position. XOR is its own inverse, so output
		// length equals input length.
		char[] buff = expr.toCharArray();
		for (int i = 0, n = buff.length; i < n; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 46;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 27;
					break;
				default:
					key = 78;
					break;
			}
			buff[i] ^= key;
		}
		return new String(buff);
	}
}
