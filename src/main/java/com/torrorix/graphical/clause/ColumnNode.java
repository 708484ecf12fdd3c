/*
 * A column entry inside a source table node. It wraps either a plain column or a pop column, keeps
 * a package-controlled selection flag and renders itself as the owner table's alias, a dot and the
 * column name. getTypeCode looks up the column's datatype in the owning SourceTableNode's column
 * set and prefers that datatype's icon letter, lowercased, over the inherited type code.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDt;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;
import com.torrorix.tools.core.SnpsStringTools;

public class ColumnNode 

  extends DwgObjectItem 

    implements PropertyOwner 
        {
        
	/**
	 * Starts unselected; only the package-private setSelected changes it.
	 */
	private boolean selected = false;
	
	ColumnNode (SourceTableNode txnts, SnpCol txCol)
	{
		super(txnts, txCol);
	}

	ColumnNode (SourceTableNode txnts, SnpPopCol xCol)
	{
		super(txnts, xCol);
	}

	public PropertyModel getWithProperties () {
		// This node is passed as both arguments, so the property model reads from and reports to
		// the same column.
		return new ColumnMappingProperties(this,this);
	}

	public boolean isSelected()
	{
		return selected;
	}

	void setSelected(boolean b)
	{
		selected = b;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// The owner group must be a SourceTableNode or the cast throws; for alias "T1" and column
		// "ID" the result is "T1.ID", and a null alias prints as "null".
		return new StringBuffer(String.valueOf(((SourceTableNode) getOwnerGroup()).getTheAlias()))
			.append(".")
			.append(getColName()).toString();
	}

	public void notifyPropertyChanged(String propertyName)
	{
	}
	
	/* (non-Javadoc)
     * @see DwgObjectItem#getTypeCode()
     */
    public String getTypeCode() {
        // The datatype is found by the column's type; a null result skips straight to the
        // inherited code.
        Object datatypes = (GeneratedSnpDt)((SourceTableNode) getOwnerGroup()).getColumnSet().getDt(getColType());
        
        try {
        	// Only an icon letter of nonzero length after replaceNVL is used; a
        	// SecurityAccessException while reading it also falls back to the inherited code.
        	if (datatypes != null &&
				SnpsStringTools.replaceNVL(((GeneratedSnpDt)datatypes).getIconLetter()).length() > 0) {
				return ((GeneratedSnpDt)datatypes).getIconLetter().toLowerCase();
			}      
        }catch(SecurityAccessException sae){
        	// Exception : getIconLetter() Type failed
     	}
        
        return super.getTypeCode();
    }
}
