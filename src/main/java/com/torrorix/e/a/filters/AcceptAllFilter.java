/*
 * Filter that passes every input without reading the argument, so even null is accepted.
 */
package com.torrorix.e.a.filters;

import com.torrorix.log.Attributed;
import com.torrorix.log.LogFilter;

public class AcceptAllFilter
implements LogFilter {
    public boolean accept(Attributed attributed) {
        return true;
    }
}
