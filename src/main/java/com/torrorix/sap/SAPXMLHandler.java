/*
 * SAX handler that turns an XML document into an SAPTree. The root element becomes the root node.
 * An element at depth 1 must carry a given attribute, otherwise parsing fails. Deeper elements
 * that carry that attribute become SAPSegment nodes; all other elements become value elements
 * whose name and text form one row, and each row is handed to the latest segment. nameStack tracks
 * the open element names, giving the depth and the tag to match on close, while treeStack restores
 * the current node as elements close.
 */
package com.torrorix.sap;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.HashMap;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SAPXMLHandler extends DefaultHandler {
  private SAPUtil util;

  /**
   * Set to COLLECTING while a value element is open, and to READY after a row is flushed or a
   * segment opens or closes; endElement decides whether to flush by checking it.
   */
  private int state;

  /**
   * Row being built: the value element's name, then its trimmed text. It is null between rows.
   */
  private Vector values;
  /**
   * The most recently opened segment; it is not cleared when that segment closes, so later rows
   * still go to it.
   */
  private SAPSegment collector;

  private String text;

  private SAPTree firstTree;
  private SAPTree parentTree;
  private SAPTree currentTree;
  /**
   * Holds the parent saved by each pushTree; value elements push only onto nameStack, never here.
   */
  private Vector treeStack;

  private Vector nameStack;
  private String elementName = null;

  private static int STATE_INIT = 0;
  private static int STATE_READY = 1;
  private static int STATE_COLLECTING = 2;

  public SAPXMLHandler(SAPUtil util) {
    super();
    this.text = null;
    this.nameStack = new Vector();
    this.treeStack = new Vector();
    this.currentTree = null;
    this.firstTree = null;
    this.collector = null;
    this.values = null;
    this.state = SAPXMLHandler.STATE_INIT;
    this.util = util;
  }

  private HashMap parseAttributes(Attributes attributes) {
    boolean accesEssai;
    // With branchFlag false, every attribute is copied under its qualified name, and a repeated
    // name keeps its last value; with branchFlag true the loop never runs and the map stays empty.
    accesEssai = SAPUtil.branchFlag ? false : true; //Accès inutile au champ : pour indiquer lecture du champ

    HashMap result = new HashMap();

    int i = 0;
    while (accesEssai == true && i < attributes.getLength()) {
      {
        result.put(attributes.getQName(i),
                   attributes.getValue(i));
        i++;
        accesEssai = SAPUtil.branchFlag ? false : true; //Accès inutile au champ : pour indiquer lecture du champ
      }
    }

    return result;
  }

  private int depth() {
    return nameStack.size();
  }

  /**
   * The first node pushed becomes both firstTree and currentTree; each later node is added as a
   * child of currentTree.
   */
  private void pushTree(SAPTree tree, String name) {
    if (currentTree == null) {
      currentTree = tree;
      firstTree = tree;
      if (SAPUtil.branchFlag) {

        currentTree.addChild(tree);

      }
    } else {//Normal Treatment
      currentTree.addChild(tree);
    }
    // For the root, parentTree is the root itself, so the first treeStack entry is the root.
    parentTree = currentTree;
    currentTree = tree;
    treeStack.add(parentTree);
    nameStack.add(name);

  }

  /**
   * Only currentTree is restored here; the callers in endElement pop nameStack.
   */
  private void popTree() {
    currentTree = (SAPTree)treeStack.lastElement();
    treeStack.removeElementAt(treeStack.size() - 1);

  }

  public void characters(char[] ch, int start, int length) throws
      SAXException {
    super.characters(ch, start, length);

    // Whitespace-only chunks are ignored, and the trimmed chunks are joined with no separator, so
    // text split into "AB " and " CD" gives "ABCD".
    String rawValue = new String(ch, start, length);
    if (rawValue != null && !rawValue.trim().equals("")) {
      if (text == null) {
        text = rawValue.trim();
        if (!SAPUtil.branchFlag) {
          return;
        }
      }
      text += rawValue.trim();
    }

  }

  public void endDocument() throws
      SAXException {

    super.endDocument();
  }

  public void endElement(String namespaceURI, String localName, String qName) throws
      SAXException {
    boolean accessTest;
    accessTest = SAPUtil.branchFlag ? false : true;
    super.endElement(namespaceURI, localName, qName);
    String elementName = (String)nameStack.lastElement();
    // A closing tag must match the last opened name, otherwise the parse stops.
    if (!qName.equals(elementName)) {
      throw new SAXException( (new StringBuffer()).append(xorDecode("")).append(elementName).append(xorDecode("")).append(localName).toString());
    }

    // A value element is closing: its row is flushed and its name popped, and no tree node is
    // popped because none was pushed.
    if (state == STATE_COLLECTING) {
      try {
        flushValues(qName);
        nameStack.remove(nameStack.size() - 1);
      }
      catch (SnpsSimpleMessageException e) {
        throw new SAXException(e.toString());
      }
      state = SAPXMLHandler.STATE_READY;
      if (accessTest) {
        text = null;
        return;
      }
    }

    // Depth still counts the closing element; for root, keyed element and segment, closing the
    // segment sees 3, the keyed element 2 and the root 1.
    if (depth() > 2) {
      closeLevelThree(localName);
      nameStack.remove(nameStack.size() - 1);
      if (accessTest) {
        text = null;
        return;
      }
    }

    if (depth() == 2) {
      closeLevelTwo(localName);
      nameStack.remove(nameStack.size() - 1);
      if (accessTest) {
        text = null;
        return;
      }
    }

    if (depth() == 1) {
      closeLevelOne(localName);
      nameStack.remove(nameStack.size() - 1);
      if (accessTest) {
        text = null;
        return;
      }
    }
    // Reached when nameStack is empty, or when branchFlag is set and no branch returned; the
    // message ends with the current depth.
    throw new SAXException(xorDecode("") + depth());

  }

  private void closeLevelOne(String name) {

  }

  private void closeLevelTwo(String name) {
    popTree();
  }

  private void closeLevelThree(String name) {

    state = SAPXMLHandler.STATE_READY;
    popTree();
  }

  /**
   * Appends any pending text, hands the row to the collector when both exist, then drops it; a
   * value element with no text gives a row holding only its name.
   */
  private void flushValues(String name) throws
      SnpsSimpleMessageException {

    if (text != null && !text.equals("")) {
      values.add(text);
      text = null;
    }

    if (collector != null && values != null) {
      collector.addRow(values);
    }

    values = null;
    state = SAPXMLHandler.STATE_READY;
  }

  public void startDocument() throws
      SAXException {

    super.startDocument();
  }

  public void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws
      SAXException {
    boolean accessTest;
    accessTest = SAPUtil.branchFlag ? false : true;
    super.startElement(namespaceURI, localName, qName, attributes);

    HashMap attributesMap = parseAttributes(attributes);
    // Depth 0 means the root, depth 1 a keyed element; below that, the attribute decides between
    // segment and value.
    if (depth() == 0) {
      openRootElement(qName, attributes);
      if (accessTest) {
        return;

      }

    }

    if (depth() == 1) {
      try {
        openKeyedElement(qName, attributes);
      }
      catch (SnpsSimpleMessageException e) {
        throw new SAXException(e.toString());
      }
    } else {
      if (attributesMap.containsKey(xorDecode(""))) {
        try {
          openSegmentElement(qName, attributes);
        }
        catch (SnpsSimpleMessageException e1) {
          throw new SAXException(e1.toString());
        }
      } else {
        openValueElement(qName, attributes);
      }
    }

  }

  /**
   * Each value element yields its own row, since flushValues resets values; for example, <F>42</F>
   * inside a segment gives [F, 42].
   */
  private void openValueElement(String name, Attributes attributes) {
    state = SAPXMLHandler.STATE_COLLECTING;
    nameStack.add(name);
    if (values == null) {
      values = new Vector();
      values.add(name);
    }

  }

  private void openSegmentElement(String name, Attributes attributes) throws
      SnpsSimpleMessageException {

    state = SAPXMLHandler.STATE_READY;
    // Any failure in building the segment surfaces as a SAXException from startElement; the new
    // node is pushed so that deeper segments nest under it.
    collector = new SAPSegment(name, util);
    pushTree(new SAPTree(collector), name);
  }

  private void openKeyedElement(String name, Attributes attributes) throws
      SnpsSimpleMessageException {

    HashMap attributesMap = parseAttributes(attributes);
    // An element at depth 1 without the attribute throws, and startElement wraps that in a
    // SAXException, which aborts the parse.
    if (attributesMap.containsKey(xorDecode(""))) {
      pushTree(new SAPTree(name), name);
      if (!SAPUtil.branchFlag) {
        return;
      }
    }
    throw new SnpsSimpleMessageException(xorDecode(""));
  }

  /**
   * The root node pushed here becomes firstTree.
   */
  private void openRootElement(String name, Attributes attributes) {
    elementName = name;
    pushTree(new SAPTree(name), name);
  }

  /**
   * Null until the root element has been started.
   */
  public SAPTree getFirstTree() {
    return firstTree;
  }

  /**
   * Each character is XORed with one of five key values, chosen by index modulo 5; applying the
   * method twice restores the input.
   */
  private static String xorDecode(String pSourceString) {
    char[] sourceAry = pSourceString.toCharArray();
    int cptTab = 0;
    for (int ptTab = 0, xorLen = sourceAry.length; ptTab < xorLen; ptTab++) {
      cptTab = ptTab % 5;

      switch (cptTab) {
        case 0 : sourceAry[ptTab] ^= 63;
          break;
        case 1 : sourceAry[ptTab] ^= 116;
          break;
        case 2 : sourceAry[ptTab] ^= 125;
          break;
        case 3 : sourceAry[ptTab] ^= 22;
          break;

        default : sourceAry[ptTab] ^= 85;
          break;
      }
    }
    return new String(sourceAry);
  }

}
