package com.torrorix.graphical.directory;

/**
 * <p>Title: StringMergeSorter</p>
 * <p>Description: Object implementation of MergeSorter to support strings.</p>
 */
final class StringMergeSorter
        extends MergeSorter
{
    public int compare( int i, int ii )
    {
        return ( ( String ) data[ i ] ).compareTo( ( String ) data[ ii ] );
    }
}
