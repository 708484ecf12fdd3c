package com.torrorix.graphical.listview;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Figure;

/**
 * Implementation of the {@link ColumnTransferable} interface.
 */
public class ColumnTransferImpl implements ColumnTransferable
{
    
    /** Target/Source columns. */
    private Object source, target;
    
    

    /**
     * Constructor.
     * @param sourceTableParam first column used to drag and drop.
     * @param targetTableParam second column used to drag and drop.
     */
    public ColumnTransferImpl(
        Object sourceTableParam,
        Object targetTableParam)
    {
        source = sourceTableParam;
        target = targetTableParam;
    }

    /**
     * Getter for the source column used to drag and drop.
     * @see ColumnTransferable#getSource()
     */
    public Object getSource()
    {
        return source;
    }

  public Figure findFigure(DiagramView diagramParam)
    {
        return null;
    }

    /**
     * Getter for the target column used to drag and drop.
     * @see ColumnTransferable#getTarget()
     */
    public Object getTarget()
    {
        return target;
    }

    /**
     * {@inheritDoc}
     */
    public Object getTransferData(
        DataFlavor flavorParam) throws UnsupportedFlavorException,
        IOException
    {
        if (isDataFlavorSupported(flavorParam))
        {
            return this;
        }
        return null;
    }

    /***
     * {@inheritDoc}
     */
    public DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[] { FLAVOR };
    }

    /**
     * {@inheritDoc}
     */
    public boolean isDataFlavorSupported(
        DataFlavor flavorParam)
    {
        return FLAVOR.equals(flavorParam);
    }

   
}
