/*
 * Supplies a fresh, empty ArrayList each time a pool needs one.
 */
package com.torrorix.language.pool;

import java.util.ArrayList;
import java.util.List;

public class ArrayListFactory implements ListFactory
{
    public List createList()
    {
        return new ArrayList();
    }
}
