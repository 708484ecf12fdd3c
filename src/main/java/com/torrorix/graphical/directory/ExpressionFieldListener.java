package com.torrorix.graphical.directory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * <p>Title: ExpressionFieldListener
 * <p>Description: Shows the directory chooser dialog for the text of the field and copies the chosen path back into it</p>
 */
public class ExpressionFieldListener implements ActionListener {

    JTextField _field;

    public ExpressionFieldListener(final JTextField fld) {
        _field = fld;
    }

    public void actionPerformed(ActionEvent ev) {
        DirectoryChooserDialog dcd = new DirectoryChooserDialog(_field.getText());
        int res = dcd.showDialog();
        if(res != 0) {
            return;
        }
        _field.setText(dcd.getPath());
    }
}
