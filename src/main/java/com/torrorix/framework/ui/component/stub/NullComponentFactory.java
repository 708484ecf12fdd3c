/*
 * Implements ComponentFactory as a stub: every create method returns null, and the fill and addTab
 * methods change nothing. The two createScrollPane overloads are the exceptions and return real
 * scroll panes. Code that uses this factory must therefore handle null from every create method
 * except createScrollPane.
 */
package com.torrorix.framework.ui.component.stub;

import com.torrorix.framework.swing.FittingScrollPane;
import com.torrorix.framework.ui.component.ComponentFactory;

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

public class NullComponentFactory implements ComponentFactory {

   public static boolean enabled = false;

   /**
    * Returns null whatever pKey holds, as does every other label method in this class.
    */
   public JLabel createLabel( String pKey ) {
      return null;
   }

   public JLabel createLabel( String[] pKeys ) {
      return null;
   }

   public JLabel createFormattedLabel( String pPattern, Object[] pArguments ) {
      return null;
   }

   public JLabel createCaptionLabel( String pKey ) {
      return null;
   }

   public JComponent createLabeledComponent( String pKey, JComponent pComponent ) {
      return null;
   }

   public JLabel createLabelFor( String pKey, JComponent pComponent ) {
      return null;
   }

   public JLabel createLabelsFor( String[] pKey, JComponent pComponent ) {
      return null;
   }

   public JButton createButton( String pKey ) {
      return null;
   }

   public JComponent createPanel( String pKey ) {
      return null;
   }

   public JComponent createPanel( String pKey, int pRows ) {
      return null;
   }

   public JList createList() {
      return null;
   }

   public JComboBox createComboBox() {
      return null;
   }

   public JComboBox createComboBox( Class pEnumeration ) {
      return null;
   }

   public JComboBox createComboBox( Map pMap ) {
      return null;
   }

   /**
    * Leaves the given combo box as it was, whatever enumeration class is passed.
    */
   public void fillComboBox( JComboBox pComboBox, Class pEnumeration ) {
   }

   /**
    * Ignores the map, so the combo box gains no entries.
    */
   public void fillComboBox( JComboBox pComboBox, Map pMap ) {
   }

   public JMenuItem createMenuItem( String pKey ) {
      return null;
   }

   public JCheckBox createCheckBox( String pKey ) {
      return null;
   }

   public JCheckBox createCheckBox( String[] pKey ) {
      return null;
   }

   /**
    * The formatter factory is ignored and no field is built.
    */
   public JFormattedTextField createFormattedTextField( JFormattedTextField.AbstractFormatterFactory pFactory ) {
      return null;
   }

   public JTextField createTextField() {
      return null;
   }

   public JTextArea createTextArea() {
      return null;
   }

   public JTextArea createTextArea( int pRows, int pColumns ) {
      return null;
   }

   public JTextArea createMultilineTextArea() {
      return null;
   }

   public JTabbedPane createTabbedPane() {
      return null;
   }

   /**
    * One of only two methods here that return a real component: an empty JScrollPane with no view
    * set.
    */
   public JScrollPane createScrollPane() {
      return new JScrollPane();
   }

   /**
    * Unlike the no-argument overload, this wraps the view in a FittingScrollPane, so the two
    * overloads return different scroll pane classes.
    */
   public JScrollPane createScrollPane( JComponent pView ) {
      return new FittingScrollPane( pView );
   }

   /**
    * Adds nothing to pTabs. Because createTabbedPane here returns null, tabs obtained from this
    * factory would be null anyway.
    */
   public void addTab( JTabbedPane pTabs, String pKey, JComponent pComponent ) {
   }
}
