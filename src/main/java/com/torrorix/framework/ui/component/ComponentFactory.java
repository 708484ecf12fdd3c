/*
 * Declares one place to obtain prebuilt Swing components: labels, buttons, panels, lists, combo
 * boxes, menu items, check boxes, text fields and areas, tabbed panes and scroll panes. Most
 * methods take a String key, a key array or sizing arguments and return a new component. The two
 * fillComboBox methods and addTab instead act on a component the caller already holds.
 */
package com.torrorix.framework.ui.component;

import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The component factory is the way to receive prebuilt components.
 *
 */
public interface ComponentFactory {

   public JLabel createLabel( String pKey );
   public JLabel createLabel( String[] pKeys );
   public JLabel createFormattedLabel( String pPattern, Object[] pArguments );
   public JLabel createCaptionLabel( String pKey );
   /**
    * Declared to return JComponent rather than JLabel, so callers cannot assume the result is a
    * label.
    */
   public JComponent createLabeledComponent( String pKey, JComponent pComponent );
   public JLabel createLabelFor( String pKey, JComponent pComponent );
   /**
    * Takes several keys but yields a single label for the one given component.
    */
   public JLabel createLabelsFor( String[] pKeys, JComponent pComponent );
   public JButton createButton( String pKey );
   public JComponent createPanel( String pKey );
   public JComponent createPanel( String pKey, int pRows );
   public JList createList();
   public JComboBox createComboBox();
   public JComboBox createComboBox( Class pEnumeration );
   public JComboBox createComboBox( Map pMap );
   /**
    * Unlike the createComboBox overloads, both fill methods return nothing and change a combo box
    * the caller passes in.
    */
   public void fillComboBox( JComboBox pComboBox, Class pEnumeration );
   public void fillComboBox( JComboBox pComboBox, Map pMap );
   public JMenuItem createMenuItem( String pKey );
   public JCheckBox createCheckBox( String pKey );
   public JCheckBox createCheckBox( String[] pKey );
   public JFormattedTextField createFormattedTextField( JFormattedTextField.AbstractFormatterFactory pFactory );
   public JTextField createTextField();
   public JTextArea createTextArea();
   public JTextArea createTextArea( int pRows, int pColumns );
   public JTextArea createMultilineTextArea();
   public JTabbedPane createTabbedPane();
   public JScrollPane createScrollPane();
   public JScrollPane createScrollPane( JComponent pView );
   /**
    * Places pComponent into tabs the caller supplies, so the tabbed pane can come from
    * createTabbedPane or elsewhere.
    */
   public void addTab( JTabbedPane pTabs, String pKey, JComponent pComponent );

}
