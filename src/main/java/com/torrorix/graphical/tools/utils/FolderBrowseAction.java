package com.torrorix.graphical.tools.utils;

import com.jidesoft.swing.FolderChooser;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

/**
 * 
 * Generic action implementation to use to support folder selection.
 */
public class FolderBrowseAction extends AbstractAction {

    /** The text field intended to receive the file path. */
    private JTextField pathField;
    
    /** The button on which this {@link AbstractAction} listens. */
    private JButton browseButton;

    /** List of the recent folders visited via this file system action. */
    protected List recentFolders = new ArrayList();

    /** The most recently accessed (selected) file. */
    protected File selectedFolder;

    /**
     * The default constructor for the action.
     *
     * @param    filePathField    a {@link JTextField}
     * @param    browse           a {@link JButton}
     */
    public FolderBrowseAction(final JTextField filePathField,
                              final JButton browse) {
        super();
        pathField = filePathField;
        browseButton = browse;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed(final ActionEvent e) {
        FolderChooser chooser = new FolderChooser();
        
        if (pathField.getText().length() > 0) {
            selectedFolder =
                chooser.getFileSystemView().createFileObject(pathField.getText());
        }
        chooser.setCurrentDirectory(selectedFolder);
        chooser.setRecentList(recentFolders);
        chooser.setFileHidingEnabled(true);
        
        if ( chooser.showOpenDialog(browseButton.getTopLevelAncestor()) == JFileChooser.APPROVE_OPTION) {
            // user applied the dialog
            selectedFolder = chooser.getSelectedFile();
            
            recentFolders.add(selectedFolder);
            File f = chooser.getSelectedFile();
            if (f != null) {
                pathField.setText(f.toString());
                if (SnpsSwingUtilities.state == 0) {
                    return;
                }
            }
            pathField.setText("");
        }
    }

}
