/*
 * Looks up the target-language element whose key matches the key of the given node's element, and
 * returns it wrapped as a new text node; a node from another source language, or a key with no
 * match, gives null.
 */
package com.torrorix.language.translator;

import com.torrorix.language.SnpsLangElt;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.format.SegmentException;
import com.torrorix.language.format.TextNode;

/**
 * Translates the elements of a source language into the elements of a target
 * language that bear the same key.
 */
public class MapTranslator implements Translator {
    private SnpsLanguage source;
    private SnpsLanguage target;

    public MapTranslator(final SnpsLanguage source, final SnpsLanguage target) {
        this.source = source;
        this.target = target;
    }

    public TextNode translate(final TextNode node, final String targetLang) throws SnpsTranslatorException {
        // Elements that are not SnpsLangElt, and a missing target language, both give null;
        // targetLang is never consulted.
        if (!(node.getElement() instanceof SnpsLangElt) || (target == null)) {
            return null;
        }
        final SnpsLangElt element = (SnpsLangElt) node.getElement();
        // The node is rejected only when source, the element's sub-language and a mismatch between
        // them are all present; a null source accepts every language.
        if ((source != null) && (element.getSubLanguage() != null) && !source.equals(element.getSubLanguage().getLanguage())) {
            return null;
        }
        final SnpsLangElt translated = target.findElementByKey(element.getKey());
        if (translated == null) {
            return null;
        }
        try {
            return (TextNode) TextNode.fromElement(translated);
        } catch (SegmentException ex) {
            throw new SnpsTranslatorException(ex);
        }
    }
}
