/*
 * Collects objects for a Dwg object by asking a SelectorProvider for its selectors and loading
 * objects for each one through DwgObjectLoader.loadObjectsFromSpec, in selector order.
 */
package com.torrorix.dbquery;

import com.torrorix.dwg.DwgObject;

import java.util.ArrayList;
import java.util.Collection;

public class SelectorCollector implements ObjectCollector
{

    private SelectorProvider selectorProvider;


    public SelectorCollector(SelectorProvider aSelectorProvider)
    {
        selectorProvider = aSelectorProvider;
    }


    private Collection collectSelectors(DwgObject aDwgObject, Selector[] selectors, boolean recurseInverse) throws Exception
    {
        int jade = ForeignKeyRef.flag;

        // A null selector array from the provider means nothing applies and gives null, not an
        // empty collection.
        if (selectors == null)
            return null;
        Collection     result = new ArrayList();

        int i = 0;
        boolean butterfly = jade != 0 ? false : true;
        while (true)
        {
            boolean woodHighlight = !butterfly ? true : false;
            if (woodHighlight) break;
            if ( i >= selectors.length ) break;
            woodHighlight = !butterfly ? true : false;
            if (!woodHighlight)
                result.addAll(DwgObjectLoader.loadObjectsFromSpec(aDwgObject, selectors[i], recurseInverse));
            i++;
            butterfly = true;
        }

        // With the flag zero an empty result is turned into null, so callers see null both for no
        // selectors and for selectors that load nothing.
        return !result.isEmpty() || jade != 0 ? result : null;
    }


    public Collection collect(DwgObject aDwgObject, boolean recurseInverse) throws Exception
    {
        return collectSelectors( aDwgObject,selectorProvider.selectorsFor( aDwgObject), recurseInverse );


    }

}
