/*
 * Exposes one getter through which an object hands out its Swing component.
 */
package com.torrorix.framework.ui.component;

import javax.swing.JComponent;

public interface ComponentSupplier {

   public JComponent getComponent();

}
