/*
 * Repairs the foreign keys that pointed at deleted objects, then removes the references it
 * processed. For each deleted object, DependencyCollector supplies ForeignKeyRef entries. For each
 * one, the owner is rebuilt from its key and values, its named foreign key is refilled with the
 * reference's target values, and the owner is saved. The batch entry point clears both Reverse
 * caches before handling any object.
 */
package com.torrorix.dbquery;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsTools;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

public class ForeignKeyUpdater
{
    /**
     * Class objects for the reflective lookup's parameter types, resolved on first use and then
     * reused.
     */
    static java.lang.Class  paramArrayClass  , 
    connectionClass  , 
    managerClass;

    public static int processedCount = 0;

    public static int updateForeignKeys(
    DwgObject object, 
    DwgConnectConnection wrepConnect, 
    DwgConnectConnection workConnect, 
    DwgSecurityManager secManager)
	    throws 
		    SQLException, 
		    InvocationTargetException, 
		NoSuchMethodException, 
		IllegalAccessException, 
		    SecurityAccessException, 
		    DwgMessageException, 
		    Exception
    {
		Collection dependents = DependencyCollector.collectDependentsOf(
			object, 
			false);
		for (Iterator it = dependents.iterator(); it.hasNext();)
		{
		ForeignKeyRef ref = (ForeignKeyRef) it.next();

		// Rebuilds the owner in the same way as ForeignKeyRef.loadReferencedObject. The owner
		// needs at least as many identifiers as the reference holds values.
		DwgObject owner = SnpObject.getEmptyObjectFromIObjects(
			ref.getOwnerKey(), 
			wrepConnect, 
				    workConnect, 
				    secManager);
		SnpsParam[] ownerIdent = owner.getObjectIdentfiers();
		Object[] ownerValues = ref.getOwnerValue().getValues();
		for (int i = 0; i < ownerValues.length; i++)
		{
			ownerIdent[i].setRawValue(ownerValues[i]);
		}
	
			Object ret = null;
		try
		{
			// Calls a static method found by name on the owner's class hierarchy, passing the
			// filled identifiers, both connections and the security manager. The result is
			// expected to be the fully loaded owner.
			ret =
				SnpsTools
					.getMethodFromHierarchy(
						owner.getClass(),
					decodeString(""),
					new Class[] {
					paramArrayClass != null ? paramArrayClass : (paramArrayClass =findClass(	decodeString("")	)),
					connectionClass != null ? connectionClass : (connectionClass = findClass(	decodeString("")	)),
					connectionClass != null ? connectionClass : (connectionClass = findClass(	decodeString("")	)),
					managerClass != null ? managerClass : (managerClass =findClass(			decodeString("")	))})
					.invoke(
					    null, 
					    new Object[] 
					    { 
					        ownerIdent, 
					        wrepConnect, 
					        workConnect, 
					        secManager });
	
		    DwgObject ownerWithKey = (DwgObject) ret;
		StatementInfo fkInfo = ownerWithKey.getForeignKey(ref.getOwnerName());
			SnpsParam[] ownerFKKey = fkInfo.getStatementData().getParams();
			Object[] targetValues = ref.getTargetValue().getValues();
			// Bounded by the foreign key's parameter count, so the target tuple must hold at least
			// that many values. The values are copied by position.
			for (int i = 0; i < ownerFKKey.length; i++)
			{
				ownerFKKey[i].setRawValue(targetValues[i]);
			}
	
			// Writes the same array back after editing it in place. setForeignKeyValue then
			// applies it to the owner by the foreign key's name.
			fkInfo.getStatementData().setParams(ownerFKKey);
			ownerWithKey.setForeignKeyValue(fkInfo.getName(), 
				fkInfo.getStatementData().getParams());
			ownerWithKey.update(false);
		}
		catch (InvocationTargetException e)
		{
			// Only an InvocationTargetException skips a reference. Any other exception propagates,
			// which stops the loop and the deletion below.
			continue;
		}
		}
	
		    // Runs after every reference has been handled, so even the skipped references are
		    // deleted. The returned count is the total number collected, not the number updated.
		    RefDeleter.deleteAll(dependents, wrepConnect, workConnect, secManager);
		return dependents.size();
    }

	public static void updateAllForeignKeys(
		Collection deletedObjects,
		DwgConnectConnection wrepConnect,
		DwgConnectConnection workConnect,
		DwgSecurityManager secManager)
			throws
		SQLException,
		InvocationTargetException,
		NoSuchMethodException,
		IllegalAccessException,
		com.torrorix.core.SecurityAccessException,
			com.torrorix.dwg.DwgMessageException,
		Exception
	{
			// Cleared once before the batch, so all the owner lookups that follow go through empty
			// Reverse caches.
			Reverse.getPrimaryCache().clear();
			Reverse.getSecondaryCache().clear();
			
		for (Iterator it = deletedObjects.iterator(); it.hasNext();)
		{
			DwgObject o = (DwgObject) it.next();
			updateForeignKeys(o, wrepConnect, workConnect, secManager);
		}
	}

	// Loads a class, turning a missing class into an error
	private static Class findClass(String name)
	{
		try
		{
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
		// Same position-keyed XOR as ForeignKeyRef.decodeString, with its own five keys. For
		// example, index 3 uses 43 and index 4 uses 9.
		char []c = value.toCharArray();
		for(int i = 0,l=c.length ; i < l ; i++)
		{
			int k;
			switch (i % 5)
			{
				case 0:
					k = 54;
					break;
				case 1:
					k = 95;
					break;
				case 2:
					k = 72;
					break;
				case 3:
					k = 43;
					break;
				default:
					k = 9;
					break;
			}
			c[i]^=k;
		}
		return new String(c);
    }    
}
