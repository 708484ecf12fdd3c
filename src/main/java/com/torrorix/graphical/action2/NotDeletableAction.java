/*
 * Copies a scenario. The main object is cast to SnpScen and passed to ScenarioHelper.copyScen,
 * built on the split frame, and completion listeners are notified only when the copy returns a
 * non-null result. There is no try/catch, so a ClassCastException or any failure in the helper
 * propagates to whoever invoked the action.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.scenario.ScenarioHelper;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

public class NotDeletableAction extends DwgMethodAction {

    private static ResourceBundle bundle26 = ResourceBundle.getBundle(decode(""));

    protected final static String notDeletableMessage
            = "Object is not deletable";

    public NotDeletableAction (SnpMethod methodTemplate, DwgBasicGBObject dwgGBO, SnpsSplitFrame snpFrame) {
        // The same frame is passed both as the component and as the split frame.
        super(methodTemplate, dwgGBO, snpFrame, snpFrame, false);

    }

    public void actionPerformed (ActionEvent ev) 	{
        SnpScen scenario = (SnpScen) object.getMainObject();
        ScenarioHelper helper = new ScenarioHelper(this.splitFrame);
        // A null result is treated as no copy made, so listeners are left unnotified.
        Object o = helper.copyScen(scenario);
        if (o != null)
            this.notifyCompletionListeners();
    }

    // Reverses the XOR obfuscation of a string literal
    private static String decode (String s) {
        // Five-key XOR cycle by index mod 5; index 2 uses key 75.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 50;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
