/*
 * Represents a step-report row, caching its message text and describing the single foreign key
 * that ties it to that text. getStepMess reads the text store on the first call when a text id is
 * set, and setStepMess only changes the cache. saveText writes the cache back and stores the
 * returned id, and it runs from the insert and update hooks. getForeignKeyLst builds its one entry
 * each time the retrieve flag is set, and setForeignKeyValue applies a resolved text id back to
 * the row.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStepReport;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Vector;

public class SnpStepReport extends GeneratedSnpStepReport
{
    private SnpLinkStepReportScenReport LinkStepReportScenReport = new SnpLinkStepReportScenReport(this);
    private SnpLinkStepReportTxt LinkStepReportTxt = new SnpLinkStepReportTxt(this);
    /**
     * Only the text link goes in LinkLst, and it must stay declared after that field.
     * LinkStepReportScenReport is kept apart and reached through its own getter.
     */
    protected DwgLink [] LinkLst = { LinkStepReportTxt };
    /** 
     * Cache du message en mode lecture	
     */	
    private transient String StepMess = null;
    public static final String EMPTY_PREFIX = "";
    /**
     * Class named by the text foreign-key entry. It is resolved once and then shared by all
     * instances.
     */
    static Class txtForeignKeyClass;
		
    public SnpStepReport(DwgSecurityManager manager) throws SecurityAccessException {
        super(manager);
    }
	
    public SnpLinkStepReportScenReport getLinkStepReportScenReport() {
        return LinkStepReportScenReport; 
    }
    
    public void setLinkStepReportScenReport(SnpLinkStepReportScenReport report) {
        LinkStepReportScenReport = report; 
    }
    
    /** 
     * Permet d'initialiser le message actuellement en cache
     * 
     *	* @param aMessage de la Step Report	* @throws SecurityAccessException
     * 
     */	
    public void setStepMess(String aMessage) throws SecurityAccessException {
        setterSecurityControl();
        this.StepMess = aMessage;
    }
    /** 
     * Retourne le message actuellement en cache
     * 	
     *  @return la chaine cache pour le message	
     *  @throws SecurityAccessException
     * 
     */	
    public String getStepMess() throws SecurityAccessException, Exception {
        getterSecurityControl();
        // The text store is read only when nothing is cached and ITxtStepMess holds a non-null id;
        // otherwise the cache, possibly null, is returned.
        if (this.StepMess == null)	{
            if (this.ITxtStepMess!=null && !this.ITxtStepMess.isIsNull())	{
                this.StepMess = SnpExpTxt.getString(getITxtStepMess(),getRepositoryConnection(),getSecurityConnection(),getSecurityToken()) ;
            }
        }
        return this.StepMess;
    }
	
	
    public SnpLinkStepReportTxt getLinkStepReportTxt()
    {
        return this.LinkStepReportTxt;
    }
	
	
    /**
     * Sets LinkStepReportTxt only; LinkLst keeps the link object it was built with.
     */
    public void setLinkStepLogTxt(SnpLinkStepReportTxt txt)
    {
        this.LinkStepReportTxt = txt;
    }

    public void saveText() throws SQLException, Exception {
        // Passes the cached StepMess as it is, null if the message was never read or set, and
        // stores the returned id in ITxtStepMess before the row is written.
        setITxtStepMess(SnpExpTxt.setString(getITxtStepMess(),this.StepMess,getRepositoryConnection(),getSecurityConnection(),getSecurityToken())) ;
    }

    protected void insertBeforeAction() throws Exception {
        saveText();
    }

    protected void updateBeforeAction() throws Exception{
        saveText();
    }


    /**
     * Rebuilds only while the retrieve flag is set, then clears it, so later calls return the same
     * Vector until the flag is set again.
     */
    public java.util.Vector getForeignKeyLst() {
        if(isForeignKeyRetrieve()) {
            ForeignKeyLst = new Vector();

            StatementInfo statementInfo0 = new StatementInfo(); 
            Class cl = SnpStepReport.txtForeignKeyClass;
            if(cl == null) {
                // A missing class becomes NoClassDefFoundError, since this method declares no
                // checked exceptions.
                try	{ cl = Class.forName(decodeString22(""));
                } catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
                SnpStepReport.txtForeignKeyClass = cl;
            }
            statementInfo0.setText(cl.getName());
            statementInfo0.setName(decodeString22(""));
            StatementData sd = new StatementData();
            sd.setName(decodeString22(""));
            sd.setSql(decodeString22(""));
            // A text id plus a constant DbInt of 0, both with type code 2. This is the shape
            // setForeignKeyValue checks for.
            sd.setParams(new SnpsParam[]{ new SnpsParam(ITxtStepMess,2) , new SnpsParam(new DbInt( 0L ,false),2)});
            statementInfo0.setStatementData(sd);
            ForeignKeyLst.addElement(statementInfo0);

            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }

    public void setForeignKeyValue(String pname , SnpsParam []params) throws Exception {
        // Only the two-parameter, type-code-2 shape built above is applied; anything else is
        // ignored, and a null pname throws NullPointerException.
        if(pname.equals(decodeString22("")) && params.length == 2 && params[0].getType() == 2 && params[1].getType() == 2)
        {
            this.setITxtStepMess((com.torrorix.sql.DbInt)params[0].getRawValue());
        }

    }

    /**
     * Returns the array itself, not a copy.
     */
    public DwgLink[] getLinkLst() {
        return (DwgLink[])LinkLst;
    }

	
    public void setLinkLst(DwgLink [] links)
    {
        this.LinkLst = links;
    }

    /** Decode une chaine masquee par un XOR cyclique. */
    private static String decodeString22(String string) {
        // Same position-modulo-5 XOR as in SnpStepLog but with its own five constants, so the two
        // routines do not undo each other's output.
        char[] chars = string.toCharArray();
        int l = chars.length;
        for(int i = 0; i < l; i++) {
            int a = i;
            char c = chars[a];
            switch(i%5)
            {
                case 0: c^=92; break;
                case 1: c^=53; break;
                case 2: c^=62; break;
                case 3: c^=27; break;
                default: c^=49; break;
            }
            chars[a]=c;
        }
        return new String(chars);
    }


    
}
