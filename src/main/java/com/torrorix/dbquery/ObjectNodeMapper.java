/*
 * Maps a drawing object to selectors by looking up its runtime class name in a static table of
 * ClassDescriptor entries, which is filled once when the class loads. For a registered class it
 * returns a selector built from the object itself. That is followed by one selector per key name,
 * which pairs the descriptor's fields with a fixed cross-reference spec against SnpTxtCrossR.
 * Unregistered classes get null. Every string used goes through xorDecode with this class's own
 * key cycle.
 */
package com.torrorix.dbquery;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectNodeMapper implements SelectorProvider {

	/**
	 * Raw map keyed by class name and valued by ClassDescriptor; put replaces any existing entry
	 * with the same key, so a later registration with that key wins.
	 */
	private static final Map descriptorsByClass = new HashMap();

	static {

	    // Nine registrations follow; descriptors built with array arguments carry several key or
	    // value names, and the rest carry one of each.
	    descriptorsByClass.put(xorDecode(""),	
			new ClassDescriptor(xorDecode(""),
					xorDecode(""),
					xorDecode(""),
					xorDecode("")));

	    descriptorsByClass.put(xorDecode(""),
			new ClassDescriptor(xorDecode(""),
					xorDecode(""),
					xorDecode(""),
					xorDecode("")));

	    descriptorsByClass.put(xorDecode(""),
			new ClassDescriptor(xorDecode(""),
					xorDecode(""),
					new String[] { xorDecode(""), xorDecode("") },
					new String[] { xorDecode(""), xorDecode("") }));

	    descriptorsByClass.put(xorDecode(""),
			new ClassDescriptor(xorDecode(""),
					xorDecode(""),
					xorDecode(""),
					xorDecode("")));

	    descriptorsByClass.put(xorDecode(""),
			new ClassDescriptor(xorDecode(""),
					xorDecode(""),
					xorDecode(""),
					new String[] { xorDecode(""), xorDecode(""), xorDecode("") }));

	    descriptorsByClass.put(xorDecode(""),
			new ClassDescriptor(xorDecode(""),
					xorDecode(""),
					new String[] { xorDecode(""), xorDecode(""), },
					xorDecode("")));

	    descriptorsByClass.put(xorDecode(""),
			new ClassDescriptor(xorDecode(""),
					xorDecode(""),
					xorDecode(""),
					xorDecode("")));

	    descriptorsByClass.put(xorDecode(""),
			new ClassDescriptor(xorDecode(""),
					xorDecode(""),
					new String[] { xorDecode(""), xorDecode("") },
					xorDecode("")));

		descriptorsByClass.put(xorDecode(""),
			new ClassDescriptor(xorDecode(""),
					xorDecode(""),
					xorDecode(""),
					xorDecode("")));
	}

	public Selector[] selectorsFor(DwgObject object) {
		// The lookup is by exact class name, so a subclass of a registered class needs its own
		// entry.
		ClassDescriptor classDescriptor = (ClassDescriptor) descriptorsByClass
				.get(object.getClass().getName());

		if (classDescriptor != null) {

			List selectors = new ArrayList();

			try {
				// Both checked exceptions from the reflective Selector constructor become
				// IllegalArgumentException, whose message carries the object's class name, the
				// exception's class name and its message.
				selectors.add(new Selector(object));
			} catch (NoSuchMethodException e) {
				throw new IllegalArgumentException(xorDecode("")
						+ object.getClass().getName() + xorDecode("")
						+ e.getClass().getName() + xorDecode("")
						+ e.getMessage());
			} catch (InvocationTargetException e) {
				throw new IllegalArgumentException(xorDecode("")
						+ object.getClass().getName() + xorDecode("")
						+ e.getClass().getName() + xorDecode("")
						+ e.getMessage());
			}
			
			// One additional selector per key name, each paired with the cross-reference field

			for (int i = 0; i < ClassDescriptor.keyNamesOf(classDescriptor).length; i++) {
                selectors.add(new Selector(
						new FieldSpec[] {
								new FieldSpec(
										ClassDescriptor.ownerNameOf(classDescriptor),
										ClassDescriptor.displayNameOf(classDescriptor),
										new String[] { ClassDescriptor.keyNamesOf(classDescriptor)[i] },
										ClassDescriptor.valueNamesOf(classDescriptor)),
								new FieldSpec(xorDecode(""),
										xorDecode(""),
										new String[] {
												xorDecode(""),
												xorDecode(""), xorDecode("") },
										new String[] { xorDecode("") }) },
						SnpTxtCrossR.getSnpObjectIObject()));
            }
			
			// toArray with a zero-length Selector array allocates a new array of the right size
			// and runtime type, so the cast succeeds.
			return (Selector[]) selectors.toArray(new Selector[0]);
		}
		return null;
	}
    
	/**
	 * Since this algorithm is symmetrical, it is enough to call it to encode or decode.
	 * 
	 */
	private static String xorDecode(String s) {
		// Uses the same symmetric XOR as AbstractNodeMapper but with keys 124, 5, 45, 8 and 92 by
		// index modulo 5; for example, index 3 uses key 8.
		char[] chars = s.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			int key = 0;
			switch (i % 5) {
			case 0:
				key = 124;
				break;
			case 1:
				key = 5;
				break;
			case 2:
				key = 45;
				break;
			case 3:
				key = 8;
				break;
			default:
				key = 92;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
