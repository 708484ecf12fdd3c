/*
 * Shows nine check boxes in a scrolling column with a status line beneath them, and turns their
 * state into an IncludeTypeFilter that is sent to registered DataChangeListeners. Each unchecked
 * box adds its class to the filter's set, and the ninth box adds three classes; checked boxes add
 * nothing. A popup menu, opened from the panel or from any box, sets every box or one of six
 * three-box groups through listener objects, which reach back in through the package-level static
 * accessors. Class objects are resolved by name on first use and cached in static fields shared by
 * all instances.
 */
package com.torrorix.gui.grid;

import com.jidesoft.swing.JideBoxLayout;
import com.torrorix.graphical.tools.utils.PopupMenuMouseAdapter;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.filter.predicate.IncludeTypeFilter;
import com.torrorix.res.SnpResSynchroniser;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

public class TypeSelectionPanel extends JPanel implements DataChangeNotifier {
    /**
     * Listener registry that the three DataChangeNotifier methods forward to; it is created in the
     * constructor before any of them can be called.
     */
    private DataChangeNotifier handler;
    private JCheckBox mainCheckBox;
    private JCheckBox secondCheckBox;
    private JCheckBox thirdCheckBox;
    private JCheckBox fourthCheckBox;
    private JCheckBox fifthCheckBox;
    private JCheckBox sixthCheckBox;
    private JCheckBox seventhCheckBox;
    private JCheckBox eighthCheckBox;
    private JCheckBox ninthCheckBox;
    private JPanel checkBoxPanel;
    private JLabel statusLabel;
    private JScrollPane scrollPane;
    private JPopupMenu popupMenu;
    /**
     * Group numbers accepted by getGroupBoxes: 0 to 2 split the nine boxes one way and 3 to 5
     * split them another way, so each box is in exactly one group of each set.
     */
    public static final int GROUP_ZERO = 0;
    public static final int GROUP_ONE = 1;
    public static final int GROUP_TWO = 2;
    public static final int GROUP_THREE = 3;
    public static final int GROUP_FOUR = 4;
    public static final int GROUP_FIVE = 5;
    /**
     * Class caches that loadClass fills on first use and every instance then reuses; checkBoxType
     * picks which descendants count as check boxes, and the rest are the types put into the
     * filter.
     */
    static Class checkBoxType;
    static Class thirdType;
    static Class fifthType;
    static Class mainType;
    static Class seventhType;
    static Class ninthType;
    static Class ninthSubTypeA;
    static Class ninthSubTypeB;
    static Class eighthType;
    static Class fourthType;
    static Class sixthType;
    static Class secondType;

    /**
     * Fields start as null so that each lazy getter builds its component on its first call, which
     * happens inside initLayout.
     */
    public TypeSelectionPanel() {
        this.handler = new ObjectListenerList();
        this.mainCheckBox = null;
        this.secondCheckBox = null;
        this.thirdCheckBox = null;
        this.fourthCheckBox = null;
        this.fifthCheckBox = null;
        this.sixthCheckBox = null;
        this.seventhCheckBox = null;
        this.eighthCheckBox = null;
        this.ninthCheckBox = null;
        this.checkBoxPanel = null;
        this.statusLabel = null;
        this.scrollPane = null;
        this.initLayout();
    }

    /**
     * Order matters here: the scroll pane, and with it every check box, must be added before
     * findDescendants searches the tree, or the loop that selects the boxes and attaches listeners
     * would find none.
     */
    private void initLayout() {
        this.createPopupMenu();
        this.add(this.popupMenu);
        // One adapter is shared by the panel and by every box, so a mouse event on a box opens the
        // same menu as one on the panel background.
        final PopupMenuMouseAdapter popupMenuAdapter = new PopupMenuMouseAdapter(this.popupMenu);
        this.addMouseListener(popupMenuAdapter);
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        this.statusLabel = new JLabel();
        final GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(1), SnpResSynchroniser.a(decodeString(""))));
        this.setLayout(new GridBagLayout());
        // The status label sits in row 1 with no vertical weight, so it keeps its 16 pixel
        // preferred height while the scroll pane in row 0 (weights 1.0, fill 1 = BOTH) takes all
        // extra space; anchor 17 is WEST.
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.anchor = 17;
        gridBagConstraints2.fill = 1;
        this.statusLabel.setPreferredSize(new Dimension(100, 16));
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        this.setMinimumSize(new Dimension(200, 50));
        this.add(this.statusLabel, gridBagConstraints2);
        this.add(this.getScrollPane(), gridBagConstraints);
        // Each match is cast to JCheckBox, so the class held in checkBoxType must be assignable to
        // JCheckBox or the cast throws. Every box starts selected, so until one is unchecked
        // applyFilter builds an empty set.
        final Object[] checkBoxes = ComponentUtil.findDescendants(this, (TypeSelectionPanel.checkBoxType != null) ? TypeSelectionPanel.checkBoxType : (TypeSelectionPanel.checkBoxType = loadClass(decodeString(""))));
        final RefreshGroupListener refreshGroupListener = new RefreshGroupListener(this);
        for (int index = 0; index < checkBoxes.length; ++index) {
            final JCheckBox jCheckbox = (JCheckBox) checkBoxes[index];
            jCheckbox.setSelected(true);
            jCheckbox.addActionListener(refreshGroupListener);
            jCheckbox.addMouseListener(popupMenuAdapter);
        }
    }
    
    /**
     * Builds, in order, an item wired to SelectAllListener, one wired to DeselectAllListener, then
     * four submenus: two from createSelectAllMenu covering groups 0 to 2 and two from
     * createToggleMenu covering groups 3 to 5, each pair built once with the flag true and once
     * with false.
     */
    private void createPopupMenu() {
        this.popupMenu = new JPopupMenu();
        JMenuItem item = new JMenuItem(SnpResSynchroniser.a(decodeString("")), KeyEvent.VK_A);

        
        item.addActionListener(new SelectAllListener(this));
        this.popupMenu.add(item);

        
        final JMenuItem deselectall = new JMenuItem(SnpResSynchroniser.a(decodeString("")), KeyEvent.VK_D);

        
        deselectall.addActionListener(new DeselectAllListener(this));
        this.popupMenu.add(deselectall);

        this.createSelectAllMenu(true);
        this.createSelectAllMenu(false);
        this.createToggleMenu(true);
        this.createToggleMenu(false);
    }

    /**
     * Each of the three items passes the flag and a group index of 0, 1 or 2 to its
     * CheckBoxSetListener; the flag also picks which of two titles the submenu gets through the
     * shared format. The mnemonics T, C and K are fixed per item.
     */
    private void createSelectAllMenu(final boolean selectOrMakeVisible) {
        final SnpsPrintfFormat selectallformat = new SnpsPrintfFormat(SnpResSynchroniser.a(decodeString("")));

        
        JMenu selectAllMenu = null;
        if (selectOrMakeVisible) {
            
            selectAllMenu = new JMenu(selectallformat.sprintf(SnpResSynchroniser.a(decodeString(""))));


        }
        else {

            selectAllMenu = new JMenu(selectallformat.sprintf(SnpResSynchroniser.a(decodeString(""))));


        }

        final JMenuItem menuItem = new JMenuItem(SnpResSynchroniser.a(decodeString("")), KeyEvent.VK_T);

        
        menuItem.addActionListener(new CheckBoxSetListener(this, selectOrMakeVisible, 0));
        selectAllMenu.add(menuItem);

        
        final JMenuItem menuItem2 = new JMenuItem(SnpResSynchroniser.a(decodeString("")), KeyEvent.VK_C);

        
        menuItem2.addActionListener(new CheckBoxSetListener(this, selectOrMakeVisible, 1));
        selectAllMenu.add(menuItem2);

        
        final JMenuItem menuItem3 = new JMenuItem(SnpResSynchroniser.a(decodeString("")), KeyEvent.VK_K);

        
        menuItem3.addActionListener(new CheckBoxSetListener(this, selectOrMakeVisible, 2));
        selectAllMenu.add(menuItem3);

        
        this.popupMenu.add(selectAllMenu);
    }

    /**
     * Same shape as createSelectAllMenu but for group indexes 3, 4 and 5, with mnemonics A, S and
     * M; the six indexes together match every case in getGroupBoxes, so none of the menu listeners
     * reaches its default branch.
     */
    private void createToggleMenu(final boolean selectOrMakeVisible) {
        JMenu selectAllMenu = null;
        final SnpsPrintfFormat selectallformat = new SnpsPrintfFormat(SnpResSynchroniser.a(decodeString("")));

        
        if (selectOrMakeVisible) {
            
            selectAllMenu = new JMenu(selectallformat.sprintf(SnpResSynchroniser.a(decodeString(""))));


        }
        else {

            selectAllMenu = new JMenu(selectallformat.sprintf(SnpResSynchroniser.a(decodeString(""))));


        }

        final JMenuItem menuItem = new JMenuItem(SnpResSynchroniser.a(decodeString("")), KeyEvent.VK_A);

        
        menuItem.addActionListener(new CheckBoxSetListener(this, selectOrMakeVisible, 3));
        selectAllMenu.add(menuItem);

        
        final JMenuItem menuItem2 = new JMenuItem(SnpResSynchroniser.a(decodeString("")), KeyEvent.VK_S);

        
        menuItem2.addActionListener(new CheckBoxSetListener(this, selectOrMakeVisible, 4));
        selectAllMenu.add(menuItem2);

        
        final JMenuItem menuItem3 = new JMenuItem(SnpResSynchroniser.a(decodeString("")), KeyEvent.VK_M);

        
        menuItem3.addActionListener(new CheckBoxSetListener(this, selectOrMakeVisible, 5));
        selectAllMenu.add(menuItem3);

        
        this.popupMenu.add(selectAllMenu);

    }
    
    /**
     * The three notifier methods only forward to handler, so listeners added here are the ones
     * reached when applyFilter fires a filter.
     */
    @Override
    public void addDataListener(final DataChangeListener dataChangeListener) {
        this.handler.addDataListener(dataChangeListener);
    }
    
    @Override
    public void fireDataChanged(final SelectionFilter selectionFilter) {
        this.handler.fireDataChanged(selectionFilter);
    }
    
    @Override
    public void removeDataListener(final DataChangeListener dataChangeListener) {
        this.handler.removeDataListener(dataChangeListener);
    }
    
    /**
     * Each box getter creates its box with a resource text on its first call and returns the same
     * instance afterwards; applyFilter reads the fields directly and so relies on these getters
     * having run during construction.
     */
    private JCheckBox getMainCheckBox() {
        if (this.mainCheckBox == null) {
            (this.mainCheckBox = new JCheckBox()).setText(SnpResSynchroniser.a(decodeString("")));
        }
        return this.mainCheckBox;
    }
    
    private JCheckBox getSecondCheckBox() {
        if (this.secondCheckBox == null) {
            (this.secondCheckBox = new JCheckBox()).setText(SnpResSynchroniser.a(decodeString("")));
        }
        return this.secondCheckBox;
    }
    
    private JCheckBox getThirdCheckBox() {
        if (this.thirdCheckBox == null) {
            (this.thirdCheckBox = new JCheckBox()).setText(SnpResSynchroniser.a(decodeString("")));
        }
        return this.thirdCheckBox;
    }
    
    private JCheckBox getFourthCheckBox() {
        if (this.fourthCheckBox == null) {
            (this.fourthCheckBox = new JCheckBox()).setText(SnpResSynchroniser.a(decodeString("")));
        }
        return this.fourthCheckBox;
    }
    
    private JCheckBox getFifthCheckBox() {
        if (this.fifthCheckBox == null) {
            (this.fifthCheckBox = new JCheckBox()).setText(SnpResSynchroniser.a(decodeString("")));
        }
        return this.fifthCheckBox;
    }
    
    private JCheckBox getSixthCheckBox() {
        if (this.sixthCheckBox == null) {
            (this.sixthCheckBox = new JCheckBox()).setText(SnpResSynchroniser.a(decodeString("")));
        }
        return this.sixthCheckBox;
    }
    
    private JCheckBox getSeventhCheckBox() {
        if (this.seventhCheckBox == null) {
            (this.seventhCheckBox = new JCheckBox()).setText(SnpResSynchroniser.a(decodeString("")));
        }
        return this.seventhCheckBox;
    }
    
    private JCheckBox getEighthCheckBox() {
        if (this.eighthCheckBox == null) {
            (this.eighthCheckBox = new JCheckBox()).setText(SnpResSynchroniser.a(decodeString("")));
        }
        return this.eighthCheckBox;
    }
    
    private JCheckBox getNinthCheckBox() {
        if (this.ninthCheckBox == null) {
            (this.ninthCheckBox = new JCheckBox()).setText(SnpResSynchroniser.a(decodeString("")));
        }
        return this.ninthCheckBox;
    }
    
    /**
     * Boxes are added in this order, which differs from their field order (the eighth box is third
     * and the seventh is sixth); the trailing vertical glue takes leftover height so the boxes
     * stay packed together.
     */
    private JPanel getCheckBoxPanel() {
        if (this.checkBoxPanel == null) {
            (this.checkBoxPanel = new JPanel()).setLayout(new JideBoxLayout(this.checkBoxPanel, 1));

            this.checkBoxPanel.add(this.getMainCheckBox(), decodeString(""));
            this.checkBoxPanel.add(this.getSecondCheckBox(), decodeString(""));
            this.checkBoxPanel.add(this.getEighthCheckBox(), decodeString(""));
            this.checkBoxPanel.add(this.getThirdCheckBox(), decodeString(""));
            this.checkBoxPanel.add(this.getFourthCheckBox(), decodeString(""));
            this.checkBoxPanel.add(this.getSeventhCheckBox(), decodeString(""));
            this.checkBoxPanel.add(this.getFifthCheckBox(), decodeString(""));
            this.checkBoxPanel.add(this.getSixthCheckBox(), decodeString(""));
            this.checkBoxPanel.add(this.getNinthCheckBox(), decodeString(""));
            this.checkBoxPanel.add(Box.createVerticalGlue(), decodeString(""));
        }
        return this.checkBoxPanel;
    }
    
    /**
     * A plain JScrollPane holds the box column, so the column scrolls when the panel is shorter
     * than the nine boxes.
     */
    private JScrollPane getScrollPane() {
        if (this.scrollPane == null) {
            (this.scrollPane = new JScrollPane()).setViewportView(this.getCheckBoxPanel());
        }
        return this.scrollPane;
    }
    
    /**
     * Valid only after construction, since statusLabel is created in initLayout.
     */
    public void setStatus(final String text) {
        this.statusLabel.setText(text);
    }
    
    /**
     * Example: with only the second and ninth boxes unchecked, the set holds four classes,
     * secondType plus the three ninth classes; with all boxes checked it is empty. A HashSet means
     * two names resolving to the same Class count once. A new filter is sent on every call, even
     * if the set did not change.
     */
    private void applyFilter() {
        final Set typeSet = new HashSet();
        if (!this.thirdCheckBox.isSelected()) {
            typeSet.add((TypeSelectionPanel.thirdType != null) ? TypeSelectionPanel.thirdType : (TypeSelectionPanel.thirdType = loadClass(decodeString(""))));
        }
        if (!this.fifthCheckBox.isSelected()) {
            typeSet.add((TypeSelectionPanel.fifthType != null) ? TypeSelectionPanel.fifthType : (TypeSelectionPanel.fifthType = loadClass(decodeString(""))));
        }
        if (!this.mainCheckBox.isSelected()) {
            typeSet.add((TypeSelectionPanel.mainType != null) ? TypeSelectionPanel.mainType : (TypeSelectionPanel.mainType = loadClass(decodeString(""))));
        }
        if (!this.seventhCheckBox.isSelected()) {
            typeSet.add((TypeSelectionPanel.seventhType != null) ? TypeSelectionPanel.seventhType : (TypeSelectionPanel.seventhType = loadClass(decodeString(""))));
        }
        if (!this.ninthCheckBox.isSelected()) {
            typeSet.add((TypeSelectionPanel.ninthType != null) ? TypeSelectionPanel.ninthType : (TypeSelectionPanel.ninthType = loadClass(decodeString(""))));
            typeSet.add((TypeSelectionPanel.ninthSubTypeA != null) ? TypeSelectionPanel.ninthSubTypeA : (TypeSelectionPanel.ninthSubTypeA = loadClass(decodeString(""))));
            typeSet.add((TypeSelectionPanel.ninthSubTypeB != null) ? TypeSelectionPanel.ninthSubTypeB : (TypeSelectionPanel.ninthSubTypeB = loadClass(decodeString(""))));
        }
        if (!this.eighthCheckBox.isSelected()) {
            typeSet.add((TypeSelectionPanel.eighthType != null) ? TypeSelectionPanel.eighthType : (TypeSelectionPanel.eighthType = loadClass(decodeString(""))));
        }
        if (!this.fourthCheckBox.isSelected()) {
            typeSet.add((TypeSelectionPanel.fourthType != null) ? TypeSelectionPanel.fourthType : (TypeSelectionPanel.fourthType = loadClass(decodeString(""))));
        }
        if (!this.sixthCheckBox.isSelected()) {
            typeSet.add((TypeSelectionPanel.sixthType != null) ? TypeSelectionPanel.sixthType : (TypeSelectionPanel.sixthType = loadClass(decodeString(""))));
        }
        if (!this.secondCheckBox.isSelected()) {
            typeSet.add((TypeSelectionPanel.secondType != null) ? TypeSelectionPanel.secondType : (TypeSelectionPanel.secondType = loadClass(decodeString(""))));
        }
        this.fireDataChanged(new IncludeTypeFilter(typeSet));
    }
    
    /**
     * setSelected on a JCheckBox fires no ActionEvent, so the RefreshGroupListener attached in
     * initLayout stays silent here, and applyFilter runs once, explicitly, after every box is set.
     * The descendant search runs again on each pass, so the count comes from the current tree.
     */
    private void setAllSelected(final boolean selected) {
        for (int index = 0; index < ComponentUtil.findDescendants(this, (TypeSelectionPanel.checkBoxType != null) ? TypeSelectionPanel.checkBoxType : (TypeSelectionPanel.checkBoxType = loadClass(decodeString("")))).length; ++index) {
            ((JCheckBox) ComponentUtil.findDescendants(this, (TypeSelectionPanel.checkBoxType != null) ? TypeSelectionPanel.checkBoxType : (TypeSelectionPanel.checkBoxType = loadClass(decodeString(""))))[index]).setSelected(selected);
        }
        this.applyFilter();
    }
    
    /**
     * Groups 0 to 2 take three boxes each from one split of the nine and groups 3 to 5 from
     * another; for example, the main box is in groups 0 and 3. Any other n throws
     * IllegalArgumentException with a message that ends with n. The getters are used so the boxes
     * exist even if this is called before the panel is built.
     */
    private JCheckBox[] getGroupBoxes(final int n) {
        switch (n) {
            case 0:
                return new JCheckBox[] { this.getMainCheckBox(), this.getEighthCheckBox(), this.getSecondCheckBox() };
            case 1:
                return new JCheckBox[] { this.getThirdCheckBox(), this.getSeventhCheckBox(), this.getFourthCheckBox() };
            case 2:
                return new JCheckBox[] { this.getFifthCheckBox(), this.getNinthCheckBox(), this.getSixthCheckBox() };
            case 3:
                return new JCheckBox[] { this.getMainCheckBox(), this.getThirdCheckBox(), this.getFifthCheckBox() };
            case 4:
                return new JCheckBox[] { this.getSecondCheckBox(), this.getFourthCheckBox(), this.getSixthCheckBox() };
            case 5:
                return new JCheckBox[] { this.getEighthCheckBox(), this.getSeventhCheckBox(), this.getNinthCheckBox() };
            default:
                throw new IllegalArgumentException(new StringBuffer(decodeString("")).append(n).toString());
        }
    }

    // Resolves a class by name, failing the same way as an unresolvable class literal
    // Accessors used by the listeners of this panel.
    static void setAllSelected(final TypeSelectionPanel panel, final boolean selected) {
        // These package-level static bridges let classes in this package set boxes, fetch groups
        // and refilter without the private methods becoming public.
        panel.setAllSelected(selected);
    }

    static JCheckBox[] groupBoxesOf(final TypeSelectionPanel panel, final int n) {
        return panel.getGroupBoxes(n);
    }

    static void applyFilterOf(final TypeSelectionPanel panel) {
        panel.applyFilter();
    }

    /**
     * Turns a failed lookup into a NoClassDefFoundError carrying the original message, so callers
     * need no checked exception handling; each caller caches the result in its static field.
     */
    private static Class loadClass(final String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Decodes an encoded string literal
    private static String decodeString(final String encoded) {
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        // Each character is XORed with a key that cycles through five values by position: for
        // index 7, 7 % 5 = 2 gives key 53. XOR with the same key restores the input, so applying
        // this method twice returns the original text; only the array from toCharArray is changed,
        // never the argument string.
        for (int index = 0; index < length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 125;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }
    
}
