/*
 * Horizontal JSplitPane in a BorderLayout panel, holding an editor tree and a data panel and
 * acting as a Viewable that paints through paintAll. The split pane is created on first use in
 * getSplitPane, and creation errors go to handleError, which ignores them. main shows an empty
 * panel in a frame that exits the program when closed.
 */
package com.torrorix.graphical.a.splitview;

import javax.swing.JSplitPane;

/**
 * Panel showing the tree and the children views side by side.
 */
public class SplitPanel extends javax.swing.JPanel implements com.torrorix.view.Viewable
{
	private javax.swing.JSplitPane splitPane = null;

	public double getAspectRatio() {
		return 1.0d;
	}

	private void handleError( Throwable exception )
	{
	}

	/**
	 * The initial 538 by 382 size is what main uses to size its frame.
	 */
	private void buildLayout()
	{
		try {
    		setName( decode("") );
            setLayout(new java.awt.BorderLayout());
			setSize(538,382);
			add(getSplitPane(), decode(""));
		} catch (Throwable e) {
			handleError(e);
		}
	}

	public SplitPanel()
	{
		buildLayout();
	}

	public SplitPanel( com.torrorix.graphical.clause.PopEditorPanel tree, com.torrorix.graphical.clause.DataPanel children )
	{
		this();
		boolean swapFlag = DiagramBuilder.swapFlag;
		getSplitPane().add(tree, decode(""));
		getSplitPane().add(children, decode(""));
		if ( com.torrorix.core.SnpsObject.pendingCount != 0 )
			DiagramBuilder.swapFlag = !swapFlag;
	}

    public void paintTo( java.awt.Graphics2D g )
	{
		paintWithBackground( g, java.awt.Color.white );
	}

    public void paintWithBackground( java.awt.Graphics2D g, java.awt.Color color )
	{
		paintAll( g );
	}

	public java.awt.Dimension getCurrentSize()
	{
		return getSize();
	}

	JSplitPane getSplitPane()
	{
		// Created once and reused; if construction throws, this stays null and the next call tries
		// again.
		if (splitPane == null) {
			try {
				splitPane = new javax.swing.JSplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT);
    			splitPane.setName(decode(""));
			} catch (Throwable e) {
				handleError(e);
			}
		}
		return splitPane;
	}

	/**
	 * @param args java.lang.String[]
	 */
	public static void main( java.lang.String[] args )
	{
		try
		{
			javax.swing.JFrame frame = new javax.swing.JFrame();
			SplitPanel view = new SplitPanel();
			frame.setContentPane( view );
			frame.setSize( view.getSize() );
			frame.addWindowListener( new WindowCloseAdapter() );
			frame.show();
			// Insets are known only once the frame is shown, so the frame is then enlarged by them
			// to give the content the panel's full size. With insets of 30 at the top and 4 on the
			// other sides, a 538 by 382 frame grows to 546 by 416.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize( frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom );
			frame.setVisible(true);
		} catch ( Throwable exception ) {
			System.err.println( com.torrorix.res.SnpResEditFrame.getString(decode("")) );
			exception.printStackTrace( System.out );
		}
	}

    /**
	 * Override setBounds method for set splitter
	 * @param x int
	 * @param y int
	 * @param width int
	 * @param height int
	 */
	public void setBounds( int x, int y, int width, int height )
	{
		super.setBounds( x, y, width, height );
		// Widths of 200 or less leave the divider alone. Any wider bounds reset it to 150 pixels
		// on every call, including after the user drags it.
		if ( width > 200 )
			getSplitPane().setDividerLocation( 150 );
	}
	
    /**
     * XORs each character with one of five fixed values cycling by index, so applying it twice
     * returns the input.
     */
    private static String decode(String str) 
    {
    	char chars[] = str.toCharArray();
        final int quarter = chars.length;
        for( int i = 0; i < quarter; i++ )
        {
            int j = i;
            char c = chars[ j ];
            short int4;
            switch( i%5 )
            {
                case 0 :
                    int4 = (short) 90;
                    break;
                case 1 :
                    int4 = (short) 4;
                    break;
                case 2 :
                    int4 = (short) 90;
                    break;
                case 3 :
                	 int4 = (short) 106;
                	 break;
                default :
                    int4 = (short) 86; 
            }
            chars[ j ] = (char) ( c ^ int4 );
        }
        return( new String( chars ));
    }
}
