/*
 * Splits one XML file into several output files. actionExecute reads the options through the base
 * class, configures an XMLSplitter with the element name, output encoding, header, footer and
 * which prologue parts to copy, then streams the source file through it. For each section, the
 * splitter asks TargetFileCreator for an output stream and hands it back afterwards to be closed.
 * TargetFileCreator builds the file name from the -TOFILE pattern and the section number, and
 * decides what to do when that file already exists.
 */
package com.torrorix.dwg.tools;

import com.torrorix.dwg.function.AbstractTool;
import com.torrorix.dwg.function.ToolParam;
import com.torrorix.dwg.tools.xml.OutputStreamCreator;
import com.torrorix.dwg.tools.xml.XMLSplitter;
import com.torrorix.res.Function;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

import javax.xml.stream.events.StartElement;

/**
 * Splits an XML file in several files, one for each element of the given name.
 */
public class XMLSplit extends AbstractTool {
    /** All xml prologue: xml and doctype */
    private static final String KEEP_XML_PROLOGUE_ALL = "all";

    /** xml prologue: doctype */
    private static final String KEEP_XML_PROLOGUE_DOCTYPE = "doctype";

    /** xml prologue: none */
    private static final String KEEP_XML_PROLOGUE_NONE = "none";

    /** xml prologue: xml */
    private static final String KEEP_XML_PROLOGUE_XML = "xml";

    /** Keep prologue values */
    private static final String[] KEEP_XML_PROLOGUE_VALUES = new String[] {
        KEEP_XML_PROLOGUE_ALL, KEEP_XML_PROLOGUE_XML, KEEP_XML_PROLOGUE_DOCTYPE,
        KEEP_XML_PROLOGUE_NONE,
    };

    /** Fail if a target already exists */
    private static final String IF_FILE_EXISTS_ERROR = "error";

    /** Overwrite the files that already exist */
    private static final String IF_FILE_EXISTS_OVERWRITE = "overwrite";

    /** Skip the sections whose target exists */
    private static final String IF_FILE_EXISTS_SKIP = "skip";

    /** Values for the {@link #IF_FILE_EXISTS_PARAM} parameter */
    private static final String[] IF_FILE_EXISTS_VALUES = new String[] {
        IF_FILE_EXISTS_OVERWRITE, IF_FILE_EXISTS_SKIP, IF_FILE_EXISTS_ERROR
    };

    /** In the target file name, replaced by the number of the section */
    private static final String SECTION_NUMBER_MARK = "*";

    /** File to split */
    private static final String FILE_PARAM = "-FILE";

    /** target files: the section number replaces the mark */
    private static final String TOFILE_PARAM = "-TOFILE";

    /** Name of the XML element */
    private static final String XML_ELEMENT_PARAM = "-XML_ELEMENT";
    /** Character set of the output */
    private static final String CHARSET_ENCODING_PARAM = "-CHARSET_ENCODING";
    /** Behavior to adopt when a {@link #TOFILE_PARAM} file exists */
    private static final String IF_FILE_EXISTS_PARAM = "-IF_FILE_EXISTS";
    /** Keep the prologue (xml version, enconding, doctype) from the original file */
    private static final String KEEP_XML_PROLOGUE_PARAM = "-KEEP_XML_PROLOGUE";
    /** XML Header text */
    private static final String HEADER_PARAM = "-HEADER";
    /** XML Footer text */
    private static final String FOOTER_PARAM = "-FOOTER";

    /**
     * List of tool parameters
     */
    private static final ToolParam[] PARAMETERS = new ToolParam[] {
            ToolParam.createMandatory(
                FILE_PARAM,
                Function.getString("XMLSplit.FileLabel"),
                Function.getString("XMLSplit.FileHelp"),
                ToolParam.FILE_EDITOR),
            ToolParam.createMandatory(
                TOFILE_PARAM,
                Function.getString("XMLSplit.ToFileLabel"),
                Function.getString("XMLSplit.ToFileHelp"),
                ToolParam.LONG_TEXT_EDITOR),
            ToolParam.createMandatory(
                XML_ELEMENT_PARAM,
                Function.getString("XMLSplit.XmlElementLabel"),
                Function.getString("XMLSplit.XmlElementHelp"),
                ToolParam.LONG_TEXT_EDITOR),
            ToolParam.createOptional(
                CHARSET_ENCODING_PARAM,
                Function.getString("XMLSplit.CharSetEncodingLabel"),
                Function.getString("XMLSplit.CharSetEncodingHelp"),
                ToolParam.createComboEditor(CHARSET_LIST, true),
                DEFAULT_CHARSET),
            ToolParam.createOptional(
                IF_FILE_EXISTS_PARAM,
                Function.getString("XMLSplit.IfFileExistsLabel"),
                Function.getString("XMLSplit.IfFileExistsHelp"),
                ToolParam.createComboEditor(IF_FILE_EXISTS_VALUES, false),
                IF_FILE_EXISTS_OVERWRITE),
            ToolParam.createOptional(
                KEEP_XML_PROLOGUE_PARAM,
                Function.getString("XMLSplit.XmlPrologueLabel"),
                Function.getString("XMLSplit.XmlPrologueHelp"),
                ToolParam.createComboEditor(KEEP_XML_PROLOGUE_VALUES, false),
                KEEP_XML_PROLOGUE_XML),
            ToolParam.createOptional(
                HEADER_PARAM,
                Function.getString("XMLSplit.HeaderLabel"),
                Function.getString("XMLSplit.HeaderHelp"),
                ToolParam.LONG_TEXT_EDITOR,
                ""),
            ToolParam.createOptional(
                FOOTER_PARAM,
                Function.getString("XMLSplit.FooterLabel"),
                Function.getString("XMLSplit.FooterHelp"),
                ToolParam.LONG_TEXT_EDITOR,
                ""),
    };

    /**
     * Returns the default API line
     */
    public static String getDefaultApiLine() {
        // Gives the command form with the three required options only.
        return "OdiXMLSplit -FILE=<source_file> -TOFILE=<target_file_pattern> -XML_ELEMENT=<xml_element>";
    }

    public XMLSplit() {
        // The parameter table is handed to the base class, which supplies the values and defaults
        // that getPropertyValue returns.
        super(PARAMETERS);
    }

    /**
     * Main method
     */
    public void actionExecute() throws Exception {
        // A new splitter is configured on each run, so nothing carries over between executions.
        XMLSplitter xmlSplitter = new XMLSplitter();

        xmlSplitter.setOutputEncoding(getPropertyValue(CHARSET_ENCODING_PARAM));
        xmlSplitter.setElementName(getPropertyValue(XML_ELEMENT_PARAM));

        String prologKeepDeclaration = getPropertyValue(KEEP_XML_PROLOGUE_PARAM);

        // "all" keeps both parts, "xml" only the XML declaration, "doctype" only the DTD, and
        // "none" neither; the comparison is case-sensitive.
        xmlSplitter.setUseStartDocumentFromInputSource(
            prologKeepDeclaration.equals(KEEP_XML_PROLOGUE_ALL) ||
                prologKeepDeclaration.equals(KEEP_XML_PROLOGUE_XML));
        xmlSplitter.setUseDTDFromInputSource(
            prologKeepDeclaration.equals(KEEP_XML_PROLOGUE_ALL) ||
                prologKeepDeclaration.equals(KEEP_XML_PROLOGUE_DOCTYPE));

        xmlSplitter.setHeader(getPropertyValue(HEADER_PARAM));
        xmlSplitter.setFooter(getPropertyValue(FOOTER_PARAM));

        // The pattern and the existing-file policy are fixed here for the whole split.
        xmlSplitter.setOutputStreamCreator(
            new TargetFileCreator(getPropertyValue(TOFILE_PARAM), getPropertyValue(IF_FILE_EXISTS_PARAM)));

        // A missing source file throws before any output is created.
        InputStream input = new FileInputStream(getPropertyValue(FILE_PARAM));
        try {
            xmlSplitter.split(input);
        } finally {
            // A failure while closing is swallowed so that it cannot hide an exception thrown by
            // split.
            try {
                input.close();
            } catch (IOException ex) {
                // Swallow, nothing much we can do here
            }
        }
    }

    /**
     * Writes each section in the file named by the pattern, the mark replaced by the section
     * number. A section whose file exists is skipped, refused or overwritten as asked.
     */
    private static class TargetFileCreator implements OutputStreamCreator {
        /**
         * The target name pattern and the existing-file policy, fixed when the creator is built.
         */
        private String mPattern;
        private String mIfFileExists;

        TargetFileCreator(String pPattern, String pIfFileExists) {
            mPattern = pPattern;
            mIfFileExists = pIfFileExists;
        }

        /**
         * The section number comes from the splitter; the first start element is not used to build
         * the name.
         */
        public OutputStream createOutputStream(int pSectionNumber, StartElement pFirstStartElement) {
            File destinationFile = new File(targetName(pSectionNumber));
            try {
                // The policy is compared case-sensitively, and any value other than "skip" or
                // "error" overwrites the file.
                if (destinationFile.exists()) {
                    if (mIfFileExists.equals(IF_FILE_EXISTS_SKIP)) {
                        // A skipped section is written to a stream that discards everything, so
                        // the existing file stays untouched.
                        return OutputStream.nullOutputStream();
                    } else if (mIfFileExists.equals(IF_FILE_EXISTS_ERROR)) {
                        // Fails the split at the first section whose file exists; files written
                        // for earlier sections remain.
                        throw new RuntimeException(MessageFormat.format(
                            "Target file {0} already exists",
                            destinationFile.getPath()));
                    }
                } else {
                    // Missing parent directories are created; if that fails, the FileOutputStream
                    // below throws.
                    File parentDir = destinationFile.getParentFile();
                    if (parentDir != null) {
                        parentDir.mkdirs();
                    }
                }
                // An existing file is truncated and rewritten.
                return new FileOutputStream(destinationFile);
            } catch (FileNotFoundException e) {
                // The checked FileNotFoundException is wrapped, since this method cannot declare
                // it.
                throw new SnpsRuntimeException(e);
            }
        }

        public void closeOutputStream(OutputStream pOutputStream) {
            try {
                // The splitter calls this once per section, for skipped sections as well.
                pOutputStream.close();
            } catch (IOException e) {
                throw new SnpsRuntimeException(e);
            }
        }

        /**
         * "out_*.xml" gives "out_3.xml" for the third section; without the mark, the number is
         * put before the extension.
         */
        private String targetName(int pSectionNumber) {
            String number = String.valueOf(pSectionNumber);
            // Only the first mark is replaced; for example "a*b*" gives "a2b*" for section 2.
            int markIndex = mPattern.indexOf(SECTION_NUMBER_MARK);
            if (markIndex != -1) {
                return new StringBuffer(mPattern.substring(0, markIndex)).append(number)
                        .append(mPattern.substring(markIndex + SECTION_NUMBER_MARK.length())).toString();
            }
            // The dot counts as an extension only if it follows the last separator of either kind;
            // "dir/out.xml" gives "dir/out3.xml" for section 3.
            int dotIndex = mPattern.lastIndexOf('.');
            if (dotIndex > mPattern.lastIndexOf(File.separatorChar) && dotIndex > mPattern.lastIndexOf('/')) {
                return new StringBuffer(mPattern.substring(0, dotIndex)).append(number)
                        .append(mPattern.substring(dotIndex)).toString();
            }
            // With no mark and no extension, the number is appended; for example "dir.v/out" gives
            // "dir.v/out3".
            return new StringBuffer(mPattern).append(number).toString();
        }
    }
}
