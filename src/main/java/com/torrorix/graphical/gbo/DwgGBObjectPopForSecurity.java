/*
 * Describes one kind of instance-level business object for the graphical tree and lets a method
 * object be dropped onto it, which records a link once the user confirms. Messages, dialog titles
 * and the confirm format come from a resource bundle loaded once at class load.
 * createAssociatedBusinessObject loads the instance by the wrapper's id array and sets its IWUSER
 * from the first id value. dropExecuteMove later reads that IWUSER, IObjects and IInstance from
 * the main object to insert a SnpUserObjMeth row, then commits the repository connection. A shared
 * null-argument instance and a per-call factory are both provided.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.core.PrintfFormat;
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
import java.awt.dnd.DnDConstants;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class DwgGBObjectPopForSecurity extends DwgBasicGBObject
   {

   /**
    * Declared before confirmTitle, confirmMessageFormat and errorTitle, which read from it; static
    * initializers run top to bottom, so this order must be kept.
    */
   private static ResourceBundle messages =
      ResourceBundle.getBundle(decodeString83(""));

   public static final String NAME_OF_TABLE = "";
   public static final String ID = "";

   /**
    * Three integer columns followed by one text column.
    */
   public static final ObjectDescriptor[] DEFAULT_COLUMNS = {
      new ObjectDescriptor(decodeString83(""), Types.INTEGER, false, true),
      new ObjectDescriptor(decodeString83(""), Types.INTEGER, false, true),
      new ObjectDescriptor("", Types.INTEGER, false, true),
      new ObjectDescriptor(decodeString83(""), Types.VARCHAR, true, false),
   };

   private static final String QUERY_TEXT_Q = "";
   private static final String QUERY_TEXT_R = "";
   private static final String QUERY_TEXT_S = "";
   private static DwgGBObjectPopForSecurity defaultInstance = null;
   public static final String ICON_OBJECT = "";

   /**
    * Looked up once at class load; a missing key makes getString throw MissingResourceException,
    * which fails class initialization.
    */
   private static final String confirmTitle =
      messages.getString(decodeString83(""));
   private static final String confirmMessageFormat =
      messages.getString(decodeString83(""));
   private static final String errorTitle =
      messages.getString(decodeString83(""));

   public DwgGBObjectPopForSecurity(
   SnpsParam[] p,
      DwgSecurityManager securityManager,
      DwgConnectConnection snpConnectInfoSecurity,
      DwgConnectConnection snpConnectInfoRepository)
      {
      super(p, securityManager, snpConnectInfoSecurity, snpConnectInfoRepository);
      registerDragAndDropActions();
      }

   /**
    * Loads the instance through the id array and both connections, then stores the first id
    * element's raw value as its IWUSER. Any other exception besides the two declared ones is
    * wrapped in RuntimeException.
    */
   protected DwgObject createAssociatedBusinessObject()
   throws SnpsInexistantObjectException,
      com.torrorix.core.SecurityAccessException
      {
      SnpInstObj i = null;
      try
         {

         i =
            (SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(
               getIdArray(),
               getRepositoryConnection(),
               getSecurityConnection(),
               getSecurityToken());
         // For example, a raw value of Integer 42 becomes DbInt(42L, false). A raw value that is
         // not a Number throws ClassCastException, which the generic catch below wraps.
         i.setIWUSER((DbInt) (new DbInt(((Number)getIdArray()[0]
         .getRawValue()).longValue(), false)));
         }
       catch (SnpsInexistantObjectException e)
          {
         // Rethrown unchanged so the two declared exception types reach callers as themselves
         // instead of being wrapped by the last catch.
         throw e;
         }
       catch (com.torrorix.core.SecurityAccessException e)
          {
         throw e;
         }
            catch (Exception e)
                {
               throw new RuntimeException(e);
                }
      return i;
      }

   protected void dropExecuteCopy(Object parm1) throws Exception
      {
      }

   /**
    * Only a DwgGBObjectMethod drop does any work; any other object goes straight to the message
    * dialog at the end.
    */
   public void dropExecuteMove(Object o)
      throws java.lang.Exception
      {

      if (o instanceof DwgGBObjectMethod)
         {
         SnpMethod m = (SnpMethod) ((DwgGBObjectMethod) o).getMainObject();
         SnpInstObj i = (SnpInstObj) getMainObject();
         PrintfFormat confirmMessage = new PrintfFormat(confirmMessageFormat);
         SnpUserObjMeth uom = null;
         // Fills the format with the method's short name, the object name of the method's linked
         // object and this instance's IInstance, in that order.
         String sMessage =
            confirmMessage.sprintf(
               new Object[] 
                  {
                  m.getShortName(),
                  ((SnpObject)(m.getLinkMethodObject().getInstance())).getObjName(), 
                  i.getIInstance() });
         int confirm =
            JOptionPane.showConfirmDialog(
               this.mainFrame,
               sMessage,
               confirmTitle,
               JOptionPane.YES_NO_OPTION,
               JOptionPane.QUESTION_MESSAGE);
         // Any answer other than yes, closing the dialog included, returns before anything is
         // written.
         if (confirm != JOptionPane.YES_OPTION)
            return;
         // The new row takes its user, object and instance keys from this wrapper's main object
         // and its method key from the dropped wrapper's main object.
         uom = new SnpUserObjMeth(getSecurityToken());
         uom.setSecurityConnection(getSecurityConnection());
         uom.setRepositoryConnection(getRepositoryConnection());
         uom.setIWuser(((SnpInstObj) getMainObject()).getIWUSER());
         uom.setIObjects(((SnpInstObj) getMainObject()).getIObjects());
         uom.setIInstance(((SnpInstObj) getMainObject()).getIInstance());
         uom.setIMeth(((SnpMethod) ((DwgGBObjectMethod) o).getMainObject()).getIMeth());
         uom.insert();
         // Commits on the underlying database connection right after the insert, so the row stays
         // stored whatever follows.
         uom.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
         // Returns here when loopFlag is false. The dialog below is therefore reached only when
         // loopFlag is true or the dropped object was not a method.
         if (! DwgBasicGBObject.loopFlag)
            return;
         }

      // Shows a message built from two bundle keys, with mainFrame as its parent.
      new MessageDialog(
         mainFrame,
         1,
         messages.getString(decodeString83("")),
         messages.getString(decodeString83("")),
         0);

      }

   public String getBusinessObjectName()
      {
      return decodeString83("");
      }

   /**
    * The shared null-argument instance is created once under the class lock and returned unchanged
    * afterwards.
    */
   public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
      {
      if (defaultInstance == null)
         {
         defaultInstance = new DwgGBObjectPopForSecurity(null, null, null, null);
         return defaultInstance;
         }
      else
         {
         return defaultInstance;
         }
      }

   public static synchronized DwgBasicGBObject getDwgGBObject(
   SnpsParam[] p,
      DwgSecurityManager securityManager,
      DwgConnectConnection snpConnectInfoSecurity,
      DwgConnectConnection snpConnectInfoRepository)
      {

      // Builds a fresh wrapper on every call, with nothing cached.
      return new DwgGBObjectPopForSecurity(
      p, securityManager, snpConnectInfoSecurity, snpConnectInfoRepository);

      }

   public String getDwgObjClassName()
      {
      return decodeString83("");
      }

   public String getMainObjectClassName()
      {
      return decodeString83("");
      }

   public String getSnpsEditFrameName()
      {
      return decodeString83("");
      }

   public Vector getSnpsIcons()
      {
      Vector v = new Vector();
      ClassNameIconLoader iconObject = new ClassNameIconLoader(decodeString83(""), 3, 0, false);
      StatusIcon iconState = new StatusIcon(decodeString83(""), 3, 1, true);
      v.addElement(iconObject);
      v.addElement(iconState);
      return v;
      }

   public Object getTransferData(DataFlavor flavor)
      throws java.io.IOException, java.awt.datatransfer.UnsupportedFlavorException
      {
      // Fetches the main object first, whatever flavor is asked for. Only the base flavor is
      // answered, with this wrapper; any other flavor prints a line and throws.
      getMainObject();
      if (flavor.equals(DwgBasicGBObject.dataFlavor))
         {
         return this;
         }
      else
         {
         System.out.println(decodeString83(""));
         throw new UnsupportedFlavorException(flavor);
         }
      }
   /**
    * Allows move and copy for both drags and drops. Drops accept only the method flavor, and
    * dropExecuteMove checks that again with instanceof.
    */
   private void registerDragAndDropActions()
   {
      addAllowedDragAction(DnDConstants.ACTION_MOVE);
      addAllowedDragAction(DnDConstants.ACTION_COPY);
      addAllowedDropAction(DnDConstants.ACTION_MOVE);
      addAllowedDropAction(DnDConstants.ACTION_COPY);
      addDragFlavor(DataFlavor.stringFlavor);
      addDropFlavor(DwgGBObjectMethod.flavor);
   }
   public Icon getGboIcon()
   {
      return new ImageIcon(getClass().getResource(decodeString83("")));
   }

   /**
    * Uses the same per-character XOR over five index-based keys as the other wrappers but with
    * different keys, and keeps the input's length.
    */
   private static String decodeString83(String parm1) {
      char[] A = parm1.toCharArray();
      for (int i=0,iMax=A.length;i<iMax;i++) {
         A[i] = (char)(A[i]^(i%5==0?33:i%5==1?116:i%5==2?77:i%5==3?20:121));
      }
      return new String(A);
   }
}
