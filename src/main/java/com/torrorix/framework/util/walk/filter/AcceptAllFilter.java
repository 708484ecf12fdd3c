/*
 * Filter that accepts every file, for use where a filter is required but nothing should be
 * excluded.
 */
package com.torrorix.framework.util.walk.filter;

import java.io.File;
import java.io.FileFilter;

public class AcceptAllFilter implements FileFilter {

    public AcceptAllFilter() {
    }

    public boolean accept(File file) {
        return true;
    }
}
