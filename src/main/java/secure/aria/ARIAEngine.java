/*
 * Encrypts and decrypts single blocks with ARIA through two Bouncy Castle engines, one for each
 * direction. The key size is fixed by the constructor; setKey must be called next, then
 * setupRoundKeys, before either block method.
 */
package secure.aria;

// The ARIA rounds (RFC 5794) are Bouncy Castle's; this class only hands each block on to them.
import java.security.InvalidKeyException;
import java.util.Arrays;
import org.bouncycastle.crypto.params.KeyParameter;

public class ARIAEngine {
  private int keySize;
  private byte[] masterKey;
  private org.bouncycastle.crypto.engines.ARIAEngine encEngine = new org.bouncycastle.crypto.engines.ARIAEngine();
  private org.bouncycastle.crypto.engines.ARIAEngine decEngine = new org.bouncycastle.crypto.engines.ARIAEngine();

  public ARIAEngine(int keySize) throws InvalidKeyException {
    if (keySize != 128 && keySize != 192 && keySize != 256)
      throw new InvalidKeyException("keySize must be 128, 192 or 256: " + keySize);
    this.keySize = keySize;
  }

  public void setKey(byte[] mk) throws InvalidKeyException {
    if (mk.length < keySize / 8)
      throw new InvalidKeyException("master key is shorter than " + keySize + " bits");
    // Keeps only the first keySize/8 bytes, so at 192 bits a 40-byte key is cut to its first 24.
    masterKey = Arrays.copyOf(mk, keySize / 8);
  }

  public void setupRoundKeys() {
    encEngine.init(true, new KeyParameter(masterKey));
    decEngine.init(false, new KeyParameter(masterKey));
  }

  /**
   * Works on one 16-byte block, read at ioffset and written at ooffset.
   */
  public void encrypt(byte[] i, int ioffset, byte[] o, int ooffset) {
    encEngine.processBlock(i, ioffset, o, ooffset);
  }

  public void decrypt(byte[] i, int ioffset, byte[] o, int ooffset) {
    decEngine.processBlock(i, ioffset, o, ooffset);
  }
}
