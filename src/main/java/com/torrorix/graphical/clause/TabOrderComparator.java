/*
 * Orders SourceTableNode objects ascending by the tab order of their source tables, each read as a
 * long and narrowed to int. When reading either tab order throws SecurityAccessException, the two
 * nodes compare as equal.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;

import java.util.Comparator;

final class TabOrderComparator implements Comparator {
	final PopEditorPanel owner;
	TabOrderComparator(PopEditorPanel dwgpane) {
		this.owner = dwgpane;
	}
	
	public int compare(Object o1, Object o2) {
		
		SourceTableNode txnts1 = (SourceTableNode)o1; 
		SourceTableNode txnts2 = (SourceTableNode)o2; 
		
		try{
			
			return new Integer((int)txnts1.getTheSourceTable().getTabOrd().getLongValue()).compareTo(
					new Integer((int) txnts2.getTheSourceTable().getTabOrd().getLongValue()));
			
		}catch(SecurityAccessException sae)
		{			
			return 0;
		}
	}
	
}
