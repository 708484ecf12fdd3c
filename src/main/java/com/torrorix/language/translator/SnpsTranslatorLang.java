/*
 * Translates a string by tokenizing it with a LanguageMatcher and rebuilding it element by element
 * into a StringBuffer. translate runs the tokenizer, then translateSpan copies elements outside
 * the current marker verbatim and hands each marked segment to translateSegment. That method asks
 * the Translator for each target language in order; on success it gathers the segment's group
 * elements into maps and lets translateItems emit the translated template, filling groups back in
 * recursively, and on failure it asks the SnpsInteractor whether to abort or keep the source text.
 * The static jumpFlag is copied into a local at the start of each walk, and the paths below assume
 * it is zero.
 */
package com.torrorix.language.translator;

import com.torrorix.interaction.CodeInteractor;
import com.torrorix.interaction.DialogChoice;
import com.torrorix.interaction.Option;
import com.torrorix.interaction.SnpsInteractor;
import com.torrorix.language.format.FormatNode;
import com.torrorix.language.format.FormatParent;
import com.torrorix.language.format.LangElement;
import com.torrorix.language.format.LanguageMatcher;
import com.torrorix.language.format.ParseNode;
import com.torrorix.language.format.TextNode;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

public class SnpsTranslatorLang implements TextTranslator {
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    private Translator handler;
    private LanguageMatcher tokenizer;
    private SnpsInteractor interactor;
    private static final int DEFAULT_CODE = 0x64;
    /**
     * EDIT_CODE and REPLACE_CODE share 0x65, the option value translateItems treats as a
     * replacement text.
     */
    static final int EDIT_CODE = 0x65;
    static final int SKIP_CODE = 0x66;
    static final int REPLACE_CODE = 0x65;
    public static final String EMPTY_TEXT = "";
    public static int jumpFlag;

    public SnpsTranslatorLang(final LanguageMatcher tokenizer, final Translator handler, final SnpsInteractor interactor) {
        setTokenizer(tokenizer);
        setHandler(handler);
        setInteractor(interactor);
    }

    /**
     * Tells whether the element's marker lies at or below node, with nodeContext, when non-null,
     * required to be the context at the step just below node.
     */
    private boolean matchesElement(final LangElement element, final ParseNode node, final FormatNode nodeContext) {
        return matchesPath(element.getMarker(), element.getInfo(), node, nodeContext);
    }

    /**
     * Climbs from node through getParent, carrying each node's getContext as info, until it meets
     * node2. For a marker C whose parent is P, asking about P compares C's context with info2; a
     * null info2 accepts any context, and reaching a root without meeting node2 gives false.
     */
    private boolean matchesPath(final ParseNode node, final FormatNode info, final ParseNode node2, final FormatNode info2) {
        if (node == node2) {
            if ((info != info2) && (info2 != null)) {
                return false;
            }
            return true;
        } else if (node == null) {
            return false;
        } else {
            if (node.getParent() != null) {
                return matchesPath(node.getParent(), node.getContext(), node2, info2);
            }
            return false;
        }
    }

    /**
     * Handles one marked segment starting at elements[start] and returns the index just past it.
     * The segment text is the data of that element's marker, and the first non-null result across
     * targetLangs wins, so earlier languages take priority.
     */
    private int translateSegment(final String input, final LangElement[] elements, int start, final StringBuffer output, final String targetLangs[])
            throws SnpsTranslatorException, SnpsTranslatorFailure {
        int jump = jumpFlag;
        final ParseNode parent = elements[start].getMarker();
        final TextNode text = parent.getData();
        TextNode result = null;
        for (int i = 0; (i < targetLangs.length) && (jump == 0) && (result == null); i++) {
            result = getHandler().translate(text, targetLangs[i]);
        }
        if (result == null) {
            SnpsInteractor inter = getInteractor();
            // The dialog offers codes 1 and 0: 0 aborts the whole translation with
            // SnpsTranslatorFailure naming the first rendered line, 1 keeps the source text, and
            // any other value is an error.
            Option option = inter.interact(new HandleMessage(DialogChoice.ofCodes(new int[]{1, 0}), text));
            switch (option.getValue()) {
                case 0:
                    throw new SnpsTranslatorFailure(bundle.getString(decodeString("")) + text.renderText()[0]);
                case 1:
                    // copy the untranslated text, translating nested groups
                    final int end = findSpanEnd(elements, start, parent, null);
                    // Walks elements from start to end; each is resolved to its child node under
                    // parent, and a null result means the element is not under parent at all.
                    boolean bool = (jump == 0);
                    while (true) {
                        if (bool) {
                            int pos = start;
                            while (pos >= end) {
                                pos = end;
                                if (jump == 0) {
                                    return pos;
                                }
                            }
                            bool = false;
                            continue;
                        }
                        final FormatNode node = resolveElement(elements[start], parent);
                        if (node == null) {
                            throw new SnpsTranslatorException(bundle.getString(decodeString("")));
                        }
                        // A group node (kind 2) takes the run of following elements that share it
                        // and translates that run recursively, so nested groups are still
                        // translated while surrounding text is copied.
                        if (node.getKind() == 0x2) {
                            final int spanEnd = findSpanEnd(elements, start, parent, node);
                            translateSpan(input, elements, start, spanEnd, parent, output, targetLangs);
                            start = spanEnd;
                            if (jump == 0) {
                                bool = true;
                                continue;
                            }
                        }
                        // Non-group elements are copied from the input as they are.
                        appendSegment(input, elements[start++], output);
                        bool = true;
                    }
                default:
                    throw new SnpsTranslatorException(bundle.getString(decodeString("")));
            }
        } else {
            // On success the segment's elements are indexed before output: each group run is
            // stored by its key when the key is non-empty, and always by its count, so
            // translateItems can look it up either way.
            final int end = findSpanEnd(elements, start, parent, null);
            Map nameMap = new HashMap();
            Map numberMap = new HashMap();
            FormatNode lastGroup = null;
            String lastKey = null;
            Integer lastNumber = null;
            int i = start;
            while (true) {
                // Once every element is indexed, the translated result is emitted through
                // translateItems and the segment's end index returned.
                if ((i >= end) && (jump == 0)) {
                    translateItems(input, result, nameMap, numberMap, parent, output, targetLangs, false);
                    return end;
                }
                final FormatNode currentNode = resolveElement(elements[i], parent);
                boolean inGroup = (lastGroup != null);
                // A kind-2 element outside a group opens one and seeds both lists with itself;
                // inGroup stays false for this element so it is not added twice.
                if (!inGroup && (currentNode.getKind() == 0x2)) {
                    lastGroup = currentNode;
                    List firstElement = new Vector();
                    firstElement.add(elements[i]);
                    if (SnpsStringTools.replaceNVL(currentNode.getKey()).length() > 0) {
                        lastKey = currentNode.getKey();
                        nameMap.put(lastKey, firstElement);
                    }
                    final List numElement = new Vector();
                    numElement.add(elements[i]);
                    lastNumber = new Integer(currentNode.getCount());
                    numberMap.put(lastNumber, numElement);
                    inGroup = (jump != 0);
                }
                // Inside a group, following kind-2 elements are appended to the open lists and the
                // first element of any other kind closes the group. For kinds 2, 2, 0, 2 the first
                // two share one list, the 0 closes it and the last opens a new one.
                if (inGroup) {
                    if (currentNode.getKind() == 0x2) {
                        if (lastKey != null) {
                            ((List) nameMap.get(lastKey)).add(elements[i]);
                        }
                        ((List) numberMap.get(lastNumber)).add(elements[i]);
                        if (jump != 0) {
                            lastGroup = null;
                            lastKey = null;
                            lastNumber = null;
                        }
                    } else {
                        lastGroup = null;
                        lastKey = null;
                        lastNumber = null;
                    }
                }
                i++;
            }
        }
    }

    /**
     * Copies elements whose marker is null or equal to marker straight from the input and passes
     * every other element to translateSegment, whose return is at least one past start because
     * findSpanEnd always accepts the starting element, so start only moves forward.
     */
    private void translateSpan(final String input, final LangElement[] elements, int start, final int end, final ParseNode marker, final StringBuffer output,
            final String[] targetLangs) throws SnpsTranslatorException, SnpsTranslatorFailure {
        int jump = jumpFlag;
        boolean bool = (jump == 0);
        while (true) {
            if (bool) {
                if (start >= end) {
                    if (jump == 0) {
                        return;
                    }
                    continue;
                }
                bool = false;
                continue;
            }
            final LangElement element = elements[start];
            if ((element.getMarker() == null) || (element.getMarker() == marker)) {
                appendSegment(input, element, output);
                start++;
                if (jump == 0) {
                    bool = true;
                    continue;
                }
            }
            start = translateSegment(input, elements, start, output, targetLangs);
            bool = true;
        }
    }

    /**
     * Returns the first index from start whose element does not sit under marker (with
     * groupContext, when given), or elements.length. For elements under P, under P, then
     * elsewhere, starting at 0 with marker P gives 2.
     */
    private int findSpanEnd(final LangElement[] elements, int start, final ParseNode marker, final FormatNode groupContext) {
        int jump = jumpFlag;
        boolean bool = (jump == 0);
        while (true) {
            if (bool) {
                if (start < elements.length) {
                    final boolean matches = matchesElement(elements[start], marker, groupContext);
                    if (jump != 0) {
                        return matches ? 1 : 0;
                    }
                    if (matches) {
                        bool = false;
                        continue;
                    }
                }
                return start;
            }
            start++;
            bool = true;
        }
    }

    private FormatNode resolveElement(final LangElement text, final ParseNode node) {
        return resolveNode(text.getMarker(), text.getInfo(), node);
    }

    /**
     * Returns the context of the step just below node2 on the path up from markedNode, or the
     * element's own info when its marker is node2 itself; null means node2 is not on the path.
     */
    private FormatNode resolveNode(final ParseNode markedNode, final FormatNode node, final ParseNode node2) {
        if (markedNode == node2) {
            return node;
        } else if (markedNode != null) {
            return resolveNode(markedNode.getParent(), markedNode.getContext(), node2);
        } else {
            return null;
        }
    }

    /**
     * Choice codes handed to the CodeInteractor that getFailSafeInteractor builds.
     */
    public static int[] getDefaultChoices() {
        return new int[]{1, 2};
    }

    public static SnpsInteractor getFailSafeInteractor() {
        return new CodeInteractor(getDefaultChoices());
    }

    protected SnpsInteractor getInteractor() {
        return interactor;
    }

    protected Translator getHandler() {
        return handler;
    }

    protected LanguageMatcher getTokenizer() {
        return tokenizer;
    }

    /**
     * Emits the translated template by walking parentNode's children in order. Kinds 0 and 4 are
     * copied as text; kind 1 goes to the interactor first, where an answer of 0x3 drops it, 0x65
     * takes the edited text from the returned TranslatorMessage, and anything else keeps the
     * original; kind 2 pulls the matching source group from nameMap by key, or numberMap by count
     * when the key is empty, and translates it recursively; kind 3 emits nothing; any other kind
     * throws.
     */
    private void translateItems(final String input, final FormatParent parentNode, final Map nameMap, final Map numberMap, final ParseNode marker, final StringBuffer output,
            final String[] targetLangs, final boolean rest) throws SnpsTranslatorException, SnpsTranslatorFailure {
        int jump = jumpFlag;
        int y = 0;
        boolean bool = (jump == 0);
        while (true) {
            if (bool) {
                if (y >= parentNode.getChildren().length) {
                    return;
                }
                bool = false;
                continue;
            }
            final FormatNode childItem = parentNode.getChildren()[y];
            String actualText = childItem.getText();
            switch (childItem.getKind()) {
                case 0x1:
                    Set reqs = DialogChoice.ofCodes(new int[0]);
                    reqs.add(new TranslatorMessage(childItem.getText()));
                    final Option option = getInteractor().interact(new ItemMessage(reqs, childItem));
                    if ((option.getValue() != 0x3) || (jump != 0)) {
                        switch (option.getValue()) {
                            case 0x65:
                                actualText = ((TranslatorMessage) option).getText();
                        }
                    } else {
                        break;
                    }
                // Kind 1 falls through to here so its chosen text is appended like plain text.
                case 0x4:
                case 0x0:
                    output.append(actualText);
                    if (jump == 0) {
                        break;
                    }
                case 0x2:
                    List childContents = null;
                    if (SnpsStringTools.replaceNVL(childItem.getKey()).length() > 0) {
                        if (nameMap.containsKey(childItem.getKey())) {
                            childContents = (List) nameMap.get(childItem.getKey());
                        }
                    } else if (numberMap.containsKey(new Integer(childItem.getCount()))) {
                        childContents = (List) numberMap.get(new Integer(childItem.getCount()));
                    }
                    // A group with no matching source elements produces no output instead of
                    // failing.
                    if (childContents == null) {
                        break;
                    }
                    if ((childContents.size() == 1) && (childContents.get(0) instanceof String)) {
                        output.append((String) childContents.get(0));
                        if (jump == 0) {
                            break;
                        }
                    }
                    // Group elements are translated with the segment's own marker, so elements
                    // marked by it are copied and deeper ones go back through translateSegment.
                    translateSpan(input, (LangElement[]) childContents.toArray(new LangElement[childContents.size()]), 0, childContents.size(), marker, output, targetLangs);
                    if (jump == 0) {
                        break;
                    }
                case 0x3:
                    if (jump == 0) {
                        break;
                    }
                default:
                    throw new SnpsTranslatorException(bundle.getString(decodeString("")));
            }
            y++;
            bool = true;
        }
    }

    private void setInteractor(final SnpsInteractor interactor) {
        this.interactor = interactor;
    }

    private void setHandler(final Translator handler) {
        this.handler = handler;
    }

    private void setTokenizer(final LanguageMatcher tokenizer) {
        this.tokenizer = tokenizer;
    }

    /**
     * Segment bounds index into the string passed to translate, start inclusive and end exclusive
     * as substring requires, so input must be the same text the tokenizer scanned.
     */
    private void appendSegment(final String input, final LangElement element, final StringBuffer output) {
        output.append(input.substring(element.getSegment().getStart(), element.getSegment().getEnd()));
    }

    /**
     * Blank or whitespace-only input comes back unchanged without touching the tokenizer.
     * Otherwise the tokenizer runs over the whole string, with length - 1 as the end index, and
     * its entries are walked with a null marker, so top-level elements without a marker are copied
     * verbatim.
     */
    public String translate(final String value, final String[] targetLangs) throws SnpsTranslatorException, SnpsTranslatorFailure {
        if (value.trim().length() == 0) {
            return value;
        }
        // getEntries is read only after this call, so the entries walked below describe value.
        getTokenizer().highlightRange(value, 0, value.length() - 1);
        final StringBuffer result = new StringBuffer();
        translateSpan(value, getTokenizer().getEntries(), 0, getTokenizer().getEntries().length, null, result, targetLangs);
        return result.toString();
    }

    /**
     * Single-language form wrapping the target in a one-element array.
     */
    public String translate(final String value, final String targetLang) throws SnpsTranslatorException, SnpsTranslatorFailure {
        return translate(value, new String[] { targetLang });
    }

    /**
     * Per-position XOR with a five-value mask, its own inverse; a six-character string reuses the
     * index-0 mask at index 5.
     */
    private static String decodeString(final String string) {
        final char[] charBuffer = string.toCharArray();
        for (int i = 0, size = charBuffer.length; i < size; i++) {
            int magic;
            switch (i % 5) {
                case 0:
                    magic = 0x6d;
                    break;
                case 1:
                    magic = 0x3a;
                    break;
                case 2:
                    magic = 0x5e;
                    break;
                case 3:
                    magic = 0x50;
                    break;
                default:
                    magic = 0x68;
                    break;
            }
            charBuffer[i] = (char) (charBuffer[i] ^ magic);
        }
        return new String(charBuffer);
    }
}
