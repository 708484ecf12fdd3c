package com.torrorix.graphical.frame.listeners;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschemaCont;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.PromptField;
import com.torrorix.graphical.component.SelectableButtonPanel;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Vector;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

public class ModelEditFrame
  extends com.torrorix.graphical.frame.DwgObjectTableFrame
{
  private JPanel buttonPanel11 = null;
  private JPanel columnsPanel = null;
  private JLabel blankLabel = null;
  private JButton clearButton = null;
  private JCheckBox contextCheckBox = null;
  private JCheckBox schemaCheckBox = null;
  private JLabel contextLabel = null;
  private JLabel checkLabel = null;
  private JLabel hintLabel = null;
  private JLabel hintLabel2 = null;
  private JLabel footerLabel2 = null;
  private JLabel detailLabel = null;
  private JLabel descriptionLabel = null;
  private JLabel hintLabel3 = null;
  private JLabel titleLabel = null;
  private JLabel contextCodeLabel = null;
  private JButton browseButton2 = null;
  private JPanel gridPanel = null;
  private JRadioButton appendRadioButton = null;
  private JRadioButton replaceRadioButton = null;
  private PromptField promptField = null;
  private JRadioButton primaryRadioButton = null;
  private JRadioButton secondaryRadioButton = null;
  
  private Vector contextInfos;
  private Vector newTables;
  private Map contextByName;
  private Map lschemaMap;
  private Vector contextObjects;
  private Vector insertItems;
  private Vector deleteItems;
  private Vector lagentPairs;
  
  private JPanel bottomPanel2 = null;
  private JButton browseButton = null;
  private Collection selectedItems = new Vector();
  protected SnpTechno currentTechno = null;
  
  private JPanel createPanel = null;
  private JPanel centerPanel6 = null;
  private JPanel centerPanel3 = null;
  private JPanel buttonPanel5 = null;
  private JLabel columnTable = null;
  private JPanel buttonPanel6 = null;
  private JPanel centerPanel4 = null;
  private JPanel checkPanel = null;
  protected SelectableButtonPanel contextSelector = null;
  private JList choiceList = null;
  private JPanel bottomPanel3 = null;

  private Vector loadContexts(String lschemaName)
    throws Exception
  {
    Vector pairs = new Vector();
    this.insertItems = new Vector();
    DwgObject model = (SnpModel)getObject();
    if ((!lschemaName.equals(BoundComboBox.nullLabel)) && (lschemaName.trim().length() != 0))
    {
      StringBuffer where = new StringBuffer(bundleKey("")).append(lschemaName).append("");
      Vector schemas = GeneratedSnpLschema.getObjectLst(null,
                                                        model.getSecurityConnection(),
                                                        model.getSecurityConnection(),
                                                        model.getSecurityToken(),
                                                        where.toString());
      if (schemas.size() == 1)
      {
        SnpLschema lschema = (SnpLschema)schemas.elementAt(0);
        Vector instances = lschema.getLinkLschemaPschemaCont().getInstanceLst();
        int i = 0;
        // when the flag is set, the first element is read before the bounds check
        boolean skipBoundCheck = FrameHolderPanel.verbose;
        while (skipBoundCheck || (i < instances.size()))
        {
          skipBoundCheck = false;
          SnpPschemaCont pschemaCont = (SnpPschemaCont)instances.elementAt(i);
          GeneratedSnpContext context = (SnpContext)pschemaCont.getLinkPschemaContContext().getInstance();
          if (context != null)
          {
            this.insertItems.addElement(context);
            pairs.addElement(
                 new SnpsStringPair(context.getContextName(),
                                    context.getContextCode()));
          }
          i++;
        }
      }
    }
    Collections.sort(pairs, 
                     new NameComparator(this));
    return pairs;
  }

  protected JButton getIconButton()
  {
    if (this.clearButton == null)
    {
      try
      {
        this.clearButton = new JButton();
        this.clearButton.setName(bundleKey(""));
        
        String tooltip = bundleKey("");
        this.clearButton.setToolTipText(SnpResEditFrame.a(tooltip));
        
        this.clearButton.setText("");
        
        String location = bundleKey("");
        URL url = getClass().getResource(location);
        Icon icon = new ImageIcon(url);
        this.clearButton.setIcon(icon);
        this.clearButton.setPreferredSize(new Dimension(21, 19));
        this.clearButton.setMargin(new Insets(1, 1, 1, 1));
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.clearButton;
  }

  protected JButton getActionButton()
  {
    if (this.browseButton2 == null)
    {
      try
      {
        this.browseButton2 = new JButton();
        this.browseButton2.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.browseButton2.setText(SnpResEditFrame.a(label));
        
        Dimension dimension = new Dimension(85, 23);
        this.browseButton2.setMaximumSize(dimension);
        this.browseButton2.setPreferredSize(dimension);
        this.browseButton2.setMinimumSize(dimension);
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.browseButton2;
  }

  protected JButton getBrowseButton()
  {
    if (this.browseButton == null)
    {
      try
      {
        this.browseButton = new JButton();
        this.browseButton.setName(bundleKey(""));
        
        String tooltip = bundleKey("");
        this.browseButton.setToolTipText(SnpResEditFrame.a(tooltip));
        
        this.browseButton.setText("");
        
        String location = bundleKey("");
        URL url = getClass().getResource(location);
        Icon icon = new ImageIcon(url);
        this.browseButton.setIcon(icon);
        this.browseButton.setPreferredSize(new Dimension(21, 19));
        this.browseButton.setMargin(new Insets(1, 1, 1, 1));
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.browseButton;
  }

  protected JCheckBox getContextCheckBox()
  {
    if (this.contextCheckBox == null)
    {
      try
      {
        this.contextCheckBox = new JCheckBox();
        this.contextCheckBox.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.contextCheckBox.setText(SnpResEditFrame.a(label));
        this.contextCheckBox.setMargin(new Insets(0, 2, 0, 2));
        
        getContextCheckBox().setForeground(getBlankLabel().getForeground());
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.contextCheckBox;
  }

  protected JCheckBox getOptionCheckBox()
  {
    if (this.schemaCheckBox == null)
    {
      try
      {
        this.schemaCheckBox = new JCheckBox();
        this.schemaCheckBox.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.schemaCheckBox.setText(SnpResEditFrame.a(label));
        this.schemaCheckBox.setMargin(new Insets(0, 2, 0, 2));
        
        getOptionCheckBox().setForeground(getBlankLabel().getForeground());
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.schemaCheckBox;
  }

  private JLabel getBlankLabel()
  {
    if (this.blankLabel == null)
    {
      try
      {
        this.blankLabel = new JLabel();
        this.blankLabel.setName(bundleKey(""));
        
        this.blankLabel.setText("");
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.blankLabel;
  }

  private JLabel getContextLabel()
  {
    if (this.contextLabel == null)
    {
      try
      {
        this.contextLabel = new JLabel();
        this.contextLabel.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.contextLabel.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.contextLabel;
  }

  private JLabel getCodeLabel()
  {
    if (this.checkLabel == null)
    {
      try
      {
        this.checkLabel = new JLabel();
        this.checkLabel.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.checkLabel.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.checkLabel;
  }

  private JLabel getContextNameLabel()
  {
    if (this.columnTable == null)
    {
      try
      {
        this.columnTable = new JLabel();
        this.columnTable.setName(bundleKey(""));
        
        Dimension dimension = new Dimension(160, 14);
        this.columnTable.setPreferredSize(dimension);
        
        String label = bundleKey("");
        this.columnTable.setText(SnpResEditFrame.a(label));
        this.columnTable.setMinimumSize(dimension);
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.columnTable;
  }

  private JLabel getInfoLabel3()
  {
    if (this.hintLabel == null)
    {
      try
      {
        this.hintLabel = new JLabel();
        this.hintLabel.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.hintLabel.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.hintLabel;
  }

  private JLabel getNoteLabel()
  {
    if (this.hintLabel2 == null)
    {
      try
      {
        this.hintLabel2 = new JLabel();
        this.hintLabel2.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.hintLabel2.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.hintLabel2;
  }

  private JLabel getStatusLabel5()
  {
    if (this.footerLabel2 == null)
    {
      try
      {
        this.footerLabel2 = new JLabel();
        this.footerLabel2.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.footerLabel2.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.footerLabel2;
  }

  private JLabel getValueLabel()
  {
    if (this.detailLabel == null)
    {
      try
      {
        this.detailLabel = new JLabel();
        this.detailLabel.setName(bundleKey(""));
        
        Dimension dimension = new Dimension(160, 14);
        this.detailLabel.setPreferredSize(dimension);
        
        String label = bundleKey("");
        this.detailLabel.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.detailLabel;
  }

  private JLabel getDescriptionLabel()
  {
    if (this.descriptionLabel == null)
    {
      try
      {
        this.descriptionLabel = new JLabel();
        this.descriptionLabel.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.descriptionLabel.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.descriptionLabel;
  }

  private JLabel getHintLabel()
  {
    if (this.hintLabel3 == null)
    {
      try
      {
        this.hintLabel3 = new JLabel();
        this.hintLabel3.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.hintLabel3.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.hintLabel3;
  }

  private JLabel getTitleLabel()
  {
    if (this.titleLabel == null)
    {
      try
      {
        this.titleLabel = new JLabel();
        this.titleLabel.setName(bundleKey(""));
        
        String label = bundleKey("");
        this.titleLabel.setText(SnpResEditFrame.a(label));
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.titleLabel;
  }

  private JLabel getContextCodeLabel()
  {
    if (this.contextCodeLabel == null)
    {
      try
      {
        this.contextCodeLabel = new JLabel();
        this.contextCodeLabel.setName(bundleKey(""));
        
        Dimension dimension = new Dimension(160, 14);
        this.contextCodeLabel.setPreferredSize(dimension);
        
        String label = bundleKey("");
        this.contextCodeLabel.setText(SnpResEditFrame.a(label));
        this.contextCodeLabel.setMinimumSize(dimension);
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.contextCodeLabel;
  }

  private JPanel getRightPanel()
  {
    if (this.buttonPanel11 == null)
    {
      try
      {
        this.buttonPanel11 = new JPanel();
        this.buttonPanel11.setName(bundleKey(""));
        this.buttonPanel11.setLayout(new BorderLayout());
        this.buttonPanel11.setBounds(666, 13, 404, 377);
        
        getRightPanel().add(getTabbedPane7(), bundleKey(""));
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.buttonPanel11;
  }

  private JPanel getGridPanel()
  {
    if (this.gridPanel == null)
    {
      try
      {
        this.gridPanel = new JPanel();
        this.gridPanel.setName(bundleKey(""));
        this.gridPanel.setLayout(new GridBagLayout());
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.gridPanel;
  }

  private JPanel getBottomPanel()
  {
    if (this.bottomPanel2 == null)
    {
      try
      {
        this.bottomPanel2 = new JPanel();
        this.bottomPanel2.setName(bundleKey(""));
        this.bottomPanel2.setLayout(new GridBagLayout());
        
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.anchor = 17;
        constraints.insets = new Insets(8, 12, 0, 0);
        
        getBottomPanel().add(getContextCheckBox(), constraints);
        
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.fill = 1;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        constraints.insets = new Insets(2, 8, 4, 8);
        
        getBottomPanel().add(getSouthPanel(), constraints);
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.bottomPanel2;
  }

  private JPanel getCenterPanel4()
  {
    if (this.buttonPanel5 == null)
    {
      try
      {
        this.buttonPanel5 = new JPanel();
        this.buttonPanel5.setName(bundleKey(""));
        this.buttonPanel5.setLayout(new GridBagLayout());
        
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.fill = 1;
        constraints.anchor = 17;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        constraints.insets = new Insets(2, 8, 2, 8);
        
        getCenterPanel4().add(getDetailsPanel(), constraints);
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.buttonPanel5;
  }

  private JPanel getEastPanel()
  {
    if (this.createPanel == null)
    {
      try
      {
        this.createPanel = new JPanel();
        this.createPanel.setName(bundleKey(""));
        this.createPanel.setBorder(new EmptyBorder(8, 0, 0, 0));
        this.createPanel.setLayout(createFlowLayout());
        
        getEastPanel().add(getSecondaryRadio(), getSecondaryRadio().getName());
        
        getEastPanel().add(getPrimaryRadio(), getPrimaryRadio().getName());
        
        getEastPanel().add(getPromptDialog(), getPromptDialog().getName());
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.createPanel;
  }

  private FlowLayout createFlowLayout()
  {
    FlowLayout layout = null;
    try
    {
      layout = new FlowLayout();
      layout.setAlignment(0);
      layout.setVgap(0);
      layout.setHgap(12);
    }
    catch (Throwable e)
    {
      handleError6(e);
    }
    return layout;
  }

  private JPanel getDetailPanel()
  {
    if (this.columnsPanel == null)
    {
      try
      {
        GridBagConstraints constraints9 = new GridBagConstraints();
        constraints9.gridx = 1;
        constraints9.gridy = 7;
        constraints9.weightx = 1.0D;
        constraints9.fill = 2;
        constraints9.insets = new Insets(0, 6, 0, 12);
        
        GridBagConstraints constraints8 = new GridBagConstraints();
        constraints8.gridx = 0;
        constraints8.gridy = 7;
        constraints8.weightx = 1.0D;
        constraints8.fill = 2;
        constraints8.insets = new Insets(0, 12, 0, 6);
        
        GridBagConstraints constraints7 = new GridBagConstraints();
        constraints7.gridx = 0;
        constraints7.gridy = 6;
        constraints7.weightx = 1.0D;
        constraints7.fill = 1;
        constraints7.gridwidth = 0;
        constraints7.insets = new Insets(2, 0, 0, 0);
        
        this.columnsPanel = new JPanel();
        this.columnsPanel.setName(bundleKey(""));
        this.columnsPanel.setLayout(new GridBagLayout());
        
        GridBagConstraints constraints5 = new GridBagConstraints();
        constraints5.gridx = 0;
        constraints5.gridy = 0;
        constraints5.anchor = 17;
        constraints5.insets = new Insets(8, 12, 0, 6);
        
        getDetailPanel().add(getValueLabel(), constraints5);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 0;
        constraints5.gridy = 1;
        constraints5.gridwidth = 2;
        constraints5.fill = 2;
        constraints5.anchor = 17;
        constraints5.weightx = 1.0D;
        constraints5.insets = new Insets(0, 12, 0, 12);
        
        getDetailPanel().add(getEndField(), constraints5);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 0;
        constraints5.gridy = 4;
        constraints5.anchor = 17;
        constraints5.insets = new Insets(2, 12, 0, 12);
        
        getDetailPanel().add(getContextCodeLabel(), constraints5);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 0;
        constraints5.gridy = 5;
        constraints5.fill = 2;
        constraints5.anchor = 17;
        constraints5.insets = new Insets(0, 12, 0, 6);
        
        getDetailPanel().add(getTechnoCombo(), constraints5);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 1;
        constraints5.gridy = 4;
        constraints5.anchor = 17;
        constraints5.insets = new Insets(2, 6, 0, 12);
        
        getDetailPanel().add(getTitleLabel(), constraints5);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 1;
        constraints5.gridy = 5;
        constraints5.fill = 2;
        constraints5.anchor = 17;
        constraints5.insets = new Insets(0, 6, 0, 12);
        
        getDetailPanel().add(getTechnoNameDisplay(), constraints5);
        
        GridBagConstraints toolbarConstraints = new GridBagConstraints();
        toolbarConstraints.gridx = 0;
        toolbarConstraints.gridy = 12;
        toolbarConstraints.gridwidth = 2;
        toolbarConstraints.fill = 1;
        toolbarConstraints.anchor = 17;
        toolbarConstraints.weightx = 1.0D;
        toolbarConstraints.weighty = 1.0D;
        toolbarConstraints.insets = new Insets(0, 12, 4, 12);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 0;
        constraints5.gridy = 3;
        constraints5.gridwidth = 2;
        constraints5.fill = 2;
        constraints5.anchor = 17;
        constraints5.weightx = 1.0D;
        constraints5.insets = new Insets(0, 12, 0, 12);
        
        getDetailPanel().add(getCommentField(), constraints5);
        
        constraints5 = new GridBagConstraints();
        constraints5.gridx = 0;
        constraints5.gridy = 2;
        constraints5.anchor = 17;
        constraints5.insets = new Insets(2, 12, 0, 12);
        
        getDetailPanel().add(getContextNameLabel(), constraints5);
        
        GridBagConstraints searchConstraints = new GridBagConstraints();
        searchConstraints.gridx = 0;
        searchConstraints.gridy = 10;
        searchConstraints.gridwidth = 2;
        searchConstraints.fill = 2;
        searchConstraints.anchor = 17;
        searchConstraints.insets = new Insets(2, 12, 0, 0);
        
        GridBagConstraints noteConstraints = new GridBagConstraints();
        noteConstraints.gridx = 0;
        noteConstraints.gridy = 11;
        noteConstraints.anchor = 18;
        noteConstraints.insets = new Insets(2, 12, 0, 6);
        
        this.columnsPanel.add(getNoteLabel(), noteConstraints);
        
        this.columnsPanel.add(getToolbarPanel(), toolbarConstraints);
        
        this.columnsPanel.add(getSearchButton(), searchConstraints);
        
        this.columnsPanel.add(getDetailPanel2(), constraints7);
      }
      catch (Throwable e)
      {
        handleError6(e);
      }
    }
    return this.columnsPanel;
  }
}
