/*
 * Static checks on types: whether a class name is one of four fixed names, and whether a
 * ClassInfo's bean class can be assigned to a class loaded lazily by name.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.framework.metadata.ClassInfo;

public class TypeChecks
{
    public static final boolean isKnownName(String className)
    {
        // The comparison is exact and case-sensitive; a null className throws
        // NullPointerException.
        if ( className.equals(decodeText("")) ||
             className.equals(decodeText("")) ||
             className.equals(decodeText("")) ||
             className.equals(decodeText("")) )
        {
            return true;
        }
        return false;
    }

    static Class cachedClass = null;

	public static final boolean isInstanceOfType(ClassInfo t)
    {
		if (cachedClass == null)
            try {
                cachedClass = Class.forName(decodeText(""));
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        // isAssignableFrom makes subclasses and implementers match as well as the class itself.
        return cachedClass.isAssignableFrom(t.getBeanClass());
	}
    private static String decodeText(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		for (int len = chars.length; i < len; i++) {
			int key = 0;
			switch(i % 5) {
			case 0:
				key = 44;
				break;
			case 1:
				key = 2;
				break;
			case 2:
				key = 53;
				break;
			case 3:
				key = 57;
				break;
			default:
				key = 19;
			}
			chars[i] = (char) (chars[i] ^ key);
		}		
		return new String(chars);
	}    
}
