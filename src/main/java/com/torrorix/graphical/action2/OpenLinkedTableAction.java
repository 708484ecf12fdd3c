/*
 * Shows a PopGenerateDialog over the tables linked to a selected table or model, and opens the one
 * item the user picks in an edit frame. actionPerformed builds the list: for a table wrapper, that
 * table and its linked model; for a model wrapper, the model and all of its linked tables. It then
 * hands both to openLinkedTables. That method opens the dialog and asks the split frame's desktop
 * to open the selection. The constructor passes the same split frame for both superclass frame
 * arguments.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.dialog.PopGenerateDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

public class OpenLinkedTableAction extends DwgMethodAction {

  public OpenLinkedTableAction(SnpMethod m,DwgBasicGBObject g, SnpsSplitFrame frame)   {
    super(m,g,frame,frame,false);
  }


  public void actionPerformed(ActionEvent evt)  {
    // The wait cursor covers the dialog, and it is reset in its own try below so that a failure
    // while resetting is swallowed.
    showWaitCursor();
    try {
      SnpTable table;
      SnpModel model;
      final Vector listModelTables=new Vector();

      // A wrapper that is neither a table nor a model produces no dialog, and the cursor is still
      // reset.
      if (this.object instanceof DwgGBObjectTable) {
        table           = (SnpTable)this.object.getMainObject();
        // The table's link must resolve to an SnpModel instance; any other type throws
        // ClassCastException, which is reported below.
        model           = (SnpModel)table.getLinkTableModel().getInstance();
        listModelTables.add(table);
        this.openLinkedTables(model,listModelTables);
      } else if (this.object instanceof DwgGBObjectModel) {

        model           = (SnpModel)this.object.getMainObject();
        // For a model, every table reachable through its table link is offered.
        listModelTables.addAll(model.getLinkModelAllTables().getInstanceLst());
        this.openLinkedTables(model,listModelTables);
      }
    } catch (Exception e) {
      // Reports failures from building the list or from the dialog, using the exception's own
      // message.
      this.reportError(e, e.getMessage());
    }
    try {
      this.resetCursor();
    } catch (Exception ignore) {
    }
  }

  private void openLinkedTables(SnpModel model,final Vector listModelTables) throws SecurityAccessException {
    final PopGenerateDialog dialog;

    dialog        = new PopGenerateDialog(
                                                                                                 this.splitFrame,
                                                                                                 SnpResEditFrame.getString(decode("")),
                                                                                                 model.getIDefFolder(),
        						listModelTables,
                                                                                                 FrameManager.currentModuleManager(),
                                                                                                 model.getRepositoryConnection(),
                                                                                                 model.getSecurityConnection(),
                                                                                                 model.getSecurityToken());

    // Opens something only when exactly one item is selected; a null list, an empty list or
    // several selections open nothing.
    if (dialog.getSelectedPops() != null && dialog.getSelectedPops().size() == 1) {

      try {
        // A null component is turned into a NullPointerException with a localized message, so it
        // is shown through the same error dialog as other failures.
        if (  this.component != null) {
          try {
            ((SnpsSplitFrame)this.component).getDesktop().openEditFrame(
                                                                                            Class.forName(decode("")),
                    (DwgObject)dialog.getSelectedPops().get(0),
                    new javax.swing.ImageIcon(this.getClass().getResource(decode(""))),
                    false,
                    ((PropertyChangeListener[])null)
            );
          } catch (ClassNotFoundException cnfe) {
            // Replaces the lookup failure with one that carries the localized message; the caught
            // exception is not attached as its cause.
            throw new ClassNotFoundException(SnpResEditFrame.getString(decode("")) + decode(""));
          }
        } else
          throw new NullPointerException(SnpResEditFrame.getString(decode("")));
      } catch (Exception exception) {
        // Errors from opening the frame are shown here against the split frame and do not reach
        // the catch in actionPerformed.
        ErrorDialogs.showError(exception, this.splitFrame, SnpResEditFrame.getString(decode("")));
      }
    }
  }

  // XOR-decodes an obfuscated string literal
  private static String decode(String text) {
    char chars[] = text.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        // Key index is the character position modulo 5, for example position 8 gives 3 and key 5.
        case 0 : key = 95; break;
        case 1 : key = 40; break;
        case 2 : key = 65; break;
        case 3 : key = 5; break;
        default : key = 50; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
