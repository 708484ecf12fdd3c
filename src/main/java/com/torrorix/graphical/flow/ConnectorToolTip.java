/*
 * Tooltip that keeps a reference to a StepComponent and replaces whatever UI delegate it is given
 * with a new MultiLineToolTipUI.
 */
package com.torrorix.graphical.flow;

import com.torrorix.tools.ui.tooltip.MultiLineToolTipUI;

import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;

final class ConnectorToolTip
  extends JToolTip
{
  final StepComponent node;
  
  ConnectorToolTip(StepComponent node)
  {
    super();
    this.node = node;
  }
  
  protected void setUI(ComponentUI ui)
  {
    super.setUI(new MultiLineToolTipUI());
  }
}
