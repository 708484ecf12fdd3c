/*
 * Swing action that calls createChild with a per-instance flag on each captured message part and
 * then applies the request text on the pane; a SnpsWSInvocationException is shown in an info
 * dialog.
 */
package com.torrorix.graphical.wsclient;

import com.torrorix.graphical.tools.dialog.OptionDialogs;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.WebServiceMessagePart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PartEnableAction extends AbstractAction {
  final RequestWsPane pane;

  private final WebServiceMessagePart[] parts;

  private final boolean enabled;

  PartEnableAction(RequestWsPane pane, String name, WebServiceMessagePart[] parts, boolean enabled) {
    super(name);
    this.pane = pane;
    this.parts = parts;
    this.enabled = enabled;
  }

  public void actionPerformed(ActionEvent e) {
    try {
      for (int i = 0; i < this.parts.length; i++)
        this.parts[i].createChild(this.enabled); 
      this.pane.applyRequestText();
    } catch (SnpsWSInvocationException e1) {
      OptionDialogs.showInfo(this.pane, e1.getMessage());
    } 
  }
}
