/*
 * Builds a small test window showing focus blocking: the third button and the check box are
 * registered as blocked, the first button turns blocking on, the second turns it off, and the last
 * exits the program, as does closing the window. Title and labels come from decode, which applies
 * a five-value repeating XOR key to each character.
 */
package com.torrorix.graphical.tools.utils;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;

/**Scenario solo classe testeuse */
public class FocusDemo {
    public FocusDemo() {
    }

    public static void main(String[] args) {
        final javax.swing.JFrame vJFrame = new javax.swing.JFrame();
        vJFrame.setTitle(decode(""));
        vJFrame.addWindowListener(new ExitOnCloseAdapter());
        vJFrame.setSize(200, 200);
        javax.swing.AbstractButton vJButton1 = new javax.swing.JButton(decode(""));
        javax.swing.AbstractButton vJButton2 = new javax.swing.JButton(decode(""));
        JButton vJButton3 = new JButton(decode(""));
        JCheckBox vJCheckBox1 = new JCheckBox(decode(""));
        javax.swing.AbstractButton vJButton4 = new javax.swing.JButton(decode(""));
        // Both listeners receive this same singleton, so their toggles act on one queue.
        final FocusBlockingEventQueue queue = FocusBlockingEventQueue.getInstance();
        // Registered before the frame is shown; blocking stays off until the first button is
        // pressed.
        queue.setBlockedComponents(new Component[]{vJButton3, vJCheckBox1});
        ActionListener vEnableBlockingListener = new EnableBlockingListener(queue);
        vJButton1.addActionListener(vEnableBlockingListener);
        ActionListener vDisableBlockingListener = new DisableBlockingListener(queue);
        vJButton2.addActionListener(vDisableBlockingListener);
        ActionListener vExitButtonListener = new ExitActionListener();
        vJButton4.addActionListener(vExitButtonListener);
        //Recuperer le ContentPane
        java.awt.Container cp = vJFrame.getContentPane();
        cp.setLayout(new java.awt.FlowLayout());
        cp.add(vJButton1);
        cp.add(vJButton2);
        cp.add(vJButton3);
        cp.add(vJCheckBox1);
        cp.add(vJButton4);
        vJFrame.setVisible(true);
    } //main(String[])

    /** Dechiffre une chaine par XOR avec une cle cyclique de cinq valeurs */
    private static String decode(String pValue) {
        char[] vChars = pValue.toCharArray();
        int vLength = vChars.length;
        // Character i uses key entry i % 5, so the sixth character reuses the first key; decoding
        // twice returns the input because XOR with the same value undoes itself.
        for (int i = 0; i < vLength; i++) {
            int vKey;
            switch (i % 5) {
                case 0:
                    vKey = 108;
                    break;
                case 1:
                    vKey = 2;
                    break;
                case 2:
                    vKey = 19;
                    break;
                case 3:
                    vKey = 29;
                    break;
                default:
                    vKey = 35;
                    break;
            }
            vChars[i] = (char) (vChars[i] ^ vKey);
        }
        return new String(vChars);
    }
}
