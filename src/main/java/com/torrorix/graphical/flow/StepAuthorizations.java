/*
 * Computes the package's permission flags once, when the object is built, from the package's
 * security token, and exposes them through read-only getters. The package access flag is checked
 * against the package's own identifiers. The step flags are checked against the identifiers of the
 * first step in the package's step list. A permission is granted when the token returns no method
 * for the object, or when the returned method is authorized.
 */
package com.torrorix.graphical.flow;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;

/**
 * Every flag starts as true, so any flag the constructor does not assign stays granted.
 */
public class StepAuthorizations
{
	// ~ Instance fields
	// --------------------------------------------------------

	/**
	 * Execution permission
	 */
	private boolean allowExecute = true;

	/**
	 * Launch permission
	 */
	private boolean allowLaunch = true;

	/**
	 * Editing permission
	 */
	private boolean allowEdit = true;

	/**
	 * Deletion permission
	 */
	private boolean allowDelete = true;

	/**
	 * Viewing permission
	 */
	private boolean allowView = true;

	/**
	 * Export permission
	 */
	private boolean allowExport = true;

	/**
	 * Retrieve permission
	 */
	private boolean allowRetrieve = true;

	/**
	 * Access permission on the package itself
	 */
	private boolean allowAccess = true;

	// ~ Constructors
	// -----------------------------------------------------------

	/**
	 * Creates a new StepAuthorizations object.
	 * 
	 * @param pkg the package whose permissions are read, may be null
	 * @param readOnly whether the package is opened read-only
	 */
	public StepAuthorizations(final SnpPackage pkg, final boolean readOnly)
			throws SQLException, Exception
	{
		SnpsParam[] dwgSecurityIdf = null;
		// Stays null when the package has no steps, and that null is then passed to every
		// step-level lookup below.
		SnpsParam[] recentlyAddedStep = null;
		try
		{
			// Without a package or token the else branch leaves access, delete, view and export at
			// true and sets the other four flags to the negation of readOnly.
			if ((pkg != null) && (pkg.getSecurityToken() != null))
			{
				dwgSecurityIdf = pkg.getObjectIdentfiers();
				allowAccess = (pkg.getSecurityToken().getMethodByObject(decryptString(""), decryptString(""), dwgSecurityIdf) == null
						|| pkg.getSecurityToken().getMethodByObject(decryptString(""), decryptString(""), dwgSecurityIdf).isAuthorized());
				// Instance retrieval is switched on only while the step list is read and is
				// switched off again right after; keep any new access to the list between these
				// two calls.
				pkg.getLinkPackageStep().setInstanceRetrieve(true);
				if (!pkg.getLinkPackageStep().getInstanceLst().isEmpty())
					recentlyAddedStep = ((SnpStep) pkg.getLinkPackageStep().getInstanceLst().get(0)).getObjectIdentfiers();
				pkg.getLinkPackageStep().setInstanceRetrieve(false);
				// Execute needs a writable package plus the step check, and launch, edit and
				// retrieve also require execute, so a read-only package denies all four. Example:
				// with readOnly false and a null lookup result, execute is true, and so are
				// launch, edit and retrieve.
				allowExecute = (!(readOnly) && ((pkg.getSecurityToken().getMethodByObject(decryptString(""), decryptString(""), recentlyAddedStep) == null) || pkg
						.getSecurityToken().getMethodByObject(decryptString(""), decryptString(""), recentlyAddedStep)
						.isAuthorized()));
				allowLaunch = allowExecute
						&& !(readOnly)
						&& ((pkg.getSecurityToken().getMethodByObject(decryptString(""), decryptString(""),
								recentlyAddedStep) == null) || pkg.getSecurityToken().getMethodByObject(decryptString(""),
								decryptString(""), recentlyAddedStep).isAuthorized());
				allowEdit = !(readOnly)
						&& allowExecute
						&& ((pkg.getSecurityToken().getMethodByObject(decryptString(""), decryptString(""),
								recentlyAddedStep) == null) || pkg.getSecurityToken().getMethodByObject(decryptString(""),
								decryptString(""), recentlyAddedStep).isAuthorized());
				// Delete, view and export ignore readOnly and depend only on the step check.
				allowDelete = (pkg.getSecurityToken().getMethodByObject(decryptString(""), decryptString(""), recentlyAddedStep) == null)
						|| pkg.getSecurityToken().getMethodByObject(decryptString(""), decryptString(""), recentlyAddedStep)
								.isAuthorized();
				allowView = (pkg.getSecurityToken()
						.getMethodByObject(decryptString(""), decryptString(""),
								recentlyAddedStep) == null)
						|| pkg.getSecurityToken().getMethodByObject(decryptString(""), decryptString(""), recentlyAddedStep)
								.isAuthorized();
				allowExport = (pkg.getSecurityToken().getMethodByObject(decryptString(""), decryptString(""), recentlyAddedStep) == null)
						|| pkg.getSecurityToken().getMethodByObject(decryptString(""), decryptString(""), recentlyAddedStep)
								.isAuthorized();
				allowRetrieve = !(readOnly)
						&& allowExecute
						&& ((pkg.getSecurityToken().getMethodByObject(decryptString(""), decryptString(""), recentlyAddedStep) == null) || pkg
								.getSecurityToken().getMethodByObject(decryptString(""), decryptString(""), recentlyAddedStep)
								.isAuthorized());
				
			}
			else allowRetrieve = allowEdit = allowLaunch = allowExecute= !(readOnly);
		}
		catch (SecurityAccessException secEx)
		{
			// A SecurityAccessException from any lookup denies every permission, including flags
			// the try block had already set to true.
			allowAccess = allowExport = allowRetrieve = allowView = allowDelete = allowEdit = allowLaunch = allowExecute = false;
		}
	}

	/**
	 * Returns the export permission.
	 */
	public boolean getAllowExport()
	{
		return allowExport;
	}

	/**
	 * Returns the editing permission.
	 */
	public boolean getAllowEdit()
	{
		return allowEdit;
	}

	/**
	 * Returns the retrieve permission.
	 */
	public boolean getAllowRetrieve()
	{
		return allowRetrieve;
	}

	/**
	 * Returns the deletion permission.
	 */
	public boolean getAllowDelete()
	{
		return allowDelete;
	}

	/**
	 * Returns the execution permission.
	 */
	public boolean getAllowExecute()
	{
		return allowExecute;
	}

	/**
	 * Returns the access permission on the package.
	 */
	public boolean getAllowAccess()
	{
		return allowAccess;
	}

	/**
	 * Returns the viewing permission.
	 */
	public boolean getAllowView()
	{
		return allowView;
	}

	/**
	 * Returns the launching permission
	 */
	public boolean getAllowLaunch()
	{
		return allowLaunch;
	}
    /**
     * Each character is XORed with a key chosen by its index modulo 5, so the five keys repeat
     * every five characters and the output is as long as the input. Applying the method twice
     * gives back the input, because XOR with the same key undoes itself.
     */
    private static String decryptString(String str) {
       char[] ch = str.toCharArray();
       int len = ch.length;
       for (int i = 0; i < len; i++) {
          switch (i % 5) { case 0: ch[i] = (char)(ch[i] ^4); break; case 1: ch[i] = (char)(ch[i] ^68); break; case 2: ch[i] = (char)(ch[i] ^86); break; case 3: ch[i] = (char)(ch[i] ^111); break; default: ch[i] = (char)(ch[i] ^65); }
       }
       return new String(ch);
    }
}
