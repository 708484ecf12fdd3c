package com.torrorix.dwg.codeinterpretor;

import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;

/**
 * Column descriptor, ordered by the position of its column.
 */
public class ColumnDescriptor implements Comparable
{

    /**
     * Object name.
     */
    private String name = null;

    /**
     * Description this column belongs to.
     */
    private Description owner = null;

    /**
     * Associated Column.
     */
    private SnpCol column = null;

    /**
     * Associated Technology.
     */
    private SnpTechno techno = null;

    /**
     * Target technology.
     */
    private SnpTechno targetTechno = null;

    /**
     * Source technology.
     */
    private SnpTechno sourceTechno = null;

    /**
     * Object description.
     */
    private String description = null;

    /**
     * Object label.
     */
    private String label = null;

    /**
     * Object format.
     */
    private String format = null;

    /**
     * Object default value.
     */
    private String defaultValue = null;

    /**
     * Object pattern.
     */
    private String pattern = null;

    /**
     * Object position.
     */
    private String position = null;

    /**
     * Object unit.
     */
    private String unit = null;

    /**
     * Object alias.
     */
    private String alias = null;

    /**
     * Object mask.
     */
    private String mask = null;

    /**
     * Object comment.
     */
    private String comment = null;

    /**
     * Object's datatype.
     */
    private DbInt dbType = null;

    /**
     * Object is flaged.
     */
    private boolean flagged = false;

    /**
     * Object expression.
     */
    private String expression = null;

    /**
     * Object hint.
     */
    private String hint = null;

    /**
     * Column’s object group name.
     */
    private String group = null;

    /**
     * Object tag.
     */
    private String tag = null;

    /**
     * Key.
     */
    private String key = null;

    /**
     * Keyword.
     */
    private String keyword = null;

    /**
     * Prefix.
     */
    private String prefix = null;

    /**
     * Suffix.
     */
    private String suffix = null;

    /**
     * Object's title.
     */
    private String title = null;

    /**
     * Object footer.
     */
    private String footer = null;

    /**
     * Object header.
     */
    private String header = null;

    /**
     * Object note.
     */
    private String note = null;

    /**
     * Object code.
     */
    private String code = null;

    /**
     * Related column.
     */
    private SnpCol relatedColumn = null;

    /**
     * Linked column name.
     */
    private String linkedName = null;

    /**
     * Index of the column.
     */
    private String index = "";

    /**
     * Flags of the mapping of the column: inserted, updated, part of the
     * update key, checked not null, mapped, user flags 1 to 5, selected
     * and active.
     */
    private boolean insert = false;
    private boolean update = false;
    private boolean updateKey = false;
    private boolean checked = false;
    private boolean mapped = false;
    private boolean userFlag1 = false;
    private boolean userFlag2 = false;
    private boolean userFlag3 = false;
    private boolean userFlag4 = false;
    private boolean userFlag5 = false;
    private boolean selected = false;
    private boolean active = false;

    /**
     * Condition and filter the column is used under.
     */
    private String condition = null;
    private String filter = null;

    /**
     * Names of the column: full (with its table alias), of its table, of
     * its source and of the alias of the source, qualified (with its table).
     */
    private String fullName = null;
    private String tableName = null;
    private String sourceName = null;
    private String sourceAlias = null;
    private String qualifiedName = null;

    /**
     * Status of the column when compared to another version of its table
     * (column, and change to make), and its marks as part of the primary key
     * or of a key.
     */
    private String columnStatus = null;
    private String alterStatus = null;
    private String pkMark = null;
    private String keyMark = null;

    /**
     * Datatypes of the column on its technology (creation, source and
     * writable forms), now and before the change.
     */
    private String ddlDataType = null;
    private String sourceDataType = null;
    private String writableDataType = null;
    private String oldDdlDataType = null;
    private String oldSourceDataType = null;
    private String oldWritableDataType = null;

    /**
     * Constructor of the object.
     * 
     * @param tech_p Owner description
     * @param column_p Column
     * @param dbType_p Datatype object
     * @param techno_p Associated datatype technology
     * @param targetTechno_p Associated target technology object
     * @param sourceTechno_p Associated source technology object
     * @param description_p Description
     * @param label_p Label
     */
    public ColumnDescriptor(Description tech_p, SnpCol column_p, DbInt dbType_p,
            SnpTechno techno_p, SnpTechno targetTechno_p, SnpTechno sourceTechno_p,
            String description_p, String label_p)
    {

        owner = tech_p;
        column = column_p;
        dbType = dbType_p;
        techno = techno_p;
        targetTechno = targetTechno_p;
        sourceTechno = sourceTechno_p;
        description = description_p;
        label = label_p;

    }

    /**
     * Constructor
     * 
     * @param name_p Name
     * @param column_p rsColumn object
     */
    public ColumnDescriptor(String name_p, SnpCol column_p)
    {
        name = name_p;
        column = column_p;
    }

    /**
     * Compares by column position, or by file position when a position is
     * missing or file ordering is enabled.
     * 
     * @param arg0 Other column descriptor
     * @return Comparison result
     */
    public int compareTo(Object arg0)
    {

        int _i_pos = 0;
        int _i_pos_t = 0;
        try
        {
            if (getColumn().getPos().isIsNull()
                    || ((ColumnDescriptor) arg0).getColumn().getPos().isIsNull())
            {
                _i_pos = (int) getColumn().getFilePos().getLongValue();
                _i_pos_t = (int) ((ColumnDescriptor) arg0).getColumn().getFilePos()
                        .getLongValue();
            }
            else
            {
                _i_pos = (int) getColumn().getPos().getLongValue();
                _i_pos_t = (int) ((ColumnDescriptor) arg0).getColumn().getPos()
                		.getLongValue();

                if (CodeInterpretorSettings.orderByFilePos)
                {
                    _i_pos = (int) getColumn().getFilePos().getLongValue();
                    _i_pos_t = (int) ((ColumnDescriptor) arg0).getColumn().getFilePos()
                            .getLongValue();
                }
            }
        }

        catch (Exception e)
        {
        }


        if (_i_pos == _i_pos_t)
        {
            return 0;
        }
        else if (_i_pos > _i_pos_t)
        {
            return 1;
        }

        return -1;


    }

    /**
     * Return the alias.
     * 
     * @return alias
     */
    public String getAlias()
    {
        return alias;
    }

    /**
     * Return the column.
     * 
     * @return The column object
     */
    public SnpCol getColumn()
    {
        return column;
    }

    /**
     * return the suffix.
     * 
     * @return suffix
     */
    public String getSuffix()
    {
        return suffix;
    }

    /**
     * return the prefix.
     * 
     * @return prefix
     */
    public String getPrefix()
    {
        return prefix;
    }

    /**
     * Return the column name.
     * 
     * @return Name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Return the datatype.
     * 
     * @return Datatype object
     */
    public SnpTechno getTechno()
    {
        return techno;
    }

    /**
     * Return code.
     * 
     * @return Code
     */
    public String getCode()
    {
        return code;
    }

    /**
     * Return column description.
     * 
     * @return Description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Return expression.
     * 
     * @return Expression
     */
    public String getExpression()
    {
        return expression;
    }

    /**
     * Return the column's comment.
     * 
     * @return Comment
     */
    public String getComment()
    {
        return comment;
    }

    /**
     * Return Format.
     * 
     * @return Format
     */
    public String getFormat()
    {
        return format;
    }

    /**
     * Return default value.
     * 
     * @return Default value
     */
    public String getDefaultValue()
    {
        return defaultValue;
    }

    /**
     * Return pattern.
     * 
     * @return Pattern
     */
    public String getPattern()
    {
        return pattern;
    }

    /**
     * Return position.
     * 
     * @return Position
     */
    public String getPosition()
    {
        return position;
    }

    /**
     * Return the unit.
     * 
     * @return unit
     */
    public String getUnit()
    {
        return unit;
    }

    /**
     * Return the mask.
     * 
     * @return mask
     */
    public String getMask()
    {
        return mask;
    }

    /**
     * Return the label.
     * 
     * @return label
     */
    public String getLabel()
    {
        return label;
    }





    /**
     * Test if the column descriptor related to the column has an empty description.
     * 
     * @return Result flag
     */
    public boolean isDescriptionEmpty()
    {

        if (SnpsStringTools.replaceNVL(getDescription()).equals(""))
        {
            return true;
        }
        return false;

    }


    /**
     * Return the datatype object.
     * 
     * @return Datatype object
     */
    public DbInt getDbType()
    {
        return dbType;
    }

    /**
     * Test if column descriptor related to the column has an empty expression.
     * 
     * @return Result flag
     */
    public boolean isExpressionEmpty()
    {

        if (SnpsStringTools.replaceNVL(getExpression()).equals(""))
        {

            return true;
        }
        return false;

    }

    /**
     * Test if column mandatory values are empty.
     * 
     * @return Result flag
     */
    public boolean isMandatory()
    {
        try
        {
            if (SnpsStringTools.replaceNVL(getColumn().getColMandatory()).equals(""))
            {
                return true;
            }
            return false;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Test if column descriptor related to the column has an empty comment.
     * 
     * @return Result flag
     */
    public boolean isCommentEmpty()
    {

        if (SnpsStringTools.replaceNVL(getComment()).equals(""))
        {

            return true;
        }
        return false;

    }

    /**
     * Return related column.
     * 
     * @return related column
     */
    public SnpCol getRelatedColumn()
    {
        return relatedColumn;

    }

    /**
     * Return linked name.
     * 
     * @return linked name
     */
    public String getLinkedName()
    {
        return linkedName;

    }

    /**
     * Test if column write is disabled.
     * 
     * @return result flag
     */
    public boolean isWriteDisabled()
    {
        try
        {
            if (SnpsStringTools.replaceNVL(this.getColumn().getIndWrite()).equals(""))
            {
                return true;
            }
            return false;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Return title.
     * 
     * @return title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * Return source technology.
     * 
     * @return SnpTechno
     * @see #sourceTechno
     */
    public SnpTechno getSourceTechno()
    {
        return this.sourceTechno;
    }

    /**
     * Return keyword.
     * 
     * @return keyword
     */
    public String getKeyword()
    {
        return keyword;
    }

    /**
     * Return key.
     * 
     * @return String
     * @see #key
     */
    String getKey()
    {
        return key;
    }

    /**
     * Return Footer.
     * 
     * @return footer
     */
    public String getFooter()
    {
        return footer;
    }

    /**
     * Return target technology.
     * 
     * @return SnpTechno
     * @see #targetTechno
     */
    public SnpTechno getTargetTechno()
    {
        return targetTechno;
    }

    /**
     * Return Owner.
     * 
     * @return owner
     */
    public Description getOwner()
    {
        return owner;
    }

    /**
     * Test if column descriptor related to the column has an empty Format.
     * 
     * @return Result flag
     */
    public boolean isFormatEmpty()
    {

        if (SnpsStringTools.replaceNVL(getFormat()).equals(""))
        {
            return true;
        }

        return false;
    }

    /**
     * Test if column descriptor related to the column has an empty default value.
     * 
     * @return Result flag
     */
    public boolean isDefaultValueEmpty()
    {

        if (SnpsStringTools.replaceNVL(getDefaultValue()).equals(""))
        {
            return true;
        }
        return false;

    }

    /**
     * Test if column descriptor related to the column has an empty pattern.
     * 
     * @return Result flag
     */
    public boolean isPatternEmpty()
    {

        if (SnpsStringTools.replaceNVL(getPattern()).equals(""))
        {
            return true;
        }
        return false;

    }

    /**
     * Test if column descriptor related to the column has an empty position.
     * 
     * @return Result flag
     */
    public boolean isPositionEmpty()
    {

        if (SnpsStringTools.replaceNVL(getPosition()).equals(""))
        {
            return true;
        }
        return false;

    }

    /**
     * Test if column descriptor related to the column has an empty unit.
     * 
     * @return Result flag
     */
    public boolean isUnitEmpty()
    {

        if (SnpsStringTools.replaceNVL(getUnit()).equals(""))
        {
            return true;
        }
        return false;

    }

    /**
     * Test if column descriptor related to the column has an empty Mask.
     * 
     * @return Result flag
     */
    public boolean isMaskEmpty()
    {

        if (SnpsStringTools.replaceNVL(getMask()).equals(""))
        {
            return true;
        }
        return false;

    }

    /**
     * Test if column descriptor related to the column has an empty Label.
     * 
     * @return Result flag
     */
    public boolean isLabelEmpty()
    {

        if (SnpsStringTools.replaceNVL(getLabel()).equals(""))
        {
            return true;
        }
        return false;

    }


    /**
     * returns the flagged field.
     * 
     * @return boolean flagged
     */
    public boolean isFlagged()
    {
        return flagged;
    }


    /**
     * sets the alias.
     * 
     * @param alias_p alias
     */
    public void setAlias(String alias_p)
    {
        alias = alias_p;
    }

    /**
     * Associate a column.
     * 
     * @param column_p rsColumn object.
     */
    public void setColumn(SnpCol column_p)
    {
        column = column_p;
    }

    /**
     * sets the suffix.
     * 
     * @param suffix_p suffix.
     */
    public void setSuffix(String suffix_p)
    {
        suffix = suffix_p;
    }

    /**
     * sets the prefix.
     * 
     * @param prefix_p prefix.
     */
    public void setPrefix(String prefix_p)
    {
        prefix = prefix_p;
    }

    /**
     * Assign column name.
     * 
     * @param name_p Column name
     */
    public void setName(String name_p)
    {
        name = name_p;
    }

    /**
     * Associated datatype.
     * 
     * @param techno_p Datatype object
     */
    public void setTechno(SnpTechno techno_p)
    {
        techno = techno_p;
    }

    /**
     * Code setter.
     * 
     * @param code_p Code
     */
    public void setCode(String code_p)
    {
        code = code_p;
    }

    /**
     * description Setter.
     * 
     * @param description_p Description
     */
    public void setDescription(String description_p)
    {
        description = description_p;
    }

    /**
     * Expression setter.
     * 
     * @param expression_p Expression
     */
    public void setExpression(String expression_p)
    {
        expression = expression_p;
    }

    /**
     * Pattern setter.
     * 
     * @param pattern_p Pattern
     */
    public void setPattern(String pattern_p)
    {
        pattern = pattern_p;
    }

    /**
     * flagged setter.
     * 
     * @param flagged_p Flagged value
     */
    public void setFlagged(boolean flagged_p)
    {
        flagged = flagged_p;
    }

    /**
     * Format Setter.
     * 
     * @param format_p Format
     */
    public void setFormat(String format_p)
    {
        format = format_p;
    }


    /**
     * defaultvalue Setter.
     * 
     * @param defaultValue_p Default VAlue
     */
    public void setDefaultValue(String defaultValue_p)
    {
        defaultValue = defaultValue_p;
    }


    /**
     * comment Setter.
     * 
     * @param filter_p comment
     */
    public void setComment(String filter_p)
    {
        comment = filter_p;
    }


    /**
     * position.setter.
     * 
     * @param l1_p position
     */
    public void setPosition(String l1_p)
    {
        position = l1_p;
    }


    /**
     * unit setter.
     * 
     * @param unit_p unit
     */
    public void setUnit(String unit_p)
    {
        unit = unit_p;
    }


    /**
     * mask setter.
     * 
     * @param mask_p mask
     */
    public void setMask(String mask_p)
    {
        mask = mask_p;
    }

    /**
     * label.setter.
     * 
     * @param h_p label
     */
    public void setLabel(String h_p)
    {
        label = h_p;
    }


    /**
     * Datatype setter.
     * 
     * @param datatype_p Datatype object
     */
    public void setDbType(DbInt datatype_p)
    {
        dbType = datatype_p;
    }


    /**
     * Related column setter.
     * 
     * @param col_p Related column
     */
    public void setRelatedColumn(SnpCol col_p)
    {
        relatedColumn = col_p;
    }

    /**
     * Linked column name setter.
     * 
     * @param col_p Linked column name
     */
    public void setLinkedName(String col_p)
    {
        linkedName = col_p;
    }

    /**
     * Set Column title.
     * 
     * @param title_p title
     */
    public void setTitle(String title_p)
    {
        title = title_p;
    }

    /**
     * Source technology setter.
     * 
     * @param sourceTechno_p Source technology
     */
    public void setSourceTechno(SnpTechno sourceTechno_p)
    {

        this.sourceTechno = sourceTechno_p;
    }

    /**
     * keyword Setter.
     * 
     * @param keyword_p keyword
     */
    public void setKeyword(String keyword_p)
    {
        keyword = keyword_p;
    }

    /**
     * Key Setter.
     * 
     * @param key_p Key
     */
    public void setKey(String key_p)
    {
        key = key_p;
    }

    /**
     * footer setter.
     * 
     * @param footer_p footer
     */
    public void setFooter(String footer_p)
    {
        footer = footer_p;
    }

    /**
     * Target technology setter.
     * 
     * @param targetTechno_p Target technology
     */
    public void setTargetTechno(SnpTechno targetTechno_p)
    {
        targetTechno = targetTechno_p;
    }

    /**
     * Owner setter.
     * 
     * @param owner_p Owner
     */
    public void setOwner(Description owner_p)
    {
        owner = owner_p;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {

        StringBuffer _s_buf = new StringBuffer();
        _s_buf.append(xorString("")).append(SnpsStringTools.replaceNVL(name)).append(xorString(""))
                .append(owner).append(xorString("")).append(column).append(xorString(""))
                .append(techno).append(xorString("")).append(targetTechno).append(xorString(""))
                .append(sourceTechno).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(description)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(label)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(mask)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(comment)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(format)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(defaultValue)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(pattern)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(position)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(unit)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(expression)).append(xorString(""))
                .append(dbType).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(key)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(keyword)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(prefix)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(suffix)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(title)).append(xorString(""))
                .append(SnpsStringTools.replaceNVL(footer));

        return new String(_s_buf);
    }

    /**
     * Return header.
     * 
     * @return String
     * @see #header
     */
    public String getHeader()
    {
        return this.header;
    }

    public void setHeader(String s_p)
    {
        this.header = s_p;
    }

    /**
     * Return note.
     * 
     * @return String
     * @see #note
     */
    public String getNote()
    {
        return this.note;
    }

    public void setNote(String s_p)
    {
        this.note = s_p;
    }

	/**
	 * @return Returns the group.
	 */
	public String getGroup()
	{
		return group;
	}

	/**
	 * @param group
	 */
	public void setGroup(String group)
	{
		this.group = group;
	}

	/**
	 * @return Returns the hint.
	 */
	public String getHint()
	{
		return hint;
	}

	/**
	 * @param hint_p The hint to set.
	 */
	public void setHint(String hint_p)
	{
		this.hint = hint_p;
	}

	public String getTag()
	{
		return tag;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	/**
	 * @return Returns the index.
	 */
	public String getIndex()
	{
		return index;
	}
	
	/**
	 * @param integer
	 */
	public void setIndex(Integer integer)
	{
		index = String.valueOf(integer);
	}
	

    public boolean isInsert()
    {
        return insert;
    }

    public void setInsert(boolean insert_p)
    {
        insert = insert_p;
    }

    public boolean isUpdate()
    {
        return update;
    }

    public void setUpdate(boolean update_p)
    {
        update = update_p;
    }

    /**
     * Tells whether the column is part of the update key.
     */
    public boolean isKey()
    {
        return updateKey;
    }

    public void setUpdateKey(boolean key_p)
    {
        updateKey = key_p;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public void setChecked(boolean checked_p)
    {
        checked = checked_p;
    }

    public boolean isMapped()
    {
        return mapped;
    }

    public void setMapped(boolean mapped_p)
    {
        mapped = mapped_p;
    }

    public boolean isUserFlag1()
    {
        return userFlag1;
    }

    public boolean isUserFlag2()
    {
        return userFlag2;
    }

    public boolean isUserFlag3()
    {
        return userFlag3;
    }

    public boolean isUserFlag4()
    {
        return userFlag4;
    }

    public boolean isUserFlag5()
    {
        return userFlag5;
    }

    /**
     * Sets the five user flags.
     */
    public void setUserFlags(boolean flag1_p, boolean flag2_p, boolean flag3_p, boolean flag4_p, boolean flag5_p)
    {
        userFlag1 = flag1_p;
        userFlag2 = flag2_p;
        userFlag3 = flag3_p;
        userFlag4 = flag4_p;
        userFlag5 = flag5_p;
    }

    public boolean isSelected()
    {
        return selected;
    }


    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active_p)
    {
        active = active_p;
    }

    public String getCondition()
    {
        return condition;
    }


    public String getFilter()
    {
        return filter;
    }


    /**
     * Return the datatype of the column as its table is created with.
     */
    public String getDataType()
    {
        return ddlDataType;
    }

    public String getFullName()
    {
        return fullName;
    }


    public String getTableName()
    {
        return tableName;
    }

    public void setTableName(String tableName_p)
    {
        tableName = tableName_p;
    }

    public String getSourceName()
    {
        return sourceName;
    }


    public String getSourceAlias()
    {
        return sourceAlias;
    }


    public String getQualifiedName()
    {
        return qualifiedName;
    }


    public String getColumnStatus()
    {
        return columnStatus;
    }

    public void setColumnStatus(String columnStatus_p)
    {
        columnStatus = columnStatus_p;
    }

    public void setAlterStatus(String alterStatus_p)
    {
        alterStatus = alterStatus_p;
    }

    public void setPkMark(String pkMark_p)
    {
        pkMark = pkMark_p;
    }

    public void setKeyMark(String keyMark_p)
    {
        keyMark = keyMark_p;
    }

    public void setDdlDataType(String dataType_p)
    {
        ddlDataType = dataType_p;
    }

    public void setSourceDataType(String dataType_p)
    {
        sourceDataType = dataType_p;
    }

    public void setWritableDataType(String dataType_p)
    {
        writableDataType = dataType_p;
    }

    public void setOldDdlDataType(String dataType_p)
    {
        oldDdlDataType = dataType_p;
    }

    public void setOldSourceDataType(String dataType_p)
    {
        oldSourceDataType = dataType_p;
    }

    public void setOldWritableDataType(String dataType_p)
    {
        oldWritableDataType = dataType_p;
    }

	/**
	 * Decodes an obfuscated string with a rotating XOR key.
	 */
	private static String xorString(String str_p)
	{

		char[] chars = str_p.toCharArray();
		char[] cKey = new char[] { (char) 1, 'M', '!', 'J', 'V' };

		for (int i = 0, iS = chars.length; i < iS; i++)
		{
			chars[i] = (char) (chars[i] ^ cKey[i % 5]);
		}
		return new String(chars);
	}

}
