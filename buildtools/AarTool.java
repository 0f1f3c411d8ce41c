import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build steps run by Maven (maven-antrun-plugin, JDK single-file source launcher, no dependencies).
 *
 * java AarTool.java explode <aar-list-file> <out-dir>
 *   <aar-list-file> is the output of maven-dependency-plugin:build-classpath with includeTypes=aar
 * (AAR paths in POM declaration order). <out-dir> is emptied, then each AAR is exploded into
 * <out-dir>/<file-name-without-.aar>/.
 * Its res/ is then rewritten so that aapt 1 (Debian's aapt 10) accepts it; the rewrites change syntax
 * only, never a resource's value:
 *   1. <id name="x"/>                      -> <item type="id" name="x"/>   (aapt 1 knows no <id> tag)
 *   2. <attr name="android:x" format="y"/> -> <attr name="android:x"/>     (a reference to a framework
 *      attribute inside <declare-styleable> may not re-declare its format in aapt 1)
 *   3. "@id/x" in a layout, menu, animation, xml... file -> "@+id/x" (aapt 1 rejects a reference to an
 *      id that the same file only declares further down; "@+id/" declares it if needed, else refers to it)
 *   4. <dimen name="x">30%</dimen>        -> <item type="dimen" format="fraction" name="x">30%</item>
 *      (aapt 1 allows a fraction in a dimen resource only when the format says so)
 *   5. <macro name="m">v</macro> (aapt2-only, e.g. Material Components) is removed and every
 *      "@macro/m" reference in the AARs' res/ is replaced by its value v, exactly as aapt2 would do.
 *   Writes <out-dir>/aapt-res-args.txt ("-S dir -S dir ..." in declaration order, for aapt).
 *
 * java AarTool.java r-classes <out-dir> <app-R.txt> <gen-dir>
 *   For each exploded AAR whose R.txt is not empty, writes <gen-dir>/<its package>/R.java holding the
 *   symbols of that R.txt with the final ids from <app-R.txt> (aapt's --output-text-symbols of the app),
 *   as the Android Gradle plugin does: library code refers to its own R class at run time. A symbol
 *   that the app's table lacks (one that a newer version of a dependency dropped) is left out.
 */
public class AarTool {
    private static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)?(/?)>");
    private static final Pattern ID_END = Pattern.compile("</id\\s*>");
    private static final Pattern FW_ATTR = Pattern.compile("<attr\\s[^>]*name=\"android:[^\"]+\"[^>]*>");
    private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    private static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    private static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>(\\s*-?[0-9.]+%p?\\s*)</dimen>");
    private static final Pattern ID_REF = Pattern.compile("\"@id/");
    private static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);

    public static void main(String[] args) throws IOException {
        if (args.length == 3 && args[0].equals("explode")) {
            explodeAll(Paths.get(args[1]), Paths.get(args[2]));
        } else if (args.length == 4 && args[0].equals("r-classes")) {
            rClasses(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]));
        } else {
            System.err.println("usage: AarTool explode <aar-list-file> <out-dir> | r-classes <out-dir> <app-R.txt> <gen-dir>");
            System.exit(2);
        }
    }

    private static void explodeAll(Path listFile, Path outDir) throws IOException {
        deleteTree(outDir); // no stale AAR versions from an earlier run
        Files.createDirectories(outDir);
        String list = Files.readString(listFile).trim();
        List<Path> aars = new ArrayList<>();
        if (!list.isEmpty()) {
            for (String p : list.split(java.io.File.pathSeparator)) {
                if (p.endsWith(".aar")) aars.add(Paths.get(p.trim()));
            }
        }
        List<Path> resDirs = new ArrayList<>();
        Map<String, String> macros = new LinkedHashMap<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = outDir.resolve(name);
            explode(aar, dir);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                resDirs.add(res);
                for (Path xml : xmlFiles(res)) {
                    if (xml.getParent().getFileName().toString().startsWith("values")) {
                        fixValues(xml, macros);
                    } else {
                        String s = Files.readString(xml);
                        if (s.contains("\"@id/")) Files.writeString(xml, ID_REF.matcher(s).replaceAll("\"@+id/"));
                    }
                }
            }
        }
        if (!macros.isEmpty()) {
            for (Path res : resDirs) {
                for (Path xml : xmlFiles(res)) {
                    String s = Files.readString(xml);
                    if (s.contains("@macro/")) Files.writeString(xml, expandMacros(s, macros, 0));
                }
            }
        }
        Files.writeString(outDir.resolve("aapt-res-args.txt"),
                resDirs.stream().map(r -> "-S " + r.toAbsolutePath()).collect(Collectors.joining(" ")));
        System.out.println("AarTool: exploded " + aars.size() + " AARs (" + resDirs.size() + " with res/, "
                + macros.size() + " macros inlined) into " + outDir);
    }

    /** R.txt line: "int type name value" or "int[] styleable name { v, v }". */
    private static final Pattern R_LINE = Pattern.compile("^(int(?:\\[\\])?) (\\w+) (\\w+) (.*)$");

    private static void rClasses(Path outDir, Path appRTxt, Path genDir) throws IOException {
        Map<String, String> finalValues = new java.util.HashMap<>();
        for (String line : Files.readAllLines(appRTxt)) {
            Matcher m = R_LINE.matcher(line.trim());
            if (m.matches()) finalValues.put(m.group(2) + " " + m.group(3), m.group(4).trim());
        }
        List<Path> dirs;
        try (Stream<Path> st = Files.list(outDir)) {
            dirs = st.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        List<String> done = new ArrayList<>();
        int skipped = 0;
        for (Path dir : dirs) {
            Path rTxt = dir.resolve("R.txt");
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.isRegularFile(rTxt) || Files.size(rTxt) == 0 || !Files.isRegularFile(manifest)) continue;
            Matcher pm = PACKAGE.matcher(Files.readString(manifest));
            if (!pm.find()) throw new IOException("no package in " + manifest);
            String pkg = pm.group(1);
            if (done.contains(pkg)) continue;
            done.add(pkg);
            Map<String, StringBuilder> byType = new LinkedHashMap<>();
            for (String line : Files.readAllLines(rTxt)) {
                Matcher m = R_LINE.matcher(line.trim());
                if (!m.matches()) continue;
                String value = finalValues.get(m.group(2) + " " + m.group(3));
                if (value == null) { // a symbol of an older version of a dependency that the resolved one dropped
                    skipped++;
                    continue;
                }
                String javaValue = m.group(1).equals("int[]") ? "{ " + value.replaceAll("^\\{|\\}$", "").trim() + " }" : value;
                byType.computeIfAbsent(m.group(2), k -> new StringBuilder())
                        .append("    public static final ").append(m.group(1)).append(' ').append(m.group(3))
                        .append(" = ").append(javaValue).append(";\n");
            }
            StringBuilder java = new StringBuilder("/* Generated by AarTool from R.txt of ").append(dir.getFileName())
                    .append(". Do not edit. */\npackage ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
            for (Map.Entry<String, StringBuilder> e : byType.entrySet()) {
                java.append("  public static final class ").append(e.getKey()).append(" {\n    private ")
                        .append(e.getKey()).append("() {}\n").append(e.getValue()).append("  }\n");
            }
            java.append("}\n");
            Path out = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, java);
        }
        System.out.println("AarTool: wrote R classes of " + done.size() + " libraries into " + genDir
                + " (" + skipped + " stale symbols of older dependency versions left out)");
    }

    private static void fixValues(Path xml, Map<String, String> macros) throws IOException {
        String s = Files.readString(xml);
        String t = ID_TAG.matcher(s).replaceAll(m -> Matcher.quoteReplacement(
                "<item type=\"id\"" + (m.group(1) == null ? "" : m.group(1)) + m.group(2) + ">"));
        t = ID_END.matcher(t).replaceAll("</item>");
        t = FRACTION_DIMEN.matcher(t).replaceAll("<item type=\"dimen\" format=\"fraction\"$1>$2</item>");
        t = FW_ATTR.matcher(t).replaceAll(m -> Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
        Matcher mm = MACRO.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (mm.find()) {
            macros.put(mm.group(1), mm.group(2).trim());
            mm.appendReplacement(sb, "");
        }
        mm.appendTail(sb);
        t = sb.toString();
        if (!t.equals(s)) Files.writeString(xml, t);
    }

    private static String expandMacros(String s, Map<String, String> macros, int depth) {
        if (depth > 10) throw new IllegalStateException("macro recursion too deep");
        Matcher m = MACRO_REF.matcher(s);
        StringBuilder sb = new StringBuilder();
        boolean again = false;
        while (m.find()) {
            String v = macros.get(m.group(1));
            if (v == null) throw new IllegalStateException("undefined macro @macro/" + m.group(1));
            again |= v.contains("@macro/");
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        return again ? expandMacros(sb.toString(), macros, depth + 1) : sb.toString();
    }

    private static List<Path> xmlFiles(Path res) throws IOException {
        try (Stream<Path> st = Files.walk(res)) {
            return st.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p)).sorted().collect(Collectors.toList());
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> st = Files.walk(dir)) {
            for (Path p : st.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    private static void explode(Path aar, Path dir) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                Path target = dir.resolve(e.getName()).normalize();
                if (!target.startsWith(dir)) throw new IOException("bad entry " + e.getName() + " in " + aar);
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
