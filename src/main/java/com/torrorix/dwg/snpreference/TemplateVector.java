/*
 * TemplateVector holds a list of String values and renders them as text by expanding templates.
 * translate renders every element through an item template, puts a separator template between
 * items, and wraps the whole run between a header template and a trailer template. translateUsing
 * first copies the elements that pass a script condition into a new list of the same runtime
 * class, then renders that copy with translate. expandTemplate3 does the per-template work: it
 * copies literal text and replaces each delimited field name. The message bundle and both format
 * strings are loaded once, when the class is initialised.
 */
package com.torrorix.dwg.snpreference;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.codeinterpretor.ScriptInterpreter;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.Collection;
import java.util.ResourceBundle;

public class TemplateVector extends TemplateList {
    /**
     * The bundle is loaded during class initialisation, so a missing bundle or key fails the first
     * use of the class with a MissingResourceException.
     */
    private static ResourceBundle messages = ResourceBundle.getBundle(decodeString(""));
    /**
     * Replaced with a fresh ScriptInterpreter instance on every translateUsing call and shared by
     * all evaluations in that call.
     */
    ScriptInterpreter interpreter = null;

    /**
     * Format for the exception text when a field in a template has no closing marker; the whole
     * template is passed in as the argument.
     */
    private static final String errorFormat = messages.getString(decodeString(""));

    /**
     * Format used to render a field name that matches neither of the two names expandTemplate3
     * recognises.
     */
    private static final String valueFormat = messages.getString(decodeString(""));

    public TemplateVector() {
    }

    public TemplateVector(int initialCapacity) {
        super(initialCapacity);
    }

    public TemplateVector(int initialCapacity, int capacityIncrement) {
        super(initialCapacity, capacityIncrement);
    }

    public TemplateVector(Collection c) {
        super(c);
    }

    /**
     * Demo entry point: fills a two-element list and prints the result of translateUsing with
     * fixed arguments.
     */
    public static void main(String args[])
            throws Exception {
        TemplateVector templateList = new TemplateVector();
        templateList.add(decodeString(""));
        templateList.add(decodeString(""));
        System.out.println(templateList.translateUsing(decodeString(""), decodeString(""), decodeString(""), decodeString(""), ""));
    }

    /**
     * With trace off, each element is expanded through countPattern, with valuePattern expanded
     * before every element except the first. The joined text is then framed by firstPattern before
     * it and delimiterPattern after it, both expanded with a null value. For elements a and b the
     * result is header + item(a) + sep(b) + item(b) + trailer. An empty list returns an empty
     * string, with no header or trailer.
     */
    public String translate(String firstPattern, String countPattern, String valuePattern, String delimiterPattern)
            throws SecurityAccessException, SnpsSimpleMessageException {
        boolean traceEnabled = ObjectNameResolver.traceEnabled;
        StringBuffer buffer = new StringBuffer();
        // The separator is expanded with the element that follows it, so a field that inserts the
        // value sees the next element, not the previous one.
        String separator = valuePattern;
        String first = firstPattern;
        int i = 0;
        // loopState 0: the element at i is expanded without checking the bounds first
        int loopState = traceEnabled ? 0 : 1;
        while (true) {
            int loopValue;
            if (loopState != 0) {
                if (i < size()) {
                    loopState = 0;
                    continue;
                }
                // Once all elements are consumed, the buffer length decides between the framed
                // result and an empty string.
                loopValue = buffer.length();
                if (!traceEnabled) {
                    if (loopValue > 0) {
                        String retour = new StringBuffer(String.valueOf(expandTemplate3(null, first))).append(buffer.toString())
                                .append(expandTemplate3(null, delimiterPattern)).toString();
                        return retour;
                    }
                    return "";
                }
            } else {
                loopValue = i;
            }
            if (loopValue != 0) {
                buffer.append(expandTemplate3(elementAt(i), separator));
            }
            buffer.append(expandTemplate3(elementAt(i), countPattern));
            i++;
            loopState = 1;
        }
    }

    /**
     * Elements are kept in their original order. Creating the copy needs a public no-argument
     * constructor on the runtime class; instantiation and script failures are rethrown as
     * SnpsSimpleMessageException carrying only the message text. The copy is rendered with the
     * first four patterns only if it is not empty.
     */
    public String translateUsing(String firstPattern, String countPattern, String valuePattern, String delimiterPattern,
            String conditionPattern)
            throws SecurityAccessException, SnpsSimpleMessageException {
        TemplateList tvTrie = null;
        interpreter = ScriptInterpreter.getInstance(decodeString(""), (SnpReferenceConfig) null);
        boolean bValue = false;
        int nb = 0;
        int i;
        try {
            // Creating the filtered copy from getClass() keeps any subclass behaviour of translate
            // for the copy.
            tvTrie = (TemplateList) this.getClass().newInstance();
            i = 0;
        } catch (InstantiationException e) {
            throw new SnpsSimpleMessageException(e.getMessage());
        } catch (IllegalAccessException ex) {
            throw new SnpsSimpleMessageException(ex.getMessage());
        }
        while (true) {
            if (i >= size()) {
                nb = tvTrie.size();
                if (!ObjectNameResolver.traceEnabled) {
                    return nb > 0 ? tvTrie.translate(firstPattern, countPattern, valuePattern, delimiterPattern) : "";
                }
            } else {
                nb = 1;
            }
            // A blank or whitespace-only condition keeps every element, because nb is 1 for each
            // index still in range.
            if (conditionPattern.trim().equals("")) {
                bValue = nb != 0;
            } else {
                String condition;
                try {
                    // The seven pairs are rebuilt for every element and sorted by
                    // SnpsStringPairComparator before SnpsStringTools.replace rewrites
                    // conditionPattern with them.
                    SnpsSortedVector tableau = new SnpsSortedVector(new SnpsStringPairComparator());
                    tableau.add(new SnpsStringPair("", decodeString("")));
                    tableau.add(new SnpsStringPair("", decodeString("")));
                    tableau.add(new SnpsStringPair("", decodeString("")));
                    tableau.add(new SnpsStringPair("", decodeString("")));
                    tableau.add(new SnpsStringPair(decodeString(""), ""));
                    tableau.add(new SnpsStringPair(decodeString(""), decodeString("")));
                    tableau.add(new SnpsStringPair(decodeString(""), decodeString("")));
                    condition = SnpsStringTools.replace(tableau, conditionPattern);
                } catch (Exception e) {
                    throw new SnpsSimpleMessageException(e.getMessage());
                }
                try {
                    // The rewritten condition is wrapped in a fixed prefix and suffix and run by
                    // the interpreter. Boolean.valueOf gives true only for the text "true",
                    // ignoring case, so any other result drops the element.
                    bValue = Boolean.valueOf(interpreter.execute(new StringBuffer(decodeString("")).append(condition).append(decodeString("")).toString(),
                            decodeString(""))).booleanValue();
                } catch (Exception ex2) {
                    throw new SnpsSimpleMessageException(ex2.getMessage());
                }
            }
            if (bValue) {
                tvTrie.add(elementAt(i));
            }
            i++;
        }
    }

    /**
     * Each element is preceded by a newline, so a non-empty list yields text that starts with a
     * newline. For example, a and b give a newline, a, a newline and b; an empty list gives an
     * empty string.
     */
    public String toString() {
        boolean traceEnabled = ObjectNameResolver.traceEnabled;
        String result = new String();
        int i = 0;
        int loopState = traceEnabled ? 0 : 1;
        while (true) {
            String next;
            if (loopState != 0) {
                if (i < size()) {
                    loopState = 0;
                    continue;
                }
                next = result;
                if (!traceEnabled) {
                    return next;
                }
            } else {
                next = new StringBuffer(String.valueOf(result)).append("\n").append(elementAt(i).toString()).toString();
            }
            result = next;
            i++;
            loopState = 1;
        }
    }

    /**
     * obj must be a String or null because it is cast directly; a null value appended by
     * StringBuffer becomes the text "null". With trace off, the loop finds the next opening marker
     * and copies the literal text before it. It then reads up to the closing marker, replaces the
     * field, and resumes after the closing marker. If no opening marker remains, the rest is
     * copied and the result has its spaces collapsed.
     */
    private static String expandTemplate3(Object obj, String template)
            throws SecurityAccessException, SnpsSimpleMessageException {
        boolean traceEnabled = ObjectNameResolver.traceEnabled;
        StringBuffer sbResult = new StringBuffer();
        int index1 = 0;
        String value = (String) obj;
        while (true) {
            int start;
            int index2;
            int end;
            if ((index2 = template.indexOf("", index1)) == -1) {
                start = index1;
                end = template.length();
                if (!traceEnabled) {
                    if (start != end) {
                        sbResult.append(template.substring(index1, template.length()));
                    }
                    return StringTools.collapseSpaces(sbResult.toString());
                }
            } else {
                start = index1;
                end = index2;
            }
            if (start != end) {
                sbResult.append(template.substring(index1, index2));
            }
            int index3 = template.indexOf("", index2 + 1);
            if (index3 != -1) {
                // Field names are upper-cased before matching, so the two recognised names match
                // in any letter case.
                String fieldName = template.substring(index2 + 1, index3).toUpperCase();
                field: {
                    if (fieldName.equals(decodeString(""))) {
                        sbResult.append("\n");
                        if (!traceEnabled) {
                            break field;
                        }
                    }
                    if (fieldName.equals(decodeString(""))) {
                        sbResult.append(value);
                        if (!traceEnabled) {
                            break field;
                        }
                    }
                    // Any other field name is HTML-style encoded by StringTools.encodeText and
                    // placed into valueFormat instead of failing.
                    sbResult.append(new PrintfFormat(valueFormat).formatString(StringTools.encodeText(fieldName)));
                }
                index1 = index3 + 1;
                if (!traceEnabled) {
                    continue;
                }
            }
            // unterminated field in the template
            throw new SnpsSimpleMessageException(new PrintfFormat(errorFormat).formatString(template));
        }
    }

    /**
     * Each character is XORed with one of five fixed key values chosen by its position modulo 5.
     * Applying the same function twice gives back the input, and the output has the same length as
     * the input.
     */
    private static String decodeString(String in) {
        char[] a = in.toCharArray();
        int l = a.length;
        for (int i = 0; i < l; i++) {
            char b;
            switch (i % 5) {
                case 0:
                    b = 11;
                    break;
                case 1:
                    b = 84;
                    break;
                case 2:
                    b = 65;
                    break;
                case 3:
                    b = 61;
                    break;
                default:
                    b = 124;
                    break;
            }
            a[i] = (char) (a[i] ^ b);
        }
        return new String(a);
    }
}
