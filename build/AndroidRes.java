/*
 * Prepares Android resources for the JVM build in four ordered phases, all driven by main. First,
 * each AAR listed in aars.txt is unpacked once into aars/<name>, given a classes.jar, rewritten by
 * jetifyJar when its name calls for it, and patched by fixRes. Next, every @+id in the app's XML
 * goes into generated-res/values/ids.xml. Then a single aapt run links the app, generated and
 * library res together, and the R.txt that run writes supplies the final ids for each library's R
 * class. The aars list read at the start is the state every phase shares; its order sets the -S
 * order and decides which library wins a shared package.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the build, started by build/aars.groovy: unpacks the AARs listed in target/aars.txt,
 * rewrites the pre-AndroidX ones to androidx names, makes their resources readable by aapt 1, runs Debian's
 * aapt over the app's and the libraries' res into com.garlanex.wefit.R, target/R.txt and target/resources.ap_
 * (the resource apk Robolectric loads), and writes each library's own R class from its R.txt.
 * Usage: java AndroidRes.java BASEDIR BUILDDIR AAPT FRAMEWORK_RES_APK
 */
public class AndroidRes {
    /**
     * Passed to aapt as --custom-package and seeded into the set of written packages, so a library
     * whose manifest declares this same package never gets an R class that would overwrite the
     * app's.
     */
    static final String APP_PACKAGE = "com.garlanex.wefit";

    /** android.support names of the pre-AndroidX libraries, most specific first. */
    static final String[][] JETIFY = {
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v7/app/", "androidx/appcompat/app/"},
        {"android/support/annotation/", "androidx/annotation/"},
    };

    /**
     * Expects the four arguments of the usage line. Any IOException ends the run with that
     * exception, and an aapt failure ends it with status 1.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), build = Paths.get(args[1]);
        String aapt = args[2], frameworkRes = args[3];
        Path aarsDir = build.resolve("aars");
        List<String[]> aars = new ArrayList<>();
        // Each non-blank line is tab-separated: field 0 names the directory under build/aars and
        // decides jetifying, and field 1 is the path of the .aar file.
        for (String line : Files.readAllLines(build.resolve("aars.txt"))) {
            if (!line.isBlank()) aars.add(line.split("\t"));
        }
        for (String[] aar : aars) {
            Path dir = aarsDir.resolve(aar[0]);
            // The empty .unpacked marker is written only after unzip, jetifying and fixRes have
            // all finished, so a run cut short in between unpacks that AAR again from scratch next
            // time.
            Path done = dir.resolve(".unpacked");
            if (Files.exists(done)) continue;
            unzip(Paths.get(aar[1]), dir);
            // An AAR carrying only resources has no classes.jar; a jar holding just a manifest
            // entry stands in, so every aars/<name> directory has one.
            if (!Files.exists(dir.resolve("classes.jar"))) emptyJar(dir.resolve("classes.jar"));
            // Only names starting with androidx. or com.google.android. are left as they are; any
            // other name, such as org.example.widget, has its class constants rewritten through
            // the JETIFY table.
            boolean jetify = !aar[0].startsWith("androidx.") && !aar[0].startsWith("com.google.android.");
            if (jetify) jetifyJar(dir.resolve("classes.jar"));
            fixRes(dir);
            Files.writeString(done, "");
        }

        // Every @+id of the app, declared up front so that forward @id references link.
        Path genRes = build.resolve("generated-res");
        Files.createDirectories(genRes.resolve("values"));
        Set<String> ids = new TreeSet<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            try (Stream<Path> files = Files.walk(appRes)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    // Picks the name after each @+id/ in any XML under the app's res, so
                    // android:id="@+id/save_btn" adds save_btn; the TreeSet drops repeats and
                    // keeps ids.xml in the same sorted order on every run.
                    Matcher m = Pattern.compile("@\\+id/([A-Za-z0-9_]+)").matcher(Files.readString(p));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        // Written even when there is no app res, then holding only an empty resources element,
        // because genRes is always passed to aapt with -S.
        Files.writeString(genRes.resolve("values/ids.xml"), idsXml(ids));

        Path rDir = build.resolve("generated-sources/r");
        // Cleared first so that R classes of libraries no longer in aars.txt don't stay behind.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m puts R.java under package directories of -J, and --auto-add-overlay lets later -S
        // directories add resources, not only override them. -F writes the resource apk, and
        // --output-text-symbols writes R.txt into the build directory, where the library R step
        // reads it back.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", rDir.toString(), "--custom-package", APP_PACKAGE,
                "-F", build.resolve("resources.ap_").toString(), "--output-text-symbols", build.toString()));
        // aapt takes the first match from left to right among -S directories. App resources
        // therefore come first and win over generated ids and library resources, and libraries win
        // over each other in aars.txt order.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        cmd.addAll(List.of("-S", genRes.toString()));
        for (String[] aar : aars) {
            Path res = aarsDir.resolve(aar[0]).resolve("res");
            if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // inheritIO sends aapt's messages straight to this process's console.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Stopping here matters: without it, the next step would read an R.txt left from an
        // earlier run.
        if (p.waitFor() != 0) {
            System.err.println("aapt failed");
            System.exit(1);
        }

        // Each library's own R, with the library's names and the final values.
        Map<String, String> values = new HashMap<>();
        // R.txt lines look like "int id save_btn 0x7f080001" or "int[] styleable Foo { 0x7f010001,
        // 0x7f010002 }", and the limit of 4 keeps the array text whole in f[3]. The first example
        // becomes key "id save_btn" with value int, a tab, then 0x7f080001.
        for (String line : Files.readAllLines(build.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[0] + "\t" + f[3]);
        }
        Set<String> written = new HashSet<>(Set.of(APP_PACKAGE));
        for (String[] aar : aars) {
            Path dir = aarsDir.resolve(aar[0]);
            Path rTxt = dir.resolve("R.txt");
            Path manifest = dir.resolve("AndroidManifest.xml");
            // Libraries with no R.txt or no manifest get no R class.
            if (!Files.exists(rTxt) || !Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // Only the first package attribute in the manifest counts. When two AARs declare the
            // same package, the earlier one in aars.txt writes R and the later one is skipped.
            if (!m.find() || !written.add(m.group(1))) continue;
            writeLibraryR(m.group(1), Files.readAllLines(rTxt), values, rDir);
        }
    }

    static String idsXml(Collection<String> ids) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        return sb.append("</resources>\n").toString();
    }

    /**
     * Keeps only the names the library's own R.txt lists, but takes each value from the app-wide
     * map, because aapt numbered every resource anew in the joint link; names missing from the
     * final R.txt are dropped. Types become nested classes in TreeMap order, so attr comes before
     * id and id before styleable.
     */
    static void writeLibraryR(String pkg, List<String> rTxt, Map<String, String> values, Path rDir) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : rTxt) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String v = values.get(f[1] + " " + f[2]);
            if (v == null) continue;
            String[] tv = v.split("\t", 2);
            StringBuilder sb = types.computeIfAbsent(f[1], k -> new StringBuilder());
            // An int[] value is R.txt's brace list, which is already a valid Java array
            // initializer; styleable index entries are plain int.
            if (tv[0].equals("int[]")) {
                sb.append("    public static final int[] ").append(f[2]).append(" = ").append(tv[1]).append(";\n");
            } else {
                sb.append("    public static final int ").append(f[2]).append(" = ").append(tv[1]).append(";\n");
            }
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        src.append("}\n");
        // A package like a.b.c lands at r/a/b/c/R.java, mirroring the package in the directory
        // tree as aapt's own output under -J does.
        Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src.toString());
    }

    /** aapt 1 reads neither aapt2's <id/> tags nor formats given again for android: attrs, nor forward @id refs. */
    static void fixRes(Path dir) throws IOException {
        // AARs without res need no patching and get no aapt1-ids.xml.
        Path res = dir.resolve("res");
        if (!Files.isDirectory(res)) return;
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path p : xmls) {
            String text = Files.readString(p);
            String fixed = text;
            // Only XML files directly inside a values or values-* directory are rewritten; all
            // other XML is left as it is.
            if (p.getParent().getFileName().toString().startsWith("values")) {
                // Both the self-closing and the empty-bodied form become the item form, so <id
                // name="x"/> and <id name="x"></id> each turn into <item type="id" name="x"/>.
                fixed = fixed.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                fixed = fixed.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                fixed = fixStyleables(fixed);
            }
            // Files are written back only when a rewrite changed them.
            if (!fixed.equals(text)) Files.writeString(p, fixed);
        }
        // Every name the library's R.txt lists under type id is declared again in
        // values/aapt1-ids.xml, so references to ids that a layout only defines later still link.
        // The values directory is created in case the library has none.
        Path rTxt = dir.resolve("R.txt");
        if (Files.exists(rTxt)) {
            List<String> ids = new ArrayList<>();
            for (String line : Files.readAllLines(rTxt)) {
                String[] f = line.split(" ");
                if (f.length >= 3 && f[1].equals("id")) ids.add(f[2]);
            }
            Files.createDirectories(res.resolve("values"));
            Files.writeString(res.resolve("values/aapt1-ids.xml"), idsXml(ids));
        }
    }

    /**
     * Works on each declare-styleable block on its own: the first attr of a name stays, later
     * attrs of that name are removed, and an android: attr is cut down to a bare reference. For
     * example, <attr name="android:text" format="string"/> becomes <attr name="android:text"/>,
     * and text outside blocks is carried over by appendReplacement and appendTail.
     */
    static String fixStyleables(String text) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            Set<String> seen = new HashSet<>();
            // (?s) lets an attr body with enum or flag children span several lines, and the lazy
            // .*? ends it at the first </attr>.
            Matcher a = Pattern.compile("(?s)<attr\\s([^>]*?)(/>|>.*?</attr>)").matcher(block);
            StringBuilder nb = new StringBuilder();
            while (a.find()) {
                Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(a.group(1));
                // An attr without a name is not replaced, so appendReplacement carries it over
                // untouched along with the next piece of text.
                if (!n.find()) continue;
                String name = n.group(1);
                String rep;
                if (!seen.add(name)) rep = "";
                else if (name.startsWith("android:")) rep = "<attr name=\"" + name + "\"/>";
                else rep = a.group();
                // quoteReplacement keeps $ and backslashes in the XML from being read as group
                // references.
                a.appendReplacement(nb, Matcher.quoteReplacement(rep));
            }
            a.appendTail(nb);
            m.appendReplacement(out, Matcher.quoteReplacement(nb.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }

    static void unzip(Path zip, Path dir) throws IOException {
        // The target is emptied first, so no file from an earlier unpack survives.
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dir, such as ../x, is skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Files.copy reads the ZipInputStream only up to the end of the current entry.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void emptyJar(Path jar) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(jar))) {
            out.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            out.write("Manifest-Version: 1.0\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Every entry is copied into a sibling temp jar, with only .class entries rewritten. The temp
     * jar replaces the original only if the loop finishes without an exception.
     */
    static void jetifyJar(Path jar) throws IOException {
        Path tmp = jar.resolveSibling("classes-jetified.jar");
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) data = jetifyClass(data);
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
            }
        }
        Files.move(tmp, jar, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Rewrites the class file's UTF-8 constants; the rest of the file is copied as it is. */
    static byte[] jetifyClass(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Copies the magic number, then the minor and major version, unchanged.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        // The constant pool count is one more than the number of slots, and slots run from 1 to
        // count-1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the same two-byte length and modified UTF-8 as a
                    // class file's Utf8 constant, so a longer replacement simply gets a new
                    // length; the rest of the file refers to constants by index, not by byte
                    // offset. Rules apply in table order, so android/support/v4/view/ViewPager
                    // becomes androidx/viewpager/widget/ViewPager before the broader view rule
                    // could match it.
                    String s = in.readUTF();
                    for (String[] j : JETIFY) s = s.replace(j[0], j[1]);
                    out.writeUTF(s);
                    break;
                }
                // Class, String, MethodType, Module and Package constants each hold one two-byte
                // index.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // A MethodHandle holds a kind byte and a two-byte index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // Integer, Float, the three member references, NameAndType, Dynamic and
                // InvokeDynamic all hold four bytes.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and Double take two pool slots, so the index skips the next one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // With an unknown tag the entry's size is unknown, so the rest of the pool could
                // not be read.
                default: throw new IOException("unknown constant tag " + tag);
            }
        }
        // Everything after the constant pool is copied as it is.
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }

    /**
     * Sorting paths in reverse puts each file and subdirectory before its parent, so every
     * directory is already empty when it is deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
