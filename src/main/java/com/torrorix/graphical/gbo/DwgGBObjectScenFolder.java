/*
 * Provides the drag-and-drop and display behaviour for scenario folders and supplies a
 * per-instance security wrapper. A static block loads the folder and edit-frame classes once, at
 * class load, and derives from them the drag flavor, the column layout and the class names
 * returned by the name getters. Each constructor registers copy and move actions. Drops of a
 * scenario or another folder are handled by duplicating objects into this folder or reparenting
 * them under it, followed by update and commit. Moving a folder under one of its own descendants
 * is refused through an ancestry check.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpScenFolder;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.Types;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Implements IDwgGBObjectSecurableByInstance through getGBOForInstanceSecurity, which builds a
 * DwgGBObjectScenFolderForSecurity.
 */
public class DwgGBObjectScenFolder extends DwgBasicGBObject implements IDwgGBObjectSecurableByInstance
{
   /** Drag flavor for this object to be used by DnD clipboard */
   public static final DataFlavor folderFlavor;

   /*************************************************************************
    * Column structure
    */
   public static final ObjectDescriptor folderColumns[];

   public static final String ICON_OBJECT = "";

   /** Dwg Object class name used to give standard edit frame name */
   private static final String folderClassName;

   /** Edit frame class name */
   private static final String editFrameClassName;

   /** Singleton for faster access to default values */
   private static DwgGBObjectScenFolder defaultInstance = null;

   /** Cached class of the folder object */
   static Class folderClass;

   /** Cached class of the edit frame */
   static Class editFrameClass;

   /**
    * Runs once at class load. Each lookup checks a cached Class field first and converts a
    * ClassNotFoundException into NoClassDefFoundError, which aborts initialization.
    */
   static
   {
      Class flavorClass = folderClass;
      if (flavorClass == null)
      {
         try
         {
            flavorClass = Class.forName(decode(""));
         }
         catch (ClassNotFoundException e)
         {
            throw new NoClassDefFoundError(e.getMessage());
         }
         folderClass = flavorClass;
      }
      // Reads folderClass after the first lookup has set it, so flavorNameClass is the same class
      // as flavorClass.
      Class flavorNameClass = folderClass;
      if (flavorNameClass == null)
      {
         try
         {
            flavorNameClass = Class.forName(decode(""));
         }
         catch (ClassNotFoundException e)
         {
            throw new NoClassDefFoundError(e.getMessage());
         }
         folderClass = flavorNameClass;
      }
      // The flavor's human-readable name is the folder class's fully qualified name.
      folderFlavor = new DataFlavor(flavorClass, flavorNameClass.getName());

      // Two columns: a VARCHAR with true, false flags and a NUMERIC with false, true flags.
      folderColumns = new ObjectDescriptor[]
      {
         new ObjectDescriptor(decode(""),
               Types.VARCHAR, true, false),
         new ObjectDescriptor(decode(""),
               Types.NUMERIC, false, true), };

      Class nameClass = folderClass;
      if (nameClass == null)
      {
         try
         {
            nameClass = Class.forName(decode(""));
         }
         catch (ClassNotFoundException e)
         {
            throw new NoClassDefFoundError(e.getMessage());
         }
         folderClass = nameClass;
      }
      // The one name that getBusinessObjectName, getDwgObjClassName and getMainObjectClassName all
      // return.
      folderClassName = nameClass.getName();

      // The edit-frame class must be loadable at class load, even though only its name is kept,
      // for getSnpsEditFrameName.
      Class frameClass = editFrameClass;
      if (frameClass == null)
      {
         try
         {
            frameClass = Class.forName(decode(""));
         }
         catch (ClassNotFoundException e)
         {
            throw new NoClassDefFoundError(e.getMessage());
         }
         editFrameClass = frameClass;
      }
      editFrameClassName = frameClass.getName();
   }

   /**
    * Works like a factory, returns an instanciated object
    * 
    * @param reposConnection
    * @param securManager
    * @param masterReposConnection
    * @param securityConnection
    * @return instance of GBO (Graphical Business Object)
    */
   public static synchronized DwgBasicGBObject getDwgGBObject(
         SnpsParam[] reposConnection,
         DwgSecurityManager securManager,
         DwgConnectConnection masterReposConnection,
         DwgConnectConnection securityConnection)
   {
      // Builds a new instance on each call; only getDefaultDwgGBObject shares one.
      return new DwgGBObjectScenFolder(reposConnection, securManager, masterReposConnection, securityConnection);
   }

   /**
    * Create an instance of default GBO (Graphical Business Object)
    * 
    * @return instance of GBO (Graphical Business Object)
    */
   public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
   {
      if (defaultInstance == null)
      {
         // Created lazily under the class lock, with null connections, and reused for every later
         // call.
         defaultInstance = new DwgGBObjectScenFolder(null, null, null, null);
         return (defaultInstance);
      }
      else
      {
         return (defaultInstance);
      }
   }

   /**
    * <b>Constructor for DwgGBObject</b>
    * this class allow the management of Graphical Classes for repository objects.<br>
    * This classes offers Graphical management for GUI :<br> Vectors of Icons, Methods for Drag and Drop, Liste of formated
    * data, etc.
    */
   public DwgGBObjectScenFolder(
         SnpsParam reposConnection[],
         DwgSecurityManager securManager,
         DwgConnectConnection masterReposConnection,
         DwgConnectConnection securityConnection)
   {
      super(reposConnection, securManager, masterReposConnection, securityConnection);
      configureDragDrop();
   }

   /**
    * Folders can be dragged as copy or move. Drops also list ACTION_NONE.
    */
   private void configureDragDrop()
   {
      addAllowedDragAction(DnDConstants.ACTION_COPY);
      addAllowedDragAction(DnDConstants.ACTION_MOVE);
      addAllowedDropAction(DnDConstants.ACTION_COPY);
      addAllowedDropAction(DnDConstants.ACTION_MOVE);
      addAllowedDropAction(DnDConstants.ACTION_NONE);
      addDragFlavor(dataFlavor);
      // The inherited securableFlavor is offered here and accepted by getTransferData, so the
      // folder can be transferred as a securable object.
      addDragFlavor(securableFlavor);
      addDragFlavor(folderFlavor);
      addDragFlavor(DataFlavor.stringFlavor);
      // Accepts dropped scenarios and folders, the same two source types that the drop methods
      // handle.
      addDropFlavor(DwgGBObjectScen.scenFlavor);
      addDropFlavor(folderFlavor);
   }

   private SnpScenFolder getScenFolder()
   {
      // Throws ClassCastException if the main object is not a SnpScenFolder.
      return ((SnpScenFolder) getMainObject());
   }

   /*************************************************************************
    * Comportement Drag & Drop
    */
   public void dropExecuteCopy(Object sourceObject) throws Exception
   {
      // Duplicates the dragged scenario into this folder with the folder's connections and token.
      // loopFlag is read directly here rather than cached.
      if (sourceObject instanceof DwgGBObjectScen)
      { // Scen 2 Folder
         ((SnpScen) ((DwgBasicGBObject) sourceObject).getMainObject()).duplicate(getScenFolder(), getScenFolder().getRepositoryConnection(), getScenFolder()
               .getSecurityConnection(), getScenFolder().getSecurityToken());
         if (!loopFlag)
         {
            return;
         }
      }
      if (sourceObject instanceof DwgGBObjectScenFolder)
      { // Folder 2 Folder
         DwgObject folderSrc = (SnpScenFolder) ((DwgBasicGBObject) sourceObject).getMainObject();
         SnpScenFolder folderTest = (SnpScenFolder) folderSrc.duplicate(getScenFolder(), getScenFolder().getRepositoryConnection(), getScenFolder()
               .getSecurityConnection(), getScenFolder().getSecurityToken());
         // When a folder is dropped on itself, the copy's parent is replaced with a new DbInt,
         // then saved and committed.
         if (getScenFolder().equals(folderSrc))
         {
            folderTest.setParIScenFolder(new DbInt());
            folderTest.update();
            folderTest.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
         }
      }
   }

   public void dropExecuteMove(Object sourceObject) throws Exception
   {
      // As in the scenario class, a false loopFlag makes the first matching branch end the method.
      boolean _fast = loopFlag;
      if (sourceObject instanceof DwgGBObjectScen)
      { // scen a folder
         SnpScen scenSrc = (SnpScen) ((DwgBasicGBObject) sourceObject).getMainObject();
         // The scenario takes this folder as its parent before it is saved and committed.
         scenSrc.initializeFromParent(getMainObject());
         scenSrc.update();
         scenSrc.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
         if (!_fast)
         {
            return;
         }
      }
      if (sourceObject instanceof DwgGBObjectScenFolder)
      { // folder a folder
         SnpScenFolder folderSrc = (SnpScenFolder) ((DwgBasicGBObject) sourceObject).getMainObject();
         // Only a different target folder is considered for reparenting.
         if (!getScenFolder().equals(folderSrc))
         {
            // Refuses to move a folder under one of its own descendants; that case falls to the
            // error dialog.
            if (!SnpScenFolder.isAncestorOf(folderSrc, (SnpScenFolder) getMainObject()))
            {
               folderSrc.initializeFromParent(getMainObject());
               folderSrc.update();
               folderSrc.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
               if (!_fast)
               {
                  return;
               }
            }
            // Reached when the target descends from the source, or after a successful reparent
            // when loopFlag is set.
            JOptionPane.showMessageDialog(mainFrame,
                  SnpResEditFrame.getString(decode("")),
                  SnpResEditFrame.getString(decode("")),
                  JOptionPane.ERROR_MESSAGE);
            if (!_fast)
            {
               return;
            }
         }
         // Runs for a self-drop, or when loopFlag lets earlier branches fall through. The parent
         // is replaced with a new DbInt and committed.
         folderSrc.setParIScenFolder(new DbInt());
         folderSrc.update();
         folderSrc.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
      }
   }

   /*
    * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getBusinessObjectName()
    */
   public String getBusinessObjectName()
   {
      return (folderClassName);
   }

   /*
    * (non-Javadoc)
    * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getSnpsIcons()
    */
   public Vector getSnpsIcons()
   {
      Vector icons = new Vector();
      icons.addElement(new ClassNameIconLoader(decode(""), 3, 0, false));
      icons.addElement(new StatusIcon(decode(""), 3, 1, true));
      return (icons);
   }

   /**
    * Gets the edit frame class name.
    * 
    * @return the edit frame class name
    */
   public String getSnpsEditFrameName()
   {
      return (editFrameClassName);
   }

   /**
    * Returns transferable data for this object for one requested flavor.
    * <p>
    * This method defines the information that will be transferred between applications.
    * 
    * @param flavor
    *           the flavor that is currently transfering data
    */
   public Object getTransferData(DataFlavor flavor) throws IOException, UnsupportedFlavorException
   {
      // Same dispatch as in the scenario class, with folderFlavor and securableFlavor also mapping
      // to this wrapper.
      if (flavor.equals(DataFlavor.stringFlavor))
      {
         return (getMainObject().toString());
      }
      else if (flavor.equals(dataFlavor) || flavor.equals(folderFlavor) || flavor.equals(securableFlavor))
      {
         return (this);
      }
      else
      {
         System.out.println(decode(""));
         throw new UnsupportedFlavorException(flavor);
      }
   }

   public String getDwgObjClassName()
   {
      return (folderClassName);
   }

   public String getMainObjectClassName()
   {
      return (folderClassName);
   }

   public Icon getGboIcon()
   {
      return (new ImageIcon(getClass().getResource(decode(""))));
   }

   public DwgGBObjectForInstanceSecurity getGBOForInstanceSecurity(SnpsParam[] reposConnection, DwgSecurityManager securManager, DwgConnectConnection masterReposConnection, DwgConnectConnection securityConnection)
   {
      // Returns a new security wrapper on each call, bound to the given connections.
      return (new DwgGBObjectScenFolderForSecurity(reposConnection, securManager, masterReposConnection, securityConnection));
   }

   /** Decodes an obfuscated string with a rotating XOR key. */
   private static String decode(String text){
      char[]chars=text.toCharArray();
      int length=chars.length;
      for (int i=0;i<length;i++){
         int index=i;
         char current=chars[index];
         int key=0;
         // Same position-modulo-5 XOR scheme as in the scenario class, but with its own five keys.
         // For example, index 3 uses key 82.
         switch(i%5){
         case 0:key=14;break;
         case 1:key=80;break;
         case 2:key=45;break;
         case 3:key=82;break;
         default:key=49; }
         chars[index]=(char)(current^key ); 
      }
      return new String(chars);
   }
}
