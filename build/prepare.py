#!/usr/bin/env python3
"""Brings the AARs into a plain Maven build (called by exec-maven-plugin in generate-sources).

- unpacks each AAR of target/aars.txt (runtime) and target/test-aars.txt (test only), jetifying the pre-AndroidX ones;
- unzips their classes.jar and libs/*.jar into target/classes (test-only ones into target/test-classes);
- links src/main/res with every AAR's res through Debian's aapt against the framework-res given as argv[1], writing
  R.java of com.solrelio.shop (final ids), an R class for each library package and the resource package;
- writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
framework = sys.argv[1]
JETIFY = ("io/github/scwang90/",)  # compiled against the old support library


def read_list(name):
    path = os.path.join(target, name)
    text = open(path).read().strip() if os.path.exists(path) else ""
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")]


def unpack(aar, out):
    src = aar
    if any(j in aar.replace(os.sep, "/") for j in JETIFY):
        src = os.path.join(target, "jetified", os.path.basename(aar))
        os.makedirs(os.path.dirname(src), exist_ok=True)
        subprocess.check_call(["java", "-cp", os.path.join(target, "jetifier", "*"),
                               os.path.join(root, "build", "Jetify.java"), aar, src])
    with zipfile.ZipFile(src) as z:
        z.extractall(out)
    res = os.path.join(out, "res")
    if os.path.isdir(res):
        for d, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml"):
                    fix_for_aapt1(os.path.join(d, f))
    open(os.path.join(out, ".stamp"), "w").write(aar)


def fix_for_aapt1(path):
    """Library res written for aapt2, made readable for aapt v1."""
    text = open(path, encoding="utf-8").read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
    new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    if "/layout" in path:
        new = re.sub(r'"@id/', '"@+id/', new)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith(".class") and not n.startswith("META-INF/"):
                z.extract(n, dest)


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def main():
    main_aars = read_list("aars.txt")
    test_aars = [a for a in read_list("test-aars.txt") if a not in main_aars]
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    unpacked = []
    for aar, dest in [(a, classes) for a in main_aars] + [(a, test_classes) for a in test_aars]:
        out = os.path.join(target, "aars", os.path.basename(aar)[:-4])
        if not os.path.exists(os.path.join(out, ".stamp")):
            unpack(aar, out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    unzip_classes(jar, dest)
        if dest == classes:
            unpacked.append(out)

    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    symbols = os.path.join(target, "aapt")
    os.makedirs(symbols, exist_ok=True)
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--max-res-version", "29", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-J", gen, "--output-text-symbols", symbols, "-F", apk]
    res_dirs = [os.path.join(root, "src", "main", "res")]
    res_dirs += [os.path.join(u, "res") for u in unpacked if os.path.isdir(os.path.join(u, "res"))]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for r in res_dirs:
        if os.path.isdir(r):
            cmd += ["-S", r]
    subprocess.check_call(cmd)

    # each library loads its own R: its R.txt names, with the final ids of the linked table
    final = {}
    for line in open(os.path.join(symbols, "R.txt"), encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            final[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    done = {"com.solrelio.shop"}
    for u in unpacked:
        rtxt, man = os.path.join(u, "R.txt"), os.path.join(u, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0 or not os.path.exists(man):
            continue
        pkg = package_of(man)
        if not pkg or pkg in done:
            continue
        done.add(pkg)
        types = {}
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split(" ", 3)
            if len(parts) < 4:
                continue
            kind, typ, name, value = parts[0], parts[1], parts[2], parts[3].strip()
            if (typ, name) in final:
                kind, value = final[(typ, name)]
            elif kind == "int[]":
                value = "{ }"
            else:
                value = "0"
            types.setdefault(typ, []).append("    public static %s %s = %s;" % (kind, name, value))
        body = ["package %s;" % pkg, "", "public final class R {"]
        for typ, fields in sorted(types.items()):
            body.append("  public static final class %s {" % typ)
            body += fields
            body.append("  }")
        body.append("}")
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(body) + "\n")

    # the compile class path, for checking single files with javac
    jars = open(os.path.join(target, "jars.txt")).read().strip()
    open(os.path.join(target, "compile-cp.txt"), "w").write(classes + os.pathsep + jars + "\n")

    cfg = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, "test_config.properties"), "w").write(
        "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.solrelio.shop\n" % (apk, manifest))


main()
