package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.Updatable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.util.Vector;

public class SnpLbAgent extends com.torrorix.dwg.dbobj.generated.GeneratedSnpLbAgent {

	/**
	 * Indique si l'agent est "Linked"
	 * et donc completement controle par un agent de type LoadBalancing.
	 */
	 private boolean Linked = false;
	
	/**
	 * Objet représentant le lien avec l'agent maître.       
	 */
	protected SnpLinkLBAgentMasterAgent LinkLBAgentMasterAgent = new SnpLinkLBAgentMasterAgent(this);
	/**
	 * Objet représentant le lien avec l'agent esclave.       
	 */
	protected SnpLinkLBAgentSlaveAgent LinkLBAgentSlaveAgent = new SnpLinkLBAgentSlaveAgent(this);
	/**
	 * Liste des différents lien du L.O.M.   
	 */
	protected DwgLink[] LinkLst =  new DwgLink[]{LinkLBAgentMasterAgent, LinkLBAgentSlaveAgent};
	
	public static final String KEY_NAME_A = "";
	public static final String KEY_NAME_B = "";
	
	public static final String KEY_NAME_C = "";
	public static final String KEY_NAME_D = "";
	
	/**
	 * Nom de l'agent esclave.
	 * 
	 */
	private String SlaveAgentName; 

	// Classe des clefs étrangères, chargée à la demande
	static Class masterForeignKeyClass;

 
	/**
	 * Constructeur
	 */
	public SnpLbAgent(DwgSecurityManager p) throws com.torrorix.core.SecurityAccessException {
		super(p);
	}
	
	/**
	 * Retourne l'objet représentant le lien avec l'agent maître.
	 * @return SnpLinkLBAgentMasterAgent
	 */
	public SnpLinkLBAgentMasterAgent getLinkLBAgentMasterAgent() {
		return LinkLBAgentMasterAgent;
	}
	
	/**
	 * Retourne l'objet représentant le lien avec l'agent esclave.
	 * @return SnpLinkLBAgentSlaveAgent
	 */
	public SnpLinkLBAgentSlaveAgent getLinkLBAgentSlaveAgent() {
		return LinkLBAgentSlaveAgent;
	}
	
	/**
	 * Retourne la liste des différents liens du L.O.M.
	 * @return DwgLink[]
	 */
	public DwgLink[] getLinkLst() {
		return LinkLst;
	}
	
	/**
	 * retourne le nom de l'agent esclave.
	 * @return String
	 */
	public String getSlaveAgentName() {
		return SlaveAgentName;
	}
	
	/**
	 * Initialise les champs non persistants 
	 */
	protected void initializeNonPersistantFields() throws com.torrorix.core.SecurityAccessException, Exception {
		super.initializeNonPersistantFields();
		this.setLinked(true);
		// initialise le nom de l'agent esclave
		setSlaveAgentName(
			((SnpAgent) this.getLinkLBAgentSlaveAgent().getInstance()).getAgentName());
	}

	/**
	 * Retourne si l'agent est "Linked"
	 * et donc completement controle par un agent de type LoadBalancing.
	 */
	public boolean isLinked() throws com.torrorix.core.SecurityAccessException {
		getterSecurityControl();
		return Linked;
	}

	/**
	 * Attribue si l'agent est "Linked"
	 * et donc completement controle par un agent de type LoadBalancing.
	 */
	public void setLinked(boolean Linked)
		throws com.torrorix.core.SecurityAccessException {
		setterSecurityControl();
		this.Linked = Linked;
	}

	/**
	 * Attribue l'objet de lien entre le LoadBalanceAgent et le MasterAgent
	 * @param linkLBAgentMasterAgent
	 */
	public void setLinkLBAgentMasterAgent(SnpLinkLBAgentMasterAgent linkLBAgentMasterAgent) {
		LinkLBAgentMasterAgent = linkLBAgentMasterAgent;
	}

	/**
	 * Attribue l'objet de lien entre le LoadBalanceAgent et l'agent esclave
	 * @param linkLBAgentSlaveAgent
	 */
	public void setLinkLBAgentSlaveAgent(SnpLinkLBAgentSlaveAgent linkLBAgentSlaveAgent) {
		LinkLBAgentSlaveAgent = linkLBAgentSlaveAgent;
	}

	/**
	 * Attribue la liste des différents liens du L.O.M.
	 * @param linkLst
	 */
	public void setLinkLst(DwgLink[] linkLst) {
		LinkLst = linkLst;
	}

	/**
	 * Attribue le nom de l'agent esclave.
	 * @param slaveAgentName
	 */
	public void setSlaveAgentName(String slaveAgentName) {
		SlaveAgentName = slaveAgentName;
	}

	/**
	 * Retourne la liste des objets destinés à être retrierver lors d'une recherche 
	 */
	public Vector getForeignKeyLst() {
		if (isForeignKeyRetrieve()) {
			ForeignKeyLst = new Vector();
			// Agent maître
			StatementInfo si = new StatementInfo();
			Class c = null;
			if (masterForeignKeyClass == null) {
				try {
					c = Class.forName(decryptString3(""));
				}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				masterForeignKeyClass = c;
			}
			else {
				c = masterForeignKeyClass;
			}
			si.setText(c.getName());
			si.setName(decryptString3(""));
			StatementData sd = new StatementData();
			sd.setName(decryptString3(""));
			sd.setSql(decryptString3(""));
			SnpsParam[] sps = new SnpsParam[1];
			sps[0] = new SnpsParam(IMaster, 2);
			sd.setParams(sps);
			si.setStatementData(sd);
			ForeignKeyLst.addElement(si);

			// Agent esclave
			si = new StatementInfo();
			c = null;
			if (masterForeignKeyClass == null) {
				try {
					c = Class.forName(decryptString3(""));
				}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				masterForeignKeyClass = c;
			}
			else {
				c = masterForeignKeyClass;
			}
			si.setText(c.getName());
			si.setName(decryptString3(""));
			sd = new StatementData();
			sd.setName(decryptString3(""));
			sd.setSql(decryptString3(""));
			sps = new SnpsParam[1];
			sps[0] = new SnpsParam(ISlave, 2);
			sd.setParams(sps);
			si.setStatementData(sd);
			ForeignKeyLst.addElement(si);
			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}
	
	
	/**
	 * Attribution de la valeur d'une clef étrangère.
	 */
	public void setForeignKeyValue(String IFieldName, SnpsParam[] sps) throws Exception {
		// Mise à jour de la clef Master
		if (IFieldName.equals(decryptString3(""))) {
			if (sps.length == 1) {
				if (sps[0].getType() == 2) {
					setIMaster((DbInt)sps[0].getRawValue());
					if (!SnpConnect.sqlCheckFlag) {
						return;
					}
				}
				else {
					return;
				}
			}
			else {
				return;
			}
		}
		
		// Mise à jour de la clef Slave
		if (IFieldName.equals(decryptString3(""))) {
			if (sps.length == 1) {
				if (sps[0].getType() == 2) {
					setISlave((DbInt)sps[0].getRawValue());
				}
			}
		}
	}


	/**
	 * Spécialise la duplication de cet objet
	 */
	protected void insertActionForDuplication(boolean without_prompt, boolean updateDuplicated) throws java.sql.SQLException, Exception {
		try {
			if (updateDuplicated) {
				try {
					this.existInRepository();
					if (this instanceof Updatable) {
						setCurrentState(2);
						updateAction();
						setCurrentState(computeNextState(3));
					}
				}
				catch (SnpsInexistantObjectException oie) {
					if (without_prompt) {
						try {
							insertAction();
							setCurrentState(computeNextState(2));
						}
						catch (java.sql.SQLException exc) {
							throw exc;
						}
					}
				}
			}
			else {
				if (without_prompt) {
					try {
						insertAction();
						setCurrentState(computeNextState(2));
					}
					catch (java.sql.SQLException exc) {
						throw exc;
					}
				}
			}
		}
		catch (java.sql.SQLException e) {
		}
		return;
	}

	/**
	 * Retourne le préfix du nom du fichier lors de l'export au format XML
	 */
    protected String getExportFileNamePrefix() {
    	return decryptString3("");  
    }
	
	
	/**
	 * Retourne le nom de l'instance, formé des identifiants maître et esclave.
	 */
	public String getObjectInstanceName() throws SecurityAccessException {
		return getIMaster()+"" + getISlave();
	}
private static String 		decryptString3 (String s) {
	char [] ac = s.toCharArray();
	int m = ac.length;
	for (int i = 0; i < m; i++) {
		char c = ac[i];
		int k = 0;
		switch (i % 5) {
			case 0:
				k = '8';
			break;
			case 1:
				k = '\r';
			break;
			case 2:
				k = 'B';
			break;
			case 3:
				k = 'H';
			break;
			default:
				k = 'c';
			break;
		}
		ac[i] = (char)(c ^ k);
	}
	return new String(ac);
}
}
