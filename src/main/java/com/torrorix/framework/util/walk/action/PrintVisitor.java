/*
 * Visitor that prints files.
 */
package com.torrorix.framework.util.walk.action;

import com.torrorix.framework.util.walk.FileVisitor;

import java.io.File;

public class PrintVisitor implements FileVisitor {

    public static boolean guard = false;

    public PrintVisitor() {
    }

    /**
     * Writes one absolute path per line to standard output.
     */
    public void visit(File file) {
        System.out.println(file.getAbsolutePath());
    }
}
