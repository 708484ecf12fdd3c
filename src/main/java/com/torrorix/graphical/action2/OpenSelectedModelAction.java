/*
 * For a selected model, shows a NewTrtDialog and opens the single item it returns in an edit frame
 * on the split frame's desktop. All the work happens in actionPerformed. A wrapper that is not a
 * model shows no dialog. Lookup and open failures are shown through ErrorDialogs, and any other
 * exception goes to reportError. The finally block resets the cursor on every path.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.graphical.dialog.NewTrtDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

public class OpenSelectedModelAction extends DwgMethodAction {


  public OpenSelectedModelAction(SnpMethod m,DwgBasicGBObject g, Component frame)   {
    // Passes null as the fourth superclass argument, so this action relies on component for the
    // desktop lookup.
    super(m,g,frame,null,false);
  }


  public void actionPerformed(ActionEvent e) {
    // Shown before the dialog is built, and undone by the finally block whether the action
    // succeeds, does nothing or fails.
    showWaitCursor();
    try {
      SnpModel model;
      NewTrtDialog dialog;

      if (this.object instanceof DwgGBObjectModel) {
        model    = (SnpModel)this.object.getMainObject();
        dialog   = new NewTrtDialog(
                                                                                                         this.component,
                                                                                                         SnpResEditFrame.getString(decode("")),
            							   model,
                                                                                                         model.getRepositoryConnection(),
                                                                                                         model.getSecurityConnection(),
                                                                                                         model.getSecurityToken());
        // Exactly one item must come back; null, empty or multiple results leave without opening
        // anything.
        if (dialog.getItems()!=null &&dialog.getItems().size()==1) {
          try {
            if (  this.component != null) {
              // The component must be an SnpsSplitFrame; otherwise the cast throws
              // ClassCastException, which the catch below shows as an error.
              try {
                ((SnpsSplitFrame)this.component).getDesktop().openEditFrame(
                                                                                                Class.forName(decode("")),
                    (DwgObject)dialog.getItems().get(0),
                    new javax.swing.ImageIcon(this.getClass().getResource(decode(""))),
                    false,
                    ((PropertyChangeListener[])null)
                );
              } catch (ClassNotFoundException cnfe) {
                // Gives the class-lookup failure a localized message; the original exception is
                // not attached as its cause.
                throw new ClassNotFoundException(SnpResEditFrame.getString(decode("")) + decode(""));
              }
            } else
              throw new NullPointerException(SnpResEditFrame.getString(decode("")));
          } catch (Exception exception) {
            // Failures from opening are handled here and do not reach reportError.
            ErrorDialogs.showError(exception, this.splitFrame, SnpResEditFrame.getString(decode("")));
          }
        }
      }
    } catch (Exception exception) {
      reportError(exception, exception.getMessage());
    } finally {
      resetCursor();
    }
  }

  // XOR-decodes an obfuscated string literal
  private static String decode(String text) {
    char chars[] = text.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        // Keys cycle over the character index modulo 5, for example index 5 wraps to 0 and key
        // 115.
        case 0 : key = 115; break;
        case 1 : key = 53; break;
        case 2 : key = 98; break;
        case 3 : key = 117; break;
        default : key = 52; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
