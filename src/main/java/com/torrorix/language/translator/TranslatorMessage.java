/*
 * Holds a replacement text that getText and getLabel both return, while getValue always returns
 * SnpsTranslatorLang.REPLACE_CODE whatever the text.
 */
package com.torrorix.language.translator;

import com.torrorix.interaction.Option;

/**
 * The option of replacing an item by a text.
 */
public class TranslatorMessage extends Option {
    private String text;

    public TranslatorMessage(final String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return SnpsTranslatorLang.REPLACE_CODE;
    }

    public String getLabel() {
        return text;
    }
}
