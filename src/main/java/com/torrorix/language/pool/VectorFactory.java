/*
 * Supplies a new, empty Vector, whose methods are synchronized, as a pool list.
 */
package com.torrorix.language.pool;

import java.util.List;
import java.util.Vector;

public class VectorFactory implements ListFactory
{
    public List createList()
    {
        return new Vector();
    }
}
