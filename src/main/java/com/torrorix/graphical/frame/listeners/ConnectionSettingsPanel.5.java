package com.torrorix.graphical.frame.listeners;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.impl.FilePositionColumnTableModel;
import com.torrorix.graphical.component.jtable.impl.MandatoryColumnTableModel;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.frame.DwgObjectTableFrame;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.VariableScriptGenerator;
import com.torrorix.graphical.grid.ColumnMappingDialog;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.jdbc.driver.AbstractConnection;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;

public class ConnectionSettingsPanel extends DwgObjectTableFrame implements ActionListener, KeyListener, MouseListener {

    /**
     * Connexion vers le schéma logique
     */
    private DwgConnectConnection connection = null;

    private JLabel lblPort = null;

    private JButton actionButton = null;

    private JLabel hintLabel = null;

    private static final String optionsTitle = SnpResEditFrame.getString(decodeString(""));

    /**
     * Format de fichier défini pour la table
     */
    private String defaultFileSep = null;

    /**
     * Indicateur de détection de format
     */
    private boolean autoDetect = false;

    private JTextPane infoPane = null;

    /**
     * Ajout d'une ligne à la grille
     *
     * @param e
     * @throws Exception
     *
     */
    public void addRow(ActionEvent e) throws Exception {
        boolean verbose = AppConfig.verbose;        
        try {
            ColumnTableModel model = (ColumnTableModel) getGridTable().getModel();
            SnpTable table = (SnpTable) getEditedObject();
            int i = model.getRowCount();
            SnpCol newCol = new SnpCol(table.getSecurityToken());
            newCol.setRepositoryConnection(table.getRepositoryConnection());
            newCol.setSecurityConnection(table.getSecurityConnection());
            newCol.setITable(table.getITable());
            newCol.setColName("" + (i + 1));
            newCol.setColDecSep(getSmallWidthField().getText());
            newCol.setCheckFlow("");
            newCol.setCheckStat("");
            if (model instanceof MandatoryColumnTableModel) {
                newCol.setColMandatory("");
            }
            // Positionnement de la nouvelle colonne
            position: {
                if (i == 0) {
                    newCol.setSourceDt(decodeString(""));
                    newCol.setLongc(new DbInt(50L));
                    if (!(model instanceof MandatoryColumnTableModel)) {
                        newCol.setBytes(new DbInt(50L));
                    }
                    if ((model instanceof FilePositionColumnTableModel)) {
                        newCol.setFilePos(new DbInt(1L));
                        if (!verbose) {
                            break position;
                        }
                    }
                    newCol.setPos(new DbInt(1L));
                    if (!verbose) {
                        break position;
                    }
                }
                GeneratedSnpCol lastRowCol = (SnpCol) model.getColumns().get(i - 1);
                newCol.setSourceDt(lastRowCol.getSourceDt());
                newCol.setLongc(lastRowCol.getLongc());
                if (!(model instanceof MandatoryColumnTableModel)) {
                    newCol.setBytes(lastRowCol.getLongc());
                }
                if ((model instanceof FilePositionColumnTableModel)) {
                    newCol.setFilePos(new DbInt(lastRowCol.getFilePos().getLongValue() + lastRowCol.getBytes().getLongValue()));
                    if (!verbose) {
                        break position;
                    }
                }
                newCol.setPos(new DbInt(lastRowCol.getPos().getLongValue() + 1L));
            }
            model.addColumn(newCol);
        } catch (Exception ex) {
            showException(ex);
        }
    }

    /**
     * Déplacement d'une ligne vers le bas
     *
     * @param e
     */
    public void moveRowDown(ActionEvent e) {
        int i = getGridTable().getSelectedRow();
        if (i >= 0 && i < getGridTable().getRowCount() - 1) {
            try {
                ((ColumnTableModel) getGridTable().getModel()).swapRows(i, i + 1);
                getGridTable().setRowSelectionInterval(i + 1, i + 1);
            } catch (SnpsSimpleMessageException ex) {
                ErrorDialogs.showError(ex, this, SnpResEditFrame.getString(decodeString("")));
            }
        }
    }

    /**
     * Déplacement d'une ligne vers le haut
     *
     * @param e
     */
    public void moveRowUp(ActionEvent e) {
        int i = getGridTable().getSelectedRow();
        if (i > 0) {
            try {
                ((ColumnTableModel) getGridTable().getModel()).swapRows(i, i - 1);
                getGridTable().setRowSelectionInterval(i - 1, i - 1);
            } catch (SnpsSimpleMessageException ex) {
                ErrorDialogs.showError(ex, this, SnpResEditFrame.getString(decodeString("")));
            }
        }
    }

    /**
     * Ouvre un gestionnaire de fichiers pour choisir le fichier
     *
     * @throws Exception
     *
     */
    public void chooseFile() throws Exception {
        boolean verbose = AppConfig.verbose;     	
    	String errorMsg = "";
        String selectedFilePath = "";
        String linesepLoad = "";
        boolean isAbsolute = true;
    
        String dirName = getSchemaDirectory();		
        if (dirName != null) {
            JFileChooser fc = new JFileChooser(dirName);
            if (fc.showOpenDialog(this) == 0) // OK
            {
                File selectedFile = fc.getSelectedFile();
                selectedFilePath = selectedFile.getAbsolutePath().replace('\\', '/');
                linesepLoad = dirName.replace('\\', '/');
                if (linesepLoad.equals("")) { 
                    getPathField().setText(selectedFilePath);
                    if (!verbose) {
                        return;
                    }
                }
                // Vérifie que le fichier choisi se trouve sous le répertoire du schéma
                directoryCheck: {
                    if (((linesepLoad.substring(0, 1).equals("")) && (!linesepLoad.substring(1, 2).equals("")))) {
                        if (!selectedFilePath.startsWith("")) {
                            selectedFilePath = selectedFilePath.substring(2, selectedFilePath.length());                            
                        }
                        if (selectedFilePath.startsWith(linesepLoad)) {
                            break directoryCheck;
                        }
                        JOptionPane.showMessageDialog(
                            this,
                            new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString(""))).sprintf(linesepLoad),
                            decodeString(""),
                            JOptionPane.INFORMATION_MESSAGE);
                        isAbsolute = false;
                        if (!verbose) {
                            break directoryCheck;
                        }
                    } 
                    if (!selectedFilePath.startsWith(linesepLoad)) {
                        JOptionPane.showMessageDialog(
                            this,
                            new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString(""))).sprintf(linesepLoad),
                            decodeString(""),
                            JOptionPane.INFORMATION_MESSAGE);
                        isAbsolute = false;
                    }
                }
                if (isAbsolute) {                       
                    int charPosition = linesepLoad.length();
                    String relativePath;
                    if (linesepLoad.endsWith("")) {
                        relativePath = selectedFilePath.substring(charPosition, selectedFilePath.length());
                        if (verbose) {
                            relativePath = selectedFilePath.substring(charPosition + 1, selectedFilePath.length());
                        } 
                    } else {  
                        relativePath = selectedFilePath.substring(charPosition + 1, selectedFilePath.length());
                    }
                    getPathField().setText(relativePath);
                    if (!verbose) {
                        return;
                    }
                }
                getPathField().setText(selectedFile.getAbsolutePath());              
            }
        } else {
            JFileChooser fc = new JFileChooser("");
            if (fc.showOpenDialog(this) == 0) // OK
            {
                selectedFilePath = fc.getSelectedFile().getAbsolutePath().replace('\\', '/');
                getPathField().setText(selectedFilePath);
            }
        }
    }

    /**
     * Demande la sauvegarde des modifications en cours puis lance runReverseTask
     *
     */
    public void confirmAndClose() {
        if (isDirty()) {
            //--- Confirmation des modifications
            int option = JOptionPane.showConfirmDialog(this, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // OK pour ne pas annuler
            if (option != JOptionPane.OK_OPTION) {
                return;
            }
            saveData(); // Sauve les données
            if (AppConfig.verbose) {
                return;
            }
        }
        runReverseTask();
    }

    /**
     * Sauvegarde des objets
     *
     * @param e
     */
    public void confirmSave(ActionEvent e) {
        boolean verbose = AppConfig.verbose; 
     
        // Détermine si l'on a procédé à la détection auto du séparateur
        if (!(autoDetect)) {
            // On vérifie si les données ont été modifiées
            if (isDirty()) {
                //--- Confirmation des modifications
                int option = JOptionPane.showConfirmDialog(this, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // OK pour ne pas annuler
                if (option != JOptionPane.OK_OPTION) {
                    return;
                }
                // Sauve les données                
                saveData();
                if (verbose) {
                    return;
                }
            }
            runReverseTask();
            if (!verbose) {
                return;
            }
        }
        JOptionPane.showMessageDialog(
            this,
            SnpResEditFrame.getString(decodeString("")),
            SnpResEditFrame.getString(decodeString("")),
            JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Ouvre la connexion sur le schéma logique de la table et affiche l'entier retourné par la requête
     *
     */
    public void countRows() {
        boolean verbose = AppConfig.verbose;      
        
        SnpTable snpObj = (SnpTable) getEditedObject();
        String tableName = "";
        String context = null;

        try {
            // Recherche le modèle à partir de la table
            SnpModel objModel = (SnpModel) snpObj.getLinkTableModel().getInstance();
            // Recherche la techno à partir du modèle
            GeneratedSnpTechno objTechno = SnpTechno.getSnpTechnoByTechIntName(
                objModel.getTechIntName(),
                objModel.getRepositoryConnection(),
                objModel.getSecurityConnection(),
                objModel.getSecurityToken());
            snpObj.getRCount();
            tableName = SnpsStringTools.replaceNVL(objTechno.getExeChanel());
            if (tableName.equals("")) {
                // Recherche du contexte
                GeneratedSnpContext objContext = ((DefaultDwgSecurityManager) snpObj.getSecurityToken()).getCurrentContext();
                // Recherche la connexion rattachée au modèle et au contexte
                SnpConnect objConnect = SnpConnect.getSnpConnect(
                    objModel.getLschemaName(),
                    objContext.getContextCode(),
                    snpObj.getRepositoryConnection(),
                    snpObj.getSecurityConnection(),
                    snpObj.getSecurityToken());
                connection = new DwgConnectConnection(objConnect, null);
                connection.getConnectConnection().connect();
                // Recherche le nom physique de la table
                tableName = SnpLschema.getLocalObjectName(
                    objModel.getLschemaName(),
                    snpObj.getResName(),
                    objContext.getContextCode(),
                    snpObj.getSecurityConnection(),
                    snpObj.getSecurityToken());
                if ((tableName != null) && (!(tableName.equals("")))) { 
                    SnpsQuery sq = new SnpsQuery();
                    sq.setDbConnection(connection.getConnectConnection());
                    sq.setSqlTxt(new StringBuffer(decodeString("")).append(tableName).toString());
                    ResultSet rs = sq.executeQuery();
                    int i = -1;
                    // Conserve la dernière valeur lue dans le résultat
                    boolean readNext = !verbose;
                    while (true) {
                        int value;
                        if (readNext) {
                            if (rs.next()) {
                                readNext = false;
                                continue;
                            }
                            value = i;
                            if (!verbose) {
                                if (value != -1) {
                                    getQueryResultField().setText(String.valueOf(i));
                                }
                                sq.close();
                                if (connection != null) {
                                    connection.getConnectConnection().disconnect();
                                }
                                return;
                            }
                        } else {
                            value = rs.getInt(1);
                        }
                        i = value;
                        readNext = true;
                    }
                }
                new MessageDialog(getGlassPane(), 0, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), 0);
                if (!verbose) {
                    return;
                }
            }
            getSourcePanel().setVisible(false);
        } catch (Exception ex) {
            new ErrorMessageDialog(this, 0, SnpResEditFrame.getString(decodeString("")), ex, new Dimension(200, 200));
        } finally {
            if (connection != null) {
                try {
                connection.getConnectConnection().disconnect();
                }
                catch (Exception ex) {
                ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Demande la sauvegarde des modifications en cours puis lance reverseEngineer
     *
     */
    public void confirmReset(ActionEvent e) {
        if (isDirty()) {
            //--- Confirmation des modifications
            int option = JOptionPane.showConfirmDialog(this, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // OK pour ne pas annuler
            if (option == JOptionPane.OK_OPTION) {
                // Sauve les données             
                saveData();
                reverseEngineer();
            }
        } else {
            reverseEngineer();
        }
    }

    /**
     * Lit le format de fichier de la table puis lance le reverse correspondant
     *
     */
    public void loadFileFormat() {
        boolean verbose = AppConfig.verbose;        
        try {          
            // Récupère le format de fichier défini pour la table
            defaultFileSep = SnpsStringTools.replaceNVL(((SnpTable) getEditedObject()).getFileFormat());
            if (isDirty()) {
                //--- Confirmation des modifications
                int option = JOptionPane.showConfirmDialog(this, SnpResEditFrame.getString(decodeString("")), SnpResEditFrame.getString(decodeString("")), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // OK pour ne pas annuler
                if (option != JOptionPane.OK_OPTION) {
                    return;
                }
                // Sauve les données             
                saveData();
                if (verbose) {
                    return;
                }
            }
            // Si le format n'est pas défini, analyse du contenu du fichier
            if (defaultFileSep.equals("")) {
                this.importFile();
                if (!verbose) {
                    return;
                }
            }
            // Procédure standard
            reverseWithFileFormat();
        } catch (SecurityAccessException ex) {
            handleError(ex);
        }
    }

    /**
     * Ouvre le fichier de la table et affiche le dialogue de correspondance des colonnes
     *      
     */
    private void importFile() {        
        boolean verbose = AppConfig.verbose;        
        String errorMsg = "";
		String optionsTitle = "";
        String linesepLoad = "";
        InputStream is = null;
        Vector valueList = null;
              
        SnpTable snpTable = (SnpTable) getEditedObject();
        SnpModel snpModel = null;
        GeneratedSnpContext ctx = null;
        
        String txtEncoding;
        try {
            // init context
            ctx = ((DefaultDwgSecurityManager) snpTable.getSecurityToken()).getCurrentContext();     
            // récup Model
            snpModel = (SnpModel) snpTable.getLinkTableModel().getInstance();
            // récup de l'encodage txt à partir du Java URL de la connexion
            txtEncoding = AbstractConnection.resolveEncoding(((SnpConnect)SnpConnect.getSnpConnectByLSchemaNameAndContext(
    			snpTable.getLschemaName(), 
    			snpModel.getRevContext(), 
    			snpTable.getRepositoryConnection(), 
    			snpTable.getSecurityConnection(), 
    			snpTable.getSecurityToken())).getJavaUrl());
            // Récupère la liste des datatypes de la techno
            valueList = ((SnpTechno) snpModel.getLinkModelTechno().getInstance()).getLinkTechnoDt().getInstanceLst();            
        } catch (Exception e) {
            txtEncoding = decodeString("");
        }
        
        try {           
            // Répertoire du schéma
            linesepLoad = getSchemaDirectory();
            // Concaténation du chemin avec le chemin relatif du fichier
            linesepLoad = new StringBuffer(String.valueOf(linesepLoad)).append("").append(getPathField().getText()).toString();
            // Résolution des variables du chemin
            if ((ctx != null) && (snpModel != null) && (getPathField().getText().indexOf("") >= 0)) {            
                linesepLoad = VariableScriptGenerator.replaceVariables(linesepLoad, snpModel, null, ctx.getContextCode());
            }
        } catch (Exception e) {
            ErrorDialogs.showError(e, this, SnpResEditFrame.getString(decodeString("")));
            return;
        }
        // Try to find a url file to load
        try {           
            is = new URL(linesepLoad).openStream();
        } catch (Exception e) {
            try {               
                is = new FileInputStream(new File(linesepLoad));
            } catch (FileNotFoundException e1) {
                // No file available           	
            }
        }
        try {
            if (is != null) {
                // Récupère la liste des colonnes de la table
                Vector valColumns = snpTable.getLinkTableCol().getInstanceLst();
                // Calcule les positions de fin de colonne
                ArrayList colSize = new ArrayList<>();                             
                int cnt = 0;
                boolean checkBounds = !verbose;
                while (true) {
                    Object current;
                    if (checkBounds) {
                        if (cnt < valColumns.size()) {
                            checkBounds = false;
                            continue;
                        }
                        current = new ArrayList<>();
                        if (!verbose) {
                            ArrayList vColNames = (ArrayList) current;
                            if (valueList != null) {
                                // Liste des types de données
                                for (int i = 0; i < valueList.size(); i++) {
                                    vColNames.add(((SnpDt) valueList.get(i)).getDtSource());
                                }
                            }
                            // Paramètres utilisateur
                            SnpsUserParamList upList = SnpsUserParamList.getInstance();
                            ColumnMappingDialog dlg = new ColumnMappingDialog(
                                this, 
                                SnpResEditFrame.getString(decodeString("")), 
                                is, 
                                txtEncoding, 
                                valColumns, 
                                SnpsStringTools.hexStrToStr(snpTable.getFileSepRow()), 
                                snpTable.getFileEncField(), 
                                getPathField().getText());
                            // Initialisation des conversions de types de données
                            dlg.initConverters(valueList.toArray());
                            SnpsUserParam up = upList.getUserParam(decodeString(""));
                            // Recherche la taille initiale de la fenêtre depuis le paramètre utilisateur
                            if (up != null && up.getValue() != null && up.getValue().length() > 0) {
                                String value = up.getValue();
                                int intIndex = value.indexOf("");
                                dlg.setSize(Integer.valueOf(value.substring(0, intIndex)).intValue(), Integer.valueOf(value.substring(intIndex + 1, value.length())).intValue());
                            }                                        
                            JideSwingUtilities.centerWindow(dlg);
                            dlg.show();
                            // Rafraîchissement des colonnes si le dialogue a été validé (0)
                            if (dlg.getSelectedIndex() == 0) {
                                snpTable = (SnpTable) getEditedObject();
                                refreshColumns(snpTable, dlg);
                            }
                            // Mémorise la taille de la fenêtre
                            if (up != null) {
                                up.setValue(new StringBuffer(String.valueOf(dlg.getSize().width)).append("").append(dlg.getSize().height).toString());
                            }
                            return;
                        }
                    } else {
                        current = valColumns.get(cnt);
                    }
                    int intEndPos = (int) ((SnpCol) current).getBytes().getLongValue() + (int) ((SnpCol) valColumns.get(cnt)).getFilePos().getLongValue();
                    colSize.add(new Integer(intEndPos - 1));
                    cnt++;
                    checkBounds = true;
                }
            }
            // Aucun flux n'a pu être ouvert sur le fichier
            String filePath = SnpsStringTools.replaceNVL(linesepLoad);
            DialogUtils.showWarning(this, new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString(""))).sprintf(filePath));
        } catch (Exception ex) {
            ErrorDialogs.showError(ex, this, "");
        }
    }
    
}
