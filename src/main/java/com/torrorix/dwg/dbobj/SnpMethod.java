package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMethod;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.CaseInsensitiveComparator;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

public class SnpMethod extends GeneratedSnpMethod implements Auditable
    {
      private boolean SystemAuthorization = false;
      /**
       * Booleen qui détermine si l'utilisateur
       * peut créer des instances de cet objet
       */
      private boolean InstanceAuthorization = false;
      /**
       * Défini si l'utilisateur peut-voir l'objet
       */
      private boolean GenericAccess = false;
      private boolean SystemAuthorizationSetting = false;
      private boolean InstanceAuthorizationSetting = false;
      // Links decs
      private SnpLinkMethodObject LinkMethodObject = new SnpLinkMethodObject(this);
      // Static links list
      protected DwgLink[] LinkLst = new DwgLink[] { LinkMethodObject };
      private static final DbInt I_OBJECT = new DbInt(400L, false);
      public static final String EMPTY_TEXT2 = "";
      private static final String FK_I_OBJECTS = "";
    
      /**
       * Recherche d'un objet à partir de sa clef primaire
       * @return un objet
       */
      //* ====================================================
      //*
      //*
      //*         getObjectByXxx
      //*
      //*         xxx ->  clefs primaires ("Ident" pour Ident, "Key" pour Key, etc ...)
      //*                 ou si il n'y a pas de clef primaire a partir des clefs uniques
      //*                 pour les methodes locales
      //* ====================================================
      //*
      /**
       * @param params  paramètres de la clause where
       * @param connection  connection à la base de donnée (base de données / test complexe)
       * @param security    sécurité technique (sécurité / attribution des droits)
       * @param cData   outil de gestion de la sécurité
       * @return l'objet
       * @throws com.torrorix.core.SnpsInexistantObjectException
       * @throws java.sql.SQLException
       * @throws com.torrorix.core.SecurityAccessException
       * @throws java.lang.Exception
       */
    @SuppressWarnings("unused")
	  public static DwgObject getObjectByIdent(SnpsParam[] params,DwgConnectConnection connection,DwgConnectConnection security,DwgSecurityManager cData)throws SnpsInexistantObjectException,SQLException,SecurityAccessException,Exception
        {
            SnpMethod lObj = new SnpMethod(cData);
            lObj.setRepositoryConnection(security);
            lObj.setSecurityConnection(security);
            SnpsQuery lQueryToExecute = new SnpsQuery();
            lQueryToExecute.setDbConnection(security.getConnectConnection());
            if (!(security.isHsql()||security.isTerradata()))
                lQueryToExecute.setSqlTxt(lObj.getObjectDbGetStdSelectClause() + decode("") + lObj.getObjectDbGetStdFromClause() + decode("") + lObj.getObjectDbGetStdWhereClause());
            else
                lQueryToExecute.setSqlTxt(lObj.getObjectDbGetStdProtectedSelectClause() + decode("") + lObj.getObjectDbGetStdFromClause() + decode("") + lObj.getObjectDbGetStdWhereClause());
            lQueryToExecute.addParam(params);
            ResultSet lRS = lQueryToExecute.executeQuery();
            try
            {
                if ( lRS.next() )
                {
                    lObj.getObjectFieldsFromDb(lRS);
                    lObj.setInitialState(1);
                }
                else throw new SnpsInexistantObjectException(decode(""));
            } finally{lQueryToExecute.close();}
            if ( SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer(decode("")).append(lObj).append("\n").toString());
            return lObj;
        }
        
      /**
       * @param params  paramètres de la clause where (peut être à null)
       * @param connection  connection à la base de donnée (base de données / test complexe)
       * @param security    sécurité technique (sécurité / attribution des droits)
       * @param cData   outil de gestion de la sécurité
       * @param sqlAddon    complement de la clause "Where" (peut être à null)
       * @return un vector contenant les objets de la table
       * @throws java.lang.Exception 
       * @throws java.sql.SQLException 
       */
    @SuppressWarnings("unused")
	  public static Vector getObjectLst(SnpsParam[] params,DwgConnectConnection connection,DwgConnectConnection security,DwgSecurityManager cData,String sqlAddon)throws Exception,SQLException
        {
            Vector lList = new Vector<Object>();
            SnpMethod lObj = new SnpMethod(cData);
            SnpsQuery lQueryToExecute = new SnpsQuery();
            lQueryToExecute.setDbConnection(security.getConnectConnection());
            String sqlWhere = null;
            if ( sqlAddon != null )
                sqlWhere = lObj.getObjectDbGetStdSelectClause() + decode("") + lObj.getObjectDbGetStdFromClause() + decode("") + sqlAddon;
            else sqlWhere = lObj.getObjectDbGetStdSelectClause() + decode("") + lObj.getObjectDbGetStdFromClause();
            if (security.isHsql()||security.isTerradata())
            {
                SnpsSortedVector lSortedV = new SnpsSortedVector(new CaseInsensitiveComparator());
                lSortedV.addElement(new SnpsStringPair(decode(""),decode("")));
                sqlWhere = SnpsStringTools.replace(lSortedV,sqlWhere);
            }
            lQueryToExecute.setSqlTxt(sqlWhere);
            if ( params != null ) lQueryToExecute.addParam(params);
            ResultSet lRS = lQueryToExecute.executeQuery();
            try
            {
                boolean lEnd = false;
                while ( !lEnd )
                {
                    if ( lRS.next() )
                    {
                        lObj = new SnpMethod(cData);
                        lObj.setRepositoryConnection(security);
                        lObj.setSecurityConnection(security);
                        lObj.getObjectFieldsFromDb(lRS);
                        lObj.setInitialState(1);
                        lList.addElement(lObj);
                    }
                    else lEnd = true;
                }
            } finally{lQueryToExecute.close();}
            if ( SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer(decode("")).append(lList).append("\n").toString());
            return lList;
        }
            
        // *****************************************     
        // Duplication
        // *****************************************     
        
      /**
       * retourne une nouvelle clef primaire unique
       * à l'objet en question
       * @param connection connexion à la base (base métier)
       * @param security connexion à la base (base de sécurité)
       * @param cData outil de gestion de la sécurité
       * @throws java.sql.SQLException 
       * @throws java.lang.Exception 
       */
      protected SnpsParam[] duplicationComputeNewPrimaryKey(int iDupplicationFlag,DwgConnectConnection connection,DwgConnectConnection security,DwgSecurityManager cData) throws SQLException,Exception
      {
          return new SnpsParam[]{new SnpsParam(this.getNextId(connection,security,cData),Types.NUMERIC)};
      }    
        
          
          //-- ============================================================
          //--
          //--  Interface
          //--
          //--  Constantes d'objet
          //--
          public static DbInt getSnpObjectIObject(){return I_OBJECT;}
        
        
      /**
       * Constructeur
       */
      public SnpMethod(DwgSecurityManager cData)throws SecurityAccessException
      {
          super(cData);
      }
     
 
        //----------------------------------------
        // Interface ForeignKey
        //--
      
        
        // cache of the class loaded by name for the foreign key
        static Class foreignObjectClass;
        public Vector getForeignKeyLst()
        {
          StatementInfo lForeignKey;
          if ( isForeignKeyRetrieve() )
          {
              /* remplissage du vecteur pour statementInfo */
              ForeignKeyLst = new Vector<Object>();
              lForeignKey = new StatementInfo();
              if (foreignObjectClass == null)
              {
                  Class class_;
                  try
                  {
                      class_ = Class.forName(decode(""));
                  } catch (ClassNotFoundException classnotfoundexception)
                  {
                      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                  }
                  foreignObjectClass = class_;
              }
              lForeignKey.setText(foreignObjectClass.getName());
              lForeignKey.setName(decode(""));
              StatementData lStatementData = new StatementData();
              lStatementData.setName(decode(""));
              lStatementData.setSql(decode(""));
              lStatementData.setParams(new SnpsParam[]{new SnpsParam(IObjects,Types.NUMERIC)});
              lForeignKey.setStatementData(lStatementData);
              ForeignKeyLst.addElement(lForeignKey);
              setForeignKeyRetrieve(false);
          }
          return ForeignKeyLst;
        }
        public void setForeignKeyValue(String relationName,SnpsParam[] keyValues) throws Exception
        {
          if (relationName.equals(decode(""))
              && (keyValues.length == 1)
              && (keyValues[0].getType() == Types.NUMERIC))
          {
              this.setIObjects((DbInt)keyValues[0].getRawValue());
          }
        }
      
      
        //----------------------------------------
          // gestion de la sécurité à partir de Links
          //--
      /**
       * @return la valeur de GenericAccess
       */
      public boolean isGenericAccess()
      {
          return GenericAccess;
      }
      
      /**
       * @return la valeur de InstanceAuthorization
       */
      public boolean isInstanceAuthorization()
      {
          return InstanceAuthorization;
      }
      
      /**
       * @return la valeur de InstanceAuthorizationSetting
       */
      public boolean isInstanceAuthorizationSetting()
      {
          return InstanceAuthorizationSetting;
      }
      
      /**
       * @return la valeur de SystemAuthorization
       */
      public boolean isSystemAuthorization()
      {
          return SystemAuthorization;
      }
      
      /**
       * @return la valeur de SystemAuthorizationSetting
       */
      public boolean isSystemAuthorizationSetting()
      {
          return SystemAuthorizationSetting;
      }
      
      /**
       * Donne l'accès à la variable GenericAccess
       * spécifiant si les instances de cette méthode
       * peuvent être visualisées par l'utilisateur courant
       * @param b
       */
      public void setGenericAccess(boolean b)
      {
          GenericAccess = b;
      }
      
      /**
       * Donne l'accès à la variable InstanceAuthorization
       * spécifiant si l'utilisateur courant peut créer des instances de cette méthode
       * @param b
       */
      public void setInstanceAuthorization(boolean b)
      {
          InstanceAuthorization = b;
      }
      
      /**
       * donne l'accès à la variable InstanceAuthorizationSetting
       * @param b
       */
      public void setInstanceAuthorizationSetting(boolean b)
      {
          InstanceAuthorizationSetting = b;
      }
      
      /**
       * Donne l'accès à la variable systemAuthorization
       * spécifiant si l'utilisateur possède une autorisation système sur cette méthode
       * @param b
       */
      public void setSystemAuthorization(boolean b)
      {
          SystemAuthorization = b;
      }
      
      /**
       * Donne l'accès à la variable SystemAuthorizationSetting
       * @param b
       */
      public void setSystemAuthorizationSetting(boolean b)
      {
          SystemAuthorizationSetting = b;
      }
      
      public boolean isDispPopup() throws SecurityAccessException
      {
          if (getDispPopUp() == null) return false;
          else return !getDispPopUp().equals("");
      }
          
      public void setDispPopup(boolean bParam) throws SecurityAccessException
      {
          setDispPopUp(bParam?"":"");
      }
     
      public boolean isAuthorized() 
      {
          if ((isSystemAuthorization() && isGenericAccess()) || (isSystemAuthorization() && isInstanceAuthorization())) return true;
          else return false;
      }
      
     //----------------------------------------
          // Gestion des liens
      //--
      public DwgLink[] getLinkLst() {return LinkLst;}
      
      public SnpLinkMethodObject getLinkMethodObject() {return LinkMethodObject;}
      public void setLinkLst(DwgLink[] links) {LinkLst = links;}
      public void setLinkMethodObject(SnpLinkMethodObject links) {LinkMethodObject = links;}
    
      public String getObjectDbGetStdFromClause()
      {
          return decode("");
      }

      public String getObjectDbGetStdProtectedSelectClause()
      {
          return decode("");
      }
        
      /**
       * Returns the shortName of the method, translated from the message bundle
       * when a translation is available.
       * @return short Name
       * @throws com.torrorix.core.SecurityAccessException 
       */
      public String getShortName() throws SecurityAccessException
      {
          getterSecurityControl();
          try
          {    
              String lNameInternationalised=DwgObject.messageBundle.getString(this.ShortName);
              if (lNameInternationalised!=null)
              {
                  return lNameInternationalised;
              }
              else return this.ShortName;
          }
          catch (Exception ex)
          {
          // can be thrown if no international version is available for the displayname
          }
          // default value
          return this.ShortName; 
      }
      
      
      /**
       * Mise à jour dans la base de données de la table
       * Modifie la date et l'utilisateur ayant modifié l'objet
       * 
       * @throws java.sql.SQLException 
       * @throws com.torrorix.core.SecurityAccessException 
       * @throws com.torrorix.core.ExecutionException2 
       * @throws java.lang.Exception 
       * @throws com.torrorix.sql.SnpsQueryException 
       */
      public void updateAction() 
      throws SQLException,SecurityAccessException,ExecutionException2,SnpsQueryException,Exception
      {
          String lSql;
          SnpsQuery lQuery = new SnpsQuery();
          int lI;
          lQuery.setDbConnection(SecurityConnection.getConnectConnection());
          if (getSecurityConnection().isHsql() || getSecurityConnection().isTerradata())
              lSql = new StringBuffer(decode(""))
              .append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
              .append(decode("")).toString();
          else 
          lSql = new StringBuffer(decode(""))
              .append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
              .append(decode("")).toString();
          if (isLastDateLockIntegrity() && (LastDate != null)) lSql = new StringBuffer(lSql)
                .append(decode("")).toString();
          lQuery.setSqlTxt(lSql);
          lQuery.addParam(getDispPopUp(),Types.VARCHAR,decode(""));
          lQuery.addParam(getGrantCreator(),Types.VARCHAR,decode(""));
          lQuery.addParam(getIndImp(),Types.VARCHAR,decode(""));
          lQuery.addParam(getIndNew(),Types.VARCHAR,decode(""));
          lQuery.addParam(getIntJavaName(),Types.VARCHAR,decode(""));
          lQuery.addParam(getIMeth(),Types.NUMERIC,decode(""));
          lQuery.addParam(getIObjects(),Types.NUMERIC,decode(""));
          lQuery.addParam(getLastDate(),Types.TIMESTAMP,decode(""));
          lQuery.addParam(SecurityToken.getUserName(),Types.VARCHAR,decode(""));
          lQuery.addParam(getPosition(),Types.NUMERIC,decode(""));
          lQuery.addParam(this.ShortName,Types.VARCHAR,decode(""));
          try
          {
              lI=lQuery.executeUpdate();
          } finally {lQuery.close();}
          if (lI != 1)
              throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
          else
          {
              lSql = new StringBuffer(decode(""))
                      .append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct())
                      .append(decode("")).toString();
              this.setLastUser(SecurityToken.getUserName());
          }
      }
      
      
      
      /**
       * Returns the shortName of the method, translated from the message bundle
       * when a translation is available, without security control.
       * @return short Name
       */
      public String getShortNameWithoutSecurity()
      {
          try
          {    
              String lNameInternationalised=DwgObject.messageBundle.getString(this.ShortName);
              if (lNameInternationalised!=null)
              {
                  return lNameInternationalised;
              }
          }
          catch (Exception ex)
          {
          // can be thrown if no international version is available for the displayname
          }
          // default value
          return this.ShortName; 
      }

      /**
       * Returns the internal Java name of the method without security control.
       * @return internal name of the method (in JAVA)
       */
      public String getIntJavaNameWithoutSecurity()
      {
          return this.IntJavaName;
      }

      private static String decode(String string)
      {
          char[] arr = string.toCharArray();
          int arrsize = arr.length;
          for (int i = 0;i < arrsize; i++) {
              arr[i] = (char) (arr[i] ^ charArr[i%charArr.length]);
          }
          return new String(arr);
      }

      private static final char[] charArr = "Wfv.E".toCharArray();
  }
