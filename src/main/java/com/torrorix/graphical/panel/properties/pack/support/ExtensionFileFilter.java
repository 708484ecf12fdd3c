/*
 * Filters a Swing file chooser: it accepts directories and files whose lowercase extension is
 * registered. It also builds a description from an optional prefix and the registered extensions.
 * The description is cached, and adding an extension or setting the prefix clears the cache, so
 * getDescription rebuilds it only after such a change. Extensions are stored and looked up in
 * lowercase, so matching ignores case.
 */
package com.torrorix.graphical.panel.properties.pack.support;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter
extends FileFilter {
    /**
     * Keys are lowercase extensions, and values are this filter, so only key presence matters. It
     * stays null after the no-argument constructor until addExtension is called.
     */
    private Hashtable extensions = null;
    private String cachedDescription = null;
    private String descriptionPrefix = null;
    /**
     * No code assigns this private field after initialization, so it stays true and getDescription
     * always lists the extensions.
     */
    private boolean multiExtension = true;

    public ExtensionFileFilter() {
    }

    public ExtensionFileFilter(String extension, String description) {
        this.extensions = new Hashtable();
        if (extension != null) {
            this.addExtension(extension);
        }
        if (description != null) {
            this.setDescriptionPrefix(description);
        }
    }

    public void addExtension(String extension) {
        if (this.extensions == null) {
            this.extensions = new Hashtable(5);
        }
        // Lowercasing makes "TXT" and "txt" the same key, and re-adding an extension just
        // overwrites its entry.
        this.extensions.put(extension.toLowerCase(), this);
        this.cachedDescription = null;
    }

    public void setDescriptionPrefix(String prefix) {
        this.descriptionPrefix = prefix;
        this.cachedDescription = null;
    }

    @Override
    public boolean accept(File f) {
        if (f != null) {
            // Directories are accepted regardless of extension so the chooser can still navigate
            // into them.
            if (f.isDirectory()) {
                return true;
            }
            String extension = this.getExtension(f);
            if (extension != null && this.extensions.get(this.getExtension(f)) != null) {
                return true;
            }
        }
        return false;
    }

    public String getExtension(File f) {
        if (f != null) {
            String filename = f.getName();
            // 46 is the '.' character: "report.TXT" gives "txt", while ".profile" (dot first),
            // "name." (dot last) and "archive" (no dot) give null.
            int i = filename.lastIndexOf(46);
            if (i > 0 && i < filename.length() - 1) {
                return filename.substring(i + 1).toLowerCase();
            }
        }
        return null;
    }

    @Override
    public String getDescription() {
        if (this.cachedDescription == null) {
            if (this.descriptionPrefix == null || this.isMultiExtension()) {
                // Starts from the prefix plus a separator, or from "(" when there is no prefix.
                // The first extension follows a ".", and each later one follows the separator from
                // decode.
                this.cachedDescription = this.descriptionPrefix == null ? "(" : new StringBuffer(String.valueOf(this.descriptionPrefix)).append(decode("")).toString();
                // Extensions appear in Hashtable key order, not in the order they were added.
                Enumeration extensionsEnumeration = this.extensions.keys();
                if (extensionsEnumeration != null) {
                    this.cachedDescription = new StringBuffer(String.valueOf(this.cachedDescription)).append(".").append((String)extensionsEnumeration.nextElement()).toString();
                    while (extensionsEnumeration.hasMoreElements()) {
                        this.cachedDescription = new StringBuffer(String.valueOf(this.cachedDescription)).append(decode("")).append((String)extensionsEnumeration.nextElement()).toString();
                    }
                }
                // Closes the bracketed extension list in both the prefixed and unprefixed cases.
                this.cachedDescription = new StringBuffer(String.valueOf(this.cachedDescription)).append(")").toString();
            } else {
                // Reached only when a prefix is set and multiExtension is false.
                this.cachedDescription = this.descriptionPrefix;
            }
        }
        return this.cachedDescription;
    }

    public boolean isMultiExtension() {
        return this.multiExtension;
    }

    // Reverses the XOR masking of string constants.
    private static String decode(String string) {
        char[] charArray = string.toCharArray();
        int n = charArray.length;
        int n2 = 0;
        while (n2 < n) {
            int key;
            switch (n2 % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 76;
                    break;
            }
            charArray[n2] = (char)(charArray[n2] ^ key);
            ++n2;
        }
        return new String(charArray);
    }
}
