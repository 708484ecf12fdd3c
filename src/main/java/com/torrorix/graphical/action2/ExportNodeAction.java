/*
 * Opens an export or import dialog for a tree node, choosing it from the action method's internal
 * Java name. One name opens an XmlExportDialog on the node's object and the split frame's
 * repository connection. Names whose first 13 characters match a fixed prefix open a
 * FileImportDialog. That dialog is built on a resolved main object or, when none is found, on the
 * source and target connections with the security manager. The main object comes from this.object
 * or from the nearest ObjectLoader ancestor, found by walking up the tree. The walk reassigns the
 * node field, so later firings of the same action start from that ancestor.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.dialog.FileImportDialog;
import com.torrorix.graphical.dialog.XmlExportDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ExportNodeAction extends SecuredMethodAction implements IconProvider
{
    private static ResourceBundle messages = ResourceBundle.getBundle(decode(""));
    private static ResourceBundle errorMessages = ResourceBundle.getBundle(decode(""));
    protected static final String blank = "";
    private DwgConnectConnection sourceConnection;
    private DwgConnectConnection targetConnection;
    private DwgSecurityManager securityManager2;
    private ComponentNode iconSource;
    
    public ExportNodeAction(final SnpMethod sm, final DwgSecurityManager sm2, final ActionTarget treeNode, final BaseTreeNode node, final ComponentNode iconSource, final DwgConnectConnection sourceConnection, final DwgConnectConnection targetConnection, final Component fr) throws EditFrameException {
        super(sm, fr, sm2, treeNode, node);
        this.sourceConnection = null;
        this.targetConnection = null;
        this.securityManager2 = null;
        this.iconSource = iconSource;
        this.sourceConnection = sourceConnection;
        this.targetConnection = targetConnection;
        this.securityManager2 = sm2;
        // Only a SnpsSplitFrame replaces the inherited splitFrame; the XML branch below reads
        // splitFrame for its repository connection.
        if (fr instanceof SnpsSplitFrame) {
            this.splitFrame = (SnpsSplitFrame)fr;
        }
    }
    
    @Override
    public void actionPerformed(ActionEvent ae) {
        String methodName = "";
        try {
            methodName = this.method.getIntJavaName();
            if (this.node instanceof ObjectLoader) {
                // Checked before the prefix test, so this name never reaches the file dialog even
                // if it also starts with the prefix.
                if (methodName.equals(decode(""))) {
                    // Constructing the dialog is the whole effect of this branch; nothing else
                    // runs before the return.
                    final XmlExportDialog dialog = new XmlExportDialog(this.component, this.node.getKey(), this.object.getMainObject(), this.splitFrame.getRepositoryConnection());
                    return;
                }
                // substring(0, 13) throws StringIndexOutOfBoundsException for names shorter than
                // 13 characters, and the catch below reports it as an error.
                if (!methodName.substring(0, 13).equals(decode(""))) {
                    return;
                }
                DwgObject mainObj = this.object.getMainObject();
                // When the node's own loaded object has no main object, the search starts from the
                // parent, so the current node is skipped.
                if (mainObj == null) {
                    // climb to the nearest ancestor that can load its object
                    this.node = (BaseTreeNode)this.node.getParent();
                    while (this.node != null && !(this.node instanceof ObjectLoader)) {
                        this.node = (BaseTreeNode)this.node.getParent();
                    }
                    if (this.node != null) {
                        // If no ObjectLoader ancestor exists, node ends up null and mainObj stays
                        // null, which selects the connection-based dialog below.
                        mainObj = ((ObjectLoader)this.node).loadObject(this.securityManager2).getMainObject();
                    }
                }
                // For an action command "Export" the label is "Export " followed by the bundle
                // message.
                String windowLabel = String.valueOf(ae.getActionCommand()) + " " + ExportNodeAction.messages.getString(decode(""));
                // For one particular method name the label is replaced entirely by a resource
                // string.
                if (SnpsStringTools.replaceNVL(methodName).equals(decode(""))) {
                    windowLabel = SnpResEditFrame.getString(decode(""));
                }
                if (mainObj == null) {
                    // With no object to export, the dialog gets both connections and the security
                    // manager, plus the export pattern looked up for this method name.
                    final FileImportDialog dialog2 = new FileImportDialog(this.component, windowLabel, this.sourceConnection, this.targetConnection, this.securityManager2, DwgObject.getExportPatternForMethod(methodName));
                    return;
                }
                // With an object, the dialog is built on that object alone, and the connections
                // and security manager are not passed.
                final FileImportDialog dialog2 = new FileImportDialog(this.component, windowLabel, mainObj, DwgObject.getExportPatternForMethod(methodName));
                return;
            }
            else if (this.method.getIntJavaName().substring(0, 13).equals(decode(""))) {
                DwgObject mainObj = null;
                // A null node skips the climb and leaves mainObj null, which leads to the
                // connection-based dialog.
                if (this.node != null) {
                    // climb to the nearest ancestor that can load its object
                    this.node = (BaseTreeNode)this.node.getParent();
                    while (this.node != null && !(this.node instanceof ObjectLoader)) {
                        this.node = (BaseTreeNode)this.node.getParent();
                    }
                }
                if (this.node != null) {
                    mainObj = ((ObjectLoader)this.node).loadObject(this.securityManager2).getMainObject();
                }
                String windowLabel = String.valueOf(ae.getActionCommand()) + " " + ExportNodeAction.messages.getString(decode(""));
                if (SnpsStringTools.replaceNVL(methodName).equals(decode(""))) {
                    windowLabel = SnpResEditFrame.getString(decode(""));
                }
                if (mainObj == null) {
                    final FileImportDialog dialog2 = new FileImportDialog(this.component, windowLabel, this.sourceConnection, this.targetConnection, this.securityManager2, DwgObject.getExportPatternForMethod(methodName));
                    return;
                }
                final FileImportDialog dialog2 = new FileImportDialog(this.component, windowLabel, mainObj, DwgObject.getExportPatternForMethod(methodName));
                return;
            }
        }
        catch (Exception e) {
            // The error text is a bundle message, then the method name (empty if getIntJavaName
            // failed), then a fixed suffix.
            this.reportError(e, String.valueOf(ExportNodeAction.errorMessages.getString(decode(""))) + methodName + decode(""));
        }
    }
    
    @Override
    public Icon getIcon() {
        // The casts need the first listener of iconSource to be a StatusIcon returning an
        // ImageIcon; the overlay image is a resource found relative to this class.
        return IconOverlay.overlay(null, (ImageIcon)((StatusIcon)this.iconSource.getListener(0)).loadIcon(), new ImageIcon(this.getClass().getResource(decode(""))));
    }
    
    // XOR-decodes an obfuscated string with a five-character rolling key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        // Each character is XORed with a key chosen by its index modulo 5, so index 9 uses the
        // fifth key; the output has the same length as the input.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
