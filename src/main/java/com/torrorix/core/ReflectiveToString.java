/*
 * Builds a tab-indented, multi-line text of an object's field values by reflection, walking the
 * declared fields of its class and then of each superclass. toDebugString writes the simple class
 * name, and appendFields reads each field directly or, when access is refused, through a public
 * no-argument getter. formatField and formatValue render each value, and formatValue recurses into
 * array elements. The nesting level and the first-field flag are static fields shared by every
 * call, so concurrent or interleaved calls affect each other's output. The class also has helpers
 * that inspect its own resource URL and system properties.
 */
package com.torrorix.core;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Class to retrieve Object fields in a Tree Format.<br>
 * This Reflective toString will help debugging purpose in some cases.<br>
 * Class can be run in command line to see the "toString" of this class.
 * 
 * @see java.lang.Class
 */
public class ReflectiveToString {

    /**
     * Current nesting level, which indent turns into that many tabs; formatField and formatValue
     * raise it around nested output, and toDebugString stops once it reaches maxDepth (5).
     */
    private static int depth = 0;
    private static int maxDepth = 5;
    /**
     * Reset by each appendFields call and cleared by the first non-empty field, so the separator
     * goes before every later field; the superclass recursion resets it again.
     */
    private static boolean firstField = true;
    static Class cachedClass;

    /**
     * Keeps the text after the last dot of the binary name: "com.torrorix.core.ReflectiveToString"
     * gives "ReflectiveToString", a nested class "a.B$C" gives "B$C", and a name with no dot is
     * returned unchanged.
     */
    public static String getSimpleName(Class paClass) {
        String simpleName = new String(paClass.getName());
        if (simpleName.indexOf('.') == -1) {
            return simpleName;
        }
        simpleName = simpleName.substring(simpleName.lastIndexOf('.') + 1);
        return simpleName;
    }

    /**
     * Turns the class name into a resource path (dots become slashes, plus a suffix), asks the
     * class loader for that resource's URL and compares the URL's protocol with a fixed value.
     */
    public static boolean isLoadedFromJar() {
        Class compClass = new ReflectiveToString().getClass();
        String resourceName = new StringBuffer(
                compClass.getName().replace('.', '/')).append((decode("")))
                .toString();
        if (compClass.getClassLoader().getResource(resourceName).getProtocol()
                .equals((decode("")))) {
            return true;
        }
        return false;
    }

    /**
     * True when a system property starts with a fixed prefix; isMacOs below uses the same check
     * with other constants.
     */
    public static boolean isWindows() {
        if (System.getProperty(decode("")).startsWith(decode(""))) {
            return true;
        }
        return false;
    }

    public static boolean isMacOs() {
        if (System.getProperty((decode(""))).startsWith(decode(""))) {
            return true;
        }
        return false;
    }

    /**
     * This Main can be used for "ReflectiveToString" generation debugging.
     * 
     * @param psArgs
     *            not used.
     */
    public static void main(String[] psArgs) {
        // Passes true, so static fields of this class are printed as well.
        System.out.println(toDebugString(new ReflectiveToString(), true));
    }

    /**
     * Derives a location from the text of the class's resource URL: a fixed result when its first
     * 8 characters equal one constant, otherwise a substring cut out around marker strings.
     */
    public static String getClassLocation(Class paClass) {
        Class compClass = paClass;
        {
            String resourceName = compClass.getName().replace('.', '/')
                    .concat((decode("")));
            String location = compClass.getClassLoader()
                    .getResource(resourceName).toString();
            if (location.length() > 8
                    && location.substring(0, 8).equals((decode("")))) {
                return (decode(""));
            }
            location = location.substring(
                    location.indexOf((decode(""))) + 5,
                    location.indexOf(""));
            if (location.indexOf("") != -1) {
                location = new StringBuffer(String.valueOf(location.substring(0, location.lastIndexOf(""))))
                        .append("").toString();
                return (location);
            } else if (location.indexOf("") != -1) {
                location = new StringBuffer(String.valueOf(location.substring(0, location.lastIndexOf(""))))
                        .append("").toString();
                return (location);
            }
            location = "";
            return (location);
        }
    }

    /**
     * Subclass fields are emitted before superclass fields, because the recursion into
     * getSuperclass happens after the loop; it ends after Object, whose superclass is null.
     */
    private static String appendFields(Object paObject, Class paClass, boolean finalToo) {
        String fullReturn = "";
        Class currentClass;
        firstField = true;
        for (int i = 0; i < (currentClass = paClass).getDeclaredFields().length; i++) {
            Field field = (currentClass = paClass)
                    .getDeclaredFields()[i];
            {
                // static fields are skipped unless requested
                if (!finalToo
                        && ((field.getModifiers() & Modifier.STATIC) != 0)) {
                    continue;
                }
                boolean accessSuccess = true;
                Object value = null;
                try {
                    // No setAccessible call is made, so a field that is not accessible here throws
                    // IllegalAccessException and falls back to a getter.
                    value = field.get(paObject);
                } catch (IllegalAccessException e) {
                    // The getter name is a prefix chosen by whether the field type is boolean,
                    // followed by the field name exactly as declared.
                    String getter = new StringBuffer()
                            .append(field.getType().equals(boolean.class) ? (decode(""))
                                            : (decode("")))
                            .append(field.getName()).toString();
                    try {
                        // getMethod finds only public methods, inherited ones included; on any of
                        // the three failures the field is left out of the output.
                        Method getterMethod = paClass.getMethod(getter, null);
                        value = getterMethod.invoke(paObject, null);
                    } catch (NoSuchMethodException e2) {
                        accessSuccess = false;
                    } catch (InvocationTargetException ite) {
                        accessSuccess = false;
                    } catch (IllegalAccessException iae) {
                        accessSuccess = false;
                    }
                }
                if (accessSuccess) {
                    fullReturn = new StringBuffer(String.valueOf(fullReturn))
                            .append(formatField(field, value)).toString();
                }
            }
        }
        currentClass = paClass.getSuperclass();
        if (currentClass != null) {
            fullReturn = new StringBuffer(String.valueOf(fullReturn))
                    .append(appendFields(paObject, currentClass, finalToo)).toString();
        }
        return fullReturn;
    }

    /**
     * Once depth reaches maxDepth it returns a fixed marker instead of rendering. At depth 0 there
     * is no leading newline; deeper calls start a new line.
     */
    public static String toDebugString(Object paObject, boolean finalToo) {
        if (depth >= maxDepth) {
            return (decode(""));
        }
        // At depth 0 nothing is incremented; otherwise depth is raised here and lowered again
        // below, keeping the level balanced.
        String fullReturn = depth == 0 ? "" : new StringBuffer("\n").append(indent(++depth)).toString();
        fullReturn = new StringBuffer(String.valueOf(fullReturn))
                .append(getSimpleName(paObject.getClass())).append((decode("")))
                .toString();
        fullReturn = new StringBuffer(String.valueOf(fullReturn)).append(appendFields(paObject, paObject
                .getClass(), finalToo)).toString();
        // The check stops a top-level call from taking depth below zero.
        if (depth > 0) {
            --depth;
        }
        return fullReturn;
    }

    /**
     * Raises depth by one so each field line sits one tab deeper than the class name line; for a
     * top-level call a field reads as newline, tab, name, then value.
     */
    private static String formatField(Field paField, Object paValue) {
        String fieldReturn = "";
        depth++;
        String valeurChamp = formatValue(paValue);
        // A field whose value renders as an empty string is dropped entirely, including its
        // separator.
        if (valeurChamp.length() > 0) {
            if (firstField) {
                firstField = false;
            } else {
                fieldReturn = new StringBuffer(String.valueOf(fieldReturn))
                        .append((decode("")))
                        .toString();
            }
            fieldReturn = new StringBuffer(String.valueOf(fieldReturn))
                    .append(new StringBuffer("\n")
                            .append(indent(depth)).append(paField.getName())
                            .append("")
                            .append(valeurChamp).toString()).toString();
        }
        // Restores the level raised on entry so sibling fields share the same indentation.
        --depth;
        return fieldReturn;
    }

    /**
     * Null becomes a fixed marker. An array is rendered as its elements, formatted recursively and
     * joined by a separator, and Array.get boxes primitive elements, so int[] items arrive as
     * Integer.
     */
    private static String formatValue(Object value) {
        String valReturn = "";
        if (value == null) {
            return ((decode("")));
        }
        if (value.getClass().isArray()) {
            {
                boolean first = true;
                depth++;
                for (int i = 0; i < Array.getLength(value); i++) {
                    if (first) {
                        first = false;
                    } else {
                        valReturn = new StringBuffer(String.valueOf(valReturn))
                                .append((decode("")))
                                .toString();
                    }
                    valReturn = new StringBuffer(String.valueOf(valReturn))
                            .append(formatValue(Array.get(value, i)))
                            .toString();
                }
                depth--;
                valReturn = new StringBuffer(String.valueOf(valReturn))
                        .append("")
                        .toString();
                return valReturn;
            }
        }
        try {
            // Looks up a public no-argument method by name. When its declaring class has the
            // compared name, the value renders as empty; otherwise value.toString() is used.
            Method toStringMethod = value.getClass().getMethod((decode("")), null);
            if (toStringMethod.getDeclaringClass().getName().equals((decode("")))) {
                return (valReturn);
            }
            valReturn = new StringBuffer(String.valueOf(valReturn))
                    .append(value.toString()).toString();
        } catch (NoSuchMethodException t) {
        }
        // If the method lookup fails, the exception is swallowed and the empty string is returned.
        return valReturn;
    }

    /**
     * Builds the string recursively with one tab per level, so indent(3) gives three tabs and zero
     * or a negative value gives an empty string.
     */
    public static String indent(int paDepth) {
        if (paDepth <= 0) {
            return "";
        }
        return new StringBuffer("\t").append(indent(paDepth - 1)).toString();
    }

    /**
     * XORs each char with one of five fixed keys chosen by its index modulo 5; the same call
     * reverses it.
     */
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            chars[i] ^= switch (i % 5) {
                case 0 -> 26;
                case 1 -> 33;
                case 2 -> 123;
                case 3 -> 123;
                default -> 80 - 16;
            };
        }
        return String.valueOf(chars);
    }

}
