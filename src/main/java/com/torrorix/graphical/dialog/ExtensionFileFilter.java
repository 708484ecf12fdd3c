/*
 * Scan filter that descends into every entry and accepts only names ending with a fixed decoded
 * suffix.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.framework.util.scan.EntryFilter;

final class ExtensionFileFilter implements EntryFilter {

    final StatusIconSet owner;

    ExtensionFileFilter(StatusIconSet owner) {
        this.owner = owner;
    }

    public boolean recurses(final String name) {
        // Always returns true, so the scan enters every nested entry whatever its name.
        return true;
    }

    public boolean accepts(final String name) {
        // Acceptance depends on the suffix alone. endsWith compares exactly, so a variant in a
        // different letter case is rejected.
        if (name.endsWith(decode(""))) {
            return true;
        } else {
            return false;
        }
    }

    /** XOR-decodes a string constant. */
    private static String decode(String s) {
        // XORs each character with one of five keys chosen by its index mod 5.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 116;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
