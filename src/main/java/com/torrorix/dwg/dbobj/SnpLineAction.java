/*
 * Represents a line action record that points to an action and to an optional text object. It also
 * keeps the text in memory and holds an in-memory identifier. The security-manager constructor
 * sets the initial IndLogNb. The copy constructor carries over the text, the text object and the
 * identifier. initializeNonPersistantFields fetches the text object by ITxtAction, and saveText
 * writes it back. getForeignKeyLst and setForeignKeyValue handle the action key and the text key.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineAction;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Vector;

public class SnpLineAction extends GeneratedSnpLineAction {
        
	/**
	 * Initial IndLogNb, assigned only by the security-manager constructor.
	 */
	private final static String INIT_LOGNB = "";
    private static final String FK_LINE_ACTION1 = "";
    private static final String FK_LINE_ACTION2 = "";

	private String TxtAction;
 	/**
 	 * Text object that TxtAction was read from; saveText passes it in and replaces it with the
 	 * returned object.
 	 */
 	private SnpMtxt MtxtAction;
    // Identifiant unique en memoire
    private int UniqueMemID;
        
    // *** Table level constants: ***
    public final static DbInt I_OBJECT= new DbInt(7300L, false);
   
   // *** Link classes: ***
   private SnpLinkLineActionAction linkLineActionAction = new SnpLinkLineActionAction(this);
   private SnpLinkLineActionMTxt linkLineActionMTxt = new SnpLinkLineActionMTxt(this);
  
   // *** links lst: ***
   protected DwgLink[] LinkLst=new DwgLink[]{linkLineActionAction,linkLineActionMTxt};

   // Classes des clefs étrangères, chargées à la demande
   static Class actionForeignKeyClass;
   /**
    * Static caches shared by every instance and filled on first use in getForeignKeyLst.
    */
   static Class txtActionForeignKeyClass;
    

	/**
	 * Retourne l'identifiant d'objet de la table.
	 */
	public static DbInt getSnpObjectIObject() {
		return I_OBJECT;
	}
	
	/**
	 * Constructeur par copie.
	 * @param lv_Action
	 */
	public SnpLineAction(com.torrorix.dwg.dbobj.SnpLineAction lv_Action) {
		// The superclass copies the inherited state; the three fields here are copied after it.
		// MtxtAction is copied by reference, so the copy shares the same text object, while the
		// link fields are created anew by their initialisers and point at the new instance.
		super(lv_Action);
    	TxtAction = lv_Action.TxtAction;
    	MtxtAction = lv_Action.MtxtAction;
    	UniqueMemID = lv_Action.UniqueMemID;    
	}

	/**
	 * SnpLineAction.
	 */
	public SnpLineAction(com.torrorix.security.DwgSecurityManager sm) throws com.torrorix.core.SecurityAccessException {
		super(sm);
    	// Only this constructor sets IndLogNb; the copy constructor leaves it to the superclass
    	// copy.
    	IndLogNb = INIT_LOGNB;
	}

	/**
	 * @return
	 */
	public String getTxtAction() {
		// Reads without a security check, while setTxtAction runs setterSecurityControl first.
		return TxtAction;
	}

	/**
	 * @param string
	 */
	public void setTxtAction(String string) throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		TxtAction = string;
	}

    /**
     * @return
     */
    public int getUniqueMemID() {
        return UniqueMemID;
    }

    /**
     * @param i
     */
    public void setUniqueMemID(int i) {
        // Plain assignment with no uniqueness check; the value is kept only in memory, and only
        // the copy constructor passes it on.
        UniqueMemID = i;
    }

	/**
	 * Initialise not persistent maps
	 */
	protected void initializeNonPersistantFields() throws com.torrorix.core.SecurityAccessException, Exception {
		// Charge TxtAction
		if (!ITxtAction.isIsNull()) {
			// Fetches the text object directly by identifier rather than through
			// linkLineActionMTxt; when ITxtAction is null, TxtAction and MtxtAction keep their
			// current values.
			MtxtAction = (SnpMtxt) GeneratedSnpMtxt.getObjectByIdent(new SnpsParam[] { new SnpsParam(ITxtAction, 2, decryptString("")) }, getRepositoryConnection(), getSecurityConnection(), this.getSecurityToken());
			TxtAction = MtxtAction.getTxt();
		}
		super.initializeNonPersistantFields();
	}

	/**
	 * Sauvegarde du commentaire associé
	 */
	public void saveText() throws SQLException, Exception {
		// Sauvegarde TxtAction
		MtxtAction = SnpMtxt.saveText(this, decryptString(""), MtxtAction, getTxtAction(), 2, getSecurityConnection(), getSecurityToken());
	}


	/**
	 * @return
	 */
	public SnpLinkLineActionAction getLinkLineActionAction() {
		return linkLineActionAction;
	}

	/**
	 * @param action
	 */
	public void setLinkLineActionAction(SnpLinkLineActionAction action) {
		linkLineActionAction = action;
	}

    /**
     * @return
     */
    public SnpLinkLineActionMTxt getLinkLineActionMTxt() {
        return linkLineActionMTxt;
    }

    /**
     * @param mTxt
     */
    public void setLinkLineActionMTxt(SnpLinkLineActionMTxt mTxt) {
        linkLineActionMTxt = mTxt;
	}
	

	/**
	 * @return
	 */
	public DwgLink[] getLinkLst() {
		return LinkLst;
	}

	/**
	 * @param links
	 */
	public void setLinkLst(DwgLink[] links) {
		LinkLst = links;
	}

	/**
	 * Retourne la liste des objets destinés à être retrierver
	 */
	public Vector getForeignKeyLst() {
		if (isForeignKeyRetrieve()) {
			ForeignKeyLst = new Vector();
			// Action
			StatementInfo si = new StatementInfo();
			Class c = null;
			if (actionForeignKeyClass == null) {
				try {
					c = Class.forName(decryptString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				actionForeignKeyClass = c;
			} else {
				c = actionForeignKeyClass;
			}
			si.setText(c.getName());
			si.setName(decryptString(""));
			StatementData sd = new StatementData();
			// Unlike the other entries, the statement name and SQL come from the FK_LINE_ACTION1
			// and FK_LINE_ACTION2 constants passed through decryptString.
			sd.setName(decryptString(FK_LINE_ACTION1));
			sd.setSql(decryptString(FK_LINE_ACTION2));
			SnpsParam[] sps = new SnpsParam[1];
			sps[0] = new SnpsParam(IAction, 2);
			sd.setParams(sps);
			si.setStatementData(sd);
			ForeignKeyLst.addElement(si);

			// TxtAction
			si = new StatementInfo();
			c = null;
			if (txtActionForeignKeyClass == null) {
				try {
					c = Class.forName(decryptString(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				txtActionForeignKeyClass = c;
			} else {
				c = txtActionForeignKeyClass;
			}
			si.setText(c.getName());
			si.setName(decryptString(""));
			sd = new StatementData();
			sd.setName(decryptString(""));
			sd.setSql(decryptString(""));
			sps = new SnpsParam[1];
			sps[0] = new SnpsParam(ITxtAction, 2);
			sd.setParams(sps);
			si.setStatementData(sd);
			ForeignKeyLst.addElement(si);
			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	/**
	 * Attribution de la valeur d'une clef
	 */
	public void setForeignKeyValue(String IFieldName, SnpsParam[] sps) throws Exception {
		// Mise à jour de la clef Action
		
		if (IFieldName.equals(decryptString(""))) {
			// Accepted only for exactly one parameter of type 2; any other shape is ignored
			// without error.
			if (sps.length == 1) {
				if (sps[0].getType() == 2) {
					setIAction((DbInt) sps[0].getRawValue());
				}
			}
		}

		// Mise à jour de la clef TxtAction
		if (IFieldName.equals(decryptString(""))) {
			if (sps.length == 1) {
				if (sps[0].getType() == 2) {
					setITxtAction((DbInt) sps[0].getRawValue());
				}
			}
		}

	}
	
	
	/**
	 * Null until initializeNonPersistantFields or saveText fills it.
	 */
	public SnpMtxt getMtxtAction() {
		return MtxtAction;
	}

	public void setMtxtAction(SnpMtxt mtxtAction) {
		MtxtAction = mtxtAction;
	}

	/**
	 * XORs each character with a key chosen by position modulo 5: 'a', 'H', '?', the char code 24,
	 * then '*'. For example index 3 gives key 24. Applying it twice returns the input.
	 */
	private static String decryptString(String s) {
		char[] ac = s.toCharArray();
		int m = ac.length;
		for (int i = 0; i < m; i++) {
			char c = ac[i];
			int k = 0;
			switch (i % 5) {
			case 0:
				k = 'a';
				break;
			case 1:
				k = 'H';
				break;
			case 2:
				k = '?';
				break;
			case 3:
				k = 24;
				break;
			default:
				k = '*';
				break;
			}
			ac[i] = (char) (c ^ k);
		}
		return new String(ac);
	}
}
