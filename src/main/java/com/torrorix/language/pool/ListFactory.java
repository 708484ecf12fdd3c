/*
 * Decides how a pool builds a new list when none is free.
 */
package com.torrorix.language.pool;

import java.util.List;

public interface ListFactory
{
    List createList();
}
