package com.torrorix.graphical.desktop;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Track which frame was closed and ensure that only the correct one gets validated.
 */
final class FrameCloseListener extends InternalFrameAdapter{

	final PropertyDesktop frame;
	
	FrameCloseListener(PropertyDesktop frame) {
		super();
		this.frame = frame;
	}
	
	public void internalFrameClosed(InternalFrameEvent internalFrameEvent){
		if(internalFrameEvent.getSource().equals(PropertyDesktop.getFrame(frame))){
			frame.validateFields();	
		}
	}
	
}
