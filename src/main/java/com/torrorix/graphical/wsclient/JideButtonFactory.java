/*
 * A FilePathField subclass whose createButton returns a JideButton in place of a plain JButton,
 * and which holds the RequestWsPane it was made for.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.swing.JideButton;
import com.torrorix.graphical.tools.date.FilePathField;

import javax.swing.JButton;

final class JideButtonFactory extends FilePathField {
    final RequestWsPane pane;

    JideButtonFactory(RequestWsPane owner) {
        pane = owner;
    }

    protected JButton createButton() {
        return new JideButton();
    }
}
