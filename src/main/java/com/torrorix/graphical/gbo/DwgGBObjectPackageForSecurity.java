/*
 * Graphical object that wraps an SnpInstObj record, loaded by its id array, and links a method to
 * it when a method object is dropped onto it. A move drop of a DwgGBObjectMethod asks the user to
 * confirm. On Yes it inserts an SnpUserObjMeth built from the wrapped instance and the dropped
 * method, then commits. Titles and message formats come from a resource bundle read once at class
 * load. Instances come either from a lazily created shared default or from a factory that builds a
 * new one on each call.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUserObjMeth;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Every method here relies on the connections, security token and main-object accessors inherited
 * from DwgBasicGBObject.
 */
public class DwgGBObjectPackageForSecurity extends DwgBasicGBObject {
   /**
    * Loaded during class initialization, so a missing bundle makes the whole class unusable rather
    * than failing later.
    */
   private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
   public static final String NAME_OF_TABLE = "";
   public static final String ID = "";
   public static final ObjectDescriptor[] KEY_COLUMNS_LST = new ObjectDescriptor[] { new ObjectDescriptor(decodeString(""), 4, false, true), new ObjectDescriptor(decodeString(""), 4, false, true), new ObjectDescriptor("", 4, false, true), new ObjectDescriptor(decodeString(""), 12, true, false) };
   public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[] { new ObjectDescriptor(decodeString(""), 4, false, false), new ObjectDescriptor(decodeString(""), 4, false, true), new ObjectDescriptor("", 4, false, true), new ObjectDescriptor(decodeString(""), 12, true, false), new ObjectDescriptor(decodeString(""), 12, false, false), new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(1)), new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(2)), new ObjectDescriptor(decodeString(""), 12, false, false, new Integer(3)) };
   private static final String ACTION_NAME = "";
   private static final String ACTION_DESCRIPTION = "";
   private static final String ACTION_LABEL = "";
   /**
    * Shared instance created on the first call to getDefaultDwgGBObject and guarded by that
    * method's class-level lock.
    */
   private static DwgGBObjectPackageForSecurity defaultInstance = null;
   public static final String ICON_OBJECT = "";
   /**
    * Read once at class load and reused by every drop confirmation; the message format is filled
    * with three arguments in dropExecuteMove.
    */
   private static final String confirmTitle = bundle.getString(decodeString(""));
   private static final String confirmMessageFormat = bundle.getString(decodeString(""));
   private static final String messageTitle = bundle.getString(decodeString(""));

   public DwgGBObjectPackageForSecurity(SnpsParam[] params, DwgSecurityManager manager, DwgConnectConnection connection, DwgConnectConnection connection1) {
      super(params, manager, connection, connection1);
      // Runs for every instance, including the default one built with null arguments, so each
      // accepts the same drag and drop actions.
      this.registerDragDropFlavors();
   }

   protected DwgObject createAssociatedBusinessObject() throws SnpsInexistantObjectException, SecurityAccessException {
      try {
         SnpInstObj instObj = (SnpInstObj)GeneratedSnpInstObj.getObjectByIdent(this.getIdArray(), this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken());
         // The first id element must hold a Number, whose long value becomes IWUSER; a non-Number
         // raises ClassCastException, which the generic catch below wraps.
         instObj.setIWUSER(new DbInt(((Number)this.getIdArray()[0].getRawValue()).longValue(), false));
         return instObj;
      } catch (SnpsInexistantObjectException e) {
         throw e;
      } catch (SecurityAccessException e) {
         throw e;
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   protected void dropExecuteCopy(Object dropped) throws Exception {
   }

   public void dropExecuteMove(Object dropped) throws Exception {
      String emptyText = "";
      if (dropped instanceof DwgGBObjectMethod) {
         SnpMethod method = (SnpMethod)((DwgGBObjectMethod)dropped).getMainObject();
         GeneratedSnpInstObj instObj = (SnpInstObj)this.getMainObject();
         // Fills the placeholders with the method's short name, the name of the object owning the
         // method, and the wrapped instance's IInstance value.
         String message = (new PrintfFormat(confirmMessageFormat)).sprintf(new Object[]{method.getShortName(), ((SnpObject)method.getLinkMethodObject().getInstance()).getObjName(), instObj.getIInstance()});
         // Yes/No question dialog; 0 is JOptionPane.YES_OPTION, so answering No or closing the
         // dialog leaves the repository untouched.
         int answer = JOptionPane.showConfirmDialog(this.mainFrame, message, confirmTitle, 0, 3);
         if (answer != 0) {
            return;
         }

         // The link row takes its user, object and instance from the wrapped SnpInstObj and its
         // method id from the dropped method, so getMainObject must resolve to an SnpInstObj.
         SnpUserObjMeth userObjMeth = new SnpUserObjMeth(this.getSecurityToken());
         userObjMeth.setSecurityConnection(this.getSecurityConnection());
         userObjMeth.setRepositoryConnection(this.getRepositoryConnection());
         userObjMeth.setIWuser(((SnpInstObj)this.getMainObject()).getIWUSER());
         userObjMeth.setIObjects(((SnpInstObj)this.getMainObject()).getIObjects());
         userObjMeth.setIInstance(((SnpInstObj)this.getMainObject()).getIInstance());
         userObjMeth.setIMeth(((SnpMethod)((DwgGBObjectMethod)dropped).getMainObject()).getIMeth());
         userObjMeth.insert();
         // Commits on the repository's database connection right after the insert, so the new row
         // is not left inside an open transaction.
         userObjMeth.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
         if (!loopFlag) {
            return;
         }
      }

      // Reached when the dropped object is not a DwgGBObjectMethod, or after a successful insert
      // when loopFlag is set.
      new MessageDialog(this.mainFrame, 1, bundle.getString(decodeString("")), bundle.getString(decodeString("")), 0);
   }

   public String getBusinessObjectName() {
      return decodeString("");
   }

   /**
    * Lazily builds one shared instance with every argument null; class-level synchronization
    * ensures concurrent first calls still produce a single instance.
    */
   public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
      if (defaultInstance == null) {
         DwgGBObjectPackageForSecurity security = new DwgGBObjectPackageForSecurity((SnpsParam[])null, (DwgSecurityManager)null, (DwgConnectConnection)null, (DwgConnectConnection)null);
         defaultInstance = security;
         return security;
      } else {
         return defaultInstance;
      }
   }

   public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] params, DwgSecurityManager manager, DwgConnectConnection connection, DwgConnectConnection connection1) {
      // Unlike the default accessor, this returns a fresh instance on every call.
      return new DwgGBObjectPackageForSecurity(params, manager, connection, connection1);
   }

   public String getDwgObjClassName() {
      return decodeString("");
   }

   public String getMainObjectClassName() {
      return decodeString("");
   }

   public String getSnpsEditFrameName() {
      return decodeString("");
   }

   public Vector getSnpsIcons() {
      Vector icons = new Vector();
      icons.addElement(new ClassNameIconLoader(decodeString(""), 3, 0, false));
      icons.addElement(new StatusIcon(decodeString(""), 3, 1, true));
      return icons;
   }

   public Object getTransferData(DataFlavor flavor) throws IOException, UnsupportedFlavorException {
      this.getMainObject();
      // Only the class's own dataFlavor yields data, and the object itself is handed over; any
      // other flavor is logged to standard output and rejected.
      if (flavor.equals(dataFlavor)) {
         return this;
      } else {
         System.out.println(decodeString(""));
         throw new UnsupportedFlavorException(flavor);
      }
   }

   private void registerDragDropFlavors() {
      // Drag and drop both allow actions 1 and 2, but drags offer the string flavor while drops
      // accept only the method flavor, which is what dropExecuteMove expects.
      this.addAllowedDragAction(2);
      this.addAllowedDragAction(1);
      this.addAllowedDropAction(2);
      this.addAllowedDropAction(1);
      this.addDragFlavor(DataFlavor.stringFlavor);
      this.addDropFlavor(DwgGBObjectMethod.flavor);
   }

   public Icon getGboIcon() {
      // getResource gives null when the resource is absent, and the ImageIcon constructor then
      // fails, so the image must be reachable through this runtime class.
      return new ImageIcon(this.getClass().getResource(decodeString("")));
   }

   // XORs each character with a key that repeats every five positions.
   private static String decodeString(String encoded) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;

      for(int index = 0; index < length; ++index) {
         char current = chars[index];
         int key;
         // The key depends on position modulo 5, so index 7 takes the position-2 key, 37; running
         // the function twice restores the input.
         switch(index % 5) {
         case 0:
            key = 85;
            break;
         case 1:
            key = 43;
            break;
         case 2:
            key = 37;
            break;
         case 3:
            key = 119;
            break;
         default:
            key = 7;
         }

         // XOR of two values within char range stays within it, so the result has exactly as many
         // characters as the input.
         chars[index] = (char)(current ^ key);
      }

      return new String(chars);
   }
}
