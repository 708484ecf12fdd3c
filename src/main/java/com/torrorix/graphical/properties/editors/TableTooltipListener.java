/*
 * Keeps a DescriptionTable's tooltip in step with the mouse. When the table's model is a
 * SettingsTableModel, the row under the pointer is read as a UserExitItem, and its user exit's
 * short description becomes the tooltip text.
 */
package com.torrorix.graphical.properties.editors;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.component.table.SettingsTableModel;
import com.torrorix.graphical.component.table.UserExitItem;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.table.TableModel;

final class TableTooltipListener
    implements MouseMotionListener
{
    TableTooltipListener(DescriptionTable i_table)
    {
        table = i_table;
    }

    public void mouseMoved(MouseEvent event)
    {
        TableModel tableModel = table.getModel();
        // With any other model type the tooltip is left unchanged.
        if (tableModel instanceof SettingsTableModel)
        {
            try
            {
                // rowAtPoint maps the pointer to a row index, which is used to pick that row's
                // entry.
                UserExitItem userExit = (UserExitItem) ((SettingsTableModel) tableModel).getRows()[table.rowAtPoint(event.getPoint())];
                if (userExit != null)
                {
                    table.setToolTipText(userExit.getUserExit().getUeSdesc());
                }
                else
                {
                    // A null text removes the tooltip for empty rows.
                    table.setToolTipText(null);
                }
            }
            catch (SecurityAccessException e)
            {
                // If reading the description fails this way, the tooltip is cleared rather than
                // left stale.
                table.setToolTipText(null);
            }
        }
    }

    /**
     * Dragging leaves the tooltip as it is.
     */
    public void mouseDragged(MouseEvent event)
    {
        // nothing
    }

    final DescriptionTable table;
}
