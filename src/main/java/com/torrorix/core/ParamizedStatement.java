/*
 * Holds the parts of one recorded statement, compares instances by prefix and left parameters
 * only, and lets buildQuery join prefix, suffix and right-parameter values into a text key. The
 * setters keep the arrays passed in rather than copies, so later changes by the caller show
 * through. hashCode uses the prefix alone, which stays consistent with equals because equals also
 * requires equal prefixes after replaceNVL.
 */
package com.torrorix.core;

import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

/**
 * A statement recorded while duplicating objects: a prefix (the duplicated object), left
 * parameters (the original identifiers), a suffix, right parameters (the identifiers the
 * statement is found by) and extra parameters (the new identifiers).
 * Statements are keyed by buildQuery: prefix, suffix and right parameters.
 */
public class ParamizedStatement {

    private String prefix;
    private SnpsParam leftParams[];
    private String suffix;
    private SnpsParam rightParams[];
    private SnpsParam extraParams[];
    private String separator;

    public ParamizedStatement() {
        super();
    }

    /**
     * Equal to a statement of the same prefix and left parameters.
     */
    @Override
    public boolean equals(Object paOther) {
        if (paOther == null || !(paOther instanceof ParamizedStatement)) {
            return (false);
        }
        ParamizedStatement other = (ParamizedStatement) paOther;
        if (!SnpsStringTools.replaceNVL(getPrefix()).equals(SnpsStringTools.replaceNVL(other.getPrefix()))) {
            return (false);
        }
        // Two null left arrays are equal, while one null and one present array are not.
        if (getLeftParams() == null || other.getLeftParams() == null) {
            return (getLeftParams() == other.getLeftParams());
        }
        // Element-by-element comparison is left to SnpsParam.equalsForSnpsArray.
        return (SnpsParam.equalsForSnpsArray(getLeftParams(), other.getLeftParams()));
    }

    @Override
    public int hashCode() {
        return SnpsStringTools.replaceNVL(getPrefix()).hashCode();
    }

    /**
     * Appends prefix, suffix, then each right parameter's raw value with no separator: a DbInt
     * adds its long value, or nothing when it is null, other non-null values add their toString
     * and null values add nothing; prefix "A", suffix "B" and values 12 and "x" give "AB12x".
     */
    public String buildQuery() {
        StringBuffer lsb = new StringBuffer(SnpsStringTools.replaceNVL(prefix));
        lsb.append(SnpsStringTools.replaceNVL(suffix));
        if (rightParams != null) {
            for (int i = 0; i < rightParams.length; i++) {
                Object lO = rightParams[i].getRawValue();
                if (lO instanceof DbInt) {
                    if (!((DbInt) lO).isIsNull()) {
                        lsb.append(((DbInt) lO).getLongValue());
                    }
                } else if (lO != null) {
                    lsb.append(lO);
                }
            }
        }
        return lsb.toString();
    }

    public String getPrefix() {
        return (prefix);
    }

    public void setPrefix(String psPrefix) {
        prefix = psPrefix;
    }

    public SnpsParam[] getLeftParams() {
        return (leftParams);
    }

    public void setLeftParams(SnpsParam[] paParams) {
        leftParams = paParams;
    }

    public String getSuffix() {
        return (suffix);
    }

    public void setSuffix(String psSuffix) {
        suffix = psSuffix;
    }

    public void setRightParams(SnpsParam[] paParams) {
        rightParams = paParams;
    }

    public SnpsParam[] getExtraParams() {
        return (extraParams);
    }

    public void setExtraParams(SnpsParam[] paParams) {
        extraParams = paParams;
    }

    public void setSeparator(String psSeparator) {
        separator = psSeparator;
    }
}
