package com.torrorix.graphical.delete;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.framework.util.Assertions;
import com.torrorix.security.DwgSecurityManager;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class uses the security manager to determine a method's short name
 * from its internal Java name.
 * 
 */
public class MethodNameResolver
{
	private DwgSecurityManager securityManager;

	/**
	 * Creates a <code>MethodNameResolver</code> object that uses the security
	 * manager argument.
	 * 
	 * @param securityManager_p -
	 *            the security manager used to resolves names
	 */
	public MethodNameResolver(DwgSecurityManager securityManager_p)
	{
		securityManager = securityManager_p;
	}

	/**
	 * Returns the method short name given its internal Java name. If no such
	 * mapping was found, an <code>IllegalArgumentException</code> is thrown.
	 * @param methodIntJavaName_p -
	 *            method's internal Java name
	 * @param objectClass_p -
	 *            Class object associated to the technical object for which the
	 *            method was invoked
	 * @return String method short name
	 */
	public String findShortName(String methodIntJavaName_p, Class objectClass_p) throws IllegalArgumentException
	{
		Assertions.checkNotEmpty(methodIntJavaName_p);
		Assertions.checkNotNull(objectClass_p);
		try
		{
			Collection splittedMethods = securityManager.getMethodsByObject(objectClass_p.getName(), null);
			Iterator iSplittedMethods = splittedMethods.iterator();
			boolean methodFound = false;
			while (!methodFound && iSplittedMethods.hasNext())
			{
				SnpMethod splittedMethod = (SnpMethod) iSplittedMethods.next();
				String javaName = splittedMethod.getIntJavaName();
				while (javaName.equals(methodIntJavaName_p) && !methodFound)
				{
					methodFound = true;
					String shortName = splittedMethod.getShortName();
					return shortName;
				}
			}
			if (!methodFound)
			{
				// No method found for this class of objects with the specified
				// Java name
				throw new IllegalArgumentException(decode("") + methodIntJavaName_p + decode("") + objectClass_p);
			}
			return null;
		} catch (RuntimeException r)
		{
			throw r;
		} catch (Exception e)
		{
			// Anyway we won't be able to retrieve the method's short name.
			throw new RuntimeException(e);
		}
	}

	/*
	 * Decodes a string literal scrambled with a rolling XOR key.
	 */
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 32;
					break;
				case 1:
					key = 120;
					break;
				case 2:
					key = 23;
					break;
				case 3:
					key = 20;
					break;
				default:
					key = 115;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
