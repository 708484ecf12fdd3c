/*
 * When the panel is hidden, logs a debug message, calls stopCellEditing on the step editor, then
 * asks the panel to validate its modified fields, in that order.
 */
package com.torrorix.graphical.panel.properties.pack;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PanelHiddenAdapter extends ComponentAdapter {
    PanelHiddenAdapter(DwgFunctionStepPropertyPanel aPanel) {
        this.panel = aPanel;
    }
    public void componentHidden(ComponentEvent event) {
        DwgFunctionStepPropertyPanel.getLogger(panel).debug(decodeString(""));
        DwgFunctionStepPropertyPanel.getStepEditor(panel).stopCellEditing();
        panel.validateModifiedFields();
    }
    /**
     * Same index-mod-5 XOR scheme, with this class's keys, used for the log message.
     */
    private static String decodeString(String s) {
      char[] obfuscated = s.toCharArray();
      int i = 0,len = obfuscated.length;
      for ( ; i < len; i++)
         obfuscated[i] ^= ((i % 5) != 2) ?  ((i % 5) != 3) ?  ((i % 5) != 4) ? i % 5 ==  0  ? '_' :  '\003': 'E': '\034': ';';
      return new String(obfuscated);
    }
    final DwgFunctionStepPropertyPanel panel;
}
