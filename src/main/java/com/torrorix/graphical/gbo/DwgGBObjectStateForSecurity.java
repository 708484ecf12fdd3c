package com.torrorix.graphical.gbo;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpUserObjMeth;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Une classe de DwgGBObject pour l'état de sécurité d'une instance d'objet.
 * Dans cette classe, le business object est une
 * {@link com.torrorix.dwg.dbobj.SnpInstObj instance d'objet}, sur laquelle
 * on peut déposer des {@link com.torrorix.dwg.dbobj.SnpMethod méthodes}.
 *
 * @see com.torrorix.dwg.dbobj.SnpMethod
 * @see com.torrorix.dwg.dbobj.SnpInstObj
 * @see com.torrorix.dwg.dbobj.SnpUserObjMeth
 */
public class DwgGBObjectStateForSecurity extends DwgBasicGBObject {

	/** RessourceBundle de la classe, */
	private static ResourceBundle messages =
		ResourceBundle.getBundle(decodeString100(""));

	/** Le nom de la table */
	public static final String NAME_OF_TABLE = "";

	/** identifie les differents types de DwgGBObjet */
	public static final String ID = "";

	/** Les descripteurs des colonnes */
	public static final ObjectDescriptor[] columns =
		{
			new ObjectDescriptor(
				decodeString100(""),
				Types.INTEGER,
				false,
				true),
			new ObjectDescriptor(
				decodeString100(""),
				Types.INTEGER,
				false,
				true),
			new ObjectDescriptor("", Types.INTEGER, false, true),
			new ObjectDescriptor(
				decodeString100(""),
				Types.VARCHAR,
				true,
				false) };

	private static final String typeName = "";
	private static final String stateName = "";
	private static final String stateIconName = "";

	private static DwgGBObjectStateForSecurity defaultInstance = null;

	/** Identifiant defini du type de DwgGBObjet */
	public static final String ICON_OBJECT = "";

	/*messages pour la réaction à des opérations*/
	/** 0 - Confirmer */
	private static final String confirmTitle = messages.getString(decodeString100(""));
	private static final String confirmMessageFormat =
		messages.getString(decodeString100(""));

	/** 1 - Attention */
	private static final String warningTitle = messages.getString(decodeString100(""));

	/**
	 * Constructeur.
	 *
	 */
	public DwgGBObjectStateForSecurity(
		SnpsParam[] actualUserLanguageAndRepID,
		DwgSecurityManager sm,
		DwgConnectConnection netracomConnection,
		DwgConnectConnection securityConnection) {
		super(actualUserLanguageAndRepID, sm, netracomConnection, securityConnection);
		addDragDropActions();
	}

	/**
	 * Charge l'instance d'objet identifiée par cet objet graphique, en y
	 * renseignant l'utilisateur pris dans le premier identifiant.
	 */
	protected DwgObject createAssociatedBusinessObject()
		throws SnpsInexistantObjectException, SecurityAccessException {
		try {
			SnpInstObj instObj =
				(SnpInstObj) GeneratedSnpInstObj.getObjectByIdent(
					getIdArray(),
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken());
			instObj.setIWUSER(
				new DbInt(((Number) getIdArray()[0].getRawValue()).longValue(), false));
			return instObj;
		} catch (SnpsInexistantObjectException e) {
			throw e;
		} catch (SecurityAccessException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected void dropExecuteCopy(Object aDataFlavor) throws Exception {
		// Pas de copie possible
	}

	/**
	 * Après confirmation, associe la méthode déposée à l'instance courante
	 * pour l'utilisateur.
	 *
	 * @param dwgobj L'objet déposé.
	 *               Le type attendu est {@link com.torrorix.graphical.gbo.DwgGBObjectMethod}
	 */
	public void dropExecuteMove(Object dwgobj) throws Exception {
		SnpUserObjMeth dwgSnpUserObjMeth = null;
		String shortNameOfDroppedMethod = "";
		if (dwgobj instanceof DwgGBObjectMethod) {
			DwgGBObjectMethod dwgMeth = (DwgGBObjectMethod) dwgobj;
			SnpMethod dwgObjMeth = (SnpMethod) dwgMeth.getMainObject();
			SnpInstObj dwgSnpInstObj = (SnpInstObj) getMainObject();
			Object[] confirmMessageArguments =
				{ dwgObjMeth.getShortName(),
					((SnpObject) dwgObjMeth.getLinkMethodObject().getInstance()).getObjName(),
					dwgSnpInstObj.getIInstance()};
			String messageToSend = "";

			PrintfFormat pInput = new PrintfFormat(confirmMessageFormat);
			messageToSend = pInput.sprintf(confirmMessageArguments);
			if (JOptionPane.showConfirmDialog(
				this.mainFrame,
				messageToSend,
				confirmTitle,
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE)
				== JOptionPane.YES_OPTION) {
			} else {
				return;
			}
			dwgSnpUserObjMeth = new SnpUserObjMeth(getSecurityToken());
			dwgSnpUserObjMeth.setSecurityConnection(getSecurityConnection());
			dwgSnpUserObjMeth.setRepositoryConnection(getRepositoryConnection());
			dwgSnpUserObjMeth.setIWuser(((SnpInstObj) getMainObject()).getIWUSER());
			dwgSnpUserObjMeth.setIObjects(((SnpInstObj) getMainObject()).getIObjects());
			dwgSnpUserObjMeth.setIInstance(((SnpInstObj) getMainObject()).getIInstance());
			dwgSnpUserObjMeth.setIMeth(
				((SnpMethod) ((DwgGBObjectMethod) dwgobj).getMainObject()).getIMeth());
			dwgSnpUserObjMeth.insert();
			dwgSnpUserObjMeth
				.getRepositoryConnection()
				.getConnectConnection()
				.getdBConnection()
				.commit();
			if (loopFlag == false) {
				return;
			}
		}
		new MessageDialog(
			this.mainFrame,
			1,
			messages.getString(decodeString100("")),
			messages.getString(decodeString100("")),
			0);
	}

	/**
	 * Return the name of the table / business object defined by this class.
	 */
	public String getBusinessObjectName() {
		return decodeString100("");
	}

	/**
	 * Return the default instance of this class.
	 *
	 * @return L'objet graphique demandé.
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
		if (defaultInstance == null) {
			defaultInstance = new DwgGBObjectStateForSecurity(null, null, null, null);
			return defaultInstance;
		} else {
			return defaultInstance;
		}
	}

	/**
	 * Return the instance of this class for a given connection.
	 *
	 * @param actualUserLanguageAndRepID Les propriétés spécifiques.
	 * @param sm Le gestionnaire de sécurité.
	 * @param netracomConnection La connection au repository.
	 * @param securityConnection La connection au repository sécurité.
	 *
	 * @return L'objet graphique demandé.
	 */
	public static synchronized DwgBasicGBObject getDwgGBObject(
		SnpsParam[] actualUserLanguageAndRepID,
		DwgSecurityManager sm,
		DwgConnectConnection netracomConnection,
		DwgConnectConnection securityConnection) {
		return new DwgGBObjectStateForSecurity(
			actualUserLanguageAndRepID,
			sm,
			netracomConnection,
			securityConnection);
	}

	/**
	* Retourne le nom de classe de l'objet associé à cet objet graphique.
	*/
	public String getDwgObjClassName() {
		return decodeString100("");
	}

	/**
	* Return the name of the primary object associated to this business object.
	*/
	public String getMainObjectClassName() {
		return decodeString100("");
	}

	/**
	 * identifie la frame qui va permettre l'édition des objets referencés
	 * par cet objet graphique.
	 *
	 * @return Le nom de la classe correspondant à la frame d'édition des objets.
	 */
	public java.lang.String getSnpsEditFrameName() {
		return decodeString100("");
	}

	/**
	* Permet d'obtenir la liste des icones de cet objet graphique.
	*/
	public java.util.Vector getSnpsIcons() {
		Vector snpsIcons = new Vector();
		snpsIcons.addElement(
			new ClassNameIconLoader(
				decodeString100(""),
				3,
				0,
				false));
		snpsIcons.addElement(
			new StatusIcon(
				decodeString100(""),
				3,
				1,
				true));
		return snpsIcons;
	}

	/**
	 * returns an object which represents the data to be transferred. The class of the object returned is defined
	 * by the representation class of the flavor.
	 *
	 * @param aDataFlavor - the requested flavor for the data.
	 */
	public Object getTransferData(DataFlavor aDataFlavor)
		throws IOException, UnsupportedFlavorException {
		Object obj = getMainObject();
		if (aDataFlavor.equals(DwgBasicGBObject.dataFlavor)) {
			return this;
		} else {
			System.out.println(decodeString100(""));
			throw new UnsupportedFlavorException(aDataFlavor);
		}
	}

	private void addDragDropActions() {
		addAllowedDragAction(2);
		addAllowedDragAction(1);
		addAllowedDropAction(2);
		addAllowedDropAction(1);
		addDragFlavor(DataFlavor.stringFlavor);
		addDropFlavor(DwgGBObjectMethod.flavor);
	}

	public javax.swing.Icon getGboIcon() {
		javax.swing.Icon result =
			new ImageIcon(
			getClass().getResource(decodeString100("")));
		return result;
	}

	  /** Méthode statique utilisée pour le décodage de String */ 
	  private static String decodeString100(String toDecode){
	    char []temp = toDecode.toCharArray();
	    int len = temp.length;
	    int cle;
	    for (int i = 0; i < len; i++ ){
	      switch(i%5){
	        case 1 : cle =114; break;
	        case 2 : cle =50; break;
	        case 3 : cle =110; break;
	        case 4 : cle =84; break;
	        default : cle =43; break;
	      }
	      temp[i] = (char)(temp[i]^cle);
	    }
	    return new String(temp);
	  }

}
