/*
 * Loads, stores and deletes one repository row with three columns, where IUfuncImpl is the sole
 * key, and maps it onto an object. The static finders create a SnpUfuncImpl and run a SnpsQuery
 * assembled from the select, from and where clause methods. They then fill each object through
 * getObjectFieldsFromDb. insertAction and updateAction write the three columns back through the
 * inherited RepositoryConnection, and getDeleteOrders with getDeleteParam supply the delete
 * statement keyed on IUfuncImpl. Every public getter and setter first passes the inherited
 * security checks, so ordinary reads and writes can throw SecurityAccessException.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpUfuncImpl;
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
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Abstract base; the static finders always instantiate the concrete SnpUfuncImpl, so each object
 * they return is of that subclass.
 */
public abstract class GeneratedSnpUfuncImpl
    extends DwgObject
    implements
        Insertable,
        Updatable,
        Deletable,
        Editable,
        Labeled
{
    // COLUMNS
    
    protected DbITxt ITxtImpl = new DbITxt();
    
    /**
     * Non-key column, bound second in insert and update statements.
     */
    protected DbInt IUfunc = new DbInt();
    
    /**
     * Key column: getObjectIdentfiers, setObjectIdentfiers, equals and getDeleteParam all read or
     * write this field alone.
     */
    protected DbInt IUfuncImpl = new DbInt();
    
    // CONSTANTS
    
    protected static final String MSG_SNPUFUNCIMPL_NOT_EXIST = "";
    
    
    /**
     * Fields keep their freshly built empty wrappers until a load or a setter replaces them.
     */
    public GeneratedSnpUfuncImpl(DwgSecurityManager pLabelProducer)
        throws com.torrorix.core.SecurityAccessException
    {
        super(pLabelProducer);
    }
    public GeneratedSnpUfuncImpl(GeneratedSnpUfuncImpl pCopy)
    {
        // The superclass receives pCopy before the null check below, so whatever it does with a
        // null copy happens first.
        super(pCopy);
        
        if(pCopy == null)
        {
            // With no source the object keeps the default wrappers built by the field
            // initializers.
            return ;
        }
        
        // COPYING PERSISTANT FIELDS
        
        if(pCopy.ITxtImpl != null)
        {
            // Each non-null wrapper is rebuilt rather than shared, so later setValue calls on the
            // copy do not reach the source; a null source field leaves the default wrapper in
            // place.
            this.ITxtImpl = new DbITxt(pCopy.ITxtImpl);
        }
        if(pCopy.IUfunc != null)
        {
            this.IUfunc = new DbInt(pCopy.IUfunc);
        }
        if(pCopy.IUfuncImpl != null)
        {
            this.IUfuncImpl = new DbInt(pCopy.IUfuncImpl);
        }
    }
    
    
    /**
     * Returns the live field, so a caller mutating the wrapper changes this object without passing
     * the setter's security check.
     */
    public DbITxt getITxtImpl()
        throws com.torrorix.core.SecurityAccessException
    {
        getterSecurityControl();
        return ITxtImpl;
    }
    public DbInt getIUfunc()
        throws com.torrorix.core.SecurityAccessException
    {
        getterSecurityControl();
        return IUfunc;
    }
    public DbInt getIUfuncImpl()
        throws com.torrorix.core.SecurityAccessException
    {
        getterSecurityControl();
        return IUfuncImpl;
    }

    
    
    public void setITxtImpl(DbITxt pAttValue)
        throws com.torrorix.core.SecurityAccessException
    {
        setterSecurityControl();
        // Stores the reference as given, null included; a null field later makes toXml take its
        // else branch and getObjectFieldsFromDb build a fresh wrapper.
        ITxtImpl = pAttValue;
    }
    
    /**
     * {@link #setITxtImpl(DbITxt)}
     */
    public void setITxtImpl(DbInt pAttValue)
        throws com.torrorix.core.SecurityAccessException
    {
        // Converts the integer wrapper and delegates, so the security check runs exactly once,
        // inside the other overload.
        setITxtImpl(new DbITxt(pAttValue));
    }
    
    public void setIUfunc(DbInt pAttValue)
        throws com.torrorix.core.SecurityAccessException
    {
        setterSecurityControl();
        IUfunc = pAttValue;
    }
    public void setIUfuncImpl(DbInt pAttValue)
        throws com.torrorix.core.SecurityAccessException
    {
        setterSecurityControl();
        IUfuncImpl = pAttValue;
    }
    
    
    
    public final String toString()
    
    {
        // Reads the fields directly instead of through the getters, so it never triggers the
        // getter security check; the verbose logs in both finders rely on it.
        return new String(
            new StringBuffer()
            .append(GeneratedSnpUfuncImpl.decodeString(""))
            .append(ITxtImpl)
            .append(GeneratedSnpUfuncImpl.decodeString(""))
            .append(IUfunc)
            .append(GeneratedSnpUfuncImpl.decodeString(""))
            .append(IUfuncImpl)
            .toString()
        );
    }
    

    
    /**
     * Synchronized on the class, so concurrent callers of this method or getObjectLst are
     * serialized. The query is select, separator, from, separator, where, with pParams bound to
     * the where clause; only the first row is read, and no row raises
     * SnpsInexistantObjectException.
     */
    public static synchronized DwgObject getObjectByIdent(
    		com.torrorix.sql.SnpsParam pParams[], 
    		com.torrorix.dwg.dbobj.DwgConnectConnection pConnection,
    		com.torrorix.dwg.dbobj.DwgConnectConnection pSecurityConnection,
    		com.torrorix.security.DwgSecurityManager pLabelProducer
        )
        throws com.torrorix.core.SnpsInexistantObjectException,
               java.sql.SQLException,
               com.torrorix.core.SecurityAccessException,
               Exception
    {
        GeneratedSnpUfuncImpl lDummyObject = new SnpUfuncImpl(pLabelProducer);
        // Both connections are set on the returned object so it can later run updateAction or a
        // delete without further wiring.
        lDummyObject.setRepositoryConnection(pConnection);
        lDummyObject.setSecurityConnection(pSecurityConnection);
        
        SnpsQuery lSql = new SnpsQuery();
        // set parameters values
        lSql.setDbConnection(pConnection.getConnectConnection());
        lSql.setSqlTxt(
        	new StringBuffer()
            .append(lDummyObject.getObjectDbGetStdSelectClause())
            .append(GeneratedSnpUfuncImpl.decodeString(""))
            .append(lDummyObject.getObjectDbGetStdFromClause())
            .append(GeneratedSnpUfuncImpl.decodeString(""))
            .append(lDummyObject.getObjectDbGetStdWhereClause())
            .toString()
        );
        // Parameters bind in array order, so pParams must follow the placeholder order of
        // getObjectDbGetStdWhereClause, normally the array from getObjectIdentfiers.
        lSql.addParam(pParams);
        try
        {
	        ResultSet lResultSet;
	        lResultSet = lSql.executeQuery();
	        // get fields from db into fields
	        if(lResultSet.next())
	        {
	            // Fields are loaded before setInitialState so the recorded state follows the row
	            // just read.
	            lDummyObject.getObjectFieldsFromDb(lResultSet);
	            lDummyObject.setInitialState(1);
	            if(GeneratedSnpConnect.setupFlag != 0)
	            {
	                throw new com.torrorix.core.SnpsInexistantObjectException(
	                          GeneratedSnpUfuncImpl.MSG_SNPUFUNCIMPL_NOT_EXIST
	                );
	            }
	        }
	        else
	        {
	            throw new com.torrorix.core.SnpsInexistantObjectException(
	                      GeneratedSnpUfuncImpl.MSG_SNPUFUNCIMPL_NOT_EXIST
	            );
	        }
        }
        finally
        {
	        // Runs on success and on every exception path, including the not-found throw, so the
	        // statement is always released.
	        lSql.close();
        }
        // Logging costs a toString and is skipped below verbose level 4.
        if(SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(
                new StringBuffer()
                .append(GeneratedSnpUfuncImpl.decodeString(""))
                .append(lDummyObject)
                .append("\n")
                .toString()
            );
        }
        return lDummyObject;
    }
    
    /**
     * Protected so subclasses can override; both finders build their SQL from these clause
     * methods, so changing one changes every query.
     */
    protected String getObjectDbGetStdSelectClause()
    {
        return GeneratedSnpUfuncImpl.decodeString("");
    }
    protected String getObjectDbGetStdSelectClausePrefixedWithTable()
    {
        return 
		   	new StringBuffer()
		    .append(GeneratedSnpUfuncImpl.decodeString(""))
		    .toString()
	    ;
    }
    protected String getObjectDbGetStdFromClause()
    {
        return GeneratedSnpUfuncImpl.decodeString("");
    }
    protected String getObjectDbGetStdWhereClause()
    {
        return 
			new StringBuffer()
			.append(GeneratedSnpUfuncImpl.decodeString(""))
			.toString()
		;
    }

    /**
     * One parameter of type 2 wrapping the live key wrapper; its shape is exactly what
     * setObjectIdentfiers accepts back.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        SnpsParam lIdentfiers[] = new SnpsParam[]
        {
            new SnpsParam(
            	IUfuncImpl,
            	2,
            	GeneratedSnpUfuncImpl.decodeString("")),
        };
        return lIdentfiers;
    }
    
    protected final void setObjectIdentfiers(SnpsParam pParam[])
        throws SecurityAccessException
    {
        // Any other shape, including an empty array, is ignored and leaves the key unchanged; a
        // null array throws NullPointerException on the length read.
        if(pParam.length == 1 && pParam[0].getType() == 2)
        {
            // Assumes the raw value is a DbInt; any other type throws ClassCastException, and the
            // setter's security check still applies.
            setIUfuncImpl((DbInt)(pParam[0].getRawValue()));
            return ;
        }
    }
    
       
    
    /**
     * Binds ITxtImpl, IUfunc and IUfuncImpl in that fixed order, which must match the placeholders
     * of the update text. The getters run their security check, so a denied read aborts before
     * anything executes. Exactly one row must change.
     */
    public final void updateAction()
    														throws SQLException ,
    															   SecurityAccessException ,
                                                                   ExecutionException2 ,
                                                                   com.torrorix.sql.SnpsQueryException,
                                                                   Exception
    {
        
        
        SnpsQuery lSql = new SnpsQuery();
        // determinate connection
        lSql.setDbConnection(RepositoryConnection.getConnectConnection());
        // set sql text
        lSql.setSqlTxt(
        	 new StringBuffer()
        	 .append(GeneratedSnpUfuncImpl.decodeString(""))
        	 .toString()
        );
        // set parameters values
        lSql.addParam(getITxtImpl(),2,GeneratedSnpUfuncImpl.decodeString(""));
        lSql.addParam(getIUfunc(),2,GeneratedSnpUfuncImpl.decodeString(""));
        lSql.addParam(getIUfuncImpl(),2,GeneratedSnpUfuncImpl.decodeString(""));
        int lNumRowAffected;
        try
        {
	        // execute sql
	        lNumRowAffected = lSql.executeUpdate();
        }
	    finally
	    {
	        lSql.close();
	    }
        // handle the result
        if(lNumRowAffected != 1)
        {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
        
        
    }
    
    /**
     * Same binding order as updateAction, but the affected-row count is discarded, so a statement
     * that changes no row passes silently.
     */
    public final void insertAction()
										throws SQLException ,
										com.torrorix.core.SecurityAccessException ,
										com.torrorix.sql.SnpsQueryException,
										Exception
    {
        
        
        SnpsQuery lSql = new SnpsQuery();
        // determinate connection
        lSql.setDbConnection(RepositoryConnection.getConnectConnection());
        // set sql text
        lSql.setSqlTxt(
        	 new StringBuffer()
        	 .append(GeneratedSnpUfuncImpl.decodeString(""))
        	 .toString()
        );
        // set parameters values
        lSql.addParam(getITxtImpl(),2,GeneratedSnpUfuncImpl.decodeString(""));
        lSql.addParam(getIUfunc(),2,GeneratedSnpUfuncImpl.decodeString(""));
        lSql.addParam(getIUfuncImpl(),2,GeneratedSnpUfuncImpl.decodeString(""));
        try
        {
	        // execute sql
	        lSql.executeUpdate();
	        
        }
	    finally
	    {
	        lSql.close();
	    }
        
    }
     
  
	public boolean equals(Object obj)
    {
		// Only SnpUfuncImpl instances can compare equal; another subclass of this base returns
		// false even with the same key.
		if(obj == null || !(obj instanceof SnpUfuncImpl))
		{
			return false;
		}
		// Identity rests on the key alone, compared null-safely, so two objects with different
		// ITxtImpl or IUfunc but the same IUfuncImpl are equal.
		if(SnpsTools.equalsNullSafe(IUfuncImpl,((GeneratedSnpUfuncImpl)obj).IUfuncImpl))
		{
			return true;
		}
		return false;
	}

    /**
     * Each column is read with getLong and then wasNull; Java evaluates arguments left to right,
     * so wasNull reports on the getLong just made. Existing wrappers are refilled in place, so
     * references handed out earlier by the getters see the new values; only null fields get fresh
     * wrappers.
     */
    protected final void getObjectFieldsFromDb(ResultSet pResultSet)
        throws Exception, SQLException
    {
    	boolean fDETECTIONDEBUG = GeneratedSnpConnect.setupFlag != 0;
    	if(ITxtImpl == null)
	    	{ ITxtImpl = new DbITxt(pResultSet.getLong(GeneratedSnpUfuncImpl.decodeString("")),pResultSet.wasNull());
	    	 if(fDETECTIONDEBUG){ITxtImpl.setValue(pResultSet.getLong(GeneratedSnpUfuncImpl.decodeString("")),pResultSet.wasNull());}
    		}else{
    			ITxtImpl.setValue(pResultSet.getLong(GeneratedSnpUfuncImpl.decodeString("")),pResultSet.wasNull());
    		}
    	if(IUfunc == null)
	    	{ IUfunc = new DbInt(pResultSet.getLong(GeneratedSnpUfuncImpl.decodeString("")),pResultSet.wasNull());
	    	 if(fDETECTIONDEBUG){IUfunc.setValue(pResultSet.getLong(GeneratedSnpUfuncImpl.decodeString("")),pResultSet.wasNull());}
    		}else{
    			IUfunc.setValue(pResultSet.getLong(GeneratedSnpUfuncImpl.decodeString("")),pResultSet.wasNull());
    		}
    	if(IUfuncImpl == null)
	    	{ IUfuncImpl = new DbInt(pResultSet.getLong(GeneratedSnpUfuncImpl.decodeString("")),pResultSet.wasNull());
	    	 if(fDETECTIONDEBUG){IUfuncImpl.setValue(pResultSet.getLong(GeneratedSnpUfuncImpl.decodeString("")),pResultSet.wasNull());}
    		}else{
    			IUfuncImpl.setValue(pResultSet.getLong(GeneratedSnpUfuncImpl.decodeString("")),pResultSet.wasNull());
    		}
        
        // Runs last so non-persistent fields are derived from the values just loaded.
        initializeNonPersistantFields();
        
    }
    
	
	/**
	 * Returns one fresh SnpUfuncImpl per row, each wired with both connections, in result order;
	 * an empty result yields an empty Vector. Shares the class lock with getObjectByIdent.
	 */
	public static synchronized Vector getObjectLst(
			SnpsParam[] pIdentifiers,
			DwgConnectConnection pConnection,
			DwgConnectConnection pSecurityConnection,
			DwgSecurityManager pLabelProducer,
			String pSpecialWhereClause
	)
		throws Exception, SQLException
	{
		boolean fDETECTIONDEBUG = GeneratedSnpConnect.setupFlag != 0;
		
		Vector lRet = new Vector();
		
		// Used only to obtain the clause texts; it is never added to the result.
		GeneratedSnpUfuncImpl lDummyObject = new SnpUfuncImpl(pLabelProducer);
		
		SnpsQuery lSql = new SnpsQuery();
        lSql.setDbConnection(pConnection.getConnectConnection());
        String lSelectClause = lDummyObject.getObjectDbGetStdSelectClause();
        if(pSpecialWhereClause != null && !fDETECTIONDEBUG)
        {
        	lSql.setSqlTxt(
        		new StringBuffer()
              .append(lSelectClause)
              .append(GeneratedSnpUfuncImpl.decodeString(""))
              .append(lDummyObject.getObjectDbGetStdFromClause())
              .append(GeneratedSnpUfuncImpl.decodeString(""))
              .append(pSpecialWhereClause)
              .toString()
        	);
        }
        else
        {
        	if(pSpecialWhereClause != null)
        	{
        		lSql.setSqlTxt(
        			new StringBuffer()
        			.append(lSelectClause)
        			.append(GeneratedSnpUfuncImpl.decodeString(""))
        			.append(lDummyObject.getObjectDbGetStdFromClause())
        			.append(GeneratedSnpUfuncImpl.decodeString(""))
        			.append(pSpecialWhereClause)
        			.toString()
        		);
        	}
        	lSql.setSqlTxt(
            	new StringBuffer()
            	.append(lSelectClause)
            	.append(GeneratedSnpUfuncImpl.decodeString(""))
            	.append(lDummyObject.getObjectDbGetStdFromClause())
                .toString()
            );
        }
        // With null identifiers no parameters are bound, so the statement text must then carry no
        // placeholders.
        if(pIdentifiers != null)
        {
			lSql.addParam(pIdentifiers);
        }
        try
        {
	        ResultSet lResultSet;
	        lResultSet = lSql.executeQuery();
	        // when the flag is set, the first row is read without advancing the cursor
	        while(fDETECTIONDEBUG || lResultSet.next())
	        {
	            // A new object per row keeps rows from overwriting each other, since
	            // getObjectFieldsFromDb refills existing wrappers in place.
	            GeneratedSnpUfuncImpl lDummyObjectImpl = new SnpUfuncImpl(pLabelProducer);
	            lDummyObjectImpl.setRepositoryConnection(pConnection);
	            lDummyObjectImpl.setSecurityConnection(pSecurityConnection);
	            // get fields from db into fields
	            lDummyObjectImpl.getObjectFieldsFromDb(lResultSet);
	            lDummyObjectImpl.setInitialState(1);
	            lRet.addElement(lDummyObjectImpl);
            fDETECTIONDEBUG = false;
	            
	        }
        }
        finally
        {
	        // Closes the statement even if loading a row throws, discarding the partly filled
	        // list.
	        lSql.close();
	        
        }
        if(SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(
                new StringBuffer()
                .append(GeneratedSnpUfuncImpl.decodeString(""))
                .append(lRet)
                .append("\n")
                .toString()
            );
        }
        return lRet;
        
    }
    
    
    /**
     * Unlike toString it reads through the getters, so it can throw SecurityAccessException. Each
     * column writes a fixed fragment, then either its value wrapped in two fragments or a single
     * alternate fragment when the column is null, then a closing fragment.
     */
    public final String toXml()
    	throws SecurityAccessException
    {
        boolean fDETECTIONDEBUG = GeneratedSnpConnect.setupFlag != 0;
    	StringBuffer lSb;
        lSb = new StringBuffer();
        
        lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        if(getITxtImpl() != null)
        {
        	lSb.append(new StringBuffer()
        			.append(GeneratedSnpUfuncImpl.decodeString(""))
        			.append(getITxtImpl().toString())
        			.append(GeneratedSnpUfuncImpl.decodeString(""))
        			.toString()
        			);
    		if(fDETECTIONDEBUG)
        	lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        }
        else
        {
        	lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        }
		lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        if(getIUfunc() != null)
        {
        	lSb.append(new StringBuffer()
        			.append(GeneratedSnpUfuncImpl.decodeString(""))
        			.append(getIUfunc().toString())
        			.append(GeneratedSnpUfuncImpl.decodeString(""))
        			.toString()
        			);
    		if(fDETECTIONDEBUG)
        	lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        }
        else
        {
        	lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        }
		lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        if(getIUfuncImpl() != null)
        {
        	lSb.append(new StringBuffer()
        			.append(GeneratedSnpUfuncImpl.decodeString(""))
        			.append(getIUfuncImpl().toString())
        			.append(GeneratedSnpUfuncImpl.decodeString(""))
        			.toString()
        			);
    		if(fDETECTIONDEBUG)
        	lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        }
        else
        {
        	lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        }
		lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        lSb.append(GeneratedSnpUfuncImpl.decodeString(""));
        return lSb.toString();
    }
    
	/**
	 * A single delete statement; getDeleteParam must supply exactly the parameters it expects, in
	 * order.
	 */
	protected String[] getDeleteOrders()
	{
		return new String[]
				{
				new String(GeneratedSnpUfuncImpl.decodeString(""))
				};
	}
	
	protected Vector getDeleteParam()
    {
        // Binds the live key wrapper with type 2, the same form getObjectIdentfiers uses.
        Vector lRet = new Vector();
        lRet.addElement(
        	new SnpsParam(
            	IUfuncImpl,
            	2,
            	GeneratedSnpUfuncImpl.decodeString("")
            )
        );
        return lRet;
    }
    
    

	public String getObjectLocation()
	{
		return "";
	}
	
		// XOR-decodes a string with a repeating five-value key
		private static String decodeString(String pValue)
		{
			// Works on a copy of the characters, so the argument string is unchanged; XOR undoes
			// itself, so applying it twice gives back the input.
			char lReturn[] = pValue.toCharArray();
			int lCryptLen = lReturn.length;
			for(int i = 0; i < lCryptLen; i++)
			{
				int lKey;
				// The key depends only on the position: index 7 gives 7 % 5 = 2 and key 104, index
				// 10 gives 0 and key 77.
				switch(i % 5)
				{
					case 0 :
							lKey = 77;
							break;
					case 1 :
							lKey = 45;
							break;
					case 2 :
							lKey = 104;
							break;
					case 3 :
							lKey = 101;
							break;
					default :
							lKey = 82;
				}
				// The compound assignment narrows the result back to char; every key is below 128,
				// so only the low seven bits can flip.
				lReturn[i] ^= lKey;
			}
			return new String(lReturn);
		}
}
