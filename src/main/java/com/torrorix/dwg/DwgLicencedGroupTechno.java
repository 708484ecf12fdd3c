/*
 * Pairs a group name with a techno code in a plain mutable bean whose two fields start null until
 * their setters run.
 */
package com.torrorix.dwg;

public class DwgLicencedGroupTechno {

	private String groupName;

	private String technoCode;
	
	public static final String GROUP_DEFAULT = "";
	public static final String GROUP_NONE = "";
	public static final String GROUP_EMPTY = "";
	/**
	 * Group constants are declared here for callers; no method of this class reads them.
	 */
	public static final String ALL_GROUPS = "ALL";

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getTechnoCode() {
		return technoCode;
	}

	public void setTechnoCode(String technoCode) {
		this.technoCode = technoCode;
	}
}
