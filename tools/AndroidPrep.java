// Android build step for a plain Maven build; run as a JDK single-file program by exec-maven-plugin
// at generate-sources:  java tools/AndroidPrep.java <basedir> <builddir> <classesdir> <android-all.jar>
// Needs only the JDK and Debian's `aapt` + `android-framework-res` (apt-get install aapt android-framework-res).
//
// 1. Unpacks each AAR listed in <builddir>/aars.txt (written by dependency:build-classpath, includeTypes=aar)
//    into <builddir>/aar/<name>/ and unzips its classes.jar (+ libs/*.jar) into <classesdir>, so kotlinc,
//    javac, surefire and exec all see the library classes. maven-dependency-plugin cannot unpack .aar.
// 2. Rewrites the AARs' aapt2-only resource syntax for the old aapt (v1): <id name=../> tags, <macro>s,
//    attrs repeated inside one declare-styleable.
// 3. Builds <builddir>/android-ext/ext.apk: a small "android" package holding the framework symbols that the
//    resources reference but Debian's framework-res.apk (API 29) lacks (android:lStar,
//    @android:color/system_*), at the ids read from android-all's android.R classes (API 35).
// 4. aapt package -> <builddir>/resources.ap_ (Robolectric's android_resource_apk) and R.java:
//    the app's full R (nested classes made non-final), full copies for the project's own other R packages
//    (EXTRA_PACKAGES) plus, per library package with a non-empty R.txt, a thin R whose nested classes
//    extend the app's (JVM field resolution walks superclasses).
// 5. Mirrors src/main/java into <builddir>/main-src without the files that tools/out-of-build.txt lists
//    (kept in the tree, left out of the build); kotlinc and javac compile main-src and stubs/.
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Every step reads the static paths that main sets first, so no other method works before main has
 * assigned them. Sources are mirrored and AARs unpacked on every run; only the framework extension
 * and the aapt packaging are skipped when nothing they read has changed.
 */
public class AndroidPrep {
  /**
   * base is the project root, out the build dir and classes the shared class output for unpacked
   * jars; aarRoot is out/aar and gen is out/generated-sources/r, where the R sources go.
   */
  static Path base, out, classes, androidAll, aarRoot, gen;
  /**
   * Colon-separated, the form aapt's --extra-packages takes; aapt writes a complete R.java into
   * each of these packages besides the manifest's own.
   */
  static final String EXTRA_PACKAGES = "com.fenvaro.strings4bubblelevel1:com.fenvaro.note.dialog:"
      + "com.fenvaro.promotion.strings:com.fenvaro.dalledor:net.fenvaro.promotionsdk";
  /**
   * The ANDROID_FRAMEWORK_RES environment variable replaces the default path when set; the file
   * serves both as an aapt include and as the source of the cached symbol dump.
   */
  static final String FRAMEWORK = System.getenv().getOrDefault("ANDROID_FRAMEWORK_RES",
      "/usr/share/android-framework-res/framework-res.apk");

  /**
   * Arguments are positional: project root, build dir, classes dir, android-all jar; fewer than
   * four ends in an ArrayIndexOutOfBoundsException before any work. All four are made absolute so
   * later resolve calls don't depend on the working directory.
   */
  public static void main(String[] a) throws Exception {
    base = Paths.get(a[0]).toAbsolutePath(); out = Paths.get(a[1]).toAbsolutePath();
    classes = Paths.get(a[2]).toAbsolutePath(); androidAll = Paths.get(a[3]).toAbsolutePath();
    aarRoot = out.resolve("aar"); gen = out.resolve("generated-sources/r");
    // die exits the JVM with status 1, so nothing below runs without the framework file.
    if (!Files.exists(Paths.get(FRAMEWORK))) die(FRAMEWORK + " missing: apt-get install aapt android-framework-res");
    mirrorSources();
    List<Path> aarDirs = unpackAars();
    Path apk = out.resolve("resources.ap_"), stamp = out.resolve("aapt.stamp");
    Path self = base.resolve("tools/AndroidPrep.java");
    // The newest modification time under the manifest, both res trees, assets, every unpacked AAR
    // (its .unpacked stamp included) and this script must not exceed the stamp's. A new or
    // re-unpacked AAR or an edit to this file therefore forces a rebuild; roots that don't exist
    // are ignored.
    if (Files.exists(stamp) && Files.exists(apk) && newest(List.of(base.resolve("src/main/AndroidManifest.xml"),
        base.resolve("src/main/res"), base.resolve("stubs/res"), base.resolve("src/main/assets"), aarRoot, self)) <= mtime(stamp)) {
      System.out.println("android-prep: resources up to date"); return;
    }
    // The same ordered list (app res, stubs/res, then each AAR's res in aars.txt order) feeds both
    // the framework-symbol scan and aapt, so every file aapt compiles has had its android:
    // references checked.
    List<Path> resDirs = new ArrayList<>();
    resDirs.add(base.resolve("src/main/res"));
    resDirs.add(base.resolve("stubs/res"));
    for (Path d : aarDirs) if (Files.isDirectory(d.resolve("res"))) resDirs.add(d.resolve("res"));
    // Must come before aapt, which takes the returned ext.apk as its first -I include.
    Path ext = buildFrameworkExt(resDirs);
    aapt(resDirs, aarDirs, ext, apk);
    // Written only after aapt succeeds; a failing aapt run exits through die first, so the next
    // build retries.
    Files.write(stamp, new byte[0]);
  }

  // ---------------------------------------------------------------- 1 + 2: AARs
  static List<Path> unpackAars() throws IOException {
    Path list = out.resolve("aars.txt");
    List<Path> dirs = new ArrayList<>();
    if (!Files.exists(list)) return dirs;
    Files.createDirectories(classes);
    for (String s : Files.readString(list).trim().split(File.pathSeparator)) {
      if (s.isBlank()) continue;
      Path aar = Paths.get(s.trim());
      Path d = aarRoot.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
      dirs.add(d);
      Path st = d.resolve(".unpacked");
      // An AAR is extracted again only when it is newer than its .unpacked stamp.
      if (Files.exists(st) && mtime(st) >= mtime(aar)) continue;
      // The old tree goes first so files dropped from a newer AAR don't linger.
      deleteTree(d); Files.createDirectories(d);
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          // Only classes.jar, jars under libs/, res/, assets/, the manifest, R.txt and the gradle
          // metadata under META-INF are extracted; other entries are skipped.
          if (e.isDirectory() || !(n.equals("classes.jar") || n.startsWith("libs/") || n.startsWith("res/")
              || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")
              || n.startsWith("META-INF/com/android/build/gradle/"))) continue;
          Path t = d.resolve(n); Files.createDirectories(t.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
      List<Path> jars = new ArrayList<>();
      if (Files.exists(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
      if (Files.isDirectory(d.resolve("libs")))
        try (Stream<Path> w = Files.list(d.resolve("libs"))) { w.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
      // All jars land in the one shared classes dir, so a class of the same name from a later jar
      // replaces an earlier one.
      for (Path j : jars) unzipClasses(j);
      // fixRes runs only on freshly extracted resources, so each AAR's XML is rewritten once per
      // unpack and the project's own res is never touched.
      if (Files.isDirectory(d.resolve("res"))) fixRes(d.resolve("res"));
      // The stamp comes last: an exception partway leaves none, and the next run extracts this AAR
      // again.
      Files.write(st, new byte[0]);
    }
    return dirs;
  }

  /**
   * Copies every entry except directories, the jar manifest, signature files (.SF, .RSA, .DSA
   * directly under META-INF) and module-info.class into the classes dir, keeping the jar's
   * internal paths.
   */
  static void unzipClasses(Path jar) throws IOException {
    try (ZipFile z = new ZipFile(jar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")
            || n.equals("module-info.class") || n.endsWith("/module-info.class")) continue;
        Path t = classes.resolve(n); Files.createDirectories(t.getParent());
        try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
      }
    }
  }

  /**
   * Matches both <id name="x"/> and <id name="x"></id>; either becomes <item type="id" name="x"/>.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  /**
   * Only values of digits, minus signs and dots followed by % or %p match, e.g. <dimen
   * name="w">50%p</dimen>; an ordinary value such as 16dp is left alone.
   */
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  /**
   * DOTALL and the lazy body let a macro span lines and stop at its own closing tag; the
   * whitespace after it is removed with it.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  /**
   * The groups are the opening tag, the body and the closing tag, so the body can be rewritten and
   * the tags put back unchanged.
   */
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * Only self-closing attr tags match; an attr with enum or flag children is never deduplicated or
   * stripped.
   */
  static final Pattern ATTR_EMPTY = Pattern.compile("\\s*<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*/>");

  /** aapt2-only syntax found in AARs, rewritten for aapt v1. */
  static void fixRes(Path res) throws IOException {
    List<Path> xmls;
    try (Stream<Path> w = Files.walk(res)) { xmls = w.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    Map<Path, String> text = new HashMap<>();
    for (Path p : xmls) {
      String s = Files.readString(p);
      // The parent folder's name decides whether a file counts as a values file, so values-night
      // or values-v21 qualify too, while layouts only get macro substitution.
      String dir = p.getParent().getFileName().toString();
      if (dir.startsWith("values")) {
        Matcher m = MACRO.matcher(s);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
        s = MACRO.matcher(s).replaceAll("");
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // aapt2 takes a fraction in <dimen>; aapt v1 wants it as an <item format="fraction">
        s = DIMEN_FRACTION.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        s = dedupeStyleables(s);
      }
      text.put(p, s);
    }
    for (Path p : xmls) {
      String s = text.get(p);
      // Each round replaces one level, so a macro whose value names another macro resolves in the
      // next round; at most ten rounds run, and a name with no definition is left as written,
      // which keeps the condition true until that limit.
      for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
        // quoteReplacement keeps a dollar sign or backslash inside a macro value literal.
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb); s = sb.toString();
      }
      // Compared with the file on disk so unchanged files keep their modification time.
      if (!s.equals(Files.readString(p))) Files.writeString(p, s);
    }
  }

  /**
   * The seen set is per styleable, so the same attr may still appear once in each of several
   * styleables; a body holding <attr name="a"/> twice keeps only the first.
   */
  static String dedupeStyleables(String s) {
    Matcher m = STYLEABLE.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      Set<String> seen = new HashSet<>();
      Matcher am = ATTR_EMPTY.matcher(m.group(2));
      StringBuilder body = new StringBuilder();
      while (am.find()) {
        // a repeated attr is dropped; a framework attr may not be given a format again (aapt v1 errors)
        String keep = !seen.add(am.group(1)) ? ""
            : am.group(1).startsWith("android:") ? am.group().replaceAll("\\sformat=\"[^\"]*\"", "") : am.group();
        am.appendReplacement(body, Matcher.quoteReplacement(keep));
      }
      am.appendTail(body);
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  // ---------------------------------------------------------------- 3: framework symbols newer than API 29
  static final Pattern REF = Pattern.compile("[@?]android:(?:(attr|color|dimen|drawable|string|style|integer|bool|id|layout|anim|animator|interpolator|array|fraction|plurals|mipmap|font|raw|xml|transition)/)?([A-Za-z0-9_.]+)");
  /**
   * Catches framework attributes used as XML attributes, e.g. android:lStar="..." in a color
   * selector, which REF does not see.
   */
  static final Pattern XML_ATTR = Pattern.compile("\\sandroid:([A-Za-z0-9_]+)\\s*=");
  /**
   * Style items and attr declarations that name a framework attribute.
   */
  static final Pattern VAL_ATTR = Pattern.compile("<(?:item|attr)\\s+name=\"android:([A-Za-z0-9_]+)\"");
  /**
   * A parent style written with or without @ and the style/ prefix, as in
   * parent="android:Theme.Material".
   */
  static final Pattern PARENT = Pattern.compile("parent=\"@?android:(?:style/)?([A-Za-z0-9_.]+)\"");

  /**
   * Returns ext.apk after making sure it declares every framework symbol the res dirs use that
   * framework-res.apk lacks but android-all's android.R defines. Names found in neither are
   * dropped here and left for aapt to report.
   */
  static Path buildFrameworkExt(List<Path> resDirs) throws Exception {
    // Sorted maps and sets make values.xml come out the same text for the same inputs, which the
    // equality check before repackaging relies on.
    Map<String, Set<String>> refs = new TreeMap<>();
    for (Path r : resDirs) {
      if (!Files.isDirectory(r)) continue;
      List<Path> xmls;
      try (Stream<Path> w = Files.walk(r)) { xmls = w.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
      for (Path p : xmls) {
        String s = Files.readString(p);
        Matcher m = REF.matcher(s);
        while (m.find()) add(refs, m.group(1) == null ? "attr" : m.group(1), m.group(2));
        for (Pattern pt : List.of(XML_ATTR, VAL_ATTR)) { m = pt.matcher(s); while (m.find()) add(refs, "attr", m.group(1)); }
        m = PARENT.matcher(s); while (m.find()) add(refs, "style", m.group(1));
      }
    }
    // what framework-res.apk (API 29) has, per type: names and entry counts (cached)
    Path dumpF = out.resolve("android-ext/framework29.txt");
    Files.createDirectories(dumpF.getParent());
    if (!Files.exists(dumpF)) {
      Process pr = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectError(ProcessBuilder.Redirect.DISCARD).start();
      StringBuilder sb = new StringBuilder();
      try (BufferedReader br = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
        // A line such as "spec resource 0x01010001 android:attr/foo:" becomes the cache line "attr
        // foo".
        String l; Pattern spec = Pattern.compile("spec resource 0x(\\w{8}) android:(\\w+)/(\\S+):");
        // 1 is added to the type number so the key equals the type byte (bits 16 to 23) of the ids
        // it is later looked up with.
        Pattern cnt = Pattern.compile("^\\s+type (\\d+) configCount=\\d+ entryCount=(\\d+)");
        while ((l = br.readLine()) != null) {
          Matcher m = spec.matcher(l);
          if (m.find()) sb.append(m.group(2)).append(' ').append(m.group(3)).append('\n');
          m = cnt.matcher(l);
          if (m.find()) sb.append("#count ").append(Integer.parseInt(m.group(1)) + 1).append(' ').append(m.group(2)).append('\n');
        }
      }
      pr.waitFor();
      Files.writeString(dumpF, sb);
    }
    // have holds "type/name" keys of everything framework-res already defines; counts maps a type
    // byte to its entry count there.
    Set<String> have = new HashSet<>(); Map<Integer, Integer> counts = new HashMap<>();
    for (String l : Files.readAllLines(dumpF)) {
      String[] f = l.split(" ");
      if (f[0].equals("#count")) counts.put(Integer.parseInt(f[1]), Integer.parseInt(f[2])); else have.add(f[0] + "/" + f[1]);
    }
    // ids of the missing ones, from android-all's android.R$<type> (API 35)
    Map<String, Map<String, Integer>> missing = new TreeMap<>();
    // A null parent loader means android.R comes from the android-all jar alone, never from this
    // program's own classpath.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (Map.Entry<String, Set<String>> e : refs.entrySet()) {
        for (String name : e.getValue()) {
          if (have.contains(e.getKey() + "/" + name)) continue;
          try {
            // R field names use underscores where resource names have dots, so Theme.Material is
            // looked up as Theme_Material; getInt(null) reads the static field.
            int id = cl.loadClass("android.R$" + e.getKey()).getField(name.replace('.', '_')).getInt(null);
            missing.computeIfAbsent(e.getKey(), k -> new TreeMap<>()).put(name, id);
          } catch (ReflectiveOperationException ignored) { /* not public in API 35 either: aapt will tell */ }
        }
      }
    }
    Path dir = out.resolve("android-ext"), apk = dir.resolve("ext.apk");
    StringBuilder v = new StringBuilder("<resources>\n");
    for (Map.Entry<String, Map<String, Integer>> e : missing.entrySet()) {
      String t = e.getKey();
      // For each type, max ends as the highest entry index (low 16 bits) among its missing ids and
      // typeBits as their shared package and type bytes (high 16 bits); e.g. ids 0x01010003 and
      // 0x01010007 give max 7 and typeBits 0x01010000.
      int max = 0, typeBits = 0;
      for (Map.Entry<String, Integer> n : e.getValue().entrySet()) {
        // Each name gets a placeholder definition plus a public tag pinning it to the id read from
        // android-all, so aapt assigns that same id.
        v.append("  ").append(placeholder(t, n.getKey())).append('\n');
        v.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t, n.getKey(), n.getValue()));
        max = Math.max(max, n.getValue() & 0xffff);
        typeBits = n.getValue() & 0xffff0000;
      }
      // aapt uses the first included package's entry count for a type: pad this package up to framework-res's
      int fwCount = counts.getOrDefault((typeBits >> 16) & 0xff, 0);
      // E.g. if framework-res lists 1200 entries for this type and max is 7, a pad entry at index
      // 1199 gives this package 1200 entries too; when max already reaches 1199, or the type is
      // absent from the dump (fwCount 0), no pad is added.
      if (fwCount - 1 > max) {
        v.append("  ").append(placeholder(t, "zz_ext_pad_" + t)).append('\n');
        v.append(String.format("  <public type=\"%s\" name=\"zz_ext_pad_%s\" id=\"0x%08x\"/>%n", t, t, typeBits | (fwCount - 1)));
      }
    }
    v.append("</resources>\n");
    Path vals = dir.resolve("res/values/values.xml");
    // Skips packaging when ext.apk exists and the new values.xml text equals the one it was built
    // from.
    if (Files.exists(apk) && Files.exists(vals) && Files.readString(vals).equals(v.toString())) return apk;
    Files.createDirectories(vals.getParent());
    Files.writeString(vals, v);
    // The package name "android" makes these symbols resolve as android: references once ext.apk
    // is included.
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    // -f overwrites an existing apk; -x asks aapt for extending (non-application) resource ids.
    run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()));
    System.out.println("android-prep: framework symbols added for aapt: " + missing);
    return apk;
  }

  /**
   * Returns a minimal definition of n for type t: an attr accepting every format so any use
   * type-checks, fully transparent #00000000 for colors and drawables, zero, false or the name
   * itself for dimen, integer, bool and string, an empty style, and a bare item for any other
   * type; ("color", "x") gives <color name="x">#00000000</color>.
   */
  static String placeholder(String t, String n) {
    switch (t) {
      case "attr": return "<attr name=\"" + n + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>";
      case "color": case "drawable": return "<" + (t.equals("color") ? "color" : "drawable") + " name=\"" + n + "\">#00000000</" + (t.equals("color") ? "color" : "drawable") + ">";
      case "dimen": return "<dimen name=\"" + n + "\">0dp</dimen>";
      case "string": return "<string name=\"" + n + "\">" + n + "</string>";
      case "style": return "<style name=\"" + n + "\"/>";
      case "integer": return "<integer name=\"" + n + "\">0</integer>";
      case "bool": return "<bool name=\"" + n + "\">false</bool>";
      default: return "<item type=\"" + t + "\" name=\"" + n + "\"/>";
    }
  }

  // ---------------------------------------------------------------- 4: aapt + R
  static void aapt(List<Path> resDirs, List<Path> aarDirs, Path ext, Path apk) throws Exception {
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    String appPkg = pkgOf(manifest);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", ext.toString(), "-I", FRAMEWORK));
    // Missing res dirs, such as an absent stubs/res, are skipped.
    for (Path r : resDirs) if (Files.isDirectory(r)) { cmd.add("-S"); cmd.add(r.toString()); }
    // aapt v1 resolves @id/x only if x is already known (aapt2 allows forward references to a later @+id/x):
    // declare every @+id up front in a generated values file, added last (an overlay)
    Set<String> ids = new TreeSet<>();
    for (Path r : resDirs) {
      if (!Files.isDirectory(r)) continue;
      try (Stream<Path> w = Files.walk(r)) {
        for (Path p : (Iterable<Path>) w.filter(x -> x.toString().endsWith(".xml"))::iterator) {
          Matcher m = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)").matcher(Files.readString(p));
          while (m.find()) ids.add(m.group(1));
        }
      }
    }
    Path idsXml = out.resolve("generated-res/values/ids.xml");
    Files.createDirectories(idsXml.getParent());
    Files.writeString(idsXml, ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n")
        .collect(Collectors.joining("", "<resources>\n", "</resources>\n")));
    // Adds generated-res, the res root above values/ids.xml.
    cmd.add("-S"); cmd.add(idsXml.getParent().getParent().toString());
    if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
    // gen is cleared so R files of packages no longer built don't linger.
    deleteTree(gen); Files.createDirectories(gen);
    Path rTxt = out.resolve("R.txt");
    // Read before aapt overwrites out/R.txt; on a first run there is no file, so the texts differ
    // and the compiler state is dropped, which does nothing when none exists yet.
    String oldSymbols = Files.exists(rTxt) ? Files.readString(rTxt) : "";
    // --output-text-symbols writes R.txt into out, the file compared below; -J writes the R
    // sources into gen.
    cmd.addAll(List.of("--extra-packages", EXTRA_PACKAGES, "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", out.toString()));
    run(cmd);
    if (!oldSymbols.equals(Files.readString(rTxt))) {
      // ids changed: javac inlined the old R constants into classes it will call "up to date";
      // dropping maven-compiler-plugin's state makes every execution recompile all its sources
      deleteTree(out.resolve("maven-status/maven-compiler-plugin"));
    }
    // The app R's nested classes lose final so the library R classes can extend them; their fields
    // stay static final.
    Path appR = gen.resolve(appPkg.replace('.', '/') + "/R.java");
    String r = Files.readString(appR).replace("public static final class ", "public static class ");
    Files.writeString(appR, r);
    List<String> types = new ArrayList<>();
    // Runs on the edited text, so types lists every nested class of the app R.
    Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
    while (m.find()) types.add(m.group(1));
    Set<String> libPkgs = new TreeSet<>();
    // Only AARs with a non-empty R.txt get a thin R, named by the package in their manifest; pkgOf
    // ends the build if that manifest has no package attribute.
    for (Path d : aarDirs)
      if (Files.exists(d.resolve("R.txt")) && Files.size(d.resolve("R.txt")) > 0) libPkgs.add(pkgOf(d.resolve("AndroidManifest.xml")));
    // The app's own package is removed so its full R is never replaced by a thin one.
    libPkgs.remove(appPkg);
    for (String p : libPkgs) {
      StringBuilder sb = new StringBuilder("package " + p + ";\n/** generated by tools/AndroidPrep.java: fields resolve to " + appPkg + ".R */\npublic final class R {\n");
      // E.g. for library package p and type string this writes a class string extending the app's
      // R.string with an empty body, so p.R.string.x reads the app's field.
      for (String t : types) sb.append("  public static final class ").append(t).append(" extends ").append(appPkg).append(".R.").append(t).append(" {}\n");
      Path f = gen.resolve(p.replace('.', '/') + "/R.java");
      Files.createDirectories(f.getParent()); Files.writeString(f, sb.append("}\n"));
    }
    System.out.println("android-prep: " + apk + ", R for " + appPkg + " + " + libPkgs.size() + " library packages");
  }

  // ---------------------------------------------------------------- 5: sources in the build
  static void mirrorSources() throws IOException {
    Path src = base.resolve("src/main/java"), dst = out.resolve("main-src");
    Set<String> left = new HashSet<>();
    for (String l : Files.readAllLines(base.resolve("tools/out-of-build.txt"))) {
      l = l.replaceAll("#.*", "").trim();
      if (!l.isEmpty()) left.add(l);
    }
    deleteTree(dst);
    try (Stream<Path> w = Files.walk(src)) {
      for (Path p : (Iterable<Path>) w.filter(Files::isRegularFile)::iterator) {
        String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
        if (left.contains(rel) || left.stream().anyMatch(x -> x.endsWith("/") && rel.startsWith(x))
            || rel.matches(".*/R\\$\\w+\\.java")) continue;
        Path t = dst.resolve(rel); Files.createDirectories(t.getParent());
        // COPY_ATTRIBUTES keeps the modification time, so a fresh mirror does not make unchanged
        // sources look newer than their classes.
        Files.copy(p, t, StandardCopyOption.COPY_ATTRIBUTES);
      }
    }
  }

  // ---------------------------------------------------------------- helpers
  static String pkgOf(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) die("no package in " + manifest);
    return m.group(1);
  }
  static void add(Map<String, Set<String>> m, String t, String n) { m.computeIfAbsent(t, k -> new TreeSet<>()).add(n); }
  /**
   * stderr is merged into stdout and read to the end before waitFor, so a full pipe cannot stall
   * the child; a non-zero exit ends the build with the command line in the message.
   */
  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String o = new String(p.getInputStream().readAllBytes());
    int rc = p.waitFor();
    // aapt's ResourceType warnings about the two "android" packages are expected noise
    String shown = o.lines().filter(l -> !l.contains("ResourceType W ")).collect(Collectors.joining("\n"));
    if (!shown.isBlank()) System.out.println(shown);
    if (rc != 0) die("failed (" + rc + "): " + String.join(" ", cmd));
  }
  static long mtime(Path p) throws IOException { return Files.getLastModifiedTime(p).toMillis(); }
  /**
   * Returns the latest modification time of any file or folder under the roots, a root that is a
   * single file counting as itself; roots that don't exist are skipped, and with none at all the
   * result is 0.
   */
  static long newest(List<Path> roots) throws IOException {
    long t = 0;
    for (Path r : roots) {
      if (!Files.exists(r)) continue;
      try (Stream<Path> w = Files.walk(r)) { for (Path p : (Iterable<Path>) w::iterator) t = Math.max(t, mtime(p)); }
    }
    return t;
  }
  /**
   * Reverse order puts every path after its children, so each folder is empty when it is deleted;
   * a missing path is left as is.
   */
  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> w = Files.walk(d)) { for (Path p : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }
  /**
   * Exits the JVM with status 1, so callers never continue past it.
   */
  static void die(String msg) { System.err.println("android-prep: " + msg); System.exit(1); }
}
