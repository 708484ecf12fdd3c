/*
 * Describes one kind of business object for the graphical tree so it can be listed and dragged out
 * of it. It supplies column descriptors, icon descriptors and names, and hands either itself or
 * its main object's text to a drag transfer. The static initializer loads a class by name and
 * builds CONSTRAINT_FLAVOR from it before any instance exists. Each constructor then registers
 * that flavor, the base class flavor and the string flavor for move-only drags. One shared
 * instance built with null arguments is kept for callers with no connections, while getDwgGBObject
 * builds a fresh one on each call.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.sql.Types;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectPopConstraint extends DwgBasicGBObject
{

   public static final DataFlavor CONSTRAINT_FLAVOR;
   public static final String NAME_OF_TABLE = "";
   public static final String ID = "";

   public static final ObjectDescriptor[] DEFAULT_COLUMNS = {
      new ObjectDescriptor(decodeString82(""), Types.VARCHAR, true, true),
      new ObjectDescriptor("", Types.INTEGER, false, true),
      };

   /**
    * Extends the two default columns with four text columns. The last three of these take an extra
    * Integer 1, 2 and 3 as a fifth argument, in ascending order.
    */
   public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST =
      {
      new ObjectDescriptor(decodeString82(""), Types.VARCHAR, true, true),
      new ObjectDescriptor("", Types.INTEGER, false, true),
      new ObjectDescriptor(decodeString82(""), Types.VARCHAR, false, false),
      new ObjectDescriptor(decodeString82(""), Types.VARCHAR, false, false, new Integer(1)),
      new ObjectDescriptor(decodeString82(""), Types.VARCHAR, false, false, new Integer(2)),
      new ObjectDescriptor(decodeString82(""), Types.VARCHAR, false, false, new Integer(3)),
      };


   private static final String QUERY_TEXT_Q = "";
   private static final String QUERY_TEXT_R = "";
   private static final String QUERY_TEXT_S = "";
   /**
    * Created lazily by getDefaultDwgGBObject and reused afterwards; it is only read and written
    * inside that synchronized method.
    */
   private static DwgGBObjectPopConstraint defaultInstance = null;
   public static final String ICON_OBJECT = "";
   /**
    * Filled once by the static initializer and then used as the representation class of
    * CONSTRAINT_FLAVOR.
    */
   static Class classRef;

   public DwgGBObjectPopConstraint(
      SnpsParam[] p,
      DwgSecurityManager securityManager,
      DwgConnectConnection snpConnectInfoSecurity,
      DwgConnectConnection snpConnectInfoRepository)
      {
      super(p, securityManager, snpConnectInfoSecurity, snpConnectInfoRepository);
      // Registration runs in the constructor, so every instance, the shared default included,
      // offers the same drag flavors.
      registerDragFlavors();
      }
   public void dropExecuteCopy(Object o) throws Exception
      {
      
      }
   
   public void dropExecuteMove(Object o) throws Exception
      {
      
      }
   
   public String getBusinessObjectName()
      {
      return decodeString82("");
      }

   /**
    * Synchronized on the class, so two first callers cannot each create their own null-argument
    * instance; later calls return the stored one.
    */
   public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
      {
      if (defaultInstance == null)
         {
         defaultInstance = new DwgGBObjectPopConstraint(null, null, null, null);
         return defaultInstance;
         }
      else
         {
         return defaultInstance;
         }
      }

   /**
    * Unlike getDefaultDwgGBObject, this caches nothing and builds a new wrapper from the given
    * parameters and connections on each call.
    */
   public static synchronized DwgBasicGBObject getDwgGBObject(
      SnpsParam[] p,
      DwgSecurityManager securityManager,
      DwgConnectConnection snpConnectInfoSecurity,
      DwgConnectConnection snpConnectInfoRepository)
      {

      return new DwgGBObjectPopConstraint(
         p,
         securityManager,
         snpConnectInfoSecurity,
         snpConnectInfoRepository);

      }

   public String getDwgObjClassName()
      {
      return decodeString82("");
      }

   public String getMainObjectClassName()
      {
      return decodeString82("");
      }

   public String getSnpsEditFrameName()
      {
      return decodeString82("");
      }

   /**
    * Returns two icon descriptors, the object icon first and then the status icon. Both use 3 as
    * their first number, with 0 and 1 as their second number in the order they are added.
    */
   public Vector getSnpsIcons()
      {
      Vector v = new Vector();
      ClassNameIconLoader iconObject = new ClassNameIconLoader(decodeString82(""), 3, 0, false);
      StatusIcon iconState = new StatusIcon(decodeString82(""), 3, 1, true);
      v.addElement(iconObject);
      v.addElement(iconState);
      return v;
      }

   /**
    * Checks flavors in order. The string flavor gets the main object's toString text, and the base
    * class flavor and CONSTRAINT_FLAVOR both get this wrapper itself. Any other flavor prints a
    * line to standard output and throws UnsupportedFlavorException.
    */
   public Object getTransferData(DataFlavor flavor)
      throws java.io.IOException, java.awt.datatransfer.UnsupportedFlavorException
      {
      if (flavor.equals(DataFlavor.stringFlavor))
         {
         return getMainObject().toString();
         }
      else if (flavor.equals(DwgBasicGBObject.dataFlavor))
         {
         return this;
         }
      else if (flavor.equals(CONSTRAINT_FLAVOR))
         {
         return this;
         }
      else
         {
         System.out.println(decodeString82(""));
         throw new UnsupportedFlavorException(flavor);
         }
      }
   /**
    * Runs once at class load. The ClassNotFoundException is rethrown as NoClassDefFoundError
    * because a static initializer cannot throw checked exceptions, so a missing class leaves this
    * class unusable.
    */
   static
      {
      Class cl = null;
      if (classRef == null)
      {
      try
         {
         classRef = Class.forName(decodeString82(""));
         }
      catch (ClassNotFoundException cnfe)
         {
         throw new NoClassDefFoundError(cnfe.getMessage());
         }
      }
      cl = classRef;
      CONSTRAINT_FLAVOR = new DataFlavor(cl, decodeString82(""));
      }
   /**
    * Allows only the move action for drags, and offers the same three flavors that getTransferData
    * answers.
    */
   private void registerDragFlavors()
      {
      addAllowedDragAction(DnDConstants.ACTION_MOVE);
      addDragFlavor(DwgBasicGBObject.dataFlavor);
      addDragFlavor(CONSTRAINT_FLAVOR);
      addDragFlavor(DataFlavor.stringFlavor);
      }
   public Icon getGboIcon()
      {
      // The path is resolved with getClass(), so a subclass resolves it against its own package.
      return new ImageIcon(getClass().getResource(decodeString82("")));
      }

   /**
    * XORs each character with one of five fixed keys chosen by index modulo 5, so positions 0 and
    * 5 share a key. The result has the input's length, and applying the method twice gives back
    * the input.
    */
   private static String decodeString82(String parm1) {
      char[] A = parm1.toCharArray();
      for (int i=0,iMax=A.length;i<iMax;i++) {
         A[i] = (char)(A[i]^(i%5==0?68:i%5==1?67:i%5==2?13:i%5==3?18:97));
      }
      return new String(A);
   }
}
