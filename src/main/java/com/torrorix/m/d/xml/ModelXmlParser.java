/*
 * Builds an EntityTree from a model XML stream, one SAX callback at a time. loadFile opens a file
 * and hands it to parse2. parse2 turns off external entities, binds a new handler to a fresh tree
 * and returns that tree once parsing ends. startElement opens a pending table, index or reference
 * in the three current fields, and endElement commits it to its owner and clears the field. Names
 * gathered into selectedNames only count for tables that close after them, and a reference can
 * only name objects already added to the tree.
 */
package com.torrorix.m.d.xml;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.NameException;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.res.SnpResRDB;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses an XML model file into an EntityTree.
 */
public class ModelXmlParser extends DefaultHandler
{

    /** used to store elements in model being parsed */
    private EntityTree model;    

    /**
     * Table being built between its start and end tags; columns, indexes and constraints attach to
     * it.
     */
    private ObjectModel currentTable;
    /**
     * Open reference whose column list grows with each nested column element until its end tag
     * commits it.
     */
    private Table currentReference;
    /**
     * Open index, filled and committed the same way as currentReference.
     */
    private UniqueKey currentIndex;

    /**
     * Names taken from a tokenized attribute; endElement checks each closing table against this
     * set.
     */
    private Set selectedNames = new HashSet();


    private ModelXmlParser(EntityTree vModel)
    {
        super();
        model = vModel;
    }
    
    
    /**
     * Parses the model XML file at the given path.
     */
    public static EntityTree loadFile(String pFileName) throws SAXException,
            IOException, ParserConfigurationException
    {
        // The stream is closed in the finally block even when parsing throws, so the file handle
        // is not left open.
        InputStream lIn = new FileInputStream(pFileName);
        try
        {
            return parse2(lIn);
        }
        finally
        {
            lIn.close();
        }
    }

    
    public static EntityTree parse2(InputStream pIn) throws SAXException,
            IOException, ParserConfigurationException
    {

        SAXParserFactory lParserFactory = SAXParserFactory.newInstance();
        // External entities are not resolved while reading the model file
        lParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        lParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // A new tree per call, so separate parses never share state; the handler fills it through
        // callbacks.
        EntityTree model = new EntityTree();

        // parse runs to completion before returning; any SAXException propagates and the partly
        // filled tree is dropped.
        lParserFactory.newSAXParser().parse(new InputSource(pIn),
                new ModelXmlParser(model));

        return model;
    }

    
    public void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        super.endElement(uri, localName, qName);

        if (qName.equals(decodeString("")))
        {
            try
            {
                // The boolean passed along records whether the table's name appeared in
                // selectedNames when the table closed.
                model.addEntry(currentTable, selectedNames.contains(currentTable.getName()));
            }
            catch (NameException ex)
            {
                // NameException is rewrapped so it leaves the parser as a SAXException, keeping
                // the original as cause and appending its text to a resource message.
                throw new SAXException(
                        SnpResRDB.getString(decodeString("")) + ex.getText(), ex);
            }
            // Cleared so the next table starts fresh.
            currentTable = null;
        }
        else if (qName.equals(decodeString("")))
        {
            // The reference registers itself on the object its getDefinition returns, with all
            // columns appended by nested elements.
            currentReference.getDefinition().addEntry(currentReference);
            currentReference = null;
        }
        else if (qName.equals(decodeString("")))
        {
            // An index joins its table only at its end tag, after its column list is complete.
            currentTable.addEntry(currentIndex);
            currentIndex = null;
        }
    }

    
    
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException
    {
        super.startElement(uri, localName, qName, attributes);
        if (qName.equals(decodeString("")))
        {
            if (attributes.getValue(decodeString("")) != null)
            {
                // With returnDelims false the delimiters are skipped, and duplicate names collapse
                // in the Set.
                StringTokenizer st = new StringTokenizer(attributes.getValue(decodeString("")), decodeString(""), false);
                while (st.hasMoreTokens())
                    selectedNames.add(st.nextToken());
            }
        }
        else if (qName.equals(decodeString("")))
        {
            // The table is only built here; it enters the tree in endElement.
            currentTable = new ObjectModel(attributes
                    .getValue(decodeString("")));
            currentTable.setTitle(attributes.getValue(decodeString("")));
        }
        else if (qName.equals(decodeString("")))
        {
            // Whether this attribute is present decides between a full column definition and a
            // reference to an existing column.
            if (attributes.getValue(decodeString("")) != null)
            {
                Column2 column = new Column2(attributes
                        .getValue(decodeString("")));
                // Precision is required, since a missing or non-numeric value makes
                // Integer.valueOf throw NumberFormatException, which is not a SAXException.
                column.setPrecision(Integer.valueOf(
                        attributes.getValue(decodeString(""))).intValue());
                String vLen = attributes.getValue(decodeString(""));
                // A missing length becomes -1, so no length attribute gives -1 and a length of
                // "20" gives 20; scale below follows the same rule.
                column.setLength(vLen == null ? -1 : Integer.valueOf(vLen)
                        .intValue());
                String vScale = attributes.getValue(decodeString(""));
                column.setScale(vScale == null ? -1
                        : Integer.valueOf(vScale).intValue());
                column.setCaption(attributes.getValue(decodeString("")));
                                                              
                currentTable.addPage(column);
            }
            else
            {
                // A column without its own definition is appended to the open reference or index
                Element2 parent = null;
                // If both a reference and an index are open, the reference takes the column.
                if (currentReference != null)
                    parent = currentReference;
                else if (currentIndex != null)
                    parent = currentIndex;

                // The array grows by one per column: with 2 existing columns a 3-slot array is
                // made, the two are copied and the new one goes to index 2.
                Column2[] columns = new Column2[parent
                        .getColumns().length + 1];
                System.arraycopy(parent.getColumns(), 0, columns,
                        0, parent.getColumns().length);
                // The column is looked up by name on the parent's definition, so it must already
                // have been defined there.
                columns[columns.length - 1] = parent.getDefinition()
                        .getPage(attributes.getValue(decodeString("")));
                                                                   
                parent.setColumns(columns);
            }
        }
        else if (qName.equals(decodeString("")))
        {
            // Starts with no columns; nested column elements append to it until its end tag.
            currentIndex = new UniqueKey(attributes.getValue(decodeString("")), currentTable,
                    new Column2[0]);
            currentIndex
                    .setDescription(attributes.getValue(decodeString("")));
        }
        else if (qName.equals(decodeString("")))
        {
            // A constraint needs no end-tag step: its column is looked up on the current table and
            // it is added at once.
            Element2 key = new Constraint(attributes
                    .getValue(decodeString("")), currentTable,
                    currentTable.getPage(attributes.getValue(decodeString(""))));
            key.setDescription(attributes.getValue(decodeString("")));
            currentTable.addEntry(key);
        }
        else if (qName.equals(decodeString("")))
        {
            // Both getEntry results are dereferenced at once, so the objects they name must have
            // closed earlier in the document.
            currentReference = new Table(attributes
                    .getValue(decodeString("")), model.getEntry(attributes
                    .getValue(decodeString(""))),
                    new Column2[0], model.getEntry(
                    attributes.getValue(decodeString(""))).getRootEntry());
            currentReference.setDescription(attributes.getValue(decodeString("")));
        }
        else
        {
            // Any element name not matched above aborts the parse, with the offending name
            // appended to the message.
            throw new SAXException(SnpResRDB
                    .getString(decodeString("")) + qName);
        }
    }

    /**
     * XOR-decodes an obfuscated string literal with a five-value repeating key.
     */
    private static String decodeString(String pStr)
    {
        // Each char is XORed with a key picked by its position modulo 5; for example position 7
        // gives 7 % 5 = 2, key 'o'.
        char[] chars = pStr.toCharArray();

        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            char c = chars[i];
            int key;
            switch (i % 5)
            {
                case 0 :
                    key = '#';
                    break;
                case 1 :
                    key = '0';
                    break;
                case 2 :
                    key = 'o';
                    break;
                case 3 :
                    key = ',';
                    break;
                default :
                    key = '(';
                    break;
            }
            // XOR of two char values stays within char range, and applying the same key twice
            // restores the input.
            c = (char) (c ^ key);

            chars[i] = c;
        }

        return new String(chars);
    }
    
    
}
