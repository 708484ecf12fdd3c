/*
 * Builds the view and tools menus for another split-frame mode from MenuBuilder helpers and
 * frame-bound action objects, with labels looked up through SnpResEditFrame by decoded keys. A
 * license check on the frame's security connection chooses the final flag of one view entry. That
 * check plus one method authorization decides the flag given to addScenarioItem. The class needed
 * for the authorization is loaded once and kept in the static cachedClass.
 */
package com.torrorix.graphical.menu;

import com.jidesoft.swing.JideMenu;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.graphical.action.OpenConnectionDialogAction;
import com.torrorix.graphical.action.ExportAction;
import com.torrorix.graphical.action.OpenRepositoryAction;
import com.torrorix.graphical.action.OpenRepositoryFrameAction;
import com.torrorix.graphical.action.RunGeneratedAgentAction;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.SecurityMethodAuthorizer;

import javax.swing.JMenu;

public class OperatorMenu
  extends MenuBuilder
{
  /**
   * Static to this class and separate from the field of the same name in the other menus; null
   * until createToolsMenu first loads the class for the authorization check.
   */
  static Class cachedClass = null;

  public OperatorMenu(SnpsSplitFrame paramSnpsSplitFrame)
  {
    super(paramSnpsSplitFrame);
  }

  protected JMenu createViewMenu()
  {
    JMenu localJMenu1 = createWindowMenu();
    JideMenu localJMenu2 = new JideMenu( SnpResEditFrame.getString (decode("")));
    addMenuItem(localJMenu2, decode(""), decode(""), 69, true);
    addMenuItem(localJMenu2, decode(""),
      decode(""), 72, true);
    addMenuItem(localJMenu2, decode(""), decode(""), 80, true);
    addMenuItem(localJMenu2, decode(""),
      decode(""), 83, true);
    try
    {
      // A thrown Exception means the check failed, and the catch adds the same entry with its
      // final flag false, so the entry appears either way and only the flag differs.
      DwgLicenseChecker.verifyLicenseKey(decode(""), frame
        .getSecurityConnection(), frame
        .getSecurityConnection().getSecurityToken());
      addMenuItem(localJMenu2, decode(""),
        decode(""), 79, true);
    }
    catch (Exception localException)
    {
      addMenuItem(localJMenu2, decode(""), decode(""), 79, false);
    }
    addShortcutItem(localJMenu2);
    localJMenu1.add(localJMenu2);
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
    addDesignItems(localJMenu1);
    // There is no fallback: any Exception from the license check, the token lookup or the
    // authorization leaves bool false, and addScenarioItem still runs with it.
    boolean bool = false;
    try
    {
      DwgLicenseChecker.verifyLicenseKey(decode(""), frame
        .getSecurityConnection(), frame
        .getSecurityConnection().getSecurityToken());
      SecurityMethodAuthorizer localSecurityMethodAuthorizer = new SecurityMethodAuthorizer(frame.getSecurityToken());
      // loadClass runs only while cachedClass is null; if the class is missing it throws
      // NoClassDefFoundError, which is not an Exception and so escapes this catch.
      if (localSecurityMethodAuthorizer.isClassMethodAuthorized(decode(""),
        cachedClass != null ? cachedClass : (cachedClass = loadClass(decode("")))))
      {
        bool = true;
      }
    }
    catch (Exception localException)
    {
    }
    addScenarioItem(localJMenu1, bool);
    localJMenu1.add(new OpenRepositoryAction(frame));
    localJMenu1.add(new RunGeneratedAgentAction(frame));
    addOpenItem(localJMenu1);
    // This submenu is attached after addOpenItem's entries and before the print item, which fixes
    // its position in the menu.
    JMenu localJMenu2 = new JideMenu( SnpResEditFrame.getString (decode("")));
    localJMenu2.add(new ExportAction(frame));
    localJMenu2.add(new OpenConnectionDialogAction(frame));
    localJMenu1.add(localJMenu2);
    addPrintItem(localJMenu1);
    localJMenu1.add(new OpenRepositoryFrameAction(frame));
    addReportItem(localJMenu1);
    return localJMenu1;
  }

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
    char[] arrayOfChar = paramString.toCharArray();
    int i = arrayOfChar.length;
    // Uses the same cycling XOR as the other menus but with its own five keys, so a given input
    // decodes differently here than in DesignMenu.
    for (int j = 0; j < i; j++)
    {
      char localChar;
      switch (j % 5)
      {
      case 0:
        localChar = 'P';
        break;
      case 1:
        localChar = '#';
        break;
      case 2:
        localChar = '=';
        break;
      case 3:
        localChar = '*';
        break;
      default:
        localChar = '\031';
      }
      arrayOfChar[j] = ((char)(arrayOfChar[j] ^ localChar));
    }
    return new String(arrayOfChar);
  }
}
