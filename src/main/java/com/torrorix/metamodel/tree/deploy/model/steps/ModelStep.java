/*
 * Lets a deployment step hand back the ObjectModel it works on.
 */
package com.torrorix.metamodel.tree.deploy.model.steps;

import com.torrorix.metamodel.tree.ObjectModel;

/**
 * A step of a deployment plan that works on a whole model entry.
 */
public interface ModelStep
{
    public ObjectModel getModel();

}
