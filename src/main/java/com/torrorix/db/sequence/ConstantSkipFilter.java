/*
 * Gives the same skip answer for every record, fixed at construction; the no-argument constructor
 * skips nothing.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.ObjectModel;

public class ConstantSkipFilter implements SkipFilter {

    private boolean skipAll;

    public ConstantSkipFilter() {
        this(false);
    }

    public ConstantSkipFilter(boolean skipAll) {
        this.skipAll = skipAll;
    }

    public boolean shouldSkip(ObjectModel record) throws SequenceException {
        return skipAll;
    }
}
