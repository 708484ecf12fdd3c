/*
 * Shows a scenario's plan agents in a table and offers popup actions for them that depend on the
 * user's permissions. The constructor copies the agents linked to the scenario into a list model
 * and maps the actions by method-name key. The table view is built on first request and shares
 * that list and a single selection model with the listeners. When the selection or the edit frame
 * changes, each action is enabled according to the authorizer and the frame's read-only state.
 * Static package-level accessors let the helper listener and action classes reach the private
 * state.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.framework.ui.component.stub.NullComponentFactory;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.SecurityMethodAuthorizer;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

public class AgentListPanel
{
  /**
   * Declared but never assigned or read anywhere in this class.
   */
  static Class frameClass;
  private SnpScen scen;
  private ObjectVersionEditFrame frame;
  private DefaultListModel agents = new DefaultListModel();
  private DefaultListSelectionModel selection = new DefaultListSelectionModel();
  private Map actions = new HashMap();
  /**
   * Returned by the getters so callers can register it with the objects they edit, which lets each
   * updated agent flow back into the list.
   */
  private PropertyChangeListener planAgentListener = new AgentUpdateListener(this);
  private JComponent component;
  private Action removeAction;
  private Action editAction;
  private Action viewAction;
  private Action newAction;
  private Action refreshAction;

  public AgentListPanel(SnpScen printers, ObjectVersionEditFrame editFrame)
  {
    // The actions are created before registerActions stores them in the map. Their display names
    // come from decoded strings.
    this.removeAction = new OpenFrameAction(this, decode(""));
    this.editAction = new OpenToolFrameAction(this, decode(""));
    this.viewAction = new OpenModalFrameAction(this, decode(""));
    this.newAction = new DuplicatePlanAgentAction(this, decode(""));
    this.refreshAction = new DeleteObjectAction(this, decode(""));

    // The scenario must be assigned before loadAgents reads its linked agents.
    this.scen = printers;
    this.frame = editFrame;
    // Any failure while loading, including a security denial, makes the constructor throw an
    // unchecked exception.
    loadAgents();
    registerActions();

    // Property changes on the edit frame re-evaluate which actions are enabled.
    editFrame.addPropertyChangeListener(decode(""), new RefreshListener(this));
  }

  private void loadAgents()
  {
    try
    {
      // Elements are added in the order the instance list yields them, so list indices follow that
      // order.
      Iterator it = this.scen.getLinkScenPlanAgent().getInstanceLst().iterator();
      while (it.hasNext()) {
        this.agents.addElement(it.next());
      }
    }
    catch (SecurityAccessException e) {
      throw new RuntimeException(e);
    } catch (Exception e) { throw new RuntimeException(e);
    }
  }

  public JComponent getComponent()
  {
    // The view is built lazily and at most once, so repeated calls return the same panel.
    if (this.component == null) {
      this.component = createComponent();
    }
    return this.component;
  }

  protected JComponent createComponent() {
    JTable table = new JTable(new PlanAgentTableModel(this, this.agents));
    // The shared selection model is installed so that getSelectedAgent and selectAgent see the
    // table's selection.
    table.setSelectionModel(this.selection);
    table.addMouseListener(new PlanAgentPopupListener(this, table));
    table.getSelectionModel().addListSelectionListener(new SelectionListener(this));
    table.addMouseListener(new ScenMouseAdapter(this));
    Icon icon = FrameManager.currentModuleManager().getIcon(decode(""));
    TableColumn col = table.getColumnModel().getColumn(0);
    // The first column is fixed to the icon width plus 17 and 11 pixels. For example, a 16-pixel
    // icon gives 44. Setting the max width stops the user from widening it.
    col.setPreferredWidth(icon.getIconWidth() + 17 + 11);
    col.setWidth(col.getPreferredWidth());
    col.setMaxWidth(col.getPreferredWidth());
    JScrollPane scroll = new NullComponentFactory().createScrollPane(table);
    JPanel result = new JPanel(new BorderLayout());
    result.add(new JLabel(SnpResEditFrame.getString(decode(""))), decode(""));
    result.add(scroll, decode(""));
    return result;
  }

  public SnpPlanAgent getSelectedAgent() {
    // Returns null while a selection gesture is still in progress, so no actions update mid-drag.
    if (this.selection.getValueIsAdjusting())
      return null;
    // With several rows selected, only the lowest index is used.
    int index = this.selection.getMinSelectionIndex();
    if (index > -1) {
      return (SnpPlanAgent)this.agents.getElementAt(index);
    }
    return null;
  }

  public void selectAgent(SnpPlanAgent agent) {
    // If the agent is not in the list, -1 is passed to the selection model unchanged.
    int index = indexOfAgent(agent);
    getSelectionModel().setSelectionInterval(index, index);
  }

  public PropertyChangeListener getPlanAgentListener() {
    return this.planAgentListener;
  }

  public ListModel getListModel() {
    return this.agents;
  }

  public ListSelectionModel getSelectionModel() {
    return this.selection;
  }

  private DwgObject createAgentObject(SnpPlanAgent agent) {
    // Builds a new agent from the given one through its copy constructor and gives the copy
    // initial state 1 before returning it.
    DwgObject newAgent = new SnpPlanAgent(agent);
    newAgent.setInitialState(1);
    return newAgent;
  }

  private JPopupMenu buildPopupMenu(SnpPlanAgent agent)
  {
    try
    {
      JPopupMenu menu = new JPopupMenu();
      SecurityMethodAuthorizer authorizer = FrameManager.currentModuleManager().getMethodAuthorizer();
      Iterator methodsIt;
      // Asks the authorizer for the popup methods of the class named by the decoded string. If
      // that class cannot be loaded, the error is rethrown as NoClassDefFoundError.
      try { methodsIt = authorizer.getPopUpMethods(Class.forName(decode(""))).iterator(); } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      while (methodsIt.hasNext())
      {
        SnpMethod method = (SnpMethod)methodsIt.next();
        // Methods with no action registered under their internal name are left out. The menu keeps
        // the authorizer's order for the rest.
        Action action = (Action)this.actions.get(method.getIntJavaName());
        if (action != null)
        {
          JMenuItem item = new JMenuItem(action);
          menu.add(item);
        }
      }
      return menu;
    }
    catch (SecurityAccessException e) {
      throw new RuntimeException(e);
    }
  }

  private void updateActionStates() {
    SnpPlanAgent agent = getSelectedAgent();
    // With no settled selection, the action states are left as they were.
    if (agent == null) {
      return;
    }
    Iterator methodsIt = this.actions.keySet().iterator();
    while (methodsIt.hasNext()) {
      String key = (String)methodsIt.next();
      Action action = (Action)this.actions.get(key);
      // The key matched here is enabled on authorization alone. Every other action also requires
      // the frame not to be read-only.
      if (decode("").equals(key))
        action.setEnabled(FrameManager.currentModuleManager().getMethodAuthorizer().isObjectMethodAuthorized(key, agent));
      else
        action.setEnabled((FrameManager.currentModuleManager().getMethodAuthorizer().isObjectMethodAuthorized(key, agent)) && (!isReadOnly()));
    }
  }

  private int indexOfAgent(SnpPlanAgent agent)
  {
    // A linear scan that uses equals. It returns the first match, or -1 if none matches.
    for (int i = 0; i < this.agents.size(); i++) {
      if (((SnpPlanAgent)this.agents.get(i)).equals(agent))
        return i;
    }
    return -1;
  }

  private void registerActions() {
    this.actions.put(decode(""), this.newAction);
    this.actions.put(decode(""), this.editAction);
    this.actions.put(decode(""), this.removeAction);
    this.actions.put(decode(""), this.viewAction);
    this.actions.put(decode(""), this.refreshAction);
  }

  protected boolean isReadOnly() {
    return this.frame.isReadOnly();
  }

  protected void refresh() {
    updateActionStates();
  }

  /**
   * The static accessors below give package classes access to private members and methods.
   */
  static int getAgentIndex(AgentListPanel panel, SnpPlanAgent agent)
  {
    return panel.indexOfAgent(agent);
  }

  static DefaultListModel getAgents(AgentListPanel panel) {
    return panel.agents;
  }

  static ObjectVersionEditFrame getFrame(AgentListPanel panel)
  {
    return panel.frame;
  }

  static DwgObject createAgentObjectFor(AgentListPanel panel, SnpPlanAgent agent) {
    return panel.createAgentObject(agent);
  }

  static PropertyChangeListener getListener(AgentListPanel panel) {
    return panel.planAgentListener;
  }

  static DefaultListSelectionModel getSelection(AgentListPanel panel) {
    return panel.selection;
  }

  static JPopupMenu buildPopupMenuFor(AgentListPanel panel, SnpPlanAgent agent) {
    return panel.buildPopupMenu(agent);
  }

  static void refreshActionStates(AgentListPanel panel) {
    panel.updateActionStates();
  }

  static Action getRemoveAction(AgentListPanel panel) {
    return panel.removeAction;
  }

  static Action getViewAction(AgentListPanel panel) {
    return panel.viewAction;
  }

  // Reverses the position-dependent XOR masking of embedded string literals.
  private static String decode(String s)
  {
    // Each character is XORed with one of five keys, chosen by its index modulo 5, so characters 0
    // and 5 share a key. Applying it twice returns the input.
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 115;
        break;
      case 1:
        key = 102;
        break;
      case 2:
        key = 110;
        break;
      case 3:
        key = 96;
        break;
      default:
        key = 21;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars);
  }
}
