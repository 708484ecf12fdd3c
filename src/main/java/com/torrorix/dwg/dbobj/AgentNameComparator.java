/*
 * Orders SnpAgent objects by comparing their getAgentName values with compareTo. A
 * SecurityAccessException while reading either name makes the pair compare as equal.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;

import java.util.Comparator;

final class AgentNameComparator implements Comparator {
    final SnpAgent agent;

    AgentNameComparator(SnpAgent agent) {
        this.agent = agent;
    }

    /**
     * Both arguments must be SnpAgent instances; anything else fails the casts with
     * ClassCastException.
     */
    public int compare(Object left, Object right) {
        try {
            GeneratedSnpAgent generatedSnpAgent = (SnpAgent) left;
            return generatedSnpAgent.getAgentName().compareTo(((SnpAgent) right).getAgentName());
        } catch (SecurityAccessException ex) {
            return 0;
        }
    }
}
