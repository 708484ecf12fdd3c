/*
 * When the action's method has one particular internal name and its tree node can load objects,
 * asks the user for a set of scenarios and export settings in a dialog. The chosen scenarios go to
 * ExportAllScen.exportListOfScenarii with the dialog's directory, option fields and checkbox
 * flags. An empty selection shows an information message instead. If the export raises
 * CoreMessageException, a confirmation dialog is shown and, when accepted, the export runs again
 * with overwrite forced on. getIcon overlays a fixed image resource on the icon of the icon source
 * node's first listener.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.CoreMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.tools.ExportAllScen;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.dialog.ScenarioExportDialog;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class ExportAllScenAction extends SecuredMethodAction implements IconProvider
{
    /**
     * Both bundles are assigned in the static block at the end of the class, not at their
     * declarations.
     */
    private static ResourceBundle messages;
    private static ResourceBundle errorMessages;
    protected static final String blank = "";
    private DwgConnectConnection sourceConnection;
    private DwgConnectConnection targetConnection;
    private DwgSecurityManager securityManager3;
    private ComponentNode iconSource;
    
    public ExportAllScenAction(final SnpMethod sm, final DwgSecurityManager sm2, final ActionTarget treeNode, final BaseTreeNode node, final ComponentNode iconSource, final DwgConnectConnection sourceConnection, final DwgConnectConnection targetConnection, final Component fr) throws EditFrameException {
        super(sm, fr, sm2, treeNode, node);
        // These null assignments are overwritten a few lines below, so each field ends up holding
        // its constructor argument.
        this.sourceConnection = null;
        this.targetConnection = null;
        this.securityManager3 = null;
        this.iconSource = iconSource;
        this.sourceConnection = sourceConnection;
        this.targetConnection = targetConnection;
        this.securityManager3 = sm2;
    }
    
    @Override
    public void actionPerformed(final ActionEvent ae) {
        String methodName = "";
        try {
            methodName = this.method.getIntJavaName();
            // Any other method name, or a node that cannot load objects, makes the action do
            // nothing at all.
            if (this.node instanceof ObjectLoader && methodName.equals(decode(""))) {
                // this.object is the graphical object the superclass loaded from this same node
                // through the security manager.
                final DwgObject mainObj = this.object.getMainObject();
                final ScenarioExportDialog scenDialog = new ScenarioExportDialog(this.component, this.node.getKey(), mainObj);
                // Only a return of 0 is taken as confirmation; any other result leaves the action
                // without exporting or changing the cursor.
                if (scenDialog.showDialog() == 0) {
                    // Cleared by resetCursor once the export and any retry have finished.
                    this.showWaitCursor();
                    final Vector scenarii = scenDialog.getScenarios();
                    try {
                        if (scenarii.size() == 0) {
                            // The last argument, 1, is JOptionPane.INFORMATION_MESSAGE; both title
                            // and text come from SnpResEditFrame.
                            JOptionPane.showMessageDialog(this.splitFrame, SnpResEditFrame.getString(decode("")), SnpResEditFrame.getString(decode("")), 1);
                        }
                        else {
                            // The argument order is directory, option field A, option field C,
                            // then option field B, followed by the overwrite and include-data
                            // checkbox states.
                            ExportAllScen.exportListOfScenarii(scenarii, scenDialog.getDirectoryField().getText(), scenDialog.getOptionFieldA().getText(), scenDialog.getOptionFieldC().getText(), scenDialog.getOptionFieldB().getText(), scenDialog.isOverwriteSelected(), scenDialog.isIncludeDataSelected());
                        }
                    }
                    catch (CoreMessageException ex) {
                        // The dialog has no parent component; a return of 0 is treated as the user
                        // agreeing to retry.
                        final KeyDismissDialog dialog = new KeyDismissDialog(null, 3, ExportAllScenAction.errorMessages.getString(decode("")), decode(""), 2);
                        if (dialog.showDialog() == 0) {
                            // Identical to the first call except that overwrite is passed as true
                            // instead of the checkbox value; a failure here goes to the outer
                            // catch.
                            ExportAllScen.exportListOfScenarii(scenarii, scenDialog.getDirectoryField().getText(), scenDialog.getOptionFieldA().getText(), scenDialog.getOptionFieldC().getText(), scenDialog.getOptionFieldB().getText(), true, scenDialog.isIncludeDataSelected());
                        }
                    }
                    this.resetCursor();
                }
            }
        }
        catch (Exception e) {
            // The error text is a bundle message, then the method name (still empty if
            // getIntJavaName itself failed), then a fixed suffix.
            this.reportError(e, String.valueOf(ExportAllScenAction.errorMessages.getString(decode(""))) + methodName + decode(""));
        }
    }
    
    @Override
    public Icon getIcon() {
        // The base icon comes from the first listener of iconSource, which must be a StatusIcon
        // whose loadIcon returns an ImageIcon, or the casts throw; the second image is a resource
        // found relative to this class.
        return IconOverlay.overlay(null, (ImageIcon)((StatusIcon)this.iconSource.getListener(0)).loadIcon(), new ImageIcon(this.getClass().getResource(decode(""))));
    }
    
    // XOR-decodes an obfuscated string with a five-character rolling key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        // Each character is XORed with a key chosen by its index modulo 5, so index 6 uses the
        // second key; applying the routine twice gives back the input.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
    
    static {
        // Runs once at class load, so the bundle lookups happen before any instance exists and a
        // missing bundle fails class initialization.
        ExportAllScenAction.messages = ResourceBundle.getBundle(decode(""));
        ExportAllScenAction.errorMessages = ResourceBundle.getBundle(decode(""));
    }
}
