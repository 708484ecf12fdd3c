/*
 * Decides, for a connected user, which of an object's methods may run, and records the answer on
 * each SnpMethod as three flags. The constructor and setWorkConnection load every SnpObject from
 * the security connection into methodCache. findMethod and checkAccess then call setRights for
 * each method, which reads the user's profile, direct and per-instance grants through getGrants
 * and compares ids with sameId. Grants are read from the user on every call unless enableCache is
 * on; then they are kept per user id until disableCache or a new security connection clears them.
 */
package com.torrorix.security;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpProfMeth;
import com.torrorix.dwg.dbobj.SnpProfile;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.SnpUserMeth;
import com.torrorix.dwg.dbobj.SnpUserObjMeth;
import com.torrorix.dwg.dbobj.SnpUserProf;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * The security strategy of a connected user: sets on each method of an object the rights
 * the user has on it.
 * <ul>
 * <li>system authorization: the method is granted to one of the user's profiles or to the user;</li>
 * <li>generic access: one of these grants is generic (GENERIC_PRIV 1), for every instance;</li>
 * <li>instance authorization: the method is granted to the user on the given instance.</li>
 * </ul>
 * A supervisor (AUT_SUPERVISOR 1) has every right. Nothing is granted otherwise.
 */
public class MethodAuthorizer implements SecurityMethodRegistry
{
	/**
	 * Compared through FLAG_ON.equals, so null or any other value counts as off.
	 */
	private static final String FLAG_ON = "1";

	private DwgConnectConnection repositoryConnection;
	/** The connection to the repository that holds objects, methods, users and their grants. */
	private DwgConnectConnection securityConnection;

	/** SnpObject by Java class name. */
	private HashMap methodCache;

	/** When set, the grants read for a user are kept until disableCache. */
	private boolean cacheEnabled;
	/**
	 * Keyed by the user's IWuser as a Long, or null when there is none, so users without an id
	 * share one entry. The key holds nothing of the profiles, so while caching is on, a later call
	 * for the same user gets the first call's grants whatever profiles it passes.
	 */
	private HashMap grantCache = new HashMap();

	public MethodAuthorizer(DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection)
		throws Exception
	{
		this.repositoryConnection = repositoryConnection;
		this.securityConnection = securityConnection;
		// Objects are loaded at once, so a connection that cannot be read makes construction fail.
		loadObjects();
	}

	private void loadObjects() throws Exception
	{
		// Filled into a fresh map and swapped in at the end, so methodCache never holds a
		// half-read list; when two objects share a Java name, the later one wins.
		HashMap objects = new HashMap();
		Vector lst = SnpObject.getObjectLst(null, securityConnection, securityConnection, new InternalSecurityManager(), null);
		for (Iterator i = lst.iterator(); i.hasNext();)
		{
			SnpObject object = (SnpObject) i.next();
			objects.put(object.getIntJavaName(), object);
		}
		methodCache = objects;
	}

	public HashMap getMethodCache()
	{
		// The map itself, not a copy, so changes by the caller show in this authorizer.
		return methodCache;
	}

	public void setMasterConnection(DwgConnectConnection repositoryConnection)
	{
		// Only replaces the field; unlike setWorkConnection, it neither clears grants nor reloads
		// objects.
		this.repositoryConnection = repositoryConnection;
	}

	/**
	 * Changes the security connection: the objects are read again from it.
	 */
	public void setWorkConnection(DwgConnectConnection securityConnection)
	{
		this.securityConnection = securityConnection;
		// Grants read through the old connection are dropped first.
		grantCache.clear();
		try
		{
			loadObjects();
		}
		catch (Exception e)
		{
			// Wrapped in an unchecked exception because this setter declares none. The connection
			// has already been switched by then, while methodCache keeps the previous map.
			throw new SnpsRuntimeException(e);
		}
	}

	public void enableCache()
	{
		// Only grants read after this call are kept; nothing read earlier enters the cache.
		cacheEnabled = true;
	}

	public void disableCache()
	{
		cacheEnabled = false;
		// Clearing here means that enabling the cache again starts from fresh reads.
		grantCache.clear();
	}

	public SnpMethod findMethod(String intJavaName, Vector proNode, Vector objNode, SnpUser useDef,
		SnpObject objDef, SnpsParam[] params, SnpContext currentContext) throws Exception
	{
		// The first method whose Java name is null or equal wins, so a nameless method earlier in
		// proNode matches any name. Only the returned method gets its rights set, and no match
		// gives null. objNode is passed on as the list of the user's SnpUserProf links.
		for (Iterator i = proNode.iterator(); i.hasNext();)
		{
			SnpMethod method = (SnpMethod) i.next();
			if (method.getIntJavaName() == null || method.getIntJavaName().equals(intJavaName))
			{
				setRights(method, objNode, useDef, objDef, params, currentContext);
				return method;
			}
		}
		return null;
	}

	public void checkAccess(Vector proNode, Vector objNode, SnpUser useDef, SnpObject objDef,
		SnpsParam[] params, SnpContext currentContext) throws Exception
	{
		// Unlike findMethod, this sets the flags on every method in proNode.
		for (Iterator i = proNode.iterator(); i.hasNext();)
			setRights((SnpMethod) i.next(), objNode, useDef, objDef, params, currentContext);
	}

	private void setRights(SnpMethod method, Vector userProfiles, SnpUser user, SnpObject objDef,
		SnpsParam[] params, SnpContext currentContext) throws Exception
	{
		// A supervisor gets all three flags without any grant being read.
		if (FLAG_ON.equals(user.getAutSupervisor()))
		{
			method.setSystemAuthorization(true);
			method.setGenericAccess(true);
			method.setInstanceAuthorization(true);
			return;
		}
		Grants grants = getGrants(user, userProfiles);
		DbInt iMeth = method.getIMeth();
		boolean granted = false;
		boolean generic = false;
		// Any profile or direct grant on the method's id sets granted. generic is or-ed over all
		// matching grants, so one generic grant among several is enough.
		for (Iterator i = grants.profileMethods.iterator(); i.hasNext();)
		{
			SnpProfMeth grant = (SnpProfMeth) i.next();
			if (sameId(grant.getIMeth(), iMeth))
			{
				granted = true;
				generic |= FLAG_ON.equals(grant.getGenericPriv());
			}
		}
		for (Iterator i = grants.userMethods.iterator(); i.hasNext();)
		{
			SnpUserMeth grant = (SnpUserMeth) i.next();
			if (sameId(grant.getIMeth(), iMeth))
			{
				granted = true;
				generic |= FLAG_ON.equals(grant.getGenericPriv());
			}
		}
		boolean onInstance = false;
		// Only the first parameter counts, and only when its raw value is a DbInt; otherwise no
		// instance check is made and the flag stays false.
		DbInt instance = instanceOf(params);
		if (instance != null)
		{
			for (Iterator i = grants.instanceMethods.iterator(); i.hasNext() && !onInstance;)
			{
				SnpUserObjMeth grant = (SnpUserObjMeth) i.next();
				// A match needs the same method and instance, the same object type when objDef is
				// given, and the same context only when both the grant and the current context
				// have one. Example: a grant for method 5, instance 42 and no context, checked
				// against method 5 with params[0] = 42, gives true in any context. The loop stops
				// at the first match.
				onInstance = sameId(grant.getIMeth(), iMeth)
					&& sameId(grant.getIInstance(), instance)
					&& (objDef == null || sameId(grant.getIObjects(), objDef.getIObjects()))
					&& (isUnset(grant.getIContext()) || currentContext == null
						|| sameId(grant.getIContext(), currentContext.getIContext()));
			}
		}
		// All three flags are written on every call, replacing whatever an earlier check left on
		// the method.
		method.setSystemAuthorization(granted);
		method.setGenericAccess(generic);
		method.setInstanceAuthorization(onInstance);
	}

	/**
	 * The methods granted to the user: through the profiles, directly, and on instances.
	 */
	private Grants getGrants(SnpUser user, Vector userProfiles) throws Exception
	{
		Object key = user.getIWuser() == null ? null : Long.valueOf(user.getIWuser().getLongValue());
		// A cached entry is used only while caching is on; otherwise grants are read again from
		// the user's links.
		Grants grants = cacheEnabled ? (Grants) grantCache.get(key) : null;
		if (grants != null)
			return grants;
		grants = new Grants();
		if (userProfiles != null)
		{
			for (Iterator i = userProfiles.iterator(); i.hasNext();)
			{
				// Each element must be an SnpUserProf; profiles whose link gives no instance are
				// skipped.
				SnpProfile profile = (SnpProfile) ((SnpUserProf) i.next()).getLinkUserProfProfile().getInstance();
				if (profile != null)
					grants.profileMethods.addAll(profile.getLinkProfileProfMeth().getInstanceLst());
			}
		}
		grants.userMethods.addAll(user.getLinkUserUserMeth().getInstanceLst());
		grants.instanceMethods.addAll(user.getLinkUserUserObjMeth().getInstanceLst());
		if (cacheEnabled)
			grantCache.put(key, grants);
		return grants;
	}

	private static DbInt instanceOf(SnpsParam[] params)
	{
		if (params == null || params.length == 0 || !(params[0].getRawValue() instanceof DbInt))
			return null;
		return (DbInt) params[0].getRawValue();
	}

	private static boolean isUnset(DbInt id)
	{
		// A DbInt flagged as null counts the same as a missing one.
		return id == null || id.isIsNull();
	}

	private static boolean sameId(DbInt a, DbInt b)
	{
		// An unset id on either side never matches, not even another unset id, so a method without
		// an IMeth matches no grant.
		return !isUnset(a) && !isUnset(b) && a.getLongValue() == b.getLongValue();
	}

	/**
	 * The three grant lists read for one user, in the order their links return them; shared
	 * through grantCache while caching is on.
	 */
	private static class Grants
	{
		final Vector profileMethods = new Vector();
		final Vector userMethods = new Vector();
		final Vector instanceMethods = new Vector();
	}
}
