/*
 * Receives entry names from a scan and, after normalising each name, appends it to the owner's
 * tool list. The entry's input stream is never read.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.framework.util.scan.EntryHandler;

import java.io.InputStream;

final class EntryCollector implements EntryHandler {

    final StatusIconSet owner;

    EntryCollector(StatusIconSet owner) {
        this.owner = owner;
    }

    public void handle(String name, final InputStream in) {
        // Normalisation runs in a fixed order: first this regular-expression replacement, then
        // removal of one leading character, then removal of the suffix.
        name = name.replaceAll("", "");

        if (name.startsWith("")) {
            // substring(1) always drops exactly one leading character.
            name = name.substring(1);
        }

        // Strip the six-character suffix
        if (name.endsWith(decode(""))) {
            // The cut is a fixed six characters; for example, a 20-character name keeps its first
            // 14.
            name = name.substring(0, name.length() - 6);
        }

        // Names are appended in the order the scan delivers them, and duplicates are not filtered.
        StatusIconSet.rawToolList(owner).add(name);
    }

    /** XOR-decodes a string constant. */
    private static String decode(String s) {
        // XORs each character with one of five keys chosen by its index mod 5, which keeps the
        // length unchanged.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
