/*
 * Turns a byte array into a hex string of two characters per byte.
 */
package com.soldalio.utils;

public class ToHexStringUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** An NFC tag id as upper-case hex, two digits a byte. */
    public static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // High nibble first. The mask drops the sign bits that the shift keeps, so byte -1
            // gives "FF".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
