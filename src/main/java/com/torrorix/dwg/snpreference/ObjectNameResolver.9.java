package com.torrorix.dwg.snpreference;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.util.HashMap;
import java.util.ResourceBundle;

public class ObjectNameResolver {
	public static ResourceBundle messages;
	protected int mode2;
	protected HashMap cache;
	protected String activeName;
	protected String activeCode;
	protected String remoteSchemaName;
	protected String inactiveCode;
	protected DwgConnectConnection targetConnection;
	protected DwgSecurityManager securityManager;

	public String getObjectName(String s, String s2, String s3, String s4, String s5) throws SnpsSimpleMessageException {
		if (mode2 == 0) {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s4)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append(decrypt("")).toString();
		}

		ensureInitialized();
		s = s.trim().toUpperCase();
		s5 = s5.trim().toUpperCase();

		if (s.equals("")) {
			if (s5.equals("")) {
				try {
					return SnpLschema.getLocalObjectName(s3, s2, s4, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else if (s5.equals("")) {
				try {
					return SnpLschema.getLocalWorkObjectName(s3, s2, s4, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else {
				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s5)).toString();
			}
		} else {
			if (s.equals("")) {
				if (s5.equals("")) {
					try {
						return SnpLschema.getRemoteObjectName(s3, s2, s4, targetConnection, securityManager);
					} catch (Exception ex) {
						return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
					}
				}

				if (s5.equals("")) {
					try {
						return SnpLschema.getRemoteWorkObjectName(s3, s2, s4, targetConnection, securityManager);
					} catch (Exception ex) {
						return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
					}
				}

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s5)).toString();
			}

			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.m(s5)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s)).toString();
		}
	}

	public String getObjectNameDefaultPSchema(String s, String s2) throws SnpsSimpleMessageException {
		if (mode2 == 0) {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(decrypt("")).toString();
		}

		return getObjectNameDefaultPSchema("", s, s2);
	}

	public String getObjectNameDefaultPSchema(String s) throws SnpsSimpleMessageException {
		if (mode2 == 0) {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(decrypt("")).toString();
		}

		return getObjectNameDefaultPSchema(s, "");
	}

	public String getObjectNameDefaultPSchema(String s, String s2, String s3) throws SnpsSimpleMessageException {
		if (mode2 == 0) {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(decrypt("")).toString();
		}

		ensureInitialized();
		s = SnpsStringTools.replaceNVL(s).trim().toUpperCase();
		s3 = SnpsStringTools.replaceNVL(s3).trim().toUpperCase();

		if (s.equals("")) {
			if (s3.equals("")) {
				try {
					return SnpLschema.getLocalObjectNameDefaultPSchema(activeName, s2, activeCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else if (s3.equals("")) {
				try {
					return SnpLschema.getLocalWorkObjectNameDefaultPSchema(activeName, s2, activeCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else {
				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s3)).toString();
			}
		} else if (s.equals("")) {
			if (s3.equals("")) {
				try {
					if (remoteSchemaName == null || inactiveCode == null) {
						return "";
					}

					return SnpLschema.getRemoteObjectName(remoteSchemaName, s2, inactiveCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else if (s3.equals("")) {
				try {
					if (remoteSchemaName == null || inactiveCode == null) {
						return "";
					}

					return SnpLschema.getRemoteWorkObjectName(remoteSchemaName, s2, inactiveCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else {
				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s3)).toString();
			}
		} else {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s)).toString();
		}
	}

	public String getObjectShortName(String s, String s2, String s3) throws SnpsSimpleMessageException {
		if (mode2 == 0) {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(decrypt("")).toString();
		}

		ensureInitialized();
		s = SnpsStringTools.replaceNVL(s).trim().toUpperCase();
		s3 = SnpsStringTools.replaceNVL(s3).trim().toUpperCase();

		if (s.equals("")) {
			if (s3.equals("")) {
				try {
					return SnpLschema.getObjectShortName(activeName, s2, activeCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else if (s3.equals("")) {
				try {
					return SnpLschema.getObjectShortName(activeName, s2, activeCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else {
				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s3)).toString();
			}
		} else if (s.equals("")) {
			if (s3.equals("")) {
				try {
					return SnpLschema.getObjectShortName(remoteSchemaName, s2, inactiveCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else if (s3.equals("")) {
				try {
					return SnpLschema.getObjectShortName(remoteSchemaName, s2, inactiveCode, targetConnection, securityManager);
				} catch (Exception ex) {
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
				}
			} else {
				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s3)).toString();
			}
		} else {
			return new StringBuffer(decrypt("")).append(SnpsStringTools.m(s)).append(decrypt("")).append(SnpsStringTools.m(s2)).append(decrypt("")).append(SnpsStringTools.m(s3)).append(decrypt("")).append((new SnpsPrintfFormat(messages.getString(decrypt("")))).sprintf(s)).toString();
		}
	}

	static {
		messages = ResourceBundle.getBundle(decrypt(""));
	}
}
