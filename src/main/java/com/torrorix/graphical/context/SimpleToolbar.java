package com.torrorix.graphical.context;

import com.jidesoft.action.CommandBar;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;

/**
 * A toolbar with the main and secondary bars.
 */
public class SimpleToolbar extends BaseToolbar {
	
	/**
	 * @param frame
	 */
	public SimpleToolbar(SnpsSplitFrame frame) {
		super(frame);
	}
	
	/**
	 * @see com.torrorix.graphical.context.BaseToolbar#createBars()
	 */
	public CommandBar[] createBars() {
		
		//create a bar array for jidebars
		CommandBar[] bars = new CommandBar[2];
		
		//put main bar and secondary bar in bar array
		bars[0] = createMainBar();
		bars[1] = createSecondaryBar();
		
		return bars;
	}
}
