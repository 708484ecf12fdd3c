/*
 * Carries a text node alongside the option set handed to InteractionType, and identifies itself by
 * type id 0x64 and its runtime class name.
 */
package com.torrorix.language.translator;

import com.torrorix.interaction.InteractionType;
import com.torrorix.language.format.TextNode;

import java.util.Set;

/**
 * Asks what to do with an element that has no translation.
 */
public class HandleMessage extends InteractionType {
    private TextNode text;

    public HandleMessage(final Set options, final TextNode text) {
        super(options);
        this.text = text;
    }

    /**
     * Kept apart from ItemMessage, which uses 0x65.
     */
    public int getTypeId() {
        return 0x64;
    }

    public String getTypeName() {
        return getClass().getName();
    }
}
