/*
 * Loads the VarScen records that belong to a scenario, matched on the scenario's ScenNo value. The
 * constructor turns on delete and export cascading. It resolves the parent and child classes once,
 * caching them in static fields that every instance shares. Both getInstanceLstAction overloads
 * bind ScenNo as a NUMERIC parameter and read matches through GeneratedSnpVarScen.getObjectLst.
 * The second overload also merges a caller's where clause and ordering. LinkSource must be a
 * SnpScen.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarScen;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;

public class SnpLinkScenVarScen extends DwgToChildLink
{
	/* //////////////////////////////////////////////////////////////////////////
	   Contucteurs
	////////////////////////////////////////////////////////////////////////// */

	public SnpLinkScenVarScen(DwgObject _aDwgObjectLinkSourceIn)
	{
		super(_aDwgObjectLinkSourceIn);
		// Turns on the inherited delete and export cascade flags for this link from parent to
		// child.
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		// The first instance resolves the parent class by name and caches it; later instances take
		// the cached Class directly.
		Class cl = parentClassRef;
		if (cl == null)
		{
			try	{
				cl = Class.forName(decodeText(""));
			} catch(ClassNotFoundException _aClassNotFoundExceptionIn)	{
				// Converts the checked ClassNotFoundException into an Error with the same message,
				// so construction declares no checked exception.
				throw new NoClassDefFoundError(_aClassNotFoundExceptionIn.getMessage());
			}
			parentClassRef = cl;
		}
		// Only the resolved class name is passed on to the base link.
		setParentClass(cl.getName());
		// The same resolve-once-then-cache step is repeated for the child class, using
		// childClassRef.
		cl = childClassRef;
		if (cl == null)
		{
			try	{
				cl = Class.forName(decodeText(""));
			} catch(ClassNotFoundException _aClassNotFoundExceptionIn)	{
				throw new NoClassDefFoundError(_aClassNotFoundExceptionIn.getMessage());
			}
			childClassRef = cl;
		}
		setChildClass(cl.getName());
	}

	/* //////////////////////////////////////////////////////////////////////////
	   Mï¿½thodes utiles
	////////////////////////////////////////////////////////////////////////// */

	protected void getInstanceLstAction()
		throws SecurityAccessException, Exception
	{
		// Checks the value object's own null flag; when it is set, the query is skipped and
		// InstanceLst stays unchanged.
		if (! ((SnpScen) LinkSource).getScenNo().isIsNull())
		{
			SnpsParam[] params = new SnpsParam[] {
				new SnpsParam(((SnpScen) LinkSource).getScenNo(), Types.NUMERIC)
			};

			InstanceLst =
				GeneratedSnpVarScen.getObjectLst(
					params,
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeText(WHERE_CLAUSE_GET_ALL_SNP_VAR_SCEN));
		}
	}


	/**
	 * Same binding as the no-argument overload; getWhereClause merges the caller's clause and
	 * order-by descriptor with the decoded fixed clause.
	 */
	protected void getInstanceLstAction(String _aWhereClauseIn, SnpsOrderByDescriptor _theOrderByDescriptorIn)
		throws Exception, SecurityAccessException
	{
		if (! ((SnpScen) LinkSource).getScenNo().isIsNull())
		{
			SnpsParam[] params = new SnpsParam[] {
				new SnpsParam(((SnpScen) LinkSource).getScenNo(), Types.NUMERIC)
			};

			InstanceLst =
				GeneratedSnpVarScen.getObjectLst(
					params,
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(decodeText(WHERE_CLAUSE_GET_ALL_SNP_VAR_SCEN), _aWhereClauseIn, _theOrderByDescriptorIn));
		}
	}

	/**
	 * Always returns false, whatever the base class would return.
	 */
	public boolean isOnSolutionCascade()
	{
		return false;
	}

	/* //////////////////////////////////////////////////////////////////////////
	   Membres
	////////////////////////////////////////////////////////////////////////// */

	private final static String WHERE_CLAUSE_GET_ALL_SNP_VAR_SCEN =
		"";

	/**
	 * Static caches shared by all instances, left null until the first constructor call resolves
	 * them.
	 */
	static Class parentClassRef = null;
	static Class childClassRef = null;

	/*
	 * The decoding methods.
	 */
	private static String decodeText(String encodedString) {
		// Each character is XORed with the key picked by its index modulo 5; for example, index 3
		// takes the case 3 key.
		char[] res_C = encodedString.toCharArray();
		int size = res_C.length;
		for (int i = 0; i < size; i++) {
			int charValue = res_C[i];
			switch (i % 5) {
				case 3: charValue ^= 41; break;
				case 4: charValue ^= 94; break;
				case 0: charValue ^= 121; break;
				case 1: charValue ^= 36; break;
				case 2: charValue ^= 27; break;
				default: break;
			}
			res_C[i] = (char)charValue;
		}
		return new String(res_C);
	}

}
