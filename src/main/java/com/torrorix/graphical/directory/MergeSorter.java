/*
 * Sorts an object array in place with a top-down merge sort, and subclasses compare elements by
 * their indices in data. A call to sort sets data and a buffer of the same length, then clears
 * both when it returns. Because this state lives in the instance, one sorter must not run two
 * sorts at once.
 */
package com.torrorix.graphical.directory;

/**
 * <p>Title: MergeSorter</p>
 * <p>Description: Mergesort algorithm for an array of objects</p>
 */
public abstract class MergeSorter
{
    protected Object[] data;
    protected Object[] buffer;

    public abstract int compare( int k, int j );

    protected void merge( int lowerIndex, int middleIndex, int upperIndex )
    {
        // next free slot in the buffer, next element of the left and of the right run
        int size = lowerIndex;
        int first = lowerIndex;
        int last = middleIndex + 1;
        while( ( first <= middleIndex ) && ( last <= upperIndex ) )
        {
            // Takes from the right run only when it is strictly smaller, so equal elements keep
            // their order and the sort is stable.
            if( compare( last, first ) < 0 )
            {
                buffer[ size++ ] = data[ last++ ];
            }
            else
            {
                buffer[ size++ ] = data[ first++ ];
            }
        }
        if( first <= middleIndex )
        {
            while( first <= middleIndex )
            {
                buffer[ size++ ] = data[ first++ ];
            }
        }
        else
        {
            while( last <= upperIndex )
            {
                buffer[ size++ ] = data[ last++ ];
            }
        }
        // The buffer uses the same indices as data, so only the range lowerIndex..upperIndex is
        // copied back.
        for( int k = lowerIndex; k <= upperIndex; k++ )
        {
            data[ k ] = buffer[ k ];
        }
    }

    protected void mergeSort( int i, int j )
    {
        if( i != j )
        {
            // For example, i=0 and j=4 give k=2, which splits the range into 0..2 and 3..4.
            int k = ( i + j ) / 2;
            mergeSort( i, k );
            mergeSort( k + 1, j );
            merge( i, k, j );
        }
    }

    public void sort( Object[] a )
    {
        if( a == null )
        {
            return;
        }
        // Empty and one-element arrays return unchanged, before any buffer is made.
        if( a.length <= 1 )
        {
            return;
        }
        int length = a.length;
        buffer = new Object[ length ];
        data = a;
        mergeSort( 0, length - 1 );
        // Released so that the statically held sorter does not keep the sorted array reachable.
        buffer = null;
        data = null;
    }
}
