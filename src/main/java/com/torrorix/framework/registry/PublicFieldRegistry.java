package com.torrorix.framework.registry;

import com.torrorix.framework.util.Assertions;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Set;
import java.util.TreeSet;

/**
 * Entry registry class that collects the values of all public static fields of
 * the given entry class whose type is assignable to that class. Each value must
 * be an {@link Entry}.
 */
public class PublicFieldRegistry extends EntryRegistry {

	protected Set scanEntries(Class entryType) {
		Set entries = new TreeSet();
		Field[] fields = entryType.getFields();
		for ( int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			if ( ! (Modifier.isStatic(field.getModifiers()) && 
					Modifier.isPublic(field.getModifiers())) )
				continue;
			if ( ! (entryType.isAssignableFrom(field.getType())) )
				continue;
			try {
				Object entry = field.get(null);
				Assertions.checkArgument(entry instanceof Entry, decodeString31(""));
				entries.add(entry);
			} catch (IllegalAccessException e) {
				// do nothing
			}
		}
		return entries;
	}
	private static String decodeString31(String s) {
		char[] c = s.toCharArray();
		int length = c.length;
		for (int i = 0; i < length; i++) {
			switch(i % 5) {
			case 0: c[i]^='\r'; break; case 1: c[i]^='\002'; break; case 2: c[i]^='&'; break;
			case 3: c[i]^='\''; break; default: c[i]^='z';
			}
		}
		return new String(c);
	}
}
