/*
 * Builds the view and tools menus for a mode that needs no license or authorization check,
 * assembling them from MenuBuilder helpers, frame-bound action objects and SnpResEditFrame labels
 * looked up by decoded keys. The view menu restores a checkbox from a saved user parameter and the
 * inherited suppressed flag. The tools menu places its two submenus first and then appends the
 * inherited item groups, with addExtraItem as an overridable step between the save and report
 * items.
 */
package com.torrorix.graphical.menu;

import com.jidesoft.swing.JideMenu;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.action.ResetUserParamAction;
import com.torrorix.graphical.action.ShowTypedRepositoryDialogAction;
import com.torrorix.graphical.action.OpenLogFrameAction;
import com.torrorix.graphical.action.TokenCheckedAction;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

public class TopologyMenu
  extends MenuBuilder
{
  public TopologyMenu(SnpsSplitFrame paramSnpsSplitFrame)
  {
    super(paramSnpsSplitFrame);
  }

  protected JMenu createViewMenu()
  {
    JMenu localJMenu1 = createWindowMenu();
    JideMenu localJMenu2 = new JideMenu( SnpResEditFrame.getString (decode("")));
    addMenuItem(localJMenu2, decode(""),
      decode(""), 79, true);
    addMenuItem(localJMenu2, decode(""),
      decode(""), 80, true);
    addMenuItem(localJMenu2, decode(""),
      decode(""), 85, true);
    addMenuItem(localJMenu2, decode(""),
      decode(""), 72, true);
    addShortcutItem(localJMenu2);
    localJMenu1.add(localJMenu2);
    JCheckBoxMenuItem localJCheckBoxMenuItem = new JCheckBoxMenuItem( SnpResEditFrame.getString (decode("")));
    // setSelected below fires no ActionEvent, so restoring the saved state does not run
    // ResetUserParamAction.
    localJCheckBoxMenuItem.addActionListener(new ResetUserParamAction(frame));
    SnpsUserParam localSnpsUserParam = SnpsUserParamList.getInstance().getUserParam(decode(""));
    // An absent parameter or a null or empty value leaves the box unselected; a value matching the
    // literal tested next follows suppressed; any other value selects it.
    if ((localSnpsUserParam != null) && (localSnpsUserParam.getValue() != null) && (!localSnpsUserParam.getValue().equals("")))
    {
      if (localSnpsUserParam.getValue().equals(""))
      {
        localJCheckBoxMenuItem.setSelected(false);
        if (suppressed)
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
    return localJMenu1;
  }

  protected JMenu createToolsMenu()
  {
    JideMenu localJMenu1 = new JideMenu( SnpResEditFrame.getString (decode("")));
    localJMenu1.setMnemonic('F');
    // Both submenus are attached before addDesignItems, so in this menu the design items follow
    // them instead of leading the menu.
    JMenu localJMenu2 = new JideMenu( SnpResEditFrame.getString (decode("")));
    localJMenu2.add(new ShowTypedRepositoryDialogAction(frame));
    JMenu localJMenu3 = new JideMenu( SnpResEditFrame.getString (decode("")));
    localJMenu3.add(new OpenLogFrameAction(frame));
    addPrintItem(localJMenu3);
    localJMenu1.add(localJMenu2);
    localJMenu1.add(localJMenu3);
    addDesignItems(localJMenu1);
    addOpenItem(localJMenu1);
    addSaveItem(localJMenu1);
    addExtraItem(localJMenu1);
    addReportItem(localJMenu1);
    return localJMenu1;
  }

  /**
   * Protected so that a subclass can replace the entry placed between the save and report items;
   * the action is bound to the frame like the other tools actions.
   */
  protected void addExtraItem(JMenu paramJMenu)
  {
    paramJMenu.add(new TokenCheckedAction(frame));
  }

  // Reverses the XOR masking applied to string literals.
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    int i = arrayOfChar.length;
    for (int j = 0; j < i; j++)
    {
      char localChar;
      // Keys cycle by index modulo 5; a 12-character input uses keys 0 to 4 twice, then keys 0 and
      // 1, since 12 % 5 = 2.
      switch (j % 5)
      {
      case 0:
        localChar = 'w';
        break;
      case 1:
        localChar = 'R';
        break;
      case 2:
        localChar = '\'';
        break;
      case 3:
        localChar = '.';
        break;
      default:
        localChar = 's';
      }
      arrayOfChar[j] = ((char)(arrayOfChar[j] ^ localChar));
    }
    return new String(arrayOfChar);
  }
}
