/*
 * Hashes a string with MD5, using the platform default charset, and returns the 16-byte digest as
 * 32 lowercase hex characters, or null if hashing throws.
 */
package com.ralsania.ximoqu.ximoqu.utils;

import java.security.MessageDigest;

public class MD5Util {

  public static String getDigest(String psw) {
    try {
      MessageDigest md;
      md = MessageDigest.getInstance("MD5");

      md.update(psw.getBytes());
      byte[] b = md.digest();
      int i;
      StringBuffer buf = new StringBuffer("");
      for (int offset = 0; offset < b.length; offset++) {
        i = b[offset];
        // Java bytes are signed; this maps -1 to 255.
        if (i < 0)
          i += 256;
        // Pads one-digit values so each byte takes two characters, e.g. 10 becomes 0a.
        if (i < 16)
          buf.append("0");
        buf.append(Integer.toHexString(i));
      }
      return buf.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

}
