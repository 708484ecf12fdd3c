/*
 * Stores a package step in the repository and keeps its references consistent. It picks sequence
 * numbers (Nno) that fall between existing steps, and renumbers the steps that follow when no gap
 * is left. It checks and repairs foreign keys to the package, SnpPop, SnpTrt, SnpVar, model,
 * submodel, table, texts and next steps. It also keeps two long text values, the action and the
 * variable value, in lazily loaded fields that are written through SnpTxt. Inserts and updates
 * check the value length, allocate missing text ids and save the texts, and only then call the
 * generated base class, so the text ids are set before the row is written.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.ObjectPathNode;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPackage;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.dwg.tools.language.SnpsLanguageFactoryFromSnpsAPIs;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.factories.SnpsLanguageFactoryBasic;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsStringTools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//+------------------------+
//|                                                                                                     |
//|   Classe pour une Etape de manipulation                                              |
//|                                                                                                     |
//+------------------------+
public class SnpStep
	extends
		GeneratedSnpStep
	{

	// Static Initializers
	private static ResourceBundle                resobject                  = ResourceBundle.getBundle(_S(""));
	// Members
	private String                               TxtAction                  =
		null;
	/**
	 * Cached variable-value text, filled on demand by getVarValue; being transient, it is not
	 * serialised and is reloaded after deserialisation.
	 */
	private transient String                     VarValue                   =
		null;
	private SnpLinkStepTxtAction                 LinkStepTxtAction          =
		new SnpLinkStepTxtAction(this);
	private SnpLinkStepVarValueTxt               LinkStepVarValueTxt        =
		new SnpLinkStepVarValueTxt(this);

    private SnpLinkStepPackage    LinkStepPackage        = new SnpLinkStepPackage(this);
	private SnpLinkStepPop                       LinkStepPop                =
		new SnpLinkStepPop(this);
	private SnpLinkStepTrt                       LinkStepTrt                =
		new SnpLinkStepTrt(this);
	private SnpLinkStepVar                       LinkStepVar                =
		new SnpLinkStepVar(this);
	private SnpLinkStepModel                     LinkStepModel              =
		new SnpLinkStepModel(this);
	private SnpLinkStepTable                     LinkStepTable              =
		new SnpLinkStepTable(this);
	private SnpLinkStepSubModel                  LinkStepSubModel           =
		new SnpLinkStepSubModel(this);
	private SnpLinkStepUeUsed                    LinkStepUeUsed             =
		new SnpLinkStepUeUsed(this);

	/**
	 * Built after the ten link fields declared above it, so each element is non-null; the context
	 * and OK/KO step links declared below are not part of this array. Replacing a link through its
	 * individual setter does not change the references held here.
	 */
	protected DwgLink[]                          LinkLst                    =
		{ LinkStepTxtAction, LinkStepPackage, LinkStepPop, LinkStepTrt, LinkStepVar, LinkStepModel, LinkStepSubModel, LinkStepTable, LinkStepUeUsed, LinkStepVarValueTxt };
	private SnpLinkStepContext                   LinkStepContext            =
		new SnpLinkStepContext(this);
	private SnpLinkStepStepKo                    LinkStepStepKo             =
		new SnpLinkStepStepKo(this);
	private SnpLinkStepStepOk                    LinkStepStepOk             =
		new SnpLinkStepStepOk(this);
	/**
	 * Fixed identifier returned by getSnpObjectIObject.
	 */
	private final static DbInt                   I_OBJECT                   = new DbInt(3300L,false);

	/**
	 * Runs a query with the package id as its only parameter. If it returns a row, the result is
	 * the first column plus 500; if it returns no row, the result is 1. For example, a first
	 * column of 2000 gives 2500.
	 */
	public static DbInt getNextNno(
			SnpPackage a_SnpInst,
			DwgConnectConnection repositoryConnection,
			DwgConnectConnection securityConnection,
			DwgSecurityManager securityManager)
	throws Exception{
		DbInt l_DbIntTeturnNno = null;
		SnpsQuery l_oSnpsQueryNno = new SnpsQuery();
		l_oSnpsQueryNno.setDbConnection(repositoryConnection.getConnectConnection());
		l_oSnpsQueryNno.setSqlTxt(_S(""));
		l_oSnpsQueryNno.addParam(a_SnpInst.getIPackage(),2,_S(""));
		ResultSet l_rS=l_oSnpsQueryNno.executeQuery();
		if (l_rS.next()) {
			// The 500 offset leaves room for later steps to be numbered between this one and its
			// neighbours.
			l_DbIntTeturnNno = new DbInt(l_rS.getLong(1) + 500L, false);
		} else {
			l_DbIntTeturnNno = new DbInt(1L, false);
		}
		// Only the query object is closed; the returned DbInt is always non-null.
		l_oSnpsQueryNno.close();
		return l_DbIntTeturnNno;
	}
	/**
	 * Computes an Nno that falls after the given step, using the first column of a query bound to
	 * the step's package and Nno as the neighbouring bound. When no gap is left, it renumbers the
	 * later steps and rewrites the OK/KO next-step references, so this method can update other
	 * rows in the database.
	 */
	public static DbInt getNextNno(
			SnpStep a_SnpInst,
			DwgConnectConnection repositoryConnection,
			DwgConnectConnection securityConnection,
			DwgSecurityManager securityManager)
	throws Exception{
		final int NNO_OFFSET = 500;
        DbInt l_DbIntTeturnNno = null;
        SnpsQuery l_oSnpsQueryNno = new SnpsQuery();
        l_oSnpsQueryNno.setDbConnection(repositoryConnection.getConnectConnection());
		l_oSnpsQueryNno.setSqlTxt(_S(""));
		l_oSnpsQueryNno.addParam(a_SnpInst.getIPackage(),2,_S(""));
        l_oSnpsQueryNno.addParam(a_SnpInst.getNno(),2,_S(""));
		// Rajout du parametre Nno
		ResultSet l_rS=l_oSnpsQueryNno.executeQuery();
		if (l_rS.next())
		{
			int l_MinNno = l_rS.getInt(1);
			// Si ce Nno minimal est égal au nno de l'etape + 1
			// alors il faut reorganiser
			int l_SnpNno = (int)((a_SnpInst.getNno()).getLongValue());
			// A midpoint between MinNno and MinNno + 1 would equal MinNno itself, so this case
			// renumbers the steps instead of averaging.
			if(l_SnpNno == (l_MinNno + 1))
			{
				// partie en charge de la reorganisation
				Vector l_VectorStep = GeneratedSnpStep.getObjectLst(
						        new SnpsParam[]{ 
							            new SnpsParam(a_SnpInst.getIPackage(),2,_S("")),
								        new SnpsParam(a_SnpInst.getNno(),2,_S(""))
					                },
                         a_SnpInst.getRepositoryConnection(),
                         a_SnpInst.getSecurityConnection(),
                         a_SnpInst.getSecurityToken(),
						 _S("")
				);
				// Walks the list from its last element to its first, so the element at 1-based
				// position k gets MinNno + 500 × k. For example, with MinNno 1000 and three steps,
				// the last becomes 2500, then 2000, then 1500.
				int l_IntNombre = l_VectorStep.size();
				SnpStep l_SnpStep = null;
				while (l_IntNombre > 0)
				{
					// Decaler les etapes en partant de la derniere
					l_SnpStep =((SnpStep)l_VectorStep.elementAt(l_IntNombre - 1));
					// The old number is kept so that the steps that referenced it can be found
					// after the update below.
					DbInt l_OldNno = l_SnpStep.getNno();
					l_SnpStep.setNno(new DbInt((long) l_MinNno + NNO_OFFSET * l_IntNombre,false));
					l_SnpStep.update();
					// Changer les ok_next et ko_next pour chaque step trouve
					Vector l_SnpStepRedressement = GeneratedSnpStep.getObjectLst(
							new SnpsParam[]{
									new SnpsParam(a_SnpInst.getIPackage(),2,_S("")),
									new SnpsParam(l_OldNno,2,_S(""))
								},
                            a_SnpInst.getRepositoryConnection(),
                            a_SnpInst.getSecurityConnection(),
                            a_SnpInst.getSecurityToken(),
							_S("")
						);
					SnpStep l_SnpStep2 = null;
					for (int i = 0; i < l_SnpStepRedressement.size(); i++)
					{
						l_SnpStep2 = ((SnpStep)(l_SnpStepRedressement.elementAt(i)));
						l_SnpStep2.setOkNextStep(l_SnpStep.getNno());
						l_SnpStep2.update();
					}
					// A second fetch with the same parameters gets its KO next step set to the
					// renumbered value.
					l_SnpStepRedressement = GeneratedSnpStep.getObjectLst(
						new SnpsParam[]{
								new SnpsParam(a_SnpInst.getIPackage(),2,_S("")),
                        	    new SnpsParam(l_OldNno,2,_S(""))
						    },
                            a_SnpInst.getRepositoryConnection(),
                            a_SnpInst.getSecurityConnection(),
                            a_SnpInst.getSecurityToken(),
						    _S("")
						);
					for (int i = 0; i < l_SnpStepRedressement.size(); i++)
					{
						l_SnpStep2 =((SnpStep)(l_SnpStepRedressement.elementAt(i)));
						l_SnpStep2.setKoNextStep(l_SnpStep.getNno());
						l_SnpStep2.update();
					}
					l_IntNombre -= 1;
				}
				// After renumbering, the first new slot is MinNno + 500, so MinNno + 250 falls in
				// the gap that opened. For example, 1000 gives 1250.
				l_DbIntTeturnNno = new DbInt((long) l_MinNno + NNO_OFFSET / 2,false);
			}
			else
			{
				// Integer midpoint between the bound and the step's Nno. For example, a bound of
				// 1000 and a step Nno of 2000 give 1500, while 1000 and 1003 give 1001.
				int l_NoFinal = (l_MinNno + l_SnpNno) / 2;
				l_DbIntTeturnNno = new DbInt((long) l_NoFinal,false);
			}
		} else {
			// Aucune ligne trouve
			// Faire un calcul simple
			l_DbIntTeturnNno = new DbInt(a_SnpInst.getNno().getLongValue() + NNO_OFFSET,false);
		}
		l_oSnpsQueryNno.close();
		return l_DbIntTeturnNno;
	}
	/**
	 * Returns the shared constant I_OBJECT, not a per-instance value.
	 */
	public static DbInt getSnpObjectIObject()
	{
		return I_OBJECT;
	}
	/**
	 * Construit une Etape
	 */
	public SnpStep(DwgSecurityManager securityManager)
	throws SecurityAccessException
	{
	     // The four fields below start as empty strings instead of null.
	     super(securityManager);
		 setOkExitCode("");
      	 setOkExit("");
      	 setKoExit("");
      	 setIndLogMethod("");
	}
	/**
	 * Repairs a reference while a statement is processed. A single-parameter key goes to the base
	 * class and ends there unless SnpConnect.sqlCheckFlag is set. For a two-parameter key matching
	 * the tested name, it keeps the model part when the model exists and otherwise keeps only the
	 * submodel part.
	 */
	public void correctMissingReference(StatementInfo a_AbstracObject, Map a_Hashtable)
	throws Exception {
		if (a_AbstracObject.getStatementData().getParams().length == 1) {
			super.correctMissingReference(a_AbstracObject,a_Hashtable);
			if (!SnpConnect.sqlCheckFlag) return;		
		}
		// Runs even after the base-class call when sqlCheckFlag is true, and always for keys with
		// more than one parameter.
		createMissingReference(a_AbstracObject,a_Hashtable);
		if(SnpsStringTools.replaceNVL(a_AbstracObject.getName()).equals(_S("")))
		{
			try {
				// The result is not used; the lookup only serves to test existence through
				// SnpsInexistantObjectException.
				SnpModel l_SnpModel = (SnpModel)GeneratedSnpModel.getObjectByIdent(
						new SnpsParam[]{ a_AbstracObject.getStatementData().getParams()[0] },
						getRepositoryConnection(),
							getSecurityConnection(),
							getSecurityToken());
				// Ok le model existe
				setForeignKeyValue(a_AbstracObject.getName(),new SnpsParam[] { a_AbstracObject.getStatementData().getParams()[0], new SnpsParam(null,2) });
			}
			catch(SnpsInexistantObjectException _exc)
			{
				// Le modele n'existe pas : seul le sous modele est conserve
          		setForeignKeyValue(a_AbstracObject.getName(),new SnpsParam[] { new SnpsParam(null,2), a_AbstracObject.getStatementData().getParams()[1] });
			}
		}
	}
	/**
	 * Loads the step's package and folder to get its project. Unless a_isDuplication is true, it
	 * clears the SnpPop, SnpTrt, SnpVar and model references that are missing or belong to another
	 * project. In every case it moves the step to a new Nno when a matching step already has the
	 * same number.
	 */
	protected void duplicationCheck(boolean a_isDuplication)
	throws Exception
	{
		SnpPackage l_package = (SnpPackage)GeneratedSnpPackage.getObjectByIdent(
	        		new SnpsParam[]{
	        			new SnpsParam(getIPackage(),2)
	        		},
	    			getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		SnpFolder  l_folder  = (SnpFolder)GeneratedSnpFolder.getObjectByIdent(
	        		new SnpsParam[]{
	        			new SnpsParam(l_package.getIFolder(),2)
	        		},
	    			getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
		// On supprime le lien vers la POP si elle est dans un autre projet.
		try
		{
			SnpPop l_pop = (SnpPop)GeneratedSnpPop.getObjectByIdent(
			        new SnpsParam[]{
			        		new SnpsParam(getIPop(),2,_S(""))
			        	},
		    			getRepositoryConnection(),
						getSecurityConnection(),
						getSecurityToken());
			SnpFolder  l_PopFolder  = (SnpFolder)GeneratedSnpFolder.getObjectByIdent(
		        		new SnpsParam[]{
		        			new SnpsParam(l_pop.getIFolder(),2)
		        		},
		    			getRepositoryConnection(),
						getSecurityConnection(),
						getSecurityToken());
			// When a_isDuplication is true, the lookups still run, but the references are kept
			// even if they cross projects.
			if (!a_isDuplication)
			{
				if (!l_PopFolder.getIProject().equals(l_folder.getIProject())){
					 setIPop(null);
				}
			}
		}
		catch(SnpsInexistantObjectException _ex) {
			// A missing SnpPop is treated like one from another project and cleared, again only
			// when not duplicating.
			if (!a_isDuplication) {  setIPop(null); }
		}
		try
		{
			SnpTrt l_trt = (SnpTrt)GeneratedSnpTrt.getObjectByIdent(
			        new SnpsParam[]{
			        		new SnpsParam(getITrt(),2,_S(""))
			        	},
		    			getRepositoryConnection(),
						getSecurityConnection(),
						getSecurityToken());
			SnpFolder  l_TrtFolder  = (SnpFolder)GeneratedSnpFolder.getObjectByIdent(
		        		new SnpsParam[]{
		        			new SnpsParam(l_trt.getIFolder(),2)
		        		},
		    			getRepositoryConnection(),
						getSecurityConnection(),
						getSecurityToken());
			if (!a_isDuplication)
			{
				if (!l_TrtFolder.getIProject().equals(l_folder.getIProject())){
					 setITrt(null);
				}
			}
		}
		catch(SnpsInexistantObjectException _ex) {
			// Same rule as for SnpPop: a missing SnpTrt is cleared only when not duplicating.
			if (!a_isDuplication) {  setITrt(null); }
		}
		if (!a_isDuplication)
		{
			// An empty list for the variable id and the package's project means the variable is
			// not reachable, so the reference is dropped.
			if (SnpVar.getObjectLst(
	        		new SnpsParam[]{
	        			new SnpsParam(getIVar(),2,_S("")),
	        			new SnpsParam(l_folder.getIProject(),2,_S(""))
	        		},
	    			getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken(),
				_S("")).size() == 0)
			{
				setIVar(null);
			}
		}
		if (!a_isDuplication)
		{
			// The same existence test, applied to the model id within the project.
			if (GeneratedSnpModel.getObjectLst(
	        		new SnpsParam[]{
	        			new SnpsParam(getIMod(),2,_S("")),
	        			new SnpsParam(l_folder.getIProject(),2,_S(""))
	        		},
	    			getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken(),
				_S("")).size() == 0)
			{
				setIMod(null);
			}
		}
		 
    	// Query bound to this step's id, package and Nno; any row found means the Nno must change.
    	Vector l_VectorStep = GeneratedSnpStep.getObjectLst(
					    new SnpsParam[]{
						        new SnpsParam(getIStep(),2,_S("")),
								new SnpsParam(getIPackage(),2,_S("")),
								new SnpsParam(getNno(),2,_S(""))
							},
							getRepositoryConnection(),
							getSecurityConnection(),
							getSecurityToken(),
    						_S(""));
		 
		if(l_VectorStep.size() > 0) {
			// Une autre etape a deja ce nno : en calculer un nouveau.
			SnpStep l_SnpStep = (SnpStep)l_VectorStep.elementAt(0);
			// The conflicting step is passed as the anchor, so getNextNno may renumber other steps
			// and update them in the database before this step gets its value.
			setNno(getNextNno(l_SnpStep,
						 getRepositoryConnection(),
						 getSecurityConnection(),
						 getSecurityToken()));
		}
	} 
	/**
	 * The new primary key holds a single parameter, a fresh id from getNextId; the duplication
	 * mode does not affect it.
	 */
	protected SnpsParam[] duplicationComputeNewPrimaryKey(int dupMode,DwgConnectConnection repositoryConnection,DwgConnectConnection securityConnection,DwgSecurityManager securityManager)
	throws java.sql.SQLException,Exception
	{
		return new SnpsParam[]{
				new SnpsParam(getNextId(repositoryConnection,securityConnection,securityManager),2),
		};
	}
	/**
	 * For duplication mode 0 only, the step's name is compared with every step name in the same
	 * package and made unique when it clashes.
	 */
	protected void duplicationSpecificUpdate(int dupMode,DwgConnectConnection repositoryConnection,DwgConnectConnection securityConnection,DwgSecurityManager securityManager)
	throws Exception
	{
		// Renommer l'etape si une autre etape du meme package porte deja ce nom.
		if (dupMode == 0)
		{
			// Chercher les etapes de ce meme package afin de savoir si il y a des identiques.
			String l_sql_txt = _S("");
			AbstractList alSameStep = GeneratedSnpStep.getObjectLst(
		    				new SnpsParam[]{
		    					new SnpsParam(getIPackage(),2,_S(""))
		        		},
		    			repositoryConnection,securityConnection,getSecurityToken(),l_sql_txt);
			// The collected names include the step that was copied from, when it is in the same
			// package, so a straight copy always clashes and gets renamed.
			List lstStepNames = new Vector();
			Iterator it = alSameStep.iterator();
			while (it.hasNext())	{
				SnpStep l_SnpStep = (SnpStep) it.next();
            	lstStepNames.add(l_SnpStep.getStepName());			
            }            
		    if (lstStepNames.contains(getStepName())) {
		    	// DwgDuplicator.uniqueName gets the current name, the full name list and 35 as
		    	// inputs.
		    	setStepName(DwgDuplicator.uniqueName(getStepName(),lstStepNames,35));
		    }
		}
	} 
	
	/**
	 * Builds the step's foreign-key descriptors once and caches them until
	 * setForeignKeyRetrieve(true) is called again. There are eleven entries: package, SnpPop,
	 * SnpTrt, SnpVar, action text, variable-value text, model, submodel (model and submodel ids),
	 * table, OK next step and KO next step. Each entry's text is the class name of its target
	 * type.
	 */
	public Vector getForeignKeyLst()
	{
		if(isForeignKeyRetrieve())
		{
		    ForeignKeyLst = new Vector();
		    
		    StatementInfo l_AbstracObject = new StatementInfo();
		    // The target class is resolved once through getForName and kept in a static cache
		    // field.
		    l_AbstracObject.setText((packageClassCache!=null?packageClassCache:(packageClassCache=getForName(_S("")))).getName());
		    l_AbstracObject.setName(_S("")); 
		    StatementData a_StatementBlock = new StatementData(); 
		    a_StatementBlock.setName(_S("")); 
		    a_StatementBlock.setSql(_S("")); 
		    a_StatementBlock.setParams(new SnpsParam[]{
		    		new SnpsParam(IPackage,2),
		    	}
		    ); 
		    l_AbstracObject.setStatementData(a_StatementBlock);
		    ForeignKeyLst.addElement(l_AbstracObject);
		       
		    l_AbstracObject = new StatementInfo();
		    l_AbstracObject.setText((popClassCache!=null?popClassCache:(popClassCache=getForName(_S("")))).getName());
		    l_AbstracObject.setName(_S("")); 
		    a_StatementBlock = new StatementData(); 
		    a_StatementBlock.setName(_S("")); 
		    a_StatementBlock.setSql(_S("")); 
		    a_StatementBlock.setParams(new SnpsParam[]{
		    		new SnpsParam(IPop,2),
		    	}
		    ); 
		    l_AbstracObject.setStatementData(a_StatementBlock);
		    ForeignKeyLst.addElement(l_AbstracObject);
		       
		    l_AbstracObject = new StatementInfo();
		    l_AbstracObject.setText((trtClassCache!=null?trtClassCache:(trtClassCache=getForName(_S("")))).getName());
		    l_AbstracObject.setName(_S("")); 
		    a_StatementBlock = new StatementData(); 
		    a_StatementBlock.setName(_S("")); 
		    a_StatementBlock.setSql(_S("")); 
		    a_StatementBlock.setParams(new SnpsParam[]{
		    		new SnpsParam(ITrt,2),
		    	}
		    ); 
		    l_AbstracObject.setStatementData(a_StatementBlock);
		    ForeignKeyLst.addElement(l_AbstracObject);
		       
		    l_AbstracObject = new StatementInfo();
		    l_AbstracObject.setText((varClassCache!=null?varClassCache:(varClassCache=getForName(_S("")))).getName());
		    l_AbstracObject.setName(_S("")); 
		    a_StatementBlock = new StatementData(); 
		    a_StatementBlock.setName(_S("")); 
		    a_StatementBlock.setSql(_S("")); 
		    a_StatementBlock.setParams(new SnpsParam[]{
		    		new SnpsParam(IVar,2),
		    	}
		    ); 
		    l_AbstracObject.setStatementData(a_StatementBlock);
		    ForeignKeyLst.addElement(l_AbstracObject);

		    l_AbstracObject = new StatementInfo();
		    l_AbstracObject.setText((txtClassCache!=null?txtClassCache:(txtClassCache=getForName(_S("")))).getName());
		    l_AbstracObject.setName(_S("")); 
		    a_StatementBlock = new StatementData(); 
		    a_StatementBlock.setName(_S("")); 
		    a_StatementBlock.setSql(_S("")); 
		    a_StatementBlock.setParams(new SnpsParam[]{
		    		new SnpsParam(ITxtAction,2),
		    	}
		    ); 
		    l_AbstracObject.setStatementData(a_StatementBlock);
		    ForeignKeyLst.addElement(l_AbstracObject);
		    
		    l_AbstracObject = new StatementInfo();
		    l_AbstracObject.setText((txtClassCache!=null?txtClassCache:(txtClassCache=getForName(_S("")))).getName());
		    l_AbstracObject.setName(_S("")); 
		    a_StatementBlock = new StatementData(); 
		    a_StatementBlock.setName(_S("")); 
		    a_StatementBlock.setSql(_S("")); 
		    a_StatementBlock.setParams(new SnpsParam[]{
		    		new SnpsParam(ITxtVarValue,2),
		    	}
		    ); 
		    l_AbstracObject.setStatementData(a_StatementBlock);
		    ForeignKeyLst.addElement(l_AbstracObject);
		    
		    l_AbstracObject = new StatementInfo();
		    l_AbstracObject.setText((modelClassCache!=null?modelClassCache:(modelClassCache=getForName(_S("")))).getName());
		    l_AbstracObject.setName(_S("")); 
		    a_StatementBlock = new StatementData(); 
		    a_StatementBlock.setName(_S("")); 
		    a_StatementBlock.setSql(_S("")); 
		    a_StatementBlock.setParams(new SnpsParam[]{
		    		new SnpsParam(IMod,2),
		    	}
		    ); 
		    l_AbstracObject.setStatementData(a_StatementBlock);
		    ForeignKeyLst.addElement(l_AbstracObject);
		    
		    l_AbstracObject = new StatementInfo();
		    l_AbstracObject.setText((subModelClassCache!=null?subModelClassCache:(subModelClassCache=getForName(_S("")))).getName());
		    l_AbstracObject.setName(_S("")); 
		    a_StatementBlock = new StatementData(); 
		    a_StatementBlock.setName(_S("")); 
		    a_StatementBlock.setSql(_S("")); 
		    // The only two-parameter key; correctMissingReference, unValidateFK and
		    // checkForeignKey handle it separately from the single-parameter keys.
		    a_StatementBlock.setParams(new SnpsParam[]{
		    		new SnpsParam(IMod,2),
		    		new SnpsParam(ISmod,2),
		    	}
		    ); 
		    l_AbstracObject.setStatementData(a_StatementBlock);
		    ForeignKeyLst.addElement(l_AbstracObject);
		    
		    l_AbstracObject = new StatementInfo();
		    l_AbstracObject.setText((tableClassCache!=null?tableClassCache:(tableClassCache=getForName(_S("")))).getName());
		    l_AbstracObject.setName(_S("")); 
		    a_StatementBlock = new StatementData(); 
		    a_StatementBlock.setName(_S("")); 
		    a_StatementBlock.setSql(_S("")); 
		    a_StatementBlock.setParams(new SnpsParam[]{
		    		new SnpsParam(ITable,2),
		    	}
		    ); 
		    l_AbstracObject.setStatementData(a_StatementBlock);
		    ForeignKeyLst.addElement(l_AbstracObject);
		    
		    l_AbstracObject = new StatementInfo();
		    l_AbstracObject.setText((stepClassCache!=null?stepClassCache:(stepClassCache=getForName(_S("")))).getName());
		    l_AbstracObject.setName(_S("")); 
		    a_StatementBlock = new StatementData(); 
		    a_StatementBlock.setName(_S("")); 
		    a_StatementBlock.setSql(_S("")); 
		    a_StatementBlock.setParams(new SnpsParam[]{
		    		new SnpsParam(OkNextStep,2),
		    	}
		    ); 
		    l_AbstracObject.setStatementData(a_StatementBlock);
		    ForeignKeyLst.addElement(l_AbstracObject);
		    
		    l_AbstracObject = new StatementInfo();
		    l_AbstracObject.setText((stepClassCache!=null?stepClassCache:(stepClassCache=getForName(_S("")))).getName());
		    l_AbstracObject.setName(_S("")); 
		    a_StatementBlock = new StatementData(); 
		    a_StatementBlock.setName(_S("")); 
		    a_StatementBlock.setSql(_S("")); 
		    a_StatementBlock.setParams(new SnpsParam[]{
		    		new SnpsParam(KoNextStep,2),
		    	}
		    ); 
		    l_AbstracObject.setStatementData(a_StatementBlock);
		    ForeignKeyLst.addElement(l_AbstracObject);
		    // Clearing the flag makes later calls return the same vector without rebuilding it.
		    setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}
	/**
	 * Picks the API-based language for one step type and a keyed basic language for any other
	 * type, including a null type.
	 */
	public SnpsLanguage getLanguage()
	throws SecurityAccessException
	{
		SnpsLanguage _language = null;

		if (getStepType()!=null && getStepType().equals(_S(""))){
			_language = SnpsLanguageFactoryFromSnpsAPIs.getSnpsAPIsLanguage();
		} else {
			_language = SnpsLanguageFactoryBasic.getKeyedLanguage(_S(""),"","");
		}
		return _language;
	}
	/**
	 * Makes the same choice as getLanguage; saveTextValues uses it to parse the stored texts.
	 */
	public SnpsLanguage getLanguageForEditableStep() throws SecurityAccessException {
		SnpsLanguage language = null;
		
		if (getStepType()!=null && getStepType().equals(_S(""))){
			language = SnpsLanguageFactoryFromSnpsAPIs.getSnpsAPIsLanguage();
		} else {
			language = SnpsLanguageFactoryBasic.getKeyedLanguage(_S(""),"","");
		}
		
		return language;
	}
	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}
	public SnpLinkStepContext getLinkStepContext()
	{
		return LinkStepContext;
	}
	public SnpLinkStepModel getLinkStepModel()
	{
		return LinkStepModel;
	}
	public SnpLinkStepPackage getLinkStepPackage() {
		return LinkStepPackage;
	}
	public SnpLinkStepPop getLinkStepPop()
	{
		return LinkStepPop;
	}
	public SnpLinkStepStepKo getLinkStepStepKo()
	{
		return LinkStepStepKo;
	}
	public SnpLinkStepStepOk getLinkStepStepOk()
	{
		return LinkStepStepOk;
	}
	public SnpLinkStepSubModel getLinkStepSubModel()
	{
		return LinkStepSubModel;
	}
	public SnpLinkStepTable getLinkStepTable()
	{
		return LinkStepTable;
	}
	public SnpLinkStepTrt getLinkStepTrt()
	{
		return LinkStepTrt;
	}
	public SnpLinkStepTxtAction getLinkStepTxtAction()
	{
		return LinkStepTxtAction;
	}
	public SnpLinkStepVarValueTxt getLinkStepVarValueTxt() {
		return LinkStepVarValueTxt;
	}
	public SnpLinkStepUeUsed getLinkStepUeUsed()
	{
		return LinkStepUeUsed;
	}
	public SnpLinkStepVar getLinkStepVar()
	{
		return LinkStepVar;
	}
	public DbInt getObjectInstanceIdentifier()
	throws SecurityAccessException
	{
		return IStep;
	}
	public String getObjectInstanceName()
	throws SecurityAccessException
	{
		return StepName;
	}
	/**
	 * Returns the instance behind the first non-null reference, checked in this order: SnpTrt,
	 * submodel, model, SnpPop, table, variable. If all are null, it returns null. For example, a
	 * step with both model and submodel ids set returns the submodel.
	 */
	public DwgObject getSourceObject()
	throws SecurityAccessException, Exception
	{
		DwgObject result = null;
		if (ITrt.isIsNull() == false)
		{
			result = (DwgObject)getLinkStepTrt().getInstance();
		}
		else if (ISmod.isIsNull() == false)
		{
			result = (DwgObject)getLinkStepSubModel().getInstance();
		}
		else if (IMod.isIsNull() == false)
		{
			result = (DwgObject)getLinkStepModel().getInstance();
		}
		else if (IPop.isIsNull() == false)
		{
			result =(DwgObject)getLinkStepPop().getInstance();
		}
		else if (ITable.isIsNull() == false)
		{
			result = (DwgObject)getLinkStepTable().getInstance();
		}
		else if (IVar.isIsNull() == false)
		{
			result = (DwgObject)getLinkStepVar().getInstance();
		}
		return result;
	}
	/**
	 * Gives a display name for getSourceObject's result. Any object that is an ObjectPathNode
	 * takes its path and name before the type-specific checks are tried. The result is null when
	 * there is no source or its type is not listed.
	 */
	public String getSourceObjectName()
	throws SecurityAccessException, Exception
	{
		String sourceObjectName=null;
		DwgObject o = getSourceObject();
		if (o instanceof ObjectPathNode)
		{
			sourceObjectName = ((ObjectPathNode)o).getFullObjectPathName() + "" + ((ObjectPathNode)o).getName();
		} 
		else if (o instanceof SnpPop)
		{
			sourceObjectName = ((SnpPop)o).getPopName();
		} 
		else if (o instanceof SnpModel)
		{
			sourceObjectName = ((SnpModel)o).getModName();
		} 
		else if (o instanceof SnpSubModel)
		{
			sourceObjectName = ((SnpSubModel)o).getSmodName();
		} 
		else if (o instanceof SnpTable)
		{
			sourceObjectName = ((SnpTable)o).getTableName();
		} 
		else if (o instanceof SnpTrt)
		{
			sourceObjectName = ((SnpTrt)o).getTrtName();
		} 		
		else if (o instanceof SnpVar)
		{
			sourceObjectName = ((SnpVar)o).getVarName();
		} 
		return sourceObjectName;
	}
	public String getTorrorixExternalName()
	throws Exception
	{
		return _S("");
	}
	/**
	 * Returns the txtAction.
	 * @return String
	 */
	public String getTxtAction()
	{
		try	{
			getterSecurityControl();
			if (TxtAction==null) {
				TxtAction = SnpTxt.getString(getITxtAction(),
                    getRepositoryConnection(), getSecurityConnection(),
                    getSecurityToken())[0];
	        } 
			return TxtAction;
		} catch(Exception e) { return null; }
	}
	/**
	 * Returns the varValue.
	 * @return String
	 */
	public String getVarValue() {
		try	{
			getterSecurityControl();
			if (VarValue==null) {
				VarValue = SnpTxt.getString(getITxtVarValue() ,
    				getRepositoryConnection(), getSecurityConnection() ,
				    getSecurityToken()) [0];
            }
			return VarValue;
			
		} catch(Exception e) { return null; }
	}
	public void initializeFromParent(DwgObject a_newObj)
	throws SecurityAccessException
	{
	}
	/**
	 * Eagerly loads both texts when their ids are set, and logs a warning with the step name when
	 * the loaded text is null or empty.
	 */
	protected void initializeNonPersistantFields()
	throws SecurityAccessException, Exception
	{
		if (!ITxtAction.isIsNull()) {
			setTxtAction(SnpTxt.getString(ITxtAction,
    			getRepositoryConnection(),getSecurityConnection(),getSecurityToken())[0]);
			if (SnpsStringTools.replaceNVL(TxtAction).length() == 0) {
   				LOGGER.warn(_S("")+StepName);
   			}
   		}
   		if (!ITxtVarValue.isIsNull()) {
   			setVarValue(SnpTxt.getString(ITxtVarValue ,
		  		getRepositoryConnection(),getSecurityConnection(),getSecurityToken())[0]);
   			if (SnpsStringTools.replaceNVL(VarValue).length() == 0) {
	  	   	  	LOGGER.warn(_S("")+StepName);
	  	   	}
	  	}
   	}
   	/**
   	 * Allocates a new text id when there is action text but no id yet, so that saveTextValues has
   	 * an id to write to. An existing id is kept.
   	 */
   	private void ensureTxtAction()
	throws SecurityAccessException, SQLException ,  Exception
	{
		if(!SnpsStringTools.replaceNVL(getTxtAction()).equals("") && getITxtAction().isIsNull())
      	  {
          	DwgObject l_txt = new SnpTxt(getSecurityToken());
          	l_txt.setRepositoryConnection(getRepositoryConnection());
          	l_txt.setSecurityConnection(getSecurityConnection());
          	setITxtAction(l_txt.computeNextId());
      	  } 
	}
	/**
	 * Same rule as ensureTxtAction, applied to the variable-value text.
	 */
	private void ensureTxtVarValue()
	throws SecurityAccessException,SQLException, Exception
	{
		if (!SnpsStringTools.replaceNVL(getVarValue()).equals("") &&
			getITxtVarValue().isIsNull()) {
		  	DwgObject l_txt = new SnpTxt(getSecurityToken());
		  	l_txt.setRepositoryConnection(getRepositoryConnection());
		  	l_txt.setSecurityConnection(getSecurityConnection());
		  	setITxtVarValue(l_txt.computeNextId());
		} 
	}
	/**
	 * Renseigne les codes de modele et de sous modele et le nom de table
	 * avant l'insertion
	 */
	protected void insertBeforeAction()
	throws SecurityAccessException, SQLException, Exception
	{
		// The base-class work runs first. Then each missing code or name is copied from its
		// referenced object.
		super.insertBeforeAction();
    
		// les champs ModCod et SmodCod ne sont à mettre à jour qu'à l'insert de la step
	    if(getModCod()==null) {	  
				try {
		  			SnpModel l_model = (SnpModel)GeneratedSnpModel.getObjectByIdent(
					    new SnpsParam[]{
					    		new SnpsParam(getIMod(),2,_S(""))
					        },
								getRepositoryConnection(),
							getSecurityConnection(),
							getSecurityToken());
		  			setModCod(l_model.getCodMod());
		  		}
		   catch(SnpsInexistantObjectException _ex) { return; }
	    }
	    if(getSmodCod()==null) {
			try {
				SnpSubModel l_subModel = (SnpSubModel)GeneratedSnpSubModel.getObjectByIdent(
				    new SnpsParam[]{
				    		new SnpsParam(getIMod(),2,_S("")),
				    		new SnpsParam(getISmod(),2,_S(""))
				        },
								getRepositoryConnection(),
							getSecurityConnection(),
							getSecurityToken());
				setSmodCod(l_subModel.getCodSmod());
		  		}
		   catch(SnpsInexistantObjectException _ex) { return; }
	    }
	    if(getTableName()==null) {		   						
			try {
				SnpTable l_table = (SnpTable)GeneratedSnpTable.getObjectByIdent(
						new SnpsParam[] {
								new SnpsParam(getITable(),2,_S(""))
							},
								getRepositoryConnection(),
									getSecurityConnection(), 
									getSecurityToken());
				setTableName(l_table.getTableName());
			} 
			catch(SnpsInexistantObjectException _ex) { return; }
	    }
	}
	/**
	* Sauvegarde les valeurs de proprietes EXTERNES (stockees dans la table TXT) LOBs ...
	*/
	private void saveTextValues() 
	throws SecurityAccessException,SQLException,
		SnpsInvalidValueException, IllegalAccessException, 
		NoSuchMethodException, InvocationTargetException, Exception
	{
       	// Writes non-empty action text, with its cross-reference tags, against the project of the
       	// package's folder, and stores the returned text id. Empty text resets the id to a null
       	// DbInt.
       	if (SnpsStringTools.replaceNVL(getTxtAction()).length()>0)
       	{
       		// Recuperation des regles de regeneration d'origine
       		SnpOrigTxt snpOrigTxt = SnpOrigTxt.getSnpStepActionOrig(
			    getRepositoryConnection(), getSecurityConnection(), 
				getSecurityToken());
       		SnpsLanguage language = getLanguageForEditableStep();
       		// Forces the package link to reload before its instance is read.
       		getLinkStepPackage().setInstanceRetrieve(true);
       		Collection refTags = 
       			DwgLanguageBuilder.getAllTags(
       			((SnpFolder)((SnpPackage)getLinkStepPackage().getInstance()).getLinkPackageFolder().getInstance()).getIProject()
       			, this, language.getCode());
       		// Ecriture des valeurs en historisant les valeurs sauvees
       		DbITxt iTxt = SnpTxt.setStringWithXRefs(
       			getITxtAction(), getTxtAction(),snpOrigTxt,
				getRepositoryConnection(),getSecurityConnection(),
				getSecurityToken(), refTags, language);
       		// The id field is updated only when the new value differs.
       		setDbIntIfDifferent(_S(""), iTxt);
       	}
       	else
       	{
       		setDbIntIfDifferent(_S(""), new DbInt());
       	}
       	// Same sequence for the variable value; the package link is read here without a forced
       	// reload.
       	if (SnpsStringTools.replaceNVL(getVarValue()).length()>0)
       	{
       		// Recuperation des regles de regeneration d'origine
       		SnpOrigTxt snpOrigTxt = SnpOrigTxt.getSnpStepVarValueOrig (
				getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
       		SnpsLanguage language = getLanguageForEditableStep();
       		Collection refTags = 
       			DwgLanguageBuilder.getAllTags(
       				((SnpFolder)((SnpPackage)getLinkStepPackage().getInstance()).getLinkPackageFolder().getInstance()).getIProject()
       				, this, language.getCode());
       		// Ecriture des valeurs en historisant les valeurs sauvees
       		DbITxt iTxt = SnpTxt.setStringWithXRefs(getITxtVarValue(), 
       				getVarValue(), snpOrigTxt, getRepositoryConnection(), getSecurityConnection(), 
					getSecurityToken(), refTags, language);
       		setDbIntIfDifferent(_S(""), iTxt);
       	}
       	else
       	{
			setDbIntIfDifferent(_S(""), new DbInt());
       	}
   }
		/**
		 * Affecte une ForeignKey
		 */
	public void setForeignKeyValue(String a_Key,SnpsParam[] ifk)
    throws Exception
    {
        if(a_Key.equals(_S("")))
        {
        	if (ifk.length != 1 || ifk[0].getType() != 2) return;
            setIPackage((DbInt)ifk[0].getRawValue());
            if (!SnpConnect.sqlCheckFlag) return;
        } 
        if(a_Key.equals(_S("")))
        {
        	if (ifk.length != 1 || ifk[0].getType() != 2) return;
            setIPop((DbInt)ifk[0].getRawValue());
            if (!SnpConnect.sqlCheckFlag) return;
        }
      	if(a_Key.equals(_S("")))
        {
        	if (ifk.length != 1 || ifk[0].getType() != 2) return;
            setITrt((DbInt)ifk[0].getRawValue());
            if (!SnpConnect.sqlCheckFlag) return;
        } 
      	if(a_Key.equals(_S("")))
        {
        	if (ifk.length != 1 || ifk[0].getType() != 2) return;
            setIVar((DbInt)ifk[0].getRawValue());
            if (!SnpConnect.sqlCheckFlag) return;
        } 
      	if(a_Key.equals(_S("")))
        {
        	if (ifk.length != 1 || ifk[0].getType() != 2) return;
            setITxtAction((DbInt)ifk[0].getRawValue());
            if (!SnpConnect.sqlCheckFlag) return;
        } 
        	if(a_Key.equals(_S("")))
			{
				if (ifk.length != 1 || ifk[0].getType() != 2) return;
					setITxtVarValue((DbInt)ifk[0].getRawValue());
					if (!SnpConnect.sqlCheckFlag) return;
			}
      	if(a_Key.equals(_S("")))
        {
        	if (ifk.length != 1 || ifk[0].getType() != 2) return;
            setIMod((DbInt)ifk[0].getRawValue());
            if (!SnpConnect.sqlCheckFlag) return;
        } 
      	if(a_Key.equals(_S("")))
        {
        	if (ifk.length != 1 || ifk[0].getType() != 2) return;
            setITable((DbInt)ifk[0].getRawValue());
            if (!SnpConnect.sqlCheckFlag) return;
        } 
        if(a_Key.equals(_S("")))
        {
        	// The two-parameter form sets the model and submodel together, so both must have type
        	// 2.
        	if (ifk.length != 2 || ifk[0].getType() != 2 || ifk[1].getType() != 2) return;
            setIMod((DbInt)ifk[0].getRawValue());
        	setISmod((DbInt)ifk[1].getRawValue());
            if (!SnpConnect.sqlCheckFlag) return;
        }
        if(a_Key.equals(_S("")))
        {
        	if (ifk.length != 1 || ifk[0].getType() != 2) return;
            setOkNextStep((DbInt)ifk[0].getRawValue());
            if (!SnpConnect.sqlCheckFlag) return;
        } 
        if(a_Key.equals(_S("")))
        {
        	if (ifk.length != 1 || ifk[0].getType() != 2) return;
            setKoNextStep((DbInt)ifk[0].getRawValue());
	          }
	     } 
	   	public void setLinkLst(DwgLink[] links)
	   	{
	   		LinkLst = links;
	   	}
	   	public void setLinkStepContext(SnpLinkStepContext context)
	   	{
	   		LinkStepContext = context;
	   	}
	   	public void setLinkStepModel(SnpLinkStepModel model)
	   	{
	   		LinkStepModel = model;
	   	}
	   	public void setLinkStepPackage(SnpLinkStepPackage linkStepPackage) {
	   		LinkStepPackage = linkStepPackage;
	   	}
	   	public void setLinkStepPop(SnpLinkStepPop pop)
	   	{
	   		LinkStepPop = pop;
	   	}
	   	public void setLinkStepStepKo(SnpLinkStepStepKo stepKo)
	   	{
	   		LinkStepStepKo = stepKo;
	   	}
	   	public void setLinkStepStepOk(SnpLinkStepStepOk stepOk)
	   	{
	   		LinkStepStepOk = stepOk;
	   	}
	   	public void setLinkStepSubModel(SnpLinkStepSubModel model)
	   	{
	   		LinkStepSubModel = model;
	   	}
	   	public void setLinkStepTable(SnpLinkStepTable table)
	   	{
	   		LinkStepTable = table;
	   	}
	   	public void setLinkStepTrt(SnpLinkStepTrt trt)
	   	{
	   		LinkStepTrt = trt;
	   	}
	   	public void setLinkStepTxtAction(SnpLinkStepTxtAction txtAction)
	   	{
	   		LinkStepTxtAction = txtAction;
	   	}
	   	
		/**
		 * @param linkStepVarValueTxt
		 */
		public void setLinkStepVarValueTxt(
				SnpLinkStepVarValueTxt linkStepVarValueTxt) {
			LinkStepVarValueTxt = linkStepVarValueTxt;
		}
	
		public void setLinkStepUeUsed(SnpLinkStepUeUsed used)
	   	{
	   		LinkStepUeUsed = used;
	   	}
	   	public void setLinkStepVar(SnpLinkStepVar linkStepVar)
	   	{
	   		LinkStepVar = linkStepVar;
	   	}
		/**
		 * Values longer than 400 characters are first stored cut to 400. For example, a
		 * 450-character name keeps its first 400 characters when sqlCheckFlag is false; when the
		 * flag is true, the full value is stored next. rawValue must not be null, because its
		 * length is read.
		 */
		public void setStepName(
			   		String rawValue)
			throws SecurityAccessException
		{
			if (rawValue.length()>400)
			{
				super.setStepName(rawValue.substring(0, 400));
				if (!SnpConnect.sqlCheckFlag){
					return;
				}
			}
			super.setStepName(rawValue);
		}
	/**
	 * Sets the txtAction.
	 * @param txtAction The txtAction to set
	 */
	public void setTxtAction(String txtAction)
	{
		TxtAction = txtAction;
	}
	/**
	 * Sets the varValue.
	 * @param varValue The varValue to set
	 */
	public void setVarValue(String varValue)
	{
		VarValue = varValue;
	}
	/**
	 * Mirrors correctMissingReference but uses the base class's three-argument
	 * createMissingReference with the parent object.
	 */
	public void unValidateFK(
		StatementInfo a_AbstracObject,
		DwgObject par,Map a_Hashtable)
	throws ScriptException, NoSuchMethodException, SecurityAccessException, InvocationTargetException, SQLException, Exception
	{
		if (a_AbstracObject.getStatementData().getParams().length == 1) {
			super.unValidateFK(a_AbstracObject,par,a_Hashtable);
			if (!SnpConnect.sqlCheckFlag) return;		
		}
		super.createMissingReference(a_AbstracObject,par,a_Hashtable);
		if (SnpsStringTools.replaceNVL(a_AbstracObject.getName()).equals(_S("")))
		{
			try {
				SnpModel l_SnpModel = (SnpModel)GeneratedSnpModel.getObjectByIdent(
						new SnpsParam[]{ a_AbstracObject.getStatementData().getParams()[0] },
						getRepositoryConnection(),
							getSecurityConnection(),
							getSecurityToken());
				// Ok le model existe
				setForeignKeyValue(a_AbstracObject.getName(),new SnpsParam[] { a_AbstracObject.getStatementData().getParams()[0], new SnpsParam(null,2) });
			}
			catch(SnpsInexistantObjectException _exc)
			{
				// Le modele n'existe pas : seul le sous modele est conserve
          		setForeignKeyValue(a_AbstracObject.getName(),new SnpsParam[] { new SnpsParam(null,2), a_AbstracObject.getStatementData().getParams()[1] });
			}
		}
	}
	/**
	 * Two key names always pass. Single-parameter keys go to the base class. For multi-parameter
	 * keys, a fully null key passes, and otherwise the check succeeds only if a static lookup
	 * method on the target class runs without error.
	 */
	public boolean checkForeignKey(StatementInfo a_AbstracObject) {
			if (SnpsStringTools.replaceNVL(a_AbstracObject.getName())
					.equals(_S(""))) {
				return true;
			}
			if (SnpsStringTools.replaceNVL(a_AbstracObject.getName())
					.equals(_S(""))) {
				return true;
			}
			if (a_AbstracObject.getStatementData().getParams().length == 1) {
				return super.checkForeignKey(a_AbstracObject);
			}
			// Compter les parametres nuls de la cle
			int l_NbSnpsParam = 0;
			for (int i = 0; i < a_AbstracObject.getStatementData().getParams().length; i++) {
				// A parameter counts as null if its raw value is null or is a DbInt flagged null.
				// For example, a submodel key with a model id and a null submodel id counts 1 of 2
				// and goes on to the reflective lookup.
				l_NbSnpsParam += a_AbstracObject.getStatementData().getParams()[i]
						.getRawValue() == null
						|| ((a_AbstracObject.getStatementData().getParams()[i]
								.getRawValue() instanceof DbInt) && ((DbInt) a_AbstracObject.getStatementData()
								.getParams()[i].getRawValue()).isIsNull()) ? 1 : 0;
			}
			if (l_NbSnpsParam == a_AbstracObject.getStatementData().getParams().length) {
				return true;
			} else {
				try {
					// Finds the target class's lookup method by reflection, using four parameter
					// types taken from the static class caches.
					Method l_Method = Class
							.forName(a_AbstracObject.getText())
							.getMethod(_S(""), new Class[] {
									connectionClass!=null?connectionClass:(connectionClass=getForName(_S(""))),
							dbIntClass5!=null?dbIntClass5:(dbIntClass5=getForName(_S(""))),
							dbIntClass5!=null?dbIntClass5:(dbIntClass5=getForName(_S(""))),
							securityManagerClass!=null?securityManagerClass:(securityManagerClass=getForName(_S("")))
								});

					l_Method.invoke(null, new Object[] {
							a_AbstracObject.getStatementData().getParams(),
							getRepositoryConnection(),
							getSecurityConnection(),
							getSecurityToken() });
					return true;
				} catch (InvocationTargetException _ex) {
					if (_ex.getTargetException() instanceof SnpsInexistantObjectException) {
						return false;
					} else {
						return false;
					}
				} catch (Exception _ex) {
					return false;
				}
			}
	}
	/**
	 * With a variable linked and its datatype non-empty, a value over 250 characters is rejected
	 * before anything is written. The texts are saved before the base update, so the text ids it
	 * writes are current.
	 */
	public void updateAction() 
	throws SQLException, SecurityAccessException, ExecutionException2,SnpsQueryException,Exception
	{
		if (IVar!=null && !IVar.isIsNull())
		{
			// Limite la longueur de la valeur selon le type de la variable
			SnpVar l_SnpVAr = (SnpVar)getLinkStepVar().getInstance();
			if (l_SnpVAr!=null && !l_SnpVAr.getVarDatatype().equals(""))
			{
				if (SnpsStringTools.replaceNVL(getVarValue()).length()>250)
				{
					throw new Exception(SnpResObject.getString(_S("")));
				}
			}	
		}
		saveTextValues();
		super.updateAction();
	}
	/**
	 * Controle le contenu des proprietes de type texte et <br> les enregistre dans la table des textes 
	 */
	public void insertAction() 
	throws SQLException, SecurityAccessException,SnpsQueryException, Exception
	{
		if (IVar!=null && !IVar.isIsNull())
		{
			// Limite la longueur de la valeur selon le type de la variable
			SnpVar l_SnpVAr = (SnpVar)getLinkStepVar().getInstance();
			if (l_SnpVAr!=null && !l_SnpVAr.getVarDatatype().equals(""))
			{
				if (SnpsStringTools.replaceNVL(getVarValue()).length()>250)
				{
					throw new Exception(SnpResObject.getString(_S("")));
				}
			}	
		}

		ensureTxtAction();
		ensureTxtVarValue();
		saveTextValues();
		
		super.insertAction();
	}


	public boolean hasStates() 
	{
		// Always true for steps.
		return true;
	}
	/**
	 * Returns a new string in which each character is XORed with one of five fixed values, chosen
	 * by its index modulo 5; running it twice returns the input.
	 */
	private static String _S(String _s)
	{
		char[] _qs = _s.toCharArray();
		int _i = _qs.length;
		for (int _j=0;_j<_i;_j++)
		{
			_qs[_j]^=_j%5==0?31:_j%5==1?49:_j%5==2?113:_j%5==3?21:28;
		}
		return new String(_qs);
	}

	// Chargement d'une classe par son nom
	private static Class getForName(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Lazily filled class references shared by all instances; they have no initialiser, so the
	 * assignment made while LOGGER is initialised is not overwritten.
	 */
	static Class stepClassCache;
	static Class packageClassCache;
	static Class popClassCache;
	static Class trtClassCache;
	static Class varClassCache;
	static Class txtClassCache;
	static Class modelClassCache;
	static Class subModelClassCache;
	static Class tableClassCache;
	static Class connectionClass;
	static Class dbIntClass5;
	static Class securityManagerClass;
  
	/**
	 * Declared last among the static fields, so it is initialised after resobject and I_OBJECT.
	 * Resolving the class here also fills stepClassCache.
	 */
	private static final Log LOGGER = LogFactory.getLog(stepClassCache!=null?stepClassCache:(stepClassCache=getForName(_S(""))));
}
