/*
 * Merges the XML files matched by a directory-and-pattern filter into one target file through an
 * XMLJoiner configured with an element name from a parameter. The static PARAMETERS table declares
 * three mandatory and five optional parameters with their defaults. actionExecute reads them back
 * through getPropertyValue, sets the joiner's encoding, prologue handling, header and footer,
 * applies the existing-file policy, then opens every input before creating the output. listFiles
 * splits the filter at its first separator and lets an Ant FileSet find the matching files.
 */
package com.torrorix.dwg.tools;

import com.torrorix.dwg.function.AbstractTool;
import com.torrorix.dwg.function.ToolParam;
import com.torrorix.dwg.tools.xml.XMLJoiner;
import com.torrorix.res.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.PatternSet;

/**
 * Concatenates XML files in one file.
 */
public class XMLConcat extends AbstractTool {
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

    /** Fail if the target already exists */
    private static final String IF_FILE_EXISTS_ERROR = "error";

    /** Overwrite file if the target already exists */
    private static final String IF_FILE_EXISTS_OVERWRITE = "overwrite";

    /** Skip the tool if the target exists */
    private static final String IF_FILE_EXISTS_SKIP = "skip";

    /** Values for the {@link #IF_FILE_EXISTS_PARAM} parameter */
    private static final String[] IF_FILE_EXISTS_VALUES = new String[] {
        IF_FILE_EXISTS_OVERWRITE, IF_FILE_EXISTS_SKIP, IF_FILE_EXISTS_ERROR
    };

    /** List of files to concatenate */
    private static final String FILE_PARAM = "-FILE";

    /** target file */
    private static final String TOFILE_PARAM = "-TOFILE";

    /** Name of the XML element */
    private static final String XML_ELEMENT_PARAM = "-XML_ELEMENT";
    /** Character set of the output */
    private static final String CHARSET_ENCODING_PARAM = "-CHARSET_ENCODING";
    /** Behavior to adopt when the {@link #TOFILE_PARAM} file exists */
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
                FILE_PARAM, Function
                        .getString("XMLConcat.FileLabel"),
                Function.getString("XMLConcat.FileHelp"),
                ToolParam.LONG_TEXT_EDITOR),
            ToolParam.createMandatory(
                TOFILE_PARAM,
                Function.getString("XMLConcat.ToFileLabel"),
                Function.getString("XMLConcat.ToFileHelp"),
                ToolParam.FILE_EDITOR),
            ToolParam
                    .createMandatory(XML_ELEMENT_PARAM, Function
                            .getString("XMLConcat.XmlElementLabel"), Function
                            .getString("XMLConcat.XmlElementHelp"),
                    ToolParam.LONG_TEXT_EDITOR),
            ToolParam
                    .createOptional(CHARSET_ENCODING_PARAM, Function
                            .getString("XMLConcat.CharSetEncofingLabel"), Function
                            .getString("XMLConcat.CharSetEncofingHelp"), ToolParam
                            .createComboEditor(CHARSET_LIST, true),
                    DEFAULT_CHARSET),
            ToolParam
                    .createOptional(IF_FILE_EXISTS_PARAM, Function
                            .getString("XMLConcat.IfFileExistsLabel"), Function
                            .getString("XMLConcat.IfFileExistsHelp"), ToolParam
                            .createComboEditor(IF_FILE_EXISTS_VALUES, false),
                            IF_FILE_EXISTS_OVERWRITE),
            ToolParam
                    .createOptional(KEEP_XML_PROLOGUE_PARAM, Function
                            .getString("XMLConcat.XmlPrologueLabel"), Function
                            .getString("XMLConcat.XmlPrologueHelp"), ToolParam
                            .createComboEditor(KEEP_XML_PROLOGUE_VALUES, false),
                            KEEP_XML_PROLOGUE_XML),
            ToolParam.createOptional(
                HEADER_PARAM,
                Function.getString("XMLConcat.HeaderLabel"),
                Function.getString("XMLConcat.HeaderHelp"),
                ToolParam.LONG_TEXT_EDITOR,
                ""),
            ToolParam.createOptional(
                FOOTER_PARAM,
                Function.getString("XMLConcat.FooterLabel"),
                Function.getString("XMLConcat.FooterHelp"),
                ToolParam.LONG_TEXT_EDITOR,
                ""),
    };

    /**
     * Returns the default API line
     */
    public static String getDefaultApiLine() {
        // Shows only the three mandatory parameters; the optional ones take their declared
        // defaults.
        return "OdiXMLConcat -FILE=<file_filter> -TOFILE=<target_file> -XML_ELEMENT=<xml_element>";
    }

    /**
     * Hands the parameter table to AbstractTool, from which getPropertyValue later reads the
     * values.
     */
    public XMLConcat() {
        super(PARAMETERS);
    }

    /**
     * Main method
     */
    public void actionExecute() throws Exception {
        // Everything is configured on the joiner before any file is touched, and the output is
        // opened only after all inputs open.
        XMLJoiner xmlConcatenator = new XMLJoiner();

        String targetFile = this.getPropertyValue(TOFILE_PARAM);

        // The encoding falls back to DEFAULT_CHARSET, the default declared in PARAMETERS.
        xmlConcatenator.setOutputEncoding(getPropertyValue(CHARSET_ENCODING_PARAM));
        xmlConcatenator.setElementName(getPropertyValue(XML_ELEMENT_PARAM));

        String prologKeepDeclaration = getPropertyValue(KEEP_XML_PROLOGUE_PARAM);

        // Prologue mapping: "all" keeps both the XML declaration and the DTD, "xml" (the default)
        // only the declaration, "doctype" only the DTD, and "none" or any other value neither.
        xmlConcatenator.setUseStartDocumentFromInputSource(
            prologKeepDeclaration.equals(KEEP_XML_PROLOGUE_ALL) ||
                prologKeepDeclaration.equals(KEEP_XML_PROLOGUE_XML));
        xmlConcatenator.setUseDTDFromInputSource(
            prologKeepDeclaration.equals(KEEP_XML_PROLOGUE_ALL) ||
                prologKeepDeclaration.equals(KEEP_XML_PROLOGUE_DOCTYPE));

        // Header and footer default to empty strings.
        xmlConcatenator.setHeader(getPropertyValue(HEADER_PARAM));
        xmlConcatenator.setFooter(getPropertyValue(FOOTER_PARAM));

        String ifFileExists = getPropertyValue(IF_FILE_EXISTS_PARAM);

        File destinationFile = new File(targetFile);
        // "skip" returns before any input is read, and "error" throws. "overwrite", or any other
        // value, falls through, and opening the FileOutputStream truncates the existing file.
        if (destinationFile.exists()) {
            if (ifFileExists.equals(IF_FILE_EXISTS_SKIP)) {
                return;
            } else if (ifFileExists.equals(IF_FILE_EXISTS_ERROR)) {
                throw new RuntimeException(MessageFormat
                        .format(
                            "Target file {0} already exists",
                            targetFile));
            }
        } else {
            // Parent directories are created only for a new target; a bare file name has no
            // parent, and the result of mkdirs is not checked.
            File parentDir = destinationFile.getParentFile();
            if (parentDir != null) {
                parentDir.mkdirs();
            }
        }

        // Extract files from file pattern
        String[] files = listFiles(getPropertyValue(FILE_PARAM));

        // If one input fails to open, the finally block closes those already opened, and the
        // target is never created or truncated.
        List<InputStream> inputs = new ArrayList<InputStream>();
        OutputStream output = null;

        // Now Concatenate files
        try {
            for (int i = 0; i < files.length; i++) {
                String filename = files[i];

                inputs.add(new FileInputStream(filename));
            }

            output = new FileOutputStream(destinationFile);

            // Inputs are passed in the order listFiles returned them.
            xmlConcatenator.join(inputs, output);

        } finally {
            // Each close has its own try, so one failure does not stop the remaining streams or
            // the output from closing.
            for (InputStream stream : inputs) {
                try {
                    stream.close();
                } catch (IOException ex) {
                    // Swallow, nothing much we can do here
                }
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException ex) {
                    // Swallow, nothing much we can do here
                }
            }
        }
    }

    /**
     * Returns the list of files from a file pattern (such as "c:\windows\file*.txt")
     */
    private String[] listFiles(String fileFilter) {
        int rootIndex = fileFilter.indexOf("/");
        if (rootIndex == -1) {
            rootIndex = fileFilter.indexOf("\\");
            if (rootIndex == -1) {
                throw new RuntimeException(new StringBuffer(
                    "Invalid file pattern. No root directory.").append(fileFilter)
                        .toString());
            }
        }
        String root = fileFilter.substring(0, rootIndex + 1);
        String pattern = fileFilter.substring(
            root.length());

        FileSet fs = new FileSet();
        fs.setDir(new File(root));

        PatternSet.NameEntry include = fs.createInclude();
        include.setName(pattern);

        // The scanner returns only files, with paths relative to root.
        String[] relativeFileNames = fs.getDirectoryScanner(new Project())
                .getIncludedFiles();

        String[] fileNames = new String[relativeFileNames.length];
        for (int i = 0; i < relativeFileNames.length; i++) {
            String relativeFilename = relativeFileNames[i];
            // root keeps its trailing separator, so plain appending gives a full path: "/" plus
            // "data/in/a.xml" is "/data/in/a.xml".
            fileNames[i] = new StringBuffer(root).append(relativeFilename).toString();
        }

        return fileNames;
    }
}
