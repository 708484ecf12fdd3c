/*
 * Reads objects from XML, building each one reflectively through a constructor taking a
 * DwgSecurityManager and passing in the manager held by this parser. Every constructor ends with
 * configure, so the class-name mapping and data transformer are installed before any parsing.
 * onElementName logs each element name when verbosity is high enough. The static verbose flag is
 * read by DwgXmlSession, which also reassigns it.
 */
package com.torrorix.dwg.xml;

import com.torrorix.core.SnpsObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.xml.ObjectProcessor;
import com.torrorix.tools.xml.ObjectXmlReader;
import com.torrorix.tools.xml.transform.ChainTransformer;
import com.torrorix.tools.xml.transform.DataTransformer;
import com.torrorix.tools.xml.transform.FirstMatchTransformer;
import com.torrorix.tools.xml.transform.MappingClassNameTransformer;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class DwgXmlObjectParser
    extends ObjectXmlReader
{
    /**
     * Handed to every object createInstance builds; it stays null with the protected constructor,
     * and getObjectLst passes null to the two-argument constructor.
     */
    private DwgSecurityManager securityManager;
    /**
     * Lazily filled cache of the Class used as the single constructor parameter type in
     * createInstance.
     */
    static Class class$com$torrorix$security$DwgSecurityManager;

    protected DwgXmlObjectParser()
    {
        configure();
    }

    public DwgXmlObjectParser(DwgSecurityManager piSecurityManager)
    {
        securityManager = piSecurityManager;
        configure();
    }

    @SuppressWarnings("unchecked")
	public DwgXmlObjectParser(ObjectProcessor piObjectProcessor, DwgSecurityManager piSecurityManager)
    {
    	super(piObjectProcessor);
        securityManager = piSecurityManager;
        configure();
    }

    /**
     * Needs a public constructor with exactly one parameter of the cached type, else
     * NoSuchMethodException; exceptions thrown by that constructor arrive wrapped in
     * InvocationTargetException.
     */
    protected Object createInstance(String piObjectClass)
            throws InvocationTargetException, ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InstantiationException
    {
        Class vObjectClass = Class.forName(piObjectClass);
        // The first call resolves the class through class$ and stores it, and later calls reuse
        // the stored value.
        Class[] vParam = {class$com$torrorix$security$DwgSecurityManager != null
                           ? class$com$torrorix$security$DwgSecurityManager
                           : (class$com$torrorix$security$DwgSecurityManager = class$(decodeString("")))};
        return vObjectClass.getConstructor(vParam).newInstance( new Object[]{this.securityManager});
    }

    protected void onElementName(String piObjectName)
    {
        // Logs only when SnpsObject.VerboseLevel is at least 4, so lower levels skip building the
        // message.
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(new StringBuffer(decodeString("")).append(piObjectName).toString());
        }
    }

    static public void main(String[] args)
            throws IOException
    {
    }

	/**
	 * Installs a class-name mapping with one pair of names, then a FirstMatchTransformer over two
	 * ChainTransformers as the data transformer.
	 */
	private void configure()
	{
		MappingClassNameTransformer vMapping = new MappingClassNameTransformer();
		vMapping.addMapping(decodeString(""),decodeString(""));
		setClassNameTransformer(vMapping);
		
		FirstMatchTransformer vCompoundTransformer = new FirstMatchTransformer(new DataTransformer[] {
				new ChainTransformer(new DataTransformer[] {
					}),
				new ChainTransformer(new DataTransformer[] {
					})
			});

		setDataTransformer(vCompoundTransformer);
	}

	/**
	 * Rethrows ClassNotFoundException as NoClassDefFoundError, an unchecked Error, so callers can
	 * resolve classes inside expressions without a throws clause.
	 */
	static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	/**
	 * Same five-position XOR scheme as the other files but with its own keys, so a string encoded
	 * for another file decodes differently here.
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
				case 0 : vKey = 104; break;
				case 1 : vKey = 25; break;
				case 2 : vKey = 55; break;
				case 3 : vKey = 3; break;
				default : vKey = 79; break;
			}
			vStringChars[i] = (char) (vCar ^ vKey);
		}
		return new String(vStringChars);
	}

	public static boolean verbose = false;
}
