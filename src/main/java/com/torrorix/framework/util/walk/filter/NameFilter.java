/*
 * FileFilter counterpart of NameFilenameFilter.
 */
package com.torrorix.framework.util.walk.filter;

import com.torrorix.framework.util.Assertions;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.File;
import java.io.FileFilter;

public class NameFilter implements FileFilter {

    private String pattern;

    public NameFilter(String s) {
        Assertions.checkNotNull((Object) s);
        pattern = s;
    }

    /**
     * Matches getName, the last path element only, so directory parts of the path never affect the
     * result.
     */
    public boolean accept(File file) {
        String s = file.getName();
        return SnpsStringTools.matchesWildcard(pattern, s, 0, 0, '?', '*');
    }
}
