/*
 * Shows, in an attached text component, the help text of the user exit in the selected row once a
 * row selection settles, and the text of the parent editor's getTrt object when the selection is
 * empty. Both texts are fetched through SnpTxt with the connections and token carried by that
 * object. Enabling or disabling the table sets a settings model's read-only flag. Installing a
 * model applies the current enabled state to it, so the flag matches whichever of the two calls
 * happens last.
 */
package com.torrorix.graphical.properties.editors;

import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.graphical.component.table.SettingsTableModel;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.component.table.UserExitItem;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

public class DescriptionTable extends PropertyTable2
{

    private JTextComponent editor;

    public DescriptionTable()
    {
        // Leaves the editor null, so valueChanged updates no text until setEditor supplies a
        // component.
        this(null);
    }

    public DescriptionTable(JTextComponent jtextcomponent)
    {
        super();
        setEditor(jtextcomponent);
        addMouseMotionListener(new TableTooltipListener(this));
    }

    public JTextComponent getEditor()
    {
        return editor;
    }

    public void setEditor(JTextComponent jtextcomponent)
    {
        editor = jtextcomponent;
    }

    public void setEnabled(boolean flag)
    {
        // The read-only flag is taken from isEnabled() after the super call, so it reflects the
        // state just applied.
        super.setEnabled(flag);
        TableModel tablemodel = getModel();
        if(tablemodel != null
           && (tablemodel instanceof SettingsTableModel))
        {
            ((SettingsTableModel) tablemodel).setReadOnly(!isEnabled());
        }
    }

    public void setModel(TableModel tablemodel)
    {
        // A model installed while the table is disabled becomes read-only at once.
        super.setModel(tablemodel);
        if(tablemodel != null
           && (tablemodel instanceof SettingsTableModel))
        {
            ((SettingsTableModel) tablemodel).setReadOnly(!isEnabled());
        }
    }

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        super.valueChanged(listselectionevent);
        // Events sent while the selection is still being dragged are skipped, so the text is
        // fetched only once the selection settles. Without an editor or a settings model there is
        // no place to show the text and no row to read it from.
        if(listselectionevent.getValueIsAdjusting()
           || getEditor() == null
           || !(getModel() instanceof SettingsTableModel))
        {
            return;
        }
        SettingsTableModel settingstablemodel = (SettingsTableModel) getModel();
        ListSelectionModel listselectionmodel = (ListSelectionModel) listselectionevent.getSource();
        selection:
        {
            // A maximum index of -1 means nothing is selected. The text is then reached through
            // row 0's parent, so an empty model throws here and the exception is caught.
            if(listselectionmodel.getMaxSelectionIndex() == -1)
            {
                try
                {
                    // aucune sélection : texte du traitement
                    UserExitEditor usereditor = ((UserExitItem) settingstablemodel.getRows()[0]).getParent();
                    getEditor().setText(SnpTxt.getString(usereditor.getTrt().getITxtTrtTxt(),usereditor.getTrt().getRepositoryConnection(),usereditor.getTrt().getSecurityConnection(),usereditor.getTrt().getSecurityToken())[0]);
                    break selection;
                }
                catch(Exception exception)
                {
                    if(!ComboBoxProperty.trace)
                    {
                       break selection;
                    }
                }
            }
            // The anchor is the row where the selection started, not the lowest selected row.
            // Clicking row 2 and then shift-clicking row 5 leaves the anchor at 2, so row 2's help
            // text is shown.
            int i = listselectionmodel.getAnchorSelectionIndex();
            try
            {
                SnpUserExit snpuserexit1 = ((UserExitItem) settingstablemodel.getRows()[i]).getUserExit();
                // Only the first element of the returned array is shown. Any failure leaves the
                // previous text in place.
                getEditor().setText(SnpTxt.getString(snpuserexit1.getITxtUeHelp(),snpuserexit1.getRepositoryConnection(),snpuserexit1.getSecurityConnection(),snpuserexit1.getSecurityToken())[0]);
            }
            catch (Exception exception) { }
        }
        // Runs even when the text was not replaced, so the view always returns to the start of the
        // text.
        getEditor().setCaretPosition(0);
    }

}
