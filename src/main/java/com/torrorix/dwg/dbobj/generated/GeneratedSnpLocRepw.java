package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
* Classe SnpLocRepw g&eacute;n&eacute;r&eacute;e
*
*/
public abstract class GeneratedSnpLocRepw extends DwgObject implements Editable, Insertable, Identifiable, Updatable, Deletable {
    /**
     * Message d'absence d'objet en base de donn&eacute;es
     */
    protected static final String MSG_SNPLOCREPW_NOT_EXIST = "";

    protected Timestamp FirstDate;

    protected String FirstUser;

    protected String IndInstallOk;

    protected Timestamp LastDate;

    protected String LastUser;

    protected String MinExeVersion;

    protected String RepName;

    protected String RepPassw;

    protected DbInt RepShortId = new DbInt();

    protected String RepTimestamp;

    protected String RepType;

    protected String RepVersion;

    protected String VersionTimestamp;

    /**
     * Constructeur vide de la classe SnpLocRepw
     *
     * @param  pSecurityManager  Manager de s&eacute;curit&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public GeneratedSnpLocRepw(DwgSecurityManager pSecurityManager) throws SecurityAccessException {
        super(pSecurityManager);
        }

    /**
     * Constructeur par recopie
     *
     * @param  pSource  Objet source
     */
    public GeneratedSnpLocRepw(GeneratedSnpLocRepw pSource) {
        super(pSource);
        if (pSource == null) return;
          if (pSource.FirstDate != null)
            this.FirstDate = new Timestamp(pSource.FirstDate.getTime());
          if (pSource.FirstUser != null)
            this.FirstUser = pSource.FirstUser;
          if (pSource.IndInstallOk != null)
            this.IndInstallOk = pSource.IndInstallOk;
          if (pSource.LastDate != null)
            this.LastDate = new Timestamp(pSource.LastDate.getTime());
          if (pSource.LastUser != null)
            this.LastUser = pSource.LastUser;
          if (pSource.MinExeVersion != null)
            this.MinExeVersion = pSource.MinExeVersion;
          if (pSource.RepName != null)
            this.RepName = pSource.RepName;
          if (pSource.RepPassw != null)
            this.RepPassw = pSource.RepPassw;
          if (pSource.RepShortId != null)
            this.RepShortId = new DbInt(pSource.RepShortId);
          if (pSource.RepTimestamp != null)
            this.RepTimestamp = pSource.RepTimestamp;
          if (pSource.RepType != null)
            this.RepType = pSource.RepType;
          if (pSource.RepVersion != null)
            this.RepVersion = pSource.RepVersion;
          if (pSource.VersionTimestamp != null)
            this.VersionTimestamp = pSource.VersionTimestamp;
          }

    /**
     * Acc&egrave;s &agrave; la valeur de la propri&eacute;t&eacute; <B>FirstDate</B>
     *
     * @return  <code>Timestamp</code> FirstDate field
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public Timestamp getFirstDate() throws SecurityAccessException {
        getterSecurityControl();
        return FirstDate;
        }

    /**
     * Acc&egrave;s &agrave; la valeur de la propri&eacute;t&eacute; <B>FirstUser</B>
     *
     * @return  <code>String</code> FirstUser field
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public String getFirstUser() throws SecurityAccessException {
        getterSecurityControl();
        return FirstUser;
        }

    /**
     * Acc&egrave;s &agrave; la valeur de la propri&eacute;t&eacute; <B>IndInstallOk</B>
     *
     * @return  <code>String</code> IndInstallOk field
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public String getIndInstallOk() throws SecurityAccessException {
        getterSecurityControl();
        return IndInstallOk;
        }

    /**
     * Acc&egrave;s &agrave; la valeur de la propri&eacute;t&eacute; <B>LastDate</B>
     *
     * @return  <code>Timestamp</code> LastDate field
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public Timestamp getLastDate() throws SecurityAccessException {
        getterSecurityControl();
        return LastDate;
        }

    /**
     * Acc&egrave;s &agrave; la valeur de la propri&eacute;t&eacute; <B>LastUser</B>
     *
     * @return  <code>String</code> LastUser field
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public String getLastUser() throws SecurityAccessException {
        getterSecurityControl();
        return LastUser;
        }

    /**
     * Acc&egrave;s &agrave; la valeur de la propri&eacute;t&eacute; <B>MinExeVersion</B>
     *
     * @return  <code>String</code> MinExeVersion field
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public String getMinExeVersion() throws SecurityAccessException {
        getterSecurityControl();
        return MinExeVersion;
        }

    /**
     * Acc&egrave;s &agrave; la valeur de la propri&eacute;t&eacute; <B>RepName</B>
     *
     * @return  <code>String</code> RepName field
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public String getRepName() throws SecurityAccessException {
        getterSecurityControl();
        return RepName;
        }

    /**
     * Acc&egrave;s &agrave; la valeur de la propri&eacute;t&eacute; <B>RepPassw</B>
     *
     * @return  <code>String</code> RepPassw field
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public String getRepPassw() throws SecurityAccessException {
        getterSecurityControl();
        return RepPassw;
        }

    /**
     * Acc&egrave;s &agrave; la valeur de la propri&eacute;t&eacute; <B>RepShortId</B>
     *
     * @return  <code>DbInt</code> RepShortId field
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public DbInt getRepShortId() throws SecurityAccessException {
        getterSecurityControl();
        return RepShortId;
        }

    /**
     * Acc&egrave;s &agrave; la valeur de la propri&eacute;t&eacute; <B>RepTimestamp</B>
     *
     * @return  <code>String</code> RepTimestamp field
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public String getRepTimestamp() throws SecurityAccessException {
        getterSecurityControl();
        return RepTimestamp;
        }

    /**
     * Acc&egrave;s &agrave; la valeur de la propri&eacute;t&eacute; <B>RepType</B>
     *
     * @return  <code>String</code> RepType field
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public String getRepType() throws SecurityAccessException {
        getterSecurityControl();
        return RepType;
        }

    /**
     * Acc&egrave;s &agrave; la valeur de la propri&eacute;t&eacute; <B>RepVersion</B>
     *
     * @return  <code>String</code> RepVersion field
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public String getRepVersion() throws SecurityAccessException {
        getterSecurityControl();
        return RepVersion;
        }

    /**
     * Acc&egrave;s &agrave; la valeur de la propri&eacute;t&eacute; <B>VersionTimestamp</B>
     *
     * @return  <code>String</code> VersionTimestamp field
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public String getVersionTimestamp() throws SecurityAccessException {
        getterSecurityControl();
        return VersionTimestamp;
        }

    /**
     * Modification de la valeur de la propri&eacute;t&eacute; <B>FirstDate</B>
     *
     * @param  pValue  Valeur &agrave; accorder &agrave; la propri&eacute;t&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public void setFirstDate(Timestamp pValue) throws SecurityAccessException {
        setterSecurityControl();
        FirstDate = pValue;
        }

    /**
     * Modification de la valeur de la propri&eacute;t&eacute; <B>FirstUser</B>
     *
     * @param  pValue  Valeur &agrave; accorder &agrave; la propri&eacute;t&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public void setFirstUser(String pValue) throws SecurityAccessException {
        setterSecurityControl();
        FirstUser = pValue;
        }

    /**
     * Modification de la valeur de la propri&eacute;t&eacute; <B>IndInstallOk</B>
     *
     * @param  pValue  Valeur &agrave; accorder &agrave; la propri&eacute;t&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public void setIndInstallOk(String pValue) throws SecurityAccessException {
        setterSecurityControl();
        IndInstallOk = pValue;
        }

    /**
     * Modification de la valeur de la propri&eacute;t&eacute; <B>LastDate</B>
     *
     * @param  pValue  Valeur &agrave; accorder &agrave; la propri&eacute;t&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public void setLastDate(Timestamp pValue) throws SecurityAccessException {
        setterSecurityControl();
        LastDate = pValue;
        }

    /**
     * Modification de la valeur de la propri&eacute;t&eacute; <B>LastUser</B>
     *
     * @param  pValue  Valeur &agrave; accorder &agrave; la propri&eacute;t&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public void setLastUser(String pValue) throws SecurityAccessException {
        setterSecurityControl();
        LastUser = pValue;
        }

    /**
     * Modification de la valeur de la propri&eacute;t&eacute; <B>MinExeVersion</B>
     *
     * @param  pValue  Valeur &agrave; accorder &agrave; la propri&eacute;t&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public void setMinExeVersion(String pValue) throws SecurityAccessException {
        setterSecurityControl();
        MinExeVersion = pValue;
        }

    /**
     * Modification de la valeur de la propri&eacute;t&eacute; <B>RepName</B>
     *
     * @param  pValue  Valeur &agrave; accorder &agrave; la propri&eacute;t&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public void setRepName(String pValue) throws SecurityAccessException {
        setterSecurityControl();
        RepName = pValue;
        }

    /**
     * Modification de la valeur de la propri&eacute;t&eacute; <B>RepPassw</B>
     *
     * @param  pValue  Valeur &agrave; accorder &agrave; la propri&eacute;t&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public void setRepPassw(String pValue) throws SecurityAccessException {
        setterSecurityControl();
        RepPassw = pValue;
        }

    /**
     * Modification de la valeur de la propri&eacute;t&eacute; <B>RepShortId</B>
     *
     * @param  pValue  Valeur &agrave; accorder &agrave; la propri&eacute;t&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public void setRepShortId(DbInt pValue) throws SecurityAccessException {
        setterSecurityControl();
        RepShortId = pValue;
        }

    /**
     * Modification de la valeur de la propri&eacute;t&eacute; <B>RepTimestamp</B>
     *
     * @param  pValue  Valeur &agrave; accorder &agrave; la propri&eacute;t&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public void setRepTimestamp(String pValue) throws SecurityAccessException {
        setterSecurityControl();
        RepTimestamp = pValue;
        }

    /**
     * Modification de la valeur de la propri&eacute;t&eacute; <B>RepType</B>
     *
     * @param  pValue  Valeur &agrave; accorder &agrave; la propri&eacute;t&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public void setRepType(String pValue) throws SecurityAccessException {
        setterSecurityControl();
        RepType = pValue;
        }

    /**
     * Modification de la valeur de la propri&eacute;t&eacute; <B>RepVersion</B>
     *
     * @param  pValue  Valeur &agrave; accorder &agrave; la propri&eacute;t&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public void setRepVersion(String pValue) throws SecurityAccessException {
        setterSecurityControl();
        RepVersion = pValue;
        }

    /**
     * Modification de la valeur de la propri&eacute;t&eacute; <B>VersionTimestamp</B>
     *
     * @param  pValue  Valeur &agrave; accorder &agrave; la propri&eacute;t&eacute;
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public void setVersionTimestamp(String pValue) throws SecurityAccessException {
        setterSecurityControl();
        VersionTimestamp = pValue;
        }

    /**
     * Repr&eacute;sentation en cha&icirc;ne de caract&egrave;res
     *
     * @return  Repr&eacute;sentation en cha&icirc;ne de caract&egrave;res de l'objet
     */
    public final String toString() {
        return new String(
            new StringBuffer("")
            .append(FirstDate).append("")
            .append(FirstUser).append("")
            .append(IndInstallOk).append("")
            .append(LastDate).append("")
            .append(LastUser).append("")
            .append(MinExeVersion).append("")
            .append(RepName).append("")
            .append(RepPassw).append("")
            .append(RepShortId).append("")
            .append(RepTimestamp).append("")
            .append(RepType).append("")
            .append(RepVersion).append("")
            .append(VersionTimestamp)
            .toString()
            );
        }

    /**
     * Lecture de l'objet ayant un identifiant donn&eacute;
     *
     * @param  pIdent  Identifiants de lobjet
     * @param  pRepositoryConnection  Connection au repository
     * @param  pSecurityConnection  Connection à la base de donnée de sécurité
     * @param  pSecurityManager  Manager de sécurité
     * @return  Objet lu
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam[] pIdent, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityManager) throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception {
        SnpLocRepw lMyObject = null;
        ResultSet lRSet = null;

        lMyObject = new SnpLocRepw(pSecurityManager);
        lMyObject.setRepositoryConnection(pRepositoryConnection);
        lMyObject.setSecurityConnection(pSecurityConnection);
        SnpsQuery lQuery = new SnpsQuery();
        lQuery.setDbConnection(pRepositoryConnection.getConnectConnection());
        lQuery.setSqlTxt(new StringBuffer("")
                        .append(lMyObject.getObjectDbGetStdSelectClause())
                        .append("")
                        .append(lMyObject.getObjectDbGetStdFromClause())
                        .append("")
                        .append(lMyObject.getObjectDbGetStdWhereClause())
                        .toString());
        lQuery.addParam(pIdent);
        try {
            lRSet = lQuery.executeQuery();
            if (lRSet.next() == true) {
                lMyObject.getObjectFieldsFromDb(lRSet);
                lMyObject.setInitialState(1);
                if (GeneratedSnpConnect.setupFlag != 0)
                    throw new SnpsInexistantObjectException("");
            } else {
                throw new SnpsInexistantObjectException("");
                }
        } finally {
            lQuery.close();
            }
        if (SnpsObject.VerboseLevel >= 4)
            {
            SnpsObject.log(new StringBuffer("").append(lMyObject).append("\n").toString());
            }
        return ((DwgObject)lMyObject);
        }

    /**
     * Obtention de la clause SELECT pour ce type d'objet
     *
     * @return  Clause SELECT
     */
    protected String getObjectDbGetStdSelectClause() {
        return "";
        }

    /**
     * Obtention de la clause SELECT pour ce type d'objet avec le préfixe de la table dans lequel il est
     * créé
     *
     * @return  Clause SELECT
     */
    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return "";
        }

    /**
     * Obtention de la clause FROM_TABLES pour ce type d'objet
     *
     * @return  Clause FROM
     */
    protected String getObjectDbGetStdFromClause() {
        return "";
        }

    /**
     * Obtention de la clause WHERE pour ce type d'objet
     *
     * @return  Clause WHERE
     */
    protected String getObjectDbGetStdWhereClause() {
        return "";
        }

    /**
     * Lecture des identifiants de l'objet
     *
     * @return  SnpsParams repr&eacute;sentant les identifiants de l'objet
     */
    public SnpsParam[] getObjectIdentfiers() {
        SnpsParam[] lreturn = new SnpsParam[1];
        lreturn[0] = new SnpsParam(RepShortId, java.sql.Types.NUMERIC, "");
        return lreturn;
        }

    /**
     * Modification des identifiants de l'objet Utilisation depuis le getObjectByIdent
     *
     * @param  pObjtSpecs  Identifiants de l'objet
     */
    protected final void setObjectIdentfiers(SnpsParam[] pObjtSpecs) throws SecurityAccessException {
        if (pObjtSpecs.length == 1 && pObjtSpecs[0].getType() == java.sql.Types.NUMERIC)
            this.setRepShortId((DbInt)pObjtSpecs[0].getRawValue());
        }

    /**
     * Mise à jour de l'objet persistant traduit par l'objet <I>this</I>
     *
     * @exception  SnpsQueryException  Exception lors de l'execution de la requete
     */
    public final void updateAction() throws java.sql.SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
        //Création de la query;
        int     lRCode = 0;
        String  lSQLQuery = "";
        SnpsQuery lQuery = new SnpsQuery();
        lQuery.setDbConnection(RepositoryConnection.getConnectConnection());
        lSQLQuery = new StringBuffer("")
            
            .append(((SnpTechno)(RepositoryConnection.getLinkConnectTechno().getInstance())).getDateFct())
            .append("")
            .toString();
        if (isLastDateLockIntegrity() && this.LastDate != null)
            lSQLQuery = new StringBuffer(lSQLQuery)
                .append("")
                .toString();
        lQuery.setSqlTxt(lSQLQuery);
        //Ajout des paramètres **********************************************
        lQuery.addParam(getIndInstallOk(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getLastDate(), java.sql.Types.TIMESTAMP, "");
        lQuery.addParam(SecurityToken.getUserName(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getMinExeVersion(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getRepName(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getRepPassw(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getRepShortId(), java.sql.Types.NUMERIC, "");
        lQuery.addParam(getRepTimestamp(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getRepType(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getRepVersion(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getVersionTimestamp(), java.sql.Types.VARCHAR, "");
        addLastDateLockIntegrityParams(lQuery, this.getLastDate());
        //Exécution de la requête **********************************************************************
        try {
            lRCode = lQuery.executeUpdate();
        } finally {
            lQuery.close();
            }
        // exactement une ligne doit avoir été mise à jour
        if (lRCode != 1)
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        //mémoriser lastUser
        setLastUser(SecurityToken.getUserName());
    }

    /**
     * Enregistrement d'un objet persistant traduit par l'objet <I>this</I>
     *
     * @exception  SnpsQueryException  Exception lors de l'ex&eacute;cution de la requ&ecirc;te
     */
    public final void insertAction() throws java.sql.SQLException, SecurityAccessException, SnpsQueryException, Exception {
        //Création de la query;
        SnpsQuery lQuery = new SnpsQuery();
        lQuery.setDbConnection(RepositoryConnection.getConnectConnection());
        String l_Sql = new StringBuffer("")
            
            
            .append(((SnpTechno)(RepositoryConnection.getLinkConnectTechno().getInstance())).getDateFct())
            
            
            .append("")
            .append("?")
            .append("")
            .append(((SnpTechno)(RepositoryConnection.getLinkConnectTechno().getInstance())).getDateFct())
            .append("")
            .append("?")
            .append("")
            .toString();
        lQuery.setSqlTxt(l_Sql);
            
        //Ajout des paramètres **********************************************
        lQuery.addParam(SecurityToken.getUserName(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getIndInstallOk(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(SecurityToken.getUserName(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getMinExeVersion(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getRepName(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getRepPassw(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getRepShortId(), java.sql.Types.NUMERIC, "");
        lQuery.addParam(getRepTimestamp(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getRepType(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getRepVersion(), java.sql.Types.VARCHAR, "");
        lQuery.addParam(getVersionTimestamp(), java.sql.Types.VARCHAR, "");

        // Execution de la requête
        try {
            lQuery.executeUpdate();
        } finally {
            lQuery.close();
        }
    }
    /**
     * Test d'&eacute;galit&eacute; de deux objets
     *
     * @param  pTest  Objet auquel on se compare
     * @return  T&eacute;moin d'egalit&eacute;
     */
    public boolean equals(Object pTest) {
        if (pTest == null)
            return (false);
        if (!(pTest instanceof SnpLocRepw))
            return (false);
        return SnpsTools.equalsNullSafe(this.RepShortId,((GeneratedSnpLocRepw)pTest).RepShortId);
        }

    /**
     * R&eacute;cup&eacute;ration de l'objet traduit par l'objet <I>this</I>
     *
     * @param  pRSet  JdbcResultSet dont on r&eacute;cup&egrave;re la valeur de l'objet
     * @exception  SQLException  Exception lors de r&eacute;cup&eacute;ration d'un champ
     */
    protected final void getObjectFieldsFromDb(ResultSet pRSet) throws Exception, SQLException {
        FirstDate = pRSet.getTimestamp("");
        FirstUser = pRSet.getString("");
        IndInstallOk = pRSet.getString("");
        LastDate = pRSet.getTimestamp("");
        LastUser = pRSet.getString("");
        MinExeVersion = pRSet.getString("");
        RepName = pRSet.getString("");
        RepPassw = pRSet.getString("");
        if (RepShortId == null) {
            RepShortId = new DbInt(pRSet.getLong(""),pRSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                RepShortId.setValue(pRSet.getLong(""),pRSet.wasNull());
                }
        } else {
            RepShortId.setValue(pRSet.getLong(""),pRSet.wasNull());
            }
        RepTimestamp = pRSet.getString("");
        RepType = pRSet.getString("");
        RepVersion = pRSet.getString("");
        VersionTimestamp = pRSet.getString("");
        initializeNonPersistantFields();
        }

    /**
     * R&eacute;cup&eacute;ration de l'objet traduit par l'objet <I>this</I>
     *
     * @param  pIdent  SnpsParams pour d&eacute;finir la recherche
     * @param  pRepositoryConnection  Connection au repository
     * @param  pSecurityConnection  Connection &agrave; la base de donn&eacute;e de s&eacute;curit&eacute;
     * @param  pSecurityManager  Manager de s&eacute;curit&eacute;
     * @param  pRequestEnd  Fin de requ&ecirc;te
     * @return  Vector des objets retourn&eacute;s par la requ&ecirc;te
     * @exception  SQLException  Exception lors de r&eacute;cup&eacute;ration d'un champ
     */
    public static synchronized Vector getObjectLst(SnpsParam[] pIdent, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityManager, String pRequestEnd) throws Exception, SQLException  {
        Vector lObjectList = null;
        ResultSet lRSet = null;
        SnpLocRepw lObjectL = null;

        lObjectList = new Vector();
        lObjectL = new SnpLocRepw(pSecurityManager);
        String lsqlTxt = "";
        SnpsQuery lQuery = new SnpsQuery();
        lQuery.setDbConnection(pRepositoryConnection.getConnectConnection());
        lsqlTxt = lObjectL.getObjectDbGetStdSelectClause();
        if (pRequestEnd!= null && GeneratedSnpConnect.setupFlag == 0)
            lQuery.setSqlTxt(new StringBuffer(lsqlTxt)
                    .append("")
                    .append(lObjectL.getObjectDbGetStdFromClause())
                    .append("")
                    .append(pRequestEnd)
                    .toString());
        else
            lQuery.setSqlTxt(new StringBuffer(lsqlTxt)
                    .append("")
                    .append(lObjectL.getObjectDbGetStdFromClause())
                    .toString());
        if (pIdent != null)
            lQuery.addParam(pIdent);
        try {
           lRSet = lQuery.executeQuery();
            boolean lFirst = GeneratedSnpConnect.setupFlag != 0;
            while (lFirst || lRSet.next() == true) {
                lFirst = false;
                lObjectL = new SnpLocRepw(pSecurityManager);
                lObjectL.setRepositoryConnection(pRepositoryConnection);
                lObjectL.setSecurityConnection(pSecurityConnection);
                lObjectL.getObjectFieldsFromDb(lRSet);
                lObjectL.setInitialState(1);
                lObjectList.addElement(lObjectL);
            } //end of while
    } finally {
           lQuery.close();
           }
    if (SnpsObject.VerboseLevel >= 4)
        SnpsObject.log(new StringBuffer("").append(lObjectList).append("\n").toString());
    return (lObjectList);
    }

    /**
     * Extraction de l'objet <I>this</I>, au format XML
     *
     * @return  Objet XML
     * @exception  SecurityAccessException  Erreur d'acc&egrave;s s&eacute;curis&eacute;
     */
    public final String toXml() throws SecurityAccessException {
        int lsetupFlag = GeneratedSnpConnect.setupFlag;
        StringBuffer lXml = new StringBuffer();
        lXml.append("");
        lXml.append("");
        if (getFirstDate() != null) {
          lXml.append(new StringBuffer("").append(getFirstDate().toString()).append("").toString());
          if (lsetupFlag != 0)
            lXml.append("");
          }
        else
          lXml.append("");
        lXml.append("");
        lXml.append("");
        if (getFirstUser() != null) {
          lXml.append(new StringBuffer("").append(getFirstUser().toString()).append("").toString());
          if (lsetupFlag != 0)
            lXml.append("");
          }
        else
          lXml.append("");
        lXml.append("");
        lXml.append("");
        if (getIndInstallOk() != null) {
          lXml.append(new StringBuffer("").append(getIndInstallOk().toString()).append("").toString());
          if (lsetupFlag != 0)
            lXml.append("");
          }
        else
          lXml.append("");
        lXml.append("");
        lXml.append("");
        if (getLastDate() != null) {
          lXml.append(new StringBuffer("").append(getLastDate().toString()).append("").toString());
          if (lsetupFlag != 0)
            lXml.append("");
          }
        else
          lXml.append("");
        lXml.append("");
        lXml.append("");
        if (getLastUser() != null) {
          lXml.append(new StringBuffer("").append(getLastUser().toString()).append("").toString());
          if (lsetupFlag != 0)
            lXml.append("");
          }
        else
          lXml.append("");
        lXml.append("");
        lXml.append("");
        if (getMinExeVersion() != null) {
          lXml.append(new StringBuffer("").append(getMinExeVersion().toString()).append("").toString());
          if (lsetupFlag != 0)
            lXml.append("");
          }
        else
          lXml.append("");
        lXml.append("");
        lXml.append("");
        if (getRepName() != null) {
          lXml.append(new StringBuffer("").append(getRepName().toString()).append("").toString());
          if (lsetupFlag != 0)
            lXml.append("");
          }
        else
          lXml.append("");
        lXml.append("");
        lXml.append("");
        if (getRepPassw() != null) {
          lXml.append(new StringBuffer("").append(getRepPassw().toString()).append("").toString());
          if (lsetupFlag != 0)
            lXml.append("");
          }
        else
          lXml.append("");
        lXml.append("");
        lXml.append("");
        if (getRepShortId() != null) {
          lXml.append(new StringBuffer("").append(getRepShortId().toString()).append("").toString());
          if (lsetupFlag != 0)
            lXml.append("");
          }
        else
          lXml.append("");
        lXml.append("");
        lXml.append("");
        if (getRepTimestamp() != null) {
          lXml.append(new StringBuffer("").append(getRepTimestamp().toString()).append("").toString());
          if (lsetupFlag != 0)
            lXml.append("");
          }
        else
          lXml.append("");
        lXml.append("");
        lXml.append("");
        if (getRepType() != null) {
          lXml.append(new StringBuffer("").append(getRepType().toString()).append("").toString());
          if (lsetupFlag != 0)
            lXml.append("");
          }
        else
          lXml.append("");
        lXml.append("");
        lXml.append("");
        if (getRepVersion() != null) {
          lXml.append(new StringBuffer("").append(getRepVersion().toString()).append("").toString());
          if (lsetupFlag != 0)
            lXml.append("");
          }
        else
          lXml.append("");
        lXml.append("");
        lXml.append("");
        if (getVersionTimestamp() != null) {
          lXml.append(new StringBuffer("").append(getVersionTimestamp().toString()).append("").toString());
          if (lsetupFlag != 0)
            lXml.append("");
          }
        else
          lXml.append("");
        lXml.append("");
        lXml.append("");
        return lXml.toString();
        }

    /**
     * Ordre(s) de suppression de l'objet
     *
     * @return  D&eacute;finition de(s) requ&ecirc;te(s)
     */
    protected String[] getDeleteOrders() {
        Vector s = new Vector();
        s.addElement(new String(""));
        int len = s.size();
        String[] strings = new String[len];
        s.copyInto(strings);
        return strings;
        }

    /**
     * Params de suppression de l'objet
     *
     * @return  Vector contenant les SnpsParams de la suppression de l'objet
     */
    protected Vector getDeleteParam() {
        Vector lvector = new Vector();
        lvector.addElement(new SnpsParam(RepShortId, java.sql.Types.NUMERIC, ""));
        return lvector;
        }

    /**
     * Retournement de la position de l'objet dans le package
     *
     * @return  Position de l'objet
     */
    public String getObjectLocation() {
        return ("");
    }
}
