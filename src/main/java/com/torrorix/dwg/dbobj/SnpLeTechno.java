/*
 * Represents a repository record that ties a technology to a language element, with an optional
 * help text kept in a separate text object. Its three link objects (language element, technology,
 * text) sit in LinkLst. getForeignKeyLst builds one statement description per foreign key, and
 * setForeignKeyValue routes key values back by field name. The help text is read through the text
 * link in initializeNonPersistantFields and written by saveText before an insert or update. During
 * duplication, duplicationCheck may clear a key, and insertActionForDuplication then skips the
 * insert.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLangElt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpLeTechno extends com.torrorix.dwg.dbobj.generated.GeneratedSnpLeTechno {
	
	// Resource
	private static ResourceBundle resobject = ResourceBundle.getBundle(decryptString("")) ;

	protected SnpLinkLeTechnoLangElt LinkLeTechnoLangElt = new SnpLinkLeTechnoLangElt(this);
	protected SnpLinkLeTechnoTechno LinkLeTechnoTechno = new SnpLinkLeTechnoTechno(this);
	protected SnpLinkLeTechnoTxt LinkLeTechnoTxt = new SnpLinkLeTechnoTxt(this);
	/**
	 * Built from the link fields as they stand at construction; the single-link setters below
	 * change only their field, not this array, while setLinkLst replaces the whole array.
	 */
	protected DwgLink[] LinkLst =  new DwgLink[]{LinkLeTechnoLangElt, LinkLeTechnoTechno, LinkLeTechnoTxt};

	// Foreign key names
	private final static String FK_I_TECHNO = "";
	private final static String FK_I_LANGELT = "";
	
	// txt
	private transient SnpMtxt MtxtLtHelp = null;
	/**
	 * Cached help text; MtxtLtHelp is the text object it was read from, and saveText both passes
	 * it in and replaces it with the result.
	 */
	private transient String LtHelp = null;
	//
	private final static String FK_I_TXT_LT_HELP = "";

	// Classes des clefs étrangères, chargées à la demande
	static Class technoForeignKeyClass;
	static Class langEltForeignKeyClass;
	/**
	 * Static caches shared by every instance, filled on the first getForeignKeyLst call that needs
	 * each class.
	 */
	static Class txtLtHelpForeignKeyClass;
	

/**
 * SnpLeTechno constructor comment.
 * @param securityManager
 */
public SnpLeTechno(com.torrorix.security.DwgSecurityManager securityManager) throws com.torrorix.core.SecurityAccessException {	
	super(securityManager);
}


/**
 * Duplication check
 */
protected void duplicationCheck(boolean without_prompt) throws Exception {
			// Looks up the technology with the current ITechno as a type-2 parameter.
			SnpsParam[] sps =
				new SnpsParam[] {
				   new SnpsParam(this.getITechno(), 2, decryptString(""))
			};
			// If that lookup finds nothing and prompting is allowed (without_prompt false),
			// ITechno is set to null; with without_prompt true the key is kept even when nothing
			// matches.
			Vector localV = GeneratedSnpTechno.getObjectLst(sps,getRepositoryConnection(), getSecurityConnection(), getSecurityToken(),decryptString(""));
			// non existance
			if ((localV.size() == 0) && !without_prompt) {this.setITechno(null);}

	 

			sps =
				new SnpsParam[] {
				   new SnpsParam(this.getILangElt(), 2, decryptString(""))
			};
			// Same check for the language element; a null ILangElt later stops
			// insertActionForDuplication from inserting.
			localV = GeneratedSnpLangElt.getObjectLst(sps,getRepositoryConnection(), getSecurityConnection(), getSecurityToken(),decryptString(""));
			// inexistance
			if ((localV.size() == 0) && !without_prompt) {this.setILangElt(null);}



}


/**
 * Retourne la liste des objets destinés à être retrierver
 */
public Vector getForeignKeyLst() {
	if (isForeignKeyRetrieve()) {
		ForeignKeyLst = new Vector();
		// Technologie
		StatementInfo si = new StatementInfo();
		Class c = null;
		// The class is resolved once and then reused; a ClassNotFoundException becomes a
		// NoClassDefFoundError, which is an Error and escapes callers that catch only Exception.
		if (technoForeignKeyClass == null) {
			try {
				c = Class.forName(decryptString(""));					
			} catch (ClassNotFoundException e) {
			    throw new NoClassDefFoundError(e.getMessage());		
			}
			technoForeignKeyClass = c;
		} else {
			c = technoForeignKeyClass;
		}
		si.setText(c.getName());
		si.setName(decryptString(""));
		StatementData sd = new StatementData();
		sd.setName(decryptString(""));
		sd.setSql(decryptString(""));
		SnpsParam[] sps = new SnpsParam[1];
		// Type code 2 matches the type that setForeignKeyValue accepts for the same key.
		sps[0] = new SnpsParam(this.ITechno, 2);
		sd.setParams(sps);
		si.setStatementData(sd);
		ForeignKeyLst.addElement(si);
		
		// Element de langage
		si = new StatementInfo();
		c = null;
		if (langEltForeignKeyClass == null) {
			try {
				c = Class.forName(decryptString(""));					
			} catch (ClassNotFoundException e) {
			    throw new NoClassDefFoundError(e.getMessage());
			}
			langEltForeignKeyClass = c;
		} else {
			c = langEltForeignKeyClass;
		}
		si.setText(c.getName());
		si.setName(decryptString(""));
		sd = new StatementData();
		sd.setName(decryptString(""));
		sd.setSql(decryptString(""));
		sps = new SnpsParam[1];
		sps[0] = new SnpsParam(this.ILangElt, 2); 
		sd.setParams(sps);
		si.setStatementData(sd);
		ForeignKeyLst.addElement(si);


		// Texte: lt_help
		si = new StatementInfo();
		c = null;
		if (txtLtHelpForeignKeyClass == null) {
			try {
				c = Class.forName(decryptString(""));					
			} catch (ClassNotFoundException e) {
			    throw new NoClassDefFoundError(e.getMessage());
			}
				txtLtHelpForeignKeyClass = c;
		} else {
			c = txtLtHelpForeignKeyClass;
		}
		si.setText(c.getName());
		si.setName(decryptString(""));
		sd = new StatementData();
		sd.setName(decryptString(""));
		sd.setSql(decryptString(""));
		sps = new SnpsParam[1];
		// The third entry is added even when ITxtLtHelp is null, so the list always holds three
		// entries.
		sps[0] = new SnpsParam(this.ITxtLtHelp, 2);
		sd.setParams(sps);
		si.setStatementData(sd);
		ForeignKeyLst.addElement(si);
		setForeignKeyRetrieve(false);
	}
	return ForeignKeyLst;
}


/**
 * Retourne le lien vers l'élément de langage.
 */
public SnpLinkLeTechnoLangElt getLinkLeTechnoLangElt() {
	return LinkLeTechnoLangElt;
}

/**
 * Retourne le lien vers la technologie.
 */
public SnpLinkLeTechnoTechno getLinkLeTechnoTechno() {
	return LinkLeTechnoTechno;
}

/**
 * Retourne la liste des différents liens.
 * @return DwgLink[]
 */
public DwgLink[] getLinkLst() {
	return LinkLst;
}


/**
 * Spécialise la duplication de cet objet
 */
protected void insertActionForDuplication(boolean without_prompt,boolean updateDuplicated) throws Exception {	
	// Verifie que la pointeurs de l'objet n'à été mis à null par la duplicationCheck
	if ((this.getITechno() != null) && (this.getILangElt() != null) ) {
		// Runs the inherited insert only if duplicationCheck left both keys non-null; otherwise
		// nothing is inserted and no error is raised. ITxtLtHelp is not checked.
		super.insertActionForDuplication(without_prompt,updateDuplicated);
	}
}

/**
 * Attribution de la valeur d'une clef étrangère.
 */
public void setForeignKeyValue(String IFieldName, SnpsParam[] sps) throws Exception {

	// Mise à jour de la clef Technologie
	if (IFieldName.equals(decryptString(""))) {
		// A value is taken only if exactly one parameter is given and its type is 2; anything else
		// is ignored silently. The three name tests are separate ifs, not an else chain.
		if (sps.length == 1) {
			if(sps[0].getType() == 2) {
	  			setITechno((DbInt)sps[0].getRawValue());
  			}
		} 
	} 
	

	// Mise à jour de la clef LangElt
	if (IFieldName.equals(decryptString(""))) {
		if (sps.length == 1) {
			if(sps[0].getType() == 2) {
	  			setILangElt((DbInt)sps[0].getRawValue());
  			}
		} 
	} 
	
	
	// Mise à jour de la clef Texte
	if (IFieldName.equals(decryptString(""))) {
		if (sps.length == 1) {
			if(sps[0].getType() == 2) {
	  			setITxtLtHelp((DbInt)sps[0].getRawValue());
  			}
		} 
	} 
	
	
	
}

/**
 * Mutateur		
 */
public void setLinkLeTechnoLangElt(SnpLinkLeTechnoLangElt linkTMConstraintTCCol) {
	LinkLeTechnoLangElt = linkTMConstraintTCCol;
}

/**
 * Mutateur		
 */
public void setLinkLeTechnoTechno(SnpLinkLeTechnoTechno linkTMConstraintCons) {
	LinkLeTechnoTechno = linkTMConstraintCons;
}

/**
 * Mutateur		
 */
public void setLinkLst(DwgLink[] linkLst) {
	LinkLst = linkLst;
}

/**
 * Accesseur de l'attribut LtHelp
 */
public String getLtHelp() throws com.torrorix.core.SecurityAccessException {
	// Runs the security check before every read, including the reads made by saveText and the
	// before-insert and before-update actions.
	getterSecurityControl();
	return LtHelp;
}

/**
 * Mutateur de l'attribut LtHelp
 */
public void setLtHelp(String ltHelp) throws com.torrorix.core.SecurityAccessException {
	setterSecurityControl();
	LtHelp = ltHelp;
}


/**
 * Save txt attributes
 */
public void saveText() throws SQLException, Exception {
	// Sauvegarde LtHelp
	MtxtLtHelp = SnpMtxt.saveText(this, decryptString(""), MtxtLtHelp, getLtHelp(), 10, getSecurityConnection(), getSecurityToken());
}





/**
 * Initialise les champs non persistants 
 */
protected void initializeNonPersistantFields() throws com.torrorix.core.SecurityAccessException, Exception {
	// Chargement de LtHelp
	if (!ITxtLtHelp.isIsNull()) {
	   // The text is loaded only when the key is non-null, by taking the instance behind the text
	   // link; otherwise LtHelp keeps its current value.
	   MtxtLtHelp = (SnpMtxt)getLinkLeTechnoTxt().getInstance();
	   LtHelp = MtxtLtHelp.getTxt();
	}
	// Called after the help text is loaded, so the inherited initialisation sees it already set.
	super.initializeNonPersistantFields();
}


/**
 * Action (before insert)
 */
protected void insertBeforeAction() throws Exception {
	
	// sauvegarde lt_help

	if (!SnpsStringTools.replaceNVL(this.getLtHelp ()).equals ("")) {
		// The text is saved only when replaceNVL of the help text differs from the empty string,
		// so the text object is not written for an empty value.
		saveText();
	}
	

}



/**
 * Action (before update)
 */
protected void updateBeforeAction() throws Exception {

	
	// sauvegarde lt_help

	if (!SnpsStringTools.replaceNVL(this.getLtHelp ()).equals ("")) {
		saveText();
	}
	

}



/**
 * Retourne le lien vers le Texte d'aide
 * @return SnpLinkLeTechnoTxt
 */
public SnpLinkLeTechnoTxt getLinkLeTechnoTxt() {
	return LinkLeTechnoTxt;
}

/**
 * Change le lien LT sur Txt. 
 */
public void setLinkLeTechnoTxt(SnpLinkLeTechnoTxt linkLeTechnoTxt) {
	LinkLeTechnoTxt = linkLeTechnoTxt;
}
/**
 * XORs each character with a key chosen by its position modulo 5, cycling through 'g', '|', 'k',
 * 'c', 'I'; for example index 6 gives 6 % 5 = 1, so the key is '|'. Applying it twice returns the
 * input, and the length is kept.
 */
private static String 		decryptString (String s) {
	char [] ac = s.toCharArray();
	int m = ac.length;
	for (int i = 0; i < m; i++) {
		char c = ac[i];
		int k = 0;
		switch (i % 5) {
			case 0:
				k = 'g';
			break;
			case 1:
				k = '|';
			break;
			case 2:
				k = 'k';
			break;
			case 3:
				k = 'c';
			break;
			default:
				k = 'I';
			break;
		}
		ac[i] = (char)(c ^ k);
	}
	return new String(ac);
}
}
