package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.ObjectModel;

public interface SkipFilter {
    
    /**
     * Determines whether a given records can be skipped or not.
     * 
     * @return true if the record can be skipped.
     */
    public boolean shouldSkip(ObjectModel record) throws SequenceException;
}
