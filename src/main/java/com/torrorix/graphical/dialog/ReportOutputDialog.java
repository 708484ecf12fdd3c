/*
 * Modal Swing dialog that asks for an output file, then builds a report by reflection and writes
 * it to that file. The constructors split a list of {Class, value} pairs into two index-aligned
 * arrays. initDialog then centres the dialog, reads two user settings, builds the widgets lazily
 * through their getters and registers one ReportOutputActionDispatcher on the three buttons. On
 * OK, generateReport checks the path, hides the dialog and calls createReport, which invokes a
 * public static factory on the report class with those values plus an OutputStream and renders the
 * result. A blank path or a FileNotFoundException keeps the dialog open; other errors are shown
 * through ErrorDialogs before it closes.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.ProgressFacade;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.reporting.report.SnpsReport;
import com.torrorix.reporting.report.SnpsReportException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.ExtensionFileFilter;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog pour savoir dans quoi mettre le rapport généré. Fichier uniquement.
 */
public class ReportOutputDialog
extends JDialog
{
	/**
	 * Loaded once, at class initialisation; if the bundle cannot be found, ResourceBundle throws
	 * MissingResourceException and the class fails to load. Every key used with it below comes
	 * through decode.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	private JButton browseButton = null;
	private JPanel contentPanel = null;
	private JLabel fileLabel = null;
	private JPanel inputPanel = null;
	private JPanel buttonPanel = null;
	private FlowLayout buttonLayout = null;
	private JButton cancelButton = null;
	private JButton okButton = null;
	private JCheckBox openCheckBox = null;
	private JTextField fileField = null;	
	/**
	 * paramTypes[i] and paramValues[i] describe the same report argument; both arrays have the
	 * same length, one less than the argument count of the invoked factory.
	 */
	private Class reportClass = null;
	private Class[] paramTypes = null;
	private Object[] paramValues = null;
	/**
	 * Read in initDialog; a non-blank value pre-selects the open-after-save checkbox.
	 */
	private SnpsUserParam openSetting = null;
	/**
	 * Gives the chooser's start folder and the file field's initial prefix; it must be loaded
	 * before getFileField first runs, which initDialog ensures by reading it before building the
	 * content pane.
	 */
	private SnpsUserParam directorySetting = null;
	
	/**
	 * Created during field initialisation, before the constructor body runs, and registered on the
	 * buttons in addListeners.
	 */
	ReportOutputActionDispatcher actionHandler = new ReportOutputActionDispatcher(this);

	/**
	 * Each element of Parameters must be an Object[] holding a Class at index 0 and the value at
	 * index 1, or a ClassCastException or ArrayIndexOutOfBoundsException is thrown. Example: pairs
	 * {String.class, "x"} and {Integer.class, 5} give paramTypes {String, Integer} and paramValues
	 * {"x", 5}.
	 */
	public ReportOutputDialog(SnpsSplitFrame Owner, Class Report, List Parameters)
	{
		super(Owner);
		reportClass = Report;
		paramTypes = new Class[Parameters.size()];
		for (int i = 0; i < Parameters.size(); i++)
		{
			paramTypes[i] = (Class) ((Object[]) Parameters.get(i))[0];
		}
		paramValues = new Object[Parameters.size()];
		for (int i = 0; i < Parameters.size(); i++)
		{
			paramValues[i] = ((Object[]) Parameters.get(i))[1];
		}
		initDialog();
	}


	/**
	 * Contructeur
	 * pParamArray : paramètres à passer au report, le flux de sortie
	 * OutputStream étant ajouté en dernier paramètre
	 * pReportClass : classe du report à exécuter (doit posséder une méthode
	 * [static] qui prend les paramètres du tableau suivis d'un OutputStream)
	 *
	 * C'est cette fonction qui sera appellée pour servir de factory à un
	 * SnpsReport
	 *
	 * @param	pParentFrame			Frame ayant créée cette boite
	 * @param	pReportClass			Classe du Report à exécuter
	 * @param	pParamArray				Tableau des paramètres à passer au report.
	 *									chaque ligne est de la forme
	 *									{0: Class, 1: Object}
	 */
	public ReportOutputDialog(SnpsSplitFrame pParentFrame, Class pReportClass, Object[] pParamArray)
	{
		// Arrays.asList gives a fixed-size list view of the array, so each row is read by the List
		// constructor as one {Class, Object} pair.
		this(pParentFrame, pReportClass, Arrays.asList(pParamArray));
	} //public ReportOutputDialog(SnpsSplitFrame pParentFrame, Class pReportClass, Object[] pParamArray)
	
	/**
	 * Only closes the dialog; no stream is opened and nothing is written.
	 */
	public void cancel(ActionEvent e)
	{
		dispose();
	}

	public void browse(ActionEvent e)
	{
		// récupere le répertoire par défaut
		String lDefaultPath = null;
		// With no directory setting, the chooser opens at its own default directory.
		if (directorySetting != null)
		{
			lDefaultPath = directorySetting.getValue();
		}

		JFileChooser fc;
		if (lDefaultPath != null)
		{
			fc = new OverwriteFileChooser(lDefaultPath);
		}
		else
		{
			fc = new OverwriteFileChooser();
		}
		fc.setFileFilter(new ExtensionFileFilter(decode(""),bundle.getString(decode(""))));
		// showSaveDialog blocks until the chooser closes; only APPROVE_OPTION changes the field,
		// so cancelling leaves the previous path in place.
		int lOption = fc.showSaveDialog(this);
		if (lOption == JFileChooser.APPROVE_OPTION)
		{
			// met à jour le chemin du fichier
			setFilePath(fc.getSelectedFile().getAbsolutePath());
		}
	}
	
	/**
	 * lParentVisible decides in finally whether the dialog is disposed. It becomes true only for a
	 * blank path or a FileNotFoundException, letting the user retry; success and every other error
	 * dispose the dialog. The return statements inside catch still run the finally block.
	 */
	public void generateReport(final ActionEvent pEvt)
	{
			boolean lParentVisible = false;
		try
		{
			// openOutputStream returns null when the field is blank; createReport later obtains
			// the stream it hands to the report by calling openOutputStream again.
			if (openOutputStream() != null)
			{
				getOkButton().setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// The dialog is hidden before rendering; the progress listener that createReport
				// attaches reports to the parent frame.
				setVisible(false);
				createReport();
				if (isOpenAfterSave())
				{
					launchOutputFile();
				}
			}
			else
			{
				lParentVisible = true;
			}
		}
		catch (final Throwable pThrowable)
		{
			// FileNotFoundException is a subclass of IOException, so it has to be tested before
			// the generic IOException branch to keep the dialog open.
			if (pThrowable instanceof FileNotFoundException)
			{
				// on affiche cette erreur dans le dialogue de report plut\u00f4t que dans
				// le dialogue d'erreur global
				// car elle est o\u00fbverte tant qu'elle n'a pas un fichier valide, \u00e7a
				// n'encombre donc pas le desktop
				ErrorDialogs.showError(pThrowable, this, bundle.getString(decode("")));
				lParentVisible = true;
				return;
			}

			if (pThrowable instanceof SnpsReportException)
			{
				// Une SnpsReportException peut contenir l'exception d'origine :
				final SnpsReportException lReportException = (SnpsReportException) pThrowable;
				// When the report exception carries a source exception, that source is shown
				// instead of the wrapper.
				if (lReportException.getExceptionSource() != null)
				{
					ErrorDialogs.showError(lReportException.getExceptionSource(), this, bundle.getString(decode("")));
					return;
				}

				ErrorDialogs.showError((Throwable) pThrowable, this, bundle.getString(decode("")));
				return;
			}

			if (pThrowable instanceof IOException)
			{
				ErrorDialogs.showError((Throwable) pThrowable, this, bundle.getString(decode("")));
				return;
			}

			// OutOfMemoryError takes its message from SnpResEditFrame's resources rather than from
			// this dialog's bundle.
			if (pThrowable instanceof OutOfMemoryError)
			{
				ErrorDialogs.showError((Throwable) pThrowable, this, SnpResEditFrame.getResourceString(decode("")));
				return;
			}

			// Everything else lands here, including the NoSuchMethodException,
			// IllegalAccessException and InvocationTargetException that createReport can throw.
			ErrorDialogs.showError((Throwable) pThrowable, this, bundle.getString(decode("")));
		} //catch (final Throwable pThrowable)
		finally
		{
			// Runs on every path, including the early returns in catch, so the wait cursor is
			// always reset.
			getOkButton().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			if (!lParentVisible)
			{
				dispose(); // ferme la boite de dialogue
			}
		}
	}
	
	/**
	 * The three safe* wrappers let the dispatcher call browse, cancel and generateReport without
	 * any Throwable reaching the event thread; failures go to handleError.
	 */
	private void safeBrowse(ActionEvent e)
	{
		try
		{
			browse(e);
		}
		catch (final Throwable pThrowable)
		{
			handleError(pThrowable);
		}
	}
	private void safeCancel(ActionEvent e)
	{
		try
		{
			cancel(e);
		}
		catch (final Throwable pThrowable)
		{
			handleError(pThrowable);
		}
	}
	private void safeGenerate(final ActionEvent pEvt)
	{
		try
		{
			generateReport(pEvt);
		}
		catch (final Throwable pThrowable)
		{
			handleError(pThrowable);
		}
	}

	public void launchOutputFile() throws IOException
	{
		// retrouve un paramètre de l'application
		SnpsUserParam lParameter = SnpsUserParamList.getInstance().getUserParam(decode(""));
		// The external launch happens only when the parameter exists and its value is neither null
		// nor empty; otherwise a KeyDismissDialog message is shown instead.
		if ((lParameter != null) && (lParameter.getValue() != null) && !lParameter.getValue().equals(""))
		{
			// The command is the configured value, then a decoded separator, then the current
			// field text; Runtime.exec(String) splits this string on whitespace into program and
			// arguments.
			Runtime.getRuntime().exec(new StringBuffer("").append(lParameter.getValue()).append(decode("")).append(getFileField().getText()).append("").toString());
		}
		else
		{
			new KeyDismissDialog(this, 2, bundle.getString(decode("")), 0);
		}
	}
	
	/**
	 * Crée le report en utilisant la méthode statique adéquate
	 *
	 */
	public SnpsReport createReport()
		throws FileNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, SnpsReportException
	{
		// Détermine la signature de la méthode :
		Class[] lParamTypeArray = new Class[getParamTypes().length + 1];
		// The lookup signature is the stored types followed by OutputStream. Example: types
		// {String, Integer} look up name(String, Integer, OutputStream). getMethod matches only
		// public methods with exactly these declared types, so a primitive parameter needs
		// int.class rather than Integer.class.
		for (int i = 0; i < getParamTypes().length; i++)
		{
			lParamTypeArray[i] = getParamTypes()[i];
		}
		lParamTypeArray[lParamTypeArray.length - 1] = java.io.OutputStream.class;
		Object[] lParamValueArray = new Object[getParamValues().length + 1];
		for (int i = 0; i < getParamValues().length; i++)
		{
			lParamValueArray[i] = getParamValues()[i];
		}
		// The last slot gets a stream from a fresh openOutputStream call, which also rewrites the
		// field through setFilePath; a blank field puts null here.
		lParamValueArray[lParamTypeArray.length - 1] = openOutputStream();
		// invoke(null, ...) needs a static method. An exception thrown inside the factory arrives
		// wrapped in InvocationTargetException, and a result that is not a SnpsReport fails the
		// cast.
		SnpsReport lReport = (SnpsReport) getReportClass().getMethod(decode(""), lParamTypeArray).invoke(null, lParamValueArray);
		// The listener is attached before render is called, and it targets the owning frame.
		lReport.setProgressListener(ProgressFacade.forFrame(getParentFrame()));
		lReport.render();
		return lReport;
	} //public SnpsReport createReport() throws ...

	/**
	 * Each widget getter builds its component once and caches it in its field. If construction
	 * throws, handleError is called, the field can stay null and a later call tries again.
	 */
	private JButton getCancelButton()
	{
		if (cancelButton == null)
		{
			try
			{
				cancelButton = new JButton();
				cancelButton.setName(decode(""));
				cancelButton.setText(bundle.getString(decode("")));
			}
			catch (java.lang.Throwable e)
			{
				handleError(e);
			}
		}
		return cancelButton;
	}

	private JButton getBrowseButton()
	{
		if (browseButton == null)
		{
			try
			{
				browseButton = new JButton();
				browseButton.setName(decode(""));
				// The same 23x23 value for the preferred, maximum and minimum sizes keeps the
				// browse button square whatever the layout offers.
				browseButton.setPreferredSize(new java.awt.Dimension(23, 23));
				browseButton.setText(decode(""));
				browseButton.setMaximumSize(new java.awt.Dimension(23, 23));
				browseButton.setMinimumSize(new java.awt.Dimension(23, 23));
			}
			catch (java.lang.Throwable e)
			{
				handleError(e);
			}
		}
		return browseButton;
	}

	private JButton getOkButton()
	{
		if (okButton == null)
		{
			try
			{
				okButton = new JButton();
				okButton.setName(decode(""));
				okButton.setText(bundle.getString(decode("")));
			}
			catch (java.lang.Throwable e)
			{
				handleError(e);
			}
		}
		return okButton;
	}

	private JCheckBox getOpenCheckBox()
	{
		if (openCheckBox == null)
		{
			try
			{
				openCheckBox = new JCheckBox();
				openCheckBox.setName(decode(""));
				openCheckBox.setText(bundle.getString(decode("")));
			}
			catch (java.lang.Throwable e)
			{
				handleError(e);
			}
		}
		return openCheckBox;
	}

	private JPanel getContentPanel()
	{
		if (contentPanel == null)
		{
			try
			{
				contentPanel = new JPanel();
				contentPanel.setName(decode(""));
				contentPanel.setLayout(new java.awt.BorderLayout());
				// The nested getContentPanel calls return the panel assigned just above, because
				// the field is already non-null; the BorderLayout position strings come from
				// decode.
				getContentPanel().add(getInputPanel(), decode(""));
				getContentPanel().add(getButtonPanel(), decode(""));
			}
			catch (java.lang.Throwable e)
			{
				handleError(e);
			}
		}
		return contentPanel;
	}

	private JLabel getFileLabel()
	{
		if (fileLabel == null)
		{
			try
			{
				fileLabel = new JLabel();
				fileLabel.setName(decode(""));
				fileLabel.setText(bundle.getString(decode("")));
			}
			catch (java.lang.Throwable e)
			{
				handleError(e);
			}
		}
		return fileLabel;
	}

	private JPanel getInputPanel()
	{
		if (inputPanel == null)
		{
			try
			{
				inputPanel = new JPanel();
				inputPanel.setName(decode(""));
				inputPanel.setLayout(new java.awt.GridBagLayout());
				// Grid: label at row 0, text field at row 1 column 0 stretching horizontally
				// (weightx 1.0), browse button at row 1 column 2, checkbox at row 2 spanning two
				// columns. ipadx and insets add fixed pixel padding.
				java.awt.GridBagConstraints constraintsFileLabel = new java.awt.GridBagConstraints();
				constraintsFileLabel.gridx = 0;
				constraintsFileLabel.gridy = 0;
				constraintsFileLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsFileLabel.ipadx = 9;
				constraintsFileLabel.insets = new java.awt.Insets(12, 12, 0, 0);
				getInputPanel().add(getFileLabel(), constraintsFileLabel);
				java.awt.GridBagConstraints constraintsFileField = new java.awt.GridBagConstraints();
				constraintsFileField.gridx = 0;
				constraintsFileField.gridy = 1;
				constraintsFileField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsFileField.weightx = 1.0;
				constraintsFileField.ipadx = 164;
				constraintsFileField.insets = new java.awt.Insets(0, 12, 0, 6);
				getInputPanel().add(getFileField(), constraintsFileField);
				java.awt.GridBagConstraints constraintsBrowseButton = new java.awt.GridBagConstraints();
				constraintsBrowseButton.gridx = 2;
				constraintsBrowseButton.gridy = 1;
				constraintsBrowseButton.insets = new java.awt.Insets(0, 0, 0, 12);
				getInputPanel().add(getBrowseButton(), constraintsBrowseButton);
				java.awt.GridBagConstraints constraintsOpenCheckBox = new java.awt.GridBagConstraints();
				constraintsOpenCheckBox.gridx = 0;
				constraintsOpenCheckBox.gridy = 2;
				constraintsOpenCheckBox.gridwidth = 2;
				constraintsOpenCheckBox.anchor = java.awt.GridBagConstraints.WEST;
				constraintsOpenCheckBox.ipadx = 6;
				constraintsOpenCheckBox.insets = new java.awt.Insets(0, 12, 0, 0);
				getInputPanel().add(getOpenCheckBox(), constraintsOpenCheckBox);
			}
			catch (java.lang.Throwable e)
			{
				handleError(e);
			}
		}
		return inputPanel;
	}

	private JPanel getButtonPanel()
	{
		if (buttonPanel == null)
		{
			try
			{
				buttonPanel = new JPanel();
				buttonPanel.setName(decode(""));
				buttonPanel.setLayout(getButtonLayout());
				// The button's name is passed as the add constraint; FlowLayout is not a
				// LayoutManager2, so it ignores that constraint.
				getButtonPanel().add(getOkButton(), getOkButton().getName());
				getButtonPanel().add(getCancelButton(), getCancelButton().getName());
			}
			catch (java.lang.Throwable e)
			{
				handleError(e);
			}
		}
		return buttonPanel;
	}

	/**
	 * Builds a new right-aligned FlowLayout on every call; within this class it is called only
	 * from getButtonPanel.
	 */
	private FlowLayout getButtonLayout()
	{
		FlowLayout lLayout = null;
		try
		{
			lLayout = new FlowLayout();
			lLayout.setAlignment(FlowLayout.RIGHT);
		}
		catch (java.lang.Throwable e)
		{
			handleError(e);
		}
		return lLayout;
	}

	/**
	 * Returns the reportClass.
	 * @return Class
	 */
	public Class getReportClass()
	{
		return reportClass;
	}
	
	/**
	 * Ouvre le flux pour écrire le rapport
	 *
	 */
	public OutputStream openOutputStream()
		throws FileNotFoundException
	{
		// The field text, after SnpsStringTools.replaceNVL, is compared with the literal ""; on a
		// match no file is touched and null is returned.
		if (!SnpsStringTools.replaceNVL(getFileField().getText()).equals(""))
		{
			// The suffix is normalised into the field first, so the stream opens the normalised
			// path. FileOutputStream creates or truncates that file and throws
			// FileNotFoundException if it cannot be opened, for example when the folder does not
			// exist.
			setFilePath(getFileField().getText());
			// crée le nouveau flux de sortie :
			FileOutputStream lStream = new FileOutputStream(getFileField().getText());
			return lStream;
		}

		return null;
	}
	
	/**
	 * Returns the paramValues.
	 * @return Object[]
	 */
	protected Object[] getParamValues()
	{
		return paramValues;
	}

	/**
	 * Returns the paramTypes.
	 * @return Class[]
	 */
	protected Class[] getParamTypes()
	{
		return paramTypes;
	}

	private JTextField getFileField()
	{
		if (fileField == null)
		{
			try
			{
				fileField = new PopupTextField();
				fileField.setName(decode(""));
				// The prefill adds the platform separator, so a chosen name can be typed straight
				// after the default folder.
				if (directorySetting != null)
				{
					fileField.setText(new StringBuffer(String.valueOf(directorySetting.getValue()))
						.append(File.separatorChar).toString());
				}
			}
			catch (java.lang.Throwable e)
			{
				handleError(e);
			}
		}
		return fileField;
	}

	private void handleError(Throwable pThrowable)
	{
		// les erreurs ne sont pas traitées
	}

	private void addListeners()
		throws Exception
	{

		// The same dispatcher instance is registered on all three buttons.
		getBrowseButton().addActionListener(actionHandler);
		getCancelButton().addActionListener(actionHandler);
		getOkButton().addActionListener(actionHandler);
	}

	private void initDialog()
	{
		try
		{
			try
			{
				// Centres over the owner: x = half the owner width minus half the dialog width
				// plus the owner's screen x. Example: owner 800 wide at x 100 and dialog 312 wide
				// give 400 - 156 + 100 = 344. The dialog size read here is its size before setSize
				// below. If the owner is not on screen, getLocationOnScreen throws; the catch
				// ignores it and the default location is kept.
				int lWidthDialog = getWidth() / 2;
				int lHeightDialog = getHeight() / 2;
				int lWidthFrame = getOwner().getWidth() / 2;
				int lHeightFrame = getOwner().getHeight() / 2;

				setLocation( 
					lWidthFrame - lWidthDialog + (new Double(getOwner().getLocationOnScreen().getX()).intValue()), 
					lHeightFrame - lHeightDialog + (new Double(getOwner().getLocationOnScreen().getY()).intValue())
				); 
			}
			catch (Exception e)
			{
				// ne fait rien
			}
			
			// récupere le paramètre d'ouverture automatique
			openSetting = SnpsUserParamList.getInstance().getUserParam(decode(""));
			
			// récupere le paramètre de répertoire par défaut
			directorySetting = SnpsUserParamList.getInstance().getUserParam(decode(""));
			
			// Both settings come from SnpsUserParamList and may be null when the parameter is
			// absent.
			if (openSetting != null)
			{
				if (!SnpsStringTools.replaceNVL(openSetting.getValue()).equals(""))
				{
					getOpenCheckBox().setSelected(true);
				}
			}

			this.setName(decode(""));
			// DISPOSE_ON_CLOSE makes the window's close button end the dialog the same way as
			// Cancel. Because the dialog is modal, a caller's setVisible(true) blocks until it is
			// disposed.
			this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			this.setTitle(bundle.getString(decode("")));
			this.setSize(312, 133);
			this.setModal(true);
			this.setResizable(true);
			this.setContentPane(getContentPanel());
			addListeners();
		}
		catch (java.lang.Throwable e)
		{
			handleError(e);
		}
		
		// Outside the try, so Enter still triggers OK even if the setup above failed partway.
		getRootPane().setDefaultButton(getOkButton());
	}

	/**
	 * Indique si le fichier doit être ouvert après l'enregistrement.
	 * @return boolean
	 */
	public boolean isOpenAfterSave()
	{
		// Read when the report is generated, so the user's last change to the checkbox overrides
		// the initial setting.
		return getOpenCheckBox().isSelected();
	}

	public void setFilePath(String pFilePath)
	{
		// Both the path and the decoded suffix are upper-cased, so a path that already ends with
		// the suffix in any letter case is kept unchanged; any other path gets the suffix
		// appended.
		if (pFilePath.toUpperCase().endsWith(decode("").toUpperCase()))
		{
			getFileField().setText(pFilePath);
		}
		else
		{
			getFileField().setText(new StringBuffer(pFilePath).append(decode("")).toString());
		}
	}
	
	public SnpsSplitFrame getParentFrame()
	{
		// The cast holds because both constructors pass a SnpsSplitFrame to super.
		return (SnpsSplitFrame) getOwner();
	}

	// accès utilisés par l'écouteur ActionHandler
	static JButton browseButtonOf(ReportOutputDialog dialog)
	{
		// These package-level static accessors give ReportOutputActionDispatcher access to the
		// private getters and safe* handlers without widening their visibility.
		return  dialog.getBrowseButton();
	}
	static void safeBrowseOf(ReportOutputDialog dialog, ActionEvent event)
	{
		 dialog.safeBrowse((ActionEvent)event);
	}
	static JButton cancelButtonOf(ReportOutputDialog dialog)
	{
		 return  dialog.getCancelButton();
	}
	static void safeCancelOf(ReportOutputDialog dialog, ActionEvent event)
	{
		 dialog.safeCancel((ActionEvent)event);
	}
	static JButton okButtonOf(ReportOutputDialog dialog)
	{
		 return  dialog.getOkButton();
	}
	static void safeGenerateOf(ReportOutputDialog dialog, ActionEvent event)
	{
		 dialog.safeGenerate(event);
	}
	// décode une chaîne codée par XOR sur une clé de 5 caractères
	static private String decode(String Chaine)
	{
		// Each character is XORed with one of five keys chosen by its index modulo 5; index 7, for
		// example, uses case 2 and key 118. Because XOR is its own inverse, applying decode twice
		// returns the input.
		char[] ChTab=Chaine.toCharArray();
		int ChTabLen=ChTab.length;
		for (int w=0; w<ChTabLen; w++)
		{
			int DecChar=ChTab[w];
			switch (w%5)
			{
				case 0:
					DecChar=DecChar^27; //27
					break;
				case 1:
					DecChar=DecChar^99; //99
					break;
				case 2:
					DecChar=DecChar^118; //118
					break;
				case 3:
					DecChar=DecChar^75; //75
					break;
				case 4:
					DecChar=DecChar^21; //21
					break;
			}
			ChTab[w]=(char)DecChar;
		}
		return new String(ChTab);
	}
}
