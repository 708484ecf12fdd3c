/*
 * Filter that rejects every file.
 */
package com.torrorix.framework.util.walk.filter;

import java.io.File;
import java.io.FileFilter;

public class RejectAllFilter implements FileFilter {

    public RejectAllFilter() {
    }

    public boolean accept(File file) {
        return false;
    }
}
