/*
 * Orders ParseNode values by ascending depth, shallower first; equal depths tie, and arguments
 * that are not ParseNode fail the cast.
 */
package com.torrorix.dwg.codeinterpretor;

import com.torrorix.language.format.ParseNode;

import java.util.Comparator;

final class LanguageItemOrderA implements Comparator
{

    public int compare(Object o1, Object o2)
    {
        int i = ((ParseNode)o1).getDepth();
        int j = ((ParseNode)o2).getDepth();
        if(i == j)
            return 0;
        // Depths 2 and 5 give -1; depths 5 and 2 give 1.
        return i <= j ? -1 : 1;
    }

    public boolean equals(Object o1)
    {
        return false;
    }
}
