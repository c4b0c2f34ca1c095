import secure.aria.pswd;

// A caller's part: encrypts args[0] with the subKey args[1] ("" for the built-in MASTER_KEY), then decrypts it.
public class Example {
  public static void main(String[] args) throws Exception {
    // Both arguments are required; with only one, args[1] throws first.
    String encoded = pswd.Encode(args[0], args[1]);
    System.out.println(encoded);
    System.out.println(pswd.Decode(encoded, args[1]));
  }
}
