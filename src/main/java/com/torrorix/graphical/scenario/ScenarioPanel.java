/*
 * Builds and drives the scenario list of an edit frame. The constructor loads the owner's
 * scenarios into a list model, registers Swing actions under method-name keys, and hooks a frame
 * listener that calls refresh. getComponent lazily builds a toolbar plus a JIDE HierarchicalTable
 * over that model, sharing one selection model so that selection changes reach updateActionStates.
 * Each action's enabled state combines the SecurityMethodAuthorizer verdict for the selected
 * scenario with the frame lock. Static accessor methods give the package's listener and action
 * classes access to the panel's private state.
 */
package com.torrorix.graphical.scenario;

import com.jidesoft.grid.HierarchicalTable;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.ScenarioOwner;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.framework.util.ComputingCache;
import com.torrorix.graphical.frame.IconButton;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.SecurityMethodAuthorizer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

public class ScenarioPanel
{

    //~ Static fields/initializers ============================================--------------

    static Class frameClassCache;
    /**
     * Class objects are loaded by name on first use and kept here for all panels; each one stays
     * null until createPopupMenu or updateActionStates first needs it.
     */
    static Class actionClassCache;
    static Class snpMethodClass;
    static Class scenarioClass;
    /**
     * When nonzero, the loops in this class run their first pass without checking the bound.
     * createComponent raises this counter, and the constructor reads it.
     */
    public static int guardCounter;

    //~ Fields ================================================================--------------

    private static final String EMPTY_TEXT = "";
    /**
     * Maps authorizer method names to actions. createPopupMenu looks actions up by
     * SnpMethod.getIntJavaName, and updateActionStates walks every key. If two registrations use
     * equal keys, the later put replaces the earlier one.
     */
    private Map actionMap = new HashMap();
    /**
     * The single instance handed out through getValueListener, so that callers add and remove the
     * same listener object.
     */
    private ScenarioSyncListener syncListener = new ScenarioSyncListener(this);
    /**
     * Null until the first getComponent call, which builds it once.
     */
    private JComponent component;
    private ObjectVersionEditFrame frame;
    private ScenarioOwner repository;
    /**
     * Replaced by a new model on each loadScenarios call; components built earlier keep the model
     * they were given.
     */
    private DefaultListModel scenarioModel;
    /**
     * Shared with the hierarchical table, so getSelectedScenario reads exactly what the user
     * selected in the table.
     */
    private ListSelectionModel selectionModel = new DefaultListSelectionModel();
    /**
     * Per-scenario cache whose values getScenarioPanel casts to AgentListPanel; those panels
     * become the table's child rows through ChildComponentFactory.
     */
    private ComputingCache scenarioPanels = new ScenWrapperFactory(this);
    /**
     * Field names do not match the action classes they hold: addAction holds a DeleteScenAction
     * and is the action the Delete key triggers in createComponent. Go by the constructor, not by
     * the name.
     */
    private Action addAction;
    private Action editAction;
    private Action copyAction;
    private Action deleteAction;
    private Action renameAction;
    private Action exportAction;
    private Action importAction;
    private Action modifyAction;
    private Action refreshAction;
    private Action removeAction;
    private Action runAction;
    private Action viewAction;
    private Action detailAction;
    private Action menuAction;
    private Action securityAction;

    //~ Constructors ===========================================================--------------

    public ScenarioPanel(ScenarioOwner owner, ObjectVersionEditFrame frame)
    {
        super();
        // Reads the counter before any other work; this snapshot, not a later value, decides
        // whether pendingCount is incremented at the end.
        int i = guardCounter;
        addAction = new DeleteScenAction(this, xorChars(""), FrameManager.currentModuleManager().getIcon(xorChars("")));
        editAction = new DuplicateScenAction(this, xorChars(""));
        copyAction = new ScenPropertiesAction(this, xorChars(""));
        deleteAction = new ScenCheckAction(this, xorChars(""));
        renameAction = new ScenRefreshAction(this, xorChars(""));
        exportAction = new ScenSecurityAction(this, xorChars(""));
        importAction = new ScenImportAction(this, xorChars(""));
        modifyAction = new ScenOpenDesktopAction(this, xorChars(""));
        refreshAction = new EditScenAction(this, xorChars(""));
        removeAction = new ViewScenAction(this, xorChars(""));
        runAction = new ImportScenAction(this, xorChars(""));
        viewAction = new ScenGenerateAction(this, xorChars(""));
        detailAction = new DecryptScenAction(this, xorChars(""));
        menuAction = new PlanAgentAction(this, SnpResEditFrame.getString(xorChars("")), 
                FrameManager.currentModuleManager().getIcon(xorChars("")));

        securityAction = 
            new AddScenarioAction(this, SnpResEditFrame.getString(xorChars("")),
                FrameManager.currentModuleManager().getIcon(xorChars("")));
        // Order matters here. repository and frame must be assigned before loadScenarios, which
        // reads repository, and before updateSecurityState, which reads repository and frame
        // through isFrameLocked. Every action must exist before registerActions and
        // updateSecurityState use it.
        repository = owner;
        this.frame = frame;
        loadScenarios();
        registerActions();
        updateSecurityState();
        frame
            .addPropertyChangeListener(
                xorChars(""),
                new RefreshListener2(this));
		// Runs only if the counter was nonzero when construction started.
		if(i!=0)
		SnpsObject.pendingCount++;
    }

    //~ Methods ================================================================--------------

    private void loadScenarios()
    {
        try
        {
            scenarioModel = new DefaultListModel();
            // A SecurityAccessException from the owner stops the load, and the partly filled model
            // is left in place.
            Iterator iterator = repository.getScenarios().iterator();

            // when the guard counter is set, the first element is taken without checking
            for(boolean flag = guardCounter!=0; flag || iterator.hasNext(); flag = false)
            {
                scenarioModel.addElement(iterator.next());
            }

        } catch(SecurityAccessException exception)
        {
            // Rethrown unchecked, so a failure to read the scenarios makes construction fail.
            throw new RuntimeException(exception);
        }
    }

    /**
     * Registers thirteen actions. menuAction and securityAction are left out of the map:
     * createPopupMenu adds menuAction itself, and updateSecurityState drives securityAction.
     */
    private void registerActions()
    {
        actionMap.put(xorChars(""), editAction);
        actionMap.put(xorChars(""), refreshAction);
        actionMap.put(xorChars(""), modifyAction);
        actionMap.put(xorChars(""), removeAction);
        actionMap.put(xorChars(""), copyAction);
        actionMap.put(xorChars(""), deleteAction);
        actionMap.put(xorChars(""), runAction);
        actionMap.put(xorChars(""), renameAction);
        actionMap.put(xorChars(""), exportAction);
        actionMap.put(xorChars(""), importAction);
        actionMap.put(xorChars(""), addAction);
        actionMap.put(xorChars(""), viewAction);
        actionMap.put(xorChars(""), detailAction);
    }

    public ListModel getScenarioModel()
    {
        return scenarioModel;
    }

    public ListSelectionModel getSelectionModel()
    {
        return selectionModel;
    }

    /**
     * Every lookup with the same scenario goes through the cache, so the table's child row for a
     * scenario is computed by ScenWrapperFactory rather than built here.
     */
    private AgentListPanel getScenarioPanel(SnpScen snpscen)
    {
        return (AgentListPanel)scenarioPanels.get(snpscen);
    }

    protected JComponent createComponent()
    {
		int i = guardCounter;
       JPanel jpanel = new JPanel(new BorderLayout());
        JPanel jpanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        // securityAction goes through a DelegatingAction wrapper, while addAction is placed on the
        // toolbar directly.
        jpanel1.add(new IconButton(new DelegatingAction(this, securityAction)));
        jpanel1.add(new IconButton(addAction));
        HierarchicalTable hierarchicaltable = 
            new HierarchicalTable(new ScenHierarchicalTableModel(this, getScenarioModel()));
        hierarchicaltable.addPropertyChangeListener(
            xorChars(""),
            new TableEnabledListener(this, hierarchicaltable));
        hierarchicaltable.setComponentFactory(new ChildComponentFactory(this));
        // Must come before the selection listener is added, so that the listener lands on the
        // shared model and not on the table's default one.
        hierarchicaltable.setSelectionModel(getSelectionModel());
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION, which is why getSelectedScenario can rely
        // on getMinSelectionIndex alone.
        hierarchicaltable.setSelectionMode(0);
        hierarchicaltable
            .getSelectionModel()
            .addListSelectionListener(new SelectionChangeListener(this));
        hierarchicaltable.addMouseListener(new ScenPopupListener(this, hierarchicaltable));
        hierarchicaltable.addMouseListener(new PanelMouseAdapter(this));
        // Input map 0 is JComponent.WHEN_FOCUSED. The Delete key reaches addAction only while this
        // input-map value and the action-map key on the next line stay equal.
        hierarchicaltable
            .getInputMap(0)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), xorChars(""));
        hierarchicaltable.getActionMap().put(xorChars(""), addAction);
        Icon icon = FrameManager.currentModuleManager().getIcon(xorChars(""));
        TableColumn tablecolumn = hierarchicaltable.getColumnModel().getColumn(0);
        // The first column is sized to the icon plus fixed padding. For example, a 16-pixel icon
        // gives 16 + 11 + 17 = 44 pixels.
        tablecolumn.setPreferredWidth(icon.getIconWidth() + 11 + 17);
        tablecolumn.setWidth(tablecolumn.getPreferredWidth());
        // With width, preferred width and max width all equal, the icon column cannot grow beyond
        // that size.
        tablecolumn.setMaxWidth(tablecolumn.getPreferredWidth());
        jpanel.add(jpanel1, xorChars(""));
        jpanel.add(new JScrollPane(hierarchicaltable), xorChars(""));
		// Moves the counter to one past the value read on entry, and only when
		// SnpsObject.pendingCount is nonzero.
		if(SnpsObject.pendingCount!=0)
		guardCounter = i+1;
        return jpanel;
    }

    public JComponent getComponent()
    {
        // Not synchronized, so callers are expected to stay on one thread, normally the Swing
        // event thread.
        if(component == null)
            component = createComponent();
        return component;
    }

    private SnpScen copyScenario(SnpScen snpscen)
        throws Exception
    {
        // The copy is created with SnpScen's copy constructor and then put into initial state 1.
        // Its variable-link instance list is then set from the source's list, so the copy carries
        // the same instances.
        SnpScen snpscen1 = new SnpScen(snpscen);
        snpscen1.setInitialState(1);
        snpscen1.getLinkScenVarScen().setInstanceLst(snpscen.getLinkScenVarScen().getInstanceLst());
        return snpscen1;
    }

    /**
     * Lists the popup methods that the authorizer allows for SnpMethod and keeps only those that
     * have an action in actionMap. Two method names go into one submenu, a third name goes into
     * another, and the rest become plain items. menuAction is always added last, after a
     * separator.
     */
    private JPopupMenu createPopupMenu(SnpScen snpscen)
    {
		int i = guardCounter;
        try
        {
            JPopupMenu jpopupmenu = new JPopupMenu();
            JMenu jmenu = new JMenu(SnpResEditFrame.getString(xorChars("")));
            JMenu jmenu1 = new JMenu(SnpResEditFrame.getString(xorChars("")));
            SecurityMethodAuthorizer securitymethodauthorizer = 
                FrameManager.getInstance().getModuleManager().getMethodAuthorizer();
			Class snpmethodclass = snpMethodClass;

            if(snpmethodclass==null)
            {
                try
                {
                    snpmethodclass = Class.forName(xorChars(""));
                }
                catch(ClassNotFoundException classnotfoundexception)
                {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                // A failed lookup throws an error before this assignment, so the cache only ever
                // holds a loaded class.
                snpMethodClass = snpmethodclass;
            }
            Iterator iterator = securitymethodauthorizer.getPopUpMethods(snpmethodclass).iterator();
            for(boolean flag = i!=0; flag || iterator.hasNext(); flag = false)
            {
                SnpMethod snpmethod = (SnpMethod)iterator.next();
                // The loop body always ends in break, so it runs at most once per method. If a
                // method name has no mapped action, the lookup gives null and that method is
                // skipped.
                for(Action action = (Action)actionMap.get(snpmethod.getIntJavaName()); action != null; action = (Action)actionMap.get(snpmethod.getIntJavaName()))
                    if(!xorChars("").equals(snpmethod.getIntJavaName()) && !xorChars("").equals(snpmethod.getIntJavaName()))
                    {
                        if(xorChars("").equals(snpmethod.getIntJavaName()))
                        {
                            jmenu1.add(new DelegatingAction(this, action));
                            jpopupmenu.add(jmenu1);
                        } else
                        {
                            jpopupmenu.add(new JMenuItem(new DelegatingAction(this, action)));
                        }
                        break;
                    } else
                    {
                        jmenu.add(new DelegatingAction(this, action));
                        // Adds the submenu only the first time; getComponentIndex returns -1 while
                        // the submenu is not yet in the popup.
                        if(jpopupmenu.getComponentIndex(jmenu) == -1)
                            jpopupmenu.add(jmenu);
                        break;
                    }

            }

            jpopupmenu.addSeparator();
            jpopupmenu.add(menuAction);

            return jpopupmenu;
        }
        catch(SecurityAccessException securityaccessexception)
        {
            throw new RuntimeException(securityaccessexception);
        }
    }

    /**
     * Returns early when no scenario is selected or the selection is still adjusting, and leaves
     * every action as it was. Otherwise each mapped action is enabled only if the authorizer
     * approves its key for the selected scenario and the frame is not locked.
     */
    void updateActionStates()
    {
        int i = guardCounter;
        SnpScen snpscen = getSelectedScenario();
        if(snpscen == null)
            return;
        
		Iterator iterator = actionMap.keySet().iterator();
		for(boolean flag = i!=0; flag || iterator.hasNext(); flag = false)
        {
            String s = (String)iterator.next();
            Action action = (Action)actionMap.get(s);
            if(xorChars("").equals(s))
            {
                // this action does not depend on the frame lock
                action.setEnabled(
                    FrameManager
                        .currentModuleManager()
                        .getMethodAuthorizer()
                        .isObjectMethodAuthorized(s, snpscen));
                // With the snapshot at 0, this key skips the lock check below. With a nonzero
                // snapshot, the next setEnabled call overrides the value and adds the lock
                // condition.
                if(i == 0)
                    continue;
            }
            action.setEnabled(
                (FrameManager
                    .currentModuleManager()
                    .getMethodAuthorizer()
                    .isObjectMethodAuthorized(s, snpscen)) && !isFrameLocked());
        }

        SecurityMethodAuthorizer securitymethodauthorizer = FrameManager.currentModuleManager().getMethodAuthorizer();
        String methodName = xorChars("");
        Class scenclass = scenarioClass;
        if(scenclass == null)
        {
            try
            {
                scenclass = Class.forName(xorChars(""));
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            scenarioClass = scenclass;
        }
        // menuAction is checked at class level against the scenario class rather than against the
        // selected object, so it does not depend on which scenario is selected.
        menuAction.setEnabled(securitymethodauthorizer.isClassMethodAuthorized(methodName, scenclass) && !isFrameLocked());
    }

    private void updateSecurityState()
    {
        // The owner is cast to DwgObject, so an owner that is not a DwgObject throws here while
        // the constructor is still running.
        securityAction.setEnabled(
							      (FrameManager.getInstance().getModuleManager()
							       .getMethodAuthorizer()
							       .isObjectMethodAuthorized(xorChars(""), 
											 (DwgObject)repository)) && !isFrameLocked());
    }

    public SnpScen getSelectedScenario()
    {
        if(selectionModel.getValueIsAdjusting())
            return null;
        int i = getSelectionModel().getMinSelectionIndex();
        // A min index of -1 means nothing is selected. For example, a selected third row gives
        // index 2, and the scenario at model position 2 is returned.
        return i <= -1?null:(SnpScen)getScenarioModel().getElementAt(i);
    }

    /**
     * A linear scan using equals that returns the first match, or -1 when the scenario is not
     * listed. ScenarioSyncListener relies on the -1 result to ignore unknown scenarios.
     */
    private int indexOfScenario(SnpScen snpscen)
    {
		int i = 0;
		for(boolean flag = guardCounter!=0; flag || i<scenarioModel.size(); flag = false)
        {
			if(((SnpScen)scenarioModel.get(i)).equals(snpscen))
				return i;

            i++;
        }
        return -1;
    }

    protected boolean isFrameLocked()
    {
        return frame.isLocked();
    }

    /**
     * The security state is refreshed first, then the per-scenario actions; the two updates touch
     * separate actions.
     */
    protected void refresh()
    {
        updateSecurityState();
        updateActionStates();
    }



    /**
     * The static accessors that follow let the package's listener and action classes reach this
     * panel's private fields and methods.
     */
    static ObjectVersionEditFrame getFrame(ScenarioPanel scenariopanel)
    {
        return scenariopanel.frame;
    }

    static ListSelectionModel getSelectionModelOf(ScenarioPanel scenariopanel)
    {
        return scenariopanel.selectionModel;
    }

    static DefaultListModel getScenarioModelOf(ScenarioPanel scenariopanel)
    {
        return scenariopanel.scenarioModel;
    }

    static int indexOfScenarioFor(ScenarioPanel scenariopanel, SnpScen snpscen)
    {
        return scenariopanel.indexOfScenario(snpscen);
    }

    static SnpScen copyScenarioFor(ScenarioPanel scenariopanel, SnpScen snpscen)
        throws Exception
    {
        return scenariopanel.copyScenario(snpscen);
    }

    static ScenarioSyncListener getValueListener(ScenarioPanel scenariopanel)
    {
        return scenariopanel.syncListener;
    }

    static ComputingCache getScenarioPanels(ScenarioPanel scenariopanel)
    {
        return scenariopanel.scenarioPanels;
    }

    static ScenarioOwner getRepository(ScenarioPanel scenariopanel)
    {
        return scenariopanel.repository;
    }

    static AgentListPanel getPanelFor(ScenarioPanel scenariopanel, SnpScen snpscen)
    {
        return scenariopanel.getScenarioPanel(snpscen);
    }

    static JPopupMenu createPopupMenuFor(ScenarioPanel scenariopanel, SnpScen snpscen)
    {
        return scenariopanel.createPopupMenu(snpscen);
    }

    /**
     * Holds the ScenOpenDesktopAction built in the constructor.
     */
    static Action getModifyAction(ScenarioPanel scenariopanel)
    {
        return scenariopanel.modifyAction;
    }

    /**
     * Holds the ViewScenAction built in the constructor.
     */
    static Action getRemoveAction(ScenarioPanel scenariopanel)
    {
        return scenariopanel.removeAction;
    }

    /**
     * XORs each character with a key chosen by its position modulo 5: 'e', 'B', 21, 56, and 90 for
     * position 4. For example, index 7 gives 7 % 5 = 2, so that character is XORed with 21.
     * Applying the method twice gives back the input, and an empty input gives an empty result.
     */
    private static String xorChars(String input) {
    	    char[] chars = input.toCharArray();
    	    final int L = chars.length;
    	    for (int i = 0; i < L; i++) {
    	    	char xorTo = 90;
    	    	switch(i % 5){
    	    		case 0: xorTo = 'e'; break;
    	    		case 1: xorTo = 'B'; break;
    	    		case 2: xorTo = 21; break;
    	    		case 3: xorTo = 56; break;
    	    		default:break;
    	    	}
    	    	chars[i] ^= xorTo;
    	    }
    	    return new String(chars);
    }

}
