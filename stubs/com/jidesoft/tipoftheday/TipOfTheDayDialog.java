// Stand-in for JIDE Components tip of the day (outside code no registry serves): only the members this project calls.
package com.jidesoft.tipoftheday;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/** Dialog showing one tip at a time, with previous/next buttons and a "show tips" check box. */
public class TipOfTheDayDialog extends JDialog {
	private final ResourceBundleTipOfTheDaySource source;
	private final JEditorPane tipPane = new JEditorPane();
	private final JCheckBox showTips;

	public TipOfTheDayDialog(Frame owner, ResourceBundleTipOfTheDaySource source, Action showTipsAction, URL styleSheet) {
		super(owner, true);
		this.source = source;
		tipPane.setEditable(false);
		HTMLEditorKit kit = new HTMLEditorKit();
		tipPane.setEditorKit(kit);
		if (styleSheet != null) {
			try {
				((HTMLDocument) tipPane.getDocument()).getStyleSheet().loadRules(new java.io.InputStreamReader(styleSheet.openStream()), styleSheet);
			} catch (IOException e) {
				// tips are shown without the style sheet
			}
		}
		JScrollPane scroll = new JScrollPane(tipPane);
		scroll.setPreferredSize(new Dimension(420, 200));
		showTips = new JCheckBox(showTipsAction);
		showTips.setSelected(true);
		JButton previous = new JButton("<");
		JButton next = new JButton(">");
		JButton close = new JButton("OK");
		previous.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tipPane.setText(TipOfTheDayDialog.this.source.getPreviousTip());
			}
		});
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tipPane.setText(TipOfTheDayDialog.this.source.getNextTip());
			}
		});
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(previous);
		buttons.add(next);
		buttons.add(close);
		JPanel south = new JPanel(new BorderLayout());
		south.add(showTips, BorderLayout.WEST);
		south.add(buttons, BorderLayout.EAST);
		getContentPane().add(scroll, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		tipPane.setText(source.getNextTip());
	}

	/** Sets the "show tips" check box. */
	public void setShowTooltip(boolean show) {
		showTips.setSelected(show);
	}
}
