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

	/**
	 * Sources are compared by identity and each check runs on its own; an event from any other
	 * component does nothing.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == panel.finishItem)
			panel.invokePrevious(panel, e);
		if (e.getSource() == panel.cancelItem)
			panel.invokeNext(panel, e);
		if (e.getSource() == panel.runItem)
			panel.invokeFinish(panel, e);
		if (e.getSource() == panel.backItem)
			panel.invokeCancel(panel, e);
		if (e.getSource() == panel.firstStepItem)
			panel.invokeFirstStep(panel, e);
	}
}
