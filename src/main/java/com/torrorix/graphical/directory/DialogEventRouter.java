/*
 * Receives the button and combo-box events of one DirectoryChooserDialog and passes each to the
 * dialog's static dispatch method that matches the component it came from.
 */
package com.torrorix.graphical.directory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * <p>Description: Redirects the events to static versions</p>
 */
class DialogEventRouter implements ActionListener, ItemListener
{
    final DirectoryChooserDialog dcd;

    DialogEventRouter( DirectoryChooserDialog dcd )
    {
        this.dcd = dcd;
    }

    /**
     * The three source checks are separate ifs, not else-ifs, and an event whose source is none of
     * the dialog's cancel, OK or new-folder buttons is dropped.
     */
    public void actionPerformed( ActionEvent e )
    {
        if( e.getSource() == DirectoryChooserDialog.cancelButtonOf( dcd ) )
        {
            DirectoryChooserDialog.dispatchCancel( dcd, e );
        }
        if( e.getSource() == DirectoryChooserDialog.okButtonOf( dcd ) )
        {
            DirectoryChooserDialog.dispatchOk( dcd, e );
        }
        if( e.getSource() == DirectoryChooserDialog.newFolderButtonOf( dcd ) )
        {
            DirectoryChooserDialog.dispatchNewFolder( dcd, e );
        }
    }

    /**
     * Only item changes from the dialog's root combo box are passed on; any other source is
     * ignored.
     */
    public void itemStateChanged( ItemEvent e )
    {
        if( e.getSource() == DirectoryChooserDialog.rootComboOf( dcd ) )
        {
            DirectoryChooserDialog.dispatchItemChange( dcd, e );
        }
    }
}
