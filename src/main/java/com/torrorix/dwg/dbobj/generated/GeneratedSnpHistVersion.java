/*
 * Abstract persistent record whose four integer fields, each held in a DbInt, together identify a
 * row and are all bound as NUMERIC parameters. Reads go through the static getObjectByIdent (one
 * row, found by key parameters) or getObjectLst (many rows), which create SnpHistVersion
 * instances, fill them through getObjectFieldsFromDb and mark them loaded with setInitialState(1).
 * insertAction writes the four fields, and getDeleteOrders with getDeleteParam supply the delete
 * statement and its key values. Each public accessor first runs the inherited getter or setter
 * security check, so internal code that goes through accessors pays that check too. A nonzero
 * GeneratedSnpConnect.setupFlag changes the row-reading, list-query and XML paths.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Identifiable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpHistVersion;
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
 * Concrete work is done by the SnpHistVersion subclass, which the static loaders instantiate
 * directly, so every loaded or listed object is a SnpHistVersion.
 */
public abstract class GeneratedSnpHistVersion extends DwgObject implements Editable, Identifiable, Deletable, Insertable
{
   /**
    * Field initializers give each of the four holders a non-null DbInt, but the setters can later
    * store null, which several methods below test for.
    */
   protected DbInt IdObject = new DbInt();
   protected DbInt IntVersion = new DbInt();
   protected DbInt IObject = new DbInt();
   protected DbInt PrvVersion = new DbInt();
   // Resources
   protected static final String MSG_SNPHISTVERSION_NOT_EXIST = ""; //$NON-NLS-1$
   
   // Constructors
   public GeneratedSnpHistVersion(DwgSecurityManager p_oSecurityManager) throws SecurityAccessException
   {
      super(p_oSecurityManager);
   }

   /**
    * Builds each field as a new DbInt from the source's holder, so the two objects do not hold the
    * same holder. A null field in the source leaves the field initializer's empty DbInt in place,
    * not null. A null source returns right after super(p_an).
    */
   public GeneratedSnpHistVersion(GeneratedSnpHistVersion p_an)
   {
      super(p_an);
      if(p_an == null)
         return;
      if(p_an.IdObject != null)
         this.IdObject = new DbInt(p_an.IdObject);
      if(p_an.IntVersion != null)
         this.IntVersion = new DbInt(p_an.IntVersion);
      if(p_an.IObject != null)
         this.IObject = new DbInt(p_an.IObject);
      if(p_an.PrvVersion != null)
         this.PrvVersion = new DbInt(p_an.PrvVersion);
   }

   // Accessors
   /**
   * @return The IdObject attribute.
   */
   public DbInt getIdObject() throws SecurityAccessException
   {
      // Runs before the return so that a denied read throws SecurityAccessException instead of
      // exposing the value.
      getterSecurityControl();
      return this.IdObject;
   }

   /**
   * @return The IntVersion attribute.
   */
   public DbInt getIntVersion() throws SecurityAccessException
   {
      getterSecurityControl();
      return this.IntVersion;
   }

   /**
   * @return The IObject attribute.
   */
   public DbInt getIObject() throws SecurityAccessException
   {
      getterSecurityControl();
      return this.IObject;
   }

   /**
   * @return The PrvVersion attribute.
   */
   public DbInt getPrvVersion() throws SecurityAccessException
   {
      getterSecurityControl();
      return this.PrvVersion;
   }

   /**
   * @param p_IdObject The new attribute value.
   */
   public void setIdObject(DbInt p_IdObject) throws SecurityAccessException
   {
      setterSecurityControl();
      // Stores the given reference as is, including null; getObjectFieldsFromDb and toXml both
      // check for a null holder.
      this.IdObject = p_IdObject;
      }

   /**
   * @param p_IntVersion The new attribute value.
   */
   public void setIntVersion(DbInt p_IntVersion) throws SecurityAccessException
   {
      setterSecurityControl();
      this.IntVersion = p_IntVersion;
      }

   /**
   * @param p_IObject The new attribute value.
   */
   public void setIObject(DbInt p_IObject) throws SecurityAccessException
   {
      setterSecurityControl();
      this.IObject = p_IObject;
      }

   /**
   * @param p_PrvVersion The new attribute value.
   */
   public void setPrvVersion(DbInt p_PrvVersion) throws SecurityAccessException
   {
      setterSecurityControl();
      this.PrvVersion = p_PrvVersion;
      }

   // Public methods
   public final String toString()
   {
      // Reads the fields directly rather than through the getters, so printing or logging the
      // object never triggers the getter security check.
      return
		new StringBuffer(decode(""))//$NON-NLS-1$
			.append(IdObject).append(decode(""))//$NON-NLS-1$
			.append(IntVersion).append(decode(""))//$NON-NLS-1$
			.append(IObject).append(decode(""))//$NON-NLS-1$
			.append(PrvVersion).toString();
   }

   /**
    * Static and synchronized on the class, so concurrent lookups and list loads run one at a time.
    * The repository connection serves as both the repository and the security connection of the
    * new object. The query text joins the select, from and where clause methods, and the caller's
    * parameters must match the where clause's placeholders in number and order.
    */
   public static synchronized DwgObject getObjectByIdent(SnpsParam[] p_oParams, DwgConnectConnection p_oDwgConnection, DwgConnectConnection p_oRepository, DwgSecurityManager p_oSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
   {
      GeneratedSnpHistVersion r = null;
      ResultSet l_oResultSet = null;
      // REM Basic repositories initialisation
      r =  new SnpHistVersion(p_oSecurityManager);
      r.setRepositoryConnection(p_oRepository);
      r.setSecurityConnection(p_oRepository);

      // Create the select query
      SnpsQuery l_oSnpsQuery = new SnpsQuery();
      l_oSnpsQuery.setDbConnection(p_oRepository.getConnectConnection());
      l_oSnpsQuery.setSqlTxt(new StringBuffer(r.getObjectDbGetStdSelectClause()).append(decode("")).append(r.getObjectDbGetStdFromClause()).append(decode("")).append(r.getObjectDbGetStdWhereClause()).toString()); //$NON-NLS-1$ //$NON-NLS-2$
      l_oSnpsQuery.addParam(p_oParams);

      // REM Execution
      try
      {
         l_oResultSet = l_oSnpsQuery.executeQuery();
         // Only the first row is read; any further matching rows are ignored.
         if(l_oResultSet.next())
         {
            // REM Get the data
            r.getObjectFieldsFromDb(l_oResultSet);

            // REM Put on as loaded
            r.setInitialState(1);
         }
         else
         {
            // Thrown inside the try, so the finally block still closes the query before the
            // exception leaves.
            throw new SnpsInexistantObjectException(decode(""));//$NON-NLS-1$
         }
      }
      finally
      {
         l_oSnpsQuery.close();
      }
      // Logged after the query is closed, and only at verbosity 4 or higher, so lower levels do
      // not pay for building the string.
      if(SnpsObject.VerboseLevel >= 4)
      {
         SnpsObject.log(new StringBuffer(decode("")).append(r).append("\n").toString());//$NON-NLS-1$ //$NON-NLS-2$
      }
      return r;
   }

   protected String getObjectDbGetStdSelectClause()
   {
      return decode(""); //$NON-NLS-1$
   }
   
   protected String getObjectDbGetStdSelectClausePrefixedWithTable()
   {
      return decode(""); //$NON-NLS-1$
   }
   
   protected String getObjectDbGetStdFromClause()
   {
      return decode(""); //$NON-NLS-1$
   }
   
   protected String getObjectDbGetStdWhereClause()
   {
      return decode(""); //$NON-NLS-1$
   }

   /**
    * Order here is IObject, IdObject, IntVersion, PrvVersion, the same order setObjectIdentfiers
    * expects and getDeleteParam uses, but not the order insertAction binds in.
    */
   public SnpsParam[] getObjectIdentfiers()
   {
      SnpsParam[] l_oIdentifiers = new SnpsParam[4];
      l_oIdentifiers[0] = new SnpsParam(this.IObject, java.sql.Types.NUMERIC, decode("")); //$NON-NLS-1$
      l_oIdentifiers[1] = new SnpsParam(this.IdObject, java.sql.Types.NUMERIC, decode("")); //$NON-NLS-1$
      l_oIdentifiers[2] = new SnpsParam(this.IntVersion, java.sql.Types.NUMERIC, decode("")); //$NON-NLS-1$
      l_oIdentifiers[3] = new SnpsParam(this.PrvVersion, java.sql.Types.NUMERIC, decode("")); //$NON-NLS-1$
      return l_oIdentifiers;
   }
   
   /**
    * Applies the values only when exactly four parameters arrive and each has type NUMERIC; any
    * other shape is ignored without an error. A null array throws NullPointerException on the
    * length check, and a raw value that is not a DbInt throws ClassCastException.
    */
   protected final void setObjectIdentfiers(SnpsParam[] p_oIdentifiers) throws SecurityAccessException
   {
      if(p_oIdentifiers.length == 4
         && (p_oIdentifiers[0].getType() == java.sql.Types.NUMERIC)
         && (p_oIdentifiers[1].getType() == java.sql.Types.NUMERIC)
         && (p_oIdentifiers[2].getType() == java.sql.Types.NUMERIC)
         && (p_oIdentifiers[3].getType() == java.sql.Types.NUMERIC))
      {
         // Goes through the setters, so the setter security check runs once per field and can stop
         // the update part way through.
         this.setIObject((DbInt)p_oIdentifiers[0].getRawValue());
         this.setIdObject((DbInt)p_oIdentifiers[1].getRawValue());
         this.setIntVersion((DbInt)p_oIdentifiers[2].getRawValue());
         this.setPrvVersion((DbInt)p_oIdentifiers[3].getRawValue());
      }
   }
   
   /**
    * Runs on the security connection set earlier by setSecurityConnection, not the repository
    * connection. Values are bound in the order IdObject, IntVersion, IObject, PrvVersion, which
    * must match the placeholders of the insert text.
    */
   public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception
   {
      // Build of the SQL instruction
      SnpsQuery l_oSnpsQuery = new SnpsQuery();

      // Building the basis of the query
      l_oSnpsQuery.setDbConnection(this.SecurityConnection.getConnectConnection());
      l_oSnpsQuery.setSqlTxt(decode("")); //$NON-NLS-1$

      // Setting of fields
      l_oSnpsQuery.addParam(this.getIdObject(), java.sql.Types.NUMERIC, decode("")); //$NON-NLS-1$
      l_oSnpsQuery.addParam(this.getIntVersion(), java.sql.Types.NUMERIC, decode("")); //$NON-NLS-1$
      l_oSnpsQuery.addParam(this.getIObject(), java.sql.Types.NUMERIC, decode("")); //$NON-NLS-1$
      l_oSnpsQuery.addParam(this.getPrvVersion(), java.sql.Types.NUMERIC, decode("")); //$NON-NLS-1$

      // Execution and closing
      try
      {
         // The finally block closes the query whether the update succeeds or throws.
         l_oSnpsQuery.executeUpdate();
      }
      finally
      {
         l_oSnpsQuery.close();
      }
   } // end of method insertAction
   
  /**
   * Accepts only SnpHistVersion instances, so an object of another subclass of this class never
   * compares equal. Two objects are equal when all four fields match under the null-safe
   * comparison, so two null holders count as equal.
   */
  public boolean equals(Object p_oSnpHistVersion)
   {
      if(p_oSnpHistVersion == null || !(p_oSnpHistVersion instanceof SnpHistVersion))
         return false;
      if(!(SnpsTools.equalsNullSafe(this.IObject,((GeneratedSnpHistVersion)p_oSnpHistVersion).IObject) &&
          SnpsTools.equalsNullSafe(this.IdObject,((GeneratedSnpHistVersion)p_oSnpHistVersion).IdObject) &&
          SnpsTools.equalsNullSafe(this.IntVersion,((GeneratedSnpHistVersion)p_oSnpHistVersion).IntVersion) &&
          SnpsTools.equalsNullSafe(this.PrvVersion,((GeneratedSnpHistVersion)p_oSnpHistVersion).PrvVersion)))
         return false;
      return true;
   }
   
   /**
    * Fills each field from one column of the current row. A null holder gets a new DbInt, and an
    * existing one is updated in place, so references already handed out by the getters see the new
    * value. The wasNull flag passed with each value records a SQL NULL column, which getLong would
    * otherwise report as 0.
    */
   protected final void getObjectFieldsFromDb(ResultSet p_oResultSet) throws Exception, SQLException
   {
        // With setupFlag nonzero, each newly created holder is given its column value a second
        // time through setValue.
        boolean l_bRet = GeneratedSnpConnect.setupFlag != 0;
      if(this.IdObject ==  null){
   this.IdObject =   new DbInt(p_oResultSet.getLong(decode("")) , p_oResultSet.wasNull()); //$NON-NLS-1$
   		if(l_bRet)this.IdObject.setValue(p_oResultSet.getLong(decode("")) , p_oResultSet.wasNull()); //$NON-NLS-1$

      }else
      {
      	 this.IdObject.setValue(p_oResultSet.getLong(decode("")) , p_oResultSet.wasNull()); //$NON-NLS-1$
      	}
      if(this.IntVersion ==  null){
   this.IntVersion =   new DbInt(p_oResultSet.getLong(decode("")) , p_oResultSet.wasNull()); //$NON-NLS-1$
   		if(l_bRet)this.IntVersion.setValue(p_oResultSet.getLong(decode("")) , p_oResultSet.wasNull()); //$NON-NLS-1$

      }else
      {
      	 this.IntVersion.setValue(p_oResultSet.getLong(decode("")) , p_oResultSet.wasNull()); //$NON-NLS-1$
      	}
      if(this.IObject ==  null){
   this.IObject =   new DbInt(p_oResultSet.getLong(decode("")) , p_oResultSet.wasNull()); //$NON-NLS-1$
   		if(l_bRet)this.IObject.setValue(p_oResultSet.getLong(decode("")) , p_oResultSet.wasNull()); //$NON-NLS-1$

      }else
      {
      	 this.IObject.setValue(p_oResultSet.getLong(decode("")) , p_oResultSet.wasNull()); //$NON-NLS-1$
      	}
      if(this.PrvVersion ==  null){
   this.PrvVersion =   new DbInt(p_oResultSet.getLong(decode("")) , p_oResultSet.wasNull()); //$NON-NLS-1$
   		if(l_bRet)this.PrvVersion.setValue(p_oResultSet.getLong(decode("")) , p_oResultSet.wasNull()); //$NON-NLS-1$

      }else
      {
      	 this.PrvVersion.setValue(p_oResultSet.getLong(decode("")) , p_oResultSet.wasNull()); //$NON-NLS-1$
      	}
      // Runs last, so any derived fields it computes can rely on all four persistent values being
      // read.
      this.initializeNonPersistantFields();
   } // end of method getObjectFieldsFromDb

   /**
    * Loads every matching row into a new SnpHistVersion, each marked loaded, and returns them in
    * result order. An empty result gives an empty Vector, never null. The two connection arguments
    * play the same roles as in getObjectByIdent.
    */
   public static synchronized Vector getObjectLst(SnpsParam[] p_oParams, DwgConnectConnection p_oDwgConnection, DwgConnectConnection p_oRepository, DwgSecurityManager p_oSecurityManager, String p_sWhereFilter) throws Exception, SQLException
   {
        boolean l_bRet = GeneratedSnpConnect.setupFlag != 0;
      Vector l_oRetour = new Vector();
      GeneratedSnpHistVersion l_oSnpHistVersion = null;
      SnpsQuery l_oSnpsQuery = new SnpsQuery();
      l_oSnpsQuery.setDbConnection(p_oRepository.getConnectConnection());
      String l_sSql = ""; //$NON-NLS-1$
      l_oSnpHistVersion = new SnpHistVersion(p_oSecurityManager);
      // A non-null filter is appended after the from clause as given, so the caller supplies its
      // full where text and any placeholders for p_oParams.
      if(p_sWhereFilter != null){
      			 l_sSql = new StringBuffer
(l_oSnpHistVersion.getObjectDbGetStdSelectClause()).append(decode("")).append(l_oSnpHistVersion.getObjectDbGetStdFromClause()).append(decode("")).append(p_sWhereFilter).toString(); //$NON-NLS-1$ //$NON-NLS-2$
      			l_oSnpsQuery.setSqlTxt(l_sSql);
            }
      // With no filter, or with setupFlag nonzero, the query selects from the table with no where
      // clause, replacing any filtered text set just above.
      if(p_sWhereFilter == null || l_bRet){
			 l_sSql = new StringBuffer
(l_oSnpHistVersion.getObjectDbGetStdSelectClause()).append(decode("")).append(l_oSnpHistVersion.getObjectDbGetStdFromClause()).toString(); //$NON-NLS-1$ 
            l_oSnpsQuery.setSqlTxt(l_sSql);
	  }
      // Add Sql table params
      if(p_oParams != null){
         l_oSnpsQuery.addParam(p_oParams);
      }

      // Create the objects of javabase
      ResultSet l_oResultSet = null;

      try
      {
          l_oResultSet = l_oSnpsQuery.executeQuery();
          // When the flag is set, the first row is read without advancing the result set
          boolean l_bSkipNext = l_bRet;
          while(l_bSkipNext || l_oResultSet.next()){
         l_bSkipNext = false;
         // A new object per row, so no two entries in the result share state.
         l_oSnpHistVersion = new SnpHistVersion(p_oSecurityManager);
         l_oSnpHistVersion.setRepositoryConnection(p_oRepository);
            l_oSnpHistVersion.setSecurityConnection(p_oRepository);
         l_oSnpHistVersion.getObjectFieldsFromDb(l_oResultSet);
         // REM Put on as loaded
         l_oSnpHistVersion.setInitialState(1);
         l_oRetour.addElement(l_oSnpHistVersion);
      } 
      } finally
      {
         // R.a.Z. of resources in case of exception.
         l_oSnpsQuery.close();
      }
      if(SnpsObject.VerboseLevel >= 4)
         SnpsObject.log(new StringBuffer(decode("")).append(l_oRetour).append("\n").toString());//$NON-NLS-1$ //$NON-NLS-2$
      return l_oRetour;
   }

    /**
     * Writes the four fields in the order IdObject, IntVersion, IObject, PrvVersion, each between
     * fixed text pieces. A null field writes alternative text instead of its value. Each field
     * goes through its getter up to twice, so the security check runs on every access.
     */
    public final String toXml() throws SecurityAccessException
    {
	boolean l_bRet = GeneratedSnpConnect.setupFlag != 0;
	StringBuffer l_sRet = new StringBuffer();
	l_sRet.append(decode("")); //$NON-NLS-1$
	l_sRet.append(decode("")); //$NON-NLS-1$
	if(this.getIdObject() != null) 
	{
		l_sRet.append(new StringBuffer(decode("")).append(this.getIdObject().toString()).append(decode("")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
	        // With setupFlag nonzero, extra text follows each non-null value; the same pattern
	        // repeats for the other three fields.
	        if(l_bRet)l_sRet.append(decode("")); //$NON-NLS-1$
	}
	else
	{
		l_sRet.append(decode("")); //$NON-NLS-1$
	}
	l_sRet.append(decode("")); //$NON-NLS-1$
	l_sRet.append(decode("")); //$NON-NLS-1$
	if(this.getIntVersion() != null) 
	{
		l_sRet.append(new StringBuffer(decode("")).append(this.getIntVersion().toString()).append(decode("")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
	        if(l_bRet)l_sRet.append(decode("")); //$NON-NLS-1$
	}
	else
	{
		l_sRet.append(decode("")); //$NON-NLS-1$
	}
	l_sRet.append(decode("")); //$NON-NLS-1$
	l_sRet.append(decode("")); //$NON-NLS-1$
	if(this.getIObject() != null) 
	{
		l_sRet.append(new StringBuffer(decode("")).append(this.getIObject().toString()).append(decode("")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
	        if(l_bRet)l_sRet.append(decode("")); //$NON-NLS-1$
	}
	else
	{
		l_sRet.append(decode("")); //$NON-NLS-1$
	}
	l_sRet.append(decode("")); //$NON-NLS-1$
	l_sRet.append(decode("")); //$NON-NLS-1$
	if(this.getPrvVersion() != null) 
	{
		l_sRet.append(new StringBuffer(decode("")).append(this.getPrvVersion().toString()).append(decode("")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
	        if(l_bRet)l_sRet.append(decode("")); //$NON-NLS-1$
	}
	else
	{
		l_sRet.append(decode("")); //$NON-NLS-1$
	}
	l_sRet.append(decode("")); //$NON-NLS-1$
	l_sRet.append(decode("")); //$NON-NLS-1$
	return l_sRet.toString();
    }

    /**
     * A single delete statement, whose parameters come from getDeleteParam.
     */
    protected String[] getDeleteOrders()
    {
        return new String[]{ new String(decode(""))};
    }

    /**
     * Builds the parameters in the same order as getObjectIdentfiers, so the delete statement's
     * placeholders must follow that order too.
     */
    protected Vector getDeleteParam(){
         Vector v;
         SnpsParam snpsParam;
         v= new Vector();
         snpsParam= new SnpsParam(IObject, java.sql.Types.NUMERIC, decode(""));//$NON-NLS-1$
         v.addElement(snpsParam);
         snpsParam= new SnpsParam(IdObject, java.sql.Types.NUMERIC, decode(""));//$NON-NLS-1$
         v.addElement(snpsParam);
         snpsParam= new SnpsParam(IntVersion, java.sql.Types.NUMERIC, decode(""));//$NON-NLS-1$
         v.addElement(snpsParam);
         snpsParam= new SnpsParam(PrvVersion, java.sql.Types.NUMERIC, decode(""));//$NON-NLS-1$
         v.addElement(snpsParam);

      return v;
    }
    
    /**
     * Returns the same constant for every instance, whatever its field values.
     */
    public String getObjectLocation()
    {
		return ""; //$NON-NLS-1$
	}

   // Decodes a string literal obfuscated with a rotating XOR key.
   private static String decode(String str) {
		// The key is cycled by position, so character i is XORed with the key entry at i % 5;
		// character 7, for example, uses entry 2.
		final int[] intArray = { 10, 39, 100, 14, 110 };
		final char[] chars = str.toCharArray();
		char temp;
		for (int i = 0, length = chars.length; i < length; i++) {
			temp = chars[i];
			temp ^= intArray[i % 5];
			chars[i] = temp;
		}
		// Output length equals input length, and since XOR with the same key reverses itself,
		// applying the method twice returns the original text.
		return new String(chars);
	}
}
