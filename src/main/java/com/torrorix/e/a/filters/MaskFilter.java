/*
 * Filter that tests the level of LogSettings inputs against a bit mask and returns a fixed answer
 * for anything else.
 */
package com.torrorix.e.a.filters;

import com.torrorix.core.SnpsObject;
import com.torrorix.log.Attributed;
import com.torrorix.log.LogFilter;
import com.torrorix.log.LogSettings;

public class MaskFilter
implements LogFilter {
    private int mask;
    private boolean acceptUnknown;

    public MaskFilter(int mask, boolean acceptUnknown) {
        this.mask = mask;
        this.acceptUnknown = acceptUnknown;
        if (SnpsObject.flowCounter != 0) {
            LevelFilter.counter++;
        }
    }

    @Override
    public boolean accept(Attributed attributed) {
        if (attributed instanceof LogSettings) {
            // Accepts when any bit is shared: mask 6 with level 4 gives 4 and passes, with level 1
            // gives 0 and fails; mask 0 rejects every LogSettings.
            return (((LogSettings)attributed).getLevel() & this.mask) != 0;
        }
        return this.acceptUnknown;
    }
}
