/*
 * Holds the fields of one parameter behind getters and setters, plus toXml. toXml writes the eight
 * fields in a fixed order, each through appendProperty, with its text escaped.
 */
package com.torrorix.graphical.userparam;

/**
 * One user parameter: a key, its value and how the parameter dialog shows it.
 * Built by the ObjectXmlReader of SnpsUserParamList (no-argument constructor, then setters)
 * and written back by toXml().
 */
public class SnpsUserParam {

	public static boolean controlFlag;

	private String key;

	private String value;

	private String label;

	private String help;

	private String type;

	/**
	 * Zero until set, while visible and updatable start true, so a parameter read without those
	 * entries is shown and editable.
	 */
	private int position;

	private boolean visible = true;

	private boolean updatable = true;

	public SnpsUserParam() {
	}

	public String getKey() {
		return key;
	}

	public void setKey(String s) {
		key = s;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String s) {
		value = s;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String s) {
		label = s;
	}

	public String getHelp() {
		return help;
	}

	public void setHelp(String s) {
		help = s;
	}

	public String getType() {
		return type;
	}

	public void setType(String s) {
		type = s;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int i) {
		position = i;
	}

	/**
	 * The boxed overloads let the reader pass wrapper objects; a null argument throws
	 * NullPointerException on unboxing.
	 */
	public void setPosition(Integer i) {
		position = i.intValue();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean flag) {
		visible = flag;
	}

	public void setVisible(Boolean flag) {
		visible = flag.booleanValue();
	}

	public boolean isUpdatable() {
		return updatable;
	}

	public void setUpdatable(boolean flag) {
		updatable = flag;
	}

	public void setUpdatable(Boolean flag) {
		updatable = flag.booleanValue();
	}

	public String toXml() {
		StringBuffer stringbuffer = new StringBuffer(decryptString(""));
		appendProperty(stringbuffer, decryptString(""), key);
		appendProperty(stringbuffer, decryptString(""), value);
		appendProperty(stringbuffer, decryptString(""), label);
		appendProperty(stringbuffer, decryptString(""), help);
		appendProperty(stringbuffer, decryptString(""), type);
		// Position and the two flags go through String.valueOf, so they always appear, for example
		// position 3 as 3 and visible as true.
		appendProperty(stringbuffer, decryptString(""), String.valueOf(position));
		appendProperty(stringbuffer, decryptString(""), String.valueOf(visible));
		appendProperty(stringbuffer, decryptString(""), String.valueOf(updatable));
		stringbuffer.append(decryptString(""));
		return stringbuffer.toString();
	}

	private static void appendProperty(StringBuffer stringbuffer, String s, String s1) {
		// The name is always written between its fixed markers; a null value leaves nothing
		// between them and the closing marker.
		stringbuffer.append(decryptString("")).append(s).append(decryptString(""));
		if(s1 != null)
			stringbuffer.append(escape(s1));
		stringbuffer.append(decryptString(""));
	}

	/**
	 * Replaces the four markup characters one by one and copies the rest, so a<b & "c" becomes
	 * a&lt;b &amp; &quot;c&quot;. Apostrophes pass through unchanged.
	 */
	private static String escape(String s) {
		StringBuffer stringbuffer = new StringBuffer();
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch(c) {
			case '<':
				stringbuffer.append("&lt;");
				break;
			case '>':
				stringbuffer.append("&gt;");
				break;
			case '&':
				stringbuffer.append("&amp;");
				break;
			case '"':
				stringbuffer.append("&quot;");
				break;
			default:
				stringbuffer.append(c);
				break;
			}
		}
		return stringbuffer.toString();
	}

	private static String decryptString(String s) {
		return s;
	}
}
