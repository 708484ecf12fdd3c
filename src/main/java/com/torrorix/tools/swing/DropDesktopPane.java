/*
 * A desktop pane that paints an optional background image in one of several display modes, places
 * added internal frames in a cascade, and acts as its own drag-and-drop target. Drags are accepted
 * while the pane is enabled and the drag offers one of the registered flavors. The drop itself is
 * left to subclasses, since the class is abstract and does not define drop. Frames added through
 * addFrame are also kept in a separate list and share one frame listener.
 */
package com.torrorix.tools.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public abstract class DropDesktopPane extends JDesktopPane implements DropTargetListener {
	/**
	 * Values for displayMode. NONE paints only the normal background, and any value outside these
	 * goes to the fixed-offset branch of paintComponent.
	 */
	public final static int NONE = -1;
	public final static int STRETCH_WIDTH = 0;
	public final static int STRETCH_HEIGHT = 1;
	public final static int STRETCH_BOTH = 2;
	public final static int TILE = 3;
	public final static int CENTER = 4;

	public final static int SCALE_FIT = 5;

	/**
	 * Created during construction with this pane as both component and listener, which routes the
	 * drag callbacks below to this instance.
	 */
	private DropTarget dropTarget = new DropTarget(this, this);

	private Image image = null;
	private int imageWidth, imageHeight;

	private Color backgroundColor = this.getBackground();
	private int displayMode = CENTER;

	private FrameClosedSelectListener frameListener = new FrameClosedSelectListener(this);
	
	private List frames = new ArrayList();
	/**
	 * An assumed frame size used only in the cascade bounds check; it is never applied to the
	 * frames themselves.
	 */
	private static final int FRAME_HEIGHT = 60;
	private static final int FRAME_WIDTH = 60;
	
	/**
	 * Checked in insertion order, and the first flavor the event supports wins.
	 */
	protected Collection dataFlavors = new ArrayList();

	private final static int CASCADE_STEP_X = 30;
	private final static int CASCADE_START_X = 10;
	private final static int CASCADE_STEP_Y = 30;
	private final static int CASCADE_START_Y = 10;
	
	
	public DropDesktopPane() {
		this(null);
	}

	public DropDesktopPane(Image image) {
		super();

		setDesktopManager(new IconArrangeDesktopManager(this));

		if (image != null) {
			this.setImage(image);
		}
	}



	/**
	 * The frame is added before cascading, so getAllFrames already includes it while a free spot
	 * is searched. A veto on selection is ignored, which leaves the frame shown but unselected.
	 */
	public void addFrame(JInternalFrame frame) {
		frame.addInternalFrameListener(frameListener);

		this.add(frame);
		frames.add(frame);
		
		this.cascadeFrame(frame);
		
		frame.setVisible(true);
		try {
			frame.setSelected(true);
		} catch (PropertyVetoException ex) {
		}
		
	}

	public void addDataFlavor(DataFlavor dataFlavor) {
		this.dataFlavors.add(dataFlavor);
	}

	public void dragEnter(DropTargetDragEvent dropTargetDragEvent) {
		if (this.isAcceptable(dropTargetDragEvent)) {
			dropTargetDragEvent.acceptDrag(dropTargetDragEvent.getDropAction());
		} else {
			dropTargetDragEvent.rejectDrag();
		}
	}
	
	public void dragExit(DropTargetEvent dropTargetEvent) {
		return;
	}
	
	public void dragOver(DropTargetDragEvent dropTargetDragEvent) {
		if (this.isAcceptable(dropTargetDragEvent)) {
			dropTargetDragEvent.acceptDrag(dropTargetDragEvent.getDropAction());
		} else {
			dropTargetDragEvent.rejectDrag();
		}
	}
	
	public void dropActionChanged(DropTargetDragEvent dropTargetDragEvent) {
		// Unlike dragEnter and dragOver, a changed drop action is accepted without checking the
		// flavors.
		dropTargetDragEvent.acceptDrag(dropTargetDragEvent.getDropAction());

		return;
	}

	// Shifts the position diagonally past frames already placed there; once it
	// would leave the pane it goes back to the start position and stops.
	private void cascadeFrame(JInternalFrame frame) {
		int x = CASCADE_START_X;
		int y = CASCADE_START_Y;
		
		boolean needNewPoint = true;

		JInternalFrame[] currentFrames = this.getAllFrames();
		// Example in a 400 by 400 pane, assuming getAllFrames lists them in this order: frames at
		// (10,10) and (40,40) push the spot to (40,40) and then to (70,70), where the new frame
		// goes.
		while (needNewPoint && currentFrames != null) {
			needNewPoint = false;
			for (int i = 0; i < currentFrames.length; i++) {
				if (currentFrames[i].getX() == x && currentFrames[i].getY() == y) {
					needNewPoint = true;
					x += CASCADE_STEP_X;
					y += CASCADE_STEP_Y;
					if (((x + FRAME_HEIGHT) > this.getSize().getHeight())
					|| ((y + FRAME_WIDTH) > this.getSize().getWidth())) {
						needNewPoint = false;
						x = CASCADE_START_X;
						y = CASCADE_START_Y;
					}
				}
			}
		}
		frame.setLocation(x, y);
	
	}

	/**
	 * Returns a new array of the frames added through addFrame, or null rather than an empty array
	 * when there are none.
	 */
	public JInternalFrame[] getFrames() {
		if (!frames.isEmpty()) {
			return (JInternalFrame[])frames.toArray(new JInternalFrame[0]);
		} else {
			return null;
		}
	
	}

	public Image getImage() {
		return this.image;
	}

	public Color getBackgroundColor() {
		return this.backgroundColor;
	}

	public int getDisplayMode() {
		return this.displayMode;
	}
	
	protected DataFlavor findSupportedFlavor(DropTargetDragEvent evt) {
		for (Iterator e = dataFlavors.iterator(); e.hasNext(); ) {
			DataFlavor current = (DataFlavor) e.next();
			if (evt.isDataFlavorSupported(current)) {
				return current;
			}
		}
		return null;
	}

	protected DataFlavor findSupportedFlavor(DropTargetDropEvent evt) {
		for (Iterator e = dataFlavors.iterator(); e.hasNext(); ) {
			DataFlavor current = (DataFlavor) e.next();
			if (evt.isDataFlavorSupported(current)) {
				return current;
			}
		}
		return null;
	}

	public boolean isAcceptable(DropTargetDragEvent evt) {
		if (!this.isEnabled() || this.findSupportedFlavor(evt) == null) {
			return false;
		}
		return true;
	}

	public boolean isAcceptable(DropTargetDropEvent evt) {
		if (!this.isEnabled() || this.findSupportedFlavor(evt) == null) {
			return false;
		}
		return true;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (this.image == null) {
			return;
		}
		final Dimension size = this.getSize();
		final int paneWidth = size.width;
		final int paneHeight = size.height;
		int imageWidth = this.image.getWidth(this);
		int imageHeight = this.image.getHeight(this);
		if (this.getDisplayMode() == STRETCH_WIDTH) {
			g.drawImage(this.image, 0, 0, paneWidth, imageHeight, this);
			return;
		}
		if (this.getDisplayMode() == STRETCH_HEIGHT) {
			g.drawImage(this.image, 0, 0, imageWidth, paneHeight, this);
			return;
		}
		if (this.getDisplayMode() == STRETCH_BOTH) {
			g.drawImage(this.image, 0, 0, paneWidth, paneHeight, this);
			return;
		}
		if (this.getDisplayMode() == CENTER) {
			// Example: an 800 by 600 pane and a 200 by 100 image give left 300 and top 250. A
			// larger image gets negative offsets and is cropped evenly on both sides.
			int left = (paneWidth - imageWidth) / 2;
			int top = (paneHeight - imageHeight) / 2;
			g.drawImage(this.image, left, top, this);
			return;
		}
		if (this.getDisplayMode() == SCALE_FIT) {
			int left = 0;
			// Both sizes are divided by the width scale, so the image fills the pane width and
			// keeps its aspect ratio. Example: a 400 by 300 pane and a 200 by 100 image give a
			// scale of 0.5, a 400 by 200 drawing, and a vertical offset of 50 held in left.
			double widthScale = 1.0 * imageWidth / paneWidth;
			double heightScale = 1.0 * imageHeight / paneHeight;
			double newX = imageWidth / widthScale;
			double newY = imageHeight / widthScale;
			if (paneHeight > newY) {
				left = Math.abs((paneHeight - (int) newY) / 2);
			}
			g.drawImage(this.image, 0, left, (int) newX, (int) newY, this);
			return;
		}
		if (this.getDisplayMode() == TILE) {
			// The image is drawn once at the origin, and copyArea then copies those pixels into
			// each further cell. A cell is started while its index times the image size is within
			// the pane, so a 500 wide pane with a 200 wide image gets columns at 0, 200 and 400.
			g.drawImage(this.image, 0, 0, this);
			int horizontal = 0;
			int vertical = 0;
			while ((horizontal * imageWidth) <= paneWidth) {
				vertical = 0;
				while ((vertical * imageHeight) <= paneHeight) {
					if ((horizontal + vertical) > 0) {
						g.copyArea(0, 0, imageWidth, imageHeight, horizontal * imageWidth, vertical * imageHeight);
					}
					vertical += 1;
				}
				horizontal += 1;
			}
			return;
		}
		// Any other mode except NONE draws the image at a fixed offset.
		if (this.getDisplayMode() != NONE) {
			int left = (paneWidth - imageWidth) / 2;
			int top = imageHeight;
			int halfHeight = imageHeight / 2;
			g.drawImage(this.image, halfHeight, left, this);
		}
	}

	public void removeDataFlavor(DataFlavor dataFlavor) {
		this.dataFlavors.remove(dataFlavor);
	}

	/**
	 * Blocks until MediaTracker reports the image loaded. An interrupt only prints its stack
	 * trace, and the sizes are read anyway. The constructor skips this call for a null image.
	 */
	public void setImage(Image image) {
		this.image = image;
		MediaTracker mediaTracker = new MediaTracker(this);
		mediaTracker.addImage(this.image, 0);
		try {
			mediaTracker.waitForAll();
		} catch (InterruptedException interruptedException) {
			interruptedException.printStackTrace();
		}
		this.imageHeight = image.getHeight(this);
		this.imageWidth = image.getWidth(this);
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}


	/**
	 * A null or empty array leaves no flavors, so dragEnter and dragOver reject every drag.
	 */
	public void setDataFlavors(DataFlavor[] dataFlavors) {
		this.dataFlavors.clear();
		if (dataFlavors != null && dataFlavors.length > 0) {
			this.dataFlavors.addAll(Arrays.asList(dataFlavors));
		}
	}
	/**
	 * Gives the package the live listener and the live frame list, not copies, so changes made
	 * through them show up in getFrames.
	 */
	static FrameClosedSelectListener frameListenerOf(DropDesktopPane pane) {
		return pane.frameListener;
	}
	static List framesOf(DropDesktopPane pane) {
		return pane.frames;
	}
}
