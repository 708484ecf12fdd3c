/*
 * Swing action that parses the pane's current request text into a DOM Document, using a builder
 * from the pane's shared factory. It then opens a modal XmlDialog on that document, owned by the
 * pane's top-level Frame or Dialog. Any failure in parsing or opening is wrapped in a
 * SnpsWSInvocationException with a resource-bundle message and passed to the pane's showException.
 */
package com.torrorix.graphical.wsclient;

import com.torrorix.res.SnpResWsClient;
import com.torrorix.wsinvocation.SnpsWSInvocationException;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.StringReader;

import javax.swing.AbstractAction;
import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

final class ShowXmlDialogAction extends AbstractAction {
  final RequestWsPane pane;

  ShowXmlDialogAction(RequestWsPane pane, String name) {
    super(name);
    this.pane = pane;
  }

  public void actionPerformed(ActionEvent e) {
    try {
      // A fresh builder is made on every call. Parsing from a StringReader means the text is read
      // as characters, so an encoding named in the XML declaration does not change how it is
      // decoded.
      DocumentBuilder documentBuilder = this.pane.documentBuilderFactory.newDocumentBuilder();
      StringReader stringReader = new StringReader(this.pane.getRequestText());
      InputSource inputSource = new InputSource(stringReader);
      Document document = documentBuilder.parse(inputSource);
      // XmlDialog shows itself modally inside its constructor, so each construction below blocks
      // here until the user closes it.
      Container container = this.pane.getTopLevelAncestor();
      if (container instanceof Frame) {
        Frame frame = (Frame)container;
        XmlDialog xmlDialog = new XmlDialog(frame, document);
        // A Frame owner cannot also be a Dialog, so whether this returns or falls through, the
        // second branch does not open another dialog.
        if (!RequestWsPane.countingEnabled)
          return; 
      } 
      if (container instanceof Dialog) {
        Dialog dialog = (Dialog)container;
        XmlDialog xmlDialog = new XmlDialog(dialog, document);
      } 
    } catch (Exception e2) {
      SnpsWSInvocationException snpsWSInvocationException = new SnpsWSInvocationException(SnpResWsClient.getString(decode("")), e2);
      this.pane.showException(snpsWSInvocationException);
    } 
  }

  // Decodes a string obfuscated with a rotating five-value XOR key.
  private static String decode(String encoded) {
    int index = 0;
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    while (index < length) {
      int key = 0;
      switch (index % 5) {
        case 0:
          key = 11;
          break;
        case 1:
          key = 74;
          break;
        case 2:
          key = 36;
          break;
        case 3:
          key = 86;
          break;
        default:
          key = 101;
          break;
      } 
      chars[index] = (char)(chars[index] ^ key);
      index++;
    } 
    return new String(chars);
  }
}
