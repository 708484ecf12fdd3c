/*
 * Builds a Swing dialog that gathers export settings and can produce a text report about the
 * working environment. Each getX method creates its component on the first call and caches it in a
 * field, so initialize() builds the whole component tree by calling getMainPanel(). buildReport()
 * queries the work repository through targetConnection and securityManager, and opens a JDBC
 * connection to each remote repository and data server to read database metadata. It also tests
 * each agent and joins every result with the separators the caller passes in. Package-level static
 * peek methods let helper classes that receive the dialog read its private state.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.DwgEnvironmentInformationExporter;
import com.torrorix.dwg.DwgJv;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRep;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.FormattedSqlException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog whose components are created lazily and whose report logic reads repository objects
 * through the connections and security manager given to the four-argument constructor.
 */
public class EnvironmentExportDialog extends JDialog
{
   private JButton confirmButton = null;
   private JButton cancelButton = null;
   private JPanel mainPanel = null;
   private JLabel fileNameLabel = null;
   private JPanel formPanel = null;
   private JPanel buttonPanel = null;

   private JTextField fileNameField = null;
   private JButton browseButton = null;
   private JLabel pathLabel = null;
   private JTextField defaultFileField = null;
   private JLabel nameLabel = null;
   private JPanel detailsPanel = null;
   private JTextField detailField = null;
   private JTextField repositoryField = null;
   private JTextField userField = null;
   private JTextField hostField = null;
   private JTextField portField = null;
   private JTextField idField = null;
   private JTextField typeField = null;
   private JPanel locationPanel = null;
   private JRadioButton firstRadio = null;
   private JRadioButton secondRadio = null;
   private JRadioButton thirdRadio = null;
   private JTextField firstTextField = null;
   private JTextField secondTextField = null;
   private JPanel rightPanel = null;
   private JRadioButton fourthRadio = null;
   private JRadioButton fifthRadio = null;
   private JRadioButton sixthRadio = null;
   private JTextField thirdTextField = null;
   private JTextField fourthTextField = null;
   private ButtonGroup firstGroup = null;
   private ButtonGroup secondGroup = null;
   /**
    * Listener instance created with this dialog when the object is built; it is not attached to
    * any component in the code shown here.
    */
   ActionListener firstListener = new ExportActionListener(this);
   ActionListener secondListener = new ClearFieldsListener(this);
   /**
    * Title given to the dialog in initialize(), which overrides the title set inside its try
    * block.
    */
   private String dialogTitle = SnpResEditFrame.translate(decodeString("")); //$NON-NLS-1$
   /**
    * Caption of the details panel border; getDetailsPanel() pads it with one space on each side.
    */
   private String detailsTitle = SnpResEditFrame.translate(decodeString("")); //$NON-NLS-1$
   /**
    * Text placed into detailField by initialize() after the panels exist.
    */
   private String initialText = decodeString(""); //$NON-NLS-1$
   /**
    * Initial contents of the repository field; the following texts seed the user, port, host, id
    * and type fields in their getters.
    */
   private String repositoryText = "";
   private String userText = decodeString(""); //$NON-NLS-1$
   private String portText = decodeString(""); //$NON-NLS-1$
   private String hostText = decodeString(""); //$NON-NLS-1$
   private String idText = decodeString(""); //$NON-NLS-1$
   private String typeText = decodeString(""); //$NON-NLS-1$
   private final String reservedText = decodeString(""); //$NON-NLS-1$
   private final String reservedLabel = decodeString(""); //$NON-NLS-1$
   private final String reservedTitle = decodeString(""); //$NON-NLS-1$
   private final String reservedValue = decodeString(""); //$NON-NLS-1$
   /**
    * Held only for package-level access through peekSourceConnection; buildReport uses
    * targetConnection instead.
    */
   private DwgConnectConnection sourceConnection = null;
   /**
    * Connection passed twice to every getObjectLst query in buildReport, so it must be set before
    * a report is built.
    */
   private DwgConnectConnection targetConnection = null;
   /**
    * Supplies the user name in the report header and is passed to every repository query.
    */
   private DwgSecurityManager securityManager = null;
   /**
    * Checked by buildReport at each stage and before each list item; when true the build stops by
    * throwing InterruptedException.
    */
   private boolean cancelled = false;
   private JPanel bottomPanel = null;

   /** Constructeur par défaut */
   public EnvironmentExportDialog()
   {
      super();
      initialize();
   }

   public EnvironmentExportDialog(Frame owner,
		   				 		  DwgConnectConnection source,
		   				 		  DwgConnectConnection target,
									  DwgSecurityManager security)
   {
      // The owner must be set before initialize(), which centres the dialog on the owner's bounds.
      super(owner);
      sourceConnection = source;
      targetConnection = target;
      securityManager = security;
      initialize();
   }

   /**
    * Lazily builds the fixed 79x25 confirm button and wires it to a CloseListener that receives
    * this dialog.
    */
   private JButton getConfirmButton()
   {
      if (confirmButton == null)
      {
         try
         {
            confirmButton = new JButton();
            confirmButton.setName(decodeString("")); //$NON-NLS-1$
            confirmButton.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
            confirmButton.setMaximumSize(new java.awt.Dimension(79, 25));
            confirmButton.setMinimumSize(new java.awt.Dimension(79, 25));
            confirmButton.setPreferredSize(new java.awt.Dimension(79, 25));
            // Registered once, because the null check above keeps this block from running a second
            // time.
            confirmButton.addActionListener(new CloseListener(this));
         }
         catch (java.lang.Throwable uwoThrowable)
         {
            handleError(uwoThrowable);
         }
      }
      return confirmButton;
   }

   /**
    * Lazily builds the 35x20 button placed to the right of the file name field and gives it a
    * NormalizeValueListener bound to this dialog.
    */
   private JButton getBrowseButton()
   {
      if (browseButton == null)
      {
         try
         {
            browseButton = new JButton();
            browseButton.setName(decodeString("")); //$NON-NLS-1$
            browseButton.setPreferredSize(new java.awt.Dimension(35, 20));
            browseButton.setText(decodeString("")); //$NON-NLS-1$
            browseButton.setMaximumSize(new java.awt.Dimension(35, 20));
            browseButton.setMinimumSize(new java.awt.Dimension(35, 20));
            browseButton.addActionListener(new NormalizeValueListener(this));
         }
         catch (java.lang.Throwable uwoThrowable)
         {
            handleError(uwoThrowable);
         }
      }
      return browseButton;
   }

    /**
     * Package-visible so helper classes in this package can reach the button; it is sized like the
     * confirm button.
     */
    JButton getCancelButton()
   {
      if (cancelButton == null)
      {
         try
         {
            cancelButton = new JButton();
            cancelButton.setName(decodeString("")); //$NON-NLS-1$
            cancelButton.setPreferredSize(new java.awt.Dimension(79, 25));
            cancelButton.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
            cancelButton.setMinimumSize(new java.awt.Dimension(79, 25));
            cancelButton.setMaximumSize(new java.awt.Dimension(79, 25));
            cancelButton.addActionListener(new ForwardListener(this));
         }
         catch (java.lang.Throwable uwoThrowable)
         {
            handleError(uwoThrowable);
         }
      }
      return cancelButton;
   }

   /**
    * Masque la boîte de dialogue et lance la tâche d'export.
    */
   protected void closeAndRunTask()
   {
      // The dialog is hidden before the task starts, so the glass pane on the owner frame is what
      // blocks input while the task runs with the frame's progress component.
      setVisible(false);
      SnpsSplitFrame oFrame = (SnpsSplitFrame) getOwner();
      SnpsSwingUtilities.executeWithGlassPane(new ExportEnvironmentTask(this,
    		  																oFrame.getProgress()),
    		  		  									   oFrame);
   }

   /**
    * Root content pane, with the button panel and the form panel added under BorderLayout
    * constraint names.
    */
   private JPanel getMainPanel()
   {
      if (mainPanel == null)
      {
         try
         {
            mainPanel = new JPanel();
            mainPanel.setName(decodeString("")); //$NON-NLS-1$
            mainPanel.setLayout(new java.awt.BorderLayout());
            // Calling getMainPanel() here does not recurse, because mainPanel was assigned on the
            // line above and the null check now fails.
            getMainPanel().add(getButtonPanel(), decodeString("")); //$NON-NLS-1$
            getMainPanel().add(getFormPanel(), decodeString("")); //$NON-NLS-1$
         }
         catch (java.lang.Throwable uwoThrowable)
         {
            handleError(uwoThrowable);
         }
      }
      return mainPanel;
   }

   private JLabel getNameLabel()
   {
      if (nameLabel == null)
      {
         try
         {
            nameLabel = new JLabel();
            nameLabel.setName(decodeString("")); //$NON-NLS-1$
            nameLabel.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
         }
         catch (java.lang.Throwable uwoThrowable)
         {
            handleError(uwoThrowable);
         }
      }
      return nameLabel;
   }

   private JLabel getFileNameLabel()
   {
      if (fileNameLabel == null)
      {
         try
         {
            fileNameLabel = new JLabel();
            fileNameLabel.setName(decodeString("")); //$NON-NLS-1$
            fileNameLabel.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
         }
         catch (java.lang.Throwable uwoThrowable)
         {
            handleError(uwoThrowable);
         }
      }
      return fileNameLabel;
   }

   private JLabel getPathLabel()
   {
      if (pathLabel == null)
      {
         try
         {
            pathLabel = new JLabel();
            pathLabel.setName(decodeString("")); //$NON-NLS-1$
            pathLabel.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
         }
         catch (java.lang.Throwable uwoThrowable)
         {
            handleError(uwoThrowable);
         }
      }
      return pathLabel;
   }

   /**
    * Form layout: file name label in row 0, file name field and browse button in row 1, path label
    * in row 3, read-only default file field in row 4 and the details panel in row 5.
    */
   private JPanel getFormPanel()
   {
      if (formPanel == null)
      {
         try
         {
            formPanel = new JPanel();
            formPanel.setName(decodeString("")); //$NON-NLS-1$
            formPanel.setLayout(new java.awt.GridBagLayout());
            java.awt.GridBagConstraints constraintsFileNameField = new java.awt.GridBagConstraints();
            constraintsFileNameField.gridx = 0;
            constraintsFileNameField.gridy = 1;
            constraintsFileNameField.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsFileNameField.weightx = 1.0D;
            // ipadx widens the file field's minimum width by 258 pixels; with weightx 1.0 it also
            // takes any extra horizontal space in its column.
            constraintsFileNameField.ipadx = 258;
            constraintsFileNameField.insets = new java.awt.Insets(4, 10, 3, 0);
            getFormPanel().add(getFileNameField(), constraintsFileNameField);

            java.awt.GridBagConstraints constraintsFileNameLabel = new java.awt.GridBagConstraints();
            constraintsFileNameLabel.gridx = 0;
            constraintsFileNameLabel.gridy = 0;
            constraintsFileNameLabel.anchor = java.awt.GridBagConstraints.WEST;
            constraintsFileNameLabel.ipadx = 7;
            constraintsFileNameLabel.insets = new java.awt.Insets(11, 10, 0, 0);
            getFormPanel().add(getFileNameLabel(), constraintsFileNameLabel);

            java.awt.GridBagConstraints constraintsBrowseButton = new java.awt.GridBagConstraints();
            constraintsBrowseButton.gridx = 1;
            constraintsBrowseButton.gridy = 1;
            // A negative ipadx of 6 trims the browse button below its preferred width.
            constraintsBrowseButton.ipadx = -6;
            constraintsBrowseButton.insets = new java.awt.Insets(1, 5, 1, 12);
            getFormPanel().add(getBrowseButton(), constraintsBrowseButton);

            java.awt.GridBagConstraints constraintsPathLabel = new java.awt.GridBagConstraints();
            constraintsPathLabel.gridx = 0;
            constraintsPathLabel.gridy = 3;
            constraintsPathLabel.anchor = java.awt.GridBagConstraints.WEST;
            constraintsPathLabel.ipadx = 7;
            constraintsPathLabel.insets = new java.awt.Insets(0, 12, 0, 0);
            getFormPanel().add(getPathLabel(), constraintsPathLabel);

            java.awt.GridBagConstraints constraintsDefaultFileField = new java.awt.GridBagConstraints();
            constraintsDefaultFileField.gridx = 0;
            constraintsDefaultFileField.gridy = 4;
            // Spans both columns so the default file field lines up under the file field and the
            // button together.
            constraintsDefaultFileField.gridwidth = 2;
            constraintsDefaultFileField.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsDefaultFileField.anchor = java.awt.GridBagConstraints.WEST;
            constraintsDefaultFileField.weightx = 1.0D;
            constraintsDefaultFileField.insets = new java.awt.Insets(4, 12, 2, 11);
            getFormPanel().add(getDefaultFileField(), constraintsDefaultFileField);

            java.awt.GridBagConstraints constraintsDetailsPanel = new java.awt.GridBagConstraints();
            constraintsDetailsPanel.gridx = 0;
            constraintsDetailsPanel.gridy = 5;
            constraintsDetailsPanel.gridwidth = 2;
            constraintsDetailsPanel.fill = java.awt.GridBagConstraints.BOTH;
            constraintsDetailsPanel.weightx = 1.0D;
            // weighty 1.0 is set only here, so any extra vertical space in the dialog goes to the
            // details panel.
            constraintsDetailsPanel.weighty = 1.0D;
            constraintsDetailsPanel.insets = new java.awt.Insets(0, 8, 4, 8);
            getFormPanel().add(getDetailsPanel(), constraintsDetailsPanel);
         }
         catch (java.lang.Throwable uwoThrowable)
         {
            handleError(uwoThrowable);
         }
      }
      return formPanel;
   }

   /**
    * Right-aligned row with Cancel to the left of Confirm, with 6 pixels of empty border on the
    * right edge.
    */
   private JPanel getButtonPanel()
   {
      if (buttonPanel == null)
      {
         try
         {
            buttonPanel = new JPanel();
            buttonPanel.setName(decodeString("")); //$NON-NLS-1$
            buttonPanel.setBorder(new javax.swing.border.EmptyBorder(0, 0, 0, 6));
            buttonPanel.setLayout(createFlowLayout());
            // FlowLayout ignores the constraint object, so the component name passed here has no
            // effect on placement; only the order of the add calls matters.
            buttonPanel.add(getCancelButton(), getCancelButton().getName());
            buttonPanel.add(getConfirmButton(), getConfirmButton().getName());
         }
         catch (java.lang.Throwable uwoThrowable)
         {
            handleError(uwoThrowable);
         }
      }
      return buttonPanel;
   }

   /**
    * Return the FlowLayout property value.
    * @return java.awt.FlowLayout
    */
   private java.awt.FlowLayout createFlowLayout()
   {
      java.awt.FlowLayout uwoFlowLayout = null;
      try
      {
         uwoFlowLayout = new java.awt.FlowLayout();
         uwoFlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
      }
      catch (java.lang.Throwable uwoThrowable)
      {
         handleError(uwoThrowable);
      }
      return uwoFlowLayout;
   }

   /**
    * Builds the titled details grid: name in row 0, then user, host, port, id and type in rows 1
    * to 5, the bottom panel in row 6 and the repository field in row 10.
    */
   private JPanel getDetailsPanel()
   {
      if (detailsPanel == null)
      {
         try
         {
            /** Contraintes et libellés */
            GridBagConstraints bottomPanelConstraints = new GridBagConstraints();
            GridBagConstraints typeFieldConstraints = new GridBagConstraints();
            GridBagConstraints typeLabelConstraints = new GridBagConstraints();
            JLabel typeLabel = new JLabel();
            GridBagConstraints idFieldConstraints = new GridBagConstraints();
            GridBagConstraints idLabelConstraints = new GridBagConstraints();
            JLabel idLabel = new JLabel();
            GridBagConstraints portFieldConstraints = new GridBagConstraints();
            GridBagConstraints portLabelConstraints = new GridBagConstraints();
            JLabel portLabel = new JLabel();
            GridBagConstraints hostFieldConstraints = new GridBagConstraints();
            GridBagConstraints hostLabelConstraints = new GridBagConstraints();
            JLabel hostLabel = new JLabel();
            GridBagConstraints userFieldConstraints = new GridBagConstraints();
            GridBagConstraints userLabelConstraints = new GridBagConstraints();
            JLabel userLabel = new JLabel();
            GridBagConstraints repositoryFieldConstraints = new GridBagConstraints();
            GridBagConstraints repositoryLabelConstraints = new GridBagConstraints();
            JLabel repositoryLabel = new JLabel();
            detailsPanel = new JPanel();
            detailsPanel.setName(decodeString("")); //$NON-NLS-1$
            // The title string is surrounded by single spaces so the etched line does not touch
            // the text.
            detailsPanel.setBorder(new TitledBorder(new EtchedBorder(),
            										new StringBuffer(" ").append(detailsTitle).append(" ").toString(),
            										TitledBorder.DEFAULT_JUSTIFICATION,
            										TitledBorder.TOP));

            detailsPanel.setLayout(new GridBagLayout());

            GridBagConstraints nameLabelConstraints = new GridBagConstraints();
            nameLabelConstraints.gridx = 0;
            nameLabelConstraints.gridy = 0;
            nameLabelConstraints.anchor = GridBagConstraints.WEST;
            nameLabelConstraints.insets = new Insets(2, 4, 0, 4);
            getDetailsPanel().add(getNameLabel(), nameLabelConstraints);

            GridBagConstraints detailFieldConstraints = new GridBagConstraints();
            detailFieldConstraints.gridx = 1;
            detailFieldConstraints.gridy = 0;
            detailFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            detailFieldConstraints.weightx = 1.0;
            detailFieldConstraints.insets = new Insets(2, 4, 2, 4);

            repositoryLabelConstraints.gridx = 0;
            // Rows 7 to 9 hold no component, and GridBagLayout gives empty rows no height, so row
            // 10 shows directly below row 6.
            repositoryLabelConstraints.gridy = 10;
            repositoryLabelConstraints.anchor = GridBagConstraints.WEST;
            repositoryLabelConstraints.insets = new Insets(2, 4, 0, 4);
            repositoryLabel.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$

            repositoryFieldConstraints.gridx = 1;
            repositoryFieldConstraints.gridy = 10;
            repositoryFieldConstraints.weightx = 1.0;
            repositoryFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            repositoryFieldConstraints.insets = new Insets(2, 4, 2, 4);

            userLabelConstraints.gridx = 0;
            userLabelConstraints.gridy = 1;
            userLabelConstraints.insets = new Insets(2, 4, 0, 4);
            userLabelConstraints.anchor = GridBagConstraints.WEST;
            userLabel.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$

            userFieldConstraints.gridx = 1;
            userFieldConstraints.gridy = 1;
            userFieldConstraints.weightx = 1.0;
            userFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            userFieldConstraints.insets = new Insets(2, 4, 2, 4);

            hostLabelConstraints.gridx = 0;
            hostLabelConstraints.gridy = 2;
            hostLabelConstraints.insets = new Insets(2, 4, 0, 4);
            hostLabelConstraints.anchor = GridBagConstraints.WEST;
            hostLabel.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$

            hostFieldConstraints.gridx = 1;
            hostFieldConstraints.gridy = 2;
            hostFieldConstraints.weightx = 1.0;
            hostFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            hostFieldConstraints.insets = new Insets(2, 4, 2, 4);

            portLabelConstraints.gridx = 0;
            portLabelConstraints.gridy = 3;
            portLabelConstraints.anchor = GridBagConstraints.WEST;
            portLabelConstraints.insets = new Insets(2, 4, 0, 4);
            portLabel.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$

            portFieldConstraints.gridx = 1;
            portFieldConstraints.gridy = 3;
            portFieldConstraints.weightx = 1.0;
            portFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            portFieldConstraints.insets = new Insets(2, 4, 2, 4);
            portFieldConstraints.anchor = GridBagConstraints.WEST;

            idLabelConstraints.gridx = 0;
            idLabelConstraints.gridy = 4;
            idLabel.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
            idLabelConstraints.anchor = GridBagConstraints.WEST;
            idLabelConstraints.insets = new Insets(2, 4, 2, 4);

            idFieldConstraints.gridx = 1;
            idFieldConstraints.gridy = 4;
            idFieldConstraints.weightx = 1.0;
            idFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            idFieldConstraints.anchor = GridBagConstraints.WEST;
            idFieldConstraints.insets = new Insets(2, 4, 2, 4);

            typeLabelConstraints.gridx = 0;
            typeLabelConstraints.gridy = 5;
            typeLabelConstraints.anchor = GridBagConstraints.WEST;
            typeLabelConstraints.insets = new Insets(2, 4, 0, 4);
            typeLabel.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$

            typeFieldConstraints.gridx = 1;
            typeFieldConstraints.gridy = 5;
            typeFieldConstraints.weightx = 1.0;
            typeFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            typeFieldConstraints.insets = new Insets(2, 4, 2, 4);
            typeFieldConstraints.anchor = GridBagConstraints.WEST;

            // The bottom panel spans both columns and stretches horizontally only.
            bottomPanelConstraints.gridx = 0;
            bottomPanelConstraints.gridy = 6;
            bottomPanelConstraints.gridwidth = 2;
            bottomPanelConstraints.fill = GridBagConstraints.HORIZONTAL;

            /** Ajout des composants */
            detailsPanel.add(getTypeField(), typeFieldConstraints);
            detailsPanel.add(idLabel, idLabelConstraints);
            detailsPanel.add(getIdField(), idFieldConstraints);
            detailsPanel.add(typeLabel, typeLabelConstraints);
            detailsPanel.add(getPortField(), portFieldConstraints);
            detailsPanel.add(getHostField(), hostFieldConstraints);
            detailsPanel.add(portLabel, portLabelConstraints);
            // This getDetailsPanel() call returns the cached panel, because detailsPanel was
            // assigned earlier in this block.
            getDetailsPanel().add(getDetailField(), detailFieldConstraints);
            detailsPanel.add(repositoryLabel, repositoryLabelConstraints);
            detailsPanel.add(getRepositoryField(), repositoryFieldConstraints);
            detailsPanel.add(userLabel, userLabelConstraints);
            detailsPanel.add(getUserField(), userFieldConstraints);
            detailsPanel.add(hostLabel, hostLabelConstraints);
            // getBottomPanel() builds the two radio panels, which have no try/catch of their own,
            // so their failures arrive at the catch below.
            detailsPanel.add(getBottomPanel(), bottomPanelConstraints);
         }
         catch (java.lang.Throwable uwoThrowable)
         {
             handleError(uwoThrowable);
         }
      }
      return detailsPanel;
   }

   private JTextField getDetailField()
   {
      if (detailField == null)
      {
         try
         {
            detailField = new PopupTextField();
            detailField.setName(decodeString("")); //$NON-NLS-1$
         }
         catch (java.lang.Throwable uwoThrowable)
         {
             handleError(uwoThrowable);
         }
      }
      return detailField;
   }

    JTextField getFileNameField()
   {
      if (fileNameField == null)
      {
         try
         {
            fileNameField = new PopupTextField();
            fileNameField.setName(decodeString("")); //$NON-NLS-1$
         }
         catch (java.lang.Throwable uwoThrowable)
         {
             handleError(uwoThrowable);
         }
      }
      return fileNameField;
   }

   private JTextField getDefaultFileField()
   {
      if (defaultFileField == null)
      {
         try
         {
            defaultFileField = new PopupTextField();
            defaultFileField.setName(decodeString("")); //$NON-NLS-1$
            // Shows the exporter's default file name; the field is disabled and read-only, so the
            // user cannot change it.
            defaultFileField.setText(DwgEnvironmentInformationExporter.DEFAULT_FILE_NAME);
            defaultFileField.setEnabled(false);
            defaultFileField.setEditable(false);
         }
         catch (java.lang.Throwable uwoThrowable)
         {
             handleError(uwoThrowable);
         }
      }
      return defaultFileField;
   }

   /**
    * Turns a failure into a dialog: license validation errors get their own message dialog, and
    * everything else goes to ErrorDialogs with this dialog as parent.
    */
   private void handleError(Throwable uwoThrowable)
   {
		StringWriter uwoStringWriter = new StringWriter();
		// The full stack trace is captured as text so it can be handed to the error dialog next to
		// the message.
		uwoThrowable.printStackTrace(new PrintWriter(uwoStringWriter));
		String stackTrace = uwoStringWriter.toString();
		if (uwoThrowable instanceof LicenseValidationException)
		{
			// A license exception whose printed trace is blank after trimming is dropped without
			// showing anything.
			if (stackTrace.trim().equals("")) //$NON-NLS-1$
			{
				return;
			}
			String s = DwgLicenseChecker.translateErrorMessage((LicenseValidationException) uwoThrowable);
			// The message comes from DwgLicenseChecker.translateErrorMessage, and the dialog has
			// no owner and a fixed 220x200 size.
			new ErrorMessageDialog(null, 0, s, stackTrace, new Dimension(220, 200));
			return;
		}
		// Because getters call this during construction, the dialog passed as parent may still be
		// only partly built.
		ErrorDialogs.showError(uwoThrowable,
								 								 this,
								 								 SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
   }

   /**
    * Builds the component tree, sets the starting state of both radio groups and text fields, then
    * centres the dialog on its owner.
    */
   private void initialize()
   {
      try
      {
         setName(decodeString("")); //$NON-NLS-1$
         // Closing the window disposes the dialog instead of merely hiding it.
         setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
         setSize(544, 459);
         setTitle(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
         setContentPane(getMainPanel());
      }
      catch (java.lang.Throwable uwoThrowable)
      {
         handleError(uwoThrowable);
      }
      // Runs after the try block, so the title and the starting state below are applied even if
      // building the content pane failed.
      setTitle(dialogTitle);
      getDetailField().setText(initialText);
      // Grouping makes the three radios of the location panel mutually exclusive; the first one
      // starts selected.
      firstGroup = new ButtonGroup();
      firstGroup.add(getFirstRadio());
      firstGroup.add(getSecondRadio());
      firstGroup.add(getThirdRadio());
      // setSelected does not fire an ActionEvent, so the listener on the first radio does not run
      // at start-up.
      getFirstRadio().setSelected(true);
      getSecondTextField().setText(decodeString("")); //$NON-NLS-1$
      secondGroup = new ButtonGroup();
      secondGroup.add(getFourthRadio());
      secondGroup.add(getFifthRadio());
      secondGroup.add(getSixthRadio());
      // The second group starts on its sixth radio, again without running that radio's action
      // listener.
      getSixthRadio().setSelected(true);
      getThirdTextField().setText("");
      // The fourth field starts as the SnpsStringTools.convertText form of the third field's text,
      // which was set just above.
      getFourthTextField().setText(SnpsStringTools.convertText(getThirdTextField().getText()));

      /** calcul des coordonnées d'apparition de la boîte de dialogue */
      int oWidth = this.getOwner().getWidth() / 2;
      int oHeight = this.getOwner().getHeight() / 2;
      this.setLocation(oWidth - this.getWidth() / 2 +
      	   new Double(this.getOwner().getLocationOnScreen().getX()).intValue(),
      	   oHeight - this.getHeight() / 2 +
      	   new Double(this.getOwner().getLocationOnScreen().getY()).intValue());

   }

   /**
    * Construit le rapport d'environnement
    * @return rapport de l'environnement
    * @throws SQLException
    * @throws Exception
    */
   private String buildReport(String stringy,
   			  					  String aliasInfo,
								  String modeInfo,
								  String logicalInfo,
					  			  String schemaInfo,
					  			  String typeInfo,
					  			  String indent,
								  String separator)
      throws SQLException, InterruptedException, Exception
   {

		/** Contrôle des paramètres */
		if (SnpsStringTools.replaceNVL(stringy).equals("") || //$NON-NLS-1$
			SnpsStringTools.replaceNVL(aliasInfo).equals("") || //$NON-NLS-1$
			SnpsStringTools.replaceNVL(modeInfo).equals("") || //$NON-NLS-1$
			SnpsStringTools.replaceNVL(logicalInfo).equals("") || //$NON-NLS-1$
			SnpsStringTools.replaceNVL(schemaInfo).equals("") || //$NON-NLS-1$
			SnpsStringTools.replaceNVL(typeInfo).equals("") || //$NON-NLS-1$
			SnpsStringTools.replaceNVL(indent).equals("") || //$NON-NLS-1$
			SnpsStringTools.replaceNVL(separator).equals("")) //$NON-NLS-1$
		{
			throw new SnpsSimpleMessageException(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
		}

		/** Initialisations */
		long oLong = System.currentTimeMillis();
		Date oDate = new Date(oLong);
		SimpleDateFormat formatter = new SimpleDateFormat(decodeString("")); //$NON-NLS-1$
    	String date = formatter.format(oDate);
    	String username = securityManager.getUserName();
    	String odiVersion = DwgJv.getSnpsVersion();
		// System information is read from three JVM system properties joined with a space and a
		// further fixed piece.
		String systemInfo = new StringBuffer(String.valueOf(SnpResEditFrame.translate(decodeString("")))) //$NON-NLS-1$
    										 .append(System.getProperty(decodeString(""))) //$NON-NLS-1$
    										 .append(" ") //$NON-NLS-1$
    										 .append(System.getProperty(decodeString(""))) //$NON-NLS-1$
    										 .append(decodeString("")) //$NON-NLS-1$
    										 .append(System.getProperty(decodeString(""))) //$NON-NLS-1$
    										 .append("").toString(); //$NON-NLS-1$

		// A cancel flag set during the header step aborts before any repository query runs.
		if (cancelled)
		{
			throw new InterruptedException();
		}

    	/** Récup des infos sur le référentiel de travail */
		SnpLocRep oLocRep = (SnpLocRep) GeneratedSnpLocRep.getObjectLst(null,
    																					  targetConnection,
    																					  targetConnection,
																			   securityManager,
																			   decodeString("")).get(0); //$NON-NLS-1$
		AbstractList oRemRepList = SnpRemRep.getObjectLst(null,
			  											 		   targetConnection,
			  											 			targetConnection,
			  											 			securityManager,
			  											 			decodeString("")); //$NON-NLS-1$
		AbstractList oAgentList = GeneratedSnpAgent.getObjectLst(null,
			  													 		  targetConnection,
			  													 		  targetConnection,
			  													 		  securityManager,
			  													 		  decodeString("")); //$NON-NLS-1$
		AbstractList oConnectList = GeneratedSnpConnect.getObjectLst(null,
																		    targetConnection,
																		    targetConnection,
																		    securityManager,
																		    decodeString("")); //$NON-NLS-1$

		if (cancelled)
		{
			throw new InterruptedException();
		}

		/** Initialisation du rapport de l'environnement */
		 StringBuffer buffer = new StringBuffer();
		 
		 /** Headers - partie 1 */
		 buffer.append(new StringBuffer(String.valueOf(stringy)).append(indent).append(separator).append(date).append(separator).toString());
		 buffer.append(new StringBuffer(String.valueOf(indent)).append(separator).append(username).append(separator).toString());
		 buffer.append(new StringBuffer(String.valueOf(indent)).append(separator).append(odiVersion).append(separator).toString());
		 buffer.append(new StringBuffer(String.valueOf(indent)).append(separator).append(systemInfo).append(separator).append(typeInfo).toString());

		if (cancelled)
		{
			throw new InterruptedException();
		}

		 /** Récup des infos sur la version de la base de travail */
		 buffer.append(new StringBuffer(String.valueOf(aliasInfo)).append(indent).append(separator).append(oLocRep.getRepShortId().getLongValue()).append(separator).append(indent).append(separator).append(oLocRep.getRepVersion()).append(separator).toString());

		 /** Récup des infos sur le schéma de travail, extraites des métadonnées */
		 Connection oLocalConnection = oLocRep.getSecurityConnection().getConnectConnection().getdBConnection();
		 DatabaseMetaData oDatabaseMetaData = oLocalConnection.getMetaData();
		 buffer.append(new StringBuffer(String.valueOf(indent)).append(separator).append(oDatabaseMetaData.getDatabaseProductName()).append(separator).append(indent).append(separator).toString());
		 String localName = oDatabaseMetaData.getDatabaseProductVersion();
		 // Replaces every newline in the product version with a space so the value stays on one
		 // line; for example "12.1\nRelease" becomes "12.1 Release". The loop ends once indexOf
		 // finds no newline.
		 while (true && true) {
			 if (!(localName.indexOf("\n") == -1)) //$NON-NLS-1$
			 {
			 	localName = SnpsStringTools.replace(localName, "\n", " "); //$NON-NLS-1$ //$NON-NLS-2$
			 }
			 else
			 {
				break;
			 }
		 }
		 buffer.append(localName);
		 // Product name, version, driver name and driver version form four indent-separator
		 // columns, closed by typeInfo.
		 buffer.append(new StringBuffer(String.valueOf(separator)).append(indent).append(separator).append(oDatabaseMetaData.getDriverName()).append(separator).append(indent).append(separator).append(oDatabaseMetaData.getDriverVersion()).append(separator).append(typeInfo).toString());

		 /** Récup des infos sur les référentiels distants */
		 Iterator iter = oRemRepList.iterator();
		 while (iter.hasNext())
		 {
			if (cancelled)
			{
				throw new InterruptedException();
			}

			SnpRemRep rem = (SnpRemRep) iter.next();
			buffer.append(new StringBuffer(String.valueOf(modeInfo)).append(indent).append(separator).append(rem.getRepId()).append(separator).append(indent).append(separator).append(rem.getRepName()).append(separator).append(indent).append(separator).append(rem.getRepType()).append(separator).toString());

			SnpConnect oConnect = (SnpConnect) rem.getLinkRemRepConnect().getInstance();
			Connection oConnection = null;
			// Runs only when the connection has a JDBC URL, and both the success path and the
			// catch end in break, so the body runs at most once; with no URL only the id, name and
			// type part is written.
			while (!SnpsStringTools.replaceNVL(oConnect.getJavaUrl()).equals("")) //$NON-NLS-1$
			{
				try
				{

					// testConnection(true) opens a live connection whose metadata is read below;
					// the finally block closes it.
					oConnection = new DwgConnectConnection(oConnect,
							   											 null).getConnectConnection().testConnection(true);

					/** Récup des infos sur le schéma de la base liée, extraites des métadonnées */
					DatabaseMetaData metaData = oConnection.getMetaData();
					buffer.append(new StringBuffer(String.valueOf(indent)).append(separator).append(metaData.getDatabaseProductName()).append(separator).append(indent).append(separator).toString());
					String temp = metaData.getDatabaseProductVersion();
					while (true && true) {
						if (!(temp.indexOf("\n") == -1)) //$NON-NLS-1$
						{
							temp = SnpsStringTools.replace(temp, "\n", " "); //$NON-NLS-1$ //$NON-NLS-2$
						}
						else
						{
						   break;
						}
					}
					buffer.append(temp);
					buffer.append(new StringBuffer(String.valueOf(separator)).append(indent).append(separator).append(metaData.getDriverName()).append(separator).append(indent).append(separator).append(metaData.getDriverVersion()).append(separator).append(typeInfo).toString());
					break;
				}
				catch (Exception e1)
				{
				   // On any failure the placeholder keeps the same eight separators as a
				   // successful metadata record, with the message in the first column and the
				   // other three left empty, so the columns stay aligned.
				   buffer.append(new StringBuffer(String.valueOf(indent)).append(separator).append(SnpResEditFrame.translate(decodeString(""))).append(separator).append(indent).append(separator).append(separator).append(indent).append(separator).append(separator).append(indent).append(separator).append(separator).append(typeInfo).toString()); //$NON-NLS-1$
				   break;
				}
				finally
				{
				  // The connection is closed whether metadata reading worked or failed; it stays
				  // null when opening it threw.
				  if (oConnection != null && !oConnection.isClosed())
				  {
				     oConnection.close();
				  }
				}
			}
		 }

		 /** Récup des infos sur les agents de la base de travail */
		 iter = oAgentList.iterator();
		 while (iter.hasNext())
		 {
			if (cancelled)
			{
				throw new InterruptedException();
			}

			SnpAgent oAgent = (SnpAgent) iter.next();
			buffer.append(new StringBuffer(String.valueOf(logicalInfo)).append(indent).append(separator).append(oAgent.getAgentName()).append(separator).append(indent).append(separator).append(oAgent.getHostPort()).append(separator).toString());

			try
			{
				String oReportString = SnpSession.remoteExecuteTest(oAgent);
				buffer.append(new StringBuffer(String.valueOf(indent)).append(separator).append(oReportString).append(separator).append(typeInfo).toString());
			}
			catch (Exception e)
			{
			   buffer.append(new StringBuffer(String.valueOf(indent)).append(separator).append(SnpResEditFrame.translate(decodeString(""))).append(separator).append(typeInfo).toString()); //$NON-NLS-1$
			}
		 }

		 /** Récup des infos sur les connexions de la base de travail */
		 iter = oConnectList.iterator();
		 while (iter.hasNext())
		 {
			if (cancelled)
			{
				throw new InterruptedException();
			}

			SnpConnect oConnect = (SnpConnect) iter.next();
			SnpTechno oTechno = (SnpTechno) oConnect.getLinkConnectTechno().getInstance();
			buffer.append(new StringBuffer(String.valueOf(schemaInfo)).append(indent).append(separator).append(oTechno.getTechnoName()).append(separator).append(indent).append(separator).append(oConnect.getConName()).append(separator).toString());

			// A connection without a JDBC URL is not opened; the same eight-separator placeholder
			// is written and the loop moves to the next item.
			if (SnpsStringTools.replaceNVL(oConnect.getJavaUrl()).equals("")) //$NON-NLS-1$
			{
			   buffer.append(new StringBuffer(String.valueOf(indent)).append(separator).append(SnpResEditFrame.translate(decodeString(""))).append(separator).append(indent).append(separator).append(separator).append(indent).append(separator).append(separator).append(indent).append(separator).append(separator).append(typeInfo).toString()); //$NON-NLS-1$
			   continue;
			}

			Connection c = null;
			try
			{

				c = new DwgConnectConnection(oConnect,
			   														  null).getConnectConnection().testConnection(true);

				/** Récup des infos sur le schéma de la base liée, extraites des métadonnées */
				DatabaseMetaData metaData = c.getMetaData();
				buffer.append(new StringBuffer(String.valueOf(indent)).append(separator).append(metaData.getDatabaseProductName()).append(separator).append(indent).append(separator).toString());
				String temp = metaData.getDatabaseProductVersion();
				while (true && true) {
					if (!(temp.indexOf("\n") == -1)) //$NON-NLS-1$
					{
						temp = SnpsStringTools.replace(temp, "\n", " "); //$NON-NLS-1$ //$NON-NLS-2$
					}
					else
					{
					   break;
					}
				}
				buffer.append(temp);
				buffer.append(new StringBuffer(String.valueOf(separator)).append(indent).append(separator).append(metaData.getDriverName()).append(separator).append(indent).append(separator).append(metaData.getDriverVersion()).append(separator).append(typeInfo).toString());
			}
			catch (FormattedSqlException e)
			{
			   buffer.append(new StringBuffer(String.valueOf(indent)).append(separator).append(SnpResEditFrame.translate(decodeString(""))).append(separator).append(indent).append(separator).append(separator).append(indent).append(separator).append(separator).append(indent).append(separator).append(separator).append(typeInfo).toString()); //$NON-NLS-1$
			}
			catch (Exception e)
			{
			   buffer.append(new StringBuffer(String.valueOf(indent)).append(separator).append(SnpResEditFrame.translate(decodeString(""))).append(separator).append(indent).append(separator).append(separator).append(indent).append(separator).append(separator).append(indent).append(separator).append(separator).append(typeInfo).toString()); //$NON-NLS-1$
			}
			finally
			{
			  if (c != null && !c.isClosed())
			  {
			     c.close();
			  }
			}
		 }

		 /** Retour du rapport de l'environnement */
		 return buffer.toString();

	}

    /**
     * Lazily creates the repository field seeded with repositoryText; this getter and the five
     * after it have no try/catch, so failures go to the caller.
     */
    private JTextField getRepositoryField()
   {
      if (repositoryField == null)
      {
         repositoryField = new PopupTextField();
         repositoryField.setText(repositoryText);
      }

      return repositoryField;
   }

    private JTextField getUserField()
   {
      if (userField == null)
      {
         userField = new PopupTextField();
         userField.setText(userText);
      }
      return userField;
   }

    private JTextField getHostField()
   {
      if (hostField == null)
      {
         hostField = new PopupTextField();
         hostField.setText(hostText);
      }
      return hostField;
   }

	 private JTextField getPortField()
	{
		if (portField == null)
		{
			portField = new PopupTextField();
			portField.setText(portText);
		}
		return portField;
	}

	private JTextField getIdField()
	{
		if (idField == null)
		{
			idField = new PopupTextField();
			idField.setText(idText);
		}
		return idField;
	}

	private JTextField getTypeField()
	{
		if (typeField == null)
		{
			typeField = new PopupTextField();
			typeField.setText(typeText);
		}
		return typeField;
	}

	/**
	 * Left option panel: three grouped radios in column 0, rows 0 to 2, and two text fields beside
	 * the third radio in columns 1 and 2.
	 */
	private JPanel getLocationPanel()
	{
		if (locationPanel == null)
		{
			/** Contraintes */
			GridBagConstraints gbcLabel = new GridBagConstraints();
			JLabel jLabel1 = new JLabel();
			GridBagConstraints gbc5 = new GridBagConstraints();
			GridBagConstraints gbc4 = new GridBagConstraints();
			GridBagConstraints gbc3 = new GridBagConstraints();
			GridBagConstraints gbc2 = new GridBagConstraints();
			GridBagConstraints gbc1 = new GridBagConstraints();

			/** Layout */
			locationPanel = new JPanel();
			locationPanel.setLayout(new GridBagLayout());

			gbc1.gridx = 0;
			gbc1.gridy = 0;
			gbc1.anchor = GridBagConstraints.WEST;
			gbc1.insets = new Insets(2, 2, 2, 2);
			
			locationPanel.setName(decodeString("")); //$NON-NLS-1$
			locationPanel.setBorder(BorderFactory.createTitledBorder(null,
				  									  							 SnpResEditFrame.translate(decodeString("")), //$NON-NLS-1$
				  									  							 TitledBorder.DEFAULT_JUSTIFICATION,
				  									  							 TitledBorder.DEFAULT_POSITION,
				  									  							 null,
				  									  							 null));

			gbc2.gridx = 0;
			gbc2.gridy = 1;
			gbc2.anchor = GridBagConstraints.WEST;
			gbc2.insets = new Insets(2, 2, 2, 2);

			gbc3.gridx = 0;
			gbc3.gridy = 2;
			gbc3.insets = new Insets(2, 2, 2, 2);
			gbc3.anchor = GridBagConstraints.WEST;

			gbc4.gridx = 1;
			gbc4.gridy = 2;
			gbc4.weightx = 1.0;
			gbc4.fill = GridBagConstraints.HORIZONTAL;
			gbc4.insets = new Insets(2, 2, 2, 2);

			gbc5.gridx = 2;
			gbc5.gridy = 2;
			gbc5.weightx = 1.0;
			gbc5.fill = GridBagConstraints.HORIZONTAL;
			gbc5.insets = new Insets(2, 2, 2, 2);
			gbc5.anchor = GridBagConstraints.WEST;

			/** Libellé placé au-dessus du second champ de saisie */
			gbcLabel.gridx = 2;
			gbcLabel.gridy = 1;
			gbcLabel.insets = new Insets(0, 2, 0, 0);
			gbcLabel.anchor = GridBagConstraints.SOUTHWEST;
			jLabel1.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$

			/** Ajout des composants */
			locationPanel.add(getFirstRadio(), gbc1);
			locationPanel.add(getSecondRadio(), gbc2);
			locationPanel.add(getThirdRadio(), gbc3);
			locationPanel.add(getFirstTextField(), gbc4);
			locationPanel.add(getSecondTextField(), gbc5);
			locationPanel.add(jLabel1, gbcLabel);
		}
		return locationPanel;
	}

	/**
	 * Each of the three radios in this panel is given its own listener class bound to this dialog
	 * when it is first created.
	 */
	private JRadioButton getFirstRadio()
	{
		if (firstRadio == null)
		{
			firstRadio = new JRadioButton();
			firstRadio.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
			firstRadio.addActionListener(new ClearAndRearmSecondListener(this));
		}
		return firstRadio;
	}

	 private JRadioButton getSecondRadio() {

		if (secondRadio == null)
		{
			secondRadio = new JRadioButton();
			secondRadio.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
			secondRadio.addActionListener(new ClearAndRearmSecondAltListener(this));
		}
   	return secondRadio;
	 }

	JRadioButton getThirdRadio()
	{
		if (thirdRadio == null)
		{
			thirdRadio = new JRadioButton();
			thirdRadio.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
			thirdRadio.addActionListener(new DisarmSecondListener(this));
		}
		return thirdRadio;
	}

	JTextField getFirstTextField()
	{
		if (firstTextField == null)
		{
			firstTextField = new PopupTextField();
			// Key release handling for this field is done by SearchKeyReleaseListener with access
			// to the dialog.
			firstTextField.addKeyListener(new SearchKeyReleaseListener(this));
		}
   	return firstTextField;
	}

	JTextField getSecondTextField()
	{
		if (secondTextField == null)
		{
			secondTextField = new PopupTextField();
			// Key events in this field go to an HexStringKeyAdapter bound to this dialog.
			secondTextField.addKeyListener(new HexStringKeyAdapter(this));
		}
		return secondTextField;
	}

	/**
	 * Right option panel built like the location panel: radios four to six in column 0, the third
	 * and fourth text fields in row 2, and a label above the fourth field.
	 */
	private JPanel getRightPanel()
	{
		if (rightPanel == null)
		{
			/** Contraintes */
			GridBagConstraints gbcLabel = new GridBagConstraints();
			JLabel jLabel1 = new JLabel();
			GridBagConstraints gbc1 = new GridBagConstraints();
			GridBagConstraints gbc2 = new GridBagConstraints();
			GridBagConstraints gbc3 = new GridBagConstraints();
			GridBagConstraints gbc4 = new GridBagConstraints();
			GridBagConstraints gbc5 = new GridBagConstraints();

			rightPanel = new JPanel();
			rightPanel.setLayout(new GridBagLayout());

			gbc5.gridx = 0;
			gbc5.gridy = 0;
			gbc5.anchor = GridBagConstraints.WEST;
			gbc5.insets = new Insets(2, 2, 2, 2);

			gbc4.gridx = 0;
			gbc4.gridy = 1;
			gbc4.insets = new Insets(2, 2, 2, 2);
			gbc4.anchor = GridBagConstraints.WEST;

			gbc3.gridx = 0;
			gbc3.gridy = 2;
			gbc3.insets = new Insets(2, 2, 2, 2);
			gbc3.anchor = GridBagConstraints.WEST;

			gbc2.gridx = 1;
			gbc2.gridy = 2;
			gbc2.weightx = 1.0;
			gbc2.fill = GridBagConstraints.HORIZONTAL;
			gbc2.insets = new Insets(2, 2, 2, 2);

			gbc1.gridx = 2;
			gbc1.gridy = 2;
			gbc1.weightx = 1.0;
			gbc1.fill = GridBagConstraints.HORIZONTAL;
			gbc1.anchor = GridBagConstraints.WEST;
			gbc1.insets = new Insets(2, 2, 2, 2);

			/** Libellé placé au-dessus du second champ de saisie */
			gbcLabel.gridx = 2;
			gbcLabel.gridy = 1;
			gbcLabel.insets = new Insets(0, 2, 0, 0);
			gbcLabel.anchor = GridBagConstraints.SOUTHWEST;
			jLabel1.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
			rightPanel.setBorder(BorderFactory.createTitledBorder(null,
				  									  							 SnpResEditFrame.translate(decodeString("")), //$NON-NLS-1$
				  									  							 TitledBorder.DEFAULT_JUSTIFICATION,
				  									  							 TitledBorder.DEFAULT_POSITION,
				  									  							 null,
				  									  							 null));
			rightPanel.add(getFourthRadio(), gbc5);
			rightPanel.add(getFifthRadio(), gbc4);
			rightPanel.add(getSixthRadio(), gbc3);
			rightPanel.add(getThirdTextField(), gbc2);
			rightPanel.add(getFourthTextField(), gbc1);
			rightPanel.add(jLabel1, gbcLabel);
		}
		return rightPanel;
	}

	private JRadioButton getFourthRadio()
	{
		if (fourthRadio == null)
		{
			fourthRadio = new JRadioButton();
			fourthRadio.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
			fourthRadio.addActionListener(new ClearAndRearmListener(this));
		}
   	return fourthRadio;
	}

	private JRadioButton getFifthRadio()
	{
		if (fifthRadio == null)
		{
			fifthRadio = new JRadioButton();
			fifthRadio.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
			fifthRadio.addActionListener(new ClearAndRearmAltListener(this));
		}
		return fifthRadio;
	}

    JRadioButton getSixthRadio()
   {
      if (sixthRadio == null)
      {
         sixthRadio = new JRadioButton();
         sixthRadio.setText(SnpResEditFrame.translate(decodeString(""))); //$NON-NLS-1$
         sixthRadio.addActionListener(new DisarmListener(this));
      }
      return sixthRadio;
   }

    JTextField getThirdTextField()
   {
      if (thirdTextField == null)
      {
         thirdTextField = new PopupTextField();
         // initialize() copies this field's text into the fourth field once through convertText;
         // later edits are handled by the key listener attached here.
         thirdTextField.addKeyListener(new ThirdKeyListener(this));
      }
      return thirdTextField;
   }

   // Returns the FourthTextField property value.
    JTextField getFourthTextField()
   {
      if (fourthTextField == null)
      {
         fourthTextField = new PopupTextField();
         fourthTextField.addKeyListener(new HexKeyReleaseListener(this));
      }

      return fourthTextField;
   }

	/**
	 * Places the location panel and the right panel side by side; both have weightx 1.0, so extra
	 * width is split evenly.
	 */
	private JPanel getBottomPanel()
	{
		if (bottomPanel == null)
		{
         /** Contraintes GBC */
			bottomPanel = new JPanel();
			GridBagConstraints gbc1 = new GridBagConstraints();
			GridBagConstraints gbc2 = new GridBagConstraints();
			bottomPanel.setLayout(new GridBagLayout());
			gbc1.gridx = 0;
			gbc1.gridy = 0;
			gbc1.fill = GridBagConstraints.BOTH;
			gbc1.weightx = 1.0;
			gbc2.gridx = 1;
			gbc2.gridy = 0;
			gbc2.anchor = GridBagConstraints.WEST;
			gbc2.fill = GridBagConstraints.BOTH;
			gbc2.weightx = 1.0;
			bottomPanel.add(getLocationPanel(), gbc1);
			bottomPanel.add(getRightPanel(), gbc2);
		}
		return bottomPanel;
	}
	/**
	 * Static package-level accessors let classes that hold the dialog read its private fields; the
	 * ones that call a getter create the component on first use.
	 */
	static JTextField peekDefaultFileField(EnvironmentExportDialog dlg)
	{
		return dlg.getDefaultFileField();
	}

	static String peekInitialText(EnvironmentExportDialog dlg)
	{
		// Returns the field value itself, not the text currently shown in detailField.
		return dlg.initialText;
	}

	static JTextField peekUserField(EnvironmentExportDialog dlg)
	{
		return dlg.getUserField();
	}

	static JTextField peekHostField(EnvironmentExportDialog dlg)
	{
		return dlg.getHostField();
	}

	static JTextField peekPortField(EnvironmentExportDialog dlg)
	{
		return dlg.getPortField();
	}

	static JTextField peekIdField(EnvironmentExportDialog dlg)
	{
		return dlg.getIdField();
	}

	static JTextField peekTypeField(EnvironmentExportDialog dlg)
	{
		return dlg.getTypeField();
	}

	static JTextField peekRepositoryField(EnvironmentExportDialog dlg)
	{
		return dlg.getRepositoryField();
	}

	static DwgConnectConnection peekSourceConnection(EnvironmentExportDialog dlg)
	{
		return dlg.sourceConnection;
	}

	static DwgConnectConnection peekTargetConnection(EnvironmentExportDialog dlg)
	{
		return dlg.targetConnection;
	}

	static DwgSecurityManager peekSecurityManager(EnvironmentExportDialog dlg)
	{
		return dlg.securityManager;
	}

/** Décode une chaîne masquée par un XOR dont la clé dépend de la position du caractère */
private static String decodeString(String in) {
    char[] buf = in.toCharArray();
    // The length is read once; output has the same number of characters as the input.
    for (int i = 0, len = buf.length; i < len; i++) {
        int key;
        // The key cycles with period five: positions 0 to 4 use 16, 70, 10, 82 and 31, and
        // position 5 starts again at 16. For example, index 7 gives 7 % 5 = 2 and key 10.
        switch (i % 5) {
            case 0:
                key = 16;
                break;
            case 1:
                key = 70;
                break;
            case 2:
                key = 10;
                break;
            case 3:
                key = 82;
                break;
            default:
                key = 31;
                break;
        }
        // XOR with the same key is its own inverse, so applying the method twice returns the
        // original text; keys stay below 128, so the cast back to char loses nothing.
        buf[i] = (char) (buf[i] ^ key);
    }
    return (new String(buf));
}
}
