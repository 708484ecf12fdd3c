/*
 * Exports the owner's object list to a file. A save chooser, opened at the owner's folder and
 * using the owner's filter, picks the target, and a fixed extension is appended when the name
 * lacks it. The owner's writer methods then write a header and one line per listed object. Non-I/O
 * errors are collected as a stack trace and shown in an error dialog, while I/O errors are only
 * printed.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JFileChooser;

/**
 * Writes the objects of the owner's list to a file chosen by the user.
 */
final class ExportAction implements ActionListener {

    final ObjectListDialog2 owner;

    ExportAction(ObjectListDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        JFileChooser fc = new OverwriteFileChooser(ObjectListDialog2.getTextFieldOf(owner).getText());
        fc.setFileFilter(ObjectListDialog2.getFileFilter());
        String errMsg = "";
        if (fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            File fSave = fc.getSelectedFile();
            // The check uses the lower-cased file name, so a name that already ends with the
            // extension in any letter case is kept as it is.
            if (!fSave.getName().toLowerCase().endsWith(decode(""))) {
                fSave = new File(fSave.getAbsolutePath() + decode("").toLowerCase());
            }
            try {
                BufferedWriter bw = new BufferedWriter(new FileWriter(fSave));
                // The header is written before the loop, so the file starts with it even when the
                // list is empty.
                ObjectListDialog2.writeHeaderOf(owner, bw);
                // Objects are written in list model order, and the model size is read again on
                // each pass.
                for (int iObjForce = 0; iObjForce < ObjectListDialog2.getObjectListOf(owner).getModel().getSize(); iObjForce++) {
                    DwgObject obj = (DwgObject) ObjectListDialog2.getObjectListOf(owner).getModel().getElementAt(iObjForce);
                    ObjectListDialog2.writeObjectLineOf(owner, bw, obj);
                }
                // Closing flushes the buffered lines to the file.
                bw.close();
            } catch (IOException ioe) {
                // I/O failures, including a failure to open the file, are only printed and leave
                // errMsg empty, so no dialog appears for them.
                ioe.printStackTrace();
            } catch (Exception ex) {
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                // Any other exception adds its full stack trace to errMsg, which the dialog below
                // displays.
                errMsg += sw.toString();
            } finally {
                // The dialog appears only when text was collected; whitespace-only text counts as
                // none.
                if (errMsg.trim().length() > 0) {
                    new ErrorMessageDialog(ObjectListDialog2.getOwnerFrameOf(owner), 0, //
                            SnpResEditFrame.a(decode("")), //
                            errMsg, new Dimension(220, 200));
                }
            }
        }
    }

    /** XOR-decodes a string constant. */
    private static String decode(String s) {
        // XORs each character with one of five keys chosen by its index mod 5.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
