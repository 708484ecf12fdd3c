/*
 * Maps one database row to an object holding an integer identifier and three text fields, and
 * keeps that object in step with the table. Two static finders build a query from the clause
 * methods, bind the caller's parameters, and fill new SnpMorigTxt instances through
 * getObjectFieldsFromDb before marking each as loaded with setInitialState(1). The insert, update
 * and delete paths bind the same fields in a fixed order. Public getters and setters pass through
 * the security checks inherited from DwgObject. All SQL text and column names come from
 * decryptString at run time, and identity rests on ITxtOrig alone.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMorigTxt;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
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
 * Abstract base: the static finders create the concrete SnpMorigTxt, and the clause methods stay
 * protected and overridable for it.
 */
public abstract class GeneratedSnpMorigTxt
    extends DwgObject
    implements Editable, Insertable, Tagged, Updatable, Deletable
{

    /**
     * Starts as an empty DbInt so the first load can update it in place; if a setter stores null,
     * getObjectFieldsFromDb builds a new one instead.
     */
    protected DbInt ITxtOrig= new DbInt();
    protected String OrigineName;
    protected String SnpsCol;
    protected String SnpsTable;
    protected static final String MSG_SNPMORIGTXT_NOT_EXIST = 
"";

    
    public GeneratedSnpMorigTxt(DwgSecurityManager aDwgSecurityManager)
        throws SecurityAccessException
    {
        super(aDwgSecurityManager);
    }
    
    /**
     * Copy constructor. A null argument keeps what super(aObject) and the field initializers set.
     * The identifier is copied into a new DbInt so the two objects do not share it, while the
     * immutable strings are shared. A null field in the source leaves this object's default in
     * place.
     */
    public GeneratedSnpMorigTxt(GeneratedSnpMorigTxt aObject)
    {
        super(aObject);
        if (aObject == null)
        {
            return;
        }
        if (aObject.ITxtOrig != null)
        {
            this.ITxtOrig= new DbInt(aObject.ITxtOrig);
        }
        if (aObject.OrigineName != null)
        {
            this.OrigineName= aObject.OrigineName;
        }
        if (aObject.SnpsCol != null)
        {
            this.SnpsCol= aObject.SnpsCol;
        }
        if (aObject.SnpsTable != null)
        {
            this.SnpsTable= aObject.SnpsTable;
        }
    }
    /**
     * Every getter runs getterSecurityControl first, so a denied read throws
     * SecurityAccessException before any value is returned. This one returns the live DbInt, so a
     * caller who changes it changes this object.
     */
    public DbInt getITxtOrig()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return this.ITxtOrig;
    }

    public String getOrigineName()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return this.OrigineName;
    }

    public String getSnpsCol()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return this.SnpsCol;
    }

    public String getSnpsTable()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return this.SnpsTable;
    }

    /**
     * Stores the given reference with no copy or null check; a null is allowed and is handled
     * later when a row is loaded.
     */
    public void setITxtOrig(DbInt aDbInt)
        throws SecurityAccessException
    {
        setterSecurityControl();
        this.ITxtOrig= aDbInt;
    }

    public void setOrigineName(String aString)
        throws SecurityAccessException
    {
        setterSecurityControl();
        this.OrigineName= aString;
    }

    public void setSnpsCol(String aString)
        throws SecurityAccessException
    {
        setterSecurityControl();
        this.SnpsCol= aString;
    }

    public void setSnpsTable(String aString)
        throws SecurityAccessException
    {
        setterSecurityControl();
        this.SnpsTable= aString;
    }

    /**
     * Reads the fields directly, so no getter security runs. Each field follows a decoded label,
     * and StringBuffer prints null fields as "null".
     */
    public final String toString()
    {
        return new String(new StringBuffer(decryptString("")).append(this.ITxtOrig).append(decryptString("")).append(this.OrigineName).append(decryptString("")).append(this.SnpsCol).append(decryptString("")).append(this.SnpsTable).toString());
    }

    
    /**
     * Synchronized on the class. Builds select, from and where clauses, binds aParamTab, and reads
     * only the first row of the result. An empty result raises SnpsInexistantObjectException.
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam[]aParamTab,DwgConnectConnection aRepositoryConnection,DwgConnectConnection aSecurityConnection,DwgSecurityManager aDwgSecurityManager)
         
        throws SnpsInexistantObjectException,SQLException,SecurityAccessException,Exception
    {
        SnpMorigTxt lSnpMorigTxt= new SnpMorigTxt(aDwgSecurityManager);

        lSnpMorigTxt.setRepositoryConnection(aSecurityConnection);
        lSnpMorigTxt.setSecurityConnection(aSecurityConnection);

        SnpsQuery lSnpsQuery= new SnpsQuery();
        lSnpsQuery.setDbConnection(aSecurityConnection.getConnectConnection());
        lSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(lSnpMorigTxt.
getObjectDbGetStdSelectClause())).append(decryptString("")).append(lSnpMorigTxt.
            getObjectDbGetStdFromClause()).append(decryptString("")).append(lSnpMorigTxt.
            getObjectDbGetStdWhereClause()).toString());
        lSnpsQuery.addParam(aParamTab);
        try
        {
            ResultSet lRsltSet= lSnpsQuery.executeQuery();
            // Any rows after the first are ignored, so the where clause and parameters must pick
            // at most one row.
            if (lRsltSet.next() == true)
            {
                lSnpMorigTxt.getObjectFieldsFromDb(lRsltSet);
                lSnpMorigTxt.setInitialState(1);
                if (GeneratedSnpConnect.setupFlag != 0)
                    throw new SnpsInexistantObjectException(decryptString(""));
            }
            else
                throw new SnpsInexistantObjectException(decryptString(""));
        }
        finally
        {
            // Closed in finally, so the query is released whether the read succeeds or throws.
            lSnpsQuery.close();
        }
        // Logged only at verbose level 4 or higher; the object is rendered through toString.
        if (SnpsObject.VerboseLevel>=4)
        {
            SnpsObject.log(new StringBuffer(decryptString("")).append(lSnpMorigTxt).append("\n").toString());
        }

        return lSnpMorigTxt;
    }
    
    /**
     * Returns decoded SQL text; the finders join it with the from and where clauses using decoded
     * separators.
     */
    protected String getObjectDbGetStdSelectClause()
    {
        return decryptString("");
    }

    protected String getObjectDbGetStdSelectClausePrefixedWithTable()
    {
        return decryptString("");
    }

    protected String getObjectDbGetStdFromClause()
    {
        return decryptString("");
    }

    protected String getObjectDbGetStdWhereClause()
    {
        return decryptString("");
    }
    

    /**
     * Returns a one-element array that shares this object's DbInt, with type code 2, the same code
     * used for ITxtOrig in the update, insert and delete bindings.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        SnpsParam []lRetParamTab= new SnpsParam[1];
        lRetParamTab[0]= new SnpsParam(this.ITxtOrig, 2, decryptString(""));
        return lRetParamTab;
    }

    /**
     * Acts only on a one-element array whose entry has type 2; any other length or type leaves
     * ITxtOrig unchanged. A null array throws NullPointerException, and the change goes through
     * setITxtOrig, so setter security applies.
     */
    protected final void setObjectIdentfiers(SnpsParam[]aParamTab)
        throws SecurityAccessException
    {
        if (aParamTab.length == 1)
        {
            if (aParamTab[0].getType() == 2)
            {
                setITxtOrig((DbInt)aParamTab[0].getRawValue());
            }
        }    
    }    

    /**
     * Binds the identifier and the three text fields in this order, which must match the
     * placeholders in the decoded statement. The statement must change exactly one row.
     */
    public void updateAction()
        throws SQLException,SecurityAccessException,ExecutionException2,SnpsQueryException,Exception
    {
        int lNbMod=0;
        SnpsQuery lUpdateQuery= new SnpsQuery();
        lUpdateQuery.setDbConnection(this.SecurityConnection.getConnectConnection());
        lUpdateQuery.setSqlTxt(decryptString(""));
        lUpdateQuery.addParam(getITxtOrig(), 2, decryptString(""));
        lUpdateQuery.addParam(this.OrigineName, 12, decryptString(""));
        lUpdateQuery.addParam(getSnpsCol(), 12, decryptString(""));
        lUpdateQuery.addParam(getSnpsTable(), 12, decryptString(""));

        try
        {
            lNbMod= lUpdateQuery.executeUpdate();
        }
        finally
        {
            lUpdateQuery.close();
        }
        // For example, if no row matches the identifier, lNbMod is 0 and ExecutionException2 is
        // thrown; the query was already closed in finally.
        if (lNbMod != 1)
        {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
    }

    /**
     * Binds the same four values in the same order as the update path. The count of affected rows
     * is not checked, and exceptions from executeUpdate reach the caller after the query is
     * closed.
     */
    public void insertAction()
        throws SQLException,SecurityAccessException,SnpsQueryException,Exception
    {
        SnpsQuery lInsertQuery= new SnpsQuery();
        lInsertQuery.setDbConnection(this.SecurityConnection.getConnectConnection());
        lInsertQuery.setSqlTxt(decryptString(""));
        lInsertQuery.addParam(getITxtOrig(), 2, decryptString(""));
        lInsertQuery.addParam(this.OrigineName, 12, decryptString(""));
        lInsertQuery.addParam(getSnpsCol(), 12, decryptString(""));
        lInsertQuery.addParam(getSnpsTable(), 12, decryptString(""));
        try
        {
            lInsertQuery.executeUpdate();
        }
        finally
        {
            lInsertQuery.close();
        }
    }
    /**
     * Only ITxtOrig is compared, null-safe, so two objects with the same identifier but different
     * names are equal; anything that is not a SnpMorigTxt is unequal.
     */
    public boolean equals(Object aObject)
    {
        if (aObject== null || !(aObject instanceof SnpMorigTxt))
        {
            return false;
        }
        return SnpsTools.equalsNullSafe(this.ITxtOrig, ((GeneratedSnpMorigTxt)aObject).ITxtOrig);    
    }
    
    /**
     * Fills the fields from the current row of the result set, then lets the object set up its
     * non-persistent state through initializeNonPersistantFields.
     */
    protected final void getObjectFieldsFromDb(ResultSet aRsltSet)
         
        throws Exception, SQLException
    {
        if(this.ITxtOrig== null)
        {
            // Java evaluates arguments left to right, so wasNull() runs right after getLong() and
            // reports on the identifier column. Putting another read between them would give the
            // wrong null flag.
            this.ITxtOrig= new DbInt(aRsltSet.getLong(decryptString("")), aRsltSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                this.ITxtOrig.setValue(aRsltSet.getLong(decryptString("")), aRsltSet.wasNull());
            }
        }
        else
            this.ITxtOrig.setValue(aRsltSet.getLong(decryptString("")), aRsltSet.wasNull());
        // getString returns null for an SQL NULL, so these fields may be null after a load.
        this.OrigineName= aRsltSet.getString(decryptString(""));
        this.SnpsCol= aRsltSet.getString(decryptString(""));
        this.SnpsTable= aRsltSet.getString(decryptString(""));

        initializeNonPersistantFields(); 
     }
    
    /**
     * Returns a Vector with one loaded SnpMorigTxt per row, or an empty Vector when no row
     * matches. aParamTab may be null, and lnObj is used only to supply the clause text.
     */
    public synchronized static Vector getObjectLst( SnpsParam[] aParamTab,DwgConnectConnection aRepositoryConnection, DwgConnectConnection aSecurityConnection, DwgSecurityManager aDwgSecurityManager, String aFilter) throws Exception, SQLException
    {
        int nTmpCtrl= GeneratedSnpConnect.setupFlag;
        Vector aVctLstSnpMorigTxt= new Vector();
        GeneratedSnpMorigTxt lnObj;
        lnObj= new SnpMorigTxt(aDwgSecurityManager);
        SnpsQuery lSnpsQuery= new SnpsQuery();
        lSnpsQuery.setDbConnection(aSecurityConnection.getConnectConnection());
        
        String lSqlClause = lnObj.getObjectDbGetStdSelectClause();
        // When a filter is given, it is placed after the from clause with a decoded separator, so
        // it must be valid SQL for that spot.
        if (aFilter != null && nTmpCtrl == 0)
        {
            lSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(lSqlClause)).append(decryptString("")).append(lnObj.getObjectDbGetStdFromClause()).append(decryptString("")).append(aFilter).toString());
        }
        else
        {
            lSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(lSqlClause)).append(decryptString("")).append(lnObj.getObjectDbGetStdFromClause()).toString());
        }
    
        if (aParamTab != null)
        {
            lSnpsQuery.addParam(aParamTab);
        }

        try
        {
            ResultSet lRsltSet= lSnpsQuery.executeQuery();
            // When nTmpCtrl is zero, lNxtFlag starts false, so next() is called before each pass.
            // For example, with two rows the body runs twice and the third next() ends the loop.
            for (boolean lNxtFlag = (nTmpCtrl != 0); (lNxtFlag == false)
                    ? lRsltSet.next()
                    : true; lNxtFlag= false)
            {
                SnpMorigTxt lNweSnpMorigTxt= new SnpMorigTxt(aDwgSecurityManager);
                lNweSnpMorigTxt.setRepositoryConnection(aSecurityConnection);
                lNweSnpMorigTxt.setSecurityConnection(aSecurityConnection);
                lNweSnpMorigTxt.getObjectFieldsFromDb(lRsltSet);
                lNweSnpMorigTxt.setInitialState(1);
                aVctLstSnpMorigTxt.addElement(lNweSnpMorigTxt);
            }
        }
        finally
        {
            lSnpsQuery.close();
        }
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(new StringBuffer(decryptString("")).append(aVctLstSnpMorigTxt).append("\n").toString());
        }    
        
        return aVctLstSnpMorigTxt;
        
    }

    /**
     * Each of the four fields adds an opening part, then either its value between decoded parts or
     * a decoded null form, then a closing part. OrigineName is read directly, while the other
     * three go through their security-checked getters.
     */
    public String toXml() throws SecurityAccessException
    {
        int nTmpCtrl= GeneratedSnpConnect.setupFlag;
        StringBuffer lRsltStrBfr= new StringBuffer();
        lRsltStrBfr.append(decryptString(""));
        lRsltStrBfr.append(decryptString(""));
        if (getITxtOrig() != null)
        {
             lRsltStrBfr.append(new StringBuffer(decryptString("")).append(getITxtOrig().toString()).append(decryptString("")).toString());
             if (nTmpCtrl != 0)
                 { lRsltStrBfr.append(decryptString("")); }
        }
        else
        {
            lRsltStrBfr.append(decryptString(""));
        }	
        lRsltStrBfr.append(decryptString(""));

               
        lRsltStrBfr.append(decryptString(""));
        if (this.OrigineName != null)
        {
             lRsltStrBfr.append(new StringBuffer(decryptString("")).append(this.OrigineName.toString()).append(decryptString("")).toString());
             if (nTmpCtrl != 0)
                 { lRsltStrBfr.append(decryptString("")); }
        }
        else
        {
            lRsltStrBfr.append(decryptString(""));
        }	
        lRsltStrBfr.append(decryptString(""));
        lRsltStrBfr.append(decryptString(""));
        if (getSnpsCol() != null)
        {
             lRsltStrBfr.append(new StringBuffer(decryptString("")).append(getSnpsCol().toString()).append(decryptString("")).toString());
             if (nTmpCtrl != 0)
                 { lRsltStrBfr.append(decryptString("")); }
        }
        else
        {
            lRsltStrBfr.append(decryptString(""));
        }	
        lRsltStrBfr.append(decryptString(""));	
                
    
        lRsltStrBfr.append(decryptString(""));
        if (getSnpsTable() != null)
        {
             lRsltStrBfr.append(new StringBuffer(decryptString("")).append(getSnpsTable().toString()).append(decryptString("")).toString());
             if (nTmpCtrl != 0)
                 { lRsltStrBfr.append(decryptString("")); }
        }
        else
        {
            lRsltStrBfr.append(decryptString(""));
        }	
        lRsltStrBfr.append(decryptString(""));
        lRsltStrBfr.append(decryptString(""));
                
    
    
        return lRsltStrBfr.toString();
    }
        
    
    /**
     * One delete statement, paired with the single identifier parameter from getDeleteParam below.
     */
    protected String[] getDeleteOrders()
    {        
        return new String[] {new String(decryptString("")) };
    }

     
    /**
     * Binds the current ITxtOrig with type code 2, the same as the identifier array and the update
     * binding.
     */
    protected Vector getDeleteParam()
    {        
        Vector lVctSnpsParam= new Vector();
        lVctSnpsParam.addElement(new SnpsParam(this.ITxtOrig, 2, decryptString("")));
        return lVctSnpsParam;
    }
    
    /**
     * Always returns an empty literal for this object.
     */
    public String getObjectLocation()
    {
        return "";
    }    
    /**
     * XORs each character with one of five keys picked by its index modulo 5; for example, index 7
     * gives 7 % 5 = 2 and uses 0x18. Length is kept, and since XOR undoes itself, applying the
     * method twice gives back the input.
     */
    private static String decryptString(String str) {
        char charByte[] = str.toCharArray();
        int patternLength = 5;
        for(int i = 0; i < charByte.length; i++) {
            switch(i % patternLength) {
                case 0:
                    charByte[i] = (char)(charByte[i] ^ 0x1);
                    break;

                case 1:
                    charByte[i] = (char)(charByte[i] ^ 0x38);
                    break;

                case 2:
                    charByte[i] = (char)(charByte[i] ^ 0x18);
                    break;

                case 3:
                    charByte[i] = (char)(charByte[i] ^ 0x5a);
                    break;

                default:
                    charByte[i] = (char)(charByte[i] ^ 0x20);
                    break;
            }
        }

        return new String(charByte);
    }

}
