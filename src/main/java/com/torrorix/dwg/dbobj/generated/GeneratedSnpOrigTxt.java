/*
 * Holds one record of four values, a DbInt identifier and three strings, and moves it between an
 * object and a database through SnpsQuery. The static loaders getObjectByIdent and getObjectLst
 * build concrete SnpOrigTxt instances, attach the repository and security connections, and fill
 * them from a ResultSet row with getObjectFieldsFromDb. The instance methods insertAction and
 * updateAction write the same four values back through the inherited RepositoryConnection. The
 * identifier alone serves as the key, feeding getObjectIdentfiers, getDeleteParam and equals.
 * Every public getter and setter runs the inherited security check before it touches a field.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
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
 * Abstract, so the static loaders create the concrete SnpOrigTxt subclass rather than this class.
 */
public abstract class GeneratedSnpOrigTxt extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable
{
	/**
	 * Starts as a non-null DbInt so getObjectFieldsFromDb can update it in place. It becomes null
	 * only through setITxtOrig(null), and after that, loading creates a fresh one.
	 */
	protected DbInt		ITxtOrig 		= new DbInt();
	protected String		OrigineName;
	protected String		SnpsCol;
	protected String		SnpsTable;

	protected static final String MSG_SNPORIGTXT_NOT_EXIST = "";

    public GeneratedSnpOrigTxt(DwgSecurityManager dwgsecuritymanager)
    throws SecurityAccessException 
    {
        super(dwgsecuritymanager);
    }

    public GeneratedSnpOrigTxt(GeneratedSnpOrigTxt generatedsnporigtxt)
    {
        // The superclass copy runs first, even for a null source, and only then does the null
        // check return with the fields left at their defaults.
        super(generatedsnporigtxt);
        if(generatedsnporigtxt == null)
            return;
        if(generatedsnporigtxt.ITxtOrig != null)
            ITxtOrig = new DbInt(generatedsnporigtxt.ITxtOrig);
        if(generatedsnporigtxt.OrigineName != null)
            OrigineName = generatedsnporigtxt.OrigineName;
        if(generatedsnporigtxt.SnpsCol != null)
            SnpsCol = generatedsnporigtxt.SnpsCol;
        if(generatedsnporigtxt.SnpsTable != null)
            SnpsTable = generatedsnporigtxt.SnpsTable;
    }

    public DbInt getITxtOrig() throws SecurityAccessException
    {
        // The security check runs before the read, so a caller without access gets
        // SecurityAccessException instead of the value.
        getterSecurityControl();
        return ITxtOrig;
    }

    public String getOrigineName() throws SecurityAccessException
    {
        getterSecurityControl();
        return OrigineName;
    }

    public String getSnpsCol() throws SecurityAccessException
    {
        getterSecurityControl();
        return SnpsCol;
    }

    public String getSnpsTable() throws SecurityAccessException
    {
        getterSecurityControl();
        return SnpsTable;
    }

    public void setITxtOrig(DbInt dbint) throws SecurityAccessException
    {
        setterSecurityControl();
        // Stores the caller's DbInt reference itself, so later changes made through that reference
        // show up in this object.
        ITxtOrig  = dbint;
    }

    public void setOrigineName(String s) throws SecurityAccessException
    {
        setterSecurityControl();
        OrigineName = s;
    }

    public void setSnpsCol(String s) throws SecurityAccessException
    {
        setterSecurityControl();
        SnpsCol = s;
    }

    public void setSnpsTable(String s) throws SecurityAccessException
    {
        setterSecurityControl();
        SnpsTable = s;
    }

    public final String toString()
    {
        // Each field is appended after its own separator piece. StringBuffer appends a null field
        // as the text null.
        StringBuffer stringbuffer = new StringBuffer(decode(""));
        stringbuffer.append(ITxtOrig);
        stringbuffer.append(decode(""));
        stringbuffer.append(OrigineName);
        stringbuffer.append(decode(""));
        stringbuffer.append(SnpsCol);
        stringbuffer.append(decode(""));
        stringbuffer.append(SnpsTable);
        return new String(stringbuffer.toString());
    }

    public synchronized static DwgObject getObjectByIdent(SnpsParam asnpsparam[], DwgConnectConnection dwgconnectconnection, DwgConnectConnection dwgconnectconnection1, DwgSecurityManager dwgsecuritymanager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
    {
        // Builds the object first so its instance methods can supply the select, from and where
        // pieces of the query text.
        SnpOrigTxt snporigtxt = new SnpOrigTxt(dwgsecuritymanager);
        snporigtxt.setRepositoryConnection(dwgconnectconnection);
        snporigtxt.setSecurityConnection(dwgconnectconnection1);
        SnpsQuery snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(dwgconnectconnection.getConnectConnection());
        snpsquery.setSqlTxt("" + snporigtxt.getObjectDbGetStdSelectClause() + decode("") + snporigtxt.getObjectDbGetStdFromClause() + decode("") + snporigtxt.getObjectDbGetStdWhereClause());
        // The caller's parameters must match the placeholders that the where clause holds.
        snpsquery.addParam(asnpsparam);
label0:
        {
            try
            {
                ResultSet resultset = snpsquery.executeQuery();
                // Returns only when a first row exists and GeneratedSnpConnect.setupFlag is zero.
                // In every other case control reaches the throw, so a missing row ends in
                // SnpsInexistantObjectException. Only the first row is read.
                if(resultset.next())
                {
                    snporigtxt.getObjectFieldsFromDb(resultset);
                    snporigtxt.setInitialState(1);
                    if(GeneratedSnpConnect.setupFlag == 0)
                        break label0;
                }
                throw new SnpsInexistantObjectException(decode(""));
            }
            finally
            {
                // The finally block closes the query on both the return path and the exception
                // path.
                snpsquery.close();
            }
        }
        // Logging the object calls toString, so it happens only at verbose level 4 or above.
        if(SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(decode("") + snporigtxt +  "\n" );
        return snporigtxt;
    }

    protected String getObjectDbGetStdSelectClause()
    {
        String s = decode("");
        return s;
    }

    protected String getObjectDbGetStdSelectClausePrefixedWithTable()
    {
        String s = decode("");
        return s;
    }

    protected String getObjectDbGetStdFromClause()
    {
        String s = decode("");
        return s;
    }

    protected String getObjectDbGetStdWhereClause()
    {
        String s = decode("");
        return s;
    }

    public SnpsParam[] getObjectIdentfiers()
    {
        SnpsParam asnpsparam[] = new SnpsParam[1];
        // Builds one parameter from ITxtOrig with the same type code 2 that setObjectIdentfiers
        // checks, so the returned array can be passed back to restore the identifier.
        asnpsparam[0] = new SnpsParam(ITxtOrig, 2, decode(""));
        return asnpsparam;
    }

    protected final void setObjectIdentfiers(SnpsParam asnpsparam[])
    throws SecurityAccessException 
    {
        // Any other shape, such as two parameters or a type other than 2, is ignored without error
        // and leaves ITxtOrig unchanged.
        if(asnpsparam.length == 1 && asnpsparam[0].getType() == 2)
            setITxtOrig((DbInt)asnpsparam[0].getRawValue());
    }

    public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
    {
        SnpsQuery snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(RepositoryConnection.getConnectConnection());
        snpsquery.setSqlTxt(decode("") );
        // The parameters are bound in the order identifier, name, column, table, and the SQL text
        // must list its placeholders in this same order.
        snpsquery.addParam(getITxtOrig(), 2, decode(""));
        snpsquery.addParam(getOrigineName(), 12, decode(""));
        snpsquery.addParam(getSnpsCol(), 12, decode(""));
        snpsquery.addParam(getSnpsTable(), 12, decode(""));
        try
        {
            int i = snpsquery.executeUpdate();
            // Exactly one affected row counts as success. Zero rows (no match on the key) or more
            // than one raise ExecutionException2, and the finally block still closes the query.
            if(i != 1)
                throw new ExecutionException2(MSG_ERROR_GENERIC);
        }
        finally
        {
            snpsquery.close();
        }
    }

    public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        SnpsQuery snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(RepositoryConnection.getConnectConnection());
        snpsquery.setSqlTxt(decode("") );
        snpsquery.addParam(getITxtOrig(), 2, decode(""));
        snpsquery.addParam(getOrigineName(), 12, decode(""));
        snpsquery.addParam(getSnpsCol(), 12, decode(""));
        snpsquery.addParam(getSnpsTable(), 12, decode(""));
        try
        {
            // Unlike updateAction, this does not check the count of affected rows.
            snpsquery.executeUpdate();
        }
        finally
        {
            snpsquery.close();
        }
    }

    public boolean equals(Object obj)
    {
        // Equality rests on the identifier only, compared null-safe, so two objects with the same
        // ITxtOrig and different strings are equal. Any object that is not a SnpOrigTxt, including
        // null, is unequal.
        if(obj == null || !(obj instanceof SnpOrigTxt))
            return false;
        else
            return SnpsTools.equalsNullSafe(ITxtOrig, ((GeneratedSnpOrigTxt)obj).ITxtOrig);
    }

    protected final void getObjectFieldsFromDb(ResultSet resultset)
    throws Exception, SQLException
    {
        if(ITxtOrig == null)
        {
            // Java evaluates arguments left to right, so wasNull is read after getLong and reports
            // whether that column was SQL NULL.
            ITxtOrig = new DbInt(resultset.getLong(decode("")), resultset.wasNull());
            if(GeneratedSnpConnect.setupFlag != 0)
                ITxtOrig.setValue(resultset.getLong(decode("")), resultset.wasNull());
        } else
        {
            ITxtOrig.setValue(resultset.getLong(decode("")), resultset.wasNull());
        }
        OrigineName = resultset.getString(decode(""));
        SnpsCol = resultset.getString(decode(""));
        SnpsTable = resultset.getString(decode(""));
        // Runs after all persistent fields are set, so it can build on the loaded values.
        initializeNonPersistantFields();
    }

    public static synchronized Vector getObjectLst(SnpsParam asnpsparam[], DwgConnectConnection dwgconnectconnection, DwgConnectConnection dwgconnectconnection1, DwgSecurityManager dwgsecuritymanager, String s)
    throws Exception, SQLException
    {
        // The flag is read once into a local, so the whole call uses one value of it.
        int i = GeneratedSnpConnect.setupFlag;
        Vector vector = new Vector();
        GeneratedSnpOrigTxt generatedsnporigtxt = new SnpOrigTxt(dwgsecuritymanager);
        SnpsQuery snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(dwgconnectconnection.getConnectConnection());
        String s1 = generatedsnporigtxt.getObjectDbGetStdSelectClause();
label0:
        {
            // A non-null s is appended after the from clause as extra query text. A null s gives a
            // query over the from clause alone.
            if(s != null)
            {
                snpsquery.setSqlTxt("" + s1 + decode("") + generatedsnporigtxt.getObjectDbGetStdFromClause() + decode("") + s );
                if(i == 0)
                    break label0;
            }
            snpsquery.setSqlTxt("" + s1 + decode("") + generatedsnporigtxt.getObjectDbGetStdFromClause());
        }
        // A null parameter array binds nothing, which suits a query with no placeholders.
        if(asnpsparam != null)
            snpsquery.addParam(asnpsparam);
        try
        {
            ResultSet resultset = snpsquery.executeQuery();
            // With a zero flag the loop alternates between two passes. One pass advances the
            // cursor and stops when next returns false, and the following pass turns the current
            // row into a new SnpOrigTxt. Three rows take four cursor passes and yield three
            // objects, and an empty result gives an empty Vector.
            boolean flag = i == 0;
            do
            {
                if(flag)
                {
                    if(!resultset.next())
                        break;
                    flag = false;
                } else
                {
                    // Each row gets its own object with both connections set, so each result can
                    // later be updated or deleted on its own.
                    SnpOrigTxt snporigtxt = new SnpOrigTxt(dwgsecuritymanager);
                    snporigtxt.setRepositoryConnection(dwgconnectconnection);
                    snporigtxt.setSecurityConnection(dwgconnectconnection1);
                    snporigtxt.getObjectFieldsFromDb(resultset);
                    snporigtxt.setInitialState(1);
                    vector.addElement(snporigtxt);
                    flag = true;
                }
            } while(true);
        }
        finally
        {
            snpsquery.close();
        }
        if(SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(decode("") + vector + "\n" );
        return vector;
    }

    public final String toXml()
    throws SecurityAccessException
    {
        boolean flag = GeneratedSnpConnect.setupFlag != 0;
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(decode(""));
        stringbuffer.append(decode(""));
        // For each field, a non-null value is wrapped in opening and closing pieces, and a null
        // value gets a separate piece instead, so absent fields still produce output.
        if(getITxtOrig() != null)
        {
            stringbuffer.append(decode("") + getITxtOrig().toString() + decode(""));
            if(flag)
                stringbuffer.append(decode(""));
        } else
        {
            stringbuffer.append(decode(""));
        }
        stringbuffer.append(decode(""));
        stringbuffer.append(decode(""));
        if(getOrigineName() != null)
        {
            stringbuffer.append(decode("") + getOrigineName().toString() + decode(""));
            if(flag)
                stringbuffer.append(decode(""));
        } else
        {
            stringbuffer.append(decode(""));
        }
        stringbuffer.append(decode(""));
        stringbuffer.append(decode(""));
        if(getSnpsCol() != null)
        {
            stringbuffer.append(decode("") + getSnpsCol().toString() + decode(""));
            if(flag)
                stringbuffer.append(decode(""));
        } else
        {
            stringbuffer.append(decode(""));
        }
        stringbuffer.append(decode(""));
        stringbuffer.append(decode(""));
        if(getSnpsTable() != null)
        {
            stringbuffer.append(decode("") + getSnpsTable().toString() + decode(""));
            if(flag)
                stringbuffer.append(decode(""));
        } else
        {
            stringbuffer.append(decode(""));
        }
        stringbuffer.append(decode(""));
        stringbuffer.append(decode(""));
        return stringbuffer.toString();
    }

    protected String[] getDeleteOrders()
    {
        String as[] = new String[1];
        // Holds one delete statement, whose parameters come from getDeleteParam.
        as[0] = new String(decode(""));
        return as;
    }

    protected Vector getDeleteParam()
    {
        Vector vector = new Vector();
        // Keyed on the identifier alone, like getObjectIdentfiers.
        vector.addElement(new SnpsParam(ITxtOrig, 2, decode("")));
        return vector;
    }

    public String getObjectLocation()
    {
        return "";
    }

    // XORs each character with a key cycling over five values
    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        int length = ac.length;
        // Position 7 uses the key for remainder 2, and position 10 the key for remainder 0. The
        // output has the same length as the input, and XOR is its own inverse, so applying it
        // twice gives back the input.
        for(int i = 0; i < length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 30;
                break;
            case 1:
                key = 27;
                break;
            case 2:
                key = 96;
                break;
            case 3:
                key = 52;
                break;
            default:
                key = 82;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
        }
        return new String(ac);
    }
}
