/*
 * Builds and shows the right-click menu for a table node in a model diagram. When a mouse press or
 * release is a popup trigger, showPopup selects the owning node and calls buildPopupMenu. That
 * method asks the table's security manager which methods are allowed on the table. It maps each
 * method marked for popup display, by its internal Java name, to an action on the top level or in
 * the edit, journal, data or technology submenus. Whether an item is enabled depends on the
 * method's authorization, two license checks and a lock probe on the table. The static diagram
 * control flag gates the method items and the trailing create, new and color items, so when it is
 * nonzero only the edit menu remains.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.action2.EditTableAction;
import com.torrorix.graphical.action2.ExecuteAction;
import com.torrorix.graphical.action2.JournalAddAction;
import com.torrorix.graphical.action2.JournalAlternateAction;
import com.torrorix.graphical.action2.JournalClearAction;
import com.torrorix.graphical.action2.JournalRemoveAction;
import com.torrorix.graphical.action2.JournalStartSecureAction;
import com.torrorix.graphical.action2.JournalStopAction;
import com.torrorix.graphical.action2.JournalizeAction;
import com.torrorix.graphical.action2.KillSessionAction;
import com.torrorix.graphical.action2.LicensedEditAction;
import com.torrorix.graphical.action2.ObjectCheckAction;
import com.torrorix.graphical.action2.ObjectDialogAction;
import com.torrorix.graphical.action2.OpenLinkedTableAction;
import com.torrorix.graphical.action2.OpenSelectedModelAction;
import com.torrorix.graphical.action2.PurgeAction;
import com.torrorix.graphical.action2.SessionExecuteAction;
import com.torrorix.graphical.action2.ShowLinkedTableAction;
import com.torrorix.graphical.action2.ExeChannelEditAction;
import com.torrorix.graphical.action2.UnjournalizeAction;
import com.torrorix.graphical.actions.ColorAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.exception.PayloadException;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

class TablePopupListener
  extends MouseAdapter
{
  /**
   * Loaded once, when the class is initialized; if the bundle cannot be found, ResourceBundle
   * throws MissingResourceException and the class fails to initialize.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
  /**
   * Node the menu is built for; buildPopupMenu expects its model to be a DefaultTableEntry and its
   * canvas a ModelDiagram, and casts both without checking.
   */
  private TableNode owner;
  /**
   * These Class objects are resolved by Class.forName the first time a menu needs them and are
   * then reused by every listener instance; only their names are passed to the security manager
   * lookups.
   */
  static Class tableClass;
  static Class modelClass;
  static Class linkClass;
  static Class frameClass;
  
  /**
   * The listener keeps this node for its lifetime, and each popup rebuilds the menu from it.
   */
  public TablePopupListener(TableNode parentNode)
  {
    this.owner = parentNode;
  }
  
  /**
   * Builds a new menu on every call, so it reflects the current security, license and lock state.
   * An Exception escapes to showPopup, but a NoClassDefFoundError is an Error and passes that
   * handler.
   */
  private JPopupMenu buildPopupMenu()
    throws Exception
  {
    // Read once, so the whole build uses a single value even if the static flag changes meanwhile;
    // 0 produces the full menu.
    int buildMenuFlag = ModelDiagram.controlFlag;
    // The entry's table is the object that every action, lookup and lock probe below works on.
    SnpTable snpTable = ((DefaultTableEntry)this.owner.getModel()).getTable();
    // This graphical object, pointed at this table, is handed to every method-based action built
    // below.
    DwgBasicGBObject gboTable = (DwgGBObjectTable)DwgGBObjectTable.getDefaultDwgGBObject();
    gboTable.setMainObject(snpTable);
    // The table's own token supplies the method list, whereas the create items at the end use the
    // diagram's security manager.
    DwgSecurityManager securityManager = snpTable.getSecurityToken();
    List availableMethods;
    // Checked against null so the lookup runs only on the first build; a missing class is rethrown
    // as NoClassDefFoundError.
    if (tableClass == null) {
      try
      {
        tableClass = Class.forName(decode(""));
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    // Only methods that the security manager returns for this table's class name and identifiers
    // can appear, in the order of the returned list.
    availableMethods = securityManager.getMethodsByObject(tableClass.getName(), snpTable.getObjectIdentfiers());
    JPopupMenu modelPopup = new JPopupMenu();
    // The submenus are created up front but appear only once attached: edit always, technos when a
    // technology action is built, and journal and data through the indicator checks below.
    JMenu technos = new JMenu(bundle.getString(decode("")));
    JMenu edit = new JMenu(SnpResEditFrame.getResourceString(decode("")));
    JMenu journal = new JMenu(SnpResEditFrame.getResourceString(decode("")));
    JMenu data = new JMenu(SnpResEditFrame.getResourceString(decode("")));
    
    // The model reached through the table's link table model supplies both the journal indicator
    // and the security connection used by the license checks.
    SnpModel sm = (SnpModel)((DefaultTableEntry)this.owner.getModel()).getTable().getLinkTableModel().getInstance();
    // When the indicator matches the decoded constant, journal is nested in edit. The data submenu
    // is added as well only when the flag is nonzero, because with flag 0 the labeled break skips
    // the second check.
    journalMenus:
    {
      if ((sm.getIndJrnMethod() != null) && (sm.getIndJrnMethod().equals(""))) {
        edit.add(journal);
        if (buildMenuFlag == 0) {
          break journalMenus;
        }
      }
      if ((sm.getIndJrnMethod() != null) && (sm.getIndJrnMethod().equals(""))) {
        edit.add(data);
      }
    }
    modelPopup.add(edit);
    
    // A failed license check is not treated as an error; it only clears canCreateKey, which later
    // disables the edit, data and journal items.
    boolean canCreateKey = true;
    try
    {
      DwgLicenseChecker.verifyLicenseKey(decode(""), sm.getSecurityConnection(), sm.getSecurityConnection().getSecurityToken());
    }
    catch (LicenseValidationException exc)
    {
      canCreateKey = false;
    }
    // This check likewise only clears isJKMEnabled, which gates the linked-table and
    // selected-model items.
    boolean isJKMEnabled = true;
    try
    {
      DwgLicenseChecker.verifyLicenseKey(decode(""), sm.getSecurityConnection(), sm.getSecurityConnection().getSecurityToken());
    }
    catch (LicenseValidationException exc)
    {
      isJKMEnabled = false;
    }
    // The loop stops at once when the flag is nonzero, so method items are built only for flag 0;
    // methods not marked for popup display are skipped.
    for (int i = 0; i < availableMethods.size(); i++)
    {
      if (buildMenuFlag != 0) {
        break;
      }
      SnpMethod snpMethod = (SnpMethod)availableMethods.get(i);
      if (snpMethod.isDispPopup())
      {
        // Branches that assign action have it added to the top level below; branches that use a
        // local menuAction add it to a submenu themselves and leave action null.
        Action action = null;
        if (snpMethod.getIntJavaName().equals(decode("")))
        {
          action = new TableOpenAction(this.owner);
          // lockControl serves as a probe: if it throws PayloadException, the item is still shown
          // but disabled.
          try
          {
            snpTable.lockControl();
          }
          catch (PayloadException e)
          {
            action.setEnabled(false);
          }
          
        }
        else if (snpMethod.getIntJavaName().equals(decode("")))
        {
          action = new OpenTableAction(this.owner);
        }
        else if (snpMethod.getIntJavaName().equals(decode("")))
        {
          // The channel edit, technology edit and licensed edit actions take the key icon from
          // ModelDiagram, along with the split frame from the canvas.
          action = new ExeChannelEditAction(snpMethod, gboTable, getSplitFrame(), ModelDiagram.getKeyIcon());
        }
        else if (snpMethod.getIntJavaName().equals(decode("")))
        {
          // Technology items are enabled by authorization alone and then probed with the lock.
          Action menuAction = new EditTableAction(snpMethod, gboTable, getSplitFrame(), ModelDiagram.getKeyIcon());
          menuAction.setEnabled(snpMethod.isAuthorized());
          technos.add(menuAction);
          // A Swing container holds a component only once, so re-adding technos for a later
          // technology action moves it rather than duplicating it.
          modelPopup.add(technos);
          try
          {
            snpTable.lockControl();
          }
          catch (PayloadException e)
          {
            menuAction.setEnabled(false);
            // Inside the loop the flag is always 0, so a failed probe moves straight on to the
            // next method.
            if (buildMenuFlag == 0) {
              continue;
            }
          }
        }
        else if (snpMethod.getIntJavaName().equals(decode("")))
        {
          Action menuAction = new ObjectDialogAction(snpMethod, gboTable, getSplitFrame());
          menuAction.setEnabled(snpMethod.isAuthorized());
          technos.add(menuAction);
          modelPopup.add(technos);
          try
          {
            snpTable.lockControl();
          }
          catch (PayloadException e)
          {
            menuAction.setEnabled(false);
            if (buildMenuFlag == 0) {
              continue;
            }
          }
        }
        else if (snpMethod.getIntJavaName().equals(decode("")))
        {
          action = new ConfirmCommitAction(this.owner);
        }
        else if (snpMethod.getIntJavaName().equals(decode("")))
        {
          // This action also receives the canvas cast to ModelDiagram, so the canvas must be of
          // that type.
          action = new OpenTableAction2((ModelDiagram)this.owner.getCanvas(), this.owner);
        }
        else if (snpMethod.getIntJavaName().equals(decode("")))
        {
          action = new PurgeAction(snpMethod, gboTable, getSplitFrame());
          try
          {
            snpTable.lockControl();
          }
          catch (PayloadException e)
          {
            action.setEnabled(false);
          }
        }
        else if (snpMethod.getIntJavaName().equals(decode("")))
        {
          // The kill session and session execute actions have no lock probe.
          action = new KillSessionAction(snpMethod, gboTable, getSplitFrame());
        }
        else if (snpMethod.getIntJavaName().equals(decode("")))
        {
          action = new SessionExecuteAction(snpMethod, gboTable, getSplitFrame());
        }
        else
        {
          Action menuAction;
          if (snpMethod.getIntJavaName().equals(decode("")))
          {
            menuAction = new LicensedEditAction(snpMethod, gboTable, getSplitFrame(), ModelDiagram.getKeyIcon());
            
            // Edit submenu items need both method authorization and the first license check; for
            // example, an authorized method whose key license check failed is shown disabled.
            menuAction.setEnabled((snpMethod.isAuthorized()) && (canCreateKey));
            edit.add(menuAction);
            try
            {
              snpTable.lockControl();
            }
            catch (PayloadException e)
            {
              menuAction.setEnabled(false);
              if (buildMenuFlag == 0) {
                continue;
              }
            }
          }
          else if (snpMethod.getIntJavaName().equals(decode("")))
          {
            menuAction = new JournalStartSecureAction(snpMethod, gboTable, getSplitFrame());
            
            menuAction.setEnabled((snpMethod.isAuthorized()) && (canCreateKey));
            edit.add(menuAction);
            try
            {
              snpTable.lockControl();
            }
            catch (PayloadException e)
            {
              menuAction.setEnabled(false);
              if (buildMenuFlag == 0) {
                continue;
              }
            }
          }
          else if (snpMethod.getIntJavaName().equals(decode("")))
          {
            menuAction = new ObjectCheckAction(snpMethod, gboTable, getSplitFrame());
            
            menuAction.setEnabled((snpMethod.isAuthorized()) && (canCreateKey));
            edit.add(menuAction);
            try
            {
              snpTable.lockControl();
            }
            catch (PayloadException e)
            {
              menuAction.setEnabled(false);
              if (buildMenuFlag == 0) {
                continue;
              }
            }
          }
          else if (snpMethod.getIntJavaName().equals(decode("")))
          {
            menuAction = new JournalizeAction(snpMethod, gboTable, getSplitFrame());
            
            menuAction.setEnabled((snpMethod.isAuthorized()) && (canCreateKey));
            edit.add(menuAction);
            try
            {
              snpTable.lockControl();
            }
            catch (PayloadException e)
            {
              menuAction.setEnabled(false);
              if (buildMenuFlag == 0) {
                continue;
              }
            }
          }
          else if (snpMethod.getIntJavaName().equals(decode("")))
          {
            menuAction = new UnjournalizeAction(snpMethod, gboTable, getSplitFrame());
            
            menuAction.setEnabled((snpMethod.isAuthorized()) && (canCreateKey));
            edit.add(menuAction);
            try
            {
              snpTable.lockControl();
            }
            catch (PayloadException e)
            {
              menuAction.setEnabled(false);
              if (buildMenuFlag == 0) {
                continue;
              }
            }
          }
          else if (snpMethod.getIntJavaName().equals(decode("")))
          {
            // Add and execute items go into the data submenu, which is visible only if the
            // indicator check attached it to edit.
            menuAction = new JournalAddAction(snpMethod, gboTable, getSplitFrame());
            
            menuAction.setEnabled((snpMethod.isAuthorized()) && (canCreateKey));
            data.add(menuAction);
            try
            {
              snpTable.lockControl();
            }
            catch (PayloadException e)
            {
              menuAction.setEnabled(false);
              if (buildMenuFlag == 0) {
                continue;
              }
            }
          }
          else if (snpMethod.getIntJavaName().equals(decode("")))
          {
            menuAction = new ExecuteAction(snpMethod, gboTable, getSplitFrame());
            
            menuAction.setEnabled((snpMethod.isAuthorized()) && (canCreateKey));
            data.add(menuAction);
            try
            {
              snpTable.lockControl();
            }
            catch (PayloadException e)
            {
              menuAction.setEnabled(false);
              if (buildMenuFlag == 0) {
                continue;
              }
            }
          }
          else if (snpMethod.getIntJavaName().equals(decode("")))
          {
            // Stop, alternate, remove and clear items go into the journal submenu; while that
            // submenu is not nested in edit, none of them appears.
            menuAction = new JournalStopAction(snpMethod, gboTable, getSplitFrame());
            
            menuAction.setEnabled((snpMethod.isAuthorized()) && (canCreateKey));
            journal.add(menuAction);
            try
            {
              snpTable.lockControl();
            }
            catch (PayloadException e)
            {
              menuAction.setEnabled(false);
              if (buildMenuFlag == 0) {
                continue;
              }
            }
          }
          else if (snpMethod.getIntJavaName().equals(decode("")))
          {
            menuAction = new JournalAlternateAction(snpMethod, gboTable, getSplitFrame());
            
            menuAction.setEnabled((snpMethod.isAuthorized()) && (canCreateKey));
            journal.add(menuAction);
            try
            {
              snpTable.lockControl();
            }
            catch (PayloadException e)
            {
              menuAction.setEnabled(false);
              if (buildMenuFlag == 0) {
                continue;
              }
            }
          }
          else if (snpMethod.getIntJavaName().equals(decode("")))
          {
            menuAction = new JournalRemoveAction(snpMethod, gboTable, getSplitFrame());
            
            menuAction.setEnabled((snpMethod.isAuthorized()) && (canCreateKey));
            journal.add(menuAction);
            try
            {
              snpTable.lockControl();
            }
            catch (PayloadException e)
            {
              menuAction.setEnabled(false);
              if (buildMenuFlag == 0) {
                continue;
              }
            }
          }
          else if (snpMethod.getIntJavaName().equals(decode("")))
          {
            menuAction = new JournalClearAction(snpMethod, gboTable, getSplitFrame());
            
            menuAction.setEnabled((snpMethod.isAuthorized()) && (canCreateKey));
            journal.add(menuAction);
            try
            {
              snpTable.lockControl();
            }
            catch (PayloadException e)
            {
              menuAction.setEnabled(false);
              if (buildMenuFlag == 0) {
                continue;
              }
            }
          }
          else if (snpMethod.getIntJavaName().equals(decode("")))
          {
            action = new OpenLinkedTableAction(snpMethod, gboTable, getSplitFrame());
            
            // The three items in this group use the second license result instead of canCreateKey
            // and have no lock probe.
            action.setEnabled((snpMethod.isAuthorized()) && (isJKMEnabled));
          }
          else if (snpMethod.getIntJavaName().equals(decode("")))
          {
            action = new ShowLinkedTableAction(snpMethod, gboTable, getSplitFrame());
            
            action.setEnabled((snpMethod.isAuthorized()) && (isJKMEnabled));
          }
          else if (snpMethod.getIntJavaName().equals(decode("")))
          {
            action = new OpenSelectedModelAction(snpMethod, gboTable, getSplitFrame());
            
            action.setEnabled((snpMethod.isAuthorized()) && (isJKMEnabled));
          }
        }
        // Top-level method actions are added in the order of the method list, and their enabled
        // state is then set from the method's authorization.
        if (action != null)
        {
          modelPopup.add(action);
          action.setEnabled(snpMethod.isAuthorized());
        }
      }
    }
    // The create, new and color items come after a separator and exist only when the flag is 0.
    if (buildMenuFlag == 0)
    {
      modelPopup.addSeparator();
      Action action = new KeyCreateAction(this.owner);
      modelPopup.add(action);
      
      DwgSecurityManager dwgSecurityManager = ((ModelDiagram)this.owner.getCanvas()).getSecurityManager();
      if (modelClass == null) {
        try
        {
          modelClass = Class.forName(decode(""));
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      // A null lookup result counts as permitted, so the item is enabled unless a method is found
      // that is not authorized; the lock probe can still disable it.
      SnpMethod methodBase = dwgSecurityManager.getMethodByObject(decode(""), modelClass.getName(), null);
      action.setEnabled((methodBase == null) || (methodBase.isAuthorized()));
      try
      {
        snpTable.lockControl();
      }
      catch (PayloadException e)
      {
        action.setEnabled(false);
      }
      action = new ColumnCreateAction(this.owner);
      modelPopup.add(action);
      
      // The security manager is read from the canvas again before each lookup, and each lookup
      // uses a different lazily resolved class name.
      dwgSecurityManager = ((ModelDiagram)this.owner.getCanvas()).getSecurityManager();
      if (linkClass == null) {
        try
        {
          linkClass = Class.forName(decode(""));
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      methodBase = dwgSecurityManager.getMethodByObject(decode(""), linkClass.getName(), null);
      action.setEnabled((methodBase == null) || (methodBase.isAuthorized()));
      try
      {
        snpTable.lockControl();
      }
      catch (PayloadException e)
      {
        action.setEnabled(false);
      }
      action = new ConditionCreateAction(this.owner);
      modelPopup.add(action);
      
      dwgSecurityManager = ((ModelDiagram)this.owner.getCanvas()).getSecurityManager();
      if (frameClass == null) {
        try
        {
          frameClass = Class.forName(decode(""));
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      methodBase = dwgSecurityManager.getMethodByObject(decode(""), frameClass.getName(), null);
      action.setEnabled((methodBase == null) || (methodBase.isAuthorized()));
      try
      {
        snpTable.lockControl();
      }
      catch (PayloadException e)
      {
        action.setEnabled(false);
      }
      // Reuses methodBase from the preceding frame class lookup, so both condition items share one
      // authorization result.
      action = new ConditionTypedCreateAction(this.owner);
      modelPopup.add(action);
      action.setEnabled((methodBase == null) || (methodBase.isAuthorized()));
      try
      {
        snpTable.lockControl();
      }
      catch (PayloadException e)
      {
        action.setEnabled(false);
      }
      modelPopup.addSeparator();
      Action newTableAction = new NewItemAction((ModelDiagram)this.owner.getCanvas(), this.owner);
      Action colorTableAction = new ColorAction(this.owner);
      modelPopup.add(newTableAction);
      modelPopup.add(colorTableAction);
      // These two items depend only on whether the diagram canvas is enabled, not on security,
      // license or lock state.
      newTableAction.setEnabled(this.owner.getCanvas().isEnabled());
      colorTableAction.setEnabled(this.owner.getCanvas().isEnabled());
    }
    return modelPopup;
  }
  
  private void showPopup(MouseEvent event)
  {
    // Only events that the platform marks as popup triggers open the menu; all other presses and
    // releases are ignored.
    if (event.isPopupTrigger())
    {
      // The selection is reset so that this node is the only selected one when the menu appears.
      this.owner.getDiagram().clearSelection();
      this.owner.select(true);
      try
      {
        JPopupMenu modelPopup = buildPopupMenu();
        modelPopup.show(event.getComponent(), event.getX(), event.getY());
      }
      catch (Exception e)
      {
        // A failure while building is reported in an error dialog, and no menu is shown.
        ErrorDialogs.showError(e, this.owner, SnpResEditFrame.getResourceString(decode("")));
      }
    }
  }
  
  public void mousePressed(MouseEvent event)
  {
    // Both press and release are forwarded because platforms differ in which of the two reports
    // the popup trigger.
    showPopup(event);
  }
  
  public void mouseReleased(MouseEvent event)
  {
    showPopup(event);
  }
  
  private SnpsSplitFrame getSplitFrame()
  {
    // Casts the canvas to ModelDiagram; a canvas of any other type raises ClassCastException.
    return ((ModelDiagram)this.owner.getCanvas()).getSplitFrame();
  }
  
  // Reverses the rolling XOR applied to the class's string constants.
  private static String decode(String encoded)
  {
    // Each character is XORed with one of five keys chosen by its index modulo 5, so the output
    // has the input's length and applying the routine twice returns the input.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      int key;
      // index % 5 ranges from 0 to 4, so the default case covers indexes 4, 9, 14 and so on.
      switch (index % 5)
      {
      case 0: 
        key = 105;
        break;
      case 1: 
        key = 79;
        break;
      case 2: 
        key = 48;
        break;
      case 3: 
        key = 70;
        break;
      default: 
        key = 106;
      }
      // The cast back to char keeps the low 16 bits; every key is below 128, so only the low seven
      // bits of each character can change.
      chars[index] = ((char)(chars[index] ^ key));
    }
    return new String(chars);
  }
}
