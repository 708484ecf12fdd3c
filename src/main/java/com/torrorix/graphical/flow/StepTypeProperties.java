/*
 * Presents one step component as a PropertyModel: the constructor binds the model's dwg object to
 * the component's underlying step. The getters build a fixed set of property names, a type label
 * looked up in StepComponent's key-value table, and a description from the step name. The name set
 * is built on first request and cached in the inherited propertyNames field.
 */
package com.torrorix.graphical.flow;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;

import java.util.HashSet;
import java.util.Set;

/** 
 * Title: 		 StepTypeProperties <br>
 * Description:  the step properties for a standard step with the type etc <br>
 * <br>
 *
 */
public class StepTypeProperties extends PropertyModel {

	final StepComponent step;

	/**
	 *
	 * Constructor for StepTypeProperties.
	 * @param step
	 * @param container
	 */
	public StepTypeProperties(final StepComponent step, final PropertyOwner container) {
		super(container);
		this.step = step;
		this.setDwgObject(step.getTheStep());
	}

	/**
	 * Returns the step type name in a clear fashion
	 * @return String
	 */
	public String getTypeName() {
		// The dwg object is bound again on every call, so the model follows whatever step
		// StepComponent.getStepOf returns at that moment.
		setDwgObject(StepComponent.getStepOf(this.step));
		// This default stays the label when no table row matches, or when reading the step type
		// throws SecurityAccessException, which the empty catch ignores.
		String sRet = decodeString("");
		try {
			for (int i = 0; i < StepComponent.getKeyValuePairs().length; i++) {
				// Column 0 of each row is the type key compared with getStepType and column 1 is
				// the text returned; the first matching row wins.
				boolean bFound = StepComponent.getKeyValuePairs()[i][0].equals(StepComponent.getStepOf(this.step).getStepType());
				if (bFound) {
					sRet = StepComponent.getKeyValuePairs()[i][1];
					break;
				}
			}
		} catch (SecurityAccessException e) {
		}
		return (new StringBuffer(decodeString(""))).append(sRet).toString();
	}

	/**
	 * @see PropertyModel#isValid()
	 */
	public boolean isValid() {
		// Always true: no check is made on the values held by this model.
		return true;
	}

	/**
	 * @see PropertyModel#initialize()
	 */
	protected void initialize() {

	}

	/**
	 * @see PropertyModel#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// HashSet drops duplicates, so the set can hold fewer than the twenty names added below.
		if (propertyNames == null) {
			propertyNames = new HashSet();

			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
			propertyNames.add(decodeString(""));
		}
		return propertyNames;
	}

	/**
	 * @see PropertyModel#getDescription()
	 */
	public String getDescription() {
		return (new StringBuffer(decodeString(""))).append(step.getStepName()).toString();
	}

	/**
	 * Decodes an obfuscated literal by XOR with a five-value key.
	 */
	private static String decodeString(String str1) {
		// Same position-keyed XOR scheme as in StepMessages but with other key values, so a string
		// prepared for one class does not come out the same in the other; for example, index 3
		// here uses 0x5c where StepMessages uses 0x73.
		char[] chars = str1.toCharArray();
		int keyIndexToXor = 0;
		for (int i = 0; i < chars.length; i++) {
			switch (i % 5) {
				case 0 :
					keyIndexToXor = 0x24;
					break;
				case 1 :
					keyIndexToXor = 0x5b;
					break;
				case 2 :
					keyIndexToXor = 0x6E;
					break;
				case 3 :
					keyIndexToXor = 0x5c;
					break;
				default :
					keyIndexToXor = 0x29;
					break;
			}
			chars[i] = (char) (chars[i] ^ keyIndexToXor);
		}
		return new String(chars);
	}

}
