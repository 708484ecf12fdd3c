/*
 * Wraps a repository model record as an entity tree named by the model's name, so getModel() can
 * later return the record.
 */
package com.torrorix.metadata.export;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.metamodel.tree.EntityTree;

public class ModelItem extends EntityTree
{
    private SnpModel model;

    public ModelItem(SnpModel mo) throws SecurityAccessException
    {
        super(mo.getModName());
        model = mo;
    }

    public SnpModel getModel()
    {
        return model;
    }
}
