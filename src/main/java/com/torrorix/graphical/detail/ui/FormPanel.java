/*
 * Lays out a vertical form in a single GridBagLayout column, where each ParamBinding adds its
 * title as a label with its component in the row below. rowCount is the next free grid row: addRow
 * advances it by two, and clearRows removes every child and resets it to zero. addGlue fills the
 * next free row without advancing the count.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.actions2.ParamBinding;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FormPanel extends JPanel
{
   public FormPanel()
   {
      this.rowCount = 0;
      this.initLayout();
   }

   public FormPanel(ResEditPanel resEditPanel)
   {
      this.rowCount = 0;
      this.source = resEditPanel;
      this.initLayout();
   }

   private void initLayout()
   {
      this.setLayout(new GridBagLayout());
   }

   public void addRow(ParamBinding paramBinding)
   {
      final boolean controlFlag = ValueEditorDialog.controlFlag;
      JLabel jLabel = new JLabel(paramBinding.getTitle());
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      // Example: with rowCount 4 on entry, the label goes to row 4 and the component to row 5, and
      // rowCount ends at 6.
      gridBagConstraints.gridy = this.rowCount;
      // Anchor 17 is WEST and fill 2 is HORIZONTAL; only the component row has weightx 1.0, but
      // because label and component share column 0 that column takes all the spare width.
      gridBagConstraints.anchor = 17;
      gridBagConstraints.insets = new Insets(0, 8, 0, 8);
      gridBagConstraints.fill = 2;
      ++this.rowCount;
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = this.rowCount;
      gridBagConstraints2.weightx = 1.0;
      gridBagConstraints2.fill = 2;
      gridBagConstraints2.insets = new Insets(0, 8, 0, 8);
      gridBagConstraints2.anchor = 17;
      ++this.rowCount;
      this.add(jLabel, gridBagConstraints);
      this.add(paramBinding.getComponent(), gridBagConstraints2);
      if (controlFlag)
      {
         int pendingCount = SnpsObject.pendingCount;
         pendingCount++;
         SnpsObject.pendingCount = pendingCount;
      }
   }

   public void clearRows()
   {
      this.removeAll();
      this.rowCount = 0;
   }

   public void addGlue()
   {
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      // The glue takes the current rowCount without advancing it, so a later addRow would put its
      // label in this same row; call this after the last row.
      gridBagConstraints.gridy = this.rowCount;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.fill = 2;
      gridBagConstraints.insets = new Insets(0, 8, 8, 8);
      gridBagConstraints.anchor = 17;
      this.add(Box.createGlue(), gridBagConstraints);
   }

   private int rowCount;
   private ResEditPanel source;

}
