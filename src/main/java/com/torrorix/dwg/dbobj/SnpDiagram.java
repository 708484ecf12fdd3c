/*
 * Stores a diagram record that belongs to a model and submodel, with links to its object
 * placements, parameters, submodel and description text. Parameter values are read through the
 * parameter link into a name-to-value map that is built once per instance. The description is held
 * as a text id: getDiagDesc loads the text once, and saveText writes it and stores the id it gets
 * back before an insert or update. getForeignKeyLst builds statements for the model/submodel pair
 * and the description text, and setForeignKeyValue takes their results; duplication assigns a
 * fresh id and renames the copy when its name clashes within the submodel.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDiagram;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.sql.Types;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpDiagram extends GeneratedSnpDiagram implements DwgMarker
{
	public final static String DIAG_NAME_KEY="";
	private static final String FK_SNP_DIAG_SMOD="";
	public final static String DIAG_DESC_KEY="";
	private static ResourceBundle resobject = ResourceBundle.getBundle(TSECRET(""));
	private Map DiagParamMap=null;
	private SnpLinkDiagramObjDiag LinkDiagramObjDiag = new SnpLinkDiagramObjDiag(this);
	private SnpLinkDiagramDiagParam LinkDiagramDiagParam = new SnpLinkDiagramDiagParam(this);
	private SnpLinkDiagramSubModel LinkDiagramSubModel = new SnpLinkDiagramSubModel(this);
	private SnpLinkDiagramTxt LinkDiagramTxt = new SnpLinkDiagramTxt(this);
	protected DwgLink[] LinkLst = {
	LinkDiagramObjDiag,
	LinkDiagramDiagParam,
	LinkDiagramSubModel,
	LinkDiagramTxt};
	/**
	 * getSnpObjectIObject hands this one instance to every caller.
	 */
	private final static DbInt I_OBJECT = new DbInt(5800L,false);
	private static final String FK_I_TXT_DIAG_DESC="";
	/**
	 * Transient, so it is not serialized; null means the text has not been loaded or set.
	 */
	private transient String DiagDesc=null;
	// Cached classes looked up for the foreign key statements
	static Class diagramForeignKeyClass;
	static Class txtForeignKeyClass;
	
	
	public static DbInt getSnpObjectIObject()
	{
		return SnpDiagram.I_OBJECT;
	}
	
	public SnpDiagram(DwgSecurityManager aSecurityManager) throws SecurityAccessException
	{
		super(aSecurityManager);
	}
	
	public String getDiagParamValue(String aParamName) throws Exception
	{
		// The map is filled only on the first call, so parameters changed later are not seen; for
		// a repeated name the last value wins, and an unknown name returns null.
		if (DiagParamMap==null) 
		{
			DiagParamMap=new HashMap();
			Iterator iter=this.getLinkDiagramDiagParam().getInstanceLst().iterator();
                        boolean bSqlCheck = SnpConnect.sqlCheckFlag;
			// when the flag is set, the first element is read without checking hasNext()
			while (bSqlCheck || iter.hasNext()) {
	          bSqlCheck = false;
	          SnpDiagParam DiagParam=(SnpDiagParam)iter.next();
	          DiagParamMap.put(DiagParam.getParamName(),DiagParam.getParamValue());
			}
		}
		return (String)DiagParamMap.get(aParamName);
	}
	
	public SnpLinkDiagramDiagParam  getLinkDiagramDiagParam()
	{
	return this.LinkDiagramDiagParam;
	}
	
	public SnpLinkDiagramObjDiag getLinkDiagramObjDiag()
	{
		return this.LinkDiagramObjDiag;
	}
	
	/**
	 * Builds a new array on each call holding only the object-placement and parameter links,
	 * unlike getLinkLst, which returns all four.
	 */
	public DwgLink[] getLinkList()
	{
		DwgLink[] lList = {
			getLinkDiagramObjDiag(),
			getLinkDiagramDiagParam()
			};
		return lList;
	}
	
	public DwgLink[] getLinkLst()
	{
		return this.LinkLst;
	}

    public void initializeFromParent(DwgObject pParent) throws SecurityAccessException
	{
        boolean bSqlFlag = SnpConnect.sqlCheckFlag;
		if (pParent instanceof SnpModel)
		{
			IMod=((SnpModel)pParent).getIMod();
			try
			{
				// The submodel comes from the model's default submodel; a SecurityAccessException
				// is rethrown, and any other failure leaves ISmod as it was after IMod is set.
				ISmod=((SnpModel)pParent).getDefaultSubModel().getISmod();
				return;
			}
			catch (SecurityAccessException localSecurityAccessException)
			{
				throw localSecurityAccessException;
			}
			catch (Exception lE)
			{
                            if (bSqlFlag==false) return;
			}
		}
		if ((pParent instanceof SnpSubModel))
		{
			IMod=((SnpSubModel)pParent).getIMod();
			ISmod=((SnpSubModel)pParent).getISmod();
                        if (bSqlFlag==false) return;
		}
		// A diagram parent passes on its own model and submodel; other parent types leave both
		// fields unchanged.
		if ((pParent instanceof SnpDiagram))
		{
			IMod=((SnpDiagram)pParent).getIMod();
			ISmod=((SnpDiagram)pParent).getISmod();
			
		}
	}

	public boolean hasStates()
	{
	return true;
	}
	
		
	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException{
			return IDiagram;
		}

	protected SnpsParam[] duplicationComputeNewPrimaryKey( int pIndexName, DwgConnectConnection aCrep, DwgConnectConnection aCwrk, DwgSecurityManager mSecurityConnection) throws SQLException, Exception {
		// The copy gets a single numeric key from getNextId in place of the source's IDiagram.
		return new SnpsParam[] {
			new SnpsParam(this.getNextId(aCrep, aCwrk, mSecurityConnection),Types.NUMERIC)
			};
	}

	public Vector getForeignKeyLst()
	{
		if (isForeignKeyRetrieve())
		{
			// Two statements are built in order: the model/submodel key pair first, then the
			// description text id, each with its own cached class.
			ForeignKeyLst = new Vector();
			StatementInfo lStatementInfo=new StatementInfo();
			Class lClass=SnpDiagram.diagramForeignKeyClass;
			if (lClass == null)
			{
				try
				{
					lClass = Class.forName(TSECRET("")); 
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				SnpDiagram.diagramForeignKeyClass=lClass;
			}
			lStatementInfo.setText(lClass.getName());
			lStatementInfo.setName(TSECRET(""));
			StatementData lStatementData=new StatementData();
			lStatementData.setName(TSECRET(""));
			lStatementData.setSql(TSECRET(""));
			lStatementData.setParams(new SnpsParam[]{
			new SnpsParam(IMod,2),
			new SnpsParam(ISmod,2),
			});
			lStatementInfo.setStatementData(lStatementData);
			ForeignKeyLst.addElement(lStatementInfo);
			lStatementInfo=new StatementInfo();
			lClass=SnpDiagram.txtForeignKeyClass;
			if (lClass == null)
			{
				try
				{
					lClass = Class.forName(TSECRET("")); 
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				SnpDiagram.txtForeignKeyClass=lClass;
			}
			lStatementInfo.setText(lClass.getName());
			lStatementInfo.setName(TSECRET(""));
			lStatementData=new StatementData();
			lStatementData.setName(TSECRET(""));
			lStatementData.setSql(TSECRET(""));
			lStatementData.setParams(new SnpsParam[]{
			new SnpsParam(ITxtDiagDesc,2),
			});
			lStatementInfo.setStatementData(lStatementData);
			ForeignKeyLst.addElement(lStatementInfo);
			this.setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}
	
	public void setForeignKeyValue(String pFieldName, SnpsParam[] pParams) throws Exception
	{
	   boolean bSqlFlag = SnpConnect.sqlCheckFlag;
            if (pFieldName.equals(TSECRET("")))
		{
			// The model/submodel values are taken only when exactly two type-2 parameters arrive;
			// any other shape returns at once without checking the description field.
			if (pParams.length == 2 && pParams[0].getType()==2
			&& pParams[1].getType()==2)
			{
				this.setIMod(((DbInt)pParams[0].getRawValue()));
				this.setISmod(((DbInt)pParams[1].getRawValue()));
				if (bSqlFlag==false) return;
			}
                    else 
		{
			return;
		}  
		}
		if (pFieldName.equals(TSECRET("")))
		{
			// The description id is set only from exactly one type-2 parameter.
			if (pParams.length == 1 && pParams[0].getType()==2)
			{
				this.setITxtDiagDesc(((DbInt)pParams[0].getRawValue()));
			}
		}
		
	}
	protected String getExportFileNamePrefix()
	{
		return TSECRET("");
	}


	protected void duplicationSpecificUpdate(int pIndexName,
	DwgConnectConnection aCrep,
	DwgConnectConnection aCwrk,
	DwgSecurityManager mSecurityConnection)
	throws Exception
	{
            boolean bSqlFlag=SnpConnect.sqlCheckFlag;
		// Only index 0 is handled; other indexes leave the copy unchanged.
		if (pIndexName == 0)
		{
			String lSql=TSECRET("");
			// Loads every diagram in this diagram's submodel so their names can be compared with
			// the copy's name.
			AbstractList lList=SnpDiagram.getObjectLst(new SnpsParam[]{
			new SnpsParam(getISmod(),2,TSECRET(""))
			},aCrep,aCwrk,mSecurityConnection,lSql);
			List lLstName = new Vector();
			Iterator iter=lList.iterator();
			// when the flag is set, the first element is read without checking hasNext()
			while (bSqlFlag || iter.hasNext()) {
				bSqlFlag=false;
				SnpDiagram lDiag=(SnpDiagram)iter.next();
				lLstName.add(lDiag.getDiagName());
			}
			if (lLstName.contains(getDiagName()))
			{
				// Renaming happens only on a clash, passing the taken names and 35 to
				// DwgDuplicator.uniqueName; a name that is free stays as it is.
				setDiagName(DwgDuplicator.uniqueName(getDiagName(),lLstName,35));
			}
		}
	}

	public  String getObjectInstanceName() throws SecurityAccessException
	{
		return this.DiagName;
	}
        
      
	public SnpLinkDiagramSubModel getLinkDiagramSubModel()
	{
		return this.LinkDiagramSubModel;
	}
		
	public String getDiagDesc() throws SecurityAccessException, Exception
	{
		// The security check runs before the cache test, so even a cached value is never returned
		// without it.
		this.getterSecurityControl();
		if (DiagDesc==null)
		{
			if (
			ITxtDiagDesc!=null
			&& ! ITxtDiagDesc.isIsNull()
			)
			{
				// Loads the text only for a non-null, non-null-flagged id and keeps the first
				// string; otherwise the field stays null and the load is tried again on the next
				// call.
				DiagDesc=SnpTxt.getString(getITxtDiagDesc(),getRepositoryConnection(),getSecurityConnection(),getSecurityToken())[0];
			}
		}
		return DiagDesc;
	}

	public void setDiagDesc(String pDescription) throws SecurityAccessException
	{
        this.setterSecurityControl();
        this.DiagDesc=pDescription;
	}
	/**
	 * getDiagDesc loads the text if it is not yet set, so an unchanged description is written
	 * back; the id returned by SnpTxt.setString replaces the old one.
	 */
	public void saveText() throws SQLException, Exception
	{
		SnpOrigTxt lUserTxt = SnpOrigTxt.getSnpDiagramDescOrig (
                        getRepositoryConnection(),
                        getSecurityConnection(),
                        getSecurityToken());
		this.setITxtDiagDesc (
		SnpTxt.setString(
		this.getITxtDiagDesc(),
		this.getDiagDesc(),
		lUserTxt,
		this.getRepositoryConnection(),
		this.getSecurityConnection(),
		this.getSecurityToken()));
	}
	
	protected void insertBeforeAction()
	throws Exception
	{
		// Saving the text here sets ITxtDiagDesc on this object before the row action continues.
		this.saveText();
	}
	protected void updateBeforeAction()
	throws Exception
	{
		this.saveText();
	}

        // Decodes an obfuscated string literal by XOR with a repeating five-value mask
        private static String TSECRET(String CHARSET)
        {
            char CHARSET_ARR[]=CHARSET.toCharArray();
            char TMP;
            char XORMASK[]=new char[]{(char)81,(char)33,(char)10,(char)30,(char)110};
            int X=CHARSET_ARR.length;
            for (int J=0;J<X;J++)
            {
                    TMP=CHARSET_ARR[J];
                    TMP=(char)(TMP^XORMASK[(J%5)]);
                    CHARSET_ARR[J]=TMP;
            }
            CHARSET=new String(CHARSET_ARR);
            return CHARSET;
        }
}
