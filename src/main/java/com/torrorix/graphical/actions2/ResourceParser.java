/*
 * Reads the bundled type list for one target name. It locates a classpath resource relative to a
 * lazily loaded anchor class, runs a fresh SAX parser over it with a TypeListHandler filtering by
 * the target name, and returns the handler's list of option sets.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.framework.metadata.ClassInfoRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class ResourceParser
{
    private static final String rootPath = "";
    static Class anchorClass = null;
    
    public static List parseResources( String targetName, ClassInfoRegistry resolver )
        throws ParserConfigurationException, SAXException, IOException
    {
		SAXParserFactory spf = SAXParserFactory.newInstance();
        SAXParser saxParser = spf.newSAXParser();
		
		// The anchor class is loaded by name on first use and kept in a static field, so later
		// calls skip the lookup.
		Class loader = anchorClass;
		if (loader == null)
		{
			try {
				loader = Class.forName(decodeText(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			anchorClass = loader;
		}
        // Class.getResourceAsStream resolves the name relative to the anchor class's package
        // unless it begins with a slash.
        InputStream is = loader.getResourceAsStream(decodeText(""));
        // The handler keeps only the groups whose name matches targetName ignoring case; resolver
        // turns the class names it reads into ClassInfo metadata.
        TypeListHandler handler = new TypeListHandler( targetName, resolver );
		saxParser.parse(is, handler);
        return handler.getResult();
    }
    private static String decodeText(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		for (int len = chars.length; i < len; i++) {
			int key = 0;
			switch(i % 5) {
			case 0:
				key = 89;
				break;
			case 1:
				key = 75;
				break;
			case 2:
				key = 48;
				break;
			case 3:
				key = 100;
				break;
			default:
				key = 33;
			}
			chars[i] = (char) (chars[i] ^ key);
		}		
		return new String(chars);
	}
}
