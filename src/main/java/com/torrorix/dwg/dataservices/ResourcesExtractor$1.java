/*
 * File selector that ResourcesExtractor.extract passes to copyFrom: it picks files whose extension
 * equals a decoded value and, unless recursive, keeps the walk within the base folder.
 */
package com.torrorix.dwg.dataservices;

import org.apache.commons.vfs.FileSelectInfo;
import org.apache.commons.vfs.FileSelector;

final class ResourcesExtractor$1 implements FileSelector {
    private final boolean recursive;

    ResourcesExtractor$1(boolean recursive) {
        this.recursive = recursive;
    }

    public boolean includeFile(FileSelectInfo info) throws Exception {
        // The match uses equals, so it is case-sensitive.
        return info.getFile().getName().getExtension().equals(decrypt(""));
    }

    public boolean traverseDescendents(FileSelectInfo info) throws Exception {
        // Depth 0 is the base folder, so a non-recursive copy scans only its direct children.
        if (!recursive && info.getDepth() != 0)
            return false;

        return true;
    }

    // Decodes an obfuscated string literal.
    static private String decrypt(String str) {
        final char[] cs = str.toCharArray();
        final int len = cs.length;
        for (int i = 0; i < len; i++)
            cs[i] ^= (char) (i % 5 == 0 ? 37 : i % 5 == 1 ? 29 : i % 5 == 2 ? 26
                    : i % 5 == 3 ? 6 : 8);
        return new String(cs);
    }
}
