#!/usr/bin/env python3
"""The steps Maven can't do for an Android tree: unpack the AARs, link the resources with Debian's
aapt (v1), write Robolectric's test config and the compiler argument files.

  python3 build/android.py prepare   (generate-sources: AARs, aapt, R.java, source lists, kotlinc args)
  python3 build/android.py testargs  (test-compile: kotlinc args for src/test)
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
A = os.path.join(T, "android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SOURCES = ["src/main/java", "stubs"]
# res folders linked after the others, so media3-ui's same-named layouts win; the attrs media3-ui
# defines too are dropped from their copies (aapt v1 takes an enum attr defined twice as a clash)
LAST_RES = ("exoplayer-ui-",)


def out_of_build():
    """The list of sources not in the build: a path (file or folder prefix), then its reason."""
    items = []
    for line in open(os.path.join(ROOT, "not-in-build.txt"), encoding="utf-8"):
        line = line.strip()
        if line and not line.startswith("#"):
            items.append(line.split()[0])
    return items


def sources(roots, exts):
    left_out = out_of_build()
    found = []
    for root in roots:
        for dirpath, _, files in os.walk(os.path.join(ROOT, root)):
            for f in files:
                p = os.path.relpath(os.path.join(dirpath, f), ROOT)
                if p.endswith(exts) and not any(p == x or (x.endswith("/") and p.startswith(x)) for x in left_out):
                    found.append(p)
    return sorted(found)


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", dump))


def normalize(res_dir, is_library, fw_attrs, macros):
    """Rewrite a copy of an AAR's res/ into what aapt v1 reads."""
    for d in list(os.listdir(res_dir)):
        m = re.search(r"-v(\d+)(-|$)", d)
        if m and int(m.group(1)) >= 31:
            shutil.rmtree(os.path.join(res_dir, d))
    for path in glob.glob(os.path.join(res_dir, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
        new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', new)
        new = re.sub(r"\s*<macro\b[^>]*>.*?</macro>", "", new, flags=re.S)
        new = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r"<attr format=\"\w+\" name=\"(android:\w+)\"\s*/>", r'<attr name="\1"/>', new)
        new = re.sub(r"\s*<attr name=\"android:(\w+)\"\s*/>",
                     lambda m: m.group(0) if m.group(1) in fw_attrs else
                     m.group(0).replace('"android:%s"' % m.group(1), '"android_%s" format="float"' % m.group(1))
                     if m.group(1) == "lStar" else "", new)
        new = re.sub(r"\s*<item name=\"android:(\w+)\"[^>]*>[^<]*</item>",
                     lambda m: m.group(0) if m.group(1) in fw_attrs else "", new)
        new = new.replace('<dimen name="m3_fab_corner_size">30%</dimen>',
                          '<item name="m3_fab_corner_size" type="dimen" format="fraction">30%</item>')
        if is_library and os.path.basename(os.path.dirname(path)).startswith("layout"):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def unpack_aars():
    """Each AAR's classes.jar (and libs/*.jar) into jars/, its res/ into res/<name>, its package noted."""
    jars, res, packages = [], [], []
    for d in ("jars", "res"):
        shutil.rmtree(os.path.join(A, d), ignore_errors=True)
        os.makedirs(os.path.join(A, d))
    fw_attrs = framework_attrs()
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
            pkg = re.search(r'package="([^"]+)"', manifest)
            if pkg:
                packages.append(pkg.group(1))
            for n in names:
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    target = os.path.join(A, "jars", name + ("" if n == "classes.jar" else "-" + os.path.basename(n)[:-4]) + ".jar")
                    with open(target, "wb") as f:
                        f.write(z.read(n))
                    jars.append(target)
            if any(n.startswith("res/") and not n.endswith("/") for n in names):
                rd = os.path.join(A, "res", name)
                for n in names:
                    if n.startswith("res/") and not n.endswith("/"):
                        z.extract(n, os.path.join(A, "res", "_tmp"))
                os.rename(os.path.join(A, "res", "_tmp", "res"), rd)
                res.append(rd)
    shutil.rmtree(os.path.join(A, "res", "_tmp"), ignore_errors=True)
    macros = {}
    for rd in res:
        for path in glob.glob(os.path.join(rd, "values*", "*.xml")):
            for m in re.finditer(r"<macro name=\"(\w+)\">([^<]*)</macro>", open(path, encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()
    for rd in res:
        normalize(rd, True, fw_attrs, macros)
    res = [rd for rd in res if not os.path.basename(rd).startswith(LAST_RES)] + \
          [rd for rd in res if os.path.basename(rd).startswith(LAST_RES)]
    merge_attrs(res)
    return jars, res, packages


def merge_attrs(res):
    """Drops from each LAST_RES copy the top-level attrs with values that the folders before it define."""
    attr = r"\s*<attr (?:format=\"\w+\" )?name=\"(\w+)\"(?: format=\"\w+\")?>.*?</attr>"
    defined = set()
    for rd in res:
        paths = glob.glob(os.path.join(rd, "values", "*.xml"))
        if os.path.basename(rd).startswith(LAST_RES):
            for path in paths:
                text = open(path, encoding="utf-8").read()
                with open(path, "w", encoding="utf-8") as f:
                    f.write(re.sub(attr, lambda m: "" if m.group(1) in defined else m.group(0), text, flags=re.S))
        for path in paths:
            defined.update(m.group(1) for m in re.finditer(attr, open(path, encoding="utf-8").read(), flags=re.S))


def r_packages():
    """Packages the code imports R from, and those whose files use their own R unqualified."""
    pkgs = set()
    for p in sources(SOURCES, (".kt", ".java")):
        text = open(os.path.join(ROOT, p), encoding="utf-8", errors="replace").read()
        pkgs.update(re.findall(r"^import\s+([\w.]+)\.R\b", text, flags=re.M))
        own = re.search(r"^package\s+([\w.]+)", text, flags=re.M)
        if own and re.search(r"(?<![\w.])R\.\w+\.\w+", text):
            pkgs.add(own.group(1))
    return pkgs


def aapt(res, packages):
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = sorted((set(packages) | r_packages()) - {"tv.playberry.android"})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", gen, "-F", os.path.join(A, "resources.ap_"), "--extra-packages", ":".join(extra),
           "-S", os.path.join(ROOT, "src/main/res")]
    for rd in res:
        cmd += ["-S", rd]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    os.makedirs(os.path.join(A, "assets"), exist_ok=True)
    cfg = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=tv.playberry.android\n"
                % (os.path.join(A, "resources.ap_"), os.path.join(ROOT, "src/main/AndroidManifest.xml"),
                   os.path.join(A, "assets")))


def plugin_jars():
    repo = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
    v = "2.3.21"
    return [os.path.join(repo, "org/jetbrains/kotlin", a, v, "%s-%s.jar" % (a, v))
            for a in ("kotlin-compose-compiler-plugin-embeddable", "kotlin-parcelize-compiler")]


def kotlinc_args(name, classpath, srcs, java_roots, out, friends=()):
    with open(os.path.join(T, name), "w") as f:
        args = ["-no-stdlib", "-no-reflect", "-jvm-target", "17", "-nowarn", "-Xsuppress-version-warnings",
                "-Xjdk-release=17", "-d", out, "-classpath", os.pathsep.join(classpath)]
        # android-all's android.annotation.Nullable is stripped from the SDK's android.jar: warn, as there
        args += ["-Xnullability-annotations=@android.annotation:warn"]
        args += ["-Xplugin=" + p for p in plugin_jars()]
        # tests see the main code's internal members, as in one Gradle module
        args += ["-Xfriend-paths=" + ",".join(friends)] if friends else []
        args += ["-Xjava-source-roots=" + os.path.join(ROOT, r) for r in java_roots]
        args += [os.path.join(ROOT, s) for s in srcs]
        f.write("\n".join('"%s"' % a.replace("\\", "\\\\") for a in args))


def read_cp(name):
    return [p for p in open(os.path.join(T, name)).read().strip().split(os.pathsep) if p and not p.endswith(".aar") and p != os.path.join(T, "classes")]


def main():
    step = sys.argv[1]
    if step == "prepare":
        jars, res, packages = unpack_aars()
        aapt(res, packages)
        with open(os.path.join(T, "aar-jars.txt"), "w") as f:
            f.write(os.pathsep.join(jars))
        kts = sources(SOURCES, (".kt",))
        javas = sources(SOURCES, (".java",)) + sorted(
            os.path.relpath(p, ROOT) for p in glob.glob(os.path.join(T, "generated-sources", "r", "**", "*.java"), recursive=True))
        with open(os.path.join(T, "java-sources.txt"), "w") as f:
            f.write("\n".join(os.path.join(ROOT, p) for p in javas))
        cp = read_cp("compile-cp.txt") + jars
        # kotlinc reads the Java sources it is handed beside the Kotlin ones; javac then compiles them
        kotlinc_args("kotlinc-main.args", cp, kts + javas, [], os.path.join(T, "classes"))
        with open(os.path.join(T, "javac-main.args"), "w") as f:
            args = ["-nowarn", "-proc:none", "-encoding", "UTF-8", "-source", "17", "-target", "17",
                    "-d", os.path.join(T, "classes"), "-classpath", os.pathsep.join([os.path.join(T, "classes")] + cp)]
            f.write("\n".join('"%s"' % a for a in args + [os.path.join(ROOT, p) for p in javas]))
        # the AARs' classes for the test class path, as one jar whose manifest names them
        with zipfile.ZipFile(os.path.join(T, "aar-classpath.jar"), "w") as z:
            line = "Class-Path: " + " ".join(os.path.relpath(j, T) for j in jars)
            wrapped = "\n ".join(line[i:i + 70] for i in range(0, len(line), 70))
            z.writestr("META-INF/MANIFEST.MF", "Manifest-Version: 1.0\n%s\n" % wrapped)
    elif step == "testargs":
        jars = read_cp("aar-jars.txt")
        kts = sorted(os.path.relpath(p, ROOT) for p in glob.glob(os.path.join(ROOT, "src/test/java/**/*.kt"), recursive=True))
        cp = [os.path.join(T, "classes")] + read_cp("test-cp.txt") + jars
        kotlinc_args("kotlinc-test.args", cp, kts, [], os.path.join(T, "test-classes"), [os.path.join(T, "classes")])


if __name__ == "__main__":
    main()
