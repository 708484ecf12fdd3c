/*
 * Represents one host–module pairing with a privilege indicator and a last check date, and acts as
 * an editable front for SnpHostMod repository records. The constructor stores host and module both
 * as current values and as the "old" keys. insertAction writes a new SnpHostMod, while
 * updateAction and deleteAction copy the current values onto the records found under the old keys.
 * A successful write moves the old keys forward: both after an insert, and only the host after an
 * update, since an update refuses a module change. Every getter and setter runs the inherited
 * security checks, and failures in the actions are rethrown as SnpsRuntimeException.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpHostMod;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public class DwgHostModGroup extends DwgObject implements Editable, Insertable, Updatable, Deletable {

	/**
	 * IHost and IModule hold the current key pair, which setters may change before the next write.
	 */
	private DbInt IHost = null;
	private DbInt IModule = null;
	private String IndPriv = null;
	private Timestamp LastCheckDate = null;
	/**
	 * The old key pair holds the values as constructed or last written; it is used to locate
	 * existing SnpHostMod rows.
	 */
	private DbInt OldIModule = null;
	private DbInt OldIHost = null;

	/***********************************************************************************************
	 * <b>Constructeur</b>
	 * @param host
	 * @param module
	 * @param indPriv
	 * @param lastCheckDate
	 * @param snpConnect
	 * @param connectConnection
	 * @param securToken
	 */
	public DwgHostModGroup(DbInt host, DbInt module, String indPriv, Timestamp lastCheckDate,
			DwgConnectConnection snpConnect, DwgConnectConnection connectConnection,
			DwgSecurityManager securToken) {

		super();
		// Every argument except lastCheckDate is required, so the check date may be null.
		if (host == null || module == null || indPriv == null || snpConnect == null
				|| connectConnection == null || securToken == null)
			throw new IllegalArgumentException(decipher(""));

		this.IHost = host;
		this.IModule = module;
		this.OldIHost = host;
		this.OldIModule = module;
		this.IndPriv = indPriv;
		this.LastCheckDate = lastCheckDate;
		// snpConnect becomes the repository connection and connectConnection becomes the security
		// connection.
		this.RepositoryConnection = snpConnect;
		this.SecurityConnection = connectConnection;
		this.SecurityToken = securToken;

	}

	/***********************************************************************************************
	 * <b>Egalite sur IHost et IModule</b>
	 * @param obj
	 * @return
	 */
	public boolean equals(Object obj) {
		// Only the host and module ids take part, compared null-safely; IndPriv and LastCheckDate
		// are ignored.
		if( ! (obj instanceof DwgHostModGroup) )
			return false;
		if(
			SnpsTools.equalsNullSafe(IHost, ((DwgHostModGroup) obj).IHost)  &&
			SnpsTools.equalsNullSafe(IModule, ((DwgHostModGroup) obj).IModule)
			)
			return true;
		return false;
	}

	/**
	 * <b>Ecrire l'objet dans le repository</b>
	 */
	public void insertAction() {
		try {
			// The new record uses the same token and connections as this object, and the current
			// field values are read through the security-checked getters.
			SnpHostMod hostMod = new SnpHostMod(this.SecurityToken);
			hostMod.setRepositoryConnection(this.getRepositoryConnection());
			hostMod.setSecurityConnection(this.getSecurityConnection());
			hostMod.setIHost(this.getIHost());
			hostMod.setIModule(this.getIModule());
			hostMod.setIndPriv(this.getIndPriv());
			hostMod.setLastCheckDate(this.getLastCheckDate());
			hostMod.insert(false);
			// After a successful insert, the old keys follow the current ones, so a later update
			// or delete finds the row just written.
			this.OldIHost = this.IHost;
			this.OldIModule = this.IModule;
		}
		catch (Exception e) {
			throw new SnpsRuntimeException(e);
		}
	}

	/***********************************************************************************************
	 * <b>Opération de mise à jour dans la base</b>
	 */
	public void updateAction() {
		try {
			// An update is allowed only when the module id is unchanged. Otherwise a message
			// exception built from a resource key is thrown, and the catch below wraps it in
			// SnpsRuntimeException.
			if (IModule.equals(OldIModule)) {
				Iterator hostModLst = this.getHostModLstWithOldValues().iterator();
				// When sqlCheckFlag is false, each row found under the old keys receives the
				// current values and is updated; an empty list updates nothing.
				for (boolean isFirstLoop = SnpConnect.sqlCheckFlag; isFirstLoop || hostModLst.hasNext();) {
					SnpHostMod hostMod = (SnpHostMod) hostModLst.next();
					hostMod.setIHost(this.getIHost());
					hostMod.setIModule(this.getIModule());
					hostMod.setIndPriv(this.getIndPriv());
					hostMod.setLastCheckDate(this.getLastCheckDate());
					hostMod.update(false);
					isFirstLoop = false;
				}
				// Moving only the host key forward is enough, because the module was just checked
				// to be equal to its old value.
				this.OldIHost = this.IHost;
			}
			else
				throw new SnpsSimpleMessageException(
						SnpResObject.getString(decipher("")));
		}
		catch (Exception e) {
			throw new SnpsRuntimeException(e);
		}
	}

	/***********************************************************************************************
	 * <b>Suppression de la base</b>
	 */
	public void deleteAction() {
		try {
			// Rows are located by the old keys, so a host changed by setIHost but not yet saved
			// still deletes the stored row. When sqlCheckFlag is false, an empty list deletes
			// nothing.
			Iterator hostModLst = this.getHostModLstWithOldValues().iterator();
			for (boolean isFirstLoop = SnpConnect.sqlCheckFlag; isFirstLoop || hostModLst.hasNext();) {
				SnpHostMod hostMod = (SnpHostMod) hostModLst.next();
				hostMod.setIHost(this.getIHost());
				hostMod.setIModule(this.getIModule());
				hostMod.setIndPriv(this.getIndPriv());
				hostMod.setLastCheckDate(this.getLastCheckDate());
				hostMod.delete(false);
				isFirstLoop = false;
			}
		}
		catch (Exception e) {
			throw new SnpsRuntimeException(e);
		}
	}

	/**
	 * <b>Construire le SnpHostMod</b>
	 * @return
	 */
	private SnpHostMod buildHostMod() {
		// Builds the same record as insertAction but never writes it; it is used only by checkLic.
		try {
			SnpHostMod hostMod = new SnpHostMod(this.SecurityToken);
			hostMod.setIHost(this.getIHost());
			hostMod.setIModule(this.getIModule());
			hostMod.setIndPriv(this.getIndPriv());
			hostMod.setLastCheckDate(this.getLastCheckDate());
			hostMod.setRepositoryConnection(this.getRepositoryConnection());
			hostMod.setSecurityConnection(this.getSecurityConnection());
			return hostMod;
		}
		catch (Exception e) {
			throw new SnpsRuntimeException(e);
		}
	}

	/***********************************************************************************************
	 * <b>Renvoie le IHost + Controle de sécurité</b>
	 * @return
	 * @throws SecurityAccessException
	 */
	public DbInt getIHost() throws SecurityAccessException {
		// Each getter runs the inherited getter check before returning the field, and that check
		// may throw SecurityAccessException.
		this.getterSecurityControl( );
		return IHost;
	}

	/***********************************************************************************************
	 * <b>Modifie IHost + Controle de sécurité</b>
	 * @param string
	 * @throws SecurityAccessException
	 */
	public void setIHost(DbInt string) throws SecurityAccessException {
		// Each setter runs the inherited setter check first. The old keys are left alone, so a
		// changed key stays pending until insertAction or updateAction.
		this.setterSecurityControl( );
		IHost = string;
	}

	/***********************************************************************************************
	 * <b>Renvoie le IModule + Controle de sécurité</b>
	 * @return
	 * @throws SecurityAccessException
	 */
	public DbInt getIModule() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.IModule;
	}

	/***********************************************************************************************
	 * <b>Modifie IModule + Controle de sécurité</b>
	 * @param long1
	 * @throws SecurityAccessException
	 */
	public void setIModule(DbInt long1) throws SecurityAccessException {
		this.setterSecurityControl();
		this.IModule = long1;
	}

	/***********************************************************************************************
	 * <b>Renvoie le IndPriv + Controle de sécurité</b>
	 * @return
	 * @throws SecurityAccessException
	 */
	public String getIndPriv() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.IndPriv;
	}

	/***********************************************************************************************
	 * <b>Modifie IndPriv + Controle de sécurité</b>
	 * @param indPriv
	 * @throws SecurityAccessException
	 */
	public void setIndPriv(String indPriv) throws SecurityAccessException {
		this.setterSecurityControl();
		this.IndPriv = indPriv;
	}

	/***********************************************************************************************
	 * <b>Renvoie le LastCheckDate + Controle de sécurité</b>
	 * @return
	 * @throws SecurityAccessException
	 */
	public Timestamp getLastCheckDate() throws SecurityAccessException {
		this.getterSecurityControl();
		return this.LastCheckDate;
	}

	/***********************************************************************************************
	 * <b>Modifie LastCheckDate + Controle de sécurité</b>
	 * @param timestamp
	 * @throws SecurityAccessException
	 */
	public void setLastCheckDate(Timestamp timestamp) throws SecurityAccessException {
		this.setterSecurityControl();
		this.LastCheckDate = timestamp;
	}

	/**
	 * <b>Description:</b> renvoyer objet localisation
	 */
	public String getObjectLocation() {
		return "";
	}

	/**
	 * <b>Description:</b> renvoyer objet SnpHostMod correspondant avec old values
	 */
	public List getHostModLstWithOldValues() throws Exception{
		// Queries SnpHostMod by the old key pair, for example host 1 and module 5 even after
		// setIHost(2), using this object's connections and token.
		SnpsParam ihostAccess = new SnpsParam(this.OldIHost, 2, decipher(""));
		SnpsParam moduleAccess = new SnpsParam(this.OldIModule, 2, decipher(""));

		return GeneratedSnpHostMod.getObjectLst(
				new SnpsParam[] { ihostAccess, moduleAccess },
				this.RepositoryConnection,
				this.SecurityConnection,
				this.SecurityToken,
				decipher(""));
	}

	/**
	 * <b>Description:</b> renvoyer objet SnpHostMod correspondant avec current values
	 */
	public List getHostModLstWithCurrentValues() throws Exception{
		// The same query as above but with the current keys; after setIHost(2) on an object built
		// with host 1, this list is for host 2 while the old-values list is still for host 1.
		SnpsParam ihostAccess = new SnpsParam(this.IHost, 2, decipher(""));
		SnpsParam moduleAccess = new SnpsParam(this.IModule, 2, decipher(""));

		return GeneratedSnpHostMod.getObjectLst(
				new SnpsParam[] { ihostAccess, moduleAccess },
				this.RepositoryConnection,
				this.SecurityConnection,
				this.SecurityToken,
				decipher(""));
	}

	/**
	 * <b>Vérifier LIC</b>
	 * @throws Exception
	 */
	public void checkLic() throws Exception{
		// Builds an unsaved SnpHostMod from the current values and hands the check to it.
		SnpHostMod mod = this.buildHostMod();
		mod.checkLic();
	}

	/**
	 * Same cyclic five-value XOR as in the other classes, with a different key.
	 */
	private static String decipher(String str){
		char[] c = str.toCharArray();
		final int l = c.length;
		int j;
		char b;
		for(int i=0; i<l; i++)
		{j=i; b = c[j]; b = (char)(b ^ ((i % 5 == 0 )? (char)22 :
						 (i % 5 == 1)? (char)71 :
						 (i % 5 == 2)? (char)120 :
						 (i % 5 == 3)? (char)18 :
						 (char)67));
						 c[j] = b;
						 }
		return new String(c);
	}
}
