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

    final DlgObjectList owner;

    ExportAction(DlgObjectList owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        JFileChooser fc = new FileChooser(DlgObjectList.getTextFieldOf(owner).getText());
        fc.setFileFilter(DlgObjectList.getFileFilter());
        String errMsg = "";
        if (fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            File fSave = fc.getSelectedFile();
            if (!fSave.getName().toLowerCase().endsWith(decode(""))) {
                fSave = new File(fSave.getAbsolutePath() + decode("").toLowerCase());
            }
            try {
                BufferedWriter bw = new BufferedWriter(new FileWriter(fSave));
                DlgObjectList.writeHeaderOf(owner, bw);
                for (int iObjForce = 0; iObjForce < DlgObjectList.getObjectListOf(owner).getModel().getSize(); iObjForce++) {
                    DwgObject obj = (DwgObject) DlgObjectList.getObjectListOf(owner).getModel().getElementAt(iObjForce);
                    DlgObjectList.writeObjectLineOf(owner, bw, obj);
                }
                bw.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } catch (Exception ex) {
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                errMsg += sw.toString();
            } finally {
                if (errMsg.trim().length() > 0) {
                    new ErrorMessageDialog(DlgObjectList.getOwnerFrameOf(owner), 0, //
                            SnpResEditFrame.a(decode("")), //
                            errMsg, new Dimension(220, 200));
                }
            }
        }
    }

    /** XOR-decodes a string constant. */
    private static String decode(String s) {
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
