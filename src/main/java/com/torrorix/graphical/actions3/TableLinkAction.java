/*
 * Drives a diagram tool for creating a table by clicking. When its toggle button is selected, the
 * view is reset to zoom level 1 and shows a custom cursor. A later click at that zoom level,
 * delivered as a mouse event, records the click point as the diagram's drag point. It then opens
 * an edit frame for a new table bound to the diagram's security and repository connections and its
 * current model and submodel. The classes used to load the icon, the edit frame and the cursor are
 * looked up by name once and cached in static fields.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.actions.DiagramAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class TableLinkAction extends DiagramAction
{
  // Constants ---------------------------------------------------------------
  private static final String label;
  private static final Icon icon;
  
  /**
   * Runs at class load; a missing resource class becomes a NoClassDefFoundError, so the class
   * fails to initialise instead of leaving the icon unset.
   */
  static
  {
    label = SnpResEditFrame.getString(decode(""));
    Class clazz = TableLinkAction.iconResourceClass;
    if(clazz == null)
    {
      try
      {
        clazz = Class.forName(decode(""));
      }
      catch(ClassNotFoundException notFound)
      {
        throw new NoClassDefFoundError(notFound.getMessage());
      }
      TableLinkAction.iconResourceClass = clazz;
    }
    icon = new ImageIcon(clazz.getResource(decode("")));
  }
  
  // Variables ---------------------------------------------------------------
  static Class iconResourceClass;
  static Class editFrameClass;
  static Class cursorResourceClass;
  
  // Functions ---------------------------------------------------------------
  public TableLinkAction(ModelDiagram modeldiagram)
  {
    super(label, icon, modeldiagram);
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    // A deselected toggle button ends the action. A selected one switches to zoom level 1 and the
    // table cursor, then falls through to the mouse check, which does not match a button source.
    if(actionevent.getSource() instanceof AbstractButton)
      if(!((AbstractButton)actionevent.getSource()).isSelected()) return;
      else
      {
        getView().setZoomLevel(1);
        getView().setCursor(TableLinkAction.createTableCursor());
      }
    if(actionevent.getSource() instanceof MouseEvent)
    {
      MouseEvent mouseevent = (MouseEvent)actionevent.getSource();
      // Only MOUSE_CLICKED events at zoom level 1 open the frame; presses, releases and other zoom
      // levels are ignored.
      if(
          getView().getZoomLevel() == 1 
          && mouseevent.getID() == MouseEvent.MOUSE_CLICKED)
      {
        showWaitCursor();
        ((ModelDiagram)getView()).setDragPoint(mouseevent.getPoint());
        try
        {
          // Before the new table is handed to the edit frame, it gets the diagram's security
          // manager, both connections and the ids of the current model and submodel.
          SnpTable snptable = new SnpTable(((ModelDiagram)getView()).getSecurityManager());
          snptable.setSecurityConnection(((ModelDiagram)getView()).getSecurityConnection());
          snptable.setRepositoryConnection(((ModelDiagram)getView()).getRepositoryConnection());
          snptable.setIMod(((ModelDiagram)getView()).getSubModel().getIMod());
          snptable.setISubModel(((ModelDiagram)getView()).getSubModel().getISmod());
          SnpsEditorDesktop snpseditordesktop = (SnpsEditorDesktop)((ModelDiagram)getView()).getParentFrame().getDesktopPane();
          ObjectVersionEditFrame frame = ((ModelDiagram)getView()).getParentFrame();
          Class clazz = TableLinkAction.editFrameClass;
          if(clazz == null)
          {
            try
            {
              clazz = Class.forName(decode(""));
            }
            catch(ClassNotFoundException notFound)
            {
              throw new NoClassDefFoundError(notFound.getMessage());
            }
            TableLinkAction.editFrameClass = clazz;
          }
          // The diagram is passed as the frame's property change listener, alongside the key icon
          // and the new table.
          snpseditordesktop.openFrame(
              frame, clazz, snptable, ModelDiagram.getKeyIcon(), 
              false, new PropertyChangeListener[] {
                  (ModelDiagram)getView()
              });
        }
        catch(Exception exception)
        {
          ErrorDialogs.showError(
              exception, getView(), 
              SnpResEditFrame.getString(decode("")));
        }
        finally
        {
          // Runs whether or not opening the frame failed, replacing the wait cursor with the table
          // cursor.
          getView().setCursor(TableLinkAction.createTableCursor());
        }
      }
    }
  }

  /**
   * Returns null when the toolkit reports no custom cursor support (best size 0 by 0 or no cursor
   * colours), when the image resource is missing, or when no image is created. Otherwise the
   * hotspot is (13, 13), the middle of the requested 27 by 27 size.
   */
  private static Cursor createTableCursor()
  {
    Cursor cursor = null;
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension bestSize = toolkit.getBestCursorSize(27, 27);
    if(!bestSize.equals(new Dimension(0, 0)) && toolkit.getMaximumCursorColors() != 0)
    {
      Class clazz = TableLinkAction.cursorResourceClass;
      if(clazz == null)
      {
        try
        {
          clazz = Class.forName(decode(""));
        }
        catch(ClassNotFoundException notFound)
        {
          throw new NoClassDefFoundError(notFound.getMessage());
        }
        TableLinkAction.cursorResourceClass = clazz;
      }
      URL url = clazz.getResource(decode(""));
      if(url != null)
      {
        Image image = toolkit.createImage(url);
        if(image != null)
        {
          Point point = new Point(13, 13);
          cursor = toolkit.createCustomCursor(image, point, decode(""));
        }
      }
    }
    return cursor;
  }

  // Restores a string obfuscated with a repeating five-value XOR key
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for(int i = 0; i < length; i++)
    {
      int index = i;
      char ch = chars[index];
      int key;
      switch(i % 5)
      {
        case 0:
          key = 69;
          break;
        case 1:
          key = 106;
          break;
        case 2:
          key = 110;
          break;
        case 3:
          key = 65;
          break;
        default:
          key = 82;
          break;
      }
      chars[index] = (char)(ch ^ key);
    }
    return new String(chars);
  }
}
