/*
 * Parses a program of bits into a list of scramble step objects. It reads a prefix code, then
 * fixed-width fields, each decoded little-endian through BitOps.fromBits. The codes are 1110 for
 * shuffle, 1101 for table, 1100 for literal segment, 10 for offset, 01 for segment and 00 for raw,
 * while 1111 is rejected. A truncated program makes subList throw.
 */
package com.torrorix.bitcodec;

import com.torrorix.scramble.impl.LiteralSegment;
import com.torrorix.scramble.impl.OffsetStep;
import com.torrorix.scramble.impl.RawStep;
import com.torrorix.scramble.impl.SegmentStep;
import com.torrorix.scramble.impl.ShuffleStep;
import com.torrorix.scramble.impl.TableStep;

import java.util.ArrayList;
import java.util.List;

public class BitStreamDecoder {

    public static List decodeStream(final List instr) {
        int i = 0;
        final List result = new ArrayList();
        while (i < instr.size()) {
            if (((Boolean) instr.get(i++)).booleanValue()) {
                if (((Boolean) instr.get(i++)).booleanValue()) {
                    if (((Boolean) instr.get(i++)).booleanValue()) {
                        if (((Boolean) instr.get(i++)).booleanValue())
                            throw new IllegalArgumentException(
                                    unmaskStream(""));
                        else {
                            final int widthOne = BitOps.fromBits(instr.subList(
                                    i, i + 5));
                            i += 5;
                            // A 5-bit width w gives a block size of 8w bits, from 0 to 248.
                            result.add(new ShuffleStep(widthOne * 8));
                        }
                    } else if (((Boolean) instr.get(i++)).booleanValue()) {
                        final int widthThree = BitOps.fromBits(instr.subList(i,
                                i + 3));
                        i += 3;
                        // Example: width 2 gives 2^2 = 4 entries of 2 bits each, 8 bits in all.
                        final int[] table = new int[(int) Math.pow(2,
                                widthThree)];
                        for (int j = 0; j < table.length; i += widthThree, j++)
                            table[j] = BitOps.fromBits(instr.subList(i, i
                                    + widthThree));
                        result.add(new TableStep(table));
                    } else {
                        final int widthThree = BitOps.fromBits(instr.subList(i,
                                i + 3));
                        i += 3;
                        // Here the 3-bit field is an entry count, and each entry takes a fixed 3
                        // bits.
                        final int[] table = new int[widthThree];
                        for (int j = 0; j < table.length; i += 3, j++)
                            table[j] = BitOps.fromBits(instr.subList(i, i + 3));
                        result.add(new LiteralSegment(table));
                    }
                } else {
                    // The field order is width in 4 bits, index in 6, location in 4, then a sign
                    // bit.
                    final int width = BitOps.fromBits(instr.subList(i, i + 4));
                    i += 4;
                    final int index = BitOps.fromBits(instr.subList(i, i + 6));
                    i += 6;
                    final int location = BitOps.fromBits(instr.subList(i,
                            i + 4));
                    i += 4;
                    // The sign bit follows the 4-bit magnitude, so offsets run from -15 to 15.
                    final boolean neg = ((Boolean) instr.get(i++))
                            .booleanValue();
                    result.add(new OffsetStep(neg ? -location : location,
                            width, index));
                }
            } else if (((Boolean) instr.get(i++)).booleanValue()) {
                final int width = BitOps.fromBits(instr.subList(i, i + 4));
                i += 4;
                final int index = BitOps.fromBits(instr.subList(i, i + 6));
                i += 6;
                final int length = BitOps.fromBits(instr.subList(i, i + 4));
                i += 4;
                // Arguments are evaluated left to right, so subList sees the old i before i jumps
                // past the length bits. The step receives a view into instr, not a copy.
                result.add(new SegmentStep(instr.subList(i, i += length),
                        width, index));
            } else {
                final int raw_count = BitOps.fromBits(instr.subList(i, i + 4));
                i += 4;
                // Up to 15 literal bits follow the 4-bit count, again passed as a view.
                result.add(new RawStep(instr.subList(i, i += raw_count)));
            }
        }
        return result;
    }

    /**
     * XORs each character with a repeating five-entry key.
     */
    private static String unmaskStream(final String text) {
        final int[] charTable = { 102, 47, 37, 60, 55 };
        final char[] buff = text.toCharArray();
        for (int i = 0; i < buff.length; i++)
            buff[i] = (char) (buff[i] ^ charTable[i % charTable.length]);
        return new String(buff);
    }

}
