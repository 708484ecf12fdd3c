/*
 * Name-based FilenameFilter for listings taking a directory and an entry name.
 */
package com.torrorix.framework.util.walk.filter;

import com.torrorix.tools.core.SnpsStringTools;

import java.io.File;
import java.io.FilenameFilter;

public class NameFilenameFilter implements FilenameFilter {

    private String pattern;

    public static boolean guard = false;

    public NameFilenameFilter(String s) {
        pattern = s;
    }

    /**
     * Only the entry name is matched against the pattern, with '?' and '*' passed as the wildcard
     * characters. The directory argument is ignored.
     */
    public boolean accept(File file, String s) {
        return SnpsStringTools.matchesWildcard(pattern, s, 0, 0, '?', '*');
    }
}
