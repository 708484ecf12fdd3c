/*
 * The renderer draws list entries for a ConnectionDialog, using getName() for an SnpsStringPair
 * and toString() for anything else.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.tools.core.SnpsStringPair;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

final class PairCellRendererOther
  implements ListCellRenderer
{
  final ConnectionDialog owner;

  PairCellRendererOther(ConnectionDialog paramConnectionDialog)
  {
    this.owner = paramConnectionDialog;
  }

  public Component getListCellRendererComponent(JList param, Object entry, int index, boolean selected, boolean focused)
  {
    if (entry instanceof SnpsStringPair)
      return new JLabel(((SnpsStringPair)entry).getName());
    // A new JLabel is built on each call with no selection or focus styling. The entry must be
    // non-null for the toString branch.
    return new JLabel(entry.toString());
  }
}
