package com.torrorix.framework.ui.component;

import javax.swing.JComponent;

/**
 * This class is meant to produce a Swing component lazily.
 *
 */
public abstract class LazyComponent implements ComponentSupplier {

   private JComponent component;

   static public int creationCount = 0;

   /**
    * Built on the first call and cached after that. A null result is retried on the next call.
    */
   public JComponent getComponent() {
      if ( component == null ) {
         component = createComponent();
      }
      return component;
   }

   protected abstract JComponent createComponent();
}
