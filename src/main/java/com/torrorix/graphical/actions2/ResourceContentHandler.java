/*
 * Builds a FormModel from a SAX parse of a saved model. startDocument creates the model, and the
 * root element's attribute sets its modified flag. Child elements resolve the type definition by
 * name, the selected object class through the ModelLoader context, and each item binding by key.
 * Item values come from attributes via readValue, or from element text that endElement converts by
 * the binding's value type. ParamValue.bypassFlag decides whether a matched element returns early
 * or goes on to the later checks.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.sql.DbInt;

import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class ResourceContentHandler extends DefaultHandler
{
    /**
     * Supplies the context used to find type definitions and catalog entries.
     */
    final ModelLoader reader;

    private FormModel document;

    private OptionSet currentType;

    private ClassInfo currentObject;

    private ParamBinding currentNode;

    /**
     * Non-null only between the start and end of a value element that had no value attributes;
     * characters() appends to it only then.
     */
    private StringBuffer textBuffer;
    /**
     * Only ever compared with zero, so it marks whether the root element has been seen; endElement
     * never decrements it.
     */
    private int depth;

	ResourceContentHandler(ModelLoader reader)
    {
        this.reader = reader;
        depth = 0;
    }

    public FormModel getDocument()
    {
        return document;
    }

    public void startDocument() throws SAXException
    {
        document = new FormModel();
    }

    public void characters(char[] ch, int start, int length) throws SAXException
    {
        if (textBuffer != null)
        {
            textBuffer.append(ch, start, length);
        }
    }

    /**
     * These class caches are static, so they are loaded once and shared by every handler instance.
     */
    static Class stringClass = null;

    static Class dateClass = null;

    // value types of this kind are left without a value
    static Class ignoredValueClass = null;

    static Class dbIntClass = null;

    public void startElement(  java.lang.String uri,
                               java.lang.String localName,
                               java.lang.String qName,
                               Attributes attributes )
        throws org.xml.sax.SAXException
    {
        boolean flag = ParamValue.bypassFlag;
        if (depth == 0)
        {
            // The first element must carry the expected root name, otherwise parsing stops with a
            // SAXException.
            if (!decodeText("").equals(qName))
                throw new SAXException(decodeText(""));
            // new Boolean(String) is true only for "true" in any case; a missing attribute gives
            // false.
            document.setModified(
                ( new Boolean(attributes.getValue(decodeText(""))) ).booleanValue() );
        }
        if (decodeText("").equals(qName))
        {
            // The type is resolved now but is only stored into the document when its element ends.
            currentType = ModelLoader.getContext(reader).findNodeByName(attributes.getValue(decodeText("")));
            // With bypassFlag false a matched element counts toward depth and returns at once;
            // with it true, control falls through to the later name checks.
            if (!flag)
            {
                depth += 1;
                return;
            }
        }
        if (decodeText("").equals(qName))
        {
            String value = attributes.getValue(decodeText(""));
            // A missing value or the sentinel value leaves the selection empty.
            if (value == null || decodeText("").equals(value))
            {
                currentObject = null;
                if (!flag)
                {
                    depth += 1;
                    return;
                }
            }
            try
            {
                // The class name is loaded with Class.forName and mapped to catalog metadata; an
                // unknown class aborts the parse.
                currentObject = ModelLoader.getContext(reader).lookupCatalog( Class.forName(value) );
            }
            catch (ClassNotFoundException e)
            {
                throw new SAXException(e);
            }
        }
        else
        {
            if (decodeText("").equals(qName))
            {
                // An item must name a binding that already exists in the document, which is why a
                // missing binding is an error, not something created here.
                currentNode = document.getItem(attributes.getValue(decodeText("")));
                if (currentNode == null)
                {
                    throw new SAXException(decodeText(""));
                }
                currentNode.setEnabled(
                    ( new Boolean(attributes.getValue(decodeText(""))) ).booleanValue() );

                if (!flag)
                {
                    depth += 1;
                    return;
                }
            }
            if (decodeText("").equals(qName))
            {
                // Attribute-encoded values are set right away; otherwise text is collected and
                // converted in endElement.
                if (hasAnyAttribute(attributes))
                {
                    try
                    {
                        currentNode.setValue(readValue(attributes));
                    }
                    catch( IllegalArgumentException e )
                    {
                        throw new SAXException( e );
                    }
                }
                else
                {
                    textBuffer = new StringBuffer();
                }
            }
        }
        // Every element that is not returned from early counts once here.
        depth += 1;
    }

    public void endElement(  java.lang.String uri,
                              java.lang.String localName,
                              java.lang.String qName )
        throws org.xml.sax.SAXException
    {
        boolean flag = ParamValue.bypassFlag;
        if (decodeText("").equals(qName))
        {
            // At the end of the root element a definition must have been set, or the whole file is
            // rejected.
            if (document.getDefinition() == null)
            {
                throw new SAXException(decodeText(""));
            }
        }
        if (decodeText("").equals(qName))
        {
            document.setDefinition(currentType);

            if (!flag)
            {
                return;
            }
        }
        if (decodeText("").equals(qName))
        {
            document.setSelection(currentObject);

            if (!flag)
            {
                return;
            }
        }
        // Text values are converted only if startElement opened a buffer, that is, when the value
        // element had no value attributes.
        if (decodeText("").equals(qName))
        {
            if (textBuffer != null)
            {
                ParamValue cachedValue = null;
                // Two reserved binding keys always keep their text as a StringValue, whatever
                // their value type.
                if (currentNode.getKey().equals(decodeText("")) ||
                	    currentNode.getKey().equals(decodeText("")))
                {
                    cachedValue = new StringValue(textBuffer.toString());
                }
                else
                {
                    // The value type is tested in a fixed order: string, then date, then the
                    // ignored class, then DbInt. For example, text "1000" on a Date-typed binding
                    // becomes new Date(1000), one second after the epoch. A type matching none of
                    // these leaves cachedValue null.
                    Class type = currentNode.getValueType();
                    if (stringClass == null)
                    {
                        try
                        {
                            stringClass = Class.forName(decodeText(""));
                        }
                        catch (ClassNotFoundException e)
                        {
                            throw new NoClassDefFoundError(e.getMessage());
                        }

                    }
                    if (type.isAssignableFrom(stringClass))
                    {
                        cachedValue =
                            new ObjectValue(textBuffer.toString());
                    }
                    else
                    {
                        Class arg = currentNode.getValueType();
                        if (ResourceContentHandler.dateClass == null)
                        {
                            try
                            {
                                ResourceContentHandler.dateClass = Class.forName(decodeText(""));
                            }
                            catch (ClassNotFoundException e)
                            {
                                throw new NoClassDefFoundError(e.getMessage());
                            }

                        }
                        if (arg.isAssignableFrom(ResourceContentHandler.dateClass))
                        {
                            // A non-numeric text throws NumberFormatException here, which is not
                            // caught inside endElement.
                            long time = Long.parseLong(textBuffer.toString());
                            cachedValue = new ObjectValue(new Date(time));
                        }
                        else
                        {
                            Class clazz = currentNode.getValueType();
                            if (ignoredValueClass == null)
                            {
                                try
                                {
                                    ignoredValueClass = Class.forName(decodeText(""));
                                }
                                catch (ClassNotFoundException e)
                                {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }

                            }
                            if (!clazz.isAssignableFrom(ignoredValueClass))
                            {
                                Class arg1 = currentNode.getValueType();
                                if (dbIntClass == null)
                                {
                                    try
                                    {
                                        dbIntClass = Class.forName(decodeText(""));
                                    }
                                    catch (ClassNotFoundException e)
                                    {
                                        throw new NoClassDefFoundError(e.getMessage());
                                    }

                                }
                                if (arg1.isAssignableFrom(dbIntClass))
                                {
                                    DbInt dbInt = new DbInt( Long.parseLong(textBuffer.toString()) );
                                    cachedValue = new ObjectValue(dbInt);
                                }
                            }
                        }
                    }
                }
                // The binding receives null when no conversion applied, and the buffer is cleared
                // so characters() stops collecting.
                currentNode.setValue(cachedValue);
                textBuffer = null;
            }
        }
    }

    /**
     * True when any of the five value attributes is present, which routes the element to
     * readValue.
     */
    private boolean hasAnyAttribute(Attributes attributes)
    {
        return      attributes.getValue(decodeText("")) != null ||
                    attributes.getValue(decodeText("")) != null ||
                    attributes.getValue(decodeText("")) != null ||
                    attributes.getValue(decodeText("")) != null ||
                    attributes.getValue(decodeText("")) != null;
    }

    /**
     * Tries the attributes in order, date, timestamp, range, relative offset, and the first
     * present one wins. A range needs both ends; a missing end makes Long.parseLong(null) throw
     * NumberFormatException. For example, an offset of "-7" yields RelativeDateValue(-7). If none
     * is found it throws IllegalArgumentException.
     */
    private ParamValue readValue(Attributes a)
    {
		String val = a.getValue(decodeText(""));
		if (val != null)
		{
        	return new DateOnlyValue(new Date(Long.parseLong(val)));
		}
		val = a.getValue(decodeText(""));
        if (val != null)
		{
		    return new TimestampValue(new Date(Long.parseLong(val)));
		}
		val = a.getValue(decodeText(""));
		if (val != null)
		{
		    long from = Long.parseLong(val);
		    val = a.getValue(decodeText(""));
		    long to = Long.parseLong(val);
		    return new DateRangeValue(new Date(from), new Date(to));
		}
		val = a.getValue(decodeText(""));
		if (val != null)
		{
			int offset = Integer.parseInt(val);
			return new RelativeDateValue(offset);
		}
        throw new IllegalArgumentException(decodeText(""));
    }
    private static String decodeText(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		for (int len = chars.length; i < len; i++) {
			int key = 0;
			switch(i % 5) {
			case 0:
				key = 59;
				break;
			case 1:
				key = 35;
				break;
			case 2:
				key = 104;
				break;
			case 3:
				key = 112;
				break;
			default:
				key = 15;
			}
			chars[i] = (char) (chars[i] ^ key);
		}		
		return new String(chars);
	}    
}
