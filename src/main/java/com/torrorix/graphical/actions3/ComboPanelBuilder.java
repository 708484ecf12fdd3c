/*
 * Offers a combo box, under a label looked up through SnpResEditFrame, for choosing among one
 * table view and its children. The view is located in the ModelDiagram from the DbInt stored as
 * the CondItem's data. The component is created lazily and cached, and getSelection stays null
 * until the component exists.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.framework.util.Assertions;
import com.torrorix.graphical.api.TreeItem;
import com.torrorix.graphical.listview.ItemListView;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

class ComboPanelBuilder
{
	private ModelDiagram frame;

	private CondItem source;

	private JComponent component;

	private JComboBox combo;

	private TableNode selected;

	/**
	 * Only frame and source are checked with Assertions.checkNotNull; selected is kept unchecked
	 * as the initial combo choice.
	 */
	public ComboPanelBuilder(final ModelDiagram frame, final CondItem source, TableNode selected)
	{
		super();
		this.component = null;
		this.combo = null;
		this.source = null;

		// Asserts on inputs :
		Assertions.checkNotNull(frame);
		Assertions.checkNotNull(source);

		this.frame = frame;
		this.source = source;
		this.selected = selected;
	}

	public JComponent getComponent()
	{
		// The first call creates the panel and the combo; every later call returns that same
		// panel.
		if (this.component == null)
		{
			this.component = this.createComponent();
		}
		return this.component;
	}

	protected JComponent createComponent()
	{
		// The DbInt held as the condition item's data is the key for finding the table view in the
		// diagram.
		final ItemListView view = this.frame.findTable((DbInt) this.source.getData());
		TreeItem[] children = view.getChildren();
		Vector<Object> vector = new Vector<Object>();
		if (children != null)
		{
			// The entries run in child order with the view itself last; if getChildren gives null,
			// the view is the only entry.
			vector.addAll(Arrays.asList(children));
		}
		vector.add(view);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JLabel(SnpResEditFrame.getString(decodeString(""))), decodeString(""));
		this.combo = new JComboBox();
		this.combo.setModel(new DefaultComboBoxModel(vector));
		// For a non-editable combo, an item missing from the list leaves the model's first element
		// selected.
		this.combo.setSelectedItem(this.selected);
		panel.add(this.combo, decodeString(""));

		return panel;
	}

	public TableNode getSelection()
	{
		if (this.combo == null)
		{
			return null;
		}
		return (TableNode) this.combo.getSelectedItem();
	}
	
	
	/**
	 * Each character is XORed with the key character at index modulo 5, so length is preserved and
	 * a second pass undoes the first.
	 */
	private static String decodeString(String pStrText)
	{
		char strKey[] = new char[] { 'h', 'Q', 'i', 'V', '\r' };
		char val[] = pStrText.toCharArray();
		int valLength = val.length;
		for(int i=0; i< valLength; i++)
			val[i] = (char)(val[i]^strKey[i%5]);
		return new String(val);
	}	
} // ComboPanelBuilder
