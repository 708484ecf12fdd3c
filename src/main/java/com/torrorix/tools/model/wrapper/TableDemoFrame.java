/*
 * Builds a small Swing window with a four-column table (Integer, String, Double, Boolean).
 * Clicking headers sorts it, and a combo box sets the mode of one shared static RowFilter. main
 * and the constructor build nearly the same UI. main uses a TypedTableModel over the static sample
 * data and listeners that need no frame; the constructor wraps a caller's DefaultTableModel and
 * uses listeners that hold this frame. Both assign the static controller that the row and print
 * actions read back, so the last frame built is the one they act on.
 */
package com.torrorix.tools.model.wrapper;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class TableDemoFrame {
    private DefaultTableModel model = new DefaultTableModel();
    /**
     * Sample rows for main. Columns must stay Integer, String, Double, Boolean because RowFilter
     * casts columns 0 to 3 to those types. The Doubles are drawn once when the class loads.
     */
    private static Object[][] data = {
        { new Integer(0), "", new Double(Math.random()), new Boolean(true) },
        { new Integer(1), "", new Double(Math.random()), new Boolean(false) },
        { new Integer(2), "", new Double(Math.random()), new Boolean(false) },
        { new Integer(3), "", new Double(Math.random()), new Boolean(true) }
    };
    private static String[] columnNames = {
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };
    /**
     * Holds five entries whose indices 0 to 4 become RowFilter modes, so reordering them changes
     * which filter each entry selects.
     */
    private static String[] filterItems = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };
    /**
     * Static, so every frame and main share one filter and one filter mode.
     */
    private static RowFilter filterModel = new RowFilter();
    /**
     * Reassigned each time a UI is built; actions fetch it through getController rather than
     * holding their own reference.
     */
    private static TableController controller;
    static Class columnClass0;
    static Class columnClass1;
    static Class columnClass2;
    static Class columnClass3;
    static Class defaultColumnClass;

    public TableDemoFrame(DefaultTableModel defaultTableModel) {
        super();
        // Replaces the field initializer's empty model before buildFrame reads this field to
        // create the table.
        model = defaultTableModel;
        buildFrame();
    }

    public void buildFrame() {
        final JFrame frame = new JFrame(decode(""));

        frame.setName(decode(""));
        frame.addWindowListener(new ExitOnCloseListener(this));

        JPanel content = new JPanel();

        content.setLayout(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        frame.setContentPane(content);

        // Create the table
        JTable table = new OwnerTable(this, model);
        table.setName(decode(""));
        table.getTableHeader().setName(decode(""));
        // This constructor sorts on column 0 by default and starts with no filter. setFilter then
        // attaches the shared filter and registers the controller with it. install registers it
        // again, which RowFilter's addListener skips as a duplicate.
        controller = new TableController(table);
        controller.setFilter(filterModel);
        // install puts the sort model into the table and hooks the header mouse listener. It must
        // follow setFilter so the table's model already carries the filter.
        controller.install();
        // Replaces the header renderer with a fresh SortHeaderRenderer, and only does so when the
        // current renderer is one.
        controller.useDefaultHeaderRenderer();

        content.add(new JScrollPane(table));

        JComboBox combo = new JComboBox(filterItems);

        combo.setName(decode(""));
        // Sets the selection before the listener is added, so the initial choice fires no filter
        // change; mode 0, the filter's starting value, keeps every row.
        combo.setSelectedIndex(0);
        // The decoded string is used as a BorderLayout constraint, so it has to decode to one of
        // that layout's region names.
        content.add(combo, decode(""));
        combo.addItemListener(new ModeComboItemListener(this));

        JCheckBox noOp = new JCheckBox(decode(""));

        noOp.setName(decode(""));
        noOp.addActionListener(new NoOpCheckListener(this));

        JButton addButton = new JButton(decode(""));

        addButton.setName(decode(""));
        // Rows go into this frame's own model through getModel, and selection is re-read from the
        // shared controller.
        addButton.addActionListener(new AddRowOuterAction(this, table));

        JButton printButton = new JButton(decode(""));
        printButton.setName(decode(""));
        printButton.addActionListener(new PrintSelectedRowsOuterAction(this, table));

        JButton noopButton = new JButton(decode(""));

        noopButton.setName(decode(""));
        JPanel buttonPanel = new JPanel();

        buttonPanel.add(addButton);
        buttonPanel.add(printButton);
        buttonPanel.add(noopButton);

        Box southBox = Box.createVerticalBox();

        southBox.add(noOp);
        southBox.add(buttonPanel);
        frame.getContentPane().add(southBox, decode(""));

        // Fixed 300 by 220 pixel window placed at (300, 100) on screen.
        frame.setSize(300, 220);
        frame.setLocation(300, 100);
        frame.show();
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame(decode(""));

        frame.setName(decode(""));
        frame.addWindowListener(new ExitOnWindowClose());

        JPanel content = new JPanel();

        content.setLayout(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        frame.setContentPane(content);

        // Create a basic table model
        TypedTableModel model = new TypedTableModel(data, columnNames);

        // Create the table
        JTable table = new AutoScrollTable(model);
        table.setName(decode(""));
        table.getTableHeader().setName(decode(""));
        controller = new TableController(table);
        // Builds the controller the same way buildFrame does: default sort on column 0, then the
        // shared filter, then install and the default header renderer.
        controller.setFilter(filterModel);
        controller.install();
        controller.useDefaultHeaderRenderer();

        content.add(new JScrollPane(table));

        // Change the filter
        JComboBox combo = new JComboBox(filterItems);

        combo.setName(decode(""));
        // Sets index 0 before the listener exists, so no filter change fires at startup.
        combo.setSelectedIndex(0);
        content.add(combo, decode(""));
        combo.addItemListener(new ModeComboListener());

        JCheckBox noOp = new JCheckBox(decode(""));

        noOp.setName(decode(""));
        noOp.addActionListener(new NoOpActionListener());

        JButton addButton = new JButton(decode(""));
        addButton.setName(decode(""));
        // Receives the TypedTableModel as its DefaultTableModel, so rows added here land in the
        // model under the sorted view.
        addButton.addActionListener(new AddRandomRowAction(model, table));

        JButton printButton = new JButton(decode(""));
        printButton.setName(decode(""));
        printButton.addActionListener(new PrintSelectedRowsAction(table));

        JButton noopButton = new JButton(decode(""));
        noopButton.setName(decode(""));
        JPanel buttonPanel = new JPanel();

        buttonPanel.add(addButton);
        buttonPanel.add(printButton);
        buttonPanel.add(noopButton);

        Box southBox = Box.createVerticalBox();

        southBox.add(noOp);
        southBox.add(buttonPanel);
        frame.getContentPane().add(southBox, decode(""));

        frame.setSize(300, 220);
        frame.setLocation(300, 100);
        frame.show();
    }

    static RowFilter getFilterModel() {
        return filterModel;
    }

    static TableController getController() {
        return controller;
    }

    /**
     * Package-level accessor that lets the listener classes reach a given frame's private model.
     */
    static DefaultTableModel getModel(TableDemoFrame demoFrame) {
        return demoFrame.model;
    }

    /**
     * XORs each character with one of five constants chosen by index modulo 5. This class's
     * constants differ from those in the print actions, and applying the same key twice restores
     * the input.
     */
    private static String decode(String string) {
        char[] charArray = string.toCharArray();
        int len = charArray.length;

        for (int i = 0; i < len; i++) {
            switch (i % 5) {
                case 0:
                    charArray[i] ^= 80;
                    break;
                case 1:
                    charArray[i] ^= 102;
                    break;
                case 2:
                    charArray[i] ^= 53;
                    break;
                case 3:
                    charArray[i] ^= 90;
                    break;
                default:
                    charArray[i] ^= 57;
            }
        }
        return new String(charArray);
    }
}
