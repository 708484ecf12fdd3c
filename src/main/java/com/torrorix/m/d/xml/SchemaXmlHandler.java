/*
 * Turns SAX events into a model stored on an XmlDocumentLoader. It builds objects through the
 * loader's factory, passes each one with its attributes to the loader's handler, and reads and
 * writes the result through static accessors. The root element must come first, because it assigns
 * the result that every later branch reads. Tables are pending in currentTable until their end tag
 * commits them. Columns, statements and constraints attach to the open table at once, and
 * references are checked against tables already committed.
 */
package com.torrorix.m.d.xml;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.Group;
import com.torrorix.metamodel.tree.NameException;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class SchemaXmlHandler extends DefaultHandler
{

    private ObjectModel currentTable;

    /**
     * Table names from a tokenized root attribute; each table that closes is checked against this
     * set.
     */
    private Set selectedNames;

    /**
     * Owner of the factory, the visiting handler and the result; every branch reaches these
     * through its static accessors.
     */
    final XmlDocumentLoader loader;

    SchemaXmlHandler(XmlDocumentLoader documentLoader)
    {
        loader = documentLoader;
        selectedNames = new HashSet();
    }

    public void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        super.endElement(uri, localName, qName);
        if (qName.equals(decodeString("")))
        {
            try
            {
                // Commits the finished table to the loader's result, flagged by whether its name
                // was selected.
                XmlDocumentLoader.resultOf(loader).addEntry(currentTable,
                        selectedNames.contains(currentTable.getName()));
            }
            catch (NameException ex)
            {
                throw new SAXException(SnpResRDB.getString(decodeString("")) + ex.getText(), ex);
            }
            // Cleared so the next table starts fresh.
            currentTable = null;
        }
    }

    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException
    {
        super.startElement(uri, localName, qName, attributes);
        // The name attribute is read once for every element and may be null.
        String vName = attributes.getValue(decodeString(""));

        if (qName.equals(decodeString("")))
        {
            // A missing name yields an unnamed context and a present one a named context; either
            // becomes the loader's result.
            XmlDocumentLoader.assignResult(loader, vName == null ? XmlDocumentLoader
                    .factoryOf(loader).createContext() : XmlDocumentLoader
                    .factoryOf(loader).createNamedContext(vName));
            // The handler sees the new result with all root attributes before any table is parsed.
            XmlDocumentLoader.handlerOf(loader).visitTree(loader.getResult(), attributes);

            if (attributes.getValue(decodeString("")) != null)
            {
                StringTokenizer st = new StringTokenizer(attributes
                        .getValue(decodeString("")), decodeString(""), false);
                while (st.hasMoreTokens())
                    selectedNames.add(st.nextToken());
            }
        }
        else if (qName.equals(decodeString("")))
        {
            // The table stays pending in currentTable until endElement commits it.
            currentTable = XmlDocumentLoader.factoryOf(
                    loader).createBundle(vName);
            XmlDocumentLoader.handlerOf(loader).visitNode(currentTable, attributes);
        }
        else if (qName.equals(decodeString("")))
        {
            Column2 column = XmlDocumentLoader.factoryOf(
                    loader).createColumn(vName);
            XmlDocumentLoader.handlerOf(loader).visitColumn(column, attributes);
            currentTable.addPage(column);
        }
        else if (qName.equals(decodeString(""))
                || qName.equals(decodeString("")))
        {
            // The two matched element names share this branch and differ only in the 0 or 1 kind
            // passed to the factory.
            String result[] = XmlDocumentLoader
                    .valuesOf(loader, attributes);
            Group key = XmlDocumentLoader.factoryOf(loader).createNamedStatement(
                    qName.equals(decodeString("")) ? 0 : 1, vName, currentTable,
                    result);
            XmlDocumentLoader.handlerOf(loader).visitTable(key, attributes);
            currentTable.addEntry(key);
        }
        else if (qName.equals(decodeString("")))
        {
            // The constraint's column is resolved by name on the open table, so that column must
            // have appeared earlier.
            Constraint key = new Constraint(vName, currentTable, currentTable
                    .getPage(attributes.getValue(decodeString(""))));
            XmlDocumentLoader.handlerOf(loader).visitRoot(key, attributes);
            currentTable.addEntry(key);
        }
        else if (qName.equals(decodeString("")))
        {
            // Each of the three checks below throws a SAXException formatted with the reference's
            // name instead of passing on null.
            ObjectModel referencedObject = XmlDocumentLoader.resultOf(loader)
                    .getEntry(attributes.getValue(decodeString("")));
            if (referencedObject == null)
                throw new SAXException((new SnpsPrintfFormat(SnpResRDB
                        .getString(decodeString(""))))
                        .sprintf(vName));
            ObjectModel reInObject = XmlDocumentLoader.resultOf(loader)
                    .getEntry(attributes.getValue(decodeString("")));
            if (reInObject == null)
                throw new SAXException((new SnpsPrintfFormat(SnpResRDB
                        .getString(decodeString(""))))
                        .sprintf(vName));
            // The target table must already carry a root entry, which the reference is built
            // against.
            UniqueKey uniqueKey = reInObject.getRootEntry();
            if (uniqueKey == null)
                throw new SAXException((new SnpsPrintfFormat(SnpResRDB
                        .getString(decodeString(""))))
                        .sprintf(vName));

            Table table = XmlDocumentLoader.factoryOf(loader).createNamedResult(
                    vName, referencedObject, XmlDocumentLoader.valuesOf(
                            loader, attributes), uniqueKey);
            XmlDocumentLoader.handlerOf(loader).visitReference(table, attributes);
            // The reference is attached at once to its definition, with no end-tag step.
            table.getDefinition().addEntry(table);
        }
        else
        {
            // Unknown element names stop the parse with a formatted message naming the element.
            throw new SAXException((new SnpsPrintfFormat(SnpResRDB
                    .getString(decodeString("")))).sprintf(qName));
        }
    }

    /**
     * XOR-decodes an obfuscated string literal with a five-value repeating key.
     */
    private static String decodeString(String pStr)
    {
        // Same position-modulo-5 XOR scheme, with its own set of five keys; position 5, for
        // example, maps back to key '\r'.
        char[] chars = pStr.toCharArray();

        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            char c = chars[i];
            int key;
            switch (i % 5)
            {
                case 0 :
                    key = '\r';
                    break;
                case 1 :
                    key = '\177';
                    break;
                case 2 :
                    key = 'I';
                    break;
                case 3 :
                    key = 'o';
                    break;
                default :
                    key = 'J';
                    break;
            }
            c = (char) (c ^ key);

            chars[i] = c;
        }

        return new String(chars);
    }
}
