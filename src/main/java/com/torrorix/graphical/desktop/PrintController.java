package com.torrorix.graphical.desktop;

import java.awt.Component;
import java.awt.print.PrinterJob;

import javax.swing.JFrame;

/**
 * The print controller is responsible with managing the page setup and print dialog.
 * To invoke either dialog you need to call <b>showPageSetup<b> or <b>showPrintDialog</b>
 * respectively. Both methods will launch in separate thread so you don't block the interface.
 * <p>
 * @see PageSetupThread
 * @see PrintThread
 */
public class PrintController {
	private PrinterJob printerJob=null;
	private GraphicalDesktopPane diagram=null;
	
	public PrintController(GraphicalDesktopPane diagram){
		super();
		this.printerJob = PrinterJob.getPrinterJob();
		this.diagram = diagram;
	}
	
	/**
	 * Walk up the parents of the diagram and bring the enclosing frame, if any, to the front.
	 */
	private void bringParentToFront(){
		Component parent = this.diagram.getParent();
		while(parent!=null && !(parent instanceof JFrame)){
			parent = parent.getParent();
		}
		if(parent!=null){
			((JFrame)parent).toFront();
		}
	}	
	
	/**
	 * Display the page setup in a separate thread.
	 */
	public void showPageSetup(){
		new PageSetupThread(this).start();
	}
	
	/**
	 * Display the print dialog in a separate thread.
	 */
	public void showPrintDialog(){
		new PrintThread(this).start();
	}
	
	static GraphicalDesktopPane getDiagram(PrintController controller){
		return controller.diagram;
	}
	
	static PrinterJob getPrinterJob(PrintController controller){
		return controller.printerJob;
	}
	
	static void bringParentToFrontOf(PrintController controller){
		controller.bringParentToFront();
	}
}
