/*
 * Represents a missing-reference record on top of its generated base class. Each instance builds
 * two link objects, one for the foreign-key side and one for the primary-key side, and exposes
 * them both singly and as a link array. A resource bundle is loaded once when the class
 * initializes. The class can also look up the indirect missing references that match this record's
 * key values.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpIndirectMref;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMissingRef;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.ResourceBundle;

public class SnpMissingRef extends GeneratedSnpMissingRef
    {
      // declared first so that it is set before the static fields below are decoded
      private static final char[] charArr = "\u0012h\u001b\u0016j".toCharArray();

      /**
       * ResourceBundle.getBundle throws MissingResourceException when no bundle is found; here
       * that happens during class initialization, so the class itself fails to load.
       */
      private static ResourceBundle resobject = ResourceBundle.getBundle(decode(""));
        
      // Links decs
      private SnpLinkMissingRefObjectIdFK LinkMissingRefObjectIdFK = new SnpLinkMissingRefObjectIdFK(this);
      /**
       * Both links receive this instance and are created before LinkLst, so the array picks up
       * these two objects.
       */
      private SnpLinkMissingRefObjectIdPK LinkMissingRefObjectIdPK = new SnpLinkMissingRefObjectIdPK(this);
      // Static links list
      protected DwgLink[] LinkLst = new DwgLink[] { LinkMissingRefObjectIdFK,LinkMissingRefObjectIdPK };
    
          //----------------------------------------
          // Gestion des liens
          //----------------------------------------
          @SuppressWarnings("unused") public DwgLink[] getLinkLst() {return LinkLst;}
     @SuppressWarnings("unused") public SnpLinkMissingRefObjectIdFK getLinkMissingRefObjectIdFK() {return LinkMissingRefObjectIdFK;}
     @SuppressWarnings("unused") public SnpLinkMissingRefObjectIdPK getLinkMissingRefObjectIdPK() {return LinkMissingRefObjectIdPK;}
     @SuppressWarnings("unused") public void setLinkLst(DwgLink[] links) {LinkLst = links;}
     /**
      * Replacing a single link does not update LinkLst, which keeps pointing at the earlier link
      * objects.
      */
     @SuppressWarnings("unused") public void setLinkMissingRefObjectIdFK(SnpLinkMissingRefObjectIdFK links) {LinkMissingRefObjectIdFK = links;}
     @SuppressWarnings("unused") public void setLinkMissingRefObjectIdPK(SnpLinkMissingRefObjectIdPK links) {LinkMissingRefObjectIdPK = links;}
    
      public Collection getIndirectMissingRefsForThisMissingRef(DwgConnectConnection fConnection,DwgConnectConnection fSecurityConnection,DwgSecurityManager cData) throws SQLException,Exception
    {
        // The query parameters are the FK object id, the PK object id and the reference key name,
        // in that order, each with its SQL type.
        return GeneratedSnpIndirectMref.getObjectLst(new SnpsParam[]{new SnpsParam(getIdObjectFk(),Types.NUMERIC,decode("")),new SnpsParam(getIdObjectPk(),Types.NUMERIC,decode("")),new SnpsParam(getRefKeyName(),Types.VARCHAR,decode(""))},fConnection,fSecurityConnection,cData,decode(""));
    }
    
    
      /**
       * Constructeur
       */
      public SnpMissingRef(DwgSecurityManager cData)throws SecurityAccessException
      {
          super(cData);
      }
      private static String decode(String string)
      {
          char[] arr = string.toCharArray();
          int arrsize = arr.length;
          for (int i = 0;i < arrsize; i++) {
              // Each char is XORed with the key char at i mod 5, so index 7 uses the third key
              // char, and applying decode twice restores the input.
              arr[i] = (char) (arr[i] ^ charArr[i%charArr.length]);
          }
          return new String(arr);
      }
  }
