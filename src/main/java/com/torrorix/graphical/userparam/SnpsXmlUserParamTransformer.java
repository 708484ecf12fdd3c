/*
 * Matches the first two arguments against three fixed pairs of strings. On a match it returns a
 * TransformResult of the third argument with a fixed second value; otherwise it returns null.
 * fromXml puts it first in its transformer chain.
 */
package com.torrorix.graphical.userparam;

import com.torrorix.tools.xml.transform.DataTransformer;
import com.torrorix.tools.xml.transform.TransformException;
import com.torrorix.tools.xml.transform.TransformResult;

class SnpsXmlUserParamTransformer implements DataTransformer {
	public TransformResult transformData(String s, String s1, String s2)
		throws TransformException {
		// s must be non-null; s1 is compared only once s matches, so a null s1 fails only then.
		if(s.equals(decryptString("")) && s1.equals(decryptString("")))
			return new TransformResult(s2, decryptString(""));
		if(s.equals(decryptString("")) && s1.equals(decryptString("")))
			return new TransformResult(s2, decryptString(""));
		if(s.equals(decryptString("")) && s1.equals(decryptString("")))
			return new TransformResult(s2, decryptString(""));
		else
			return null;
	}

	private static String decryptString(String s) {
		char ac[] = s.toCharArray();
		for(int k = 0; k < ac.length; k++) {
			char c = ac[k];
			int j;
			switch(k % 5) {
			case 0: // '\0'
				j = 99;
			    break;

			case 1: // '\001'
				j = 120;
			    break;

			case 2: // '\002'
				j = 25;
			    break;

			case 3: // '\003'
				j = 44;
				break;

			default:
				j = 29;
			break;
			}
			ac[k] = (char)(c ^ j);
		}

		return new String(ac);
	}
}
