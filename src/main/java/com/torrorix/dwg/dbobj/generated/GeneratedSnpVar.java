/*
 * Holds one variable record's fields in memory and moves them to and from a repository database
 * through SnpsQuery, running a security check in each getter and setter. getObjectByIdent and
 * getObjectLst build SELECT text from the three clause methods, bind the caller's parameters, fill
 * fresh SnpVar objects through getObjectFieldsFromDb and mark them with setInitialState(1).
 * updateAction and insertAction bind the fields as typed parameters in a fixed order that has to
 * stay aligned with the SQL text they build, and getDeleteOrders with getDeleteParam supply a
 * delete statement keyed on IVar. Reading, listing and XML output branch on the shared static
 * GeneratedSnpConnect.setupFlag. Every SQL fragment, column name and separator is produced at run
 * time by decodeString.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public abstract class GeneratedSnpVar
	extends DwgObject 
	implements Editable, Insertable, Labeled, Updatable, Deletable{

    protected Timestamp DefDate;
    /**
     * Numeric holders start as empty DbInt objects, not null, so a first getObjectFieldsFromDb
     * call updates them in place through setValue instead of building new ones. The same holds for
     * the other DbInt and DbITxt fields.
     */
    protected DbInt DefN = new DbInt();
    protected String DefV;
    protected String ExtVersion;
    protected Timestamp FirstDate;
    protected String FirstUser;
    protected String IndChange;
    protected String IndStore;
    protected DbInt IntVersion = new DbInt();
    protected DbInt IProject = new DbInt();
    /**
     * The three DbITxt fields are read with getLong and bound as NUMERIC, so they carry numbers
     * even though their type is separate from DbInt.
     */
    protected DbITxt ITxtVar = new DbITxt();
    protected DbITxt ITxtVarIn = new DbITxt();
    protected DbITxt ITxtVarValTxt = new DbITxt();
    protected DbInt IVar = new DbInt();
    protected Timestamp LastDate;
    protected String LastUser;
    protected String LschemaName;
    protected String VarDatatype;
    protected String VarName;
    protected String VarType;
    protected static final String MSG_SNPVAR_NOT_EXIST = "";

    /**
    Constructeur
    @param pSecurityManager Gestionnaire de securite 
    */
    public GeneratedSnpVar(DwgSecurityManager pSecurityManager) throws SecurityAccessException {
        // The security manager is handed to DwgObject. The constructor declares
        // SecurityAccessException, so creating the object can itself be refused.
        super(pSecurityManager);
    }
    
    /** constructeur par copie */
    public GeneratedSnpVar(GeneratedSnpVar p) {
      super(p);
            // A null source leaves the defaults in place: empty DbInt and DbITxt holders and null
            // strings and dates. Note that super(p) has already run with the same argument.
            if (p == null)
                return;
        // Each Timestamp is rebuilt from its millisecond value so the copy does not share a
        // mutable Timestamp with the source. Timestamp.getTime keeps whole milliseconds, so any
        // finer nanosecond part is dropped.
        if (p.DefDate != null) this.DefDate = new Timestamp(p.DefDate.getTime());
        // Numeric holders are copied through their copy constructors. When the source holder is
        // null the copy keeps its own fresh empty holder rather than null, so a copy can differ
        // from its source there. Strings are shared because they are immutable.
        if (p.DefN != null) this.DefN = new DbInt(p.DefN);
        if (p.DefV != null) this.DefV = p.DefV;
        if (p.ExtVersion != null) this.ExtVersion = p.ExtVersion;
        if (p.FirstDate != null) this.FirstDate = new Timestamp(p.FirstDate.getTime());
        if (p.FirstUser != null) this.FirstUser = p.FirstUser;
        if (p.IndChange != null) this.IndChange = p.IndChange;
        if (p.IndStore != null) this.IndStore = p.IndStore;
        if (p.IntVersion != null) this.IntVersion = new DbInt(p.IntVersion);
        if (p.IProject != null) this.IProject = new DbInt(p.IProject);
        if (p.ITxtVar != null) this.ITxtVar = new DbITxt(p.ITxtVar);
        if (p.ITxtVarIn != null) this.ITxtVarIn = new DbITxt(p.ITxtVarIn);
        if (p.ITxtVarValTxt != null) this.ITxtVarValTxt = new DbITxt(p.ITxtVarValTxt);
        if (p.IVar != null) this.IVar = new DbInt(p.IVar);
        if (p.LastDate != null) this.LastDate = new Timestamp(p.LastDate.getTime());
        if (p.LastUser != null) this.LastUser = p.LastUser;
        if (p.LschemaName != null) this.LschemaName = p.LschemaName;
        if (p.VarDatatype != null) this.VarDatatype = p.VarDatatype;
        if (p.VarName != null) this.VarName = p.VarName;
        if (p.VarType != null) this.VarType = p.VarType;
    }

    /**
    Accesseur pour DefDate
    @return La valeur du champ
    */
    public Timestamp getDefDate() throws SecurityAccessException {
        // getterSecurityControl runs before the field is read. If it throws
        // SecurityAccessException the value is never returned, and every getter below follows this
        // same order.
        getterSecurityControl();
        return DefDate;
    }

    /**
    Accesseur pour DefN
    @return La valeur du champ
    */
    public DbInt getDefN() throws SecurityAccessException {
        getterSecurityControl();
        // The live DbInt is returned, not a copy, so a caller that changes it changes this
        // object's state. The change also reaches the identifier parameter built from the same
        // holder.
        return DefN;
    }

    /**
    Accesseur pour DefV
    @return La valeur du champ
    */
    public String getDefV() throws SecurityAccessException {
        getterSecurityControl();
        return DefV;
    }

    /**
    Accesseur pour ExtVersion
    @return La valeur du champ
    */
    public String getExtVersion() throws SecurityAccessException {
        getterSecurityControl();
        return ExtVersion;
    }

    /**
    Accesseur pour FirstDate
    @return La valeur du champ
    */
    public Timestamp getFirstDate() throws SecurityAccessException {
        getterSecurityControl();
        return FirstDate;
    }

    /**
    Accesseur pour FirstUser
    @return La valeur du champ
    */
    public String getFirstUser() throws SecurityAccessException {
        getterSecurityControl();
        return FirstUser;
    }

    /**
    Accesseur pour IndChange
    @return La valeur du champ
    */
    public String getIndChange() throws SecurityAccessException {
        getterSecurityControl();
        return IndChange;
    }

    /**
    Accesseur pour IndStore
    @return La valeur du champ
    */
    public String getIndStore() throws SecurityAccessException {
        getterSecurityControl();
        return IndStore;
    }

    /**
    Accesseur pour IntVersion
    @return La valeur du champ
    */
    public DbInt getIntVersion() throws SecurityAccessException {
        getterSecurityControl();
        return IntVersion;
    }

    /**
    Accesseur pour IProject
    @return La valeur du champ
    */
    public DbInt getIProject() throws SecurityAccessException {
        getterSecurityControl();
        return IProject;
    }

    /**
    Accesseur pour ITxtVar
    @return La valeur du champ
    */
    public DbITxt getITxtVar() throws SecurityAccessException {
        getterSecurityControl();
        return ITxtVar;
    }

    /**
    Accesseur pour ITxtVarIn
    @return La valeur du champ
    */
    public DbITxt getITxtVarIn() throws SecurityAccessException {
        getterSecurityControl();
        return ITxtVarIn;
    }

    /**
    Accesseur pour ITxtVarValTxt
    @return La valeur du champ
    */
    public DbITxt getITxtVarValTxt() throws SecurityAccessException {
        getterSecurityControl();
        return ITxtVarValTxt;
    }

    /**
    Accesseur pour IVar
    @return La valeur du champ
    */
    public DbInt getIVar() throws SecurityAccessException {
        getterSecurityControl();
        return IVar;
    }

    /**
    Accesseur pour LastDate
    @return La valeur du champ
    */
    public Timestamp getLastDate() throws SecurityAccessException {
        getterSecurityControl();
        return LastDate;
    }

    /**
    Accesseur pour LastUser
    @return La valeur du champ
    */
    public String getLastUser() throws SecurityAccessException {
        getterSecurityControl();
        return LastUser;
    }

    /**
    Accesseur pour LschemaName
    @return La valeur du champ
    */
    public String getLschemaName() throws SecurityAccessException {
        getterSecurityControl();
        return LschemaName;
    }

    /**
    Accesseur pour VarDatatype
    @return La valeur du champ
    */
    public String getVarDatatype() throws SecurityAccessException {
        getterSecurityControl();
        return VarDatatype;
    }

    /**
    Accesseur pour VarName
    @return La valeur du champ
    */
    public String getVarName() throws SecurityAccessException {
        getterSecurityControl();
        return VarName;
    }

    /**
    Accesseur pour VarType
    @return La valeur du champ
    */
    public String getVarType() throws SecurityAccessException {
        getterSecurityControl();
        return VarType;
    }

    /**
    Modificateur pour DefDate
    */
    public void setDefDate(java.sql.Timestamp p) throws SecurityAccessException {
        setterSecurityControl();
        // The reference is stored exactly as given, null included. A null numeric holder later
        // makes getObjectFieldsFromDb create a new one, and toXml then takes its null branch.
        DefDate = p;
    }

    /**
    Modificateur pour DefN
    */
    public void setDefN(DbInt p) throws SecurityAccessException {
        setterSecurityControl();
        // Setting a DbInt here replaces the holder object. Any SnpsParam built earlier by
        // getObjectIdentfiers still points at the old holder.
        DefN = p;
    }

    /**
    Modificateur pour DefV
    */
    public void setDefV(String p) throws SecurityAccessException {
        setterSecurityControl();
        DefV = p;
    }

    /**
    Modificateur pour ExtVersion
    */
    public void setExtVersion(String p) throws SecurityAccessException {
        setterSecurityControl();
        ExtVersion = p;
    }

    /**
    Modificateur pour FirstDate
    */
    public void setFirstDate(java.sql.Timestamp p) throws SecurityAccessException {
        setterSecurityControl();
        FirstDate = p;
    }

    /**
    Modificateur pour FirstUser
    */
    public void setFirstUser(String p) throws SecurityAccessException {
        setterSecurityControl();
        FirstUser = p;
    }

    /**
    Modificateur pour IndChange
    */
    public void setIndChange(String p) throws SecurityAccessException {
        setterSecurityControl();
        IndChange = p;
    }

    /**
    Modificateur pour IndStore
    */
    public void setIndStore(String p) throws SecurityAccessException {
        setterSecurityControl();
        IndStore = p;
    }

    /**
    Modificateur pour IntVersion
    */
    public void setIntVersion(DbInt p) throws SecurityAccessException {
        setterSecurityControl();
        IntVersion = p;
    }

    /**
    Modificateur pour IProject
    */
    public void setIProject(DbInt p) throws SecurityAccessException {
        setterSecurityControl();
        IProject = p;
    }

    /**
    Modificateur pour ITxtVar
    */
    public void setITxtVar(DbITxt p) throws SecurityAccessException {
        setterSecurityControl();
        ITxtVar = p;
    }


    /**
       Modificateur pour ITxtVar a partir d'un DbInt
     */
    public void setITxtVar(DbInt p) throws SecurityAccessException {
      // The DbInt is wrapped in a new DbITxt and passed to the DbITxt overload. The security check
      // therefore runs once, inside that overload.
      setITxtVar(new DbITxt(p));
    }
    
    
    /**
    Modificateur pour ITxtVarIn
    */
    public void setITxtVarIn(DbITxt p) throws SecurityAccessException {
        setterSecurityControl();
        ITxtVarIn = p;
    }


    /**
       Modificateur pour ITxtVarIn a partir d'un DbInt
     */
    public void setITxtVarIn(DbInt p) throws SecurityAccessException {
      // Same wrapping as setITxtVar(DbInt): a new DbITxt is built and the security check runs in
      // the DbITxt overload.
      setITxtVarIn(new DbITxt(p));
    }
    
    
    /**
    Modificateur pour ITxtVarValTxt
    */
    public void setITxtVarValTxt(DbITxt p) throws SecurityAccessException {
        setterSecurityControl();
        ITxtVarValTxt = p;
    }


    /**
       Modificateur pour ITxtVarValTxt a partir d'un DbInt
     */
    public void setITxtVarValTxt(DbInt p) throws SecurityAccessException {
      // Same wrapping again: the DbInt becomes a new DbITxt before it goes through the checked
      // setter.
      setITxtVarValTxt(new DbITxt(p));
    }
    
    
    /**
    Modificateur pour IVar
    */
    public void setIVar(DbInt p) throws SecurityAccessException {
        setterSecurityControl();
        // IVar is the single key field. equals, getObjectIdentfiers, setObjectIdentfiers and
        // getDeleteParam all depend on it.
        IVar = p;
    }

    /**
    Modificateur pour LastDate
    */
    public void setLastDate(java.sql.Timestamp p) throws SecurityAccessException {
        setterSecurityControl();
        LastDate = p;
    }

    /**
    Modificateur pour LastUser
    */
    public void setLastUser(String p) throws SecurityAccessException {
        setterSecurityControl();
        LastUser = p;
    }

    /**
    Modificateur pour LschemaName
    */
    public void setLschemaName(String p) throws SecurityAccessException {
        setterSecurityControl();
        LschemaName = p;
    }

    /**
    Modificateur pour VarDatatype
    */
    public void setVarDatatype(String p) throws SecurityAccessException {
        setterSecurityControl();
        VarDatatype = p;
    }

    /**
    Modificateur pour VarName
    */
    public void setVarName(String p) throws SecurityAccessException {
        setterSecurityControl();
        VarName = p;
    }

    /**
    Modificateur pour VarType
    */
    public void setVarType(String p) throws SecurityAccessException {
        setterSecurityControl();
        VarType = p;
    }

    /**
    Affichage textuel de l'objet contenant la valeur des champs
    @return valeur des champs de l'objet sous forme de String
    */
    public final String toString() {
        // Each field is appended in declaration order, preceded by a decoded separator. The fields
        // are read directly rather than through the getters, so no security check runs here.
        // StringBuffer.append writes null fields as the text "null", and the method is final so
        // subclasses cannot change the format.
        return new String(
        new StringBuffer(decodeString("")).append(DefDate)
            .append(decodeString("")).append(DefN)
            .append(decodeString("")).append(DefV)
            .append(decodeString("")).append(ExtVersion)
            .append(decodeString("")).append(FirstDate)
            .append(decodeString("")).append(FirstUser)
            .append(decodeString("")).append(IndChange)
            .append(decodeString("")).append(IndStore)
            .append(decodeString("")).append(IntVersion)
            .append(decodeString("")).append(IProject)
            .append(decodeString("")).append(ITxtVar)
            .append(decodeString("")).append(ITxtVarIn)
            .append(decodeString("")).append(ITxtVarValTxt)
            .append(decodeString("")).append(IVar)
            .append(decodeString("")).append(LastDate)
            .append(decodeString("")).append(LastUser)
            .append(decodeString("")).append(LschemaName)
            .append(decodeString("")).append(VarDatatype)
            .append(decodeString("")).append(VarName)
            .append(decodeString("")).append(VarType).toString());
    }

    /** Comparaison d'un autre objet avec l'objet courant */
    public boolean equals(Object o) {
        // Equality depends on IVar alone: two records with the same IVar compare equal whatever
        // their other fields hold. The instanceof test admits only SnpVar, and the cast then
        // reaches the IVar field declared here.
        if (o == null || !(o instanceof SnpVar))
            return false;
        else
            return SnpsTools.equalsNullSafe(this.IVar, ((GeneratedSnpVar)o).IVar);
    }

    /**
    Methode qui initialise l'objet en allant rechercher les valeurs en base de donnees
    @param pIds Identifiants de l'objet
    */
    public static synchronized DwgObject getObjectByIdent(SnpsParam[] pIds, DwgConnectConnection pRepositoryConnection,
                                        DwgConnectConnection pSecurityConnection,  DwgSecurityManager pSecurityManager)
                                        throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
        // The method is static synchronized, so concurrent lookups queue on the GeneratedSnpVar
        // class object. The result is a concrete SnpVar, and both connections are attached before
        // loading so that later update and delete calls on it can reach the database.
        SnpVar o = new SnpVar(pSecurityManager);
        o.setRepositoryConnection(pRepositoryConnection);
        o.setSecurityConnection(pSecurityConnection);
        SnpsQuery q = new SnpsQuery();
        q.setDbConnection(pRepositoryConnection.getConnectConnection());
        // The statement is the select clause, a decoded separator, the from clause, another
        // separator and the where clause. pIds are bound as its parameters, so their count and
        // order must match the placeholders the where clause expects.
        StringBuffer sqlOrder = new StringBuffer(String.valueOf(o.getObjectDbGetStdSelectClause())).append(decodeString(""))
                                                    .append(o.getObjectDbGetStdFromClause()).append(decodeString(""))
                                    .append(o.getObjectDbGetStdWhereClause());
        q.setSqlTxt(sqlOrder.toString());
        q.addParam(pIds);
        boolean initPerformed = false;
        try {
            ResultSet rset = q.executeQuery();
            // Only the first row is read. Any further rows returned by the query are ignored.
            if(rset.next()) {
                o.getObjectFieldsFromDb(rset);
                // The initial state is set before the setupFlag test. When the lookup then fails,
                // the loaded object is discarded along with the exception.
                o.setInitialState(1);
                // l'objet n'est considere comme trouve que si setupFlag vaut 0
                initPerformed = GeneratedSnpConnect.setupFlag == 0;
            }
            // The exception covers both an empty result and a nonzero setupFlag. For example, with
            // setupFlag at 1 a row that was found and loaded still raises
            // SnpsInexistantObjectException.
            if(!initPerformed) {
                throw new SnpsInexistantObjectException(decodeString(""));
            }

        }
        finally
        {
            // The query is closed in every case: on a found row, on the not-found exception and on
            // any SQL error.
            q.close();
        }
        // Trace
        if (SnpsObject.VerboseLevel >= 4) {
        SnpsObject.log(
        new StringBuffer(decodeString("")).append(o)
        .append("\n").toString());
        }
        return o;
    }

    /**
     * Each clause is decoded on every call rather than cached. These methods are protected and not
     * final, so a subclass can supply different SQL text.
     */
    protected String getObjectDbGetStdSelectClause() {return decodeString("");}
    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {return decodeString("");}
    protected String getObjectDbGetStdFromClause() {return decodeString("");}
    protected String getObjectDbGetStdWhereClause() {return decodeString("");}

    /**
    Accesseur sur les identifiants de l'objet
    @return Tableau d'objets SnpsParam contenant les champs cle
    */
    public SnpsParam[] getObjectIdentfiers() {
        // The returned parameter wraps the IVar holder itself, not a copy, and is typed NUMERIC.
        SnpsParam[] oParams = {new SnpsParam(IVar, java.sql.Types.NUMERIC, decodeString(""))};
        return oParams;
    }

    /**
    Methode qui modifie les champs identifiant l'objet
    @param p Valeurs des champs de l'objet a appliquer
    */
    protected final void setObjectIdentfiers(SnpsParam[] p) throws SecurityAccessException {
        // The key is applied only for exactly one NUMERIC parameter, and any other array is
        // ignored without an error. The raw value is cast to DbInt, which throws
        // ClassCastException for another type. The call goes through setIVar, so the setter
        // security check applies.
        if (p.length == 1 && p[0].getType() == java.sql.Types.NUMERIC)
            setIVar((DbInt)p[0].getRawValue());
    }

    /**
    Methode qui repercute les valeurs de l'objet en base de donnees
    */
    public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
    {
        // The query is bound to the object's own repository connection, so setRepositoryConnection
        // must have run first. Objects from getObjectByIdent and getObjectLst already have it set.
        final SnpsQuery q = new SnpsQuery();
        q.setDbConnection(RepositoryConnection.getConnectConnection());
        // The statement text embeds the date function of the connection's SnpTechno, so the
        // timestamp comes from the database's own syntax rather than from this JVM.
        String str = new StringBuffer(decodeString("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).toString();
        // When last-date lock integrity is on and a LastDate is held, more decoded text is
        // appended. The matching values come from addLastDateLockIntegrityParams further down.
        if(isLastDateLockIntegrity()) {
            if(LastDate != null)
                str = new StringBuffer(String.valueOf(str)).append(decodeString("")).toString();
        }
        q.setSqlTxt(str);
        // Each value is read through its getter, so a getter security refusal aborts the update
        // before anything runs. The order and JDBC types of these calls must stay aligned with the
        // SQL text.
        q.addParam(getDefDate(), java.sql.Types.TIMESTAMP, decodeString(""));
        q.addParam(getDefN(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getDefV(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getExtVersion(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getIndChange(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getIndStore(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getIntVersion(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getIProject(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getITxtVar(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getITxtVarIn(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getITxtVarValTxt(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getIVar(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getLastDate(), java.sql.Types.TIMESTAMP, decodeString(""));
        // LastUser is bound from the current security token's user name, not from the LastUser
        // field. FirstDate and FirstUser are not bound at all in an update.
        q.addParam(SecurityToken.getUserName(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getLschemaName(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getVarDatatype(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getVarName(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getVarType(), java.sql.Types.VARCHAR, decodeString(""));
        // The lock integrity helper is called after all field parameters, whatever LastDate holds.
        // It receives the current LastDate value.
        addLastDateLockIntegrityParams(q, getLastDate());
        int updatedRows;
        try
        {
            // The query is closed in the finally block even when executeUpdate throws. In that
            // case updatedRows is never assigned and the exception propagates.
            updatedRows = q.executeUpdate();
        }
        finally
        {
            q.close();
        }
        // Exactly one affected row counts as success. Zero rows, or more than one, raises
        // ExecutionException2 with the generic message.
        if(updatedRows != 1)
        {
            throw new ExecutionException2(MSG_ERROR_GENERIC);
        }
        // The in-memory LastUser follows the token user only after a successful update. The
        // LastDate field is not refreshed by this method.
        setLastUser(SecurityToken.getUserName());
    }

    /**
    Methode qui applique la sauvegarde de l'objet en base de donnees
    */
    public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        // Like updateAction, this needs the repository connection to have been set on the object
        // first.
        final SnpsQuery q = new SnpsQuery();
        q.setDbConnection(RepositoryConnection.getConnectConnection());
        // The date function appears twice and the token user name twice, inlined into the text as
        // quoted literals through GeneratedSnpUserProf.quoteSqlLiteral. These take the place of
        // the FirstDate, FirstUser, LastDate and LastUser fields, none of which is bound below.
        StringBuffer sqlBuffer = new StringBuffer(decodeString(""));
        sqlBuffer.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString(""));
        sqlBuffer.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString(""));
        sqlBuffer.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString(""));
        sqlBuffer.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString(""));
        q.setSqlTxt(sqlBuffer.toString());
        // The remaining fields are bound in declaration order, each with its JDBC type. Every
        // value passes through its getter and its security check.
        q.addParam(getDefDate(), java.sql.Types.TIMESTAMP, decodeString(""));
        q.addParam(getDefN(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getDefV(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getExtVersion(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getIndChange(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getIndStore(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getIntVersion(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getIProject(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getITxtVar(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getITxtVarIn(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getITxtVarValTxt(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getIVar(), java.sql.Types.NUMERIC, decodeString(""));
        q.addParam(getLschemaName(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getVarDatatype(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getVarName(), java.sql.Types.VARCHAR, decodeString(""));
        q.addParam(getVarType(), java.sql.Types.VARCHAR, decodeString(""));
        try
        {
            // The affected row count is not checked here, and the in-memory audit fields are not
            // filled from the values the database wrote.
            q.executeUpdate();
        }
        finally
        {
            q.close();
        }
    }

    /**
    Methode qui initialise les champs de l'objet a partir de la ligne courante du ResultSet
    @param rs ResultSet positionne sur la ligne a lire
    */
    protected final void getObjectFieldsFromDb(java.sql.ResultSet rs) throws Exception, SQLException
    {
        // si setupFlag est positionne, la colonne est relue apres creation
        boolean classicResultSet = GeneratedSnpConnect.setupFlag != 0;

        // Columns are read by decoded names, so the select clause must return every one of them.
        // getTimestamp and getString give null for SQL NULL.
        DefDate = rs.getTimestamp(decodeString(""));
        if ( DefN == null )
        {

            // The column is read before wasNull is evaluated, because Java evaluates arguments
            // left to right. That order matters since wasNull reports on the most recent read. The
            // holder is created only when missing, and otherwise updated in place so that earlier
            // references to it see the new value.
            DefN = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
            if ( classicResultSet )
            {
                DefN.setValue(rs.getLong(decodeString("")), rs.wasNull());
            }
        }
        else
            DefN.setValue(rs.getLong(decodeString("")), rs.wasNull());
        // String columns are assigned directly, replacing whatever the fields held before.
        DefV = rs.getString(decodeString(""));
        ExtVersion = rs.getString(decodeString(""));
        FirstDate = rs.getTimestamp(decodeString(""));
        FirstUser = rs.getString(decodeString(""));
        IndChange = rs.getString(decodeString(""));
        IndStore = rs.getString(decodeString(""));
        // Same create-or-update pattern as DefN, with the repeat read when setupFlag is nonzero.
        if ( IntVersion == null )
        {

            IntVersion = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
            if ( classicResultSet )
            {
                IntVersion.setValue(rs.getLong(decodeString("")), rs.wasNull());
            }
        }
        else
            IntVersion.setValue(rs.getLong(decodeString("")), rs.wasNull());
        // Same pattern, with the repeat read when setupFlag is nonzero.
        if ( IProject == null )
        {
            IProject = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
            if ( classicResultSet )
            {
            IProject.setValue(rs.getLong(decodeString("")),rs.wasNull());
            }
        }
        else
            IProject.setValue(rs.getLong(decodeString("")), rs.wasNull());

        // The DbITxt fields use the same pattern, still read with getLong.
        if ( ITxtVar == null )
        {

            ITxtVar = new DbITxt(rs.getLong(decodeString("")), rs.wasNull());
            if ( classicResultSet )
            {
                ITxtVar.setValue(rs.getLong(decodeString("")), rs.wasNull());
            }
        }
        else
            ITxtVar.setValue(rs.getLong(decodeString("")), rs.wasNull());

        if ( ITxtVarIn == null )
        {

            ITxtVarIn = new DbITxt(rs.getLong(decodeString("")), rs.wasNull());
            if ( classicResultSet )
            {
                ITxtVarIn.setValue(rs.getLong(decodeString("")), rs.wasNull());
            }
        }
        else
            ITxtVarIn.setValue(rs.getLong(decodeString("")), rs.wasNull());

        if ( ITxtVarValTxt == null )
        {

            ITxtVarValTxt = new DbITxt(rs.getLong(decodeString("")), rs.wasNull());
            if ( classicResultSet )
            {
                ITxtVarValTxt.setValue(rs.getLong(decodeString("")), rs.wasNull());
            }
        }
        else
            ITxtVarValTxt.setValue(rs.getLong(decodeString("")), rs.wasNull());

        // The key column uses the same pattern. Updating IVar in place also updates any identifier
        // parameter already built from this holder.
        if ( IVar == null )
        {
            IVar = new DbInt(rs.getLong(decodeString("")), rs.wasNull());
            if ( classicResultSet )
            {
            IVar.setValue(rs.getLong(decodeString("")), rs.wasNull());
        }
     }
     else
        IVar.setValue(rs.getLong(decodeString("")), rs.wasNull());
        // The audit columns written by insert and update are loaded here too, so a reloaded object
        // shows the database values.
        LastDate = rs.getTimestamp(decodeString(""));
        LastUser = rs.getString(decodeString(""));
        LschemaName = rs.getString(decodeString(""));
        VarDatatype = rs.getString(decodeString(""));
        VarName = rs.getString(decodeString(""));
        VarType = rs.getString(decodeString(""));
        // Non-persistent fields are initialised only after every column has been read, so that
        // step can see the loaded values.
        initializeNonPersistantFields();
    }

    /**
    Requete statique retournant un vecteur d'objets selectionnes en base
    @param p Parametres de la requete
    @param whereClause Complement facultatif du where clause de la requete SQL
    @return java.util.Vector contenant les objets selectionnes
    */
    public static synchronized Vector getObjectLst(SnpsParam[] p, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager pSecurityManager, String whereClause) throws Exception, SQLException {
            // A nonzero setupFlag drops the caller's whereClause and changes how the result loop
            // starts.
            boolean classicResultSet = GeneratedSnpConnect.setupFlag != 0;
        Vector resultat = new Vector();
        // Requete en base
        SnpVar masque = new SnpVar(pSecurityManager);
        SnpsQuery q = new SnpsQuery();
        q.setDbConnection(pRepositoryConnection.getConnectConnection());
        StringBuffer where = new StringBuffer(String.valueOf(masque.getObjectDbGetStdSelectClause()));
        StringBuffer finalClause = new StringBuffer(where.toString());
        // The filter is used only when whereClause is non-null and setupFlag is 0. For example, a
        // whereClause passed with setupFlag at 1 produces a plain select from with no where text.
        if(whereClause!= null && !classicResultSet)
        {
            finalClause.append(decodeString(""));
            finalClause.append(masque.getObjectDbGetStdFromClause());
            finalClause.append(decodeString(""));
            finalClause.append(whereClause);
        }
        else
        {
        finalClause.append(decodeString(""));
        finalClause.append(masque.getObjectDbGetStdFromClause());
        }
        q.setSqlTxt(finalClause.toString());
        // p is bound whenever it is non-null, whichever branch built the text.
        if(p != null)
            q.addParam(p);
        try {
            ResultSet rs = q.executeQuery();

            // si setupFlag est positionne, la premiere ligne est lue sans appel a next()
            boolean initPerformed = classicResultSet;

            // With setupFlag at 0 this is a plain next() loop. With a nonzero flag the first pass
            // reads from the result set without calling next(), and later passes call next() as
            // usual.
            while(initPerformed || rs.next()) {
                initPerformed = false;
                // Each row gets a new SnpVar with both connections attached, so items in the list
                // can be updated or deleted on their own.
                SnpVar elt = new SnpVar(pSecurityManager );
                elt.setRepositoryConnection(pRepositoryConnection);
                elt.setSecurityConnection(pSecurityConnection);
                elt.getObjectFieldsFromDb(rs);
                elt.setInitialState(1);
                
                // Rows are kept in result-set order. When no row comes back, an empty Vector is
                // returned.
                resultat.addElement(elt);
            }
        }
        finally {
            // The query is closed whether the loop ends normally or a row fails to load. A failure
            // discards the whole list.
            q.close();
        }
        // Trace
        if (SnpsObject.VerboseLevel >= 4) {
        // At verbosity 4 and above the whole Vector is logged, and Vector.toString calls each
        // element's toString.
        SnpsObject.log(
        new StringBuffer(decodeString("")).append(resultat)
        .append("\n").toString());
        }
        // On le renvoie
        return resultat;
    }

        /**
         * Each field is read through its getter, so one security refusal aborts the whole XML with
         * SecurityAccessException. Values are appended with toString exactly as they are.
         */
        public final String toXml() throws SecurityAccessException {
            boolean classicXmlFormat = GeneratedSnpConnect.setupFlag != 0;
        StringBuffer strRet = new StringBuffer();
        // Two decoded fragments open the document, and two matching ones close it at the end.
        strRet.append(decodeString(""));
        strRet.append(decodeString(""));
             // The layout for each field is two fragments, then either the wrapped value or the
             // null-branch text. With a nonzero setupFlag, a present value is followed by one more
             // fragment. Every field below repeats this pattern in declaration order.
             if(getDefDate()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getDefDate().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getDefN()!=null)
             {
                  // DbInt fields are written through their own toString, so the text here depends
                  // on how DbInt renders itself.
                  strRet.append(new StringBuffer(decodeString("")).append(getDefN().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getDefV()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getDefV().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getExtVersion()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getExtVersion().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getFirstDate()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getFirstDate().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getFirstUser()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getFirstUser().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getIndChange()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getIndChange().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getIndStore()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getIndStore().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getIntVersion()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getIntVersion().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getIProject()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getIProject().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getITxtVar()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getITxtVar().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getITxtVarIn()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getITxtVarIn().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getITxtVarValTxt()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getITxtVarValTxt().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             // The key field is written in the same way as the others, with nothing extra to mark
             // it as the identifier.
             if(getIVar()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getIVar().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getLastDate()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getLastDate().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getLastUser()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getLastUser().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getLschemaName()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getLschemaName().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getVarDatatype()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getVarDatatype().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getVarName()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getVarName().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             strRet.append(decodeString(""));
             if(getVarType()!=null)
             {
                  strRet.append(new StringBuffer(decodeString("")).append(getVarType().toString()).append(decodeString("")).toString());
                  if(classicXmlFormat)
                      strRet.append(decodeString(""));
             }
             else
                  strRet.append(decodeString(""));
        // The closing fragments are appended once, after the last field.
        strRet.append(decodeString(""));
        strRet.append(decodeString(""));

        return strRet.toString();
       }

    public String getObjectLocation() {
        return "";
    }

    /** Delete */
    protected String[] getDeleteOrders() {
        // A single decoded delete statement is returned, rebuilt on every call.
        String[] oOrders = {
            new String(decodeString(""))};
        return oOrders;
    }

    protected java.util.Vector getDeleteParam() {
          Vector v = new Vector();
          // The delete parameter is the IVar holder typed NUMERIC, the same key used by
          // getObjectIdentfiers.
          v.addElement(new SnpsParam(IVar,java.sql.Types.NUMERIC, decodeString("")));
          return v;}

    /**
    Version decodeString statique.
    @param s String a decoder
    @return String decodee
    */
    private static String decodeString(String s) {
        // toCharArray gives a fresh array, so the caller's string is not changed.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for ( int loop=0; loop<length; loop++ ) {
            // Each character is XORed with one of five constants chosen by its index mod 5. For
            // example, index 7 gives 7 % 5 = 2 and takes the third constant. The pattern repeats
            // every five characters, and because XOR undoes itself, running the method twice
            // returns the input.
            switch (loop % 5) {
                case 0:
                    chars[loop] ^= 0x4F;
                    break;
                case 1:
                    chars[loop] ^= 0x70;
                    break;
                case 2:
                    chars[loop] ^= 0xD;
                    break;
                case 3:
                    chars[loop] ^= 0x30;
                    break;
                default:
                    chars[loop] ^= 0x6;
            }
        }
        // The result keeps the input's length, since the method only changes characters and never
        // adds or removes any.
        return new String(chars);
    }
}
