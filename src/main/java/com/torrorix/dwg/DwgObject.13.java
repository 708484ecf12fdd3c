package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpIndirectMref;
import com.torrorix.dwg.dbobj.SnpLinkTxtToParent;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.dwg.dbobj.SnpMissingRef;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpObjectId;
import com.torrorix.dwg.dbobj.SnpObjectIdCol;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLockedObject;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.SnpsTools;
import com.torrorix.tools.core.exception.PayloadException;
import com.torrorix.tools.xml.ObjectXmlReader;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import org.xml.sax.SAXException;

public abstract class DwgObject extends SnpsObject implements Persistable, Cloneable, Serializable {
	public static final int STATE_INITIAL = 0;
	public static final String EMPTY_TEXT = "";
	protected DwgConnectConnection SecurityConnection;
	protected DwgSecurityManager SecurityToken;
	private static DwgConnectConnection MasterConnectionForEntIdUpdate;

	// Lazily loaded classes, resolved from obfuscated names
	static Class cachedParamClass0;
	static Class cachedParamClass1;
	static Class cachedParamClass2;
	static Class cachedClassOne;
	static Class cachedClassTwo;
	static Class cachedClassThree;
	static Class cachedClassFour;
	static Class cachedClassFive;

	public static int controlFlowFlag;

	public void propagateIndChangeToChild(String pIndChange) throws SecurityAccessException, Exception {
		DwgLink[] array = getRealLinkLst();
		if (array == null) {
			return;
		}
		for (int i0 = 0; i0 < array.length; i0++) {
			if (array[i0] instanceof DwgToChildLink) {
				array[i0].setInstanceRetrieve(true);
				AbstractList lInstanceLst = array[i0].getInstanceLst();
				array[i0] = null;
				for (Iterator lIter = lInstanceLst.iterator(); lIter.hasNext();) {
					DwgObject lParentObj = (DwgObject) lIter.next();
					if (lParentObj != null && (!(lParentObj instanceof SnpTxt))) {
						if (lParentObj.hasSelectClauseMarker()) {
							lParentObj.updateIndChange(pIndChange);
							if (lParentObj instanceof SnpTrt) {
								lParentObj.setIndChange(pIndChange);
								((SnpTrt) lParentObj).setLChecksum(new DbInt((long) SnpTrt.computeChecksum((SnpTrt) lParentObj)));
								((SnpTrt) lParentObj).updateLChecksum(((SnpTrt) lParentObj).getLChecksum());
							}
						}
						lParentObj.propagateIndChangeToChild(pIndChange);
					}
					lParentObj = null;
					lIter.remove();
				}
			}
		}
	}

	public static void propagateIndirectMissingRef(SnpMissingRef pSnpMref)
			throws SecurityAccessException, Exception {

		Vector lObjectIdColLst = ((SnpObjectId) pSnpMref.getLinkMissingRefObjectIdFK().getInstance())
				.getLinkObjectIdObjectIdCol().getInstanceLst();
		SnpsParam[] lObjectIdentifiers = new SnpsParam[lObjectIdColLst.size()];

		for (Iterator lIter = lObjectIdColLst.iterator(); lIter.hasNext();) {
			SnpObjectIdCol lSnpObjectIdCol = (SnpObjectIdCol) lIter.next();
			if (SnpsStringTools.replaceNVL(lSnpObjectIdCol.getStrValue()).equals(EMPTY_TEXT)) {
				lObjectIdentifiers[(int) lSnpObjectIdCol.getColOrder().getLongValue()] = new SnpsParam(
						lSnpObjectIdCol.getNumValue(), 2);
			} else {
				lObjectIdentifiers[(int) lSnpObjectIdCol.getColOrder().getLongValue()] = new SnpsParam(
						lSnpObjectIdCol.getStrValue(), 12);
			}
		}
		DwgObject lNewObj = SnpObject.getEmptyObjectFromIObjects(((SnpObjectId) pSnpMref.getLinkMissingRefObjectIdFK().getInstance()).getIObjects(),pSnpMref.getRepositoryConnection(),pSnpMref.getSecurityConnection(),pSnpMref.getSecurityToken());
		lNewObj.setObjectIdentfiers(lObjectIdentifiers);

		Class lNewObjClass = lNewObj.getClass();
		String lMethodName = decodeLiteral("");
		Class[] array = new Class[4];
		Class lParamClass = cachedParamClass0;
		if (lParamClass == null) {
			try {
				lParamClass = Class.forName(decodeLiteral(""));
			} catch (ClassNotFoundException t_Ex) {
				throw new NoClassDefFoundError(t_Ex.getMessage());
			}
			cachedParamClass0 = lParamClass;
		}
		array[0] = lParamClass;
		lParamClass = cachedParamClass1;
		if (lParamClass == null) {
			try {
				lParamClass = Class.forName(decodeLiteral(""));
			} catch (ClassNotFoundException t_Ex) {
				throw new NoClassDefFoundError(t_Ex.getMessage());
			}
			cachedParamClass1 = lParamClass;
		}
		array[1] = lParamClass;
		lParamClass = cachedParamClass1;
		if (lParamClass == null) {
			try {
				lParamClass = Class.forName(decodeLiteral(""));
			} catch (ClassNotFoundException t_Ex) {
				throw new NoClassDefFoundError(t_Ex.getMessage());
			}
			cachedParamClass1 = lParamClass;
		}
		array[2] = lParamClass;
		lParamClass = cachedParamClass2;
		if (lParamClass == null) {
			try {
				lParamClass = Class.forName(decodeLiteral(""));
			} catch (ClassNotFoundException t_Ex) {
				throw new NoClassDefFoundError(t_Ex.getMessage());
			}
			cachedParamClass2 = lParamClass;
		}
		array[3] = lParamClass;

		DwgLink[] array2 = ((DwgObject) SnpsTools.getMethodFromHierarchy(lNewObjClass, lMethodName, array)
				.invoke(null, new Object[] {
						lNewObj.getObjectIdentfiers(), pSnpMref.getRepositoryConnection(),
						pSnpMref.getSecurityConnection(), pSnpMref.getSecurityToken() })).getRealLinkLst();
		if (array2 == null) {
			return;
		}
		for (int i2 = 0; i2 < array2.length; i2++) {
			if (array2[i2] instanceof DwgToParentLink) {
				DwgToParentLink lParentLink = (((DwgToParentLink) array2[i2]).isPropagateIndChangeToParent() || (array2[i2] instanceof SnpLinkTxtToParent)) ? (DwgToParentLink) array2[i2]
						: null;
				if (lParentLink != null) {
					try {
						lParentLink.setInstanceRetrieve(true);
						DwgObject lParentObj = (DwgObject) lParentLink.getInstance();
						if (lParentObj != null && (!DependencyCollector.leafTypes.contains(lParentObj.getClass()))) {
							SnpIndirectMref iMRef = new SnpIndirectMref(pSnpMref.getSecurityToken());
							iMRef.setRepositoryConnection(pSnpMref.getRepositoryConnection());
							iMRef.setSecurityConnection(pSnpMref.getSecurityConnection());
							iMRef.setIObjects(lParentObj.getThisIObjects());
							iMRef.setIInstance(lParentObj.getObjectInstanceIdentifier());
							iMRef.setIdObjectPk(pSnpMref.getIdObjectPk());
							iMRef.setIdObjectFk(pSnpMref.getIdObjectFk());
							iMRef.setRefKeyName(pSnpMref.getRefKeyName());

							// The reference is direct when the parent is of one of five specific classes
							Class lParentClass = cachedClassTwo;
							if (lParentClass == null) {
								try {
									lParentClass = Class.forName(decodeLiteral(""));
								} catch (ClassNotFoundException t_Ex) {
									throw new NoClassDefFoundError(t_Ex.getMessage());
								}
								cachedClassTwo = lParentClass;
							}
							boolean lIndDirect = lParentObj.getClass().equals(lParentClass);
							if (!lIndDirect) {
								lParentClass = cachedClassThree;
								if (lParentClass == null) {
									try {
										lParentClass = Class.forName(decodeLiteral(""));
									} catch (ClassNotFoundException t_Ex) {
										throw new NoClassDefFoundError(t_Ex.getMessage());
									}
									cachedClassThree = lParentClass;
								}
								lIndDirect = lParentObj.getClass().equals(lParentClass);
							}
							if (!lIndDirect) {
								lParentClass = cachedClassFour;
								if (lParentClass == null) {
									try {
										lParentClass = Class.forName(decodeLiteral(""));
									} catch (ClassNotFoundException t_Ex) {
										throw new NoClassDefFoundError(t_Ex.getMessage());
									}
									cachedClassFour = lParentClass;
								}
								lIndDirect = lParentObj.getClass().equals(lParentClass);
							}
							if (!lIndDirect) {
								lParentClass = cachedClassOne;
								if (lParentClass == null) {
									try {
										lParentClass = Class.forName(decodeLiteral(""));
									} catch (ClassNotFoundException t_Ex) {
										throw new NoClassDefFoundError(t_Ex.getMessage());
									}
									cachedClassOne = lParentClass;
								}
								lIndDirect = lParentObj.getClass().equals(lParentClass);
							}
							if (!lIndDirect) {
								lParentClass = cachedClassFive;
								if (lParentClass == null) {
									try {
										lParentClass = Class.forName(decodeLiteral(""));
									} catch (ClassNotFoundException t_Ex) {
										throw new NoClassDefFoundError(t_Ex.getMessage());
									}
									cachedClassFive = lParentClass;
								}
								lIndDirect = lParentObj.getClass().equals(lParentClass);
							}
							if (lIndDirect)
								iMRef.setIndDirect(new DbInt(1L, false));
							else
								iMRef.setIndDirect(new DbInt(0L, false));

							try {
								iMRef.insert();
							} catch (SQLException t_Ex) {
							}

							lParentObj.propagateIndirectMissingRefToParent(pSnpMref);
						}
					} catch (Exception t_Ex) {
					}
				}
			}
		}
	}

	public static DwgConnectConnection getMasterConnectionForEntIdUpdate() {
		return MasterConnectionForEntIdUpdate;
	}

	public static void setMasterConnectionForEntIdUpdate(DwgConnectConnection pMasterConnectionForEntIdUpdate) {
		MasterConnectionForEntIdUpdate = pMasterConnectionForEntIdUpdate;
	}

	public void refreshLinks() {
		DwgLink[] dwgLinkArray = getRealLinkLst();
		for (int i2 = 0; i2 < dwgLinkArray.length; i2++) {
			dwgLinkArray[i2].setInstanceRetrieve(true);
		}
	}

	public SnpLockedObject isObjectLocked() throws SecurityAccessException, SQLException, Exception {
		if (getObjectLocation().equals(EMPTY_TEXT)) {
			SnpLockedObject iObj;
			try {
				iObj = (SnpLockedObject) GeneratedSnpLockedObject.getObjectByIdent(
						new SnpsParam[] {
								new SnpsParam(getThisIObjects(), 2, decodeLiteral("")),
								new SnpsParam(getObjectInstanceIdentifier(), 2, decodeLiteral("")) },
						getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
			} catch (SnpsInexistantObjectException t_Err) {
				return null;
			}
			if (iObj != null)
				return iObj;
			return null;
		}
		return null;
	}

	/**
	 * Permet de s'assurer que les objets peuvent être modifiés au préalable à la préparation d'une génération.
	 */
	public void scenGenerationControl() throws Exception {
		if (controlLock() != null) {
			throw new PayloadException();
		}
	}

	/**
	 * Permet de s'assurer que les objets peuvent être modifiés au préalable à la duplication d'un objet.
	 */
	public void duplicationControl() throws Exception {
		if (controlLock() != null) {
			throw new PayloadException();
		}
	}

	/**
	 * Retourne l'Objet de plus haut niveau dans la chaîne des parents (si il y a une chaîne).
	 */
	public DwgObject getHighestAncestor() throws SecurityAccessException, Exception {
		DwgLink[] array = getLinkLst();
		for (int i0 = 0; i0 < array.length; i0++) {
			DwgLink link = array[i0];
			if (link instanceof DwgToParentLink) {
				DwgObject lHighestAncestor = (DwgObject) link.getInstance();
				return (lHighestAncestor == null) ? this : lHighestAncestor.getHighestAncestor();
			}
		}
		return this;
	}

	/**
	 * Retourne la liste des ascendants
	 */
	public List getAncestors() throws SecurityAccessException, Exception {
		List lAncestors = new Vector();
		DwgLink[] array = getLinkLst();
		for (int i0 = 0; i0 < array.length; i0++) {
			DwgLink link = array[i0];
			if (link instanceof DwgToParentLink) {
				DwgObject lAncestor = (DwgObject) link.getInstance();
				if (lAncestor != null) {
					lAncestors.add(lAncestor);
					lAncestors.addAll(lAncestor.getAncestors());
				}
			}
		}
		return lAncestors;
	}

	/**
	 * Retourne le premier objet de haut niveau de solution dans la chaîne des parents
	 * (si il y a une chaîne).
	 */
	public DwgObject getSolutionHighLevelAncestor() throws SecurityAccessException, Exception {
		if (isSolutionHighLevelObject()) {
			return this;
		}
		DwgLink[] array2 = getLinkLst();
		for (int i0 = 0; i0 < array2.length; i0++) {
			DwgLink link = array2[i0];
			if (link instanceof DwgToParentLink) {
				DwgObject lAncestor = (DwgObject) link.getInstance();
				if (lAncestor != null && lAncestor.isSolutionHighLevelObject()) {
					return lAncestor;
				}
				return (lAncestor == null) ? this : lAncestor.getSolutionHighLevelAncestor();
			}
		}
		return this;
	}

	/**
	 * Récupère depuis un fichier de version une arborescence DwgObject
	 */
	public List getObjectListFromVersion(String pVersionFileFullName) throws SnpsInexistantObjectException, SQLException,
			IOException, ParserConfigurationException, SAXException, Exception {
		ObjectXmlReader lXmlFileParser = new DwgXmlObjectParser(this.SecurityToken);

		lXmlFileParser.setObjectFetchSize(10);
		lXmlFileParser.parseXmlFile(retrieveInputSource(this, this.SecurityConnection,pVersionFileFullName));
		return lXmlFileParser.getObjectLst();
	}

	// XOR-decodes an obfuscated string literal
	private static String decodeLiteral(String encoded) {
		char[] chars = encoded.toCharArray();
		final int length = chars.length;
		for (int i = 0; i < length; i++) {
			chars[i] ^= (i % 5 == 0) ? 122 : (i % 5 == 1) ? 7 : (i % 5 == 2) ? 7 : (i % 5 == 3) ? 25 : 122;
		}

		return new String(chars);
	}

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T) ex;
    }

}
