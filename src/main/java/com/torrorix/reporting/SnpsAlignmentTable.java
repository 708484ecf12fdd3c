/*
 * Parts are added one at a time through add, and the inherited getDocElementList renders the
 * table.
 */
package com.torrorix.reporting;

/**
 * A table without borders that lays parts of a document side by side, one part a cell.
 */
public interface SnpsAlignmentTable extends SnpsDocElementContainer
{
	public void add(SnpsDocElementContainer pComponent);

}
