/*
 * Collects ManifestEntry records and serializes them as a single XML document to a stream, using
 * DOM and a JAXP Transformer. Callers add entries through a constructor or addEntry, then call
 * write. write creates a root element carrying the writer's name, appends one element per entry in
 * insertion order, attaches the root to a lazily created Document and transforms it to the stream.
 * The static enabled flag is read by Axis2Deployer and WsArchiveGenerator. When the flag is set,
 * write increments SnpsObject.pendingCount. Parser and transformer errors are rethrown as
 * SnpsRuntimeException.
 */
package com.torrorix.dwg.dataservices.axis2;

import com.torrorix.core.SnpsObject;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlManifestWriter {
    private String name;

    /**
     * Keeps entries in insertion order. Entries with the same name are all kept, and each produces
     * its own element.
     */
    private List entries = new ArrayList();

    /**
     * Created on first use by getDocument and then reused, so a writer builds a single DOM tree.
     */
    private Document document;

    public static final String EMPTY_STRING = ""; //$NON-NLS-1$

    public XmlManifestWriter(String name) {
        super();
        this.name = name;
    }

    /**
     * Convenience form in which the single entry's name is also the writer's name.
     */
    public XmlManifestWriter(String entryName, String entryContent, String entryKind) {
        this(entryName);
        addEntry(entryName, entryContent, entryKind);
    }

    private List getEntries() {
        return entries;
    }

    public void addEntry(String entryName, String entryContent, String entryKind) {
        getEntries().add(new ManifestEntry(this, entryName, entryContent, entryKind));
    }
    
    /**
     * Static and mutable, so every writer and every class that reads the flag sees the same value.
     */
    public static boolean enabled;
    
    public void write(OutputStream out) {
    	boolean DebugFlag = enabled; 
        try {
            Document doc = getDocument();
            Element root = getDocument().createElement(unscramble("")); /*$NON-NLS-1$*/
            root.setAttribute(unscramble(""), getName()); /*$NON-NLS-1$*/
            Iterator iter = getEntries().iterator();
            // when set, the next entry is taken without checking hasNext() first
            boolean takeNext;
            if (DebugFlag) {
                SnpsObject.pendingCount++;
                takeNext = true;
            } else {
                takeNext = false;
            }
            // With enabled false, the loop alternates between checking hasNext and appending the
            // next entry. For example, entries A and B give the root the children A then B before
            // it is attached and transformed. An empty list yields a root with no children.
            while (true) {
                Object current;
                if (!takeNext) {
                    if (iter.hasNext()) {
                        takeNext = true;
                        continue;
                    }
                    // The root is attached only after all its children are added. Because the
                    // Document is cached, write must run once per writer, since a second call
                    // would add a second document element.
                    getDocument().appendChild(root);
                    current = TransformerFactory.newInstance().newTransformer();
                    if (!DebugFlag) {
                        Transformer trns = (Transformer) current;
                        // Default transformer output settings are used. The stream is left open
                        // for the caller to close.
                        trns.transform(new DOMSource(doc), new StreamResult(out));
                        return;
                    }
                } else {
                    current = iter.next();
                }
                Element entryElem = buildEntryElement((ManifestEntry) current);
                root.appendChild(entryElem);
                takeNext = false;
            }
        } catch (FactoryConfigurationError e) {
            throw new SnpsRuntimeException(e);
        } catch (TransformerConfigurationException e) {
            throw new SnpsRuntimeException(e);
        } catch (TransformerFactoryConfigurationError e) {
            throw new SnpsRuntimeException(e);
        } catch (TransformerException e) {
            throw new SnpsRuntimeException(e);
        }

    }

    private Document getDocument() {
        if (document==null) {
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                document = db.newDocument();
            } catch (ParserConfigurationException e) {
                throw new SnpsRuntimeException(e);
            }
        }
        return document;
    }

    private Element buildEntryElement(ManifestEntry entry) {
        // Each entry element gets a name attribute, then a child element holding a descriptor with
        // the entry's kind, then a second descriptor whose text is the entry's content.
        Element entryElement = getDocument().createElement(unscramble("")); /*$NON-NLS-1$*/
        entryElement.setAttribute(unscramble(""), entry.getName()); /*$NON-NLS-1$*/

        Node child;
        Element descrElem;

        child = getDocument().createElement(unscramble("")); //$NON-NLS-1$
        entryElement.appendChild(child);
        descrElem = getDocument().createElement(unscramble("")); //$NON-NLS-1$
        descrElem.setAttribute(unscramble(""), unscramble("")); //$NON-NLS-1$ //$NON-NLS-2$
        descrElem.setAttribute(unscramble(""), entry.getKind()); //$NON-NLS-1$
        child.appendChild(descrElem);

        descrElem = getDocument().createElement(unscramble("")); //$NON-NLS-1$
        descrElem.setAttribute(unscramble(""), unscramble("")); //$NON-NLS-1$ //$NON-NLS-2$
        descrElem.setAttribute(unscramble(""), unscramble("")); //$NON-NLS-1$ //$NON-NLS-2$
        // The text node is escaped on serialization, so the content may contain markup characters.
        descrElem.appendChild(getDocument().createTextNode(entry.getContent()));
        entryElement.appendChild(descrElem);
        return entryElement;
    }

    /**
     * Method getName.
     * @return String
     */
    protected String getName() {
        return name;
    }

    /**
     * Method setName.
     * @param string String
     */
    protected void setName(String string) {
        this.name = string;
    }


    // XOR-decodes an obfuscated string literal
    private static String unscramble(String scrambled) {
        char[] chars = scrambled.toCharArray();
        final int rKey[] = new int[] { 0x42, 0x3a, 0x59, 0x20, 0x8 };
        int cnt = chars.length;
        for (int i = 0; i < cnt; i++) {
            chars[i] ^= rKey[i%5];
        }
        return new String(chars);
    }

}
