/*
 * Models a condition attached to a model and, optionally, a table, whose SQL text and message are
 * kept as separate text records referenced by the ITxtCondSql and ITxtCondMess ids. insertAction
 * and updateAction first write both texts, the SQL text with cross-references to the table's
 * columns, and then let the generated superclass write the row; deleteAction deletes the row and
 * then the population constraints that use this condition on its table. computeStaticControl
 * builds a query from the table's local name, its alias and the stored SQL text, runs it on the
 * context's connection and keeps the first column of the first row in ctrlResult1. Key lists for
 * duplication and linking are built on first request and then cached, and the referenced classes
 * are resolved once into static fields that all instances share.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.core.ScriptException;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCond;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data Logic of SnpCond.
 */
public class SnpCond
	extends GeneratedSnpCond
	implements Auditable
{
	/**
	 * Resource bundle shared by all instances; it supplies the messages for the exceptions thrown
	 * below, looked up under keys passed through unscramble.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(unscramble(""));
	
    public final static String ALT_KEY_NAME = "";
        
    public final static String ALT_KEY_DESC = "";
    
    public final static String ALT_KEY_DEF = "";

    /**
     * First column of the first row returned by the last computeStaticControl; it starts at 0 and
     * keeps its previous value when the check is skipped or the query returns no row.
     */
    private int ctrlResult1 = 0;

    protected SnpLinkCondModel LinkCondModel = new SnpLinkCondModel(this);

    protected SnpLinkCondTable LinkCondTable = new SnpLinkCondTable(this);

    private SnpLinkCondTxtCondSql LinkCondTxtCondSql = new SnpLinkCondTxtCondSql(this);
    
    private SnpLinkCondTxtCondMess linkCondTxtCondMess = new SnpLinkCondTxtCondMess(this);

    /**
     * The four link objects in a fixed order: model, table, SQL text, message text; setLinkLst can
     * replace the whole array.
     */
    protected DwgLink[] LinkLst = {LinkCondModel, LinkCondTable, LinkCondTxtCondSql,linkCondTxtCondMess};

    /**
     * Cached SQL text, loaded from its text record on first read and written back by
     * saveTxtCondSql; transient, so it is not serialized with the object.
     */
    private transient String TxtCondSql = null;

    /**
     * One shared DbInt instance, returned by getSnpObjectIObject.
     */
    public static final DbInt I_OBJECT = new DbInt(2500L, false);

    public static DbInt getSnpObjectIObject() {

        return I_OBJECT;
    }

    public final static String FK_LINK_NAME = "";

    public final static String FK_LINK_DESC = "";

    private final static String FK_I_TABLE = "";

    private final static String FK_I_MOD = "";
    
    private final static String FK_I_TXT_COND_SQL = "";

    /**
     * Non-Persistent Fields
     */
    private transient String CondMess = null;
    
    public final static String TXT_MESS_CAPTION = "";

    private static final Log LOGGER;

    // Lazily resolved classes, looked up by their masked names
    static Class loggerClass;

    static Class modelFkClass;

    static Class tableFkClass;

    static Class txtFkClass;

    /**
     * Resolves the logger's owner class when SnpCond is initialized; if the name cannot be found,
     * NoClassDefFoundError makes initialization of the class itself fail.
     */
    static
    {
        Class ownerClass = SnpCond.loggerClass;
        if (ownerClass == null)
        {
            try
            {
                ownerClass = Class.forName(unscramble(""));
            }
            catch (ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            SnpCond.loggerClass = ownerClass;
        }
        LOGGER = LogFactory.getLog(ownerClass);
    }

  public SnpCond(DwgSecurityManager securityManager)
    throws SecurityAccessException {

        super(securityManager);
    }

    /**
     * Copy constructor; the copying is done by GeneratedSnpCond.
     */
    public SnpCond(SnpCond cond)
    {
        super(cond);
    }

  /**
   * Collects the aliased columns of the linked table, named in the default language of the
   * technology behind the logical schema of the table's model; saveTxtCondSql passes them on as
   * the cross-references of the SQL text.
   */
  public Vector buildVectorForXRefs()
    throws SQLException, SecurityAccessException, SnpsInexistantObjectException, SnpsInvalidValueException, Exception
  {
    Vector vResult = new Vector();

    SnpTable snpTable = (SnpTable) getLinkCondTable().getInstance();

    vResult.addAll(
      snpTable.getAllAliasedColumns(
        snpTable.getTableAlias(),
        ((SnpTechno) SnpLschema
          .getLschemaByName(
            ((SnpModel) snpTable.getLinkTableModel().getInstance())
              .getLschemaName(),
            getSecurityConnection(),
            getSecurityConnection(),
            getSecurityToken())
          .getLinkLschemaTechno()
          .getInstance())
          .getDefaultLanguage()));
    return vResult;
  }
  
	/**
	 * Runs the static control for the given context, and only when the check status, passed
	 * through replaceNVL, equals the literal; in every other case the method returns without
	 * touching ctrlResult1.
	 */
	public void computeStaticControl(SnpContext pContext)
		throws Exception,SecurityAccessException,SnpsInexistantObjectException, SQLException
	{
		if (SnpsStringTools.replaceNVL(getCheckStat()).equals(""))
		{
		   // Exécution du contrôle statique
		   
			SnpConnect snpCtxtLschema =
				SnpConnect.getSnpConnect(
					((SnpModel)((SnpTable)getLinkCondTable().getInstance()).getLinkTableModel().getInstance()).getLschemaName(),
					pContext.getContextCode(),
					SecurityConnection,
					SecurityConnection,
					SecurityToken);
			
			// Opens a connection for the table model's logical schema in this context; connect is
			// called before the try, so the disconnect in finally runs only once connecting has
			// succeeded.
			DwgConnectConnection Connection =	new DwgConnectConnection(snpCtxtLschema,null);
			
			Connection.getConnectConnection().connect();
			
	       SnpsQuery query = new SnpsQuery();
	       
	       query.setDbConnection(Connection.getConnectConnection());
	        
			try
			{
				// The query text is built only now, after connecting; if buildQueryText yields no
				// text, the query is run with an empty SQL string.
				query.setSqlTxt(buildQueryText(pContext));
				
				ResultSet rs = query.executeQuery();
				
				// Reads only the first row; any further rows are ignored, and with no rows
				// ctrlResult1 keeps its old value.
				if (rs.next())
				{
					ctrlResult1 = rs.getInt(1);
				}
				
				rs.close();
			}
			catch (SQLException ex)
			{
				// An SQL failure is rethrown as a message exception whose text comes from the
				// resource bundle, and the SQLException is not chained to it; other exceptions
				// pass through unchanged.
				throw new SnpsSimpleMessageException(resobject.getString(unscramble("")));
			}			
			finally
			{
				Connection.getConnectConnection().disconnect();
			}
		}
	}

/**
 * Builds the SELECT text for computeStaticControl: a literal prefix, the table's local name, the
 * technology's table-alias word, the table alias, a literal, and then the stored condition SQL.
 */
private String buildQueryText(SnpContext pContext)
  throws SecurityAccessException, SQLException, SnpsInexistantObjectException, Exception
{
  StringBuffer sb =	new StringBuffer();
  
  // Only conditions of the matching type produce text; for every other type the buffer is returned
  // without anything appended.
  if (getCondType().equals(""))
  {
    SnpTable snpTable = (SnpTable) getLinkCondTable().getInstance();
    
    String sTableAlias = snpTable.getTableAlias();
    
    // The alias word depends on the technology of the table's model, looked up by its internal
    // name.
    GeneratedSnpTechno snpTechno =	SnpTechno.getSnpTechnoByTechIntName(
    	((SnpModel)snpTable.getLinkTableModel().getInstance()).getTechIntName(),
      SecurityConnection,
      SecurityConnection,
      SecurityToken);
 
    sb.append(unscramble(""));
    sb.append(getLocalResName(pContext));
    sb.append(" ").append(SnpsStringTools.replaceNVL(snpTechno.getTabAliasWord())).append(" ").append(sTableAlias);

    sb.append(unscramble(""));
    // The SQL is read from the repository record that ITxtCondSql points to, not from the cached
    // TxtCondSql, so edits that have not been saved yet are not part of the query.
    sb.append(
      SnpTxt.getString(
        getITxtCondSql(),
        RepositoryConnection,
        SecurityConnection,
        SecurityToken)
        [0]);
    sb.append("");
   
  }

  return sb.toString();
}

 /**
  * Supprime en cascade les Constraints des Populations de cette table.
  */
 protected void deleteAction(boolean force, boolean cascade) throws Exception
 {
  // The row is deleted first; after that, if ITable is set and the table can still be loaded, each
  // population constraint found for this condition's name on that table is deleted as well.
  super.deleteAction(force, cascade);
  
  // Lorsqu'on supprime une Condition liée à une table,
  // on supprime les Populations Constraints associées
  // dans cette table
  if (!getITable().isIsNull())
  {
   SnpTable table = (SnpTable)getLinkCondTable().getInstance();
   if (table != null)
   {
    Iterator iter = SnpPopConstraint.getPopConstraintsForConstraint(getCondName(), table).iterator();
    while (iter.hasNext())
    {
     SnpPopConstraint popCstr = (SnpPopConstraint)iter.next();
     popCstr.delete();
    }
   }
  }
 }   
 /**
  * Computes the alternative key for a copy: the same IMod and a new condition name; a key name
  * other than the one handled here raises ScriptException.
  */
 protected SnpsParam[] duplicationComputeNewAlternativeKey(
    String sKeyName,
    int iSourceIdx,
    DwgConnectConnection repositoryConnection,
    DwgConnectConnection securityConnection,
    DwgSecurityManager securityManager)
    throws SQLException, ScriptException, Exception
  {
    if (sKeyName.equals(unscramble("")))
    {
		// Loads every condition through getObjectLst so that the new name can be checked against
		// the existing names.
		AbstractList allObjects = GeneratedSnpCond.getObjectLst(
			null,
			repositoryConnection,
			securityConnection,
			securityManager,
			unscramble(""));
      Vector vKeysRetrieved = new Vector();
      Iterator it = allObjects.iterator();
      while (it.hasNext())
      {
        SnpCond obj = (SnpCond) it.next();
        vKeysRetrieved.add(obj.getCondName());
      }
      // DwgDuplicator.uniqueName derives the new name from the current one and the collected
      // names; 35 is passed as its third argument.
      String sNewName =
        DwgDuplicator.uniqueName(
          getCondName(),
          vKeysRetrieved,
          35);
      // The parameter order (IMod as NUMERIC, then the name as VARCHAR) is the same as in
      // getAlternativeKeyLst and is the shape setAlternativeKeyValue accepts.
      SnpsParam[] arrayReturn =
        new SnpsParam[] {
          new SnpsParam(getIMod(), java.sql.Types.NUMERIC),
          new SnpsParam(sNewName, java.sql.Types.VARCHAR)};
      return arrayReturn;
    }
    throw new ScriptException(resobject.getString(unscramble("")));
  }

  /**
   * A copy gets a fresh ICond from getNextId, returned as the single NUMERIC parameter.
   */
  protected SnpsParam[] duplicationComputeNewPrimaryKey(
    int iSrc,
    DwgConnectConnection repositoryConnection,
    DwgConnectConnection securityConnection,
    DwgSecurityManager securityManager)
    throws SQLException, Exception
  {
    return new SnpsParam[] {
      new SnpsParam(getNextId(repositoryConnection, securityConnection, securityManager), java.sql.Types.NUMERIC)};
  }
  
	/**
	 * 
	 * @return Le Vector contenant les clés alternatives
	 */
	public Vector getAlternativeKeyLst()
	{
		// Built once, then cached: clearing the retrieve flag makes later calls return the same
		// Vector until the flag is set again.
		if (isAlternativeKeyRetrieve())
		{
			AlternativeKeyLst = new Vector();
			// Alternative key on IMod and CondName
			StatementData sdAlternativeKey = new StatementData();
			sdAlternativeKey.setName(unscramble(""));
			sdAlternativeKey.setSql(unscramble(""));
			sdAlternativeKey.setParams(
				new SnpsParam[] {
					new SnpsParam(IMod, java.sql.Types.NUMERIC), new SnpsParam(CondName, java.sql.Types.VARCHAR)});
			AlternativeKeyLst.addElement(sdAlternativeKey);
			
			setAlternativeKeyRetrieve(false);
		}
		return AlternativeKeyLst;
	}    

  public Set getAssociatedTechnos()
    throws Exception,SecurityAccessException,SQLException
  {
    return
      ((SnpTable)getLinkCondTable().getInstance()).getAssociatedTechnos();
  }  
	/**
	 * 
	 * @return int
	 */
	public int getCtrlResult1()
	{
		return ctrlResult1;
	}

	/**
	 * 
	 * @return Le Vector contenant les clés étrangères
	 */
	public Vector getForeignKeyLst()
	{
		// Builds and caches four foreign-key descriptions, in this order: model (IMod), table
		// (ITable), SQL text (ITxtCondSql), message text (ITxtCondMess); each one carries the
		// referenced class name as its text.
		if (isForeignKeyRetrieve())
		{
			ForeignKeyLst = new Vector();
			// Foreign key on IMod
			StatementInfo siForeignKey = new StatementInfo();
			// The class is resolved by name on first use and kept in a static field; if it is
			// missing, a NoClassDefFoundError is thrown.
			Class modelClass = SnpCond.modelFkClass;
			if (modelClass == null)
			{
				try
				{
					modelClass = Class.forName(unscramble(""));
				}
				catch (ClassNotFoundException ex)
				{
					throw new NoClassDefFoundError(ex.getMessage());
				}
				SnpCond.modelFkClass = modelClass;
			}
			siForeignKey.setText(modelClass.getName());
			siForeignKey.setName(unscramble(""));
			StatementData sdForeignKey = new StatementData();
			sdForeignKey.setName(unscramble(""));
			sdForeignKey.setSql(unscramble(""));
			sdForeignKey.setParams(new SnpsParam[] { new SnpsParam(IMod, java.sql.Types.NUMERIC)});
			siForeignKey.setStatementData(sdForeignKey);
			ForeignKeyLst.addElement(siForeignKey);
			// Foreign key on ITable
			siForeignKey = new StatementInfo();
			Class tableClass = SnpCond.tableFkClass;
			if (tableClass == null)
			{
				try
				{
					tableClass = Class.forName(unscramble(""));
				}
				catch (ClassNotFoundException ex)
				{
					throw new NoClassDefFoundError(ex.getMessage());
				}
				SnpCond.tableFkClass = tableClass;
			}
			siForeignKey.setText(tableClass.getName());
			siForeignKey.setName(unscramble(""));
			sdForeignKey = new StatementData();
			sdForeignKey.setName(unscramble(""));
			sdForeignKey.setSql(unscramble(""));
			sdForeignKey.setParams(new SnpsParam[] { new SnpsParam(ITable, java.sql.Types.NUMERIC)});
			siForeignKey.setStatementData(sdForeignKey);
			ForeignKeyLst.addElement(siForeignKey);
      // Foreign key on ITxtCondSql
      siForeignKey = new StatementInfo();
      Class txtClass = SnpCond.txtFkClass;
      if (txtClass == null) {
        try {
          txtClass = Class.forName(unscramble(""));
        } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
        }
        SnpCond.txtFkClass = txtClass;
      }
      siForeignKey.setText(txtClass.getName());
      siForeignKey.setName(unscramble(""));
      sdForeignKey = new StatementData();
      sdForeignKey.setName(unscramble(""));
      sdForeignKey.setSql(unscramble(""));
      sdForeignKey.setParams(new SnpsParam[] { new SnpsParam(ITxtCondSql, java.sql.Types.NUMERIC)});
      siForeignKey.setStatementData(sdForeignKey);
      ForeignKeyLst.addElement(siForeignKey);
			// Foreign key on ITxtCondMess
      siForeignKey = new StatementInfo();
      Class messTxtClass = SnpCond.txtFkClass;
      if (messTxtClass == null) {
        try {
          messTxtClass = Class.forName(unscramble(""));
        } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
        }
        SnpCond.txtFkClass = messTxtClass;
      }
      siForeignKey.setText(messTxtClass.getName());
      siForeignKey.setName(unscramble(""));
      sdForeignKey = new StatementData();
      sdForeignKey.setName(unscramble(""));
      sdForeignKey.setSql(unscramble(""));
      sdForeignKey.setParams(new SnpsParam[] { new SnpsParam(ITxtCondMess, java.sql.Types.NUMERIC)});
      siForeignKey.setStatementData(sdForeignKey);
      ForeignKeyLst.addElement(siForeignKey);
			// Clearing the flag makes later calls return the cached list without rebuilding it.
			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	/**
	 * Translates the table's resource name into its local name within the logical schema for the
	 * given context code.
	 */
	private String getLocalResName(SnpContext pContext)
		throws SecurityAccessException,SnpsInexistantObjectException,SQLException,Exception
	{
		SnpTable snpTable = (SnpTable)getLinkCondTable().getInstance();
		
		return
			SnpLschema.getLocalObjectName(
			((SnpModel)snpTable.getLinkTableModel().getInstance()).getLschemaName(), 
			snpTable.getResName(), 
			pContext.getContextCode(),
			SecurityConnection,
			SecurityToken);
	}

	/**
	 * 
	 * @return SnpLinkCondModel
	 */
	public SnpLinkCondModel getLinkCondModel()
	{
		return LinkCondModel;
	}

	/**
	 * 
	 * @return SnpLinkCondTable
	 */
	public SnpLinkCondTable getLinkCondTable()
	{
		return LinkCondTable;
	}

	
	/**
	 * 
	 * @return SnpLinkCondTxtCondSql
	 */
	public SnpLinkCondTxtCondSql getLinkCondTxtCondSql()
	{
		return LinkCondTxtCondSql;
	}
	/**
	 * 
	 * @return DwgLink[]
	 */
	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}
	/**
	 * 
	 * Renvoie l'identifiant de cet objet
	 * @return ICond
	 */
	public DbInt getObjectInstanceIdentifier()
	throws SecurityAccessException
	{
		return ICond;
	}
	/**
	 * 
	 * @return String
	 */
	public String getTxtCondSql()
		throws SecurityAccessException,Exception
	{
		getterSecurityControl();
		// The repository is read only while no text is cached and the text id is set; once loaded
		// or set, the value stays until setTxtCondSql replaces it.
		if (TxtCondSql == null && getITxtCondSql() != null && !getITxtCondSql().isIsNull())
		{
			TxtCondSql =
				SnpTxt.getString(
					getITxtCondSql(),
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken())[0];
		}
		return TxtCondSql;
	}

	/**
	 * Sets the TxtCondSql.
	 * @param TxtCondSql The TxtCondSql to set
	 */
	public void setTxtCondSql(String TxtCondSql)
		throws SecurityAccessException
	{
		setterSecurityControl();
		// Only the cached value changes here; the repository is written by saveTxtCondSql during
		// insert or update.
		this.TxtCondSql = TxtCondSql;
	}
	/**
	 *Initialisation par rapport au parent.
	 *
	 */
	public void initializeFromParent(DwgObject parent)
		throws SecurityAccessException
	{
		// A model parent sets only IMod; a table parent sets IMod and ITable; any other parent
		// leaves both unchanged.
		if (parent instanceof SnpModel)
		{
			setIMod(((SnpModel)parent).getIMod());
		}
		else
		{
			if (parent instanceof SnpTable)
			{
				setIMod(((SnpTable)parent).getIMod());
				setITable(((SnpTable)parent).getITable());
			}
		}
	}

	public void setAlternativeKeyValue(String sKeyName, SnpsParam[] arrayValue)
	                            throws ScriptException,Exception
	{
		// Accepts exactly two parameters, NUMERIC then VARCHAR, which is what
		// duplicationComputeNewAlternativeKey returns; any other shape is ignored without an
		// error, while an unknown key name throws ScriptException.
		if (sKeyName.equals(unscramble("")))
		{
			if (arrayValue.length != 2)
			{
				return;
			}
			if (arrayValue[0].getType() != java.sql.Types.NUMERIC)
			{
				return;
			}
			if (arrayValue[1].getType() != java.sql.Types.VARCHAR)
			{
				return;
			}
			setIMod(((DbInt) arrayValue[0].getRawValue()));
			setCondName((String) arrayValue[1].getRawValue());
			return;
		}
		throw new ScriptException(resobject.getString(unscramble("")));
	}
	/**
	 *
	 * @param newCtrlResult1 int
	 */
	public void setCtrlResult1(int newCtrlResult1)
	{
		ctrlResult1 = newCtrlResult1;
	}
	/**
	 *
	 * @param sKeyName  String
	 * @param arrayValue SnpsParam[]
	 */
	public void setForeignKeyValue(String sKeyName, SnpsParam[] arrayValue)
	                        throws Exception
	{
		// Each of the four key names expects a single NUMERIC parameter and sets the matching id;
		// a wrong shape or an unknown key name returns without error, which differs from
		// setAlternativeKeyValue.
		if (sKeyName.equals(unscramble("")))
		{
			if (arrayValue.length != 1)
			{
				return;
			}
			if (arrayValue[0].getType() != java.sql.Types.NUMERIC)
			{
				return;
			}
			setIMod(((DbInt) arrayValue[0].getRawValue()));
			return;
		}
		if (sKeyName.equals(unscramble("")))
		{
			if (arrayValue.length != 1)
			{
				return;
			}
			if (arrayValue[0].getType() != java.sql.Types.NUMERIC)
			{
				return;
			}
			setITable(((DbInt) arrayValue[0].getRawValue()));
			return;
		}
    if (sKeyName.equals(unscramble(""))) {
      if (arrayValue.length != 1) {
        return;
      }
      if (arrayValue[0].getType() != java.sql.Types.NUMERIC) {
        return;
      }
      setITxtCondSql(((DbInt) arrayValue[0].getRawValue()));
      return;
    }
	if (sKeyName.equals(unscramble(""))) 
	{
	  if (arrayValue.length != 1) 
	  {
	    return;
	  }
	  if (arrayValue[0].getType() != java.sql.Types.NUMERIC) 
	  {
	    return;
	  }
	  setITxtCondMess(((DbInt) arrayValue[0].getRawValue()));
	  return;
	}	}

  /**
   * 
   * @param newLinkCondModel com.torrorix.dwg.dbobj.SnpLinkCondModel
   */
  public void setLinkCondModel(SnpLinkCondModel newLinkCondModel) {
    LinkCondModel = newLinkCondModel;
  }

  /**
   * 
   * @param newLinkCondTable com.torrorix.dwg.dbobj.SnpLinkCondTable
   */
  public void setLinkCondTable(SnpLinkCondTable newLinkCondTable) {
    LinkCondTable = newLinkCondTable;
  }

	/**
	 *
	 * @param newLinkCondTxtCondSql SnpLinkCondTxtCondSql
	 */
	public void setLinkCondTxtCondSql(SnpLinkCondTxtCondSql newLinkCondTxtCondSql) {
		LinkCondTxtCondSql = newLinkCondTxtCondSql;
	}
	/**
	 *
	 * @param newLinkLst DwgLink[]
	 */
	public void setLinkLst(DwgLink[] newLinkLst) {
		LinkLst = newLinkLst;
	}

	/**
	 * Both flags are constant: every condition reports flex fields and states.
	 */
	public boolean hasFlexFields() {
		return true;
	}

	/**
	 *
	 * @return boolean
	 */
	public boolean hasStates() {
		return true;
	}

	/**
	 * Both texts are saved before the row is inserted, so the text ids they assign are already in
	 * the fields when super.insertAction runs.
	 */
	public void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception
	{
 		saveTxtCondSql();
 		saveCondMessTxt();
 		super.insertAction();
	}

	private void saveTxtCondSql() throws SecurityAccessException, Exception, SQLException, SnpsInexistantObjectException, SnpsInvalidValueException
	{
			// The language comes through the condition's own model link, while buildVectorForXRefs
			// goes through the table's model.
			SnpsLanguage defaultLanguage =
				((SnpTechno) SnpLschema.getLschemaByName(
					((SnpModel)getLinkCondModel().getInstance()).getLschemaName(),
					getSecurityConnection(),
					getSecurityConnection(),
					getSecurityToken())
					.getLinkLschemaTechno()
					.getInstance())
					.getDefaultLanguage();

			SnpOrigTxt condComplexOrig =
				SnpOrigTxt.getSnpCondComplexOrig(
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
  
			// setStringWithXRefs returns the text record id, which replaces ITxtCondSql, so a new
			// record's id reaches the row written afterwards.
			ITxtCondSql =
				SnpTxt.setStringWithXRefs(
					getITxtCondSql(),
					getTxtCondSql(),
					condComplexOrig,
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken(),
					buildVectorForXRefs(),
					defaultLanguage);
	}

	/**
	 * Same order as insertAction: both texts are written before the row is updated.
	 */
	public void updateAction()throws SQLException, SecurityAccessException, ExecutionException2,SnpsQueryException, Exception
	{
        saveTxtCondSql();
		saveCondMessTxt();
		super.updateAction();
	}
  
  protected void initializeNonPersistantFields()throws SecurityAccessException, Exception
  {
  // Loads the SQL text when a text id is present and logs a warning naming the condition when the
  // loaded text has zero length after replaceNVL.
  if (!ITxtCondSql.isIsNull())
    {
      TxtCondSql =
        SnpTxt.getString(
          ITxtCondSql,
          getRepositoryConnection(),
          getSecurityConnection(),
          getSecurityToken())[0];
      if(SnpsStringTools.replaceNVL(TxtCondSql).length()==0) {
        LOGGER.warn(new StringBuffer(unscramble("")).append(getCondName()).toString());
      }
    }
    super.initializeNonPersistantFields();
  }
  
  /**
   * Writes the message through SnpTxt.setString with the condition-description origin and stores
   * the returned id in ITxtCondMess; insertAction and updateAction both call it.
   */
  public void saveCondMessTxt() throws SQLException, Exception
   {
      SnpOrigTxt condDescOrig =
          SnpOrigTxt.getSnpCondDescOrig(getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
      setITxtCondMess(
          SnpTxt.setString(
              getITxtCondMess(),
              getCondMess(),
              condDescOrig, 
              getRepositoryConnection(),
              getSecurityConnection(),
              getSecurityToken()));
      }
            
      /**
       * Returns the condition message.
       * @return String
       */
      public String getCondMess()
          throws SecurityAccessException, Exception
          {
          getterSecurityControl();
            // Same lazy loading as getTxtCondSql: the repository is read only while nothing is
            // cached and ITxtCondMess is set.
            if ((CondMess==null) && (ITxtCondMess != null) && !ITxtCondMess.isIsNull())
            {
              CondMess =  SnpTxt.getString(getITxtCondMess(), getRepositoryConnection(),getSecurityConnection(),getSecurityToken())[0];    
            }            
          return CondMess;
           }
           
      /**
       * Sets the condition message.
       * @param sMess The message to set
       */
      public void setCondMess(String sMess)
          throws SecurityAccessException
          {
              setterSecurityControl();        
              CondMess = sMess;
          }  
		/**
		 *Renvoie le nom de l'objet
		 *
		 * @return java.lang.String
		 * @exception SecurityAccessException
		 */
		public String getObjectInstanceName()
														throws SecurityAccessException
														{
		    // Returns the field directly, without the getterSecurityControl check that the text
		    // getters perform.
		    return CondName;
        }  

	/**
	 * Decodes a masked string literal with a repeating five-value XOR key.
	 */
	private static String unscramble(String masked)
	{
		// XORs each character with one of five values chosen by the index modulo 5, so index 7
		// uses the third value, 36; XOR reverses itself, so calling it twice returns the input.
		char[] chars = masked.toCharArray();
		int length = chars.length;
		for (int index = 0; index < length; index++)
		{
			int key;
			switch (index % 5)
			{
				case 0:
					key = 20;
					break;
				case 1:
					key = 83;
					break;
				case 2:
					key = 36;
					break;
				case 3:
					key = 110;
					break;
				default:
					key = 33;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}
}
