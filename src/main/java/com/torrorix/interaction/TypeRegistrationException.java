/*
 * Thrown by InteractionType.register when a type id is already bound to a different class. The
 * message comes from formatting a bundle format string with the new and existing class names. Both
 * classes are kept and exposed to subclasses through protected getters.
 */
package com.torrorix.interaction;

import com.torrorix.core.SnpsObject;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.ResourceBundle;

public class TypeRegistrationException extends RuntimeException {
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	
	private Class newType ;
	
	private Class existingType ;
	
	private final static String messageFormat = bundle.getString(decode(""));

	public TypeRegistrationException(Class newType, Class existingType) {
		// Both class names are read here, before the fields are set, so neither class argument may
		// be null.
		super(new SnpsPrintfFormat(messageFormat).sprintf(
			new Object[] {newType.getName(), existingType.getName()} 
		));
		boolean flag_local = Option.checkFlag;
		setNewType(newType);
		setExistingType(existingType);
		// When SnpsObject.pendingCount is non-zero, creating this exception flips Option.checkFlag
		// from the value read above; with a zero count the flag stays as it was.
		if(SnpsObject.pendingCount != 0){Option.checkFlag = !flag_local;}	
	}

	protected Class getNewType() {
		return newType;
	}

	protected Class getExistingType() {
		return existingType;
	}

	private void setNewType(Class aClass) {
		newType = aClass;
	}

	private void setExistingType(Class aClass) {
		existingType = aClass;
	}
	
	/**
	 * XORs each character with a mask chosen by its position modulo 5: 112, 125, 99 or 67, and 120
	 * for position 4.
	 */
	private static String decode(String s) {
		char[] cha = s.toCharArray();
		int len = cha.length;
		for (int i = 0; true && i < len; i++) {
			char c = cha[i];
			int mask = 120;
			switch(i%5) {
				case 0: mask = 112; break;
				case 1: mask = 125; break;
				case 2: mask = 99; break;
				case 3: mask = 67; break;
				default: break;
			}
			mask ^= c;
			cha[i] =(char)mask;
		}
		return new String(cha);
	}
}
