/*
 * LanguageFactoryLegacy builds SnpsLanguage definitions and keeps them in SnpsLanguageCache, so
 * each key is built once and later calls return the cached instance. getOrCreateLanguage builds a
 * language keyed by its label arguments. Its dead zones come from SnpsLanguageFactoryBasic, a
 * comment dead zone, and this class's own three dead zones. Each of those dead zones embeds the
 * language from buildLanguage. That language alternates sub-languages taken from
 * SnpsLanguageFactoryFromSnpRef with sub-languages listing the public methods of a class loaded by
 * reflection. The class shares state with that factory through its static counter and
 * SnpsObject.pendingCount.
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
import java.util.Vector;

public class LanguageFactoryLegacy {
    private final static String blankText = "";

    private final static String blankLabel = "";

    /**
     * Caches the reflected class after the first Class.forName, so later calls skip the lookup.
     */
    static Class declaringClass;

    /**
     * Creates a dead zone built from the given text, using the method language.
     */
    static SnpsLangDeadZone createDeadZone(String suffix) {
        // The zone's start text is the suffix, and its end text is the suffix followed by a
        // constant. buildLanguage() supplies the zone's inner language, so creating a zone also
        // builds or fetches the method language.
        SnpsLangDeadZone dz = new SnpsLangDeadZone(decodeString(""), new StringBuffer("").append(suffix).toString(), new StringBuffer(
                String.valueOf(suffix)).append("").toString(), buildLanguage(), decodeString(""), true, false);
        return dz;
    }

    /**
     * Returns the dead zones specific to this factory.
     */
    public static Collection defaultDeadZones() {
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
     * The cache key combines a fixed name with all three arguments, so callers that differ only in
     * a null user label still get separate languages. When SnpsLanguageFactoryFromSnpRef.counter
     * is non-zero, each call, whether a cache hit or a miss, increments the shared
     * SnpsObject.pendingCount.
     */
    public static SnpsLanguage getOrCreateLanguage(String labels, String userLabels2, String userLanguageKey) {
        int n=SnpsLanguageFactoryFromSnpRef.counter;
        SnpsLanguageKey languageKey = new SnpsLanguageKey(new String[] {
            decodeString(""), labels, userLabels2, userLanguageKey});
        if (!SnpsLanguageCache.contains(languageKey)) {
            // if it is not in the cache, then create it and add it to the
            // cache.
            SnpsLanguage lang = null;
            // The language is created with no dead zones. They are set only after the full
            // collection is assembled, before the language is put into the cache.
            lang = new SnpsLanguage(decodeString(""), "", true, new SnpsSubLanguage[] {}, true, true, null, decodeString(""), "", "");
            // creating the dead zone collection.
            Collection deadZones = SnpsLanguageFactoryBasic.getAllDeadZones(labels, userLabels2, userLanguageKey, lang);
            deadZones.add(SnpsLanguageFactoryBasic.getCommentDeadZone(decodeString(""), decodeString(""), SnpsLanguageFactoryBasic.getCommentLanguage()));
            // adding this factory's own dead zones
            deadZones.addAll(LanguageFactoryLegacy.defaultDeadZones());
            // finalize language definition
            lang.setDeadZones(deadZones);
            SnpsLanguageCache.addLanguage(languageKey, lang);
        }
        SnpsLanguage lang = SnpsLanguageCache.getLanguage(languageKey);
        if(n!=0)
            SnpsObject.pendingCount++;
        return lang;
    }

    /**
     * Elements are only built when SnpsLanguageFactoryFromSnpRef.counter reads zero; otherwise no
     * array is allocated. The first loop counts the public declared methods into j, and the array
     * is sized to that count. Each element's display text is the prefix, the method name, a
     * constant, and one constant per parameter, with a separator constant between parameters. A
     * trailing space is added only when there are parameters.
     */
    private static SnpsLangElt[] buildMethodElements(String additionalText)
            throws SecurityException {
        int n=SnpsLanguageFactoryFromSnpRef.counter;
        SnpsLangElt langElts[];
        Method methods[];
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
                if (n == 0) break;
            } else {
                publicFlag = methods[i].getModifiers() & Modifier.PUBLIC;
            }
            // Only the public bit of the modifiers counts, so the array length equals the number
            // of public declared methods.
            if (publicFlag != 0) j++;
            i++;
            loopState = 1;
        }
        if (n==0) {
        langElts = new SnpsLangElt[j];
        for (int l = 0; n!=0?false:l < methods.length; l++) {
            if ((methods[l].getModifiers() & Modifier.PUBLIC) == 0) continue;
            String methodName = new StringBuffer(String.valueOf(additionalText)).append(methods[l].getName()).append(decodeString("")).toString();
            for (int i1 = 0; n!=0?false:i1 < methods[l].getParameterTypes().length; i1++) {
                if (i1 > 0) methodName = new StringBuffer(String.valueOf(methodName)).append(decodeString("")).toString();
                methodName = new StringBuffer(String.valueOf(methodName)).append(decodeString("")).toString();
            }
            methodName = new StringBuffer(String.valueOf(methodName)).append(methods[l].getParameterTypes().length == 0 ? blankLabel : " ")
                    .append("").toString();
            SnpsLangElt snpslangelt = new SnpsLangElt(methods[l].getName(), methods[l].getName(), methodName, methodName, false, true, true, true,
                    true);
            // the array is filled from its end
            langElts[--j] = snpslangelt;
        }
        }
        return langElts;
    }

    /**
     * Builds (once) and returns the language listing the method elements,
     * interleaved with the first sub-language of the base method language.
     */
    public static SnpsLanguage buildLanguage() {

        // The single-string key means the method language is built once per cache, whatever labels
        // callers later use.
        SnpsLanguageKey languageKey = new SnpsLanguageKey(new String[] { decodeString(""), });
        if (!SnpsLanguageCache.contains(languageKey)) {
            SnpsSubLanguage[] sublangs = new SnpsSubLanguage[4];
            // Slots 0 and 2 share the first sub-language of the other factory's cached method
            // language. Slots 1 and 3 are built here with two different prefixes.
            sublangs[0] = SnpsLanguageFactoryFromSnpRef.buildLanguage().getSubLanguages()[0];
            sublangs[1] = new SnpsSubLanguage("", buildMethodElements(decodeString("")), Color.blue, true, true, true);
            sublangs[2] = SnpsLanguageFactoryFromSnpRef.buildLanguage().getSubLanguages()[0];
            sublangs[3] = new SnpsSubLanguage("", buildMethodElements(decodeString("")), Color.blue, true, true, true);
            SnpsLanguage lang = new SnpsLanguage(decodeString(""), "", true, sublangs, true, true,
                    new Vector(), decodeString(""), "", "");

            // Dead zones are added to the language's own Vector before it is cached, so cached
            // users see the full set.
            lang.getDeadZones().addAll(SnpsLanguageFactoryBasic.getAllDeadZones(decodeString(""), "", null, null));
            lang.getDeadZones().add(
                    SnpsLanguageFactoryBasic.getCommentDeadZone(decodeString(""), decodeString(""), SnpsLanguageFactoryBasic.getCommentLanguage()));

            SnpsLanguageCache.addLanguage(languageKey, lang);
        }
        return SnpsLanguageCache.getLanguage(languageKey);
    }

    /**
     * Each character is XORed with one of five fixed key values chosen by its position modulo 5.
     * Applying the same function twice gives back the input.
     */
    private static String decodeString(String in) {
        char[] a = in.toCharArray();
        int l = a.length;
        for (int i = 0; i < l; i++) {
            char b;
            switch (i % 5) {
            case 0:
                b = 113;
                break;
            case 1:
                b = 23;
                break;
            case 2:
                b = 103;
                break;
            case 3:
                b = 85;
                break;
            default:
                b = 76;
            }
            a[i] = (char) (a[i] ^ b);
        }
        return new String(a);
    }
}
