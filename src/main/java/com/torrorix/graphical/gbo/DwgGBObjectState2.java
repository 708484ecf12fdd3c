/*
 * Describes a third graphical business object type on DwgBasicGBObject, with three default
 * columns, a DataFlavor over a class loaded by name at initialization, and a lazily built shared
 * default instance. Its constructor registers no drag actions or flavors. Its two class-name
 * getters return the name of the class held in objectClass. Its icon list holds a single
 * MapIconLoader, and getTransferData answers the string, base and object flavors.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.MapIconLoader;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Classe décrivant un second objet État.
 */
public class DwgGBObjectState2 extends DwgBasicGBObject {

    // Classe de l'objet, chargée par son nom
    static Class objectClass;

    public static final DataFlavor objectFlavor;

    static {
        // Runs once at class initialization; a missing class makes initialization fail with
        // NoClassDefFoundError, leaving objectFlavor unassigned.
        Class c = objectClass;
        if (c == null) {
            try {
                c = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            objectClass = c;
        }
        objectFlavor = 
                new DataFlavor(c
                , decode("")
                );
    }

    // Identifiant background de l'objet
    public static final String ID = "";
    // Le table name
    public static final String  NAME_OF_TABLE = "";
    // Les colonnes par défaut de l'objet
    public static final ObjectDescriptor[] defaultColumns = {
          new ObjectDescriptor(decode(""), java.sql.Types.VARCHAR, true , false)
        , new ObjectDescriptor("", java.sql.Types.INTEGER, false, true )
        , new ObjectDescriptor(decode(""), java.sql.Types.VARCHAR, false, false)
        };
    // L'icone de l'objet
    public static final String  ICON_OBJECT = "";

    // Instance par défaut de cette classe
    private static DwgGBObjectState2 defaultInstance = null;

    public DwgGBObjectState2(SnpsParam param[], DwgSecurityManager pSecuMgr, DwgConnectConnection pConnSocket, DwgConnectConnection pConnRet) {
        // Only the superclass is set up here; no drag action or flavor is added for this type.
        super(param, pSecuMgr, pConnSocket,pConnRet);
    }

    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if(defaultInstance!= null) {
            return defaultInstance;
        }
        defaultInstance = new DwgGBObjectState2(null, null, null,null);
        return defaultInstance;
    }

    public String getBusinessObjectName() {
        // Normally reuses the class the static block stored in objectClass. A reload by name
        // happens only if that package-visible, non-final field has been set to null since. The
        // result is the fully qualified name from Class.getName.
        Class c = objectClass;
        if (c == null) {
            try {
                c = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            objectClass = c;
        }
        return c.getName();
    }

    public String getDwgObjClassName() {
        // Same lookup as getBusinessObjectName, so whenever objectClass is already set, both
        // methods return the same name whatever their own literal holds.
        Class c = objectClass;
        if (c == null) {
            try {
                c = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            objectClass = c;
        }
        return c.getName();
    }

    public String getSnpsEditFrameName() {
        return null;
    }

    public Vector getSnpsIcons() {
        // Arrays.asList wraps the one loader, and its contents are copied into a new Vector on
        // each call.
        return new Vector(Arrays.asList(new MapIconLoader()));
    }

    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam param[], DwgSecurityManager pSecuMgr, DwgConnectConnection pConnSocket, DwgConnectConnection pConnRet) {
        return new DwgGBObjectState2(param, pSecuMgr, pConnSocket,  pConnRet);
    }

    public Object getTransferData(DataFlavor dataFlavor) throws java.io.IOException, UnsupportedFlavorException {
        // The string flavor yields the main object's text, and the base flavor or objectFlavor
        // yields this object. Other flavors print a decoded message and throw
        // UnsupportedFlavorException.
        if(dataFlavor.equals(DataFlavor.stringFlavor)) {
            return this.getMainObject().toString();
        }
        else
        if((dataFlavor.equals(DwgBasicGBObject.dataFlavor)) || (dataFlavor.equals(objectFlavor))) {
            return this;
        } 
        else {
            System.out.println(decode(""));
            throw new UnsupportedFlavorException(dataFlavor);
        }
    }

    protected void dropExecuteCopy(Object dataObj) throws Exception {}

    protected void dropExecuteMove(Object dataObj) throws Exception {}
  public Icon getGboIcon()
  {
    return new ImageIcon(getClass().getResource(decode("")));
  }
   // Decodes a string hidden by a XOR with a five-value key
   private static String decode(String inString) {
      // Each character is XORed with the key for its position modulo 5; position 3, for example,
      // uses key 3. XOR is self-inverse, so a second call restores the input.
      char outString[] = inString.toCharArray();
      for (int i = 0, l=inString.length();i<l;i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 54;
               break;
            case 1:
               key = 75;
               break;
            case 2:
               key = 116;
               break;
            case 3:
               key = 3;
               break;
            default:
               key = 117;
               break;
         }
         outString[i] ^= key;
      }
      return new String(outString);
   } 
}
