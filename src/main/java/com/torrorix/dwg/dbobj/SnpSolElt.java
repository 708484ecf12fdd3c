/*
 * Represents one element of a solution: an object type id (IObjects), an instance id (IInstance)
 * and an external version, tied to a solution id (ISolution). Seven kinds are handled: SnpProject,
 * SnpModel, SnpVar, SnpSequence, SnpUfunc, SnpScen and SnpModFolder. Most methods compare IObjects
 * against each kind's getSnpObjectIObject in an else-if chain and call the matching generated
 * getObjectByIdent. An element is usually built from a live DwgObject. It is then used to fetch
 * that object from a target connection, rebuild its versioned copy from gzip-compressed XML, or
 * read the instance name. Static Class caches are shared by the class lookups, and the foreign-key
 * list and type name are cached per instance.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpData;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSequence;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSolElt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUfunc;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVersion;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import org.xml.sax.InputSource;

/**
 * Inherits the IObjects, IInstance, ISolution, ExtVersion, ParentIObjects and ForeignKeyLst fields
 * and setterSecurityControl from the generated base; this subclass adds lookups and lazy caching
 * on top of them.
 */
public class SnpSolElt extends GeneratedSnpSolElt
{
	/**
	 * Cache for getObjectTypeName; it stays null until a lookup returns a non-null name.
	 */
	private String ObjectTypeName;
	/**
	 * Link from this element to its solution, created with this element as owner.
	 */
	SnpLinkSolEltSolution linkSolEltSolution = new SnpLinkSolEltSolution(this);
	/**
	 * Declared after linkSolEltSolution, so by Java's field initialization order the array
	 * receives the already-built link rather than null.
	 */
	protected DwgLink[] LinkLst =
	{ linkSolEltSolution };
	public static final String EMPTY_TEXT_A = "";
	public static final String EMPTY_TEXT_B = "";
	public static final String EMPTY_TEXT_C = "";
	public static final String EMPTY_TEXT_D = "";

	/**
	 * Retourne la classe associ aux IIObjects pass en paramtres
	 */
	public static Class getClassForIIObjects(DbInt pIObjects)
	{
		// A null id, or one matching none of the seven kinds, falls through to the final null
		// return.
		if (pIObjects != null)
		{
			if (pIObjects.equals(SnpProject.getSnpObjectIObject()))
			{
				// Reads a static cache shared with getObjectClass. On first use the class is
				// loaded by name and stored, so later calls from either method skip Class.forName.
				// A missing class is rethrown as NoClassDefFoundError, an Error that callers
				// catching Exception will not see.
				Class c = projectClass;
				if (c == null)
				{
					try
					{
						c = Class.forName(decode(""));
					} catch (ClassNotFoundException e)
					{
						throw (new NoClassDefFoundError(e.getMessage()));
					}
					projectClass = c;
				}
				return c;
			} else if (pIObjects.equals(SnpModel.getSnpObjectIObject()))
			{
				Class c = modelClass;
				if (c == null)
				{
					try
					{
						c = Class.forName(decode(""));
					} catch (ClassNotFoundException e)
					{
						throw (new NoClassDefFoundError(e.getMessage()));
					}
					modelClass = c;
				}
				return c;
			} else if (pIObjects.equals(SnpVar.getSnpObjectIObject()))
			{
				Class c = varClass;
				if (c == null)
				{
					try
					{
						c = Class.forName(decode(""));
					} catch (ClassNotFoundException e)
					{
						throw (new NoClassDefFoundError(e.getMessage()));
					}
					varClass = c;
				}
				return c;
			} else if (pIObjects.equals(SnpSequence.getSnpObjectIObject()))
			{
				Class c = sequenceClass;
				if (c == null)
				{
					try
					{
						c = Class.forName(decode(""));
					} catch (ClassNotFoundException e)
					{
						throw (new NoClassDefFoundError(e.getMessage()));
					}
					sequenceClass = c;
				}
				return c;
			} else if (pIObjects.equals(SnpUfunc.getSnpObjectIObject()))
			{
				Class c = ufuncClass;
				if (c == null)
				{
					try
					{
						c = Class.forName(decode(""));
					} catch (ClassNotFoundException e)
					{
						throw (new NoClassDefFoundError(e.getMessage()));
					}
					ufuncClass = c;
				}
				return c;
			} else if (pIObjects.equals(SnpScen.getSnpObjectIObject()))
			{
				Class c = scenClass;
				if (c == null)
				{
					try
					{
						c = Class.forName(decode(""));
					} catch (ClassNotFoundException e)
					{
						throw (new NoClassDefFoundError(e.getMessage()));
					}
					scenClass = c;
				}
				return c;
			} else if (pIObjects.equals(SnpModFolder.getSnpObjectIObject()))
			{
				Class c = modFolderClass;
				if (c == null)
				{
					try
					{
						c = Class.forName(decode(""));
					} catch (ClassNotFoundException e)
					{
						throw (new NoClassDefFoundError(e.getMessage()));
					}
					modFolderClass = c;
				}
				return c;
			}
		}
		// Si pas trouv,
		return null;
	}

	/**
	 * Retourne SnpSolElt partir d'un objet.
	 * 
	 */
	public static SnpSolElt getSnpSolEltFromDwgObject(DwgObject pObject,
			DbInt pISolution) throws SecurityAccessException
	{
		// The flag is read once. When it is false, the first matching kind returns at once. When
		// it is true, every later instanceof test still runs, so a later matching branch would
		// overwrite the IInstance and IObjects set by an earlier one.
		boolean lBreakAfter = SnpConnect.sqlCheckFlag;
		SnpSolElt lElt = new SnpSolElt(pObject.getSecurityToken());
		// The new element uses its own security connection as its repository connection, so
		// lookups through getRepositoryConnection, such as getObjectTypeName, go there.
		lElt.setRepositoryConnection(lElt.getSecurityConnection());
		lElt.setISolution(pISolution);
		// The source object's external version is copied here and later serves as the third key of
		// the version lookup in getSnpVersionFromSnpElt.
		lElt.setExtVersion(pObject.getExtVersion());
		if (pObject instanceof SnpProject)
		{
			lElt.setIInstance(((SnpProject) pObject).getIProject());
			lElt.setIObjects(SnpProject.getSnpObjectIObject());
			if (!lBreakAfter)
			{
				return lElt;
			}
		}
		if (pObject instanceof SnpModel)
		{
			lElt.setIInstance(((SnpModel) pObject).getIMod());
			lElt.setIObjects(SnpModel.getSnpObjectIObject());
			if (!lBreakAfter)
			{
				return lElt;
			}
		}
		if (pObject instanceof SnpVar)
		{
			lElt.setIInstance(((SnpVar) pObject).getIVar());
			lElt.setIObjects(SnpVar.getSnpObjectIObject());
			if (!lBreakAfter)
			{
				return lElt;
			}
		}
		if (pObject instanceof SnpSequence)
		{
			lElt.setIInstance(((SnpSequence) pObject).getSeqId());
			lElt.setIObjects(SnpSequence.getSnpObjectIObject());
			if (!lBreakAfter)
			{
				return lElt;
			}
		}
		if (pObject instanceof SnpUfunc)
		{
			lElt.setIInstance(((SnpUfunc) pObject).getIUfunc());
			lElt.setIObjects(SnpUfunc.getSnpObjectIObject());
			if (!lBreakAfter)
			{
				return lElt;
			}
		}
		if (pObject instanceof SnpScen)
		{
			lElt.setIInstance(((SnpScen) pObject).getScenNo());
			lElt.setIObjects(SnpScen.getSnpObjectIObject());
			if (!lBreakAfter)
			{
				return lElt;
			}
		}
		// Last kind, so no early return is needed. If pObject matches no kind, the element is
		// still returned, with only the solution id and version set by this method.
		if (pObject instanceof SnpModFolder)
		{
			lElt.setIInstance(((SnpModFolder) pObject).getIModFolder());
			lElt.setIObjects(SnpModFolder.getSnpObjectIObject());
		}
		return lElt;
	}

	/* Constructeur */
	public SnpSolElt(DwgObject pParent, DbInt pIObject)
			throws SecurityAccessException, java.lang.NoSuchMethodException
	{
		// The parent's security token reaches the generated base before any setter runs.
		super(pParent.getSecurityToken());
		// The parent's own type id becomes IObjects, and the second argument pIObject is stored as
		// ISolution.
		setIObjects(pParent.getThisIObjects());
		setIInstance(pParent.getThisIObjects());
		setISolution(pIObject);
		setExtVersion(pParent.getExtVersion());
	}

	/* Constructeur */
	public SnpSolElt(DwgSecurityManager pManager)
			throws SecurityAccessException
	{
		// Builds an element with no keys set; callers such as getSnpSolEltFromDwgObject fill them
		// through setters afterwards.
		super(pManager);
	}

	/**
	 * Rcuperer l'objet contenu dans la version de l'lment
	 */
	public DwgObject getDwgObjectFromSnpSolEltVersion(
			DwgConnectConnection pTargetConnect)
			throws SecurityAccessException, SQLException, Exception
	{
		// Two lookups come before parsing. The first finds the version row keyed by IObjects and
		// IInstance (type code 2) and ExtVersion (type code 12). The second finds the data row
		// keyed by that version's IData. Both read through the security connection; pTargetConnect
		// is used only to bind the result. The value stays null when the XML yields no objects or
		// its first entry is not a DwgObject.
		DwgObject lObject = null;
		// Obtenir la version li  l'lment
		SnpVersion lSnpVersion = (SnpVersion) GeneratedSnpVersion.getObjectByIdent(
				new SnpsParam[]
				{ new SnpsParam(this.getIObjects(), 2, decode("")),
						new SnpsParam(this.getIInstance(), 2,
								decode("")),
						new SnpsParam(this.getExtVersion(), 12,
								decode("")) },
				this.getSecurityConnection(), this.getSecurityConnection(),
				getSecurityToken());
		// Obtenir la donne contenant le XML compress
		SnpData lSnpData = (SnpData) GeneratedSnpData.getObjectByIdent(
				new SnpsParam[]
				{ new SnpsParam(lSnpVersion.getIData(), 2,
						decode("")) }, this.getSecurityConnection(),
				this.getSecurityConnection(), getSecurityToken());
		// Extraire l'objet Dwg du XML.
		// Configurer un flux de lecture XML
		BufferedInputStream lXmlInputStream = new BufferedInputStream(
				new GZIPInputStream(new ByteArrayInputStream(lSnpData
						.getDataContents())));
		// Parser les objets et rcuprer le premier.
		DwgXmlObjectParser lXmlParser = new DwgXmlObjectParser(
				getSecurityToken());
		// The fetch size is set before parsing; only the first parsed object is used below.
		lXmlParser.setObjectFetchSize(10);
		// The parser reads getDataContents after gunzip, through a buffered stream. The encoding
		// is set explicitly on the InputSource so the bytes are read with the given encoding.
		InputSource lSourceXml = new InputSource(lXmlInputStream);
		lSourceXml.setEncoding(decode(""));
		lXmlParser.parseXmlFile(lSourceXml);
		// Closed once parsing has finished; the parsed objects stay available from the parser's
		// list.
		lXmlInputStream.close();
		List lVect = lXmlParser.getObjectLst();
		if (lVect.size() >= 1)
		{
			// Only the first element is considered, and any extra parsed objects are ignored.
			Object lElement = lVect.get(0);
			// A first element that is not a DwgObject leaves the result null, even if later
			// elements are DwgObjects.
			if (lElement instanceof DwgObject)
			{
				lObject = (DwgObject) lVect.get(0);
				// The object is bound to the caller's target connection but keeps this element's
				// security connection and token, so its later repository work goes to
				// pTargetConnect.
				lObject.setRepositoryConnection(pTargetConnect);
				lObject.setSecurityConnection(this.getSecurityConnection());
				lObject.setSecurityToken(this.getSecurityToken());
			}
		}
		return lObject;
	}

	/**
	 * Rcuperer l'objet dans le dpt
	 */
	public DwgObject getDwgObjectFromSnpSolElt(DwgConnectConnection pTargetConnect)
			throws SecurityAccessException, SQLException, Exception
	{
		// Stays null when IObjects matches none of the seven kinds.
		DwgObject lRetour = null;
		try
		{
			// Each branch looks up the instance by IInstance with type code 4 through
			// pTargetConnect. Only one branch runs because the ids are tested in an else-if chain.
			if (this.getIObjects().equals(SnpProject.getSnpObjectIObject()))
			{
				lRetour = (DwgObject) GeneratedSnpProject.getObjectByIdent(
						new SnpsParam[]
						{ new SnpsParam(this.getIInstance(), 4,
								decode("")) }, pTargetConnect,
						this.getSecurityConnection(), this.getSecurityToken());
			} else if (this.getIObjects().equals(SnpModel.getSnpObjectIObject()))
			{
				lRetour = (DwgObject) GeneratedSnpModel.getObjectByIdent(
						new SnpsParam[]
						{ new SnpsParam(this.getIInstance(), 4,
								decode("")) }, pTargetConnect,
						this.getSecurityConnection(), this.getSecurityToken());
			} else if (this.getIObjects().equals(SnpVar.getSnpObjectIObject()))
			{
				lRetour = (DwgObject) GeneratedSnpVar.getObjectByIdent(new SnpsParam[]
				{ new SnpsParam(this.getIInstance(), 4, decode("")) },
						pTargetConnect, this.getSecurityConnection(),
						this.getSecurityToken());
			} else if (this.getIObjects()
					.equals(SnpSequence.getSnpObjectIObject()))
			{
				lRetour = (DwgObject) GeneratedSnpSequence.getObjectByIdent(
						new SnpsParam[]
						{ new SnpsParam(this.getIInstance(), 4,
								decode("")) }, pTargetConnect,
						this.getSecurityConnection(), this.getSecurityToken());
			} else if (this.getIObjects().equals(SnpUfunc.getSnpObjectIObject()))
			{
				lRetour = (DwgObject) GeneratedSnpUfunc.getObjectByIdent(new SnpsParam[]
				{ new SnpsParam(this.getIInstance(), 4, decode("")) },
						pTargetConnect, this.getSecurityConnection(),
						this.getSecurityToken());
			} else if (this.getIObjects().equals(SnpScen.getSnpObjectIObject()))
			{
				lRetour = (DwgObject) GeneratedSnpScen.getObjectByIdent(
						new SnpsParam[]
						{ new SnpsParam(this.getIInstance(), 4,
								decode("")) }, pTargetConnect,
						this.getSecurityConnection(), this.getSecurityToken());
			} else if (this.getIObjects().equals(SnpModFolder.getSnpObjectIObject()))
			{
				lRetour = (DwgObject) GeneratedSnpModFolder.getObjectByIdent(
						new SnpsParam[]
						{ new SnpsParam(this.getIInstance(), 4,
								decode("")) }, pTargetConnect,
						this.getSecurityConnection(), this.getSecurityToken());
			}
		} catch (SnpsInexistantObjectException i)
		{
			// A missing instance is not an error here: SnpsInexistantObjectException becomes a
			// null result, while every other exception reaches the caller.
			lRetour = null;
		}
		return lRetour;
	}

	/**
	 * Rcuperer la version associe  l'lment
	 */
	public SnpVersion getSnpVersionFromSnpElt()
			throws SnpsInexistantObjectException, SecurityAccessException,
			SQLException, Exception
	{
		// Reads the inherited fields directly instead of through their getters, but uses the same
		// three keys and the same type codes as the version lookup in
		// getDwgObjectFromSnpSolEltVersion.
		SnpVersion lVersion = null;
		lVersion = (SnpVersion) GeneratedSnpVersion.getObjectByIdent(new SnpsParam[]
		{ new SnpsParam(this.IObjects, 2, decode("")),
				new SnpsParam(this.IInstance, 2, decode("")),
				new SnpsParam(this.ExtVersion, 12, decode("")) },
				this.getSecurityConnection(), this.getSecurityConnection(),
				this.getSecurityToken());

		return lVersion;
	}

	/**
	 * Retourner le nom de l'instance.
	 */
	public String getEltInstanceName(DwgConnectConnection pConnection)
			throws SecurityAccessException, SnpsInexistantObjectException,
			SQLException, Exception
	{
		// Null is returned for an unmatched type id. Unlike getDwgObjectFromSnpSolElt, a missing
		// instance is not caught here, so lookup exceptions reach the caller.
		String lInstanceName = null;
		// Same dispatch and type code 4 as getDwgObjectFromSnpSolElt, but each branch casts to the
		// concrete class and reads that class's own name getter.
		if (this.getIObjects().equals(SnpProject.getSnpObjectIObject()))
		{
			SnpProject lProject = (SnpProject) GeneratedSnpProject.getObjectByIdent(
					new SnpsParam[]
					{ new SnpsParam(this.getIInstance(), 4,
							decode("")) }, pConnection,
					this.getSecurityConnection(), this.getSecurityToken());
			lInstanceName = lProject.getProjectName();
		} else if (this.getIObjects().equals(SnpModel.getSnpObjectIObject()))
		{
			SnpModel lModel = (SnpModel) GeneratedSnpModel.getObjectByIdent(
					new SnpsParam[]
					{ new SnpsParam(this.getIInstance(), 4,
							decode("")) }, pConnection,
					this.getSecurityConnection(), this.getSecurityToken());
			lInstanceName = lModel.getModName();
		} else if (this.getIObjects().equals(SnpVar.getSnpObjectIObject()))
		{
			SnpVar lVar = (SnpVar) GeneratedSnpVar.getObjectByIdent(new SnpsParam[]
			{ new SnpsParam(this.getIInstance(), 4, decode("")) },
					pConnection, this.getSecurityConnection(),
					this.getSecurityToken());
			lInstanceName = lVar.getVarName();
		} else if (this.getIObjects().equals(SnpSequence.getSnpObjectIObject()))
		{
			SnpSequence lSequence = (SnpSequence) GeneratedSnpSequence.getObjectByIdent(
					new SnpsParam[]
					{ new SnpsParam(this.getIInstance(), 4,
							decode("")) }, pConnection,
					this.getSecurityConnection(), this.getSecurityToken());
			lInstanceName = lSequence.getSeqName();
		} else if (this.getIObjects().equals(SnpUfunc.getSnpObjectIObject()))
		{
			SnpUfunc lUfunc = (SnpUfunc) GeneratedSnpUfunc.getObjectByIdent(
					new SnpsParam[]
					{ new SnpsParam(this.getIInstance(), 4,
							decode("")) }, pConnection,
					this.getSecurityConnection(), this.getSecurityToken());
			lInstanceName = lUfunc.getUfuncName();
		} else if (this.getIObjects().equals(SnpScen.getSnpObjectIObject()))
		{
			SnpScen lScen = (SnpScen) GeneratedSnpScen.getObjectByIdent(new SnpsParam[]
			{ new SnpsParam(this.getIInstance(), 4, decode("")) },
					pConnection, this.getSecurityConnection(),
					this.getSecurityToken());
			lInstanceName = lScen.getScenName();
		} else if (this.getIObjects().equals(SnpModFolder.getSnpObjectIObject()))
		{
			SnpModFolder lFolder = (SnpModFolder) GeneratedSnpModFolder.getObjectByIdent(
					new SnpsParam[]
					{ new SnpsParam(this.getIInstance(), 4,
							decode("")) }, pConnection,
					this.getSecurityConnection(), this.getSecurityToken());
			lInstanceName = lFolder.getModFolderName();
		}
		return lInstanceName;
	}

	/**
	 * Rcuperer la liste des liens.
	 */
	public DwgLink[] getLinkLst()
	{
		// Returns the array itself, so any change a caller makes to its slots is seen by this
		// element.
		return LinkLst;
	}

	/**
	 * Rcuperer l'objet de liens vers la solution.
	 */
	public SnpLinkSolEltSolution getLinkSolEltSolution()
	{
		return linkSolEltSolution;
	}

	/**
	 * getObjectClass
	 * 
	 * @return Class
	 */
	public Class getObjectClass() throws SecurityAccessException
	{
		// Instance counterpart of getClassForIIObjects, driven by this element's IObjects. It
		// shares the same static caches, so a class loaded by either method is reused by the
		// other.
		if (this.getIObjects().equals(SnpProject.getSnpObjectIObject()))
		{
			Class c = projectClass;
			if (c == null)
			{
				try
				{
					c = Class.forName(decode(""));
				} catch (ClassNotFoundException e)
				{
					throw (new NoClassDefFoundError(e.getMessage()));
				}
				projectClass = c;
			}
			return c;
		} else if (this.getIObjects().equals(SnpModel.getSnpObjectIObject()))
		{
			Class c = modelClass;
			if (c == null)
			{
				try
				{
					c = Class.forName(decode(""));
				} catch (ClassNotFoundException e)
				{
					throw (new NoClassDefFoundError(e.getMessage()));
				}
				modelClass = c;
			}
			return c;
		} else if (this.getIObjects().equals(SnpVar.getSnpObjectIObject()))
		{
			Class c = varClass;
			if (c == null)
			{
				try
				{
					c = Class.forName(decode(""));
				} catch (ClassNotFoundException e)
				{
					throw (new NoClassDefFoundError(e.getMessage()));
				}
				varClass = c;
			}
			return c;
		} else if (this.getIObjects().equals(SnpSequence.getSnpObjectIObject()))
		{
			Class c = sequenceClass;
			if (c == null)
			{
				try
				{
					c = Class.forName(decode(""));
				} catch (ClassNotFoundException e)
				{
					throw (new NoClassDefFoundError(e.getMessage()));
				}
				sequenceClass = c;
			}
			return c;
		} else if (this.getIObjects().equals(SnpUfunc.getSnpObjectIObject()))
		{
			Class c = ufuncClass;
			if (c == null)
			{
				try
				{
					c = Class.forName(decode(""));
				} catch (ClassNotFoundException e)
				{
					throw (new NoClassDefFoundError(e.getMessage()));
				}
				ufuncClass = c;
			}
			return c;
		} else if (this.getIObjects().equals(SnpScen.getSnpObjectIObject()))
		{
			Class c = scenClass;
			if (c == null)
			{
				try
				{
					c = Class.forName(decode(""));
				} catch (ClassNotFoundException e)
				{
					throw (new NoClassDefFoundError(e.getMessage()));
				}
				scenClass = c;
			}
			return c;
		} else if (this.getIObjects().equals(SnpModFolder.getSnpObjectIObject()))
		{
			Class c = modFolderClass;
			if (c == null)
			{
				try
				{
					c = Class.forName(decode(""));
				} catch (ClassNotFoundException e)
				{
					throw (new NoClassDefFoundError(e.getMessage()));
				}
				modFolderClass = c;
			}
			return c;
		}
		// Null for any IObjects other than the seven handled kinds.
		return null;
	}

	/**
	 * setLinkLst
	 * 
	 * @param pLinkLst
	 *            DwgLink[]
	 */
	public void setLinkLst(DwgLink[] pLinkLst)
	{
		// Replaces the whole array; the linkSolEltSolution field keeps its current value.
		LinkLst = pLinkLst;
	}

	/**
	 * d finir l'objet de liens vers la solution.
	 */
	public void setLinkSolEltSolution(SnpLinkSolEltSolution pLinkSolEltSolution)
	{
		// Only this field changes; LinkLst still holds the link built at construction unless
		// setLinkLst is also called.
		linkSolEltSolution = pLinkSolEltSolution;
	}

	/**
	 * setParentIObject
	 * 
	 * @param pParentIObject
	 *            DbInt
	 */
	public void setParentIObject(DbInt pParentIObject)
			throws SecurityAccessException
	{
		// The security check runs before the assignment, so a refused call throws and leaves
		// ParentIObjects unchanged.
		this.setterSecurityControl();
		ParentIObjects = pParentIObject;
	}

	/**
	 * Indique si deux objets sont sur deux versions diffrentes.
	 * 
	 * @param pObject1
	 *            Object1
	 * @param pObject2
	 *            Object2
	 * @return boolean true si l'il s'agit de la mme instance sur deux versions
	 *         diffrentes, sinon false.
	 */
	public static boolean isSameObjectDifferentVersion(SnpSolElt pObject1,
			SnpSolElt pObject2) throws SecurityAccessException
	{
		// True only when the type ids and instance ids are equal and the external versions differ
		// after SnpsStringTools.replaceNVL. Example: two elements of one instance with versions
		// "1" and "2" give true; equal versions, or a different IInstance, give false.
		if (pObject1.getIObjects().equals(pObject2.getIObjects())
				&& pObject1.getIInstance().equals(pObject2.getIInstance())
				&& !SnpsStringTools.replaceNVL(pObject1.getExtVersion()).equals(
						SnpsStringTools.replaceNVL(pObject2.getExtVersion())))
		{
			return true;
		}
		return false;
	}

	/**
	 * Retourner la liste des clefs externes de l'objet.<BR>
	 * Retourne un vecteur d'objet StatementInfo.
	 */
	public java.util.Vector getForeignKeyLst()
	{
		// Calculer la liste une seule fois
		if (this.isForeignKeyRetrieve())
		{
			// Built only while isForeignKeyRetrieve is true. The flag is cleared at the end, so
			// later calls return the same Vector without rebuilding it.
			ForeignKeyLst = new java.util.Vector();
			// Retrouver la solution
			StatementInfo lReadSolution = new StatementInfo();
			// The owner class is loaded once into the static ownerClass cache; its name becomes
			// the statement text.
			Class c = ownerClass;
			if (c == null)
			{
				try
				{
					c = Class.forName(decode(""));
				} catch (ClassNotFoundException e)
				{
					throw (new NoClassDefFoundError(e.getMessage()));
				}
				ownerClass = c;
			}
			lReadSolution.setText(c.getName());
			lReadSolution.setName(decode(""));
			StatementData lReadSolutionParams = new StatementData();
			lReadSolutionParams.setName(decode(""));
			lReadSolutionParams.setSql(decode(""));
			// The only parameter is this element's ISolution with type code 2, so the key leads
			// from the element to its solution.
			lReadSolutionParams
					.setParams(new SnpsParam[]
					{ new SnpsParam(this.ISolution, 2) });
			lReadSolution.setStatementData(lReadSolutionParams);
			// Each build adds exactly one entry to a fresh Vector.
			ForeignKeyLst.addElement(lReadSolution);
			// Cleared only after the entry is added. If Class.forName failed above, the flag stays
			// set and the next call tries again.
			this.setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	/**
	 * Dfinition d'une valeur d'objet au niveau d'une clef externe.
	 * 
	 * @param pAttributeName
	 *            Le nom de la clef.
	 * @param pObjectValue
	 *            Le nouveau contenu de la clef.
	 */
	public void setForeignKeyValue(String pAttributeName,
			SnpsParam[] pObjectValue) throws java.lang.Exception
	{
		// Only one key name is handled. Any other name, a parameter count other than one, or a
		// type code other than 2 leaves the element unchanged and raises no error. A null
		// pAttributeName throws NullPointerException here.
		if (pAttributeName.equals(decode("")))
		{
			// Vrifier le nombre de paramtre
			if (pObjectValue.length == 1)
			{
				// Vrifier le type du premier objet;
				if (pObjectValue[0].getType() == 2)
				{
					// The raw value is cast to DbInt, so a type-2 parameter holding another class
					// fails with ClassCastException.
					this.setISolution((DbInt) pObjectValue[0].getRawValue());
				}
			}
		}
	}

	/**
	 * Retourner le type de l'objet
	 */
	public String getObjectTypeName() throws SecurityAccessException,
			com.torrorix.core.SnpsInexistantObjectException, SQLException,
			Exception
	{
		// Looked up once per instance, through the repository connection rather than the security
		// connection used by most lookups here. If the stored name is null, the lookup runs again
		// on the next call.
		if (this.ObjectTypeName == null)
		{
			SnpObject lSnpObject = (SnpObject) GeneratedSnpObject.getObjectByIdent(
					new SnpsParam[]
					{ new SnpsParam(this.getIObjects(), 2) },
					this.getRepositoryConnection(), this.getSecurityConnection(),
					this.getSecurityToken());
			this.ObjectTypeName = lSnpObject.getObjName();
		}
		return this.ObjectTypeName;
	}

	/**
	 * Retrouver l'unique lment de solution correspondant  l'lment pass
	 * en paramtre, ou null.
	 * 
	 * @param pSolution
	 *            SnpSolElt
	 * @return SnpSolElt
	 */
	public static SnpSolElt getSolEltIsPresentAsAutomaticElement(
			SnpSolElt pSolution)
	{
		// Every Exception, including a failed lookup, is printed and swallowed, so the caller gets
		// null instead of an exception.
		try
		{
			// Dfinir l'ensemble des filtres ncessaires
			SnpsParam[] lparams = new SnpsParam[]
			{
					new SnpsParam(pSolution.getISolution(), 4,
							decode("")),
					new SnpsParam("", 12, decode("")),
					new SnpsParam(pSolution.getIInstance(), 4,
							decode("")),
					new SnpsParam(pSolution.getIObjects(), 4,
							decode("")) };
			// Filters on the same solution, instance and type ids with type code 4, plus a fixed
			// string filter with type code 12.
			java.util.Vector lVector = GeneratedSnpSolElt.getObjectLst(lparams,
					pSolution.getRepositoryConnection(),
					pSolution.getSecurityConnection(),
					pSolution.getSecurityToken(), decode(""));
			// Returns an element only when exactly one row matches. Zero or several matches both
			// give null, so duplicates look the same as absence.
			if (lVector.size() == 1)
			{
				return (SnpSolElt) lVector.get(0);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Static caches of loaded classes, shared by getClassForIIObjects, getObjectClass and
	 * getForeignKeyLst; each starts null and is filled the first time it is needed.
	 */
	static Class modFolderClass;

	/**
	 * Type id for this class, created once and returned by getSnpObjectIObject.
	 */
	private static final DbInt I_OBJECT = new DbInt(6300L);

	static Class modelClass;

	static Class ownerClass;

	static Class projectClass;

	static Class scenClass;

	static Class sequenceClass;

	static Class ufuncClass;

	static Class varClass;

	/**
	 * Retourne l'identifiant du type d'objet.
	 */
	public static DbInt getSnpObjectIObject()
	{
		// The same DbInt object is returned on every call.
		return I_OBJECT;
	}
	
	/**
	 * Transforms each character by XOR with a key chosen by its index modulo 5, cycling through
	 * 39, 47, 16, 1 and 114. XOR is its own inverse, so applying the method twice returns the
	 * input. Example: index 7 gives 7 % 5 = 2, so that character is XORed with 16.
	 */
	private static final String decode(final String value)
	{
		// toCharArray returns a fresh array, so the XOR edits below never alter the argument
		// string.
		final char[] coded = value.toCharArray();
		final int length = coded.length;
		for (int i = 0; i < length; ++i)
		{
			switch (i % 5)
			{
				case 0:
					coded[i] ^= (char) 39;
					break;
				case 1:
					coded[i] ^= (char) 47;
					break;
				case 2:
					coded[i] ^= (char) 16;
					break;
				case 3:
					coded[i] ^= (char) 1;
					break;
				// Indexes with remainder 4, such as 4, 9 and 14, use this key.
				default:
					coded[i] ^= (char) 114;
			}
		}

		return new String(coded);
	}

}
