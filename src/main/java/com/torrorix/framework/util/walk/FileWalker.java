/*
 * Walks a directory tree depth first and hands chosen entries to a FileVisitor. listFilter decides
 * which entries of each directory are listed at all, so rejected entries are neither descended
 * into nor visited. visitFilter then decides which listed entries reach the visitor.
 */
package com.torrorix.framework.util.walk;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;

public class FileWalker {

    private FileVisitor visitor;

    private FileFilter listFilter;

    private FileFilter visitFilter;

    public FileWalker(FileVisitor fileVisitor, FileFilter fileFilter, FileFilter fileFilter1) {
        super();
        visitor = fileVisitor;
        listFilter = fileFilter;
        visitFilter = fileFilter1;
    }

    /**
     * A plain file does nothing beyond the existence check, and the file passed in at the top is
     * never visited itself; only entries from listings are. A missing path throws, including an
     * entry that disappears during the walk.
     */
    public void walk(File file) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        if (file.isDirectory()) {
            File afile[] = file.listFiles(listFilter);
            // with the guard set, the first entry is taken without the bound check
            boolean skipCheck = RecursiveFileIterator.guard != 0;
            for (int i = 0; skipCheck || i < afile.length; i++) {
                skipCheck = false;
                // Recursing before visiting makes the order post-order. For a root containing
                // directory a with file b, the visitor sees b before a.
                walk(afile[i]);
                if (visitFilter.accept(afile[i])) {
                    visitor.visit(afile[i]);
                }
            }

        }
    }
}
