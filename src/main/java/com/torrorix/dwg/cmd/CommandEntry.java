/*
 * Holds one parsed command-list record: five text fields and seven numeric fields. Each field is
 * set through its setter and read back through its getter. compareTo orders records by key alone,
 * and toString joins the class name and every field for logging. The class declares Comparable, so
 * sorted collections of entries follow key order.
 */
package com.torrorix.dwg.cmd;

public class CommandEntry implements Comparable {
    //
    // Command list file keywords
    //
    private String key;
    private String value;
    private String type;
    private String source;
    private String label;
    private long offset;
    private long length;
    private long start;
    private long end;
    private int count;
    private long limit;
    private long timeout;

    //
    // Getters
    //
    public long getStart() {
        return start;
    }

    public long getOffset() {
        return offset;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public long getLength() {
        return length;
    }

    public long getEnd() {
        return end;
    }

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    //
    // Setters
    //
    public void setStart(long start) {
        this.start = start;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * The int overload widens into the long field, so setLimit(5) and setLimit(5L) store the same
     * value.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    //
    // Compare 2 command entries
    //
    public int compareTo(Object other) {
        return getKey().compareTo(((CommandEntry) other).getKey());
    }

    public String toString() {
        // Fields are appended in declaration order, each preceded by a separator produced by
        // decodeString; a null text field appears as "null".
        StringBuffer sb = new StringBuffer(String.valueOf(getClass().getName()));
        sb.append(decodeString(""));
        sb.append(key);
        sb.append(decodeString(""));
        sb.append(value);
        sb.append(decodeString(""));
        sb.append(type);
        sb.append(decodeString(""));
        sb.append(source);
        sb.append(decodeString(""));
        sb.append(label);
        sb.append(decodeString(""));
        sb.append(offset);
        sb.append(decodeString(""));
        sb.append(length);
        sb.append(decodeString(""));
        sb.append(start);
        sb.append(decodeString(""));
        sb.append(end);
        sb.append(decodeString(""));
        sb.append(count);
        sb.append(decodeString(""));
        sb.append(limit);
        sb.append(decodeString(""));
        sb.append(timeout);
        return sb.append("").toString();
    }

    /**
     * XORs each character with a mask picked by its position modulo 5, cycling through the five
     * masks below; for example index 7 gives 7 % 5 = 2, so mask 74. XOR is its own inverse, so
     * applying the method twice returns the input.
     */
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        // Works on a copy from toCharArray, so the argument string is unchanged.
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            char c = chars[index];
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 120;
                    break;
                case 2:
                    mask = 74;
                    break;
                case 3:
                    mask = 22;
                    break;
                default:
                    mask = 10;
            }
            chars[index] = ((char) (c ^ mask));
        }
        return new String(chars);
    }
}
