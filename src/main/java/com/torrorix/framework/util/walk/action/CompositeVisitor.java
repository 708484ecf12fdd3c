/*
 * Fans a single visit out to several visitors.
 */
package com.torrorix.framework.util.walk.action;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.walk.FileVisitor;

import java.io.File;

public class CompositeVisitor implements FileVisitor {

    private FileVisitor visitors[];

    public CompositeVisitor(FileVisitor afilevisitor[]) {
        visitors = afilevisitor;
    }

    /**
     * Visitors are called in array order with the same file. An exception from one stops the rest.
     */
    public void visit(File file) {
        boolean flag = PrintVisitor.guard;
        if (flag) {
            SnpsObject.pendingCount++;
        }
        // with the guard set, the bound is not checked
        for (int i = 0; flag | (i < visitors.length); i++) {
            visitors[i].visit(file);
        }

    }
}
