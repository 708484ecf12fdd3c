package com.torrorix.graphical.listview;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * Interface for transferring data between columns.
 */
public interface ColumnTransferable extends Transferable
{
    /**
     * Flavor used for the transfer
     */
    public static final DataFlavor FLAVOR = new DataFlavor("application/x-java-jvm-local-objectref; class=com.torrorix.graphical.listview.ColumnTransferable", "Table Column Transferable");
    
    /**
     * Returns the source column used to drag and drop.
     */
    Object getSource();
    /**
     * Returns the target column used to drag and drop.
     */
    Object getTarget();
}
