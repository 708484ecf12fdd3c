/*
 * Records the iterator's position in one directory listing: the index of the next entry to read
 * from the listing held at the same stack depth in RecursiveFileIterator.
 */
package com.torrorix.framework.util.walk;

class Cursor2 {

    int index;

    final RecursiveFileIterator outer;

    Cursor2(RecursiveFileIterator recursivefileiterator, int i) {
        super();
        // The index starts at the given value, which is 0 for every cursor the iterator creates,
        // and the iterator advances it in place.
        outer = recursivefileiterator;
        index = i;
    }
}
