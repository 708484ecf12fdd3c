package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.pop.PopTableResolver;
import com.torrorix.dwg.pop.TablePopManager;
import com.torrorix.framework.util.ComputingCache;

/**
 * Wraps each table in a pop manager bound to the dialog's session.
 */
class TableRowWrapper extends ComputingCache
{
    
    /** The owner. */
    final GeneratePopDialog	owner;
    
    /**
     * Instantiates a new table row wrapper.
     * 
     * @param d
     *            the owning dialog
     */
    TableRowWrapper(GeneratePopDialog d)
    {
        owner = d;
    }
    
    /* (non-Javadoc)
     * @see com.torrorix.framework.util.ComputingCache#wrapRow(java.lang.Object)
     */
    protected Object compute(Object obj)
    {
        return new TablePopManager((SnpTable) obj, new PopTableResolver(), GeneratePopDialog.getSessionOf(owner));
    }
}
