/*
 * Desktop-pane action that opens an ExportOptionsDialog for a stored drawing object, editor class,
 * name, description and category. The title is read once in the static initializer. The class the
 * icon resource is looked up from is loaded lazily and cached by loadResourceClass. Each
 * actionPerformed builds a new dialog owned by the frame of the current view.
 */
package com.torrorix.graphical.framework.editor;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.dialog.ExportOptionsDialog;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class OpenEditorAction extends DiagramAction {
    private static final String title;
    static Class resourceClass;
    /**
     * These values are passed unchanged to every dialog the action opens.
     */
    private DwgObject dwgObject;
    private Class editorClass;
    private String description;
    private String category;
    private String name;
    private Frame frame;
    public static boolean tracing;
    
    public OpenEditorAction(final GraphicalDesktopPane graphicalDesktopPane, final String name, final String category, final Class editorClass, final String description, final DwgObject dwgObject) throws ClassNotFoundException {
        // The title must already be set by the static initializer, because super() runs before any
        // instance field is assigned.
        super(OpenEditorAction.title, new ImageIcon(loadResourceClass().getResource(unscramble(""))), graphicalDesktopPane);
        this.dwgObject = dwgObject;
        this.name = name;
        this.category = category;
        this.editorClass = editorClass;
        this.description = description;
        this.yield();
    }
    
    public void actionPerformed(final ActionEvent actionEvent) {
        final boolean wasTracing = OpenEditorAction.tracing;
        // getFrameForComponent finds the frame that contains the view, so the dialog is owned by
        // that window.
        new ExportOptionsDialog(JOptionPane.getFrameForComponent(this.getView()), this.name, this.dwgObject, this.getView(), this.editorClass, this.description, this.category).setVisible(true);
        this.gone(wasTracing);
    }
    
    private void gone(final boolean wasTracing) {
        // Flips tracing relative to the value read before the dialog was opened, and only while
        // pendingCount is nonzero.
        if (SnpsObject.pendingCount != 0) {
            OpenEditorAction.tracing = !wasTracing;
        }
    }
    
    private void yield() {
        if (OpenEditorAction.tracing) {
            ++SnpsObject.pendingCount;
        }
    }
    
    /**
     * The Class is cached in resourceClass after the first successful lookup. A
     * ClassNotFoundException is rethrown as NoClassDefFoundError, so callers receive an Error
     * rather than the declared checked exception.
     */
    private static Class loadResourceClass() {
        Class forName;
        if ((forName = OpenEditorAction.resourceClass) == null) {
            try {
                forName = Class.forName(unscramble(""));
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            OpenEditorAction.resourceClass = forName;
        }
        return forName;
    }
    
    // decodes an obfuscated string literal with a rotating XOR key
    private static String unscramble(String value) {
        final char[] charArray = value.toCharArray();
        for (int n2 = charArray.length, i = 0; i < n2; ++i) {
            charArray[i] ^= "1pD-3".charAt(i % 5);
        }
        value = new String(charArray);
        return value;
    }
    
    static {
        // Runs once at class load, before any constructor can pass the title to super.
        title = SnpResEditFrame.getString(unscramble(""));
    }
}
