package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.reporting.SnpsAlignmentTable;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultAlignmentTable;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDefaultSectionList;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsDocumentException;
import com.torrorix.reporting.SnpsSection;
import com.torrorix.reporting.SnpsSectionList;
import com.torrorix.reporting.SnpsWriter;

import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Definition of a report instance for Project Variables.
 */
public class DwgProjectVariableReport extends SnpsReport {
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));
    protected static final String labelIndStore = resourceBundle.getString(decodeString(""));
    protected static final String labelDatatype = resourceBundle.getString(decodeString(""));
    protected static final String labelDefaultValue = resourceBundle.getString(decodeString(""));
    protected static final String labelVarText = resourceBundle.getString(decodeString(""));
    protected static final String labelProjectName = resourceBundle.getString(decodeString(""));
    protected static final String labelSchemaName = resourceBundle.getString(decodeString(""));
    protected static final String labelTxtValue = resourceBundle.getString(decodeString(""));
    protected SnpVar variable;

    /**
     * Direct constructor. Instanciating this
     * Report with a SnpsDocument existing at the origin
     * will lead to adding this report to this document when it will be processed.
     *
     * @param var	the SnpVar to be returned in this Report.
     */
    protected DwgProjectVariableReport(SnpVar var, SnpsDocument document) {
        super(document);
        variable = var;
    }

    /**
     * <p>Create the variable section.
     *
     * <p>This section will contain the following informations :
     * <ul><li>Create Infos :
     * <ul><li>First User</li>
     * <li>First Update</li>
     * <li>Last User</li>
     * <li>Last Update</li></ul></li>
     * <li>Indicators :
     * <ul><li>Storage Indicator</li>
     * <li>Datatype</li>
     * <li>Default Value</li>
     * <li>Variable Text</li></ul></li>
     * <li>Projet : <br/>
     * <ul><li>Project Name</li></ul></li></ul>
     * @return	a SnpsSection containing the described informations.
     */
    protected SnpsSection createVariableSection() throws SecurityAccessException, SnpsDocumentException, Exception {
        SnpsSection section = new SnpsDefaultSection();
        List vectorBlocs = new ArrayList();

        // Bloc create infos
        SnpsDefaultCreateInfos cirBloc = new SnpsDefaultCreateInfos(
                variable.getFirstUser(),
                variable.getFirstDate(),
                variable.getLastUser(),
                variable.getLastDate());
        vectorBlocs.add(cirBloc);

        // Table indicators & default value
        SnpsAlignmentTable table = new SnpsDefaultAlignmentTable(0f, 2, new float[]{30f, 70f});
        SnpsAttributeValueArray valuesBloc = new SnpsDefaultAttributeValueArray(1, 46f, 54f);

        String[][] attributeValue = new String[2][2];
        attributeValue[0][0] = labelIndStore;
        attributeValue[0][1] = StringTools.replaceNVL(variable.getIndStore()).equals("")
                ? "" : variable.getIndStore().equalsIgnoreCase("")
                ? resourceBundle.getString(decodeString("")) : variable.getIndStore().equalsIgnoreCase("")
                ? resourceBundle.getString(decodeString("")) : variable.getIndStore().equalsIgnoreCase("")
                ? resourceBundle.getString(decodeString("")) : "";
        attributeValue[1][0] = labelDatatype;
        attributeValue[1][1] = variable.getVarDatatype().equalsIgnoreCase("")
                ? resourceBundle.getString(decodeString("")) : variable.getVarDatatype().equalsIgnoreCase("")
                ? resourceBundle.getString(decodeString("")) : variable.getVarDatatype().equalsIgnoreCase("")
                ? resourceBundle.getString(decodeString("")) : "";
        valuesBloc.setContent(attributeValue);
        table.add(valuesBloc);

        valuesBloc = new SnpsDefaultAttributeValueArray(1, 20f, 80f);
        attributeValue = new String[2][2];
        attributeValue[0][0] = labelDefaultValue;
        attributeValue[0][1] = variable.getVarDatatype().equalsIgnoreCase("")
                ? variable.getDefV() : variable.getVarDatatype().equalsIgnoreCase("")
                ? variable.getDefN().toString() : variable.getVarDatatype().equalsIgnoreCase("")
                ? DateFormat.getInstance().format(variable.getDefDate()) : "";
        attributeValue[1][0] = labelVarText;
        attributeValue[1][1] = variable.getVarTxt();
        valuesBloc.setContent(attributeValue);
        table.add(valuesBloc);

        vectorBlocs.add(table);

        // Bloc project
        valuesBloc = new SnpsDefaultAttributeValueArray(1, 7f, 93f);
        attributeValue = new String[1][2];
        attributeValue[0][0] = labelProjectName;
        attributeValue[0][1] = ((SnpProject) variable.getLinkVarProject().getInstance()).getProjectName();
        valuesBloc.setContent(attributeValue);
        vectorBlocs.add(valuesBloc);

        section.addElement(vectorBlocs);
        return section;
    }

    /**
     * Instanciate a Variable Report.<br/>
     * This Report will be returned directly with none output.
     *
     * @param var	the SnpVar to be rendered.
     * @return DwgProjectVariableReport, the new Report created.
     */
    public static DwgProjectVariableReport getInstance(SnpVar var) {
        return new DwgProjectVariableReport(var, null);
    }

    /**
     * Instanciate a Variable Report.<br/>
     * This Report will render on the given OutputStream.
     *
     * @param var	the SnpVar to be rendered.
     * @param output	the OutputStream where to render the document.
     * @return 		a renderable DwgProjectVariableReport.
     */
    public static DwgProjectVariableReport getInstance(SnpVar var, OutputStream output) throws SnpsReportException {
        try {
            SnpsDefaultDocument document = new SnpsDefaultDocument();
            SnpsWriter.createWriter(1, document, output);
            DwgProjectVariableReport report = new DwgProjectVariableReport(var, document);
            report.setHeaderText(resourceBundle.getString(decodeString("")));
            return report;

        } catch (SnpsDocumentException e) {
            throw new SnpsReportException(e);
        }
    }

    protected int getChapterCount() throws SnpsReportException {
        return 2;
    }

    protected String getReportTitle() {
        return resourceBundle.getString(decodeString(""));
    }

    /**
     * <p>Create the schema section.
     *
     * <p>This section will contain the following informations :
     * <ul><li>Schema Name</li>
     * <li>Text value</li></ul></p>
     * @return	a SnpsSection containing the described informations.
     */
    protected SnpsSection createSchemaSection() throws SecurityAccessException, SnpsDocumentException, Exception {
        SnpsSection section = new SnpsDefaultSection();
        section.setTitle(resourceBundle.getString(decodeString("")));
        List vectorBlocs = new ArrayList();

        // Bloc schema infos
        SnpsAttributeValueArray valuesBloc = new SnpsDefaultAttributeValueArray(1, 8f, 92f);
        String[][] attributeValue = new String[1][2];
        attributeValue[0][0] = labelSchemaName;
        attributeValue[0][1] = variable.getLschemaName();
        valuesBloc.setContent(attributeValue);
        vectorBlocs.add(valuesBloc);

        // text value
        String[] arrayValues = SnpTxt.getString(
                variable.getITxtVarIn(),
                variable.getRepositoryConnection(),
                variable.getSecurityConnection(),
                variable.getSecurityToken());
        attributeValue = new String[1][2];
        attributeValue[0][0] = labelTxtValue;
        attributeValue[0][1] = arrayValues[0];
        valuesBloc = new SnpsDefaultAttributeValueArray(1, 13f, 87f);
        valuesBloc.setContent(attributeValue);
        vectorBlocs.add(valuesBloc);

        section.addElement(vectorBlocs);
        return section;
    }

    /**
     * Creates the chapters to display.<br/>
     * A project variable report will go into one chapter :
     * <ul><li>The Name of the variable, displayed as chapter title
     * <li>Details of the variable :
     * <ul><li>Indicators & Default values
     * <li>Project informations
     * <li>Markers informations
     * <li>Schema informations
     * <li>Flexfields details</ul></li></ul>
     * @return			List containing the built chapters.
     * @throws	SnpsReportException
     */
    public List getRenderedChapters() throws SnpsReportException {
        try {
            List chapitres = new ArrayList(1);
            // -- SnpsChapter
            SnpsChapter chapitre = new SnpsDefaultChapter(resourceBundle.getString(decodeString("")) + " " + variable.getVarName());
            SnpsSectionList liste = new SnpsDefaultSectionList();
            liste.setLeading(20f);
            SnpsSection section;
            SnpsWriter doc = null;
            if (getProgressListener() != null) {
                getProgressListener().setProgressText(resourceBundle.getString(decodeString("")));
            }
            // Section variable
            if ((section = createVariableSection()) != null) {
                liste.addSection(section);
            }
            // Section markers
            SnpsMarkersSection markersSection;
            if ((markersSection = SnpsReport.createMarkersSection(variable)) != null) {
                liste.addSection(markersSection);
            }
            if (getProgressListener() != null) {
                getProgressListener().setProgressText(resourceBundle.getString(decodeString("")));
            }
            // Section schema
            if ((section = createSchemaSection()) != null) {
                liste.addSection(section);
            }
            // Section flexfields
            SnpsFlexFieldsSection flexFieldSection;
            if ((flexFieldSection = SnpsReport.createFlexFieldsSection(variable)) != null) {
                liste.addSection(flexFieldSection);
            }

            chapitre.addComponent(liste);
            chapitres.add(chapitre);
            return chapitres;
        } catch (Exception e) {
            throw new SnpsReportException(e);
        }
    }

    /**
     * Decodes an encoded string by XOR-ing each character with a repeating five-value key.
     */
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 35;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
