/*
 * Expands text templates over a list of column descriptors into one string made of a header, a
 * body of items joined by separators, and a footer. translate and formatWithDefaults walk the
 * elements in order and pass each template to expandTemplate2. expandTemplate2 replaces each
 * keyword found between a pair of markers with a property of the item's column, of its related
 * column or of the descriptor itself, and sends unknown keywords to a repository lookup.
 * translateUsing first keeps only the items whose condition, after the item's flags are
 * substituted into it, evaluates to true in a script interpreter, then runs translate on a fresh
 * list of those items. Keyword and resource names go through decodeString before use, and the
 * message bundle and its formats are loaded once, at class initialization.
 */
package com.torrorix.dwg.snpreference;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.codeinterpretor.ColumnDescriptor;
import com.torrorix.dwg.codeinterpretor.ScriptInterpreter;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCol;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.Collection;
import java.util.ResourceBundle;

/**
 * The <code>ColumnReferenceList</code> class is a <code>TemplateList</code>
 * specialized in the <code>ColumnItem</code> objects management.
 * See the <code>TemplateList</code> for generic template list services.<BR>
 */
public class ColumnReferenceList extends TemplateList {
    /**
     * Returned when nothing is generated, compared against conditions, expressions and default
     * values, and fed to decodeString to obtain every keyword and name; being a compile-time
     * constant, it is ready before the static fields below read it.
     */
    private static final String emptyText = "";
    /**
     * Loaded during class initialization; if the bundle cannot be found, getBundle throws
     * MissingResourceException, which surfaces as ExceptionInInitializerError and leaves the class
     * unusable.
     */
    private static ResourceBundle messages = ResourceBundle.getBundle(decodeString(emptyText));
    /**
     * Assigned at the start of every translateUsing call and read only inside that method.
     */
    ScriptInterpreter interpreter = null;

    /**
     * Message thrown by expandTemplate2 when an opening marker has no closing one; it is filled
     * with the whole template through PrintfFormat.formatString. Because it is read at class
     * initialization, a missing key fails class loading with MissingResourceException.
     */
    private static final String errorFormat   = messages.getString(decodeString(emptyText));

    /**
     * Read from the bundle in the same way as errorFormat, so a missing key also stops class
     * initialization.
     */
    private static final String messageFormat = messages.getString(decodeString(emptyText));

    /**
     * 
     * Constructor des ColumnReferenceList
     */
    public ColumnReferenceList() {
        super();
    }

    /**
     * 
     * Constructor des ColumnReferenceList
     * 
     * @param iInitialCapacity
     *            taille du Vector
     */
    public ColumnReferenceList(int iInitialCapacity) {
        super(iInitialCapacity);
    }

    /**
     * 
     * Constructor des ColumnReferenceList
     * 
     * @param iInitialCapacity
     *            taille du Vector
     * @param iCapacityIncrement
     *            nombre de case de plus que le Vector optient.
     */
    public ColumnReferenceList(int iInitialCapacity, int iCapacityIncrement) {
        super(iInitialCapacity, iCapacityIncrement);
    }

    /**
     * This method creates a <code>ColumnReferenceList</code> object from a <code>Collection</code>.<BR>
     * The <code>ColumnReferenceList</code> contains the same elements, in the same order, as the specified
     * <code>Collection</code>.<BR>
     *
     * @param collection - A <code>Collection</code> object.
     */
    public ColumnReferenceList(Collection collection) {
        // The elements are stored by the TemplateList constructor without any type check here,
        // while the methods below cast every element to ColumnDescriptor.
        super(collection);
    }

    /**
     * This method expands a list's template. <br>
     *
     * @param sHeaderTemplate - The template used to generate the list header.
     * @param sItemTemplate - The template used to generate each <code>ColumnItem</code> object
     * in the list.
     * @param sItemSeparator - The string used to separate the <code>ColumnItem</code> objects
     * in the list.
     * @param sFooterTemplate - The template used to generate the list footer.
     * @return The generated string.
     */
    public String translate(String sHeaderTemplate, String sItemTemplate, String sItemSeparator, String sFooterTemplate)
         throws SecurityAccessException, SnpsSimpleMessageException {
        // Collects only the item parts; header and footer are wrapped around it at the end, and
        // only if this buffer is non-empty.
        StringBuffer       stringbuffer = new StringBuffer();
        int i=0;
        do
        {
            if (i>=size())
                break;
            // The separator goes before every item except the first and is expanded as a template
            // against the item that follows it, so three items give item0, sep(item1), item1,
            // sep(item2), item2.
            if (i != 0)
                stringbuffer.append(expandTemplate2(elementAt(i), sItemSeparator));
            stringbuffer.append(expandTemplate2(elementAt(i), sItemTemplate));
            i++;
        }while(true);
        // The test is on the generated text, not on the list size: an empty list, or one whose
        // items and separators all expand to nothing, returns emptyText with no header or footer.
        // Header and footer are expanded with a null item.
        if (stringbuffer.length() > 0)
            return new StringBuffer(expandTemplate2(null, sHeaderTemplate)).append(stringbuffer.toString())
                                                              .append(expandTemplate2(null, sFooterTemplate)).toString();
        else
            return emptyText;
    }

    /**
     * This method expands a list's template, keeping only the items for which the condition
     * evaluates to true. <br>
     *
     * @param sHeaderTemplate - The template used to generate the list header.
     * @param sItemTemplate - The template used to generate each <code>ColumnItem</code> object
     * in the list.
     * @param sItemSeparator - The string used to separate the <code>ColumnItem</code> objects
     * in the list.
     * @param sFooterTemplate - The template used to generate the list footer.
     * @param sCondition - The condition evaluated for each item; a blank condition keeps every item.
     * @return The generated string.
     */
    public String translateUsing(String sHeaderTemplate, String sItemTemplate, String sItemSeparator, String sFooterTemplate, String sCondition)
         throws SecurityAccessException, SnpsSimpleMessageException {

        // The interpreter is fetched under a fixed name with no configuration and released by
        // removeInstance under the same name once the loop has tested every item.
        interpreter = ScriptInterpreter.getInstance(decodeString(emptyText), (SnpReferenceConfig) null);
        TemplateList templateList = null;
        try {
            // The result list is built reflectively with the same runtime class as this list, so
            // that class needs an accessible no-argument constructor; instantiation failures are
            // rethrown as SnpsSimpleMessageException carrying only the message. Copying techno
            // makes template expansion on the copy use the same technology as this list.
            templateList = (TemplateList) getClass().newInstance();
            templateList.setTechno(this.getTechno());
        } catch (java.lang.InstantiationException  ie) {
            throw new SnpsSimpleMessageException(ie.getMessage());
        } catch (java.lang.IllegalAccessException iae) {
            throw new SnpsSimpleMessageException(iae.getMessage());
        }
        int i=0;
        // Each item is kept or dropped by its own evaluation, and kept items stay in their
        // original relative order.
        while (i<this.size()) {
            boolean bCondition=true;
            // Any element that is not a ColumnDescriptor throws ClassCastException here.
            ColumnDescriptor obj = (ColumnDescriptor) elementAt(i);
            // A condition made only of whitespace skips evaluation and keeps the item; a null
            // sCondition throws NullPointerException on trim.
            if ( sCondition.trim() .equals(emptyText) ) {
                // no condition: the item is kept
            } else {
                String sExpression;
                try {
                    // preparation de la variable d'evaluation
                    // liste des variables comprises et attendues
                    SnpsSortedVector svVars=new SnpsSortedVector(new SnpsStringPairComparator());
                    svVars.add(new SnpsStringPair(emptyText, decodeString(emptyText)));
                    svVars.add(new SnpsStringPair(emptyText, decodeString(emptyText)));
                    svVars.add(new SnpsStringPair(emptyText, decodeString(emptyText)));
                    svVars.add(new SnpsStringPair(emptyText, decodeString(emptyText)));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), emptyText));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), decodeString(emptyText)));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), decodeString(emptyText)));
                    // String.valueOf on a boolean yields the text true or false; for example, a
                    // key column contributes true for the isKey entry.
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.isInsert() )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.isUpdate() )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.isKey() )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.isMandatory() )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.isChecked() )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.isMapped() )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.isUserFlag1() )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.isUserFlag2() )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.isUserFlag3() )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.isUserFlag4() )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.isUserFlag5() )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.isSelected()  )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.isActive()  )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.getCondition()==null?emptyText:obj.getCondition()  )));
                    svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(obj.getFilter()==null?emptyText:obj.getFilter()  )));
                    // Column-derived entries: seven flags telling whether the column's SCD type
                    // equals a given constant, one entry built from the default value, and three
                    // tests on the insert, update and select IndWs flags after null replacement.
                    GeneratedSnpCol col=null;
                    if (obj.getColumn()!=null) {
                        col=obj.getColumn();
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(decodeString(emptyText).equals(col.getScdColType() ))));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(decodeString(emptyText).equals(col.getScdColType() ))));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(decodeString(emptyText).equals(col.getScdColType() ))));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(decodeString(emptyText).equals(col.getScdColType() ))));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(decodeString(emptyText).equals(col.getScdColType() ))));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(decodeString(emptyText).equals(col.getScdColType() ))));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(decodeString(emptyText).equals(col.getScdColType() ))));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf((com.torrorix.tools.core.SnpsStringTools.replaceNVL(col.getDefValue() ).equals(emptyText)?emptyText:emptyText  ))));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(com.torrorix.tools.core.SnpsStringTools.replaceNVL(col.getIndWsInsert()).equals(emptyText) )));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(com.torrorix.tools.core.SnpsStringTools.replaceNVL(col.getIndWsUpdate()).equals(emptyText) )));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(com.torrorix.tools.core.SnpsStringTools.replaceNVL(col.getIndWsSelect()).equals(emptyText) )));
                    }
                    else {
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(false)));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(false)));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(false)));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(false)));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(false)));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(false)));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(false)));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(false)));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(false)));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(false)));
                        svVars.add(new SnpsStringPair(decodeString(emptyText), String.valueOf(false)));
                    }
                    // conversion de la chaine
                    sExpression=com.torrorix.tools.core.SnpsStringTools.replace(svVars, sCondition);
                } catch (java.lang.Exception e) {
                    throw new SnpsSimpleMessageException(e.getMessage());
                }
                // execution
                try {
                    // The substituted expression is wrapped between a fixed prefix and suffix
                    // before execution, and the result, converted to a boolean, decides whether
                    // the item is kept; an interpreter failure aborts the whole call.
                    bCondition=Boolean.valueOf(interpreter.execute(
                                             new StringBuffer(decodeString(emptyText))
                                                 .append(sExpression)
                                                 .append(decodeString(emptyText)).toString(),decodeString(emptyText))).booleanValue();
                } catch (java.lang.Exception e) {
                    throw new SnpsSimpleMessageException(e.getMessage());
                }
            }
            if (bCondition)
                templateList.add(this.elementAt(i));
            i++;
        }
        // Releases the interpreter under the same name that was used to fetch it.
        ScriptInterpreter.removeInstance(decodeString(emptyText));
        String retour=emptyText;
        // When no item passes, emptyText is returned directly and neither header nor footer is
        // expanded, the same result translate gives for an empty body.
        if (templateList.size()>0)
        {
            // For a plain ColumnReferenceList the copy has this runtime class, so the call runs
            // the translate defined above on the filtered items.
            retour=templateList.translate(sHeaderTemplate, sItemTemplate, sItemSeparator, sFooterTemplate);
        }
        return retour;
    }

    /**
     * Overrides an inherited method.
     *
     * @return The generated string.
     */
    public String toString() {
        // A newline is written before each element's text, so an empty list gives an empty string
        // and two elements give a leading newline, then each element on its own line.
        StringBuffer       stringbuffer = new StringBuffer();
        int i=0;
        do
        {
            if (i>=size())
                break;
            stringbuffer.append("\n").append(elementAt(i).toString());
            i++;
        }while(true);
        return stringbuffer.toString();
    }

    /**
     * Expands a TemplateList template.
     *
     * @param object - The object to expand the template with.
     * @param sTemplate - The template to expand.
     * @return The generated string.
     */
    private String expandTemplate2(Object object, String sTemplate)
        throws SecurityAccessException, SnpsSimpleMessageException {
        // object is null when a header or footer is expanded; the cast accepts null, and the
        // branches that read the item then depend on it.
        ColumnDescriptor obj = (ColumnDescriptor)object;
        StringBuffer       stringbuffer = new StringBuffer();
        int       iFromIndex   = 0;
        int iTokenStart;
        int iTokenEnd;
        // Each pass handles one keyword: the text up to the next opening marker is copied as is,
        // the keyword up to the closing marker is replaced, and scanning resumes one position
        // after the closing marker.
        do
        {
            // When no further marker exists, the loop ends with iTokenStart set to iFromIndex and
            // iTokenEnd set to the template length, so the tail can be copied after the loop.
            iTokenStart = sTemplate.indexOf(emptyText, iFromIndex);
            if (iTokenStart == -1)
            {
                iTokenStart = iFromIndex;
                iTokenEnd = sTemplate.length();
                break;
            }
            if (iTokenStart != iFromIndex)
                stringbuffer.append(sTemplate.substring(iFromIndex, iTokenStart));
            // The closing marker is searched from one position past the opening one, and the
            // keyword is the text between them; an unmatched opening marker aborts with
            // errorFormat filled with the whole template.
            iTokenEnd = sTemplate.indexOf(emptyText, iTokenStart + 1);
            if (iTokenEnd == -1)
                throw new SnpsSimpleMessageException(new  PrintfFormat(errorFormat) .formatString(sTemplate));
            String s       = sTemplate.substring(iTokenStart + 1, iTokenEnd);
            // The keywords are tested in order and the first match wins; this first branch writes
            // a line break rather than an item property.
            if (s.equals(decodeString(emptyText)))
                stringbuffer.append("\n");
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn().getICol() != null && !obj.getColumn().getICol().isIsNull())
                    stringbuffer.append(obj.getColumn().getICol().toString());
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                {
                    if (techno != null) {
                        try
                        {
                            // When a technology is set, its default language quotes the column
                            // name; any exception there is caught and its message is written into
                            // the output in place of the name.
                            stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(techno.getDefaultLanguage().quoteText(obj.getColumn().getColName())));
                        }
                        catch (Exception e)
                        {
                            stringbuffer.append(e.getMessage());
                        }
                    } else {
                        // Without a technology, the raw name is written, with null replaced by
                        // replaceNVL.
                        stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getColName()));
                    }
                }
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getColName()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getColHeading()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getColDesc()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                // Numeric attributes are written only when both the column and the value are
                // present, so a null position produces no text at all.
                if (obj.getColumn() != null && !obj.getColumn().getPos().isIsNull())
                    stringbuffer.append(obj.getColumn().getPos().toString());
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null && !obj.getColumn().getLongc().isIsNull())
                    stringbuffer.append(obj.getColumn().getLongc().toString());
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null && !obj.getColumn().getScalec().isIsNull())
                    stringbuffer.append(obj.getColumn().getScalec().toString());
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null && !obj.getColumn().getFilePos().isIsNull())
                    stringbuffer.append(obj.getColumn().getFilePos().toString());
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null && !obj.getColumn().getBytes().isIsNull())
                    stringbuffer.append(obj.getColumn().getBytes().toString());
            }
            else if (s.equals(decodeString(emptyText)))
            {
                // Derives an end position as the start plus the byte length minus one, computed in
                // longs; for example, FilePos 10 and Bytes 5 give 14, the last byte of a field
                // spanning positions 10 to 14.
                if (obj.getColumn() != null && !obj.getColumn().getFilePos().isIsNull() && !obj.getColumn().getBytes().isIsNull())
                    stringbuffer.append(obj.getColumn().getFilePos().getLongValue() + obj.getColumn().getBytes().getLongValue() - 1L);
            }
            else if (s.equals(decodeString(emptyText)))
            {
                // Flag attributes are written as stored, with null replaced, and not turned into
                // booleans.
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getIndWrite()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getColMandatory()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                // Writes one of two fixed strings depending on whether the mandatory flag, after
                // null replacement, equals emptyText; with no column the second string is written.
                if (obj.getColumn() != null
                        && emptyText.equals(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getColMandatory())))
                {
                    stringbuffer.append(decodeString(emptyText));
                }
                else
                {
                    stringbuffer.append(decodeString(emptyText));
                }
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getCheckFlow()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getCheckStat()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                // Read from the descriptor rather than the column, so a value is written even when
                // no column is attached.
                stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getDataType()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getRecCodeList()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getColFormat()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getColDecSep()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getColNullIfErr()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getDefValue()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                // The default value is written after a fixed prefix only when it differs from
                // emptyText once null is replaced; otherwise this keyword writes nothing.
                if (obj.getColumn() != null
                        && !emptyText.equals(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getDefValue())))
                {
                    stringbuffer.append(new StringBuffer( decodeString(emptyText) )
                        .append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getDefValue()))
                        .toString());
                }
            }
            else if (s.equals(decodeString(emptyText)))
            {
                // These keywords read the descriptor's own names and attributes, so they do not
                // depend on a column being attached.
                stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getFullName()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getTableName()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getDescription()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (techno != null)
                {
                    // The alias word is wrapped in single spaces so it can sit between two
                    // expressions; nothing is written when no technology is set.
                    stringbuffer.append(new StringBuffer(" ")
                        .append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(techno.getColAliasWord()))
                        .append(" ").toString());
                }
            }
            else if (s.equals(decodeString(emptyText)))
            {
                stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getAlias()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getPrefix()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getSourceName()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getSourceAlias()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getQualifiedName()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getExtVersion()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getColumn().getScdColType()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                // The related-column branches mirror the column branches above but read the
                // related column, and most write nothing when there is no related column.
                if (obj.getRelatedColumn() != null && !obj.getRelatedColumn().getICol().isIsNull())
                    stringbuffer.append(obj.getRelatedColumn().getICol().toString());
            }
            else if (s.equals(decodeString(emptyText)))
            {
                // Unlike the other related-column keywords, this one falls back to the
                // descriptor's linked name when no related column is attached.
                if (obj.getRelatedColumn() != null)
                {
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getRelatedColumn().getColName()));
                }
                else
                {
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getLinkedName()));
                }
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getRelatedColumn().getColHeading()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getRelatedColumn().getColDesc()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null && !obj.getRelatedColumn().getPos().isIsNull())
                    stringbuffer.append(obj.getRelatedColumn().getPos().toString());
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null && !obj.getRelatedColumn().getLongc().isIsNull())
                    stringbuffer.append(obj.getRelatedColumn().getLongc().toString());
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null && !obj.getRelatedColumn().getScalec().isIsNull())
                    stringbuffer.append(obj.getRelatedColumn().getScalec().toString());
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null && !obj.getRelatedColumn().getFilePos().isIsNull())
                    stringbuffer.append(obj.getRelatedColumn().getFilePos().toString());
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null && !obj.getRelatedColumn().getBytes().isIsNull())
                    stringbuffer.append(obj.getRelatedColumn().getBytes().toString());
            }
            else if (s.equals(decodeString(emptyText)))
            {
                // Same end-position rule applied to the related column: FilePos 1 and Bytes 8 give
                // 8.
                if (obj.getRelatedColumn() != null && !obj.getRelatedColumn().getFilePos().isIsNull() && !obj.getRelatedColumn().getBytes().isIsNull())
                    stringbuffer.append(obj.getRelatedColumn().getFilePos().getLongValue() + obj.getRelatedColumn().getBytes().getLongValue() - 1L);
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getRelatedColumn().getIndWrite()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getRelatedColumn().getColMandatory()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getRelatedColumn().getCheckFlow()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getRelatedColumn().getCheckStat()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getRelatedColumn().getRecCodeList()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getRelatedColumn().getColFormat()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getRelatedColumn().getColDecSep()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getRelatedColumn().getColNullIfErr()));
            }
            else if (s.equals(decodeString(emptyText)))
            {
                if (obj.getRelatedColumn() != null)
                    stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getRelatedColumn().getDefValue()));
            }
            else if (s.equals(decodeString(emptyText))) {
                // The tag is read from the descriptor; any keyword that matches no branch goes to
                // SnpReferenceConfig.lookupFfValue with the column's ICol, the SnpCol object type,
                // and the column's repository and security connections and token.
                stringbuffer.append(com.torrorix.tools.core.SnpsStringTools.replaceNVL(obj.getTag()));
            } else {
                // any other keyword is resolved against the column's repository object
                stringbuffer.append(
                    SnpReferenceConfig.lookupFfValue(
                        obj.getColumn().getICol(),
                        SnpCol.getSnpObjectIObject(),
                        s,
                        obj.getColumn().getRepositoryConnection()
                        , obj.getColumn().getSecurityConnection()
                        , obj.getColumn().getSecurityToken()
                        )
                 );
            }
            // Moves past the closing marker so the next search cannot find the same marker again.
            iFromIndex = iTokenEnd + 1;
        }
        while (true);
        // After the loop iTokenStart equals iFromIndex and iTokenEnd equals the template length,
        // so any tail after the last keyword is copied; for example, with length 20 and the last
        // closing marker at 14, characters 15 to 19 are appended, and nothing is added when the
        // template ends on a marker.
        if (iTokenStart != iTokenEnd)
            stringbuffer.append(sTemplate.substring(iTokenStart, sTemplate.length()));
        // Each expanded part (item, separator, header or footer) is passed through
        // SnpsStringTools.normalize on its own before the callers join the parts.
        return com.torrorix.tools.core.SnpsStringTools.normalize(stringbuffer.toString());
    }

    /**
     * This method expands a list's template, using the default template for the items
     * whose expression is empty. <br>
     * <br>
     * The default values are expanded using the default template.<BR>
     * The other items are expanded using the item template.<BR>
     *
     * @param sHeaderTemplate - The template used to generate the list header.
     * @param sItemTemplate - The template used to generate each <code>ColumnItem</code> item in
     * the list.
     * @param sDefaultTemplate - The template used to generate each of the <code>ColumnItem</code>
     * items in the list whose expression is empty.
     * @param sItemSeparator - The string used to separate the <code>ColumnItem</code> objects in
     * the list.
     * @param sFooterTemplate - The template used to generate the list footer.
     * @return The generated string.
     */
    public String formatWithDefaults(String sHeaderTemplate, String sItemTemplate, String sDefaultTemplate, String sItemSeparator, String sFooterTemplate)
         throws SecurityAccessException, SnpsSimpleMessageException {
        // Same structure as translate, except that each item chooses between two templates
        // according to its expression.
        StringBuffer       stringbuffer = new StringBuffer();
        int i=0;
        do
        {
            if (i>=size())
                break;
            ColumnDescriptor obj=(ColumnDescriptor)elementAt(i);
            // As in translate, the separator is expanded against the current item and placed
            // before it.
            if (i != 0)
                stringbuffer.append(expandTemplate2(obj, sItemSeparator));
            // emptyText.equals tolerates null, so an item whose expression is null uses the item
            // template; only an expression equal to emptyText selects the default template.
            if ( emptyText.equals( obj.getExpression() ) )
            {
                // need default format
                stringbuffer.append(expandTemplate2(elementAt(i), sDefaultTemplate));
            }
            else {
                stringbuffer.append(expandTemplate2(elementAt(i), sItemTemplate));
            }
            i++;
        }while(true);
        // Header and footer are added only when the body has text, as in translate.
        if (stringbuffer.length() > 0)
        {
            return new StringBuffer(expandTemplate2(null, sHeaderTemplate)).append(stringbuffer.toString())
                                                              .append(expandTemplate2(null, sFooterTemplate)).toString();
        }
        else
            return emptyText;
    }
	/**
	 * Returns a new string of the same length in which each character is XORed with one of five
	 * fixed values chosen by its index modulo 5, so indexes 0 and 5 use the same value; applying
	 * it twice restores the input, and a null argument throws NullPointerException on toCharArray.
	 */
	private static String decodeString(String obfuscated) {
		char[] chars = obfuscated.toCharArray();
		int n = chars.length;

		for (int i = 0; i < n; ++i) {
			// Every key value is below 128, so the XOR changes only the low seven bits of a
			// character, and the cast back to char loses nothing.
			chars[i] = (char) (chars[i] ^ ((i % 5) == 0 ? 13 : (i % 5) == 1 ? 20 : (i % 5) == 2 ? 42 : (i % 5) == 3 ? 68 : 59));
		}

		return new String(chars);
	}
}
