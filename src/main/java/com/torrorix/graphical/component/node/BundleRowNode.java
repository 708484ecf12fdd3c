/*
 * Renders a tree row as a Swing panel holding a left icon panel, a text label and a right icon
 * panel, laid out left to right. Status icon sources are added and removed through handleAction
 * and handleItem, and setKey or copyFrom supply the text. createComponent rebuilds the panels from
 * these only while the inherited expanded flag is set, then clears it so later calls return the
 * same panel. updateExpansion recolours the built panels for selection, so createComponent must
 * have built them first.
 */
package com.torrorix.graphical.component.node;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.icon.StatusIconSource;

import java.awt.Component;
import java.awt.FlowLayout;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

public class BundleRowNode extends AbstractKeyedNode {

   private JPanel    leftPanel;

   private JPanel    rightPanel;

   private JPanel    rowPanel;

   /**
    * Status icon sources shown on the row; copies share this vector rather than duplicating it.
    */
   Vector     items     = new Vector();

   private String    text        = "";

   private JLabel    label        = new JLabel(text);

   /**
    * Resolved once at class load, so a missing bundle makes class initialisation fail.
    */
   private static ResourceBundle localizedBundle = ResourceBundle.getBundle( decrypt( "") );

   /**
    * Looked up for each instance from the shared bundle.
    */
   protected  String title   = localizedBundle.getString( decrypt( ""   ) );

   public BundleRowNode(ComponentNode treeNode) {
      super(treeNode);
   }

   /**
    * Copy constructor.
    */	
   protected BundleRowNode(BundleRowNode node) throws Exception {
      // Shares the source's item vector and copies its text, but gets a fresh label and no panels
      // until it builds its own.
      super(node);
      items        = node.items;
      text         = node.text;
      // setParent only sets the parent link, so the copy points at the same parent without
      // becoming one of its children.
      setParent((DefaultMutableTreeNode)node.getParent());

   }
   	
   public void handleAction(StatusIconSource iconSource) {
      items.addElement(iconSource );
   } // handleAction

   /**
    * Method clone.
    */
   public Object clone()
   {
      try
      {
         // Any exception from the copy constructor is logged with its stack trace at verbose level
         // 4 or higher, and clone then returns null instead of rethrowing.
         return new BundleRowNode(this);
      }
      catch (Exception ex)
      {
         if ( SnpsObject.VerboseLevel >=4 )
         {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter( sw ));
            SnpsObject.log(BaseTreeNode.displayName +"\n"+sw.toString() );
         }
      }
      return null;
   }

   /**
    * Method createComponent.
    */
   public Component createComponent() throws Exception {
      // When the row is not marked expanded, the panels built last time are returned unchanged.
      if (!expanded) {
         return rowPanel;
      }
      // Fresh panels are created on each rebuild, so icons from an earlier build do not pile up.
      createPanels();
      // The key text is padded with one space on each side, so "Pump" shows as " Pump ".
      StringBuffer buffer = new StringBuffer().append(" ");
      buffer.append(text);
      buffer.append(" ");
      label.setText(buffer.toString());

      for (int ii = 0; ii < items.size(); ii++) {
         StatusIconSource item = (StatusIconSource)items.elementAt(ii);
         // Index 3 sources go to the left panel and also set the node's icon; index 4 sources go
         // to the right panel; any other index is ignored.
         if (item.getIndex() == 3) {
            leftPanel.add(new JLabel(item.composeIcon(this)));
            icon = item.resolveIcon( this);
         }
         if (item.getIndex() == 4) {
            rightPanel.add(new JLabel(item.resolveIcon( this)));
         }
      }
      // Clearing the flag makes later calls reuse this panel until copyFrom sets it again.
      expanded = false;
      return rowPanel;
   } //createComponent

   /**
    * Method getKey.
    */
   public String getKey() {
      return text;
   }
   /**
    * Method createPanels.
    */
   private void createPanels()
   {
      leftPanel  = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
      rightPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
      rowPanel   = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));

      rowPanel.add(leftPanel);
      rowPanel.add(label    );
      rowPanel.add(rightPanel);
   } //createPanels

   /**
    * Method updateExpansion.
    */
   public void updateExpansion(boolean isSelected, JTree tree)
   {
      // Selected rows take all colours from UIManager keys; unselected panels take the tree's
      // background.
      label.setForeground  (isSelected?UIManager.getColor(decrypt("")):UIManager.getColor(decrypt("")));
      rowPanel.setBackground    (isSelected?UIManager.getColor(decrypt("")):tree.getBackground());
      rightPanel.setBackground(isSelected?UIManager.getColor(decrypt("")):tree.getBackground());
      leftPanel.setBackground(isSelected?UIManager.getColor(decrypt("")):tree.getBackground());
   } //updateExpansion

   /**
    * Method handleItem.
    */
   public void handleItem(StatusIconSource iconSource) {
      items.removeElement( iconSource );
   }
   /**
    * Method setKey.
    */
   public void setKey(String keyValue)
   {
      text = keyValue;
   } //setKey

   /**
    * Method copyFrom.
    */
   public void copyFrom(BaseTreeNode node) throws Exception
   {
      // Nodes that are not AbstractKeyedNode are ignored without error.
      if (!(node instanceof AbstractKeyedNode))
      {
         return;
      }
      // Children and items are shared with the source node rather than copied, and setting
      // expanded makes the next createComponent rebuild.
      this.children = node.getChildren();
      this.text     = node.getKey();
      this.items    = ((BundleRowNode)node).items;
      expanded      = true;
   } //copyFrom
   /**
    * Method getRightPanel.
    */
   protected JPanel getRightPanel() {
      return rightPanel;
   }
   /**
    * Method getRowPanel.
    */
   protected JPanel getRowPanel() {
      return rowPanel;
   }

   /**
    * Method getLeftPanel.
    */
   protected JPanel getLeftPanel() {
      return leftPanel;
   } //getLeftPanel
   /**
    * Method getItems.
    */
   public List getItems() {
      return items;
   }
   
   // decodes an obfuscated string
   private static  String decrypt(String in)
	  {
	    // Each character is XORed with a five-entry key cycled by position, so the output has the
	    // input's length and applying it twice gives back the input.
	    int[] key =  new int [] {24, 11, 24, 121, 114};
	    char[] newChar = in.toCharArray();
	    for (int x = 0, size = newChar.length ; x < size; x++)
	      {
	        newChar[x] = (char) (newChar[x] ^ key[x % 5]);   
	      }
	    return new String(newChar);
	  }
   
} // com.torrorix.graphical.component.node.BundleRowNode
