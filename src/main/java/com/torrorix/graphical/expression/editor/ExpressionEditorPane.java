/*
 * Shows the component tree in the expression editor and reports object selections to listeners.
 * The constructor adds a drop handler, mouse-motion tracking and tooltip registration to the
 * inherited tree, and makes it read-only. On release, a selected ObjectLoader loads its GB object
 * through the security manager, and the result goes to the registered ObjectSelectionListener
 * entries. Static helpers copy a GB object's icons onto a ValueNode as listeners: all of them, or
 * filtered by class test against a given class.
 */
package com.torrorix.graphical.expression.editor;

import com.torrorix.graphical.component.tree.TreeDataSource;
import com.torrorix.graphical.component.tree.TreeDropHandler;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.ValueNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.graphical.component.icon.StatusIconSource;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObject;
import com.torrorix.security.DwgSecurityManager;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ToolTipManager;

public class ExpressionEditorPane extends EditorListenerSupport implements TreeDataSource, MouseMotionListener {
    /**
     * Loaded once when the class initializes; if the bundle is missing, the class fails to
     * initialize.
     */
    private static ResourceBundle bundle6 = ResourceBundle.getBundle(decryptName2(""));
    /**
     * Passed to the drop handler, to object loading and to node creation, so all three use the
     * same security context.
     */
    private DwgSecurityManager securityManager;
    static Class<?> listenerClass3;

    /**
     * `super(rootNode)` must run first because it supplies the `tree` used here.
     */
    public ExpressionEditorPane(DwgSecurityManager secManager, ComponentNode rootNode) throws Exception {
        super(rootNode);
        this.securityManager = secManager;
        tree.addListener(new TreeDropHandler(this.securityManager, this));
        tree.addMouseMotionListener(this);
        ToolTipManager.sharedInstance().registerComponent(tree);
        // A non-null tooltip text keeps the tree registered with Swing's tooltip manager.
        tree.setToolTipText("");
        tree.setEditable(false);
    }

    /**
     * Adds every icon of the object, in iteration order, as a listener on the node.
     */
    static void addAllIcons(ValueNode node, DwgGBObject gabObj) {
        Iterator icons = gabObj.getSnpsIcons().iterator();
        // with the legacy flag set the first icon is taken without a check
        for (boolean first = ExpressionEditorDialog.legacyMode; first || icons.hasNext(); first = false) {
            node.addListener((StatusIconSource) icons.next());
        }
    }

    /**
     * Adds icons that are not instances of iconClass, so subclasses are excluded too. A null
     * iconClass lets every icon through.
     */
    static void addIconsNotOfType(ValueNode node, DwgGBObject gabObj, Class<?> iconClass) {
        boolean legacyMode = ExpressionEditorDialog.legacyMode;
        Iterator icons = gabObj.getSnpsIcons().iterator();
        boolean checkNext = !legacyMode;
        icon_type_fail: while (true) {
            if (checkNext && !icons.hasNext()) {
                if (!legacyMode) {
                    return;
                }
                continue;
            }
            checkNext = true;
            // Each pass takes one icon. A filtered icon restarts the outer loop at the next icon,
            // so a rejected icon never reaches addListener.
            Object candidate = icons.next();
            StatusIconSource statusIconSource;
            do {
                statusIconSource = (StatusIconSource) candidate;
                if (iconClass != null && iconClass.isInstance(statusIconSource)) {
                    continue icon_type_fail;
                }
                // Once an icon passes the filter, candidate is pointed at the target node, which
                // the cast after the loop relies on.
                candidate = node;
            } while (legacyMode);
            ((ComponentNode) candidate).addListener(statusIconSource);
        }
    }

    /**
     * Adds icons whose runtime class equals iconClass. For example, a filter of A rejects an icon
     * of subclass B of A, which addIconsOfType would accept.
     */
    static void addIconsOfExactType(ValueNode node, DwgGBObject gabObj, Class<?> iconClass) {
        boolean legacyMode = ExpressionEditorDialog.legacyMode;
        Iterator icons = gabObj.getSnpsIcons().iterator();
        boolean checkNext = !legacyMode;
        icon_type_fail: while (true) {
            if (checkNext && !icons.hasNext()) {
                if (!legacyMode) {
                    return;
                }
                continue;
            }
            checkNext = true;
            Object candidate = icons.next();
            StatusIconSource statusIconSource;
            do {
                statusIconSource = (StatusIconSource) candidate;
                if (iconClass != null && !iconClass.equals(statusIconSource.getClass())) {
                    continue icon_type_fail;
                }
                candidate = node;
            } while (legacyMode);
            ((ComponentNode) candidate).addListener(statusIconSource);
        }
    }

    /**
     * Adds icons that are instances of iconClass or of any subclass. A null iconClass adds all
     * icons.
     */
    static void addIconsOfType(ValueNode node, DwgGBObject gabObj, Class<?> iconClass) {
        boolean legacyMode = ExpressionEditorDialog.legacyMode;
        Iterator icons = gabObj.getSnpsIcons().iterator();
        boolean checkNext = !legacyMode;
        icon_type_fail: while (true) {
            if (checkNext && !icons.hasNext()) {
                if (!legacyMode) {
                    return;
                }
                continue;
            }
            checkNext = true;
            Object candidate = icons.next();
            StatusIconSource statusIconSource;
            do {
                statusIconSource = (StatusIconSource) candidate;
                if (iconClass != null && !iconClass.isInstance(statusIconSource)) {
                    continue icon_type_fail;
                }
                candidate = node;
            } while (legacyMode);
            ((ComponentNode) candidate).addListener(statusIconSource);
        }
    }

    /**
     * Does nothing unless the selection is an ObjectLoader and it loads a non-null object. Any
     * exception, including one a listener throws, goes to an error dialog.
     */
    public void onRelease(MouseEvent ev) {
        String k = "";
        try {
            Object[] listeners = this.treeListeners.getListenerList();
            if (getSelection() != null && getSelection() instanceof ObjectLoader) {
                ObjectLoader method = (ObjectLoader) getSelection();
                DwgBasicGBObject gabObj = method.loadObject(this.securityManager);
                if (gabObj != null) {
                    // The listener array holds class and listener in pairs, so pos starts at the
                    // last pair and steps back by 2. For example, three listeners give length 6
                    // and pos values 4, 2, 0, so the last added is notified first.
                    int pos = listeners.length - 2;
                    // with the legacy flag set the first slot is read without a check
                    for (boolean first = ExpressionEditorDialog.legacyMode; first || pos >= 0; first = false) {
                        Class<?> listenerType = listenerClass3;
                        if (listenerType == null) {
                            try {
                                listenerType = Class.forName(decryptName2(""));
                            } catch (ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            listenerClass3 = listenerType;
                        }
                        // The class is compared by identity, so only entries registered under this
                        // exact Class object are called.
                        if (listeners[pos] == listenerType) {
                            ((ObjectSelectionListener) listeners[pos + 1]).onObjectSelected(gabObj);
                        }
                        pos -= 2;
                    }
                }
            }
        }
        catch (Exception ex) {
            ErrorDialogs.showError(ex, getTreeView(), bundle6.getString(decryptName2("")));
        }
    }

    // === MouseMotionListener ===
    public void mouseDragged(MouseEvent ev) {
    }

    /**
     * Hovering over a MethodNode makes it create its content with the security manager. A failure
     * there is dropped, so mouse movement never raises an error.
     */
    public void mouseMoved(MouseEvent ev) {
        Object obj = getObjectAt(ev.getX(), ev.getY());
        if (obj instanceof MethodNode) {
            MethodNode methodNode = (MethodNode) obj;
            try {
                methodNode.createNode(this.securityManager);
            } catch (Exception e) {
            }
        }
    }
    // === MouseMotionListener ===

    public void unregisterTooltip() {
        // Undoes the tooltip registration made in the constructor.
        ToolTipManager.sharedInstance().unregisterComponent(getTreeView());
    }

    /**
     * Returns a new empty Vector on every call.
     */
    public Vector getFlavors() {
        return new Vector();
    }

    /**
     * Decodes with the same position-modulo-5 XOR scheme, using keys 8, 121, 93, 98 and 109.
     */
    private static String decryptName2(String s) {
        char[] chars = s.toCharArray();
        int i, limit;
        for (i = 0, limit = chars.length; i < limit; i++) switch (i % 5) {
            case 0:
                chars[i] ^= 8;
                break;
            case 1:
                chars[i] ^= 121;
                break;
            case 2:
                chars[i] ^= 93;
                break;
            case 3:
                chars[i] ^= 98;
                break;
            default:
                chars[i] ^= 109;
                break;
        }
        return new String(chars);
    }
}
