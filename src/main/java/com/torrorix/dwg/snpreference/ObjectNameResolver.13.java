package com.torrorix.dwg.snpreference;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpSessStep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessStep;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * This class provides the means to perform a name resolution of contexts, step names and other objects.
 */
public class ObjectNameResolver {
	private static final String columnKeyword            = "";
	public static ResourceBundle messages                = ResourceBundle.getBundle(decrypt(""));

	/** Resolution mode: 0 and 1 return placeholder text or reject some calls instead of resolving */
	protected int mode2;

	protected HashMap cache;

	protected Collection subscribers;

	protected DwgConnectConnection connection;

	protected DwgConnectConnection targetConnection;

	protected DwgSecurityManager securityManager;

	protected SnpSessStep currentStep;

	private static final String formatPattern            = ObjectNameResolver.messages
			.getString(decrypt(""));

	
	/**
	 * Returns the value of the given property of the current session step.
	 * <p>
	 * In mode 0, a placeholder text is returned instead.
	 * 
	 * @param _p_strName The property's name.
	 * @return The property's value, or a message text if it cannot be resolved.
	 * @throws SnpsSimpleMessageException The exception if an error arises.
	 */
	public String getStep(String _p_strName)
			throws SnpsSimpleMessageException {
		if (mode2 == 0) {
			return new StringBuffer(decrypt("")).append(
					SnpsStringTools.m(_p_strName)).append(
					decrypt("")).append(
					decrypt("")).toString();
		}
		try {
			_p_strName = SnpsStringTools.replaceNVL(_p_strName).trim().toUpperCase();
			if (currentStep == null) {
				return new StringBuffer(decrypt("")).append(
						SnpsStringTools.m(_p_strName)).append(
						decrypt("")).append(
						messages.getString(decrypt(""))).toString();
			} else
			if (_p_strName.equals("")) {
				return "";
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getSessNo() != null && !currentStep.getSessNo().isIsNull()) {
					return currentStep.getSessNo().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getNno() != null && !currentStep.getNno().isIsNull()) {
					return currentStep.getNno().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getNbRun() != null && !currentStep.getNbRun().isIsNull()) {
					return currentStep.getNbRun().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getStepName());
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getStepType());
			} else
			if (_p_strName.equals(decrypt(""))) {
				try {
					GeneratedSnpContext l_oContext = SnpContext.getContextByCode(
							currentStep.getContextCode(),
							connection,
							targetConnection,
							securityManager);
					if(l_oContext != null){
						return l_oContext.getContextName();
					} else {
						return "";
					}
				}
				catch (Exception e) {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getVarIncr() != null && !currentStep.getVarIncr().isIsNull()) {
					return currentStep.getVarIncr().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getVarOp());
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getVarValue());
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getOkExitCode());
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getOkExit());
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getOkNextStep() != null
						&& !currentStep.getOkNextStep().isIsNull()) {
					return currentStep.getOkNextStep().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getOkNextStep() != null
						&& !currentStep.getOkNextStep().isIsNull()) {
					try {
						GeneratedSnpSessStep l_oStep =
							(SnpSessStep)GeneratedSnpSessStep.getObjectByIdent(
									new SnpsParam[] {
											new SnpsParam(currentStep.getSessNo(), 2, decrypt("")),
											new SnpsParam(currentStep.getOkNextStep(), 2, decrypt(""))
									},
									connection,
									targetConnection,
									securityManager);
						if(l_oStep != null){
							return l_oStep.getStepName();
						}
						else{
							return "";
						}
					}
					catch (Exception e) {
						return "";
					}
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getKoRetry() != null
						&& !currentStep.getKoRetry().isIsNull()) {
					return currentStep.getKoRetry().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getKoRetryInterv() != null
						&& !currentStep.getKoRetryInterv().isIsNull()) {
					return currentStep.getKoRetryInterv().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getKoExitCode());
			} else
			if (_p_strName.equals(decrypt(""))) {
				return SnpsStringTools.replaceNVL(currentStep.getKoExit());
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getKoNextStep() != null
						&& !currentStep.getKoNextStep().isIsNull()) {
					return currentStep.getKoNextStep().toString();
				} else {
					return "";
				}
			} else
			if (_p_strName.equals(decrypt(""))) {
				if (currentStep.getKoNextStep() != null
						&& !currentStep.getKoNextStep().isIsNull()) {
					try {
						GeneratedSnpSessStep l_oStep =
							(SnpSessStep)GeneratedSnpSessStep.getObjectByIdent(
									new SnpsParam[] {
											new SnpsParam(currentStep.getSessNo(), 2, decrypt("")),
											new SnpsParam(currentStep.getKoNextStep(), 2, decrypt(""))
									},
									connection,
									targetConnection,
									securityManager);
						if(l_oStep != null){
							return SnpsStringTools.replaceNVL(l_oStep.getStepName());
						}
						else{
							return "";
						}
					}
					catch (Exception e) {
						return "";
					}
				} else {
					return "";
				}
			} else {
				// not found
				return new SnpsPrintfFormat(formatPattern)
					.sprintf(SnpsStringTools.m(_p_strName));
			}
		} catch (Exception e) {
			return new StringBuffer(decrypt("")).append(
					SnpsStringTools.m(_p_strName)).append(
					decrypt("")).append(
							SnpsStringTools.replaceNVL(e.getMessage())).toString();
		}
	}

	
	/**
	 * Returns the list of the subscribers.
	 * <p>
	 * <i>In mode 1, an exception is raised.</i>
	 * 
	 * @param _p_strIndicatorMarker Replacement indicator markup
	 * @param _p_strTableMarker Replacement indicator table markup
	 * @return The formated list of subscribers
	 * @throws SnpsSimpleMessageException The call is not allowed in mode 1
	 */
	public String getSubscriberList(
			String _p_strIndicatorMarker,
			String _p_strTableMarker)
			throws SnpsSimpleMessageException {
		if (mode2 == 1) {
			throw formatMessageException(
					decrypt(""),
					new String[] {});
		}
		return getSubscriberList(
				"",
				_p_strIndicatorMarker,
				_p_strTableMarker,
				"");
	}

	
	/**
	 * Returns the list of subscribers.
	 * <p>
	 * <i>In mode 1, an exception is raised.</i>
	 * 
	 * @return The formated list of subscribers
	 * @throws SnpsSimpleMessageException The call is not allowed in mode 1
	 */
	public String getSubscriberList(
			String _p_strCatalogSeparator,
			String _p_strIdentifierDivisor,
			String _p_strIndicatorMarker,
			String _p_strTableMarker)
			throws SnpsSimpleMessageException {
		if (mode2 == 1) {
			throw formatMessageException(
					decrypt(""),
					new String[] {});
		}
		try {
			TemplateVector l_oTemplates = new TemplateVector();
			l_oTemplates.addAll(subscribers);
			return l_oTemplates.translate(
					_p_strCatalogSeparator,
					_p_strIdentifierDivisor,
					_p_strIndicatorMarker,
					_p_strTableMarker);
		} catch (Exception e) {
			return new StringBuffer(decrypt("")).append(
					SnpsStringTools.m(_p_strCatalogSeparator)).append(
					decrypt("")).append(
					SnpsStringTools.m(_p_strIdentifierDivisor)).append(
					decrypt("")).append(
					SnpsStringTools.m(_p_strIndicatorMarker)).append(
							decrypt("")).append(
					SnpsStringTools.m(_p_strTableMarker)).append(
							decrypt("")).append(
									SnpsStringTools.replaceNVL(e.getMessage())).toString();
		}
	}

	
	/**
	 * Returns the System date in the default format.
	 * <p>
	 * <i>In modes 0 and 1, a placeholder text is returned instead.</i>
	 * 
	 * @return The system date
	 */
	public String getSysDate() {
		return getSysDate(
				null);
	}

	
	/**
	 * Returns the System date according to the format specified by valPattern
	 * option (SimpleDateFormat).
	 * <p>
	 * <i>In modes 0 and 1, a placeholder text is returned instead.</i>
	 * 
	 * @param _p_strValPattern The SimpleDateFormat pattern for the
	 *                         representation of the date
	 * @return The system date
	 */
	public String getSysDate(String _p_strValPattern) {
		if (mode2 == 0 || mode2 == 1) {
			if (_p_strValPattern != null) {
				return new StringBuffer(decrypt("")).append(
						SnpsStringTools.m(_p_strValPattern)).append(
						decrypt("")).append(
						decrypt("")).toString();
			} else {
				return decrypt("");
			}
		}
		DateFormat l_oFormat = null;
		if (_p_strValPattern != null) {
			try {
				l_oFormat = new SimpleDateFormat(_p_strValPattern);
			} catch (java.lang.IllegalArgumentException e) {
				return new StringBuffer(decrypt("")).append(
						SnpsStringTools.m(_p_strValPattern)).append(
								decrypt("")).append(
										SnpsStringTools.replaceNVL(e.getMessage())).toString();
			}
		} else {
			l_oFormat = DateFormat.getInstance();
		}
		return l_oFormat.format(new Date(System.currentTimeMillis()));
	}

	
	/**
	 * Returns the name of the specified table.
	 * <p>
	 * <i>In mode 1, an exception is raised.</i>
	 * 
	 * @param _p_strTableName The table's name
	 * @return The table's name
	 * @throws SnpsSimpleMessageException The call is not allowed in mode 1
	 */
	public String getTable(String _p_strTableName)
			throws SnpsSimpleMessageException {
		if (mode2 == 1) {
			throw formatMessageExceptionWithArg(
					decrypt(""),
					SnpsStringTools.m(_p_strTableName));
		} else {
			return getTable(_p_strTableName, "");
		}
	}

	
	/**
	 * Returns the name of a table's field.
	 * <p>
	 * <i>In mode 1, an exception is raised.</i>
	 * 
	 * @param _p_strTableName The table's name
	 * @param _p_strColumnName The table's column name
	 * @return The table (field)'s name
	 * @throws SnpsSimpleMessageException The call is not allowed in mode 1
	 */
	public String getTable(String _p_strTableName, String _p_strColumnName)
			throws SnpsSimpleMessageException {
		if (mode2 == 1) {
			throw formatMessageException(
					decrypt(""),
					new String[] {});
		}
		return getTable("", _p_strTableName, _p_strColumnName);
	}

	
}
