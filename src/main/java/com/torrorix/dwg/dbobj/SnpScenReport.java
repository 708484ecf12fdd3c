package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScenReport;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Vector;

public class SnpScenReport extends GeneratedSnpScenReport {

    // Foreign keys classes' cache
    static Class scenReportClassCache;

    private SnpLinkScenReportStepReport LinkScenReportStepReport = new SnpLinkScenReportStepReport(this);
	private SnpLinkScenReportScen LinkScenReportScen = new SnpLinkScenReportScen(this);
	private SnpLinkScenReportTxt linkScenReportTxt = new SnpLinkScenReportTxt(this);
	
	// Table of links
	protected DwgLink[] LinkLst ={
		LinkScenReportStepReport
		, LinkScenReportScen
		, linkScenReportTxt	// Text
	};
    
    /**
     * Constructor for SnpScenReport.
     * @param pSecurityToken
     * @throws SecurityAccessException
     */
    public SnpScenReport(DwgSecurityManager pSecurityToken) throws SecurityAccessException {
        super(pSecurityToken);
    }
    
    /**
     * Returns the linkLst.
     * @return DwgLink[]
     */
    public DwgLink[] getLinkLst() {
        return LinkLst;
    }
    /**
     * Returns the linkScenReportScen.
     * @return SnpLinkScenReportScen
     */
    public SnpLinkScenReportScen getLinkScenReportScen() {
        return LinkScenReportScen;
    }

    /**
     * Returns the linkScenReportStepReport.
     * @return SnpLinkScenReportStepReport
     */
    public SnpLinkScenReportStepReport getLinkScenReportStepReport() {
        return LinkScenReportStepReport;
    }

    /**
     * Sets the linkLst.
     * @param pLinkLst The linkLst to set
     */
    public void setLinkLst(DwgLink[] pLinkLst) {
        LinkLst = pLinkLst;
    }

    /**
     * Sets the linkScenReportScen.
     * @param pLinkScenReportScen The linkScenReportScen to set
     */
    public void setLinkScenReportScen(SnpLinkScenReportScen pLinkScenReportScen) {
        LinkScenReportScen = pLinkScenReportScen;
    }

    /**
     * Sets the linkScenReportStepReport.
     * @param pLinkScenReportStepReport The linkScenReportStepReport to set
     */
    public void setLinkScenReportStepReport(SnpLinkScenReportStepReport pLinkScenReportStepReport) {
        LinkScenReportStepReport = pLinkScenReportStepReport;
    }

    private transient String SessMess = null;

    /** Setter of the session message text. */
    public void setSessMess(String pSessMess) throws SecurityAccessException {
		setterSecurityControl();
		this.SessMess = pSessMess;
    }

    /**
     * Getter of the session message text.<br>
     * The stored value is read via the <I>SnpExpTxt</I> service.
     * @return session message text
     * @exception Exception
     */
    public String getSessMess() throws SecurityAccessException,Exception {
		getterSecurityControl();
		
		if (SessMess == null
				&& ITxtSessMess != null
				&& ! ITxtSessMess.isIsNull())
		{        
		   SessMess = SnpExpTxt.getString(
				getITxtSessMess(),
				this.getRepositoryConnection(),
				this.getSecurityConnection(),
				this.getSecurityToken());
		}
		return SessMess;
	}
    
    public void saveText() throws SQLException, Exception
	{
		setITxtSessMess(
			SnpExpTxt.setString(getITxtSessMess(), SessMess, getRepositoryConnection(), getSecurityConnection(), getSecurityToken())
		);
		
	}
    
    protected void insertBeforeAction() throws Exception {
		saveText();
	}
	
	protected void updateBeforeAction() throws Exception {
		saveText();
	}

    /**
     * @return Returns the linkScenReportTxt.
     */
    public SnpLinkScenReportTxt getLinkScenReportTxt() {
        return linkScenReportTxt;
    }
    /**
     * @param pLinkScenReportTxt The linkScenReportTxt to set.
     */
    public void setLinkScenReportTxt(SnpLinkScenReportTxt pLinkScenReportTxt) {
        this.linkScenReportTxt = pLinkScenReportTxt;
    }
    
    public static final String FK_TXT_SCEN_REPORT_SESSION_MESSAGE = "";
    public Vector getForeignKeyLst() {
		if (isForeignKeyRetrieve()) {
			ForeignKeyLst = new Vector();
			
			StatementInfo lTxtSessMessStatementInfo = new StatementInfo();
	
			if (scenReportClassCache == null)
				try {
					scenReportClassCache = Class.forName(decodeString(""));
				}catch (java.lang.ClassNotFoundException lEx) {
					throw new NoClassDefFoundError( lEx.getMessage() );
				}
			
			lTxtSessMessStatementInfo.setText(scenReportClassCache.getName());
			lTxtSessMessStatementInfo.setName(decodeString(""));
	
			StatementData lInternalVariableStatementData = new StatementData();
			
			lInternalVariableStatementData.setName(decodeString(""));
			lInternalVariableStatementData.setSql(decodeString(""));
			lInternalVariableStatementData.setParams(new SnpsParam[] {
				new SnpsParam(ITxtSessMess,2),
				new SnpsParam(new DbInt(0L, false),2)});
	
				
			lTxtSessMessStatementInfo.setStatementData(lInternalVariableStatementData);
				
			ForeignKeyLst.addElement(lTxtSessMessStatementInfo);
	
			setForeignKeyRetrieve(false);
		}
	
		return ForeignKeyLst;
	}

	/**
	 * Sets the value of a foreign key.
	 * @param pName Foreign key name
	 * @param pParam Foreign key value
	 * @exception <code>Exception</code> could be generated
	 */
	public void setForeignKeyValue(String pName, SnpsParam[] pParam) throws Exception {
	    if (pName.equals(decodeString(""))
				&& pParam.length == 2
				&& pParam[0].getType() == 2
				&& pParam[1].getType() == 2) {
	        setITxtSessMess((DbInt) pParam[0].getRawValue());
		
	    }
	}

    // XOR-decodes the class's string constants
    private static String decodeString(String pString) {
        char[] cbuf = pString.toCharArray();
        final int len = cbuf.length;
        for (int i = 0; i < len; i++) {
            switch (i % 5) {
            case 0: cbuf[i] ^= 0x0067; break;
            case 1: cbuf[i] ^= 0x0067; break;
            case 2: cbuf[i] ^= 0x001a; break;
            case 3: cbuf[i] ^= 0x003c; break;
            default: cbuf[i] ^= 0x004c; break;
            }
        }
        return new String(cbuf);
    }
}
