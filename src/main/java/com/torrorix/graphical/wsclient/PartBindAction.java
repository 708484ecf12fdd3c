/*
 * Swing action that writes one fixed attribute name and value onto each WebServiceMessagePart
 * captured when it was built. It then calls applyRequestText on the pane reached through the popup
 * handler. Because the parts array is fixed at construction, the action works on the parts it was
 * given, not on any later selection.
 */
package com.torrorix.graphical.wsclient;

import com.torrorix.wsinvocation.client.WebServiceMessagePart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PartBindAction extends AbstractAction {
  final RequestTablePopupHandler handler;

  private final WebServiceMessagePart[] parts;

  PartBindAction(RequestTablePopupHandler handler, String name, WebServiceMessagePart[] parts) {
    super(name);
    this.handler = handler;
    this.parts = parts;
  }

  public void actionPerformed(ActionEvent e) {
    for (int i = 0; i < this.parts.length; i++)
      this.parts[i].setAttribute(decode(""), decode("")); 
    // The pane is fetched only after every part is updated, so the text is applied once and
    // reflects all the changes.
    RequestTablePopupHandler.getPane(this.handler).applyRequestText();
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
          key = 71;
          break;
        case 1:
          key = 39;
          break;
        case 2:
          key = 89;
          break;
        case 3:
          key = 61;
          break;
        default:
          key = 111;
          break;
      } 
      chars[index] = (char)(chars[index] ^ key);
      index++;
    } 
    return new String(chars);
  }
}
