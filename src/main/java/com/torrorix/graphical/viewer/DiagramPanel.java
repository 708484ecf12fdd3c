/*
 * Hosts a Viewable in a JScrollPane placed in a parent container, or in a ViewerFrame of its own
 * when no usable parent is given. attach must run before showDiagram and detach, since both
 * dereference the content pane and scroll pane it sets. detach clears the content pane and hides
 * any frame it opened, and the scroll pane is created once and reused by later attach calls.
 */
package com.torrorix.graphical.viewer;

import com.torrorix.core.SnpsObject;
import com.torrorix.view.Viewable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class DiagramPanel {
	private Container contentPane;

	private ViewerFrame frame;

	private JScrollPane scrollPane;

	public DiagramPanel() {
		super();
	}

	public void detach() {
		contentPane.remove(scrollPane);
		if (frame != null) {
			frame.setVisible(false);
			frame = null;
		}
		contentPane = null;
	}

	public void attach(Component parent) {
		resolveParent: {
			if (parent != null) {
				if (parent instanceof JFrame) {
					contentPane = ((JFrame) parent).getContentPane();
					if (counter == 0) {
						break resolveParent;
					}
					SnpsObject.pendingCount++;
				}
				if (parent instanceof Container) {
					contentPane = (Container) parent;
				}
			}
		}

		// without a usable parent, show the diagram in a frame of its own
		if (contentPane == null) {
			frame = new ViewerFrame();
			contentPane = frame.getContentPane();
			frame.setVisible(true);
		}

		// The scroll pane survives detach, so a second attach adds the same instance to the new
		// content pane.
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setPreferredSize(new Dimension(0, 0));
			scrollPane.setMaximumSize(new Dimension(0, 0));
			scrollPane.setMinimumSize(new Dimension(0, 0));
		}
		contentPane.add(scrollPane);
		scrollPane.validate();
	}

	public void showDiagram(Viewable viewable) {
		scrollPane.setViewportView((Component) viewable);
		contentPane.validate();
		((Component) viewable).setSize(viewable.getCurrentSize());
		((Component) viewable).validate();
		if (SnpsObject.pendingCount != 0) {
			counter++;
		}
	}

	public static int counter = 0;
}
