/*
 * Resolves the parent of a SnpTxt by following its SnpOrigTxt link and asking that record for the
 * origin object that matches the text's ITxt value. The result is returned as a one-element list,
 * and the filtered variant ignores its arguments.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.SnpsOrderByDescriptor;

import java.util.Vector;

public class SnpLinkTxtToParent
extends DwgToParentLink {
    public SnpLinkTxtToParent(final DwgObject objet_p)
    {
        super(objet_p);
    }

    protected void getInstanceLstAction()
    throws SecurityAccessException, Exception
    {
        SnpTxt s = (SnpTxt)LinkSource;
        // The parent is reached through the SnpOrigTxt link rather than through a direct query.
        SnpOrigTxt o = (SnpOrigTxt)s.getLinkTxtOrigTxt().getInstance();
        InstanceLst = new Vector();
        InstanceLst.add(o.getOrigineObject(s.getITxt()));
    }

    protected void getInstanceLstAction(final String filtreUsuel_p, final SnpsOrderByDescriptor orderBy_p)
    throws Exception, SecurityAccessException {
        getInstanceLstAction();
    }

    /**
     * Indicator changes are not propagated to the parent.
     */
    public boolean isPropagateIndChangeToParent()
    {
        return false;
    }

}
