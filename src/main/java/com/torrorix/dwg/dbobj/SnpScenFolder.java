/*
 * Represents a scenario folder in the repository on top of the generated base class, adding the
 * folder's links, duplication keys, foreign-key metadata and a lazily loaded description text.
 * getObjectLst takes the rows loaded by the base class and drops folders whose name the caller may
 * not read. During duplication, a new primary key comes from computeNextId, and a new alternative
 * key pairs the parent folder id with a name not yet used in the repository. The key lists are
 * built on first request and then reused until the base class's retrieve flags are set again. The
 * description is read through SnpExpTxt on demand and written back before each insert or update.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScenFolder;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SnpScenFolder extends GeneratedSnpScenFolder implements DwgMarker {
	
	/**
	 * Class objects shared by all instances, filled on the first getForeignKeyLst call that finds
	 * them null; their names become the foreign-key statement texts.
	 */
	static Class scenFolderClassCache;
	static Class txtDescriptionClassCache;
	
	/**
	 * Fixed identifier returned by getSnpObjectIObject for this object type.
	 */
	private static final DbInt I_OBJECT = new DbInt(7700L);
	
	/**
	 * Length limit passed to DwgDuplicator.uniqueName when a duplicated folder needs a fresh name.
	 */
	private static final int FOLDER_NAME_MAX_LENGTH = 35;    
    public static final String FK_NAME = "";
    public static final String ALT_KEY_NAME = "";
    
    private static final String FK_TXT_SCEN_FOLDER_DESCRIPTION = "";
    private static final String AK_SCEN_FOLDER = "";
    private static final String FK_SCEN_FOLDER = "";
    
	/**
	 * Each link is created with this folder as its owner; these initializers run after the
	 * superclass constructor returns, so the links do not exist while super(...) runs.
	 */
	private SnpLinkScenFolderScen mLinkScenFolderScen = new SnpLinkScenFolderScen(this);
	private SnpLinkScenFolderSubScenFolder mLinkScenFolderSubScenFolder = new SnpLinkScenFolderSubScenFolder(this);
	private SnpLinkScenFolderExpTxtDescription mLinkScenFolderExpTxtDesc = new SnpLinkScenFolderExpTxtDescription(this);	
	private SnpLinkScenFolderParentScenFolder mLinkScenFolderParentScenFolder = new SnpLinkScenFolderParentScenFolder(this);

	/**
	 * Holds the same four link instances as the fields above; the individual link setters further
	 * down replace only their field, not the entry here.
	 */
	protected DwgLink[] mLinkLst = {
		mLinkScenFolderScen,						
		mLinkScenFolderSubScenFolder,
		mLinkScenFolderExpTxtDesc,
		mLinkScenFolderParentScenFolder		
	};
	
	public static DbInt getSnpObjectIObject() {
		return I_OBJECT;
	}

	@Override
	public DwgLink[] getLinkLst() {
		return this.mLinkLst;
	}
	
	@Override
	public void setLinkLst(DwgLink[] pLinks) {		
		this.mLinkLst = pLinks;	
	}

	/**
	 * Synchronized on the class, so concurrent callers run the filtering one at a time; the
	 * returned Vector is the base class's result with unreadable folders removed.
	 */
	static public synchronized Vector getObjectLst(
			SnpsParam[] pParams, DwgConnectConnection pRepositoryConnection,
			DwgConnectConnection pSecurityConnection,DwgSecurityManager pSecurityToken, String pAdditionalWhereClause) 
		throws Exception , SQLException 
	{
		Vector lCandidates = 
			GeneratedSnpScenFolder.getObjectLst(
					pParams,
					pRepositoryConnection,
					pSecurityConnection,
					pSecurityToken,
					pAdditionalWhereClause);
		
		Iterator lIter  = lCandidates.iterator();
		
		while (lIter.hasNext()) {
			SnpScenFolder lCandidate = (SnpScenFolder) lIter.next();
			
			try {
				// check the right on the folder name attribute; folders that cannot be read are dropped
				lCandidate.getScenFolderName();
			} catch (SecurityAccessException lExc) {
				// Removing through the iterator keeps the loop valid; removing from the Vector
				// directly would make the next next() throw ConcurrentModificationException.
				lIter.remove();
			}
		}
		
		// The resulting list is logged only at verbose level 4 or higher.
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decodeString14(""))
					.append(lCandidates).append("\n").toString());
		}
					
		return lCandidates;		
	}	
	
	/**
	 * Constructor for SnpScenFolder.
	 * @param pSecurityManager
	 * @throws SecurityAccessException
	 */
	public SnpScenFolder(DwgSecurityManager pSecurityManager)  throws SecurityAccessException
	{
		super(pSecurityManager);
	}
	
    /**
     * Reads the fields directly rather than through the checked getters.
     */
    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
        return this.IScenFolder;
    }

    public String getObjectInstanceName() throws SecurityAccessException {
        return this.ScenFolderName;
    }
    
    protected String getExportFileNamePrefix()
    {
    	return decodeString14("");
    }
    
    /**
     * Acts only when the parent is a scenario folder; any other parent, or null, leaves the parent
     * id untouched.
     */
    public void initializeFromParent(DwgObject pParent) throws SecurityAccessException 
    {
		if (pParent != null
				&& (pParent instanceof SnpScenFolder)) {
			SnpScenFolder lParent = (SnpScenFolder)pParent;
			
			if (this.isTobeDuplicated()) {
				// a duplicated folder takes the parent of the source folder
				this.setTobeDuplicated(false);
				this.setParIScenFolder(lParent.getParIScenFolder());
				if (!SnpConnect.sqlCheckFlag) {
					return;
				}
			}
			this.setParIScenFolder(lParent.getIScenFolder());		
		}		
    }
    
    protected SnpsParam[] duplicationComputeNewPrimaryKey(
			int pIntance,
			DwgConnectConnection pRepositoryConnection,
			DwgConnectConnection pSecurityConnection,
			DwgSecurityManager pSecurityToken)
	throws SQLException,Exception
    {
    	// The key is a single parameter holding the next id; type code 2 is the code this class
    	// pairs with DbInt values, and 12 with strings.
    	return new SnpsParam[]
    	     {new SnpsParam(this.computeNextId(pRepositoryConnection, pSecurityConnection, pSecurityToken),2)};
    }

    /**
     * Computes a folder name that is not yet used in the scenario folder
     * repository content.
     * @param pConnection <code>Connection</code> to execute the query.
     * @return Generated unique folder name.
     * @throws <code>SQLException</code>, <code>SnpsQueryException</code>,
     * <code>SecurityAccessException</code> could be generated
     */
    private String computeUniqueFolderName(DwgConnectConnection pConnection) throws SQLException, SnpsQueryException, SecurityAccessException {
		// Lists the names already stored, then closes the result set before the query; uniqueName
		// derives a name from the current one that is absent from that list and no longer than 35
		// characters.
		SnpsQuery lSnpsQuery = new SnpsQuery();
		lSnpsQuery.setDbConnection(pConnection.getConnectConnection());
		lSnpsQuery.setSqlTxt(decodeString14(""));
	   // cursor
	    ResultSet lJeu = lSnpsQuery.executeQuery();
	    
		List lNameLst = new Vector();
		
		while (lJeu.next()) {
		    lNameLst.add(lJeu.getString(decodeString14("")));
		} 
	    lJeu.close();  
		lSnpsQuery.close();
		
		return DwgDuplicator.uniqueName(
				getScenFolderName(),
				lNameLst,
				FOLDER_NAME_MAX_LENGTH);
    } 
    protected SnpsParam[] duplicationComputeNewAlternativeKey(
			String pAlternativeKeyName,  
			int pAlternativeKeyIndex ,
			DwgConnectConnection pRepositoryConnection,
			DwgConnectConnection pSecurityConnection,
			DwgSecurityManager pSecurityToken)
	throws SQLException, ScriptException,Exception
    {
	    // The matching key yields new values only for index 0, returning the parent id and a fresh
	    // name in that order; any other index falls through to null, and any other key name raises
	    // a ScriptException carrying a resource message.
	    if (pAlternativeKeyName.equals(decodeString14(""))) {
		    if (pAlternativeKeyIndex == 0) {
				String lNewScenFolderName;
				lNewScenFolderName = computeUniqueFolderName(pRepositoryConnection);
				return new SnpsParam[] {
				    		new SnpsParam(getParIScenFolder(),2),
							new SnpsParam(lNewScenFolderName,12)};
		    }
	    }
	    else {
			throw new ScriptException(
				SnpResObject.getString(decodeString14("")));
	    }
	    return null;    
	}
        
    /**
     * Rebuilds the list only while the retrieve flag is set, then clears the flag, so later calls
     * return the same Vector with the values captured at build time.
     */
    public Vector getAlternativeKeyLst() {
		if (isAlternativeKeyRetrieve()) {
			AlternativeKeyLst = new Vector();
			
			StatementData lAlternativeKey = new StatementData();
			
			lAlternativeKey.setName(decodeString14(""));
			lAlternativeKey.setSql(decodeString14(""));
			// Parameter order, parent id then name, is the order setAlternativeKeyValue reads back
			// by index.
			lAlternativeKey.setParams(new SnpsParam[] {
				new SnpsParam(ParIScenFolder,2),
				new SnpsParam(ScenFolderName,12)});
				
			AlternativeKeyLst.addElement(lAlternativeKey);
			
			setAlternativeKeyRetrieve(false);		
		}
		
		return AlternativeKeyLst; 
    }
    
    public void setAlternativeKeyValue(String pName, SnpsParam[] pParam) 
		throws ScriptException,Exception
	{
	    if (pName.equals(decodeString14(""))) {
	        setParIScenFolder((DbInt) pParam[0].getRawValue());
	        setScenFolderName((String) pParam[1].getRawValue());
	    }			
    } 
    
	/**
	 * Builds two entries, one for the parent folder and one for the description text, each tying a
	 * statement and its parameters to a class name.
	 */
	public Vector getForeignKeyLst() {
		if (isForeignKeyRetrieve()) {

			ForeignKeyLst = new Vector();
			
			StatementData lScenFolderStatementData = new StatementData();
			
			lScenFolderStatementData.setName(decodeString14(""));
			lScenFolderStatementData.setSql(decodeString14(""));
			lScenFolderStatementData.setParams(new SnpsParam[] {
			        new SnpsParam(ParIScenFolder,2)});
				
			StatementInfo lScenFolderStatementInfo = new StatementInfo();
			
			if (scenFolderClassCache == null)
				try {
					scenFolderClassCache = Class.forName(decodeString14(""));
				}catch (java.lang.ClassNotFoundException lEx) {
					// Converted to an Error because this method declares no checked exceptions.
					throw new NoClassDefFoundError( lEx.getMessage() );
				} 
			lScenFolderStatementInfo.setText(scenFolderClassCache.getName());
			
			lScenFolderStatementInfo.setName(decodeString14(""));
			lScenFolderStatementInfo.setStatementData(lScenFolderStatementData);
				
			ForeignKeyLst.addElement(lScenFolderStatementInfo);
			

			StatementData lTxtDescriptionStatementData = new StatementData();
			
			lTxtDescriptionStatementData.setName(decodeString14(""));
			lTxtDescriptionStatementData.setSql(decodeString14(""));
			lTxtDescriptionStatementData.setParams(new SnpsParam[] {
				new SnpsParam(ITxtDescription,2),
				new SnpsParam(new DbInt(0L),2)});
				
			StatementInfo lTxtDescriptionStatementInfo = new StatementInfo();
			
			if (txtDescriptionClassCache == null)
				try {
					txtDescriptionClassCache = Class.forName(decodeString14(""));
				}catch (java.lang.ClassNotFoundException lEx) {
					throw new NoClassDefFoundError( lEx.getMessage() );
				} 
			lTxtDescriptionStatementInfo.setText(txtDescriptionClassCache.getName());
			
			lTxtDescriptionStatementInfo.setName(decodeString14(""));
			lTxtDescriptionStatementInfo.setStatementData(lTxtDescriptionStatementData);
				
			ForeignKeyLst.addElement(lTxtDescriptionStatementInfo);

			
			setForeignKeyRetrieve(false);
		}
		
		return ForeignKeyLst;  
	}  
	
    public void setForeignKeyValue(String pName, SnpsParam[] pParam) 
		throws Exception
	{
	    if (pName.equals(decodeString14(""))) {
	    	// The first key is applied only when exactly one parameter of type 2 is given;
	    	// otherwise the call returns without changes.
	    	if (pParam.length != 1
	    			|| pParam[0].getType() != 2)
	    		return;
	    	setParIScenFolder
		    (
		            (DbInt) pParam[0].getRawValue()
		    );
	    	// After the parent id is set, the method returns unless SnpConnect.sqlCheckFlag is
	    	// set, in which case the second name check also runs.
	    	if (!SnpConnect.sqlCheckFlag)
	    		return;
	    	
		}
	    if (pName.equals(decodeString14(""))) {
		    // This branch casts pParam[0] without checking the count or type of the parameters.
		    setITxtDescription
		    (
		            (DbInt) pParam[0].getRawValue()
		    );
		}
	    
	}
	
	public SnpLinkScenFolderExpTxtDescription getLinkScenFolderExpTxtDesc() {
		return mLinkScenFolderExpTxtDesc;
	}

	/**
	 * Each of these setters replaces only its field; mLinkLst keeps the earlier link object.
	 */
	public void setLinkScenFolderExpTxtDesc(SnpLinkScenFolderExpTxtDescription pSnpLinkScenFolderExpTxtDesc) {
		mLinkScenFolderExpTxtDesc = pSnpLinkScenFolderExpTxtDesc;
	}

	public SnpLinkScenFolderParentScenFolder getLinkScenFolderParentScenFolder() {
		return mLinkScenFolderParentScenFolder;
	}

	public void setLinkScenFolderParentScenFolder(SnpLinkScenFolderParentScenFolder pSnpLinkScenFolderParentScenFolder) {
		mLinkScenFolderParentScenFolder = pSnpLinkScenFolderParentScenFolder;
	}

	public SnpLinkScenFolderScen getLinkScenFolderScen() {
		return mLinkScenFolderScen;
	}

	public void setLinkScenFolderScen(SnpLinkScenFolderScen pSnpLinkScenFolderScen) {
		mLinkScenFolderScen = pSnpLinkScenFolderScen;
	}

	public SnpLinkScenFolderSubScenFolder getLinkScenFolderSubScenFolder() {
		return mLinkScenFolderSubScenFolder;
	}

	public void setLinkScenFolderSubScenFolder(SnpLinkScenFolderSubScenFolder pSnpLinkScenFolderSubScenFolder) {
		mLinkScenFolderSubScenFolder = pSnpLinkScenFolderSubScenFolder;
	}
	
	
	/**
	 * Cached text; null means not yet loaded or set, and it is excluded from serialization as
	 * transient.
	 */
	private transient String Description = null;

    /** Setter of the description text. */
    public void setDescription(String pDescription) throws SecurityAccessException {
		// The security check runs before the assignment, so a refused caller leaves the cached
		// text unchanged.
		setterSecurityControl();
		Description = pDescription;
    }

    /**
     * Getter of the description text.<br>
     * The stored value is read via the <I>SnpExpTxt</I> service.
     * @return Text of description
	 * @exception SecurityAccessException
	 * @see #getITxtDescription
     */
    public String getDescription() throws SecurityAccessException {
		getterSecurityControl();
		// Loads only when nothing is cached and the text id is present and not flagged null; once
		// loaded, the text is served from the cache.
		if (Description == null
				&& ITxtDescription != null
				&& ! ITxtDescription.isIsNull()) {
				try {
					Description = 
					    SnpExpTxt.getString(
							ITxtDescription,
							getRepositoryConnection(),
							getSecurityConnection(),
							getSecurityToken());
				} catch (SecurityAccessException pExc) {
					// Security failures pass through unchanged; any other failure is wrapped in
					// the unchecked SnpsRuntimeException.
					throw pExc;
				} catch (Exception pExc) {
					throw new SnpsRuntimeException(pExc);
				}
		}
		return Description;
	}
	
	/** 
	 * Saves the description text through the SnpExpTxt service and keeps
	 * the returned text id.
	 */
	private void saveDescription() throws SQLException,Exception {
			
		// Reading through getDescription loads the stored text if none was set, so an untouched
		// description is written back as is; the id returned by setString replaces the old one.
		setITxtDescription(SnpExpTxt.setString(
				getITxtDescription(),
				getDescription(),
				getRepositoryConnection(),
				getSecurityConnection(),
				getSecurityToken()));
	}
	
	/**
	 * Both hooks store the text first so the row carries the id returned by SnpExpTxt.setString.
	 */
	protected void insertBeforeAction() throws Exception {
		saveDescription();
	}
    protected void updateBeforeAction() throws Exception {
		saveDescription();
    }
	
	/**
	 * Walks up parent links recursively: for A above B above C, isAncestorOf(A, C) finds B, is not
	 * equal to A, recurses with B, finds A and returns true; reaching a folder with no parent
	 * returns false.
	 */
	public static boolean isAncestorOf(SnpScenFolder pAsc, SnpScenFolder pSce) throws Exception{
	    SnpLinkScenFolderParentScenFolder lAsc = 
	        pSce.getLinkScenFolderParentScenFolder();

	    SnpScenFolder lCurrent = (SnpScenFolder) lAsc.getInstance();
	    
	    if (lCurrent == null) return false;
	    
	    if (lCurrent.equals(pAsc)) return true;
	    
	    return isAncestorOf(pAsc, lCurrent);
	}
	/**
	 * Each character is XORed with one of five constants picked by its index mod 5, so the length
	 * is kept and applying the method twice returns the input.
	 */
	private static String decodeString14(String pString) {
	  char[] cbuf = pString.toCharArray();
	  final int len = cbuf.length;
	  for (int i = 0; i < len; i++) {
	    switch (i % 5) {
	    case 0: cbuf[i] ^= 0x003c; break;
	    case 1: cbuf[i] ^= 0x0011; break;
	    case 2: cbuf[i] ^= 0x001d; break;
	    case 3: cbuf[i] ^= 0x0012; break;
	    default: cbuf[i] ^= 0x0017; break;
	    }
	  }
	  return new String(cbuf);
	}
}
