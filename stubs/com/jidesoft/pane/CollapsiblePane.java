// Stand-in for JIDE Components panes (outside code no registry serves): only the members this project calls.
package com.jidesoft.pane;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/** A titled pane whose content can be folded away by clicking its title. */
public class CollapsiblePane extends JPanel {
	private final JToggleButton titleButton;
	private final JPanel contentHolder = new JPanel(new BorderLayout());
	private boolean collapsed;

	public CollapsiblePane() {
		this("");
	}

	public CollapsiblePane(String title) {
		super(new BorderLayout());
		titleButton = new JToggleButton(title, true);
		titleButton.setHorizontalAlignment(SwingConstants.LEFT);
		titleButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					setCollapsed(!titleButton.isSelected());
				} catch (PropertyVetoException ex) {
					titleButton.setSelected(!collapsed);
				}
			}
		});
		add(titleButton, BorderLayout.NORTH);
		add(contentHolder, BorderLayout.CENTER);
	}

	public void setContentPane(JComponent contentPane) {
		contentHolder.removeAll();
		if (contentPane != null) {
			contentHolder.add(contentPane, BorderLayout.CENTER);
		}
		revalidate();
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	/**
	 * This stub consults no vetoable-change listener, so it never throws PropertyVetoException and
	 * the catch in the title button's listener never runs; JIDE's CollapsiblePane fires a vetoable
	 * change first, so a listener can refuse the fold.
	 */
	public void setCollapsed(boolean collapsed) throws PropertyVetoException {
		boolean old = this.collapsed;
		this.collapsed = collapsed;
		titleButton.setSelected(!collapsed);
		contentHolder.setVisible(!collapsed);
		revalidate();
		firePropertyChange("collapsed", old, collapsed);
	}

	/** An emphasized pane shows its title in bold. */
	public void setEmphasized(boolean emphasized) {
		titleButton.setFont(titleButton.getFont().deriveFont(emphasized ? Font.BOLD : Font.PLAIN));
	}
}
