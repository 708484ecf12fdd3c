package com.torrorix.framework.util.scan;

/**
 * A filter to select path names
 */
public interface EntryFilter {

    /**
     * Test whether a specified path should be accepted
     * 
     * @param path the path to test
     * @return true to accept, false to reject
     */
    public boolean accepts(String path);

    /**
     * Test whether a specified directory should be recursed into
     * 
     * @param path the path to test (should represent a directory)
     * @return true to recurse, false to skip
     */
    public boolean recurses(String path);

}
