/*
 * Builds a panel that shows a FilterTablePanel in a scroll pane with a horizontal RulerPanel as
 * the column header, framed by a titled etched border. Both constructors create the ruler first,
 * give it to the table, and then bind the ruler to the table's ColumnLayout so it repaints when
 * the pointer moves. The stream constructor has the table load its rows from delimited text and
 * adds a vertical scroll listener. The nested panels are built lazily, and the one scroll pane is
 * shared by the constructors and the titled panel.
 */
package com.torrorix.graphical.grid;

import com.jidesoft.swing.JideTitledBorder;
import com.jidesoft.swing.PartialEtchedBorder;
import com.torrorix.res.SnpResCsvWizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class GridPanel extends JPanel {
    private JPanel contentPanel = null;
    private JPanel titledPanel = null;
    private FilterTablePanel grid;
    private JScrollPane scrollPane;

    /**
     * Builds the grid from rows already in memory; unlike the stream constructor, it adds no
     * scroll listener.
     */
    public GridPanel(List rulerPositions, List rows) {
        // Orientation 0 equals SwingConstants.HORIZONTAL, so this is a 1000-pixel-wide header
        // strip.
        RulerPanel ruler = new RulerPanel(1000, 0);
        grid = new FilterTablePanel(ruler, rulerPositions, rows);
        // The model comes from the table, so this call has to follow the table's construction;
        // setModel also registers the ruler as an observer.
        ruler.setModel(grid.getRuler());
        getScrollPane().setColumnHeaderView(ruler);
        getScrollPane().setViewportView(grid);
        layoutPanel();
    }

    public GridPanel(InputStream dataStream, String charset, List rulerPositions, String columnSeparator,
            String stringQualifier) {
        RulerPanel ruler = new RulerPanel(1000, 0);
        grid = new FilterTablePanel(ruler, dataStream, charset, rulerPositions, columnSeparator, stringQualifier);
        ruler.setModel(grid.getRuler());
        getScrollPane().setColumnHeaderView(ruler);
        getScrollPane().setViewportView(grid);
        // The listener is given this panel rather than the scroll bar alone.
        getScrollPane().getVerticalScrollBar().addAdjustmentListener(new ScrollBarListener(this));
        layoutPanel();
    }

    private JScrollPane getScrollPane() {
        // Created on first use, so the header and viewport set in the constructors and the pane
        // added in getTitledPanel are the same instance.
        if (scrollPane == null) {
            scrollPane = new JScrollPane();
        }
        return scrollPane;
    }

    private void layoutPanel() {
        setLayout(new BorderLayout());
        setSize(new Dimension(239, 162));
        add(getContentPanel(), transformText(""));
    }

    private JPanel getContentPanel() {
        if (contentPanel == null) {
            // A single cell that fills both directions and takes all the extra space, so the
            // titled panel grows with this panel.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.gridy = 2;
            contentPanel = new JPanel();
            contentPanel.setLayout(new GridBagLayout());
            contentPanel.add(getTitledPanel(), gridBagConstraints);
        }
        return contentPanel;
    }

    private JPanel getTitledPanel() {
        if (titledPanel == null) {
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.fill = GridBagConstraints.BOTH;
            gridBagConstraints4.gridy = 0;
            gridBagConstraints4.ipadx = 0;
            gridBagConstraints4.ipady = 0;
            gridBagConstraints4.weightx = 1.0;
            gridBagConstraints4.weighty = 1.0;
            // Leaves 12 pixels on the left and 6 on the right between the border and the scroll
            // pane.
            gridBagConstraints4.insets = new Insets(0, 12, 0, 6);
            gridBagConstraints4.gridx = 0;
            titledPanel = new JPanel();
            titledPanel.setBorder(new JideTitledBorder(new PartialEtchedBorder(PartialEtchedBorder.LOWERED, 1),
                    SnpResCsvWizard.getString(transformText(""))));
            titledPanel.setLayout(new GridBagLayout());
            titledPanel.add(getScrollPane(), gridBagConstraints4);
        }
        return titledPanel;
    }

    public FilterTablePanel getGrid() {
        return grid;
    }

    /**
     * Static accessors that let code in this package reach the private scroll pane and table.
     */
    static JScrollPane scrollPaneOf(GridPanel gridPanel) {
        return gridPanel.getScrollPane();
    }

    static FilterTablePanel gridOf(GridPanel gridPanel) {
        return gridPanel.grid;
    }

    // XOR-decodes an embedded string
    private static String transformText(String s) {
        char[] ac = s.toCharArray();
        for (int i = 0; i < ac.length; i++) {
            ac[i] ^= ((i % 5 == 0) ? 77 : ((i % 5 == 1) ? 79 : ((i % 5 == 2) ? 120 : ((i % 5 == 3) ? 67 : 29))));
        }
        return new String(ac);
    }

}
