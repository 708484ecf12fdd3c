/*
 * Dispatches the connection editor's JNDI, driver and URL controls, its technology and protocol
 * combos, and its own property changes to the editor's static handlers. The mapping goes by
 * component identity only, and handler names need not match the component; for instance, the clear
 * button's click reaches invokeSelectDriverUrl.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TablePanelListener implements ActionListener, ItemListener, PropertyChangeListener {

    final ConnectEditor owner;

    TablePanelListener(ConnectEditor parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The five checks are independent, so a component shared by two fields would run both
        // handlers, in the order written.
        if (event.getSource() == ConnectEditor.peekJndiCheckBox(owner))
            ConnectEditor.invokeRefreshJndi(owner);

        // The JNDI combo is routed through actionPerformed, which a JComboBox fires on selection
        // and when an edit is committed, separately from item events.
        if (event.getSource() == ConnectEditor.peekJndiCombo(owner))
            ConnectEditor.invokeJndiAction(owner, event);

        if (event.getSource() == ConnectEditor.peekClearButton(owner))
            ConnectEditor.invokeSelectDriverUrl(owner, event);

        if (event.getSource() == ConnectEditor.peekRemoveButton(owner))
            ConnectEditor.invokePickDriver(owner, event);

        if (event.getSource() == ConnectEditor.peekBrowseButton(owner))
            ConnectEditor.invokeSelectSecondUrl(owner, event);
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        // Combo item events arrive for both deselection and selection, so each handler runs twice
        // per change and must tolerate that.
        if (event.getSource() == ConnectEditor.peekTechnoCombo(owner))
            ConnectEditor.invokeTechnoSelected(owner, event);

        if (event.getSource() == ConnectEditor.peekProtocolCombo(owner))
            ConnectEditor.invokeProtocolChanged(owner, event);
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Only property changes fired by the editor itself are examined; each decoded name selects
        // the connection, detail or advanced refresh.
        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            ConnectEditor.invokeRefreshConnection(owner);

        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            ConnectEditor.invokeRefreshDetail(owner);

        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            ConnectEditor.invokeRefreshAdvanced(owner);
    }

    // Reverses the XOR masking applied to embedded string constants.
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 66; break;
                case 1: key = 44; break;
                case 2: key = 60; break;
                case 3: key = 11; break;
                default: key = 104; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
