/*
 * Subclass of GeneratedSnpSeqData that adds no state or behaviour of its own; its only constructor
 * passes the security manager to the generated base class, which may throw
 * SecurityAccessException.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.security.DwgSecurityManager;

/*
* Class SnpSeqData
*/
public class SnpSeqData
    extends com.torrorix.dwg.dbobj.generated.GeneratedSnpSeqData
{

    /*-------------------------------------------------------*/
    /* Constructors                                          */
    /*-------------------------------------------------------*/

    /**
    * Constructor SnpSeqData.
    * @param manager
    */
    public SnpSeqData(DwgSecurityManager manager)
        throws SecurityAccessException
    {
        super(manager);
    }


}
