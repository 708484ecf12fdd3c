/*
 * Maps a lookup record identified by a string Code and a numeric IField, with DisplayValue and
 * TextValue alongside, and moves it to and from the database through SnpsQuery. The static
 * getObjectByIdent and getObjectLst methods create concrete SnpFieldLookup instances, run an
 * assembled select on the security connection, fill each object through getObjectFieldsFromDb and
 * mark it with setInitialState(1). insertAction and updateAction send all four attributes back as
 * parameters in the same order. The Code and IField pair serves as identity in equals,
 * getObjectIdentfiers and getDeleteParam, always in that order. Several branches depend on the
 * shared static GeneratedSnpConnect.setupFlag.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Tagged;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFieldLookup;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

  /**
   * Abstract, so the static loaders always instantiate the concrete SnpFieldLookup subclass and
   * return it typed as the base.
   */
  public abstract class GeneratedSnpFieldLookup
       extends DwgObject
       implements Editable, Insertable, Tagged, Updatable, Deletable
  {

	// -- Variables Declaration --------------------------------------------

	protected String Code;

	/**
	 * Plain string attribute, copied and compared nowhere except toString, toXml and the insert
	 * and update parameter lists.
	 */
	protected String DisplayValue;

	/**
	 * Starts as a fresh DbInt, so it is non-null unless setIField(null) is called;
	 * getObjectFieldsFromDb and toXml both handle the null case.
	 */
	protected DbInt IField = new DbInt();

	protected String TextValue;

	// -- Messages Definition ----------------------------------------------
	
	protected static final String MSG_SNPFIELDLOOKUP_NOT_EXIST = "";

	// -- Constructors -----------------------------------------------------

	public GeneratedSnpFieldLookup
	  (DwgSecurityManager p_SecurityManager)
	  throws SecurityAccessException
	{
	  // Only the security manager is stored here; both connections must be set afterwards, as
	  // getObjectByIdent and getObjectLst do, before any query method runs.
	  super(p_SecurityManager);
	}

	// -- Copy Constructor -------------------------------------------------
	
	  public GeneratedSnpFieldLookup
		(GeneratedSnpFieldLookup aGeneratedSnpFieldLookup)
	  {
		// The parent copy runs first, and a null source then leaves every attribute at its
		// default, including the fresh IField.
		super(aGeneratedSnpFieldLookup);
	
		if (aGeneratedSnpFieldLookup == null) {
		  return;
		}
	
		// Null source attributes are skipped, so the target keeps its own default instead of
		// copying the null.
		if(aGeneratedSnpFieldLookup.Code != null) {
			Code = aGeneratedSnpFieldLookup.Code;
		}
		
		if(aGeneratedSnpFieldLookup.DisplayValue != null) {
			DisplayValue = aGeneratedSnpFieldLookup.DisplayValue;
		}
		
		if(aGeneratedSnpFieldLookup.IField != null) {
			// IField is copied through the DbInt copy constructor, so the copy and the source do
			// not share one mutable value; strings are immutable and are shared directly.
			IField = new DbInt(aGeneratedSnpFieldLookup.IField);
		}
		
		if(aGeneratedSnpFieldLookup.TextValue != null) {
			TextValue = aGeneratedSnpFieldLookup.TextValue;
		}
		
	  }

	// -- Variable getters -------------------------------------------------

	// -- Getter for attribute Code
	public String getCode() throws SecurityAccessException
	{
		// The inherited security check runs before every read and may throw
		// SecurityAccessException, so callers inside this class that need a field without the
		// check read it directly.
		getterSecurityControl();
		return Code;
	}

	// -- Getter for attribute DisplayValue
	public String getDisplayValue() throws SecurityAccessException
	{
		getterSecurityControl();
		return DisplayValue;
	}

	// -- Getter for attribute IField
	public DbInt getIField() throws SecurityAccessException
	{
		getterSecurityControl();
		// Returns the stored DbInt reference itself, so changing it through the result changes
		// this object.
		return IField;
	}

	// -- Getter for attribute TextValue
	public String getTextValue() throws SecurityAccessException
	{
		getterSecurityControl();
		return TextValue;
	}

	// -- Variable setters -------------------------------------------------

	// -- Setter for attribute Code
	public void setCode(String p_value) throws SecurityAccessException
	{
		// The inherited setter check runs before the assignment, and if it throws, the field keeps
		// its old value.
		setterSecurityControl();
		Code = p_value;
	}

	// -- Setter for attribute DisplayValue
	public void setDisplayValue(String p_value) throws SecurityAccessException
	{
		setterSecurityControl();
		DisplayValue = p_value;
	}

	// -- Setter for attribute IField
	public void setIField(DbInt p_value) throws SecurityAccessException
	{
		setterSecurityControl();
		// Accepts null, which leaves IField null until getObjectFieldsFromDb allocates a new one.
		IField = p_value;
	}

	// -- Setter for attribute TextValue
	public void setTextValue(String p_value) throws SecurityAccessException
	{
		setterSecurityControl();
		TextValue = p_value;
	}

	// -- Method Converting Object to String
	public final String toString()
	{
		// Reads the fields directly, bypassing getterSecurityControl, and StringBuffer appends a
		// null field as the text null.
		StringBuffer l_out = new StringBuffer(decode(""));
		l_out.append(Code).append(decode("")).append(DisplayValue).append(decode("")).append(IField).append(decode("")).append(TextValue);
	
		return l_out.toString();
	}

	  /**
	   * Creates a new instance of <code>GeneratedSnpFieldLookup</code> filled with
	   * data obtained from the repository.
	   * @param    p_pkparams the identifier parameters
	   * @param    idRepositoryConnection the repository connection; not used
	   * @param    idSecurityConnection the connection used for the query and for the object
	   * @param    aSecurityManager the security manager
	   * @throws   SnpsInexistantObjectException if the object does not exist in the repository
	   * @see      DwgObject
	   */
	  public static synchronized DwgObject getObjectByIdent
		(SnpsParam[] p_pkparams,
		 DwgConnectConnection idRepositoryConnection,
		 DwgConnectConnection idSecurityConnection,
		 DwgSecurityManager   aSecurityManager)
		throws SnpsInexistantObjectException, SQLException,
			   SecurityAccessException, Exception
	  {
		// The method is static and synchronized, so concurrent calls to it on this class run one
		// at a time.
		GeneratedSnpFieldLookup aGeneratedSnpFieldLookup = new SnpFieldLookup(aSecurityManager);
		// The security connection is installed as both the repository and the security connection;
		// idRepositoryConnection is never read.
		aGeneratedSnpFieldLookup.setRepositoryConnection(idSecurityConnection);
		aGeneratedSnpFieldLookup.setSecurityConnection(idSecurityConnection);
		SnpsQuery l_query = new SnpsQuery();
		l_query.setDbConnection(idSecurityConnection.getConnectConnection());
		// The select, from and where clauses come from overridable methods, so a subclass can
		// change the SQL while this assembly stays the same.
		String st = aGeneratedSnpFieldLookup.getObjectDbGetStdSelectClause()
					+ decode("")
					+ aGeneratedSnpFieldLookup.getObjectDbGetStdFromClause()
					+ decode("")
					+ aGeneratedSnpFieldLookup.getObjectDbGetStdWhereClause();
		
	    l_query.setSqlTxt(st);
		// p_pkparams are bound in array order, which must match the placeholders in the where
		// clause.
		l_query.addParam(p_pkparams);
		boolean l_found = false;
		try
		{
		  ResultSet l_rsltSet = l_query.executeQuery();
		  // Only the first row is read; any further rows are ignored.
		  if(l_rsltSet.next())
		  {
			aGeneratedSnpFieldLookup.getObjectFieldsFromDb(l_rsltSet);
			aGeneratedSnpFieldLookup.setInitialState(1);
			// A row counts as found only when setupFlag is 0; otherwise the object is filled but
			// the exception below is still thrown.
			l_found = GeneratedSnpConnect.setupFlag == 0;
		  }
		  if (!l_found)
		  {
			throw new SnpsInexistantObjectException(decode(""));
		  }
		}
		finally
		{
		  // The query is closed whether the lookup succeeds, finds nothing, or fails.
		  l_query.close();
		}
		// At verbose level 4 or above the loaded object is logged through toString.
		if (SnpsObject.VerboseLevel >= 4)
		{
		  SnpsObject.log(
			new StringBuffer(decode(""))
			.append(aGeneratedSnpFieldLookup).append("\n").toString());
		}
		return aGeneratedSnpFieldLookup;  }

	 protected String getObjectDbGetStdSelectClause() {return decode("");}
	 protected String getObjectDbGetStdSelectClausePrefixedWithTable() {return decode("");}
	 protected String getObjectDbGetStdFromClause() {return decode("");}
	 protected String getObjectDbGetStdWhereClause() {return decode("");}
	// - method returning an array of SnpsParam
	public SnpsParam[] getObjectIdentfiers()
	{
	  // The order Code then IField matches what setObjectIdentfiers expects, so this array can be
	  // passed straight back to it.
	  SnpsParam[] l_tabRes =
		new SnpsParam[]
		{
		  new SnpsParam(Code, Types.VARCHAR, decode("")),
		  new SnpsParam(IField, Types.NUMERIC, decode(""))};
	  return l_tabRes;
	}

	// - method taking an array of parameters		
	// Calls the corresponding setters when both parameter types match.
	 

         protected final void setObjectIdentfiers(final SnpsParam[] p_parameters) throws SecurityAccessException
         {
             
     	// Anything other than exactly two parameters typed VARCHAR then NUMERIC is ignored
     	// silently, leaving both fields unchanged.
     	if (p_parameters.length == 2
     			&& p_parameters[0].getType() == Types.VARCHAR
     			&& p_parameters[1].getType() == Types.NUMERIC) {
     		  // Each setter runs its security check; the casts throw ClassCastException if the raw
     		  // values are not a String and a DbInt.
     		  setCode((String) p_parameters[0].getRawValue());
     		  setIField((DbInt) p_parameters[1].getRawValue());
     	}
         }
     
          
	 
	 // - method update
	 
	    public final void updateAction()
                                   throws java.sql.SQLException,
                                                 SecurityAccessException,
                                                 ExecutionException2,
                                                 SnpsQueryException,
                                                 Exception
          {int nbRecords;
           // Update binds all four attributes in the fixed order Code, DisplayValue, IField,
           // TextValue, which must match the placeholders in the statement text.
           SnpsQuery l_query;

           // --------------------------------------------------------------
	   // PreparedStatement creation
	   // --------------------------------------------------------------
	   l_query = new SnpsQuery();
           // SecurityConnection must already be set, as the loaders do, or this call cannot obtain
           // a connection.
           l_query.setDbConnection(SecurityConnection.getConnectConnection());
           l_query.setSqlTxt(decode(""));

           // Code and IField go through their secured getters, while DisplayValue and TextValue
           // are bound straight from the fields.
           l_query.addParam(getCode(), Types.VARCHAR, decode("")); // attribute Code
		                l_query.addParam(DisplayValue, Types.VARCHAR, decode("")); // attribute DisplayValue
		                l_query.addParam(getIField(), Types.NUMERIC, decode("")); // attribute IField
		                l_query.addParam(TextValue, Types.VARCHAR, decode("")); // attribute TextValue
		    
           // --------------------------------------------------------------
	   // Query execution
	   // --------------------------------------------------------------
           try
           {nbRecords = l_query.executeUpdate();
           }finally
            {l_query.close();
            }
           // Exactly one row must change; zero or several affected rows raise ExecutionException2
           // after the query is already closed.
           if(nbRecords != 1)
           {throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
           }   }

	// - method insert
	 public final void insertAction() 
                                   throws java.sql.SQLException,
                                                 SecurityAccessException,
                                                 SnpsQueryException,
                                                 Exception
          {SnpsQuery l_query;

           // --------------------------------------------------------------
	   // PreparedStatement creation
	   // --------------------------------------------------------------
	   l_query = new SnpsQuery();
           // Insert uses the same connection and parameter order as updateAction but does not
           // check the affected row count.
           l_query.setDbConnection(SecurityConnection.getConnectConnection());
           l_query.setSqlTxt(decode(""));

           l_query.addParam(getCode(), Types.VARCHAR, decode("")); // attribute Code
		                	                l_query.addParam(DisplayValue, Types.VARCHAR, decode("")); // attribute DisplayValue
		                	                l_query.addParam(getIField(), Types.NUMERIC, decode("")); // attribute IField
		                	                l_query.addParam(TextValue, Types.VARCHAR, decode("")); // attribute TextValue
		    
           // --------------------------------------------------------------
	   // Query execution
	   // --------------------------------------------------------------
           try
           {l_query.executeUpdate();
           }finally
            {l_query.close();
            }}

	// - equals method	 
	  public boolean equals(Object p_object)
	  {
		// Only SnpFieldLookup instances can be equal, so two objects of another subclass of this
		// base never compare equal.
		if(p_object == null || !(p_object instanceof SnpFieldLookup))
		{
			return false;
		}
		// Equality uses only the key pair; DisplayValue and TextValue are ignored, and null-safe
		// comparison lets two null codes match.
		boolean l_return = SnpsTools.equalsNullSafe(Code, ((GeneratedSnpFieldLookup)p_object).Code) 
		 	 && SnpsTools.equalsNullSafe(IField, ((GeneratedSnpFieldLookup)p_object).IField)
		  ;
		return l_return;  }
 
	// - Getting the fields from Db
		 protected final void getObjectFieldsFromDb(ResultSet p_rs) throws Exception, SQLException
                 {
                     
		// Columns are read by name, so their order in the select clause does not matter.
		Code = p_rs.getString(decode("")); // attribute Code
		DisplayValue = p_rs.getString(decode("")); // attribute DisplayValue
            // wasNull must be called right after getLong because it reports on the last column
            // read; a SQL NULL is recorded in the DbInt instead of being treated as zero.
            if(IField==null) {IField = new DbInt(p_rs.getLong(decode("")),p_rs.wasNull());
		if (GeneratedSnpConnect.setupFlag==0);else IField.setValue(p_rs.getLong(decode("")),p_rs.wasNull());
		}else {
		// An existing DbInt is updated in place, so any reference already handed out by getIField
		// sees the new value.
		IField.setValue(p_rs.getLong(decode("")),p_rs.wasNull());
		} // attribute IField
		TextValue = p_rs.getString(decode("")); // attribute TextValue
		// Runs only after every persistent column is read, so non-persistent state can be derived
		// from the loaded values.
		this.initializeNonPersistantFields();
		  }

	// - method getting the list
	  public static synchronized Vector getObjectLst
		(SnpsParam[] p_pkdbobjtype,
		 DwgConnectConnection idRepositoryConnection,
		 DwgConnectConnection idSecurityConnection,
		 DwgSecurityManager   aSecurityManager,
		 String p_whereClause)
		throws Exception, SQLException
	  {
		// when false, the first row is read before the cursor is advanced
		boolean l_do = GeneratedSnpConnect.setupFlag == 0;
		// The select text is taken from a throwaway instance; the rows themselves each get their
		// own new object below.
		Vector l_vectReturn = new Vector();
		GeneratedSnpFieldLookup aGeneratedSnpFieldLookup = new SnpFieldLookup(aSecurityManager);
		SnpsQuery l_query = new SnpsQuery();
		l_query.setDbConnection(idSecurityConnection.getConnectConnection());
		String st = aGeneratedSnpFieldLookup.getObjectDbGetStdSelectClause();
		// A non-null where clause is appended first, but the next branch replaces the text without
		// it when setupFlag is nonzero.
		if (p_whereClause != null)
		{
		  l_query.setSqlTxt(st + decode("")
				+ aGeneratedSnpFieldLookup.getObjectDbGetStdFromClause()
				+ decode("")
				+ p_whereClause);
		}
		if (p_whereClause == null || GeneratedSnpConnect.setupFlag != 0)
		{
		  l_query.setSqlTxt(st + decode("")
				+ aGeneratedSnpFieldLookup.getObjectDbGetStdFromClause());
		}
		// Parameters are bound only when given, so a null array suits a statement with no
		// placeholders.
		if (p_pkdbobjtype != null)
		{
		  l_query.addParam(p_pkdbobjtype);
		}	
		try
		{
		  ResultSet l_rsltSet = l_query.executeQuery();
		  while (true)
		  {
			// After the first pass l_do is true, so every later pass advances the cursor and the
			// loop ends when next returns false; an empty result with l_do true yields an empty
			// Vector.
			if (l_do && !l_rsltSet.next()) break;
			l_do = true;
			// Each row gets a separate object with both connections set to the security
			// connection, as in getObjectByIdent.
			SnpFieldLookup l_objTarget = new SnpFieldLookup(aSecurityManager); 
			l_objTarget.setRepositoryConnection(idSecurityConnection);
			l_objTarget.setSecurityConnection(idSecurityConnection);
			l_objTarget.getObjectFieldsFromDb(l_rsltSet);
			l_objTarget.setInitialState(1);
			l_vectReturn.addElement(l_objTarget);
		  }
		}
		finally
		{
		  l_query.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
		{
		  SnpsObject.log(
			new StringBuffer(decode(""))
			.append(l_vectReturn)
			.append("\n").toString());
		}
		// Objects appear in the order the result set returns the rows.
		return l_vectReturn;
	  }

	 public final String toXml() throws SecurityAccessException {
		 		// The flag is read once, so every field in one call uses the same choice of extra
		 		// output.
		 		boolean b = GeneratedSnpConnect.setupFlag!=0;
StringBuffer sb = new StringBuffer();
sb.append(decode("")); 
sb.append(decode("")); 

	// Code
	if( getCode()!=null){	// Anything different than null is processed.
// Non-null values are wrapped in fixed text pieces, with one more piece added when the flag is
// set; null values get a different single piece instead.
sb.append(new StringBuffer(decode("")).append(getCode().toString()).append(decode("")).toString());  
if (b)	
	sb.append(decode("")); 
	 	 
	 } else {
	sb.append(decode(""));
	 	 
	 }
sb.append(decode("")); 
sb.append(decode("")); 

	// DisplayValue
	if( DisplayValue!=null){	// Anything different than null is processed.
// DisplayValue and TextValue are read directly, while Code and IField go through the secured
// getters, so this method can throw SecurityAccessException.
sb.append(new StringBuffer(decode("")).append(DisplayValue.toString()).append(decode("")).toString());  
if (b)	
	sb.append(decode("")); 
	 	 
	 } else {
	sb.append(decode(""));
	 	 
	 }
sb.append(decode("")); 
sb.append(decode("")); 

	// IField
	if( getIField()!=null){	// Anything different than null is processed.
sb.append(new StringBuffer(decode("")).append(getIField().toString()).append(decode("")).toString());  
if (b)	
	sb.append(decode("")); 
	 	 
	 } else {
	sb.append(decode(""));
	 	 
	 }
sb.append(decode("")); 
sb.append(decode("")); 

	// TextValue
	if( TextValue!=null){	// Anything different than null is processed.
sb.append(new StringBuffer(decode("")).append(TextValue.toString()).append(decode("")).toString());  
if (b)	
	sb.append(decode("")); 
	 	 
	 } else {
	sb.append(decode(""));
	 	 
	 }
sb.append(decode("")); 
sb.append(decode("")); 
	return sb.toString();  }

	// - method returning the remote delete orders
	protected String[] getDeleteOrders()
	{
		// Exactly one delete order is returned; getDeleteParam supplies its values.
		String[] l_sql = new String[1];
		l_sql[0] = new String(decode(""));
		return l_sql;	}

	protected Vector getDeleteParam()
	{
		// The parameters follow the same Code then IField order as getObjectIdentfiers.
		Vector l_vectParam = new Vector();
		l_vectParam.addElement(
			new SnpsParam(Code,Types.VARCHAR, decode(""))); // attribute Code
		l_vectParam.addElement(
			new SnpsParam(IField,Types.NUMERIC, decode(""))); // attribute IField
		
		return l_vectParam;
	}

	  
	public String getObjectLocation() {
		return "";
	}

// - Obfuscation methods ---------------------------------------------

 private static String decode(final String p_stringToDecode) {
     // Each character is XORed with a value chosen by its position modulo 5, and position 4 keeps
     // the initial base because no case matches it; XOR undoes itself, so applying the method
     // twice returns the input, and the output always has the input's length.
     char[] tab	= p_stringToDecode.toCharArray();
     int iTabSize = tab.length;

     for (int i=0; i<iTabSize; i++) {
         int iBase = 8;
         switch (i%5) {
             case 0 : iBase=0x69; break;
             case 1 : iBase=0x2b; break;
             case 2 : iBase=0x61; break;
             case 3 : iBase=0x0e; break;
         }
         char ch = tab[i];
         tab[i] = (char) (ch ^ iBase);
     }

     return new String(tab);
 }
}
