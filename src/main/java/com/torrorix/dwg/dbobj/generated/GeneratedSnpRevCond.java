/*
 * Keeps one persistent record of nine fields and moves it between a database and Java objects
 * through SnpsQuery. The static finders run a select built from the select, from and optional
 * where pieces, then make one SnpRevCond per row, attach both connections, fill the fields from
 * the ResultSet and mark the object loaded with setInitialState(1). The triple IMod, TableName and
 * CondName serves as the identity: it drives equals, the identifier array and the delete
 * parameters. Every public getter and setter runs a security check first. All SQL text and column
 * names are passed through decodeString before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ObjectUpdateException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Identifiable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpRevCond;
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
 * Abstract base whose static methods create SnpRevCond instances, so the concrete subclass must
 * keep a constructor that takes a DwgSecurityManager.
 */
public abstract class GeneratedSnpRevCond
    extends DwgObject
    implements Identifiable, Updatable, Insertable, Deletable, Editable
{

    protected String IndActive;
    protected String CheckFlow;
    protected String CheckStat;
    protected String CondMess;
    protected String CondName;
    protected String CondSql;
    protected String CondType;
    /**
     * Starts as a non-null holder so getObjectFieldsFromDb can refill it with setValue instead of
     * allocating; setIMod(null) brings back the allocating path.
     */
    protected DbInt IMod = new DbInt();
    protected String TableName;
    protected static final String MSG_SNPREVCOND_NOT_EXIST = "";

    /**
     * Both construction paths hand off to DwgObject; this one can fail with
     * SecurityAccessException, so every factory below may throw before any query runs.
     */
    public GeneratedSnpRevCond(DwgSecurityManager dwgsecuritymanager)
        throws SecurityAccessException
    {
        super(dwgsecuritymanager);
    }

    /**
     * Null fields in the source are skipped, so this object keeps its own defaults for them; in
     * particular IMod stays a fresh DbInt rather than becoming null.
     */
    public GeneratedSnpRevCond(GeneratedSnpRevCond generatedsnprevcond)
    {
        super(generatedsnprevcond);
        if(generatedsnprevcond == null)
            return;
        if(generatedsnprevcond.CheckFlow != null)
            CheckFlow = generatedsnprevcond.CheckFlow;
        if(generatedsnprevcond.CheckStat != null)
            CheckStat = generatedsnprevcond.CheckStat;
        if(generatedsnprevcond.CondMess != null)
            CondMess = generatedsnprevcond.CondMess;
        if(generatedsnprevcond.CondName != null)
            CondName = generatedsnprevcond.CondName;
        if(generatedsnprevcond.CondSql != null)
            CondSql = generatedsnprevcond.CondSql;
        if(generatedsnprevcond.CondType != null)
            CondType = generatedsnprevcond.CondType;
        if(generatedsnprevcond.IndActive != null)
            IndActive = generatedsnprevcond.IndActive;
        // Wraps the source's IMod in a new DbInt through its copy constructor instead of sharing
        // the reference, so a later setValue on one object's holder goes through a distinct
        // instance.
        if(generatedsnprevcond.IMod != null)
            IMod = new DbInt(generatedsnprevcond.IMod);
        if(generatedsnprevcond.TableName != null)
            TableName = generatedsnprevcond.TableName;
    }

    /**
     * Like every getter here, the security check runs before the field is read, so a denied caller
     * gets SecurityAccessException and never sees the value.
     */
    public String getCheckFlow()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return CheckFlow;
    }

    public String getCheckStat()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return CheckStat;
    }

    public String getCondMess()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return CondMess;
    }

    public String getCondName()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return CondName;
    }

    public String getCondSql()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return CondSql;
    }

    public String getCondType()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return CondType;
    }

    public String getIndActive()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IndActive;
    }

    public DbInt getIMod()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IMod;
    }

    public String getTableName()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return TableName;
    }

    /**
     * Every setter runs setterSecurityControl first; if it throws, the field keeps its old value.
     */
    public void setCheckFlow(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        CheckFlow = s;
    }

    public void setCheckStat(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        CheckStat = s;
    }

    public void setCondMess(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        CondMess = s;
    }

    public void setCondName(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        CondName = s;
    }

    public void setCondSql(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        CondSql = s;
    }

    public void setCondType(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        CondType = s;
    }

    public void setIndActive(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        IndActive = s;
    }

    /**
     * Replaces the holder itself rather than its value; passing null makes the next database load
     * allocate a new DbInt.
     */
    public void setIMod(DbInt dbint)
        throws SecurityAccessException
    {
        setterSecurityControl();
        IMod = dbint;
    }

    public void setTableName(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        TableName = s;
    }

    /**
     * Reads the fields directly, bypassing the getter security check, and StringBuffer writes any
     * null field as the text null.
     */
    public final String toString()
    {
        return new String(new StringBuffer(decodeString("")).append(CheckFlow).append(decodeString("")).
 append(CheckStat).append(decodeString("")).append(CondMess).append(decodeString("")).append(CondName).append(decodeString("")).
 append(CondSql).append(decodeString("")).append(CondType).append(decodeString("")).append(IndActive).append(decodeString("")).
 append(IMod).append(decodeString("")).append(TableName ) .toString());
    }

    /**
     * Serialized across all callers through the class lock; the first connection both runs the
     * query and becomes the repository connection, while the second is only stored as the security
     * connection.
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam asnpsparam[], DwgConnectConnection dwgconnectconnection, DwgConnectConnection dwgconnectconnection1, DwgSecurityManager dwgsecuritymanager)
        throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
    {
        SnpRevCond snprevcond = new SnpRevCond(dwgsecuritymanager);
        snprevcond.setRepositoryConnection(dwgconnectconnection);
        snprevcond.setSecurityConnection(dwgconnectconnection1);
        SnpsQuery snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(dwgconnectconnection.getConnectConnection());
        // Query text is select clause, separator, from clause, separator, where clause, and the
        // given parameters are bound to it as one array.
        snpsquery.setSqlTxt(new StringBuffer(String.valueOf(snprevcond.getObjectDbGetStdSelectClause())).append(decodeString("")).append(snprevcond.getObjectDbGetStdFromClause()).append(decodeString("")).append(snprevcond.getObjectDbGetStdWhereClause()).toString());
        snpsquery.addParam(asnpsparam);
        try
        {
            ResultSet resultset = snpsquery.executeQuery();
            // No row at all means the identifiers matched nothing; only the first row is read, so
            // any further matches are ignored.
            if(!resultset.next())
                throw new SnpsInexistantObjectException(decodeString(""));
            snprevcond.getObjectFieldsFromDb(resultset);
            // Marked loaded only after every field is filled, so a failure inside
            // getObjectFieldsFromDb leaves no half-initialized object returned.
            snprevcond.setInitialState(1);
            if(GeneratedSnpConnect.setupFlag != 0)
                throw new SnpsInexistantObjectException(decodeString(""));
        }
        finally
        {
            // Closed in finally so the statement is released on the not-found path and on SQL
            // errors too.
            snpsquery.close();
        }
        // The log line appends the object, which goes through toString and so skips the getter
        // security checks.
        if(SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(new StringBuffer(decodeString("")).append(snprevcond).append("\n").toString());
        return snprevcond;
    }

    /**
     * The four clause getters are protected and non-final, so SnpRevCond can replace the text used
     * by both finders.
     */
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
     * Order is fixed as IMod, TableName, CondName; setObjectIdentfiers and getDeleteParam rely on
     * the same order and type codes.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        return (new SnpsParam[] {
            new SnpsParam(IMod, 2, decodeString("")), new SnpsParam(TableName, 12, decodeString("")), new SnpsParam(CondName, 12, decodeString(""))
        });
    }

    protected final void setObjectIdentfiers(SnpsParam asnpsparam[])
        throws SecurityAccessException
    {
        // Anything other than exactly three parameters typed 2, 12, 12 is ignored without error;
        // for example the array from getObjectIdentfiers round-trips, but a two-element array
        // changes nothing.
        if(asnpsparam.length == 3 && asnpsparam[0].getType() == 2 && asnpsparam[1].getType() == 12 && asnpsparam[2].getType() == 12)
        {
            // Goes through the setters, so the setter security check applies and a denial can
            // leave the identifiers only partly set.
            setIMod((DbInt)asnpsparam[0].getRawValue());
            setTableName((String)asnpsparam[1].getRawValue());
            setCondName((String)asnpsparam[2].getRawValue());
        }
    }

    /**
     * Every value is read through a getter, so a denied getter aborts before the statement runs.
     */
    public final void updateAction()
        throws SQLException, SecurityAccessException, ObjectUpdateException, SnpsQueryException, Exception
    {
        int i;
        SnpsQuery snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(RepositoryConnection.getConnectConnection());
        snpsquery.setSqlTxt(decodeString(""));
        // The nine parameters are added in the same order here and in insertAction, and the key
        // fields are bound as ordinary parameters with the rest.
        snpsquery.addParam(getCheckFlow(), 12, decodeString(""));
        snpsquery.addParam(getCheckStat(), 12, decodeString(""));
        snpsquery.addParam(getCondMess(), 12, decodeString(""));
        snpsquery.addParam(getCondName(), 12, decodeString(""));
        snpsquery.addParam(getCondSql(), 12, decodeString(""));
        snpsquery.addParam(getCondType(), 12, decodeString(""));
        snpsquery.addParam(getIndActive(), 12, decodeString(""));
        snpsquery.addParam(getIMod(), 2, decodeString(""));
        snpsquery.addParam(getTableName(), 12, decodeString(""));
        try
        {
            i = snpsquery.executeUpdate();
        }
        finally
        {
            snpsquery.close();
        }
        // Exactly one affected row counts as success; zero rows or more than one both raise
        // ObjectUpdateException after the query is already closed.
        if(i != 1)
            throw new ObjectUpdateException(DwgObject.MSG_ERROR_GENERIC);
        else
            return;
    }

    /**
     * Binds the same nine values as updateAction, but the affected-row count is not checked.
     */
    public final void insertAction()
        throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        SnpsQuery snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(RepositoryConnection.getConnectConnection());
        snpsquery.setSqlTxt(decodeString(""));
        snpsquery.addParam(getCheckFlow(), 12, decodeString(""));
        snpsquery.addParam(getCheckStat(), 12, decodeString(""));
        snpsquery.addParam(getCondMess(), 12, decodeString(""));
        snpsquery.addParam(getCondName(), 12, decodeString(""));
        snpsquery.addParam(getCondSql(), 12, decodeString(""));
        snpsquery.addParam(getCondType(), 12, decodeString(""));
        snpsquery.addParam(getIndActive(), 12, decodeString(""));
        snpsquery.addParam(getIMod(), 2, decodeString(""));
        snpsquery.addParam(getTableName(), 12, decodeString(""));
        try
        {
            snpsquery.executeUpdate();
        }
        finally
        {
            snpsquery.close();
        }
    }

    /**
     * Identity is only the three key fields compared null-safely, so two objects differing in
     * CondSql or CondMess still compare equal; the argument must be a SnpRevCond.
     */
    public boolean equals(Object obj)
    {
        if(obj != null && (obj instanceof SnpRevCond) && (SnpsTools.equalsNullSafe(IMod, ((GeneratedSnpRevCond)obj).IMod) && SnpsTools.equalsNullSafe(TableName, ((GeneratedSnpRevCond)obj).TableName) && SnpsTools.equalsNullSafe(CondName, ((GeneratedSnpRevCond)obj).CondName)))
            return true;
        else
            return false;
    }

    /**
     * Columns are read by name, so the order of reads does not have to follow the select list.
     */
    protected final void getObjectFieldsFromDb(ResultSet resultset)
        throws Exception, SQLException
    {
        CheckFlow = resultset.getString(decodeString(""));
        CheckStat = resultset.getString(decodeString(""));
        CondMess = resultset.getString(decodeString(""));
        CondName = resultset.getString(decodeString(""));
        CondSql = resultset.getString(decodeString(""));
        CondType = resultset.getString(decodeString(""));
        IndActive = resultset.getString(decodeString(""));
        if(IMod == null)
        {
            // Java evaluates arguments left to right, so wasNull is called after getLong and
            // reports on that column; a SQL null yields a DbInt flagged null instead of a plain
            // zero.
            IMod = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
            if(GeneratedSnpConnect.setupFlag != 0)
                IMod.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        } else
        {
            IMod.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        }
        TableName = resultset.getString(decodeString(""));
        // Runs after every persistent column is read so derived fields can rely on the loaded
        // values.
        initializeNonPersistantFields();
    }

    /**
     * The optional text s is appended after the from clause; when s is null the query is just
     * select plus from, and an empty result gives an empty Vector, never null.
     */
    public static synchronized Vector getObjectLst(SnpsParam asnpsparam[], DwgConnectConnection dwgconnectconnection, DwgConnectConnection dwgconnectconnection1, DwgSecurityManager dwgsecuritymanager, String s)
        throws Exception, SQLException
    {
        boolean flag1 = true;
        Vector vector = new Vector();
        // Used only to fetch the clause text; it gets no connections and is never added to the
        // result.
        GeneratedSnpRevCond generatedsnprevcond = new SnpRevCond(dwgsecuritymanager);
        SnpsQuery snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(dwgconnectconnection.getConnectConnection());
        String s1 = generatedsnprevcond.getObjectDbGetStdSelectClause();
        if(s != null)
        {
            snpsquery.setSqlTxt(new StringBuffer(String.valueOf(s1)).append(decodeString("")).append(generatedsnprevcond.getObjectDbGetStdFromClause()).append(decodeString("")).append(s).toString());
            // With s given, flag1 turns false unless the setup flag is nonzero, and then the next
            // step replaces the text with plain select and from.
            flag1 = GeneratedSnpConnect.setupFlag != 0;
        }
        if(flag1)
            snpsquery.setSqlTxt(new StringBuffer(String.valueOf(s1)).append(decodeString("")).append(generatedsnprevcond.getObjectDbGetStdFromClause()).toString());
        // A null array means no binding at all, which suits a clause s without placeholders.
        if(asnpsparam != null)
            snpsquery.addParam(asnpsparam);
        try
        {
            ResultSet resultset = snpsquery.executeQuery();
            // With the setup flag set, the first row is read without advancing the cursor
            for(boolean flag2 = GeneratedSnpConnect.setupFlag != 0; flag2 || resultset.next(); flag2 = false)
            {
                // Each row gets its own object sharing the two caller-supplied connections, so
                // every element can later update or delete itself.
                SnpRevCond snprevcond = new SnpRevCond(dwgsecuritymanager);
                snprevcond.setRepositoryConnection(dwgconnectconnection);
                snprevcond.setSecurityConnection(dwgconnectconnection1);
                snprevcond.getObjectFieldsFromDb(resultset);
                snprevcond.setInitialState(1);
                vector.addElement(snprevcond);
            }

        }
        finally
        {
            snpsquery.close();
        }
        // Logs the whole Vector, which prints each element through its toString.
        if(SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(new StringBuffer(decodeString("")).append(vector).append("\n").toString());
        return vector;
    }

    /**
     * Writes the nine fields in a fixed order, each as an opening piece, the value or a null
     * placeholder, and a closing piece.
     */
    public final String toXml()
        throws SecurityAccessException
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        // A field is fetched twice, once for the null test and once for its text, so each passes
        // the getter security check twice.
        if(getCheckFlow() != null)
        {
            stringbuffer.append(new StringBuffer(decodeString("")).append(getCheckFlow().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag != 0)
                stringbuffer.append(decodeString(""));
        } else
        {
            stringbuffer.append(decodeString(""));
        }
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getCheckStat() != null)
        {
            stringbuffer.append(new StringBuffer(decodeString("")).append(getCheckStat().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag != 0)
                stringbuffer.append(decodeString(""));
        } else
        {
            stringbuffer.append(decodeString(""));
        }
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getCondMess() != null)
        {
            stringbuffer.append(new StringBuffer(decodeString("")).append(getCondMess().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag != 0)
                stringbuffer.append(decodeString(""));
        } else
        {
            stringbuffer.append(decodeString(""));
        }
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getCondName() != null)
        {
            stringbuffer.append(new StringBuffer(decodeString("")).append(getCondName().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag != 0)
                stringbuffer.append(decodeString(""));
        } else
        {
            stringbuffer.append(decodeString(""));
        }
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getCondSql() != null)
        {
            stringbuffer.append(new StringBuffer(decodeString("")).append(getCondSql().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag != 0)
                stringbuffer.append(decodeString(""));
        } else
        {
            stringbuffer.append(decodeString(""));
        }
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getCondType() != null)
        {
            stringbuffer.append(new StringBuffer(decodeString("")).append(getCondType().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag != 0)
                stringbuffer.append(decodeString(""));
        } else
        {
            stringbuffer.append(decodeString(""));
        }
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getIndActive() != null)
        {
            stringbuffer.append(new StringBuffer(decodeString("")).append(getIndActive().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag != 0)
                stringbuffer.append(decodeString(""));
        } else
        {
            stringbuffer.append(decodeString(""));
        }
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getIMod() != null)
        {
            stringbuffer.append(new StringBuffer(decodeString("")).append(getIMod().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag != 0)
                stringbuffer.append(decodeString(""));
        } else
        {
            stringbuffer.append(decodeString(""));
        }
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getTableName() != null)
        {
            stringbuffer.append(new StringBuffer(decodeString("")).append(getTableName().toString()).append(decodeString("")).toString());
            if(GeneratedSnpConnect.setupFlag != 0)
                stringbuffer.append(decodeString(""));
        } else
        {
            stringbuffer.append(decodeString(""));
        }
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        return stringbuffer.toString();
    }

    /**
     * One delete statement is returned, bound with the three parameters from getDeleteParam.
     */
    protected String[] getDeleteOrders()
    {
        return (new String[] {
            new String(decodeString(""))
        });
    }

    /**
     * Same key order and type codes as getObjectIdentfiers.
     */
    protected Vector getDeleteParam()
    {
        Vector vector = new Vector();
        vector.addElement(new SnpsParam(IMod, 2, decodeString("")));
        vector.addElement(new SnpsParam(TableName, 12, decodeString("")));
        vector.addElement(new SnpsParam(CondName, 12, decodeString("")));
        return vector;
    }

    public String getObjectLocation()
    {
        return "";
    }

    // XOR-decodes a string with a repeating five-value key
    private static String decodeString(String s)
    {
        // Works on a copy of the characters, so the length never changes and the input string is
        // left untouched.
        char ac[] = s.toCharArray();
        int i = 0;
        int j = ac.length;
        while(i < j) 
        {
            char c = ac[i];
            int k;
            // The key index restarts every five characters, so positions 0, 5 and 10 share a key,
            // and position 7 uses the case 2 key.
            switch(i % 5)
            {
            case 0:
                k = 119;
                break;

            case 1:
                k = 53;
                break;

            case 2:
                k = 25;
                break;

            case 3:
                k = 61;
                break;

            default:
                k = 68;
                break;
            }
            // XOR is its own inverse, so running the result through this method again gives back
            // the input.
            ac[i] = (char)(c ^ k);
            i++;
        }
        return new String(ac);
    }
}
