/*
 * Wraps one folder as a tree node whose children are its non-file entries. They are loaded on the
 * first request, sorted by name with one sorter shared by all nodes, and cached.
 */
package com.torrorix.graphical.directory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: FileNode</p>
 * <p>Description: A node in a folder tree. Only the subfolders of the wrapped
 * folder are loaded as children, sorted by name.</p>
 */
class FileNode
{
    File file;
    /**
     * Stays null until a listing succeeds, so a folder that could not be listed is tried again on
     * the next call.
     */
    Object[] children;

    private static MergeSorter stringSorter = new StringMergeSorter();

    public FileNode( File f )
    {
        file = f;
    }

    /**
     * Returns the cached array when present; otherwise null if the folder cannot be listed or
     * access is denied.
     */
    protected Object[] loadChildren()
    {
        if( children != null )
        {
            return children;
        }
        try
        {
            Object[] nullChildren = null;
            // File.list returns null when the path is not a readable folder, which leaves children
            // null.
            String[] files = file.list();
            if( files != null )
            {
                List list = new ArrayList();
                for( int k = 0; k < files.length; k++ )
                {
                    String f = files[ k ];
                    // Keeps every entry that is not a regular file, which also keeps entries that
                    // have vanished since the listing.
                    if( ! new File( file.getPath(), f ).isFile() )
                    {
                        list.add( f );
                    }
                }
                nullChildren = list.toArray();
                if( nullChildren != null )
                {
                    // Sorts the names in place by String.compareTo, so upper case comes first:
                    // "Zeta" sorts before "alpha".
                    stringSorter.sort( nullChildren );
                    children = new FileNode[ nullChildren.length ];
                    String path = file.getPath();
                    for( int k = 0; k < nullChildren.length; k++ )
                    {
                        File childFile = new File( path, ( String ) nullChildren[ k ] );
                        children[ k ] = new FileNode( childFile );
                    }
                }
            }
        }
        catch( SecurityException ex )
        {
        }
        return children;
    }

    public File getFile()
    {
        return file;
    }

    public String toString()
    {
        // A root such as "/" has no parent, so its full path is shown; other nodes show only their
        // last name.
        return file.getParentFile() == null ? file.getPath() : file.getName();
    }
}
