package com.torrorix.graphical.directory;

import java.io.File;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * <p>Title: FileTreeModel</p>
 * <p>Description: The mapping from folder hierarchy to tree model.</p>
 */
public class FileTreeModel
        implements TreeModel
{
    protected Object root;
    protected EventListenerList listenerList = new EventListenerList();

    /** Lazily resolved listener class, used as key in the listener list. */
    static Class listenerType;

    public FileTreeModel()
    {
        File.listRoots();
        root = new FileNode( new File( File.separator ) );
    }

    public FileTreeModel( Object obj )
    {
        root = obj;
    }

    /**
     * Adds a listener for the TreeModelEvent posted after the tree changes.
     */
    public void addTreeModelListener( TreeModelListener l )
    {
        EventListenerList list = listenerList;
        Class type = listenerType;
        if( type == null )
        {
            try
            {
                type = Class.forName( unscramble( "" ) );
            }
            catch( ClassNotFoundException ex )
            {
                throw new NoClassDefFoundError( ex.getMessage() );
            }
            listenerType = type;
        }
        list.add( type, l );
    }

    /**
     * Notify all listeners that have registered interest for 
     * notification on this event type.  The event instance 
     * is lazily created using the parameters passed into 
     * the fire method. 
     * @see EventListenerList
     */
    protected void fireTreeNodesChanged( Object source, Object[] path, int[] childIndices, Object[] children )
    {

        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        TreeModelEvent e = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for( int i = listeners.length - 2; i >= 0; i -= 2 )
        {
            Object listener = listeners[ i ];
            Class type = listenerType;
            if( type == null )
            {
                try
                {
                    type = Class.forName( unscramble( "" ) );
                }
                catch( ClassNotFoundException ex )
                {
                    throw new NoClassDefFoundError( ex.getMessage() );
                }
                listenerType = type;
            }
            if( listener == type )
            {
                // Lazily create the event:
                if( e == null )
                {
                    e = new TreeModelEvent( source, path, childIndices, children );
                }
                ( ( TreeModelListener ) listeners[ i + 1 ] ).treeNodesChanged( e );
            }
        }
    }

    /**
     * Returns the ith child of parent. 
     */
    public Object getChild( Object parent, int index )
    {
        Object[] children = childrenOf( parent );
        return children[ index ];
    }

    /**
     * Returns the number of children of parent. 
     */
    public int getChildCount( Object parent )
    {
        Object[] children = childrenOf( parent );
        return ( children == null ) ? 0 : children.length;
    }

    /**
     * Returns the the children of parent. 
     */
    protected Object[] childrenOf( Object node )
    {
        FileNode fnode = ( FileNode ) node;
        return fnode.loadChildren();
    }

    /**
     * Returns the file for the node 
     * @return java.io.File
     */
    protected File fileOf( Object node )
    {
        FileNode fnode = ( FileNode ) node;
        return fnode.getFile();
    }

    /**
     * Returns the index of child in parent. 
     */
    public int getIndexOfChild( Object parent, Object child )
    {
        return 0;
    }

    /**
     * Returns the root of the tree. 
     */
    public Object getRoot()
    {
        return root;
    }

    /**
     * Returns true if node is a leaf. 
     */
    public boolean isLeaf( Object node )
    {
        return fileOf( node ).isFile();
    }

    /**
     * Removes a listener previously added with addTreeModelListener(). 
     */
    public void removeTreeModelListener( TreeModelListener l )
    {
        EventListenerList list = listenerList;
        Class type = listenerType;
        if( type == null )
        {
            try
            {
                type = Class.forName( unscramble( "" ) );
            }
            catch( ClassNotFoundException ex )
            {
                throw new NoClassDefFoundError( ex.getMessage() );
            }
            listenerType = type;
        }
        list.remove( type, l );
    }

    /**
     * Called when a node is changed: renames its folder to the new value.
     */
    public void valueForPathChanged( TreePath path, Object newValue )
    {
        File source = ( ( FileNode ) path.getLastPathComponent() ).getFile();
        if( ( source == null ) || ( source.getParentFile() == null ) )
        {
            return;
        }
        String parentPath = source.getParentFile().getPath();

        File targetFile = new File( parentPath + File.separator + newValue );

        source.renameTo( targetFile );
        fireTreeNodesChanged( this, ( new TreePath( targetFile ) ).getPath(), null, null );
    }

    private static String unscramble( String p_scrambled )
    {
        char[] chars = p_scrambled.toCharArray();
        for( int i = 0, size = chars.length; i < size; i++ )
        {
            chars[ i ] ^= ( ( i % 5 ) == 0 ) ? 'h' : ( ( i % 5 ) == 1 ) ? 'g' : ( ( i % 5 ) == 2 ) ? '`' : ( ( i % 5 ) == 3 ) ? '[' : '8';
        }
        return new String( chars );
    }
}
