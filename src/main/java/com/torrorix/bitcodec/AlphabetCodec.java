/*
 * Converts text to and from lists of Boolean bits, least significant bit first, using a fixed
 * character table. Stream mode writes each character as a token: either a set flag and a 6-bit
 * table index, or a clear flag, a 2-bit byte count and the raw character code. Packed mode reads
 * text as 6-bit indices whose first 16 bits hold the payload length. bitsToText builds that packed
 * form when stream is false.
 */
package com.torrorix.bitcodec;

import java.util.ArrayList;
import java.util.List;

public class AlphabetCodec {

    private static final int HEADER_BITS = 16;

    private static final String ALPHABET = unmaskAlphabet("");

    public static List textToBits(final String s, final boolean stream) {
        final List data = new ArrayList();
        if (stream)
            for (int i = 0; i < s.length(); i++) {
                final char c = s.charAt(i);
                if (ALPHABET.indexOf(c) == -1) {
                    data.add(new Boolean(false));
                    // Example: code 300 has bitWidth 9, so ceil(9/8) gives 2 octets and a token of
                    // 1 + 2 + 16 bits.
                    final int octets = (int) Math.ceil(1.0
                            * BitOps.bitWidth(c) / 8.0);
                    data.addAll(BitOps.toBits(octets, 2));
                    data.addAll(BitOps.toBits(c, 8 * octets));
                } else {
                    data.add(new Boolean(true));
                    data.addAll(BitOps.toBits(ALPHABET.indexOf(c), 6));
                }
            }
        else {
            // A character missing from the table yields index -1, which toBits writes as six set
            // bits.
            for (int i = 0; i < s.length(); i++)
                data.addAll(BitOps
                        .toBits(ALPHABET.indexOf(s.charAt(i)), 6));
            // the first bits hold the payload length
            return new ArrayList(data.subList(HEADER_BITS,
                    BitOps.fromBits(data.subList(0, HEADER_BITS))
                            + HEADER_BITS));
        }
        return data;
    }

    public static String bitsToText(final List data, final boolean stream) {
        final StringBuffer out = new StringBuffer();
        if (stream)
            for (int i = 0; i < data.size();)
                if (((Boolean) data.get(i++)).booleanValue()) {
                    out
                            .append(ALPHABET.charAt(BitOps.fromBits(data
                                    .subList(i, i + 6))));
                    i += 6;
                } else {
                    final int octets = BitOps
                            .fromBits(data.subList(i, i + 2));
                    i += 2;
                    out.append((char) BitOps.fromBits(data.subList(i, i + 8
                            * octets)));
                    i += 8 * octets;
                }
        else {
            final List temp_data = new ArrayList();
            temp_data.addAll(BitOps.toBits(data
                    .size(), HEADER_BITS));
            temp_data.addAll(data);
            // Example: 20 data bits plus the 16-bit header make 36 bits, exactly six characters,
            // while 21 data bits would be padded to 42. A length of 65536 or more keeps only its
            // low 16 bits.
            while (temp_data.size() % 6 != 0)
                temp_data.add(temp_data.size(), new Boolean(false));
            for (int i = 0; i < temp_data.size(); i += 6)
                out.append(ALPHABET.charAt(BitOps.fromBits(temp_data.subList(
                        i, i + 6))));
        }
        return out.toString();
    }

    /**
     * XORs each character with a repeating five-entry key.
     */
    private static String unmaskAlphabet(final String text) {
        final int[] charTable = { 71, 21, 31, 103, 26 };
        final char[] buff = text.toCharArray();
        for (int i = 0; i < buff.length; i++)
            buff[i] = (char) (buff[i] ^ charTable[i % charTable.length]);
        return new String(buff);
    }

}
