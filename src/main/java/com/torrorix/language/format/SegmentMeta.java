/*
 * Mutable holder for a segment's position, prefix, suffix, an arbitrary value and a list of items.
 * All fields are set after construction through public setters. toString joins fixed text with the
 * position and the prefix, and leaves out the suffix, value and items.
 */
package com.torrorix.language.format;

import java.util.List;

public class SegmentMeta {

	private int position;
	private String prefix;
	private String suffix;
	private Object value;
	/**
	 * Protected, so subclasses can reach the list directly. getItems returns this stored
	 * reference, so callers share the same list.
	 */
	protected List items;

	/**
	 * Package-private, so only code in this package can create instances.
	 */
	SegmentMeta() {

	}

	public Object getValue() {
		return value;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getPrefix() {
		return prefix;
	}

	public int getPosition() {
		return position;
	}

	public List getItems() {
		return items;
	}

	public void setValue(final Object object) {
		value = object;
	}

	public void setSuffix(final String string) {
		suffix = string;
	}

	public void setPrefix(final String string) {
		prefix = string;
	}

	public void setPosition(final int i) {
		position = i;
	}

	public void setItems(final List list) {
		items = list;
	}

	public String toString() {
		// StringBuffer writes a null prefix as the text null instead of failing.
		return new String(new StringBuffer(decodeString("")).append(position).append(decodeString("")).append(prefix).toString());
	}

	// XOR-decodes a string with a repeating five-value key.
	private static String decodeString(final String expr) {
		// The key cycles every five characters by position. XOR is its own inverse, so the output
		// always has the input's length.
		char[] buff = expr.toCharArray();
		for (int i = 0, n = buff.length; i < n; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 117;
					break;
				case 1:
					key = 96;
					break;
				case 2:
					key = 72;
					break;
				case 3:
					key = 123;
					break;
				default:
					key = 96;
					break;
			}
			buff[i] ^= key;
		}
		return new String(buff);
	}
}
