package com.torrorix.graphical.tools.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A l'issue, on va quitter */
final class ExitActionListener implements ActionListener {
    /** @param pActionEvent Un evenement */
    public void actionPerformed(ActionEvent pActionEvent) {
        System.exit(0);
    }
}
