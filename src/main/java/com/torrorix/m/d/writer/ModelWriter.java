package com.torrorix.m.d.writer;

import com.torrorix.metamodel.tree.EntityTree;

/**
 * writer interface, which defines the method used for writing all model definitions.
 *
 */
public interface ModelWriter {
   /**
    * writes all model-definitions to an specified location.
    *
    * @param tree com.torrorix.metamodel.tree.EntityTree
    * @exception com.torrorix.m.d.writer.WriterException
    *
    * @see com.torrorix.metamodel.tree.EntityTree
    */
   void write(EntityTree tree)
      throws WriterException;
}
