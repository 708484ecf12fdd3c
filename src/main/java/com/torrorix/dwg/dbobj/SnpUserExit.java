/*
 * Loads, lists and describes user-exit repository records, adding SQL lookups, duplication keys,
 * key metadata and lazily loaded text values to the generated persistence class. The static
 * getObjectByIdent and getObjectLst methods build SQL from the standard select, from and where
 * clauses, bind the caller's key parameters and turn result rows into instances that carry both
 * connections and initial state 1, closing the query in a finally block. Duplication calls
 * getObjectLst to collect sibling names under the same ITrt parent and asks DwgDuplicator for a
 * new unique name. Foreign key and alternative key statement lists are built only while the
 * inherited retrieve flags are set; the flags are then cleared, so later calls return the cached
 * lists. Help and value texts are fetched through SnpTxt on first access and kept in transient
 * fields.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.core.ScriptException;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserExit;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.CaseInsensitiveComparator;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpUserExit
    extends GeneratedSnpUserExit
{
	/**
	 * Loaded once when the class initializes and shared by all instances; its messages become the
	 * ScriptException texts thrown by the alternative key methods.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(decryptString(""));
    /**
     * Transient holders filled by initializeNonPersistantFields from the persisted ShortValue and
     * ITxtValue, so they are not part of the serialized state.
     */
    private transient String CurrentShortValue;
    private transient DbInt CurrentITxtValue = new DbInt();
    /**
     * Text caches where null means not loaded yet; getTxtValue and getTxtUeHelp fill them from
     * SnpTxt on their first call.
     */
    private transient String TxtValue = null;
    private transient String TxtUeHelp = null;
    /**
     * Each link object is given this instance as its owner, and field initializers run in
     * declaration order, so all five links exist before LinkLst collects them.
     */
    private SnpLinkUserExitUeUsed LinkUserExitUeUsed = new SnpLinkUserExitUeUsed(this);
    private SnpLinkUserExitLineTrtUe LinkUserExitLineTrtUe = new SnpLinkUserExitLineTrtUe(this);
    private SnpLinkUserExitTrt LinkUserExitTrt = new SnpLinkUserExitTrt(this);
    private SnpLinkUserExitTxtHelp LinkUserExitTxtHelp = new SnpLinkUserExitTxtHelp(this);
    private SnpLinkUserExitTxValue LinkUserExitTxtValue = new SnpLinkUserExitTxValue(this);
    /**
     * The array that getLinkLst hands out, in this order; setLinkLst can replace it as a whole
     * without touching the individual link fields.
     */
    protected DwgLink[] LinkLst = {
        LinkUserExitLineTrtUe,LinkUserExitUeUsed,LinkUserExitTrt,LinkUserExitTxtHelp,LinkUserExitTxtValue     };
    /**
     * Fixed object type number returned by getSnpObjectIObject and shared by every instance.
     */
    private static final DbInt I_OBJECT = new DbInt(3700L, false);
    public static final String defaultKey = "";
    public static final String defaultName = "";
    private static final String FK_SNP_TRT = "";
    private static final String FK_SNP_TXT_HELP = "";
    private static final String FK_SNP_TXT_VALUE = "";
    /**
     * Class objects resolved by name on the first getForeignKeyLst call and reused for the life of
     * the class.
     */
    static Class trtLinkClass;
    static Class txtLinkClass;

    /**
     * Loads one instance whose row matches the key parameters and throws
     * SnpsInexistantObjectException when the query returns no row. The method is static
     * synchronized, so concurrent lookups on this class run one at a time.
     */
    public static synchronized DwgObject getObjectByIdent(
                                        SnpsParam[] inKeys,
                                        DwgConnectConnection inRepositoryConnection,
                                        DwgConnectConnection inSecurityConnection,
                                        DwgSecurityManager inSecurityManager)
        throws
            SnpsInexistantObjectException,
            SQLException,
            SecurityAccessException,
            Exception
    {
        // The flag is read once, so the SQL choice and the row handling below see the same value.
        boolean callByName = SnpConnect.sqlCheckFlag;
        SnpUserExit anObject = new SnpUserExit(inSecurityManager);
        anObject.setRepositoryConnection(inRepositoryConnection);
        anObject.setSecurityConnection(inSecurityConnection);
        SnpsQuery anSqlQuery = new SnpsQuery();
        anSqlQuery.setDbConnection(inRepositoryConnection.getConnectConnection());
        // HSQL and Teradata connections always get the protected select clause; other databases
        // use the standard clause unless the flag is set.
        if (inRepositoryConnection.isHsql() || inRepositoryConnection.isTerradata())
        {
            anSqlQuery.setSqlTxt(anObject.getObjectDbGetStdProtectedSelectClause() + decryptString("") + anObject.getObjectDbGetStdFromClause() + decryptString("") + anObject.getObjectDbGetStdWhereClause());
        }
        else
        {
            anSqlQuery.setSqlTxt(anObject.getObjectDbGetStdSelectClause() + decryptString("") + anObject.getObjectDbGetStdFromClause() + decryptString("") + anObject.getObjectDbGetStdWhereClause());
            if (callByName)
            {
                anSqlQuery.setSqlTxt(anObject.getObjectDbGetStdProtectedSelectClause() + decryptString("") + anObject.getObjectDbGetStdFromClause() + decryptString("") + anObject.getObjectDbGetStdWhereClause());
            }
        }
        // Keys are bound after the SQL text is set, in the order of the array.
        anSqlQuery.addParam(inKeys);

        ResultSet anSqlResultSet = anSqlQuery.executeQuery();
        try
        {
            // Only the first row is read; any further matching rows are ignored.
            if (anSqlResultSet.next())
            {
                anObject.getObjectFieldsFromDb(anSqlResultSet);
                anObject.setInitialState(1);
                if (callByName)
                {
                    throw new SnpsInexistantObjectException(
                        decryptString(""));
                }
            }
            else
            {
                throw new SnpsInexistantObjectException(
                    decryptString(""));
            }
        }
        finally
        {
            // The query closes whether a row was read or an exception was thrown, and it closes
            // before the logging below runs.
            anSqlQuery.close();
        }

        // Logging happens only at verbose level 4 or above and appends the loaded object's string
        // form.
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(
                new StringBuffer(decryptString("")).
                append(anObject).
                append("\n").toString());
        }

        return anObject;
    }

    /**
     * Returns every matching row as a new instance in cursor order, or an empty Vector when
     * nothing matches. inWhereClause is appended as given after the from clause, and a null clause
     * leaves out the where part. Null inKeys binds no parameters. The instance built first only
     * supplies the SQL clauses and is never added to the result.
     */
    public static synchronized Vector getObjectLst(
                                        SnpsParam[] inKeys,
                                        DwgConnectConnection inRepositoryConnection,
                                        DwgConnectConnection inSecurityConnection,
                                        DwgSecurityManager inSecurityManager,
                                        String inWhereClause)
        throws
            Exception,
            SQLException
    {
        Vector aResultLst = new Vector();
        SnpUserExit anEmptyObject = new SnpUserExit(inSecurityManager);

        SnpsQuery anSqlQuery = new SnpsQuery();
        anSqlQuery.setDbConnection(inRepositoryConnection.getConnectConnection());        

        String anSql = null;
        if (inWhereClause != null)
        {
            anSql =
                anEmptyObject.getObjectDbGetStdSelectClause() +
                decryptString("") +
                anEmptyObject.getObjectDbGetStdFromClause() +
                decryptString("") +
                inWhereClause;
        }
        else
        {
            anSql =
                anEmptyObject.getObjectDbGetStdSelectClause() +
                decryptString("") +
                anEmptyObject.getObjectDbGetStdFromClause();
        }
        // On HSQL and Teradata, the assembled SQL is rewritten by a case-insensitive
        // search-and-replace pair before it is set on the query.
        if (inRepositoryConnection.isHsql() ||
            inRepositoryConnection.isTerradata())
        {
            SnpsSortedVector aSnpsSortedVector = new SnpsSortedVector(new CaseInsensitiveComparator());
            aSnpsSortedVector.addElement(new SnpsStringPair(decryptString(""), decryptString("")));
            anSql = SnpsStringTools.replace(aSnpsSortedVector, anSql);
        }
        anSqlQuery.setSqlTxt(anSql);
        if (inKeys != null) anSqlQuery.addParam(inKeys);

        ResultSet anSqlResultSet = anSqlQuery.executeQuery();
        try
        {
            // when the flag is set, the first object is read before the cursor is advanced
            boolean callByName = SnpConnect.sqlCheckFlag;
            // While the flag is set, the first iteration runs without advancing the cursor;
            // clearing the flag inside the loop lets every later iteration depend on next() alone.
            while (callByName || anSqlResultSet.next())
            {
                callByName = false;
                // Each row gets a new instance with both connections set before its fields are
                // read, so every element is complete on its own.
                SnpUserExit aNewObject = new SnpUserExit(inSecurityManager);
                aNewObject.setRepositoryConnection(inRepositoryConnection);
                aNewObject.setSecurityConnection(inSecurityConnection);

                aNewObject.getObjectFieldsFromDb(anSqlResultSet);
                aNewObject.setInitialState(1);

                aResultLst.addElement(aNewObject);
            }
        }
        finally
        {
            anSqlQuery.close();
        }

        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(
                new StringBuffer(decryptString("")).
                append(aResultLst).
                append("\n").toString());
        }

        return aResultLst;
    }

    public static DbInt getSnpObjectIObject()
    {
        return I_OBJECT;
    }

    public SnpUserExit(DwgSecurityManager inSecurityManager)
        throws SecurityAccessException
    {
        super(inSecurityManager);
    }

    /**
     * Works out the alternative key for a copy. Any other key name throws a ScriptException from
     * the bundle, and a resolve mode other than 0 returns null. In mode 0, the names of all user
     * exits under the same ITrt parent are collected. DwgDuplicator.uniqueName then returns a name
     * chosen against that list, with 35 as its third argument. For example, siblings named A and B
     * give the list [A, B], and the result pairs the unchanged ITrt with the name that uniqueName
     * returns.
     */
    protected SnpsParam[] duplicationComputeNewAlternativeKey(
                                        String inNewKey,
                                        int inResolveTo,
                                        DwgConnectConnection inRepositoryConnection,
                                        DwgConnectConnection inSecurityConnection,
                                        DwgSecurityManager inSecurityManager)
        throws
            SQLException,
            ScriptException,
            Exception
    {
        boolean callByName = SnpConnect.sqlCheckFlag;
        if (inNewKey.equals(decryptString("")))
        {
            if (inResolveTo == 0)
            {
                // The parent id is the only bound parameter, so getObjectLst returns just the
                // siblings of this record.
                SnpsParam[] aForeignParents =
                    {
                        new SnpsParam(getITrt(), Types.NUMERIC, decryptString(""))
                    };
                AbstractList anExistingObjectLst =
                    getObjectLst(
                        aForeignParents,
                        inRepositoryConnection,
                        inSecurityConnection,
                        inSecurityManager,
                        decryptString(""));
                List anExistingNameLst = new Vector();
                Iterator anObjectIterator = anExistingObjectLst.iterator();
                // The first element is taken without a hasNext check, so this path needs at least
                // one sibling in the list.
                if (callByName)
                {
                    anExistingNameLst.add(((SnpUserExit) anObjectIterator.next()).getUeName());
                }
                while (anObjectIterator.hasNext())
                {
                    SnpUserExit anExistingObject = (SnpUserExit) anObjectIterator.next();
                    anExistingNameLst.add(anExistingObject.getUeName());
                }

                Object aNewName =
                        DwgDuplicator.uniqueName(
                                getUeName(),
                                anExistingNameLst,
                                35);
                if (callByName)
                {
                    anExistingNameLst.add(((SnpUserExit) aNewName).getUeName());
                }

                // The copy keeps the same parent, and only the name changes: ITrt goes in as
                // NUMERIC, then the new name as VARCHAR.
                SnpsParam[] aResultLst = { new SnpsParam(getITrt(), Types.NUMERIC), new SnpsParam(aNewName, Types.VARCHAR)};
                return aResultLst;
            }
        }
        else throw new ScriptException(resobject.getString(decryptString("")));
        return null;
    }

    /**
     * Ignores the resolve mode and returns a single NUMERIC parameter holding the next id that
     * getNextId gives for these connections.
     */
    protected SnpsParam[] duplicationComputeNewPrimaryKey(
                                        int inResolveTo,
                                        DwgConnectConnection inRepositoryConnection,
                                        DwgConnectConnection inSecurityConnection,
                                        DwgSecurityManager inSecurityManager)
        throws
            SQLException,
            Exception
    {
        SnpsParam[] aResultLst =
            {
                new SnpsParam(getNextId(inRepositoryConnection, inSecurityConnection, inSecurityManager), Types.NUMERIC)
            };
        return aResultLst;
    }

    /**
     * Builds a single named statement keyed on ITrt then UeName, as NUMERIC and VARCHAR
     * parameters. It is built only while the retrieve flag is set, and later calls return the
     * cached Vector.
     */
    public Vector getAlternativeKeyLst()
    {
        if (isAlternativeKeyRetrieve())
        {
            AlternativeKeyLst = new Vector();

            StatementData anAlternativeKey = new StatementData();
            anAlternativeKey.setName(decryptString(""));
            anAlternativeKey.setSql(decryptString(""));

            SnpsParam[] anAlternativeKeyParams = {
                new SnpsParam(ITrt, Types.NUMERIC), new SnpsParam(UeName, Types.VARCHAR)
            };

            anAlternativeKey.setParams(anAlternativeKeyParams);
            AlternativeKeyLst.addElement(anAlternativeKey);

            setAlternativeKeyRetrieve(false);
        }
        return AlternativeKeyLst;
    }

    /**
     * Unlike the text getters, the Current accessors run no getter security check.
     */
    public DbInt getCurrentITxtValue() throws SecurityAccessException {
        return this.CurrentITxtValue;
    }

    public String getCurrentShortValue() throws SecurityAccessException
    {
        return this.CurrentShortValue;
    }

    /**
     * Builds three entries in this order: the ITrt parent, the help text id ITxtUeHelp, and the
     * value text id ITxtValue. Each entry has one NUMERIC parameter and carries its link class
     * name as text. Both text entries report the same txtLinkClass name.
     */
    public Vector getForeignKeyLst()
    {
        if (isForeignKeyRetrieve())
        {
            ForeignKeyLst = new Vector();

            StatementInfo aForeignKeyInfo;
            StatementData aForeignKey;

            aForeignKeyInfo = new StatementInfo();
            if(trtLinkClass == null)
            {
                try
                {
                    trtLinkClass = Class.forName(decryptString(""));
                }catch(java.lang.ClassNotFoundException e)
                {
                    // The checked ClassNotFoundException is rethrown as an unchecked
                    // NoClassDefFoundError, so this method declares no throws clause.
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            String aClassName = trtLinkClass.getName();
            aForeignKeyInfo.setText(aClassName);
            aForeignKeyInfo.setName(decryptString(""));
            aForeignKey = new StatementData();
            aForeignKey.setName(decryptString(""));
            aForeignKey.setSql(decryptString(""));

            SnpsParam[] aForeignKeyParam =
                    {
                        new SnpsParam(ITrt, Types.NUMERIC)  //params of foreignkey     
                    };

            aForeignKey.setParams(aForeignKeyParam);
            aForeignKeyInfo.setStatementData(aForeignKey);
            ForeignKeyLst.addElement(aForeignKeyInfo);
            aForeignKeyInfo = new StatementInfo();
            if(txtLinkClass == null)
            {
                try
                {
                    txtLinkClass = Class.forName(decryptString(""));
                }catch(java.lang.ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            aClassName = txtLinkClass.getName();
            aForeignKeyInfo.setText(aClassName);
            aForeignKeyInfo.setName(decryptString(""));
            aForeignKey = new StatementData();
            aForeignKey.setName(decryptString(""));
            aForeignKey.setSql(decryptString(""));

            SnpsParam[] aForeignKeyParam1 =
                    {
                        new SnpsParam(ITxtUeHelp, Types.NUMERIC)  //params of foreignkey      
                    };

            aForeignKey.setParams(aForeignKeyParam1);
            aForeignKeyInfo.setStatementData(aForeignKey);
            ForeignKeyLst.addElement(aForeignKeyInfo);
            aForeignKeyInfo = new StatementInfo();
            if(txtLinkClass == null)
            {
                try
                {
                    txtLinkClass = Class.forName(decryptString(""));
                }catch(java.lang.ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            aClassName = txtLinkClass.getName();
            aForeignKeyInfo.setText(aClassName);
            aForeignKeyInfo.setName(decryptString(""));
            aForeignKey = new StatementData();
            aForeignKey.setName(decryptString(""));
            aForeignKey.setSql(decryptString(""));

            SnpsParam[] aForeignKeyParam2 =
                    {
                        new SnpsParam(ITxtValue, Types.NUMERIC)  //params of foreignkey      
                    };

            aForeignKey.setParams(aForeignKeyParam2);
            aForeignKeyInfo.setStatementData(aForeignKey);
            ForeignKeyLst.addElement(aForeignKeyInfo);

            // Clearing the flag makes later calls return this cached Vector until the flag is set
            // again.
            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }

    /**
     * Checks UeType in a fixed order, and the first matching branch decides the result. That
     * result is a Boolean computed from ShortValue, the ShortValue itself with null turned into an
     * empty string, or the text looked up for ITxtValue. When no branch matches, the result is an
     * empty string.
     */
    public Object getGenericValue()
        throws
            SecurityAccessException,
            Exception
    {
        if (getUeType().equals(""))
        {
            if (getShortValue() != null && getShortValue().equals("")) return new Boolean(true);
            return new Boolean(false);
        }
        if (getUeType().equals(""))
        {
            return (getShortValue() == null ? "" : getShortValue());
        }
        if (getUeType().equals(""))
        {
            // A null ITxtValue id gives an empty string without any lookup. Otherwise the first
            // element of the SnpTxt result is used, and it is not stored in the TxtValue cache.
            return (getITxtValue().isIsNull() ? "" : SnpTxt.getString(getITxtValue(),getRepositoryConnection(),getSecurityConnection(),getSecurityToken())[0]);
        }
        return "";
    }

    public DwgLink[] getLinkLst()
    {
        return LinkLst;
    }

    public SnpLinkUserExitTrt getLinkUserExitTrt()
    {
        return LinkUserExitTrt;
    }

    public SnpLinkUserExitUeUsed getLinkUserExitUeUsed()
    {
        return LinkUserExitUeUsed;
    }

    public String getObjectDbGetStdProtectedSelectClause()
    {
        return decryptString("");
    }

    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException
    {
        return IUserExit;
    }

    /**
     * The getter security check runs on every call, even when the text is already cached, so a
     * denied caller is rejected before the cache is read.
     */
    public String getTxtUeHelp()
        throws
            SecurityAccessException,
            Exception
    {
        getterSecurityControl();
        if (this.TxtUeHelp == null)
        {
            this.TxtUeHelp = SnpTxt.getString(getITxtUeHelp(),getRepositoryConnection(),getSecurityConnection(),getSecurityToken())[0];
        }
        return this.TxtUeHelp;
    }

    /**
     * Stores the text in the cache only; ITxtUeHelp is left unchanged, so later reads return this
     * value instead of loading from SnpTxt.
     */
    public void setTxtUeHelp(String TxtUeHelp)
        throws
            SecurityAccessException,
            Exception
    {
        setterSecurityControl();
        this.TxtUeHelp = TxtUeHelp;
    }

    /**
     * Loads the value text on the first call only; changing ITxtValue afterwards does not clear
     * this cache.
     */
    public String getTxtValue()
        throws
            SecurityAccessException,
            Exception
    {
        getterSecurityControl();
        if (this.TxtValue == null)
        {
            this.TxtValue = SnpTxt.getString(getITxtValue(),getRepositoryConnection(),getSecurityConnection(),getSecurityToken())[0];
        }
        return this.TxtValue;
    }

    /**
     * Only an SnpTrt parent copies its ITrt into this record; any other parent type leaves the
     * record unchanged.
     */
    public void initializeFromParent(DwgObject inParent)
        throws SecurityAccessException
    {
        if (inParent instanceof SnpTrt) setITrt(((SnpTrt)inParent).getITrt());
    }

    /**
     * Copies the persisted short value and text id into the transient Current holders, so both
     * start equal to what was loaded.
     */
    protected void initializeNonPersistantFields()
        throws
            SecurityAccessException,
            Exception
    {
        setCurrentShortValue(ShortValue);
        setCurrentITxtValue(ITxtValue);
    }

    /**
     * For the one supported key name, it needs exactly two parameters, NUMERIC then VARCHAR; any
     * other shape returns quietly with no change. On a match it sets ITrt and UeName and returns
     * unless the flag is set. Any other key name throws a ScriptException.
     */
    public void setAlternativeKeyValue(String inAlternativeKey, SnpsParam[] inKeys)
        throws
            ScriptException,
            Exception
    {
        if (inAlternativeKey.equals(decryptString("")))
        {
            if (inKeys.length != 2 || inKeys[0].getType() != Types.NUMERIC || inKeys[1].getType() != Types.VARCHAR) return;
            setITrt((DbInt)inKeys[0].getRawValue());
            setUeName((String)inKeys[1].getRawValue());
            if(!(SnpConnect.sqlCheckFlag)) return;
        }
        throw new ScriptException(resobject.getString(decryptString("")));
    }

    public void setCurrentITxtValue(DbInt inCurrentITxtValue) throws SecurityAccessException {
        this.CurrentITxtValue = inCurrentITxtValue;

    }

    public void setCurrentShortValue(String value) throws SecurityAccessException
    {
        this.CurrentShortValue = value;
    }

    /**
     * Checks three foreign key names one after another, and each needs a single NUMERIC parameter.
     * A matching name with the wrong parameters changes nothing. After the help text id is set,
     * the method returns unless the flag is set, so the value text check below is skipped.
     */
    public void setForeignKeyValue(String inNewforeignKey, SnpsParam[] inKeys)throws Exception
    {
        boolean callByName = SnpConnect.sqlCheckFlag;
        if (inNewforeignKey.equals(decryptString("")) && inKeys.length == 1 && inKeys[0].getType() == Types.NUMERIC)
        {
            setITrt((DbInt)inKeys[0].getRawValue());
        }
        if (inNewforeignKey.equals(decryptString("")))
        {
            if (inKeys.length != 1 || inKeys[0].getType() != Types.NUMERIC ) return;
            setITxtUeHelp((DbInt)inKeys[0].getRawValue());
            if(!callByName) return;
        }
        if (inNewforeignKey.equals(decryptString("")) && inKeys.length == 1 && inKeys[0].getType() == Types.NUMERIC)
        {
            setITxtValue((DbInt)inKeys[0].getRawValue());
        }
    }

    public void setLinkLst(DwgLink[] inNewLinks)
    {
        this.LinkLst = inNewLinks;
    }

    public void setLinkUserExitTrt(SnpLinkUserExitTrt link)
    {
        this.LinkUserExitTrt = link;
    }

    public void setLinkUserExitUeUsed(SnpLinkUserExitUeUsed link)
    {
        this.LinkUserExitUeUsed = link;
    }

    public boolean hasStates() {
        return true;
    }

    /**
     * The display name of an instance is its UeName.
     */
    public String getObjectInstanceName() throws SecurityAccessException
    {
        return getUeName();
    }

    // XOR-decodes a string with a key that cycles over five values
    private static String decryptString( String x )
	{
		final char[] results = x.toCharArray();
		for (int i = 0, l = results.length; i < l; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 34;
					break;
				case 1:
					key = 25;
					break;
				case 2:
					key = 85;
					break;
				case 3:
					key = 61;
					break;
				default:
					key = 105;
					break;
			}
			results[i] ^= key;
		}
		return new String(results);
	}
}
