package com.torrorix.graphical.directory;

import com.jidesoft.swing.FolderChooser;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * <p>Title: BrowseFolderAction</p>
 */
final class BrowseFolderAction extends AbstractAction
{
    /** When the user clicks the button, the selected path is copied to this
     * {@link JTextField}
     */
    private final JTextField pathTextField;

    /** The top-level ancestor of this {@link javax.swing.JButton} is the parent of the chooser dialog */
    private final JButton browseButton;

    BrowseFolderAction( final JTextField pathTextField, final JButton browseButton )
    {
        this.pathTextField = pathTextField;
        this.browseButton = browseButton;
    }

    /**
     * Opens a folder chooser starting at the path in {@link #pathTextField}
     * and copies the chosen folder back into it.
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed( final ActionEvent e )
    {
        final FolderChooser fc = new FolderChooser();
        if( pathTextField.getText().length() > 0 )
        {
            DirectoryChooserDialog.currentDirectory = fc
                    .getFileSystemView()
                    .createFileObject( pathTextField.getText() );
        }
        // set the current directory to fc instance
        fc.setCurrentDirectory( DirectoryChooserDialog.currentDirectory );

        // Set recently accessed folder list
        fc.setRecentList( DirectoryChooserDialog.entries );

        // Hidden files are not shown
        fc.setFileHidingEnabled( true );

        final int iRetval = fc.showOpenDialog( browseButton.getTopLevelAncestor() );
        if( iRetval == FolderChooser.APPROVE_OPTION )
        {
            DirectoryChooserDialog.currentDirectory = fc.getSelectedFile();

            // Adding selected folder to list.
            DirectoryChooserDialog.entries.add( DirectoryChooserDialog.currentDirectory );

            final File file = fc.getSelectedFile();
            if( file != null )
            {
                this.pathTextField.setText( file.toString() );
            }
            else
            {
                this.pathTextField.setText( "" );
            }
        }
    }
}
