/*
 * Hides the glass pane of the given top-level container once a watched task reports a matching
 * property change. The event's property name must equal a decoded constant and its new value, cast
 * to Integer, must equal 2; any other event is ignored.
 */
package com.torrorix.graphical.tools.utils;

final class WindowStateListener implements java.beans.PropertyChangeListener {
    private final javax.swing.RootPaneContainer container;

    WindowStateListener(javax.swing.RootPaneContainer pContainer) {
        super();
        container = pContainer;
    }

    public void propertyChange(java.beans.PropertyChangeEvent pPropertyChangeEvent) {
        if (decode("").equals(pPropertyChangeEvent.getPropertyName()) && ((Integer) pPropertyChangeEvent.getNewValue()).intValue() == 2) {
            GlassPaneFocusUtils.hideGlassPane(container);
        } //if
    } //propertyChange(PropertyChangeEvent)

    /** Dechiffre une chaine par XOR avec une cle cyclique de cinq valeurs */
    private static String decode(String pValue) {
        char[] vChars = pValue.toCharArray();
        int vLength = vChars.length;
        // Each character is XORed with key entry i % 5, so the key repeats every five characters
        // and a second pass restores the input.
        for (int i = 0; i < vLength; i++) {
            int vKey;
            switch (i % 5) {
                case 0:
                    vKey = 16;
                    break;
                case 1:
                    vKey = 80;
                    break;
                case 2:
                    vKey = 108;
                    break;
                case 3:
                    vKey = 69;
                    break;
                default:
                    vKey = 76;
                    break;
            }
            vChars[i] = (char) (vChars[i] ^ vKey);
        }
        return new String(vChars);
    }
}
