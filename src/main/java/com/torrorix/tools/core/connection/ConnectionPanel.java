/*
 * Builds a Swing form of six label and text-field rows and exposes the text of each field as a
 * string. The constructor lays out the components once and then may raise
 * ConnectionSpec2.loadCount. This panel raises loadCount only while SnpsObject.pendingCount is
 * non-zero, and ConnectionFactory2 raises pendingCount only while loadCount is non-zero. Text
 * fields are created lazily by private getters, but layoutComponents calls every one of them, so
 * all six exist once construction ends. Label texts come from a local XOR routine with its own
 * five keys.
 */
package com.torrorix.tools.core.connection;

import com.torrorix.core.SnpsObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ConnectionPanel extends JPanel {

	/**
	 * Each label pairs with the input of the same ordinal; an input stays null until its getter
	 * first runs.
	 */
	private JLabel firstLabel = null;
	private JTextField firstInput = null;
	private JLabel secondLabel = null;
	private JTextField secondInput = null;
	private JLabel thirdLabel = null;
	private JTextField thirdInput = null;
	private JLabel fourthLabel = null;
	private JTextField fourthInput = null;
	private JLabel fifthLabel = null;
	private JTextField fifthInput = null;
	private JLabel sixthLabel = null;
	private JTextField sixthInput = null;

	public ConnectionPanel() {
		super();
		
		// Reading loadCount runs ConnectionSpec2's static initializer on first use. If that class
		// lookup fails, the NoClassDefFoundError surfaces here, since an Error is not wrapped
		// during class initialization.
		int count = ConnectionSpec2.loadCount;
		
		this.layoutComponents();
		
		// loadCount becomes the snapshot plus one, for example 0 becomes 1, so one panel raises it
		// by exactly one.
		if (SnpsObject.pendingCount != 0) {
			count++;
			ConnectionSpec2.loadCount = count;
		}
		
	}
	
	
	/**
	 * Labels go in column 0, anchored east so each sits against its field. Inputs go in column 1
	 * with horizontal fill and weightx 1.0, so only the field column widens when the panel grows.
	 * Rows 0, 1, 3, 4, 5 and 6 are used; row 2 holds no component and takes no height in
	 * GridBagLayout.
	 */
	private void layoutComponents(){
		
		// Constraints are built from the bottom row up, and their numbers do not follow row order.
		// Match each one to its component by the add calls below.
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.gridy = 6;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.gridx = 1;
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.anchor = GridBagConstraints.EAST;
		gridBagConstraints6.gridy = 6;
		sixthLabel = new JLabel();
		sixthLabel.setText(decode(""));
		
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.gridy = 5;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.gridx = 1;
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.anchor = GridBagConstraints.EAST;
		gridBagConstraints4.gridy = 5;
		fifthLabel = new JLabel();
		fifthLabel.setText(decode(""));
		
		
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.gridy = 4;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.gridx = 1;
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.anchor = GridBagConstraints.EAST;
		gridBagConstraints2.gridy = 4;
		fourthLabel = new JLabel();
		fourthLabel.setText(decode(""));
		
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.gridx = 1;
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.gridy = 3;
		
		thirdLabel = new JLabel();
		thirdLabel.setText(decode(""));
		
		GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
		gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints12.gridy = 1;
		gridBagConstraints12.weightx = 1.0;
		gridBagConstraints12.gridx = 1;
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 0;
		gridBagConstraints11.anchor = GridBagConstraints.EAST;
		gridBagConstraints11.gridy = 1;
		secondLabel = new JLabel();
		secondLabel.setText(decode(""));
		
		GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
		gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints10.gridy = 0;
		gridBagConstraints10.weightx = 1.0;
		gridBagConstraints10.gridx = 1;
		
		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.anchor = GridBagConstraints.EAST;
		gridBagConstraints9.gridy = 0;
		firstLabel = new JLabel();
		firstLabel.setText(decode(""));
		
		// Must come before the add calls: GridBagLayout records each component's constraints at
		// add time, and the default FlowLayout would ignore them.
		this.setLayout(new GridBagLayout());
		 
		// Size in pixels; a parent container's layout manager may override it.
		this.setSize(365, 139);
		this.add(firstLabel, gridBagConstraints9);
		this.add(getFirstInput(), gridBagConstraints10);
		this.add(secondLabel, gridBagConstraints11);
		this.add(getSecondInput(), gridBagConstraints12);
		this.add(thirdLabel, gridBagConstraints);
		this.add(getThirdInput(), gridBagConstraints1);
		
		this.add(fourthLabel, gridBagConstraints2);
		this.add(getFourthInput(), gridBagConstraints3);
		this.add(fifthLabel, gridBagConstraints4);
		this.add(getFifthInput(), gridBagConstraints5);
		this.add(sixthLabel, gridBagConstraints6);
		this.add(getSixthInput(), gridBagConstraints7);
		
		
	}

	/**
	 * This method initializes firstInput	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getFirstInput() {
		// Created on the first call and reused afterwards, so the field added to the panel is the
		// one that setTexts and the text getters later touch; the same pattern holds for the other
		// five inputs.
		if (firstInput == null) {
			firstInput = new JTextField();
		}
		return firstInput;
	}

	/**
	 * This method initializes secondInput	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSecondInput() {
		if (secondInput == null) {
			secondInput = new JTextField();
		}
		return secondInput;
	}

	/**
	 * This method initializes thirdInput	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getThirdInput() {
		if (thirdInput == null) {
			thirdInput = new JTextField();
		}
		return thirdInput;
	}

	/**
	 * This method initializes fourthInput	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getFourthInput() {
		if (fourthInput == null) {
			fourthInput = new JTextField();
		}
		return fourthInput;
	}

	/**
	 * Reads through the lazy getter, so it works even if called before layout, though the
	 * constructor has already created the field.
	 */
	public String getFirstText(){
		return getFirstInput().getText();
	}
	
	public String getSecondText(){
		return getSecondInput().getText();
	}
	
	public String getThirdText(){
		return getThirdInput().getText();
	}
	
	public String getFourthText(){
		return getFourthInput().getText();
	}
	
	public String getFifthText(){
		return getFifthInput().getText();
	}
	
	public String getSixthText(){
		return getSixthInput().getText();
	}
	
	/**
	 * Overwrites all six fields in row order; to keep a field unchanged, pass its current text.
	 */
	public void setTexts(String firstInputText, String secondInputText, String thirdInputText, String fourthInputText, String fifthInputText, String sixthInputText){
		this.getFirstInput().setText(firstInputText);
		this.getSecondInput().setText(secondInputText);
		this.getThirdInput().setText(thirdInputText);
		this.getFourthInput().setText(fourthInputText);
		this.getFifthInput().setText(fifthInputText);
		this.getSixthInput().setText(sixthInputText);
	}


	/**
	 * This method initializes fifthInput	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getFifthInput() {
		if (fifthInput == null) {
			fifthInput = new JTextField();
		}
		return fifthInput;
	}


	/**
	 * This method initializes sixthInput	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getSixthInput() {
		if (sixthInput == null) {
			sixthInput = new JTextField();
		}
		return sixthInput;
	}
	
	/**
	 * Same scheme as the other XOR routines but with keys 81, 64, 100, 107 and 9; for example,
	 * index 4 gives 4 % 5 = 4 and key 9.
	 */
	private static String decode(String string) {
		char[] string_characters = null;

		string_characters = string.toCharArray();

		char char_ = 0;

		for (int i = 0, length = string_characters.length; i < length; i++) {
			char_ = string_characters[i];

			switch (i % 5) {
				case 0 : {
					char_ = (char) (char_ ^ 81);
					break;
				}
				case 1 : {
					char_ = (char) (char_ ^ 64);
					break;
				}
				case 2 : {
					char_ = (char) (char_ ^ 100);
					break;
				}
				case 3 : {
					char_ = (char) (char_ ^ 107);
					break;
				}
				default : {
					char_ = (char) (char_ ^ 9);
					break;
				}
			}

			string_characters[i] = char_;
		}

		return new String(string_characters);
	}
	
}
