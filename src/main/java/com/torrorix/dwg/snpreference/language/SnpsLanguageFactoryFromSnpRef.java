/*
 * SnpsLanguageFactoryFromSnpRef builds SnpsLanguage definitions and stores them in
 * SnpsLanguageCache, so each key is built only once. getOrCreateLanguage combines dead zones from
 * SnpsLanguageFactoryBasic, a comment dead zone, and three zones of its own. Each of its own zones
 * embeds the method language from buildLanguage. That language has two sub-languages, each listing
 * the public methods of a reflectively loaded class under a different prefix. The public static
 * counter is read by both factories and is advanced here whenever SnpsObject.pendingCount is
 * non-zero.
 */
package com.torrorix.dwg.snpreference.language;

import com.torrorix.core.SnpsObject;
import com.torrorix.language.SnpsLangDeadZone;
import com.torrorix.language.SnpsLangElt;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.SnpsLanguageCache;
import com.torrorix.language.SnpsLanguageKey;
import com.torrorix.language.SnpsSubLanguage;
import com.torrorix.language.factories.SnpsLanguageFactoryBasic;

import java.awt.Color;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpsLanguageFactoryFromSnpRef {
    /**
     * Loaded during class initialisation; languageName depends on it, so a missing bundle or key
     * fails the first use of the class.
     */
    private static ResourceBundle messages = ResourceBundle.getBundle(decodeString(""));

    private static final String emptyText = "";

    /**
     * Shared by the cache key and the constructed language, so both refer to the same name.
     */
    private final static String languageName = messages.getString(decodeString(""));

    static Class declaringClass;

    /**
     * Read at the start of getOrCreateLanguage and buildMethodElements in both factories. It must
     * be zero for buildMethodElements to build its array.
     */
    public static int counter;

    /**
     * Creates a dead zone built from the given text, using the method language.
     */
    static SnpsLangDeadZone createDeadZone(String suffix) {
        // The zone's start text is the suffix and its end text is the suffix plus a constant. The
        // method language is its inner language, so the first call builds and caches that
        // language.
        return new SnpsLangDeadZone(decodeString(""), new StringBuffer("").append(suffix).toString(),
                new StringBuffer(String.valueOf(suffix)).append("").toString(), buildLanguage(), decodeString(""), true,
                false);
    }

    /**
     * Returns the dead zones specific to this factory.
     */
    public static Collection getDeadZones() {
        // Called only when a new language is being built; each call creates three new dead-zone
        // objects.
        Collection deadZones = new Vector();
        deadZones.add(createDeadZone(""));
        deadZones.add(createDeadZone(""));
        deadZones.add(createDeadZone(""));
        return deadZones;
    }

    /**
     * Returns the language for the default labels, without user labels.
     */
    public static SnpsLanguage defaultLanguage() {
        return getOrCreateLanguage(decodeString(""), null, null);
    }

    /**
     * Creates a language (if needed) based on the parameters and returns it
     * (gets it from the cache).
     */
    public static SnpsLanguage getOrCreateLanguage(String labels, String userLabels2, String userLanguageKey) {
        int n;

        n = counter;

        // The key includes all three arguments as given, including nulls, so each distinct
        // combination is cached separately.
        SnpsLanguageKey languageKey = new SnpsLanguageKey(new String[] { languageName, labels, userLabels2, userLanguageKey});

        if (!SnpsLanguageCache.contains(languageKey)) {
            // if it is not in the cache, then create it and add it to the cache.
            SnpsLanguage lang = null;
            // No dead zones are passed at construction; they are attached through setDeadZones
            // before caching.
            lang = new SnpsLanguage(languageName, "", true, new SnpsSubLanguage[] {}, true, true, null, decodeString(""), "", "");
            // creating the dead zone collection.
            Collection deadZones = SnpsLanguageFactoryBasic.getAllDeadZones(labels, userLabels2, userLanguageKey, lang);
            deadZones.add(SnpsLanguageFactoryBasic.getCommentDeadZone(decodeString(""), decodeString(""), SnpsLanguageFactoryBasic.getCommentLanguage()));
            // adding this factory's own dead zones
            deadZones.addAll(SnpsLanguageFactoryFromSnpRef.getDeadZones());
            // finalize language definition
            lang.setDeadZones(deadZones);
            SnpsLanguageCache.addLanguage(languageKey, lang);
        }
        SnpsLanguage lang = SnpsLanguageCache.getLanguage(languageKey);
        // After a cache hit or a miss, counter is raised by one whenever SnpsObject.pendingCount
        // is non-zero. The value read at the start of the method is used as the base.
        if (SnpsObject.pendingCount != 0) {
            n++;
            counter = n;
        }
        return lang;
    }

    /**
     * Builds one SnpsLangElt per public method of the declaring class, prefixed
     * with the given text. Used in buildLanguage().
     */
    private static SnpsLangElt[] buildMethodElements(String additionalText)
            throws SecurityException {
        SnpsLangElt langElts[];
        Method methods[];

        int n;
        n = counter;
        // A class found on an earlier call is reused, so Class.forName runs at most once while the
        // cache holds.
        Class class1 = declaringClass;

        if (class1 == null) {
            try {
                class1 = Class.forName(decodeString(""));
            } catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }

            declaringClass = class1;
        }
        methods = class1.getDeclaredMethods();
        langElts = null;
        int j = 0;
        int i = 0;
        // with a non-zero counter the first method is inspected without a bounds check
        int loopState = n != 0 ? 0 : 1;
        while (true) {
            int publicFlag;
            if (loopState != 0) {
                if (i < methods.length) {
                    loopState = 0;
                    continue;
                }
                publicFlag = j;
                if (n == 0) {
                    break;
                }
            } else {
                publicFlag = methods[i].getModifiers() & Modifier.PUBLIC;
            }
            if (publicFlag != 0) {
                j++;
            }
            i++;
            loopState = 1;
        }

        if (n == 0) {
            // The array length comes from the counting loop above, and the fill below visits the
            // same public methods, so j ends at zero.
            langElts = new SnpsLangElt[j];
            for (int l = 0; n != 0 ? false : l < methods.length; l++) {
                if ((methods[l].getModifiers() & Modifier.PUBLIC) == 0) {
                    continue;
                }
                String methodName = new StringBuffer(String.valueOf(additionalText)).append(methods[l].getName()).append(decodeString("")).toString();
                for (int i1 = 0; ((n != 0) ? false : i1 < methods[l].getParameterTypes().length); i1++) {
                    if (i1 > 0) {
                        methodName = new StringBuffer(String.valueOf(methodName)).append(decodeString("")).toString();
                    }
                    methodName = new StringBuffer(String.valueOf(methodName)).append(decodeString("")).toString();
                }

                // The trailing space is added only when the method takes parameters; a method
                // without parameters ends right after its name text.
                methodName = new StringBuffer(String.valueOf(methodName)).append(methods[l].getParameterTypes().length == 0 ? emptyText : " ").append("")
                        .toString();
                SnpsLangElt snpslangelt = new SnpsLangElt(methods[l].getName(), methods[l].getName(), methodName, methodName, false, true, true, true,
                        true);
                // the array is filled from its end
                langElts[--j] = snpslangelt;
            }

        }
        return langElts;
    }

    /**
     * Builds (once) and returns the language listing the method elements.
     */
    public static SnpsLanguage buildLanguage() {
        // Built once under a fixed single-string key, so callers such as createDeadZone and the
        // legacy factory all share the same instance.
        SnpsLanguageKey languageKey = new SnpsLanguageKey(new String[] { decodeString("") });

        if (!SnpsLanguageCache.contains(languageKey)) {
            SnpsSubLanguage[] sublangs = new SnpsSubLanguage[2];
            // Both sub-languages reflect the same class and differ only in the prefix passed to
            // buildMethodElements.
            sublangs[0] = new SnpsSubLanguage("", buildMethodElements(decodeString("")), Color.blue, true, true, true);
            sublangs[1] = new SnpsSubLanguage("", buildMethodElements(decodeString("")), Color.blue, true, true, true);
            SnpsLanguage lang = new SnpsLanguage(decodeString(""), "", true, sublangs, true, true,
                    new Vector(), decodeString(""), "", "");
            // Dead zones go into the language's own Vector before it is cached, so nothing outside
            // sees a partly built language.
            lang.getDeadZones().addAll(SnpsLanguageFactoryBasic.getAllDeadZones(decodeString(""), "", null, null));
            lang.getDeadZones().add(
                    SnpsLanguageFactoryBasic.getCommentDeadZone(decodeString(""), decodeString(""), SnpsLanguageFactoryBasic.getCommentLanguage()));

            SnpsLanguageCache.addLanguage(languageKey, lang);
        }
        return SnpsLanguageCache.getLanguage(languageKey);
    }

    /**
     * Each character is XORed with one of five fixed key values chosen by its position modulo 5.
     * The output keeps the input length, and applying the function twice restores the input.
     */
    private static String decodeString(String in) {
        char[] a = in.toCharArray();
        int l = a.length;
        for (int i = 0; i < l; i++) {
            char b;
            switch (i % 5) {
                case 0:
                    b = 99;
                    break;
                case 1:
                    b = 62;
                    break;
                case 2:
                    b = 94;
                    break;
                case 3:
                    b = 72;
                    break;
                default:
                    b = 87;
                    break;
            }
            a[i] = (char) (a[i] ^ b);
        }
        return new String(a);
    }
}
