/*
 * Slot naming one side of a pair and its opposite. With flag true the given number is kept as the
 * value; with flag false it is first mapped through swap.
 */
package com.torrorix.metamodel.tree.filter.standard.expr.pairing;

import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.filter.Slot;

public class PairIndex
    implements Slot
{
    private int value;
    public static int counter;

    public PairIndex(int i, boolean flag)
    {
        int j = counter;
        value = flag ? i : swap(i);
        if(j != 0)
            SnpsObject.pendingCount = 1 + SnpsObject.pendingCount;
    }

    public int getValue()
    {
        return value;
    }

    public int getSwapped()
    {
        return swap(value);
    }

    /**
     * Maps 1 to 2 and every other number to 1, so the result is always 1 or 2: swap(2) is 1, and
     * swap(0) is also 1.
     */
    private int swap(int i)
    {
        return i != 1 ? 1 : 2;
    }
}
