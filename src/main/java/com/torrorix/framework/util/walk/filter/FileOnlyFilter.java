/*
 * Filter that accepts only entries for which isFile is true.
 */
package com.torrorix.framework.util.walk.filter;

import java.io.File;
import java.io.FileFilter;

public class FileOnlyFilter implements FileFilter {

    public FileOnlyFilter() {
    }

    public boolean accept(File file) {
        return file.isFile();
    }
}
