/*
 * Resolves the SnpVarData rows that a SnpVarScen refers to by name. Both getInstanceLstAction
 * overloads bind the scenario's VarName as a VARCHAR parameter and ask GeneratedSnpVarData for the
 * matching objects. The second overload also folds a caller's where clause and ordering in through
 * getWhereClause. The constructor accepts only a SnpVarScen and sets no cascade flags or class
 * names.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarData;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import java.sql.Types;

public class SnpLinkVarScenVarData extends DwgReferenceLink {

	private static final String WHERE_CLAUSE = "";


       private static final String ORDERED_WHERE_CLAUSE = "";



    public SnpLinkVarScenVarData(SnpVarScen obj_L_Link_Source) {
        super(obj_L_Link_Source);
    }

	protected void getInstanceLstAction() throws Exception, SecurityAccessException {
		// A null VarName gives nothing to match on, so the query is skipped and InstanceLst is
		// left as it was.
		if (((SnpVarScen) this.LinkSource).getVarName() != null) {
			this.InstanceLst = GeneratedSnpVarData.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(((SnpVarScen) this.LinkSource).getVarName(), Types.VARCHAR)
				},
				this.LinkSource.getRepositoryConnection(),
				this.LinkSource.getSecurityConnection(),
				this.LinkSource.getSecurityToken(),
				decode("")
			);
		}
	}

	protected void getInstanceLstAction(String linkWhereClause, SnpsOrderByDescriptor linkOrderByDescriptor) throws Exception, SecurityAccessException {
		// The guard is the same as in the plain overload, so the caller's filter has no effect
		// when VarName is null.
		if (((SnpVarScen) this.LinkSource).getVarName() != null) {
			this.InstanceLst = GeneratedSnpVarData.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(((SnpVarScen) this.LinkSource).getVarName(), Types.VARCHAR)
				},
				this.LinkSource.getRepositoryConnection(),
				this.LinkSource.getSecurityConnection(),
				this.LinkSource.getSecurityToken(),
				getWhereClause(decode(""),
						linkWhereClause,
						linkOrderByDescriptor
				   )
			);
		}
	}

    // Reverses the XOR obfuscation applied to string literals.
    private static String decode(String tmp) {
	  char[] inArr = tmp.toCharArray();
	  int size = inArr.length;
	  for (int i = 0; i < size; i++) {
		int ye = i % 5;
		// The key for position i is chosen by i % 5, so the keys repeat every five characters; for
		// example, indices 0, 5 and 10 all share the first key.
		inArr[i] = (char)(inArr[i] ^ (ye==0?74:(ye==1?92:(ye==2?127:(ye==3?120:68)))));
	  }
	  return new String(inArr);
	}
}
