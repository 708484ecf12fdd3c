/*
 * When focus is gained, selects all text in the stored ExpressionField's text field, so the next
 * keystroke replaces the whole content.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class SelectAllOnFocusAdapter extends FocusAdapter
{
    final ExpressionField target;

    /**
     * Constructor.
     */
    SelectAllOnFocusAdapter(ExpressionField adaptee)
    {
        target = adaptee;
    }

    public void focusGained(FocusEvent e)
    {
        ExpressionField.getTextField(target).selectAll();
    }
}
