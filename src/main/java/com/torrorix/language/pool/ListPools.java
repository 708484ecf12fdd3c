/*
 * Supplies the default pool, a stack pool that makes ArrayLists.
 */
package com.torrorix.language.pool;

public class ListPools
{
    public static ListPool createPool()
    {
        return new StackListPool(new ArrayListFactory());
    }
}
