/*
 * The listener reacts to a new selection in a group-state chooser of a GenerateScenarioDialog. It
 * rebuilds the dialog's folder combo box from the state list returned for the chosen SnpGrpState.
 * It then selects the first entry and applies that state to the dialog. Any failure along the way
 * is shown through the dialog's error display, not propagated.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.graphical.state.StateTreeFactory;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

final class GroupStateItemListener
  implements ItemListener
{
  final GenerateScenarioDialog owner;

  GroupStateItemListener(GenerateScenarioDialog generateScenarioDialog)
  {
    this.owner = generateScenarioDialog;
  }

  public void itemStateChanged(ItemEvent itemEvent)
  {
    // The value 1 is ItemEvent.SELECTED. The matching DESELECTED event that Swing sends for the
    // previous item is ignored, so the rebuild runs once per change.
    if (itemEvent.getStateChange() == 1) {
      SnpGrpState snpGrpState = (SnpGrpState)itemEvent.getItem();
      try {
        // When the group's getIGrpState value equals a resource string, the group is replaced with
        // null before StateTreeFactory.getStateList is called.
        if (SnpResEditFrame.getString(xorDecode(""))
          .equals(snpGrpState.getIGrpState()))
          snpGrpState = null;
        // Installing a new DefaultComboBoxModel replaces the combo's contents wholesale. The
        // Vector copy gives the model its own list.
        GenerateScenarioDialog.folderComboOf(this.owner).setModel(new DefaultComboBoxModel(
          new Vector(
          StateTreeFactory.getStateList(snpGrpState))));
        // The first entry is selected only when the list has items. With an empty model,
        // getSelectedItem returns null, and applyState then receives null.
        if (GenerateScenarioDialog.folderComboOf(this.owner).getItemCount() > 0)
          GenerateScenarioDialog.folderComboOf(this.owner).setSelectedIndex(0);
        GenerateScenarioDialog.applyState(this.owner, (SnpState2)GenerateScenarioDialog.folderComboOf(
          this.owner).getSelectedItem());
      } catch (Exception exception) {
        // Exceptions from the lookup, the cast or applyState land here, and the folder combo keeps
        // whatever model was set before the failure.
        GenerateScenarioDialog.showErrorOf(this.owner, exception);
      }
    }
  }

  // Decodes a string obfuscated with a rotating five-value XOR key.
  private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char current = chars[index];
            int key;
            switch (i % 5) {
                case 0: key = 11; break;
                case 1: key = 50; break;
                case 2: key = 13; break;
                case 3: key = 6; break;
                default: key = 113; break;
            }
            chars[index] = (char) (current ^ key);
        }
        return new String(chars);
    }
}
