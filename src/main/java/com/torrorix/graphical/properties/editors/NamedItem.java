package com.torrorix.graphical.properties.editors;

/**
 * Wraps an item name for display in the combo box.
 */
class NamedItem
{
    public NamedItem(ComboBoxProperty i_property, String ia_text)
    {
        owner = i_property;
        text = ia_text;
    }

    public String toString()
    {
        return text;
    }

    private String                text;
    final   ComboBoxProperty owner;
}
