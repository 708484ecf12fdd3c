/*
 * Tooltip that keeps a reference to a PackageFlowFrame and replaces whatever UI delegate it is
 * given with a new MultiLineToolTipUI.
 */
package com.torrorix.graphical.flow;

import com.torrorix.tools.ui.tooltip.MultiLineToolTipUI;

import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;

final class ProcessToolTip
  extends JToolTip
{
  final PackageFlowFrame frame;
  
  ProcessToolTip(PackageFlowFrame frame)
  {
    super();
    this.frame = frame;
  }
  
  protected void setUI(ComponentUI ui)
  {
    super.setUI(new MultiLineToolTipUI());
  }
}
