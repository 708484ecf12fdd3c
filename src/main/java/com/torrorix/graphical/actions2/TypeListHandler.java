/*
 * Collects option sets for one target name from a type-list XML via SAX. A group element switches
 * skipping on or off by comparing its name with the target. Item elements inside a matching group
 * create an OptionSet and entry elements fill it with ClassInfo pairs resolved through the
 * registry. Each finished item is added to the result list.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.framework.metadata.ClassInfoRegistry;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TypeListHandler extends DefaultHandler
{
    private final String targetName;
    private final ClassInfoRegistry resolver;
    private List items;
    /**
     * Starts false, so items before any group element are kept; it is not reset when a group ends
     * and lasts until the next group element.
     */
    private boolean skipping;
    private OptionSet currentItem;



    public TypeListHandler(String targetName, ClassInfoRegistry resolver)
    {
        this.targetName = targetName;
        this.resolver = resolver;
    }


    public void endElement(  java.lang.String uri,
                              java.lang.String localName,
                              java.lang.String qName )
        throws org.xml.sax.SAXException
    {
        if ( decodeText("").equals(qName) )
        {
            if (!skipping)
            {
                items.add(currentItem);
            }
            currentItem = null;
        }
    }

    public void startElement(  java.lang.String uri,
                               java.lang.String localName,
                               java.lang.String qName,
                               Attributes attributes )
        throws org.xml.sax.SAXException
    {
        if ( decodeText("").equals(qName) )
        {
            // equalsIgnoreCase with a null attribute is false, so a group without a name is
            // skipped.
            skipping = !targetName.equalsIgnoreCase( attributes.getValue(decodeText("")) );
        }
        if (skipping) return;

        if ( decodeText("").equals(qName) )
        {
            currentItem = new OptionSet( attributes.getValue(decodeText("")) );
            currentItem.setSelected( ( new Boolean(attributes.getValue(decodeText(""))) ).booleanValue() );
            // Without bypassFlag an item element stops here; with it, the entry check below also
            // runs for the same element.
            if (!ParamValue.bypassFlag)
                return;
        }

        if (decodeText("").equals(qName))
        {
            String target = attributes.getValue(decodeText(""));
            try
            {
                Class type = Class.forName(target);
                Class valueType = null;
                // The value type is optional; an empty or missing attribute puts a null value type
                // into the item.
                if (SnpsStringTools.hasText(attributes.getValue(decodeText(""))))
                {
                    valueType = Class.forName( attributes.getValue(decodeText("")) );
                }
                currentItem.put(
                    resolver.findClassInfo(type),
                    valueType != null ? resolver.findClassInfo(valueType) : null );
            }
            catch (ClassNotFoundException e)
            {
                // An unknown class name aborts the whole parse with a SAXException.
                throw new SAXException(e);
            }
        }
    }

    public void endDocument()
        throws org.xml.sax.SAXException
    {
        currentItem = null;
    }

    public void startDocument()
        throws org.xml.sax.SAXException
    {
        // The list is created only when parsing starts, so getResult returns null before any
        // parse.
        items = new ArrayList();
    }

    public List getResult()
    {
        return items;
    }
    private static String decodeText(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		for (int len = chars.length; i < len; i++) {
			int key = 0;
			switch(i % 5) {
			case 0:
				key = 26;
				break;
			case 1:
				key = 68;
				break;
			case 2:
				key = 90;
				break;
			case 3:
				key = 44;
				break;
			default:
				key = 32;
			}
			chars[i] = (char) (chars[i] ^ key);
		}		
		return new String(chars);
	}
}
