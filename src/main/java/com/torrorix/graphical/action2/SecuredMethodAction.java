/*
 * Base for actions tied to a tree node. Before the superclass is built, it asks the node to load
 * its graphical object through the security manager and passes the result up as the action's
 * object. The node, the view it belongs to and the security manager stay in protected fields for
 * subclasses to use.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.security.DwgSecurityManager;

import java.awt.Component;

public class SecuredMethodAction extends DwgMethodAction
{
    protected ActionTarget nodeView;
    protected BaseTreeNode node;
    protected DwgSecurityManager securityManager;
    
    public SecuredMethodAction(final SnpMethod sm, final Component componentFrame, final DwgSecurityManager sm2, final ActionTarget treeNode, final BaseTreeNode node) throws EditFrameException {
        // Delegates with tracing turned off.
        this(sm, componentFrame, sm2, treeNode, node, false);
    }
    
    public SecuredMethodAction(final SnpMethod method, final Component componentFrame, final DwgSecurityManager sm, final ActionTarget treeNode, final BaseTreeNode node, final boolean traceAction) throws EditFrameException {
        // The object must be resolved before the superclass constructor runs, which is why
        // resolveMainObject is static and called inside the super arguments.
        super(method, resolveMainObject(sm, node), componentFrame, null, traceAction);
        this.nodeView = treeNode;
        this.node = node;
        this.securityManager = sm;
    }
    
    private static DwgBasicGBObject resolveMainObject(final DwgSecurityManager sm, final BaseTreeNode node) throws EditFrameException {
        DwgBasicGBObject _object = null;
        try {
            // A node that is not an ObjectLoader yields null, and null is what goes to the
            // superclass.
            if (node instanceof ObjectLoader) {
                _object = ((ObjectLoader)node).loadObject(sm);
            }
            return _object;
        }
        catch (Exception e) {
            // Any exception from loading is rethrown as EditFrameException carrying only its
            // message, so the original exception's type and stack trace are not passed on.
            throw new EditFrameException(e.getMessage());
        }
    }
}
