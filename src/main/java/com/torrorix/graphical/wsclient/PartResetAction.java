/*
 * Swing action that clears the value of each captured message part and then applies the request
 * text on the pane, reporting a SnpsWSInvocationException in an info dialog.
 */
package com.torrorix.graphical.wsclient;

import com.torrorix.graphical.tools.dialog.OptionDialogs;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.WebServiceMessagePart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PartResetAction extends AbstractAction {
  final RequestWsPane pane;

  private final WebServiceMessagePart[] parts;

  PartResetAction(RequestWsPane pane, String name, WebServiceMessagePart[] parts) {
    super(name);
    this.pane = pane;
    this.parts = parts;
  }

  public void actionPerformed(ActionEvent e) {
    try {
      for (int i = 0; i < this.parts.length; i++)
        this.parts[i].clearValue(); 
      this.pane.applyRequestText();
    } catch (SnpsWSInvocationException e1) {
      OptionDialogs.showInfo(this.pane, e1.getMessage());
    } 
  }
}
