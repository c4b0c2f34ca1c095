/*
 * Encrypts a string into a hex text token and back. The string's default-charset bytes are split
 * into zero-padded 16-byte blocks, and encode and decode pass each block through an ARIAEngine
 * keyed with subKey, or with MASTER_KEY when subKey is empty. Encode puts a one-character mode
 * marker and the source byte length as three digits in front of the hex; Decode reads that length
 * back to cut the padding off its decrypted bytes. byte2Hex and hex2dec convert each cipher byte
 * to and from two hex digits.
 */
package secure.aria;

import java.security.InvalidKeyException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class pswd {
  private static final String MASTER_KEY = "MASTER_KEY_PLACEHOLDER";

  public pswd() {
  }

  public static String Encode(String Source,String subKey) throws InvalidKeyException{
    int mode = 0;
    String enc = "";
    int half_length = 16;
    // The marker is the char with code 48 for an empty subKey and 49 otherwise; Decode skips it
    // without reading it.
    if(subKey.length()==0) mode = 48;
    else mode = 49;
    if(subKey.length()==0) subKey = MASTER_KEY;//subkey가 비었으면 마스터키로 암호화

    byte[] aa = Source.getBytes();
    // rest counts the bytes still to encrypt; e.g. a 20-byte source gives blocks of 16 and 4, the
    // second zero-filled to 16, so enc ends with 64 hex digits.
    for (int i = 0, blockSize, rest = Source.getBytes().length; rest > 0; i += half_length) {
      blockSize = rest >= half_length ? half_length : rest;
      rest -= half_length;

      byte[] b;
      b = new byte[half_length];
      for (int k = 0; k < half_length; k++) {
        b[k] = 0;
      }
      for (int k = 0; k < blockSize; k++) {
        b[k] = aa[i + k];
      }
      byte[] c = encode(b, subKey);

      // Only the first 16 of the 33 bytes that encode returns are kept, two hex digits each.
      for (int k = 0; k < half_length; k++) {
        enc+=byte2Hex(c[k]);
      }
    }
     if(Source.getBytes().length>999) throw new IllegalArgumentException("text over 999 bytes");//길이는 세 자리
     StringBuffer sb=new StringBuffer();
     NumberFormat formatter=new DecimalFormat("000");
     sb.append((char)mode);
     // Zero-padded to three digits, e.g. 20 bytes becomes "020", so Decode can read it with the
     // fixed substring(1,4).
     sb.append(formatter.format(Source.getBytes().length));
     sb.append(enc);

    return sb.toString();
  }

  /////////////////////////////////////////////////////////////////////////////
  //              decode 해주는 메서드                                          //
  /////////////////////////////////////////////////////////////////////////////
  public static String Decode(String dst,String subKey) throws InvalidKeyException{
    int textLength = 0;
    int i = 0, k = 0;
    int half_block1 = 16;
    // Character 0, the mode marker, is ignored; characters 1 to 3 give the plaintext byte length.
    textLength = Integer.parseInt(dst.substring(1,4));
    dst = dst.substring(4);
    byte[] enc;
    enc = new byte[1024];
    for (i = 0; i < 1024; i++) enc[i] = 0;
    byte[] d;
    d = new byte[1024];
    if(subKey.length()==0) subKey = MASTER_KEY;//subkey가 비었으면 마스터키로 복호화

    byte[] bb = dst.getBytes();

    // Each pair of hex digits becomes one byte; an odd trailing digit is dropped by the integer
    // division.
    for(i=0;i<bb.length/2;i++){
      byte[] a = new byte[2];
      a[0] = (byte) bb[i*2];
      a[1] = (byte) bb[i*2+1];
      enc[i] = (byte)hex2dec(a);
    }

// Rounds up to whole 32-digit blocks, e.g. 64 digits gives 2 chunks.
int chunk = dst.length()/(half_block1*2)+((dst.length()%(half_block1*2))>0?1:0);
    for (i = 0; i < chunk; i++) {
      byte[] b2 = new byte[half_block1];
      int blockSize2 = (enc.length-i*half_block1>=half_block1 ? half_block1 : enc.length);
      for (k = 0; k < blockSize2;k++) {
        b2[k] = enc[k+i*half_block1];
      }
      byte[] c2 = decode(b2, subKey);
      for (k = 0; k < half_block1; k++) {
        d[i*half_block1+k] = c2[k];
      }
    }
    // Cutting at textLength drops the zero padding of the last block, which relies on Encode
    // having counted bytes in the same default charset.
    return new String(d,0,textLength);
  }

  /////////////////////////////////////////////////////////////////////////////
  //                 실제 encode 해주는 메서드                                    //
  /////////////////////////////////////////////////////////////////////////////
  private static byte[] encode(byte[] Source, String subKey) throws InvalidKeyException {
    byte[] Cipher = new byte[32+1];
    byte[] mk = new byte[32+1];
    byte[] mp = new byte[32+1];
    for (int i = 0; i < 32; i++) {
      mk[i] = 0;
    }
    byte[] aa = subKey.getBytes();
    // Key bytes past 32 are ignored and shorter keys stay zero-padded, so two keys that differ
    // only after their first 32 bytes encrypt alike.
    for (int i = 0; i < aa.length && i < 32; i++) {
      mk[i] = aa[i];
    }
    for (int i = 0; i < 16; i++) {
      mp[i] = 0;
    }
    for (int i = 0; i < Source.length; i++) {
      mp[i] = Source[i];
    }
    // A new engine is made for each block, and its key and round keys are set up before the
    // single-block encrypt.
    ARIAEngine arc = new ARIAEngine(192);
    arc.setKey(mk);
    arc.setupRoundKeys();
    arc.encrypt(mp, 0 , Cipher , 0);

    return Cipher;
  }
  /////////////////////////////////////////////////////////////////////////////
  //                 실제 decode 해주는 메서드                                    //
  /////////////////////////////////////////////////////////////////////////////
  private static byte[] decode(byte[] Source, String subKey) throws InvalidKeyException{
    byte[] mk = new byte[32];
    byte[] Cipher = new byte[16];
    // mp receives the 16-byte cipher block from Decode and stays zero past it.
    byte[] mp = new byte[32];
    for (int i = 0; i < 32; i++) {
      mp[i] = 0;
    }
    for (int i = 0; i < Source.length; i++) {
      mp[i] = Source[i];
    }
    for (int i = 0; i < 32; i++) {
      mk[i] = 0;
    }
    byte[] aa = subKey.getBytes();
    for (int i = 0; i < aa.length && i < 32; i++) {
      mk[i] = aa[i];
    }
    for (int i = 0; i < 16; i++) {
      Cipher[i] = 0;
    }

      ARIAEngine arc = new ARIAEngine(192);
      arc.setKey(mk);
      arc.setupRoundKeys();
      arc.decrypt(mp, 0 , Cipher, 0);
      return Cipher;
  }

  private static int hex2dec(byte[] bb) {
    int retint = 0;
    byte bTmp;
    char cTmp;
    for (int i = 0; i < bb.length; i++) {
      bTmp = bb[i];
      cTmp = (char) (bTmp&0xff);
      if ( cTmp >= '0' && cTmp <= '9' ) {
        // Accumulates in base 16, e.g. "7f" gives 7*16+15 = 127; Decode's byte cast turns "ff"
        // (255) into -1.
        retint =  retint*16+(cTmp -'0');
      }
      else  if ( cTmp >= 'A' && cTmp <= 'F' ) {
        retint =  retint*16+(cTmp +10-'A' );
      }
      else  if ( cTmp  >= 'a' && cTmp  <= 'f' ) {
        retint =  retint*16+(cTmp  +10- 'a');
      } else {
        // A non-hex character resets the total, so any later digits start again from zero.
        retint = 0;
      }
    }
    return retint;
  }
  static private final char[] HEX_DIGITS =
                              {'0', '1', '2', '3', '4', '5', '6', '7',
                               '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  static private String byte2Hex(byte b) {
     char[] buf = new char[2];
     // The byte is sign-extended to int and the mask keeps only one nibble, e.g. -1 gives "ff".
     buf[0] = HEX_DIGITS[(b >>> 4) & 0xf];
     buf[1] = HEX_DIGITS[b & 0xf];
     return new String(buf);
   }
}
