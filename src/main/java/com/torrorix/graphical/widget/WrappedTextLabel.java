package com.torrorix.graphical.widget;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Paintable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.LineMetrics;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class implements a button that can be sized using
 * a bounding Rectangle object and that can be drawn on a
 * Graphics object.  It also handles automatically
 * word-wrapping the text contents of the button.
 * The text is drawn below the area that the image of the button
 * occupies.
 */
public class WrappedTextLabel extends ImageButton implements Paintable {

   private static final int TEXT_GAP = 15;
   private static final int MARGIN = 11;
   // fields
   private static final Font BOLD_FONT = new Font(decodeText(""), Font.BOLD, 10);
   private static final Font PLAIN_FONT = new Font(decodeText(""), Font.PLAIN, 10);
   private static final Color HIGHLIGHT_COLOR = Color.black;
   private static final Color TEXT_COLOR = Color.black;
   private static final double WRAP_WIDTH = 100;
   private String text = null;
   private boolean highlighted = false;

   /**
    * Creates a new WrappedTextLabel instance bound to a diagram.
    *
    * @param panel      the view the label is drawn in
    * @param boundinBox the bounds of the image
    * @param imageOn    the image shown when on
    * @param imageOff   the image shown when off
    * @param nd         the diagram of the label
    * @param per        the context of the label
    */
   public WrappedTextLabel(DiagramView panel,
                           Rectangle boundinBox,
                           Image imageOn,
                           Image imageOff,
                           Diagram nd,
                           Context2 per)
   {
      super(panel,
            boundinBox,
            imageOn,
            imageOff,
            nd,
            per);
      group = new RowBounds(this,
                                panel);
   }

   /**
    * Creates an instance of the class that will wrap the text
    * it contains somewhere inside the bounding Rectangle
    * object.
    *
    * @param panel      the view the label is drawn in
    * @param boundinBox the bounds of the image
    * @param imageOn    the image shown when on
    * @param imageOff   the image shown when off
    * @param per        the context of the label
    */
   public WrappedTextLabel(DiagramView panel,
                           Rectangle boundinBox,
                           Image imageOn,
                           Image imageOff,
                           Context2 per)
   {
      super(panel,
            boundinBox,
            imageOn,
            imageOff,
            per);
      group = new RowBounds(this,
                                panel);
   }

   public void render(Graphics g) {
      if (g instanceof Graphics2D && this.getText() != null) {
         // save the drawing context state
         Font font = g.getFont();
         Color color = g.getColor();
         if (this.isSelected() || this.isHighlighted()) {
            if (WrappedTextLabel.HIGHLIGHT_COLOR != null) {
               g.setColor(WrappedTextLabel.HIGHLIGHT_COLOR);
            }
            if (WrappedTextLabel.BOLD_FONT != null) {
               g.setFont(WrappedTextLabel.BOLD_FONT);
            }
            FontMetrics fontMetrics = g.getFontMetrics();
            String[] strings = this.wrapWords(fontMetrics);
            // draw the first line of the text
            int y = this.getY()
                + this.getHeight()
                + WrappedTextLabel.TEXT_GAP;
            int s1x = (int) (this.getX()
                             + this.getWidth() / 2
                             - fontMetrics.getStringBounds(strings[0],
                                                           g).getCenterX());
            g.drawString(strings[0],
                         s1x,
                         y);
            // draw the remaining lines of the string
            for (int i = 1; i < strings.length; i++) {
               // get the metrics for the current line & the previous line
               LineMetrics m1 = fontMetrics.getLineMetrics(strings[i - 1],
                                                           g);
               LineMetrics m0 = fontMetrics.getLineMetrics(strings[i],
                                                           g);
               y += m1.getDescent()
                    + m1.getLeading()
                    + m0.getAscent();
               int sx = (int) (this.getX()
                               + this.getWidth() / 2
                               - fontMetrics.getStringBounds(strings[i],
                                                             g).getCenterX());
               g.drawString(strings[i],
                            sx,
                            y);
            }
         }
         else {
            if (WrappedTextLabel.TEXT_COLOR != null) {
               g.setColor(WrappedTextLabel.TEXT_COLOR);
            }
            if (WrappedTextLabel.PLAIN_FONT != null) {
               g.setFont(WrappedTextLabel.PLAIN_FONT);
            }
            FontMetrics fontMetrics = g.getFontMetrics();
            String[] strings = this.wrapChars(fontMetrics);
            // draw the first line of the text
            int y = this.getY()
                + this.getHeight()
                + WrappedTextLabel.TEXT_GAP;
            int s1x = (int) (this.getX()
                             + this.getWidth() / 2
                             - fontMetrics.getStringBounds(strings[0],
                                                           g).getCenterX());
            g.drawString(strings[0],
                         s1x,
                         y);
            // draw the remaining lines of the string
            for (int i = 1; i < strings.length; i++) {
               // get the metrics for the current line & the previous line
               LineMetrics m1 = fontMetrics.getLineMetrics(strings[i - 1],
                                                           g);
               LineMetrics m0 = fontMetrics.getLineMetrics(strings[i],
                                                           g);
               y += m1.getDescent()
                    + m1.getLeading()
                    + m0.getAscent();
               int sx = (int) (this.getX()
                               + this.getWidth() / 2
                               - fontMetrics.getStringBounds(strings[i],
                                                             g).getCenterX());
               g.drawString(strings[i],
                            sx,
                            y);
            }
         }
         // restore the drawing context state
         g.setColor(color);
         g.setFont(font);
      }
   }

   /**
    * Gets the bounds of the button.   Includes the bounds
    * of the image defined by ImageButton.getBounds() and the
    * text bounding box defined by computePreferredSize().
    * The text box is centered horizontally on the image and
    * placed right below it.
    *
    * @return the bounds of the button.
    */
   public Rectangle getBounds() {
      Rectangle baseBoundingBox = this.baseBounds();
      Dimension textBounds = this.computePreferredSize();
      Point loc = new Point((int) (baseBoundingBox.getCenterX() - textBounds.getWidth() / 2),
                            (int) (this.getY() + this.getHeight()));
      // compute the union of the text bounds and the image
      // bounds
      Rectangle textBoundingBox = new Rectangle(loc,
                                                textBounds);
      baseBoundingBox.add(textBoundingBox);
      return baseBoundingBox;
   }

   private String[] wrapWords(FontMetrics metrics) {
      List wrappedStrings = new ArrayList();
      StringTokenizer tokenizer = new StringTokenizer(this.getText());
      boolean done = false;
      while (!done) {
         if (tokenizer.hasMoreTokens()) {
            String word = tokenizer.nextToken();
            double width = metrics.stringWidth(word);
            // just add the word as its own string
            if (width >= WrappedTextLabel.WRAP_WIDTH) {
               wrappedStrings.add(word);
               continue;
            }
            // look at the next string to check the size
            boolean ok = true;
            while (ok) {
               if (tokenizer.hasMoreTokens()) {
                  String nextWord = tokenizer.nextToken();
                  int currentWidth = metrics.stringWidth(word + ' ' + nextWord);
                  if (currentWidth <= WrappedTextLabel.WRAP_WIDTH) {
                     word += ' ' + nextWord;
                     continue;
                  }
                  // save the current piece
                  wrappedStrings.add(word);
                  // the next word didn't fit.  It is saved as its own
                  // line below and wrapping starts over with a new word.
                  word = nextWord;
                  ok = false;
                  continue;
               }
               // no more tokens
               ok = false;
            }
            // add the unsaved string
            wrappedStrings.add(word);
            continue;
         }
         done = true;
      }
      return (String[]) wrappedStrings.toArray(new String[0]);
   }

   private String[] wrapChars(FontMetrics metrics) {
      String[] wrappedStrings = new String[1];
      if (metrics.stringWidth(this.getText()) > WrappedTextLabel.WRAP_WIDTH) {
         StringBuffer wrapped = new StringBuffer(this.getText());
         boolean ok = true;
         while (ok) {
            if (metrics.stringWidth(wrapped.toString() + decodeText(""))
                  <= WrappedTextLabel.WRAP_WIDTH)
            {
               // the shortened text fits together with the suffix;
               // append the suffix and return the string
               ok = false;
               wrapped.append(decodeText(""));
               wrappedStrings[0] = wrapped.toString();
            }
            else {
               // drop the last character and try again
               wrapped.deleteCharAt(wrapped.length() - 1);
            }
         }
      }
      else {
         // no wrapping needed
         wrappedStrings[0] = this.getText();
      }
      return wrappedStrings;
   } // wrapString

   private Rectangle baseBounds() {
      return super.getBounds();
   }

   // Accessor used by RowBounds.
   static Rectangle rowBounds(WrappedTextLabel label) {
      return label.baseBounds();
   }

   /**
    * @return Returns the text.
    */
   public String getText() {
      return this.text;
   }

   /**
    * Computes the size of the text drawn below the image.
    *
    * @return the size of the text box
    */
   public Dimension computePreferredSize() {
      // pick the font the text is drawn with
      FontMetrics metrics;
      if (this.isSelected() || this.isHighlighted()) {
         metrics = this.getFontMetrics(WrappedTextLabel.BOLD_FONT);
      }
      else {
         metrics = this.getFontMetrics(WrappedTextLabel.PLAIN_FONT);
      }
      String[] strings = null;
      if (this.isSelected() || this.isHighlighted()) {
         strings = this.wrapWords(metrics);
      }
      else {
         strings = this.wrapChars(metrics);
      }
      float currentHeight = WrappedTextLabel.TEXT_GAP + metrics.getHeight() * strings.length;
      // get the longest wrapped line
      // use string.length() as a substitute for width;
      float longest = 0;
      int maxIndex = 0;
      for (int i = 0; i < strings.length; i++) {
         if (longest < strings[i].length()) {
            longest = strings[i].length();
            maxIndex = i;
         }
      }
      return new Dimension(metrics.stringWidth(strings[maxIndex]),
                           (int) currentHeight);
   }

   /**
    * @return Returns the highlighted.
    */
   public boolean isHighlighted() {
      return this.highlighted;
   }

   /**
    * @param highlighted The highlighted to set.
    */
   public void setHighlighted(boolean highlighted) {
      this.highlighted = highlighted;
   }

   /**
    * @param text The text to set.
    */
   public void setText(String text) {
      this.text = text;
   }

   private static String decodeText(String s) {
      char[] base = s.toCharArray();
      for (int i = 0, len = base.length; i < len; ++i) {
         int key;
         switch (i % 5) {
            case 0:
               key = 18;
               break;
            case 1:
               key = 17;
               break;
            case 2:
               key = 89;
               break;
            case 3:
               key = 59;
               break;
            default:
               key = 66;
               break;
         }
         base[i] = (char) (base[i] ^ key);
      }
      return new String(base);
   }
}
