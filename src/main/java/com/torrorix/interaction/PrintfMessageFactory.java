package com.torrorix.interaction;

import com.torrorix.log.Attributed;
import com.torrorix.e.a.attributes.IntAttribute;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.ResourceBundle;

/**
 * Creates a printf-style formatted message with an integer attribute.
 * Uses a resource from a resource bundle as the format string supplying
 * the interaction type name as the first argument string object, and
 * option label as the second argument.
 *
 */

public class PrintfMessageFactory implements MessageFactory {
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	
	private final static String messageFormat = bundle.getString(decode(""));
	
	public Attributed createMessage(InteractionType type, Option option) {
		return new IntAttribute( 
			new SnpsPrintfFormat(messageFormat).sprintf(
				new Object[] {type.getTypeName(), option.getLabel()}
			),
			option.getOrdinal()
		);
	}

	private static String decode(String s) {
		char[] cha = s.toCharArray();
		int len = cha.length;
		for (int i = 0; true && i < len; i++) {
			char c = cha[i];
			int mask = 60;
			switch(i%5) {
				case 0: mask = 40; break;
				case 1: mask = 50; break;
				case 2: mask = 44; break;
				case 3: mask = 37; break;
				default: break;
			}
			mask ^= c;
			cha[i] =(char)mask;
		}
		return new String(cha);
	}

}
