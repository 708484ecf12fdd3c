/*
 * Builds the view and tools menus for a mode whose tools menu groups dialog actions and
 * frame-opening actions into three submenus, with no license or authorization check. Both builders
 * read the inherited suppressed flag on entry and interact through the static
 * SnpsObject.pendingCount. createToolsMenu increments the count when suppressed was set, and
 * createViewMenu flips suppressed whenever the count is non-zero. The order in which the two menus
 * are built therefore changes the resulting flag.
 */
package com.torrorix.graphical.menu;

import com.jidesoft.swing.JideMenu;
import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.action.ResetUserParamAction;
import com.torrorix.graphical.action.OpenRepositoryDialogAction;
import com.torrorix.graphical.action.OpenTypeOneDialogAction;
import com.torrorix.graphical.action.ShowRepositoryDialogAction;
import com.torrorix.graphical.action.ShowUntypedRepositoryDialogAction;
import com.torrorix.graphical.action.OpenFrameAction;
import com.torrorix.graphical.action.OpenSecurityFrameAction;
import com.torrorix.graphical.action.OpenSchemaFrameAction;
import com.torrorix.graphical.action.OpenProjectFrameAction;
import com.torrorix.graphical.action.OpenSessionFrameAction;
import com.torrorix.graphical.action.OpenTraceFrameAction;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

public class ScenarioMenu
  extends MenuBuilder
{
  public ScenarioMenu(SnpsSplitFrame paramSnpsSplitFrame)
  {
    super(paramSnpsSplitFrame);
  }

  protected JMenu createViewMenu()
  {
    // Captured once so that the checkbox logic and the toggle at the end both use the value held
    // on entry, even though the toggle rewrites the field.
    boolean i = suppressed;
    JMenu localJMenu1 = createWindowMenu();
    JideMenu localJMenu2 = new JideMenu( SnpResEditFrame.getString (decode("")));
    addMenuItem(localJMenu2, decode(""),
      decode(""), 80, true);
    addMenuItem(localJMenu2, decode(""), decode(""), 67, true);
    addMenuItem(localJMenu2, decode(""),
      decode(""), 76, true);
    addMenuItem(localJMenu2, decode(""),
      decode(""), 65, true);
    addMenuItem(localJMenu2, decode(""),
      decode(""), 82, true);
    addMenuItem(localJMenu2, decode(""), decode(""), 72, true);
    addMenuItem(localJMenu2, decode(""),
      decode(""), 65, true);
    addShortcutItem(localJMenu2);
    localJMenu1.add(localJMenu2);
    JCheckBoxMenuItem localJCheckBoxMenuItem = new JCheckBoxMenuItem( SnpResEditFrame.getString (decode("")));
    localJCheckBoxMenuItem.addActionListener(new ResetUserParamAction(frame));
    // When the parameter is missing or its value is null or empty, the checkbox stays unselected;
    // a matching value defers to the captured flag, and any other value selects it.
    SnpsUserParam localSnpsUserParam = SnpsUserParamList.getInstance().getUserParam(decode(""));
    if ((localSnpsUserParam != null) && (localSnpsUserParam.getValue() != null) && (!localSnpsUserParam.getValue().equals("")))
    {
      if (localSnpsUserParam.getValue().equals(""))
      {
        localJCheckBoxMenuItem.setSelected(false);
        if (i)
        {
          localJCheckBoxMenuItem.setSelected(true);
        }
      }
      else
      {
        localJCheckBoxMenuItem.setSelected(true);
      }
    }
    localJMenu1.add(localJCheckBoxMenuItem);
    localJMenu1.addSeparator();
    addRunItem(localJMenu1);
    localJMenu1.addSeparator();
    addPreferenceOption(localJMenu1);
    // With a non-zero count, suppressed becomes the opposite of its entry value; for example,
    // entry true and count 1 leave it false, and a second call with the count still 1 sets it back
    // to true.
    if (SnpsObject.pendingCount != 0)
      suppressed = !i;
    return localJMenu1;
  }

  protected JMenu createToolsMenu()
  {
    // Only this saved entry value decides the increment at the end.
    boolean i = suppressed;
    JideMenu localJMenu1 = new JideMenu( SnpResEditFrame.getString (decode("")));
    localJMenu1.setMnemonic('F');
    addDesignItems(localJMenu1);
    JMenu localJMenu2 = new JideMenu( SnpResEditFrame.getString (decode("")));
    localJMenu2.add(new OpenTypeOneDialogAction(frame));
    localJMenu2.add(new ShowUntypedRepositoryDialogAction(frame));
    localJMenu2.add(new ShowRepositoryDialogAction(frame));
    localJMenu2.add(new OpenRepositoryDialogAction(frame));
    JMenu localJMenu3 = new JideMenu( SnpResEditFrame.getString (decode("")));
    localJMenu3.add(new OpenTraceFrameAction(frame));
    localJMenu3.add(new OpenProjectFrameAction(frame));
    localJMenu3.add(new OpenSessionFrameAction(frame));
    localJMenu3.add(new OpenSchemaFrameAction(frame));
    localJMenu3.add(new OpenSecurityFrameAction(frame));
    addPrintItem(localJMenu3);
    JMenu localJMenu4 = new JideMenu( SnpResEditFrame.getString (decode("")));
    // These three OpenFrameAction entries differ only in the decoded string passed to each.
    localJMenu4.add(new OpenFrameAction(frame,
      decode("")));
    localJMenu4.add(new OpenFrameAction(frame,
      decode("")));
    localJMenu4.add(new OpenFrameAction(frame,
      decode("")));
    localJMenu1.add(localJMenu2);
    localJMenu1.add(localJMenu3);
    localJMenu1.add(localJMenu4);
    addOpenItem(localJMenu1);
    addReportItem(localJMenu1);
    // The count grows by one for each call that starts with suppressed set; for example,
    // suppressed true and count 0 give count 1, after which createViewMenu will toggle suppressed.
    if (i)
      SnpsObject.pendingCount += 1;
    return localJMenu1;
  }

  /**
   * Leaves every ActionEvent unhandled; the items built above carry their own Action objects.
   */
  public void handleAction(ActionEvent paramActionEvent)
  {
  }

  // Reverses the XOR masking applied to string literals.
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    int i = arrayOfChar.length;
    for (int j = 0; j < i; j++)
    {
      char localChar;
      // The key index wraps every five characters: index 0 and index 5 both take the first case,
      // and index 9 falls to the default.
      switch (j % 5)
      {
      case 0:
        localChar = '$';
        break;
      case 1:
        localChar = '\016';
        break;
      case 2:
        localChar = 'O';
        break;
      case 3:
        localChar = '_';
        break;
      default:
        localChar = 'p';
      }
      arrayOfChar[j] = ((char)(arrayOfChar[j] ^ localChar));
    }
    return new String(arrayOfChar);
  }
}
