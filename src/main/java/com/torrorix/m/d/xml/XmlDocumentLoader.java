/*
 * Parses an XML document with SAX into an EntityTree, giving each parse a SchemaXmlHandler. That
 * handler reaches this loader's result, factory, handler and split attribute values through the
 * package-level static accessors. The returned tree is whatever the handler stored with
 * assignResult, so both parse methods return null unless the parse set it. The factory is taken
 * from the handler once, at construction, and the single result field is shared by all parses on
 * one loader.
 */
package com.torrorix.m.d.xml;

import com.torrorix.factory.FullFactory;
import com.torrorix.metamodel.tree.EntityTree;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlDocumentLoader {
	private EntityTree result;
	private FullFactory factory;
	private SaxTreeHandler handler;

	public XmlDocumentLoader(SaxTreeHandler handler) {
		super();
		this.handler = handler;
		this.factory = handler.getDefinition();
	}

	public EntityTree parseFile(String filename) throws SAXException, IOException, ParserConfigurationException {
		// The stream is closed in finally even when parsing throws; the result is read only after
		// a successful parse.
		InputStream in = new FileInputStream(filename);
		try {
			parseStream(in);
		}
		finally {
			in.close();
		}

		return getResult();
	}

	public EntityTree parseStream(InputStream in) throws SAXException, IOException, ParserConfigurationException {
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		// external entities are not resolved
		parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// A new parser and SchemaXmlHandler are made on every call, so no parser state carries
		// over between documents.
		parserFactory.newSAXParser().parse(new InputSource(in), new SchemaXmlHandler(this));
		return getResult();
	}

	public EntityTree getResult() {
		return result;
	}

	private void setResult(EntityTree entityTree) {
		this.result = entityTree;
	}

	private String[] readValues(Attributes attributes) {
		return splitValues(attributes, unscramble(""));
	}

	private String[] splitValues(Attributes attributes, String name) {
		List tmp = new ArrayList();
		// Tokens are split without their delimiters. A missing attribute gives null, on which
		// StringTokenizer throws NullPointerException, and a value holding only delimiters gives
		// an empty array.
		StringTokenizer toks = new StringTokenizer(attributes.getValue(name), "", false);

		while (toks.hasMoreTokens()) {
			tmp.add(toks.nextToken());
		}

		return (String[]) tmp.toArray(new String[0]);
	}

	// package-level access to the loader's state
	static EntityTree resultOf(XmlDocumentLoader loader) {
		return loader.result;
	}

	static FullFactory factoryOf(XmlDocumentLoader loader) {
		return loader.factory;
	}

	/**
	 * Besides the private setter, this is the only way to store the tree that getResult later
	 * returns.
	 */
	static void assignResult(XmlDocumentLoader loader, EntityTree entityTree) {
		loader.setResult(entityTree);
	}

	static SaxTreeHandler handlerOf(XmlDocumentLoader loader) {
		return loader.handler;
	}

	static String[] valuesOf(XmlDocumentLoader loader, Attributes attributes) {
		return loader.readValues(attributes);
	}

	/**
	 * Position-keyed XOR with this class's own cycle of five keys.
	 */
	private static String unscramble(String scrambledString) {
		char[] arr = scrambledString.toCharArray();
		for( int i = 0, n = arr.length; i < n; i++) {
			int key;
			switch( i % 5 ) {
				case 0:
					key = 60;
					break;
				case 1:
					key = 15;
					break;
				case 2:
					key = 19;
					break;
				case 3:
					key = 12;
					break;
				default:
					key = 62;
					break;
			}
			arr[i] = (char) (arr[i] ^ key);
		}
		return new String(arr);
	}
}
