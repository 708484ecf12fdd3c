/*
 * Builds a JIDE command bar of fixed-size icon buttons, toggle buttons and separators, and turns
 * each press into a command object sent to registered GridListener instances. Each widget is
 * created lazily by its own getter, and buildToolBar calls those getters in layout order. It then
 * registers this bar as the action listener of the buttons it finds and groups three toggles so
 * only one of them stays selected. actionPerformed hands the pressed button to dispatchCommand,
 * which maps it to a FrameCommand or OptionItem code. Internal-frame open and close events set the
 * active or inactive frame toggle, using the PackageFlowFrame set through setFrameTracker.
 */
package com.torrorix.graphical.floortabs;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideToggleButton;
import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.event.GridEvent;
import com.torrorix.graphical.event.GridListener;
import com.torrorix.graphical.flow.PackageFlowFrame;
import com.torrorix.res.SnpResPack;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JSeparator;
import javax.swing.border.EtchedBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Acts as the action listener of its own buttons and as an InternalFrameListener, so one instance
 * both issues commands and reflects frame state.
 */
public class FrameToolBar
	extends CommandBar
	implements ActionListener, InternalFrameListener {
	/**
	 * Loaded once when the class initializes; ResourceBundle.getBundle throws
	 * MissingResourceException if the bundle cannot be found, which makes class initialization
	 * fail.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(unmask(""));
	private JideButton cascadeButton = null;
	private JideButton iconifyButton = null;
	private JideButton previousButton = null;
	private JSeparator secondSeparator = null;
	private JideToggleButton windowModeToggle = null;
	private JideToggleButton cascadeToggle = null;
	private JideToggleButton minimizeToggle = null;
	private ButtonGroup toggleGroup;
	protected GridListener commandListener = null;
	/**
	 * Holds the command most recently built by dispatchCommand; being transient, it is left out
	 * when the bar is serialized.
	 */
	protected transient GridEvent currentCommand;
	private JideButton tileButton = null;
	private JSeparator firstSeparator = null;
	private JSeparator thirdSeparator = null;
	private JSeparator fourthSeparator = null;
	private JSeparator fifthSeparator = null;
	private JSeparator sixthSeparator = null;
	private JSeparator seventhSeparator = null;
	private JSeparator eighthSeparator = null;
	private JSeparator ninthSeparator = null;
	private JSeparator tenthSeparator = null;
	private JideButton nextButton = null;
	private JideButton maximizeButton = null;
	private JideButton restoreButton = null;
	private JSeparator eleventhSeparator = null;
	private JSeparator twelfthSeparator = null;
	private JideToggleButton maximizedToggle = null;
	private JideToggleButton iconToggle = null;
	private JideToggleButton hiddenToggle = null;
	private JideButton closeButton = null;
	private JideToggleButton activeFrameToggle = null;
	private JideToggleButton inactiveFrameToggle = null;
	/**
	 * Decides in the internal-frame callbacks whether an event's frame counts as the bar's own; it
	 * must be set before such events arrive.
	 */
	private PackageFlowFrame frameTracker;
	/**
	 * Class used as the listener key in listenerList, resolved through classForName on first use
	 * and then reused by add, remove and dispatch.
	 */
	static Class listenerClass;
	/**
	 * Class passed to ComponentUtil.findDescendants in buildToolBar, resolved on first use and
	 * then cached.
	 */
	static Class componentClass;
	/**
	 * The debug flag is read before buildToolBar runs; when it is set, the shared
	 * SnpsObject.pendingCount counter is raised by one for each bar built.
	 */
	public FrameToolBar() {
		super();
		boolean b=FrameCommand.debugFlag;		
		buildToolBar();
		if(b) {
			SnpsObject.pendingCount++;
		}
	}
	/**
	 * The source is cast without a check, so only AbstractButton sources may reach this listener;
	 * buildToolBar registers it only on the descendants it finds.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		dispatchCommand((AbstractButton) e.getSource());
	}
	// Separators are added as explicit components, so the default separator is suppressed.
	@Override
	public void addSeparator() {
	}
	/**
	 * Listeners are stored in the inherited listenerList under listenerClass, so dispatchCommand
	 * and removeCommandListener must use the same key to find them.
	 */
	public void addCommandListener(GridListener aListener) {
		listenerList.add((listenerClass==null ? (listenerClass=FrameToolBar.classForName(unmask(""))) : listenerClass),aListener);
	}
	/**
	 * Selecting windowModeToggle deselects the other grouped toggles, and the explicit dispatch
	 * sends its command because setSelected fires no action event.
	 */
	public void selectDefaultView() {
		windowModeToggle().setSelected(true);
		dispatchCommand(windowModeToggle());
	}
	// Notifies every registered listener with the command matching the pressed button.
	private void dispatchCommand(AbstractButton aSource) {
		boolean b=FrameCommand.debugFlag;		
		// getListenerList returns alternating entries, a listener class followed by its listener,
		// so class entries sit at even indexes.
		Object[] array = listenerList.getListenerList();
		// Starts at the last class entry; with three listeners the array has six entries and n
		// runs 4, 2, 0.
		int n = array.length - 2;
		// Walks from the end toward the start, so the most recently added listener is notified
		// first; while FrameCommand.debugFlag is set, the loop body never runs and no listener is
		// notified.
		while (b ? false :  n >= 0) {
			// Receives the selection-dependent code for the two toggles whose command depends on
			// their selected state.
			int n2 = 0;
			// Only entries keyed by listenerClass are notified; for each match a fresh command is
			// built and passed to gridChanged of the listener stored right after the key.
			if (array[n] == (listenerClass==null ? (listenerClass=FrameToolBar.classForName(unmask(""))) : listenerClass)) {
				// Cleared for each listener, so a source matched by none of the tests below
				// reaches the listener as a null command.
				currentCommand = null;
				// While the debug flag is off, the first matching test breaks out of this block,
				// so exactly one command is built per listener.
				label623 : {
					if (aSource == cascadeButton()) {
						currentCommand = new FrameCommand(this, 7);
						if(!b) {
							break label623;
						}
					}
					if (aSource == tileButton()) {
						currentCommand = new FrameCommand(this, 5);
						if(!b) {
							break label623;
						}
					}
					if (aSource == iconifyButton()) {
						currentCommand = new FrameCommand(this, 8);
						if(!b) {
							break label623;
						}
					}
					if (aSource == maximizeButton()) {
						currentCommand = new FrameCommand(this, 6);
						if(!b) {
							break label623;
						}
					}
					if (aSource == restoreButton()) {
						currentCommand = new FrameCommand(this, 1);
						if(!b) {
							break label623;
						}
					}
					if (aSource == previousButton()) {
						currentCommand = new FrameCommand(this, 3);
						if(!b) {
							break label623;
						}
					}
					if (aSource == nextButton()) {
						currentCommand = new FrameCommand(this, 4);
						if(!b) {
							break label623;
						}
					}
					if (aSource == windowModeToggle()) {
						currentCommand = new OptionItem(this, 0);
						if(!b) {
							break label623;
						}
					}
					// The toggle has already changed state when its action fires, so a press that
					// leaves it selected sends code 7 and one that clears it sends code 8.
					if (aSource == maximizedToggle()) {
						if (maximizedToggle().isSelected()) {
							n2 = 7;
						} else {
							n2 = 8;
						}
						currentCommand = new OptionItem(this, n2);
						if(!b) {
							break label623;
						}
					}
					if (aSource == cascadeToggle()) {
						currentCommand = new OptionItem(this, 10);
						if(!b) {
							break label623;
						}
					}
					// As with maximizedToggle, selected after the press gives code 5 and
					// deselected gives code 6.
					if (aSource == iconToggle()) {
						if (iconToggle().isSelected()) {
							n2 = 5;
						} else {
							n2 = 6;
						}
						currentCommand = new OptionItem(this, n2);
						if(!b) {
							break label623;
						}
					}
					if (aSource == minimizeToggle()) {
						currentCommand = new OptionItem(this, 9);
						if(!b) {
							break label623;
						}
					}
					// Last test in the chain, so it needs no break to leave the block.
					if (aSource == closeButton()) {
						currentCommand = new FrameCommand(this, 2);
					}
				}
				((GridListener) array[n + 1]).gridChanged(currentCommand);
			}
			n -= 2;
		}
	}
	/**
	 * Returns the field unchecked; the internal-frame callbacks call methods on the result, so a
	 * tracker that was never set makes them throw NullPointerException.
	 */
	PackageFlowFrame getFrameTracker() {
		PackageFlowFrame frameTracker = this.frameTracker;
		return frameTracker;
	}
	/**
	 * Creates the button on the first call and returns the same instance afterwards; if creation
	 * throws, handleError swallows it, so the result may be null or only partly configured.
	 */
	private JideButton cascadeButton() {
		if (cascadeButton == null) {
			try {
				(cascadeButton = new JideButton()).setName(unmask(""));
				cascadeButton.setToolTipText(FrameToolBar.bundle.getString(unmask("")));
				cascadeButton.setText("");
				// Minimum, preferred and maximum sizes are all 20 by 20, so the toolbar layout
				// cannot stretch or shrink the button.
				cascadeButton.setMaximumSize(new Dimension(20, 20));
				cascadeButton.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				cascadeButton.setPreferredSize(new Dimension(20, 20));
				cascadeButton.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t) {
				handleError(t);
			}
		}
		return cascadeButton;
	}
	private JideButton tileButton() {
		if (tileButton == null) {
			try {
				(tileButton = new JideButton()).setName(unmask(""));
				tileButton.setToolTipText(bundle.getString(unmask("")));
				tileButton.setText("");
				tileButton.setMaximumSize(new Dimension(20, 20));
				tileButton.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				tileButton.setPreferredSize(new Dimension(20, 20));
				tileButton.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t2) {
				handleError(t2);
			}
		}
		return tileButton;
	}
	private JideButton iconifyButton() {
		if (iconifyButton == null) {
			try {
				(iconifyButton = new JideButton()).setName(unmask(""));
				iconifyButton.setToolTipText(bundle.getString(unmask("")));
				iconifyButton.setText("");
				iconifyButton.setMaximumSize(new Dimension(20, 20));
				iconifyButton.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				iconifyButton.setPreferredSize(new Dimension(20, 20));
				iconifyButton.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t3) {
				handleError(t3);
			}
		}
		return iconifyButton;
	}
	private JideButton maximizeButton() {
		if (maximizeButton == null) {
			try {
				(maximizeButton = new JideButton()).setName(unmask(""));
				maximizeButton.setToolTipText(bundle.getString(unmask("")));
				maximizeButton.setText("");
				maximizeButton.setMaximumSize(new Dimension(20, 20));
				maximizeButton.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				maximizeButton.setPreferredSize(new Dimension(20, 20));
				maximizeButton.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t4) {
				handleError(t4);
			}
		}
		return maximizeButton;
	}
	private JideButton restoreButton() {
		if (restoreButton == null) {
			try {
				(restoreButton = new JideButton()).setName(unmask(""));
				restoreButton.setToolTipText(bundle.getString(unmask("")));
				restoreButton.setText("");
				restoreButton.setMaximumSize(new Dimension(20, 20));
				restoreButton.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				restoreButton.setPreferredSize(new Dimension(20, 20));
				restoreButton.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t5) {
				handleError(t5);
			}
		}
		return restoreButton;
	}
	private JideButton closeButton() {
		if (closeButton == null) {
			try {
				(closeButton = new JideButton()).setName(unmask(""));
				closeButton.setToolTipText(bundle.getString(unmask("")));
				closeButton.setText("");
				closeButton.setMaximumSize(new Dimension(20, 20));
				closeButton.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				closeButton.setPreferredSize(new Dimension(20, 20));
				closeButton.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t6) {
				handleError(t6);
			}
		}
		return closeButton;
	}
	private JideButton previousButton() {
		if (previousButton == null) {
			try {
				(previousButton = new JideButton()).setName(unmask(""));
				previousButton.setToolTipText(bundle.getString(unmask("")));
				previousButton.setText("");
				previousButton.setMaximumSize(new Dimension(20, 20));
				previousButton.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				previousButton.setPreferredSize(new Dimension(20, 20));
				previousButton.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t7) {
				handleError(t7);
			}
		}
		return previousButton;
	}
	private JideButton nextButton() {
		if (nextButton == null) {
			try {
				(nextButton = new JideButton()).setName(unmask(""));
				nextButton.setToolTipText(bundle.getString(unmask("")));
				nextButton.setText("");
				nextButton.setMaximumSize(new Dimension(20, 20));
				nextButton.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				nextButton.setPreferredSize(new Dimension(20, 20));
				nextButton.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t8) {
				handleError(t8);
			}
		}
		return nextButton;
	}
	/**
	 * Visible 2 by 22 separator with an etched border, used as a drawn divider between groups of
	 * buttons.
	 */
	private JSeparator firstSeparator() {
		if (firstSeparator == null) {
			try {
				(firstSeparator = new JSeparator()).setName(unmask(""));
				firstSeparator.setBorder(new EtchedBorder());
				firstSeparator.setMaximumSize(new Dimension(2, 22));
				firstSeparator.setVisible(true);
				firstSeparator.setPreferredSize(new Dimension(2, 22));
				firstSeparator.setMinimumSize(new Dimension(2, 22));
				// Orientation 1 is SwingConstants.VERTICAL, which suits a horizontal bar.
				firstSeparator.setOrientation(1);
			}
			catch (Throwable t9) {
				handleError(t9);
			}
		}
		return firstSeparator;
	}
	private JSeparator secondSeparator() {
		if (secondSeparator == null) {
			try {
				(secondSeparator = new JSeparator()).setName(unmask(""));
				secondSeparator.setPreferredSize(new Dimension(2, 22));
				secondSeparator.setBorder(new EtchedBorder());
				secondSeparator.setMaximumSize(new Dimension(2, 22));
				secondSeparator.setMinimumSize(new Dimension(2, 22));
				secondSeparator.setOrientation(1);
			}
			catch (Throwable t10) {
				handleError(t10);
			}
		}
		return secondSeparator;
	}
	/**
	 * 1 by 19 separator that is set invisible, so it still takes part in the layout order without
	 * being drawn.
	 */
	private JSeparator thirdSeparator() {
		if (thirdSeparator == null) {
			try {
				(thirdSeparator = new JSeparator()).setName(unmask(""));
				thirdSeparator.setMaximumSize(new Dimension(1, 19));
				thirdSeparator.setVisible(false);
				thirdSeparator.setPreferredSize(new Dimension(1, 19));
				thirdSeparator.setMinimumSize(new Dimension(1, 19));
				thirdSeparator.setOrientation(1);
			}
			catch (Throwable t11) {
				handleError(t11);
			}
		}
		return thirdSeparator;
	}
	private JSeparator fourthSeparator() {
		if (fourthSeparator == null) {
			try {
				(fourthSeparator = new JSeparator()).setName(unmask(""));
				fourthSeparator.setMaximumSize(new Dimension(1, 19));
				fourthSeparator.setVisible(false);
				fourthSeparator.setPreferredSize(new Dimension(1, 19));
				fourthSeparator.setMinimumSize(new Dimension(1, 19));
				fourthSeparator.setOrientation(1);
			}
			catch (Throwable t12) {
				handleError(t12);
			}
		}
		return fourthSeparator;
	}
	private JSeparator fifthSeparator() {
		if (fifthSeparator == null) {
			try {
				(fifthSeparator = new JSeparator()).setName(unmask(""));
				fifthSeparator.setMaximumSize(new Dimension(1, 19));
				fifthSeparator.setVisible(false);
				fifthSeparator.setPreferredSize(new Dimension(1, 19));
				fifthSeparator.setMinimumSize(new Dimension(1, 19));
				fifthSeparator.setOrientation(1);
			}
			catch (Throwable t13) {
				handleError(t13);
			}
		}
		return fifthSeparator;
	}
	private JSeparator sixthSeparator() {
		if (sixthSeparator == null) {
			try {
				(sixthSeparator = new JSeparator()).setName(unmask(""));
				sixthSeparator.setMaximumSize(new Dimension(1, 19));
				sixthSeparator.setVisible(false);
				sixthSeparator.setPreferredSize(new Dimension(1, 19));
				sixthSeparator.setMinimumSize(new Dimension(1, 19));
				sixthSeparator.setOrientation(1);
			}
			catch (Throwable t14) {
				handleError(t14);
			}
		}
		return sixthSeparator;
	}
	private JSeparator seventhSeparator() {
		if (seventhSeparator == null) {
			try {
				(seventhSeparator = new JSeparator()).setName(unmask(""));
				seventhSeparator.setBorder(new EtchedBorder());
				seventhSeparator.setMaximumSize(new Dimension(2, 22));
				seventhSeparator.setVisible(true);
				seventhSeparator.setPreferredSize(new Dimension(2, 22));
				seventhSeparator.setMinimumSize(new Dimension(2, 22));
				seventhSeparator.setOrientation(1);
			}
			catch (Throwable t15) {
				handleError(t15);
			}
		}
		return seventhSeparator;
	}
	private JSeparator eighthSeparator() {
		if (eighthSeparator == null) {
			try {
				(eighthSeparator = new JSeparator()).setName(unmask(""));
				eighthSeparator.setBorder(new EtchedBorder());
				eighthSeparator.setMaximumSize(new Dimension(2, 22));
				eighthSeparator.setVisible(true);
				eighthSeparator.setPreferredSize(new Dimension(2, 22));
				eighthSeparator.setMinimumSize(new Dimension(2, 22));
				eighthSeparator.setOrientation(1);
			}
			catch (Throwable t16) {
				handleError(t16);
			}
		}
		return eighthSeparator;
	}
	private JSeparator eleventhSeparator() {
		if (eleventhSeparator == null) {
			try {
				(eleventhSeparator = new JSeparator()).setName(unmask(""));
				eleventhSeparator.setBorder(new EtchedBorder());
				eleventhSeparator.setMaximumSize(new Dimension(2, 22));
				eleventhSeparator.setVisible(true);
				eleventhSeparator.setPreferredSize(new Dimension(2, 22));
				eleventhSeparator.setMinimumSize(new Dimension(2, 22));
				eleventhSeparator.setOrientation(1);
			}
			catch (Throwable t17) {
				handleError(t17);
			}
		}
		return eleventhSeparator;
	}
	private JSeparator ninthSeparator() {
		if (ninthSeparator == null) {
			try {
				(ninthSeparator = new JSeparator()).setName(unmask(""));
				ninthSeparator.setMaximumSize(new Dimension(1, 19));
				ninthSeparator.setVisible(false);
				ninthSeparator.setPreferredSize(new Dimension(1, 19));
				ninthSeparator.setMinimumSize(new Dimension(1, 19));
				ninthSeparator.setOrientation(1);
			}
			catch (Throwable t18) {
				handleError(t18);
			}
		}
		return ninthSeparator;
	}
	private JSeparator tenthSeparator() {
		if (tenthSeparator == null) {
			try {
				(tenthSeparator = new JSeparator()).setName(unmask(""));
				tenthSeparator.setMaximumSize(new Dimension(1, 19));
				tenthSeparator.setVisible(false);
				tenthSeparator.setPreferredSize(new Dimension(1, 19));
				tenthSeparator.setMinimumSize(new Dimension(1, 19));
				tenthSeparator.setOrientation(1);
			}
			catch (Throwable t19) {
				handleError(t19);
			}
		}
		return tenthSeparator;
	}
	private JSeparator twelfthSeparator() {
		if (twelfthSeparator == null) {
			try {
				(twelfthSeparator = new JSeparator()).setName(unmask(""));
				twelfthSeparator.setBorder(new EtchedBorder());
				twelfthSeparator.setMaximumSize(new Dimension(2, 22));
				twelfthSeparator.setVisible(true);
				twelfthSeparator.setPreferredSize(new Dimension(2, 22));
				twelfthSeparator.setMinimumSize(new Dimension(2, 22));
				twelfthSeparator.setOrientation(1);
			}
			catch (Throwable t20) {
				handleError(t20);
			}
		}
		return twelfthSeparator;
	}
	/**
	 * The first widget added by buildToolBar and a member of toggleGroup; selectDefaultView
	 * selects it during construction.
	 */
	private JideToggleButton windowModeToggle() {
		if (windowModeToggle == null) {
			try {
				(windowModeToggle = new JideToggleButton()).setName(unmask(""));
				windowModeToggle.setToolTipText(bundle.getString(unmask("")));
				windowModeToggle.setText("");
				windowModeToggle.setMaximumSize(new Dimension(20, 20));
				windowModeToggle.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				windowModeToggle.setPreferredSize(new Dimension(20, 20));
				windowModeToggle.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t21) {
				handleError(t21);
			}
		}
		return windowModeToggle;
	}
	/**
	 * Starts selected, so the first press clears it and dispatchCommand sends code 8.
	 */
	private JideToggleButton maximizedToggle() {
		if (maximizedToggle == null) {
			try {
				(maximizedToggle = new JideToggleButton()).setName(unmask(""));
				maximizedToggle.setToolTipText(bundle.getString(unmask("")));
				maximizedToggle.setSelectedIcon(null);
				maximizedToggle.setText("");
				maximizedToggle.setBackground(new Color(204, 204, 204));
				maximizedToggle.setMaximumSize(new Dimension(20, 20));
				maximizedToggle.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				maximizedToggle.setPreferredSize(new Dimension(20, 20));
				maximizedToggle.setSelected(true);
				maximizedToggle.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t22) {
				handleError(t22);
			}
		}
		return maximizedToggle;
	}
	private JideToggleButton cascadeToggle() {
		if (cascadeToggle == null) {
			try {
				(cascadeToggle = new JideToggleButton()).setName(unmask(""));
				cascadeToggle.setToolTipText(bundle.getString(unmask("")));
				cascadeToggle.setText("");
				cascadeToggle.setMaximumSize(new Dimension(20, 20));
				cascadeToggle.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				cascadeToggle.setPreferredSize(new Dimension(20, 20));
				cascadeToggle.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t23) {
				handleError(t23);
			}
		}
		return cascadeToggle;
	}
	/**
	 * Starts selected like maximizedToggle, so the first press sends code 6.
	 */
	private JideToggleButton iconToggle() {
		if (iconToggle == null) {
			try {
				(iconToggle = new JideToggleButton()).setName(unmask(""));
				iconToggle.setToolTipText(bundle.getString(unmask("")));
				iconToggle.setSelectedIcon(null);
				iconToggle.setText("");
				iconToggle.setMaximumSize(new Dimension(20, 20));
				iconToggle.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				iconToggle.setPreferredSize(new Dimension(20, 20));
				iconToggle.setSelected(true);
				iconToggle.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t24) {
				handleError(t24);
			}
		}
		return iconToggle;
	}
	private JideToggleButton minimizeToggle() {
		if (minimizeToggle == null) {
			try {
				(minimizeToggle = new JideToggleButton()).setName(unmask(""));
				minimizeToggle.setToolTipText(bundle.getString(unmask("")));
				minimizeToggle.setText("");
				minimizeToggle.setMaximumSize(new Dimension(20, 20));
				minimizeToggle.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				minimizeToggle.setPreferredSize(new Dimension(20, 20));
				minimizeToggle.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t25) {
				handleError(t25);
			}
		}
		return minimizeToggle;
	}
	private JideToggleButton hiddenToggle() {
		if (hiddenToggle == null) {
			try {
				(hiddenToggle = new JideToggleButton()).setName(unmask(""));
				hiddenToggle.setToolTipText(bundle.getString(unmask("")));
				hiddenToggle.setSelectedIcon(null);
				hiddenToggle.setText("");
				hiddenToggle.setMaximumSize(new Dimension(20, 20));
				hiddenToggle.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				hiddenToggle.setPreferredSize(new Dimension(20, 20));
				hiddenToggle.setSelected(false);
				hiddenToggle.setBounds(559, 62, 19, 19);
				hiddenToggle.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t26) {
				handleError(t26);
			}
		}
		return hiddenToggle;
	}
	/**
	 * Public so callers can read or set the frame-state indicator directly; it starts selected,
	 * and its tooltip comes from SnpResPack rather than the class bundle.
	 */
	public JideToggleButton activeFrameToggle() {
		if (activeFrameToggle == null) {
			try {
				(activeFrameToggle = new JideToggleButton()).setName(unmask(""));
				activeFrameToggle.setToolTipText(SnpResPack.getString(unmask("")));
				activeFrameToggle.setSelectedIcon(null);
				activeFrameToggle.setText("");
				activeFrameToggle.setMaximumSize(new Dimension(20, 20));
				activeFrameToggle.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				activeFrameToggle.setPreferredSize(new Dimension(20, 20));
				activeFrameToggle.setSelected(true);
				activeFrameToggle.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t27) {
				handleError(t27);
			}
		}
		return activeFrameToggle;
	}
	/**
	 * Unlike the other toggles it never has its text set, and it also starts selected until a
	 * frame event clears it.
	 */
	public JideToggleButton inactiveFrameToggle() {
		if (inactiveFrameToggle == null) {
			try {
				(inactiveFrameToggle = new JideToggleButton()).setName(unmask(""));
				inactiveFrameToggle.setToolTipText(SnpResPack.getString(unmask("")));
				inactiveFrameToggle.setSelectedIcon(null);
				inactiveFrameToggle.setMaximumSize(new Dimension(20, 20));
				inactiveFrameToggle.setIcon(new ImageIcon((getClass().getResource(unmask("")))));
				inactiveFrameToggle.setPreferredSize(new Dimension(20, 20));
				inactiveFrameToggle.setSelected(true);
				inactiveFrameToggle.setMinimumSize(new Dimension(20, 20));
			}
			catch (Throwable t28) {
				handleError(t28);
			}
		}
		return inactiveFrameToggle;
	}
	/**
	 * Returns the group that buildToolBar fills with windowModeToggle, minimizeToggle and
	 * cascadeToggle.
	 */
	public ButtonGroup getToggleGroup() {
		ButtonGroup toggleGroup = this.toggleGroup;
		return toggleGroup;
	}
	// Failures while building the components are ignored.
	private void handleError(Throwable ex) {
	}
	/**
	 * Order of the add calls is the left-to-right order of the bar; each getter is called again
	 * when its name is passed as the constraint, which returns the cached widget.
	 */
	private void buildToolBar() {
		try {
			setName(unmask(""));
			// Gives the bar an initial size that main uses to size its demo frame.
			setSize(476, 29);
			setMargin(new Insets(0, 0, 0, 0));
			add(windowModeToggle(), windowModeToggle().getName());
			// This call adds nothing because addSeparator is overridden as empty; only the
			// explicit JSeparator components produce visible gaps.
			addSeparator();
			add(activeFrameToggle(), activeFrameToggle().getName());
			add(inactiveFrameToggle(), inactiveFrameToggle().getName());
			add(twelfthSeparator());
			addSeparator();
			add(iconToggle());
			add(maximizedToggle());
			addSeparator();
			add(firstSeparator());
			addSeparator();
			add(minimizeToggle(), minimizeToggle().getName());
			add(thirdSeparator());
			add(cascadeToggle(), cascadeToggle().getName());
			add(fourthSeparator(), fourthSeparator().getName());
			add(fifthSeparator(), fifthSeparator().getName());
			addSeparator();
			add(secondSeparator());
			addSeparator();
			add(tileButton());
			add(sixthSeparator(), sixthSeparator().getName());
			add(cascadeButton(), cascadeButton().getName());
			add(ninthSeparator(), ninthSeparator().getName());
			add(previousButton());
			addSeparator();
			add(seventhSeparator(), seventhSeparator().getName());
			addSeparator();
			add(iconifyButton());
			addSeparator();
			add(eighthSeparator(), eighthSeparator().getName());
			addSeparator();
			add(nextButton());
			add(tenthSeparator(), tenthSeparator().getName());
			add(maximizeButton(), maximizeButton().getName());
			addSeparator();
			add(eleventhSeparator(), eleventhSeparator().getName());
			addSeparator();
			add(restoreButton(), restoreButton().getName());
			add(closeButton());
		}
		catch (Throwable t) {
			handleError(t);
		}
		// Outside the try block, so a failure here propagates to the constructor; each descendant
		// found is cast to AbstractButton before this bar is added as its action listener.
		final Iterator descendants = ComponentUtil.toList((Component[]) ComponentUtil.findDescendants(this, (componentClass==null ? (componentClass=FrameToolBar.classForName(unmask(""))) : componentClass))).iterator();
		while (descendants.hasNext()) {
			((AbstractButton) descendants.next()).addActionListener(this);
		}
		// Created after the buttons exist, and grouping makes the three toggles mutually
		// exclusive, so selecting one deselects the others.
		this.toggleGroup = new ButtonGroup();
		this.toggleGroup.add(windowModeToggle());
		this.toggleGroup.add(minimizeToggle());
		this.toggleGroup.add(cascadeToggle());
		// Runs last so that the toggles are grouped and listening; addCommandListener cannot have
		// been called on this instance yet, so later listeners receive this command only when
		// selectDefaultView is called again.
		selectDefaultView();
	}
	@Override
	public void internalFrameActivated(InternalFrameEvent e) {
	}
	@Override
	public void internalFrameClosed(InternalFrameEvent e) {
		// When the tracker claims the closed frame, only activeFrameToggle is cleared; with the
		// debug flag set, execution falls through and inactiveFrameToggle is cleared as well.
		boolean b=FrameCommand.debugFlag;		
		// The source is cast to JInternalFrame, so this listener must only be registered on
		// internal frames.
		if (getFrameTracker().isOwnFrame((JInternalFrame) e.getSource())) {
			activeFrameToggle().setSelected(false);
			if(!b) {
				return;
			}
		}
		inactiveFrameToggle().setSelected(false);
	}
	@Override
	public void internalFrameClosing(InternalFrameEvent e) {
	}
	@Override
	public void internalFrameDeactivated(InternalFrameEvent e) {
	}
	@Override
	public void internalFrameDeiconified(InternalFrameEvent e) {
	}
	@Override
	public void internalFrameIconified(InternalFrameEvent e) {
	}
	@Override
	public void internalFrameOpened(InternalFrameEvent e) {
		// Mirror of internalFrameClosed: an owned frame selects activeFrameToggle and any other
		// frame selects inactiveFrameToggle.
		boolean b=FrameCommand.debugFlag;		
		if (getFrameTracker().isOwnFrame((JInternalFrame) e.getSource())) {
			activeFrameToggle().setSelected(true);
			if(!b) {
				return;
			}
		}
		inactiveFrameToggle().setSelected(true);
	}
	/**
	 * Shows the bar alone in a JFrame; any failure prints a message to standard error and the
	 * stack trace to standard output.
	 */
	public static void main(final String[] array) {
		try {
			final JFrame frame = new JFrame();
			final FrameToolBar contentPane = new FrameToolBar();
			frame.setContentPane(contentPane);
			frame.setSize(contentPane.getSize());
			frame.addWindowListener(new FrameExitAdapter());
			frame.show();
			// Insets are only meaningful once the frame is displayable, so the frame is shown
			// first and then enlarged by its borders to keep the full toolbar area visible.
			final Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable t) {
			System.err.println(unmask(""));
			t.printStackTrace(System.out);
		}
	}
	/**
	 * Uses the same listenerClass key as addCommandListener; removing a listener that was never
	 * added leaves the list unchanged.
	 */
	public void removeCommandListener(GridListener aListener) {
		listenerList.remove((listenerClass==null ? (listenerClass=FrameToolBar.classForName(unmask(""))) : listenerClass),aListener);
	}
	/**
	 * Each of these setters touches a single button through its getter, creating the button first
	 * if the bar has not built it yet.
	 */
	public void setCascadeEnabled(boolean b) {
		cascadeButton().setEnabled(b);
	}
	public void setFrameTracker(PackageFlowFrame frameTracker) {
		this.frameTracker = frameTracker;
	}
	public void setTileEnabled(boolean b) {
		tileButton().setEnabled(b);
	}
	public void setIconifyEnabled(boolean b) {
		iconifyButton().setEnabled(b);
	}
	/**
	 * Direct children are switched before the bar itself, because disabling a container in Swing
	 * does not disable its children.
	 */
	@Override
	public void setEnabled(boolean b) {
		boolean b2=FrameCommand.debugFlag;		
		int n = 0;
		// getComponents is read again on every pass, so the loop covers each child present at that
		// moment; with the debug flag set, children are skipped and only the bar changes.
		while (b2 ? false :  n < getComponents().length) {
			getComponent(n).setEnabled(b);
			++n;
		}
		super.setEnabled(b);
	}
	public void setMaximizeEnabled(boolean b) {
		maximizeButton().setEnabled(b);
	}
	public void setNextEnabled(boolean b) {
		nextButton().setEnabled(b);
	}
	/**
	 * Only cascadeToggle and minimizeToggle change; windowModeToggle, the third member of the
	 * group, keeps its state.
	 */
	public void setToggleButtonsEnabled(boolean b) {
		cascadeToggle().setEnabled(b);
		minimizeToggle().setEnabled(b);
	}
	public void setPreviousEnabled(boolean b) {
		previousButton().setEnabled(b);
	}
	/**
	 * Replaces only the stored reference; the buttons keep their membership in whichever group
	 * they were added to.
	 */
	void setToggleGroup(ButtonGroup toggleGroup) {
		this.toggleGroup = toggleGroup;
	}
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the lazy
	 * Class caches can be filled inside expressions without a throws clause.
	 */
	private static Class classForName(String name) {
		Class<?> forName = null;
		try {
			forName = Class.forName(name);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		return forName;
	}
	// Decodes a masked string by XOR-ing each char with a repeating five-value key.
	private static String unmask(String string) {
		// Works on a copy of the characters and keeps the length; the key position is i%5, so
		// index 7 uses the case-2 value. Because XOR is its own inverse, applying the method twice
		// returns the input.
		char[] chars = string.toCharArray();
		for (int length = chars.length, i = 0; i < length; ++i) {
			switch (i%5) {
				case 0: {
					chars[i] ^= 0x30;
					break;
				}
				case 1: {
					chars[i] ^= 0x3;
					break;
				}
				case 2: {
					chars[i] ^= 0x30;
					break;
				}
				case 3: {
					chars[i] ^= 0xD;
					break;
				}
				default: {
					chars[i] ^= 0x29;
					break;
				}
			}
		}
		return new String(chars);
	}
}
