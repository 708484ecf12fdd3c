/*
 * Builds the context menus, key bindings, open and delete handling for a tree of repository
 * objects shown inside a split frame. A mouse press or key press selects a node, its business
 * object is loaded through ObjectLoader, and showContextMenu assembles the menu. It adds standard
 * items, then one action per method the security manager returns for that object, then insertion
 * and export entries taken from the child node definitions. Entries are disabled rather than
 * hidden when lockControl or a license check fails. Instances are built either fresh or as a clone
 * from a template node and an existing column model, and both paths finish in bindKeys.
 */
package com.torrorix.graphical.component.tree;

import com.jidesoft.action.CommandBar;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.SteppableTask;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpHost;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLockedObject;
import com.torrorix.graphical.action2.AgentTestAction;
import com.torrorix.graphical.action2.DwgMethodAction;
import com.torrorix.graphical.action2.ComputePlanningAction;
import com.torrorix.graphical.action2.ConfirmAction;
import com.torrorix.graphical.action2.ConfirmedAction;
import com.torrorix.graphical.action2.DecryptKeyAction;
import com.torrorix.graphical.action2.DeleteObjectAction;
import com.torrorix.graphical.action2.DuplicateObjectAction;
import com.torrorix.graphical.action2.EditFrameAction;
import com.torrorix.graphical.action2.EditFrameException;
import com.torrorix.graphical.action2.EditTableAction;
import com.torrorix.graphical.action2.ErrorReportingAction;
import com.torrorix.graphical.action2.ExecuteAction;
import com.torrorix.graphical.action2.CreateVersionAction;
import com.torrorix.graphical.action2.ExportAllScenAction;
import com.torrorix.graphical.action2.ExportNodeAction;
import com.torrorix.graphical.action2.GBObjectEditAction;
import com.torrorix.graphical.action2.ImportAction;
import com.torrorix.graphical.action2.JournalAddAction;
import com.torrorix.graphical.action2.JournalAlternateAction;
import com.torrorix.graphical.action2.JournalClearAction;
import com.torrorix.graphical.action2.JournalRemoveAction;
import com.torrorix.graphical.action2.JournalStartSecureAction;
import com.torrorix.graphical.action2.JournalStopAction;
import com.torrorix.graphical.action2.JournalizeAction;
import com.torrorix.graphical.action2.KillSessionAction;
import com.torrorix.graphical.action2.LicensedEditAction;
import com.torrorix.graphical.action2.LockObjectAction;
import com.torrorix.graphical.action2.MethodDisplayAction;
import com.torrorix.graphical.action2.ModelAction;
import com.torrorix.graphical.action2.ObjectCheckAction;
import com.torrorix.graphical.action2.ObjectDialogAction;
import com.torrorix.graphical.action2.ObjectFactoryAction;
import com.torrorix.graphical.action2.OnlineConfirmAction;
import com.torrorix.graphical.action2.OpenLinkedObjectAction;
import com.torrorix.graphical.action2.OpenLinkedTableAction;
import com.torrorix.graphical.action2.OpenSelectedModelAction;
import com.torrorix.graphical.action2.PlainDwgAction;
import com.torrorix.graphical.action2.PurgeAction;
import com.torrorix.graphical.action2.ReportAction;
import com.torrorix.graphical.action2.RevisionAction;
import com.torrorix.graphical.action2.RunDialogAction;
import com.torrorix.graphical.action2.ScenarioGenerateAction;
import com.torrorix.graphical.action2.SessionExecuteAction;
import com.torrorix.graphical.action2.ShowAgentListAction;
import com.torrorix.graphical.action2.ShowLinkedTableAction;
import com.torrorix.graphical.action2.SplitFrameDesignerAction;
import com.torrorix.graphical.action2.TechnoEditAction;
import com.torrorix.graphical.action2.ExeChannelEditAction;
import com.torrorix.graphical.action2.UnjournalizeAction;
import com.torrorix.graphical.action2.UnlockAction;
import com.torrorix.graphical.action2.ValidateAction;
import com.torrorix.graphical.action2.WsCallAction;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.model.TreeNodeModel;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.graphical.component.treetable.ColumnDefinition;
import com.torrorix.graphical.component.treetable.ColumnTreeTableModel;
import com.torrorix.graphical.delete.ObjectDeleter;
import com.torrorix.graphical.frame.ComponentDuplicateListener;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectKM;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.dialog.LicenseFrame;
import com.torrorix.graphical.state.StateTreeFactory;
import com.torrorix.graphical.statetree.PopupMenuBuilder;
import com.torrorix.graphical.statetree.StateGroupNode;
import com.torrorix.graphical.contextlist.WsRequestAction;
import com.torrorix.license.LicenseException;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.PayloadException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Gestionnaire d'actions sur les noeuds d'arbre.
 */
public class ActionTarget extends TreeManager
  implements TreeController, SteppableTask {

  /** Bundle messages localisés */
  private static ResourceBundle messages = ResourceBundle.getBundle(xorDecode(""));
  /** Bundle messages ressources */
  private static ResourceBundle resources = ResourceBundle.getBundle(xorDecode(""));
  /** Accès à la bonne ligne dans le bundle */
  private static final String resourceKey = resources.getString(xorDecode(""));
  /** Manager de sécurité */
  DwgSecurityManager securityManager;
  /** Template de noeud utilisé pour reconstruire l'arbre */
  private BaseTreeNode nodeTemplate = null;
  /** Modèle */
  private ColumnTreeTableModel columnModel;
  /** Drop Handler de cet Arbre */
  private TreeDropHandler dropHandler;
  /** Split Frame contenant cet ActionTarget */
  private SnpsSplitFrame splitFrame;
  /** Position de la souris X ou Y */
  private int mouseX, mouseY;
  /** Désigne s'il a été montré un menu */
  boolean menuFlag = false;
  /** Objet en charge de la suppression */
  private ObjectDeleter objectDeleter;
  /** Liste de data flavors */
  private Vector flavors = new Vector();
  /** Barre d'outils d'actions */
  private CommandBar commandBar;

  /** Classes chargées à la demande (voir les accesseurs correspondants) */
  static Class sourceKeyGboClass;
  /**
   * Each of these cached classes stays null until its private static getter first calls loadClass
   * with a decoded name. After that the getter returns the same Class object on every call.
   */
  static Class planningGboClass;
  static Class duplicateListenerClass;
  static Class planningGboClass2;
  static Class planningGboClass3;
  static Class planningGboClass4;

  /**
   * Crée un gestionnaire d'actions.
   *
   * @param securityManager Manager de sécurité
   * @param nodeDefinition {@link ComponentNode} pour ce noeud
   * @param splitFrame Split Frame contenante
   */
  public ActionTarget(DwgSecurityManager securityManager, ComponentNode nodeDefinition,
    SnpsSplitFrame splitFrame) throws Exception {
    // The superclass must be built first. splitFrame and securityManager are assigned before the
    // tree is built because bindKeys hands securityManager to the new TreeDropHandler, and later
    // menu code reads both fields.
    super(nodeDefinition);
    this.splitFrame = splitFrame;
    this.securityManager = securityManager;
    // Builds a complete tree from the node definition. The private constructor rebuilds from a
    // template instead, the same choice reinitialize makes by testing nodeTemplate.
    createTreeComponents();
    bindKeys();
  }

  /**
   * Rattache ce gestionnaire à une split frame.
   */
  public void attachTo(SnpsSplitFrame splitFrame) {
    // Only the frame reference changes here. An ObjectDeleter that getObjectDeleter has already
    // built keeps the frame it was created with.
    this.splitFrame = splitFrame;
  }

  /**
   * Created lazily on first use from the split frame current at that moment, then reused for the
   * life of this instance.
   */
  final ObjectDeleter getObjectDeleter() {
    if (objectDeleter==null)
      objectDeleter = new ObjectDeleter(getSplitFrame());
    return objectDeleter;
  }

  /**
   * Crée un gestionnaire d'actions.<br>
   * <i>Constructeur privé à usage interne; n'utiliser que pour un clone complet.</i>
   */
  private ActionTarget(DwgSecurityManager securityManager, ComponentNode nodeDefinition,
    BaseTreeNode nodeTemplate, ColumnTreeTableModel columnModel,
    SnpsSplitFrame splitFrame) throws Exception {
    // Used by cloneFor. nodeTemplate and columnModel must be set before rebuildTreeTable runs,
    // because it clones the template and copies the columns, and it then sets columnModel back to
    // null.
    super(nodeDefinition);
    this.splitFrame = splitFrame;
    this.securityManager = securityManager;
    this.nodeTemplate = nodeTemplate;
    this.columnModel = columnModel;
    rebuildTreeTable();
    bindKeys();
  }

  /**
   * Ajoute au menu contextuel les méthodes des objets définis sous un item.
   *
   * @param item Item à examiner
   * @param node Noeud de l'item
   * @param menu Menu contextuel résultant
   * @param separatorNeeded true si un séparateur doit être ajouté (<i>arg. interne</i>)
   * @return true si un séparateur reste à ajouter
   */
  private boolean addMenuEntries(ComponentNode item, BaseTreeNode node, JPopupMenu menu,
    boolean separatorNeeded)
    throws SecurityAccessException, SQLException,
    ClassNotFoundException, NoSuchMethodException,
    InvocationTargetException, IllegalAccessException,
    Exception {
    // Walks the child definitions of item recursively and appends creation and export entries for
    // the object types they declare. With no children the separator request is returned unchanged,
    // so the caller's pending separator carries over.
    List children = item.getChildren();
    if (children == null)
      return separatorNeeded;

    // Pour chaque noeud fils du noeud courant
    HashSet handledObjects = new HashSet();
    // handledObjects is local to this call. A business name already handled at this level is
    // skipped, but the same name met again inside a deeper recursive call is not filtered.
    Iterator iChildren = children.iterator();
    while (iChildren.hasNext()) {
      ComponentNode child = (ComponentNode) iChildren.next();
      // Only TreeNodeModel children carry a class name to instantiate. Any other child is skipped
      // together with its whole subtree, since the recursion happens only in the else branch
      // further down.
      if (!(child instanceof TreeNodeModel))
        continue;

      // Création de l'objet connecté
      Class cVo = Class.forName(((TreeNodeModel) child).getTitle());
      // The child's title is taken as a fully qualified class name, and a declared no-argument
      // method found by its decoded name is invoked with a null receiver, so it must be static.
      // Reflection failures propagate out to showContextMenu, which reports them and shows no
      // menu.
      Method mCreateVO = cVo.getDeclaredMethod(xorDecode(""));
      DwgBasicGBObject gbo = (DwgBasicGBObject) mCreateVO.invoke(null);
      // A factory that returns null aborts the whole menu build. The exception message is
      // bundleKeyOne, a member inherited from the superclass.
      if (gbo == null)
        throw new Exception(bundleKeyOne);

      String businessName = gbo.getBusinessObjectName();
      // A child whose object has a business name contributes its methods directly. One without a
      // name is treated as a grouping node and recursed into by the else branch, with the same
      // target node and menu.
      if (SnpsStringTools.replaceNVL(businessName).length() > 0) {
        // When the node's owner component is hidden, only object types that allow insertion from a
        // popup go on.
        if (!isNodeVisible(node) && !gbo.canBeInsertedFromPopUp())
          continue;

        // Eviter de presenter des objets déjà présents dans le menu
        if (handledObjects.contains(businessName))
          continue;

        // The null id array asks the security manager for the methods of the object type as a
        // whole rather than of one instance.
        Iterator i = securityManager.getMethodsByObject(businessName, null).iterator();
        while (i.hasNext()) {
          SnpMethod m = (SnpMethod) i.next();
          String s = m.getDispPopUp();
          // Methods whose popup flag is null or does not match are never shown. Unauthorized
          // methods are dropped just below.
          if (s == null || !m.getDispPopUp().equals(""))
            continue;

          if (!m.isAuthorized())
            continue;

          String sMet = m.getIntJavaName();
          s = m.getIndNew();
          // Methods carrying the creation flag produce an insertion action. The continue at the
          // end of this branch stops the same method from also being examined as an export.
          if (s != null && m.getIndNew().equals("")) {
            if (SnpsObject.VerboseLevel >= 4)
              SnpsObject.log(xorDecode("")+sMet+xorDecode(""));

            // The separator is added lazily, just before the first entry of this group, and the
            // flag is cleared. As a result, later entries and later recursive calls do not add a
            // second one.
            if (separatorNeeded) {
              menu.addSeparator();
              separatorNeeded = false;
            }

            // Si je ne suis pas visible, ne rien faire
            if (!node.getOwner().isVisible())
              continue;

            // The child definition is passed as the target, so the new object is created under the
            // definition being examined rather than under the clicked node's own definition.
            GBObjectEditAction aNew = new GBObjectEditAction(m, securityManager, this, node, child, true, true);

            String className = gbo.getClass().getName();
            // Classes are compared by name. For the source-key GBO type, the new object is tied to
            // the key of the clicked node.
            if (className.equals(getSourceKeyGboClass().getName()))
              aNew.setSourceKey(node.getKey());

            // constitue icone
            ImageIcon iconSuper = (ImageIcon) gbo.getGboIcon();
            // The menu icon is the object type's icon with a small additive badge overlaid. It is
            // stored under a decoded Action property key.
            if (iconSuper != null && aNew != null) {
              // icone additive à créer
              ImageIcon iconAdd = new ImageIcon(getClass().getResource(xorDecode("")));
              ImageIcon iconNew = IconOverlay.overlay(null, iconSuper, iconAdd);
              aNew.putValue(xorDecode(""), iconNew);
            }

            // Désactiver l'action si l'objet du noeud est verrouillé
            try {
              // For loader nodes, lockControl is run on the node's own object. A PayloadException
              // leaves the entry in the menu but disabled. Any other exception propagates.
              if (node instanceof ObjectLoader)
                ((ObjectLoader) node).loadObject(securityManager).getMainObject().lockControl();
            }
            catch (PayloadException ply) {
              aNew.setEnabled(false);
            }

            menu.add(aNew);
            continue;
          }

          // Methods without the matching import/export flag are dropped. Those that pass add a
          // separator if one is still pending, even when no entry follows.
          s = m.getIndImp();
          if (s == null || !m.getIndImp().equals(""))
            continue;

          if (separatorNeeded) {
            menu.addSeparator();
            separatorNeeded = false;
          }

          // Si je ne suis pas visible, ne rien faire
          if (!node.getOwner().isVisible())
            continue;

          // Export entries exist only for QueryTreeNode children and use that child's connection
          // and master connection. The three checks reassign exportScenAll in turn, so the last
          // matching test decides, and each one builds the same kind of ExportNodeAction.
          if (child instanceof QueryTreeNode) {
            AbstractAction exportScenAll = null;
            String className = gbo.getClass().getName();
            if (className.equals(getSourceKeyGboClass().getName())
              && m.getIntJavaName().equals(xorDecode("")))
              exportScenAll = new ExportNodeAction(m, securityManager, this, node, null, ((QueryTreeNode) child).getConnection(), ((QueryTreeNode) child).getMasterConnection(), getSplitFrame());

            className = gbo.getClass().getName();
            if (className.equals(getPlanningGboClass().getName())
              && m.getIntJavaName().equals(xorDecode("")))
              exportScenAll = new ExportNodeAction(m, securityManager, this, node, null, ((QueryTreeNode) child).getConnection(), ((QueryTreeNode) child).getMasterConnection(), getSplitFrame());

            if (m.getIntJavaName().equals(xorDecode("")))
              exportScenAll = new ExportNodeAction(m, securityManager, this, node, null, ((QueryTreeNode) child).getConnection(), ((QueryTreeNode) child).getMasterConnection(), getSplitFrame());

            // constitue icone
            ImageIcon iconSuper = (ImageIcon) gbo.getGboIcon();
            // The badge icon is applied only when an export action was actually built for this
            // method.
            if (iconSuper != null && exportScenAll != null) {
              // icone additive à créer
              ImageIcon iconAdd = new ImageIcon(getClass().getResource(xorDecode("")));
              ImageIcon iconNew = IconOverlay.overlay(null, iconSuper, iconAdd);
              exportScenAll.putValue(xorDecode(""), iconNew);
            }

            // Nothing is added when none of the three name checks matched. A separator added above
            // may then stand alone.
            if (exportScenAll != null)
              menu.add(exportScenAll);
          }
        }
        // Marquer qu'il a été géré dans le menu
        handledObjects.add(businessName);
      }
      else
        separatorNeeded = addMenuEntries(child, node, menu, separatorNeeded);
    }

    // The flag is handed back so that the caller and sibling recursions know whether a separator
    // is still pending.
    return separatorNeeded;
  }

  /**
   * Ajoute un listener de duplication.
   */
  public void addDuplicateListener(ComponentDuplicateListener listener) {
    // The listener is stored under a class loaded by name. duplicateListeners and
    // removeDuplicateListener use the same key, so the three stay consistent only while
    // getDuplicateListenerClass returns that same Class.
    treeListeners.add(getDuplicateListenerClass(), listener);
  }

  /**
   * Détermine si un noeud est visible (i.e. appartient à un composant visible)
   */
  public boolean isNodeVisible(BaseTreeNode node) {
    // Visibility belongs to the node's owning component definition, not to the tree row itself.
    return node.getOwner().isVisible();
  }

  /**
   * Délègue au split frame la vérification d'une action sur un objet.
   *
   * @param source Objet donné à tester
   * @param nOccurences Code de l'action vérifiée
   */
  public void checkAction(Object source, int nOccurences) throws EditFrameException {
    // The code is an action identifier checked by the frame. onActionPerformed passes 30 before
    // deleting, and an EditFrameException thrown here vetoes the action.
    getSplitFrame().checkAction(source, nOccurences);
  }

  /**
   * Affiche un menu contextuel.
   *
   * @param component Composant parent de ce menu
   * @param node Noeud sur lequel le menu est montré
   * @param bStandardItems true = ajouter les items standards
   * @param x position X du menu
   * @param y position Y du menu
   */
  public void showContextMenu(Component component, BaseTreeNode node,
    boolean bStandardItems, int x, int y) {
    // methods remains null for nodes that are not loaders, and the repeating-item loop below
    // depends on that.
    Vector methods = null;
    try {
      // Initialisation du menu
      JPopupMenu menu = new JPopupMenu();
      // Standard items are added first, so they always sit at the top of the menu.
      if (bStandardItems)
        addStandardItems(node, menu);

      if (node instanceof ObjectLoader) {
        ObjectLoader loader = (ObjectLoader) node;
        // The object is loaded up to three times in this step. An object without a business name
        // sets menuFlag, which sends control to the definition-based entries below.
        if (SnpsStringTools.replaceNVL(loader.loadObject(securityManager).getBusinessObjectName()).length() > 0)
          methods = securityManager.getMethodsByObject(loader.loadObject(securityManager).getBusinessObjectName(), loader.loadObject(securityManager).getIdArray());
        else
          menuFlag = true;

        // menuFlag is cleared before addMethodItems runs. That method sets it again when it meets
        // an authorized edit method, which lets definition-based insertion entries follow the
        // object's own methods.
        if (methods != null && !methods.isEmpty()) {
          menu.addSeparator();
          menuFlag = false;
          addMethodItems(methods, node, menu);
        }
      }
      else
        menuFlag = true;

      // This reduces to: the node is not a loader, or menuFlag is set. menuFlag is an instance
      // field, so when a loader node yields an empty method list, the value left by the previous
      // menu decides this branch.
      if (!(node instanceof ObjectLoader) || (node instanceof ObjectLoader) && menuFlag) {
        boolean doSep = true;
        SnpMethod m;
        ComponentNode item = node.getOwner();
        // methods is non-null only for ObjectLoader nodes, so the loader casts inside this loop
        // hold. Only repeating items offer the insertion entry taken from the instance's own
        // method list.
        if (item.isRepeating() && methods != null) {
          for(int index = 0; index<methods.size(); index++) {
            m = (SnpMethod) methods.elementAt(index);
            if ((m.getDispPopUp() != null) && m.getDispPopUp().equals("")
              && m.getIntJavaName().equals(xorDecode(""))
              && ((ObjectLoader) node).loadObject(securityManager).canBeInsertedFromPopUp()) {
              // A separator is added for every matching method. doSep is cleared so addMenuEntries
              // does not add another before its first entry.
              menu.addSeparator();
              doSep = false;
              AbstractAction aNew = new GBObjectEditAction(m, securityManager, this, node, item, true, true);

              // constitute icon
              ImageIcon iconSuper = (ImageIcon) ((ObjectLoader) node).loadObject(securityManager).getGboIcon();
              if (iconSuper != null) {
                // icon additive to create
                ImageIcon iconAdd = new ImageIcon(getClass().getResource(xorDecode("")));
                ImageIcon iconNew = IconOverlay.overlay(null, iconSuper, iconAdd);
                aNew.putValue(xorDecode(""), iconNew);
              }

              menu.add(aNew);
            }
          }
        }

        // The returned separator flag is not used, since nothing is appended after these entries.
        addMenuEntries(item, node, menu, doSep);
      }

      // A menu with no components is never shown. A node without methods or definitions therefore
      // opens nothing.
      if (menu.getComponentCount() > 0)
        showMenu(menu, component, x, y);
    }
    catch (Exception e) {
      // Any failure while building the menu, including reflective ones from addMenuEntries, ends
      // in one error dialog, and no menu appears.
      ErrorDialogs.showError(e, null, messages.getString(xorDecode("")));
    }
  }

  /**
   * Evénement clavier : affiche le menu contextuel du noeud sélectionné
   * @param e
   */
  public void onKey(KeyEvent e) {
    // The menu opens at the last position recorded by storeMousePosition, not at the selected row.
    // Before any mouse event that position is (0, 0).
    BaseTreeNode node = (BaseTreeNode) getSelection();

    if (node != null && e.getSource() instanceof Component)
      showContextMenu(getTreeView(), node, true, getMousePoint().x, getMousePoint().y);
  }

  /**
   * Evénement bouton de souris sur l'arbre
   * @param e
   */
  public void onPress(MouseEvent e) {
    int x = e.getX();
    int y = e.getY();
    // The node is resolved from the press coordinates and selected before the menu is built, so
    // selection-based lookups such as getCurrentNode refer to it.
    BaseTreeNode node = (BaseTreeNode) getObjectAt(x, y);

    if (node != null && e.getSource() instanceof Component) {
      selectNodeAt(x, y);

      try {
        if (node instanceof ObjectLoader) {
          DwgBasicGBObject object = ((ObjectLoader) node).loadObject(securityManager);

          // Un noeud sans objet ouvert ne dispose d'aucun menu contextuel
          if (object.getMainObject() == null) {
            // A loader node whose main object is missing shows no menu. The missing-object error
            // is reported only when both a business name and an edit frame name are set; otherwise
            // it returns silently.
            if (!SnpsStringTools.replaceNVL(object.getBusinessObjectName()).equals("") && !SnpsStringTools.replaceNVL(object.getSnpsEditFrameName()).equals(""))
              ErrorDialogs.showError(new SnpsInexistantObjectException(), splitFrame, "");

            return;
          }
          showContextMenu(getTreeView(), node, true, x, y);
          return;
        }
        showContextMenu(getTreeView(), node, true, x, y);
      }
      catch (Exception ex) {}
    }
  }

  /**
   * Ajoute au menu contextuel les méthodes définies sur l'objet du noeud.
   */
  private void addMethodItems(Vector methods, BaseTreeNode node, JPopupMenu menu)
    throws Exception {
    // Submenus for agents, exports, separators and confirmations are created lazily by the first
    // method that needs them, tracked by the bFirst flags, and shared by every later method of the
    // same kind.
    JMenu jSep = null;
    JMenu jAgt = null;
    JMenu jExp = null;
    JMenu jConfirm = null;

    boolean bFirstSep = true;
    boolean bFirstAgt = true;
    boolean bFirstExp = true;
    boolean bFirstConfirm = true;
    // The journalization menu and its two submenus are always built. They reach the popup only for
    // models, tables and submodels (see below), so entries added to them for other object types
    // are never shown.
    JMenu jm05 = new JMenu(SnpResEditFrame.getText(xorDecode("")));
    JMenu bm05a = new JMenu(SnpResEditFrame.getText(xorDecode("")));
    JMenu bm05b = new JMenu(SnpResEditFrame.getText(xorDecode("")));

    DwgObject dwgObject = ((ObjectLoader) node).loadObject(securityManager).getMainObject();

    // For a model, the first submenu is attached only when its journal-method flag matches; the
    // second is attached always.
    if (dwgObject instanceof SnpModel) {
      SnpModel model = (SnpModel) dwgObject;
      if (model.getIndJrnMethod() != null && model.getIndJrnMethod().equals(""))
        jm05.add(bm05a);

      jm05.add(bm05b);
    }

    // A table takes the flag from its linked model, and here the same flag governs both submenus.
    if (dwgObject instanceof SnpTable) {
      SnpTable table = (SnpTable) dwgObject;
      SnpModel model = (SnpModel) table.getLinkTableModel().getInstance();

      if (model.getIndJrnMethod() != null && model.getIndJrnMethod().equals(""))
        jm05.add(bm05a);

      if (model.getIndJrnMethod() != null && model.getIndJrnMethod().equals(""))
        jm05.add(bm05b);
    }

    // The journalization menu is attached before the method loop. Entries added to it afterwards
    // still appear because the menu is already part of the popup.
    if ((dwgObject instanceof SnpTable) || (dwgObject instanceof SnpModel) || (dwgObject instanceof SnpSubModel)) {
      menu.add(jm05);
    }

    DwgBasicGBObject gbo = null;

    // A ClassCastException while loading leaves gbo null instead of ending the menu build.
    try {
      gbo = ((ObjectLoader) node).loadObject(securityManager);
    }
    catch (ClassCastException cce) {
      gbo = null;
    }

    // Each method is dispatched by its internal Java name through one else-if chain, so only the
    // first matching branch applies. Actions stored in boundAction are added at the end of the
    // loop; submenu entries are added inside their own branch.
    for(int index = 0; index<methods.size(); index++) {
      SnpMethod m = (SnpMethod) methods.elementAt(index);
      // The same popup-flag filter as in addMenuEntries, applied to the instance-level methods.
      if (m.getDispPopUp() == null || !m.getDispPopUp().equals(""))
        continue;

      String sMet = m.getIntJavaName();
      // Methods with a null or blank internal name are skipped, so the name comparisons below
      // never see null.
      if (sMet == null || sMet.trim().length() <= 0)
        continue;

      if (SnpsObject.VerboseLevel >= 4)
        SnpsObject.log(xorDecode("")+sMet+xorDecode(""));

      DwgMethodAction boundAction = null;

      if (sMet.equals(xorDecode(""))) {
        // An authorized edit method sets menuFlag, which makes showContextMenu append the
        // definition-based entries after this menu. A lock reported by lockControl disables the
        // entry.
        boundAction = new EditFrameAction(m, gbo, getSplitFrame(), findNodeIcon(node));
        if (m.isAuthorized())
          menuFlag = true;
        try {
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          boundAction.setEnabled(false);
        }
      }
      else if (sMet.equals(xorDecode("")))
        boundAction = new EditFrameAction(m, gbo, getSplitFrame(), findNodeIcon(node), true);

      else if (sMet.equals(xorDecode(""))) {
        // For classes listed in lockClassesA, a lock/unlock submenu is added next to the plain
        // action.
        boundAction = new PlainDwgAction(m, gbo, getSplitFrame(), getSplitFrame(), findNodeIcon(node), false);

        DwgObject mainObject = gbo.getMainObject();
        if (SnpLockedObject.lockClassesA.contains(mainObject.getClass())) {
          // Sous-menu de verrouillage / déverrouillage de l'objet
          JMenu jmLockUnlock = new JMenu(SnpResEditFrame.getText(xorDecode("")));

          // Both lock methods are built in memory rather than fetched from the security manager,
          // and are marked with system authorization and generic access.
          SnpMethod mtdLock = new SnpMethod(getSecurityManager());
          mtdLock.setShortName(SnpResEditFrame.getText(xorDecode("")));
          mtdLock.setSystemAuthorization(true);
          mtdLock.setGenericAccess(true);

          SnpMethod mtdUnlock = new SnpMethod(getSecurityManager());
          mtdUnlock.setShortName(SnpResEditFrame.getText(xorDecode("")));
          mtdUnlock.setSystemAuthorization(true);
          mtdUnlock.setGenericAccess(true);

          // A non-null lock record means the object is already locked. Only unlock is offered
          // then, enabled for the lock owner matched by user name, or when the user's supervisor
          // attribute passes the check. Otherwise only lock is offered.
          GeneratedSnpLockedObject lockObject = mainObject.isObjectLocked();

          if (lockObject != null) {
            UnlockAction lockedUnlock = new UnlockAction(mtdUnlock, gbo, getSplitFrame(), getSplitFrame());
            lockedUnlock.addCompletionListener(this);
            jmLockUnlock.add(lockedUnlock);
            // Déverrouillage permis au propriétaire du verrou ou selon le profil superviseur
            if (lockObject.getUserName().equals(splitFrame.getSecurityToken().getUserName()) ||
               SnpsStringTools.replaceNVL(splitFrame.getSecurityToken().getUser().getAutSupervisor()).equals(""))
              lockedUnlock.setEnabled(true);
            else
              lockedUnlock.setEnabled(false);
          }
          else {
            DwgMethodAction lockAction = new LockObjectAction(mtdLock, gbo, getSplitFrame(), getSplitFrame());
            lockAction.addCompletionListener(this);
            jmLockUnlock.add(lockAction);
          }
          menu.add(jmLockUnlock);
          // For lockable classes lockControl runs here and again just below. Either
          // PayloadException has the same effect: the plain action is disabled.
          try {
            gbo.getMainObject().lockControl();
          }
          catch (PayloadException p) {
            boundAction.setEnabled(false);
          }
        }
        try {
          // Is it locked?
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          // Disable if locked
          boundAction.setEnabled(false);
        }
      }
      else if (sMet.equals(xorDecode(""))) {
        boundAction = new OpenLinkedObjectAction(m, gbo, getSplitFrame(), findNodeIcon(node), false);
        try {
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          boundAction.setEnabled(false);
        }
      }
      else if (sMet.equals(xorDecode("")))
        boundAction = new PlainDwgAction(m, gbo, getSplitFrame(), getSplitFrame(), findNodeIcon(node), true);

      else if (sMet.equals(xorDecode("")))
        boundAction = new ExeChannelEditAction(m, gbo, getSplitFrame(), findNodeIcon(node));

      else if (sMet.equals(xorDecode("")))
        boundAction = new TechnoEditAction(m, gbo, getSplitFrame(), findNodeIcon(node));

      else if (sMet.equals(xorDecode(""))) {
        // License-gated entries verify a decoded license key against the frame's security
        // connection. A LicenseValidationException disables the entry but keeps it visible; other
        // exceptions propagate to showContextMenu.
        LicensedEditAction aLicensed = new LicensedEditAction(m, gbo, getSplitFrame(), findNodeIcon(node));
        aLicensed.addCompletionListener(this);
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          aLicensed.setEnabled(false);
        }

        jm05.add(aLicensed);
      }

      else if (sMet.equals(xorDecode(""))) {
        // The export submenu is shared by the table and dialog branches. Adding it to the popup
        // again moves the existing submenu to the end, so it appears once, after the last entry
        // added before it.
        if (bFirstExp) {
          jExp = new JMenu(messages.getString(xorDecode("")));
          bFirstExp = false;
        }

        DwgMethodAction aTable = new EditTableAction(m, gbo, getSplitFrame(), findNodeIcon(node));
        aTable.addCompletionListener(this);

        // attache action
        jExp.add(aTable);
        // attache menu contextuel
        menu.add(jExp);
      }
      else if (sMet.equals(xorDecode(""))) {
        if (bFirstExp) {
          jExp = new JMenu(messages.getString(xorDecode("")));
          bFirstExp = false;
        }

        DwgMethodAction aDialog = new ObjectDialogAction(m, gbo, getSplitFrame());
        aDialog.addCompletionListener(this);

        // attache action
        jExp.add(aDialog);
        // attache menu contextuel
        menu.add(jExp);
      }
      else if (sMet.equals(xorDecode(""))) {
        // The insertion action is built only when the object allows popup insertion. The lock
        // check runs only for classes in either lock list and disables the action when one exists.
        if (gbo.canBeInsertedFromPopUp()) {
          boundAction = new GBObjectEditAction(m, securityManager, this, node, null, false, false);

          // constitute icon
          ImageIcon iconSuper = (ImageIcon) gbo.getGboIcon();
          if (iconSuper != null) {
            // icon additive to create
            ImageIcon iconAdd = new ImageIcon(getClass().getResource(xorDecode("")));
            ImageIcon iconNew = IconOverlay.overlay(null, iconSuper, iconAdd);
            boundAction.putValue(xorDecode(""), iconNew);
          }
        }

        if (SnpLockedObject.lockClassesB.contains(gbo.getMainObject().getClass())
         || SnpLockedObject.lockClassesA.contains(gbo.getMainObject().getClass())) {
          try {
            gbo.getMainObject().lockControl();
          }
          catch (PayloadException p) {
            // Disable if locked
            if (boundAction != null)
              boundAction.setEnabled(false);
          }
        }
      }
      else if (sMet.equals(xorDecode(""))) {
        // The factory and delete actions receive the clicked node's key, and a lock on the object
        // disables them.
        boundAction = new ObjectFactoryAction(m, gbo, getSplitFrame(), getSplitFrame(), node.getKey());
        try {
          // Is it locked?
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          // Disable if locked
          boundAction.setEnabled(false);
        }
      }
      else if (sMet.equals(xorDecode(""))) {
        boundAction = new DeleteObjectAction(m, gbo, getSplitFrame(), node.getKey());
        try {
          // Is it locked?
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          // Disable if locked
          boundAction.setEnabled(false);
        }
      }
      else if (sMet.length() >= 13 && sMet.substring(0, 13).equals(xorDecode(""))) {
        // Reaching this line requires a name of at least 13 characters, which guards the substring
        // call; a 12-character name falls through to the later branches. The conditional operator
        // then excludes one name for KM objects and another for Trt objects.
        if (gbo instanceof DwgGBObjectKM
          ? sMet.toUpperCase().equals(xorDecode("").toUpperCase())
          : gbo instanceof DwgGBObjectTrt && sMet.toUpperCase().equals(xorDecode("").toUpperCase()))
          continue;

        if (bFirstAgt) {
          jAgt = new JMenu(messages.getString(xorDecode("")));
          bFirstAgt = false;
        }

        // Export uses the object's own repository and security connections rather than the split
        // frame's.
        DwgMethodAction aExport = new ExportNodeAction(m, securityManager, this, node, null, gbo.getRepositoryConnection(), gbo.getSecurityConnection(), getSplitFrame());
        aExport.addCompletionListener(this);

        // attache action
        jAgt.add(aExport);
        // attache menu contextuel
        menu.add(jAgt);
      }
      else if (sMet.equals(xorDecode("")))
        boundAction = new ExportNodeAction(m, securityManager, this, node, null, gbo.getRepositoryConnection(), gbo.getSecurityConnection(), getSplitFrame());
      else if (sMet.equals(xorDecode("")))
        boundAction = new ExportAllScenAction(m, securityManager, this, node, null, gbo.getRepositoryConnection(), gbo.getSecurityConnection(), getSplitFrame());
      else if (sMet.length() >= 6 && sMet.substring(0, 6).equals(xorDecode(""))) {
        // The same prefix rule as above with 6 characters. Every matching method adds one
        // agent-list entry to the shared submenu.
        if (bFirstSep) {
          jSep = new JMenu(messages.getString(xorDecode("")));
          bFirstSep = false;
        }

        DwgMethodAction aAgents = new ShowAgentListAction(m, gbo, getSplitFrame());
        aAgents.addCompletionListener(this);

        // attache action
        jSep.add(aAgents);
        // attache menu contextuel
        menu.add(jSep);
      }
      else if (sMet.equals(xorDecode(""))) {
        // The duplicate action receives the node key, and a lock on the object disables it.
        boundAction = new DuplicateObjectAction(m, gbo, getSplitFrame(), getSplitFrame(), node.getKey());

        try {
          // Is it locked?
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          // Disable if locked
          boundAction.setEnabled(false);
        }
      }
      else if (sMet.equals(xorDecode(""))
        && (gbo.getClass().getName().equals(getPlanningGboClass().getName())
        || gbo.getClass().getName().equals(getPlanningGboClass2().getName())
        || gbo.getClass().getName().equals(getPlanningGboClass3().getName())
        || gbo.getClass().getName().equals(getPlanningGboClass4().getName()))) {
        // Classes are compared by exact name, so a subclass of one of the four planning classes
        // does not get this action.
        boundAction = new ComputePlanningAction(m, gbo, getSplitFrame());
      }
      else if (sMet.equals(xorDecode(""))) {
        // KM objects get no model action, and because the chain stops at the first match, they get
        // no generic action either.
        if (!(gbo instanceof DwgGBObjectKM))
          boundAction = new ModelAction(m, gbo, getSplitFrame(), getSplitFrame());
      }
      else if (sMet.equals(xorDecode("")))
        boundAction = new SessionExecuteAction(m, gbo, getSplitFrame());

      else if (sMet.equals(xorDecode("")))
        boundAction = new KillSessionAction(m, gbo, getSplitFrame());

      else if (sMet.equals(xorDecode("")))
        boundAction = new PurgeAction(m, gbo, getSplitFrame());

      else if (sMet.equals(xorDecode(""))) {
        // Journalization entries follow the license pattern. The first four kinds go into the
        // journalization menu itself and its second submenu; the alternate, clear, refresh and
        // check entries go into the first submenu.
        JournalizeAction aJrn = new JournalizeAction(m, gbo, getSplitFrame());
        aJrn.addCompletionListener(this);
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          aJrn.setEnabled(false);
        }

        jm05.add(aJrn);
      }
      else if (sMet.equals(xorDecode(""))) {
        UnjournalizeAction aUnj = new UnjournalizeAction(m, gbo, getSplitFrame());
        aUnj.addCompletionListener(this);
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          aUnj.setEnabled(false);
        }

        jm05.add(aUnj);
      }
      else if (sMet.equals(xorDecode(""))) {
        JournalStartSecureAction aStart = new JournalStartSecureAction(m, gbo, getSplitFrame());
        aStart.addCompletionListener(this);
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          aStart.setEnabled(false);
        }

        // Starting journalization is also disabled when the table's journalizationControl throws a
        // PayloadException.
        if (gbo.getMainObject() instanceof SnpTable) {
          try {
            ((SnpTable) gbo.getMainObject()).journalizationControl();
          }
          catch (PayloadException p) {
            aStart.setEnabled(false);
          }
        }

        jm05.add(aStart);
      }
      else if (sMet.equals(xorDecode(""))) {
        JournalStopAction aStop = new JournalStopAction(m, gbo, getSplitFrame());
        aStop.addCompletionListener(this);
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          aStop.setEnabled(false);
        }

        jm05.add(aStop);
      }
      else if (sMet.equals(xorDecode(""))) {
        JournalAddAction aAdd = new JournalAddAction(m, gbo, getSplitFrame());
        aAdd.addCompletionListener(this);
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          aAdd.setEnabled(false);
        }

        bm05b.add(aAdd);
      }
      else if (sMet.equals(xorDecode(""))) {
        JournalRemoveAction aRem = new JournalRemoveAction(m, gbo, getSplitFrame());
        aRem.addCompletionListener(this);
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          aRem.setEnabled(false);
        }

        bm05b.add(aRem);
      }
      else if (sMet.equals(xorDecode(""))) {
        JournalAlternateAction aAlt = new JournalAlternateAction(m, gbo, getSplitFrame());
        aAlt.addCompletionListener(this);
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          aAlt.setEnabled(false);
        }

        bm05a.add(aAlt);
      }
      else if (sMet.equals(xorDecode(""))) {
        JournalClearAction aClr = new JournalClearAction(m, gbo, getSplitFrame());
        aClr.addCompletionListener(this);
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          aClr.setEnabled(false);
        }

        bm05a.add(aClr);
      }
      else if (sMet.equals(xorDecode(""))) {
        ExecuteAction aRefresh = new ExecuteAction(m, gbo, getSplitFrame());
        aRefresh.addCompletionListener(this);
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          aRefresh.setEnabled(false);
        }

        bm05a.add(aRefresh);
      }
      else if (sMet.equals(xorDecode(""))) {
        ObjectCheckAction aReset = new ObjectCheckAction(m, gbo, getSplitFrame());
        aReset.addCompletionListener(this);
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          aReset.setEnabled(false);
        }

        bm05a.add(aReset);
      }
      else if (sMet.equals(xorDecode("")) || sMet.equals(xorDecode(""))) {
        // Pas d'action si la méthode n'a pas de texte à afficher
        if (MethodDisplayAction.describeMethod(m, false, node, securityManager).equals(""))
          boundAction = null;
        else
          boundAction = new MethodDisplayAction(m, getSplitFrame(), securityManager, this, node);
        // The lock check reads the main object as a table. A lock disables the display action only
        // when one was built, which does not happen when describeMethod returns no text.
        try {
          ((SnpTable) gbo.getMainObject()).lockControl();
        }
        catch (PayloadException t) {
          if (boundAction != null)
            boundAction.setEnabled(false);
        }
      }
      else if (sMet.equals(xorDecode(""))) {
        boundAction = new ValidateAction(m, gbo, getSplitFrame(), getSplitFrame());
        try {
          // Is it locked?
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          // Disable if locked
          boundAction.setEnabled(false);
        }
      }
      else if (sMet.equals(xorDecode(""))) {
        boundAction = new DecryptKeyAction(m, gbo, getSplitFrame(), getSplitFrame());
        try {
          // Is it locked?
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          // Disable if locked
          boundAction.setEnabled(false);
        }
      }
      else if (sMet.equals(xorDecode("")))
        boundAction = new AgentTestAction(m, gbo, getSplitFrame());
      else if (sMet.equals(xorDecode(""))) {
        boundAction = new ImportAction(m, gbo, getSplitFrame());
        try {
          // Is it locked?
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          // Disable if locked
          boundAction.setEnabled(false);
        }
      }
      else if (sMet.equals(xorDecode("")))
        boundAction = new ReportAction(m, gbo, getSplitFrame(), getSplitFrame());
      else if (sMet.equals(xorDecode("")))
        boundAction = new RevisionAction(m, gbo, getSplitFrame());
      else if (sMet.equals(xorDecode("")))
        boundAction = new RunDialogAction(m, gbo, getSplitFrame(), getSplitFrame());
      else if (sMet.equals(xorDecode("")))
        boundAction = new ScenarioGenerateAction(m, gbo, getSplitFrame());
      else if (sMet.equals(xorDecode("")))
        boundAction = new ExecuteAction(m, gbo, getSplitFrame());
      else if (sMet.equals(xorDecode(""))) {
        // The designer action exists only when the enclosing frame is a SnpsSplitFrameDesigner; in
        // any other frame this method adds nothing.
        if (getSplitFrame() instanceof SnpsSplitFrameDesigner)
          boundAction = new SplitFrameDesignerAction(m, gbo, getSplitFrame());
      }
      else if (sMet.equals(xorDecode("")))
        boundAction = new CreateVersionAction(m, gbo, getSplitFrame(), getSplitFrame());

      else if (sMet.equals(xorDecode("")))
        boundAction = new ObjectFactoryAction(m, gbo, getSplitFrame(), getSplitFrame(), node.getKey());

      else if (sMet.equals(xorDecode(""))) {
        // The confirmed, confirm and web-service branches share one confirmation submenu. Each one
        // re-adds that submenu, so it appears once.
        ConfirmedAction aConfirmed;
        if (bFirstConfirm) {
          jConfirm = new JMenu(SnpResEditFrame.getText(xorDecode("")));
          bFirstConfirm = false;
        }

        aConfirmed = new ConfirmedAction(m, gbo, getSplitFrame());
        aConfirmed.addCompletionListener(this);
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        }
        catch (LicenseValidationException e) {
          aConfirmed.setEnabled(false);
        }

        try {
          // Is it locked?
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          // Disable if locked
          aConfirmed.setEnabled(false);
        }

        // attache action
        jConfirm.add(aConfirmed);
        // attache menu contextuel
        menu.add(jConfirm);
      }
      else if (sMet.equals(xorDecode(""))) {
        ConfirmAction aConfirm;
        if (bFirstConfirm) {
          jConfirm = new JMenu(SnpResEditFrame.getText(xorDecode("")));
          bFirstConfirm = false;
        }

        // The confirm action also receives the split frame's repository connection. It is disabled
        // by a failed license check or by a lock.
        aConfirm = new ConfirmAction(m, gbo, getSplitFrame(), getSplitFrame(), getSplitFrame().getRepositoryConnection());
        aConfirm.addCompletionListener(this);
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          aConfirm.setEnabled(false);
        }

        try {
          // Is it locked?
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          // Disable if locked
          aConfirm.setEnabled(false);
        }

        // attache action
        jConfirm.add(aConfirm);
        // attache menu contextuel
        menu.add(jConfirm);
      }
      else if (sMet.equals(xorDecode(""))) {
        boundAction = new OnlineConfirmAction(m, gbo, getSplitFrame(), getSplitFrame(), getSplitFrame().getRepositoryConnection());
      }
      else if (sMet.equals(xorDecode(""))) {
        if (bFirstConfirm) {
          jConfirm = new JMenu(SnpResEditFrame.getText(xorDecode("")));
          bFirstConfirm = false;
        }

        DwgMethodAction aWs = new WsCallAction(m, gbo, getSplitFrame(), getSplitFrame());
        aWs.addCompletionListener(this);
        // attache action
        jConfirm.add(aWs);
        // attache menu contextuel
        menu.add(jConfirm);
      }
      else if (sMet.equals(xorDecode(""))) {
        // Linked-table, linked-object and model-opening actions are disabled by either a failed
        // license check or a lock on the object.
        boundAction = new OpenLinkedTableAction(m, gbo, getSplitFrame());
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          boundAction.setEnabled(false);
        }

        try {
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          // Disable if locked
          boundAction.setEnabled(false);
        }
      }
      else if (sMet.equals(xorDecode(""))) {
        boundAction = new ShowLinkedTableAction(m, gbo, getSplitFrame());
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          boundAction.setEnabled(false);
        }

        try {
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          // Disable if locked
          boundAction.setEnabled(false);
        }
      }
      else if (sMet.equals(xorDecode(""))) {
        boundAction = new OpenSelectedModelAction(m, gbo, getSplitFrame());
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          boundAction.setEnabled(false);
        }

        try {
          gbo.getMainObject().lockControl();
        }
        catch (PayloadException p) {
          // Disable if locked
          boundAction.setEnabled(false);
        }
      }
      else if (sMet.equals(xorDecode(""))) {
        boundAction = new ObjectCheckAction(m, gbo, getSplitFrame());
        try {
          DwgLicenseChecker.verifyLicenseKey(xorDecode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
        } catch (LicenseValidationException e) {
          boundAction.setEnabled(false);
        }
      }
      else if (!sMet.equals(xorDecode(""))) {
        // Action générique pour les autres méthodes
        if (!gbo.getClass().getName().equals(getSourceKeyGboClass().getName()))
          boundAction = new DwgMethodAction(m, gbo, false);
      }

      // Only actions collected in boundAction are added here, each with this instance as
      // completion listener. A branch that built nothing leaves boundAction null, and the method
      // is skipped.
      if (boundAction != null) {
        boundAction.addCompletionListener(this);
        menu.add(boundAction);
      }
    }
  }

  /**
   * Error reporting is offered on every node. The remaining standard items apply only to
   * TreeObjectNode nodes.
   */
  private void addStandardItems(BaseTreeNode node, JPopupMenu menu) {
    // ajout Error Reporting on all items
    menu.add(new ErrorReportingAction(securityManager, this, node));
    if (node instanceof TreeObjectNode) {
      try {
        DwgBasicGBObject gb = ((TreeObjectNode) node).loadObject(getSecurityManager());
        // The duplicate method, found by a decoded name, decides whether the state and memo items
        // are enabled. A null result places no restriction.
        SnpMethod mtdDuplicate = getSecurityManager().getMethodByObject(xorDecode(""),gb.getBusinessObjectName(),gb.getIdArray());

        // For markable objects, each state group whose tree-display flag passes the check becomes
        // a StateGroupNode. A group submenu is added only when at least one group remains.
        if (gb.isMarkable()) {
          Collection vStateGrp = new ArrayList();
          Iterator i = StateTreeFactory.getGrpStates(gb.getMainObject()).iterator();
          while (i.hasNext()) {
            SnpGrpState grpState = (SnpGrpState) i.next();
            if (!grpState.getTreeDisplay().equals(""))
              vStateGrp.add(new StateGroupNode(grpState));
          }

          if (!vStateGrp.isEmpty()) {
            menu.addSeparator();
            JMenuItem item = PopupMenuBuilder.createGroupMenu(getTreeView(), (TreeObjectNode) node, vStateGrp);
            item.setEnabled(mtdDuplicate == null || mtdDuplicate.isAuthorized());
            try {
              // Is it locked?
              gb.getMainObject().lockControl();
            }
            catch (PayloadException p) {
              // Disable if locked
              item.setEnabled(false);
            }

            menu.add(item);
          }
        }

        // The memo item adds its own separator only for objects that are not markable. A markable
        // object with no displayable groups therefore gets the memo item without a separator.
        if (gb.isShowMemo()) {
          if (!gb.isMarkable())
            menu.addSeparator();

          DwgObject dwgObject = gb.getMainObject();
          if (dwgObject != null && dwgObject.getObjectLocation() == "") {
            JMenuItem item = PopupMenuBuilder.createMenuItem(this, (TreeObjectNode) node);
            // The memo item uses the same rule as the state groups: disabled when the duplicate
            // method is unauthorized, or when lockControl reports a lock.
            item.setEnabled(mtdDuplicate == null || mtdDuplicate.isAuthorized());
            try {
              // Is it locked?
              dwgObject.lockControl();
            }
            catch (PayloadException p) {
              // Disable if locked
              item.setEnabled(false);
            }

            menu.add(item);
          }
        }

        DwgObject dwgObject = gb.getMainObject();
        if (dwgObject != null && dwgObject instanceof SnpTable) {
          SnpTable table = (SnpTable) dwgObject;
          // Tables whose web-service flag matches get a request entry after a separator.
          if (table.getIndWs() != null && table.getIndWs().equals("")) {
            menu.addSeparator();
            menu.add(new WsRequestAction(dwgObject, getSplitFrame()));
          }
        }
      }
      catch (Exception e) {
        // Errors are reported, but items already added stay in the menu, and the rest of
        // showContextMenu continues.
        ErrorDialogs.showError(e, getTreeView(), e.getMessage());
      }
    }
  }

  /**
   * Crée un clone de ce gestionnaire à partir d'un noeud donné.
   *
   * @param rootNode Noeud servant de template à l'arbre cloné
   * @return Clone de cet ActionTarget
   */
  public ActionTarget cloneFor(BaseTreeNode rootNode) throws Exception {
    // The clone copies its columns from the current tree model and uses rootNode as its template.
    // The new instance builds its own tree and does not share one with this instance.
    ColumnTreeTableModel am = treeModel;
    return new ActionTarget(securityManager, nodeDefinition, rootNode, am, splitFrame);
  }

  /**
   * Rafraichit un noeud.
   *
   * @see com.torrorix.graphical.frame.module.SnpsSplitFrame#refreshNode()
   */
  protected void refreshNode() {
    getSplitFrame().refreshNode();
  }

  /**
   * Notifie les listeners de duplication.
   */
  public void duplicateListeners() {
    // The listener list stores pairs: class key at even indices, listener at odd ones. With length
    // 6 the loop visits i = 4, 2, 0 and calls listeners[5], [3] and [1] when the key matches. An
    // exception stops the remaining notifications.
    Object[] listeners = treeListeners.getListenerList();
    try {
      // Les listeners sont enregistrés par paires (classe, listener)
      for(int i = listeners.length-2; i>=0; i -= 2) {
        if (listeners[i] == getDuplicateListenerClass())
          ((ComponentDuplicateListener) listeners[i+1]).duplicateComponent(this);
      }
    }
    catch (Exception e) {
      ErrorDialogs.showError(e, null, messages.getString(xorDecode("")));
    }
  }

  /**
   * Renvoie le point actuel de la souris.
   *
   * @return Point (x, y) de la souris
   */
  public Point getMousePoint() {
    // A new Point is returned each time, so callers cannot move the stored position through it.
    return new Point(mouseX, mouseY);
  }

  /**
   * Renvoie la progression actuelle de cette tâche.
   *
   * @return toujours 0
   */
  public int getProgress() {
    // Progress is not tracked. Together with isFinished always returning false, this task never
    // reports completion.
    return 0;
  }

  /**
   * Déduit l'icône d'un noeud.
   *
   * @param node Noeud sur lequel cette icone s'applique
   * @return icône si trouvé, <i>null</i> sinon
   */
  private Icon findNodeIcon(BaseTreeNode node) throws Exception {
    // The icon comes from the first selected listener of the node's owner. When no listener is
    // selected the result is null, and the actions receive a null icon.
    Icon icon = null;
    int nbListener = node.getOwner().getListenerCount();
    for(int i = 0; i<nbListener; i++) {
      if (node.getOwner().getListener(i).isSelected()) {
        icon  = node.getOwner().getListener(i).resolveIcon(node);
        break;
      }
    }

    return icon;
  }

  /**
   * Renvoie la liste des listeners au sein de ce gestionnaire.
   *
   * @return Liste des listeners
   */
  public Object[] getListenerArray() {
    return treeListeners.getListenerList();
  }

  /**
   * Recherche dans le noeud actuellement sélectionné une méthode par son nom.
   *
   * @param key Nom de la méthode recherchée
   * @return Méthode correspondante, <i>null</i> sinon
   * @see #findMethodFor(String, ObjectLoader)
   */
  private SnpMethod findSelectedMethod(String key) {
    // Only the selected node is searched, and the internal name must match key exactly. Load or
    // lookup errors are printed and give null.
    BaseTreeNode node = (BaseTreeNode) getSelection();
    if (node != null && node instanceof ObjectLoader) {
      try {
        ObjectLoader loader = (ObjectLoader) node;
        Vector methods = securityManager.getMethodsByObject(loader.loadObject(securityManager).getBusinessObjectName(), loader.loadObject(securityManager).getIdArray());
        for(int index = 0; index<methods.size(); index++) {
          SnpMethod m = (SnpMethod) methods.elementAt(index);
          if (SnpsStringTools.replaceNVL(m.getDispPopUp()).equals("")) {
            String sMet = m.getIntJavaName();
            if (SnpsStringTools.replaceNVL(sMet).trim().length() > 0 && sMet.equals(key))
              return m;
          }
        }
      }
      catch (Exception sxe) {
        sxe.printStackTrace();
      }
    }

    return null;
  }

  /**
   * Recherche une méthode par son nom sur un noeud donné.
   * @param key Nom de la méthode recherchée
   * @param loader Noeud examiné
   * @return Méthode correspondante, <i>null</i> sinon
   */
  private SnpMethod findMethodFor(String key, ObjectLoader loader) {
    // Either the given key or a second fixed decoded name matches. The first method in the
    // manager's order wins, and errors give null.
    if ((loader != null) && (loader instanceof ObjectLoader))
      try {
        ObjectLoader oLoader = loader;
        Vector methods = securityManager.getMethodsByObject(oLoader.loadObject(securityManager).getBusinessObjectName(), oLoader.loadObject(securityManager).getIdArray());
        for(int index = 0; index<methods.size(); index++) {
          SnpMethod method = (SnpMethod) methods.elementAt(index);
          if (SnpsStringTools.replaceNVL(method.getDispPopUp()).equals("")) {
            String sJV = method.getIntJavaName();
            if (SnpsStringTools.replaceNVL(sJV).trim().length() > 0
              && (sJV.equals(key) || sJV.equals(xorDecode(""))))
              return method;
          }
        }
      }
      catch (Exception sxe) {
        sxe.printStackTrace();
      }

    return null;
  }

  /**
   * Recherche la méthode utilisée pour les actions sur la sélection.
   * @param loader Noeud examiné
   */
  public SnpMethod findMethod(ObjectLoader loader) {
    // onActionPerformed uses this lookup to decide which selected paths may be deleted.
    return findMethodFor(xorDecode(""), loader);
  }

  /**
   * Recherche la méthode par défaut du noeud actuellement sélectionné.
   * @see #findSelectedMethod(String)
   */
  private SnpMethod findDefaultMethod() {
    return findSelectedMethod(xorDecode(""));
  }

  /**
   * Recherche la méthode par défaut sur un loader donné
   * @see #findMethodFor(String, ObjectLoader)
   */
  private SnpMethod findDefaultMethodFor(ObjectLoader loader) {
    return findMethodFor(xorDecode(""), loader);
  }

  /**
   * Renvoie la définition de noeud associée à ce gestionnaire.
   *
   * @return ComponentNode associé à cet ActionTarget
   */
  public ComponentNode getNodeDefinition() {
    return nodeDefinition;
  }

  /**
   * Renvoie le manager de sécurité associé à ce gestionnaire.
   *
   * @return Manager de sécurité associé
   */
  public DwgSecurityManager getSecurityManager() {
    return securityManager;
  }

  /**
   * Renvoie le SnpsSplitFrame associé à cet ActionTarget.
   *
   * @return SnpsSplitFrame associé
   */
  public SnpsSplitFrame getSplitFrame() {
    return splitFrame;
  }

  /** Détermine si cette tâche est terminée (toujours false) */
  public boolean isFinished() {
    return false;
  }

  /**
   * Supprime les objets des chemins sélectionnés après confirmation.
   */
  public void onActionPerformed(ActionEvent ae, TreePath[] treePath) {
    ObjectLoader loader = null;
    // The four buttons map to returned indices 0 to 3. Index 0 deletes this object, 1 skips it, 2
    // deletes it and suppresses later dialogs, and 3 stops the loop. A closed dialog returns -1,
    // which skips the object and asks again for the next one.
    Object[] buttons = {
      messages.getString(xorDecode("")),
      messages.getString(xorDecode("")),
      messages.getString(xorDecode("")),
      messages.getString(xorDecode(""))};
    int action = 0;

    // Paths are handled in selection order. Only nodes offering the method found by findMethod are
    // processed.
    for(int index = 0; index<treePath.length; index++) {
      if (treePath[index].getLastPathComponent() instanceof ObjectLoader)
        loader = (ObjectLoader) treePath[index].getLastPathComponent();

      // Ne traiter que les noeuds disposant de la méthode recherchée
      if ((loader != null) && (loader instanceof ObjectLoader) && (ae.getSource() instanceof Component)
        && findMethod(loader) != null) {
        String msg = "";
        try {
          // A message that cannot be formatted leaves msg empty, and the dialog still appears.
          msg = ObjectFactoryAction.formatMessage(loader.loadObject(getSecurityManager()), ((BaseTreeNode) loader).getKey());
        }
        catch (Exception oe) {}

        if (action != 2) {
          // Several paths get the four-button dialog. A single path gets a yes/no confirmation,
          // where YES_OPTION 0 deletes and NO_OPTION 1 skips.
          if (treePath.length>1)
            action = JOptionPane.showOptionDialog(null, msg, messages.getString(xorDecode("")), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, buttons, buttons[0]);
          else
            action = JOptionPane.showConfirmDialog(null, msg, messages.getString(xorDecode("")), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        }

        if (action == 3)
          return;

        if ((action == 0) || (action == 2)) {
          DwgObject dwgObject = null;

          try {
            if (loader instanceof ObjectLoader) {
              dwgObject = loader.loadObject(securityManager).getMainObject();
              if (dwgObject == null)
                throw new SnpsInexistantObjectException();

              // Objects that are not Deletable are rejected with a message, and the next path is
              // processed.
              if (!(dwgObject instanceof Deletable))
                throw new Exception(messages.getString(xorDecode("")));

              try {
                // Hosts are deleted through a license dialog, using its input only when it returns
                // result 0. Other objects first pass checkAction with code 30, then are deleted
                // and committed on their own database connection.
                if (dwgObject instanceof SnpHost) {
                  try {
                    LicenseFrame lic = new LicenseFrame(null, (SnpHost) dwgObject);
                    lic.show();
                    if (lic.getResult() == 0)
                      ((SnpHost) dwgObject).delete(lic.getInput());
                  }
                  catch (LicenseException e) {
                    new KeyDismissDialog(null, JOptionPane.ERROR_MESSAGE, messages.getString(xorDecode("")), messages.getString(xorDecode("")), JOptionPane.ERROR_MESSAGE);
                  }
                  catch (Exception e) {
                    ErrorDialogs.showError(e, null, messages.getString(xorDecode("")));
                  }
                }
                else {
                  checkAction(dwgObject, 30);
                  dwgObject.delete();
                  dwgObject.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
                }

                // The node is refreshed and the frame repainted even when the host dialog was
                // cancelled.
                step();
                getSplitFrame().repaint();
              }
              catch (EditFrameException efe) {
                // A veto from checkAction rolls back and shows a warning. Any other failure rolls
                // back when the object was loaded, ignores a failing rollback, and shows an error.
                // The loop then continues with the next path.
                dwgObject.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
                JOptionPane.showMessageDialog(null, messages.getString(xorDecode("")), messages.getString(xorDecode("")), JOptionPane.WARNING_MESSAGE);
              }
            }
          }
          catch (Exception e) {
            if (dwgObject != null) {
              try {
                dwgObject.getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
              }
              catch (SQLException sqlE) {
              }
            }

            ErrorDialogs.showError(e, null, messages.getString(xorDecode("")));
          }
        }
      }
    }
  }

  /**
   * Ouvre un noeud donné.<br>
   * Si l'objet du noeud est défini, sa fenêtre d'édition est ouverte dans le bureau.
   */
  public void openNode(BaseTreeNode node) {
    // bFrameIconRequired is never changed here, so the edit frame is always opened with false.
    Icon icon = null;
    boolean bFrameIconRequired = false;

    try {
      if (node != null && node instanceof ObjectLoader) {
        ObjectLoader loader = (ObjectLoader) node;
        DwgBasicGBObject gbo = loader.loadObject(securityManager);

        // Nothing happens unless the object has both a business name and an edit frame name. The
        // icon of the first selected listener is stored on the object before the frame opens.
        if ((!SnpsStringTools.replaceNVL(gbo.getBusinessObjectName()).equals("")) && (!SnpsStringTools.replaceNVL(gbo.getSnpsEditFrameName()).equals(""))) {
          // Look for Icon
          for(int index = 0; index<node.getOwner().getListenerCount(); index++)
            if (node.getOwner().getListener(index).isSelected()) {
              icon = node.getOwner().getListener(index).resolveIcon(node);
              gbo.setIconFrame(icon);
              break;
            }

          if (gbo.getMainObject() != null) {
            // The object is consulted before its edit frame opens. The frame class is loaded by
            // name, and a DesktopFrameClosedListener bound to this instance is attached to the
            // frame returned.
            gbo.getMainObject().consult();
            try {
              getSplitFrame().getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), gbo.getMainObject(), gbo.getIconFrame(), bFrameIconRequired, null).addInternalFrameListener(new DesktopFrameClosedListener(this));
            }
            catch (ClassNotFoundException e) {
              ErrorDialogs.showError(e, getSplitFrame(), messages.getString(xorDecode("")));
            }
          }
          else
            throw new SnpsInexistantObjectException();
        }
      }
    }
    catch (Exception e) {
      ErrorDialogs.showError(e, getSplitFrame(), messages.getString(xorDecode("")));
    }
  }

  /** Effectue une étape de cette tâche : rafraichit le noeud */
  public void step() {
    // Refresh failures are swallowed, so a failed refresh after a deletion goes unreported.
    try {
      refreshNode();
    }
    catch (Exception e) {
    }
  }

  /**
   * Retire un listener de duplication.
   */
  public void removeDuplicateListener(ComponentDuplicateListener listener) {
    treeListeners.remove(getDuplicateListenerClass(), listener);
  }

  /**
   * Stocke la position actuelle de la souris.
   */
  public void storeMousePosition(MouseEvent e) {
    // The coordinates are relative to the event's source component, and onKey later passes them as
    // menu coordinates on the tree view.
    mouseX = e.getX();
    mouseY = e.getY();
  }

  /**
   * Définit le manager de sécurité utilisé par ce gestionnaire.
   */
  void setSecurityManager(DwgSecurityManager securityManager) {
    // The drop handler built in bindKeys keeps the manager it was given. Only code that reads this
    // field directly sees the new one.
    this.securityManager = securityManager;
  }

  /**
   * Permet d'ajouter un comportement personnalisé à l'initialisation des composants.
   */
  protected void initComponents() throws Exception {
  }

  /**
   * Crée les composants associés à l'arbre
   */
  private void reinitialize() throws Exception {
    // Chooses the same build path as the constructors: a full build when there is no template, a
    // rebuild from the template otherwise.
    if (nodeTemplate == null)
      // Creation de TreeTable complet
      createTreeComponents();
    else
      // Reconstruction de TreeTable à partir d'un clone
      rebuildTreeTable();

    // Liaison des gestionnaires aux composants
    bindKeys();
  }

  /**
   * Relie les composants.
   */
  private void bindKeys() throws Exception {
    // configureTree and addListeners run before the key bindings so that the tree being bound is
    // the one just configured.
    configureTree();
    addListeners();

    // Drop handler
    dropHandler = new TreeDropHandler(securityManager, this);

    // Navigation clavier (Enter, Del)
    KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    // Enter and Delete are bound only while the tree has focus. Each input-map entry and its
    // action-map entry use the same decoded action name, which ties the key to ActivateNodeAction
    // or SelectedObjectsAction.
    tree.getInputMap(JComponent.WHEN_FOCUSED).put(enter, xorDecode(""));
    tree.getActionMap().put(xorDecode(""), new ActivateNodeAction(this));

    KeyStroke delete = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
    tree.getInputMap(JComponent.WHEN_FOCUSED).put(delete, xorDecode(""));
    tree.getActionMap().put(xorDecode(""), new SelectedObjectsAction(this));

    tree.addListener(dropHandler);
  }

  /** Reconstruit le TreeTable avec le template (BaseTreeNode) actuel */
  private void rebuildTreeTable() throws Exception {
    // The template must have a parent. The new root is a clone of that parent given the parent's
    // children, and the cloned template is detached before being inserted at index 0.
    BaseTreeNode origNode = (BaseTreeNode) nodeTemplate.clone();
    Vector columns = new Vector();

    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(xorDecode(""));

    treeModel = new ColumnTreeTableModel(this);

    // Noeuds
    rootNode = (BaseTreeNode) ((BaseTreeNode) origNode.getParent()).clone();
    rootNode.setChildren(((BaseTreeNode) origNode.getParent()).getChildren());
    origNode.setParent(null);

    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(xorDecode(""));

    // The new root shows a fixed decoded label instead of its parent's user object.
    rootNode.setUserObject(xorDecode(""));

    // Colonnes du modèle d'origine
    for (int i = 0; i<columnModel.countColumns(); i++)
      columns.addElement(columnModel.getColumn(i));

    // Insertion des colonnes dans le nouveau modèle
    treeModel = new ColumnTreeTableModel(this);
    // Columns are copied by name, type and key from the source model, so the clone shows the same
    // columns in the same order.
    for (int i = 0; i<columns.size(); i++) {
      ColumnDefinition def = (ColumnDefinition) columns.elementAt(i);
      treeModel.addColumn(def.getName(), def.getType(), def.getKey());
    }

    // Création de l'arbre
    tree = new DraggableTree(treeModel);

    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(xorDecode(""));

    // Installation des noeuds
    ((DefaultTreeModel) tree.getModel()).setAsksAllowsChildren(true);
    insertNodeAt(rootNode, origNode, 0);

    // Débloquage
    columnModel = null;
    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(xorDecode(""));
  }

  /**
   * Affiche un menu en le gardant dans les limites de l'écran.
   * @param menu menu
   * @param invoker composant sur lequel le menu est affiché
   */
  private void showMenu(JPopupMenu menu, Component invoker, int x, int y) throws Exception {
    // Before first display the menu size is 0, so the preferred size is used. Example: on a
    // 1920-wide screen, invoker at x 1700, click at 150 and width 200 give 2050 ≥ 1920, so x
    // becomes -50 and the menu opens left of the click. Overflow at the bottom shifts it up by
    // height + 10.
    Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
    Point p = invoker.getLocationOnScreen();
    Dimension size = menu.getSize();
    if (size.width == 0)
      size = menu.getPreferredSize();

    if (((x+p.x)+size.width) >= scrnsize.width)
      x -= size.width;

    if (((y+p.y)+size.height) >= scrnsize.height)
      y -= size.height+10;

    menu.show(invoker, x, y);
    menu.requestFocus();
  }

  /**
   * Evénement souris : ouvre le noeud sélectionné de l'arbre source.
   * @param e MouseEvent
   */
  public void onMouseEvent(MouseEvent e) {
    // The event source must be a DraggableTree with a selection path, and the last component of
    // that path is opened.
    openNode((BaseTreeNode) ((DraggableTree) e.getSource()).getSelectionPath().getLastPathComponent());
  }

  /**
   * Recherche, parmi un noeud et ses ancêtres, le noeud dont l'objet porte un nom donné.
   * @param node noeud concerné
   * @param sName nom recherché
   */
  private TreeObjectNode findObjectNodeByName(BaseTreeNode node, String sName) throws Exception {
    // The search starts at the node itself and climbs towards the root, so the nearest matching
    // ancestor wins. Loading each object may throw.
    TreeNode pNode = node;
    for(; pNode != null; pNode = pNode.getParent()) {
      if (pNode instanceof TreeObjectNode
        && ((TreeObjectNode) pNode).loadObject(getSecurityManager()).getBusinessObjectName().equals(sName))
        return (TreeObjectNode) pNode;
    }

    // Not found
    return null;
  }

  public TreeObjectNode findObjectNode(DwgObject objectToFind)
    throws Exception {
    // A null object returns null without searching. Otherwise the search goes depth-first from the
    // root, comparing main objects with equals, and returns the first match.
    return objectToFind == null ? null : findObjectNodeIn(getRootNode(), objectToFind);
  }

  private TreeObjectNode findObjectNodeIn(BaseTreeNode parent, DwgObject objectToFind) throws Exception {
    if (parent instanceof TreeObjectNode
      && ((TreeObjectNode) parent).loadObject(getSecurityManager()).getMainObject().equals(objectToFind))
      return (TreeObjectNode) parent;

    for(Enumeration e = parent.children(); e.hasMoreElements();) {
      TreeObjectNode node = findObjectNodeIn((BaseTreeNode) e.nextElement(), objectToFind);
      if (node != null)
        return node;
    }
    return null;
  }

  public void expandNode(BaseTreeNode node) throws Exception {
    // The parent path is sent an expand event and then a collapse event through onExpand and
    // onCollapse. A node without a parent is handled only when it is the root.
    TreeNode parent = node.getParent();

    if (parent != null) {
      TreePath treePath = new TreePath(parent);
      onExpand(new TreeExpansionEvent(this, treePath));
      onCollapse(new TreeExpansionEvent(this, treePath));
    }
    else if (node.isRoot())
      notifyRootExpanded();
  }

  public void notifyRootExpanded() throws Exception {
    // The root's path gets the same expand-then-collapse pair as any parent path in expandNode.
    TreePath treePath = new TreePath(getRootNode());
    onExpand(new TreeExpansionEvent(this, treePath));
    onCollapse(new TreeExpansionEvent(this, treePath));
  }

  /**
   * Ajoute une data flavor.
   * @param flavor
   */
  public void addFlavor(DataFlavor flavor) {
    flavors.add(flavor);
  }

  /**
   * Renvoie les data flavors utilisée par cette instance.
   * @return
   */
  public Vector getFlavors() {
    // The internal list itself is returned, so changes made by the caller affect this instance's
    // flavors.
    return flavors;
  }

  /**
   * Renvoie la barre d'outils, créée à la première demande
   * @return CommandBar
   */
  public CommandBar getCommandBar() {
    // Created on first request and then reused, so every caller shares one bar.
    if (commandBar == null)
      commandBar = new CommandBar();
    return commandBar;
  }

  public ComponentNode getNodeModel() {
    return getNodeDefinition();
  }

  public Component asComponent() {
    return getComponent();
  }

  /**
   * Ouvre le noeud activé.
   */
  public void onNodeActivated(BaseTreeNode clickedNode) throws Exception {
    openNode(clickedNode);
  }

  /**
   * Removal delegates to the inherited removeNode, with no confirmation and no database work.
   */
  public void onNodeRemoved(BaseTreeNode node) {
    removeNode(node);
  }

  /**
   * Rafraichit le chemin déplié.
   */
  public void onPathExpanded(TreePath path, boolean expandLeaves) throws Exception {
    refreshPath(path, expandLeaves);
  }

  public void onFrameClosed(ComponentDuplicateListener frame) {
    removeDuplicateListener(frame);
  }

  public void onFrameOpened(ComponentDuplicateListener frame) {
    addDuplicateListener(frame);
  }

  /**
   * A tree event registers the listener, and a data change removes it, through the inherited add
   * and remove methods.
   */
  public void onTreeEvent(TreeClickListener listener) {
    addTreeListener(listener);
  }

  public void onDataChanged(TreeClickListener listener) {
    removeTreeListener(listener);
  }

  /**
   * Affiche le menu contextuel du noeud.
   */
  public void onCellEvent(Component component, BaseTreeNode node, boolean selected, int x, int y) {
    // The selected flag becomes the request for standard items in showContextMenu.
    showContextMenu(component, node, selected, x, y);
  }

  public ActionTarget lookupItem(BaseTreeNode node) throws Exception {
    // Each lookup builds a new ActionTarget cloned from this one, with the node as template and a
    // tree rebuilt from it.
    return cloneFor(node);
  }

  public void selectRowAt(int x, int y) {
    selectNodeAt(x, y);
  }

  /**
   * Sélectionne dans l'arbre le noeud choisi dans la table.
   */
  public void onNodeSelected(DefaultMutableTreeNode selection, DefaultMutableTreeNode tableSelection) {
    // The table selection is ignored. The tree selection is set from the node's path to the root,
    // and a null selection changes nothing.
    if (selection != null)
      tree.setSelectionPath(new TreePath(selection.getPath()));
  }

  /**
   * Recharge le noeud sélectionné ; l'erreur éventuelle remonte à l'appelant.
   */
  public void perform() throws Exception {
    // The selection may be null, and errors from populateNode reach the caller.
    populateNode(getCurrentNode());
  }

  /**
   * Donne le focus à l'arbre.
   */
  public void activate() {
    getTreeView().requestFocus();
  }

  /**
   * Renvoie le noeud sélectionné.
   */
  public BaseTreeNode getCurrentNode() {
    return (BaseTreeNode) getSelection();
  }

  /**
   * These getters share one pattern: the class is loaded on the first call and cached in its
   * static field. A missing class becomes NoClassDefFoundError, which the catch (Exception) blocks
   * in this class do not intercept.
   */
  private static Class getSourceKeyGboClass() {
    if (sourceKeyGboClass == null)
      sourceKeyGboClass = loadClass(xorDecode(""));
    return sourceKeyGboClass;
  }

  private static Class getPlanningGboClass() {
    if (planningGboClass == null)
      planningGboClass = loadClass(xorDecode(""));
    return planningGboClass;
  }

  private static Class getDuplicateListenerClass() {
    if (duplicateListenerClass == null)
      duplicateListenerClass = loadClass(xorDecode(""));
    return duplicateListenerClass;
  }

  private static Class getPlanningGboClass2() {
    if (planningGboClass2 == null)
      planningGboClass2 = loadClass(xorDecode(""));
    return planningGboClass2;
  }

  private static Class getPlanningGboClass3() {
    if (planningGboClass3 == null)
      planningGboClass3 = loadClass(xorDecode(""));
    return planningGboClass3;
  }

  private static Class getPlanningGboClass4() {
    if (planningGboClass4 == null)
      planningGboClass4 = loadClass(xorDecode(""));
    return planningGboClass4;
  }

  private static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // The checked ClassNotFoundException is turned into an Error so the getters need no throws
      // clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Each character is XORed with a key chosen by its position modulo 5, from the five constants
   * below. For example index 6 gives 6 % 5 = 1 and key 36. Because c ^ k ^ k equals c, applying
   * the method twice returns the input, and an empty input gives an empty string.
   */
  private static String xorDecode(final String str) {
    final char[] inStr = str.toCharArray();
    final int inStrLength = inStr.length;

    for (int j = 0; j < inStrLength; j++) {
      int k;
      final char c = inStr[j];
      switch (j % 5) {
        case 0 : k = 34; break;
        case 1 : k = 36; break;
        case 2 : k = 57; break;
        case 3 : k = 124; break;
        default: k = 69;
      }
      inStr[j] = (char)(c ^ k);
    }
    return new String(inStr);
  }

}
