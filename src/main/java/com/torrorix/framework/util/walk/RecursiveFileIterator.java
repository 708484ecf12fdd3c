/*
 * Iterates lazily, in pre-order, over a root file and everything below it, returning the entries
 * the match filter accepts. It keeps two parallel stacks, one of directory listings and one of
 * cursors into them, and the top pair is always the listing being read. hasNext prefetches the
 * next match into nextFile, and next hands that match out and prefetches again. remove is not
 * supported.
 */
package com.torrorix.framework.util.walk;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.Assertions;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;

public class RecursiveFileIterator implements Iterator {

    private FileFilter listFilter;

    private FileFilter matchFilter;

    /**
     * Listings and cursors are pushed and popped together, so both stacks always have the same
     * depth.
     */
    private Stack listings = new Stack();

    private Stack cursors = new Stack();

    private File nextFile;

    private boolean exhausted;

    public static int guard = 0;

    public RecursiveFileIterator(File file, FileFilter fileFilter, FileFilter fileFilter1) {
        super();
        int mode = guard;
        Assertions.checkNotNull(fileFilter);
        Assertions.checkNotNull(fileFilter1);
        listFilter = fileFilter;
        matchFilter = fileFilter1;
        // The root is wrapped in a one-element listing, so it is tested against the match filter
        // like any other entry.
        listings.push(new File[] { file });
        cursors.push(new Cursor2(this, 0));
        if (mode != 0) {
            SnpsObject.pendingCount++;
        }
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Calls advance only when no match is already pending, so repeated calls do not skip entries.
     */
    public boolean hasNext() {
        if (nextFile != null) {
            return true;
        }
        advance();
        return !exhausted;
    }

    /**
     * Reads entries from the top listing until one matches or the listing runs out, and pops
     * finished listings. It stops when a match is pending or both stacks are empty.
     */
    private void advance() {
        int mode = guard;
        if (exhausted) {
            return;
        }
        do {
            Cursor2 cursor = (Cursor2) cursors.peek();
            File afile[] = (File[]) listings.peek();
            // with the guard set, a single entry is taken without the bound check
            do {
                // The loop breaks right after a match, so at most one file is pending at a time.
                if (mode == 0 && (cursor.index >= afile.length || nextFile != null)) {
                    break;
                }
                File file = afile[cursor.index];
                // Matching and descending are independent: a directory can be returned and also
                // descended into, and a rejected directory is still descended into.
                if (matchFilter.accept(file)) {
                    nextFile = file;
                }
                // Only listFilter limits descent. The pushed listing becomes the top, so it is
                // read before the rest of the parent listing, which gives pre-order.
                if (file.isDirectory()) {
                    listings.push(file.listFiles(listFilter));
                    cursors.push(new Cursor2(this, 0));
                }
                // This cursor was captured before any push, so the increment always moves the
                // parent listing past the directory just entered.
                cursor.index++;
            } while (mode == 0);
            // A pending match ends the call. exhausted stays false because the stacks are not
            // empty yet.
            if (mode != 0 || nextFile != null) {
                exhausted = cursors.isEmpty();
                return;
            }
            // Only one level is popped per pass; the next pass looks at the new top. An empty
            // listing has index 0 equal to length 0 and is popped at once. Example: root r holding
            // files a and b, with everything matching, gives r, then a, then b, and then
            // exhausted.
            if (((Cursor2) cursors.peek()).index == ((File[]) listings.peek()).length) {
                listings.pop();
                cursors.pop();
            }
        } while (!cursors.isEmpty());
        exhausted = cursors.isEmpty();
    }

    /**
     * Takes the pending file and prefetches the following one before returning, so hasNext is
     * already answered for the next call.
     */
    public Object next() {
        int mode = guard;
        if (!hasNext()) {
            throw new NoSuchElementException(unscramble(""));
        } else {
            File file = nextFile;
            nextFile = null;
            advance();
            if (SnpsObject.pendingCount != 0) {
                guard = mode + 1;
            }
            return file;
        }
    }

    /**
     * Returns a new string in which each character is XORed with one of five constants, chosen by
     * its position modulo 5.
     */
    private static String unscramble(String s) {
        char ac[] = s.toCharArray();
        int i = ac.length;
        for (int j = 0; j < i; j++) {
            int k = j;
            char c = ac[k];
            ac[k] = (char) (c ^ (j % 5 == 0 ? 43 : j % 5 == 1 ? 112 : j % 5 == 2 ? 107 : j % 5 == 3 ? 105 : 71));
        }

        return new String(ac);
    }
}
