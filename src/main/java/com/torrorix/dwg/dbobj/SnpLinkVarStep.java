/*
 * Finds the GeneratedSnpStep rows that reference a given SnpVar, using the variable's IVar as a
 * numeric parameter. As a DwgIsReferencedLink, it sets no cascade flags and no parent or child
 * classes. It only fills InstanceLst when asked. The no-argument overload uses the link's own
 * query string, while the second lets getWhereClause combine that string with the caller's filter
 * and ordering. A null IVar makes both overloads skip the query.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import java.sql.Types;

public class SnpLinkVarStep
    extends DwgIsReferencedLink
{

    private static final String WHERE_CLAUSE_GET_STEP = "";



       /**
        * Only hands the source to the base class; any DwgObject is accepted here, but both lookups
        * later cast it to SnpVar and throw ClassCastException otherwise.
        */
       public SnpLinkVarStep(DwgObject obj_L_Link_Source)
       {
              super(obj_L_Link_Source);
       }

    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception
    {
        // A null IVar leaves no key to match steps on, so the query is skipped and InstanceLst
        // keeps its previous value.
        if (!((com.torrorix.dwg.dbobj.SnpVar) this.LinkSource).getIVar().isIsNull())
        {
            this.InstanceLst =
                GeneratedSnpStep.getObjectLst(
                    new SnpsParam[]
                    {
                        new SnpsParam(
                            ((com.torrorix.dwg.dbobj.SnpVar) this.LinkSource).getIVar(),
                            Types.NUMERIC,
                            decode(""))
                    },
                    this.LinkSource.getRepositoryConnection(),
                    this.LinkSource.getSecurityConnection(),
                    this.LinkSource.getSecurityToken(),
                    decode(""));
        }
    }

    protected void getInstanceLstAction(
        String linkWhereClause,
        SnpsOrderByDescriptor linkOrderByDescriptor)
        throws Exception, SecurityAccessException
    {
        // Because the guard is checked first, the caller's where clause and ordering are ignored
        // when IVar is null.
        if (!((com.torrorix.dwg.dbobj.SnpVar) this.LinkSource).getIVar().isIsNull())
        {
            this.InstanceLst =
                GeneratedSnpStep.getObjectLst(
                    new SnpsParam[]
                    {
                        new SnpsParam(
                            ((com.torrorix.dwg.dbobj.SnpVar) this.LinkSource).getIVar(),
                            Types.NUMERIC,
                            decode(""))
                    },
                    this.LinkSource.getRepositoryConnection(),
                    this.LinkSource.getSecurityConnection(),
                    this.LinkSource.getSecurityToken(),
                    getWhereClause(decode(""),
                            linkWhereClause,
                            linkOrderByDescriptor
                       ));
        }
    }
 // Reverses the XOR obfuscation applied to string literals.
 private static String decode(String tmp) {
    char[] inArr = tmp.toCharArray();
    int size = inArr.length;
    for (int i = 0; i < size; i++) {
        int ye = i % 5;
        // Position i picks key i % 5, so index 4 takes the fifth key and index 5 wraps back to the
        // first.
        inArr[i] = (char)(inArr[i] ^ (ye==0?117:(ye==1?120:(ye==2?15:(ye==3?119:14)))));
    }
    return new String(inArr);
    } 
}
