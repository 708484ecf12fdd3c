/*
 * Holds one stored value row keyed by a flexible-field code and an instance number, carrying
 * either a number or a short text, plus a flag that lets an attached SnpFlexField supply the value
 * instead. getObjectFieldsFromDb fills the persistent fields from a ResultSet. insertAction and
 * updateAction write them back, and the delete orders and parameters remove the row. Each
 * statement is built from constant pieces passed through decryptString around getObjectLocation.
 * Most getters and setters run getterSecurityControl or setterSecurityControl first, but those for
 * IObjects and TheFlexField do not. getValue and setValue route a value through the attached flex
 * field, so setValue needs setTheFlexField to have been called.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

public abstract class SnpFfValue extends DwgObject implements Editable, Insertable, Updatable, Deletable
{

  /**
   * Together with IInstance this forms the row key: equals, getObjectIdentfiers and getDeleteParam
   * all use exactly this pair.
   */
  private String FfCode;

  /**
   * Starts as a fresh DbInt rather than null, so equals and toString can use it before any load.
   */
  private DbInt  IInstance = new com.torrorix.sql.DbInt();

  /**
   * Returned by getValue whenever ShortTxtValue is null, even if the DbInt itself carries the SQL
   * NULL flag.
   */
  private DbInt  NumValue = new com.torrorix.sql.DbInt();

  /**
   * A non-null text here takes precedence over NumValue in getValue.
   */
  private String ShortTxtValue;

  /**
   * Loaded from the row and used by getForeignKeyLst to look up the owning SnpObject.
   */
  private DbInt  IObjects = new com.torrorix.sql.DbInt();
  
  /**
   * This class never reads Default from a ResultSet or writes it in insertAction or updateAction.
   * It only steers getValue toward the flex field's own value.
   */
  private java.lang.Boolean Default= new java.lang.Boolean(false);

  /**
   * Not loaded from the database, so it stays null until setTheFlexField is called. setValue
   * requires it to be non-null, and getTheFlexFieldName falls back to a message while it is null.
   */
  private SnpFlexField       TheFlexField = null;

  private static final String FK_FF_CODE                     = "";

  private static final String FK_I_INSTANCE                  = "";

  /**
   * Message pattern read from the resource bundle in the static block below; getTheFlexFieldName
   * formats it with FfCode.
   */
  private static final String MSG_FF_INEXISTANT;

  static{
    	// resobject is declared further down without an initializer, so the value assigned here is
    	// not overwritten later. A missing bundle or key throws MissingResourceException and class
    	// initialisation fails.
    	resobject = ResourceBundle.getBundle(decryptString(""));
    	MSG_FF_INEXISTANT=SnpFfValue.resobject.getString(decryptString(""));
  }  


  @SuppressWarnings("unused")
	public static void main(String[] args) {
  	

	
		}

  /**
   * Construit une nouvelle instance de l'objet JAVA SnpFfValue
   */
  public SnpFfValue(DwgSecurityManager secMgr) throws SecurityAccessException
  {
    super(secMgr);

  }


  /**
   * Only IInstance and FfCode take part, so two rows with the same instance 5 and the same code
   * are equal even if their NumValue or ShortTxtValue differ. FfCode on this object must be
   * non-null for the comparison to run.
   */
  public boolean equals(Object source)
  {
    if ((source == null) || (!(source instanceof SnpFfValue)))
    {
      return false;
    }
    if (!IInstance.equals(((SnpFfValue) source).IInstance))
    {
      return false;
    }
    if (!FfCode.equals(((SnpFfValue) source).FfCode))
    {
      return false;
    }
    return true;
  }

  /**
   * @return Default  attribute
   */
  public java.lang.Boolean getDefault() throws SecurityAccessException
	{
			getterSecurityControl();
			return Default;
	}
 
  
  
  /**
   * Retourne les ordres de destruction de l'objet
   */
  protected String[] getDeleteOrders()
  {
    // A single delete order with the location inserted between two constant pieces; getDeleteParam
    // supplies its values.
    String[] destroyOrders =
    { new String(new StringBuffer(decryptString("")).append(getObjectLocation()).append(decryptString("")).toString()) };
    return destroyOrders;
  }

  /**
   * Retourne les paramètres à passer à la commande de destruction
   */
  protected Vector getDeleteParam()
  {
    Vector deleteParameters = new Vector();
    // The parameters are added as IInstance then FfCode, the same pair and order that
    // getObjectIdentfiers returns.
    deleteParameters.addElement(new SnpsParam(IInstance, Types.NUMERIC, decryptString("")));
    deleteParameters.addElement(new SnpsParam(FfCode, Types.VARCHAR, decryptString("")));
    return deleteParameters;
  }

  /**
   * @return FfCode  attribute
   */
  public String getFfCode() throws SecurityAccessException
  {
    getterSecurityControl();
    return FfCode;
  }

  /**
   * Retourne la liste des foreign keys liées à cet objet
   */
  public Vector getForeignKeyLst()
  {
    if (isForeignKeyRetrieve())
    {
      ForeignKeyLst = new Vector();
      
      {
        // First entry: a foreign key whose label is the name of a class loaded by name, queried
        // with FfCode as its single VARCHAR parameter.
        StatementInfo ForeignKey = new StatementInfo();
        @SuppressWarnings("rawtypes")
				Class tmpForeignClass = foreignKeyClass;
        // foreignKeyClass is static, so the Class.forName lookup happens on first use and is
        // shared by every instance afterwards. A ClassNotFoundException becomes a
        // NoClassDefFoundError.
        if (tmpForeignClass == null)
        {
          try
          {
            tmpForeignClass = Class.forName(decryptString(""));
          }
          catch (ClassNotFoundException e)
          {
            throw new NoClassDefFoundError(((Throwable) e).getMessage());
          }
          foreignKeyClass = tmpForeignClass;
        }
        ForeignKey.setText(tmpForeignClass.getName());
        ForeignKey.setName(decryptString(""));
        StatementData theStatData = new StatementData();
        theStatData.setName(decryptString(""));
        theStatData.setSql(decryptString(""));
        
        {
          SnpsParam[] params = new SnpsParam[1];{
          params[0] = new SnpsParam(FfCode, Types.VARCHAR);
          }
          theStatData.setParams(params);
        }
        ForeignKey.setStatementData(theStatData);
        ForeignKeyLst.addElement(ForeignKey);
      }
      // Second entry: the owning object is fetched by IObjects. Its Java name labels the key and,
      // through computePkName, names the statement, which takes IInstance as its parameter.
      try{
        SnpsParam[] params = new SnpsParam[1];{
          params[0] = new SnpsParam(IObjects, Types.NUMERIC, decryptString(""));
        }
        SnpObject pk = (SnpObject) GeneratedSnpObject.getObjectByIdent(params,
        getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
        StatementInfo ForeignKey = new StatementInfo();
        ForeignKey.setText(pk.getIntJavaName());
        ForeignKey.setName(decryptString(""));
        StatementData theStatData = new StatementData();
        theStatData.setName(DwgObject.computePkName(pk.getIntJavaName()));
        theStatData.setSql(decryptString(""));
        SnpsParam[] params2 = new SnpsParam[1];{
          params2[0] = new SnpsParam(IInstance, Types.NUMERIC);
        }
        theStatData.setParams(params2);
        ForeignKey.setStatementData(theStatData);
        ForeignKeyLst.addElement(ForeignKey);
      } catch (Exception e){
        // the owning object may not be found; its foreign key is then left out
      }
      // The flag is cleared even when the second entry was skipped, so the cached list then holds
      // only the first entry.
      setForeignKeyRetrieve(false);
    }
    return ForeignKeyLst;
  }

  /**
   * @return IInstance  attribute
   */
  public DbInt getIInstance() throws SecurityAccessException
  {
    getterSecurityControl();
    // Returns the stored DbInt itself, and DbInt has a mutable setValue, so callers who change it
    // change this object.
    return IInstance;
  }

  /**
   * @return IObjects  attribute
   */
  public DbInt getIObjects()
  {
    // Unlike the other getters, this one performs no security check; setIObjects likewise skips
    // it.
    return IObjects;
  }

  /**
   * @return NumValue  attribute
   */
  public DbInt getNumValue() throws SecurityAccessException
  {
    getterSecurityControl();
    return NumValue;
  }

  /**
   * Retourne la clause from du select de l'objet
   */
  protected String getObjectDbGetStdFromClause()
  {
    // SnpFfValuee joins this FROM clause with the select clause and either the where clause below
    // or a caller's own condition.
    return new StringBuffer(decryptString("")).append(getObjectLocation()).toString();
  }

  /**
   * Retourne la clause select de l'objet
   */
  protected String getObjectDbGetStdSelectClause()
  {
    return decryptString("");
  }

  /**
   * Retourne la clause where de l'objet
   */
  protected String getObjectDbGetStdWhereClause()
  {
    return decryptString("");
  }

  /**
   * Initialise les champs
   *
   */
  protected void getObjectFieldsFromDb(ResultSet theResultSet) throws Exception, SQLException
  {
		{
			// Only the five persistent columns are read; Default and TheFlexField keep whatever
			// they held before.
			FfCode = theResultSet.getString(decryptString(""));
		}
		{
			// wasNull must be read right after getLong, because getLong returns 0 for SQL NULL. A
			// NULL column therefore becomes a DbInt of 0 flagged as null.
			IInstance.setValue(theResultSet.getLong(decryptString("")), theResultSet.wasNull());
		}
		{
			IObjects.setValue(theResultSet.getLong(decryptString("")), theResultSet.wasNull());
		}
		{
			NumValue.setValue(theResultSet.getLong(decryptString("")), theResultSet.wasNull());
		}
		{
			ShortTxtValue = theResultSet.getString(decryptString(""));
		}
    initializeNonPersistantFields();
  }

  /**
   * Retourne les paramètres identifiants de l'objet
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    SnpsParam[] params = new SnpsParam[2];
    {
      params[0] = new SnpsParam(IInstance, Types.NUMERIC);
    }
    {
      params[1] = new SnpsParam(FfCode, Types.VARCHAR);
    }
    return params;
  }

  /**
   * Choisi la liste de liens à parcourir lors d'une navigation.
   */
  public DwgLink[] getRealLinkLst()
  {
    return getLinkLst();
  }

  /**
   * @return ShortTxtValue  attribute
   */
  public String getShortTxtValue() throws SecurityAccessException
  {
    getterSecurityControl();
    return ShortTxtValue;
  }

  /**
   * @return TheFlexField  attribute
   */
  public SnpFlexField getTheFlexField()
  {
    return TheFlexField;
  }

  /**
   * @return FfName
   */
  public String getTheFlexFieldName() throws SecurityAccessException
  {
		// When no flex field is attached, the message pattern is formatted with FfCode, read
		// through getFfCode so the getter security check still applies.
		if (getTheFlexField() != null)
		{
			return getTheFlexField().getFfName();
		}
		else
		{
			PrintfFormat theFormat = new PrintfFormat(MSG_FF_INEXISTANT);
			return theFormat.formatString(getFfCode());
		}
  }

  /**
   * @return  valeur stockée dans la FF (si flex field, alors la valeur par defaut si defined , sinon retourne la veleur stockée)
   */
  public Object getValue() throws SecurityAccessException
  {
		// Precedence: with Default true and a flex field attached, the field's value wins.
		// Otherwise a non-null ShortTxtValue is returned, else NumValue. With Default true but no
		// flex field, the stored values are used.
		if ((getTheFlexField() != null) && (getDefault().booleanValue()))
		{
			return getTheFlexField().getValue();
		}
		if (getShortTxtValue() == null)
		{
			return getNumValue();
		}
		else
		{
			return getShortTxtValue();
		}
  }

  /**
  * Fonction d'insertion dans la base.
  **/

  public void insertAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, SnpsQueryException
  {
    // The connection comes from RepositoryConnection. All five values are read through getters, so
    // a caller who fails the security control is stopped before anything runs. The row count is
    // not checked here, unlike updateAction.
    SnpsQuery squery = new com.torrorix.sql.SnpsQuery();
    squery.setDbConnection(RepositoryConnection.getConnectConnection());
    squery.setSqlTxt(
      new StringBuffer(decryptString("")).append(getObjectLocation()).append(decryptString("")).toString());
    squery.addParam(getFfCode(), Types.VARCHAR, decryptString(""));
    squery.addParam(getIInstance(), Types.NUMERIC, decryptString(""));
    squery.addParam(getIObjects(), Types.NUMERIC, decryptString(""));
    squery.addParam(getNumValue(), Types.NUMERIC, decryptString(""));
    squery.addParam(getShortTxtValue(), Types.VARCHAR, decryptString(""));
    try
    {
      // close runs in the finally block even when executeUpdate throws.
      squery.executeUpdate();
    } finally
    {
      squery.close();
    }
  }

  /**
   * @param Default  attribute
   */
  public void setDefault(java.lang.Boolean Default) throws SecurityAccessException
  {
    setterSecurityControl();
    this.Default = Default;
  }
  
  /**
   * @param FfCode  attribute
   */
  public void setFfCode(String FfCode) throws SecurityAccessException
  {
    setterSecurityControl();
    this.FfCode = FfCode;
  }

  /**
   * Défini les paramètres identifants de la PK pointée par cette FK
   */
  public void setForeignKeyValue(String ForeignKeyName, SnpsParam[] value) throws Exception
  {
    // Each branch needs a matching key name and exactly one parameter, and the parameter type
    // picks the field: VARCHAR fills FfCode and NUMERIC fills IInstance. Other lengths or types
    // change nothing, and both tests run independently.
    if ((ForeignKeyName.equals(decryptString(""))) && (value.length == 1) && (value[0].getType() == Types.VARCHAR))
    {
      setFfCode((String) value[0].getRawValue());
    }
    if ((ForeignKeyName.equals(decryptString(""))) && (value.length == 1) && (value[0].getType() == Types.NUMERIC))
    {
      setIInstance((DbInt) value[0].getRawValue());
    }
  }

  /**
   * @param IInstance  attribute
   */
  public void setIInstance(DbInt IInstance) throws SecurityAccessException
  {
    setterSecurityControl();
    this.IInstance = IInstance;
  }

  /**
   * @param IObjects  attribute
   */
  public void setIObjects(DbInt IObjects)
  {
    this.IObjects = IObjects;
  }

  /**
   * @param NumValue  attribute
   */
  public void setNumValue(DbInt NumValue) throws SecurityAccessException
  {
    setterSecurityControl();
    this.NumValue = NumValue;
  }

  /**
   * @param ShortTxtValue  attribute
   */
  public void setShortTxtValue(String ShortTxtValue) throws SecurityAccessException
  {
    setterSecurityControl();
    this.ShortTxtValue = ShortTxtValue;
  }

  /**
   * @param TheFlexField  attribute
   */
  public void setTheFlexField(SnpFlexField TheFlexField)
  {
    this.TheFlexField = TheFlexField;
  }

  /**
   * @param  l'objet value à stocker dans la FF (FF ou FlexField)
   */
  public void setValue(Object value) throws SecurityAccessException, SnpsInvalidValueException
  {
		// The flex field's type selects the branch: the first stores a number, the second a text,
		// and any other type raises SnpsInvalidValueException carrying the type.
		String FfType = getTheFlexField().getFfType();
		if (FfType.equals(""))
		{
			@SuppressWarnings("rawtypes")
			Class theType = value.getClass();
			@SuppressWarnings("rawtypes")
			Class tmpType = dbIntClass2;
			if (tmpType == null)
			{
				try
				{
					tmpType = Class.forName(decryptString(""));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(((Throwable) e).getMessage());
				}
				dbIntClass2 = tmpType;
			}
			// The exact class must match the one loaded by name and cached in static dbIntClass2;
			// subclasses fall to the parse path. A String "42" becomes new DbInt(42, false). A
			// non-String raises ClassCastException, and a non-numeric text raises
			// NumberFormatException.
			if (theType.equals(tmpType))
			{
				setNumValue((DbInt) value);
			}
			else
			{
				setNumValue(new DbInt(Long.parseLong((String) value),false));
			}
		}
		else if (FfType.equals(""))
		{
			// value must be a String or the cast throws ClassCastException.
			setShortTxtValue((String) value);
		}
		else
		{
			throw new SnpsInvalidValueException(new StringBuffer(decryptString("")).append(FfType).toString());
		}
  }

  /**
   * toString
   */
  public String toString()
  {
    // Reads the fields directly, so no security control runs; Default and the flex field are left
    // out.
    return new String(new StringBuffer(decryptString("")).append(FfCode).append(decryptString("")).append(IInstance).append(decryptString("")).append(IObjects).append(decryptString("")).append(NumValue).append(decryptString("")).append(ShortTxtValue).toString());
  }

   /**

    * Retourne une représentation XML de l'objet

    * 

    */

  public String toXml() throws SecurityAccessException {
  	// sqlCheckFlag is read once so that all five elements use the same setting even if the flag
  	// changes during the build.
  	boolean CheckFlag = SnpConnect.sqlCheckFlag;
  	StringBuffer strBuffer = new StringBuffer();
  	strBuffer.append(
  			new StringBuffer(decryptString("")).append(getObjectLocation().toLowerCase()).append(decryptString("")).toString()
  	);
  	strBuffer.append(decryptString(""));
  	// Each attribute follows the same pattern: a non-null value is wrapped between two constant
  	// pieces, with an extra piece appended when the flag is set, while null gets an alternative
  	// piece. Then two closing pieces follow.
  	if (this.getFfCode() != null) {
  		strBuffer.append(
  				new StringBuffer(decryptString("")).append(this.getFfCode().toString()).append(decryptString("")).toString()
  		);
  		if (CheckFlag) strBuffer.append(decryptString(""));
  	} else {
  		strBuffer.append(decryptString(""));
  	}
  	strBuffer.append(decryptString(""));
  	strBuffer.append(decryptString(""));
  	// The DbInt fields start non-null, so this null branch only runs after a setter stored null.
  	if (this.getIInstance() != null) {
  		strBuffer.append(
  				new StringBuffer(decryptString("")).append(this.getIInstance().toString()).append(decryptString("")).toString()
  		);
  		if (CheckFlag) strBuffer.append(decryptString(""));
  	} else {
  		strBuffer.append(decryptString(""));
  	}
  	strBuffer.append(decryptString(""));
  	strBuffer.append(decryptString(""));
  	if (this.getIObjects() != null) {
  		strBuffer.append(
  				new StringBuffer(decryptString("")).append(this.getIObjects().toString()).append(decryptString("")).toString()
  		);
  		if (CheckFlag) strBuffer.append(decryptString(""));
  	} else {
  		strBuffer.append(decryptString(""));
  	}
  	strBuffer.append(decryptString(""));
  	strBuffer.append(decryptString(""));
  	if (this.getNumValue() != null) {
  		strBuffer.append(
  				new StringBuffer(decryptString("")).append(this.getNumValue().toString()).append(decryptString("")).toString()
  		);
  		if (CheckFlag) strBuffer.append(decryptString(""));
  	} else {
  		strBuffer.append(decryptString(""));
  	}
  	strBuffer.append(decryptString(""));
  	strBuffer.append(decryptString(""));
  	if (this.getShortTxtValue() != null) {
  		strBuffer.append(
  				new StringBuffer(decryptString("")).append(this.getShortTxtValue().toString()).append(decryptString("")).toString()
  		);
  		if (CheckFlag) strBuffer.append(decryptString(""));
  	} else {
  		strBuffer.append(decryptString(""));
  	}
  	strBuffer.append(decryptString(""));
  	strBuffer.append(decryptString(""));
  	return strBuffer.toString();
  }  


  /**
  * Fonction de mise à jour dans la base.
  **/

  public void updateAction() throws java.sql.SQLException, com.torrorix.core.SecurityAccessException, com.torrorix.core.ExecutionException2, SnpsQueryException
  {
    SnpsQuery squery = new com.torrorix.sql.SnpsQuery();
    squery.setDbConnection(RepositoryConnection.getConnectConnection());
    squery.setSqlTxt(new StringBuffer(decryptString("")).append(getObjectLocation()).append(decryptString("")).toString());
    squery.addParam(getFfCode(), Types.VARCHAR, decryptString(""));
    squery.addParam(getIInstance(), Types.NUMERIC, decryptString(""));
    squery.addParam(getIObjects(), Types.NUMERIC, decryptString(""));
    squery.addParam(getNumValue(), Types.NUMERIC, decryptString(""));
    squery.addParam(getShortTxtValue(), Types.VARCHAR, decryptString(""));
    try {
    	// Exactly one affected row is required, so both a missing row (0) and several matching
    	// rows raise ExecutionException2; the query is still closed by the finally block.
    	int res = squery.executeUpdate();
    	if (res != 1) {
    		throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    	}
    } finally {
      squery.close();
    }
  }
  /**
   * Assigned once by the static block near the top of the class.
   */
  private static ResourceBundle resobject;
	/**
	 * These static caches are filled on first use by getForeignKeyLst and setValue and shared by
	 * all instances.
	 */
	static Class foreignKeyClass;
	static Class dbIntClass2;
	
	/**
	 * The output has the same length as the input. Because XOR is its own inverse, running the
	 * result through again gives back the input. Index 7, for example, takes the key chosen for 7
	 * % 5 = 2, which is 109.
	 */
	private static String decryptString(String toDecrypt)
	{
		char[] crypted2 = toDecrypt.toCharArray();
		int length = crypted2.length;
		for (int i = 0; i < length;i++)
		{
			// XOR each character with a key cycling over five values
			int key;
			switch (i % 5)
			{
				case 0:
					key = 122;
					break;
				case 1:
					key = 38;
					break;
				case 2:
					key = 109;
					break;
				case 3:
					key = 57;
					break;
				default:
					key = 54;
					break;
			}
			crypted2[i] = (char) (crypted2[i]^key);
		}
		return new String(crypted2);
	}
}
