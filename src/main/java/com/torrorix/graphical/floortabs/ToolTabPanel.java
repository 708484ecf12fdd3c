/*
 * Builds a side panel of tool categories as floor tabs, each holding a vertical panel of toggle
 * buttons made from the registry's sorted entries. Clicking a button notifies registered
 * GridListeners with the entry's owner item. The constructor runs initialize, which creates the
 * registry from the connection and adds the tabbed pane before building buttons, because buttons
 * are placed by finding tab panels by name. Class objects used for listener and component lookups
 * are resolved by name on first use and cached in static fields shared by all instances. The
 * selected tab is restored from a stored user parameter.
 */
package com.torrorix.graphical.floortabs;

import com.jidesoft.pane.FloorTabbedPane;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideToggleButton;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.frame.DockingUtils;
import com.torrorix.graphical.event.GridEvent;
import com.torrorix.graphical.event.GridListener;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResPack;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The listenerList used below is the EventListenerList inherited from JComponent.
 */
public class ToolTabPanel extends JPanel {

    private JPanel contentPanel = null;
    protected transient GridEvent state;
    private JComboBox comboBox = null;
    /**
     * Created in initialize from the connection; buildButtons reads its sorted entries, so it must
     * be set before buttons are built.
     */
    private OpenToolRegistry itemModel = null;


    /**
     * buildButtons compares these with each entry's values to pick the target panel; a value of
     * BUTTON_TYPE_5 places no button.
     */
    public static final int BUTTON_TYPE_0 = 0;
    public static final int BUTTON_TYPE_1 = 1;
    public static final int BUTTON_TYPE_2 = 2;
    public static final int BUTTON_TYPE_3 = 3;
    public static final int BUTTON_TYPE_4 = 4;
    public static final int BUTTON_TYPE_5 = 5;
    public static final int BUTTON_TYPE_6 = 6;
    public static final int BUTTON_TYPE_7 = 7;
    public static final int BUTTON_TYPE_8 = 8;
    public static final int BUTTON_TYPE_9 = 9;


    public static final String KEY_1 = ("");
    public static final String KEY_2 = ("");
    public static final String KEY_3 = ("");
    public static final String KEY_4 = ("");
    public static final String KEY_5 = ("");
    public static final String KEY_6 = ("");
    public static final String KEY_7 = ("");
    public static final String KEY_8 = ("");
    public static final String KEY_9 = ("");
    public static final String KEY_10 = ("");

    /**
     * Resource keys, one per tab: each is both looked up for the visible label and used as the
     * panel's name, which is how findPanel later locates the panel.
     */
    private String tabKeys[] = {decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
            decodeString("")};


    private DwgConnectConnection connection;

    /**
     * Assigned in createTabbedPane; findPanel searches its descendants, so it must exist before
     * buildButtons runs.
     */
    FloorTabbedPane tabbedPane;
    SnpsUserParam userParam;

    /**
     * Each cache starts null and is filled by lookupClass the first time a method needs it.
     */
    static Class listenerClass;
    static Class toggleButtonClass;
    static Class abstractButtonClass;
    static Class panelClass;


    public ToolTabPanel(DwgConnectConnection aConnection) {
        super();
        connection = aConnection;
        initialize();

    }


    /**
     * The key is the lazily resolved listener class; fireToolEvent compares against the same
     * cached Class object, so a listener is only notified if registered under that key.
     */
    public void addToolListener(GridListener l) {
        listenerList.add(listenerClass == null
        ? (listenerClass = lookupClass(decodeString(""))) : (listenerClass), l);
    }

    /**
     * The listener array holds pairs of class then listener, so stepping back by two from length
     * minus two visits each class slot, newest listener first; with two listeners the length is 4
     * and i takes 2 then 0.
     */
    void fireToolEvent(OptionItem item) {
        Object[] listeners = listenerList.getListenerList();
        for(int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == (listenerClass == null
            ? (listenerClass
            = lookupClass(decodeString(""))) : (listenerClass))) {
                ((GridListener) listeners[i + 1]).gridChanged(item);
            }
        }
    }


    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
     * inline lookups in the conditional expressions need no try block.
     */
    static Class lookupClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * For each entry in sorted order, one toggle button is made per value in getValues, and the
     * value decides which named panel receives it; if that panel is not found the button is
     * dropped. For example values {0, 6} give two routed buttons, plus the extra per-entry button
     * made after the loop.
     */
    private void buildButtons() {
        Iterator itemsList = itemModel.getSortedEntries().iterator();
        while(itemsList.hasNext()) {
            ToolbarEntry entry = (ToolbarEntry) itemsList.next();
            int[] values = entry.getValues();
            for(int i = 0; i < values.length; i++) {
                JideToggleButton btnTemp = entry.createToggleButton();
                AbstractButton button = btnTemp;
                final OptionItem item = entry.getOwner();
                button.addActionListener(new SelectionActionListener(
                this, item));
                // A value outside 0 to 9 matches no case, so its button is created and wired but
                // never added.
                switch(values[i]) {
                    case BUTTON_TYPE_0:
                        if (findPanel(decodeString("")) != null) {
                            findPanel(decodeString("")).add(button, decodeString(""));
                        }
                        break;
                    case BUTTON_TYPE_1:
                        if (findPanel(decodeString("")) != null) {
                            findPanel(decodeString("")).add(button, decodeString(""));
                        }
                        break;
                    case BUTTON_TYPE_2:
                        if (findPanel(decodeString("")) != null) {
                            findPanel(decodeString("")).add(button, decodeString(""));
                        }
                        break;
                    case BUTTON_TYPE_3:
                        if (findPanel(decodeString("")) != null) {
                            findPanel(decodeString("")).add(button, decodeString(""));
                        }
                        break;
                    case BUTTON_TYPE_4:
                        if (findPanel(decodeString("")) != null) {
                            findPanel(decodeString("")).add(button, decodeString(""));
                        }
                        break;
                    case BUTTON_TYPE_5:

                        break;
                    case BUTTON_TYPE_6:
                        if (findPanel(decodeString("")) != null) {

                            // Any exception from the license check leaves the button disabled, yet
                            // it is still added to the panel.
                            try {
                                DwgLicenseChecker.verifyLicenseKey(
                                decodeString(""), connection, connection.getSecurityToken());
                            } catch(Exception e) {
                                button.setEnabled(false);
                            }
                            findPanel(decodeString("")).add(button, decodeString(""));
                        }
                        break;
                    case BUTTON_TYPE_7:
                        if (findPanel(decodeString("")) != null) {
                            findPanel(decodeString("")).add(button, decodeString(""));
                        }
                        break;
                    case BUTTON_TYPE_8:
                        if (findPanel(decodeString("")) != null) {
                            findPanel(decodeString("")).add(button, decodeString(""));
                        }
                        break;
                    case BUTTON_TYPE_9:
                        if (findPanel(decodeString("")) != null) {
                            findPanel(decodeString("")).add(button, decodeString(""));
                        }
                        break;
                }

            }
            // one more button per entry, added under the button's own name
            JideToggleButton entryButton = entry.createToggleButton();
            OptionItem owner = entry.getOwner();
            // Unlike the routed buttons, this one uses ChoiceActionListener and is added with its
            // own component name as the layout constraint.
            entryButton.addActionListener(new ChoiceActionListener(this, owner));
            if (findPanel(decodeString("")) != null) {
                findPanel(decodeString("")).add(entryButton, entryButton.getName());
            }
        }
    }

    private void handleError(Throwable exception) {
    }


    /**
     * buildButtons must follow createTabbedPane, because it places buttons into panels found by
     * name inside tabbedPane; it sits after the try, so it runs even when setup throws.
     */
    private void initialize() {
        try {
            itemModel = new OpenToolRegistry(connection);
            setName(decodeString(""));
            setLayout(new BorderLayout());
            setOpaque(true);
            setSize(163, 321);
            add(createTabbedPane(), decodeString(""));
        } catch(Throwable e) {
            handleError(e);
        }
        buildButtons();
    }


    public static void main(String[] args) {
    }


    public void removeToolListener(GridListener l) {
        listenerList.remove(listenerClass == null
        ? (listenerClass = lookupClass(decodeString(""))) : (listenerClass), l);
    }

    /**
     * Finds every JideToggleButton under this panel and sets them all alike; passing true also
     * enables buttons that the license check had disabled.
     */
    public void setButtonsEnabled(boolean status) {
        Object[] buttons = ComponentUtil.findDescendants(this,
        toggleButtonClass == null ? (toggleButtonClass = lookupClass(decodeString(""))) : (toggleButtonClass));
        if (buttons != null) {
            for(int i = 0; i < buttons.length; i++) {
                ((JideToggleButton) buttons[i]).setEnabled(status);
            }
        }
    }


    /**
     * Every AbstractButton descendant, including the toggle buttons, is added to the group, so
     * selecting one deselects the others.
     */
    public void addButtonsToGroup(ButtonGroup group) {
        List list = ComponentUtil.toList((Component[])
        ComponentUtil.findDescendants(this,
        abstractButtonClass == null ? (abstractButtonClass = lookupClass(decodeString(""))) : (abstractButtonClass)));
        Iterator i = list.iterator();
        while(i.hasNext()) {
            group.add((AbstractButton) i.next());
        }

    }


    /**
     * Labels come from the keys that differ from the decoded sentinel, are sorted, and then a
     * fixed label is inserted at index 0 so it stays first whatever the sort gives. The map turns
     * a label back into its key; if two keys share a localized label, the later key wins and both
     * tabs get that name.
     */
    private JTabbedPane createTabbedPane() {
        tabbedPane = new ToolbarTabbedPane(this);
        List<String> ilabels = new ArrayList<String>();
        Map<String, String> labelNames = new java.util.HashMap<String, String>();

        for(int i = 0; i < tabKeys.length; i++) {
            if (!tabKeys[i].equals(decodeString(""))) {
                ilabels.add(SnpResPack.getString(tabKeys[i]));
                labelNames.put(SnpResPack.getString(tabKeys[i]), tabKeys[i]);
            }
        }
        Collections.sort(ilabels);
        ilabels.add(0,(SnpResPack.getString(decodeString(""))));
        labelNames.put(SnpResPack.getString(decodeString("")), decodeString(""));

        for(int i = 0; i < ilabels.size(); i++) {
            JPanel p = new JPanel();
            p.setLayout(new JideBoxLayout(p, JideBoxLayout.Y_AXIS, 0));
            String label = ilabels.get(i);
            // Naming the panel with the key instead of the label keeps findPanel working whatever
            // the locale.
            p.setName(labelNames.get(label));
            tabbedPane.addTab(label, new ImageIcon(
            getClass().getResource(
            decodeString(""))),
            DockingUtils.createScrollPane(p));

        }
        tabbedPane.setPreferredSize(new Dimension(200, 600));
        userParam = SnpsUserParamList.getInstance().
        getUserParam(decodeString(""));
        // The stored value is read as a tab index; a non-numeric value makes Integer.parseInt
        // throw NumberFormatException.
        if (userParam != null && userParam.getValue() != null &&
        !userParam.getValue().equals("")) {
            tabbedPane.setSelectedIndex(Integer.parseInt(userParam.getValue()));
        }
        // Added after the saved index is restored, so restoring the selection does not reach this
        // listener.
        tabbedPane.addChangeListener(new SelectedIndexListener(this));
        return tabbedPane;
    }


    /**
     * Linear scan over all JPanel descendants of tabbedPane that returns the first whose name
     * equals the argument, or null; panels with no name are skipped. buildButtons calls it twice
     * per placed button, so each placement walks the tree twice.
     */
    private JPanel findPanel(String name) {
        List comps = ComponentUtil.toList((java.awt.Component[])
        ComponentUtil.findDescendants(
        tabbedPane, panelClass == null ?
        (panelClass = lookupClass(decodeString(""))) :
        (panelClass)));
        for(int i = 0; i < comps.size(); i++) {
            JPanel p = (JPanel) comps.get(i);
            if (p.getName() != null && p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }
    
    /**
     * XORs each character with one of five fixed keys picked by its index modulo 5, so index 7
     * uses the key for case 2. The output has the same length, and applying the method twice gives
     * back the input, since XOR with the same key undoes itself.
     */
    private static String decodeString(String value) {
		char[] ca = value.toCharArray();
		for(int i = 0, l = ca.length;i < l; i ++) {
        		int key;
        		switch (i % 5) {
        			case 0:
        				key = 77;
        				break;
        			case 1:
        				key = 17;
        				break;
        			case 2:
        				key = 20;
        				break;
        			case 3:
        				key = 61;
        				break;
        			default:
        				key = 4;
        				break;
        		}
        		ca[i] = (char) (ca[i] ^ key);
        	}
		 return new String(ca);
    }
}
