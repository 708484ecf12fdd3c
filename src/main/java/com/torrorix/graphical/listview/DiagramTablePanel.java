package com.torrorix.graphical.listview;

import java.awt.Component;
import java.util.Iterator;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.FigureException;
import com.torrorix.graphical.api.Selectable;
import com.torrorix.graphical.api.Tool;
import com.torrorix.graphical.api.TreeItem;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.desktop.ListRegistry;
import com.torrorix.graphical.event.CellMouseListener;
import com.torrorix.tools.swing.ComponentUtil;

/**
 *  <p>Description : desktop panel specialized 
 * for the display of a mapping.<br>
 * 
 */
public class DiagramTablePanel extends GraphicalDesktopPane
{
    /**
     * Allows finding the figure from a list item. 
     */
    protected ListRegistry renderers = new ListRegistry();

    /** Default constructor.
     * 
     * 
     */
    public DiagramTablePanel()
    {
        super();
    }

    /**
     * Constructor with context.
     * @param ctx context to associate as the diagram's default context.
     */
    public DiagramTablePanel(Context2 ctx)
    {
        super(ctx);
    }

    /**
     * ListNode table synchronizer.
     * 
     * @see com.torrorix.graphical.desktop.GraphicalDesktopPane#addImpl(Component,
     *      Object, int)
     */
    @Override
	protected void addImpl(
        final Component comp,
        final Object constraints,
        final int index)
    {
        super.addImpl(comp, constraints, index);
        if (comp instanceof TreeItem)
        {
            renderers.register((TreeItem)comp);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
	protected CellMouseListener createMouseListener()
    {
        return new ListSelectionMouseAdapter(DiagramTablePanel.this);
    }

    /**
     * Write back.
     * 
     * @see com.torrorix.graphical.api.Tool#commit()
     */
    public void commitEdits() throws FigureException
    {
        for (Iterator enuTools = this.iterateAllNodes(); enuTools.hasNext();)
        {
            try
            {
                Tool poToolLocal = (Tool)enuTools.next();
                poToolLocal.commit();
                if (poToolLocal instanceof TreeItem)
                {
                    TreeItem poItemLocal = (TreeItem)poToolLocal;
                    final TreeItem[] aChildren;
                    if (((aChildren = poItemLocal.getChildren()) != null))
                    {
                        for (int nInx = 0; nInx < aChildren.length; nInx++)
                        {
                            if (!((Selectable)aChildren[nInx]).isSelected())
                            {
                                ((Tool)aChildren[nInx]).cancel();
                            }
                        }
                    }
                }
            }
            catch (ClassCastException evt)
            {
                // nodes that are not tools are skipped
            }
        }
    }

  /**
     * How much times the given&nbsp;item exists. 
     * @param oEntry value to find in the component.
     */
    public int countItems(
    	final TreeItem oEntry)
    {
        return renderers.getListFor(oEntry.getValue()).size();
    }

    
    
    static Class resolvedClass;

    /**
     * Getter for the array of {@link ItemListView} of the panel.
     * 
     * @return array of nodes available in this panel.
     * 
     */
    public ItemListView[] getAllColumns()
    {
        Class resolved = resolvedClass;
        if (resolved == null)
        {
            try
            {
                resolvedClass = resolved = Class.forName(unscrambleName(""));
            }
            catch (ClassNotFoundException evt)
            {
                throw new NoClassDefFoundError(evt.getMessage());
            }
        }
        return (ItemListView[])this.getComponentsOfType(resolved);
    }

    /**
     * Getter for the table of selectables ListNode of the panel.
     * 
     * @return table of nodes available in this panel.
     */
    public ItemListView[] getColumns()
    {
       
        final ItemListView[] arrayLocal;
        arrayLocal = (ItemListView[])ComponentUtil.castArray(
            this.getSelectables(),
            resolvedClass == null ? resolvedClass = _loaderClass(unscrambleName("")) : resolvedClass);
        return arrayLocal;
    }

    /**
     * Iterateur sur les objets de la table {@link ItemListView}.
     */
    public Iterator columnIterator()
    {
        return ComponentUtil.toList(getColumns()).iterator();
    }

    /**
     * Getter for the specified Panel node.
     * 
     * @param indexParam index that identifies the desired node.
     * @return valuable ListNode in <i>indexParam</i>.
     */
    public ItemListView getColumn(
    	final int indexParam)
    {
        return (ItemListView)this.getComponentOfType(
        		resolvedClass == null ? resolvedClass = _loaderClass(unscrambleName("")) : resolvedClass,
            indexParam);
    }

    /**
     * Getter for the count of nodes in this panel.
     * 
     * @return number of nodes in this panel.
     * 
     */
    public int countColumns()
    {
        return this.countComponentsOfType(
            resolvedClass == null ? resolvedClass = _loaderClass(unscrambleName("")) : resolvedClass);
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public void remove(
        final Component componentParam)
    {
        super.remove(componentParam);
        if (componentParam instanceof TreeItem)
        {
            renderers.unregister((TreeItem)componentParam);
        }
    }

    /**
     * Loads the named class, reporting a missing class as an error.
     */
    private static Class _loaderClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException evt)
        {
            throw new NoClassDefFoundError(evt.getMessage());
        }
    }

    private static String unscrambleName(String value)
    {
    	char[] array = value.toCharArray();
        int length = array.length;
        for(int i=0; i<length; i++)
        {
            switch(i % 5)
            {
            case 0:
            	array[i] = (char)((int)array[i] ^ 23);
                break;
            case 1:
            	array[i] = (char)((int)array[i] ^ (int)'Z');
                break;
            case 2:
            	array[i] = (char)((int)array[i] ^ (int)'Z');
                break;
            case 3:
            	array[i] = (char)((int)array[i] ^ (int)'o');
                break;
            default:
            	array[i] = (char)((int)array[i] ^ (int)'G');
                break;
            }
        }
        return new String(array);
    }

}
