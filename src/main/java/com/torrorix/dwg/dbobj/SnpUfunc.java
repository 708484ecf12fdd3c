package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.core.ScriptException;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUfunc;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.SnpsLanguageCache;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.ufunc.translate.UfuncTranslator;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean représentant une fonction utilisateur (UFUNC).
 */
public class SnpUfunc extends GeneratedSnpUfunc 
    	               implements Comparable, Auditable, DwgMarker {
/** 
 * Bundle de ressources des messages.
 */
	private static ResourceBundle      		 resobject = ResourceBundle.getBundle (decodeString(""));
/** 
 * Gestion des dépendances vers les implantations de fonctions.
 */
    private        SnpLinkUfuncUfuncImpl        LinkUfuncUfuncImpl        = new SnpLinkUfuncUfuncImpl(this);
/** 
 * Gestion des dépendances vers les références croisées.
 */
    private        SnpLinkUfuncCrossRef         LinkUfuncCrossRef         = new SnpLinkUfuncCrossRef(this);
/** 
 * Gestion des dépendances vers le projet.
 */
    private        SnpLinkUfuncProject          LinkUfuncProject          = new SnpLinkUfuncProject(this);
/** Gestion des dépendances vers le texte définissant la valeur de la fonction.*/
    private        SnpLinkUfuncTxtDef           LinkUfuncTxtDef           = new SnpLinkUfuncTxtDef(this);
/** 
 * Gestion des dépendances vers le texte définissant la description associée à la fonction.
 */
    private        SnpLinkUfuncTxtDesc          LinkUfuncTxtDesc          = new SnpLinkUfuncTxtDesc(this);
/** 
 * Liste des liens de l'objet SnpUfunc : texte de définition, texte de description,
 * implantations, références croisées et projet.
 */
    protected      DwgLink[]                    LinkLst 					= {
							                                        				LinkUfuncTxtDef,
							                                        				LinkUfuncTxtDesc,
							                                        				LinkUfuncUfuncImpl,
							                                        			    LinkUfuncCrossRef,
							                                        			    LinkUfuncProject
    																			};
/** 
 * Gestion des dépendances vers les technologies des implantations.
 */
    private        SnpLinkUfuncImplUfuncTechno  LinkUfuncImplUfuncTechno  = new SnpLinkUfuncImplUfuncTechno(this);
/** Gestion des dépendances de la techno */
    private        SnpLinkUfuncTechnoTechno     LinkUfuncTechnoTechno     = new SnpLinkUfuncTechnoTechno(this);

/** 
 * Gestion des dépendances avec les implantations de fonction en fonction des technos.
 */
    private        SnpLinkUfuncTechnoUfuncImpl  LinkUfuncTechnoUfuncImpl    = new SnpLinkUfuncTechnoUfuncImpl(this);
    
/** Valeur persistante de la fonction */
    private        String                       TxtDef                      = null;
/** Valeur descriptive de la fonction*/
    private        String                       TxtDesc                     = null;
/** 
 * Cache associant un nom de technologie à l'implantation correspondante.
 * Initialisé à la demande par {@link #getTechnoToImpl()}.
 */
    private         Map                         TechnoToImpl                  = null;

/**
 * Noms (TECH_INT_NAME) des technologies disponibles. Chargé à la demande.
 */
    private static Set                         AllTechnoNames                = null;

/**
 * Cache des fonctions disponibles, par identifiant de projet.
 * <br>Un projet nul est représenté par un {@link DbInt} vide.
 * <br>Ce cache est réinitialisé par {@link #resetStaticFunctionCache()}.
 */
    private static Map                         AllFunctions                  = new HashMap();

/** 
 * Identifiant du type d'objet SnpUfunc.
 */
    private static final DbInt                 I_OBJECT                      = new DbInt(5500L,false);

	public static final String                 UFUNC_NAME_KEY                = "";
	public static final String                 UFUNC_TXT_KEY                 = "";
	private static final String                FK_I_PROJECT                  = "";  
	private static final String                FK_DEFAULT_TXT                = "";
	private static final String                FK_DESC_TXT                   = "";
	public static final String                 UFUNC_GROUP_KEY               = "";
    static Class selfClass                     = null;
    static Class projectClass                  = null;
    static Class txtClass                      = null;
	private static final Log                   LOGGER;

	static {
		SnpsLanguageCache.addEntry(new UfuncInitializer());
		LOGGER = LogFactory.getLog(selfClass == null ? (selfClass = loadClass(decodeString(""))) : selfClass);
	}
/**
 * Cette méthode retourne la liste de toutes les fonctions disponibles pour un projet
 * donné. Le résultat est mis en cache.
 * @param projectId l'identifiant unique en BDD du projet concerné. Peut être nul,
 * auquel cas l'ensemble des fonctions globales est retourné. 
 * @param conRep connexion au dictionnaire
 * @param conSec connexion à la sécurité
 * @param secMgr La session sécurité
 * @return une liste ({@link java.util.Collection Collection}) de <i>Bean</i>
 * {@link SnpUfunc}
 * @throws SQLException en cas d'<i>erreur SQL</i> (en provenance du driver ou de
 * la base de données)
 * @throws Exception en cas d'erreur autre (technologique, informatique )
 */
    public static Collection getAllAvailableUfuncForProject(DbInt        projectId,
            DwgConnectConnection   conRep,
            DwgConnectConnection   conSec,
            DwgSecurityManager     secMgr)
        throws SQLException, Exception {
      Collection        funcLst = null;
      if (projectId == null) {
          projectId = new DbInt();
      }
      if (!AllFunctions.containsKey(projectId)) {
        AllFunctions.put(projectId,
                     				getObjectLst(new SnpsParam[0],
                                            conRep,
                                            conSec,
                                            secMgr,
                                            projectId.isIsNull()
                                                ? decodeString("")
                                                : new StringBuffer(decodeString("")).append(projectId.getLongValue()).toString()
                    )
        );
      }
      funcLst = (Collection)AllFunctions.get(projectId);
      return funcLst;
    }

/**
 * Retourne la liste de toutes les fonctions disponibles pour un projet donné
 * et disposant d'une implantation pour une technologie donnée.
 * <br>Cette méthode peut entraîner des appels vers la base de données
 * cf. les implémentations de {@link #getAllAvailableUfuncForProject getAllAvailableUfuncForProject}.
 * @param techName un nom de technologie.
 * @param projectId un identifiant unique en BDD du projet concerné. Peut être nul.
 * @param conRep connexion au dictionnaire !
 * @param conSec connexion à la sécurité !
 * @param secMgr La session sécurité !
 * @return une Collection ({@link Vector} par défaut) d'objets {@link SnpUfunc} 
 * disponibles pour la technologie associée.
 * @throws SQLException en cas d'<i>erreur SQL</i> (en provenance du driver ou de
 * la base de données)
 * @throws Exception en cas d'erreur autre (technologique, informatique )
 */
    public static Collection getAllAvailableUfuncForTechno(String         techName,
            DbInt         projectId,
            DwgConnectConnection  conRep,
            DwgConnectConnection  conSec,
            DwgSecurityManager    secMgr)
        throws SQLException, Exception {

		Collection funcLst = getAllAvailableUfuncForProject(projectId,
		    		                                             conRep,
		        		                                         conSec,
		            		                                     secMgr);
		Collection resultLst = new Vector<Object>();
		for (Iterator it = funcLst.iterator(); it.hasNext();) { 
			SnpUfunc func = (SnpUfunc)it.next();
			if (!func.getTechnoToImpl().containsKey(techName)) 
				continue;
			resultLst.add(func); 	
		}
        return resultLst;
    }
/** 
 * Retourne la liste des tags possibles pour l'évaluation d'expressions.
 * Chaque élément de la liste de type {@link UfuncTranslator} encapsule un objet
 * {@link SnpUfunc}.
 * <br>Le résultat de cette méthode n'est pas mis en cache.
 * @param techName le code de la technologie associée
 * @param projectId l'identifiant unique en BDD du projet concerné. Peut être nul.
 * @param conRep connexion au dictionnaire !
 * @param conSec connexion à la sécurité !
 * @param secMgr La session sécurité !
 * @return une <i>Collection</i> (par défaut {@link Vector}) de {@link UfuncTranslator}
 * @throws SQLException en cas d'<i>erreur SQL</i> (en provenance du driver ou de
 * la base de données)
 * @throws SnpsInvalidValueException si la syntaxe d'une propriété de la fonction
 * invalide.
 * @throws SecurityAccessException si le droit d'accès à l'objet est inexistant
 * @throws Exception en cas d'erreur autre (technologique, informatique )  
 */
    public static Collection getAllExprTags(String    techName,
            DbInt         projectId,
            DwgConnectConnection  conRep,
            DwgConnectConnection  conSec,
            DwgSecurityManager    secMgr)
        throws SQLException,
        SnpsInvalidValueException,
        SecurityAccessException,
        Exception {
    	
    	Collection tagLst = new Vector<Object>();
    	for (Iterator spop = getAllAvailableUfuncForTechno(techName,
    														projectId,
    														conRep,
    														conSec,
    														secMgr).iterator();
		spop.hasNext();) {
			UfuncTranslator trans = (new UfuncTranslator((SnpUfunc)spop.next()));
			tagLst.add(trans);
		}
    	return tagLst;
    }
/** 
 * Retourne la liste des noms des différentes technologies enregistrées dans 
 * le dictionnaire d'architecture. Le résultat est mis en cache.
 * @param objParent        objet support des connexions au dictionnaire.
 * @return une liste des technos disponibles {@link Set}
 * @throws SQLException en cas d'<i>erreur SQL</i> (en provenance du driver ou de
 * la base de données)
 * @throws SecurityAccessException Si l'accès à l'objet est impossible.
 * @throws Exception en cas d'erreur autre (technologique, informatique )
 */
    private static Set loadAllTechnoNames(DwgObject objParent)
    throws SQLException, SecurityAccessException, Exception {
            if (AllTechnoNames == null) {
                    Collection  techno        = null;
                    AllTechnoNames = new HashSet();
                    techno = GeneratedSnpTechno.getObjectLst(new SnpsParam[0],
                            objParent.getRepositoryConnection(),
                            objParent.getSecurityConnection(),
                            objParent.getSecurityToken(),
                            decodeString(""));
                    for (Iterator it  = techno.iterator(); it.hasNext(); ) {
                            AllTechnoNames.add(((SnpTechno)it.next()).getTechIntName());
                    }
            }
            return AllTechnoNames;
    }
/** 
 * Retourne l'identifiant unique du type d'objet SnpUfunc.
 * @return l'identifiant unique en base de donnée du type d'objet {@link DbInt}
 */
    public static DbInt getSnpObjectIObject() {
        return I_OBJECT;
    }
    
/**
 * Réinitialise la map globale (<i>cache</i>).
 * <br>Cette méthode déclare une nouvelle instance de la variable statique 
 * {@link #AllFunctions}.
 */
    public static void resetStaticFunctionCache() {
            AllFunctions = new HashMap();
    }
/** 
 * Constructeur de l'objet.
 * @param secMgr la session sécurité
 * @throws SecurityAccessException si le droit d'accès à l'objet est inexistant
 */
    public SnpUfunc(DwgSecurityManager secMgr) throws SecurityAccessException{
    	super(secMgr);
    }
    
/**
 * Compare deux fonctions sur leur nom.
 * @return le résultat de la comparaison, ou 0 si l'accès au nom est refusé
 * @see #getUfuncName()
 */
    public int compareTo(Object other) {
        SnpUfunc obj = (SnpUfunc) other;
        try {
            return this.getUfuncName().compareTo(obj.getUfuncName());
        } catch (SecurityAccessException e) {
            return 0;
        }
    }
/**
 * Supprime l'objet (<code>DELETE</code>). <br>
 * Appelle {@link #resetInstanceFunctionCache()} pour réinitialiser le cache
 * local et global des fonctions.
 * @see #resetInstanceFunctionCache()
 * @see GeneratedSnpUfunc#deleteAction(boolean,boolean)
 */
    protected void deleteAction(boolean cascadeFlag, boolean compositeFlag)
            throws Exception {
            this.resetInstanceFunctionCache();
            super.deleteAction(cascadeFlag, compositeFlag);

    }
/**
 * Appelée lors d'une duplication de l'objet.
 * <br>Pour la clef alternative, au premier essai, retourne le projet et un nom
 * de fonction unique parmi les fonctions du même projet ; sinon <code>null</code>.
 * @throws ScriptException si la clef demandée n'est pas la clef alternative de l'objet.
 * @see DwgDuplicator#uniqueName(String,Collection,int)
 */
	protected SnpsParam[] duplicationComputeNewAlternativeKey(String keyId,int mode,DwgConnectConnection conRep,DwgConnectConnection conSec,DwgSecurityManager secMgr) throws SQLException,ScriptException,Exception {
	    if(!keyId.equals(decodeString(""))) {
	    	throw new ScriptException(resobject.getString(decodeString("")));
	    }
	    if (mode!=0) {
	        // On n'alloue pas de nom avec un index.
	        return null;
	    }
	    Collection         cLst        = null;
		String             comstr      = "";
		if (this.getIProject()==null || this.getIProject()!=null &&  this.getIProject().isIsNull()) {
		    comstr = decodeString("");
		    if (SnpConnect.sqlCheckFlag) {
	            comstr = decodeString("");
		    }
		} else {
		    comstr = decodeString("");
		}
	    cLst = getObjectLst(new SnpsParam[] {new SnpsParam(this.getIProject(),Types.NUMERIC,decodeString(""))},
	                         conRep,
	                         conSec,
	                         secMgr,
	                         comstr);
	    List existingUfuncNames = new Vector();
	    for (Iterator it = cLst.iterator(); it.hasNext(); ) {
	    	existingUfuncNames.add(((SnpUfunc)it.next()).getUfuncName());
	    }
	    String newUfuncName = DwgDuplicator.uniqueName(this.getUfuncName(),existingUfuncNames,35);
	    return new SnpsParam[] { new SnpsParam(this.getIProject(),Types.NUMERIC), new SnpsParam(newUfuncName,Types.VARCHAR)};
	}
/**
 * Appelé lors d'une duplication d'un objet réalisée à partir de sa clef primaire.
 * <br>Cette méthode récupère un nouvel identifiant unique en BDD. 
 * @return un paramètre de dialogue {@link SnpsParam} représentant la clef primaire
 * générée
 * @throws SQLException en cas d'<i>erreur SQL</i> (en provenance du driver ou de
 * la base de données)
 * @throws Exception en cas d'erreur autre (technologique, informatique )  
 */
	protected SnpsParam[] duplicationComputeNewPrimaryKey(int mode, DwgConnectConnection conRep, DwgConnectConnection conSec, DwgSecurityManager secMgr) throws SQLException, Exception {
		return new SnpsParam[] { new SnpsParam( getNextId(conRep,conSec,secMgr), Types.NUMERIC) };
	}
/**
 * Retourne la liste des clefs alternatives, constituée d'une seule clef
 * composée de l'identifiant du projet et du nom de la fonction.
 * @return une liste d'objets {@link StatementData} (un seul).
 * @see StatementData
 */
	public Vector getAlternativeKeyLst() {
	    if(isAlternativeKeyRetrieve()) {
	    	AlternativeKeyLst=new Vector();
		  	StatementData alternateKeyLst=new StatementData();		  		 	
		  	alternateKeyLst.setName(decodeString(""));
		  	alternateKeyLst.setSql(decodeString(""));
		  	alternateKeyLst.setParams(new SnpsParam[] {
		  		new SnpsParam(this.IProject,Types.NUMERIC),
		  		new SnpsParam(this.UfuncName,Types.VARCHAR)
		  	});
		  	AlternativeKeyLst.addElement(alternateKeyLst);
		    setAlternativeKeyRetrieve(false);
	    }
		return AlternativeKeyLst;
	}	

	protected String getExportFileNamePrefix() {
		return decodeString("");
	}
	/**
	 * Retourne la liste d'objets {@link StatementInfo} définis comme clefs
	 * étrangères : le projet, le texte de définition de la fonction et le texte
	 * de sa description.
	 * <br>Chaque clef étrangère est associée à un objet {@link StatementData}
	 * paramétré par un objet {@link SnpsParam}.
	 */
	public Vector getForeignKeyLst() {
		if(isForeignKeyRetrieve()) {
			ForeignKeyLst = new Vector();
			StatementInfo si=new StatementInfo();
		  		  	
		  	StatementData sd;
		  	
		  	// Projet
		    si.setText((projectClass == null ? (projectClass = loadClass(decodeString(""))) : projectClass).getName());
		  	si.setName(decodeString(""));
		  	sd=new StatementData();		  		 	
		  	sd.setName(decodeString(""));
		  	sd.setSql(decodeString(""));
		  	sd.setParams(new SnpsParam[] {
		  		new SnpsParam(this.IProject,Types.NUMERIC)
		  	});
		  	si.setStatementData(sd);
		  	
		  	ForeignKeyLst.addElement(si);
		  	
		  	si=new StatementInfo();  	
		  	
		  	// Texte de définition
		  	si.setText((txtClass == null ? (txtClass = loadClass(decodeString(""))) : txtClass).getName());
		  	si.setName(decodeString(""));
		  	sd=new StatementData();		  		 	
		  	sd.setName(FK_DEFAULT_TXT);
		  	sd.setSql(decodeString(""));
		  	sd.setParams(new SnpsParam[] {
		  		new SnpsParam(this.ITxtDef,Types.NUMERIC)
		  	});
		  	si.setStatementData(sd);
		  	
		  	ForeignKeyLst.addElement(si);
		  	
		  	si=new StatementInfo();  	
		  	// Texte de description
		  	si.setText((txtClass == null ? (txtClass = loadClass(decodeString(""))) : txtClass).getName());
		  	si.setName(decodeString(""));
		  	sd=new StatementData();
		  	sd.setName(FK_DESC_TXT);
		  	sd.setSql(decodeString(""));
		  	sd.setParams(new SnpsParam[] {
		  		new SnpsParam(this.ITxtDesc,Types.NUMERIC)
		  	});
		  	si.setStatementData(sd);
	
		  	ForeignKeyLst.addElement(si);

	    	setForeignKeyRetrieve(false);
		}
		
		return  ForeignKeyLst;
	}
	
	public DwgLink[] getLinkLst(){
		return LinkLst;
	}

    public SnpLinkUfuncCrossRef getLinkUfuncCrossRef() {
        return LinkUfuncCrossRef;
    }

    public SnpLinkUfuncImplUfuncTechno getLinkUfuncImplUfuncTechno() {
        return LinkUfuncImplUfuncTechno;
    }

    public SnpLinkUfuncProject getLinkUfuncProject() {
        return LinkUfuncProject;
    }

    public SnpLinkUfuncTechnoTechno getLinkUfuncTechnoTechno() {
        return LinkUfuncTechnoTechno;
    }

    public SnpLinkUfuncTechnoUfuncImpl getLinkUfuncTechnoUfuncImpl() {
        return LinkUfuncTechnoUfuncImpl;
    }

    public SnpLinkUfuncUfuncImpl getLinkUfuncUfuncImpl() {
        return LinkUfuncUfuncImpl;
    }
/** 
 * Retourne l'identifiant unique de l'instance (IUfunc).
 * @return l'identifiant unique en base de donnée de la fonction {@link DbInt}
 */
    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException{
        return IUfunc;
    }
/**
 * Retourne la map associant chaque nom de technologie à l'implantation
 * ({@link SnpUfuncImpl}) de la fonction.
 * <br>L'implantation par défaut (déclarée sans technologie) est associée aux
 * technologies restantes. La map est mise en cache ; elle est vidée si l'accès
 * à un objet est refusé.
 * @throws SQLException en cas d'<i>erreur SQL</i> (en provenance du driver ou de
 * la base de données)
 * @throws Exception en cas d'erreur autre (technologique, informatique )
 */
    public Map getTechnoToImpl() throws SQLException, Exception {
        if (TechnoToImpl == null) {
             TechnoToImpl = new HashMap();
            try {
            	SnpUfuncImpl        implDefault = null;
            	Collection          implLst     = this.getLinkUfuncUfuncImpl().getInstanceLst();
            	Set                 technoLst   = new HashSet();
                technoLst.addAll(loadAllTechnoNames(this));

                for (Iterator it  = implLst.iterator(); it.hasNext(); ) {
                	SnpUfuncImpl impl   = (SnpUfuncImpl)it.next();
                	Collection   technoLst2 = impl.getLinkUfuncImplUfuncTechno().getInstanceLst();
                	if (implDefault == null) {
                		boolean defaultFound = false;
                		for (Iterator it2 = technoLst2.iterator(); it2.hasNext(); ) {
                			 SnpUfuncTechno techno = (SnpUfuncTechno)it2.next();
                			 if (techno.getTechIntName()==null) {
                			 	defaultFound = true;
                			 	implDefault  = impl;
                			 	it2.remove();
                			 	break;
                			 }
                		}
                		if (defaultFound) {
                			// Les technos de l'implantation par défaut sont retirées des technos restantes
                			for (Iterator it2 = technoLst2.iterator(); it2.hasNext(); ) {
                			    SnpUfuncTechno techno = (SnpUfuncTechno)it2.next();
                       			 	technoLst.remove(techno.getTechIntName());
                			}
                			continue;
                		}
                	}
                			for (Iterator it2 = technoLst2.iterator(); it2.hasNext(); ) {
                			     SnpUfuncTechno techno = (SnpUfuncTechno)it2.next();
                			     TechnoToImpl.put(techno.getTechIntName(),impl);
                			}
                }
            	    if (implDefault != null) {
                    		for (Iterator it = technoLst.iterator();it.hasNext();) {
							   	TechnoToImpl.put(it.next(),implDefault);
						   	}
            	    }
                } catch (SecurityAccessException sae) {
                            if (!TechnoToImpl.isEmpty()) {
                                TechnoToImpl = new HashMap();
                            }
                }
        }
        return TechnoToImpl;
    }
/** 
 * Retourne la valeur persistante de la fonction (texte associé au champ
 * <code>ITxtDef</code>).
 * @return la valeur de la fonction associée
 * @see #getTxtDesc()
 */
    public String getTxtDef() {
        return TxtDef;
    }
/** 
 * Retourne la valeur descriptive de la fonction (texte associé au champ
 * <code>ITxtDesc</code>).
 * @return la valeur descriptive associée
 * @see #getTxtDef()
 */
    public String getTxtDesc() {
        return TxtDesc;
    }
/** 
 * Initialise les propriétés de l'objet (champs) à partir de son parent.
 * @param obj objet parent
 * @throws SecurityAccessException si le droit d'accès à l'objet est inexistant 
 */
    public void initializeFromParent(DwgObject obj) throws SecurityAccessException {
        if (obj instanceof SnpProject) {
            this.setIProject(((SnpProject)obj).getIProject());
        }
        if (obj instanceof SnpUfunc) {
            this.setIProject(((SnpUfunc)obj).getIProject());
            this.setGroupName(((SnpUfunc)obj).getGroupName());
        }
    }
/** 
 * Initialise les champs non persistants de l'objet.
 * <br>Fait appel à la méthode {@link GeneratedSnpUfunc#initializeNonPersistantFields()}.
 * <br>Elle permet notamment l'initialisation des valeurs de fonction (texte
 * et texte descriptif).   
 * @throws SecurityAccessException si le droit d'accès à l'objet est inexistant
 * @throws Exception en cas d'erreur autre (technologique, informatique )
 */
    protected void initializeNonPersistantFields() throws SecurityAccessException,Exception {
        super.initializeNonPersistantFields();
        if (!ITxtDesc.isIsNull()) {
            setTxtDesc(SnpTxt.getString(ITxtDesc,getRepositoryConnection(), getSecurityConnection(), getSecurityToken())[0]);
			if (SnpsStringTools.replaceNVL(this.getTxtDesc()).length() == 0) {
				LOGGER.warn((new StringBuffer(decodeString(""))).append(this.getUfuncName()).toString());
			}
        }
        if (!ITxtDef.isIsNull()) {
            setTxtDef(SnpTxt.getString(ITxtDef,getRepositoryConnection(), getSecurityConnection(), getSecurityToken())[0]);
			if (SnpsStringTools.replaceNVL(this.getTxtDef()).length() == 0) {
				LOGGER.warn((new StringBuffer(decodeString(""))).append(this.getUfuncName()).toString());
			}
        }
    }

/**
 * Appelée avant l'insertion (<code>INSERT</code>). Appelle la méthode
 * {@link #resetInstanceFunctionCache()} pour réinitialiser le <i>cache</i>
 * des fonctions local à l'objet et global ({@link #AllFunctions}).
 * @see GeneratedSnpUfunc#insertBeforeAction()
 */
    protected void insertBeforeAction() throws Exception {
    	this.resetInstanceFunctionCache();
        super.insertBeforeAction();
    }
/** 
 * Retourne <code>true</code> s'il s'agit d'une fonction de groupe pour le
 * langage donné.
 * @return <code>true</code> si la fonction est une fonction de groupe 
 * @throws SQLException en cas d'<i>erreur SQL</i> (en provenance du driver ou de
 * la base de données)
 * @throws Exception en cas d'erreur autre (technologique, informatique )
 * @see com.torrorix.dwg.dbobj.SnpUfuncImpl#computeGroupFunction(SnpsLanguage)
 */    
    public boolean isGroupFunction(SnpsLanguage lang) throws SQLException, Exception {
        if (lang.getCode() != null) {
            return (
            		(SnpUfuncImpl)this.getTechnoToImpl().get(lang.getCode())
                    ).computeGroupFunction(lang);
        }
        return false;
    }
/** 
 * Retourne <code>true</code> si la fonction n'est associée à aucun projet.
 * @return la <i>catégorie</i> de la fonction
 * @see com.torrorix.dwg.dbobj.SnpUfunc#setIProject(DbInt)
 */
    public boolean isSolutionHighLevelObject() {
        try {
            if (this.getIProject() != null && this.getIProject().isIsNull()) {
                return true;
            }
        } catch (SecurityAccessException ex) {
            // Les droits d'accès sont refusés
            return false;
        }
        return false;
    }
/**
 * Réinitialise le <i>cache</i> local des fonctions de l'objet (la map 
 * {@link #TechnoToImpl}) ainsi que le <i>cache</i> global 
 * (la map {@link #AllFunctions}).
 * @see SnpUfunc#resetStaticFunctionCache() 
 */
    public void resetInstanceFunctionCache() {
            resetStaticFunctionCache();
            this.setTechnoToImpl(null);
    }
	
	public void setAlternativeKeyValue(String keyId, SnpsParam[] param) throws ScriptException, Exception {		
		if(keyId.equals(UFUNC_NAME_KEY)){
 	        if (param.length != 2 || param[0].getType() != Types.NUMERIC || param[1].getType() != Types.VARCHAR) {
 	            return;
 	        }
		   	setIProject((DbInt)          param[0].getRawValue());
			setUfuncName((String)        param[1].getRawValue());
 	        return;
		}
		throw new ScriptException(resobject.getString(decodeString("")));
	}

	public void setForeignKeyValue(String keyId, SnpsParam[] param) throws Exception {		
		if(keyId.equals(decodeString(""))){
 	        if (param.length != 1 || param[0].getType() != Types.NUMERIC) {
 	            return ;
 	        }
		   	setIProject((DbInt)param[0].getRawValue());
		   	return;
		}	
		if(keyId.equals(decodeString(""))){
 	        if (param.length != 1 || param[0].getType() != Types.NUMERIC) {
 	            return ;
 	        }
		   	setITxtDef((DbInt)param[0].getRawValue());
		   	return;
		}
		if(keyId.equals(decodeString(""))){
 	        if (param.length != 1 || param[0].getType() != Types.NUMERIC) {
 	            return ;
 	        }
		   	setITxtDesc((DbInt)param[0].getRawValue());
		}
	}
    
    public void setLinkLst(DwgLink[] links) {
        this.LinkLst = links;
    }
    
    public void setLinkUfuncCrossRef(SnpLinkUfuncCrossRef links) {
        this.LinkUfuncCrossRef = links;
    }

    public void setLinkUfuncImplUfuncTechno(SnpLinkUfuncImplUfuncTechno links) {
        this.LinkUfuncImplUfuncTechno = links;
    }

    public void setLinkUfuncProject(SnpLinkUfuncProject links) {
        this.LinkUfuncProject = links;
    }

    public void setLinkUfuncTechnoTechno(SnpLinkUfuncTechnoTechno links) {
        this.LinkUfuncTechnoTechno = links;
    }

    public void setLinkUfuncTechnoUfuncImpl(SnpLinkUfuncTechnoUfuncImpl links) {
        this.LinkUfuncTechnoUfuncImpl = links;
    }

    public void setLinkUfuncUfuncImpl(SnpLinkUfuncUfuncImpl links) {
        this.LinkUfuncUfuncImpl = links;
    }
/**
 * Associe le <i>cache</i> des implantations par technologie à l'objet.
 * @param techToImpl un objet <code>Map</code> associant un nom de technologie à
 * un objet {@link SnpUfuncImpl}.
 */
    private void setTechnoToImpl(Map techToImpl) {
        this.TechnoToImpl = techToImpl;
    }
/** 
 * Définit la valeur persistante de la fonction.
 * @param txt la valeur de la fonction à associer
 * @see #setTxtDesc(String)
 */
    public void setTxtDef(String txt) {
      this.TxtDef = txt;
    }
/** 
 * Définit la valeur descriptive de la fonction.
 * @param txt la valeur descriptive de la fonction à associer
 * @see #setTxtDef(String)
 */    
    public void setTxtDesc(String txt) {
        this.TxtDesc = txt;
    }
/**
 * Appelée lors de la mise à jour de l'objet (<code>UPDATE</code>).
 * <br>Cette méthode appelle la méthode {@link #resetInstanceFunctionCache()}
 * (réinitialise le <i>cache</i> des fonctions).
 * Elle appelle ensuite la méthode {@link GeneratedSnpUfunc#updateBeforeAction()}.
 * @throws SecurityAccessException si le droit d'accès à l'objet est inexistant
 * @throws SQLException en cas d'<i>erreur SQL</i> (en provenance du driver ou de
 * la base de données)
 * @throws Exception en cas d'erreur autre (technologique, informatique )
 */
	protected void updateBeforeAction() throws SecurityAccessException, SQLException, Exception {
	    this.resetInstanceFunctionCache();
	    super.updateBeforeAction();
	}
	public boolean hasStates() {
		return true;
	}
	public String getObjectInstanceName() throws SecurityAccessException {
		return UfuncName;
	}
	/**
     * Filtre la liste retournée pour retirer les fonctions dont le nom est
     * inaccessible à l'utilisateur connecté.
     */
    public static synchronized Vector getObjectLst(
    		SnpsParam[] params, 
    		DwgConnectConnection con, 
    		DwgConnectConnection conSec,
    		DwgSecurityManager objSecMgr, 
    		String comstr) throws Exception, SQLException {
    				Vector objList = GeneratedSnpUfunc.getObjectLst(params, con, conSec,objSecMgr, comstr);	

    					for (Iterator it_objList = objList.iterator(); it_objList.hasNext();) {
    							SnpUfunc obj = (SnpUfunc) it_objList.next();
    							try {
    									obj.getUfuncName();
    							} catch (SecurityAccessException e) {
    								it_objList.remove();
    							}
    					}
			    				if (SnpsObject.VerboseLevel >= 4) {
			    					SnpsObject.log(new StringBuffer(decodeString("")).append(objList).append("\n").toString());
			    				}
    							    				return objList;
    }
/**
 * Retourne <code>true</code> si la fonction est associée à un projet.
 * @return un flag <code>true</code> si l'objet est à portée projet sinon <code>false</code>
 */
	public boolean isProjectScope() {
		return !IProject.isIsNull();
	}
	
	static void setAllTechnoNames(Set AllTechnoNames) {
		SnpUfunc.AllTechnoNames = AllTechnoNames;
	}

	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	 private static String decodeString(String string) {
			char[] chars = string.toCharArray();
					for (int i = 0,l=chars.length; i < l; i++) {
							chars[i] ^= switch(i % 5) 
																	{
																			case 0 -> (33 + 8);
																			case 1 -> (61 + 34);
																			case 2 -> (12 + 38);
																			case 3 -> 0x39;
																			default -> 0x21;
																	};
				    }
		return new String(chars);
	}
}
