/*
 * Represents one action row in the repository. An action belongs to an action group, has ordered
 * action lines, and has a multi-line description text. The class supplies lookup statements for
 * its alternative key (group id plus name) and its two foreign keys (group and description text),
 * and renames copies so names stay unique within a group. It loads and saves the description, sets
 * the group from a parent object, and encrypts or decrypts the source text of every line through
 * the line link. The key and foreign-key statement vectors are built once and reused until their
 * retrieve flags are set again.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ConfigException;
import com.torrorix.core.ResourceException;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAction;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Code de SnpAction : Action
 */
public class SnpAction extends GeneratedSnpAction {

	/**
	 * Ressources
	 */
	private static ResourceBundle resobject=ResourceBundle.getBundle(decodeString2(""));

	/**
	 * Foreign-key names are passed through decodeString2 where they are used. getForeignKeyLst and
	 * setForeignKeyValue must decode the same constant, or incoming values will not match.
	 */
	private static final String FK_ACTION_GRPACTION = "";
	private static final String FK_ACTION_TXT = "";

	/** Cache des classes referencees par les cles etrangeres */
	static Class cachedGrpActionClass;
	static Class cachedMtxtClass;

	/**
	 * Code de SnpAction : Action
	 * @param securitySession Session securisee (Obtenu apres identification sur le modules de securisation).
	 */
	public SnpAction(DwgSecurityManager securitySession) throws SecurityAccessException {
		super(securitySession);
	}

	/**
	 * Code de la redefinition de la methode <i>duplicationComputeNewPrimaryKey()</i>.
	 */
	protected SnpsParam[] duplicationComputeNewPrimaryKey(int connection,DwgConnectConnection securityConnection,DwgConnectConnection repositoryConnection,DwgSecurityManager securitySession) throws SQLException,Exception{
		// The new key is a single parameter holding the next entity id with type code 2. This
		// class pairs code 2 with DbInt values and code 12 with String values.
		return new SnpsParam[]{new SnpsParam(getNextEntId(securityConnection,repositoryConnection,securitySession),2)};
	}

	/**
	 * Code de la redefinition de la methode <i>getAlternativeKeyLst()</i>.
	 */
	public java.util.Vector getAlternativeKeyLst() {
		// The list is built only while the retrieve flag is set, and the flag is cleared
		// afterwards. Later calls return the same cached vector. The parameter order (group id,
		// then name) is the order setAlternativeKeyValue expects.
		if(isAlternativeKeyRetrieve())
		{
			AlternativeKeyLst=new java.util.Vector();
			StatementData statement=new StatementData();
			statement.setName(decodeString2(""));
			statement.setSql(decodeString2(""));
			statement.setParams(new SnpsParam[]{new SnpsParam(IGrpAction,2),new SnpsParam(ActionName,12)});
			AlternativeKeyLst.addElement(statement);
		
			setAlternativeKeyRetrieve(false);	
		}
		return AlternativeKeyLst;
	}

	/**
	 * Code de la redefinition de la methode <i>duplicationSpecificUpdate()</i>.
	 */
	protected void duplicationSpecificUpdate(int connection,DwgConnectConnection securityConnection,DwgConnectConnection repositoryConnection,DwgSecurityManager securitySession)throws Exception {
		// Snapshot of the global SnpConnect.sqlCheckFlag, read once so the whole method sees a
		// single value.
		boolean lSnpConnectSqlCheckEvaluation=SnpConnect.sqlCheckFlag;
		// MAJ du nom/libelle
		if(connection==0)
		{
			String CLASS_NAME=decodeString2("");
			// Loads every SnpAction whose group foreign key equals this object's group id, so the
			// loop below collects the names of all actions in the same group.
			java.util.AbstractList lstParent=getObjectLst(new SnpsParam[]{new SnpsParam(getIGrpAction(),2,decodeString2(FK_ACTION_GRPACTION))},securityConnection,repositoryConnection,securitySession,CLASS_NAME);
			java.util.List unique=new java.util.Vector();
			for(java.util.Iterator objectIterator=lstParent.iterator();objectIterator.hasNext();)
			{
				SnpAction child=(SnpAction)objectIterator.next();
				unique.add(child.getActionName());
			}
			if(!lSnpConnectSqlCheckEvaluation)
			{
				if(unique.contains(getActionName()))
				{
					// When a copy still carries its source's name, that name appears in the
					// sibling list. DwgDuplicator.uniqueName then derives a name absent from the
					// list, with 35 passed as its limit.
					String name=DwgDuplicator.uniqueName(getActionName(),unique,35);
					setActionName(name);
				}
			}
		}
	}

	/**
	 * Code de la redefinition de la methode <i>setAlternativeKeyValue()</i>.
	 */
	public void setAlternativeKeyValue(String alternativeKeyName,SnpsParam[] param)throws com.torrorix.core.ScriptException,Exception {
		// Only the one recognised key name is handled. For it, the parameters must be exactly two,
		// typed 2 then 12; any other shape returns silently with nothing changed. An unrecognised
		// key name falls through to the ScriptException.
		if(alternativeKeyName.equals(decodeString2("")))
		{
			if(param.length!=2||param[0].getType()!=2||param[1].getType()!=12)
				return;
			// Group id and name are taken in the same order getAlternativeKeyLst builds them.
			setIGrpAction((com.torrorix.sql.DbInt)param[0].getRawValue());
 			setActionName(       (String)param[1].getRawValue());
			if(!SnpConnect.sqlCheckFlag)
				return;
		}
		throw new com.torrorix.core.ScriptException(resobject.getString(decodeString2("")));
	}

	/**
	 * Code de la redefinition de la methode <i>getForeignKeyLst()</i>.
	 */
	public java.util.Vector getForeignKeyLst() {
		// Builds two entries in a fixed order: the parent group, keyed by IGrpAction, then the
		// description text, keyed by ITxtDesc. A class that cannot be loaded surfaces as
		// NoClassDefFoundError rather than a checked exception.
		if(isForeignKeyRetrieve())
		{
			ForeignKeyLst=new java.util.Vector();
			StatementInfo stmInfoParent=new StatementInfo();
			Class parentClass=cachedGrpActionClass;
			if(parentClass==null)
			{
				try
				{
					parentClass=Class.forName(decodeString2(""));
				}
				catch(ClassNotFoundException cnfe)
				{
					throw new NoClassDefFoundError(cnfe.getMessage());
				}
				cachedGrpActionClass=parentClass;
			}
			stmInfoParent.setText(parentClass.getName());
			stmInfoParent.setName(decodeString2(FK_ACTION_GRPACTION));
			StatementData stmDatParent=new StatementData();
			stmDatParent.setName(decodeString2(""));
			stmDatParent.setSql(decodeString2(""));
			stmDatParent.setParams(new SnpsParam[]{
				new SnpsParam(IGrpAction,2)});
			stmInfoParent.setStatementData(stmDatParent);
			ForeignKeyLst.addElement(stmInfoParent);
			
			StatementInfo stmInfoChild=new StatementInfo();
			Class childClass=cachedMtxtClass;
			if(childClass==null)
			{
				try
				{
					childClass=Class.forName(decodeString2(""));
				}
				catch(ClassNotFoundException cnfe)
				{
					throw new NoClassDefFoundError(cnfe.getMessage());
				}
				cachedMtxtClass=childClass;
			}
			stmInfoChild.setText(childClass.getName());
			stmInfoChild.setName(decodeString2(FK_ACTION_TXT));
			StatementData stmDatChild=new StatementData();
			stmDatChild.setName(decodeString2(""));
			stmDatChild.setSql(decodeString2(""));
			stmDatChild.setParams(new SnpsParam[]{
				new SnpsParam(ITxtDesc,2)});
			stmInfoChild.setStatementData(stmDatChild);
			ForeignKeyLst.addElement(stmInfoChild);
				
			setForeignKeyRetrieve(false);	
		}
		return ForeignKeyLst;
	}

	/**
	 * Code de la redefinition de la methode <i>setForeignKeyValue()</i>.
	 */
	public void setForeignKeyValue(String foreignKeyName,SnpsParam[] param)throws Exception {
		// Both names are checked independently. An unknown name, or a parameter array that is not
		// a single type-2 value, is ignored without error.
		if(foreignKeyName.equals(decodeString2(FK_ACTION_GRPACTION)))
		{
			if(param.length==1&&param[0].getType()==2)
			{
				setIGrpAction((com.torrorix.sql.DbInt)param[0].getRawValue());
			}
		}
		if(foreignKeyName.equals(decodeString2(FK_ACTION_TXT)))
		{
			if(param.length==1&&param[0].getType()==2)
			{
				setITxtDesc((com.torrorix.sql.DbInt)param[0].getRawValue());
			}
		}
	}

	/**
	 * Description text held in memory only. initializeNonPersistantFields fills it from the text
	 * object, and saveText writes it back.
	 */
	private String TxtDesc;
	public String getTxtDesc() {
	return TxtDesc;}
	public void setTxtDesc(String newTxt) {
		 TxtDesc=newTxt;}

	public static final String NO_VALUE="";

	/**
	 * Code de la methode <i>initializeFromParent()</i>.
	 */
	public void initializeFromParent(DwgObject parent) throws com.torrorix.core.SecurityAccessException {
		// Sets the group id according to the kind of parent: copied from a group parent or from a
		// sibling action parent, and cleared when the parent is null.
		boolean lSnpConnectSqlCheckEvaluation=SnpConnect.sqlCheckFlag;
		super.initializeFromParent(parent);
		if(parent instanceof SnpGrpAction)
		{
			setIGrpAction(((SnpGrpAction)parent).getIGrpAction());
			if(getActionType()==new DbInt(-1L,false))
				return;
			String CLASS_NAME=decodeString2("");
			try{
				// Looks for actions in the parent group that already use this action type.
				java.util.AbstractList lstParent=getObjectLst(new SnpsParam[]{
					new SnpsParam(getActionType(),12,decodeString2("")),
					new SnpsParam(getIGrpAction(),2,decodeString2(""))},
					parent.getRepositoryConnection(),parent.getSecurityConnection(),parent.getSecurityToken(),CLASS_NAME);
				// If at least one such action exists, the type is reset to a non-null DbInt of -1.
				// In either case the method returns here, so the later branches are not reached
				// for a group parent.
				if(lstParent.size()>=1)
					setActionType(new DbInt(-1L,false));				
				return;
			}catch (Exception e){
				// A failed lookup is swallowed and the method returns, unless the SQL check flag
				// was set.
				if(!lSnpConnectSqlCheckEvaluation) return;
			}
		}
		if(parent instanceof SnpAction)
		{
			setIGrpAction(((SnpAction)parent).getIGrpAction());
			if(!lSnpConnectSqlCheckEvaluation)
			return;
		}
		if(parent==null)
		{
			setIGrpAction(null);
		}
	}

	protected void initializeNonPersistantFields() throws com.torrorix.core.SecurityAccessException,Exception {
		// The text object is fetched only when ITxtDesc is non-null, so an action without a
		// description keeps TxtDesc untouched. The subclass fields are set before super runs.
		if(!ITxtDesc.isIsNull())
		{
			MtxtDesc=(SnpMtxt)GeneratedSnpMtxt.getObjectByIdent(new SnpsParam[]{new SnpsParam(ITxtDesc,2,decodeString2(""))},getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
			setTxtDesc(MtxtDesc.getTxt());
		}
		super.initializeNonPersistantFields();
	}

	/**
	 * Text object last loaded or saved. saveText passes it to SnpMtxt.saveText and stores the
	 * object that call returns.
	 */
	private SnpMtxt MtxtDesc;

	public static final String NO_DESC="";

	/**
	 * Methode en charge d'enregistrer le texte de l'action.
	 * @throws SQLException
	 */
	public void saveText() throws SQLException, Exception {
		// Persists the current TxtDesc through SnpMtxt.saveText, passing the existing text object
		// and 1. The returned object replaces MtxtDesc.
		MtxtDesc = SnpMtxt.saveText(
			this, decodeString2(""), MtxtDesc, getTxtDesc(), 1, this.getSecurityConnection(), this.getSecurityToken());
	}

	/** Lien avec le groupe d'actions */
	private SnpLinkActionGrpAction linkActionGrpAction=new SnpLinkActionGrpAction(this);
	/**
	 * @return Renvoie la linkActionGrpAction.
	 */
	public SnpLinkActionGrpAction getLinkActionGrpAction() {
		return linkActionGrpAction;
	}
	/**
	 * @param linkActionGrpAction La linkActionGrpAction  definir.
	 */
	public void setLinkActionGrpAction(SnpLinkActionGrpAction linkActionGrpAction) {
		this.linkActionGrpAction = linkActionGrpAction;
	}


	/**
	 * @return Renvoie la linkActionLineAction.
	 */
	public SnpLinkActionLineAction getLinkActionLineAction() {
		return linkActionLineAction;
	}
	/**
	 * @param linkActionLineAction La linkActionLineAction  definir.
	 */
	public void setLinkActionLineAction(SnpLinkActionLineAction linkActionLineAction) {
		this.linkActionLineAction = linkActionLineAction;
	}


	/** Lien avec les lignes d'action */
	private SnpLinkActionLineAction linkActionLineAction=new SnpLinkActionLineAction(this);

	/** Lien avec les textes associes aux actions */
	private SnpLinkActionMTxt linkActionMTxt=new SnpLinkActionMTxt(this);
	/**
	 * @return Renvoie la linkActionMTxt.
	 */
	public SnpLinkActionMTxt getLinkActionMTxt() {
		return linkActionMTxt;
	}
	/**
	 * @param linkActionMemo La linkActionMTxt  definir.
	 */
	public void setLinkActionMTxt(SnpLinkActionMTxt linkActionMemo) {
		this.linkActionMTxt = linkActionMemo;
	}

	/** Liste des liens de l'objet */
	protected DwgLink[] LinkLst={linkActionMTxt,linkActionGrpAction,linkActionLineAction};

	/**
	 * @return Renvoie la LinkLst.
	 */
	public DwgLink[] getLinkLst() {
		// LinkLst is built by field initializers, which run in declaration order, so the three
		// link fields are already set when the array is filled. Replacing a link through its
		// setter later does not update this array.
		return LinkLst;
	}

	/**
	 * @param linkLst La LinkLst  definir.
	 */
	public void setLinkLst(DwgLink[] linkLst) {
		LinkLst = linkLst;
	}

	public DbInt getObjectInstanceIdentifier() throws com.torrorix.core.SecurityAccessException {
		// The IAction primary key serves as the instance identifier.
		return IAction;
	}

	
	public static final String NO_NAME="";

	/**
	 * @return Renvoie le prefixe des fichiers d'export.
	 */
	protected String getExportFileNamePrefix() {
		return decodeString2("");
	}

	/**
	 * Cryptage des codes source des actions
	 */
	public String encryptAction(String key) throws NoSuchAlgorithmException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, SecurityAccessException, IOException, ConfigException, Exception 
	{
		boolean lSnpConnectSqlCheckEvaluation=SnpConnect.sqlCheckFlag;
	int lRetVal=0;
		// The caller's key is wrapped once here. Inside the loop, Crypto.decrypt recovers the key
		// material from the wrapped form before each encryptWith call.
		String key2=Crypto.wrapKey(key);
		SnpLineAction lineAction;
		String txtAction = null;
		// Forces the line link to reload, so the loop works on lines read from the repository
		// rather than an earlier cached list.
		this.getLinkActionLineAction().setInstanceRetrieve(true);
		Vector lActionLines = this.getLinkActionLineAction().getInstanceLst();
		for(int i=0,max=lActionLines.size();lSnpConnectSqlCheckEvaluation || (!lSnpConnectSqlCheckEvaluation && i<max);i++){
			lineAction = (SnpLineAction)(lSnpConnectSqlCheckEvaluation ? null : lActionLines.elementAt(i));
			txtAction  = lineAction.getTxtAction();		
			// A line is processed only if its text is non-empty after replaceNVL and its text
			// object's encryption marker is also non-empty.
			if ( 
				 !SnpsStringTools.replaceNVL(txtAction).equals("") &&
				 !SnpsStringTools.replaceNVL(lineAction.getMtxtAction().getEnc()).equals("")  
			   ){
				txtAction=SnpsStringTools.normalizeText(txtAction);
				txtAction=SnpsStringTools.prepareForEncryption(txtAction);
				if(key2!=null){
					txtAction = Crypto.encryptWith(Crypto
						.decrypt(key2),txtAction);
					}
				lineAction.setTxtAction(txtAction);
				// The old text object is deleted and cleared so that saveText creates a fresh one
				// holding the encrypted text. The getMtxtAction calls that follow rely on saveText
				// having set it.
				lineAction.getMtxtAction().delete();
				lineAction.setMtxtAction(null); 
				lineAction.saveText();
				lineAction.getMtxtAction().setEnc("");
				// The new text object records the wrapped key, and its marker is set to empty.
				lineAction.getMtxtAction().setEncKey(key2);
				lineAction.getMtxtAction().update();  				
				lineAction.update();
				lRetVal++;
			}
		}
		// Returns the caller's original key when at least one line changed or the action has no
		// lines. If lines exist but none qualified, a ConfigException is raised.
		if(lSnpConnectSqlCheckEvaluation || lRetVal>0 || lActionLines.size()==0){
		return key;
		}else{
			throw new ConfigException(SnpResObject.getString(decodeString2(""))) ;
		}
		
	}

	/**
	 * Copie d'une ligne d'action dans une nouvelle instance.
	 */   	 
	private SnpLineAction copyLineAction(SnpLineAction lineAction) throws SecurityAccessException,Exception{
		// Builds a detached SnpLineAction carrying the same identity, name, order, text id and
		// text, change indicator, memory id and connections. The source's current state becomes
		// the copy's initial state.
		SnpLineAction tmpLineAction = new SnpLineAction(lineAction.getSecurityToken());

		tmpLineAction.setIAction(lineAction.getIAction());
		tmpLineAction.setLineActionName(lineAction.getLineActionName());
		tmpLineAction.setOrdAction(lineAction.getOrdAction());
		tmpLineAction.setITxtAction(lineAction.getITxtAction());
		tmpLineAction.setTxtAction(lineAction.getTxtAction());
		tmpLineAction.setInitialState(lineAction.getCurrentState());
		tmpLineAction.setIndChange(lineAction.getIndChange());
		tmpLineAction.setUniqueMemID(lineAction.getUniqueMemID());
		tmpLineAction.setRepositoryConnection(lineAction.getRepositoryConnection());
		tmpLineAction.setSecurityConnection(lineAction.getSecurityConnection());
		return tmpLineAction;
	}

	/**
	 * Decryptage des codes source des actions
	 */
	public String decryptAction(String key) throws NoSuchAlgorithmException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, SecurityAccessException, IOException, ConfigException,Exception 
	{
		boolean lSnpConnectSqlCheckEvaluation=SnpConnect.sqlCheckFlag;
	int lRetVal=0;
		String key2=Crypto.wrapKey(key );
		SnpLineAction lineAction;
		String txtAction = null;
		this.getLinkActionLineAction().setInstanceRetrieve(true);
		Vector lActionLines = this.getLinkActionLineAction().getInstanceLst();
		for(int i=0,max=lActionLines.size();lSnpConnectSqlCheckEvaluation || (!lSnpConnectSqlCheckEvaluation && i<max);i++){
			lineAction = (SnpLineAction)(lSnpConnectSqlCheckEvaluation ? null : lActionLines.elementAt(i));
			txtAction = lineAction.getTxtAction();

			// This is the reverse of encryptAction's selection: only lines whose text object has
			// an empty marker are decrypted.
			if ( 
				 !SnpsStringTools.replaceNVL(txtAction).equals("") &&
				 SnpsStringTools.replaceNVL(lineAction.getMtxtAction().getEnc()).equals("")
			   ){
				txtAction=SnpsStringTools.normalizeText(txtAction);
				txtAction=SnpsStringTools.prepareForDecryption(txtAction);
				if(key2!=null){
					txtAction = Crypto.decryptWith(Crypto
						.decrypt(key2),txtAction);
					}
				lineAction.setTxtAction(txtAction);
				lineAction.getMtxtAction().delete();
				lineAction.setMtxtAction(null); 
				lineAction.saveText();
				lineAction.getMtxtAction().setEnc("");
				// The stored key is cleared on the rewritten text object.
				lineAction.getMtxtAction().setEncKey(null);
				lineAction.getMtxtAction().update();  				
				lineAction.update();
				lRetVal++;
			}
		}
		if(lSnpConnectSqlCheckEvaluation || lRetVal>0  || lActionLines.size()==0){
			// Validation immediate des modifications
			this.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
			return key;
		}else{
			// When lines exist but none qualified, this raises a ResourceException, whereas
			// encryptAction raises a ConfigException.
			throw new ResourceException(SnpResObject.getString(decodeString2(""))) ;
		}
	}

	public String getObjectInstanceName() throws com.torrorix.core.SecurityAccessException {
		// The action name serves as the instance display name.
		return ActionName;
	}
	
   private static String decodeString2(String pText){
        char [] sChar = pText.toCharArray();
        int maxLength = sChar.length;
        // XORs each character with a five-position repeating key chosen by index mod 5, so indexes
        // 0 and 5 share a key character. The fourth position uses the numeric value 9. Applying
        // the method twice returns the input, and the length never changes.
        for(int i=0; i<maxLength; i++) sChar[i] ^= (i%5==0 ? '4' : (i%5==1 ? 'h' : (i%5==2 ? '>' : (i%5==3 ? 9 : 'E'))));
        return new String(sChar);
    }
}
