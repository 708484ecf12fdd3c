/*
 * Panel that places a desktop pane inside a scroll pane, plus an optional tool bar that cannot
 * float, using BorderLayout. addButton creates a plain or toggle button of fixed square size,
 * takes its icon and tooltip from the action's values, and records the action-to-button mapping.
 * findButton and groupButtons look buttons up in that mapping. setEnabled passes the enabled state
 * on to the tool bar and the desktop.
 */
package com.torrorix.graphical.desktop;

import com.torrorix.core.SnpsObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;

/**
 * The ToolBarPanel は、デスクトップペインとツールバーを持つパネルです。
 */
public class ToolBarPanel extends JPanel {
    private GraphicalDesktopPane desktop;
    private JToolBar toolBar;

    /**
     * Keyed by action instance; adding the same action twice replaces the mapping while the
     * earlier button stays in the tool bar.
     */
    private Map buttons = new HashMap();

    public ToolBarPanel(GraphicalDesktopPane desktop, boolean paintToolBar) {
        this.desktop = desktop;
        this.toolBar = new EditorToolBar(this);
        toolBar.setBorderPainted(false);
        toolBar.setFloatable(false);
        setLayout(new BorderLayout());
        add(new JScrollPane(this.desktop), toText(""));
        // The tool bar is always created but only added when paintToolBar is true; getToolBar
        // still returns it either way.
        if (paintToolBar) add(toolBar, toText(""));
    }

    public void addAction(Action action) {
        addButton(action, false, false);
    }

    public void addButton(Action action, boolean toggle, boolean selected) {
        AbstractButton button;
        if (toggle) {
            button = new JToggleButton();
            button.setSelected(selected);
        } else {
            button = new JButton();
        }
        // Preferred, minimum and maximum sizes are all set so the tool bar layout keeps each
        // button at exactly 20 by 20.
        button.setPreferredSize(getButtonSize());
        button.setMinimumSize(getButtonSize());
        button.setMaximumSize(getButtonSize());
        button.setIcon((Icon) action.getValue(toText("")));
        button.setToolTipText((String) action.getValue(toText("")));
        // The action's enabled state is copied once here; the button only listens for clicks and
        // does not follow later property changes of the action.
        button.setEnabled(action.isEnabled());
        button.addActionListener(action);
        toolBar.add(button);
        buttons.put(action, button);
        if (SnpsObject.pendingCount != 0) {
            DraggableComponent.switchFlag++;
        }
    }

    /**
   * on ajoute une barre séparée entre les boutons (verticaux par rapport à la barre
   * d'outils).
   */
    public void addSpacer() {
        ToolBarSeparator sep = new ToolBarSeparator(this);
        sep.setBorder(new EtchedBorder());
        // The separator runs across the tool bar, so a horizontal bar gets a vertical separator,
        // with a standard separator on each side for spacing.
        sep.setOrientation(flipOrientation(toolBar.getOrientation()));
        sep.setAlignmentX(0);
        toolBar.addSeparator();
        toolBar.add(sep);
        toolBar.addSeparator();
    }

    /**
   * Recherche un bouton associé à l'action concrète passée en paramètre.
   */
    public AbstractButton findButton(Class typeAction) {
        // HashMap order is unspecified, so if several registered actions match the type, which
        // button is returned is not fixed.
        for (Iterator K = buttons.keySet().iterator(); K.hasNext(); ) {
            Action theAction = (Action) (K.next());
            if (typeAction.isInstance(theAction)) {
                return (AbstractButton) (buttons.get(theAction));
            }
        }
        return null;
    }

    public GraphicalDesktopPane getDesktop() {
        return desktop;
    }

    public JToolBar getToolBar() {
        return toolBar;
    }

    protected Dimension getButtonSize() {
        return new Dimension(DEFAULT_BUTTON_SIZE, DEFAULT_BUTTON_SIZE);
    }

    protected Dimension getSeparatorSize() {
        // For example, width 2 and height 20 + 3 = 23.
        return new Dimension(DEFAULT_SEPARATOR_HEIGHT, (int) (getButtonSize().getHeight() + DEFAULT_SEPARATOR_H_ADVANCE));
    }

    public void groupButtons(Action[] actions) {
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < actions.length; i++) {
            // Each action must already have a button from addButton; otherwise
            // IllegalArgumentException is thrown, after earlier buttons may already have joined
            // the new group.
            AbstractButton button = (AbstractButton) (buttons.get(actions[i]));
            if (button == null) {
                throw new IllegalArgumentException(toText(""));
            } else {
                group.add(button);
            }
        }
    }

    private static final int DEFAULT_BUTTON_SIZE = 20;
    // extra height added to the button size for the separator
    private static final int DEFAULT_SEPARATOR_H_ADVANCE = 3;
    // width of the separator
    private static final int DEFAULT_SEPARATOR_HEIGHT = 2;

    protected static final int flipOrientation(int orientation) {
        // Any value other than HORIZONTAL maps to HORIZONTAL.
        return orientation == JToolBar.HORIZONTAL ? JToolBar.VERTICAL : JToolBar.HORIZONTAL;
    }

    protected static final Dimension swapDimension(Dimension dim) {
        // Swaps width and height, for example 2 by 23 becomes 23 by 2.
        return new Dimension((int) dim.getHeight(), (int) dim.getWidth());
    }

    public void setEnabled(boolean enabled) {
        // JPanel.setEnabled does not reach child components, so the tool bar and desktop are set
        // explicitly.
        super.setEnabled(enabled);
        toolBar.setEnabled(enabled);
        desktop.setEnabled(enabled);
    }

    /**
     * Each character is XORed with one of five key characters, chosen by index modulo 5, so
     * applying the method twice returns the input.
     */
    private static String toText(String x) {
        final char[] data = x.toCharArray();
        final int len = data.length;
        for (int i = 0; i < len; ++i) data[i] = (char) (data[i] ^ (i % 5 == 0 ? ';' : i % 5 == 1 ? 'Y' : i % 5 == 2 ? 'C' : i % 5 == 3 ? '3' : '{'));
        return new String(data);
    }
}
