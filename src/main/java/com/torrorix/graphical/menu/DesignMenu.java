/*
 * Builds the view and tools menus for one kind of split frame, filling them through helpers
 * inherited from MenuBuilder and through action objects that each receive the frame. Menu labels
 * come from SnpResEditFrame resources looked up by keys passed through decode. A license check
 * against the frame's security connection decides whether one view entry gets a final flag of true
 * or false. The same check, together with a method authorization or a supervisor field of the
 * user, decides the flag handed to addScenarioItem. The static cachedClass holds the class loaded
 * for that authorization, so later menu builds reuse it.
 */
package com.torrorix.graphical.menu;

import com.jidesoft.swing.JideMenu;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.graphical.SnpsGui;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.action.OpenUserFrameAction;
import com.torrorix.graphical.action.ResetUserParamAction;
import com.torrorix.graphical.action.ShowObjectListDialogAction;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.SecurityMethodAuthorizer;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

public class DesignMenu
  extends MenuBuilder
{
  /**
   * Null until the first authorization check in createToolsMenu stores the Class returned by
   * loadClass; later checks, in this or any other DesignMenu instance, reuse it instead of loading
   * again.
   */
  static Class cachedClass = null;

  public DesignMenu(SnpsSplitFrame paramSnpsSplitFrame)
  {
    super(paramSnpsSplitFrame);
  }

  protected JMenu createViewMenu()
  {
    // The window menu from MenuBuilder is the outer container, and the submenu and items below are
    // appended in the order written, so reordering these calls reorders the visible menu.
    JMenu localJMenu1 = createWindowMenu();
    JideMenu localJMenu2 = new JideMenu( SnpResEditFrame.getString (decode("")));
    addMenuItem(localJMenu2, decode(""),
      decode(""), 80, true);
    addMenuItem(localJMenu2, decode(""),
      decode(""), 77, true);
    addMenuItem(localJMenu2, decode(""),
      decode(""), 71, true);
    try
    {
      // verifyLicenseKey signals failure by throwing; any Exception, including one from a null
      // security connection, sends control to the catch block, which adds the same entry with its
      // final flag false instead of true.
      DwgLicenseChecker.verifyLicenseKey(decode(""), frame
        .getSecurityConnection(), frame
        .getSecurityConnection().getSecurityToken());
      addMenuItem(localJMenu2, decode(""),
        decode(""), 83, true);
    }
    catch (Exception localException)
    {
      addMenuItem(localJMenu2, decode(""),
        decode(""), 83, false);
    }
    addShortcutItem(localJMenu2);
    localJMenu1.add(localJMenu2);
    JCheckBoxMenuItem localJCheckBoxMenuItem = new JCheckBoxMenuItem( SnpResEditFrame.getString (decode("")));
    // The listener is attached before the saved state is restored, but setSelected fires no
    // ActionEvent, so the restore below does not trigger ResetUserParamAction.
    localJCheckBoxMenuItem.addActionListener(new ResetUserParamAction(frame));
    SnpsUserParam localSnpsUserParam = SnpsUserParamList.getInstance().getUserParam(decode(""));
    // The checkbox stays unselected when the parameter is absent or its value is null or empty;
    // otherwise it is selected, except when the value matches the literal tested next, where
    // selection follows the inherited suppressed flag.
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
    addNewItem(localJMenu1);
    localJMenu1.addSeparator();
    addPreferenceOption(localJMenu1);
    localJMenu1.addSeparator();
    // Only when the global debug flag is set do an extra separator and the edit item follow, which
    // puts two separators in a row before addEditItem.
    if (SnpsGui.debug)
    {
      localJMenu1.addSeparator();
      addEditItem(localJMenu1);
    }
    return localJMenu1;
  }

  protected JMenu createToolsMenu()
  {
    JideMenu localJMenu1 = new JideMenu( SnpResEditFrame.getString (decode("")));
    localJMenu1.setMnemonic('F');
    addDesignItems(localJMenu1);
    JMenu localJMenu2 = new JideMenu( SnpResEditFrame.getString (decode("")));
    localJMenu2.add(new ShowObjectListDialogAction(frame));
    JMenu localJMenu3 = new JideMenu( SnpResEditFrame.getString (decode("")));
    localJMenu3.add(new OpenUserFrameAction(frame));
    addPrintItem(localJMenu3);
    localJMenu1.add(localJMenu2);
    localJMenu1.add(localJMenu3);
    // Starts false and becomes true only through the authorization path or the supervisor fallback
    // below.
    boolean bool = false;
    try
    {
      DwgLicenseChecker.verifyLicenseKey(decode(""), frame
        .getSecurityConnection(), frame
        .getSecurityConnection().getSecurityToken());
      SecurityMethodAuthorizer localSecurityMethodAuthorizer = new SecurityMethodAuthorizer(
        frame.getSecurityToken());
      // The first method name is checked against the cached class; if it is denied, the else
      // branch checks a second method name.
      if (localSecurityMethodAuthorizer.isClassMethodAuthorized(decode(""),
        cachedClass != null ? cachedClass : (cachedClass = loadClass(decode("")))))
      {
        bool = true;
      }
      else
      {
        // The condition above has already stored cachedClass, so this check reuses that Class.
        bool = localSecurityMethodAuthorizer.isClassMethodAuthorized(
          decode(""),
          cachedClass != null ? cachedClass : (cachedClass = loadClass(decode(""))));
      }
    }
    catch (Exception localException2)
    {
      // Reached when the license or authorization step throws; bool becomes true only if the
      // user's supervisor field equals the decoded literal, and any exception from reading the
      // token, user or field is swallowed, leaving bool false.
      try
      {
        if (frame.getSecurityToken().getUser().getAutSupervisor().equals(""))
        {
          bool = true;
        }
      }
      catch (Exception localException1)
      {
      }
    }
    addScenarioItem(localJMenu1, bool);
    // addActionItem always receives true, whereas addScenarioItem receives the computed flag.
    addActionItem(localJMenu1, true);
    addOpenItem(localJMenu1);
    addExitItem(localJMenu1);
    addCloseItem(localJMenu1);
    addReportItem(localJMenu1);
    return localJMenu1;
  }

  /**
   * Wraps Class.forName so that it fits inside a conditional expression; a missing class becomes
   * NoClassDefFoundError, an Error rather than an Exception, so it passes through the catch
   * (Exception) blocks in createToolsMenu to the caller.
   */
  private static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  // Reverses the XOR masking applied to string literals.
  private static String decode(String paramString)
  {
    // Each character is XORed with one of five key characters, so the output has the input's
    // length, and applying decode twice returns the input.
    char[] arrayOfChar = paramString.toCharArray();
    int i = arrayOfChar.length;
    for (int j = 0; j < i; j++)
    {
      char localChar;
      // The key repeats every five characters; for example, index 7 gives 7 % 5 = 2 and uses the
      // third key.
      switch (j % 5)
      {
      case 0:
        localChar = '/';
        break;
      case 1:
        localChar = '|';
        break;
      case 2:
        localChar = '\'';
        break;
      case 3:
        localChar = 'N';
        break;
      default:
        localChar = 'r';
      }
      arrayOfChar[j] = ((char)(arrayOfChar[j] ^ localChar));
    }
    return new String(arrayOfChar);
  }
}
