/*
 * Repository object for an action group tied to a technology, built on the generated base class.
 * It owns three links (technology, actions, description text), grouped in LinkLst, and keeps the
 * description text in a transient field that is loaded through SnpMtxt and saved back through it.
 * The alternative keys (technology plus name, technology plus code) and the foreign keys
 * (technology, description text) are built lazily as statement lists, and matching setters accept
 * values for them. Duplication derives a new id and, for the first key number only, a name or code
 * checked against existing groups. After an insert or update, the default flag of sibling groups
 * under the same technology is adjusted.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.core.ScriptException;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpAction;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpGrpAction extends GeneratedSnpGrpAction 
{
	/**
	 * Loaded once when the class initializes; its messages are used for the ScriptExceptions
	 * raised on unknown key names.
	 */
	private static ResourceBundle resobject;
	static
	{
		// If the bundle cannot be found, getBundle throws MissingResourceException, and class
		// initialization fails.
		resobject = ResourceBundle.getBundle(decrypt(""));
	}
	public static final String unusedTextOne = "";
	public static final String unusedTextTwo = "";
	public static final String unusedTextThree = "";
	public static final String unusedTextFour = "";
	private static final String FK_GRPACTION_TECHNO = "";
	private static final String FK_GRPACTION_DESC = "";
	/**
	 * Transient description text: filled by initializeNonPersistantFields from MtxtDesc and
	 * written back by saveText.
	 */
	private String  TxtDesc;
	/**
	 * SnpMtxt row backing the description; saveText replaces it with the object it returns.
	 */
	private SnpMtxt MtxtDesc;
	private SnpLinkGrpActionTechno linkGrpActionTechno;
	private SnpLinkGrpActionAction linkGrpActionAction;
	private SnpLinkGrpActionMTxt   linkGrpActionMTxt;
	protected DwgLink[] LinkLst;
	{
		// The instance initializer runs before the constructor body, so all three links exist,
		// with this object as owner, before super(security) returns to the subclass code.
		linkGrpActionTechno = new SnpLinkGrpActionTechno(this); 
		linkGrpActionAction = new SnpLinkGrpActionAction(this); 
		linkGrpActionMTxt = new SnpLinkGrpActionMTxt(this); 
		// LinkLst holds these same three objects; replacing a link through its setter does not
		// change the entry held here.
		LinkLst = new DwgLink[]{linkGrpActionTechno, linkGrpActionAction, linkGrpActionMTxt};
	}
	/**
	 * Cached after the first lookup in getForeignKeyLst, so the class lookup runs once per class
	 * in the usual case.
	 */
	static Class technoClass;
	static Class mtxtClass;
	public SnpGrpAction(
	 	DwgSecurityManager security)
	 	throws SecurityAccessException 
	{
    	super(security);
	}
	public void initializeFromParent(
		DwgObject parent) 
		throws SecurityAccessException 
	{
		// A null parent, or a parent of any other type, leaves ITechno unchanged; a technology or
		// a sibling group passes its ITechno down.
		if(parent!=null){                         
			if(parent instanceof SnpTechno){
				setITechno(((SnpTechno)parent).getITechno());
            }
			if(parent instanceof SnpGrpAction){
				setITechno(((SnpGrpAction)parent).getITechno());            
            }
        }
	}
	
	public String getTxtDesc ()
	{
		return TxtDesc;
	}
	public void setTxtDesc (String TxtDesc)
	{
		this.TxtDesc = TxtDesc;
	}
	/**
	 * Fonction d'initialisation des variables transientes de l'objet
	 */
	protected void initializeNonPersistantFields() 
		throws SecurityAccessException, Exception 
	{
		// On charge les transient des text traduits
		if(!ITxtDesc.isIsNull())
		{
			// Runs only when ITxtDesc is set: the text row is fetched by that id as a NUMERIC
			// parameter, and its text is then copied into TxtDesc.
			MtxtDesc = (SnpMtxt) GeneratedSnpMtxt.getObjectByIdent(new SnpsParam[]
		  	{     
		  		new SnpsParam(ITxtDesc,java.sql.Types.NUMERIC, decrypt("")),
		  	}
		  	, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
			setTxtDesc(MtxtDesc.getTxt());
		}
	    super.initializeNonPersistantFields();
	}
	
    public void saveText()
        throws              SQLException, Exception
    {
        // Passes the current row and TxtDesc, then keeps the returned SnpMtxt so that the next
        // call hands it back.
        MtxtDesc = SnpMtxt.saveText(this,
                                    decrypt(""),
                                    MtxtDesc,
                                    getTxtDesc(),
                                    0,
                                    getSecurityConnection(),
                                    getSecurityToken());
    }
	/**
	 * Fonction de retour du lien avec les ACTION D'UN GROUPE D'ACTION.
	 */
	public SnpLinkGrpActionAction getLinkGrpActionAction()
	{
		return linkGrpActionAction;
	}
	/**
	 * Fonction d'affectation du lien avec les ACTION D'UN GROUPE D'ACTION.
	 */
	public void setLinkGrpActionAction (SnpLinkGrpActionAction linkGrpActionAction)
	{
		this.linkGrpActionAction = linkGrpActionAction;
	}
	public SnpLinkGrpActionTechno getLinkGrpActionTechno()
	{
		return linkGrpActionTechno;
	}
	public void setLinkGrpActionTechno (SnpLinkGrpActionTechno linkGrpActionTechno)
	{
		this.linkGrpActionTechno = linkGrpActionTechno;
	}
	/**    
	 * Fonction de retour de la liste des liens.
	 */
	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}
	/** 
	 * Fonction d'affectation de la liste des liens.
	 */
	public void setLinkLst (DwgLink[] LinkLst)
	{
		this.LinkLst = LinkLst;
	}
	/**
	 * Fonction de retour du lien avec les DESCRIPTIONS D'UN GROUPE D'ACTION.
	 */
	public SnpLinkGrpActionMTxt getLinkGrpActionMTxt()
	{
		return linkGrpActionMTxt;
	}
	/**
	 * Fonction d'affectation du lien avec les DESCRIPTIONS D'UN GROUPE D'ACTION.
	 */
	public void setLinkGrpActionMTxt (SnpLinkGrpActionMTxt linkGrpActionMTxt)
	{
		this.linkGrpActionMTxt = linkGrpActionMTxt;
	}
	protected String getExportFileNamePrefix()
	{
		// The prefix comes from decrypt, as do all key names, SQL texts and resource keys in this
		// class.
		return decrypt("");
	}
	/**
	* Fonction calculant la nouvelle clé primaire d'un objet 
	* en cours de duplication.
	*/
	protected SnpsParam[] duplicationComputeNewPrimaryKey(
			int IKeyNumber,
			DwgConnectConnection sroc,
			DwgConnectConnection destc,
			DwgSecurityManager security) 	
	throws SQLException, Exception
	{  
	  	//Recuperation du nouvel ID
		return new SnpsParam[]
	  	{
	         new SnpsParam(getNextEntId(sroc, destc, security), java.sql.Types.NUMERIC)
	  	};
	}
	/**
	 * Fonction retournant un vecteur de tableaux. Chaque tableau de ce vecteur doit  
	 * contenir une liste de champ composant une clé alternative. 
	 */
	public Vector getAlternativeKeyLst() 
	{
		// Built only while the retrieve flag is set; the flag is then cleared and the cached
		// vector is returned on later calls. Entry order is technology plus name first, then
		// technology plus code, matching the two branches of setAlternativeKeyValue.
		if( isAlternativeKeyRetrieve() )
		{
	  		AlternativeKeyLst = new Vector();
			{
				StatementData sd1 = new StatementData();
				sd1.setName(decrypt(""));
				sd1.setSql(decrypt(""));
				sd1.setParams(
					new SnpsParam[]
					{
						new SnpsParam(ITechno,           java.sql.Types.NUMERIC),
						new SnpsParam(GrpName,         java.sql.Types.VARCHAR)
					});
					AlternativeKeyLst.addElement(sd1);
				}
				{
					StatementData sd2 = new StatementData();
					sd2.setName(decrypt(""));
					sd2.setSql(decrypt(""));
					sd2.setParams(
						new SnpsParam[]
						{
							new SnpsParam(ITechno,           java.sql.Types.NUMERIC),
							new SnpsParam(GrpCode,         java.sql.Types.VARCHAR)
						});
					AlternativeKeyLst.addElement(sd2);
				}
				setAlternativeKeyRetrieve(false);
			}
	  		return AlternativeKeyLst;
	  	}
	
	public Vector getForeignKeyLst() 
	{
		// Same lazy pattern as the alternative keys: each StatementInfo carries the target class
		// name as its text, an index name and a single NUMERIC lookup statement.
		if( isForeignKeyRetrieve() )
		{
	  		ForeignKeyLst = new Vector();
	        
	        // Ajout de la clé étrangère vers la technologie.
	        {
	            // Ajout du nom de la classe cible et le nom de l'index.
	            StatementInfo si = new StatementInfo();
		  		
		  		// The technology class name is resolved on first use and cached in technoClass.
		  		si.setText(
		            	(   
		                    technoClass != null 
		                    ? technoClass 
		                 	: (technoClass = getClassForName(decrypt("")))
		                ).getName()
				);
		  		si.setName(decrypt(""));
		  		// ID Techno
		  		StatementData sd1 = new StatementData();
		  		sd1.setName(decrypt(""));
				sd1.setSql(decrypt(""));
				sd1.setParams(
					new SnpsParam[]
					{
						new SnpsParam(ITechno,           java.sql.Types.NUMERIC)
					});
				si.setStatementData(sd1);
	  			ForeignKeyLst.addElement(si);
	        }
	        
	        // Ajout de la clé étrangère vers le texte de description.
	        {
	            // Ajout du nom de la classe cible et le nom de l'index.
	            StatementInfo si = new StatementInfo();
		  		
		  		// Same caching for the description text class in mtxtClass.
		  		si.setText(
		            	(   
		                    mtxtClass != null
                            ? mtxtClass 
                            : (mtxtClass = getClassForName(decrypt("")))
		                ).getName()
				);
		  		
		  		si.setName(decrypt(""));
		  		// ID TEXT 
		  		StatementData sd2 = new StatementData();
		  		sd2.setName(decrypt(""));
		  		sd2.setSql(decrypt(""));
				sd2.setParams(
					new SnpsParam[]
					{                      
					 	new SnpsParam(ITxtDesc,           java.sql.Types.NUMERIC)
					});
		  		si.setStatementData(sd2);
	  			ForeignKeyLst.addElement(si);
	        }
	        
	        setForeignKeyRetrieve(false);
	  	}
	  	return ForeignKeyLst;
	}
	public void setAlternativeKeyValue(
	 	String alternativeName, 
	 	SnpsParam[] value) 
	 	throws ScriptException, Exception 
	{
		// Each known key needs exactly two values, NUMERIC then VARCHAR; any other shape returns
		// silently with nothing changed. For example, with the first name, values (12 NUMERIC, "A"
		// VARCHAR) set ITechno to 12 and GrpName to "A".
		if(alternativeName.equals(decrypt("")))
		{
	  		if(
		  		value.length != 2 || 
		  		value[0].getType() != java.sql.Types.NUMERIC || 
		  		value[1].getType() != java.sql.Types.VARCHAR) return;
	  		setITechno((DbInt) value[0].getRawValue());
	  		setGrpName((String) value[1].getRawValue());
	  	}else
	  	if(alternativeName.equals(decrypt("")))
	  	{
	  		if(
		  		value.length != 2 || 
		  		value[0].getType() != java.sql.Types.NUMERIC || 
		  		value[1].getType() != java.sql.Types.VARCHAR) return;
	  		setITechno((DbInt) value[0].getRawValue());
	  		setGrpCode((String) value[1].getRawValue());
	  	}else
	  	{
	  		// An unrecognised key name is an error here, whereas setForeignKeyValue silently
	  		// ignores unknown names.
	  		throw new ScriptException(
			resobject.getString(decrypt("")));
	  	}                
	}
	public void setForeignKeyValue(
	 	String foreignKeyName, 
	 	SnpsParam[] value) 
	 	throws Exception 
	{
	 	// Each foreign key takes a single NUMERIC value; a wrong shape or an unknown name leaves
	 	// the object unchanged.
	 	if(foreignKeyName.equals(decrypt("")))
		{  
			if(value.length != 1 || value[0].getType() != java.sql.Types.NUMERIC) return;
			setITechno((DbInt) value[0].getRawValue());
		}else
		// GET Text
		if(foreignKeyName.equals(decrypt(""))
		&& value.length == 1
		&& value[0].getType() == java.sql.Types.NUMERIC)
		{       
			setITxtDesc((DbInt) value[0].getRawValue());
		}
	}
	
   /**
	* Si l'action est définie par défaut, les autres taches de la groupes d'actions perdent ce "privilège"
	 * @throws Exception
	 * @throws SecurityAccessException
	 */
	private void clearOtherDefaults() throws SecurityAccessException, Exception
	{
		// The flag is read through replaceNVL, so a null flag is compared as the replacement value
		// rather than failing.
		if (SnpsStringTools.replaceNVL(getIndDefault()).equals(""))
		{
			// The siblings come from the group list of the linked technology instance, so the
			// technology link must resolve to an SnpTechno.
			Iterator itl = 
				((SnpTechno)getLinkGrpActionTechno().getInstance()).
					getLinkTechnoGrpAction().
					getInstanceLst().
					iterator();
			while (itl.hasNext())
			{
				SnpGrpAction grpAction = (SnpGrpAction)itl.next();
				if (SnpsStringTools.replaceNVL(grpAction.getIndDefault()).equals(""))
					if (!grpAction.getIGrpAction().equals(getIGrpAction()))
					{
						grpAction.setIndDefault("");
						// Each changed sibling is persisted right away, one update per matching
						// group.
						grpAction.update();
					}
			}
		}
	}
	/**
	 * Suite a une insertion, le flag de default de l'action
	 * est retiré aux autres tache du groupe d'actions.
	 */
	protected void insertControl() throws Exception, SecurityAccessException
	{
		// Base insert checks run first; siblings are adjusted only if they do not throw.
		super.insertControl();
		clearOtherDefaults();
	}
	
	public void updateAction() throws SecurityAccessException, SQLException, Exception
	{
		// Same order as insertControl: base update first, then the sibling flags.
		super.updateAction();	
		clearOtherDefaults();
	}
	
	protected SnpsParam[] duplicationComputeNewAlternativeKey(
		String keyName, 
	 	int IKeyNumber,
	 	DwgConnectConnection sroc,
	 	DwgConnectConnection destc,
	 	DwgSecurityManager security) 
	 	throws SQLException, ScriptException, Exception 
	{
	 	if(keyName.equals(decrypt("")))
	  	{
	  		// Only key number 0 produces a new value; any other number returns null for this key.
	  		if(IKeyNumber == 0)
	  		{
		   		// Alt.Key 1
		   		AbstractList existingOwnerChildLst = 
		   			GeneratedSnpGrpAction.getObjectLst(
		   				null, 
		   				sroc, 
		   				destc, 
		   				security, 
		   				decrypt(""));
		   		List newAlternativeKeyNameLst = new Vector();
				for(Iterator itOwnerChild = existingOwnerChildLst.iterator(); itOwnerChild.hasNext(); )
			   	{
			   		SnpGrpAction s = (SnpGrpAction) itOwnerChild.next();
			   		newAlternativeKeyNameLst.add(s.getGrpName());
			   	}
			   	// DwgDuplicator.uniqueName receives the current name, the collected names and the
			   	// limit 35.
			   	String newAKV = DwgDuplicator.uniqueName(getGrpName(), newAlternativeKeyNameLst, 35);
			   	// This key returns only the new name, while the second key returns the technology
			   	// id together with the new code.
			   	return new SnpsParam[]
			   	{
			   		new SnpsParam(newAKV, java.sql.Types.VARCHAR)
			    };
	  		}
	  		return null;
	  	}else
	  	if(keyName.equals(decrypt("")))
	  	{
	  		if(IKeyNumber == 0)
	   		{
	   		// Alt.Key 2
	   		AbstractList existingOwnerChildLst = 
	   			GeneratedSnpGrpAction.getObjectLst(
	   				null, 
	   				sroc, 
	   				destc, 
	   				security, 
	   				decrypt(""));
	   		// Same collection as above, but using group codes instead of names.
	   		List newAlternativeKeyNameLst = new Vector();
			for(Iterator itOwnerChild = existingOwnerChildLst.iterator(); itOwnerChild.hasNext(); )
			{
			   	SnpGrpAction s = (SnpGrpAction) itOwnerChild.next();
			   	newAlternativeKeyNameLst.add(s.getGrpCode());
			}
			String newAKV = DwgDuplicator.uniqueName(getGrpCode(), newAlternativeKeyNameLst, 35);
			
			  	return new SnpsParam[]
			  	{
			         new SnpsParam(ITechno,           java.sql.Types.NUMERIC),
			         new SnpsParam(newAKV, java.sql.Types.VARCHAR)
			  	};
	  		}
	  		return null;
	  	}else
	  	{
	  		// Any key name other than the two handled above raises a ScriptException with the
	  		// bundle message.
	  		throw new ScriptException(resobject.getString(decrypt("")));
	  	}
	}
	
	public String getObjectInstanceName() 
		throws SecurityAccessException 
	{
		// The group name serves as the display name of the instance.
		return GrpName;
	}
	
	/**
	 * Charge une classe par son nom, en convertissant l'absence de la classe en erreur.
	 */
	private static Class getClassForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// The checked exception is turned into an Error that carries the same message, so
			// callers need no try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	private static String decrypt(String textToCrypt)
	{
		// Each character is XORed with one of five key characters, chosen by its index modulo 5;
		// for example, index 6 gives j = 1 and uses '5'. Because XOR undoes itself, the same
		// function maps a text both ways.
		StringBuffer res = new StringBuffer();
		char[] txtCar = textToCrypt.toCharArray();
		int savedUnicode;
		int j;
		int k = txtCar.length;
		// XOR de chaque caractere avec une cle cyclique de 5 valeurs
		for(int i=0;i<k;i++)
		{
			j = i%5;
			switch (j){
			case 0:		savedUnicode = (int) '_'; break;
			case 1:		savedUnicode = (int) '5'; break;
			case 2:		savedUnicode = (int) ' '; break;
			case 3:		savedUnicode = (int) 'C'; break;
			default:	savedUnicode = (int) '~'; break;
			}
			res.append((char) ((int) txtCar[i] ^ savedUnicode));
		}
		return res.toString();
	}
}
