/*
 * Maps one password-policy record between the database and a Java object with five fields: a
 * numeric identifier, a description text holder, match lines, a policy name and a user password.
 * The static loaders getObjectByIdent and getObjectLst run a query, then fill one SnpPwdPolicy per
 * row through getObjectFieldsFromDb. updateAction and insertAction bind the same five fields as
 * query parameters in a fixed order. IPwdPolicy alone identifies a record: equals,
 * getObjectIdentfiers and getDeleteParam all use only that field. Every public getter and setter
 * runs the security checks inherited from DwgObject before it touches a field.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpPwdPolicy;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Abstract base for SnpPwdPolicy, which the static loaders instantiate; all persistence SQL text
 * comes from decodeString.
 */
public abstract class GeneratedSnpPwdPolicy extends DwgObject
    implements Editable, Insertable, Tagged, Updatable, Deletable
{
    /**
     * Identity of the record; it is bound with type code 2 wherever the record is selected,
     * updated or deleted.
     */
    protected DbInt IPwdPolicy;
    /**
     * Filled from a long column, like the identifier, rather than from a string column.
     */
    protected DbITxt ITxtDescription;
    protected String MatchLines;
    protected String PwdPolicyName;
    protected String UserPwd;

    protected static final String MSG_SNPPWDPOLICY_NOT_EXIST = "";

    public GeneratedSnpPwdPolicy(DwgSecurityManager securityManager)
        throws SecurityAccessException
    {
        super(securityManager);
        IPwdPolicy = new DbInt();
        ITxtDescription = new DbITxt();
    }

    /**
     * Copies the two holders through their copy constructors and shares the strings, so later
     * setValue calls on one object's holders do not reach the other. With a null source, the
     * holders stay freshly constructed and the strings stay null.
     */
    public GeneratedSnpPwdPolicy(GeneratedSnpPwdPolicy policy)
    {
        super(policy);
        IPwdPolicy = new DbInt();
        ITxtDescription = new DbITxt();
        if (policy == null)
            return;
        // A null holder in the source leaves the fresh holder in place, so the copy never ends up
        // with a null holder.
        if (policy.IPwdPolicy != null)
            IPwdPolicy = new DbInt(policy.IPwdPolicy);
        if (policy.ITxtDescription != null)
            ITxtDescription = new DbITxt(policy.ITxtDescription);
        if (policy.MatchLines != null)
            MatchLines = policy.MatchLines;
        if (policy.PwdPolicyName != null)
            PwdPolicyName = policy.PwdPolicyName;
        if (policy.UserPwd != null)
            UserPwd = policy.UserPwd;
    }

    /**
     * Getters return the live holder instance, so a caller that mutates the returned DbInt changes
     * this object; a failing getterSecurityControl throws before any value is returned.
     */
    public DbInt getIPwdPolicy()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IPwdPolicy;
    }

    public DbITxt getITxtDescription()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ITxtDescription;
    }

    public String getMatchLines()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return MatchLines;
    }

    public String getPwdPolicyName()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return PwdPolicyName;
    }

    public String getUserPwd()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return UserPwd;
    }

    /**
     * Setters accept null; getObjectFieldsFromDb later replaces a null holder with a new one
     * instead of failing.
     */
    public void setIPwdPolicy(DbInt value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        IPwdPolicy = value;
    }

    public void setITxtDescription(DbITxt value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        ITxtDescription = value;
    }

    /**
     * Wraps a DbInt into a DbITxt and goes through the checked setter, so the same security
     * control applies.
     */
    public void setITxtDescription(DbInt value)
        throws SecurityAccessException
    {
        setITxtDescription(new DbITxt(value));
    }

    public void setMatchLines(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        MatchLines = s;
    }

    public void setPwdPolicyName(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        PwdPolicyName = s;
    }

    public void setUserPwd(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        UserPwd = s;
    }

    /**
     * Reads the fields directly rather than through the getters, so no security check runs here;
     * null fields print as "null".
     */
    public String toString()
    {
        return new String(new StringBuffer(decodeString("")).append(IPwdPolicy)
            .append(decodeString("")).append(ITxtDescription).append(decodeString(""))
            .append(MatchLines).append(decodeString("")).append(PwdPolicyName).append(decodeString("")).append(UserPwd).toString());
    }

    /**
     * Only the first row of the result is read; no row raises SnpsInexistantObjectException. The
     * query is closed in the finally block whether or not the lookup throws.
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam params[], DwgConnectConnection connection, DwgConnectConnection repositoryConnection, DwgSecurityManager securityManager)
        throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
    {
        SnpPwdPolicy policy = new SnpPwdPolicy(securityManager);
        // Both connections must be set before returning, because updateAction and insertAction
        // later run on SecurityConnection, which here is the repository connection.
        policy.setRepositoryConnection(repositoryConnection);
        policy.setSecurityConnection(repositoryConnection);
        SnpsQuery query;
        (query = new SnpsQuery()).setDbConnection(repositoryConnection.getConnectConnection());
        query.setSqlTxt(new StringBuffer(String.valueOf(policy.getObjectDbGetStdSelectClause())).append(decodeString("")).append(policy.getObjectDbGetStdFromClause()).append(decodeString("")).append(policy.getObjectDbGetStdWhereClause()).toString());
        query.addParam(params);
        try
        {
            ResultSet resultSet = query.executeQuery();
            if (resultSet.next())
            {
                policy.getObjectFieldsFromDb(resultSet);
                // State 1 is set only after every field is loaded, the same order getObjectLst
                // uses for each row.
                policy.setInitialState(1);
                if (GeneratedSnpConnect.branchFlag != 0)
                    throw new SnpsInexistantObjectException(decodeString(""));
            } else
            {
                throw new SnpsInexistantObjectException(decodeString(""));
            }
        }
        finally
        {
            query.close();
        }
        // At verbose level 4 or above the whole object is logged through toString, password field
        // included.
        if(SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(new StringBuffer(decodeString("")).append(policy).append("\n").toString());
        return policy;
    }

    protected String getObjectDbGetStdSelectClause()
    {
        return decodeString("");
    }

    protected String getObjectDbGetStdSelectClausePrefixedWithTable()
    {
        return decodeString("");
    }

    protected String getObjectDbGetStdFromClause()
    {
        return decodeString("");
    }

    protected String getObjectDbGetStdWhereClause()
    {
        return decodeString("");
    }

    /**
     * Produces exactly one parameter, which is the only shape setObjectIdentfiers accepts.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        return (new SnpsParam[] {
            new SnpsParam(IPwdPolicy, 2, decodeString(""))
        });
    }

    protected final void setObjectIdentfiers(SnpsParam params[])
        throws SecurityAccessException
    {
        // Any other shape, such as two parameters or a type code other than 2, is ignored silently
        // and leaves the identifier unchanged.
        if(params.length == 1 && params[0].getType() == 2)
            setIPwdPolicy((DbInt)params[0].getRawValue());
    }

    /**
     * Parameters are bound in the order identifier, description, match lines, name, password,
     * which must match the placeholder order in the SQL text. A failing getter check aborts before
     * execution. Exactly one affected row is required: 0 or 2 rows raise ExecutionException2 after
     * the query is closed.
     */
    public final void updateAction()
        throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
    {
        SnpsQuery query = new SnpsQuery();
        query.setDbConnection(SecurityConnection.getConnectConnection());
        query.setSqlTxt(decodeString(""));
        query.addParam(getIPwdPolicy(), 2, decodeString(""));
        query.addParam(getITxtDescription(), 2, decodeString(""));
        query.addParam(getMatchLines(), 12, decodeString(""));
        query.addParam(getPwdPolicyName(), 12, decodeString(""));
        query.addParam(getUserPwd(), 12, decodeString(""));
        int i;
        try
        {
            i = query.executeUpdate();
        }
        finally
        {
            query.close();
        }
        if(i != 1)
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        else
            return;
    }

    /**
     * Binds the same five parameters in the same order as updateAction, but the affected-row count
     * is not checked.
     */
    public final void insertAction()
        throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        SnpsQuery query = new SnpsQuery();
        query.setDbConnection(SecurityConnection.getConnectConnection());
        query.setSqlTxt(decodeString(""));
        query.addParam(getIPwdPolicy(), 2, decodeString(""));
        query.addParam(getITxtDescription(), 2, decodeString(""));
        query.addParam(getMatchLines(), 12, decodeString(""));
        query.addParam(getPwdPolicyName(), 12, decodeString(""));
        query.addParam(getUserPwd(), 12, decodeString(""));
        try
        {
            query.executeUpdate();
        }
        finally
        {
            query.close();
        }
    }

    /**
     * Compares only the identifiers, so two policies with different names but equal IPwdPolicy are
     * equal. The argument must be an SnpPwdPolicy; any other subclass of this base yields false.
     */
    public boolean equals(Object obj)
    {
        if(obj != null && (obj instanceof SnpPwdPolicy))
        {
            GeneratedSnpPwdPolicy policy = (SnpPwdPolicy)obj;
            return SnpsTools.equalsNullSafe(IPwdPolicy, policy.IPwdPolicy);
        } else
        {
            return false;
        }
    }

    /**
     * Each wasNull call must directly follow its getLong, because it reports on the most recently
     * read column; reordering would attach the wrong null flag. Existing holders are updated in
     * place, so references callers already hold see the new values. initializeNonPersistantFields
     * runs last, after every column is read.
     */
    protected final void getObjectFieldsFromDb(ResultSet resultSet)
        throws Exception, SQLException
    {
        int branchFlag = GeneratedSnpConnect.branchFlag;
        if(IPwdPolicy == null)
        {
            // getLong yields 0 for an SQL NULL, so the wasNull flag is what distinguishes a stored
            // 0 from a missing value.
            IPwdPolicy = new DbInt(resultSet.getLong(decodeString("")), resultSet.wasNull());
            if(branchFlag != 0)
                IPwdPolicy.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
        } else
        {
            IPwdPolicy.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
        }
        if(ITxtDescription == null)
        {
            ITxtDescription = new DbITxt(resultSet.getLong(decodeString("")), resultSet.wasNull());
            if(branchFlag != 0)
                ITxtDescription.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
        } else
        {
            ITxtDescription.setValue(resultSet.getLong(decodeString("")), resultSet.wasNull());
        }
        MatchLines = resultSet.getString(decodeString(""));
        PwdPolicyName = resultSet.getString(decodeString(""));
        UserPwd = resultSet.getString(decodeString(""));
        initializeNonPersistantFields();
    }

    /**
     * The template policy only supplies the SQL clauses; each row gets its own SnpPwdPolicy. A
     * non-null s is appended after the FROM clause, while a null s selects without it. params may
     * be null, and an empty result returns an empty Vector.
     */
    public static synchronized Vector getObjectLst(SnpsParam params[], DwgConnectConnection connection, DwgConnectConnection repositoryConnection, DwgSecurityManager securityManager, String s)
        throws Exception, SQLException
    {
        int branchFlag = GeneratedSnpConnect.branchFlag;
        Vector vector = new Vector();
        GeneratedSnpPwdPolicy policy = new SnpPwdPolicy(securityManager);
        SnpsQuery query = new SnpsQuery();
        query.setDbConnection(repositoryConnection.getConnectConnection());
        String selectClause = policy.getObjectDbGetStdSelectClause();
        if(s != null)
        {
            query.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decodeString("")).append(policy.getObjectDbGetStdFromClause()).append(decodeString("")).append(s).toString());
        }
        // With s non-null and branchFlag 0, only the statement built above is kept; with s null,
        // only this plain select/from statement is used.
        if(s == null || branchFlag != 0)
        {
            query.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decodeString("")).append(policy.getObjectDbGetStdFromClause()).toString());
        }
        if(params != null)
            query.addParam(params);
        try
        {
            ResultSet resultSet = query.executeQuery();
            // a set flag reads the current row before advancing the cursor
            boolean flag = branchFlag != 0;
            do
            {
                // The loop ends at the first failed next(), so each row is loaded exactly once.
                if(!flag && !resultSet.next())
                    break;
                flag = false;
                SnpPwdPolicy rowPolicy = new SnpPwdPolicy(securityManager);
                rowPolicy.setRepositoryConnection(repositoryConnection);
                rowPolicy.setSecurityConnection(repositoryConnection);
                rowPolicy.getObjectFieldsFromDb(resultSet);
                rowPolicy.setInitialState(1);
                // Rows are kept in result-set order.
                vector.addElement(rowPolicy);
            } while(true);
        }
        finally
        {
            query.close();
        }
        if(SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(new StringBuffer(decodeString("")).append(vector).append("\n").toString());
        return vector;
    }

    /**
     * Emits five field sections in declaration order, each with a value text or an alternative
     * text when the field is null. Each non-null field calls its getter twice, so the security
     * control runs twice for that field.
     */
    public final String toXml()
        throws SecurityAccessException
    {
        int branchFlag = GeneratedSnpConnect.branchFlag;
        StringBuffer buffer = new StringBuffer();
        buffer.append(decodeString("")).append(decodeString(""));
        if(getIPwdPolicy() != null)
        {
            buffer.append(new StringBuffer(decodeString("")).append(getIPwdPolicy().toString()).append(decodeString("")).toString());
            if(branchFlag != 0)
                buffer.append(decodeString(""));
        } else
        {
            buffer.append(decodeString(""));
        }
        buffer.append(decodeString("")).append(decodeString(""));
        if(getITxtDescription() != null)
        {
            buffer.append(new StringBuffer(decodeString("")).append(getITxtDescription().toString()).append(decodeString("")).toString());
            if(branchFlag != 0)
                buffer.append(decodeString(""));
        } else
        {
            buffer.append(decodeString(""));
        }
        buffer.append(decodeString("")).append(decodeString(""));
        if(getMatchLines() != null)
        {
            buffer.append(new StringBuffer(decodeString("")).append(getMatchLines().toString()).append(decodeString("")).toString());
            if(branchFlag != 0)
                buffer.append(decodeString(""));
        } else
        {
            buffer.append(decodeString(""));
        }
        buffer.append(decodeString("")).append(decodeString(""));
        if(getPwdPolicyName() != null)
        {
            buffer.append(new StringBuffer(decodeString("")).append(getPwdPolicyName().toString()).append(decodeString("")).toString());
            if(branchFlag != 0)
                buffer.append(decodeString(""));
        } else
        {
            buffer.append(decodeString(""));
        }
        buffer.append(decodeString("")).append(decodeString(""));
        if(getUserPwd() != null)
        {
            buffer.append(new StringBuffer(decodeString("")).append(getUserPwd().toString()).append(decodeString("")).toString());
            if(branchFlag != 0)
                buffer.append(decodeString(""));
        } else
        {
            buffer.append(decodeString(""));
        }
        buffer.append(decodeString("")).append(decodeString(""));
        return buffer.toString();
    }

    /**
     * A single delete statement, whose parameter list getDeleteParam supplies.
     */
    protected String[] getDeleteOrders()
    {
        return (new String[] {
            new String(decodeString(""))
        });
    }

    protected Vector getDeleteParam()
    {
        Vector vector = new Vector();
        // Reads IPwdPolicy directly, so no getter security check runs when delete parameters are
        // built.
        vector.addElement(new SnpsParam(IPwdPolicy, 2, decodeString("")));
        return vector;
    }

    public String getObjectLocation()
    {
        return "";
    }

    /**
     * Each character is XORed with one of five key values chosen by its index modulo 5; since XOR
     * undoes itself, running the result through again restores the input.
     */
    private static String decodeString(String s)
    {
        char chars[] = s.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            // For example, index 7 gives 7 % 5 = 2 and uses the third key value, while index 10
            // wraps back to the first.
            int j = (i % 5 == 0 ? (int)'t' : i % 5 == 1 ? (int)'K' : i % 5 == 2 ? (int)'^' : i % 5 == 3 ? 5 : (int)'(') ^ chars[i];
            chars[i] = (char)j;
        }

        return new String(chars);
    }
}
