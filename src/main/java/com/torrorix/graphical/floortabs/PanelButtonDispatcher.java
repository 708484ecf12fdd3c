/*
 * Routes one shared action listener to the StepPopupMenu handler that matches the event's source.
 */
package com.torrorix.graphical.floortabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelButtonDispatcher implements ActionListener
{
	final StepPopupMenu panel;

	PanelButtonDispatcher(StepPopupMenu panelPopups)
	{
		panel = panelPopups;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Sources are compared by identity, and the checks are separate ifs, so an item held in
		// two fields would run both handlers.
		if (e.getSource() == panel.previousItem)
			panel.onPrevious(e);
		if (e.getSource() == panel.nextItem)
			panel.onNext(e);
		if (e.getSource() == panel.finishItem)
			panel.onFinish(e);
		if (e.getSource() == panel.cancelItem)
			panel.onCancel(e);
		if (e.getSource() == panel.firstStepItem)
			panel.onFirstStep(e);
	}
}
