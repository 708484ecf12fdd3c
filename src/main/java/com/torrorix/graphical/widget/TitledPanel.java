package com.torrorix.graphical.widget;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.desktop.PropertyBag;
import com.torrorix.graphical.desktop.ResizableComponent;
import com.torrorix.graphical.desktop.StyledResizablePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Bordered panel with a title bar and an embedded sub-component.
 */
public class TitledPanel extends StyledResizablePanel {

   protected static int TITLE_HEIGHT = 20;
   public final static String EMPTY = "";
   protected Component content = null;
   protected JLabel titleLabel = new JLabel(EMPTY,
                                            SwingConstants.LEFT);
   protected static Font TITLE_FONT = new Font(decodeText(""),
                                               Font.BOLD,
                                               12);

   /**
    * Constructor for the TitledPanel object.
    *
    * @param c       The component to fill the panel with
    * @param boundin The bounds of the resulting panel
    * @param per     The context of this panel
    */
   public TitledPanel(Component c, Rectangle boundin, Context2 per) {
      this(null,
           null,
           c,
           boundin,
           per);
   }

   /**
    * Constructor for the TitledPanel object.
    *
    * @param title   The title string to use
    * @param iconurl The name of the icon to use with the title
    * @param c       The component to draw inthe panel
    * @param boundin The bounds of the panel
    * @param p       The permissions of this panel
    */
   public TitledPanel(String title,
                      String iconurl,
                      Component c,
                      Rectangle boundin,
                      Context2 p)
   {
      super(p);
      setLayout(null);
      this.setBounds(boundin);
      titleLabel.setBounds(ResizableComponent.margin,
                           ResizableComponent.margin,
                           this.getWidth() - 2 * ResizableComponent.margin,
                           TitledPanel.TITLE_HEIGHT + ResizableComponent.margin);
      titleLabel.setFont(TITLE_FONT);
      this.setTitleWithIconPath(title,
                                iconurl);
      this.add(titleLabel);
      this.setContent(c);
   }

   /**
    * Gets the sub-component inside this TitledPanel
    *
    * @return The internal component
    */
   public Component getContent() {
      return content;
   }

   public boolean contains2(Point pt) {
      if (this.hitTest(pt)) {
         return false;
      }
      Rectangle bounds = content.getBounds();
      bounds.translate(this.getX(),
                       this.getY());
      if (!bounds.contains(pt) && this.getBounds().contains(pt)) {
         return true;
      }
      return false;
   }

   public boolean contains3(Point pt) {
      return this.contains2(pt);
   }

   /**
    * Fits the title label and the content component to the current size.
    */
   public void layoutChildren() {
      if (titleLabel != null) {
         titleLabel.setBounds(ResizableComponent.margin,
                              ResizableComponent.margin,
                              this.getWidth() - 2 * ResizableComponent.margin,
                              TitledPanel.TITLE_HEIGHT + ResizableComponent.margin);
      }
      if (content != null) {
         content.setSize(this.getWidth() - 2 * ResizableComponent.margin,
                         this.getHeight() - 2 * ResizableComponent.margin
                         - TitledPanel.TITLE_HEIGHT);
      }
      if (this.isVisible()) {
         validate();
      }
   }

   /* (non-Javadoc)
    * @see java.awt.Component#setBounds(int, int, int, int)
    */
   public void setBounds(int x, int y, int width, int height) {
      super.setBounds(x,
                      y,
                      width,
                      height);
      this.layoutChildren();
   }

   /* (non-Javadoc)
    * @see java.awt.Component#setBounds(java.awt.Rectangle)
    */
   public void setBounds(Rectangle r) {
      super.setBounds(r);
      this.layoutChildren();
   }

   /* (non-Javadoc)
    * @see java.awt.Component#setSize(int, int)
    */
   public void setSize(int x, int y) {
      super.setSize(x,
                    y);
      this.layoutChildren();
   }

   /* (non-Javadoc)
    * @see java.awt.Component#setSize(java.awt.Dimension)
    */
   public void setSize(Dimension d) {
      super.setSize(d);
      this.layoutChildren();
   }

   /**
    * Sets the internal content component of this TitledPanel
    *
    * @param comp The component to display
    */
   protected void setContent(Component comp) {
      if (content != null) {
         this.remove(content);
      }
      content = comp;
      if (content != null) {
         this.add(content);
         content.setSize(this.getWidth() - 2 * ResizableComponent.margin,
                         this.getHeight() - TitledPanel.TITLE_HEIGHT
                         - 2 * ResizableComponent.margin);
         content.setLocation(ResizableComponent.margin,
                             TitledPanel.TITLE_HEIGHT + ResizableComponent.margin);
      }
   }

   /**
    * Sets the string title to display in the TitledPanel
    *
    * @param s The title string
    */
   protected void setTitle(String s) {
      if (s != null) {
         titleLabel.setText(s);
      }
      else {
         titleLabel.setText(EMPTY);
      }
   }

   /**
    * Sets the string and an icon to display in the TitledPanel
    *
    * @param s   The title string
    * @param url The path of the icon to display next to the title
    */
   protected void setTitleWithIconPath(String s, String url) {
      this.setTitle(s);
      if (url != null && ((PropertyBag) this.getHost()).getBoolean(decodeText(""))) {
         Image im = ImageLoader.loadImage(url);
         ImageIcon ii = new ImageIcon(im);
         titleLabel.setIcon(ii);
      }
      else {
         titleLabel.setIcon(null);
      }
   }

   /**
    * Sets a string and an icon to display in the title bar
    *
    * @param s  The title string to display
    * @param ii The icon to display on the left of the string
    */
   protected void setTitleWithIcon(String s, ImageIcon ii) {
      this.setTitle(s);
      if (ii != null && ((PropertyBag) this.getHost()).getBoolean(decodeText(""))) {
         titleLabel.setIcon(ii);
      }
      else {
         titleLabel.setIcon(null);
      }
   }

   /**
    * Gets the title string of the TitledPanel
    *
    * @return The title string
    */
   public String getTitle() {
      return titleLabel.getText();
   }

   private static String decodeText(String s) {
      char[] base = s.toCharArray();
      for (int i = 0, len = base.length; i < len; ++i) {
         int key;
         switch (i % 5) {
            case 0:
               key = 108;
               break;
            case 1:
               key = 111;
               break;
            case 2:
               key = 4;
               break;
            case 3:
               key = 21;
               break;
            default:
               key = 90;
               break;
         }
         base[i] = (char) (base[i] ^ key);
      }
      return new String(base);
   }
}
