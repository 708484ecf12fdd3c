// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Selection models of which only one at a time has a selection: selecting in one clears the others. */
public class ListSelectionModelGroup {
	private final List models = new ArrayList();
	private boolean adjusting;
	private final ListSelectionListener listener = new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
			ListSelectionModel source = (ListSelectionModel) e.getSource();
			if (adjusting || source.isSelectionEmpty()) {
				return;
			}
			adjusting = true;
			try {
				for (int i = 0; i < models.size(); i++) {
					ListSelectionModel other = (ListSelectionModel) models.get(i);
					if (other != source) {
						other.clearSelection();
					}
				}
			} finally {
				adjusting = false;
			}
		}
	};

	public void add(ListSelectionModel model) {
		if (!models.contains(model)) {
			models.add(model);
			model.addListSelectionListener(listener);
		}
	}

	public void remove(ListSelectionModel model) {
		if (models.remove(model)) {
			model.removeListSelectionListener(listener);
		}
	}
}
