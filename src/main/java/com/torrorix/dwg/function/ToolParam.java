/*
 * Describes one tool parameter. A parameter is built only through createMandatory or
 * createOptional, which set code, name, help and the mandatory flag; only createOptional also sets
 * a default value. An optional editor supplies the editor type and combo choices. Editors come
 * from the two constants or from createComboEditor, since the editor constructor is private.
 */
package com.torrorix.dwg.function;

import java.util.ArrayList;
import java.util.List;

public class ToolParam extends SnpsFunctionParam {
	
	private String defaultValue;
	
	public String getDefaultValue() {
		return defaultValue;
	}

	private void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * ToolParam's constructor reads this editor through the static readType and readChoices
	 * helpers, because the instance getters are private.
	 */
	public static class ToolParamEditor {
		private int type;
		private String[] choices;
		
		private static int readType(ToolParamEditor pEditor) {
			return pEditor.getType();
		}
		
		private static List readChoices(ToolParamEditor pEditor) {
			return pEditor.buildChoices();
		}
		
		private int getType() {
			return type;
		}
		
		private void setType(int type) {
			this.type = type;
		}
		
		/**
		 * A null choices array gives a null list, so FILE_EDITOR and LONG_TEXT_EDITOR set a null
		 * combo list. Otherwise each choice becomes one entry, with the same string passed as both
		 * arguments.
		 */
		private List buildChoices() {
			if (choices == null) return null;
			List lResultList = new ArrayList();
			for (int i = 0; i < choices.length; i++) {
				String lString = choices[i];
				lResultList.add(SnpsMapForComboBoxHelper.BuildFixList(lString, lString));
			}
			return lResultList;
		}
		
		private ToolParamEditor(int type, String[] choices) {
			super();
			this.type = type;
			this.choices = choices;
		}
	}
	
	public final static ToolParamEditor FILE_EDITOR = new ToolParamEditor(5, null);
	public final static ToolParamEditor LONG_TEXT_EDITOR = new ToolParamEditor(0, null);
	
	//Combo of strings editor
	public static ToolParamEditor createComboEditor(String[] choices, boolean isCodesASCItems) {
		// Both branches give style 2, so the editor returned is the same whichever flag is passed.
		int style = 2;
		if (isCodesASCItems) style = 2;
		return new ToolParamEditor(style, choices);
	}
	

	
	private ToolParam(
			String code,
			String name,
			String pHelp,
			ToolParamEditor pEditor) {
		super();
		setCode(code);
		setName(name);
		setHelp(pHelp);
		// With a null editor, the editor type and combo list are left as the base class set them.
		if (pEditor != null) {
			setEditorType(ToolParamEditor.readType(pEditor));
			setComboList(ToolParamEditor.readChoices(pEditor));
		}
	}
	
	public static ToolParam createMandatory(
			String code,
			String name,
			String pHelp,
			ToolParamEditor pEditor) {
		ToolParam lParam = new ToolParam(code
				, name
				, pHelp
				, pEditor);
		lParam.setMandatory(true);
		return lParam;
	}
	
	/**
	 * Only this factory sets a default value. A mandatory parameter keeps a null default.
	 */
	public static ToolParam createOptional(
			String code,
			String name,
			String pHelp,
			ToolParamEditor pEditor,
			String pDefaultValue) {
		ToolParam lParam = new ToolParam(code
				, name
				, pHelp
				, pEditor);
		lParam.setMandatory(false);
		lParam.setDefaultValue(pDefaultValue);
		return lParam;
	}
	
}
