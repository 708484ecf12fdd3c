/*
 * Wraps an object model as a plan entry that is also a model step and a named step, naming itself
 * after the model.
 */
package com.torrorix.metamodel.tree.plan.impl.entry;

import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.deploy.model.steps.ModelStep;
import com.torrorix.metamodel.tree.deploy.model.steps.NamedStep;
import com.torrorix.metamodel.tree.plan.Entry;

/**
 * The definition of a whole model entry.
 */
public class DefinitionEntry implements Entry, ModelStep, NamedStep
{
    private ObjectModel model;

    public DefinitionEntry(ObjectModel pModel)
    {
        model = pModel;
    }

    public ObjectModel getModel()
    {
        return model;
    }

    /**
     * Asks the model for its name on every call, nothing cached; a null model throws
     * NullPointerException here.
     */
    public String getEntryName()
    {
        return model.getName();
    }

}
