/*
 * Contract for gathering the objects related to a Dwg object.
 */
package com.torrorix.dbquery;

import com.torrorix.dwg.DwgObject;

import java.util.Collection;

public interface ObjectCollector
{

    public Collection collect(DwgObject pDwgObject, boolean recurseInverse) throws Exception;


}
