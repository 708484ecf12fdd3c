/*
 * Carries one licensed techno's code and name together with its licence key, licence name and
 * version as a mutable bean; each field starts null and changes only through its own setter, which
 * stores the value given without any check.
 */
package com.torrorix.dwg;

public class DwgLicencedTechno {

	/** Techno code. */
	private String technoCode;

	/** Techno name. */
	private String technoName;

	/** Licence key. */
	private String licenceKey;
	/** Licence name. */
	private String licenceName;
	/** Licence version. */
	private String version;

	/**
	 * Getter for technoCode.
	 * @return the technoCode.
	 */
	public String getTechnoCode() {
		return technoCode;
	}

	public void setTechnoCode(String technoCode) {
		this.technoCode = technoCode;
	}

	public String getTechnoName() {
		return technoName;
	}

	public void setTechnoName(String technoName) {
		this.technoName = technoName;
	}

	public String getLicenceKey() {
		return licenceKey;
	}

	/**
	 * The key is kept exactly as passed, so a null or empty value is accepted and later returned
	 * unchanged.
	 */
	public void setLicenceKey(String licenceKey) {
		this.licenceKey = licenceKey;
	}

	public String getLicenceName() {
		return licenceName;
	}

	public void setLicenceName(String licenceName) {
		this.licenceName = licenceName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
