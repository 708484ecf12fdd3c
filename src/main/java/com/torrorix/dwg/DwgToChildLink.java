package com.torrorix.dwg;

public abstract class DwgToChildLink extends DwgLink {
	protected boolean OnDeleteCascade = false;
	protected boolean OnExportCascade = false;
	protected boolean OnSolutionCascade = true;
	protected String ParentClass, ChildClass;
	public static boolean enabled;

	/**
     * Constructor
     * 
     * @param source  the DwgObject the link is attached to.
     */
	public DwgToChildLink(DwgObject source) {
		super(source);
	}

	/**
	 * Returns the classname for the linked child class.
	 */
	public String getChildClass() {
		return ChildClass;
	}

	/**
	 * Returns the classname for the linked parent class.
	 */
	public String getParentClass() {
		return ParentClass;
	}

	/**
	 * Retrieve whether child instances should be deleted in cascade.
	 */
	public boolean isOnDeleteCascade() {
		return OnDeleteCascade;
	}

	/**
	 * Retrieve whether child instances should be exported in cascade.
	 */
	public boolean isOnExportCascade() {
		return OnExportCascade;
	}

	/**
	 * Same as {@link #isOnExportCascade()}; the argument is ignored.
	 */
	public boolean isOnExportCascade(boolean NormalExportType) {
		return OnExportCascade;
	}

	/**
	 * Set the classname for the linked child class.
	 */
	public void setChildClass(String s) {
		ChildClass = s;
	}

	/**
	 * Specify whether child instances should be deleted in cascade.
	 */
	public void setOnDeleteCascade(boolean flag) {
		OnDeleteCascade = flag;
	}

	/**
	 * Specify whether child instances should be exported in cascade.
	 */
	public void setOnExportCascade(boolean flag) {
		OnExportCascade = flag;
	}

	/**
	 * Set the classname for the linked parent class.
	 */
	public void setParentClass(String s) {
		ParentClass = s;
	}

	/**
     * @return the onSolutionCascade
     */
	public boolean isOnSolutionCascade() {
		return OnSolutionCascade;
	}

	/**
     * @param onSolutionCascade the onSolutionCascade to set
     */
	public void setOnSolutionCascade(boolean onSolutionCascade) {
		OnSolutionCascade = onSolutionCascade;
	}
}
