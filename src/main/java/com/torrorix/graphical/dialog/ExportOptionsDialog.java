/*
 * Asks the user how to output the given DwgObject and desktop: run a report, save to a file or
 * print, chosen by three radio buttons in one group. The constructor stores its inputs, then
 * initDialog builds the lazily created panels, attaches one shared ExportOptionsActionListener to
 * OK and Cancel, and centers the dialog. The static okSafely and cancelSafely wrappers reach onOk
 * and onCancel, which call confirm or close and route any Throwable to handleError. confirm
 * dispatches on the selected radio, and each branch disposes this dialog before opening the next
 * step.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgObject;
import com.torrorix.export.DocumentWriter;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ExportOptionsDialog extends JDialog
{

	/**
	 * Loaded when the class initializes. A missing bundle or key makes class initialization fail,
	 * so no dialog can be created.
	 */
	private static ResourceBundle bundle =
		ResourceBundle.getBundle(decrypt(""));
	private static ResourceBundle buttonBundle =
		ResourceBundle.getBundle(decrypt(""));
	private static final String printErrorTitle =
		bundle.getString(decrypt(""));
	private static final String saveErrorTitle =
		bundle.getString(decrypt(""));
	private String message;
	private String fileName;
	private ButtonGroup buttonGroup = null;
	private DwgObject dwgObject = null;
	private Class reportClass = null;
	private GraphicalDesktopPane desktop = null;
	private JButton cancelButton = null;
	private JButton okButton = null;
	private JPanel contentPanel = null;
	private JPanel buttonPanel = null;
	private FlowLayout buttonLayout = null;
	private JPanel inputPanel = null;
	private JPanel optionPanel = null;
	private JRadioButton reportRadio = null;
	private JRadioButton printRadio = null;
	/**
	 * Created for each instance before the constructor body runs; addListeners attaches it to both
	 * buttons.
	 */
	ExportOptionsActionListener buttonListener = new ExportOptionsActionListener(this);
	private JPanel detailPanel = null;
	private JLabel messageLabel = null;
	private JRadioButton saveRadio = null;

	/**
	 * super does not make the dialog modal; initDialog does. The report branch needs the owner to
	 * be a SnpsSplitFrame, because getParentFrame casts it.
	 */
	public ExportOptionsDialog(
		Frame owner,
		String title,
		DwgObject sourceObject,
		GraphicalDesktopPane source,
		Class reportToExecute,
		String targetFile,
		String displayMessage)
	{
		super(owner, title);
		dwgObject = sourceObject;
		desktop = source;
		reportClass = reportToExecute;
		message = displayMessage;
		fileName = targetFile;
		initDialog();
	}

	public void close()
	{
		dispose();
	}

	/**
	 * Compares by identity against the three lazily created radios; if none is selected, nothing
	 * happens. An IOException from saving and a PrinterException from printing become error
	 * dialogs with fixed titles. Other exceptions propagate to onOk.
	 */
	public void confirm()
	{

		if (getSelectedRadio() == getSaveRadio())
		{

			try
			{
				saveToFile();
			}
			
			catch (IOException e)
			{
				ErrorDialogs.showError(e, this, saveErrorTitle);
			}
		}
		
		else if (getSelectedRadio() == getReportRadio())
		{
			openReportDialog();
		}
		
		else if (getSelectedRadio() == getPrintRadio())
		{

			try
			{
				printReport();
			}
			
			catch (PrinterException e)
			{
				ErrorDialogs.showError(e, this, printErrorTitle);
			}
		}
	}

	/**
	 * Any Throwable from closing is shown through handleError instead of reaching the event
	 * thread.
	 */
	private void onCancel(ActionEvent e){

		try{
			close();
		}catch(Throwable exception){
			handleError(exception);
		}
	}

	private void onOk(ActionEvent e){

		try{
			confirm();
		}catch(Throwable exception){
			handleError(exception);
		}
	}

	/**
	 * Passes each report argument as a {class, instance} pair, dwgObject first and then the
	 * desktop. The file path is the stored parameter value followed by fileName when the parameter
	 * exists, and fileName alone otherwise. This dialog is disposed before the report dialog is
	 * shown.
	 */
	protected void openReportDialog(){
		ReportOutputDialog reportDialog =
			new ReportOutputDialog(
				getParentFrame(),
				reportClass,
				new Object[]
				{
					new Object[] {dwgObject.getClass(), dwgObject },
					new Object[] { desktop.getClass(), desktop }
				});
		SnpsUserParam param = SnpsUserParamList.getInstance().getUserParam(decrypt(""));
		reportDialog.setFilePath(
			param != null ? param.getValue() + "" + fileName : "" + fileName);
		dispose();
		reportDialog.setVisible(true);
	}

	/**
	 * Disposes this dialog first so the print dialog does not open behind it. The desktop's
	 * selection handler then shows the print dialog.
	 */
	protected void printReport() throws PrinterException, NullPointerException
	{
		dispose();
		desktop.getSelectionHandler().showPrintDialog();
	}

	/**
	 * Something is written only when the chooser returns 0 (JFileChooser.APPROVE_OPTION); a
	 * cancelled chooser does nothing. The chooser is given a user parameter's value. The extension
	 * is appended only when the path does not already end with it, compared case-insensitively, so
	 * an existing suffix in any case is not doubled. DocumentWriter then writes the desktop into
	 * the file.
	 */
	protected void saveToFile() throws IOException
	{
		dispose();
		JFileChooser chooser = new OverwriteFileChooser(SnpsUserParamList.getInstance().getUserParam(decrypt("")).getValue());
		chooser.setFileFilter(new ExtensionFileFilter(decrypt(""), bundle.getString(decrypt(""))));
		int response = chooser.showSaveDialog(this);
		if (response == 0){
		String outputFilePath = chooser.getSelectedFile().getAbsolutePath();
		if (!outputFilePath.toUpperCase().endsWith(decrypt("").toUpperCase())){
			outputFilePath += decrypt("");
		}
		FileOutputStream outputStream = new FileOutputStream(new File(outputFilePath));
		new DocumentWriter(desktop).write(outputStream);
		outputStream.close();
		}
	}

	private JButton getCancelButton(){
		if (cancelButton == null){

			try{
				cancelButton = new JButton();
				cancelButton.setName(decrypt(""));
				cancelButton.setText(buttonBundle.getString(decrypt("")));
			}catch(Throwable e){
				handleError(e);
			}
		}
		return cancelButton;
	}

	/**
	 * Minimum, preferred and maximum sizes are all fixed at 79 by 25.
	 */
	private JButton getOkButton(){
		if (okButton == null){

			try{
				okButton = new JButton();
				okButton.setName(decrypt(""));
				okButton.setText(buttonBundle.getString(decrypt("")));
				okButton.setMaximumSize(new Dimension(79,25));
				okButton.setPreferredSize(new Dimension(79,25));
				okButton.setMinimumSize(new Dimension(79,25));
			}catch(Throwable e){
				handleError(e);
			}
		}
		return okButton;
	}

	/**
	 * The input area and the button row go into two BorderLayout regions. The field is assigned
	 * before the inner getContentPanel() calls, so those calls return this panel.
	 */
	private JPanel getContentPanel(){
		if (contentPanel == null){

			try{
				contentPanel = new JPanel();
				contentPanel.setName(decrypt(""));
				contentPanel.setLayout(new BorderLayout());
				getContentPanel().add(getInputPanel(), decrypt(""));
				getContentPanel().add(getButtonPanel(), decrypt(""));
			}catch(Throwable e){
				handleError(e);
			}
		}
		return contentPanel;
	}

	/**
	 * Bold (style 1) at 12 points. The text starts empty and initDialog fills it with the message.
	 */
	private JLabel getMessageLabel(){
		if (messageLabel == null){

			try{
				messageLabel = new JLabel();
				messageLabel.setName(decrypt(""));
				messageLabel.setFont(new Font(decrypt(""), 1, 12));
				messageLabel.setText("");
			}catch(Throwable e){
				handleError(e);
			}
		}
		return messageLabel;
	}

	/**
	 * OK is added before Cancel, so OK sits to the left in the right-aligned row.
	 */
	private JPanel getButtonPanel(){
		if (buttonPanel == null){

			try{
				buttonPanel = new JPanel();
				buttonPanel.setName(decrypt(""));
				buttonPanel.setLayout(getButtonLayout());
				getButtonPanel().add(getOkButton(), getOkButton().getName());
				getButtonPanel().add(getCancelButton(), getCancelButton().getName());
			}catch(Throwable e){
				handleError(e);
			}
		 }
		 return buttonPanel;
	  }

	  /**
	   * Alignment 2 is FlowLayout.RIGHT. The layout is not cached: each call builds a new one, and
	   * only getButtonPanel calls it.
	   */
	  private FlowLayout getButtonLayout(){
		FlowLayout flow = null;

		try{
		   flow = new FlowLayout();
		   flow.setAlignment(2);
		   flow.setVgap(5);
		   flow.setHgap(12);
		}catch(Throwable e){
		   handleError(e);
		}
		return flow;
	  }

	  /**
	   * An empty panel with no layout manager. In the input panel it takes all spare space below
	   * the options.
	   */
	  private JPanel getDetailPanel(){
		if (detailPanel == null){

			try{
				detailPanel = new JPanel();
				detailPanel.setName(decrypt(""));
				detailPanel.setLayout(null);
			}catch(Throwable e){
				handleError(e);
			}
		 }
		 return detailPanel;
	  }

	  /**
	   * Three rows in one column. The message label has fill 2 (HORIZONTAL) and anchor 18
	   * (NORTHWEST), then come the options. Last is the detail panel with fill 1 (BOTH) and
	   * weighty 1.0, so it gets the extra height.
	   */
	  private JPanel getInputPanel(){
		if (inputPanel == null){

			try{
				inputPanel = new JPanel();
				inputPanel.setName(decrypt(""));
				inputPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints1 = new GridBagConstraints();
				constraints1.gridx = 0;
				constraints1.gridy = 0;
				constraints1.fill = 2;
				constraints1.anchor = 18;
				constraints1.weightx = 1.0;
				constraints1.insets = new Insets(12, 12, 4, 0);
				getInputPanel().add(getMessageLabel(), constraints1);
				GridBagConstraints constraints2 = new GridBagConstraints();
				constraints2.gridx = 0;
				constraints2.gridy = 1;
				constraints2.fill = 2;
				constraints2.anchor = 18;
				constraints2.insets = new Insets(0, 12, 0, 12);
				getInputPanel().add(getOptionPanel(), constraints2);
				GridBagConstraints constraints3 = new GridBagConstraints();
				constraints3.gridx = 0;
				constraints3.gridy = 2;
				constraints3.fill = 1;
				constraints3.weightx = 1.0;
				constraints3.weighty = 1.0;
				constraints3.insets = new Insets(4, 4, 4, 4);
				getInputPanel().add(getDetailPanel(), constraints3);
			}catch(Throwable e){
				handleError(e);
			}
		 }
		 return inputPanel;
	  }

	  /**
	   * The radios go into BorderLayout regions whose names come from decrypt.
	   */
	  private JPanel getOptionPanel(){
		if (optionPanel == null){

			try{
				optionPanel = new JPanel();
				optionPanel.setName(decrypt(""));
				optionPanel.setLayout(new BorderLayout());
				getOptionPanel().add(getReportRadio(), decrypt(""));
				getOptionPanel().add(getSaveRadio(), decrypt(""));
				getOptionPanel().add(getPrintRadio(), decrypt(""));
			}catch(Throwable e){
				handleError(e);
			}
		 }
	  return optionPanel;
  }

  /**
   * Selected at creation, so running the report is the default choice.
   */
  private JRadioButton getReportRadio(){
	if (reportRadio == null){

		try{
			reportRadio = new JRadioButton();
			reportRadio.setName(decrypt(""));
			reportRadio.setSelected(true);
			reportRadio.setText(bundle.getString(decrypt("")));
		}catch(Throwable e){
			handleError(e);
		}
	 }
	 return reportRadio;
  }

  private JRadioButton getPrintRadio(){
	if (printRadio == null){

		try{
			printRadio = new JRadioButton();
			printRadio.setName(decrypt(""));
			printRadio.setText(bundle.getString(decrypt("")));
		}catch(Throwable e){
			handleError(e);
		}
	 }
	 return printRadio;
  }

  private JRadioButton getSaveRadio(){
	if (saveRadio == null){

		try{
			saveRadio = new JRadioButton();
			saveRadio.setName(decrypt(""));
			saveRadio.setText(bundle.getString(decrypt("")));
			saveRadio.setEnabled(true);
		}catch(Throwable e){
			handleError(e);
		}
	 }
	 return saveRadio;
  }

  /**
   * Checks save, then report, then print, and returns null only if none is selected.
   */
  public JRadioButton getSelectedRadio(){
	if (getSaveRadio().isSelected()){
		return getSaveRadio();
	}
	else if (getReportRadio().isSelected()){
		return getReportRadio();
	}
	else if (getPrintRadio().isSelected()){
		return getPrintRadio();
	}

	return null;
  }

  /**
   * Uses the exception's message as the error title, and getMessage() can return null.
   */
  private void handleError(Throwable e){
	  ErrorDialogs.showError(e, this, e.getMessage());
  }

  private void addListeners() throws Exception {

	getCancelButton().addActionListener(buttonListener);
	getOkButton().addActionListener(buttonListener);
 }

	  /**
	   * Setup failures are reported, and the remaining steps still run. Close operation 2 is
	   * DISPOSE_ON_CLOSE. The group is filled after the radios exist, so one selection at a time
	   * is kept. Centering uses half the screen minus half the dialog: on a 1920 by 1080 screen
	   * with the 378 by 156 size, x = 960 - 189 = 771 and y = 540 - 78 = 462. OK is the root
	   * pane's default button, so Enter activates it.
	   */
	  private void initDialog(){
		try{
			setName(decrypt(""));
			setDefaultCloseOperation(2);
			setSize(378,156);
			setModal(true);
			setResizable(false);
			setContentPane(getContentPanel());
			addListeners();
		}catch(Throwable e){
			handleError(e);
		}
		buttonGroup = new ButtonGroup();
		buttonGroup.add(getSaveRadio());
		buttonGroup.add(getReportRadio());
		buttonGroup.add(getPrintRadio());
		getMessageLabel().setText(message);
		int xPosition =
		new Double(getToolkit().getScreenSize().getWidth()).intValue() / 2;
		int yPosition =
		new Double(getToolkit().getScreenSize().getHeight()).intValue() / 2;
		setLocation(xPosition - (getWidth() / 2), yPosition - (getHeight() / 2));
		getRootPane().setDefaultButton(getOkButton());
 }

 /**
  * Casts the owner, so an owner that is not a SnpsSplitFrame throws ClassCastException.
  */
 public SnpsSplitFrame getParentFrame(){
	 return (SnpsSplitFrame)getOwner();
 }

    /**
     * Static package-level accessors that let other classes in the package reach the private
     * buttons and the onOk and onCancel handlers.
     */
    static JButton cancelButtonOf(ExportOptionsDialog x0)
    {
        return x0.getCancelButton();
    }

    static void cancelSafely(ExportOptionsDialog x0, ActionEvent x1)
    {
        x0.onCancel(x1);
    }

    static JButton okButtonOf(ExportOptionsDialog x0)
    {
        return x0.getOkButton();
    }

    static void okSafely(ExportOptionsDialog x0, ActionEvent x1)
    {
        x0.onOk(x1);
    }

    /**
     * XORs each character with one of five constants chosen by its index modulo 5. The length is
     * unchanged, and an empty input gives an empty string.
     */
    private static String decrypt(String value)
    {
        char chars[] = value.toCharArray();
        int l = chars.length;
        for(int i = 0; i < l; i++)
            chars[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 127 : 70 : 7 : 24 : 5;

        return new String(chars);
    }
}
