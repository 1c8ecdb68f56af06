/*
 * Turns IPv6 text into its 16 bytes, or null when the text is malformed, and also offers a regex
 * test for address-like strings. parseIpv6 reads from startIndex up to limit and writes each group
 * of one to four hex digits as two big-endian bytes. A "::" marks where the zero groups go. A
 * trailing dotted IPv4 part replaces the last group with four decimal octets. At the end, the
 * groups after "::" are shifted to the tail.
 */
package net.jalvovia;

import kotlin.collections.ArraysKt;
import kotlin.text.Regex;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class InetAddressParser {
    /**
     * The first alternative needs a colon surrounded by hex digits, colons or dots. The second
     * accepts digits and dots only. It checks shape, not ranges, so "999.1" matches.
     */
    public static final Regex pattern = new Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    public static final byte[] parseIpv6(String input, int startIndex, int limit) {
        byte[] output = new byte[16];
        int compressIndex = -1;
        int groupOffset = -1;
        int outIndex = 0;
        int currentIndex = startIndex;
        while(currentIndex < limit) {
            // A ninth group finds no room left and fails.
            if(outIndex == output.length) {
                return null;
            }
            int nextColonIndex = currentIndex + 2;
            if(nextColonIndex <= limit && input.startsWith("::", currentIndex)) {
                // "::" stands for a run of zero groups; only one is allowed
                if(compressIndex != -1) {
                    return null;
                }
                // The "::" itself reserves one zero group before compressIndex; the new array
                // already holds zeros there.
                outIndex += 2;
                if(nextColonIndex == limit) {
                    compressIndex = outIndex;
                    break;
                }
                compressIndex = outIndex;
                groupOffset = nextColonIndex;
            } else {
                if(outIndex != 0) {
                    if(!input.startsWith(":", currentIndex)) {
                        if(!input.startsWith(".", currentIndex)) {
                            return null;
                        }
                        // the last group starts an embedded IPv4 address: reparse it as four decimal octets
                        int ipv4Start = outIndex - 2;
                        // j writes over the two bytes of that last group, and ipv4Index restarts
                        // at its first character.
                        int j = ipv4Start;
                        int ipv4Index = groupOffset;
                        while(true) {
                            if(ipv4Index >= limit) {
                                // Exactly four octets are required, so "1.2.3" fails here.
                                if(j != ipv4Start + 4) {
                                    return null;
                                }
                                break;
                            } else if(j == 16) {
                                return null;
                            } else {
                                if(j != ipv4Start) {
                                    if(input.charAt(ipv4Index) != '.') {
                                        return null;
                                    }
                                    ipv4Index++;
                                }
                                int value = 0;
                                int digitEnd = ipv4Index;
                                while(digitEnd < limit) {
                                    char c = input.charAt(digitEnd);
                                    if(Intrinsics.compare(c, 48) < 0 || Intrinsics.compare(c, 57) > 0) {
                                        break;
                                    }
                                    // A digit after a leading zero fails, so "01" is rejected
                                    // while a lone "0" is kept.
                                    if(value == 0 && ipv4Index != digitEnd) {
                                        return null;
                                    }
                                    value = (value * 10) + c - 48;
                                    if(value > 255) {
                                        return null;
                                    }
                                    digitEnd++;
                                }
                                if(digitEnd - ipv4Index == 0) {
                                    return null;
                                }
                                output[j] = (byte) value;
                                j++;
                                ipv4Index = digitEnd;
                            }
                        }
                        // ipv4Start is outIndex - 2, so adding 2 puts outIndex just past the four
                        // octets. The break makes the IPv4 part the last one.
                        outIndex += 2;
                        break;
                    }
                    currentIndex++;
                }
                groupOffset = currentIndex;
            }
            currentIndex = groupOffset;
            int groupValue = 0;
            while(currentIndex < limit) {
                int digit = Character.digit(input.charAt(currentIndex), 16);
                if(digit == -1) {
                    break;
                }
                groupValue = (groupValue << 4) + digit;
                currentIndex++;
            }
            int groupLength = currentIndex - groupOffset;
            // More than four hex digits fails, and so does an empty group, as in "1:" at the end
            // or ":::".
            if(groupLength == 0 || groupLength > 4) {
                return null;
            }
            int outIndex2 = outIndex + 1;
            output[outIndex] = (byte) ((groupValue >>> 8) & 255);
            outIndex = outIndex2 + 1;
            output[outIndex2] = (byte) (groupValue & 255);
        }
        // Example: "1:2:3" fills only 6 bytes and has no "::", so it fails.
        if(outIndex != 16) {
            if(compressIndex == -1) {
                return null;
            }
            // move the groups after "::" to the end and zero-fill the gap
            ArraysKt.copyInto(output, output, 16 - (outIndex - compressIndex), compressIndex, outIndex);
            Arrays.fill(output, compressIndex, compressIndex + (16 - outIndex), (byte) 0);
        }
        return output;
    }

    /**
     * Kotlin's Regex.matches succeeds only when the entire input fits the pattern.
     */
    public static final boolean matches(String input) {
        Intrinsics.checkNotNullParameter(input, "<this>");
        return pattern.matches(input);
    }
}
