/*
 * Provides languages that carry at most one dead zone given by an explicit start and end
 * delimiter, memoized in SnpsLanguageCache under a key of the bundle-supplied language name, the
 * entry key and both delimiters. The bundle is read at class load, with decodeString applying a
 * per-position XOR to the bundle and key names.
 */
package com.torrorix.language.factories;

import com.torrorix.language.SnpsLangDeadZone;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.SnpsLanguageCache;
import com.torrorix.language.SnpsLanguageKey;
import com.torrorix.language.SnpsSubLanguage;

import java.util.Collection;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpsLanguageFactoryDeadZone {
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    public static final String languageName = bundle.getString(decodeString(""));

    /**
     * Repeated calls with the same three strings return the cached instance. The zone is added
     * only when both delimiters are non-null and non-empty; otherwise the language gets an empty
     * list, so an empty end delimiter yields a language with no zones. entryKey fills the
     * constructor slot where the basic factory passes its own decoded string.
     */
    public static SnpsLanguage getDeadZoneLanguage(final String entryKey, final String enclosedStart, final String enclosedEnd) {
        final SnpsLanguageKey key = new SnpsLanguageKey(new String[]{languageName, entryKey, enclosedStart, enclosedEnd});
        if (!SnpsLanguageCache.contains(key)) {
            final SnpsLanguage result = new SnpsLanguage(languageName, "", true, new SnpsSubLanguage[0], true, true, null, entryKey, "", "");
            final Collection deadZoneList = new Vector();
            if (enclosedStart != null && enclosedStart.length() > 0 && enclosedEnd != null && enclosedEnd.length() > 0) {
                deadZoneList.add(new SnpsLangDeadZone("", enclosedStart, enclosedEnd, result, "", false, true));
            }
            result.setDeadZones(deadZoneList);
            SnpsLanguageCache.addLanguage(key, result);
        }
        return SnpsLanguageCache.getLanguage(key);
    }

    /**
     * Same per-position XOR scheme as the factories use, with its own five-value mask; applying it
     * twice returns the input.
     */
    private static String decodeString(final String string) {
        final char[] charBuffer = string.toCharArray();
        for (int i = 0, size = charBuffer.length; i < size; i++) {
            int magic;
            switch (i % 5) {
                case 0:
                    magic = 0x7c;
                    break;
                case 1:
                    magic = 0x79;
                    break;
                case 2:
                    magic = 0xd;
                    break;
                case 3:
                    magic = 0x65;
                    break;
                default:
                    magic = 0x20;
                    break;
            }
            charBuffer[i] = (char) (charBuffer[i] ^ magic);
        }
        return new String(charBuffer);
    }
}
