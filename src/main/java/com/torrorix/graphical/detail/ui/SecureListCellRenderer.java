/*
 * Renders list items through PropertyRenderer and retries once when reading an item's properties
 * fails for lack of security access. The retry runs with the item's security connection cleared,
 * and the connection is put back afterwards whatever the outcome.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.framework.model.FrameworkException;
import com.torrorix.framework.metadata.ClassInfoRegistry;
import com.torrorix.framework.image.ImageSource;
import com.torrorix.framework.renderer.PropertyRenderer;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JList;

final class SecureListCellRenderer extends PropertyRenderer
{
   SecureListCellRenderer(ValueEditorDialog objectSelectPanel, ClassInfoRegistry classInfoRegistry,
                          ImageSource imageSource)
   {
      super(classInfoRegistry, imageSource);
      this.owner = objectSelectPanel;
   }

   public Component getListCellRendererComponent(JList jList, Object obj, int i, boolean isSelected, boolean cellHasFocus)
   {
      try
      {
         return super.getListCellRendererComponent(jList, obj, i, isSelected, 
            cellHasFocus);
      }
      catch (FrameworkException e)
      {
         // On a security failure, render again without the security connection.
         if (e.getCause() instanceof InvocationTargetException && 
             ((InvocationTargetException)e.getCause()).getCause()
             instanceof SecurityAccessException)
         {
            // The retry starts only for this nested cause chain, a FrameworkException wrapping an
            // InvocationTargetException wrapping a SecurityAccessException. The cast requires the
            // list items to be DwgObjects.
            DwgObject dwgObject = (DwgObject)obj;
            DwgConnectConnection dwgConnectConnection = dwgObject.
               getSecurityConnection();
            dwgObject.setSecurityConnection(null);
            try
            {
               return super.getListCellRendererComponent(jList, dwgObject, i, 
                  isSelected, cellHasFocus);
            }
            finally
            {
               // Runs in finally, so the saved connection is restored even when the second render
               // throws, and that exception then reaches the caller.
               dwgObject.setSecurityConnection(dwgConnectConnection);
            }
         }
         else
         {
            // Any other framework failure is passed on unchanged.
            throw e;
         }
      }
   }

   final ValueEditorDialog owner;
}
