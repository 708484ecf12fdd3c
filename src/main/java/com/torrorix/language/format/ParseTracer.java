/*
 * Wraps RuleMatcher so that each matching step can print an indented trace line. Each step is one
 * of repeated, sequence, node, chain, alternatives, pattern or branch. Every override calls
 * traceLine, delegates to super, calls exitTrace and returns super's result unchanged, so the
 * indentation follows the recursion depth. The tracing switch and callCount are static and shared
 * by all instances, while depth and out belong to each instance. matches is the only place that
 * turns tracing on and off.
 */
package com.torrorix.language.format;

import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.pool.ListPool;

import java.io.PrintStream;
import java.util.Collection;
import java.util.List;

public class ParseTracer extends RuleMatcher {
    
    /**
     * When false, traceLine and exitTrace return at once, so the overrides do nothing beyond
     * delegating.
     */
    private static boolean tracing;
    /**
     * Counts matches calls that passed the prefix test, up to the limit checked in matches.
     */
    private static int callCount;
    /**
     * Number of trace levels currently open; traceLine uses it as the indentation width.
     */
    private int depth = 0;
    /**
     * Destination for trace lines; matches closes it after the traced call ends.
     */
    private PrintStream out;
    
    static {
        tracing = false;
        callCount = 0;
    }
    
    ParseTracer(final SnpsLanguage lang, final Collection filters, final ListPool poolLists, final PrintStream out) {
        super(lang, filters, poolLists);
        this.out = out;
    }
    
    ParseTracer(final SnpsLanguage lang, final Collection filters, final ListPool poolLists) {
        // Without an explicit stream, trace lines go to System.out.
        this(lang, filters, poolLists, System.out);
    }
    
    /**
     * Traces on entry and closes the level after super returns, so steps nested inside super print
     * one column further in.
     */
    protected int matchRepeated(final int offset, final int lookAhead, final List folds, final ParseNode errorMarker, final FormatNode container, final boolean captureErrors) {
        this.traceLine(decodeTrace(""), offset, lookAhead);
        final int ret = super.matchRepeated(offset, lookAhead, folds, errorMarker, container, captureErrors);
        this.exitTrace();
        return ret;
    }
    
    protected void matchSequence(final int offset, final int lookAhead, final boolean partial, final List folds, final ParseNode errorMarker, final FormatNode container, final boolean captureErrors) {
        this.traceLine(decodeTrace(""), offset, lookAhead);
        super.matchSequence(offset, lookAhead, partial, folds, errorMarker, container, captureErrors);
        this.exitTrace();
    }
    
    /**
     * Replaces CR, LF and tab with spaces so the text excerpt stays on one output line.
     */
    private static String sanitize(final String s) {
        return s.replace('\r', ' ').replace('\n', ' ').replace('\t', ' ');
    }
    
    /**
     * Prints depth spaces and then text, then pads with spaces to column 50. For example, depth 3
     * and a 10-character text give 3 spaces, the text and 37 padding spaces; text already reaching
     * column 50 gets no padding. It then prints a window of the current key from the start of node
     * offset up to the start of node lookAhead. That window is flanked by up to 4 characters of
     * context on each side.
     */
    private void traceLine(final String text, final int offset, final int lookAhead) {
        int flags = TextNode.modeFlag;
        if (!ParseTracer.tracing) {
            return;
        }
        int column = 0;
        // Indent to the current depth, print the text, then pad to column 50.
        boolean indent = flags == 0;
        while (true) {
            if (indent) {
                if (column < this.depth) {
                    indent = false;
                    continue;
                }
                this.out.print(text);
                column = this.depth + text.length();
                if (flags == 0) {
                    boolean pad = flags == 0;
                    while (true) {
                        if (pad) {
                            if (column < 50) {
                                pad = false;
                                continue;
                            }
                            if (flags == 0) {
                                // An offset past the last node has no segment to read, so a marker
                                // line is printed instead of the excerpt.
                                if (offset < this.getNodes().length) {
                                    // Offset 0 is treated as the start of the key. A lookAhead
                                    // past the nodes makes the window run to the end of the key.
                                    final int offsetStart = (offset > 0) ? this.getNodes()[offset].getSegment().getStart() : 0;
                                    final int offsetEnd = (lookAhead < this.getNodes().length) ? this.getNodes()[lookAhead].getSegment().getStart() : this.getCurrentKey().length();
                                    String before = (offsetStart > 0) ? this.getCurrentKey().substring(0, offsetStart) : "";
                                    String central = (offsetEnd >= this.getCurrentKey().length()) ? this.getCurrentKey().substring(offsetStart) : this.getCurrentKey().substring(offsetStart, offsetEnd);
                                    String after = (offsetEnd >= this.getCurrentKey().length()) ? "" : this.getCurrentKey().substring(offsetEnd);
                                    if (before.length() > 0) {
                                        // Keeps only the last 4 characters before the window.
                                        before = before.substring(Math.max(before.length() - 4, 0));
                                    }
                                    // A window longer than 100 characters keeps its first 45 and
                                    // last 45 around a marker. For example, 150 characters print
                                    // as 45 + marker + 45.
                                    if (central.length() > 100) {
                                        central = String.valueOf(central.substring(0, 45)) + decodeTrace("") + central.substring(central.length() - 45);
                                    }
                                    if (after.length() > 0) {
                                        // This takes the last 4 characters of the remainder, not
                                        // the 4 that follow the window.
                                        after = after.substring(Math.max(after.length() - 4, 0));
                                    }
                                    this.out.println(String.valueOf(sanitize(before)) + "" + sanitize(central) + "" + sanitize(after));
                                    if (flags != 0) {
                                        this.out.println(decodeTrace(""));
                                    }
                                }
                                else {
                                    this.out.println(decodeTrace(""));
                                }
                                // Pairs with the decrement in exitTrace; both run only while
                                // tracing is true.
                                ++this.depth;
                                return;
                            }
                        }
                        else {
                            this.out.print(" ");
                        }
                        ++column;
                        pad = true;
                    }
                }
            }
            else {
                this.out.print(" ");
            }
            ++column;
            indent = true;
        }
    }
    
    /**
     * Undoes traceLine's increment. Because it tests the same switch, depth stays balanced only if
     * tracing does not change between entry and exit.
     */
    private void exitTrace() {
        if (!ParseTracer.tracing) {
            return;
        }
        --this.depth;
    }
    
    protected int[] matchNode(final int offset, final int lookAhead, final ParseNode node, final FormatNode type, final List folds, final ParseNode errorMarker, final FormatNode container, final boolean isOptional, final boolean captureErrors) {
        this.traceLine(decodeTrace(""), offset, lookAhead);
        final int[] ret = super.matchNode(offset, lookAhead, node, type, folds, errorMarker, container, isOptional, captureErrors);
        this.exitTrace();
        return ret;
    }
    
    protected Object[] matchChain(final ParseNode list, final FormatNode type, final boolean isRightRecursive, final int direction, final int offset, final int lookAhead, final List folds, final ParseNode errorMarker, final FormatNode container, final boolean captureErrors) {
        // The chain label includes the type's key.
        this.traceLine(String.valueOf(decodeTrace("")) + type.getKey() + "", offset, lookAhead);
        final Object[] ret = super.matchChain(list, type, isRightRecursive, direction, offset, lookAhead, folds, errorMarker, container, captureErrors);
        this.exitTrace();
        return ret;
    }
    
    protected int matchAlternatives(final int offset, final int lookAhead, final boolean fastFail, final boolean captureErrors, final List folds, final ParseNode errorMarker, final FormatNode container, final boolean showHidden) {
        this.traceLine(decodeTrace(""), offset, lookAhead);
        final int ret = super.matchAlternatives(offset, lookAhead, fastFail, captureErrors, folds, errorMarker, container, showHidden);
        this.exitTrace();
        return ret;
    }
    
    protected Object[] matchPattern(final ParseNode list, final FormatNode type, final boolean isRightRecursive, final int direction, final int offset, final int lookAhead, final List folds, final ParseNode errorMarker, final FormatNode container, final boolean captureErrors) {
        // The pattern label includes the type's text.
        this.traceLine(String.valueOf(decodeTrace("")) + type.getText() + "", offset, lookAhead);
        final Object[] ret = super.matchPattern(list, type, isRightRecursive, direction, offset, lookAhead, folds, errorMarker, container, captureErrors);
        this.exitTrace();
        return ret;
    }
    
    protected int matchBranch(final ParseNode seed, final boolean leadingOptional, final int offset, final int lookAhead, final List folds, final ParseNode errorMarker, final FormatNode container, final boolean captureErrors) {
        // The branch label includes the seed's data value.
        this.traceLine(String.valueOf(decodeTrace("")) + seed.getData().getValue() + "", offset, lookAhead);
        final int ret = super.matchBranch(seed, leadingOptional, offset, lookAhead, folds, errorMarker, container, captureErrors);
        this.exitTrace();
        return ret;
    }
    
    public boolean matches(final String input, final LangElement[] tokens) {
        // Only inputs starting with decodeTrace's result count, and only while callCount is at
        // most 10. tracing becomes true only when callCount is 1. For example, the first
        // qualifying call leaves tracing off and sets the count to 1, the second traces and sets
        // it to 2, and later calls leave tracing off.
        if (ParseTracer.callCount <= 10 && input.startsWith(decodeTrace(""))) {
            ParseTracer.tracing = (ParseTracer.callCount == 1);
            ++ParseTracer.callCount;
            System.out.println(decodeTrace(""));
        }
        // Every call prints the input between labels to System.out, whether or not tracing is on,
        // and ends the line after matching.
        System.out.print(String.valueOf(decodeTrace("")) + input + decodeTrace(""));
        final boolean ret = super.matches(input, tokens);
        // Switching tracing off and closing out means at most one call is ever traced.
        if (ParseTracer.tracing) {
            ParseTracer.tracing = false;
            this.out.close();
        }
        System.out.println();
        return ret;
    }
    
    /**
     * XORs each character with one of five fixed values chosen by its position modulo 5; the
     * output has the same length as the input.
     */
    private static String decodeTrace(final String t) {
        final char[] chars = t.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; ++i) {
            final int index = i;
            chars[index] ^= (char)((i % 5 == 0) ? 87 : ((i % 5 == 1) ? 86 : ((i % 5 == 2) ? 77 : ((i % 5 == 3) ? 61 : 82))));
        }
        return new String(chars);
    }
}
