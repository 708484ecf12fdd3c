package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ExecutionStatusIcon;
import com.torrorix.graphical.component.icon.StatusConstants;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.Types;
import java.util.Vector;

/**
 * Une classe de DwgGBObject pour le log.
 *
 */
public class DwgGBObjectStepLog 
	extends DwgBasicGBObject 
	implements StatusConstants {
	
	  /** DataFlavor pour un objet de ce type. */
	  public static final DataFlavor logFlavor;

	/** Le nom de la table */
	public static final String NAME_OF_TABLE = "";

	/** Les descripteurs des colonnes */
	public static final ObjectDescriptor[] logColumns =
	{
		new ObjectDescriptor(decodeString102(""),Types.NUMERIC,false,true),
		new ObjectDescriptor(decodeString102(""),Types.INTEGER,true,true),
		new ObjectDescriptor(decodeString102(""),Types.INTEGER,false,true),
		new ObjectDescriptor(decodeString102(""),Types.TIMESTAMP,false,false,new Integer(1)),
		new ObjectDescriptor(decodeString102(""),Types.VARCHAR,false,false,new Integer(5)),
		new ObjectDescriptor(decodeString102(""),Types.VARCHAR,false,false,new Integer(6)),
		new ObjectDescriptor(decodeString102(""),Types.VARCHAR,false,false,new Integer(7)),
		new ObjectDescriptor(decodeString102(""),Types.VARCHAR,false,false)
	};

	/** Les descripteurs des colonnes */
	public static final ObjectDescriptor[] logDetailColumns =
	{
		new ObjectDescriptor(decodeString102(""),Types.NUMERIC,false,true),
		new ObjectDescriptor(decodeString102(""),Types.NUMERIC,true,true),
		new ObjectDescriptor(decodeString102(""),Types.NUMERIC,false,true),
		new ObjectDescriptor(decodeString102(""),Types.VARCHAR,true,false,new Integer(2)),
		new ObjectDescriptor(decodeString102(""),Types.TIMESTAMP,true,false,new Integer(1)),
		new ObjectDescriptor(decodeString102(""),Types.TIMESTAMP,false,false),
		new ObjectDescriptor(decodeString102(""),Types.NUMERIC,false,false),
		new ObjectDescriptor(decodeString102(""),Types.NUMERIC,false,false),
		new ObjectDescriptor(decodeString102(""),Types.NUMERIC,false,false),
		new ObjectDescriptor(decodeString102(""),Types.NUMERIC,false,false),
		new ObjectDescriptor(decodeString102(""),Types.NUMERIC,false,false,new Integer(5)),
		new ObjectDescriptor(decodeString102(""),Types.VARCHAR,false,false,new Integer(6)),
		new ObjectDescriptor(decodeString102(""),Types.VARCHAR,false,false,new Integer(7)),
		new ObjectDescriptor(decodeString102(""),Types.VARCHAR,false,false)
	};


	private static final String logTypeName = "";
	private static final String logStateName = "";
	private static final String logIconName = "";

	private static DwgGBObjectStepLog defaultInstance = null;

	/** Identifiant defini du type de DwgGBObjet. */
	public static final String ICON_OBJECT = "";

	static {
	    Class flavorClass = null; 
	    try {
	      flavorClass = Class.forName(decodeString102(""));
	    } catch (ClassNotFoundException x) {
	      throw new NoClassDefFoundError(x.getMessage());
	    }
	    loggedClass = flavorClass;
	    logFlavor = new DataFlavor(flavorClass,decodeString102(""));
	}
	static Class loggedClass;
/**
	 * Constructeur.
	 *
	 */
	public DwgGBObjectStepLog(	SnpsParam[] actualUserLanguageAndRepID,
			DwgSecurityManager sm,
			DwgConnectConnection netracomConnection,
			DwgConnectConnection securityConnection){
		super(actualUserLanguageAndRepID,sm,netracomConnection,securityConnection);
		addDragDropActions();
	}

	/**
		 * Pas de copie possible.
		 */
	  protected void dropExecuteCopy(Object aDataFlavor) throws Exception{
	  }

	/**
	* Aucune action quand on pose un objet.
*/
	public void dropExecuteMove(Object dwgobj) throws Exception {
 
	  }
	/**
	 * Return the name of the table / business object defined by this class.
	 */
	public String getBusinessObjectName() {
		return decodeString102("");
	}


	/**
	 * Return the default instance of this class.
	 *
	 * @return L'objet graphique demandé.
	 *
	 */
	public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
			if (defaultInstance == null){
				defaultInstance =
					new DwgGBObjectStepLog(
							null,
							null,
							null,
							null);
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
		return new DwgGBObjectStepLog(
			actualUserLanguageAndRepID,
			sm,
			netracomConnection,
			securityConnection);
	}

	/**
	* Retourne le nom de classe de l'objet associé à cet objet graphique.
	*/
	public String getDwgObjClassName() {
		return decodeString102("");
	}


	/**
	* Return the name of the primary object associated to this business object.
	*/
	public String getMainObjectClassName() {
		return decodeString102("");
	}

		public java.lang.String getSnpsEditFrameName() {
			return decodeString102("");
		}


	public java.util.Vector getSnpsIcons() {
		java.util.Vector snpsIcons = new java.util.Vector();

		// spécifiques des objets
		snpsIcons.addElement(new ExecutionStatusIcon(
				decodeString102(""),
				3,
				0));
		return snpsIcons;
	}

	  public Vector getStatusCst(){ 
		    Vector vContainer = new Vector();
		    vContainer.addElement(doneLabel);
		    vContainer.addElement(errorLabel);
		    vContainer.addElement(runningLabel);
		    vContainer.addElement(warningLabel);
		    vContainer.addElement(waitingLabel);
		    return vContainer;
		  }
	/**
   * returns an object which represents the data to be transferred. The class of the object returned is defined
   * by the representation class of the flavor.
   *
   * @param aDataFlavor - the requested flavor for the data.
   */
  public Object getTransferData(DataFlavor aDataFlavor) throws IOException, UnsupportedFlavorException {
	  if (aDataFlavor.equals(DataFlavor.stringFlavor)){
			  return getMainObject().toString();
	  }else  if ((aDataFlavor.equals(DwgBasicGBObject.dataFlavor))
			  || (aDataFlavor.equals(logFlavor))) {
			  return this;
		  } else{
				  System.out.println(decodeString102(""));
				  throw new UnsupportedFlavorException(aDataFlavor);
			  }
  }

	private void addDragDropActions() {
		this.addAllowedDragAction(DnDConstants.ACTION_MOVE);
		this.addDragFlavor(dataFlavor);
		this.addDragFlavor(logFlavor);
		this.addDragFlavor(DataFlavor.stringFlavor);
	  }

	public javax.swing.Icon getGboIcon() {
		javax.swing.Icon result =
			new javax.swing.ImageIcon(
					getClass().getResource(decodeString102("")));
		return result;
	}

	  /** Méthode statique utilisée pour le décodage de String */ 
	  private static String decodeString102(String toDecode){
	    char []temp = toDecode.toCharArray();
	    int len = temp.length;
	    int cle;
	    for (int i = 0; i < len; i++ ){
	      switch(i%5){
	        case 1 : cle =80; break;
	        case 2 : cle =37; break;
	        case 3 : cle =85; break;
	        case 4 : cle =40; break;
	        default : cle =107; break;
	      }
	      temp[i] = (char)(temp[i]^cle);
	    }
	    return new String(temp);
	  }
}
