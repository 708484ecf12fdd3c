/*
 * Extends the info panel with an object label and a read-only object field, placed in the empty
 * second column at rows 2 and 3, beside the path label and info field. The parent constructor has
 * already built its grid, so initialize9 only adds these two cells and resizes the panel to 345 x
 * 167. setObject fills the inherited info field with a node's name and the new field with its full
 * object path.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.dwg.ObjectPathNode;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.res.SnpResPack;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

    public class ObjectPathInfoPanel
        extends com.torrorix.graphical.panel.properties.pack.ObjectInfoPanel
    {
        private JLabel objectLabel = null;
        private JTextField objectField = null;
    public ObjectPathInfoPanel() {
        super();
        initialize9();
    }
    /**
     * Cached like the parent's labels; its text comes from the resource pack.
     */
    private JLabel getObjectLabel()
    {
      if (objectLabel == null)
      {
        try
        {
          objectLabel = new JLabel();
          objectLabel.setName(decodeString132(""));
          objectLabel.setText(SnpResPack.getString(decodeString132("")));
        }
        catch (Throwable ivjExc)
        {
          ignoreError2(ivjExc);
        }
      }
      return objectLabel;
    }
    /**
     * Enabled but not editable, so the text can be selected but not typed over.
     */
    private JTextField getObjectField()
    {
      if (objectField == null)
      {
        try
        {
          objectField = new PopupTextField();
          objectField.setName(decodeString132(""));
          objectField.setEnabled(true);
          objectField.setEditable(false);
        }
        catch (Throwable ivjExc)
        {
          ignoreError2(ivjExc);
        }
      }
      return objectField;
    }
    private void ignoreError2(Throwable ivjExc) {}
    /**
     * Adds to the GridBagLayout that the parent's initialize already set. The right inset of 8
     * matches the other column-1 cells, and with no weights these cells take no extra space.
     */
    private void initialize9() {
        try {
           GridBagConstraints constraintsTextField2 = new GridBagConstraints();
           GridBagConstraints constraintsJLabel2 = new GridBagConstraints();
        setName(decodeString132(""));
        setSize(345, 167);
        constraintsJLabel2.gridx = 1;
        constraintsJLabel2.gridy = 2;
        constraintsJLabel2.anchor = GridBagConstraints.NORTHWEST;
        constraintsJLabel2.fill = GridBagConstraints.HORIZONTAL;
        constraintsJLabel2.insets = new Insets(0, 0, 0, 8);
            constraintsTextField2.gridx = 1;
            constraintsTextField2.gridy = 3;
            constraintsTextField2.anchor = GridBagConstraints.NORTHWEST;
            constraintsTextField2.fill = GridBagConstraints.HORIZONTAL;
           constraintsTextField2.insets = new Insets(0, 0, 0, 8);
           add(getObjectLabel(), constraintsJLabel2);
           add(getObjectField(), constraintsTextField2);
        }
        catch (Throwable ivjExc)
        {
           ignoreError2(ivjExc);
       }
    }
    /**
     * Demo launcher that sizes the frame the same way as the parent's main.
     */
    public static void main(String[] args)
    {
       try {
           JFrame aFrame;
           aFrame = new JFrame();
           ObjectPathInfoPanel aFunctionEditor;
           aFunctionEditor = new ObjectPathInfoPanel();
           aFrame.setContentPane(aFunctionEditor);
           aFrame.setSize(aFunctionEditor.getSize());
           aFrame.addWindowListener(new ExitOnCloseAdapter());
           aFrame.show();
           java.awt.Insets insets = aFrame.getInsets();
           aFrame.setSize(
              aFrame.getWidth() + insets.left + insets.right,
               aFrame.getHeight() + insets.top + insets.bottom);
              aFrame.setVisible(true);
        }
       catch (Throwable exception)
       {
          System.err.println(decodeString132(""));
          exception.printStackTrace(System.out);
       }
    }
    /**
     * For a null path, both fields get placeholder text from the resource pack; outside test mode
     * the method returns there, and in test mode it goes on to the lines below. For a non-null
     * path, the info field shows getName and the object field shows getFullObjectPathName.
     */
    public void setObject(ObjectPathNode aPath) throws Exception
    {
      if (aPath == null)
      {
        getInfoField().setText(SnpResPack.getString(decodeString132("")));
        getObjectField().setText(SnpResPack.getString(decodeString132("")));
        if (!testMode) return;
      }

      getInfoField().setText(aPath.getName());
      getObjectField().setText(aPath.getFullObjectPathName());
    }
    /**
     * Same index-mod-5 XOR scheme as the parent class, with this class's own five key chars.
     */
    private static String decodeString132(String s) {
      char[] obfuscated = s.toCharArray();
      int i = 0,len = obfuscated.length;
      for ( ; i < len; i++)
         obfuscated[i] ^= ((i % 5) != 2) ?  ((i % 5) != 3) ?  ((i % 5) != 4) ? i % 5 ==  0  ? 'c' :  'w': '.': ' ': 'm';
      return new String(obfuscated);
    }
}
