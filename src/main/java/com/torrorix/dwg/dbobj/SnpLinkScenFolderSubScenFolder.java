/*
 * Child link from a scenario folder to its sub-folders. The constructor turns on delete and export
 * cascades and records parent and child class names, resolving the class once into a shared static
 * reference. The lookups fill InstanceLst with the SnpScenFolder objects that match the source
 * folder's IScenFolder value. The no-argument lookup passes null filter and null ordering to the
 * filtered one.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenFolderSubScenFolder extends DwgToChildLink
{

	//	Constants
	private static final String WHERE_CLAUSE_GET_ALL = "";
	
	//	Cached class reference, shared by the parent and child lookups
	static Class linkClass;
	
	
	public SnpLinkScenFolderSubScenFolder(
        DwgObject i_parent)
    {
        super(i_parent);
        setOnDeleteCascade(true);
		setOnExportCascade(true);

		// The class is resolved only on the first construction; later instances reuse the cached
		// static reference.
		if (linkClass == null)
        {
            try
            {
                linkClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException e)
            {
                // A class that cannot be found is rethrown as an Error, so construction fails
                // instead of producing a link with no class names.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setParentClass(linkClass.getName());
			
		if (linkClass == null)
		{
			try
			{
				linkClass = Class.forName(decode(""));
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		setChildClass(linkClass.getName());
		
    }

	//		Operations to implement
	private SnpScenFolder getScenFolder()
	{
		return (SnpScenFolder) LinkSource;
	}
	
	protected void getInstanceLstAction()
		throws SecurityAccessException, Exception
	{
		// Delegating keeps one query path, and getWhereClause receives null for both the filter
		// and the ordering.
		getInstanceLstAction( null, null );
	}
	
	protected void getInstanceLstAction(
		String i_whereClause,
		SnpsOrderByDescriptor o)
		throws
			SecurityAccessException,
			Exception
	{
		// No query runs when the folder value is null or reports itself null, and InstanceLst
		// keeps its earlier content.
		if ((getScenFolder().getIScenFolder() != null) && (!getScenFolder().getIScenFolder().isIsNull()))
		{
			InstanceLst = 
				SnpScenFolder.getObjectLst(
					new SnpsParam[] 
						{
							new SnpsParam(
								getScenFolder().getIScenFolder(),
								2)
						},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
						decode(""),
						i_whereClause,
						o));
		}
	}

	//	XOR-decodes an obfuscated string literal
	private static String decode(String i_encoded)
	{
		// Each character is XORed with one of five fixed keys chosen by its position modulo five,
		// so applying the method twice gives back the input.
		char[] chars = i_encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 23;
					break;
				case 1:
					key = 121;
					break;
				case 2:
					key = 37;
					break;
				case 3:
					key = 66;
					break;
				default:
					key = 88;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
