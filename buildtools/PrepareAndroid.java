/*
 * Prepares Android classes, compiled resources and R sources so a plain Maven build can compile
 * and test the app, by running aapt2 as an external process. main first empties its two work
 * folders, then walks the AARs in sorted order. For each AAR it unpacks the jars through unjar and
 * the res/ entries through copy, and compiles any res folder into a zip that it appends to one
 * shared link command. It then links with the app's own resources added last and rewrites the
 * generated R sources. run stops the whole step on any non-zero aapt2 exit, and deleteTree clears
 * stale output first.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
 * to target/aars (classes into target/classes, Robolectric's androidx.test AARs into
 * target/test-classes), links the app's and the libraries' res/ with Debian's aapt2 into
 * target/resources.ap_, and writes R: the app's R with non-final nested classes, and for each
 * library package a tiny R whose nested classes extend the app's.
 * Arguments: basedir, target directory, framework-res.apk.
 */
public class PrepareAndroid {
    /**
     * Must match the package in src/main/AndroidManifest.xml, because the generated R.java is
     * looked up under this name after linking.
     */
    private static final String APP_PACKAGE = "com.selrifen.sdqlds";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        String framework = args[2];
        Path work = target.resolve("aar-res");
        Path gen = target.resolve("generated-sources/r");
        // Cleared first so compiled zips of removed AARs and R files of dropped library packages
        // are not linked or compiled again.
        deleteTree(work);
        deleteTree(gen);
        Files.createDirectories(work);
        Files.createDirectories(gen);

        // --auto-add-overlay lets a later -R input add resources that no earlier input defined
        // instead of failing, and --java makes aapt2 write R.java under gen.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "--auto-add-overlay",
                "-o", target.resolve("resources.ap_").toString(),
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework, "--java", gen.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            link.add("-A");
            link.add(assets.toString());
        }
        // A sorted set, so a package named by several AARs gets one R, and the R files are written
        // in a fixed order.
        TreeSet<String> packages = new TreeSet<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting fixes the order of the -R inputs, where a later input overrides an earlier
            // one. It also fixes which jar's class wins when two jars hold the same path.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            // For example "androidx.test.runner.aar" becomes "androidx.test.runner", which starts
            // with "androidx.test." and so is unpacked into test-classes.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path classes = target.resolve(name.startsWith("androidx.test.") ? "test-classes" : "classes");
            Path res = work.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry e = entries.nextElement();
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/")) {
                        // Entries keep their res/ prefix, so they land in work/<name>/res, the
                        // folder checked after this loop.
                        copy(zip.getInputStream(e), res.resolve(n));
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The first package="..." attribute in the manifest text is taken. A
                        // manifest without one adds no package.
                        String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            // AARs with no res entries are skipped, so aapt2 compile is never handed a missing
            // folder.
            if (Files.isDirectory(res.resolve("res"))) {
                Path compiled = work.resolve(name + ".zip");
                run("aapt2", "compile", "--dir", res.resolve("res").toString(), "-o", compiled.toString());
                link.add("-R");
                link.add(compiled.toString());
            }
        }
        Path appRes = work.resolve("app.zip");
        // The app's resources are compiled and added as the last -R, so they override library
        // resources of the same name.
        run("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appRes.toString());
        link.add("-R");
        link.add(appRes.toString());
        run(link.toArray(new String[0]));

        Path appR = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        // Removing final from the nested classes lets each library R below extend them. The plain
        // text replace hits every occurrence in the file.
        String r = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8)
                .replace("public static final class", "public static class");
        Files.write(appR, r.getBytes(StandardCharsets.UTF_8));
        List<String> kinds = new ArrayList<>();
        // Collects the nested class names of the app R, such as drawable or id.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) kinds.add(m.group(1));
        // The app's own package is removed so its real R.java is not overwritten by a subclassing
        // one.
        packages.remove(APP_PACKAGE);
        for (String pkg : packages) {
            // For example, kinds [drawable, id] and package androidx.core give
            // androidx/core/R.java with "public static class drawable extends
            // com.selrifen.sdqlds.R.drawable {}", so library code reading a field through its own
            // R resolves it on the app's class.
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String kind : kinds) {
                sb.append("    public static class ").append(kind).append(" extends ")
                        .append(APP_PACKAGE).append(".R.").append(kind).append(" {}\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Copies every file entry of a jar except META-INF content and module-info.class. Closing the
     * ZipInputStream also closes the entry stream taken from the AAR.
     */
    private static void unjar(InputStream in, Path dest) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = jar.getNextEntry()) != null) {
                if (!e.isDirectory() && !e.getName().startsWith("META-INF/") && !e.getName().equals("module-info.class")) {
                    // Reading from jar stops at the end of the current entry, so copy gets only
                    // this file's bytes.
                    copy(jar, dest.resolve(e.getName()));
                }
            }
        }
    }

    private static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        // REPLACE_EXISTING lets a class from a later jar overwrite the same path unpacked from an
        // earlier one.
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }

    private static void run(String... command) throws Exception {
        // inheritIO sends aapt2's output to the Maven log. waitFor blocks until the tool exits.
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", command));
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every path before its parent, since "a/b" sorts after "a".
            // Files.delete fails on a folder that still has entries.
            for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
