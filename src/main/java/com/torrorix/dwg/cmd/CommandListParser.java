/*
 * Turns a Vector of text lines into a Vector of CommandEntry objects. The first line must equal a
 * header keyword, or parsing fails with an exception whose message comes from the resource bundle.
 * Each later line is split by SnpsObject.extractParametersLine into name/value String pairs. Each
 * pair is routed to the matching CommandEntry setter by comparing the name with the keywords from
 * decodeString. The static AbstractDwgCommandRunner.debugFlag, read once per call, changes how
 * both loops and the keyword dispatch proceed.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.FileException;
import com.torrorix.core.SnpsObject;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommandListParser {
    /**
     * Caches the Class used to create the logger; the static initializer fills it once at class
     * load.
     */
    static Class ownClass; // = null (default)

    /**
     * Looked up during class initialization, so a missing bundle fails loading of this class
     * rather than a later parse call.
     */
    private static ResourceBundle bundle = ResourceBundle
            .getBundle(decodeString(""));
    private static final Log log;

    static {
        // Resolves this class by name; a ClassNotFoundException is rethrown as
        // NoClassDefFoundError, which aborts class initialization.
        Class cls = ownClass;
        if (cls == null) {
            try {
                cls = Class.forName(decodeString(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ownClass = cls;
        }
        log = LogFactory.getLog(cls);
    }

    /**
     * Only the static parseCommands is used, so instances are not created.
     */
    private CommandListParser() {
    }

    /**
     * Requires at least one element, since elementAt(0) throws ArrayIndexOutOfBoundsException on
     * an empty Vector.
     */
    public static Vector parseCommands(Vector lines) throws FileException, Exception {
        // Copied into a local so a change to the static flag during parsing does not affect this
        // call.
        boolean flag = AbstractDwgCommandRunner.debugFlag;
        Vector entries = new Vector();
        // Header check: only input whose first element matches the keyword is parsed; any other
        // input falls through to the exceptions below.
        if (lines.elementAt(0).equals(decodeString(""))) {
            if (lines.size() > 1) {
                if (log.isDebugEnabled())
                    log.debug(lines);
                int lineIndex = 1;
                int lineCount = lines.size();
                // with the flag set, the first pass runs before the bound is checked
                int skipLineCheck = !flag ? 0 : 1;
                while (skipLineCheck != 0 || lineIndex < lineCount) {
                    skipLineCheck = 0;
                    // Each element of params is cast to String[] below, with index 0 as the name
                    // and index 1 as the value.
                    Vector params = SnpsObject.extractParametersLine((String) lines.elementAt(lineIndex));
                    CommandEntry entry = new CommandEntry();
                    int paramIndex = 0;
                    int paramCount = params.size();
                    // Same pattern as the line loop: with the flag set, the first parameter is
                    // read before paramCount is checked.
                    int skipParamCheck = !flag ? 0 : 1;
                    while (skipParamCheck != 0 || paramIndex < paramCount) {
                        skipParamCheck = 0;
                        String[] pair = (String[]) params.elementAt(paramIndex);
                        String name = pair[0];
                        String value = pair[1];
                        // With the flag clear, the first keyword that matches breaks out of this
                        // block, so only one setter runs per pair. With the flag set, no break
                        // occurs and every later comparison is still evaluated. Names matching no
                        // keyword leave the entry unchanged, so those fields keep their defaults
                        // of null or 0.
                        dispatch:
                        {
                            if (name.equals(decodeString(""))) {
                                entry.setKey(value);
                                if (!flag)
                                    break dispatch;
                            }
                            if (name.equals(decodeString(""))) {
                                entry.setValue(value);
                                if (!flag)
                                    break dispatch;
                            }
                            if (name.equals(decodeString(""))) {
                                entry.setType(value);
                                if (!flag)
                                    break dispatch;
                            }
                            if (name.equals(decodeString(""))) {
                                entry.setSource(value);
                                if (!flag)
                                    break dispatch;
                            }
                            if (name.equals(decodeString(""))) {
                                entry.setLabel(value);
                                if (!flag)
                                    break dispatch;
                            }
                            if (name.equals(decodeString(""))) {
                                // Numeric values are parsed with new Long; text that is not a
                                // number throws NumberFormatException, which leaves parseCommands
                                // and discards the entries built so far.
                                entry.setOffset(new Long(value).longValue());
                                if (!flag)
                                    break dispatch;
                            }
                            if (name.equals(decodeString(""))) {
                                entry.setLength(new Long(value).longValue());
                                if (!flag)
                                    break dispatch;
                            }
                            if (name.equals(decodeString(""))) {
                                entry.setStart(new Long(value).longValue());
                                if (!flag)
                                    break dispatch;
                            }
                            if (name.equals(decodeString(""))) {
                                entry.setEnd(new Long(value).longValue());
                                if (!flag)
                                    break dispatch;
                            }
                            if (name.equals(decodeString(""))) {
                                // A value that is blank after replaceNVL and trim stores count 0;
                                // with the flag clear it then skips the Integer parse that
                                // follows.
                                if (SnpsStringTools.replaceNVL(value).trim().equals("")) {
                                    entry.setCount(0);
                                    if (!flag)
                                        break dispatch;
                                }
                                entry.setCount(new Integer(value).intValue());
                                if (!flag)
                                    break dispatch;
                            }
                            if (name.equals(decodeString(""))) {
                                // Same blank handling as count: blank text gives a limit of 0L
                                // instead of being parsed.
                                if (SnpsStringTools.replaceNVL(value).trim().equals("")) {
                                    entry.setLimit(0L);
                                    if (!flag)
                                        break dispatch;
                                }
                                entry.setLimit(new Long(value).longValue());
                                if (!flag)
                                    break dispatch;
                            }
                            if (name.equals(decodeString(""))) {
                                // Timeout follows the same rule; as the last keyword, it needs no
                                // break after the parse.
                                if (SnpsStringTools.replaceNVL(value).trim().equals("")) {
                                    entry.setTimeout(0L);
                                    if (!flag)
                                        break dispatch;
                                }
                                entry.setTimeout(new Long(value).longValue());
                            }
                        }
                        paramIndex++;
                    }
                    // Each finished entry is logged only when the flag is clear and debug logging
                    // is on.
                    if (!flag)
                        if (log.isDebugEnabled())
                            log.debug(entry);
                    // Entries are added in input-line order, one per line after the header,
                    // whether or not any of its names matched.
                    entries.addElement(entry);
                    lineIndex++;
                }
                return entries;
            }
            // A header with no following lines yields null rather than an empty Vector, so callers
            // must check for null.
            return null;
        }
        // A second header keyword decides which exception type is thrown: FileException for a
        // match, plain Exception otherwise, each with a bundle message.
        if (lines.elementAt(0).equals(decodeString(""))) {
            throw new FileException(bundle.getString(decodeString("")));
        }
        throw new Exception(bundle.getString(decodeString("")));
    }

    /**
     * Uses the same position-cycled XOR as CommandEntry.decodeString but with its own five masks;
     * for example index 8 gives 8 % 5 = 3, so mask 67.
     */
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            char c = chars[index];
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 56;
                    break;
                case 1:
                    mask = 90;
                    break;
                case 2:
                    mask = 118;
                    break;
                case 3:
                    mask = 67;
                    break;
                default:
                    mask = 19;
            }
            chars[index] = ((char) (c ^ mask));
        }
        return new String(chars);
    }
}
