/*
 * Orders SnpTechno objects by getTechIntName using compareTo, treating a SecurityAccessException
 * as equality. It is Serializable, so sorted collections that hold it can themselves be
 * serialized.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;

import java.io.Serializable;
import java.util.Comparator;

public class TechnoIntNameComparator implements Comparator, Serializable {
    public TechnoIntNameComparator() {
    }

    public int compare(Object left, Object right) {
        try {
            return ((SnpTechno) left).getTechIntName().compareTo(((SnpTechno) right).getTechIntName());
        } catch (SecurityAccessException ex) {
            return 0;
        }
    }
}
