// The build's Android step, run by Maven (exec-maven-plugin) before javac:
// unpacks the AAR dependencies that Maven lists, puts their classes on the class path,
// renames Support Library names to their AndroidX names in libraries that still use them,
// adapts library resources to Debian's aapt (aapt1), and runs aapt once to make every R class
// and the resource package that Robolectric loads.
// Usage: java build/AndroidBuild.java <target dir> <framework-res.apk>

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Everything runs from main through static helpers, in a fixed order. Each library is unpacked and
 * has its resources rewritten once. Its jars are copied into the class output on every run. Merged
 * service files are written after all jars. Then aapt runs, and only the R sources that changed
 * are copied into generated-sources/r.
 */
public class AndroidBuild {

    /**
     * Pairs of old prefix and new prefix in slash form; jetifyName also applies each pair in
     * dotted form. The pairs are applied one after another, so order matters:
     * android/support/v4/view/ViewPager must come before the android/support/v4/view/ prefix.
     * Otherwise ViewPager would become androidx/core/view/ViewPager instead of
     * androidx/viewpager/widget/ViewPager.
     */
    static final String[][] SUPPORT_TO_ANDROIDX = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
    };

    public static void main(String[] args) throws Exception {
        // The project root is the parent of the target directory, and the app's manifest, res and
        // assets are read from its src/main.
        Path target = Paths.get(args[0]).toAbsolutePath();
        String frameworkRes = args[1];
        Path root = target.getParent();
        Path android = target.resolve("android");
        Path aarDir = android.resolve("aars");
        Files.createDirectories(aarDir);

        // Matches a dependency line such as g:a:aar:v:compile:/p/a.aar, giving group, artifact,
        // version, scope and archive path. Jar lines and any other text fail find() and are
        // skipped.
        Pattern line = Pattern.compile("^\\s*([^:\\s]+):([^:]+):aar:([^:]+):(\\w+):(\\S+\\.aar)");
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        StringBuilder stamp = new StringBuilder();
        Map<String, Map<String, Set<String>>> services = new TreeMap<>();
        List<String[]> libs = new ArrayList<>();
        for (String l : Files.readAllLines(android.resolve("aars.txt"))) {
            Matcher m = line.matcher(l);
            if (m.find()) libs.add(new String[]{m.group(1), m.group(2), m.group(3), m.group(4), m.group(5)});
        }
        // Sorting by group:artifact gives the same order of -S directories, extra packages and
        // class copies on every run, whatever order aars.txt uses. When two jars hold the same
        // class path, the one copied last wins.
        libs.sort(Comparator.comparing(a -> a[0] + ":" + a[1]));
        for (String[] lib : libs) {
            String group = lib[0], scope = lib[3];
            // The version is part of the directory name, so a new version of a library is unpacked
            // into a fresh directory.
            Path dir = aarDir.resolve(group + "_" + lib[1] + "_" + lib[2]);
            // Only libraries outside the androidx and material groups get their class names and
            // resource text rewritten.
            boolean jetify = !group.startsWith("androidx") && !group.startsWith("com.google.android.material");
            // The marker is written only after unpacking and resource rewriting have both
            // finished. A run that stops halfway therefore unpacks again next time, and a tree
            // that was already rewritten is never rewritten twice.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(Paths.get(lib[4]), dir);
                if (Files.isDirectory(dir.resolve("res"))) fixResources(dir.resolve("res"), jetify);
                Files.writeString(dir.resolve(".done"), "");
            }
            stamp.append(lib[4]).append('\n');
            // Scope test goes to test-classes; every other scope goes to classes.
            Path classesOut = target.resolve(scope.equals("test") ? "test-classes" : "classes");
            List<Path> jars = new ArrayList<>();
            // classes.jar is copied first, then the jars under libs in sorted path order.
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            // Service entries are gathered per output directory, so main and test service files
            // are merged separately.
            for (Path jar : jars) copyClasses(jar, classesOut, jetify, services.computeIfAbsent(classesOut.toString(), k -> new TreeMap<>()));
            if (Files.isDirectory(dir.resolve("res"))) {
                resDirs.add(dir.resolve("res").toString());
                // A library with res must also have AndroidManifest.xml, or readString throws and
                // the build stops. Its first package attribute names the package of the R class
                // written for it, and a package seen twice is added only once.
                String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (pm.find() && !packages.contains(pm.group(1))) packages.add(pm.group(1));
            }
        }
        // Written after all jars, so each service file lists the providers of every jar in
        // first-seen order; any file already there is replaced.
        for (Map.Entry<String, Map<String, Set<String>>> e : services.entrySet())
            for (Map.Entry<String, Set<String>> s : e.getValue().entrySet()) {
                Path f = Paths.get(e.getKey(), "META-INF", "services", s.getKey());
                Files.createDirectories(f.getParent());
                Files.write(f, s.getValue());
            }

        // aapt: the app's resources first, then every library's
        Path rTmp = android.resolve("r-tmp");
        // Emptied first so that R sources of a library no longer listed don't reach the comparison
        // below.
        deleteTree(rTmp);
        Files.createDirectories(rTmp);
        // -m makes aapt create package directories under -J. --auto-add-overlay lets a later -S
        // directory add resources the earlier ones lack, instead of failing.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", root.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes, "-S", root.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // Makes aapt also write an R class in each library package, with the same ids as the app's
        // R; the packages are joined with colons.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        if (Files.isDirectory(root.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(root.resolve("src/main/assets").toString()); }
        cmd.addAll(List.of("-J", rTmp.toString(), "-F", android.resolve("resources.ap_").toString(),
                "--output-text-symbols", android.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output goes to the console through inheritIO, and a nonzero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // only touch the R files that changed, so javac's incremental check stays quiet
        Path rDir = target.resolve("generated-sources/r");
        try (Stream<Path> s = Files.walk(rTmp)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The path under rTmp is kept, so rTmp/com/x/R.java lands at
                // generated-sources/r/com/x/R.java.
                Path out = rDir.resolve(rTmp.relativize(f).toString());
                byte[] data = Files.readAllBytes(f);
                // A file is written only when it is missing or its bytes differ, so an unchanged
                // file keeps its timestamp.
                if (!Files.exists(out) || !Arrays.equals(data, Files.readAllBytes(out))) {
                    Files.createDirectories(out.getParent());
                    Files.write(out, data);
                }
            }
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip.toFile()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Each name is resolved and normalized against dir, and an entry that leads
                // outside dir, for example through ../, is skipped.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyClasses(Path jar, Path out, boolean jetify, Map<String, Set<String>> services) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(jar.toFile()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // module-info.class is dropped; META-INF entries are never copied, and only
                // service files are read from them.
                if (e.isDirectory() || name.endsWith("module-info.class")) continue;
                byte[] data = in.readAllBytes();
                if (name.startsWith("META-INF/")) {
                    // 18 is the length of META-INF/services/, so the rest of the name is the
                    // service name; the length check keeps an empty name out.
                    if (name.startsWith("META-INF/services/") && name.length() > 18) {
                        Set<String> set = services.computeIfAbsent(name.substring(18), k -> new LinkedHashSet<>());
                        // Each trimmed line that is not blank and doesn't start with # is one
                        // provider. The LinkedHashSet drops repeats across jars and keeps
                        // first-seen order.
                        for (String l : new String(data, StandardCharsets.UTF_8).split("\n"))
                            if (!l.isBlank() && !l.trim().startsWith("#")) set.add(l.trim());
                    }
                    continue;
                }
                if (jetify && name.endsWith(".class")) data = jetifyClass(data);
                Path f = out.resolve(name);
                Files.createDirectories(f.getParent());
                // Checking the size first avoids reading the old file when the lengths already
                // differ; an unchanged class keeps its timestamp.
                if (!Files.exists(f) || Files.size(f) != data.length || !Arrays.equals(Files.readAllBytes(f), data))
                    Files.write(f, data);
            }
        }
    }

    /**
     * Plain substring replacement over the whole text, pair by pair in table order, so it also
     * reaches descriptors and class names inside XML. Example: android.support.v4.view.ViewPager
     * becomes androidx.viewpager.widget.ViewPager at its own pair, after which the later v4/view/
     * prefix pair no longer matches it.
     */
    static String jetifyName(String s) {
        for (String[] m : SUPPORT_TO_ANDROIDX) {
            s = s.replace(m[0], m[1]);
            s = s.replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
        }
        return s;
    }

    /** Rewrites the UTF-8 entries of a class file's constant pool; everything else is copied. */
    static byte[] jetifyClass(byte[] data) throws IOException {
        // Reads the class-file layout of the JVM specification: magic, minor version, major
        // version, then the constant pool count.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(data.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // The pool is indexed from 1, so a count of n means entries 1 to n - 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Tag 1 is a Utf8 entry. readUTF and writeUTF use the same two-byte length and
                // modified UTF-8 as class files, so the length is rewritten to fit the new text.
                case 1: out.writeUTF(jetifyName(in.readUTF())); break;
                // Integer, Float, the three ref kinds, NameAndType, Dynamic and InvokeDynamic each
                // take four bytes.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and Double take eight bytes and two pool slots, so the index skips one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // Class, String, MethodType, Module and Package each hold one two-byte index.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // MethodHandle holds a one-byte kind and a two-byte index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to it only by index, and no index changes, so the rest
        // is copied byte for byte.
        in.transferTo(out);
        return bytes.toByteArray();
    }

    /** Resource forms that aapt2 takes and aapt1 does not. */
    static void fixResources(Path res, boolean jetify) throws IOException {
        List<Path> dirs;
        // Directories are handled in name order. The fractions set fills as values directories are
        // met and applies to every file handled after that point.
        try (Stream<Path> s = Files.list(res)) { dirs = s.sorted().collect(Collectors.toList()); }
        Set<String> fractions = new HashSet<>();
        for (Path d : dirs) {
            Matcher v = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
            // A directory whose first -v qualifier is 30 or more is deleted, so values-v31 and
            // values-night-v30 go while drawable-v24 stays.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) { deleteTree(d); continue; }
            boolean values = d.getFileName().toString().startsWith("values");
            try (Stream<Path> s = Files.list(d)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String x = Files.readString(f), y = x;
                    if (values) {
                        // For example, <id name="x"/> becomes <item type="id" name="x"/>.
                        y = y.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        // A dimen whose text is a percentage becomes a fraction: <dimen
                        // name="w">50%</dimen> turns into <item type="fraction"
                        // name="w">50%</item>, and w is remembered.
                        Matcher pct = Pattern.compile("<dimen\\s+name=\"([^\"]+)\">\\s*([0-9.]+%)\\s*</dimen>").matcher(y);
                        while (pct.find()) fractions.add(pct.group(1));
                        y = pct.replaceAll("<item type=\"fraction\" name=\"$1\">$2</item>");
                        y = stripStyleableAndroidFormats(y);
                    } else {
                        // Outside values, every reference @id/x becomes @+id/x, so the id is
                        // declared where it is used.
                        y = y.replace("\"@id/", "\"@+id/");
                    }
                    // Only references written as element text, like >@dimen/w<, switch to
                    // @fraction/w; the trailing < leaves attribute values alone.
                    for (String fr : fractions) y = y.replace("@dimen/" + fr + "<", "@fraction/" + fr + "<");
                    // Also rewrites class names written in XML, such as layout tags.
                    if (jetify) y = jetifyName(y);
                    if (!y.equals(x)) Files.writeString(f, y);
                }
            }
        }
    }

    /**
     * Inside each declare-styleable block, removes format from attrs named android:..., whether
     * format comes after or before the name. Attrs outside such blocks, and attrs without the
     * android: prefix, keep their format.
     */
    static String stripStyleableAndroidFormats(String x) {
        Matcher m = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String block = m.group().replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            // quoteReplacement keeps dollar signs and backslashes in the block from being read as
            // group references.
            m.appendReplacement(sb, Matcher.quoteReplacement(block));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Does nothing when the path is missing. Reverse order puts each child before its parent, so
     * every directory is already empty when it is deleted.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
