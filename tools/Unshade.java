/*
 * Copies a jar entry by entry, passing each class file through rewriteClass and all other entries
 * through unchanged. main must fill the shared FROM and TO tables before the first entry is read,
 * because replace reads them for every UTF-8 constant. Only entry names and contents are copied,
 * so entry times and other metadata are not carried over.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.zip.*;

/**
 * Undoes the kotlin-compiler-embeddable relocation in a Kotlin compiler-plugin jar:
 * rewrites "org/jetbrains/kotlin/com/intellij/" -> "com/intellij/" (and the dotted form)
 * in every CONSTANT_Utf8 entry of every class file, so that the plugin links against the
 * unshaded kotlin-compiler that kotlin-maven-plugin (< 2.2) runs on.
 * Only the constant pool changes; everything after it is copied verbatim (it refers to
 * constants by index, never by byte offset), so no bytecode library is needed.
 * Usage: java Unshade.java in.jar out.jar [from=to ...]
 * With from=to pairs, those prefixes are rewritten instead (tools/android-prep.sh points ARouter's
 * old support-library references at AndroidX this way).
 */
public class Unshade {
  static byte[][] FROM = { b("org/jetbrains/kotlin/com/intellij/"), b("org.jetbrains.kotlin.com.intellij.") };
  static byte[][] TO   = { b("com/intellij/"), b("com.intellij.") };
  static byte[] b(String s) { return s.getBytes(StandardCharsets.US_ASCII); }

  public static void main(String[] a) throws IOException {
    // Arguments replace both default pairs: "a/b/=c/d/" maps "a/b/" to "c/d/", and the split limit
    // of 2 lets the target itself contain '='.
    if (a.length > 2) {
      FROM = new byte[a.length - 2][];
      TO = new byte[a.length - 2][];
      for (int i = 2; i < a.length; i++) {
        String[] pair = a[i].split("=", 2);
        FROM[i - 2] = b(pair[0]);
        TO[i - 2] = b(pair[1]);
      }
    }
    File out = new File(a[1]);
    if (out.getParentFile() != null) out.getParentFile().mkdirs();
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0]));
         ZipOutputStream zo = new ZipOutputStream(new FileOutputStream(out))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] data = in.readAllBytes();
        if (e.getName().endsWith(".class")) data = rewriteClass(data);
        // A fresh entry leaves behind the old sizes and CRC, which a rewritten class would not
        // match.
        zo.putNextEntry(new ZipEntry(e.getName()));
        zo.write(data);
        zo.closeEntry();
      }
    }
  }

  static byte[] rewriteClass(byte[] c) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(c.length);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt());            // magic
    out.writeInt(in.readInt());            // minor + major
    // The count is one more than the number of slots, which are numbered from 1.
    int n = in.readUnsignedShort();
    out.writeShort(n);
    for (int i = 1; i < n; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        // A UTF-8 constant is a two-byte length followed by the bytes; the length is written anew
        // because replacement can change it.
        case 1: { byte[] s = new byte[in.readUnsignedShort()]; in.readFully(s);
                  s = replace(s); out.writeShort(s.length); out.write(s); break; }
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: copy(in, out, 4); break;
        // Long and double constants fill two slots, so i++ skips the unused one.
        case 5: case 6: copy(in, out, 8); i++; break;
        case 7: case 8: case 16: case 19: case 20: copy(in, out, 2); break;
        case 15: copy(in, out, 3); break;
        // An unknown tag stops the run, since its size, and so every later offset, is unknown.
        default: throw new IOException("bad constant pool tag " + tag);
      }
    }
    in.transferTo(out);                     // rest of the class file, unchanged
    out.flush();
    return bos.toByteArray();
  }

  static void copy(DataInputStream in, DataOutputStream out, int len) throws IOException {
    byte[] b = new byte[len]; in.readFully(b); out.write(b);
  }

  /**
   * Pairs apply in order, each to the previous result; within one pair the scan skips past each
   * replacement, so "org/jetbrains/kotlin/com/intellij/psi/X" becomes "com/intellij/psi/X".
   */
  static byte[] replace(byte[] s) {
    for (int k = 0; k < FROM.length; k++) {
      byte[] f = FROM[k], t = TO[k];
      ByteArrayOutputStream o = new ByteArrayOutputStream(s.length);
      int i = 0; boolean hit = false;
      while (i < s.length) {
        if (i + f.length <= s.length && match(s, i, f)) { o.write(t, 0, t.length); i += f.length; hit = true; }
        else o.write(s[i++]);
      }
      if (hit) s = o.toByteArray();
    }
    return s;
  }

  static boolean match(byte[] s, int off, byte[] f) {
    for (int j = 0; j < f.length; j++) if (s[off + j] != f[j]) return false;
    return true;
  }
}
