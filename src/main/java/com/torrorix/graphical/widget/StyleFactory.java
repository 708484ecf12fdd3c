package com.torrorix.graphical.widget;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.desktop.PropertyBag;

import java.awt.Color;

/**
 * Builder class for off-the-shelf diagram styles.
 * Instantiate context styles by predefined sets.
 */
public class StyleFactory
{
	/**
	 * Create a gray style.
	 * @return An Context2 instance..
	 */
	public static Context2 createGrayStyle()
	{
		PropertyBag style=new PropertyBag();
		style.setBoolean(decode(""),true);
		style.setBoolean(decode(""),true);
		style.setBoolean(decode(""),true);
		style.setObject(decode(""),new Color(170,170,170));
		return style;
	}

	/**
	 * Create a white style.
	 * @return an Context2 instance..
	 */
	public static Context2 createWhiteStyle()
	{
		PropertyBag style=new PropertyBag();
		style.setBoolean(decode(""),false);
		style.setBoolean(decode(""),false);
		style.setBoolean(decode(""),true);
		style.setObject(decode(""),Color.white);
		return style;
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++) {
			int pos = i;
			char ch = cs[pos];
			int key;
			switch (i % 5) {
				case 0:
					key = 1;
					break;
				case 1:
					key = 79;
					break;
				case 2:
					key = 58;
					break;
				case 3:
					key = 43;
					break;
				default:
					key = 67;
					break;
			}
			cs[pos] = (char) (ch ^ key);
		}
		return new String(cs);
	}
}
