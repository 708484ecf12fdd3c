/*
 * Holds a diagram link row and exposes three child links (main, From and To) that are built with
 * the object and gathered into LinkLst. getForeignKeyLst describes three foreign keys as
 * StatementInfo entries, each carrying a constraint name, SQL and four parameters taken from the
 * matching field group. setForeignKeyValue reads values back into that same field group when it is
 * given one of those constraint names. Each string literal, including the resource bundle name, is
 * decoded by decodeString6 the first time it is needed.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLinkDiag;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpLinkDiag extends GeneratedSnpLinkDiag
{
    /**
     * The three constraint names are shared by getForeignKeyLst, which tags each entry, and
     * setForeignKeyValue, which matches them to pick the fields to fill.
     */
    private static final String FK_LINK_SNP_OBJ_DG = decodeString6(""); //$NON-NLS-1$
    private static final String FK_LINK_SNP_OBJ_FR = decodeString6(""); //$NON-NLS-1$
    private static final String FK_LINK_SNP_OBJ_TO = decodeString6(""); //$NON-NLS-1$

    public static final String SNP_DIAG_LINK = decodeString6(""); //$NON-NLS-1$

    private static ResourceBundle resobject =
        ResourceBundle.getBundle(decodeString6(""));
    /**
     * Field initializers run in declaration order, so these three links exist before LinkLst is
     * built from them.
     */
    private SnpLinkLinkDiagObjDiag LinkLinkDiagObjDiag =
        new SnpLinkLinkDiagObjDiag(this);
    private SnpLinkLinkDiagObjDiagFrom LinkLinkDiagObjDiagFrom =
        new SnpLinkLinkDiagObjDiagFrom(this);
    private SnpLinkLinkDiagObjDiagTo LinkLinkDiagObjDiagTo =
        new SnpLinkLinkDiagObjDiagTo(this);

    /**
     * Built once per instance from the three link fields in this order: main, From, To.
     */
    protected DwgLink[] LinkLst =
        {
            LinkLinkDiagObjDiag,
            LinkLinkDiagObjDiagFrom,
            LinkLinkDiagObjDiagTo };

    /**
     * Constructeur
     * @throws SecurityAccessException
     */
    public SnpLinkDiag(DwgSecurityManager param) throws SecurityAccessException
    {
        super(param);
    }

    public SnpLinkLinkDiagObjDiag getLinkLinkDiagObjDiag()
    {
        return LinkLinkDiagObjDiag;
    }

    public SnpLinkLinkDiagObjDiagFrom getLinkLinkDiagObjDiagFrom()
    {
        return LinkLinkDiagObjDiagFrom;
    }

    public SnpLinkLinkDiagObjDiagTo getLinkLinkDiagObjDiagTo()
    {
        return LinkLinkDiagObjDiagTo;
    }

    /**
     * One static cache serves all three foreign-key entries; only the first lookup calls
     * Class.forName.
     */
    static Class foreignKeyClass;
    public Vector getForeignKeyLst() {
		// The list is rebuilt only while the retrieve flag is set. Once built, the flag is
		// cleared, so later calls return the same cached Vector.
		if(this.isForeignKeyRetrieve()){
			this.ForeignKeyLst = new Vector();
			StatementInfo si = new StatementInfo();
	    	StatementData sd = new StatementData(); 
	    	Class clazz = foreignKeyClass;
	        if (clazz == null) {
	            try {
	                clazz = Class.forName(decodeString6("")); //$NON-NLS-1$
	            } catch (ClassNotFoundException e) {
	                throw new NoClassDefFoundError(e.getMessage());
	            }
	            foreignKeyClass = clazz;
	        }
			si.setText(clazz.getName()); 
	    	si.setName(FK_LINK_SNP_OBJ_DG);
	    	sd.setName(FK_LINK_SNP_OBJ_DG);
	    	sd.setSql(decodeString6("")); //$NON-NLS-1$
	    	// Constraint DG uses the unsuffixed key fields IDiagram, IObjects, IInstance and
	    	// SynNumb, in the same order that setForeignKeyValue reads them back.
	    	SnpsParam[] snpsParamLst = 
	    		new SnpsParam[]{
	                new SnpsParam(IDiagram, 2),
	                new SnpsParam(IObjects, 2),
	                new SnpsParam(IInstance, 2),
	                new SnpsParam(SynNumb, 2)
	                };
	        sd.setParams(snpsParamLst);
        	si.setStatementData(sd);
        	this.ForeignKeyLst.addElement(si);

	        
	        si = new StatementInfo();
        	// The check is repeated, but foreignKeyClass was already filled by the first entry, so
        	// no new lookup happens here.
        	clazz = foreignKeyClass;
	        if (clazz == null) {
	            try {
	                clazz = Class.forName(decodeString6("")); //$NON-NLS-1$
	            } catch (ClassNotFoundException e) {
	                throw new NoClassDefFoundError(e.getMessage());
	            }
	            foreignKeyClass = clazz;
	        }
			si.setText(clazz.getName()); 
	    	si.setName(FK_LINK_SNP_OBJ_TO);
	    	// A fresh StatementData is needed, because the first entry still holds a reference to
	    	// the earlier one.
	    	sd = new StatementData(); 
	    	sd.setName(FK_LINK_SNP_OBJ_TO);
	    	sd.setSql(decodeString6("")); //$NON-NLS-1$
	    	// Constraint TO binds the To-suffixed fields, and it is added second, before FR.
	    	snpsParamLst = new SnpsParam[]{
	                new SnpsParam(IDiagramTo, 2),
	                new SnpsParam(IObjectsTo, 2),
	                new SnpsParam(IInstanceTo, 2),
	                new SnpsParam(SynNumbTo, 2)
	                };
	        sd.setParams(snpsParamLst);
        	si.setStatementData(sd);
        	this.ForeignKeyLst.addElement(si);


	        si = new StatementInfo();
        	clazz = foreignKeyClass;
	        if (clazz == null) {
	            try {
	                clazz = Class.forName(decodeString6("")); //$NON-NLS-1$
	            } catch (ClassNotFoundException e) {
	                throw new NoClassDefFoundError(e.getMessage());
	            }
	            foreignKeyClass = clazz;
	        }
			si.setText(clazz.getName()); 
	    	si.setName(FK_LINK_SNP_OBJ_FR);
	    	sd = new StatementData(); 
	    	sd.setName(FK_LINK_SNP_OBJ_FR);
	    	sd.setSql(decodeString6("")); //$NON-NLS-1$
	    	// Constraint FR binds the From-suffixed fields; it is the third and last entry.
	    	snpsParamLst = new SnpsParam[]{
	                new SnpsParam(IDiagramFrom, 2),
	                new SnpsParam(IObjectsFrom, 2),
	                new SnpsParam(IInstanceFrom, 2),
	                new SnpsParam(SynNumbFrom, 2)
	                };
	        sd.setParams(snpsParamLst);
        	si.setStatementData(sd);
        	this.ForeignKeyLst.addElement(si);
	        // Clearing the flag here, after all three entries are added, means an exception part
	        // way through leaves the flag set, so the next call rebuilds the list.
	        this.setForeignKeyRetrieve(false);
		}
		return this.ForeignKeyLst;
	}

    public void setForeignKeyValue(String constraint, SnpsParam[] params) throws Exception{
    	// Fields change only when the constraint matches, exactly four params are given, and each
    	// has type 2; any other input is silently ignored. A null constraint throws
    	// NullPointerException from equals.
    	if(constraint.equals(FK_LINK_SNP_OBJ_DG) && params.length == 4 && params[0].getType() == 2 && params[1].getType() == 2 && params[2].getType() == 2 && params[3].getType() == 2){
    		// The raw values are cast to DbInt, so a param with the right type code but a
    		// different value class throws ClassCastException.
    		this.setIDiagram((DbInt) params[0].getRawValue());
    		this.setIObjects((DbInt) params[1].getRawValue());
    		this.setIInstance((DbInt) params[2].getRawValue());
    		this.setSynNumb((DbInt) params[3].getRawValue());
    	}
    	if(constraint.equals(FK_LINK_SNP_OBJ_TO) && params.length == 4 && params[0].getType() == 2 && params[1].getType() == 2 && params[2].getType() == 2 && params[3].getType() == 2){
    		this.setIDiagramTo((DbInt) params[0].getRawValue());
    		this.setIObjectsTo((DbInt) params[1].getRawValue());
    		this.setIInstanceTo((DbInt) params[2].getRawValue());
    		this.setSynNumbTo((DbInt) params[3].getRawValue());
    	}
    	if(constraint.equals(FK_LINK_SNP_OBJ_FR) && params.length == 4 && params[0].getType() == 2 && params[1].getType() == 2 && params[2].getType() == 2 && params[3].getType() == 2){
    		this.setIDiagramFrom((DbInt) params[0].getRawValue());
    		this.setIObjectsFrom((DbInt) params[1].getRawValue());
    		this.setIInstanceFrom((DbInt) params[2].getRawValue());
    		this.setSynNumbFrom((DbInt) params[3].getRawValue());
    	}
    }
    
	
	/**
	 * Returns a one-element key built from the inherited getNextId for the source and target
	 * connections.
	 */
	protected SnpsParam[] duplicationComputeNewPrimaryKey(int instance, DwgConnectConnection srcConnection, DwgConnectConnection tgtConnection, DwgSecurityManager sm)
		throws SQLException, Exception {
		return new SnpsParam[]{new SnpsParam(this.getNextId(srcConnection, tgtConnection, sm), 2)};
	}


    public DwgLink[] getLinkLst()
    {
        return LinkLst;
    }

    /**
     * Replaces the whole array that getLinkLst returns; the individual link fields are left
     * unchanged.
     */
    public void setLinkLst(DwgLink[] links)
    {
        LinkLst = links;
    }

    /**
     * Assigns only the field. LinkLst keeps the array built at construction unless setLinkLst
     * replaces it.
     */
    public void setLinkLinkDiagObjDiag(SnpLinkLinkDiagObjDiag diag)
    {
        LinkLinkDiagObjDiag = diag;
    }

    public void setLinkLinkDiagObjDiagFrom(SnpLinkLinkDiagObjDiagFrom from)
    {
        LinkLinkDiagObjDiagFrom = from;
    }

    public void setLinkLinkDiagObjDiagTo(SnpLinkLinkDiagObjDiagTo to)
    {
        LinkLinkDiagObjDiagTo = to;
    }

	/**
	 * Uses the same cyclic XOR scheme as the other link classes, with this file's own five values;
	 * for example, index 4 falls to the default case and uses 101.
	 */
	private static String decodeString6(String s) {
		char[] c = s.toCharArray();
		int l = c.length;
		for (int j = 0; j < l; j++) {
			int i;
			switch (j % 5) {
			case 0:
				i = 50;
				break;
			case 1:
				i = 97;
				break;
			case 2:
				i = 123;
				break;
			case 3:
				i = 102;
				break;
			default:
				i = 101;
				break;
			}
			c[j] = (char) (c[j] ^ i); 
		} 		
		return new String(c);
	}

}
