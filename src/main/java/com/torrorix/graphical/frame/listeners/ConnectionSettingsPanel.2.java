package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SchemaException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.jdbc.driver.StringValueChecks;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.progress.NullProgressListener;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.io.FileNotFoundException;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ConnectionSettingsPanel extends DwgObjectTableFrame implements ActionListener, KeyListener, MouseListener
{
   private  JButton               okButton2 = null;
   private  JLabel                fileNameLabel = null;
   private  JLabel                lblSchema = null;
   private  JLabel                fieldSepLabel = null;
   private  JLabel                lblDesc = null;
   private  JLabel                headerLabel = null;
   private  JLabel                dateFormatLabel = null;
   private  JLabel                decimalLabel = null;
   private  JLabel                commentLabel = null;
   private  JButton actionButton = null;
   private  JLabel                hintLabel = null;
   private  JLabel                contextLabel = null;
   private  JPanel                optionsPanel2 = null;
   private  JPanel                buttonPanel2 = null;
   private  JRadioButton          fixedWidthRadio = null;
   private  JRadioButton          delimitedRadio = null;
   private  JRadioButton          autoPositionRadio = null;
   private  JRadioButton          manualPositionRadio = null;
   private  JRadioButton          networkRadio = null;
   private  JRadioButton          forceRadio = null;
   private  ValueField         aliasField = null;
   private  ValueField         nameField3 = null;
   private  ButtonGroup modeGroup = null;

   private  ButtonGroup typeGroup = null;
   private  JRadioButton         customSepRadio = null;
   private  JRadioButton         customRadio = null;
   private  JRadioButton          alphaRadio = null;
   private  JRadioButton          manualRadio = null;
   private  JRadioButton          binaryRadio = null;
   private  JRadioButton          columnRadio = null;

   private  LimitedTextField       fileEditor =null;
   private  LimitedTextField       delimEditor =null;

   private  JRadioButton          ascRadio = null;
   private  JRadioButton          descRadio = null;
   private  JButton browseButton = null;
   private  JButton applyButton2 = null;
   private  JButton addButton = null;

   private  JButton editButton = null;
   private  JButton downButton = null;
   private  JButton fourthButton = null;
   private boolean          autoDetect          = false;
private  JButton browseButton2 = null;
private  JButton closeButton = null;
private  JButton editButton2 = null;


   /***************************************************************************
    * Relance le reverse de la table courante puis rafraîchit l'affichage.
    *
    */
   private void reverseEngineer2()
   {
      String        lUrl = "";
      getSelectNoneButton().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try
      {
         SnpTable               t               = (SnpTable) getCurrentObject();
         SnpModel    model   = (SnpModel) t.getLinkTableModel().getInstance();
         boolean isOk  = true;
            if (SnpsStringTools.replaceNVL(model.getRevType()).equals(DwgGBObjectModel.reverseSecondType.getValue()))
            {
               isOk = JOptionPane.showConfirmDialog(
                  this,
                  SnpResEditFrame.getString(decodeString45("")),
                  SnpResEditFrame.getString(decodeString45("")),
                  JOptionPane.OK_CANCEL_OPTION)==JOptionPane.OK_OPTION;
            }
         if (isOk)
         {
            try
            {
               if (this.autoDetect)
               {
                  String dir = this.getSchemaDirectory();
                  lUrl = dir +  "" + this.getPathField().getText();
               }
            }
            catch (Exception e)
            {
               ErrorDialogs.showError(
                  e,
                  this,
                  SnpResEditFrame.getString(decodeString45("")));
               getSelectNoneButton().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               return;
            }
                model.setRevUpdate("");
                model.setRevInsert("");

            GeneratedSnpConnect  lGConnect           = SnpConnect.getSnpConnect(
                  model.getLschemaName(),
                  model.getRevContext(),
                  t.getRepositoryConnection(),
                  t.getSecurityConnection(),
                  t.getSecurityToken());

            Vector<Object>         v                   = new Vector<Object>();
            v.addElement(new SnpsStringPair(t.getResName(),t.getTableType()));
            Reverse.prepareReverse(model,v);
            boolean isFileDataStore = false;
            if (StringValueChecks.isBlankOrEmpty(lGConnect.getJavaDriver()))
            {
               try
               {
                  t.fileDataStoreReversePhase1();
                  isFileDataStore = true;
               }
               catch (SchemaException s)
               {
                  JOptionPane.showMessageDialog (
                     this,
                     SnpResEditFrame.getString(decodeString45("")),
                     SnpResEditFrame.getString(decodeString45("")),
                     JOptionPane.INFORMATION_MESSAGE);
                  isFileDataStore = true;
               }
               catch (FileNotFoundException e)
               {
                  DialogUtils.showWarning(
                     this,
                     new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString45("")))
                        .sprintf(lUrl));
                  if (!AppConfig.fallbackEnabled)
                     isFileDataStore = true;
               }
            }
            if (!isFileDataStore)
            {
               Reverse.reverseObjects(
                  model,
                  v,
                  t.getRepositoryConnection(),
                  t.getSecurityConnection(),
                  t.getSecurityToken(),
                  new NullProgressListener());
            }
            Reverse.setMetaData(
               model,
               t.getRepositoryConnection(),
               t.getSecurityConnection(),
               t.getSecurityToken(),
               null);

            refreshObject();

            t.getLinkTableCol().setInstanceRetrieve (true);


            refreshTableModel();
            setChanged(true);
         }
      }
      catch (Exception e)
      {
         showException(e);
      }
      getSelectNoneButton().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

   protected Vector buildObjectList() throws Exception
   {
      return new Vector<Object>();
   }

   /***************************************************************************
    * Cette méthode retourne le groupe de boutons d'option à utiliser dans l'IHM.
    *
    */
   private ButtonGroup getModeGroup()
   {
      if (modeGroup == null)
      {
         try
         {
            modeGroup = new ButtonGroup();
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return modeGroup;
   }

   /***************************************************************************
    * Cette méthode retourne le groupe de boutons d'option à utiliser dans l'IHM.
    *
    */
   private ButtonGroup getTypeGroup()
   {
      if (typeGroup == null)
      {
         try
         {
            typeGroup = new ButtonGroup();
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return typeGroup;
   }

   /***************************************************************************
    * Retourne le DwgGBObjectTable par défaut, rattaché à l'objet principal.
    *
    */
   protected DwgGBObjectTable getGBObjectTable()
   {
      DwgGBObjectTable       gb                  = (DwgGBObjectTable) DwgGBObjectTable
            .getDefaultDwgGBObject();
      gb.setMainObject((DwgObject) mainObject);
      return gb;
   }

   JButton getUpButton()
   {
      if (addButton == null)
      {
         try
         {
            addButton = new JButton();
            addButton.setName(decodeString45(""));
            addButton.setToolTipText(SnpResEditFrame.getString(decodeString45("")));
            addButton.setText("");
            addButton.setMaximumSize(new java.awt.Dimension(20,19));
            addButton.setIcon(new ImageIcon(
                  getClass().getResource(decodeString45(""))));
            addButton.setPreferredSize(new java.awt.Dimension(20,19));
            addButton.setMinimumSize(new java.awt.Dimension(20,19));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return addButton;
   }

   JButton getDownButton()
   {
      if (downButton == null)
      {
         try
         {
            downButton = new JButton();
            downButton.setName(decodeString45(""));
            downButton.setToolTipText(SnpResEditFrame.getString(decodeString45("")));
            downButton.setText("");
            downButton.setMaximumSize(new java.awt.Dimension(20,19));
            downButton.setIcon(new ImageIcon(
                  getClass().getResource(decodeString45(""))));
            downButton.setPreferredSize(new java.awt.Dimension(20,19));
            downButton.setMinimumSize(new java.awt.Dimension(20,19));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return downButton;
   }

   JButton getRemoveButton()
   {
      if (fourthButton == null)
      {
         try
         {
            fourthButton = new JButton();
            fourthButton.setName(decodeString45(""));
            fourthButton.setToolTipText(SnpResEditFrame.getString(decodeString45("")));
            fourthButton.setText("");
            fourthButton.setMaximumSize(new java.awt.Dimension(20,19));
            fourthButton.setIcon(new ImageIcon(
                  getClass().getResource(decodeString45(""))));
            fourthButton.setPreferredSize(new java.awt.Dimension(20,19));
            fourthButton.setMinimumSize(new java.awt.Dimension(20,19));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return fourthButton;
   }

   private JButton getBrowseButton()
   {
      if (browseButton == null)
      {
         try
         {
            browseButton = new JButton();
            browseButton.setName(decodeString45(""));
            browseButton.setPreferredSize(new java.awt.Dimension(85,23));
            browseButton.setText(SnpResEditFrame.getString(decodeString45("")));
            browseButton.setMinimumSize(new java.awt.Dimension(85,23));
            browseButton.setMaximumSize(new java.awt.Dimension(85,23));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return browseButton;
   }

   JButton getRefreshButton()
   {
      if (closeButton == null)
      {
         try
         {
            closeButton = new JButton();
            closeButton.setName(decodeString45(""));
            closeButton.setPreferredSize(new java.awt.Dimension(18,18));
            closeButton.setText(decodeString45(""));
            closeButton.setMinimumSize(new java.awt.Dimension(18,18));
            closeButton.setMaximumSize(new java.awt.Dimension(18,18));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return closeButton;
   }

   JButton getApplyButton2()
   {
      if (applyButton2 == null)
      {
         try
         {
            applyButton2 = new JButton();
            applyButton2.setName(decodeString45(""));
            applyButton2.setToolTipText(SnpResEditFrame.getString(decodeString45("")));
            applyButton2.setText(SnpResEditFrame.getString(decodeString45("")));
            applyButton2.setMaximumSize(new java.awt.Dimension(59,21));
            applyButton2.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
            applyButton2.setPreferredSize(new java.awt.Dimension(79,21));
            applyButton2.setMinimumSize(new java.awt.Dimension(59,21));
            applyButton2.setMargin(new java.awt.Insets(0,1,0,1));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return applyButton2;
   }

   JButton getCheckButton()
   {
      if (actionButton == null)
      {
         try
         {
            actionButton = new JButton();
            actionButton.setName(decodeString45(""));
            actionButton.setPreferredSize(new java.awt.Dimension(80,21));
            actionButton.setText(SnpResEditFrame.getString(decodeString45("")));
            actionButton.setMargin(new java.awt.Insets(0,1,0,1));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return actionButton;
   }

   JButton getSelectAllButton()
   {
      if (editButton2 == null)
      {
         try
         {
            editButton2 = new JButton();
            editButton2.setName(decodeString45(""));
            editButton2.setText(SnpResEditFrame.getString(decodeString45("")));
            editButton2.setMaximumSize(new java.awt.Dimension(149,19));
            editButton2.setPreferredSize(new java.awt.Dimension(149,19));
            editButton2.setMargin(new java.awt.Insets(0,0,0,0));
            editButton2.setMinimumSize(new java.awt.Dimension(149,19));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return editButton2;
   }

   JButton getSelectNoneButton()
   {
      if (browseButton2 == null)
      {
         try
         {
            browseButton2 = new JButton();
            browseButton2.setName(decodeString45(""));
            browseButton2.setText(SnpResEditFrame.getString(decodeString45("")));
            browseButton2.setMaximumSize(new java.awt.Dimension(60,19));
            browseButton2.setPreferredSize(new java.awt.Dimension(60,19));
            browseButton2.setMargin(new java.awt.Insets(0,0,0,0));
            browseButton2.setMinimumSize(new java.awt.Dimension(60,19));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return browseButton2;
   }

   private JButton getOkButton2()
   {
      if (okButton2 == null)
      {
         try
         {
            okButton2 = new JButton();
            okButton2.setName(decodeString45(""));
            okButton2.setText(SnpResEditFrame.getString(decodeString45("")));
            okButton2.setMaximumSize(new java.awt.Dimension(85,23));
            okButton2.setPreferredSize(new java.awt.Dimension(85,23));
            okButton2.setMargin(new java.awt.Insets(2,7,2,7));
            okButton2.setMinimumSize(new java.awt.Dimension(85,23));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return okButton2;
   }

   JButton getEditButton()
   {
      if (editButton == null)
      {
         try
         {
            editButton = new JButton();
            editButton.setName(decodeString45(""));
            editButton.setToolTipText(SnpResEditFrame.getString(decodeString45("")));
            editButton.setText("");
            editButton.setMaximumSize(new java.awt.Dimension(20,19));
            editButton.setIcon(new ImageIcon(
                  getClass().getResource(decodeString45(""))));
            editButton.setPreferredSize(new java.awt.Dimension(20,19));
            editButton.setMinimumSize(new java.awt.Dimension(20,19));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return editButton;
   }

   private JLabel getSourceLabel()
   {
      if (fileNameLabel == null)
      {
         try
         {
            fileNameLabel = new JLabel();
            fileNameLabel.setName(decodeString45(""));
            fileNameLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return fileNameLabel;
   }

   private JLabel getTargetLabel()
   {
      if (lblSchema == null)
      {
         try
         {
            lblSchema = new JLabel();
            lblSchema.setName(decodeString45(""));
            lblSchema.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return lblSchema;
   }

   private JLabel getModelLabel()
   {
      if (fieldSepLabel == null)
      {
         try
         {
            fieldSepLabel = new JLabel();
            fieldSepLabel.setName(decodeString45(""));
            fieldSepLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return fieldSepLabel;
   }

   private JLabel getTableLabel()
   {
      if (lblDesc == null)
      {
         try
         {
            lblDesc = new JLabel();
            lblDesc.setName(decodeString45(""));
            lblDesc.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return lblDesc;
   }

   private JLabel getSchemaLabel()
   {
      if (hintLabel == null)
      {
         try
         {
            hintLabel = new JLabel();
            hintLabel.setName(decodeString45(""));
            hintLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return hintLabel;
   }

   private JLabel getContextLabel()
   {
      if (contextLabel == null)
      {
         try
         {
            contextLabel = new JLabel();
            contextLabel.setName(decodeString45(""));
            contextLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return contextLabel;
   }

   private JLabel getHeaderLabel()
   {
      if (headerLabel == null)
      {
         try
         {
            headerLabel = new JLabel();
            headerLabel.setName(decodeString45(""));
            headerLabel.setFont(new java.awt.Font(decodeString45(""),java.awt.Font.BOLD,12));
            headerLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return headerLabel;
   }

   private JLabel getStatusLabel6()
   {
      if (dateFormatLabel == null)
      {
         try
         {
            dateFormatLabel = new JLabel();
            dateFormatLabel.setName(decodeString45(""));
            dateFormatLabel.setPreferredSize(new java.awt.Dimension(160,14));
            dateFormatLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return dateFormatLabel;
   }

   private JLabel getInfoLabel5()
   {
      if (decimalLabel == null)
      {
         try
         {
            decimalLabel = new JLabel();
            decimalLabel.setName(decodeString45(""));
            decimalLabel.setText(SnpResEditFrame.getString(decodeString45("")));
         }
         catch (java.lang.Throwable e)
         {
            handleError9(e);
         }
      }
      return decimalLabel;
   }

}
