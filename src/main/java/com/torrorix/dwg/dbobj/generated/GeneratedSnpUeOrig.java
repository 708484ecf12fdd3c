package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public abstract class GeneratedSnpUeOrig extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable {
   /**
    * Identifiant de l'originiateur.
    */
   protected DbInt IUeOrig = new DbInt();

   /**
    * Nom de l'originiateur lui-même.
    */
   protected String OrigName;

   /**
    * Nom dans ODI de l'objet associé à l'originiateur.
    */
   protected String SnpsCol;

   /**
    * Type de l'objet associé à l'originiateur.
    */
   protected String SnpsTable;

   /**
    * Message : SnpUeOrig doesn't exist.
    */
   protected static final String MSG_SNPUEORIG_NOT_EXIST = "";

   // ~ Constructors
   // ---------------------------------------------------------------------------------------------------------------------------

   /**
    * Constructeur standard Instancie un originiateur vide avec les valeurs par défaut des différents attributs.
    *
    * @param sm
    *           Gestionnaire de sécurité.
    *
    * @exception SecurityAccessException
    *               Problème de gestion de sécurité.
    */
   public GeneratedSnpUeOrig(DwgSecurityManager sm) throws SecurityAccessException {
      super(sm);
   }

   /**
    * Constructeur par copie.
    *
    * @param origObj
    *           Référence de l'originiateur à copier.
    */
   public GeneratedSnpUeOrig(GeneratedSnpUeOrig origObj) {
      super(origObj);

      if (origObj == null) {
         return;
      }

      if (origObj.IUeOrig != null) {
         this.IUeOrig = new DbInt(origObj.IUeOrig);
      }

      if (origObj.OrigName != null) {
         this.OrigName = origObj.OrigName;
      }

      if (origObj.SnpsCol != null) {
         this.SnpsCol = origObj.SnpsCol;
      }

      if (origObj.SnpsTable != null) {
         this.SnpsTable = origObj.SnpsTable;
      }
   }

   // ~ Accessor methods
   // ---------------------------------------------------------------------------------------------------------------------

   /**
    * Obtient la valeur de Identifiant de l'originiateur.
    *
    * @return La valeur de Identifiant de l'originiateur
    *
    * @exception SecurityAccessException
    *               L'utilisateur connecté n'a pas le droit d'accéder à cette information.
    */
   public DbInt getIUeOrig() throws SecurityAccessException {
      this.getterSecurityControl();

      return this.IUeOrig;
   }

   /**
    * Obtient la valeur de Nom de l'originiateur lui-même.
    *
    * @return La valeur de Nom de l'originiateur lui-même
    *
    * @exception SecurityAccessException
    *               L'utilisateur connecté n'a pas le droit d'accéder à cette information.
    */
   public String getOrigName() throws SecurityAccessException {
      this.getterSecurityControl();

      return this.OrigName;
   }

   /**
    * Obtient la valeur de Nom dans ODI de l'objet associé à l'originiateur.
    *
    * @return La valeur de Nom dans ODI de l'objet associé à l'originiateur
    *
    * @exception SecurityAccessException
    *               L'utilisateur connecté n'a pas le droit d'accéder à cette information.
    */
   public String getSnpsCol() throws SecurityAccessException {
      this.getterSecurityControl();

      return this.SnpsCol;
   }

   /**
    * Obtient la valeur de Type de l'objet associé à l'originiateur.
    *
    * @return La valeur de Type de l'objet associé à l'originiateur
    *
    * @exception SecurityAccessException
    *               L'utilisateur connecté n'a pas le droit d'accéder à cette information.
    */
   public String getSnpsTable() throws SecurityAccessException {
      this.getterSecurityControl();

      return this.SnpsTable;
   }

   /**
    * Sauve une nouvelle valeur pour Identifiant de l'originiateur.
    *
    * @param data
    *           La nouvelle valeur de Identifiant de l'originiateur
    *
    * @exception SecurityAccessException
    *               L'utilisateur connecté n'a pas le droit d'accéder à cette information.
    */
   public void setIUeOrig(DbInt data) throws SecurityAccessException {
      this.setterSecurityControl();
      this.IUeOrig = data;
   }

   /**
    * Sauve une nouvelle valeur pour Nom de l'originiateur lui-même.
    *
    * @param data
    *           La nouvelle valeur de Nom de l'originiateur lui-même
    *
    * @exception SecurityAccessException
    *               L'utilisateur connecté n'a pas le droit d'accéder à cette information.
    */
   public void setOrigName(String data) throws SecurityAccessException {
      this.setterSecurityControl();
      this.OrigName = data;
   }

   /**
    * Sauve une nouvelle valeur pour Nom dans ODI de l'objet associé à l'originiateur.
    *
    * @param data
    *           La nouvelle valeur de Nom dans ODI de l'objet associé à l'originiateur
    *
    * @exception SecurityAccessException
    *               L'utilisateur connecté n'a pas le droit d'accéder à cette information.
    */
   public void setSnpsCol(String data) throws SecurityAccessException {
      this.setterSecurityControl();
      this.SnpsCol = data;
   }

   /**
    * Sauve une nouvelle valeur pour Type de l'objet associé à l'originiateur.
    *
    * @param data
    *           La nouvelle valeur de Type de l'objet associé à l'originiateur
    *
    * @exception SecurityAccessException
    *               L'utilisateur connecté n'a pas le droit d'accéder à cette information.
    */
   public void setSnpsTable(String data) throws SecurityAccessException {
      this.setterSecurityControl();
      this.SnpsTable = data;
   }

   // ~ Other methods
   // --------------------------------------------------------------------------------------------------------------------------

   /**
    * Cette méthode renvoie une chaine de caractère représentant l'objet.
    *
    * @return Une chaîne de caractères.
    */
   public final String toString() {
      return new StringBuffer(decodeString(
                                      ""))
                        .append(
                               this.IUeOrig)
                        .append(
                               decodeString(
                                      ""))
                        .append(
                               this.OrigName)
                        .append(
                               decodeString(
                                      ""))
                        .append(
                               this.SnpsCol)
                        .append(
                               decodeString(
                                      ""))
                        .append(
                               this.SnpsTable)
                        .toString();
   }

   public synchronized static DwgObject getObjectByIdent(SnpsParam[] snpsparam, DwgConnectConnection dcc,
                                                         DwgConnectConnection dcc1, DwgSecurityManager dwgsecuritymanager)
      throws SnpsInexistantObjectException,
             SQLException,
             SecurityAccessException,
             Exception {
      SnpUeOrig snpUeOrig = new SnpUeOrig(dwgsecuritymanager);
      snpUeOrig.setRepositoryConnection(dcc);
      snpUeOrig.setSecurityConnection(dcc1);
      SnpsQuery snpsQuery = new SnpsQuery();
      snpsQuery.setDbConnection(dcc.getConnectConnection());
      snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(snpUeOrig.getObjectDbGetStdSelectClause()))
                                 .append(
                                        decodeString(
                                               "")).append(
                                                               snpUeOrig.getObjectDbGetStdFromClause())
                                 .append(
                                        decodeString(
                                               "")).append(
                                                               snpUeOrig.getObjectDbGetStdWhereClause())
                                 .toString());
      snpsQuery.addParam(snpsparam);

      try {
         ResultSet rs = snpsQuery.executeQuery();

         if (rs.next()) {
            snpUeOrig.getObjectFieldsFromDb(rs);
            snpUeOrig.setInitialState(1);
         } else {
            throw new SnpsInexistantObjectException(decodeString(
                                                           ""));
         }
      } finally {
         snpsQuery.close();
      }

      if (SnpsObject.VerboseLevel >= 4) {
         SnpsObject.log(new StringBuffer(decodeString(
                                     "")).append(
                                                 snpUeOrig).append(
                                                                   "\n")
                                   .toString());
      }

      return snpUeOrig;
   }

   protected String getObjectDbGetStdSelectClause() {
      String s = decodeString("");

      return s;
   }

   protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
      String s = decodeString("");

      return s;
   }

   protected String getObjectDbGetStdFromClause() {
      String s = decodeString("");

      return s;
   }

   protected String getObjectDbGetStdWhereClause() {
      String s = decodeString("");

      return s;
   }

   public SnpsParam[] getObjectIdentfiers() {
      SnpsParam[] arSnpsParam = new SnpsParam[1];
      arSnpsParam[0] = new SnpsParam(this.IUeOrig, 2, decodeString(""));

      return arSnpsParam;
   }

   /**
    * Initialise les membres persistant (identifiants notamment) d'un objet.
    *
    * @param params
    */
   protected final void setObjectIdentfiers(SnpsParam[] params) throws SecurityAccessException {
      if ((params.length == 1) && (params[0].getType() == 2)) {
         this.setIUeOrig((DbInt) params[0].getRawValue());
      }
   }

   /**
    * Permet la mise à jour de la base avec un originiateur initialisé au préalable.
    *
    * @exception SQLException
    *               Erreur SQL.
    * @exception SecurityAccessException
    *               Problème de gestion de sécurité.
    * @exception ExecutionException2
    *               Le nombre de lignes mises à jour est différent de un.
    * @exception SnpsQueryException
    *               Problème dans la construction de la requête.
    * @exception Exception
    *               Erreur à l'exécution de la requête.
    */
   public final void updateAction() throws SQLException,
                                           SecurityAccessException,
                                           ExecutionException2,
                                           SnpsQueryException,
                                           Exception {
      int rowCount = 0;
      SnpsQuery snpsQuery = new SnpsQuery();
      snpsQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
      snpsQuery.setSqlTxt(decodeString(""));

      snpsQuery.addParam(this.getIUeOrig(), 2, decodeString(""));
      snpsQuery.addParam(this.getOrigName(), 12, decodeString(""));
      snpsQuery.addParam(this.getSnpsCol(), 12, decodeString(""));
      snpsQuery.addParam(this.getSnpsTable(), 12, decodeString(""));

      try {
         rowCount = snpsQuery.executeUpdate();
      } finally {
         snpsQuery.close();
      }

      if (rowCount != 1) {
         throw new ExecutionException2(MSG_ERROR_GENERIC);
      }
   }

   /**
    * Permet l'insertion dans la base d'un originiateur initialisé au préalable.
    *
    * @exception SQLException
    *               Erreur SQL.
    * @exception SecurityAccessException
    *               Problème de gestion de sécurité.
    * @exception SnpsQueryException
    *               Problème dans la construction de la requête.
    * @exception Exception
    *               Erreur à l'exécution de la requête.
    */
   public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
      SnpsQuery snpsQuery = new SnpsQuery();
      snpsQuery.setDbConnection(this.RepositoryConnection.getConnectConnection());
      snpsQuery.setSqlTxt(decodeString(""));

      snpsQuery.addParam(this.getIUeOrig(), 2, decodeString(""));
      snpsQuery.addParam(this.getOrigName(), 12, decodeString(""));
      snpsQuery.addParam(this.getSnpsCol(), 12, decodeString(""));
      snpsQuery.addParam(this.getSnpsTable(), 12, decodeString(""));

      try {
         snpsQuery.executeUpdate();
      } finally {
         snpsQuery.close();
      }
   }

   public boolean equals(Object obj) {
      if (obj != null) {
         if (obj instanceof SnpUeOrig) {
            return SnpsTools.equalsNullSafe(this.IUeOrig, ((GeneratedSnpUeOrig) obj).IUeOrig);
         } else {
            return false;
         }
      }

      return false;
   }

   /**
    * Retourne les Membres de la classe à partir d'un objet ResultSet.
    *
    * @param snpsrs
    *           Le ResultSet positionné sur la ligne à lire.
    *
    * @exception SQLException
    */
   protected final void getObjectFieldsFromDb(ResultSet snpsrs) throws Exception, SQLException {
      if (this.IUeOrig == null) {
         this.IUeOrig = new DbInt(snpsrs.getLong(decodeString("")), snpsrs.wasNull());
         if (GeneratedSnpConnect.setupFlag != 0) {
            this.IUeOrig.setValue(snpsrs.getLong(decodeString("")), snpsrs.wasNull());
         }
      } else {
         this.IUeOrig.setValue(snpsrs.getLong(decodeString("")), snpsrs.wasNull());
      }

      this.OrigName = snpsrs.getString(decodeString(""));
      this.SnpsCol = snpsrs.getString(decodeString(""));
      this.SnpsTable = snpsrs.getString(decodeString(""));

      this.initializeNonPersistantFields();
   }

   public synchronized static Vector getObjectLst(SnpsParam[] snpsparam, DwgConnectConnection dcc,
                                                  DwgConnectConnection dcc1, DwgSecurityManager dwgsm, String wherestd)
      throws Exception, SQLException {
      final int m = GeneratedSnpConnect.setupFlag;
      Vector vectorSnpUeOrig = new Vector();
      SnpUeOrig snpUeOrig = new SnpUeOrig(dwgsm);
      SnpsQuery snpsQuery = new SnpsQuery();
      snpsQuery.setDbConnection(dcc.getConnectConnection());

      String s = snpUeOrig.getObjectDbGetStdSelectClause();

      if (wherestd == null) {
         snpsQuery.setSqlTxt(
                            new StringBuffer(
                                   String.valueOf(s)).append(
                                            decodeString(
                                                   ""))
                              .append(
                                     snpUeOrig.getObjectDbGetStdFromClause())
                              .toString());
      } else {
         snpsQuery.setSqlTxt(
                            new StringBuffer(
                                   String.valueOf(s)).append(
                                            decodeString(
                                                   ""))
                              .append(
                                     snpUeOrig.getObjectDbGetStdFromClause())
                              .append(
                                     decodeString(
                                            ""))
                              .append(
                                     wherestd)
                              .toString());
      }

      if (snpsparam != null) {
         snpsQuery.addParam(snpsparam);
      }

      try {
         ResultSet rs = snpsQuery.executeQuery();
         boolean bCanBe = m != 0;

         while (true) {
            if (!bCanBe) {
               if (!rs.next()) {
                  break;
               }
            }

            bCanBe = false;

            SnpUeOrig sUeOrigTemp = new SnpUeOrig(dwgsm);
            sUeOrigTemp.setRepositoryConnection(dcc);
            sUeOrigTemp.setSecurityConnection(dcc1);
            sUeOrigTemp.getObjectFieldsFromDb(rs);
            sUeOrigTemp.setInitialState(1);
            vectorSnpUeOrig.addElement(sUeOrigTemp);
         }
      } finally {
         snpsQuery.close();
      }

      if (SnpsObject.VerboseLevel >= 4) {
         SnpsObject.log(new StringBuffer(decodeString(
                                     "")).append(
                                                 vectorSnpUeOrig).append(
                                                                         "\n")
                                   .toString());
      }

      return vectorSnpUeOrig;
   }

   /**
    * <B>Returns an XML description of this object in the current state. </B>
    *
    * @return the xml document according to scheme desfinition
    *
    * @exception SecurityAccessException
    *               if the info is not readable with the current security level
    */
   public final String toXml() throws SecurityAccessException {
      final int m = GeneratedSnpConnect.setupFlag;
      StringBuffer stringBufferXML = new StringBuffer();

      stringBufferXML.append(decodeString(""));
      stringBufferXML.append(decodeString(""));

      if (this.getIUeOrig() != null) {
         stringBufferXML.append(new StringBuffer(decodeString(""))
                                       .append(
                                              this.getIUeOrig().toString())
                                       .append(
                                              decodeString(""))
                                       .toString());

         if (m != 0) {
            stringBufferXML.append(decodeString(""));
         }
      } else {
         stringBufferXML.append(decodeString(""));
      }

      stringBufferXML.append(decodeString(""));
      stringBufferXML.append(decodeString(""));

      if (this.getOrigName() != null) {
         stringBufferXML.append(new StringBuffer(decodeString(""))
                                       .append(
                                              this.getOrigName().toString())
                                       .append(
                                              decodeString(""))
                                       .toString());

         if (m != 0) {
            stringBufferXML.append(decodeString(""));
         }
      } else {
         stringBufferXML.append(decodeString(""));
      }

      stringBufferXML.append(decodeString(""));
      stringBufferXML.append(decodeString(""));

      if (this.getSnpsCol() != null) {
         stringBufferXML.append(new StringBuffer(decodeString(""))
                                       .append(
                                              this.getSnpsCol().toString())
                                       .append(
                                              decodeString(""))
                                       .toString());

         if (m != 0) {
            stringBufferXML.append(decodeString(""));
         }
      } else {
         stringBufferXML.append(decodeString(""));
      }

      stringBufferXML.append(decodeString(""));
      stringBufferXML.append(decodeString(""));

      if (this.getSnpsTable() != null) {
         stringBufferXML.append(new StringBuffer(decodeString(""))
                                       .append(
                                              this.getSnpsTable().toString())
                                       .append(
                                              decodeString(""))
                                       .toString());

         if (m != 0) {
            stringBufferXML.append(decodeString(""));
         }
      } else {
         stringBufferXML.append(decodeString(""));
      }

      stringBufferXML.append(decodeString(""));
      stringBufferXML.append(decodeString(""));

      return stringBufferXML.toString();
   }

   /**
    * Renvoie les ordres de suppression de cet objet.
    *
    * @return Un tableau contenant les ordres à exécuter par la méthode appelant cette méthode.
    */
   protected String[] getDeleteOrders() {
      String[] stringTemp = new String[1];
      stringTemp[0] = new String(decodeString(""));
      return stringTemp;
   }

   protected Vector getDeleteParam() {
      Vector vectorParam = new Vector();
      vectorParam.addElement(new SnpsParam(this.IUeOrig, 2, decodeString("")));
      return vectorParam;
   }

   /**
    * Retourne l'emplacement de cette classe pour des besoins de sécurité.
    *
    * @return Une chaîne vide.
    */
   public String getObjectLocation() {
      return "";
   }

   /**
    * Décode une chaîne chiffrée par un XOR avec une clé cyclique de cinq valeurs.
    *
    * @param s
    *           La chaîne chiffrée.
    *
    * @return La chaîne décodée.
    */
   private static String decodeString(String s) {
      char[] chars = s.toCharArray();
      int length = chars.length;
      for (int i = 0; i < length; i++) {
         char c = chars[i];
         int key;
         switch (i % 5) {
            case 0:
               key = 7;
               break;
            case 1:
               key = 25;
               break;
            case 2:
               key = 26;
               break;
            case 3:
               key = 115;
               break;
            default:
               key = 35;
               break;
         }
         chars[i] = (char) (c ^ key);
      }
      return new String(chars);
   }
}
