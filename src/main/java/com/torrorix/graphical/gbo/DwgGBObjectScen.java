/*
 * Connects scenario repository objects to the graphical drag-and-drop layer. A static block builds
 * the scenario drag flavor and three column layouts once, at class load. Instances come from a
 * factory that builds a new one on each call, or from a lazily created shared default, and each
 * constructor registers the allowed actions and flavors. dropExecuteCopy and dropExecuteMove
 * handle a plan agent or another scenario dropped here: they compare projects, then duplicate or
 * relink objects, then update and commit through the affected object's repository connection.
 * String literals pass through a private position-keyed XOR routine before use.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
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
 * Graphical business code for SnpScen type.
 * 
 * Business logic situated here : 1. Drag & Drop
 */
public class DwgGBObjectScen extends DwgBasicGBObject
{
   /** Drag flavor for this object */
   public static final DataFlavor scenFlavor;

   /** Table name */
   public static final String NAME_OF_TABLE = "";

   /** Colonne principale pour rechercher */
   public static final String ID = "";

   private static final String resourceKey = "";

   private static final String resourceTitleKey = "";

   private static final String resourceMessageKey = "";

   public static final String ICON_OBJECT = "";

   /** Standard column structures */
   public static final ObjectDescriptor scenColumns[];

   /** Alternative column structures */
   public static final ObjectDescriptor scenColumnsAlt[];

   /** Column structures with trace metrics */
   public static final ObjectDescriptor OBJECT_TRACE_COLUMNS_LST[];

   /** Singleton for faster access to default values */
   private static DwgGBObjectScen defaultInstance = null;

   /** Cached class used by the drag flavor */
   static Class scenClass;

   /**
    * Runs once when the class loads. The flavor must exist before any instance calls
    * configureDragDrop, and any failure here makes the class unusable.
    */
   static
   {
      // Reuses the cached class if it is already set; otherwise it is loaded by name and cached
      // for later use.
      Class flavorClass = scenClass;
      if (flavorClass == null)
      {
         try
         {
            flavorClass = Class.forName(decode(""));
         }
         catch (ClassNotFoundException e)
         {
            // Turns a missing class into an Error, so class initialization fails instead of
            // leaving the flavor null.
            throw new NoClassDefFoundError(e.getMessage());
         }
         scenClass = flavorClass;
      }
      // Objects offered under this flavor must be of the loaded class; the second argument is the
      // flavor's human-readable name.
      scenFlavor = new DataFlavor(flavorClass, decode(""));

      // Four columns; the third is the only INTEGER one and the only one built with false, true as
      // its flags.
      scenColumns = new ObjectDescriptor[]
      {
         new ObjectDescriptor(decode(""),
               Types.VARCHAR, true, false),
         new ObjectDescriptor(decode(""),
               Types.VARCHAR, true, false),
         new ObjectDescriptor("", Types.INTEGER, false, true),
         new ObjectDescriptor(decode(""),
               Types.VARCHAR, false, false), };

      // Same four descriptors as scenColumns, but the INTEGER column and the last VARCHAR column
      // swap places.
      scenColumnsAlt = new ObjectDescriptor[]
      {
         new ObjectDescriptor(decode(""),
               Types.VARCHAR, true, false),
         new ObjectDescriptor(decode(""),
               Types.VARCHAR, true, false),
         new ObjectDescriptor(decode(""),
               Types.VARCHAR, false, false),
         new ObjectDescriptor("", Types.INTEGER, false, true), };

      // Starts with the same four columns as scenColumns, then adds three VARCHAR columns that
      // carry the extra Integer argument 1, 2 and 3.
      OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[]
      {
         new ObjectDescriptor(decode(""),
               Types.VARCHAR, true, false),
         new ObjectDescriptor(decode(""),
               Types.VARCHAR, true, false),
         new ObjectDescriptor("", Types.INTEGER, false, true),
         new ObjectDescriptor(decode(""),
               Types.VARCHAR, false, false),
         new ObjectDescriptor(decode(""),
               Types.VARCHAR, false, false, new Integer(1)),
         new ObjectDescriptor(decode(""),
               Types.VARCHAR, false, false, new Integer(2)),
         new ObjectDescriptor(decode(""),
               Types.VARCHAR, false, false, new Integer(3)), };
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
      // Unlike getDefaultDwgGBObject, this builds a fresh instance bound to the given connections
      // on every call.
      return new DwgGBObjectScen(reposConnection, securManager, masterReposConnection, securityConnection);
   }

   /**
    * Create an instance of default GBO (Graphical Business Object)
    * 
    * @return instance of GBO (Graphical Business Object)
    */
   public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
   {
      // The class-level lock from synchronized ensures only one default instance is created; it
      // has all four connection arguments null.
      if (defaultInstance == null)
      {
         defaultInstance = new DwgGBObjectScen(null, null, null, null);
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
   public DwgGBObjectScen(
         SnpsParam reposConnection[],
         DwgSecurityManager securManager,
         DwgConnectConnection masterReposConnection,
         DwgConnectConnection securityConnection)
   {
      super(reposConnection, securManager, masterReposConnection, securityConnection);
      // Runs for every instance, including the null-connection default, so each one advertises the
      // same actions and flavors.
      configureDragDrop();
   }

   public String getDwgObjClassName()
   {
      return (decode(""));
   }

   /**
    * @see com.torrorix.graphical.gbo.DwgBasicGBObject#dropExecuteCopy(Object)
    */
   protected void dropExecuteCopy(Object sourceObject) throws Exception
   {
      // loopFlag is read once. When it is false, handling ends after the first branch that
      // matches; when it is true, control falls through to the next type check.
      boolean _fast = loopFlag;
      if (sourceObject instanceof DwgGBObjectPlanAgent)
      { // (PLA) to (SNP)
         SnpPlanAgent plaAgtSrc = (SnpPlanAgent) ((DwgGBObjectPlanAgent) sourceObject).getMainObject();
         // The project check uses the scenario that the dragged plan agent is linked to, not the
         // plan agent itself.
         SnpScen scenSrc = (SnpScen) ((SnpPlanAgent) plaAgtSrc).getLinkPlanAgentScen().getInstance();
         SnpScen scenTrg = (SnpScen) getMainObject();
         SnpProject proSrc = (SnpProject) scenSrc.getLinkScenProject().getInstance();
         SnpProject proTrg = (SnpProject) scenTrg.getLinkScenProject().getInstance();
         // Projects are compared with equals. When they differ, an error dialog is shown and the
         // copy stops, unless loopFlag is set.
         if (!proSrc.equals(proTrg))
         {
            JOptionPane.showMessageDialog(mainFrame,
                  SnpResEditFrame.getString(decode("")),
                  SnpResEditFrame.getString(decode("")),
                  JOptionPane.ERROR_MESSAGE);
            if (!_fast)
            {
               return;
            }
         }
         // Duplicates the plan agent under the target scenario, using the target's repository
         // connection, security connection and token.
         plaAgtSrc.duplicate(scenTrg, scenTrg.getRepositoryConnection(), scenTrg.getSecurityConnection(), scenTrg.getSecurityToken());
         if (!_fast)
         {
            return;
         }
      }
      if (sourceObject instanceof DwgGBObjectScen)
      { // (SCEN) to (SCEN)
         SnpScen scenSrc = (SnpScen) ((DwgBasicGBObject) sourceObject).getMainObject();
         DwgObject scenTrg = getMainObject();
         // The copy is created under the target even when the source and the target are the same
         // scenario.
         SnpScen scenSrcCopy = (SnpScen) scenSrc.duplicate(scenTrg, scenTrg.getRepositoryConnection(), scenTrg.getSecurityConnection(), scenTrg.getSecurityToken());
         // When a scenario is dropped on itself, the copy's folder is replaced with a freshly
         // built DbInt, and the copy is saved and committed.
         if (scenTrg.equals(scenSrc))
         {
            scenSrcCopy.setIScenFolder(new DbInt());
            scenSrcCopy.update();
            scenSrcCopy.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
         }
      }
   }

   public void dropExecuteMove(Object sourceObject) throws Exception
   {
      // Same loopFlag rule as in dropExecuteCopy: when it is false, the first matching branch ends
      // the method.
      boolean _fast = loopFlag;
      if (sourceObject instanceof DwgGBObjectPlanAgent)
      { // Plan Agent 2 scenario
         SnpPlanAgent plaAgtSrc = (SnpPlanAgent) ((DwgGBObjectPlanAgent) sourceObject).getMainObject();
         SnpScen scenSrc = (SnpScen) ((SnpPlanAgent) plaAgtSrc).getLinkPlanAgentScen().getInstance();
         SnpScen scenTrg = (SnpScen) getMainObject();
         SnpProject proSrc = (SnpProject) scenSrc.getLinkScenProject().getInstance();
         SnpProject proTrg = (SnpProject) scenTrg.getLinkScenProject().getInstance();
         if (!proSrc.equals(proTrg))
         {
            JOptionPane.showMessageDialog(mainFrame,
                  SnpResEditFrame.getString(decode("")),
                  SnpResEditFrame.getString(decode("")),
                  JOptionPane.ERROR_MESSAGE);
            if (!_fast)
            {
               return;
            }
         }
         // Relinks the plan agent to the target scenario by copying the target's name and version,
         // then persists and commits on the plan agent's own connection.
         plaAgtSrc.setScenName(scenTrg.getScenName());
         plaAgtSrc.setScenVersion(scenTrg.getScenVersion());
         plaAgtSrc.update();
         plaAgtSrc.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
         if (!_fast)
         {
            return;
         }
      }

      if (sourceObject instanceof DwgGBObjectScen)
      {
         SnpScen scenSrc = (SnpScen) ((DwgBasicGBObject) sourceObject).getMainObject();
         // For a different target, the source takes the target as its parent and is committed.
         // When loopFlag is set, it then also receives the folder reset below.
         if (!getMainObject().equals(scenSrc))
         {
            scenSrc.initializeFromParent(getMainObject());
            scenSrc.update();
            scenSrc.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
            if (!_fast)
            {
               return;
            }
         }
         // Reached when the scenario is dropped on itself, or after a reparent when loopFlag is
         // set. The folder is replaced with a new DbInt and committed.
         scenSrc.setIScenFolder(new DbInt());
         scenSrc.update();
         scenSrc.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
      }
   }

   /*
    * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getBusinessObjectName()
    */
   public String getBusinessObjectName()
   {
      return (decode(""));
   }

   /*
    * (non-Javadoc)
    * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getSnpsIcons()
    */
   public Vector getSnpsIcons()
   {
      Vector icons = new Vector();
      // Two icon loaders, both given 3 as their second argument and 0 or 1 as their third; only
      // the status icon has the final flag set.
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
      return (decode(""));
   }

   public String getMainObjectClassName()
   {
      return (decode(""));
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
      // Plain-text requests get the main object's toString(). The inherited dataFlavor or
      // scenFlavor returns this wrapper itself, and any other flavor is logged and then rejected.
      if (flavor.equals(DataFlavor.stringFlavor))
      {
         return (getMainObject().toString());
      }
      else if (flavor.equals(dataFlavor) || flavor.equals(scenFlavor))
      {
         return (this);
      }
      else
      {
         System.out.println(decode(""));
         throw new UnsupportedFlavorException(flavor);
      }
   }

   /**
    * Configures the drag and drop actions and flavors of this object.
    */
   private void configureDragDrop()
   {
      // A scenario can only be dragged as a move, but it accepts both move and copy drops.
      addAllowedDragAction(DnDConstants.ACTION_MOVE);
      addAllowedDropAction(DnDConstants.ACTION_MOVE);
      addAllowedDropAction(DnDConstants.ACTION_COPY);
      addDragFlavor(dataFlavor);
      addDragFlavor(scenFlavor);
      addDragFlavor(DataFlavor.stringFlavor);
      // The only drop flavor registered here is the plan agent's objectFlavor.
      addDropFlavor(DwgGBObjectPlanAgent.objectFlavor);
   }

   public Icon getGboIcon()
   {
      // The icon path is resolved relative to this class through getResource.
      return (new ImageIcon(getClass().getResource(decode(""))));
   }

   /** Decodes an obfuscated string with a rotating XOR key. */
   private static String decode(String text) {
      // The characters are changed in place on the copy returned by toCharArray.
      char[]chars=text.toCharArray();
      int length=chars.length;
      for (int i=0;i<length;i++){
         int index=i;
         char current=chars[index];
         int key=0;
         // The key depends only on position modulo 5. For example, index 7 gives 7 % 5 = 2, so key
         // 113. XOR with the same key restores the input, so the routine is its own inverse.
         switch(i%5){
         case 0:key=28;break;
         case 1:key=30;break;
         case 2:key=113;break;
         case 3:key=92;break;
         default:key=50; }
         chars[index]=(char)(current^key ); 
      }
      return new String(chars);
   }
}
