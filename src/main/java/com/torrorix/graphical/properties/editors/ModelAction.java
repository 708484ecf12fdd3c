/*
 * Sends action events to one fixed PropertyRadioPanel. Whatever the event source is, the handler
 * treats that panel as the property component. The superclass is built with the owning
 * DwgPropertyPanel.
 */
package com.torrorix.graphical.properties.editors;

import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PropertyComponent;

import java.awt.event.ActionEvent;

final class ModelAction
    extends ActionHandler
{
    ModelAction(PropertyRadioPanel i_source, DwgPropertyPanel i_owner)
    {
        super(i_owner);
        model = i_source;
    }

    /**
     * Ignores the event and returns the panel given at construction.
     */
    protected PropertyComponent asPropertyComponent(ActionEvent event)
    {
        return model;
    }

    final PropertyRadioPanel model;
}
