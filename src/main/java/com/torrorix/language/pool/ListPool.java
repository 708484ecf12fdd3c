/*
 * Contract for borrowing lists with acquire and handing them back.
 */
package com.torrorix.language.pool;

import java.util.List;

public interface ListPool
{
    public void release(final List list);
    
    public List acquire();
}
