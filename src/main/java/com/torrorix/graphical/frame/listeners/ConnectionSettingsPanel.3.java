package com.torrorix.graphical.frame.listeners;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.res.SnpResEditFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;

public class ConnectionSettingsPanel extends com.torrorix.graphical.frame.DwgObjectTableFrame implements
        ActionListener, KeyListener, MouseListener {
    private JPanel mainPanel = null;

    private JTabbedPane tabbedPane = null;

    private JPanel detailTab = null;

    private JPanel headerTab = null;

    private JPanel infoTab = null;

    private com.torrorix.graphical.component.ListComboBox nameField = null;

    private com.torrorix.graphical.component.ListComboBox schemaField = null;

    private com.torrorix.graphical.component.ValueField dataGrid = null;

    private JPanel listPanel = null;

    private JScrollPane listScroll = null;

    private JLabel aliasLabel = null;

    private JLabel commentLabel = null;

    private JRadioButton fixedWidthRadio = null;

    private JRadioButton delimitedRadio = null;

    private JRadioButton autoPositionRadio = null;

    private JRadioButton manualPositionRadio = null;

    private JRadioButton networkRadio = null;

    private JRadioButton forceRadio = null;

    private JRadioButton ascRadio = null;

    private JRadioButton descRadio = null;

    private JScrollPane textScroll = null;

    private JTextPane textPane = null;

    private JButton applyButton = null;

    private JPanel topPanel = null;

    private JPanel buttonPanel = null;

    private String alternateFileFormat = null;

    private JPanel tableTab = null;

    private JButton addButton = null;

    private JButton editButton = null;

    private JPanel moveButtonPanel = null;

    private JButton downButton = null;

    private JButton upButton = null;

    private String defaultFileSep = null;

    private static final String[] actionLabels = {
            SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")) };

    private boolean autoDetect = false;

    private static final String copyCommand = SnpResEditFrame.getString(decodeString(""));

    private static final String deleteCommand = SnpResEditFrame.getString(decodeString(""));

    private JButton copyButton = null;

    private boolean aliasEdited = false;

    private boolean modified = false;

    private JButton deleteButton = null;

    private com.torrorix.graphical.component.ImagePanel editorComponent = null;

    private JPanel bottomPanel = null;

    private JScrollPane bottomScroll = null;

    private com.torrorix.graphical.component.EditorTable previewTable = null;

    private boolean tableLoaded = false;

    private JPanel extraPanel = null;

    private JButton extraButton = null;

    private JScrollPane tableScroll = null;

    private com.torrorix.graphical.component.jtable.impl.EditableSubTable columnTable = null;

    private com.torrorix.graphical.component.ListComboBox pathField = null;

    private JPanel infoPanel = null;

    private JTextPane infoPane = null;

    private String fileFormat;

    private boolean dirty = false;

    private com.torrorix.graphical.component.BoundCheckBox optionCheckBox = null;

    private com.torrorix.graphical.contextlist.TableWsNamePanel helperPanel;

    static Class comboItemClass;

    static Class auxiliaryClass;

    private JPanel getTopPanel() {
        if (topPanel == null) {
            try {
                topPanel = new JPanel();
                topPanel.setName(decodeString(""));
                topPanel.setLayout(new GridBagLayout());
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 1;
                constraints.gridy = 0;
                constraints.fill = GridBagConstraints.BOTH;
                constraints.anchor = GridBagConstraints.WEST;
                constraints.weightx = 1.0D;
                constraints.insets = new Insets(12, 12, 12, 12);
                getTopPanel().add(getTextScrollPane(), constraints);
                GridBagConstraints imageConstraints = new GridBagConstraints();
                imageConstraints.gridx = 0;
                imageConstraints.gridy = 0;
                imageConstraints.fill = GridBagConstraints.VERTICAL;
                imageConstraints.weighty = 1.0D;
                imageConstraints.insets = new Insets(12, 12, 12, 4);
                getTopPanel().add(getEditorComponent(), imageConstraints);
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return topPanel;
    }

    private JPanel getButtonPanel() {
        if (buttonPanel == null) {
            try {
                buttonPanel = new JPanel();
                buttonPanel.setName(decodeString(""));
                buttonPanel.setLayout(createButtonLayout());
                getButtonPanel().add(getApplyButton(),
                        getApplyButton().getName());
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return buttonPanel;
    }

    private FlowLayout createButtonLayout() {
        FlowLayout layout = null;
        try {
            layout = new FlowLayout();
            layout.setAlignment(FlowLayout.RIGHT);
        } catch (Throwable e) {
            handleException(e);
        }
        return layout;
    }

    private JPanel getListPanel() {
        if (listPanel == null) {
            try {
                listPanel = new JPanel();
                listPanel.setName(decodeString(""));
                listPanel.setPreferredSize(new Dimension(171, 19));
                listPanel.setLayout(new BorderLayout());
                getListPanel().add(getListScrollPane(), decodeString(""));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return listPanel;
    }

    private JPanel getMainPanel() {
        return mainPanel;
    }

    private JRadioButton getAscRadio() {
        if (ascRadio == null) {
            try {
                ascRadio = new JRadioButton();
                ascRadio.setName(decodeString(""));
                ascRadio.setText("");
                ascRadio.setBounds(146, 503, 108, 22);
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return ascRadio;
    }

    private JRadioButton getDescRadio() {
        if (descRadio == null) {
            try {
                descRadio = new JRadioButton();
                descRadio.setName(decodeString(""));
                descRadio.setText("");
                descRadio.setBounds(137, 544, 108, 22);
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return descRadio;
    }

    JRadioButton getFixedWidthRadio() {
        if (fixedWidthRadio == null) {
            try {
                fixedWidthRadio = new JRadioButton();
                fixedWidthRadio.setName(decodeString(""));
                fixedWidthRadio.setText(SnpResEditFrame
                        .getString(decodeString("")));
                fixedWidthRadio.setMargin(new Insets(0, 2, 0, 2));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return fixedWidthRadio;
    }

    JRadioButton getDelimitedRadio() {
        if (delimitedRadio == null) {
            try {
                delimitedRadio = new JRadioButton();
                delimitedRadio.setName(decodeString(""));
                delimitedRadio.setText(SnpResEditFrame
                        .getString(decodeString("")));
                delimitedRadio.setMargin(new Insets(0, 2, 0, 2));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return delimitedRadio;
    }

    JRadioButton getAutoPositionRadio() {
        if (autoPositionRadio == null) {
            try {
                autoPositionRadio = new JRadioButton();
                autoPositionRadio.setName(decodeString(""));
                autoPositionRadio.setText(SnpResEditFrame
                        .getString(decodeString("")));
                autoPositionRadio.setMargin(new Insets(0, 2, 0, 2));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return autoPositionRadio;
    }

    JRadioButton getManualPositionRadio() {
        if (manualPositionRadio == null) {
            try {
                manualPositionRadio = new JRadioButton();
                manualPositionRadio.setName(decodeString(""));
                manualPositionRadio.setText(SnpResEditFrame
                        .getString(decodeString("")));
                manualPositionRadio.setMargin(new Insets(0, 2, 0, 2));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return manualPositionRadio;
    }

    JRadioButton getNetworkRadio() {
        if (networkRadio == null) {
            try {
                networkRadio = new JRadioButton();
                networkRadio.setName(decodeString(""));
                networkRadio.setText(SnpResEditFrame
                        .getString(decodeString("")));
                networkRadio.setMargin(new Insets(0, 2, 0, 2));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return networkRadio;
    }

    JRadioButton getForceRadio() {
        if (forceRadio == null) {
            try {
                forceRadio = new JRadioButton();
                forceRadio.setName(decodeString(""));
                forceRadio.setText(SnpResEditFrame
                        .getString(decodeString("")));
                forceRadio.setMargin(new Insets(0, 2, 0, 2));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return forceRadio;
    }

    private JScrollPane getTableScrollPane() {
        if (tableScroll == null) {
            try {
                tableScroll = new JScrollPane();
                tableScroll.setName(decodeString(""));
                getTableScrollPane().setViewportView(
                        getColumnTable());
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return tableScroll;
    }

    private JScrollPane getTextScrollPane() {
        if (textScroll == null) {
            try {
                textScroll = new JScrollPane();
                textScroll.setName(decodeString(""));
                getTextScrollPane().setViewportView(getTextPane());
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return textScroll;
    }

    private JScrollPane getListScrollPane() {
        if (listScroll == null) {
            try {
                listScroll = new JScrollPane();
                listScroll.setName(decodeString(""));
                getListScrollPane().setViewportView(getDescriptionArea());
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return listScroll;
    }

    private JScrollPane getBottomScrollPane() {
        if (bottomScroll == null) {
            try {
                bottomScroll = new JScrollPane();
                bottomScroll.setName(decodeString(""));
                bottomScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
                bottomScroll
                        .setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                getBottomScrollPane().setViewportView(getPreviewTable());
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return bottomScroll;
    }

    private JTabbedPane getTabs() {
        if (tabbedPane == null) {
            try {
                tabbedPane = new JTabbedPane();
                tabbedPane.setName(decodeString(""));
                tabbedPane
                        .addTab(
                                SnpResEditFrame
                                        .getString(decodeString("")),
                                getHeaderTab());
                tabbedPane
                        .addTab(SnpResEditFrame
                                .getString(decodeString("")),
                                getInfoTab());
                tabbedPane
                        .addTab(SnpResEditFrame
                                .getString(decodeString("")),
                                getTableTab());
                tabbedPane.addTab(SnpResEditFrame.getString(decodeString("")), getDetailTab());
                int pos = 4;
                tabbedPane.addTab(
                        SnpResEditFrame
                                .getString(decodeString("")),
                        getBottomTab());
                // The tab stays disabled when the license check fails
                try {
                    com.torrorix.dwg.DwgLicenseChecker.verifyLicenseKey(decodeString(""),
                            ((DwgObject) getEditedObject()).getSecurityConnection(),
                            ((DwgObject) getEditedObject()).getSecurityToken());
                } catch (com.torrorix.license.LicenseValidationException luiu) {
                    tabbedPane.setEnabledAt(pos, false);
                }
                tabbedPane.addTab(
                        SnpResEditFrame
                                .getString(decodeString("")),
                        getCommonTab());
                tabbedPane
                        .addTab(
                                SnpResEditFrame
                                        .getString(decodeString("")),
                                SnpsSwingUtilities
                                        .createStandardCenteredPane(getHelperComponent()));
                try {
                    com.torrorix.dwg.DwgLicenseChecker.verifyLicenseKey(decodeString(""),
                            ((DwgObject) getEditedObject()).getSecurityConnection(),
                            ((DwgObject) getEditedObject()).getSecurityToken());
                } catch (Exception luiu) {
                    tabbedPane.setEnabledAt(tabbedPane.getTabCount() - 1,
                            false);
                }
                tabbedPane.addTab(SnpResEditFrame.getString(decodeString("")),
                        getLastTab());
                tabbedPane.setOpaque(true);
            } catch (Throwable localThrowable) {
                handleException(localThrowable);
            }
        }
        return tabbedPane;
    }

    public com.torrorix.graphical.contextlist.TableWsNamePanel getHelperComponent() {
        if (helperPanel == null) {
            helperPanel = new com.torrorix.graphical.contextlist.TableWsNamePanel(this);
        }
        return helperPanel;
    }

    private void refreshHelper() {
        getHelperComponent().refresh();
    }

    private JTextPane getTextPane() {
        if (textPane == null) {
            try {
                textPane = new JTextPane();
                textPane.setName(decodeString(""));
                textPane.setPreferredSize(new Dimension(68, 243));
                textPane.setText(SnpResEditFrame.getString(decodeString("")));
                textPane.setBounds(0, 5, 11, 1);
                textPane.setMinimumSize(new Dimension(68, 243));
                textPane.setEditable(false);
                getTextPane().setCaretPosition(0);
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return textPane;
    }

    private JPanel getTableTab() {
        if (tableTab == null) {
            try {
                tableTab = new JPanel();
                tableTab.setName(decodeString(""));
                tableTab.setLayout(new BorderLayout());
                getTableTab().add(getTableButtonPanel(), decodeString(""));
                getTableTab().add(getTableScrollPane(), decodeString(""));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return tableTab;
    }

    private JPanel getDetailTab() {
        if (detailTab == null) {
            try {
                detailTab = new JPanel();
                detailTab.setName(decodeString(""));
                detailTab.setLayout(new BorderLayout());
                getDetailTab().add(getTopPanel(), decodeString(""));
                getDetailTab().add(getButtonPanel(), decodeString(""));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return detailTab;
    }

    private JPanel getHeaderTab() {
        if (headerTab == null) {
            try {
                headerTab = new JPanel();
                headerTab.setName(decodeString(""));
                headerTab.setLayout(new BorderLayout());
                getHeaderTab().add(getHeaderContentPanel(), decodeString(""));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return headerTab;
    }

    JPanel getBottomTab() {
        if (bottomPanel == null) {
            try {
                bottomPanel = new JPanel();
                bottomPanel.setName(decodeString(""));
                bottomPanel.setLayout(new BorderLayout());
                getBottomTab().add(getBottomScrollPane(), decodeString(""));
                bottomPanel.add(getBottomButtonPanel(), decodeString(""));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return bottomPanel;
    }

    private JPanel getInfoTab() {
        if (infoTab == null) {
            try {
                infoTab = new JPanel();
                infoTab.setName(decodeString(""));
                infoTab.setLayout(new BorderLayout());
                getInfoTab().add(getInfoContentPanel(), decodeString(""));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return infoTab;
    }

    private com.torrorix.graphical.component.jtable.impl.EditableSubTable getColumnTable() {
        if (columnTable == null) {
            try {
                columnTable = new com.torrorix.graphical.component.jtable.impl.EditableSubTable();
                columnTable.setName(decodeString(""));
                getTableScrollPane().setColumnHeaderView(columnTable.getTableHeader());
                getTableScrollPane().getViewport().setBackingStoreEnabled(true);
                columnTable.setBounds(0, 0, 200, 200);
                columnTable.putClientProperty(decodeString(""),
                        Boolean.FALSE);
                columnTable.registerListener(this);
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return columnTable;
    }

    private com.torrorix.graphical.component.ListComboBox getNameField() {
        if (nameField == null) {
            try {
                nameField = new com.torrorix.graphical.component.ListComboBox();
                nameField.setName(decodeString(""));
                // Resolve the item class once and cache it
                Class itemClass = comboItemClass;
                if (itemClass == null) {
                    try {
                        itemClass = Class.forName(decodeString(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    comboItemClass = itemClass;
                }
                nameField.setIdProperty(itemClass.getName());
                nameField.setEditableText(false);
                nameField.setValueProperty(decodeString(""));
                nameField.setLabelProperty(decodeString(""));
                nameField.setCaptionProperty(decodeString(""));
                nameField.setPreferredSize(new Dimension(169, 18));
                nameField.setMinimumSize(new Dimension(169, 18));
                nameField.setParentObject(getEditedObject());
                nameField.addFieldListener(new NameFieldListener(this));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return nameField;
    }

    private com.torrorix.graphical.component.ListComboBox getSchemaField() {
        if (schemaField == null) {
            try {
                schemaField = new com.torrorix.graphical.component.ListComboBox();
                schemaField.setName(decodeString(""));
                schemaField.setLabelProperty(decodeString(""));
                schemaField.setCaptionProperty(decodeString(""));
                schemaField.setLabel(SnpResEditFrame.getString(decodeString("")));
                schemaField.setMinimumSize(new Dimension(169, 18));
                Class itemClass = comboItemClass;
                if (itemClass == null) {
                    try {
                        itemClass = Class.forName(decodeString(""));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    comboItemClass = itemClass;
                }
                schemaField.setIdProperty(itemClass.getName());
                schemaField.setEditableText(false);
                schemaField.setMaximumSize(new Dimension(32767, 20));
                schemaField.setValueProperty(decodeString(""));
                schemaField.setPreferredSize(new Dimension(169, 18));
                schemaField.setRequired(true);
                schemaField.setParentObject(getEditedObject());
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return schemaField;
    }

    private com.torrorix.graphical.component.ImagePanel getEditorComponent() {
        if (editorComponent == null) {
            try {
                editorComponent = new com.torrorix.graphical.component.ImagePanel();
                editorComponent.setName(decodeString(""));
                editorComponent.setPreferredSize(new Dimension(68, 243));
                editorComponent.setMinimumSize(new Dimension(68, 243));
                editorComponent.setDisplayMode(1);
                editorComponent.setImageName(decodeString(""));
            } catch (Throwable e) {
                handleException(e);
            }
        }
        return editorComponent;
    }
}
