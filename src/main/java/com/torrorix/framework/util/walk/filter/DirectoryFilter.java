/*
 * Filter that accepts only entries for which isDirectory is true.
 */
package com.torrorix.framework.util.walk.filter;

import java.io.File;
import java.io.FileFilter;

public class DirectoryFilter implements FileFilter {

    public DirectoryFilter() {
    }

    public boolean accept(File file) {
        return file.isDirectory();
    }
}
