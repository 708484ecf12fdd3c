// Stand-in for Borland DataExpress (outside code no registry serves): only the members this project calls.
package com.borland.dx.text;

/** Turns column values into display text and back. */
public abstract class VariantFormatter {
	public abstract String format(Object value);

	public abstract Object parse(String text);
}
