/*
 * Logical OR over an array of filters.
 */
package com.torrorix.framework.util.walk.filter;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.Assertions;

import java.io.File;
import java.io.FileFilter;

public class OrFilter implements FileFilter {

    private FileFilter filters[];

    public OrFilter(FileFilter afilefilter[]) {
        Assertions.checkNotNull((Object) afilefilter);
        filters = afilefilter;
    }

    /**
     * Returns true at the first filter that accepts. An empty array rejects everything.
     */
    public boolean accept(File file) {
        boolean flag = NameFilenameFilter.guard;
        if (flag) {
            SnpsObject.pendingCount++;
        }
        // with the guard set, the bound is not checked
        for (int i = 0; flag | (i < filters.length); i++) {
            if (filters[i].accept(file)) {
                return true;
            }
        }

        return false;
    }
}
