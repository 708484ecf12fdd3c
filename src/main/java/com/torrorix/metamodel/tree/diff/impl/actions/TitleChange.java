/*
 * Marks a title change of a model, passing the model name as both owner and name.
 */
package com.torrorix.metamodel.tree.diff.impl.actions;

import com.torrorix.metamodel.tree.diff.model.items.ChangedOptionDiff;

/**
 * A model whose title differs between the two trees.
 */
public class TitleChange extends ChangedOptionDiff
{
    public TitleChange(String pOwnerName)
    {
        super(pOwnerName, pOwnerName);
    }

}
