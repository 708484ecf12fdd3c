/*
 * Wraps a text span together with an optional parse marker, an optional format node, and resolved
 * and visible flags. Elements are ordered by the start of their span, so sorting arranges them
 * left to right. The span is fixed at construction. Marker, format node and the resolved flag can
 * be set only within the package, and visibility also from subclasses.
 */
package com.torrorix.language.format;

import com.torrorix.tools.core.SnpsTools;

public class LangElement implements Comparable {

	private TextSpan segment = null;

	private boolean resolved = false;
	private ParseNode marker = null;

	private FormatNode info = null;
	private boolean visible = false;

	LangElement(final TextSpan abstractComponent) {
		setSegment(abstractComponent);
	}

	public int compareTo(final Object object) {

		if (object instanceof LangElement == false)
			throw new ClassCastException();

		final LangElement langElement2 = (LangElement) object;
		// The result is the difference of the two starts: starts 5 and 12 give -7, so the earlier
		// span sorts first. Equal starts give 0.
		return getSegment().getStart() - langElement2.getSegment().getStart();
	}

	public ParseNode getMarker() {

		return marker;
	}

	public FormatNode getInfo() {
		return info;
	}

	public TextSpan getSegment() {

		return segment;
	}

	boolean isResolved() {

		return resolved;
	}

	public boolean isVisible() {

		return visible;
	}

	void setResolved(final boolean resolved_) {
		resolved = resolved_;
	}

	protected void setVisible(final boolean visible_) {
		visible = visible_;
	}

	void setMarker(final ParseNode snpsLangMarker) {
		marker = snpsLangMarker;
	}

	void setInfo(final FormatNode fmtNode) {
		info = fmtNode;
	}

	private void setSegment(final TextSpan abstractComponent) {
		segment = abstractComponent;
	}

	public String toString() {
		// The text form comes from SnpsTools.dumpObject rather than being built field by field.
		return SnpsTools.dumpObject(this, false);
	}
}
