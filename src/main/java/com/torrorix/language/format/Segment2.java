/*
 * Text range with start and end offsets and a depth that holds one of the KIND constants,
 * optionally tied to a dead zone. Labels for the five kinds are read from a resource bundle when
 * the class loads, so a missing bundle or key makes class initialization fail. extract clamps the
 * range to the source string before taking the substring.
 */
package com.torrorix.language.format;

import com.torrorix.language.SnpsLangDeadZone;

import java.util.ResourceBundle;

public class Segment2 {

    /**
     * Static initializers run in declaration order, and labels reads this bundle, so it must stay
     * declared before labels.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    protected int start;
    protected int end;
    /**
     * Holds one of the KIND values. setDeadZone switches it between KIND_DEAD_ZONE and KIND_NONE.
     */
    protected int depth = 0;

    protected SnpsLangDeadZone deadZone = null;
    public static final int KIND_NONE = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_DEAD_ZONE = 3;
    public static final int KIND_LAST = 4;
    /**
     * One label per kind, indexed by the KIND constant, so KIND_LAST (4) is the last valid index.
     */
    public static final String labels[] = {
            bundle.getString(decodeString("")), bundle.getString(decodeString("")), bundle.getString(decodeString("")), bundle.getString(decodeString("")), bundle.getString(decodeString(""))
    };

    Segment2() {
    }

    public int getStart() {
        return this.start;
    }

    public SnpsLangDeadZone getDeadZone() {
        return this.deadZone;
    }

    public int getEnd() {
        return this.end;
    }

    public String extract(final String __source) {

        // Clamping keeps out-of-range offsets from throwing: for a 10-character source, start -2
        // and end 15 extract all ten characters. After clamping, start must still not exceed end.
        int __start = Math.max(0, this.getStart());
        int __end = Math.min(__source.length(), this.getEnd());

        return __source.substring(__start, __end);
    }

    public int getDepth() {
        return this.depth;
    }

    public void setStart(final int start) {
        this.start = start;
    }

    public void setDeadZone(final SnpsLangDeadZone __z) {
        this.deadZone = __z;
        // Clearing the dead zone resets depth to KIND_NONE and discards any depth set earlier
        // through setDepth.
        if (this.deadZone != null) {
            setDepth(KIND_DEAD_ZONE);
        } else {
            setDepth(KIND_NONE);
        }
    }

    public void setEnd(final int end) {
        this.end = end;
    }

    public void setDepth(final int depth) {
        this.depth = depth;
    }

    // XOR-decodes a string with a repeating five-value key.
    private static String decodeString(final String expr) {
        // The key cycles every five characters by position. XOR is its own inverse, and the output
        // always has the input's length.
        char[] buff = expr.toCharArray();
        for (int i = 0, n = buff.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 63;
                    break;
            }
            buff[i] ^= key;
        }
        return new String(buff);
    }
}
