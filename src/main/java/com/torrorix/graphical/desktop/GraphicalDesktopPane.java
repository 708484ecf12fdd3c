package com.torrorix.graphical.desktop;

import com.torrorix.graphical.component.StateListener;
import com.torrorix.graphical.component.StateListenerAdapter;
import com.torrorix.graphical.actions.ResetViewAction;
import com.torrorix.graphical.api.Attachable;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.ContextAware;
import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Draggable;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.FigureException;
import com.torrorix.graphical.api.Link;
import com.torrorix.graphical.api.Paintable;
import com.torrorix.graphical.api.Resizable;
import com.torrorix.graphical.api.Selectable;
import com.torrorix.graphical.api.Tool;
import com.torrorix.graphical.event.CellMouseListener;
import com.torrorix.graphical.widget.StyleFactory;
import com.torrorix.graphical.properties.PanelSwitcher;
import com.torrorix.tools.swing.ComponentUtil;
import com.torrorix.view.Viewable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.RepaintManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Desktop pane hosting diagram components and the links between them.
 * 
 * @see Draggable
 * @see DiagramView
 */
public class GraphicalDesktopPane extends JDesktopPane implements DiagramView, Viewable {
   private static final double                 scaleFactor       = 0.5d;

   public static final int                     DEFAULT_MODE      = 0;
   public static final int                     DEFAULT_STATE     = 0;
   public static final int                     DEFAULT_STYLE     = 0;

   protected PrintController selectionHandler  = new PrintController( this );

   protected SelectionRectangle                overlayPainter    = null;
   private Rectangle[]                         pageBounds        = null;
   private PageFormat                          pageFormat        = null;
   private PanelSwitcher    properties        = new PanelSwitcher();
   private String                              footerText, headerText;

   protected InternalFrameStateManager         internalFrameManager = new InternalFrameStateManager( this );

   protected CellMouseListener                              mouseHandler;
   protected KeyListener                       keyHandler;

   private Context2                                 context;
   private int                                 zoomLevel         = 0;

   public static final String EMPTY_KEY = "";

   static Class actionListenerClass;
   static Class changeListenerClass;
   static Class customListenerClass;
   static Class internalFrameListenerClass;
   static Class frameEventClass;
   static Class linkClass;
   static Class portClass;
   static Class contextClass;
   static Class componentClass;
   static Class frameClass;
   static Class pageClass;
   static Class boxClass;
   static Class editorClass;
   static Class paintableClass;
   static Class contextAwareClass;
   public static boolean printingEnabled;
   
   public GraphicalDesktopPane() {
      this( StyleFactory.createGrayStyle() );
   }

   /**
    * Creates a desktop using the given context.
    */
   public GraphicalDesktopPane( Context2 currentContext ) {
      super();
      putClientProperty( unscrambleString(""), unscrambleString("") );

      setLayout( new OwnerLayoutManager( this ) );

      keyHandler = createKeyListener();
      addKeyListener( keyHandler );

      mouseHandler = createMouseListener();
      addMouseListener( mouseHandler );
      addMouseMotionListener( mouseHandler );

      addComponentListener( new ResizeListener( this ) );

      setContext( currentContext );

      installDefaultListener();
   }

   /**
    * Registers the specified ActionListener objects in this desktop.
    * 
    * @param listener Listener to register
    */
   public void addActionListener( ActionListener listener ) {
      listenerList.add( (actionListenerClass == null ? (actionListenerClass = classForName( unscrambleString("" ) ) ) : actionListenerClass), listener);
   }

   /**
    * Registers the specified ChangeListener objects in this desktop.
    * 
    * @param listener Listener to register
    */
   public void addChangeListener( ChangeListener listener ) {
      listenerList.add( (changeListenerClass == null ? (changeListenerClass = classForName( unscrambleString(""))) : changeListenerClass), listener);

   }

   /**
    * Registers the specified StateListener objects in this desktop.
    * 
    * @param listener Listener to register
    */
   public void addCustomListener( StateListener listener ) {
      listenerList.add( (customListenerClass == null ? (customListenerClass = classForName (unscrambleString("" ))) : customListenerClass), listener);

   }

   /**
    * Registers the specified InternalFrameListener objects in this desktop.
    * 
    * @param listener Listener to register
    */
   public void addInternalFrameListener( InternalFrameListener listener ) {
      listenerList.add( (internalFrameListenerClass == null ? (internalFrameListenerClass = classForName( unscrambleString("" )) ) : internalFrameListenerClass), listener);

   }

   protected void addImpl( Component component, Object constraint, int index ) {
      super.addImpl( component, constraint, index );
      if( component instanceof Attachable ){
         registerMouseListeners( component );
         requestFocus();
         component.setEnabled( isEnabled() );
         component.validate();
         fireStateChanged();
      }
   }

   /**
    * Registers neccessary mouse listeners to the component and its components.
    * 
    * @param component Component to register mouse listeners to
    */
   public void registerMouseListeners( Component component ) {
      if( (component instanceof Draggable)
            || (component instanceof Resizable)
            || (component instanceof Selectable)
            || (component instanceof Diagram)
            || (component instanceof DiagramComponent)
            || (component instanceof JList)
            || (component instanceof JTable )
            || (component instanceof JViewport))
            {
         component.addMouseListener( mouseHandler );
         component.addMouseMotionListener( mouseHandler );
      }
      
      if( component instanceof Container ){
         Container container = (Container)component;

         for( int i = 0; i < container.getComponentCount(); i++ ){
            registerMouseListeners(container.getComponent(i));
         }
      }
      
   }

   /**
    * Closes all internal frames and disposes them.
    * 
    * @throws FigureException
    */
   public void closeAllFrames() throws FigureException {
      for( Iterator i = internalFrameManager.savedBounds.keySet().iterator(); i.hasNext(); ){
         JInternalFrame frame = (JInternalFrame) i.next();
         frame.removeVetoableChangeListener( internalFrameManager );
         frame.removeComponentListener( internalFrameManager );
         frame.dispose();
         frame = null;

      }
   }

   /**
    * Hands the specified frame over to the internal frame manager.
    * 
    * @param frame Frame to hand over
    */
   public void registerFrame( JInternalFrame frame ) {
      internalFrameManager.close( frame );

   }

   void computePageBounds() {
      if( pageFormat != null ){
         Dimension preferredSize = getPreferredSize();

         Dimension contentSize = new Dimension( (int)(pageFormat.getImageableWidth()/getScaleFactor()),
                                    (int)(pageFormat.getImageableHeight()/getScaleFactor()) );
         double width = contentSize.getWidth();
         double height = contentSize.getHeight();

         int xIndex = (int)Math.ceil( (1.0d*preferredSize.getWidth()) / (1.0d*width) );
         int yIndex = (int)Math.ceil( (1.0d*preferredSize.getHeight()) / (1.0d*height) );

         Rectangle[] pages = new Rectangle[xIndex*yIndex];

         double xOffset = 0;
         double yOffset = 0;

         for( int i = 0; i < pages.length; i++ ){
            pages[i] = new Rectangle( (int)xOffset,(int)yOffset,(int)width,(int)height );
            xOffset += pages[i].getWidth();
            if( ((i+1)%xIndex) == 0 ){
               xOffset = 0;
               yOffset += pages[i].getHeight();
            }
         }

         if( pages.length > 0 ) {
            pageBounds = pages;
         }
      } else {
         pageBounds = null;
      }
   }

   protected KeyListener createKeyListener() {
      return new DeleteKeyListener( this );
   }

   protected CellMouseListener createMouseListener() {
      return new SelectionMouseHandler( this );
   }

   protected JInternalFrame createInternalFrame() {
      SafeFrame frame = new SafeFrame(this);
      frame.setBounds( new Rectangle( 10, 10, 300, 200 ) );
      frame.setDefaultCloseOperation( JInternalFrame.DISPOSE_ON_CLOSE );
      frame.setVisible( false );
      internalFrameManager.register( frame );
      return frame;
   }

   /**
    * Builds a connection between two other components using the last point and the hover point
    * of their diagrams.
    * 
    * @param c1 Source component
    * @param c2 Target component
    */
   public final void linkComponents( DiagramComponent c1, DiagramComponent c2 ) {
      Figure n1 = c1.getDiagram().getLastNode();
      Figure n2 = c2.getDiagram().getHoverNode( );

      reconnectTyped( n1, n2, frameEventClass == null ? (frameEventClass = classForName(unscrambleString("" ))) : frameEventClass );
   }


   public void reconnect( Figure oldConnection, Figure newConnection ){
      reconnectTyped( oldConnection, newConnection, linkClass == null ? (linkClass = classForName(unscrambleString("" ))) : linkClass );

   }

   public void reconnectTyped( Figure oldConnection, Figure newConnection, Class type ){
      try{
         type.getConstructor( new Class[]{ portClass == null ? (portClass = classForName( unscrambleString("" ))) : portClass,
                                           portClass == null ? (portClass = classForName( unscrambleString("" ))) : portClass,
                                           contextClass == null ? (contextClass = classForName( unscrambleString("" ))) : contextClass } ).newInstance( new Object[]{ oldConnection, newConnection, getContext() } );
         fireStateChanged();
      }catch( Exception exc ){
         // the connection could not be created
      }
      repaint();
   }

   protected JPopupMenu createPopupMenu() {
      JPopupMenu result = new JPopupMenu();
      result.add( new ResetViewAction( this ) );
      return result;
   }

   /**
    * Installs the default state listener.
    */
   protected void installDefaultListener() {
      addCustomListener( new StateListenerAdapter() {} );

   }

   /**
    * Applies all outstanding changes.
    * 
    * @throws FigureException
    */
   public void commitEdits() throws FigureException {
      for( Iterator e = iterateAllNodes(); e.hasNext(); ){
         try{
            ((Tool)e.next()).commit();
         } catch( ClassCastException exc ){
            // not a tool, skip it
         }
      }
   }

   /**
    * Deselects all nodes and links.
    */
   public void clear() {
      clear2();
   }

   public void clear2() {
      for( Iterator e = iterateNodes(); e.hasNext(); ){
         Selectable sel = (Selectable)e.next();
         sel.select( false );
      }

      for( Iterator e = iterateLinks(); e.hasNext(); ){
         Selectable sel = (Selectable)e.next();
         sel.select( false );
      }
   }

   /**
    * Prints all objects to the specified Graphics context.
    * 
    * @param g Graphics context
    */
   public void paintTo( Graphics2D g ) {
      boolean doubleBuffered = isDoubleBuffered();

      RepaintManager repaintManagerhack = RepaintManager.currentManager( this );

      if( doubleBuffered ) repaintManagerhack.setDoubleBufferingEnabled( false );

      pageBounds = null;
      if (!isDisplayable()) {
    	  JFrame hack = new JFrame();
    	  hack.getContentPane().add(this);
    	  hack.pack();
      }

      printAll( g );
      
      computePageBounds();

      if( doubleBuffered ) repaintManagerhack.setDoubleBufferingEnabled(true);
   }

   /**
    * Resets the diagrams and draws all links to the specified Graphics.
    * 
    * @param g Graphics context
    */
   public void paintContent( Graphics g ) {
      for( Iterator e = iterateFrames(); e.hasNext(); ){
         ((DiagramComponent)e.next()).getDiagram().reset();
      }

      for( Iterator e = iterateFrames(); e.hasNext(); ){
         ((DiagramComponent)e.next()).getDiagram().clearSelection();
      }

      for( Iterator e = iterateLinks(); e.hasNext(); ){
         Link link = (Link)e.next();

         if(link.getSource() != null){
        	 link.getSource().refresh();
         }

         if(link.getTarget() != null){
            link.getTarget().refresh();
         }

         link.draw( g );
      }
   }

   /**
    * Sends an ActionEvent to all registered ActionListener objects.
    * 
    * @param e The event
    */
   protected void fireActionEvent( ActionEvent e ) {
      Object[] listeners = listenerList.getListenerList();

      for( int i = listeners.length-2; i >= 0; i-=2 ){
         if( listeners[i] == (actionListenerClass == null ? (actionListenerClass = classForName(unscrambleString( ""))) : actionListenerClass) )
            ((ActionListener)listeners[i+1]).actionPerformed( e );
      }
   }

   /**
    * Notifies all registered StateListener and ChangeListener objects.
    * 
    */
   public void fireStateChanged() {
      Object[] listeners = listenerList.getListenerList();

      for( int i = listeners.length-2; i >= 0; i-=2 ){
         if( listeners[i] == (customListenerClass == null ? (customListenerClass = classForName( unscrambleString("" ))) : customListenerClass) ){
            ((StateListener)listeners[i+1]).onAfterChange();
         }
         else if( listeners[i] == (changeListenerClass == null ? (changeListenerClass = classForName( unscrambleString(""))) : changeListenerClass) )
            ((ChangeListener)listeners[i+1]).stateChanged( new ChangeEvent(this) );
      }
   }

   /**
    * Sends an InternalFrameEvent to all registered InternalFrameListener objects.
    * 
    * @param e The event
    */
   protected void fireInternalFrameEvent( InternalFrameEvent e ) {
      Object[] listeners = listenerList.getListenerList();

      for( int i = listeners.length-2; i >= 0; i-=2 ){
         if(listeners[i] == (internalFrameListenerClass == null ? (internalFrameListenerClass = classForName(unscrambleString(""))) : internalFrameListenerClass))
            switch( e.getID() ){
               case( InternalFrameEvent.INTERNAL_FRAME_OPENED ):
                  ((InternalFrameListener)listeners[i+1]).internalFrameOpened( e );

                  break;
               case( InternalFrameEvent.INTERNAL_FRAME_CLOSED ):
                  ((InternalFrameListener)listeners[i+1]).internalFrameClosed( e );

                  break;
            }
      }
   }

   public Rectangle getBoundsOf(Object target){
      return new Rectangle(0,0,getWidth(),getHeight() );
   }

   /**
    * Returns the component of the specified type at the given position or null.
    * 
    * @param type Type to search for
    * @param index Number of occurence to return starting with 0
    */
   protected Component getComponentOfType( Class type, int index ){
      Object[] buffer = getComponentsOfType( type );

      if( buffer != null ){
         return (Component)buffer[index];
      }
      return null;
   }

   /**
    * Returns the number of components of the given type.
    * 
    * @param type Type of components to count
    */
   protected int countComponentsOfType( Class type ){
      Object[] buffer = getComponentsOfType( type );

      if( buffer != null ){
         return buffer.length;
      }
      return 0;
   }

   /**
    * Returns all components of the specified type.
    * 
    * @param type Type of components to return
    */
   protected Object[] getComponentsOfType( Class type ){
      Collection buffer = new ArrayList();

      for( int i = 0; i < getComponentCount(); i++ ){
         Component child = getComponent(i);
         if( type.isInstance( child ) ) buffer.add( child );
      }

      return ComponentUtil.toTypedArray( buffer, type );
   }

   /**
    * returns the absolute position of c within the desktop.
    * 
    * @param c component that is a descendant of desktop
    */
   public Point getAbsoluteLocation( Component c ) {
      Point result = new Point( 0, 0 );

      while( (c != null) && !(c instanceof DiagramView) ){
         result.translate( c.getX(), c.getY() );
         c = c.getParent();
      }
   
      return result;
   }

   public int getZoomLevel() {
      return zoomLevel;
   }

   /**
    * Returns the child components of this desktop.
    * 
    */
   public Component[] getChildComponents(){
      return (Component[])ComponentUtil.castArray( getComponentsOfType( componentClass == null ? (componentClass = classForName(unscrambleString("" ))) : componentClass ), frameClass == null ? (frameClass = classForName(unscrambleString("" ))) : frameClass );
   }

   /**
    * Returns the first child component of this desktop containing the given point, or null.
    * 
    * @param p Point to find components at.
    */
   public Component getChildComponentAt( Point p ){
      for( Iterator i = iterateChildComponents(); i.hasNext(); ){
         Component target = (Component)i.next();

         if( target.contains( p.x - target.getX(), p.y - target.getY() ) ){
            return target;
         }
      }

      return null;
   }

   /**
    * Returns an iterator over the child components of this desktop.
    * 
    */
   public Iterator iterateChildComponents(){
      return ComponentUtil.toList( getChildComponents() ).iterator();
   }

   /**
    * Returns the header string of this desktop.
    * 
    */
   public String getHeaderText(){
      return headerText;
   }

   /**
    * Returns the footer String of this desktop.
    * 
    */
   public String getFooterText(){
      return footerText;
   }

   /**
    * Returns the selection handler of this desktop.
    * 
    */
   public PrintController getSelectionHandler(){
      return selectionHandler;
   }

   /**
    * Returns the scaled size of the desktop's content plus a margin.
    * 
    */
   public Dimension computeContentSize(){
      Rectangle bounds = new Rectangle(0,0,0,0);
      for( int i = 0; i < getComponentCount(); i++ ){
         if( getComponent(i) instanceof Attachable){
            bounds = bounds.union( getComponent(i).getBounds() );

         }
      }
      bounds.setSize( (int)(getScaleFactor()*bounds.getWidth() + 10), (int)(getScaleFactor()*bounds.getHeight() + 10 ) );

      return bounds.getSize();
   }

   protected Dimension getFrameSize( JInternalFrame frame ){
      Rectangle frameRect = null;
      if( (frameRect = (Rectangle)internalFrameManager.savedBounds.get( frame )) != null){
         return frameRect.getSize();
      }else{
         return frame.getPreferredSize();
      }
   }

   public DiagramComponent[] getNodes(){
      return (DiagramComponent[])ComponentUtil.castArray( ComponentUtil.findDescendants( this, pageClass == null ? (pageClass = classForName(unscrambleString( "" ))) : pageClass ), pageClass == null ? (pageClass = classForName(unscrambleString("" ))) : pageClass );
   }

   /**
    * Returns an iterator over all diagram components.
    * 
    */
   public Iterator iterateFrames(){
      return ComponentUtil.toList( getNodes() ).iterator();
   }

   /**
    * Returns all owned connections.
    * 
    */
   public Link[] getLinks(){
      Collection links = new HashSet();

      for( Iterator i = iterateFrames(); i.hasNext(); ){
         for( Iterator k = ((DiagramComponent)i.next()).getDiagram().getNodes().iterator(); k.hasNext(); ){
            links.add( ((Figure)k.next()).getLink() );
         }
      }

      return (Link[])ComponentUtil.toTypedArray( links, linkClass == null ? (linkClass = classForName(unscrambleString(""))) : linkClass );
   }

   /**
    * Returns an iterator for over all existing connections.
    * 
    */
   public Iterator iterateLinks(){
      return ComponentUtil.toList( getLinks() ).iterator();
   }

   public Draggable[] getBoxes(){
      Collection clones = new ArrayList();

      for( int i = 0; i < getComponentCount(); i++ ){
         if( getComponent(i) instanceof Draggable )
            clones.add( getComponent(i) );
      }
      return (Draggable[])ComponentUtil.toTypedArray( clones, boxClass == null ? (boxClass = classForName(unscrambleString("" ))) : boxClass );
   }

   /**
    * Returns an iterator iterating over all draggable components.
    * 
    */
   public Iterator iterateBoxes(){
      return ComponentUtil.toList( getBoxes() ).iterator();
   }

   public static Collection collectComponents( Component parent, Class type ) {
      Collection componentSet = new HashSet();

      if( type.isInstance( parent ) ) componentSet.add( parent );
      if( parent instanceof Container ){
         for( int i = 0; i < ((Container)parent).getComponentCount(); i++ ){
            componentSet.addAll( collectComponents( ((Container)parent).getComponents()[i], type ) );
         }

      }
   
      return componentSet;
   }

   public PageFormat getPageFormat() {
      return pageFormat;
   }

   public double getScaleFactor() {
      return scaleFactor;
   }

   public Selectable[] getNodes2(){
      Collection clones = new ArrayList();
      for( int i = 0; i < getComponentCount(); i++ ){
         if( getComponent(i) instanceof Selectable ){
            clones.add( getComponent(i) );

         }
      }

      return (Selectable[])ComponentUtil.toTypedArray( clones, editorClass == null ? (editorClass = classForName(unscrambleString("" ))) : editorClass );
   }

   /**
    * Returns an iterator iterating over all selectable components.
    * 
    */
   public Iterator iterateNodes(){
      return ComponentUtil.toList( getNodes2() ).iterator();
   }

   public Selectable[] getSelectables(){
      Selectable[] frames = getNodes2();
      Collection clones = new ArrayList();
      if( frames != null ){
         for( int i = 0; i < frames.length; i++ ){
            if( frames[i].isSelected() )
               clones.add( frames[i] );
         }

         return (Selectable[])ComponentUtil.toTypedArray( clones, editorClass == null ? (editorClass = classForName(unscrambleString( "" ))) : editorClass );
      }

      return null;
   }

   /**
    * Returns an iterator iterating over all selected nodes.
    * 
    */
   public Iterator iterateActiveNodes(){
      return ComponentUtil.toList( getSelectables() ).iterator();
   }

   public Selectable[] getAllNodes(){
      Collection allNodes = ComponentUtil.toList( getSelectables() );
      allNodes.addAll( ComponentUtil.toList( getActiveLinks() ) );

      return (Selectable[])ComponentUtil.toTypedArray( allNodes, editorClass == null ? (editorClass = classForName(unscrambleString( "" ))) : editorClass );
   }

   /**
    * Returns an iterator over all selected nodes and links of this pane.
    * 
    */
   public Iterator iterateAllNodes(){
      return ComponentUtil.toList( getAllNodes() ).iterator();
   }

   public Link[] getActiveLinks(){
      Collection clones = new ArrayList();
      for( Iterator i = iterateLinks(); i.hasNext(); ){
         Link link = (Link)i.next();

         if( link.isSelected() )
           clones.add( link );
      }

      return (Link[])ComponentUtil.toTypedArray( clones, linkClass == null ? (linkClass = classForName(unscrambleString("" ))) : linkClass );
   }

   /**
    * Returns an iterator iterating over all selected connections.
    * 
    */
   public Iterator iterateActiveLinks(){
      return ComponentUtil.toList( getActiveLinks() ).iterator();
   }

   public Dimension getCurrentSize(){
      Dimension preferredSize = computeContentSize();

      double width = preferredSize.getWidth()/getScaleFactor();

      double height = preferredSize.getHeight()/getScaleFactor();

      return new Dimension( (int) width, (int)( height) );
   }

   public Context2 getContext() {
      return context;
   }

   /**
    * Returns true when this desktop is disabled.
    * 
    */
   public boolean hasSelection() {
      return !isEnabled();
   }

   protected void showFrame( JInternalFrame frame ){
      internalFrameManager.restore( frame );
      fireInternalFrameEvent( new InternalFrameEvent( frame, InternalFrameEvent.INTERNAL_FRAME_OPENED ) );
   }


   /**
    * Paints the desktop.
    * 
    * @param g Graphics context
    */
   public void paint( Graphics g ) {
      super.paint( g );
      if( overlayPainter != null ) overlayPainter.paint( g );
   }

   protected void paintComponent(   Graphics g ) {
      super.paintComponent( g );
      
      paintContent( g );

      for( Iterator i = collectComponents( this, paintableClass == null ? (paintableClass = classForName(unscrambleString( "" ))) : paintableClass ).iterator(); i.hasNext(); ){
         ((Paintable)i.next()).render( g );
      }

      if( pageBounds != null ){
         Graphics2D g2 = (Graphics2D)g.create();

         g2.setColor( Color.darkGray );
         g2.setStroke( new BasicStroke( .1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2f, new float[]{2f,2f}, 5f ) );
         for( int i = 0; i < pageBounds.length; i++ ){
            g2.drawRect( (int)pageBounds[i].getX(),(int)pageBounds[i].getY(),(int)pageBounds[i].getWidth(),(int)pageBounds[i].getHeight() );
         }
         g2.dispose();

         g2 = null;
      }
   }

   /**
    * Paints the desktop to the specified Graphics.
    * 
    * @param g Graphics context
    */
   public void printAll( Graphics g ) {
      paintContent( g );
      
      for( Iterator i = ComponentUtil.toList(getComponentsOfType( paintableClass == null ? (paintableClass = classForName(unscrambleString( "" ))) : paintableClass )).iterator(); i.hasNext(); ){
         ((Paintable)i.next()).render( g );
      }
      
      for( int i = 0; i < getComponentCount(); i++ ){
         if( getComponent(i) instanceof Attachable ){
            Graphics clip = g.create( (int)getComponent(i).getX() , (int)getComponent(i).getY(),
                                      (int)getComponent(i).getWidth(), (int)getComponent(i).getHeight() );
            getComponent(i).printAll( clip );
         }
      }
   }


   public void remove( Component comp ) {
      if( comp instanceof DiagramComponent ){
         for( Iterator i = ComponentUtil.toList( GestureUtils.getGestures( (DiagramComponent) comp ) ).iterator(); i.hasNext(); ) {
            ((Link)i.next()).disconnectAll();
         }
      }

      if( comp instanceof Attachable){
         comp.removeMouseListener( mouseHandler );
         comp.removeMouseMotionListener( mouseHandler );
         fireStateChanged();
      }
      super.remove( comp );

      repaint();
   }

   /**
    * Removes an ActionListener from this desktop.
    * 
    * @param listener The listener to remove
    */
   public void removeActionListener( ActionListener listener ) {
      listenerList.remove( actionListenerClass == null ? (actionListenerClass = classForName(unscrambleString("") )) : actionListenerClass, listener);
   }

   /**
    * Removes a ChangeListener from this desktop.
    * 
    * @param listener The listener to remove
    */
   public void removeChangeListener( ChangeListener listener ) {
      listenerList.remove( changeListenerClass == null ? (changeListenerClass = classForName(unscrambleString("" ))) : changeListenerClass, listener);
   }

   /**
    * Removes a StateListener from this desktop.
    * 
    * @param listener The listener to remove
    */
   public void removeCustomListener( StateListener listener ) {
      listenerList.remove( customListenerClass == null ? (customListenerClass = classForName(unscrambleString("" ))) : customListenerClass, listener);
   }

   /**
    * Removes an InternalFrameListener from this desktop.
    * 
    * @param listener The listener to remove
    */
   public void removeInternalFrameListener( InternalFrameListener listener ) {
      listenerList.remove( internalFrameListenerClass == null ? (internalFrameListenerClass = classForName(unscrambleString("" ))) : internalFrameListenerClass, listener);
   }

   public void clearNodes(){
      for( Iterator e = iterateAllNodes(); e.hasNext(); ){
         try{
            ((Tool)e.next()).cancel();
         } catch( ClassCastException exc ){
            // not a tool, skip it
         }
      }
   }

   public void setBackground( Color color ) {
      super.setBackground( color );

      fireStateChanged();

   }

   /**
    * Sets the zoom level.
    * 
    * @param zoomLevel New zoom level
    */
   public void setZoomLevel( int zoomLevel ) {
      this.zoomLevel = zoomLevel;
   }

   /**
    * Sets the header text.
    * 
    * @param text Header text.
    */
   public void setHeaderText( String text ){
      headerText = text;
   }

   /**
    * Sets the footer text.
    * 
    * @param text Footer text.
    */
   public void setFooterText( String text ){
      footerText = text;
   }

   public void setEnabled( boolean enabled ) {
      super.setEnabled( enabled );

      for( int i = 0; i < getComponentCount(); i++ ){
         getComponent(i).setEnabled( enabled);
      }
   }

   /**
    * Creates the default key listener.
    */
   protected final void initKeyListener() {
      keyHandler = new DeleteKeyListener( this );

   }

   /**
    * Creates the default mouse listener.
    */
   protected final void initMouseListener() {
      mouseHandler = new SelectionMouseHandler( this );

   }

   /**
    * Sets the pages format. Used for setting up the printable area.
    * 
    * @param pageFormat Page format to use
    */
   public void setPageFormat( PageFormat pageFormat ) {
      this.pageFormat = pageFormat;

      computePageBounds();
   }

   /**
    * Sets the context and passes it on to all context aware children and links.
    * 
    * @param context New context
    */
   public void setContext( Context2 context ) {
      this.context = context;

      for( Iterator i = collectComponents( this, contextAwareClass == null ? (contextAwareClass = classForName(unscrambleString("" ))) : contextAwareClass ).iterator(); i.hasNext(); ){
         Object obj = i.next();
         if( obj != this )
            ((ContextAware)obj).setContext( context );
         }

      for( Iterator i = iterateLinks(); i.hasNext(); ){
         ((Link)i.next()).setContext( context );
      }

      setBackground( (Color)((PropertyBag)context).getObject( unscrambleString("" ) ) );

   }

   /**
    * Moves the given component to the front of this desktop.
    * 
    * @param c Component to move
    */
   public final void replaceComponent( Component c ) {
      super.remove( c );

      super.addImpl( c, null, 0 );
   }

   public void refreshLayout(){
      selectionHandler.showPageSetup();
   }

   private static Class classForName( String name ){
      try{
         return Class.forName( name );
      }catch( ClassNotFoundException exc ){
         throw new NoClassDefFoundError( exc.getMessage() );
      }
   }
   
  /**
   * Decodes an obfuscated string.
   */
  private static String unscrambleString( String source ){
    
    char[] masked = source.toCharArray();
    int sourceLength = masked.length;
    for(int i = 0;i<sourceLength;i++){
            int key;
            switch( i % 5 ){
               case 0:
                  key = 72;
                  break;
               case 1:
                  key = 47;
                  break;
               case 2:
                  key = 108;
                  break;
               case 3:
                  key = 93;
                  break;
               default:
                  key = 53;
                  break;
            }
            masked[i] ^= key;
    }
    
    return new String(masked);
    
  }

}
