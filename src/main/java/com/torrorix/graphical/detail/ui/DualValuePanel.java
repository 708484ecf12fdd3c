/*
 * Stacks two ValueSelectorPanels in one column and forwards items, values and selections to them.
 * The upper panel fills both ways and takes all spare height, while the lower one stretches only
 * across and keeps its preferred height. Both constructors build the layout at once, so both
 * panels exist before any setter runs.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.graphical.actions2.ParamBinding;
import com.torrorix.res.SnpResEditFrame;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class DualValuePanel extends JPanel
{
   public DualValuePanel()
   {
      this.leftPanel = null;
      this.rightPanel = null;
      this.initLayout();
   }

   /**
    * Ignores its argument and builds the same layout as the no-argument constructor.
    */
   public DualValuePanel(ResEditPanel resEditPanel)
   {
      this.leftPanel = null;
      this.rightPanel = null;
      this.initLayout();
   }

   private void initLayout()
   {
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      this.setLayout(new GridBagLayout());
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      // Fill 1 is GridBagConstraints.BOTH and weighty 1.0 gives this row every spare pixel of
      // height; the lower row uses fill 2, HORIZONTAL, with no vertical weight.
      gridBagConstraints.fill = 1;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(0, 4, 0, 4);
      gridBagConstraints2.gridx = 0;
      gridBagConstraints2.gridy = 1;
      gridBagConstraints2.fill = 2;
      gridBagConstraints2.insets = new Insets(0, 4, 8, 4);
      this.add(this.getLeftPanel(), gridBagConstraints);
      this.add(this.getRightPanel(), gridBagConstraints2);
   }

   /**
    * Creates the panel on first call and returns that same instance afterwards; initLayout calls
    * both getters, so the fields are set once a constructor ends.
    */
   public ValueSelectorPanel getLeftPanel()
   {
      if (this.leftPanel == null)
      {
         this.leftPanel = new ValueSelectorPanel(SnpResEditFrame.getString(decode("")));
      }
      return this.leftPanel;
   }

   public ValueSelectorPanel getRightPanel()
   {
      if (this.rightPanel == null)
      {
         this.rightPanel = new ValueSelectorPanel(SnpResEditFrame.getString(decode("")));
      }
      return this.rightPanel;
   }

   /**
    * Reads the fields directly, relying on initLayout having created both panels; both panels
    * receive the same array.
    */
   public void setItems(String[] array)
   {
      this.leftPanel.setItems(array);
      this.rightPanel.setItems(array);
   }

   public void setLeftValue(ParamBinding paramBinding)
   {
      this.leftPanel.setValueBinding(paramBinding);
   }

   public void setRightValue(ParamBinding paramBinding)
   {
      this.rightPanel.setValueBinding(paramBinding);
   }

   public void setLeftSelection(ParamBinding paramBinding)
   {
      this.leftPanel.setSelection(paramBinding);
   }

   public void setRightSelection(ParamBinding paramBinding)
   {
      this.rightPanel.setSelection(paramBinding);
   }

   // XORs each character with a repeating five-value key.
   private static String decode(String s)
   {
      // toCharArray works on a copy, so the argument is left unchanged. The key depends only on
      // position mod 5: indices 0, 5 and 10 use 1 and index 7 uses 52. Because XOR is its own
      // inverse, running the result through the same method gives back the input.
      char[] chars = s.toCharArray();
      int length = chars.length;
      for (int i = 0; i < length; i++)
      {
         int index = i;
         char c = chars[index];
         int key;
         switch (i % 5)
         {
            case 0:
               key = 1;
               break;
            case 1:
               key = 11;
               break;
            case 2:
               key = 52;
               break;
            case 3:
               key = 58;
               break;
            default:
               key = 89;
               break;
         }
         chars[index] = (char)(c ^ key);
      }
      return new String(chars);
   }

   private ValueSelectorPanel leftPanel;
   private ValueSelectorPanel rightPanel;

}
