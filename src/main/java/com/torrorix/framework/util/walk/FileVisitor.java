/*
 * Callback that FileWalker and CompositeVisitor hand each selected file to, one call per file.
 */
package com.torrorix.framework.util.walk;

import java.io.File;

public abstract interface FileVisitor {

    public void visit(File file);
}
