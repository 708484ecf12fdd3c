package com.torrorix.dwg;

public abstract class DwgToParentLink extends DwgLink {
	/**
	 * Constructor.
	 */
	public DwgToParentLink(DwgObject source) {
		super(source);
	}

	/** Whether changes are propagated to the parent. */
	private boolean PropagateIndChangeToParent = true;

	/**
     * @return <code>true</code> if changes are propagated to the parent.
     */
	public boolean isPropagateIndChangeToParent() {
		return PropagateIndChangeToParent;
	}

	/**
     * Specify whether changes are propagated to the parent.
     */
	protected void setPropagateIndChangeToParent(boolean flag) {
		PropagateIndChangeToParent = flag;
	}
}
