/*
 * Wraps the framework tree renderer with one retry. A render that fails because a DwgObject
 * refused access through its security connection is redone with that connection removed, and the
 * connection is then put back. Every other failure reaches the caller unchanged.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.framework.image.IconSource;
import com.torrorix.framework.metadata.ClassInfoRegistry;
import com.torrorix.framework.model.FrameworkException;
import com.torrorix.framework.swing.tree.ObjectTreeCellRenderer;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Renders the nodes of the object tree; an object that cannot be read through the
 * security connection is rendered again without it.
 */
final class SecurityAwareTreeRenderer extends ObjectTreeCellRenderer
{
   SecurityAwareTreeRenderer(ValueEditorDialog objectSelectPanel, ClassInfoRegistry classInfoRegistry,
                             IconSource iconSource)
   {
      super(classInfoRegistry, iconSource);
      this.owner = objectSelectPanel;
   }

   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
      boolean expanded, boolean leaf, int row, boolean hasFocus)
   {
      try
      {
         return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf,
            row, hasFocus);
      }
      catch (FrameworkException e)
      {
         Object userObject = value instanceof DefaultMutableTreeNode ?
            ((DefaultMutableTreeNode)value).getUserObject() : null;
         // The retry happens only when all of these hold: the node is a DefaultMutableTreeNode
         // holding a DwgObject, the FrameworkException's cause is an InvocationTargetException,
         // and that wraps a SecurityAccessException.
         if (userObject instanceof DwgObject &&
             e.getCause() instanceof InvocationTargetException &&
             ((InvocationTargetException)e.getCause()).getCause()
             instanceof SecurityAccessException)
         {
            DwgObject dwgObject = (DwgObject)userObject;
            // The current connection is kept aside so the object's state is the same after
            // rendering as before.
            DwgConnectConnection dwgConnectConnection = dwgObject.
               getSecurityConnection();
            dwgObject.setSecurityConnection(null);
            // The retry runs inside the catch block, so an exception from this second render is
            // not retried and goes to the caller.
            try
            {
               return super.getTreeCellRendererComponent(tree, value, selected,
                  expanded, leaf, row, hasFocus);
            }
            finally
            {
               // This runs in finally, so the connection is restored even when the second render
               // throws.
               dwgObject.setSecurityConnection(dwgConnectConnection);
            }
         }
         else
         {
            throw e;
         }
      }
   }

   final ValueEditorDialog owner;
}
