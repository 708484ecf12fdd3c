/*
 * Builds VariableItem rows for scenario variables and plan-agent variables. createValue reads a
 * scenario variable's last value and wraps it in a NamedValue whose kind is chosen from the
 * variable's data type; createValueFromAgent does the same from the agent's stored value.
 * createScenVariable uses the last value as both current and default value and makes the item
 * editable. createPlanVariable resolves the agent's scenario variable, takes the current value
 * from it and the default from the agent, and makes the item read-only. A SecurityAccessException
 * is rethrown unchanged; other exceptions are wrapped in a RuntimeException.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpVarPlanAgent;
import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.framework.util.Assertions;
import com.torrorix.tools.core.SnpsStringTools;

import java.text.DateFormat;
import java.util.Date;

class VariableFactory {
	/**
	 * Construit la valeur typée de la variable à partir de sa dernière valeur connue.
	 */
	public static NamedValue createValue(SnpVarScen descriptor, String scenName) throws
			SecurityAccessException {
		final boolean legacyMode = AppConfig.verbose;
		try {
			// The last value may be null: the two string branches pass it through replaceNVL, and
			// the other two branches test for null before converting it.
			Object   value = SnpVarScen.getSnpVarScenLastValue(descriptor, scenName);
			NamedValue result = null;
			if (descriptor.getVarDatatype().equals("")) {
				result = NamedValue.createEmpty();
				result.setValue(SnpsStringTools.replaceNVL(((String) value)));
			} else if (descriptor.getVarDatatype().equals("")) {
				result = NamedValue.createNew();
				result.setValue(SnpsStringTools.replaceNVL(((String) value)));
			} else if (descriptor.getVarDatatype().equals("")) {
				result = NamedValue.createPlaceholder();
				if (value != null) {
					// DateFormat.getDateTimeInstance uses the default locale and style, so the
					// text produced depends on the JVM's locale.
					result.setValue(DateFormat.getDateTimeInstance().format(((Date) value)));
					if (!legacyMode)
						return result;
				}
				result.setValue("");
			} else if (descriptor.getVarDatatype().equals("")) {
				result = NamedValue.createBlank();
				if (value != null) {
					result.setValue(String.valueOf(value));
					if (!legacyMode)
						return result;
				}
				result.setValue("");
			}
			// If no data-type test matches, result stays null and null is returned.
			return result;
		} catch (SecurityAccessException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);

		}
	}

	/**
	 * Unlike createValue, this stores the agent's value as given, with no NVL replacement or
	 * formatting; an unmatched data type yields null.
	 */
	private static NamedValue createValueFromAgent(SnpVarPlanAgent agent) throws
			SecurityAccessException {
		NamedValue result = null;
		if ("".equals(agent.getVarDataType())) {
			result = NamedValue.createEmpty();
			result.setValue(agent.getVarValue());
		} else
		if ("".equals(agent.getVarDataType())) {
			result = NamedValue.createPlaceholder();
			result.setValue(agent.getVarValue());
		} else
		if ("".equals(agent.getVarDataType())) {
			result = NamedValue.createBlank();
			result.setValue(agent.getVarValue());
		} else if ("".equals(agent.getVarDataType())) {
			result = NamedValue.createNew();
			result.setValue(agent.getVarValue());
		}
		return result;
	}

	public static VariableItem createScenVariable(SnpVarScen descriptor, String scenName) throws
			SecurityAccessException {
		try {
			VariableItem item = new VariableItem(descriptor.getVarName(), descriptor.getVarTxt());
			item.setValue(createValue(descriptor, scenName));
			// createValue runs a second time for the default and reads the last value again,
			// rather than reusing the first result.
			item.setDefaultValue(createValue(descriptor, scenName)
			);
			item.setEditable(true);
			return item;
		} catch (SecurityAccessException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static VariableItem createPlanVariable(SnpVarPlanAgent agent, String scenName) throws
			SecurityAccessException {
		try {
			// Walks from the agent to its plan agent, then to that plan agent's scenario, and
			// looks up the variable of the same name there.
			SnpVarScen vs = (
					(SnpScen) (
							(SnpPlanAgent) agent
									.getLinkVarPlanAgentPlanAgent()
									.getInstance()
					)
							.getLinkPlanAgentScen()
							.getInstance()
			).getVarScen(agent.getVarName());
			// Assertions.check receives the condition that the lookup found a variable, with a
			// message built from a decoded prefix and the variable name.
			Assertions.check(vs != null, new StringBuffer(decrypt(""))
					.append(agent.getVarName()).toString());
			VariableItem item = new VariableItem(agent.getVarName(), vs.getVarTxt());
			item.setValue(createValue(vs, scenName));
			item.setDefaultValue(
					createValueFromAgent(agent)
			);
			item.setEditable(false);
			return item;
		} catch (SecurityAccessException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	private static String decrypt(String in) {
		final char[] out = in.toCharArray();
		for (int i = 0, count = out.length; i < count; i++) {
			out[i] = (char) (out[i] ^ key(i));
		}
		return new String(out);
	}

	private static int key(final int i) {
		switch (i % 5) {
			case 0:
				return 104;
			case 1:
				return 27;
			case 2:
				return 52;
			case 3:
				return 12;
			default:
				return 95;
		}
	}
}
