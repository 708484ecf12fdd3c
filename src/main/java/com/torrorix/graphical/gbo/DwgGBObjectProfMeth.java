/*
 * Describes another kind of business object for the graphical tree. It supplies column descriptors
 * for a default list and a trace list, icon descriptors and names, plus a shared default instance
 * and a per-call factory. Each constructor registers move-only drags with the base flavor and the
 * string flavor, and registers no drop flavors. getTransferData fetches the main object and then
 * answers only the base flavor, returning this wrapper.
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

public class DwgGBObjectProfMeth extends DwgBasicGBObject {
   public static final String NAME_OF_TABLE = "";
   public static final String ID = "";
   /**
    * Six columns: one text, two integers, two texts and a timestamp. The last two carry an extra
    * Integer 1 and 2.
    */
   public static final ObjectDescriptor[] DEFAULT_COLUMNS = {
      new ObjectDescriptor(decodeString84(""), Types.VARCHAR, true, false ),
      new ObjectDescriptor(decodeString84(""), Types.INTEGER, false, true),
      new ObjectDescriptor("", Types.INTEGER, false, true),
      new ObjectDescriptor(decodeString84(""), Types.VARCHAR, false, false),
      new ObjectDescriptor(decodeString84(""), Types.VARCHAR, false, false, new Integer(1)),
      new ObjectDescriptor(decodeString84(""), Types.TIMESTAMP, false, false, new Integer(2)),
      } ;
   /**
    * Eight columns whose first four match DEFAULT_COLUMNS exactly. Four more text columns follow,
    * the last three tagged 1, 2 and 3.
    */
   public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST =
   {
         new ObjectDescriptor(decodeString84(""), Types.VARCHAR, true, false ),
         new ObjectDescriptor(decodeString84(""), Types.INTEGER, false, true),
         new ObjectDescriptor("", Types.INTEGER, false, true),
         new ObjectDescriptor(decodeString84(""), Types.VARCHAR, false, false),
         new ObjectDescriptor(decodeString84(""), Types.VARCHAR, false, false),
         new ObjectDescriptor(decodeString84(""), Types.VARCHAR, false, false, new Integer(1)),
         new ObjectDescriptor(decodeString84(""), Types.VARCHAR, false, false, new Integer(2)),
         new ObjectDescriptor(decodeString84(""), Types.VARCHAR, false, false, new Integer(3)),
   };


   private static final String QUERY_TEXT_P =  "";
   private static final String QUERY_TEXT_Q = "";
   private static final String QUERY_TEXT_R = "";
   /**
    * Set on the first getDefaultDwgGBObject call and returned unchanged after that.
    */
   private static DwgGBObjectProfMeth defaultInstance = null;
   public static final String ICON_OBJECT = "";

   public DwgGBObjectProfMeth(
     SnpsParam[] p,
     DwgSecurityManager securityManager,
     DwgConnectConnection snpConnectInfoSecurity,
     DwgConnectConnection snpConnectInfoRepository) {
     super(p,securityManager,snpConnectInfoSecurity,snpConnectInfoRepository);
     registerDragFlavors();
   }
   protected void dropExecuteCopy(Object o) throws Exception {
   }
   public void dropExecuteMove(Object o) throws Exception {
     }


   public String getBusinessObjectName() {
   return decodeString84("");
   }
   /**
    * Synchronized so that concurrent first calls end up sharing one null-argument instance.
    */
   public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
      if (defaultInstance== null) {
         defaultInstance = new DwgGBObjectProfMeth(null,null,null,null);
         return defaultInstance;
      } else {
         return defaultInstance;
      }
   }
   /**
    * Returns a new wrapper on every call, built from the given parameters and connections.
    */
   public static synchronized DwgBasicGBObject getDwgGBObject(
      SnpsParam[] p,
      DwgSecurityManager securityManager,
      DwgConnectConnection snpConnectInfoSecurity,
      DwgConnectConnection snpConnectInfoRepository) {
      return new DwgGBObjectProfMeth(p,securityManager,snpConnectInfoSecurity,snpConnectInfoRepository);
   }
   public String getDwgObjClassName() {
      return decodeString84("");
   }
   public String getMainObjectClassName() {
      return decodeString84("");
   }
   public String getSnpsEditFrameName() {
      return decodeString84("");
   }
   /**
    * Object icon first, then status icon, with 0 and 1 as their second numbers.
    */
   public Vector getSnpsIcons() {
      Vector v = new Vector();
        ClassNameIconLoader iconObject = new ClassNameIconLoader(decodeString84(""),3,0,false );
        StatusIcon iconState = new StatusIcon(decodeString84(""),3,1,true );
      v.addElement(iconObject);
      v.addElement(iconState);
      return v;
   }
   /**
    * Whatever the flavor, fetches the main object first. Only the base flavor returns this
    * wrapper; other flavors print a line and throw UnsupportedFlavorException.
    */
   public Object getTransferData(DataFlavor flavor)
   throws java.io.IOException, java.awt.datatransfer.UnsupportedFlavorException {
      getMainObject();
      if (flavor.equals(DwgBasicGBObject.dataFlavor)) {
         return this;
      } else
      {
         System.out.println(decodeString84(""));
         throw new UnsupportedFlavorException(flavor);
      }
   }
   /**
    * Move is the only drag action, offered with the base and string flavors.
    */
   private void registerDragFlavors() {
         addAllowedDragAction(DnDConstants.ACTION_MOVE);
         addDragFlavor( DwgBasicGBObject.dataFlavor );
         addDragFlavor(DataFlavor.stringFlavor);
   }
   /**
    * getResource resolves the path against this class's package unless it starts with a slash.
    */
   public Icon getGboIcon()   {
      return new ImageIcon(getClass().getResource(decodeString84(""))) ;
   }

	/**
	 * XORs each character with one of five keys chosen by index modulo 5; for example, index 7
	 * uses the third key because 7 mod 5 is 2.
	 */
	private static String decodeString84(String parm1) {
		char[] A = parm1.toCharArray();
		for (int i=0,iMax=A.length;i<iMax;i++) {
			A[i] = (char)(A[i]^(i%5==0?107:i%5==1?111:i%5==2?80:i%5==3?70:8));
		}
		return new String(A);
	}
}
