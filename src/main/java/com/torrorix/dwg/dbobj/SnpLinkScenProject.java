/*
 * Parent link that finds a scenario's project indirectly. It first queries the object the scenario
 * refers to by id, trying package, Trt, Pop and variable in that order. It then takes the first
 * result and asks that object's folder for its project list, or for a variable its own project
 * link. That list becomes InstanceLst. SnpConnect.sqlCheckFlag decides whether the search stops at
 * the first id that is present or runs through all of them.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPackage;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.util.Vector;

public class SnpLinkScenProject extends DwgToParentLink
{
	//	Constants	
	private static final String WHERE_CLAUSE_GET_PACKAGE = "";
	private static final String WHERE_CLAUSE_GET_TRT = "";
	private static final String WHERE_CLAUSE_GET_POP = "";
	private static final String WHERE_CLAUSE_GET_VAR = "";

	//	Operations
	public SnpLinkScenProject(DwgObject i_parent)
	{
		super(i_parent);
		setPropagateIndChangeToParent(false);
	}

	//	Operations to implement
	protected void getInstanceLstAction()
		throws SecurityAccessException, Exception
	{
        // Read once so both labeled blocks see the same value; when false each block stops at its
        // first hit, when true every branch runs and later results replace earlier ones.
        final boolean isExport = SnpConnect.sqlCheckFlag;
        
		// Starts empty so that a scenario with none of the four ids set skips resolution and
		// leaves InstanceLst untouched.
		Vector v_lst = new Vector();
		lookup:
		{
			if (((SnpScen) LinkSource).getIPackage() != null)
			{
				v_lst = GeneratedSnpPackage.getObjectLst(
					new SnpsParam[] 
						{
							new SnpsParam(
								((SnpScen) LinkSource).getIPackage(),
								2,
								decode(""))
						},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decode(""));
				// Example: with both the package and the Pop ids set and the flag false, only the
				// package query runs; with the flag true, the Pop query also runs and its result
				// is the one resolved.
				if (!isExport) break lookup;
			}

			if (((SnpScen) LinkSource).getITrt() != null)
			{
				v_lst = GeneratedSnpTrt.getObjectLst(
					new SnpsParam[] 
						{
							new SnpsParam(
							((SnpScen) LinkSource).getITrt(),
								2,
								decode(""))
						},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decode(""));
				if (!isExport) break lookup;
			}

			if (((SnpScen) LinkSource).getIPop() != null)
			{
				v_lst = GeneratedSnpPop.getObjectLst(
					new SnpsParam[] 
						{
							new SnpsParam(
								((SnpScen) LinkSource).getIPop(),
								2,
								decode(""))
						},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decode(""));
				if (!isExport) break lookup;
			}
			// The variable lookup is the last step, so it needs no break; it also runs when none
			// of the earlier ids were set.
			if (((SnpScen) LinkSource).getIVar() != null)
			{
				v_lst = SnpVar.getObjectLst(
					new SnpsParam[] 
						{
							new SnpsParam(
								((SnpScen) LinkSource).getIVar(),
								2,
								decode(""))
						},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decode(""));
			}
		}
		
		// Only the first returned object is used; an empty result leaves InstanceLst unchanged.
		if (v_lst.size() > 0)
		{
			DwgObject o = (DwgObject) v_lst.get(0);
			resolve:
			{
				if (o instanceof SnpPackage)
				{
					// Walks from the package to its folder instance, treated as an SnpFolder, and
					// then to that folder's project link, whose list becomes this link's result.
					InstanceLst = ((SnpFolder) (((SnpPackage) o).getLinkPackageFolder().getInstance())).getLinkFolderProject().getInstanceLst();
					if (!isExport) break resolve;
				}
				if (o instanceof SnpTrt)
				{
					InstanceLst = ((SnpFolder) (((SnpTrt) o).getLinkTrtFolder().getInstance())).getLinkFolderProject().getInstanceLst();
					if (!isExport) break resolve;
				}
				if (o instanceof SnpPop)
				{
					InstanceLst = ((SnpFolder) (((SnpPop) o).getLinkPopFolder().getInstance())).getLinkFolderProject().getInstanceLst();
				}
			}
			// This check sits outside the resolve block, so it is still tested after a break; a
			// variable carries its own project link instead of going through a folder.
			if (o instanceof SnpVar)
			{
				InstanceLst = ((SnpVar) o).getLinkVarProject().getInstanceLst();
			}
		}
	}
	
	protected void getInstanceLstAction(
		String i_whereClause,
		SnpsOrderByDescriptor o)
		throws
			Exception,
			SecurityAccessException
	{
        // Same flow as the no-argument lookup, but each query's clause merges the caller's filter
        // and ordering, so they shape the source lookup, while the project list itself is taken as
        // the folder or variable link returns it.
        final boolean isExport = SnpConnect.sqlCheckFlag;
        
		Vector v_lst = new Vector();
		lookup:
		{
			if (((SnpScen) LinkSource).getIPackage() != null)
			{
				v_lst = GeneratedSnpPackage.getObjectLst(
					new SnpsParam[] 
						{
							new SnpsParam(
								((SnpScen) LinkSource).getIPackage(),
								2,
								decode(""))
						},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
						decode(""),
						i_whereClause,
						o));
				if (!isExport) break lookup;
			}

			if (((SnpScen) LinkSource).getITrt() != null)
			{
				v_lst = GeneratedSnpTrt.getObjectLst(
					new SnpsParam[] 
						{
							new SnpsParam(
							((SnpScen) LinkSource).getITrt(),
								2,
								decode(""))
						},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
						decode(""),
						i_whereClause,
						o));
				if (!isExport) break lookup;
			}

			if (((SnpScen) LinkSource).getIPop() != null)
			{
				v_lst = GeneratedSnpPop.getObjectLst(
					new SnpsParam[] 
						{
							new SnpsParam(
								((SnpScen) LinkSource).getIPop(),
								2,
								decode(""))
						},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
						decode(""),
						i_whereClause,
						o));
				if (!isExport) break lookup;
			}
			if (((SnpScen) LinkSource).getIVar() != null)
			{
				v_lst = SnpVar.getObjectLst(
					new SnpsParam[] 
						{
							new SnpsParam(
								((SnpScen) LinkSource).getIVar(),
								2,
								decode(""))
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
		
		if (v_lst.size() > 0)
		{
			// Named o_ because o is already the ordering parameter, and Java does not allow a
			// local variable to redeclare a parameter name.
			DwgObject o_ = (DwgObject) v_lst.get(0);
			resolve:
			{
				if (o_ instanceof SnpPackage)
				{
					InstanceLst = ((SnpFolder) (((SnpPackage) o_).getLinkPackageFolder().getInstance())).getLinkFolderProject().getInstanceLst();
					if (!isExport) break resolve;
				}
				if (o_ instanceof SnpTrt)
				{
					InstanceLst = ((SnpFolder) (((SnpTrt) o_).getLinkTrtFolder().getInstance())).getLinkFolderProject().getInstanceLst();
					if (!isExport) break resolve;
				}
				if (o_ instanceof SnpPop)
				{
					InstanceLst = ((SnpFolder) (((SnpPop) o_).getLinkPopFolder().getInstance())).getLinkFolderProject().getInstanceLst();
				}
			}
			if (o_ instanceof SnpVar)
			{
				InstanceLst = ((SnpVar) o_).getLinkVarProject().getInstanceLst();
			}
		}
	}

	//	XOR-decodes an obfuscated string literal
	private static String decode(String i_encoded)
	{
		// Keys rotate through five fixed values by position modulo five, so decoding repeats the
		// same XOR used to encode.
		char[] chars = i_encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 50;
					break;
				case 1:
					key = 56;
					break;
				case 2:
					key = 53;
					break;
				case 3:
					key = 96;
					break;
				default:
					key = 107;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
	
}
