/*
 * Maps a data value to a typed database null when the element has no object name: a DbInt or a
 * DbFloat holding null, chosen by which of two decoded class names piClassName equals. The data
 * value itself is never read, and the class name is passed through unchanged into the result. Any
 * other case returns null.
 */
package com.torrorix.dwg.xml;

import com.torrorix.sql.DbFloat;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.xml.transform.DataTransformer;
import com.torrorix.tools.xml.transform.TransformException;
import com.torrorix.tools.xml.transform.TransformResult;

import java.math.BigDecimal;

public class DwgXmlDataTransformerNullDbObj implements DataTransformer
{
	public TransformResult transformData(String piDataValue, 
					String piClassName, 
					String piObjectName) 
		throws TransformException
	{
		if (piObjectName == null)
		{
			// piClassName must be non-null here, or equals throws NullPointerException; the first
			// matching branch wins.
			if (piClassName.equals(decodeString("")))
			{
				return new TransformResult(new DbInt(null), piClassName);
			}
			else if (piClassName.equals(decodeString("")))
			{
				return new TransformResult(new DbFloat((BigDecimal) null), piClassName);
			}
		}
		return null;
	}

	/**
	 * XORs each character with a key that cycles every five positions, so index 7 uses 7 % 5 = 2
	 * and key 20; running it twice restores the input.
	 */
	private static String decodeString(String piStringToDecode)
	{
		char[] vStringChars = piStringToDecode.toCharArray();
		int vLenStringChars = vStringChars.length;
		for (int i = 0; i < vLenStringChars; i++)
		{
			char vCar = vStringChars[i];
			int vIdxKey = i % 5;
			int vKey = 0;
			switch (vIdxKey)
			{
				case 0 : vKey = 103; break;
				case 1 : vKey = 77; break;
				case 2 : vKey = 20; break;
				case 3 : vKey = 28; break;
				default : vKey = 114; break;
			}
			vStringChars[i] = (char) (vCar ^ vKey);
		}
		return new String(vStringChars);
	}
}
