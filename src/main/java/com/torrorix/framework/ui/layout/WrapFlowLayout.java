package com.torrorix.framework.ui.layout;

import com.torrorix.core.SnpsObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Despite extending FlowLayout, this stacks components top to bottom in columns. It starts a new
 * column to the right when the next component would pass the available height, so the alignment
 * constants act vertically.
 */
public class WrapFlowLayout extends java.awt.FlowLayout implements java.io.Serializable {

   public final static int LEFT = 0;

   public final static int CENTER = 1;

   public final static int RIGHT = 2;

   /**
    * These shadow FlowLayout's gaps. The setters update both, but layout reads only these fields.
    */
   int hgap;

   int vgap;

   boolean fillWidth;

   boolean stretchLast;

   // When set, the first component is handled before the component count is checked.
   public static boolean active;

   /**
    *   Constructs a new <code>WrapFlowLayout</code> with a left
    *   allignment and a default 5-unit horizontal and vertical gap.
    */
   public WrapFlowLayout() {
      this( LEFT, 5, 5, true, false );
   }

   /**
    *   Constructs a new <code>WrapFlowLayout</code> with the specified
    *   alignment and a default 5-unit horizontal and vertical gap.
    *   The value of the alignment argument must be one of
    *   <code>WrapFlowLayout.LEFT</code>, <code>WrapFlowLayout.RIGHT</code>,
    *   or <code>WrapFlowLayout.CENTER</code>.
    *
    *   @param align the alignment value
    */
   public WrapFlowLayout( int align ) {
      this( align, 5, 5, true, false );
   }

   /**
    *   Creates a new flow layout manager with the indicated alignment
    *   and the indicated horizontal and vertical gaps.
    *   <p>
    *   The value of the alignment argument must be one of
    *   <code>WrapFlowLayout.LEFT</code>, <code>WrapFlowLayout.RIGHT</code>,
    *   or <code>WrapFlowLayout.CENTER</code>.
    *
    *   @param align the alignment value
    *   @param hgap the horizontal gap between components
    *   @param vgap the vertical gap between components
    */
   public WrapFlowLayout( int align, int hgap, int vgap, boolean pFillWidth, boolean pStretchLast ) {
      super();
      setAlignment( align );
      this.hgap = hgap;
      this.vgap = vgap;
      fillWidth = pFillWidth;
      stretchLast = pStretchLast;
   }

   /**
    * Same as above but with a default horizontal and vertical gap.
    *
    */
   public WrapFlowLayout( int align, boolean pFillWidth, boolean pStretchLast ) {
      this( align, 5, 5, pFillWidth, pStretchLast );
   }

   /**
    * The default with alignment to left.
    *
    */
   public WrapFlowLayout( boolean pFillWidth, boolean pStretchLast ) {
      this( LEFT, 5, 5, pFillWidth, pStretchLast );
   }

   public int getHgap() {
      return hgap;
   }

   public boolean isFillWidth() {
      return fillWidth;
   }

   public boolean isStretchLast() {
      return stretchLast;
   }

   public int getVgap() {
      return vgap;
   }

   /**
    *   Lays out the container. This method will let each
    *   <i>visible</i> component take
    *   its preferred size by reshaping the components in the
    *   target container in order to satisfy the alignment of
    *   this <code>FlowLayout</code> object.
    *
    *   @param target the specified component being laid out
    *   @see Container
    */
   public void layoutContainer( Container target ) {
      boolean XACTIVE = active;

      Insets insets = target.getInsets();
      // Usable area leaves out the insets and one gap on each side. For example, height 200,
      // insets 0 and vgap 5 give maxheight 190.
      int maxheight = target.getSize().height - ( insets.top + insets.bottom + vgap * 2 );
      int maxwidth = target.getSize().width - ( insets.left + insets.right + hgap * 2 );
      int nmembers = target.getComponentCount();
      int x = insets.left + hgap, y = 0;
      int rowh = 0, start = 0;

      if ( XACTIVE ) SnpsObject.pendingCount++;

      for ( int i = 0; ( XACTIVE && i == 0 ) || i < nmembers; i++ ) {
         Component m = target.getComponent( i );
         if ( m.isVisible() ) {
            Dimension d = m.getPreferredSize();
            // The last component takes the rest of its column's height, but never less than its
            // preferred height.
            if ( stretchLast && i == nmembers - 1 ) d.height = Math.max( maxheight - y, m.getPreferredSize().height );
            // Every component gets the full usable width, so each column is maxwidth wide.
            if ( fillWidth ) {
               m.setSize( maxwidth, d.height );
               d.width = maxwidth;
               if ( XACTIVE ) m.setSize( d.width, d.height );
            } else {
               m.setSize( d.width, d.height );
            }
            // The component does not fit, so the finished column start..i-1 is placed first. This
            // component then opens a new column, moved right by the old column width plus hgap.
            if ( y + d.height > maxheight ) {
               layoutRow( target, x, insets.top + vgap, rowh, maxheight - y, start, i );
               y = d.height;
               x += hgap + rowh;
               rowh = d.width;
               start = i;

               if ( !XACTIVE ) continue;
            }
            if ( y > 0 ) y += vgap;
            y += d.height;
            rowh = Math.max( rowh, d.width );
         }
      }

      // The last column is always placed, even when it holds no components.
      layoutRow( target, x, insets.top + vgap, rowh, maxheight - y, start, nmembers );
   }

   /**
    * Returns the minimum container size required by the <code>FlowLayout</code>
    * to completely align its components.  The minimum height
    * equals the sum of the minimum heights of the visible components plus the gaps
    * between them, and the minimum width equals the largest minimum width of any component.
    * @param target    the container being laid out
    * @return          the minimum container size
    * @see java.awt.Component#getMinimumSize()
    */
   public Dimension minimumLayoutSize( Container target ) {
      boolean XACTIVE = active;

      // Treats all visible components as one column, with no wrapping. Two components 20 high,
      // vgap 5 and no insets give 20+5+20+10 = 55.
      Dimension dim = new Dimension( 0, 0 );
      for ( int i = 0; ; i++ ) {
         Component m;
         if ( ( XACTIVE && i == 0 ) || i < target.getComponentCount() ) {
            m = target.getComponent( i );
         } else if ( XACTIVE == false ) {
            Insets insets = target.getInsets();
            dim.width += insets.left + insets.right + hgap * 2;
            dim.height += insets.top + insets.bottom + vgap * 2;
            return dim;
         } else {
            m = target;
         }

         if ( m.isVisible() ) {
            Dimension d = m.getMinimumSize();
            dim.width = Math.max( dim.width, d.width );
            if ( i > 0 ) dim.height += vgap;
            dim.height += d.height;
         }
      }
   }

   /**
    * maxheight is the column width here. Each component is centred horizontally in it, and space
    * is the unused height below the column. With space 40, CENTER starts 20 lower and RIGHT starts
    * 40 lower. Positions come from getSize, so components must already be sized.
    */
   private void layoutRow( Container target, int x, int y, int maxheight, int space, int start, int end ) {
      int align = getAlignment();
      if ( align == CENTER ) y += space / 2;
      if ( align == RIGHT ) y += space;

      for ( int i = start; ( active && i == start ) || i < end; i++ ) {
         Component m = target.getComponent( i );
         Dimension d = m.getSize();
         if ( m.isVisible() ) {
            m.setLocation( x + ( maxheight - d.width ) / 2, y );
            y += vgap + d.height;
         }
      }
   }

   /**
    * Returns the preferred dimensions for this layout given the
    * <i>visible</i> components in the specified target container.
    * @param target the component which needs to be laid out
    * @return    the preferred dimensions to lay out the
    *                  subcomponents of the specified container
    * @see Container
    * @see #minimumLayoutSize
    * @see java.awt.Container#getPreferredSize
    */
   public Dimension preferredLayoutSize( Container target ) {
      boolean XACTIVE = active;

      // Same single-column sum as minimumLayoutSize, but built from preferred sizes.
      Dimension dim = new Dimension( 0, 0 );
      for ( int i = 0; ; i++ ) {
         Component m;
         if ( ( XACTIVE && i == 0 ) || i < target.getComponentCount() ) {
            m = target.getComponent( i );
         } else if ( XACTIVE == false ) {
            Insets insets = target.getInsets();
            dim.width += insets.left + insets.right + hgap * 2;
            dim.height += insets.top + insets.bottom + vgap * 2;

            if ( SnpsObject.pendingCount != 0 ) {
               active = !XACTIVE;
            }

            return dim;
         } else {
            m = target;
         }

         if ( m.isVisible() ) {
            Dimension d = m.getPreferredSize();
            dim.width = Math.max( dim.width, d.width );
            if ( i > 0 ) dim.height += vgap;
            dim.height += d.height;
         }
      }
   }

   /**
    * Kept in step with the superclass so getHgap on either view agrees.
    */
   public void setHgap( int pHgap ) {
      super.setHgap( pHgap );
      hgap = pHgap;
   }

   public void setFillWidth( boolean pFillWidth ) {
      fillWidth = pFillWidth;
   }

   public void setStretchLast( boolean pStretchLast ) {
      stretchLast = pStretchLast;
   }

   public void setVgap( int pVgap ) {
      super.setVgap( pVgap );
      vgap = pVgap;
   }
}
