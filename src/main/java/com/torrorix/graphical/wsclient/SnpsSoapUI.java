/*
 * Main window of the web service client: a banner on top, a RequestWsPane in the centre, and a
 * bottom strip with a progress bar and a Close button. The same lazily created progress bar is
 * handed to the pane's swing worker listener and placed in the bottom strip, so background work in
 * the pane drives the bar. Both the title-bar close and the Close button dispose the window, which
 * fires windowClosed and saves the user parameters as XML.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.dialog.BannerPanel;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.utils.Lm;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.graphical.tools.utils.swingworker.SnpsSwingWorkerJProgressBarPropertyChange;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResWsClient;
import com.torrorix.res.SnpResWsClientVersion;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class SnpsSoapUI extends JFrame {
	private JProgressBar jProgressBar = null;

	public SnpsSoapUI() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Overridden later by setSize(800, 550); the last size set before centering is the one
		// used.
		this.setSize(new Dimension(559, 399));
		this.setTitle((new SnpsPrintfFormat(
				SnpResWsClient.getString("SnpsSoapUI.Title")))
				.sprintf(SnpResWsClientVersion.getVersion()));
		this.setIconImage(new ImageIcon(SnpsSoapUI.class.getResource(
				"/com/torrorix/graphical/gif/exe_ws_16.gif")).getImage());

		BannerPanel bannerPanel = new BannerPanel(SnpResWsClient
				.getString("SnpsSoapUI.BpHeadLine"), SnpResWsClient.getString(
				""));
		bannerPanel.setBackground(Color.WHITE);

		// Disposing, rather than hiding, is what makes windowClosed fire, so both the title-bar
		// close and the Close button reach the save below.
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {

			/**
			 * Saves user parameters
			 * 
			 * @see java.awt.event.WindowAdapter#windowClosed(java.awt.event.WindowEvent)
			 */
			public void windowClosed(WindowEvent e) {
				super.windowClosed(e);
				try {
					SnpsUserParamList.getInstance().toXml();
				} catch (IOException ex) {
					// toXml throws the checked IOException, which windowClosed cannot declare, so
					// it is rethrown unchecked.
					throw new SnpsRuntimeException(ex);
				}
			}
		});

		RequestWsPane mainPane = new RequestWsPane();
		mainPane
				.setSnpsSwingWorkerPropertyChangeListener(new SnpsSwingWorkerJProgressBarPropertyChange(
						this.getJProgressBar()));

		Container containerContent = new JPanel();
		containerContent.setLayout(new BorderLayout());
		JPanel closingPanel = new JPanel();
		EtchedBorder etchedBorder = new EtchedBorder();
		// Negative insets push the etched border 2 pixels outward on the left, bottom and right,
		// beyond the panel's edge.
		EmptyBorder emptyBorder = new EmptyBorder(0, -2, -2, -2);
		closingPanel
				.setBorder(new CompoundBorder(emptyBorder, etchedBorder));
		closingPanel.setLayout(new BorderLayout());

		JButton btnClose = new JButton(SnpResWsClient
				.getString("SnpsSoapUI.BtnClose"));
		btnClose.setMnemonic('F');
		closingPanel.add(this.getJProgressBar(), BorderLayout.CENTER);
		closingPanel.add(btnClose, BorderLayout.EAST);
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SnpsSoapUI.this.dispose();
			}
		});
		containerContent.add(bannerPanel, BorderLayout.NORTH);
		containerContent.add(SnpsSwingUtilities
				.createStandardCenteredPane(mainPane), BorderLayout.CENTER);
		containerContent.add(closingPanel, BorderLayout.SOUTH);

		this.setContentPane(containerContent);
		this.setSize(800, 550);
		// Centering comes last so it uses the final size.
		JideSwingUtilities.centerWindow(this);
	}

	/**
	 * This method initializes jProgressBar
	 * 
	 * @return javax.swing.JProgressBar
	 */
	private JProgressBar getJProgressBar() {
		if (jProgressBar == null) {
			jProgressBar = new JProgressBar();
		}
		return jProgressBar;
	}

	public static void main(String[] args) {
		// Registers license details with the JIDE library before any JIDE component is created.
		Lm.verifyLicense("ACME", "ACME",
				"");
		// The look and feel is installed and frame decoration enabled before the frame is built,
		// since both affect only components created afterwards.
		LookAndFeelFactory.setDefaultStyle(4);
		LookAndFeelFactory.installDefaultLookAndFeelAndExtension();
		JFrame.setDefaultLookAndFeelDecorated(true);
		new SnpsSoapUI().show();
	}

}
