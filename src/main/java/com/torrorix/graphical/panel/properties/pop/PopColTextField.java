package com.torrorix.graphical.panel.properties.pop;

import com.torrorix.graphical.properties.editors.PropertyTextField;

final class PopColTextField extends PropertyTextField
{
    final DwgPopColPropertyPanel panel;

    PopColTextField(DwgPopColPropertyPanel owner)
    {
        panel = owner;
    }

    /**
     * Always not editable: any requested value is replaced by false.
     */

    public void setEditable(boolean editable)
    {
        super.setEditable(false);
    }
}
