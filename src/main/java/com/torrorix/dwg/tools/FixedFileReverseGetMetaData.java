/*
 * Loads a repository table by its numeric identifier and runs phase one of a copybook reverse on
 * it, passing the copybook file as a URL, two EBCDIC flags and a charset. Parameters come in as
 * strings through actionSetProperty, which main fills from name=value command-line pairs.
 * verifyProperty checks only that the table is set, and actionExecute then converts and uses all
 * five values. actionGetResult produces nothing.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.function.SnpsFunctionBaseRepositoryConnected;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

public class FixedFileReverseGetMetaData extends
		SnpsFunctionBaseRepositoryConnected {
	private final static java.util.ResourceBundle resfunction = java.util.ResourceBundle
			.getBundle("com/torrorix/res/function");

	private final static java.lang.String PARAM_TABLE = "-TABLE";

	private final static java.lang.String PARAM_CPY = "-CPY";

	private final static java.lang.String PARAM_CHARSET = "-CHARSET";

	private final static java.lang.String PARAM_EBCDIC = "-EBCDIC";

	private final static java.lang.String PARAM_DATA_EBCDIC = "-DATA_EBCDIC";

	private final static java.lang.String PARAM_TABLE_LABEL = resfunction
			.getString("FIXEDFILEREVERSEGETMETADATA_TABLE_LABEL");

	private final static java.lang.String PARAM_CPY_LABEL = resfunction
			.getString("FIXEDFILEREVERSEGETMETADATA_CPY_LABEL");

	private final static java.lang.String PARAM_CHARSET_LABEL = resfunction
			.getString("FIXEDFILEREVERSEGETMETADATA_CHARSET_LABEL");

	private final static java.lang.String PARAM_EBCDIC_LABEL = resfunction
			.getString("FIXEDFILEREVERSEGETMETADATA_EBCDIC_LABEL");

	private final static java.lang.String PARAM_DATA_EBCDIC_LABEL = resfunction
			.getString("FIXEDFILEREVERSEGETMETADATA_DATA_EBCDIC_LABEL");

	private final static java.lang.String PARAM_TABLE_HELP = resfunction
			.getString("FIXEDFILEREVERSEGETMETADATA_TABLE_HELP");

	private final static java.lang.String PARAM_CPY_HELP = resfunction
			.getString("FIXEDFILEREVERSEGETMETADATA_CPY_HELP");

	private final static java.lang.String PARAM_CHARSET_HELP = resfunction
			.getString("FIXEDFILEREVERSEGETMETADATA_CHARSET_HELP");

	private final static java.lang.String PARAM_EBCDIC_HELP = resfunction
			.getString("FIXEDFILEREVERSEGETMETADATA_EBCDIC_HELP");

	private final static java.lang.String PARAM_DATA_EBCDIC_HELP = resfunction
			.getString("FIXEDFILEREVERSEGETMETADATA_DATA_EBCDIC_HELP");

	/**
	 * Raw switch values: CurrentTable must parse as a long, and the two EBCDIC fields are flags
	 * compared against "1".
	 */
	private java.lang.String CurrentTable;

	private java.lang.String CurrentCpy;

	private java.lang.String CurrentDataEbcdic;

	private java.lang.String CurrentCharset;

	private java.lang.String CurrentEbcdic;

	public FixedFileReverseGetMetaData() {
		super();
	}

	public void actionExecute() throws Exception {
		// A non-numeric -TABLE value makes Long.valueOf throw NumberFormatException before any
		// repository access happens.
		Long longId = Long.valueOf(CurrentTable);

		DbInt dbiTable = new DbInt(longId.longValue(), false);

		// The table is fetched by its I_TABLE identifier, using the repository connection,
		// security connection and token supplied by the connected base class, and the result is
		// cast to SnpTable.
		SnpTable st = (SnpTable) GeneratedSnpTable.getObjectByIdent(
				new SnpsParam[] { new SnpsParam(dbiTable, 2,
						"I_TABLE") }, getRepositoryConnection(),
				getSecurityConnection(), getSecurityToken());

		// A relative path is resolved against the working directory, because File.toURL builds the
		// URL from the absolute path.
		java.io.File inFile = new java.io.File(CurrentCpy);

		boolean bIsFileEbc = false;

		// Only the exact string "1" turns a flag on; "Y", "true", an empty value or null all give
		// false.
		if (SnpsStringTools.replaceNVL(CurrentEbcdic).equals("1")) {
			bIsFileEbc = true;
		}

		boolean bIsDataEbc = false;

		if (SnpsStringTools.replaceNVL(CurrentDataEbcdic).equals("1")) {
			bIsDataEbc = true;
		}

		// CurrentCharset is passed as received, so it is null when -CHARSET was never set.
		st.copyBookDataStoreReversePhase1(inFile.toURL(), bIsFileEbc,
				bIsDataEbc, CurrentCharset);
	}

	public Object actionGetProperty(String sProperty) throws Exception {

		if (sProperty.toUpperCase().equals(PARAM_TABLE)) {
			return CurrentTable;
		} else if (sProperty.toUpperCase().equals(PARAM_CPY)) {
			return CurrentCpy;
		} else if (sProperty.toUpperCase().equals(PARAM_CHARSET)) {
			return CurrentCharset;
		} else if (sProperty.toUpperCase().equals(PARAM_EBCDIC)) {
			return CurrentEbcdic;
		} else if (sProperty.toUpperCase().equals(PARAM_DATA_EBCDIC)) {
			return CurrentDataEbcdic;
		}
		return null;
	}

	public void actionGetResult() throws Exception {

	}

	/**
	 * Uses independent ifs rather than else-if. Because the switch names are distinct, at most one
	 * matches, and false means the name is unknown.
	 */
	public boolean actionSetProperty(java.lang.String sProperty,
			java.lang.String value) {
		boolean bFound = false;

		if (sProperty.toUpperCase().equals(PARAM_TABLE)) {
			CurrentTable = value;
			bFound = true;
		}

		if (sProperty.toUpperCase().equals(PARAM_CPY)) {
			CurrentCpy = value;
			bFound = true;
		}

		if (sProperty.toUpperCase().equals(PARAM_CHARSET)) {
			CurrentCharset = value;
			bFound = true;
		}

		if (sProperty.toUpperCase().equals(PARAM_EBCDIC)) {
			CurrentEbcdic = value;
			bFound = true;
		}

		if (sProperty.toUpperCase().equals(PARAM_DATA_EBCDIC)) {
			CurrentDataEbcdic = value;
			bFound = true;
		}

		return bFound;
	}

	/**
	 * Returns a new list of five descriptors, each with its label and help text from the function
	 * bundle; the numeric and boolean arguments are passed as written.
	 */
	public java.util.List getFunctionParams() {

		java.util.List vParams = new java.util.ArrayList();

		vParams.add(new SnpsFunctionParam(PARAM_TABLE, PARAM_TABLE_LABEL,
				PARAM_TABLE_HELP, 0, true));
		vParams.add(new SnpsFunctionParam(PARAM_CPY, PARAM_CPY_LABEL,
				PARAM_CPY_HELP, 0, true));
		vParams.add(new SnpsFunctionParam(PARAM_CHARSET, PARAM_CHARSET_LABEL,
				PARAM_CHARSET_HELP, 0, true));
		vParams.add(new SnpsFunctionParam(PARAM_EBCDIC, PARAM_EBCDIC_LABEL,
				PARAM_EBCDIC_HELP, 0, true));
		vParams.add(new SnpsFunctionParam(PARAM_DATA_EBCDIC,
				PARAM_DATA_EBCDIC_LABEL, PARAM_DATA_EBCDIC_HELP,
				0, true));

		return vParams;
	}

	/**
	 * Exit code 0 on success, 1 after printing the stack trace; System.exit in finally ends the
	 * process either way.
	 */
	public static void main(String vArgs[]) {
		int nExitCode = 0;

		try {
			FixedFileReverseGetMetaData function = new FixedFileReverseGetMetaData();

			java.util.Vector vParams = SnpsObject.treatCommandLine(vArgs, '=');

			function.setParameters(vParams);

			function.execute();
		} catch (Exception e) {
			e.printStackTrace();
			nExitCode = 1;
		} finally {
			System.exit(nExitCode);
		}
	}

	/**
	 * On verifie uniquement que la table a ete assignee.
	 * 
	 * @throws SnpsMissingParametersException
	 */
	public void verifyProperty() throws SnpsMissingParametersException {
		if (CurrentTable == null)
			throw new SnpsMissingParametersException(
					MSG_OBLIGATORY_PARAMETER + ":" + PARAM_TABLE);
	}

}
