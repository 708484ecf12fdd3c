/*
 * Builds a demo window with a progress bar, an input field and an options panel holding an action
 * button, a check box, two grouped radio buttons and labelled text fields. The constructor calls
 * initialize, which sizes, fills, titles and centres the frame; the panel and component getters
 * create their component on first call and return the cached one after that. createProgressWorker
 * and createTimedWorker each attach a listener that drives the progress bar from the new worker's
 * events. The static accessors give code in the same package access to the result, value, check
 * box and first radio components of a given frame.
 */
package com.torrorix.graphical.tools.utils.swingworker;

import com.torrorix.core.SnpsObject;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Demo frame with a progress bar and a few options, used to run sample
 * workers.
 */
public class DemoFrame extends JFrame{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Each component field stays null until its getter first runs; because every getter checks for
	 * null first, a component used twice, such as the radio buttons added both to the panel and to
	 * the button group, is the same instance both times.
	 */
	private JPanel mainPanel = null;
	private JPanel gridPanel = null;
	private JProgressBar progressBar = null;
	private JTextField inputField = null;
	private JPanel optionsPanel = null;
	private JButton actionButton = null;
	private JCheckBox checkBox = null;
	private JRadioButton radioButton = null;
	private JRadioButton otherRadioButton = null;
	private JTextField valueField = null;
	private JLabel label = null;
	private JTextField resultField = null;
	private JLabel resultLabel = null;

	/**
	 * This is the constructor.
	 */
	public DemoFrame(){
		super();
		// The shared flag is read before initialize runs, so the counter update below depends on
		// its value at construction time, not on anything the UI setup might change.
		boolean flag = BackgroundTask.flag;
		initialize();
		if (flag){
			SnpsObject.pendingCount++;
		}
    }

	/**
	 * This method creates the UI screen
	 */
	private void initialize() {
     	this.setSize(707, 347);
     	this.setContentPane(getMainPanel());
        setTitle(decode(""));
        // Closing the window disposes only this frame; it does not end the JVM, so other windows
        // opened by the same process keep running.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        
        // Centring comes after setSize, so the position is computed from the final 707 by 347
        // size.
        ComponentUtil.centerOnScreen(this);
	}

	/**
	 * This method initializes mainPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			mainPanel.setSize(new Dimension(652, 213));
			// The constraint strings are BorderLayout region names; two adds with the same region
			// would leave only the later component visible, so these four calls need distinct
			// regions.
			mainPanel.add(getGridPanel(), decode("")); 
			mainPanel.add(getProgressBar(), decode(""));
			mainPanel.add(getInputField(), decode(""));
			mainPanel.add(getOptionsPanel(), decode(""));
		}
		return mainPanel;
	}

	/**
	 * This method initializes gridPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getGridPanel() {
		if (gridPanel == null) {
			gridPanel = new JPanel();
			gridPanel.setLayout(new GridBagLayout());
		}
		return gridPanel;
	}
	
	/**
	 * This method initializes progressBar
	 * 
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getProgressBar() {
		if (progressBar == null) {
			progressBar = new JProgressBar();
		}
		return progressBar;
	}
	
	/**
	 * Creates a progress worker bound to the progress bar.
	 */
	protected ProgressWorker createProgressWorker(int exercise) { 
		// The listener takes the progressBar field directly rather than calling getProgressBar, so
		// it relies on initialize having already created the bar, which the constructor always
		// does before any worker can be created.
		ProgressWorkerImpl worker = new ProgressWorkerImpl(this, exercise);                                    
		worker.addPropertyChangeListener(  
	            new SnpsSwingWorkerJProgressBarPropertyChange(
	                progressBar));
	    return worker;
	}
	
	/**
	 * Creates a timed worker bound to the progress bar.
	 */
	protected ProgressWorker createTimedWorker(int exercise) { 
		  TimedWorker worker = new TimedWorker(this, exercise);                                    
	      worker.addPropertyChangeListener(  
	            new SnpsSwingWorkerJProgressBarPropertyChange(
	                progressBar));
	      return worker;
	}

	/**
	 * This method initializes inputField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getInputField() {
		if (inputField == null) {
			inputField = new JTextField();
			inputField.setText(decode(""));
		}
		return inputField;
	}

	/**
	 * This method initializes optionsPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getOptionsPanel() {
		if (optionsPanel == null) {
			// All components sit in grid column 1 and are stacked by gridy: radio button at row 2,
			// other radio button 3, result label 4, result field 5, check box 6, value label 7,
			// value field 8 and action button 9.
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridy = 4;
			resultLabel = new JLabel();
			resultLabel.setText(decode(""));
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			// The result and value fields fill horizontally with weightx 1.0, so they take any
			// extra width, while the labels and buttons keep their preferred size and anchor to
			// the west edge.
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 5;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.gridy = 7;
			label = new JLabel();
			label.setText(decode(""));
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 8;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 9;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.gridy = 3;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.gridy = 2;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.gridy = 6;
			optionsPanel = new JPanel();
			optionsPanel.setLayout(new GridBagLayout());
			optionsPanel.add(getActionButton(), gridBagConstraints5);
			optionsPanel.add(getCheckBox(), gridBagConstraints1);
			optionsPanel.add(getRadioButton(), gridBagConstraints2);
			optionsPanel.add(getOtherRadioButton(), gridBagConstraints4);
			optionsPanel.add(getValueField(), gridBagConstraints6);
			optionsPanel.add(label, gridBagConstraints7);
			optionsPanel.add(getResultField(), gridBagConstraints3);
			optionsPanel.add(resultLabel, gridBagConstraints8);
			// The group makes the two radio buttons mutually exclusive; since the first is created
			// selected, the other starts unselected.
			ButtonGroup bG = new ButtonGroup();
			bG.add(getRadioButton());
			bG.add(getOtherRadioButton());
		}
		return optionsPanel;
	}

	/**
	 * This method initializes actionButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getActionButton() {
		if (actionButton == null) {
			actionButton = new JButton();
			actionButton.setText(decode(""));
			// The listener receives this frame instead of individual components.
			actionButton.addActionListener(new ActionButtonListener(this));
		}
		return actionButton;
	}

	/**
	 * This method initializes checkBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getCheckBox() {
		if (checkBox == null) {
			checkBox = new JCheckBox();
			checkBox.setSelected(true);
			checkBox.setText(decode( ""));
		}
		return checkBox;
	}

	/**
	 * This method initializes radioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getRadioButton() {
		if (radioButton == null) {
			radioButton = new JRadioButton();
			radioButton.setText(decode(""));
			radioButton.setSelected(true);
		}
		return radioButton;
	}

	/**
	 * This method initializes otherRadioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getOtherRadioButton() {
		if (otherRadioButton == null) {
			otherRadioButton = new JRadioButton();
			otherRadioButton.setText(decode(""));
		}
		return otherRadioButton;
	}

	/**
	 * This method initializes valueField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getValueField() {
		if (valueField == null) {
			valueField = new JTextField();
			valueField.setText(decode(""));
		}
		return valueField;
	}

	/**
	 * This method initializes resultField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getResultField() {
		if (resultField == null) {
			resultField = new JTextField();
			resultField.setText(decode(""));
		}
		return resultField;
	}     

	 /**
     * The main method for exercising this class.
     *
     * @param   arguments    command-line arguments (unused).
     */
    public static void main(final String[] arguments) {

        DemoFrame demo = new DemoFrame();
        demo.show();

    }
    
    /**
     * Accessor for the result field of the given frame.
     */
    static  JTextField getResultFieldOf(DemoFrame dF) {
    	return dF.getResultField();
    }
    
    /**
     * Accessor for the first radio button of the given frame.
     */
    static  JRadioButton getRadioButtonOf(DemoFrame dF) {
    	return dF.getRadioButton();
    }
    
    /**
     * Accessor for the check box of the given frame.
     */
    static  JCheckBox getCheckBoxOf(DemoFrame dF) {
    	return dF.getCheckBox();
    }

    /**
     * Accessor for the value field of the given frame.
     */
    static  JTextField getValueFieldOf(DemoFrame dF) {
    	return dF.getValueField();
    }
    
	/**
	 * Decodes an obfuscated string.
	 */
	private static String decode(String s) {
		// Each character is XORed with one of five key characters chosen by its index modulo 5;
		// since XOR is its own inverse, applying the method twice returns the input, and the
		// length never changes.
		char byte0 = 'a';
		char byte1 = '4';
		char byte2 = '+';
		char byte3 = 'j';
		char byte4 = 'j';
		char array[] = s.toCharArray();
		for(int i = 0; i < array.length; i++)
			switch(i % 5) {
			// The key order differs from the variable names: index 0 uses byte1, 1 uses byte3, 2
			// uses byte2, 3 uses byte4 and 4 uses byte0. For example index 8 gives 8 % 5 = 3, so
			// byte4 is used; because byte3 and byte4 hold the same character, indices 1 and 3 of
			// every group of five get the same key.
			case 0:
				array[i] ^= byte1;
				break;
			case 1:
				array[i] ^= byte3;
				break;
			case 2:
				array[i] ^= byte2;
				break;
			case 3:
				array[i] ^= byte4;
				break;
			default:
				array[i] ^= byte0;
				break;
			}
		return new String(array);
	}
	
}
