/*
 * Shows the page dialog on its own thread, then raises the enclosing frame of the owner's diagram.
 */
package com.torrorix.graphical.desktop;

import com.torrorix.printing.PageFormat2;

/**
 * Launch the page setup in a new thread.
 */
class PageSetupThread
	extends Thread{
	
	final PrintController owner;

	PageSetupThread(PrintController owner) {
		super();
		this.owner = owner;
	}
	public void run(){
		// Seeds the dialog with a new PageFormat2 when the diagram has none; the format it returns
		// is cast back to PageFormat2 and stored on the diagram.
		PrintController.getDiagram(owner).setPageFormat((PageFormat2)PrintController.getPrinterJob(owner).pageDialog((PrintController.getDiagram(owner).getPageFormat()!=null? PrintController.getDiagram(owner).getPageFormat() : new PageFormat2())));
		PrintController.bringParentToFrontOf(owner);
	}
	
}
