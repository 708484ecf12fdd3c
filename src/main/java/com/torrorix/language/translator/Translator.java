package com.torrorix.language.translator;

import com.torrorix.language.format.TextNode;

/**
 * Translates one language element into its counterpart in a target language.
 */
public interface Translator {

    /**
     * @param node the element to translate
     * @param targetLang the target language
     * @return the translated element, or <code>null</code> when there is none
     */
    public TextNode translate(TextNode node, String targetLang) throws SnpsTranslatorException;
}
