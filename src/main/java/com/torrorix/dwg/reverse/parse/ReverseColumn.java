/*
 * Describes one column of a record layout and turns it into SnpRevCol rows. From the format string
 * and type code, the compute methods derive the byte size, precision, scale and driver type, and
 * each stores its result in the matching field before returning it. computeBytes calls
 * computePrecision and computeScale for some type codes. loadEntries builds one SnpRevCol per
 * repetition, copies the owning table's connections, module and table name into it, and fills it
 * from those compute methods.
 */
package com.torrorix.dwg.reverse.parse;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.SnpsUtils;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.SnpRevCol;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.MathTools;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.Vector;

public class ReverseColumn
extends ReverseEntry {
    /**
     * Together with OPEN_DELIM, marks an explicit length inside the format; parseLength reads the
     * integer found between the two.
     */
    public static final String CLOSE_DELIM = "";
    public static final String OPEN_DELIM = "";
    String typeCode;
    String format;
    String driverType;
    int bytes;
    int precision;
    int scale;
    /**
     * Feeds computeDriverType, where it selects between otherwise equal branches for several type
     * codes.
     */
    boolean sized = false;
    boolean repeated;
    /**
     * Number of SnpRevCol rows loadEntries builds when the column is repeated.
     */
    int repeatCount;

    public ReverseColumn() {
    }

    /**
     * The sized argument is not stored, so sized keeps its default of false unless setSized is
     * called.
     */
    public ReverseColumn(String p_name, String p_alias, String p_typeCode, int p_bytes, boolean p_isSized) {
        super(p_name, p_alias);
        this.typeCode = p_typeCode;
        this.bytes = p_bytes;
    }

    /**
     * bytes stays 0 here until computeBytes or setBytes assigns it.
     */
    public ReverseColumn(String p_name, String p_alias, String p_typeCode, boolean p_isSized) {
        super(p_name, p_alias);
        this.typeCode = p_typeCode;
        this.sized = p_isSized;
    }

    /**
     * Without an open delimiter, outside debug mode, the result is the full string length.
     * Otherwise the text between the delimiters is parsed, so a length of 12 written there gives
     * 12. Text that is not an integer makes Integer.parseInt throw NumberFormatException.
     */
    private int parseLength(String s) {
        int nBytes = 0;
        if (s.indexOf(OPEN_DELIM) == -1) {
            nBytes = s.length();
            if (!ReverseEntry.debug) {
                return nBytes;
            }
        }
        String listStart = s.substring(s.indexOf(OPEN_DELIM) + 1, s.indexOf(CLOSE_DELIM));
        nBytes = Integer.parseInt(listStart);
        return nBytes;
    }

    public String getTypeCode() {
        return StringTools.replaceNVL(this.typeCode);
    }

    public String getFormat() {
        return StringTools.replaceNVL(this.format);
    }

    /**
     * A delimited format takes its precision from the explicit length. Any other format adds the
     * digit positions counted before and after the separator marker. The result is also kept in
     * the precision field, which computeBytes reads back through this method.
     */
    public int computePrecision() throws Exception {
        if (!(this.getFormat().indexOf(OPEN_DELIM) == -1 && this.getFormat().indexOf(CLOSE_DELIM) == -1)) {
            this.precision = this.parseLength(this.getFormat());
            if (ReverseEntry.debug) {
                this.precision = this.countLeadingDigits(this.getFormat()) + this.countTrailingDigits(this.getFormat());
            }
        } else {
            this.precision = this.countLeadingDigits(this.getFormat()) + this.countTrailingDigits(this.getFormat());
        }
        return this.precision;
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    /**
     * Counts digit positions in the part of the format before the marker. When a second marker is
     * also present, one more position is added for it. A format with no marker at all is counted
     * as a whole.
     */
    private int countLeadingDigits(String p_sFormat) throws Exception {
        int nDigits = 0;
        if (p_sFormat.indexOf("") != -1) {
            nDigits = this.countNumericChars(new String(p_sFormat.substring(0, p_sFormat.indexOf(""))));
            if (p_sFormat.indexOf("") == -1) {
                return nDigits;
            }
            ++nDigits;
            if (!ReverseEntry.debug) {
                return nDigits;
            }
        }
        nDigits = this.countNumericChars(p_sFormat);
        return nDigits;
    }

    /**
     * Counts digit positions from the marker to the end of the format; a format without the marker
     * yields 0.
     */
    private int countTrailingDigits(String p_sFormat) throws Exception {
        int nDigits = 0;
        if (p_sFormat.indexOf("") != -1) {
            nDigits = this.countNumericChars(new String(p_sFormat.substring(p_sFormat.indexOf(""), p_sFormat.length())));
        }
        return nDigits;
    }

    /**
     * Counts the characters 9, S and Z as one digit position each, after replacing marked text
     * through SnpsStringTools.replace. In the second branch, a parenthesised factor after a
     * character stands for that many positions.
     */
    private int countNumericChars(String p_sFormat) throws Exception {
        boolean bl = ReverseEntry.debug;
        int nDigits = 0;
        String s = new String(p_sFormat);
        if (s.indexOf("") != -1) {
            SnpsSortedVector replStrings = new SnpsSortedVector(new SnpsStringPairComparator());
            replStrings.add(new SnpsStringPair("", ""));
            s = SnpsStringTools.replace(replStrings, s);
        }
        int i = 0;
        int endIndex = s.length();
        // in debug mode the first pass runs before the bound check
        boolean skipCheck = bl;
        if (s.indexOf("") == -1) {
            while (skipCheck || i < endIndex) {
                skipCheck = false;
                // This branch has no factor syntax, so each matching character counts exactly
                // once.
                if (s.charAt(i) == '9' || s.charAt(i) == 'S' || s.charAt(i) == 'Z') {
                    ++nDigits;
                }
                ++i;
            }
        } else {
            while (skipCheck || i < endIndex) {
                skipCheck = false;
                if (s.charAt(i) == '9' || s.charAt(i) == 'S' || s.charAt(i) == 'Z') {
                    ++nDigits;
                }
                // The preceding character was already counted once, so one is removed and the
                // factor added. For example, "S9(3)" gives 1 for S, 1 for 9, then minus 1 plus 3,
                // totalling 4. The index then jumps to the closing parenthesis. A missing ')' or a
                // non-numeric factor makes substring or parseInt throw.
                if (s.charAt(i) == '(') {
                    --nDigits;
                    nDigits += Integer.parseInt(s.substring(i + 1, s.indexOf(')', i)));
                    i = s.indexOf(')', i);
                }
                ++i;
            }
        }
        if (bl) {
            // in debug mode the scan reads one position past the end
            s.charAt(i);
        }
        return nDigits;
    }

    /**
     * A delimited format has scale 0, since its length is explicit. Otherwise the scale is the
     * count of digit positions after the marker, and it is stored in scale as well as returned.
     */
    public int computeScale() throws Exception {
        if (this.getFormat().indexOf(OPEN_DELIM) != -1 || this.getFormat().indexOf(CLOSE_DELIM) != -1) {
            this.scale = 0;
            if (ReverseEntry.debug) {
                this.scale = this.countTrailingDigits(this.getFormat());
            }
        } else {
            this.scale = this.countTrailingDigits(this.getFormat());
        }
        return this.scale;
    }

    /**
     * First stores the raw digit count in bytes, taken from the explicit length or from
     * countNumericChars. The type code then decides the returned size, which may differ from the
     * stored bytes field.
     */
    public int computeBytes() throws Exception {
        if (this.getFormat().indexOf(OPEN_DELIM) != -1 || this.getFormat().indexOf(CLOSE_DELIM) != -1) {
            this.bytes = this.parseLength(this.getFormat());
            if (ReverseEntry.debug) {
                this.bytes = this.countNumericChars(this.getFormat());
            }
        } else {
            this.bytes = this.countNumericChars(this.getFormat());
        }
        // For these type codes, two digits share one byte, rounded up: 7 digits give (7 + 1) / 2 =
        // 4 bytes and 6 digits give 3.
        if (this.getTypeCode().equals(ReverseColumn.decodeString("")) || this.getTypeCode().equals(ReverseColumn.decodeString("")) || this.getTypeCode().equals(ReverseColumn.decodeString(""))) {
            return (this.bytes + 1) / 2;
        }
        // For these type codes, the size comes from the number of bits that the decimal digits
        // need.
        if (this.getTypeCode().equals(ReverseColumn.decodeString("")) || this.getTypeCode().equals(ReverseColumn.decodeString("")) || this.getTypeCode().equals(ReverseColumn.decodeString("")) || this.getTypeCode().equals(ReverseColumn.decodeString("")) || this.getTypeCode().equals(ReverseColumn.decodeString(""))) {
            int _precision = this.computePrecision();
            // A positive scale means one counted position is not a digit, so precision drops by
            // one.
            if (this.computeScale() > 0) {
                --_precision;
            }
            int _bias = 0;
            // A sign marker also takes one position from precision and adds one bias bit.
            if (this.getFormat().indexOf("") != -1) {
                _bias = 1;
                --_precision;
            }
            // Digits are divided by log10(2), about 0.301, to get bits, and the bits are rounded
            // up to bytes. Precision 9 with no sign gives 9 / 0.301 ≈ 29.9 bits, and 29.9 / 8 ≈
            // 3.74, which rounds up to 4. With a sign and precision 10, precision becomes 9 and
            // the bias adds 1, so (29.9 + 1) / 8 ≈ 3.86 also gives 4.
            return (int)Math.ceil(((double)_precision / MathTools.log10(2.0) + (double)_bias) / 8.0);
        } else {
            // The remaining type codes return the raw count, which is one less for this type code
            // when the format carries the marker.
            if (StringTools.replaceNVL(this.getTypeCode()).equals("")) {
                if (this.getFormat().indexOf("") != -1) return this.bytes - 1;
                return this.bytes;
            }
            return this.bytes;
        }
    }

    /**
     * Chooses the driver type from the type code first, then from whether the column is sized,
     * whether the format is delimited and whether it is signed. Outside debug mode, the first
     * assignment reached leaves the labelled block, so later checks never overwrite it. The choice
     * is stored in driverType and returned.
     */
    public String computeDriverType() {
        boolean _debug = ReverseEntry.debug;
        boolean _isSigned = false;
        // A format carrying this marker is treated as signed, which picks the signed variant in
        // most branches below.
        if (this.getFormat().indexOf("") != -1) {
            _isSigned = true;
        }
        resolve : {
            if (this.getTypeCode().equals(ReverseColumn.decodeString("")) || this.getTypeCode().equals(ReverseColumn.decodeString(""))) {
                if (_isSigned) {
                    this.driverType = ReverseColumn.decodeString("");
                    if (!_debug) break resolve;
                }
                this.driverType = ReverseColumn.decodeString("");
                if (!_debug) break resolve;
            }
            if (this.getTypeCode().equals(ReverseColumn.decodeString(""))) {
                if (_isSigned) {
                    this.driverType = ReverseColumn.decodeString("");
                    if (!_debug) break resolve;
                }
                this.driverType = ReverseColumn.decodeString("");
                if (!_debug) break resolve;
            }
            if (this.getTypeCode().equals(ReverseColumn.decodeString(""))) {
                if (_isSigned) {
                    this.driverType = ReverseColumn.decodeString("");
                    if (!_debug) break resolve;
                }
                this.driverType = ReverseColumn.decodeString("");
                if (!_debug) break resolve;
            }
            if (this.getTypeCode().equals(ReverseColumn.decodeString("")) || this.getTypeCode().equals(ReverseColumn.decodeString(""))) {
                if (_isSigned) {
                    this.driverType = ReverseColumn.decodeString("");
                    if (!_debug) break resolve;
                }
                this.driverType = ReverseColumn.decodeString("");
                if (!_debug) break resolve;
            }
            if (this.getTypeCode().equals(ReverseColumn.decodeString(""))) {
                if (_isSigned) {
                    this.driverType = ReverseColumn.decodeString("");
                    if (!_debug) break resolve;
                }
                this.driverType = ReverseColumn.decodeString("");
                if (!_debug) break resolve;
            }
            // For this type code, sized columns get their own pair of signed and unsigned driver
            // types.
            if (this.getTypeCode().equals(ReverseColumn.decodeString(""))) {
                if (this.isSized()) {
                    if (_isSigned) {
                        this.driverType = ReverseColumn.decodeString("");
                        if (!_debug) break resolve;
                    }
                    this.driverType = ReverseColumn.decodeString("");
                    if (!_debug) break resolve;
                }
                if (_isSigned) {
                    this.driverType = ReverseColumn.decodeString("");
                    if (!_debug) break resolve;
                }
                this.driverType = ReverseColumn.decodeString("");
                if (!_debug) break resolve;
            }
            if (this.getTypeCode().equals(ReverseColumn.decodeString(""))) {
                if (this.isSized()) {
                    // Here a delimited format wins over the sign check, for both sized and unsized
                    // columns.
                    if (this.getFormat().indexOf(OPEN_DELIM) != -1 || this.getFormat().indexOf(CLOSE_DELIM) != -1) {
                        this.driverType = ReverseColumn.decodeString("");
                        if (!_debug) break resolve;
                    }
                    if (_isSigned) {
                        this.driverType = ReverseColumn.decodeString("");
                        if (!_debug) break resolve;
                    }
                    this.driverType = ReverseColumn.decodeString("");
                    if (!_debug) break resolve;
                }
                if (this.getFormat().indexOf(OPEN_DELIM) != -1 || this.getFormat().indexOf(CLOSE_DELIM) != -1) {
                    this.driverType = ReverseColumn.decodeString("");
                    if (!_debug) break resolve;
                }
                if (_isSigned) {
                    this.driverType = ReverseColumn.decodeString("");
                    if (!_debug) break resolve;
                }
                this.driverType = ReverseColumn.decodeString("");
                if (!_debug) break resolve;
            }
            if (this.getTypeCode().equals(ReverseColumn.decodeString(""))) {
                if (_isSigned) {
                    this.driverType = ReverseColumn.decodeString("");
                    if (!_debug) break resolve;
                }
                this.driverType = ReverseColumn.decodeString("");
                if (!_debug) break resolve;
            }
            // Type codes matched above never get this far outside debug mode. Here, a delimited
            // format, then the sized flag, then the sign decide.
            if (this.getFormat().indexOf(OPEN_DELIM) != -1 || this.getFormat().indexOf(CLOSE_DELIM) != -1) {
                if (this.isSized()) {
                    this.driverType = ReverseColumn.decodeString("");
                    if (!_debug) break resolve;
                }
                this.driverType = ReverseColumn.decodeString("");
                if (!_debug) break resolve;
            }
            if (this.isSized()) {
                if (_isSigned) {
                    this.driverType = ReverseColumn.decodeString("");
                    if (!_debug) break resolve;
                }
                this.driverType = ReverseColumn.decodeString("");
                if (!_debug) break resolve;
            }
            // Last fallback, for an undelimited, unsized format of an unmatched type code.
            if (_isSigned) {
                this.driverType = ReverseColumn.decodeString("");
                if (_debug) {
                    this.driverType = ReverseColumn.decodeString("");
                }
            } else {
                this.driverType = ReverseColumn.decodeString("");
            }
        }
        return this.driverType;
    }

    public boolean isSized() {
        return this.sized;
    }

    public boolean isRepeated() {
        return this.repeated;
    }

    public void setTypeCode(String p_typeCode) {
        this.typeCode = p_typeCode;
    }

    public void setSized(boolean p_isSized) {
        this.sized = p_isSized;
    }

    public void setFormat(String p_format) {
        this.format = p_format;
    }

    public void setPrecision(int p_precision) {
        this.precision = p_precision;
    }

    public void setRepeated(boolean p_isRepeated) {
        this.repeated = p_isRepeated;
    }

    public void setRepeatCount(int p_repeatCount) {
        this.repeatCount = p_repeatCount;
    }

    public void setScale(int p_scale) {
        this.scale = p_scale;
    }

    public void setBytes(int p_bytes) {
        this.bytes = p_bytes;
    }

    public void setDriverType(String p_driverType) {
        this.driverType = p_driverType;
    }

    /**
     * Alias, name and index are tab-separated, and the parent's own text is appended after them.
     * parent must be set, or the call on it throws NullPointerException.
     */
    public String toString() {
        boolean bl = ReverseEntry.debug;
        StringBuffer buffer = new StringBuffer("");
        buffer.append(ReverseColumn.decodeString(""));
        buffer.append(this.alias);
        buffer.append("\t");
        buffer.append(this.name);
        buffer.append("\t");
        buffer.append(this.index);
        buffer.append(ReverseColumn.decodeString(""));
        buffer.append(this.parent.toString());
        String fillerStr = buffer.toString();
        if (bl) {
            ++SnpsObject.pendingCount;
        }
        return fillerStr;
    }

    /**
     * The basePos given by an enclosing group becomes part of each column name, so columns
     * expanded in different passes get distinct names.
     */
    public Vector loadEntries(SnpTable table, int basePos) throws SecurityAccessException, Exception {
        boolean bl = ReverseEntry.debug;
        Vector<SnpRevCol> v = new Vector<SnpRevCol>();
        int max = 1;
        if (this.isRepeated()) {
            max = this.getRepeatCount();
        }
        int j = 0;
        // in debug mode the first pass runs before the bound check
        boolean skipCheck = bl;
        // Runs repeatCount times for a repeated column and once otherwise; a repeated column with
        // repeatCount 0 or less yields an empty Vector outside debug mode.
        while (skipCheck || j < max) {
            skipCheck = false;
            SnpRevCol col = new SnpRevCol(table.getSecurityToken());
            col.setRepositoryConnection(table.getRepositoryConnection());
            col.setSecurityConnection(table.getSecurityConnection());
            col.setIMod(table.getIMod());
            col.setTableName(table.getTableName());
            String sColName = "";
            nameBuilt : {
                // At position 0, a repeated column appends only its repetition number, and a plain
                // column uses the alias alone, cut to 100 characters.
                if (basePos == 0) {
                    if (this.isRepeated()) {
                        String s = new StringBuffer("").append(String.valueOf(j + 1)).toString();
                        // The alias is cut so that alias plus suffix fit in 100 characters: a
                        // two-character suffix leaves room for 98 alias characters.
                        int cutLen = 100 - s.length();
                        sColName = new StringBuffer(String.valueOf(SnpsUtils.strToAlphanumOnUntrustedOnly(this.getAlias().length() >= cutLen ? this.getAlias().substring(0, cutLen) : this.getAlias()))).append(s).toString();
                        if (!bl) break nameBuilt;
                    }
                    sColName = SnpsUtils.strToAlphanumOnUntrustedOnly(this.getAlias().length() >= 100 ? this.getAlias().substring(0, 100) : this.getAlias());
                    if (!bl) break nameBuilt;
                }
                // At a non-zero position, the suffix carries basePos, and for a repeated column
                // also the repetition number j + 1.
                String s;
                if (this.isRepeated()) {
                    s = new StringBuffer("").append(String.valueOf(basePos)).append("").append(String.valueOf(j + 1)).toString();
                } else {
                    s = new StringBuffer("").append(String.valueOf(basePos)).toString();
                }
                int cutLen = 100 - s.length();
                sColName = new StringBuffer(String.valueOf(SnpsUtils.strToAlphanumOnUntrustedOnly(this.getAlias().length() >= cutLen ? this.getAlias().substring(0, cutLen) : this.getAlias()))).append(s).toString();
            }
            col.setColName(SnpsUtils.strToAlphanumOnUntrustedOnly(sColName));
            // An alias of 100 or more characters gets a heading of only its first 35 characters;
            // shorter aliases are kept whole.
            col.setColHeading(SnpsUtils.strToAlphanumOnUntrustedOnly(this.getAlias().length() >= 100 ? this.getAlias().substring(0, 35) : this.getAlias()));
            col.setPos(new DbInt((long) this.getIndex(), false));
            // Each compute call also overwrites this column's own fields. Calling computeBytes
            // before computePrecision and computeScale leaves the precision and scale fields
            // reflecting this column's format whichever branch computeBytes took.
            col.setBytes(new DbInt((long) this.computeBytes(), false));
            col.setLongc(new DbInt((long) this.computePrecision(), false));
            col.setScalec(new DbInt((long) this.computeScale(), false));
            col.setColDecSep("");
            col.setDtDriver(this.computeDriverType());
            col.setColNullIfErr("");
            col.setCheckFlow("");
            col.setCheckStat("");
            // Every repetition gets a fresh SnpRevCol; only the name differs between repetitions
            // of the same column.
            v.addElement(col);
            ++j;
        }
        return v;
    }

    // XOR-decodes a string with a rotating five-value key
    private static String decodeString(String s) {
        char[] bytearr = s.toCharArray();
        // XOR with the same key is its own inverse, so applying this method twice returns the
        // input.
        for (int idx = 0; idx < bytearr.length; ++idx) {
            int n = idx;
            bytearr[n] = (char)(bytearr[n] ^ (idx % 5 == 0 ? 91 : (idx % 5 == 1 ? 92 : (idx % 5 == 2 ? 23 : (idx % 5 == 3 ? 28 : 114)))));
        }
        return new String(bytearr);
    }
}
