/*
 * Its one method, getDocElementList, is what documents and containers call to render a part.
 */
package com.torrorix.reporting;

import java.util.List;

/**
 * A part of a report document: it renders itself as a list of iText elements.
 */
public interface SnpsDocElementContainer
{
	public List getDocElementList() throws SnpsDocumentException;

}
