/*
 * Routes events from an ObjectSelectionDialog's controls to that dialog's static handlers. Each
 * event's source is compared by identity with the component returned by the matching static
 * getter, and the handler for that match gets the controller and the event.
 */
package com.torrorix.graphical.objectselect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * <code>ControlActionListener</code> est l'implémentation des deux écouteurs
 * <ul>
 * <li><code>ItemListener</code> : écoute les changements d'état des composants de la boîte de dialogue</li>
 * <li><code>ActionListener</code> : les événements générés par des appuis sur des boutons</li>
 * </ul>
 */
class ControlActionListener implements ActionListener, ItemListener {

	/**
	 * Dialog whose components are compared against and whose handlers receive every event; fixed
	 * at construction.
	 */
	final ObjectSelectionDialog controller;

	ControlActionListener(ObjectSelectionDialog controller) {
		super();
		this.controller = controller;
	}

	/**
	 * The checks are separate ifs, not else-ifs, so a source equal to several getters' results
	 * would run each matching handler. A source matching none is ignored.
	 */
	public void actionPerformed(ActionEvent event) {

		if (event.getSource() == ObjectSelectionDialog.getModelRadio(controller)) {
			ObjectSelectionDialog.onModelSelected(controller, event);
		}

		if (event.getSource() == ObjectSelectionDialog.getProjectRadio(controller)) {
			ObjectSelectionDialog.onProjectSelected(controller, event);
		}

		if (event.getSource() == ObjectSelectionDialog.getFolderRadio(controller)) {
			ObjectSelectionDialog.onFolderSelected(controller, event);
		}

		if (event.getSource() == ObjectSelectionDialog.getOkButton(controller)) {
			ObjectSelectionDialog.onOkClicked(controller, event);
		}

		if (event.getSource() == ObjectSelectionDialog.getCancelButton(controller)) {
			ObjectSelectionDialog.onCancelClicked(controller, event);
		}
	}

	/**
	 * A combo box reports both the deselected and the selected item on a change, so the handlers
	 * can be called twice per user change and should read the event's state.
	 */
	public void itemStateChanged(ItemEvent event) {

		if (event.getSource() == ObjectSelectionDialog.getProjectCombo(controller)) {
			ObjectSelectionDialog.onProjectChanged(controller, event);
		}

		if (event.getSource() == ObjectSelectionDialog.getCheckBox(controller)) {
			ObjectSelectionDialog.onCheckToggled(controller, event);
		}
	}
}
