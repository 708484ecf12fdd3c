/*
 * Builds and shows the right-click popup menu for a tree node, turning the repository methods that
 * the security manager reports for the node's business object into Swing actions. showMenu is the
 * entry point: it can add object-level items first, then method items from addMethodItems, then
 * creation items for the node's child component types from addChildItems, and finally places the
 * menu so it fits on screen. Each method item's action class is picked by the method's internal
 * Java name, and some items are grouped into submenus. License-gated items stay visible but
 * disabled. The noMethods field is written by both showMenu and addMethodItems and read back by
 * showMenu to decide whether child creation items are added.
 */
package com.torrorix.graphical.popup;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.graphical.action2.*;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.model.TreeNodeModel;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.graphical.contextlist.WsRequestAction;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectKM;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.graphical.state.StateTreeFactory;
import com.torrorix.graphical.statetree.StateGroupNode;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.MethodAuthorizer;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * One instance serves repeated menu requests, so noMethods and methodNameByClass keep their values
 * between calls; the six cachedClass fields are static and shared by all instances.
 */
public class PopupMenuBuilder
{
  /**
   * Gives the method list per business object and loads node objects; it is also passed on to
   * several created actions.
   */
  private DwgSecurityManager securityManager;
  /**
   * Gives the repository and security connections used for lookups and license checks, and is
   * passed to most actions as their frame.
   */
  private SnpsSplitFrame splitFrame;
  /**
   * Set on each created action through setActionTarget and passed to actions that need the tree
   * panel.
   */
  private ActionTarget panel;
  /**
   * showMenu clears this when a loader has methods, and addMethodItems sets it again for an
   * authorized edit-frame method; showMenu then adds child creation items whenever it is true. It
   * is not reset when a loader returns an empty method list, so it keeps the value the previous
   * call left.
   */
  boolean noMethods = false;
  /**
   * Filled lazily by getPopupMethodMap; maps a class name, or a child node title in addNodeItem,
   * to the internal name of a method offered as an extra export item.
   */
  private HashMap methodNameByClass;
  /**
   * Resource text for the exception that addChildItems throws when a child type's factory method
   * returns null.
   */
  protected static final String unavailableMessage = SnpResEditFrame.getString(decode(""));
  /**
   * Each cachedClass field is loaded through Class.forName on first use and then reused;
   * cachedClass1 is also compared against child object classes in addChildItems.
   */
  static Class cachedClass1;
  static Class cachedClass2;
  static Class cachedClass3;
  static Class cachedClass4;
  static Class cachedClass5;
  static Class cachedClass6;

  /**
   * Only stores the collaborators; no lookups happen until showMenu.
   */
  public PopupMenuBuilder(DwgSecurityManager srcSecurity, SnpsSplitFrame parent, ActionTarget target)
  {
    this.securityManager = srcSecurity;
    this.splitFrame = parent;
    this.panel = target;
  }

  /**
   * ddlActions decides whether the object-level items from addObjectItems lead the menu. aPosX and
   * aPosY are relative to aComponent and may be shifted by positionAndShow. Any exception during
   * the build goes to an error dialog, and the menu is then not shown.
   */
  public void showMenu(Component aComponent, BaseTreeNode node, boolean ddlActions, int aPosX, int aPosY) {
    Vector methods = null;
    try {
      JPopupMenu menu = new JPopupMenu();

      if (ddlActions) {
        addObjectItems(node, menu);
      }

      if ((node instanceof ObjectLoader))
      {
        ObjectLoader loader = (ObjectLoader)node;

        // Only an object whose business name has length above zero after replaceNVL is queried for
        // methods; otherwise the node gets no method items and falls through to child items.
        if (SnpsStringTools.replaceNVL(loader.loadObject(this.securityManager).getBusinessObjectName()).length() > 0)
        {
          methods = this.securityManager
            .getMethodsByObject(loader.loadObject(this.securityManager).getBusinessObjectName(), loader.loadObject(this.securityManager).getIdArray());
        }
        else
        {
          this.noMethods = true;
        }

        // The separator divides method items from the object items above; it is added even when
        // ddlActions added nothing.
        if ((methods != null) && (!methods.isEmpty()))
        {
          menu.addSeparator();

          this.noMethods = false;
          addMethodItems(methods, node, menu);
        }

      }
      else
      {
        this.noMethods = true;
      }

      // This reduces to: the node is not a loader, or it is a loader and noMethods is true. In
      // that case child creation items follow whatever was added above.
      if ((!(node instanceof ObjectLoader)) || (((node instanceof ObjectLoader)) && (this.noMethods)))
      {
        boolean bSep = true;

        ComponentNode aNode = node.getOwner();

        // methods is non-null only inside the loader branch, so the ObjectLoader casts below hold.
        // For a repeating owner, each matching insert method of the node's own type gets an extra
        // create entry.
        if ((aNode.isRepeating()) && (methods != null))
        {
          for (int i = 0; i < methods.size(); i++) {
            SnpMethod aMethod = (SnpMethod)methods.elementAt(i);
            if ((aMethod.getDispPopUp() != null) && (aMethod.getDispPopUp().equals("")) && (aMethod.getIntJavaName().equals(decode(""))) && (((ObjectLoader)node).loadObject(this.securityManager).canBeInsertedFromPopUp()))
            {
              menu.addSeparator();
              // Clearing bSep tells addChildItems that a separator is already in place, so it does
              // not add another.
              bSep = false;

              AbstractAction act = new GBObjectEditAction(aMethod, this.securityManager, this.panel, node, aNode, true, true);
              ImageIcon icon = (ImageIcon)((ObjectLoader)node).loadObject(this.securityManager).getGboIcon();

              // The overlay combines the object's icon with a classpath image; without an object
              // icon, nothing is put under that action key.
              if (icon != null)
              {
                Icon cre = IconOverlay.overlay(null, icon, new ImageIcon(getClass().getResource(decode(""))));

                act.putValue(decode(""), cre);
              }
              menu.add(act);
            }
          }

        }

        // addChildItems returns the updated bSep, but nothing after this call needs it.
        addChildItems(aNode, node, menu, bSep);
      }
      // An empty popup is not shown, for example a non-loader node with ddlActions false and no
      // child types that yield items.
      if (menu.getComponentCount() > 0)
        positionAndShow(menu, aComponent, aPosX, aPosY);
    }
    catch (Exception ex) {
      ErrorDialogs.showError(ex, null, SnpResEditFrame.getString(decode("")));
    }
  }

  /**
   * Picks the action class for each method whose popup flag matches by comparing its internal Java
   * name, and adds the action to the popup or to a submenu. Exceptions other than
   * LicenseValidationException propagate to showMenu, which then drops the whole menu; a
   * LicenseValidationException only disables the one action. addClassDefaultItem runs last.
   */
  private void addMethodItems(Vector methods, BaseTreeNode node, JPopupMenu menu)
    throws Exception
  {
    // Each of these submenus is created on first use under its own toCreate flag, so several
    // methods share one submenu.
    JMenu mnuPerso = null;
    JMenu mnuValidTrt = null;
    JMenu mnuParam = null;
    JMenu mnuStopObj = null;

    // The three journal menus are created up front; mnuJrnStop and mnuJrnStart become children of
    // mnuJrn only through the model and table checks below.
    JMenu mnuJrn = new JMenu(SnpResEditFrame.getString(decode("")));
    JMenu mnuJrnStop = new JMenu(SnpResEditFrame.getString(decode("")));
    JMenu mnuJrnStart = new JMenu(SnpResEditFrame.getString(decode("")));

    DwgBasicGBObject bObj = null;
    // bObj is null only if this cast fails, which showMenu's instanceof check rules out for its
    // own calls.
    try {
      bObj = ((ObjectLoader)node).loadObject(this.securityManager);
    }
    catch (ClassCastException cce)
    {
      bObj = null;
    }

    DwgObject dwgObj = bObj != null ? ((ObjectLoader)node).loadObject(this.securityManager).getMainObject() : null;

    // For a model, the start submenu is always nested; the stop submenu is nested only when the
    // model's journal-method flag matches the constant.
    if ((dwgObj instanceof SnpModel))
    {
      GeneratedSnpModel currentModel = (SnpModel)dwgObj;

      if ((currentModel.getIndJrnMethod() != null) && (currentModel.getIndJrnMethod().equals(""))) {
        mnuJrn.add(mnuJrnStop);
      }
      mnuJrn.add(mnuJrnStart);
    }

    // A table takes its flag from the model it is linked to, and both nested menus then depend on
    // that one test.
    if ((dwgObj instanceof SnpTable)) {
      GeneratedSnpModel currentModel = (SnpModel)((SnpTable)dwgObj).getLinkTableModel().getInstance();

      if ((currentModel.getIndJrnMethod() != null) && (currentModel.getIndJrnMethod().equals(""))) {
        mnuJrn.add(mnuJrnStop);
      }

      if ((currentModel.getIndJrnMethod() != null) && (currentModel.getIndJrnMethod().equals(""))) {
        mnuJrn.add(mnuJrnStart);
      }

    }

    // mnuJrn joins the popup only for these three types, before the loop fills it; Swing shows
    // items added to it later, while for any other type its items stay off the popup.
    if (((dwgObj instanceof SnpTable)) || ((dwgObj instanceof SnpModel)) || ((dwgObj instanceof SnpSubModel)))
    {
      menu.add(mnuJrn);
    }

    // toCreateMnuPerso guards mnuParam, toCreateMnuReports guards mnuPerso, toCreateMnuParam
    // guards mnuStopObj and toCreateMnuValidTrt guards mnuValidTrt.
    boolean toCreateMnuReports = true;
    boolean toCreateMnuPerso = true;
    boolean toCreateMnuParam = true;
    boolean toCreateMnuValidTrt = true;

    for (int i = 0; i < methods.size(); i++) {
      SnpMethod aMethod = (SnpMethod)methods.elementAt(i);

      // Only methods whose popup flag matches are considered; a blank internal name yields no
      // item.
      if ((aMethod.getDispPopUp() != null) && (aMethod.getDispPopUp().equals("")))
      {
        String intJavaName = aMethod.getIntJavaName();

        if ((intJavaName != null) && (intJavaName.trim().length() > 0))
        {
          if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decode("")).append(intJavaName).append(decode("")).toString());
          }

          // act holds a single top-level item. Branches that fill a submenu either continue past
          // the common add or leave act null.
          DwgMethodAction act = null;
          if (intJavaName.equals(decode("")))
          {
            act = new EditFrameAction(aMethod, bObj, this.splitFrame, findIcon(node));

            // An authorized edit-frame method sets noMethods, which makes showMenu append child
            // creation items after these method items.
            if (aMethod.isAuthorized()) {
              this.noMethods = true;
            }
          }
          else if (intJavaName.equals(decode("")))
          {
            act = new EditFrameAction(aMethod, bObj, this.splitFrame, findIcon(node), true);
          }
          else if (intJavaName.equals(decode("")))
          {
            act = new PlainDwgAction(aMethod, bObj, this.splitFrame, this.splitFrame, findIcon(node), false);
          }
          else if (intJavaName.equals(decode(""))) {
            act = new OpenLinkedObjectAction(aMethod, bObj, this.splitFrame, findIcon(node), false);
          }
          else if (intJavaName.equals(decode("")))
            act = new PlainDwgAction(aMethod, bObj, this.splitFrame, this.splitFrame, findIcon(node), true);
          else if (intJavaName.equals(decode("")))
            act = new ExeChannelEditAction(aMethod, bObj, this.splitFrame, findIcon(node));
          else if (intJavaName.equals(decode(""))) {
            act = new TechnoEditAction(aMethod, bObj, this.splitFrame, findIcon(node));
          }
          else
          {
            // Each license-gated branch from here builds its action, runs verifyLicenseKey against
            // the security connection and disables the action on LicenseValidationException, so
            // the action is still listed; continue then skips the common add at the bottom.
            if (intJavaName.equals(decode("")))
            {
              LicensedEditAction leAct = new LicensedEditAction(aMethod, bObj, this.splitFrame, findIcon(node));

              leAct.setActionTarget(this.panel);

              try {
                DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
              } catch (LicenseValidationException lve) {
                leAct.setEnabled(false);
              }

              mnuJrn.add(leAct);

              continue;
            }

            if (intJavaName.equals(decode(""))) {
              if (toCreateMnuPerso) {
                mnuParam = new JMenu(SnpResEditFrame.getString(decode("")));

                toCreateMnuPerso = false;
              }
              DwgMethodAction paramAct = new EditTableAction(aMethod, bObj, this.splitFrame, findIcon(node));
              paramAct.setActionTarget(this.panel);

              mnuParam.add(paramAct);
              // Swing moves rather than copies a component added a second time, so re-adding
              // mnuParam for each matching method keeps a single submenu, placed where it was last
              // added.
              menu.add(mnuParam);
              continue;
            }

            if (intJavaName.equals(decode(""))) {
              if (toCreateMnuPerso) {
                mnuParam = new JMenu(SnpResEditFrame.getString(decode("")));

                toCreateMnuPerso = false;
              }
              DwgMethodAction paramAct = new ObjectDialogAction(aMethod, bObj, this.splitFrame);
              paramAct.setActionTarget(this.panel);

              mnuParam.add(paramAct);
              menu.add(mnuParam);
              continue;
            }

            if (intJavaName.equals(decode("")))
            {
              // If the object cannot be inserted from the popup, act stays null and no item is
              // added.
              if (bObj.canBeInsertedFromPopUp()) {
                act = new GBObjectEditAction(aMethod, this.securityManager, this.panel, node, null, false, false);
                ImageIcon icon = (ImageIcon)bObj.getGboIcon();

                if (icon != null)
                {
                  Icon cre = IconOverlay.overlay(null, icon, new ImageIcon(getClass().getResource(decode(""))));

                  act.putValue(decode(""), cre);
                }
              }
            }
            else if (intJavaName.equals(decode("")))
            {
              act = new ObjectFactoryAction(aMethod, bObj, this.splitFrame, this.splitFrame, node.getKey());

              ImageIcon icon = new ImageIcon(getClass().getResource(decode("")));
              act.putValue(decode(""), icon);
            }
            else if (intJavaName.equals(decode("")))
            {
              act = new DeleteObjectAction(aMethod, bObj, this.splitFrame, node.getKey());
            }
            else if ((intJavaName.length() >= 13) && (intJavaName.substring(0, 13).equals(decode(""))))
            {
              boolean toCreateMnuTrt = true;

              // For a DwgGBObjectTrt over an SnpTrt, the trt type decides. When it matches the
              // constant, the compared method name is dropped; for any other type, only the
              // compared name is kept. Other objects keep every method with the prefix.
              if (((bObj instanceof DwgGBObjectTrt)) && ((dwgObj instanceof SnpTrt)))
              {
                if ("".equals(((SnpTrt)dwgObj).getTrtType()))
                {
                  if (decode("").equalsIgnoreCase(intJavaName)) {
                    toCreateMnuTrt = false;
                  }
                }
                else if (!decode("").equalsIgnoreCase(intJavaName))
                {
                  toCreateMnuTrt = false;
                }

              }

              if (toCreateMnuTrt) {
                // Each kept method becomes an ExportNodeAction inside mnuValidTrt, which is
                // created on first use and re-added as described for mnuParam.
                DwgMethodAction trtAct = new ExportNodeAction(aMethod, this.securityManager, this.panel, node, null, bObj.getRepositoryConnection(), bObj.getSecurityConnection(), this.splitFrame);

                if (toCreateMnuValidTrt) {
                  mnuValidTrt = new JMenu(SnpResEditFrame.getString(decode("")));

                  toCreateMnuValidTrt = false;
                }
                trtAct.setActionTarget(this.panel);

                mnuValidTrt.add(trtAct);
                menu.add(mnuValidTrt);
              }
            }
            else if (intJavaName.equals(decode("")))
            {
              act = new ExportNodeAction(aMethod, this.securityManager, this.panel, node, null, bObj.getRepositoryConnection(), bObj.getSecurityConnection(), this.splitFrame);
            } else if (intJavaName.equals(decode("")))
            {
              act = new ExportAllScenAction(aMethod, this.securityManager, this.panel, node, null, bObj.getRepositoryConnection(), bObj.getSecurityConnection(), this.splitFrame);
            }
            else if ((intJavaName.length() >= 6) && (intJavaName.substring(0, 6).equals(decode(""))))
            {
              if (toCreateMnuReports) {
                mnuPerso = new JMenu(SnpResEditFrame.getString(decode("")));

                toCreateMnuReports = false;
              }
              DwgMethodAction reportAct = new ReportAction(aMethod, bObj, this.splitFrame, this.splitFrame);
              reportAct.setActionTarget(this.panel);

              mnuPerso.add(reportAct);
              menu.add(mnuPerso);
            }
            else if (intJavaName.equals(decode("")))
            {
              act = new DuplicateObjectAction(aMethod, bObj, this.splitFrame, this.splitFrame, node.getKey());
            }
            else if (intJavaName.equals(decode("")))
            {
              act = new SplitFrameDesignerAction(aMethod, bObj, this.splitFrame);
            }
            else if (intJavaName.equals(decode("")))
            {
              // Delete is not offered for DwgGBObjectKM objects; act stays null.
              if (!(bObj instanceof DwgGBObjectKM))
              {
                act = new GBObjectDeleteAction(aMethod, bObj, this.splitFrame);
              }

            }
            else if (intJavaName.equals(decode("")))
            {
              act = new PurgeAction(aMethod, bObj, this.splitFrame);
            }
            else if (intJavaName.equals(decode("")))
            {
              act = new KillSessionAction(aMethod, bObj, this.splitFrame);
            }
            else if (intJavaName.equals(decode("")))
            {
              act = new SessionExecuteAction(aMethod, bObj, this.splitFrame);
            }
            else
            {
              // The journal branches below route their actions to mnuJrn, mnuJrnStart or
              // mnuJrnStop; the last two appear only if the model or table checks above nested
              // them in mnuJrn.
              if (intJavaName.equals(decode(""))) {
                JournalizeAction mAct = new JournalizeAction(aMethod, bObj, this.splitFrame);
                mAct.setActionTarget(this.panel);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  mAct.setEnabled(false);
                }

                mnuJrn.add(mAct);
                continue;
              }

              if (intJavaName.equals(decode(""))) {
                UnjournalizeAction mAct = new UnjournalizeAction(aMethod, bObj, this.splitFrame);
                mAct.setActionTarget(this.panel);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  mAct.setEnabled(false);
                }

                mnuJrn.add(mAct);
                continue;
              }

              if (intJavaName.equals(decode(""))) {
                JournalStartSecureAction mAct = new JournalStartSecureAction(aMethod, bObj, this.splitFrame);
                mAct.setActionTarget(this.panel);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  mAct.setEnabled(false);
                }

                mnuJrn.add(mAct);
                continue;
              }

              if (intJavaName.equals(decode(""))) {
                ObjectCheckAction mAct = new ObjectCheckAction(aMethod, bObj, this.splitFrame);
                mAct.setActionTarget(this.panel);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  mAct.setEnabled(false);
                }

                mnuJrn.add(mAct);
                continue;
              }

              if (intJavaName.equals(decode(""))) {
                JournalAddAction mAct = new JournalAddAction(aMethod, bObj, this.splitFrame);
                mAct.setActionTarget(this.panel);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  mAct.setEnabled(false);
                }

                mnuJrnStart.add(mAct);
                continue;
              }

              if (intJavaName.equals(decode(""))) {
                ExecuteAction mAct = new ExecuteAction(aMethod, bObj, this.splitFrame);
                mAct.setActionTarget(this.panel);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  mAct.setEnabled(false);
                }

                mnuJrnStart.add(mAct);
                continue;
              }

              if (intJavaName.equals(decode(""))) {
                JournalStopAction mAct = new JournalStopAction(aMethod, bObj, this.splitFrame);
                mAct.setActionTarget(this.panel);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  mAct.setEnabled(false);
                }

                mnuJrnStop.add(mAct);
                continue;
              }

              if (intJavaName.equals(decode(""))) {
                JournalAlternateAction mAct = new JournalAlternateAction(aMethod, bObj, this.splitFrame);
                mAct.setActionTarget(this.panel);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  mAct.setEnabled(false);
                }

                mnuJrnStop.add(mAct);
                continue;
              }

              if (intJavaName.equals(decode(""))) {
                JournalRemoveAction mAct = new JournalRemoveAction(aMethod, bObj, this.splitFrame);
                mAct.setActionTarget(this.panel);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  mAct.setEnabled(false);
                }

                mnuJrnStop.add(mAct);
                continue;
              }

              if (intJavaName.equals(decode(""))) {
                JournalClearAction mAct = new JournalClearAction(aMethod, bObj, this.splitFrame);
                mAct.setActionTarget(this.panel);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  mAct.setEnabled(false);
                }

                mnuJrnStop.add(mAct);
                continue;
              }

              // Either of two names maps to MethodDisplayAction, and describeMethod runs first
              // with the same node and security manager to compute the label.
              if ((intJavaName.equals(decode(""))) || (intJavaName.equals(decode(""))))
              {
                // no action when the method resolves to an empty label
                if (!MethodDisplayAction.describeMethod(aMethod, false, node, this.securityManager).equals(""))
                {
                  act = new MethodDisplayAction(aMethod, this.splitFrame, this.securityManager, this.panel, node);
                }
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new EditStepObjectAction(aMethod, bObj, this.splitFrame);
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new DecryptKeyAction(aMethod, bObj, this.splitFrame, this.splitFrame);
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new ScenarioGenerateAction(aMethod, bObj, this.splitFrame);
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new ImportAction(aMethod, bObj, this.splitFrame);
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new ExportRepositoryPatchAction(aMethod, bObj, this.splitFrame);
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new RevisionAction(aMethod, bObj, this.splitFrame);
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new ComputePlanningAction(aMethod, bObj, this.splitFrame);
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new AgentTestAction(aMethod, bObj, this.splitFrame);
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new ShowAgentListAction(aMethod, bObj, this.splitFrame);

              }
              else if (intJavaName.equals(decode("")))
              {
                act = new NotDeletableAction(aMethod, bObj, this.splitFrame);
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new ConfirmedAction(aMethod, bObj, this.splitFrame);
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new ObjectFactoryAction(aMethod, bObj, this.splitFrame, this.splitFrame, node.getKey());
              }
              else if (intJavaName.equals(decode("")))
              {
                // ValidateAction and CreateVersionAction share mnuStopObj through toCreateMnuParam
                // and fall through to the common add with act still null.
                if (toCreateMnuParam) {
                  mnuStopObj = new JMenu(SnpResEditFrame.getString(decode("")));
                  toCreateMnuParam = false;
                }
                ValidateAction mAct = new ValidateAction(aMethod, bObj, this.splitFrame, this.splitFrame);
                mAct.setActionTarget(this.panel);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  mAct.setEnabled(false);
                }

                mnuStopObj.add(mAct);
                menu.add(mnuStopObj);
              }
              else if (intJavaName.equals(decode("")))
              {
                if (toCreateMnuParam) {
                  mnuStopObj = new JMenu(SnpResEditFrame.getString(decode("")));
                  toCreateMnuParam = false;
                }
                CreateVersionAction mAct = new CreateVersionAction(aMethod, bObj, this.splitFrame, this.splitFrame);
                mAct.setActionTarget(this.panel);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  mAct.setEnabled(false);
                }

                mnuStopObj.add(mAct);
                menu.add(mnuStopObj);
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new ConfirmAction(aMethod, bObj, this.splitFrame, this.splitFrame, this.splitFrame.getRepositoryConnection());
              }
              else if (intJavaName.equals(decode("")))
              {
                // These four branches leave act set, so the common add below lists them even when
                // the license check disabled them.
                act = new OpenLinkedTableAction(aMethod, bObj, this.splitFrame);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  act.setEnabled(false);
                }
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new ShowLinkedTableAction(aMethod, bObj, this.splitFrame);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  act.setEnabled(false);
                }
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new OpenSelectedModelAction(aMethod, bObj, this.splitFrame);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  act.setEnabled(false);
                }
              }
              else if (intJavaName.equals(decode("")))
              {
                act = new ModelAction(aMethod, bObj, this.splitFrame, this.splitFrame);

                try {
                  DwgLicenseChecker.verifyLicenseKey(decode(""), this.splitFrame.getSecurityConnection(), this.splitFrame.getSecurityConnection().getSecurityToken());
                } catch (LicenseValidationException lve) {
                  act.setEnabled(false);
                }
              }
              else
              {
                // Any other non-blank internal name falls back to a generic DwgMethodAction, so an
                // unrecognised method still gets an item.
                act = new DwgMethodAction(aMethod, bObj, false);
              }
            }
          }

          // Common tail for top-level items; setActionTarget is applied here as well, even for
          // actions that already received it.
          if (act != null)
          {
            act.setActionTarget(this.panel);
            menu.add(act);
          }
        }
      }
    }

    // Runs after the loop, so the class default export item comes last among the method items.
    addClassDefaultItem(node, menu);
  }

  /**
   * Looks up the loaded object's concrete class name in getPopupMethodMap and, when the mapped
   * method is found in the repository, adds an export action for the node. Any Exception,
   * including a failed lookup or cast, is swallowed, so the item is simply missing.
   */
  private void addClassDefaultItem(BaseTreeNode node, JPopupMenu menu) {
    try {
      DwgBasicGBObject bObj = ((ObjectLoader)node).loadObject(this.securityManager);
      String methodName = (String)getPopupMethodMap().get(bObj.getClass().getName());
      if ((methodName != null) && (methodName.length() > 0)) {
        SnpMethod aMethod = findMethodByName(methodName);

        if (aMethod != null) {
          DwgMethodAction act = new ExportNodeAction(aMethod, this.securityManager, this.panel, node, null, bObj.getRepositoryConnection(), bObj.getSecurityConnection(), this.splitFrame);

          act.setActionTarget(this.panel);
          menu.add(act);
        }
      }
    }
    catch (Exception ex)
    {
    }
  }

  /**
   * Works like addClassDefaultItem but is keyed by the child component's title. A mapped method
   * whose import flag matches becomes an ExportNodeAction on the child query node's connections,
   * and it is added only when the child type's object also supplies an icon. All exceptions are
   * swallowed.
   */
  private void addNodeItem(BaseTreeNode node, ComponentNode cNode, JPopupMenu menu)
  {
    try {
      DwgMethodAction mAct = null;
      SnpMethod aMethod2 = null;
      String keyMenu = ((GboNode)cNode).getTitle();
      String methodName = (String)getPopupMethodMap().get(keyMenu);

      if ((methodName != null) && (methodName.length() > 0)) {
        aMethod2 = findMethodByName(methodName);

        new MethodAuthorizer(((QueryTreeNode)cNode).getConnection(), ((QueryTreeNode)cNode).getMasterConnection());

        if ((aMethod2 != null) && (aMethod2.getIndImp() != null) && (aMethod2.getIndImp().equals("")))
        {
          mAct = new ExportNodeAction(aMethod2, this.securityManager, this.panel, node, null, ((QueryTreeNode)cNode).getConnection(), ((QueryTreeNode)cNode).getMasterConnection(), this.splitFrame);

          mAct.setActionTarget(this.panel);
        }
      }

      // The title is a class name; its static no-argument method named by the constant is invoked
      // reflectively to get a DwgBasicGBObject, whose icon is used.
      ImageIcon icon = (ImageIcon)((DwgBasicGBObject)Class.forName(((TreeNodeModel)cNode).getTitle()).getDeclaredMethod(decode(""), new Class[0]).invoke(null, new Object[0])).getGboIcon();

      if ((icon != null) && (mAct != null))
      {
        Icon cre = IconOverlay.overlay(null, icon, new ImageIcon(getClass().getResource(decode(""))));

        mAct.putValue(decode(""), cre);

        menu.add(mAct);
      }
    }
    catch (Exception ex)
    {
    }
  }

  /**
   * Returns the icon resolved by the first selected listener of the node's owner, or null when
   * none is selected; action constructors accept that null.
   */
  private Icon findIcon(BaseTreeNode node) throws Exception {
    Icon icone = null;

    for (int i = 0; i < node.getOwner().getListenerCount(); i++) {
      if (node.getOwner().getListener(i).isSelected()) {
        icone = node.getOwner().getListener(i).resolveIcon(node);

        break;
      }
    }
    return icone;
  }

  /**
   * Walks the owner component's children and adds a create action for each child type whose
   * business object has matching, authorized creation methods, targeting aNode with cNode as the
   * child type. Children without a business name are passed through: the recursion into them
   * carries bSep and returns it, so this method and its recursion add at most one separator.
   */
  private boolean addChildItems(ComponentNode node, BaseTreeNode aNode, JPopupMenu menu, boolean bSep) throws SecurityAccessException, SQLException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, Exception
  {
    List children = node.getChildren();
    if (children != null)
    {
      Set set = new HashSet();
      for (Iterator childrenIter = children.iterator(); childrenIter.hasNext(); )
      {
        ComponentNode cNode = (ComponentNode)childrenIter.next();

        if (!(cNode instanceof TreeNodeModel)) {
          continue;
        }
        // Each TreeNodeModel title names a class, and invoking its static no-argument method
        // reflectively gives the object that describes that child type; a null result becomes an
        // exception carrying unavailableMessage.
        DwgBasicGBObject bObj = (DwgBasicGBObject)Class.forName(((TreeNodeModel)cNode).getTitle()).getDeclaredMethod(decode(""), new Class[0]).invoke(null, new Object[0]);

        if (bObj == null)
          throw new Exception(unavailableMessage);
        String javaObjName = bObj.getBusinessObjectName();

        if (SnpsStringTools.replaceNVL(javaObjName).length() <= 0)
        {
          bSep = addChildItems(cNode, aNode, menu, bSep); continue;
        }if ((!allowsInsert(aNode)) && (!bObj.canBeInsertedFromPopUp()))
        {
          continue;
        }

        // The set remembers names already handled in this call, so two children with the same
        // business object yield one set of items. The set is local, so recursion levels do not
        // share it.
        if (set.contains(javaObjName))
        {
          continue;
        }

        for (Iterator methodIter = this.securityManager.getMethodsByObject(javaObjName, null).iterator(); methodIter.hasNext(); )
        {
          SnpMethod dwgMethod = (SnpMethod)methodIter.next();

          if (dwgMethod.getDispPopUp() != null)
          {
            // Only methods whose popup flag and new flag both match the constant and that are
            // authorized go on.
            if ((!dwgMethod.getDispPopUp().equals("")) || (!dwgMethod.isAuthorized()))
              continue;

            String methodName = dwgMethod.getIntJavaName();
            if ((dwgMethod.getIndNew() == null) || (!dwgMethod.getIndNew().equals("")))
              continue;
            if (SnpsObject.VerboseLevel >= 4) {
              SnpsObject.log(new StringBuffer(decode("")).append(methodName).append(decode("")).toString());
            }

            // The separator is added at the first qualifying method, before the visibility check
            // that follows.
            if (bSep)
            {
              menu.addSeparator();
              bSep = false;
            }

            if (!aNode.getOwner().isVisible()) {
              continue;
            }
            GBObjectEditAction act = new GBObjectEditAction(dwgMethod, this.securityManager, this.panel, aNode, cNode, true, true);

            String name = bObj.getClass().getName();
            // cachedClass1 is loaded once; when the child object is of that class, the action gets
            // aNode's key as its source key.
            Class keyedClass = cachedClass1;
            if (keyedClass == null) {
              try {
                keyedClass = cachedClass1 = Class.forName(decode(""));
              } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
              }
            }
            if (name.equals(keyedClass.getName())) {
              act.setSourceKey(aNode.getKey());
            }
            ImageIcon icon = (ImageIcon)bObj.getGboIcon();

            if ((icon != null) && (act != null))
            {
              Icon cre = IconOverlay.overlay(null, icon, new ImageIcon(getClass().getResource(decode(""))));

              act.putValue(decode(""), cre);
            }
            menu.add(act);
          }
        }

        // addNodeItem runs for every child that reaches this point, even one with no qualifying
        // method; the name is recorded only afterwards.
        addNodeItem(aNode, cNode, menu);

        set.add(javaObjName);
      }
    }
    return bSep;
  }

  /**
   * Adds items tied to the object itself: an error-reporting action first, then, for a
   * TreeObjectNode, state-group, memo and web-service request items. A failure after the first
   * item shows an error dialog but keeps the items added so far, and showMenu continues.
   */
  private void addObjectItems(BaseTreeNode node, JPopupMenu menu)
  {
    menu.add(new ErrorReportingAction(this.securityManager, this.panel, node));

    if ((node instanceof TreeObjectNode)) {
      try {
        DwgBasicGBObject bObj = ((TreeObjectNode)node).loadObject(this.securityManager);
        // This method may be null; the state and memo items are enabled unless the method exists
        // and is not authorized.
        SnpMethod method = this.securityManager.getMethodByObject(decode(""), bObj.getBusinessObjectName(), bObj.getIdArray());

        if (bObj.isMarkable())
        {
          Collection c = new ArrayList();

          // Only groups whose tree-display flag matches become StateGroupNode entries; with none,
          // no separator or group menu is added.
          for (Iterator iter = StateTreeFactory.getGrpStates(bObj.getMainObject()).iterator(); iter.hasNext(); )
          {
            SnpGrpState grp = (SnpGrpState)iter.next();

            if (!grp.getTreeDisplay().equals(""))
            {
              c.add(new StateGroupNode(grp));
            }

          }

          if (!c.isEmpty()) {
            menu.addSeparator();
            JMenuItem menuItem = com.torrorix.graphical.statetree.PopupMenuBuilder.createGroupMenu(this.panel.getTreeView(), (TreeObjectNode)node, c);

            menuItem.setEnabled((method == null) || (method.isAuthorized()));
            menu.add(menuItem);
          }
        }

        // A separator is added here only when the markable branch was skipped; a markable object
        // with no groups gets no separator before the memo item.
        if (bObj.isShowMemo())
        {
          if (!bObj.isMarkable())
          {
            menu.addSeparator();
          }

          JMenuItem menuItem = null;

          DwgObject dObj = bObj.getMainObject();

          if ((dObj != null) && 
            (dObj.getObjectLocation() == ""))
          {
            menuItem = com.torrorix.graphical.statetree.PopupMenuBuilder.createMenuItem(this.panel, (TreeObjectNode)node);

            menuItem.setEnabled((method == null) || (method.isAuthorized()));
            menu.add(menuItem);
          }
        }

        DwgObject dObj = bObj.getMainObject();

        if ((dObj != null) && ((dObj instanceof SnpTable)))
        {
          SnpTable sTbl = (SnpTable)dObj;

          // A table whose web-service flag matches gets a request action after its own separator.
          if ((sTbl.getIndWs() != null) && (sTbl.getIndWs().equals("")))
          {
            menu.addSeparator();
            menu.add(new WsRequestAction(dObj, this.splitFrame));
          }
        }
      }
      catch (Exception ex) {
        ErrorDialogs.showError(ex, this.panel.getComponent(), ex.getMessage());
      }
    }
  }

  /**
   * Shifts the requested position so the menu stays inside the screen, measured in screen
   * coordinates from the component's on-screen location.
   */
  private void positionAndShow(JPopupMenu menu, Component component, int posX, int posY)
    throws Exception
  {
    Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
    Point bLoc = component.getLocationOnScreen();
    Dimension menuSize = menu.getSize();

    // A popup that has not been shown yet reports a zero size, so the preferred size is used
    // instead.
    if (menuSize.width == 0) {
      menuSize = menu.getPreferredSize();
    }

    // Example: posX 700, component at x 200, menu width 150, screen width 1024 gives 1050, which
    // is not below 1024, so posX becomes 700 - 150 = 550 and the menu opens to the left.
    if ((posX + bLoc.x + menuSize.width) < scrSize.width)
      posX = posX;
    else {
      posX -= menuSize.width;
    }

    // Example: posY 600, component at y 100, menu height 200, screen height 768 gives 900, so posY
    // becomes 600 - 210 = 390; the extra 10 lifts it a bit further.
    if ((posY + bLoc.y + menuSize.height) < scrSize.height)
      posY = posY;
    else {
      posY -= menuSize.height + 10;
    }

    menu.show(component, posX, posY);
    // Focus is requested after show so that keyboard input goes to the menu.
    menu.requestFocus();
  }

  /**
   * Insertion from the popup is allowed exactly when the node's owner component is visible;
   * addChildItems combines this with canBeInsertedFromPopUp.
   */
  private boolean allowsInsert(BaseTreeNode node)
  {
    return node.getOwner().isVisible();
  }

  /**
   * Queries SnpMethod with no parameters and a filter string built around methodName, and returns
   * the first row or null. SQL and other exceptions are printed and also yield null, so callers
   * treat a failure as no method.
   */
  private SnpMethod findMethodByName(String methodName) {
    SnpMethod retour = null;
    try {
      Vector vMethods = SnpMethod.getObjectLst(new SnpsParam[0], this.splitFrame.getRepositoryConnection(), this.splitFrame.getSecurityConnection(), this.securityManager, new StringBuffer(decode("")).append(methodName).append("").toString());

      if (vMethods.size() > 0) {
        retour = (SnpMethod)vMethods.get(0);
      }
    }
    catch (SQLException ex) {
      ex.printStackTrace();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return retour;
  }

  /**
   * Built once per instance on first call, with six entries, each keyed by the name of a lazily
   * loaded cached class and mapped to a method-name constant. A missing class becomes
   * NoClassDefFoundError, which the Exception handlers in the callers do not catch.
   */
  private Map getPopupMethodMap() {
    if (this.methodNameByClass == null) {
      this.methodNameByClass = new HashMap();

      Class staticJourObj1 = cachedClass1;
      if (staticJourObj1 == null) {
        try {
          staticJourObj1 = cachedClass1 = Class.forName(decode(""));
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }this.methodNameByClass.put(staticJourObj1.getName(), decode(""));

      staticJourObj1 = cachedClass2;
      if (staticJourObj1 == null) {
        try {
          staticJourObj1 = cachedClass2 = Class.forName(decode(""));
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }this.methodNameByClass.put(staticJourObj1.getName(), decode(""));

      staticJourObj1 = cachedClass3;
      if (staticJourObj1 == null) {
        try {
          staticJourObj1 = cachedClass3 = Class.forName(decode(""));
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }this.methodNameByClass.put(staticJourObj1.getName(), decode(""));

      staticJourObj1 = cachedClass4;
      if (staticJourObj1 == null) {
        try {
          staticJourObj1 = cachedClass4 = Class.forName(decode(""));
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }this.methodNameByClass.put(staticJourObj1.getName(), decode(""));

      staticJourObj1 = cachedClass5;
      if (staticJourObj1 == null) {
        try {
          staticJourObj1 = cachedClass5 = Class.forName(decode(""));
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }this.methodNameByClass.put(staticJourObj1.getName(), decode(""));

      staticJourObj1 = cachedClass6;if (staticJourObj1 == null) {
        try {
          staticJourObj1 = cachedClass6 = Class.forName(decode(""));
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }this.methodNameByClass.put(staticJourObj1.getName(), decode(""));
    }

    return this.methodNameByClass;
  }

  // Reverses the XOR encoding applied to this class's string constants
  private static String decode(String str) {
    // Each character is XORed with one of five keys chosen by its index modulo 5; for example,
    // index 7 uses the case 2 key. The length is unchanged, and applying the method twice returns
    // the input because XOR undoes itself.
    char[] strChars = str.toCharArray();
    int length = strChars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 60;
          break;
        case 1:
          key = 46;
          break;
        case 2:
          key = 2;
          break;
        case 3:
          key = 55;
          break;
        default:
          key = 52;
          break;
      }
      strChars[i] = (char)(strChars[i] ^ key);
    }
    return new String(strChars);
  }
}
