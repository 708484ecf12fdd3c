/*
 * Describes one foreign-key link from an owner object to a target object, and loads the database
 * objects tied to that link. The owner and target are each identified by a key
 * (getEmptyObjectFromIObjects takes the owner key to build an empty object) and a tuple of
 * identifier values, plus a name on each side. Two more numbers, the indirect sequence and
 * indirect target, are combined with the owner name to query SnpIndirectMref rows and to fetch the
 * matching SnpMissingRef. loadReferencedObject rebuilds the owner from its key and values and then
 * calls a static lookup on the owner's class through reflection. The Class objects passed to that
 * lookup are cached in static fields after the first call.
 */
package com.torrorix.dbquery;

import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpIndirectMref;
import com.torrorix.dwg.dbobj.SnpMissingRef;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpIndirectMref;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMissingRef;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsTools;
import com.torrorix.tools.core.ValueTuple;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class ForeignKeyRef
{

	//////////////////////////////
	//                          //
	//    attributes            //
	//                          //
	//////////////////////////////

	private DbInt indirectSeq = new DbInt();
	/**
	 * Stays null when the value constructors are given null; toString, equals and hashCode call
	 * methods on it without a null check.
	 */
	private DbInt ownerKey; 
	private ValueTuple ownerValue;
	/**
	 * Like indirectSeq, starts as a fresh DbInt, so objects built with the six-argument
	 * constructor still hold non-null indirect values for equals and hashCode.
	 */
	private DbInt indirectTarget = new DbInt();
	private DbInt targetKey;
	private ValueTuple targetValue;
	private String ownerName;
	private String targetName;

	//////////////////////////////
	//                          //
	//       constructors       //
	//                          //
	//////////////////////////////

	ForeignKeyRef()
	{
		// Gives the keys non-null defaults; the public constructors overwrite them right after
		// through the setters.
		ownerKey = new DbInt();
		targetKey = new DbInt();
	}

	public ForeignKeyRef(
		DbInt ownerKey,
		ValueTuple ownerValue,
		DbInt targetKey,
		ValueTuple targetValue,
		String ownerName,
		String targetName)
	{
		this();
		setOwnerKey(ownerKey);
		setOwnerValue(ownerValue);
		setTargetKey(targetKey);
		setTargetValue(targetValue);
		setOwnerName(ownerName);
		setTargetName(targetName);
	}

	public ForeignKeyRef(
		DbInt indirectSeq,
		DbInt ownerKey,
		ValueTuple ownerValue,
		DbInt indirectTarget,
		DbInt targetKey,
		ValueTuple targetValue,
		String ownerName,
		String targetName)
	{
		// Sets the direct fields first; the two indirect values then replace the defaults from the
		// field initialisers.
		this(ownerKey, ownerValue, targetKey, targetValue, ownerName, targetName);

		setIndirectSeq(indirectSeq);
		setIndirectTarget(indirectTarget);
	}

	//////////////////////////////
	//                          //
	//         methods          //
	//                          //
	//////////////////////////////

	public ValueTuple getOwnerValue()
	{
		return ownerValue;
	}

	public String getOwnerName()
	{
		return ownerName;
	}

	public ValueTuple getTargetValue()
	{
		return targetValue;
	}

	public String getTargetName()
	{
		return targetName;
	}

	void setOwnerValue(ValueTuple ownerValue)
	{
		this.ownerValue = ownerValue;
	}

	void setOwnerName(String ownerName)
	{
		this.ownerName = ownerName;
	}

	void setTargetValue(ValueTuple targetValue)
	{
		this.targetValue = targetValue;
	}

	void setTargetName(String targetName)
	{
		this.targetName = targetName;
	}

	public DbInt getOwnerKey()
	{
		return ownerKey;
	}

	public DbInt getTargetKey()
	{
		return targetKey;
	}

	void setOwnerKey(DbInt ownerKey)
	{
		this.ownerKey = ownerKey;
	}

	void setTargetKey(DbInt targetKey)
	{
		this.targetKey = targetKey;
	}
    
    public String toString()
    {
        // Each separator between fields comes from decodeString. The fields appear in this order:
        // owner value, owner key as a long, target value, target key, target name, owner name.
        // Owner and target values must be non-null here.
        StringBuffer sbBuf = new StringBuffer(decodeString(""));
        sbBuf.append(ownerValue.toString());
        sbBuf.append(decodeString(""));
        sbBuf.append(ownerKey.getLongValue());
        sbBuf.append(decodeString(""));
        sbBuf.append(targetValue.toString());
        sbBuf.append(decodeString(""));
        sbBuf.append(targetKey.getLongValue());
        sbBuf.append("");
        sbBuf.append(targetName);
        sbBuf.append(decodeString(""));
        sbBuf.append(ownerName);
        return sbBuf.toString();
    }

	public DbInt getIndirectSeq()
	{
		return indirectSeq;
	}

	public DbInt getIndirectTarget()
	{
		return indirectTarget;
	}

	void setIndirectSeq(DbInt indirectSeq)
	{
		this.indirectSeq = indirectSeq;
	}

	void setIndirectTarget(DbInt indirectTarget)
	{
		this.indirectTarget = indirectTarget;
	}

	/**
	 *  Charge les objets référencés par les SnpIndirectMref de cette référence
	 * @param c1 première connexion
	 * @param c2 seconde connexion
	 * @param secManager gestionnaire de sécurité courant
	 * @throws SQLException si un problème jdbc survient
	 * @throws Exception si un problème survient
	 * @return Collection de DwgObject
	 */
	public Collection loadDwgObjects(DwgConnectConnection c1, DwgConnectConnection c2, DwgSecurityManager secManager)
		throws SQLException, Exception
	{
		Vector res = new Vector();
		// Filters SnpIndirectMref rows by indirect sequence, indirect target and owner name, then
		// keeps only each row's DwgObject. An empty match gives an empty Vector.
		Iterator it =
			GeneratedSnpIndirectMref
				.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(getIndirectSeq(), 2, decodeString("")),
						new SnpsParam(getIndirectTarget(), 2, decodeString("")),
						new SnpsParam(getOwnerName(), 12, decodeString("")) },
					c1,
					c2,
					secManager,
					decodeString(""))
				.iterator();
		while (it.hasNext())
		{
			res.add(((SnpIndirectMref) it.next()).getDwgObject());
		}
		return res;
	}

	public Collection listIndirectMrefs(DwgConnectConnection c1, DwgConnectConnection c2, DwgSecurityManager secManager)
		throws SQLException, Exception
	{
		// Runs the same query as loadDwgObjects but returns the SnpIndirectMref rows themselves.
		return GeneratedSnpIndirectMref.getObjectLst(new SnpsParam[] {
			new SnpsParam(getIndirectSeq(), 2, decodeString("")),
						new SnpsParam(getIndirectTarget(), 2, decodeString("")),
							new SnpsParam(getOwnerName(), 12, decodeString(""))
		}, c1, c2, secManager, decodeString(""));
	}

	public DwgObject loadReferencedObject(
		DwgConnectConnection wrepConnect,
		DwgConnectConnection workConnect,
		DwgSecurityManager secManager)
		throws SQLException, Exception
	{
		// Builds an owner with no data of the class that matches the owner key. Its identifier
		// parameters are then filled in place from the stored owner values.
		DwgObject owner =
			SnpObject.getEmptyObjectFromIObjects(getOwnerKey(), wrepConnect, workConnect, secManager);
		SnpsParam[] ownerIdent = owner.getObjectIdentfiers();
		Object[] ownerValues = getOwnerValue().getValues();
		// Walks the stored values rather than the identifiers, so the owner must have at least as
		// many identifiers as values, or the array index fails.
		for (int i = 0; i < ownerValues.length; i++)
		{
			ownerIdent[i].setRawValue(ownerValues[i]);
		}
		DwgObject ret = null;
		try
		{
			// Finds a method by name on the owner's class or one of its supertypes, then invokes
			// it with a null receiver, so the method must be static. The parameter Class objects
			// are resolved once and cached in the static fields.
			ret =
				(DwgObject) SnpsTools
					.getMethodFromHierarchy(
						owner.getClass(),
						decodeString(""),
						new Class[] {
							paramArrayClass != null ? paramArrayClass : (paramArrayClass = 	findClass(	decodeString("")	)),
							connectionClass != null ? connectionClass : (connectionClass = findClass(decodeString(""))),
							connectionClass,
							managerClass != null ? managerClass : (managerClass =  findClass(	decodeString("")	))})
					.invoke(
						null,
						new Object[] { ownerIdent, wrepConnect, workConnect, secManager });
		}
		catch (Exception e)
		{
			// Any failure, whether lookup, invocation or cast, is turned into a null result, so
			// callers must handle null.
			ret = null;
		}

		return ret;

	}

	/**
	 * Loads the SnpMissingRef matching this reference.
	 *
	 * @param wrepConnect       first connection
	 * @param workConnect       second connection
	 * @param secManager        security manager
	 * @return                  SnpMissingRef
	 */
	public SnpMissingRef loadMissingRef(
		DwgConnectConnection wrepConnect,
		DwgConnectConnection workConnect,
		DwgSecurityManager secManager)
		throws
			SnpsInexistantObjectException,
			SQLException,
			com.torrorix.core.SecurityAccessException,
			Exception
	{
		// Keys the lookup on the same three values as the SnpIndirectMref queries, but lists the
		// indirect target before the indirect sequence.
		return (SnpMissingRef) GeneratedSnpMissingRef.getObjectByIdent(
			new SnpsParam[] {
				new SnpsParam(getIndirectTarget(), 2, decodeString("")),
				new SnpsParam(getIndirectSeq(), 2, decodeString("")),
				new SnpsParam(getOwnerName(), 12, decodeString(""))
			},
			wrepConnect,
			workConnect,
			secManager);
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		// Compares fields in order and stops at the first one that differs. The target name is not
		// part of the comparison.
		boolean res = true;
		ForeignKeyRef fkr = (ForeignKeyRef) obj;
		res = (ownerKey.equals(fkr.ownerKey));
		if (res)
		{
			res = (targetKey.equals(fkr.targetKey));
			if (res)
			{
				res = (ownerValue.equals(fkr.ownerValue));
				if (res)
				{
					res = (targetValue.equals(fkr.targetValue));
					if (res)
					{
						res = (ownerName.equals(fkr.ownerName));
						if (res)
						{
							res = (indirectSeq.equals(fkr.indirectSeq));
							if (res)
							{
								res = (indirectTarget.equals(fkr.indirectTarget));
							}
						}
					}
				}

			}
		}
		return res;
	}
	/**
	 * Lazily filled Class cache used by loadReferencedObject.
	 */
	static java.lang.Class paramArrayClass , connectionClass  , managerClass ;

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// XORs the hash of every field. replaceNVL makes the names null-safe and the value tuples
		// count as 0 when null, but the four DbInt fields must be non-null.
		return	0 ^
			ownerKey.hashCode() ^
			targetKey.hashCode() ^
			com.torrorix.tools.core.SnpsStringTools.replaceNVL(ownerName).hashCode() ^ 
			indirectSeq.hashCode() ^ 
			indirectTarget.hashCode() ^ 
			com.torrorix.tools.core.SnpsStringTools.replaceNVL(targetName).hashCode() ^ 
			(ownerValue == null ? 0 : ownerValue.hashCode()) ^ 
			(targetValue == null ? 0 : targetValue.hashCode());
	}

	static public int flag;

	// Loads a class, turning a missing class into an error
	private static Class findClass(String name)
	{
		try
		{
			// Loads through Class.forName; the ClassNotFoundException is rethrown as an unchecked
			// NoClassDefFoundError, so callers need no checked-exception handling.
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Decodes an obfuscated string literal
    private static String decodeString(  String value  )
    {
		// XORs each character with a key picked by its position modulo 5. For example, indexes 0
		// and 5 both use 70, and index 6 uses 69. Applying it twice returns the input.
		char []c = value.toCharArray();
		for(int i = 0,l=c.length ; i < l ; i++)
		{
			int k;
			switch (i % 5)
			{
				case 0:
					k = 70;
					break;
				case 1:
					k = 69;
					break;
				case 2:
					k = 34;
					break;
				case 3:
					k = 40;
					break;
				default:
					k = 119;
					break;
			}
			c[i]^=k;
		}
		return new String(c);
    }    
}
