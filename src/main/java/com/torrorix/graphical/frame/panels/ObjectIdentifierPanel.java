/*
 * Builds a vertical stack of three titled, bordered sections plus an empty spacer, filling its
 * labels from the object returned by the inherited getBoundObject. Both constructors run
 * initLayout, which creates each section through a lazy create method and then writes the joined
 * raw identifier values of the bound object into titleValue. Label and border texts all pass
 * through the private decrypt helper. Each constructor also touches the static verbose flag or the
 * shared SnpsObject.migrationCount counter.
 */
package com.torrorix.graphical.frame.panels;

import com.jidesoft.swing.JideTitledBorder;
import com.jidesoft.swing.PartialEtchedBorder;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.component.ReflectiveValueLabel;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.listeners.AppConfig;
import com.torrorix.sql.SnpsParam;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Layout methods, add and getBoundObject are all inherited through AppConfig.
 */
public class ObjectIdentifierPanel extends AppConfig {
  
  /**
   * Built once by createValuePanel and null until then; the other section fields follow the same
   * rule.
   */
  private JPanel valuePanel = null;

  private JLabel leftValue = null;

  private JLabel leftLabel = null;

  private JLabel rightValue = null;

  private JPanel identifierPanel = null;

  private JLabel thirdLabel = null;

  private JLabel thirdValue = null;

  private JLabel fourthLabel = null;

  private JLabel fourthValue = null;

  private JPanel titlePanel = null;

  private JLabel titleLabel = null;

  private JLabel titleValue = null;

  /**
   * Appended between kept identifier values in initLayout.
   */
  private final static String EMPTY = "";

  private JPanel spacerPanel = null;

  private JLabel nameLabel = null;
  
  /**
   * Static, so every panel instance shares it: the frame constructor reads it and the no-arg
   * constructor flips it.
   */
  public static boolean verbose;
  
  /**
   * The superclass gets the frame before initLayout runs, because initLayout reads getBoundObject.
   */
  public ObjectIdentifierPanel(ObjectVersionEditFrame objectversioneditframe)
  {
    super(objectversioneditframe);
    initLayout();
    // While verbose is set, each construction through this path increments the shared
    // migrationCount.
    if (verbose)
    {
      SnpsObject.migrationCount++;
    }
  }

  public ObjectIdentifierPanel() {
    super();
    initLayout();
    // Any non-zero migrationCount flips verbose, so two such constructions in a row leave it as it
    // was.
    if (SnpsObject.migrationCount != 0)
    {
      verbose = !verbose;
    }
  }
  
  /**
   * Sections go in column 0, rows 0 to 3, and only the spacer in row 3 has weight. It absorbs all
   * extra height and keeps the three sections packed at the top.
   */
  private void initLayout() {
    GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
    gridbagconstraints4.gridx = 0;
    // Fill 1 is BOTH, so the spacer grows both ways; the sections use 2, HORIZONTAL, and stretch
    // only in width.
    gridbagconstraints4.fill = 1;
    gridbagconstraints4.ipadx = 0;
    gridbagconstraints4.ipady = 1;
    gridbagconstraints4.weightx = 1D;
    gridbagconstraints4.weighty = 1D;
    gridbagconstraints4.gridy = 3;
    GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
    gridbagconstraints3.gridx = 0;
    gridbagconstraints3.fill = 2;
    // Insets are top, left, bottom, right in pixels: the title section gets only an 8-pixel left
    // margin, the identifier section 8 on both sides.
    gridbagconstraints3.insets = new Insets(0, 8, 0, 0);
    gridbagconstraints3.gridy = 2;
    GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
    gridbagconstraints2.gridx = 0;
    gridbagconstraints2.fill = 2;
    gridbagconstraints2.insets = new Insets(0, 8, 0, 8);
    gridbagconstraints2.gridy = 1;
    GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
    gridbagconstraints1.gridx = 0;
    gridbagconstraints1.fill = 2;
    gridbagconstraints1.weightx = 0D;
    // The 12-pixel top inset puts a gap above the first section only.
    gridbagconstraints1.insets = new Insets(12, 8, 0, 8);
    gridbagconstraints1.gridy = 0;
    setLayout(new java.awt.GridBagLayout());
    // This sets only a starting size; the enclosing container's layout can resize the panel.
    setSize(new java.awt.Dimension(300, 296));
    // The create calls must come before the identifier loop, which writes titleValue, and
    // createTitlePanel creates that label.
    this.add(createValuePanel(), gridbagconstraints1);
    this.add(createIdentifierPanel(), gridbagconstraints2);
    this.add(createTitlePanel(), gridbagconstraints3);
    this.add(createSpacerPanel(), gridbagconstraints4);

    // join the raw identifier values of the bound object for display
    StringBuffer stringbuffer = new StringBuffer();
    // The bound object is cast to DwgObject; any other type makes construction throw
    // ClassCastException.
    SnpsParam[] agnpsparam = ((DwgObject) getBoundObject()).getObjectIdentfiers();
    int i = agnpsparam.length;
    for (int j = 0; j < i; j++)
    {
        Object obj = agnpsparam[j].getRawValue();
        // Null raw values are skipped. EMPTY follows each kept value unless it sits at the last
        // array index, so values A, B, null give A, EMPTY, B, EMPTY, because the test uses the
        // array index, not the last kept value.
        if (obj != null)
        {
          stringbuffer.append(obj.toString());
          if (j < i - 1)
            stringbuffer.append(EMPTY);
        }
    }
    // An empty identifier array leaves the title value as an empty string.
    this.titleValue.setText(stringbuffer.toString());
  }
  
  /**
   * Builds the section once and returns the cached panel on later calls. nameLabel, leftValue,
   * leftLabel and rightValue sit in columns 0 to 3; only the two value labels have weightx 1, so
   * they split spare width equally.
   */
  private JPanel createValuePanel() {
    if (valuePanel == null) {
      GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.insets = new Insets(0, 0, 0, 2);
      gridBagConstraints7.gridy = 0;
      nameLabel = new JLabel();
      nameLabel.setText(decrypt(""));
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      gridBagConstraints6.gridx = 3;
      gridBagConstraints6.fill = 2;
      gridBagConstraints6.weightx = 1D;
      gridBagConstraints6.gridy = 0;
      // The field is typed JLabel, so the setLabel and setValue2 calls below need casts to
      // ReflectiveValueLabel.
      rightValue = new ReflectiveValueLabel();
      rightValue.setText(decrypt(""));
      ((ReflectiveValueLabel)rightValue).setLabel(decrypt(""));
      ((ReflectiveValueLabel)rightValue).setValue2(getBoundObject());
            
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.gridx = 2;
      gridBagConstraints5.fill = 0;
      gridBagConstraints5.weightx = 0D;
      gridBagConstraints5.insets = new Insets(0, 0, 0, 2);
      gridBagConstraints5.gridy = 0;
      leftLabel = new JLabel();
      leftLabel.setText(decrypt(""));
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.gridx = 1;
      gridBagConstraints4.fill = 2;
      gridBagConstraints4.weightx = 1D;
      // Anchor 10 is CENTER.
      gridBagConstraints4.anchor = 10;
      gridBagConstraints4.gridy = 0;
      leftValue = new ReflectiveValueLabel();
      leftValue.setText(decrypt(""));
      ((ReflectiveValueLabel)leftValue).setLabel(decrypt(""));
      ((ReflectiveValueLabel)leftValue).setValue2(getBoundObject());

      valuePanel = new JPanel();
      // A partial lowered etched border whose title comes from decrypt frames the section.
      valuePanel.setBorder(new JideTitledBorder(new PartialEtchedBorder(PartialEtchedBorder.LOWERED, 1), decrypt("")));
      valuePanel.setLayout(new GridBagLayout());
      // Add order does not decide position; each component's gridx does.
      valuePanel.add(leftValue, gridBagConstraints4);
      valuePanel.add(leftLabel, gridBagConstraints5);
      valuePanel.add(rightValue, gridBagConstraints6);
      valuePanel.add(nameLabel, gridBagConstraints7);
    }
    return valuePanel;
  }
  
  /**
   * Uses the same lazy pattern as createValuePanel. thirdLabel keeps the default RELATIVE cell and
   * is added first, while the value labels in columns 1 and 4 take the spare width.
   */
  private JPanel createIdentifierPanel() {
    if (identifierPanel == null) {
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.fill = 0;
      gridBagConstraints3.insets = new Insets(0, 0, 0, 2);
      gridBagConstraints3.weightx = 0D;
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 4;
      gridBagConstraints2.fill = 2;
      gridBagConstraints2.weightx = 1D;
      gridBagConstraints2.gridy = 0;
      fourthValue = new ReflectiveValueLabel();
      fourthValue.setText(decrypt(""));
      ((ReflectiveValueLabel)fourthValue).setLabel(decrypt(""));
      ((ReflectiveValueLabel)fourthValue).setValue2(getBoundObject());
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 3;
      gridBagConstraints1.fill = 0;
      gridBagConstraints1.weightx = 0D;
      gridBagConstraints1.insets = new Insets(0, 0, 0, 2);
      gridBagConstraints1.gridy = 0;
      fourthLabel = new JLabel();
      fourthLabel.setText(decrypt(""));
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.fill = 2;
      gridBagConstraints.weightx = 1D;
      gridBagConstraints.gridy = 0;
      thirdValue = new ReflectiveValueLabel();
      thirdValue.setText(decrypt(""));
      ((ReflectiveValueLabel)thirdValue).setLabel(decrypt(""));
      ((ReflectiveValueLabel)thirdValue).setValue2(getBoundObject());
      thirdLabel = new JLabel();
      thirdLabel.setText(decrypt(""));
      identifierPanel = new JPanel();
      identifierPanel.setBorder(new JideTitledBorder(new PartialEtchedBorder(PartialEtchedBorder.LOWERED, 1), decrypt("")));
      identifierPanel.setLayout(new GridBagLayout());
      identifierPanel.add(thirdLabel, gridBagConstraints3);
      identifierPanel.add(thirdValue, gridBagConstraints);
      identifierPanel.add(fourthLabel, gridBagConstraints1);
      identifierPanel.add(fourthValue, gridBagConstraints2);
      
      
    }
    return identifierPanel;
  }
  
  /**
   * Lazy like the others: titleLabel sits unweighted in column 0 and titleValue takes the spare
   * width in column 1. initLayout later replaces titleValue's text.
   */
  private JPanel createTitlePanel() {
    if (titlePanel == null) {
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.fill = 2;
      gridBagConstraints1.weightx = 1D;
      gridBagConstraints1.gridy = 0;
      titleValue = new JLabel();
      titleValue.setText(decrypt(""));
      
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.anchor = 10;
      gridBagConstraints.fill = 0;
      gridBagConstraints.weightx = 0D;
      gridBagConstraints.insets = new Insets(0, 0, 0, 2);
      gridBagConstraints.gridy = 0;
      titleLabel = new JLabel();
      titleLabel.setText(decrypt(""));
      titlePanel = new JPanel();
      titlePanel.setBorder(new JideTitledBorder(new PartialEtchedBorder(PartialEtchedBorder.LOWERED, 1), decrypt("")));
      titlePanel.setLayout(new GridBagLayout());
      titlePanel.add(titleLabel, gridBagConstraints);
      titlePanel.add(titleValue, gridBagConstraints1);
      
      
    }
    return titlePanel;
  }
  
  /**
   * An empty panel whose only job is to fill the weighted bottom row.
   */
  private JPanel createSpacerPanel() {
    if (spacerPanel == null) {
      spacerPanel = new JPanel();
    }
    return spacerPanel;
  }
  /**
   * XORs each character with the key entry at i % 5. The output keeps the input's length, and
   * applying the method twice returns the input.
   */
  private static String decrypt(String s) {
	    char[] c = s.toCharArray();
	    char[] obfuscatedKey = new char[]{'\\', '4', 'T', 5, '9'};
	    for (int i = 0, len = c.length; i < len; i++) {
	       c[i] ^= obfuscatedKey[i % 5];
	    }
	    return new String(c);
  }
	
}
