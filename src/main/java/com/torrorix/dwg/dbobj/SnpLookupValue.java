/*
 * Lookup value record whose display, edit and text getters each run the getter security check,
 * then return the translated message for the stored string when one exists. Failures during
 * translation fall back to the stored string, while security failures propagate.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLookupValue;
import com.torrorix.security.DwgSecurityManager;

public class SnpLookupValue
        extends GeneratedSnpLookupValue {
    public static final String lookupPrefix = "LOOK_";

    public SnpLookupValue(DwgSecurityManager pSecurityToken)
            throws SecurityAccessException {
        super(pSecurityToken);
    }

    // Each getter returns the translated value when one exists, else the stored value
    public String getLkDisplayVal()
            throws SecurityAccessException {

        // The check stays outside the try, so denied access throws to the caller rather than being
        // turned into the stored value.
        getterSecurityControl();

        try {
            String ret = this.getMessages().getMessage(LkDisplayVal);
            if (ret != null) {
                return ret;
            } else {
                return this.LkDisplayVal;
            }
        } catch (Exception e) {
            return this.LkDisplayVal;
        }
    }

    /**
     * Same order as the display getter: security check first, then a message lookup keyed by the
     * stored edit value, returning the raw value on null or any exception.
     */
    public String getLkEditVal()
            throws SecurityAccessException {

        getterSecurityControl();

        try {
            String ret = this.getMessages().getMessage(LkEditVal);
            if (ret != null) {
                return ret;
            } else {
                return this.LkEditVal;
            }
        } catch (Exception e) {
            return this.LkEditVal;
        }
    }

    /**
     * Keyed by the stored text value; a null message or any exception returns that raw value
     * unchanged.
     */
    public String getLkTextVal()
            throws SecurityAccessException {

        getterSecurityControl();

        try {
            String ret = this.getMessages().getMessage(LkTextVal);
            if (ret != null) {
                return ret;
            } else {
                return this.LkTextVal;
            }
        } catch (Exception e) {
            return this.LkTextVal;
        }
    }
}
