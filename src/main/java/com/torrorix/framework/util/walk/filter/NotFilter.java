/*
 * Inverts another filter.
 */
package com.torrorix.framework.util.walk.filter;

import java.io.File;
import java.io.FileFilter;

public class NotFilter implements FileFilter {

    private FileFilter inner;

    public NotFilter(FileFilter fileFilter) {
        inner = fileFilter;
    }

    /**
     * Whatever inner accepts is rejected, and the reverse.
     */
    public boolean accept(File file) {
        return !inner.accept(file);
    }
}
