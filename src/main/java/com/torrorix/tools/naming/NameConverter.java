package com.torrorix.tools.naming;

/**
 * Interface for a name converter. Implementations turn a string into
 * another string with the convert(String) method.
 */
public interface NameConverter {
    /**
     * Converts the incoming string.
     */
    String convert(String from);
}
