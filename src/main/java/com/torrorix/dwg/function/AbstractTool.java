/*
 * Serves as the base of tools whose parameters come from a fixed ToolParam table.
 * actionSetProperty accepts only codes found in that table, getPropertyValue falls back on a
 * parameter's default when it is left blank, and verifyProperty rejects a run whose mandatory
 * parameters were never set.
 */
package com.torrorix.dwg.function;

import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the tools described by a table of {@link ToolParam}: the values are kept by code,
 * an optional parameter left empty takes its default value.
 */
public abstract class AbstractTool extends SnpsFunctionBase {

	/** Standard XML charsets, for the combos of the tools. */
	protected static final String[] CHARSET_LIST = new String[] {
		"UTF-8", "UTF-16", "US-ASCII", "ISO-8859-1"
	};

	/** Default charset. */
	protected static final String DEFAULT_CHARSET = CHARSET_LIST[0];

	/** Parameters of the tool. */
	private ToolParam[] mParameters;

	/** Values set, by parameter code. */
	private Map mValues = new HashMap();

	protected AbstractTool(ToolParam[] parameters) {
		super();
		mParameters = parameters;
	}

	/**
	 * Returns the parameter of this code, or null.
	 */
	private ToolParam findParam(String code) {
		// Matching ignores case, so "-File" finds a parameter coded "-FILE"; the first match in
		// table order wins.
		for (int i = 0; i < mParameters.length; i++) {
			if (mParameters[i].getCode().equalsIgnoreCase(code)) {
				return mParameters[i];
			}
		}
		return null;
	}

	/**
	 * Returns the value of the parameter, or its default value when none was given.
	 */
	protected String getPropertyValue(String code) {
		// Values are stored under the parameter's own code, so this lookup succeeds only when the
		// caller gives that exact case.
		String value = (String) mValues.get(code);
		// Null and empty count alike here and take the parameter's default; for a code absent from
		// the table, the stored null or empty value itself is returned.
		if (SnpsStringTools.replaceNVL(value).equals("")) {
			ToolParam param = findParam(code);
			if (param != null) {
				return param.getDefaultValue();
			}
		}
		return value;
	}

	public Object actionGetProperty(String code) throws Exception {
		return mValues.get(code);
	}

	public boolean actionSetProperty(String code, String value) throws SnpsFunctionBaseException {
		ToolParam param = findParam(code);
		if (param == null) {
			return false;
		}
		// Storing under param.getCode() rather than the given code means "-file" and "-FILE"
		// overwrite the same entry.
		mValues.put(param.getCode(), value);
		return true;
	}

	public void actionGetResult() throws Exception {
	}

	public List getFunctionParams() {
		return Arrays.asList(mParameters);
	}

	/**
	 * Checks that every mandatory parameter has a value.
	 */
	public void verifyProperty() throws SnpsMissingParametersException {
		for (int i = 0; i < mParameters.length; i++) {
			// Only values actually set count, so a mandatory parameter with a default still fails
			// when left blank; the first missing code is named in the exception.
			if (mParameters[i].isMandatory()
					&& SnpsStringTools.replaceNVL((String) mValues.get(mParameters[i].getCode())).equals("")) {
				throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":" + mParameters[i].getCode());
			}
		}
	}
}
