/*
 * Checks that two link classes report, as child and parent, the class names held in their static
 * fields, which each block assigns before building a link with a null argument.
 */
package com.torrorix.dwg.dbobj;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The child links name the owning class as parent and the owned class as child. */
public class LinkWiringTest {

    @Test
    public void childLinksSetBothParentAndChildClass() throws Exception {
        SnpLinkGrpActionMTxt.txtParentClass = SnpMtxt.class;
        SnpLinkGrpActionMTxt.parentClass = SnpGrpAction.class;
        SnpLinkGrpActionMTxt textLink = new SnpLinkGrpActionMTxt(null);
        assertEquals(SnpMtxt.class.getName(), textLink.getChildClass());
        assertEquals(SnpGrpAction.class.getName(), textLink.getParentClass());

        // The column class must come back as the child and the object-id class as the parent.
        SnpLinkObjectIdObjectIdCol.objectIdClass = SnpObjectId.class;
        SnpLinkObjectIdObjectIdCol.objectIdColClass = SnpObjectIdCol.class;
        SnpLinkObjectIdObjectIdCol columnLink = new SnpLinkObjectIdObjectIdCol(null);
        assertEquals(SnpObjectIdCol.class.getName(), columnLink.getChildClass());
        assertEquals(SnpObjectId.class.getName(), columnLink.getParentClass());
    }
}
