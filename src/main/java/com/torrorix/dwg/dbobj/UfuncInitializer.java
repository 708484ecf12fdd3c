/*
 * Cache entry whose dispose clears SnpUfunc's techno names by passing null to setAllTechnoNames.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.language.AbstractCacheEntry;

class UfuncInitializer extends AbstractCacheEntry {
    @Override
    public void dispose() {
        SnpUfunc.setAllTechnoNames(null);
    }
}
