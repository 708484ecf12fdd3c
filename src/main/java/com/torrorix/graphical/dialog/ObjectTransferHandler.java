package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.TransferHandler;

/**
 * A DataTransferHandler associated with a dialog.
 *  It supports the drag &amp; drop of repository objects into a JList
 *  of the dialog.
 */
class ObjectTransferHandler extends TransferHandler {
   /**
    * The dialog, this handler is associated to.
    */
   final ObjectListDialog2 owner;

   /**
    * Constructor.
    * @param   owner                  the dialog, this handler is associated to.
    */
   ObjectTransferHandler(final ObjectListDialog2 owner) {
      super();
      this.owner = owner;
   }

   
   public int getSourceActions(final JComponent jcomp) {
      return MOVE + COPY;
   }

   
   public boolean importData(final JComponent jcomp, final Transferable transferable) {
      if (canImport(jcomp, transferable.getTransferDataFlavors())) {
         try {

            // This is the GObject to add
            final DwgBasicGBObject guiObject = (DwgBasicGBObject) transferable.getTransferData(DwgBasicGBObject.dataFlavor);

            // The DAO object of the GUI object
            final DwgObject dwgObjectToAdd = guiObject.getMainObject();

            // With or without security ?
            if (this.owner.hasSecurityAccess(dwgObjectToAdd) == false) {
               JOptionPane.showMessageDialog(this.owner, SnpResEditFrame.getString(decodeString("")));
               return false;
            }

            // Access to the list model
            final JList list = (JList) jcomp;
            DefaultListModel lstModel = (DefaultListModel) list.getModel();

            // We dont allow to insert the same DWG object within a same list
            // So check if dwgObjectToAdd is already included or not in
            // the list.
            // We compare on the base of the DAO and not of the GUI object...
            if (lstModel.contains(dwgObjectToAdd)) return false;

            // Here we add the dwgObjectToAdd in the list.
            lstModel.addElement(dwgObjectToAdd);
            
            // We put too its associated GUI object (only when correct security access)
            ObjectListDialog2.getCacheOf(this.owner).put(dwgObjectToAdd, guiObject);
            // return true because we _accept_ this drag & drop
            return true;
         } catch (Exception ex) {}
      }
      // reject because import is not allowed with this DataTransferHandler
      return false;
   }

   
   public boolean canImport(final JComponent jcomp, final DataFlavor[] transferFlavors) {
      for (int i = 0, n = transferFlavors.length; i < n; i++)
         if (DwgBasicGBObject.dataFlavor.equals(transferFlavors[i])) return true;
      return false;
   }

   // Decodes the encoded string constants of this class.
   private static String decodeString(String s) {
      char[] a = s.toCharArray();
      for (int i = 0, l = a.length; i < l; i++) {
         int mask;
         switch (i % 5) {
            case 0: mask = 64; break;
            case 1: mask = 13; break;
            case 2: mask = 28; break;
            case 3: mask = 122; break;
            default: mask = 72; break;
         }
         a[i] = (char) (a[i] ^ mask);
      }
      return new String(a);
   }
}
