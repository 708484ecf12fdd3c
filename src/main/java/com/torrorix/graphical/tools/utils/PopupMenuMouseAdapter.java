package com.torrorix.graphical.tools.utils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

public class PopupMenuMouseAdapter extends MouseAdapter {
    protected PopupMenuMouseAdapter() {
    }

    /**
     * @param pPopupMenu popup - the JPopupMenu to display. Cannot be null.
     * @exception IllegalArgumentException if popup is null
     **/
    public PopupMenuMouseAdapter(JPopupMenu pPopupMenu) {
        super();
        if (pPopupMenu == null) {
            throw new IllegalArgumentException(decode(""));
        }
        popupMenu = pPopupMenu;
    }

    /**
     *  This method is being called by the catch-phase of the mouse-triggers
     *
     *  This implementation ignores the clickCount and the modifiers and always returns true.
     *  Override this method to behave differently for the different clickCounts or modifiers
     *
     *  @see #selectPopupMenu(java.awt.event.MouseEvent)
     **/
    protected boolean shouldShowPopup(java.awt.event.MouseEvent pMouseEvent) {
        return true;
    }

    /**
     *  This method is being called by the catch-phase of the mouse-triggers, if shouldShowPopup is true
     *
     *  @see #shouldShowPopup(java.awt.event.MouseEvent)
     * @see #selectPopupMenu(java.awt.event.MouseEvent)
     * @param pMouseEvent MouseEvent - the triggering event
     **/
    protected void showPopup(MouseEvent pMouseEvent) {
        if (shouldShowPopup(pMouseEvent)) {
            JPopupMenu vPopupMenu = selectPopupMenu(pMouseEvent);
            if (vPopupMenu == null) {
                return;
            }
            vPopupMenu.show(pMouseEvent.getComponent(), pMouseEvent.getX(), pMouseEvent.getY());
            vPopupMenu.setVisible(true);
        }
    }

    /**
     * Allows the derived classes have a say on the popup to show
     *
     * The default design will always return the #popupMenu,
     * But derived classes can clear the popup-menu and completely
     * rebuild it here according to the MouseEvent
     *
     * @see #shouldShowPopup(MouseEvent)
     * @see #showPopup(MouseEvent)
     * @see #getPopupMenu()
     * @return JPopupMenu
     **/
    protected JPopupMenu selectPopupMenu(MouseEvent pMouseEvent) {
        return getPopupMenu();
    }

    /**
     * @return the popupMenu given to the constructor
     * @exception UnsupportedOperationException if no popup menu was given
     **/
    protected JPopupMenu getPopupMenu() {
        if (popupMenu == null) {
            throw new UnsupportedOperationException(decode(""));
        }
        return popupMenu;
    }

    public void mousePressed(MouseEvent pMouseEvent) {
        this.handlePopupTrigger(pMouseEvent);
    }

    /** @see #handlePopupTrigger(MouseEvent)*/
    public void mouseReleased(MouseEvent pMouseEvent) {
        this.handlePopupTrigger(pMouseEvent);
    }

    private void handlePopupTrigger(MouseEvent pMouseEvent) {
        if (pMouseEvent.isPopupTrigger()) {
            this.showPopup(pMouseEvent);
        }
    }

    /** Dechiffre une chaine par XOR avec une cle cyclique de cinq valeurs */
    private static String decode(String pValue) {
        char[] vChars = pValue.toCharArray();
        int vLength = vChars.length;
        for (int i = 0; i < vLength; i++) {
            int vKey;
            switch (i % 5) {
                case 0:
                    vKey = 15;
                    break;
                case 1:
                    vKey = 127;
                    break;
                case 2:
                    vKey = 107;
                    break;
                case 3:
                    vKey = 49;
                    break;
                default:
                    vKey = 37;
                    break;
            }
            vChars[i] = (char) (vChars[i] ^ vKey);
        }
        return new String(vChars);
    }

    /** Internal BackingField */
    private javax.swing.JPopupMenu popupMenu;
}
