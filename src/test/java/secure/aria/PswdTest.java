/*
 * Checks pswd.Encode and pswd.Decode against fixed hex strings and by round trips, using a named
 * subKey, an empty one, and non-ASCII text with a non-ASCII subKey.
 */
package secure.aria;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Known answers computed apart from this code with OpenSSL's aria-192-ecb, key and text zero-padded.
public class PswdTest {
  private static final String TEXT = "hello world, this is ARIA!";
  private static final String ENCODED = "1026eb2ffd3e869ad27173919397cfd3709e9980b4cfee8100dbd8ec0b94bd5e269c";

  @Test
  public void encodeWithSubKey() throws Exception {
    assertEquals(ENCODED, pswd.Encode(TEXT, "secret"));
  }

  @Test
  public void decodeWithSubKey() throws Exception {
    assertEquals(TEXT, pswd.Decode(ENCODED, "secret"));
    String longKey = "a subKey of forty bytes, longer than 32!";
    // A 40-byte subKey is longer than any ARIA key, which is at most 32 bytes, so this checks that
    // such a key still survives a round trip.
    assertEquals(TEXT, pswd.Decode(pswd.Encode(TEXT, longKey), longKey));
  }

  @Test
  public void emptySubKeyUsesMasterKey() throws Exception {
    assertEquals("000548eed71e73173cf4c5f4255369ef4820", pswd.Encode("hello", ""));
    assertEquals("hello", pswd.Decode("000548eed71e73173cf4c5f4255369ef4820", ""));
  }

  @Test
  public void nonAsciiSubKeyRoundTrips() throws Exception {
    assertEquals("안녕하세요 비밀", pswd.Decode(pswd.Encode("안녕하세요 비밀", "비밀번호"), "비밀번호"));
  }
}
