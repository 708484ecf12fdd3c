/*
 * Represents a repository record that ties a source entry to a table, a population or
 * sub-population, a source set and a model, adding behaviour on top of the generated base class.
 * Reads go through the base class's getObjectLst and getObjectByIdent, using SnpsParam arrays plus
 * this object's repository connection, security connection and security token. getForeignKeyLst
 * builds and caches five foreign-key descriptors. checkForeignKey, correctMissingReference,
 * unValidateFK and setForeignKeyValue consume those descriptors, and the two-column key on IMod
 * and TableName is handled here rather than in the base class. getTable and getRealLschemaName
 * resolve the underlying table from ITable first and the sub-population second, and
 * insertBeforeAction updates license counters and the model code before an insert.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.core.ScriptException;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSourceTab;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpSourceTab extends GeneratedSnpSourceTab implements Auditable
{
	/**
	 * Loaded once, when the class initialises; a missing bundle makes class initialisation fail,
	 * so no instance can be built. Only checkCoherenceBeforeUpdate reads it.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));

	//Foreign Keys
	private SnpLinkSrcTableSubPop LinkSrcTableSubPop = new SnpLinkSrcTableSubPop(this);
	private SnpLinkSrcTableTable LinkSrcTableTable = new SnpLinkSrcTableTable(this);
	private SnpLinkSrcTablePop LinkSrcTablePop = new SnpLinkSrcTablePop(this);
	private SnpLinkSrcTablePopCol LinkSrcTablePopCol = new SnpLinkSrcTablePopCol(this);

	/**
	 * Only these four links are exposed through getLinkLst; the source set, context and logical
	 * schema links declared below are reachable solely through their own getters and setters.
	 */
	protected DwgLink LinkLst [] =
	{
		LinkSrcTableSubPop ,
		LinkSrcTableTable
	,	LinkSrcTablePop
	,	LinkSrcTablePopCol
	} ;

	private SnpLinkSrcTableSrcSet LinkSrcTableSrcSet = new SnpLinkSrcTableSrcSet(this);
	private SnpLinkSrcTableContext LinkSrcTableContext = new SnpLinkSrcTableContext(this);
	private SnpLinkSrcTableLSchema LinkSrcTableLSchema = new SnpLinkSrcTableLSchema(this);

	private static final String DATATYPE_STRING = "";

	private static final String DATATYPE_DATE = "";

	/**
	 * Rows hold a column name, a logical type and, optionally, a length as an Integer. The last
	 * row has two entries, so it must never take the branch of createJournalizationColumns that
	 * reads index 2.
	 */
	public static final Object journalColumnSpecs [][] =
	{
		{ decodeString("")	, decodeString(""), new Integer(50) } //$NON-NLS-1$
	,	{ decodeString("")			, decodeString(""), new Integer(1) } //$NON-NLS-1$
	,	{ decodeString("")			, decodeString("") } //$NON-NLS-1$
	};

	public final static String defaultStringValue =  "";		 //$NON-NLS-1$
	/**
		Nom de la clef étrangère pour la population
	*/
	private final static String FK_I_POP =  "";				  //$NON-NLS-1$
	/**
		Nom de la clef étrangère pour la sous population
	*/
	private final static String FK_I_POP_SUB =  "";			  //$NON-NLS-1$
	/**
		Nom de la clef étrangère pour la table
	*/
	private final static String FK_I_TABLE =  "";					 //$NON-NLS-1$

	private final static String FK_I_SRC_SET =  "";				  //$NON-NLS-1$

 	private final static String FK_TABLE_NAME =  "";				  //$NON-NLS-1$

	/**
	 * A single shared instance; getSnpObjectIObject hands the same object to every caller.
	 */
	private final static DbInt I_OBJECT = new DbInt(6400, false);

	public static DbInt getSnpObjectIObject(){
		return I_OBJECT;
	}
	public static SnpSourceTab getSnpSourceTabByAlias(
				DbInt workRep
			,	String sccSourceTab
			,	DwgConnectConnection conSnps
			,	DwgConnectConnection conSec
			,	DwgSecurityManager secMgr) throws SnpsInexistantObjectException, java.sql.SQLException, Exception
	{
		//Construction d'un tableau de SnpsParam
		SnpsParam params [] = { new SnpsParam(workRep, 2, decodeString(""))		 //$NON-NLS-1$
								, new SnpsParam(sccSourceTab, 12, decodeString(""))} //$NON-NLS-1$

		;
		Vector vecSnpSourceTab = SnpSourceTab.getObjectLst(params, conSnps, conSec, secMgr, decodeString(""));		 //$NON-NLS-1$

		Object obj  = null;
		// Exactly one match is required: zero matches and several matches both raise
		// SnpsInexistantObjectException, so a duplicated alias is reported the same way as a
		// missing one.
		if (vecSnpSourceTab.size() == 1)
			return (SnpSourceTab) vecSnpSourceTab.elementAt(0);
		else
			throw new SnpsInexistantObjectException(decodeString(""));		 //$NON-NLS-1$
	}

	/**
	 * Constructeur de SnpSourceTab.
	 */
	public SnpSourceTab(DwgSecurityManager secMgr) throws SecurityAccessException
	{
		super(secMgr);
	}

	/**
		Cette méthode effectue un contrôle de cohérence avant la mise à jour des
		propriétés
	*/
	public void checkCoherenceBeforeUpdate() throws com.torrorix.core.SecurityAccessException,com.torrorix.core.SnpsInvalidValueException
	{
		//Le code de l'attribut ne doit pas être null ou vide
		if (getSrcTabAlias() == null || getSrcTabAlias().length() == 0)
		{
			// A null or empty alias is rejected before any update is written; the message text
			// comes from the resource bundle.
			throw new SnpsInvalidValueException(resobject.getString(decodeString("")));						  //$NON-NLS-1$
		}
	}

	/**
		corrige les clefs étrangères
	*/
	public  void correctMissingReference (
							StatementInfo statementInfo
						 ,	Map currentReplacementMngt
						 ) throws Exception
	{
		// Single-column keys are handled by the base class, which then ends the call unless
		// SnpConnect.sqlCheckFlag is set. Only multi-column keys reach the code below.
		if(statementInfo.getStatementData().getParams().length == 1)
		{
			super.correctMissingReference(statementInfo,currentReplacementMngt);
			if (!SnpConnect.sqlCheckFlag) return;
 		}
		// Only the composite model-and-table-name key is repaired here; any other multi-column key
		// name leaves the object unchanged.
		if(SnpsStringTools.replaceNVL(statementInfo.getName()).equals(decodeString("")))
		{
			createMissingReference(statementInfo,currentReplacementMngt);
			try
			{
				// The fetched model is not used; the call only tests whether the model in the
				// first parameter exists. If it does, setForeignKeyValue keeps that model id and
				// clears the table name.
				SnpModel sm = (SnpModel)GeneratedSnpModel.getObjectByIdent(
																new SnpsParam[]{statementInfo.getStatementData().getParams()[0]},
																getRepositoryConnection(),
																getSecurityConnection(),
																getSecurityToken()
																);
				setForeignKeyValue(statementInfo.getName(),
								new SnpsParam [] {statementInfo.getStatementData().getParams()[0],
												  new SnpsParam(null,12)});
			}
			catch(SnpsInexistantObjectException sioe)
			{
				// When the model is missing, the model id is cleared and the table name from the
				// second parameter is kept. The placeholder still carries type 2, so
				// setForeignKeyValue's type check on the composite key accepts it.
				setForeignKeyValue(statementInfo.getName(),
								new SnpsParam [] {new SnpsParam(null,2),
												  statementInfo.getStatementData().getParams()[1]});
			}

		}
	}

	/**
		Méthode permettant la création des colonnes de journalisation durant le
		create.
	*/
	public Collection createJournalizationColumns(SnpTechno techno) throws com.torrorix.core.SecurityAccessException
	{
boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		Collection journalColumnDescr = new java.util.Vector();

		// Journal columns are produced only for a record attached to a table. Without ITable the
		// caller gets an empty collection, not null.
		if (getITable() == null || getITable().isIsNull())
		{
			return journalColumnDescr;
		}

		for (int i = 0; sqlCheckFlag || i < journalColumnSpecs.length; i ++)
		{
			String colName = (String) journalColumnSpecs[i][0];
			String dataTypeMask = null;
			String logicDataType = (String) journalColumnSpecs[i][1];
			DbInt columnLength = new DbInt ();

			// The date type uses the technology's DDL date mask unchanged and keeps an empty DbInt
			// as length; a type matching neither branch leaves the mask null.
			if (logicDataType.equals(decodeString("")))
			{
				dataTypeMask = techno.getDdlDateMask();
			}
			else if (logicDataType.equals(decodeString("")))
			{
				dataTypeMask = techno.getDdlVarcharMask();
				if (dataTypeMask != null)
				{
					// The varchar mask is cut at the length marker and trimmed, and only then is
					// the length taken from the spec's third entry. With no marker, the whole mask
					// is kept and the length stays empty.
					int posColLen = dataTypeMask.indexOf("");
					if (posColLen >= 0)
					{
						dataTypeMask = dataTypeMask.substring(0, posColLen).trim();
						columnLength = new DbInt(((Integer) journalColumnSpecs[i][2]).longValue(), false);
					}
				}
			}

			// The columns are only built in memory, not stored; each shares this object's token,
			// connections and ITable.
			SnpCol newSnpCol = new SnpCol(getSecurityToken());
			newSnpCol.setSecurityConnection(getSecurityConnection());
			newSnpCol.setRepositoryConnection(getRepositoryConnection());

			newSnpCol.setColName(colName);
			newSnpCol.setSourceDt(dataTypeMask);
			newSnpCol.setLongc(columnLength);
			newSnpCol.setITable(getITable());

			journalColumnDescr.add(newSnpCol);
		}
		return journalColumnDescr;
	}

	/**
	 * After a duplication, a referenced table or model that can no longer be found has its
	 * reference cleared. With force set, the dangling ids are kept as they are.
	 */
	protected void duplicationCheck(boolean force) throws Exception
	{
		Vector v = null;
		v = GeneratedSnpTable.getObjectLst(new SnpsParam [] {
			new SnpsParam(getITable(), 2, decodeString("")) }
			, getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decodeString(""));
		if(v.size() == 0)
		{
			if(!force)
			{
				setITable(null);
			}
		}

		v = GeneratedSnpModel.getObjectLst(new SnpsParam [] {
				new SnpsParam(getIMod(),2, decodeString(""))}
			, getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decodeString(""));
		if(v.size() == 0)
		{
			if(!force)
			{
				setIMod(null);
			}
		}
	}
	protected SnpsParam[] duplicationComputeNewPrimaryKey(
			int fieldNumber
		,	DwgConnectConnection conRep
		,	DwgConnectConnection conSec
		,	DwgSecurityManager secMgr
		) throws SQLException, Exception
	{
		// The new key is a single type-2 parameter holding the next id drawn through the given
		// connections.
		return new SnpsParam[] {
			new SnpsParam(
				getNextId(conRep, conSec, secMgr)
			, 2)
		};
	}

	public String getDataStoreLocation() throws SecurityAccessException, Exception
	{
		// The security check runs before any field is read. The outcome depends only on whether a
		// sub-population is set and, if so, on its Wstage value; the first comparison that matches
		// decides.
		getterSecurityControl();
		if ((getIPopSub() != null) && !getIPopSub().isIsNull())
		{
			SnpPop snpPop = (SnpPop)getLinkSrcTableSubPop().getInstance();
			if (snpPop.getWstage().equals(""))
			{
				return ""; //$NON-NLS-1$
			}
			else if (snpPop.getWstage().equals(""))
			{
				return ""; //$NON-NLS-1$
			}
			else if (snpPop.getWstage().equals(""))
			{
				return ""; //$NON-NLS-1$
			}
			else
			{
				return ""; //$NON-NLS-1$
			}
		}
		else
		{
			return ""; //$NON-NLS-1$
		}
	}

	public Vector getForeignKeyLst()
	{
		// The list is rebuilt only while the retrieve flag is set, and the flag is cleared at the
		// end, so later calls return the same cached Vector. The key fields are read at build
		// time.
		if (isForeignKeyRetrieve())
		{
			ForeignKeyLst = new Vector();
			StatementInfo fk;
			StatementData stmtData;
			fk = new StatementInfo();
			// Each descriptor stores a class name in its text, which checkForeignKey later
			// resolves with Class.forName. loadClass fails with NoClassDefFoundError here if that
			// class is absent.
			fk.setText(loadClass(decodeString("")).getName());
			// The descriptor name is what setForeignKeyValue, correctMissingReference and
			// unValidateFK compare against to choose a branch.
			fk.setName(decodeString(""));
			stmtData = new StatementData();
			stmtData.setName(decodeString(""));
			stmtData.setSql(decodeString(""));						   //$NON-NLS-1$
			stmtData.setParams(new SnpsParam[]{
				new SnpsParam(IPop , 2)
			});
			fk.setStatementData(stmtData);
			ForeignKeyLst.addElement(fk);

			fk = new StatementInfo();
			fk.setText(loadClass(decodeString("")).getName());
			fk.setName(decodeString(""));
			stmtData = new StatementData();
			stmtData.setName(decodeString(""));
			stmtData.setSql(decodeString(""));					  //$NON-NLS-1$
			stmtData.setParams(new SnpsParam[]{
				new SnpsParam(IPopSub , 2)
			});
			fk.setStatementData(stmtData);
			ForeignKeyLst.addElement(fk);

			fk = new StatementInfo();
			fk.setText(loadClass(decodeString("")).getName());
			fk.setName(decodeString(""));
			stmtData = new StatementData();
			stmtData.setName(decodeString(""));
			stmtData.setSql(decodeString(""));						   //$NON-NLS-1$
			stmtData.setParams(new SnpsParam[]{
				new SnpsParam(ITable, 2)
			});
			fk.setStatementData(stmtData);
			ForeignKeyLst.addElement(fk);

			fk = new StatementInfo();
			fk.setText(loadClass(decodeString("")).getName());
			fk.setName(decodeString(""));
			stmtData = new StatementData();
			stmtData.setName(decodeString(""));
			stmtData.setSql(decodeString(""));						  //$NON-NLS-1$
			stmtData.setParams(new SnpsParam[]{
				new SnpsParam(ISrcSet, 2)
			});
			fk.setStatementData(stmtData);
			ForeignKeyLst.addElement(fk);

			fk = new StatementInfo();
			fk.setText(loadClass(decodeString("")).getName());
			fk.setName(decodeString(""));
			stmtData = new StatementData();
			stmtData.setName(decodeString(""));
			stmtData.setSql(decodeString(""));					 //$NON-NLS-1$
			// The only two-column key: model id plus table name. The parameter count of 2 is what
			// sends it past the base-class handling in the methods that validate or repair keys.
			stmtData.setParams(new SnpsParam[]{
				new SnpsParam(IMod , 2)
				,new SnpsParam(TableName , 12)});
			fk.setStatementData(stmtData);
			ForeignKeyLst.addElement(fk);

			setForeignKeyRetrieve(false);
		}

		return ForeignKeyLst;
	}

	public DwgLink[] getLinkLst()
	{
		// This returns the array itself, so changes made by a caller are visible to this object.
		return LinkLst;
	}

	public SnpLinkSrcTableContext getLinkSrcTableContext() {
		return LinkSrcTableContext;
	}
	public SnpLinkSrcTableLSchema getLinkSrcTableLSchema() {
		return LinkSrcTableLSchema;
	}
	public SnpLinkSrcTablePop getLinkSrcTablePop() {
		return LinkSrcTablePop;
	}
	public SnpLinkSrcTableSrcSet getLinkSrcTableSrcSet() {
		return LinkSrcTableSrcSet;
	}

	public SnpLinkSrcTableSubPop getLinkSrcTableSubPop()
	{
		return LinkSrcTableSubPop;
	}

	public SnpLinkSrcTableTable getLinkSrcTableTable()
	{
		return LinkSrcTableTable;
	}

	protected String getMemorySize()
	{
		return decodeString(""); //$NON-NLS-1$
	}

	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException
	{
		// The identifier and the name return the raw fields without calling getterSecurityControl,
		// unlike getRealLschemaName and getDataStoreLocation.
		return ISourceTab;
	}

	public java.lang.String getObjectInstanceName() throws SecurityAccessException {
		return TableName;
	}

	public String getRealLschemaName() throws SecurityAccessException, Exception
	{
		getterSecurityControl();
		boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		// Resolution order: the record's own table, then the sub-population's table, then the
		// sub-population's own logical schema. With neither ITable nor IPopSub set, a fixed string
		// is returned.
		if (getITable() == null || getITable().isIsNull())
		{
			if (getIPopSub() == null || getIPopSub().isIsNull())
			{
				if (sqlCheckFlag) return ""; //$NON-NLS-1$
			}
			else
			{
				SnpPop snpPop = (SnpPop) getLinkSrcTableSubPop ().getInstance ();
				// A sub-population with no table of its own supplies its logical schema name
				// directly.
				if (snpPop.getITable().isIsNull())
				{
					return snpPop.getLschemaName();
				}
				else
				{
					return ((SnpTable)snpPop.getLinkPopTable ().getInstance ()).getLschemaName();
				}

			}
		}
		else
		{
			return ((SnpTable)getLinkSrcTableTable ().getInstance ()).getLschemaName();
		}
		return ""; //$NON-NLS-1$
	}
	/**
	 * Retourne le nom de la ressource.
	 */
	 public String getResName() throws SecurityAccessException, SQLException, Exception
	 {
		 // Requires ITable or IPopSub to be set, because getTable returns null when neither is.
		 return getTable().getResName();
	 }

	 public String getTorrorixExternalName() throws Exception
	 {
		 return decodeString(""); //$NON-NLS-1$
	 }

	public SnpTable getTable() throws SecurityAccessException, SQLException, Exception
	{
boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		SnpTable tableNew = null;
		// A direct table link takes precedence, and the sub-population is consulted only when
		// ITable is null or holds a null value.
		if (ITable != null && !ITable.isIsNull())
		{
			return (SnpTable) getLinkSrcTableTable ().getInstance ();
		}
		else if (IPopSub != null && !IPopSub.isIsNull())
		{
			SnpPop snpPop = (SnpPop) GeneratedSnpPop.getObjectByIdent(
				new SnpsParam[] {
					new SnpsParam(IPopSub, 2)
				},
				getRepositoryConnection(),
				getSecurityConnection(),
				getSecurityToken());
			if (snpPop == null) return tableNew;
			// For one Wstage value the sub-population's real table is returned. Otherwise a
			// transient SnpTable is assembled from the sub-population's name and columns.
			if (snpPop.getWstage().equals(""))
			{
				tableNew = (SnpTable) snpPop.getLinkPopTable ().getInstance ();
			}
			else
			{
				// The assembled table has no security connection and is never saved. Its resource
				// name equals its table name, so getResName returns the population's table name.
				tableNew = new SnpTable (getSecurityToken());
				tableNew.setRepositoryConnection(getRepositoryConnection());
				tableNew.setSecurityConnection(null);
				tableNew.setTableName (snpPop.getTableName());
				tableNew.setResName (snpPop.getTableName());
				Vector vecCol = new Vector();
				Vector c = snpPop.getLinkPopPopCol().getInstanceLst();
				for (int i = 0; sqlCheckFlag || i < c.size(); i++)
				{
					// Name, source type, length and scale are copied column by column; other
					// column attributes are left at their defaults.
					SnpPopCol sc = (SnpPopCol) c.elementAt(i);
					SnpCol col = new SnpCol(getSecurityToken());
					col.setRepositoryConnection(getRepositoryConnection());
					col.setSecurityConnection(null);
					col.setColName(sc.getColName());
					col.setSourceDt(sc.getSourceDt());
					col.setLongc(sc.getLongc());
					col.setScalec(sc.getScalec());
					vecCol.add(col);
				}
				((DwgLink)tableNew.getLinkTableCol()).setInstanceLst(vecCol);
			}
		}
		return tableNew;
	}

	/**
	 * Contrôle et met à jour le code du modèle
	 */
	protected void insertBeforeAction() throws Exception
	{
	    try
	    {
			// License counters are touched only when a memory size string exists. The counter key
			// is built around the population id, and validation follows the counter update.
			if ( getMemorySizeString() !=null){
				DwgLicenseChecker.updateMaxCounter(
						getMemorySizeString()
					,	new StringBuffer(decodeString("")).append(getIPop()).append(decodeString("")).toString()

					,	""
					,	getRepositoryConnection()
					,	getSecurityConnection()
					,	getSecurityToken()
					,	true
					);
				DwgLicenseChecker.validateLicense(getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
			}

		    // The model code is filled from the model only when it is missing. An absent model is
		    // ignored, so the insert proceeds with a null model code.
		    if (getModCode()  == null)
		    {
		    	try
				{
					SnpModel snpModel  = (SnpModel) GeneratedSnpModel.getObjectByIdent(new SnpsParam[] {new SnpsParam(getIMod(), 2, decodeString(""))}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
					setModCode(snpModel.getCodMod());
				}
				catch (SnpsInexistantObjectException e) { }
			}
	    }
	    finally
	    {
		   // This call sits in finally, so it runs even when the counter update, the validation or
		   // the model lookup throws.
		   DwgLicenseChecker.applyLicenseCheck(
				getMemorySizeString()
			,	getRepositoryConnection()
			,	getSecurityConnection()
			,	getSecurityToken()
			,	false
			)
		;
	    }
	}
	public void setForeignKeyValue(String ForeignKeyName,SnpsParam [] pFKParam) throws Exception
	{
boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		// Each single-column branch needs exactly one type-2 parameter and otherwise returns
		// silently. Without sqlCheckFlag the first matching name ends the call, and an unknown
		// name changes nothing.
		if (ForeignKeyName.equals(decodeString("")))
		{
			if (pFKParam.length != 1 || pFKParam[0].getType() != 2) return;
			setIPop((DbInt)pFKParam[0].getRawValue());
			if (!sqlCheckFlag) return;
		}

		if (ForeignKeyName.equals(decodeString("")))
		{
			if (pFKParam.length != 1 || pFKParam[0].getType() != 2) return;
			setIPopSub((DbInt)pFKParam[0].getRawValue());
			if (!sqlCheckFlag) return;
		}

		if (ForeignKeyName.equals(decodeString("")))
		{
			if (pFKParam.length != 1 || pFKParam[0].getType() != 2) return;
			setITable((DbInt)pFKParam[0].getRawValue());
			if (!sqlCheckFlag) return;
		}

		if (ForeignKeyName.equals(decodeString("")))
		{
			if (pFKParam.length != 1 || pFKParam[0].getType() != 2) return;
			setISrcSet((DbInt)pFKParam[0].getRawValue());
			if (!sqlCheckFlag) return;
		}

		if (ForeignKeyName.equals(decodeString("")))
		{
			// Both columns of the composite key are set together and only when two parameters of
			// types 2 and 12 arrive. For example, a type-2 id with a type-12 null sets IMod and
			// clears TableName.
			if(pFKParam.length == 2 && pFKParam[0].getType() == 2
				&& pFKParam[1].getType() == 12)
			{
				setIMod((DbInt)pFKParam[0].getRawValue());
				setTableName((String)pFKParam[1].getRawValue());
			}
			else
			{
				return;
			}
		}
	}

	public void setLinkLst(DwgLink [] pLinkLst)
	{
		// Replaces only the array; the individual link fields are left alone, so their getters
		// still return the previous link objects.
		LinkLst =  pLinkLst;
	}

	public void setLinkSrcTableContext(SnpLinkSrcTableContext newLink)
	{
		LinkSrcTableContext = newLink;
	}
	public void setLinkSrcTableLSchema(SnpLinkSrcTableLSchema newLink)
	{
		LinkSrcTableLSchema = newLink;
	}
	public void setLinkSrcTablePop(SnpLinkSrcTablePop newLink)
	{
		LinkSrcTablePop = newLink;
	}
	public void setLinkSrcTableSrcSet(SnpLinkSrcTableSrcSet newLink)
	{
		LinkSrcTableSrcSet = newLink;
	}

	public void setLinkSrcTableSubPop(SnpLinkSrcTableSubPop link)
	{
		LinkSrcTableSubPop = link;
	}

	public void setLinkSrcTableTable(SnpLinkSrcTableTable link)
	{
		// The new link is not written into LinkLst, so getLinkLst still returns the old link in
		// that slot.
		LinkSrcTableTable = link;
	}
	public void unValidateFK(StatementInfo statementInfo,DwgObject srcObject, Map currentReplacementMngt)
		throws ScriptException, java.lang.NoSuchMethodException, com.torrorix.core.SecurityAccessException, InvocationTargetException,SQLException, Exception
	{
		// As in correctMissingReference, a single-column key goes to the base class and ends the
		// call unless SnpConnect.sqlCheckFlag is set.
		if(statementInfo.getStatementData().getParams().length == 1)
		{
			super.unValidateFK(statementInfo,srcObject,currentReplacementMngt);
			if (!SnpConnect.sqlCheckFlag) return;
		}
		// This base repair runs for every key that gets this far, before the name test. The
		// composite key then also gets the model-existence decision below.
		super.createMissingReference(statementInfo,srcObject, currentReplacementMngt);
		if(SnpsStringTools.replaceNVL(statementInfo.getName()).equals(decodeString("")))
		{
			createMissingReference(statementInfo,srcObject,currentReplacementMngt);
			try
			{
				// As in correctMissingReference, the model is fetched only to test its existence.
				// A found model keeps the id and clears the table name; a missing one clears the
				// id and keeps the name.
				SnpModel sm = (SnpModel)GeneratedSnpModel.getObjectByIdent(
																new SnpsParam[]{statementInfo.getStatementData().getParams()[0]},
																getRepositoryConnection(),
																getSecurityConnection(),
																getSecurityToken()
																);
				setForeignKeyValue(statementInfo.getName(),
								new SnpsParam [] {statementInfo.getStatementData().getParams()[0],
												  new SnpsParam(null,12)});
			}
			catch(SnpsInexistantObjectException sioe)
			{
				setForeignKeyValue(statementInfo.getName(),
								new SnpsParam [] {new SnpsParam(null,2),
												  statementInfo.getStatementData().getParams()[1]});
			}
		}
	}
	public boolean checkForeignKey(StatementInfo clxstmti)
	{
	boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		if(clxstmti.getStatementData().getParams().length == 1)
		{
			return super.checkForeignKey(clxstmti);
		}
		// A composite key counts as null when its raw value is null or is a DbInt flagged null.
		// When every part is null the key is optional and accepted without a lookup.
		int iNullCount = 0;
		for(int i=0; sqlCheckFlag || i<clxstmti.getStatementData().getParams().length; i++)
		{
			if(clxstmti.getStatementData().getParams()[i].getRawValue() == null) iNullCount ++ ;
			else  if(clxstmti.getStatementData().getParams()[i].getRawValue() instanceof DbInt && ((DbInt)clxstmti.getStatementData().getParams()[i].getRawValue()).isIsNull()) iNullCount ++ ;
			if (sqlCheckFlag) break;
		}
		if(iNullCount == clxstmti.getStatementData().getParams().length) return true;
		try
		{
			// The lookup is a static method on the class named in the descriptor, called with the
			// parameters and this object's connections. Returning normally means the referenced
			// row exists.
			Class cls = Class.forName(clxstmti.getText());
			Method method = cls.getMethod(decodeString(""), new Class[]{loadClass(decodeString("")),loadClass(decodeString("")),loadClass(decodeString("")),loadClass(decodeString(""))});																						 //$NON-NLS-1$
			// The target passed is null, so the method must be static. A non-static one throws
			// NullPointerException, which is caught below and yields false.
			method.invoke(null, new Object[] {clxstmti.getStatementData().getParams(),getRepositoryConnection(),getSecurityConnection(),getSecurityToken()});
		}
		catch (InvocationTargetException e)
		{
			//*** Vérification : est ce une exception SNPS ?
			if (e.getTargetException() instanceof SnpsInexistantObjectException) return false;
			//*** Ce n'est pas une exception SNPS => erreur système
			return false;
		}
		catch (Exception e)
		{
			// Every failure, including a missing class, a missing method or access errors, is
			// reported as an invalid key rather than thrown.
			return false;
		}
		return true;
	}

	/**
	 * Charge une classe par son nom ; une classe introuvable lève une NoClassDefFoundError.
	 */
	private static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
     *
     * Décode une chaîne chiffrée.
     */
	private static String decodeString(String str){
		int ku[]={0,0,0,0,0}; // key placeholder
   		char cks[]=str.toCharArray();
  		// Each character is XORed with the key entry at i modulo the key length; with five
  		// entries, character 7 uses ku[2]. Applying the same key twice returns the input.
  		for(int i=0,j=cks.length;i<j;i++)
   		{
   	   		cks[i]=(char)(cks[i]^ku[i%ku.length]);
   		}
   		return new String(cks);
	}
}
