package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpUfuncTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *         <br>
 *         <br>Description : Element of User Function Implementation.
 */
public abstract class GeneratedSnpUfuncTechno extends DwgObject implements Editable, Insertable, Labeled, Deletable {

    protected static final String MSG_SNPUFUNCTECHNO_NOT_EXIST   = "";
    protected DbInt               IUfuncImpl                     = new DbInt();
    protected String              TechIntName;

    // Constructeur

    /**
     *         <br>Description : This is the default constructor.
     *         <br>
     *         <br>INPUT : aSecurityManagerIn : Security manager to control the user to create a Object SnpUfuncTechno.
     * @throws SecurityAccessException
     */
    public GeneratedSnpUfuncTechno(DwgSecurityManager aSecurityManagerIn) throws SecurityAccessException {
        super(aSecurityManagerIn);
    }

    /**
     *         <br>Description : This is a copy constructor.
     *         <br>
     *         <br>INPUT : aGeneratedSnpUfuncTechno : Object SnpUfuncTechno to clone.
     */
    public GeneratedSnpUfuncTechno(GeneratedSnpUfuncTechno aGeneratedSnpUfuncTechnoIn) {
        super(aGeneratedSnpUfuncTechnoIn);

        if (aGeneratedSnpUfuncTechnoIn == null) {
            return; 
        } // End if
        if (aGeneratedSnpUfuncTechnoIn.IUfuncImpl != null) {
            IUfuncImpl = new DbInt(aGeneratedSnpUfuncTechnoIn.IUfuncImpl);
        } // End if
        if (aGeneratedSnpUfuncTechnoIn.TechIntName != null) {
            TechIntName = aGeneratedSnpUfuncTechnoIn.TechIntName;
        } // End if
    }

    // Getters

    public DbInt getIUfuncImpl() throws SecurityAccessException {
        getterSecurityControl();

        return IUfuncImpl;
        // End Getter.
    }

    public String getTechIntName() throws SecurityAccessException {
        getterSecurityControl();

        return TechIntName;
        // End Getter.
    }

    // Setters

    public void setIUfuncImpl(DbInt aIUfuncImplIn) throws SecurityAccessException {
        setterSecurityControl();

        this.IUfuncImpl = aIUfuncImplIn;
        // End Setter.
    }

    public void setTechIntName(String aTechIntNameIn) throws SecurityAccessException {
        setterSecurityControl();

        this.TechIntName = aTechIntNameIn;
        // End Setter.
    }

    // Utils

    /**
     *         <br>Description : Baseline function.
     *         <br>
     *         <br>OUTPUT : a string representation of this object.
     */
    final public String toString() {
        return new String(new StringBuffer(decodeString("")).append(IUfuncImpl).append(decodeString("")).append(TechIntName).toString());
    }

    /**
     *         <br>Description : The function gives the object by this identifiers.
     *         <br>
     *         <br>INPUT : aSelectOptimizerIn : Identifier parameters of the query.
     *         <br>
     * @param aSelectOptimizerIn
     *
     *         <br>INPUT : aParamUserIn : Repository connection.
     *         <br>
     * @param aParamUserIn
     *
     *         <br>INPUT : aParamAdminIn : Security connection.
     *         <br>
     * @param aParamAdminIn
     *
     *         <br>INPUT : aSecurityManagerIn : Security manager for this user.
     *         <br>
     * @param aSecurityManagerIn
     *
     *         <br>OUTPUT : the searched object.
     *         <br>
     * @throws SQLException
     */
    public static synchronized DwgObject getObjectByIdent(
        SnpsParam[] aSelectOptimizerIn, 
        DwgConnectConnection aParamUserIn, 
        DwgConnectConnection aParamAdminIn, 
        DwgSecurityManager aSecurityManagerIn) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {

        SnpUfuncTechno aSnpUfuncTechno = new SnpUfuncTechno(aSecurityManagerIn);
        aSnpUfuncTechno.setRepositoryConnection(aParamUserIn);
        aSnpUfuncTechno.setSecurityConnection(aParamAdminIn);
        SnpsQuery aSnpsQuery = new SnpsQuery();

        aSnpsQuery.setDbConnection(aParamUserIn.getConnectConnection());

        // The request to issue
        aSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(aSnpUfuncTechno.getObjectDbGetStdSelectClause())).append(decodeString("")).append(aSnpUfuncTechno.getObjectDbGetStdFromClause()).append(decodeString(""))
            .append(aSnpUfuncTechno.getObjectDbGetStdWhereClause()).toString());

        // Request parameters.
        aSnpsQuery.addParam(aSelectOptimizerIn);

        // The query is closed in the finally block
        try {
            // Request execution
            ResultSet aResultSet = aSnpsQuery.executeQuery();

            // Reading the row.
            if (aResultSet.next()) {
                aSnpUfuncTechno.getObjectFieldsFromDb(aResultSet);
                aSnpUfuncTechno.setInitialState(1);
            } else {
                throw new SnpsInexistantObjectException(decodeString(""));
            } // End if
        } finally {
            aSnpsQuery.close();
        } // end try/finally

        // If we are in verbose mode.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decodeString("")).append(aSnpUfuncTechno).append("\n").toString());
        } // end if

        return aSnpUfuncTechno;

        // End of method.
    }

    /**
     *         <br>Description : Returns the standard select clause for the getByIdent.
     * @return
     */
    protected String getObjectDbGetStdSelectClause() {
        return decodeString("");
    }

    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return decodeString("");
    }

    /**
     *         <br>Description : Returns the standard from clause for the getByIdent.
     * @return
     */
    protected String getObjectDbGetStdFromClause() {
        return decodeString("");
    }

    /**
     *         <br>Description : Returns the standard where clause for the getByIdent.
     * @return
     */
    protected String getObjectDbGetStdWhereClause() {
        return decodeString("");
    }

    public SnpsParam[] getObjectIdentfiers() {
        return new SnpsParam[] {
            new SnpsParam(IUfuncImpl, 2, decodeString("")), new SnpsParam(TechIntName, 12, decodeString("")),
        };
    }

    protected final void setObjectIdentfiers(SnpsParam[] aIdentifiersIn) throws SecurityAccessException {
        // If we have a valid array.
        if (aIdentifiersIn.length == 2) {
            if (
            	// For SnpUfuncTechno.IUfuncImpl
            (aIdentifiersIn[0].getType() == 2) && 
			// For SnpUfuncTechno.TechIntName
            (aIdentifiersIn[1].getType() == 12))
             {
                // Initializing the primary keys.
                this.setIUfuncImpl((DbInt) aIdentifiersIn[0].getRawValue());
                this.setTechIntName((String) aIdentifiersIn[1].getRawValue());
            } // End if
        } // End if
    }

    /**
     *         <br>Description : Insert values in database
     */
    final public void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
        SnpsQuery aSnpsQuery = new SnpsQuery();

        aSnpsQuery.setDbConnection(RepositoryConnection.getConnectConnection());

        // Preparing the query to execute
        aSnpsQuery.setSqlTxt(decodeString(""));

        // Fill parameters

        aSnpsQuery.addParam(this.getIUfuncImpl(), 2, decodeString(""));

        aSnpsQuery.addParam(this.getTechIntName(), 12, decodeString(""));

        try {
            aSnpsQuery.executeUpdate();
        } finally {
            aSnpsQuery.close();
        } // try/finally
    }

    public boolean equals(Object aObjectIn) {
        if ((aObjectIn == null) || !(aObjectIn instanceof SnpUfuncTechno)) {
            return false;
        } else {
            if (SnpsTools.equalsNullSafe(IUfuncImpl, ((GeneratedSnpUfuncTechno) aObjectIn).IUfuncImpl) && SnpsTools.equalsNullSafe(TechIntName, ((GeneratedSnpUfuncTechno) aObjectIn).TechIntName)) {
                return true;
            } else {
                return false;
            } // End if
        } // End if

        // End of method.
    }

    protected final void getObjectFieldsFromDb(ResultSet aResultSetIn) throws Exception, SQLException {
        // ==================[ Reseting the value of the JCA.DbInt ]==================\\

        if (IUfuncImpl == null) {
            IUfuncImpl = new DbInt(aResultSetIn.getLong(decodeString("")), aResultSetIn.wasNull());
        } else {
            IUfuncImpl.setValue(aResultSetIn.getLong(decodeString("")), aResultSetIn.wasNull());
        }

        // Setting the internal field
        TechIntName = aResultSetIn.getString(decodeString(""));

        // The function that initialize the nonpersistent fields will be called.
        initializeNonPersistantFields();
    }

    /**
     *         <br>Description :    Doit retourner la liste des objets qui repond à la demande.
     *         <br>
     *         <br>INPUT : aSelectOptimizerIn : Parametres de la requete, ou null.
     *         <br>
     * @param aSelectOptimizerIn
     *
     *         <br>INPUT : aParamUserIn : Connexion au referentiel.
     *         <br>
     * @param aParamUserIn
     *
     *         <br>INPUT : aParamAdminIn : Connexion de securite.
     *         <br>
     * @param aParamAdminIn
     *
     *         <br>INPUT : aSecurityManagerIn : Security manager for currently logged user.
     *         <br>
     * @param aSecurityManagerIn
     *
     *         <br>INPUT : aWhereClauseIn : Critere de selection suplementaire (SQL).
     *         <br>
     * @param aWhereClauseIn
     *
     *         <br>OUTPUT : Liste d'objets a renvoyer.
     * @throws SQLException
     */
    public static synchronized Vector getObjectLst(
        SnpsParam[] aSelectOptimizerIn, 
        DwgConnectConnection aParamUserIn, 
        DwgConnectConnection aParamAdminIn, 
        DwgSecurityManager aSecurityManagerIn, 
        String aWhereClauseIn) throws Exception, SQLException {
        Vector aRetVect = new Vector();
        SnpUfuncTechno aSnpObj = new SnpUfuncTechno(aSecurityManagerIn);

        SnpsQuery aSnpsQuery = new SnpsQuery();

        aSnpsQuery.setDbConnection(aParamUserIn.getConnectConnection());
        String lRequest = aSnpObj.getObjectDbGetStdSelectClause();

        // The where clause is appended only when one is given.
        if (aWhereClauseIn != null) {
            aSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(lRequest)).append(decodeString("")).append(aSnpObj.getObjectDbGetStdFromClause()).append(decodeString("")).append(aWhereClauseIn).toString());
        } else {
            // Default request, no conditions.
            aSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(lRequest)).append(decodeString("")).append(aSnpObj.getObjectDbGetStdFromClause()).toString());
        } // End if

        if (aSelectOptimizerIn != null) {
            aSnpsQuery.addParam(aSelectOptimizerIn);
        } // End if

        try {
            ResultSet aResultSet = aSnpsQuery.executeQuery();

            while (aResultSet.next()) {
                SnpUfuncTechno aSnpUfuncTechno = new SnpUfuncTechno(aSecurityManagerIn);
                aSnpUfuncTechno.setRepositoryConnection(aParamUserIn);
                aSnpUfuncTechno.setSecurityConnection(aParamAdminIn);
                aSnpUfuncTechno.getObjectFieldsFromDb(aResultSet);
                aSnpUfuncTechno.setInitialState(1);

                aRetVect.addElement(aSnpUfuncTechno);
            } // End while
        } finally {
            aSnpsQuery.close();
        } // end try/finally

        // If we are in verbose mode.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decodeString("")).append(aRetVect).append("\n").toString());
        } // end if

        return aRetVect;

        // End of method.
    }

    /**
     *         <br>Description : Returns the object in XML format.
     *         <br>
     *         <br>OUTPUT : a String, object in XML format.
     * @throws SecurityAccessException
     */
    public final String toXml() throws SecurityAccessException {
        StringBuffer aXml = new StringBuffer();

        aXml.append(decodeString(""));

        // Generate the subfield for SnpUfuncTechno.IUfuncImpl
        aXml.append(decodeString(""));
        if (getIUfuncImpl() != null) {
            aXml.append(new StringBuffer(decodeString("")).append(getIUfuncImpl().toString()).append(decodeString("")).toString());
        } else {
            aXml.append(decodeString(""));
        } // End if
        aXml.append(decodeString(""));

        // Generate the subfield for SnpUfuncTechno.TechIntName
        aXml.append(decodeString(""));
        if (getTechIntName() != null) {
            aXml.append(new StringBuffer(decodeString("")).append(getTechIntName().toString()).append(decodeString("")).toString());
        } else {
            aXml.append(decodeString(""));
        } // End if
        aXml.append(decodeString(""));

        aXml.append(decodeString(""));

        return aXml.toString();

        // End of method.
    }

    // Fonction de suppression.
    protected String[] getDeleteOrders() {
        return new String[] {
			// Delete requests
        new String(decodeString("")),
        };
    }

    // Fonction de suppression.
    protected Vector getDeleteParam() {
        Vector aRet = new Vector();
        // Identifiers values
        aRet.addElement(new SnpsParam(IUfuncImpl, 2, decodeString("")));
        aRet.addElement(new SnpsParam(TechIntName, 12, decodeString("")));

        return aRet;
        // End of method
    }

    public String getObjectLocation() {
        return "";
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position modulo 5.
    private static String decodeString(String value) {
        String newValue = value;

        char[] characters = newValue.toCharArray();
        int length = characters.length;

        for (int index = 0; index < length; index++) {
            int initialValue = (int)characters[index];
            int modulo = index % 5;
            int value2;

            switch (modulo) {
                case 0:
                    value2 = 122;
                    break;
                case 1:
                    value2 = 57;
                    break;
                case 2:
                    value2 = 96;
                    break;
                case 3:
                    value2 = 69;
                    break;
                default:
                    value2 = 1;
                    break;
            }

            characters[index] = (char) (initialValue^value2);
        }

        newValue = new String(characters);

        return newValue;
    }
}
