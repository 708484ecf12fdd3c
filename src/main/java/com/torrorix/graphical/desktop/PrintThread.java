/*
 * Prints the owner's diagram on its own thread: pages are built from the diagram and its page
 * format, the print dialog is shown, and printing runs only when the user confirms.
 */
package com.torrorix.graphical.desktop;

import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.print.PrintablePage;
import com.torrorix.res.SnpResDiagram;

import java.awt.print.PrinterException;

/**
 * Launch the print diaog in a new thread.
 */
class PrintThread
	extends Thread{

	final PrintController owner;
	
	PrintThread(PrintController owner) {
		super();
		this.owner = owner;
	}
	
	public void run(){
		PrintablePage printablePage = new PrintablePage(PrintController.getDiagram(owner),PrintController.getDiagram(owner).getPageFormat());
		PrintController.getPrinterJob(owner).setPageable(printablePage);

		// printDialog returns false on cancel, so nothing prints; the frame is still raised below.
		if(PrintController.getPrinterJob(owner).printDialog()){
			try{
				PrintController.getPrinterJob(owner).print();
			}catch(PrinterException exception){
				// Print failures are shown in an error dialog over the diagram rather than thrown
				// out of the thread.
				ErrorDialogs.showError(exception, PrintController.getDiagram(owner),SnpResDiagram.getString(decryptString("")));
			}
		}
		PrintController.bringParentToFrontOf(owner);
	}
	/**
	 * Each character is XORed with one of five values picked by its position modulo five.
	 */
	private static String decryptString(String value){
		char chars[] = value.toCharArray();
		int len = chars.length;
		for(int ii = 0; ii < len; ii++){
			int xorChar = 0;
			switch(ii % 5){
				case 0: xorChar = 20; break;
				case 1: xorChar = 35; break;
				case 2: xorChar = 104; break;
				case 3: xorChar = 32; break;
				default: xorChar = 65; break;
			}
			chars[ii] = (char)(chars[ii] ^ xorChar);
		}
		return new String(chars);
	}
	
}
