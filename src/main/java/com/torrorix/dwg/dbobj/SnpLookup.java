/*
 * Lookup record whose name getter swaps the stored name for a translated message when one exists.
 * It also exposes a single link to its lookup values.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLookup;
import com.torrorix.security.DwgSecurityManager;

public class SnpLookup
        extends GeneratedSnpLookup {
    public static final String lookupPrefix = "LOOK_";

    private SnpLinkLookupLookupValue LinkLookupLookupValue =
            new SnpLinkLookupLookupValue(this);

    protected DwgLink[] LinkLst =
            {
                    LinkLookupLookupValue};

    public SnpLookup(DwgSecurityManager pSecurityToken)
            throws SecurityAccessException {
        super(pSecurityToken);
    }

    // Returns the translated name when one exists, else the stored name
    public String getLookupName()
            throws SecurityAccessException {

        // The security check runs before the try, so a SecurityAccessException it raises reaches
        // the caller instead of being caught below.
        getterSecurityControl();

        try {
            String ret = this.getMessages().getMessage(LookupName);
            if (ret != null) {
                return ret;
            } else {
                return this.LookupName;
            }
        } catch (Exception e) {
            // Any failure in the message lookup, such as a missing message source, yields the
            // stored name.
            return this.LookupName;
        }
    }
}
