/*
 * Opens a report for the main object. After a license check against the main object's security
 * connection and token, it asks the GB object for a report class name keyed by the method's
 * internal Java name. It loads that class by reflection and shows a ReportOutputDialog with a
 * one-entry list. It returns normally only when a name was found and guardCounter is zero. Every
 * other path ends in an exception that reportError handles.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.dialog.ReportOutputDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class ReportAction extends DwgMethodAction {


    private static ResourceBundle bundle28 = ResourceBundle.getBundle(decode(""));

    protected final static String emptyText = "";

    public ReportAction (SnpMethod methodTemplate, DwgBasicGBObject dwgGBO, Component component, SnpsSplitFrame mysnpFrame) {
        super(methodTemplate, dwgGBO, component, mysnpFrame, false);
    }

    public void actionPerformed (ActionEvent ev) 	{
        try {
            // The wait cursor is set before the license check, and in this method only the normal
            // return path resets it.
            showWaitCursor();
            DwgLicenseChecker.verifyLicenseKey(
                    decode(""),
                    this.object.getMainObject().getSecurityConnection(),
                    this.object.getMainObject().getSecurityToken());
            // The lookup runs twice with the same argument; a null name skips straight to the
            // throw below.
            if (this.object.getSnpsReportName(this.method.getIntJavaName()) != null) {
                // Class.forName throws ClassNotFoundException when the name cannot be loaded, and
                // the catch below reports it.
                Class clazz = Class.forName(this.object.getSnpsReportName(this.method.getIntJavaName()));
                List list = new ArrayList();
                // Each list entry is a pair: slot 0 holds the main object's runtime class and slot
                // 1 holds the object itself.
                Object[] obj = new Object[2];
                obj[0] = this.object.getMainObject().getClass();
                obj[1] = this.object.getMainObject();
                list.add(obj);
                new ReportOutputDialog(
                        this.splitFrame,
                        clazz,
                        list).show();
                // When guardCounter is nonzero, control falls through to the throw after the
                // dialog has already been shown.
                if (guardCounter == 0) {
                    resetCursor();
                    return;
                }
            }
            // Reached when no report name exists or guardCounter is nonzero; the catch converts it
            // into a reported error.
            throw new Exception(bundle28.getString(decode("")));
        }
        catch (Exception e) {
            reportError(e, bundle28.getString(decode("")));
        }
    }

    // Reverses the XOR obfuscation of a string literal
    private static String decode (String s) {
        // Five-key XOR cycle by index mod 5; index 8 gives 8 % 5 = 3, which selects key 105.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
