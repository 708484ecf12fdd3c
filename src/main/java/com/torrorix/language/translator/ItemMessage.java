/*
 * Carries a format node alongside the option set handed to InteractionType, exposes it through
 * getItem, and identifies itself by type id 0x65.
 */
package com.torrorix.language.translator;

import com.torrorix.interaction.InteractionType;
import com.torrorix.language.format.FormatNode;

import java.util.Set;

/**
 * Asks for the text of an item of a translated element.
 */
public class ItemMessage extends InteractionType {
    private FormatNode item;

    public ItemMessage(final Set options, final FormatNode item) {
        super(options);
        this.item = item;
    }

    public FormatNode getItem() {
        return item;
    }

    public int getTypeId() {
        return 0x65;
    }

    /**
     * getClass() gives the runtime class, so a subclass reports its own name.
     */
    public String getTypeName() {
        return getClass().getName();
    }
}
