#!/usr/bin/env python3
"""Maven's generate-sources step: puts the AARs' classes on the class path, compiles the resources with
Debian's aapt (v1) into target/resources.ap_ and the R classes, and lays out the source tree that the
compilers read (src/main/java less the files listed in build/excluded-sources.txt)."""
import glob, os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.calvotro.ihour"
# Other packages of the app whose R the code imports.
APP_PACKAGES = ["com.calvotro.clover_app", "com.calvotro.clover_cloud", "com.calvotro.clhaze",
                "com.calvotro.bugkstats"]
ANDROID_NS = "http://schemas.android.com/apk/res/android"
ALL_FORMATS = "reference|string|color|dimension|boolean|integer|float|fraction"


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out))


def unpack_aars():
    """Each AAR: classes.jar and libs/*.jar into target/classes; returns [(res dir, package)]."""
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    result = []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aar", name)
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            # Kotlin module files stay: top-level functions of the ktx libraries need them.
                            if not member.startswith("META-INF/") or member.endswith(".kotlin_module"):
                                z.extract(member, classes)
            open(stamp, "w").close()
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        rtxt = os.path.join(out, "R.txt")
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        res = os.path.join(out, "res")
        result.append((name, res if os.path.isdir(res) else None, package if has_r else None))
    return result


def fix_res(name, src, known):
    """A copy of an AAR's res/ that aapt v1 and API 29's framework accept."""
    dst = os.path.join(TARGET, "aar-res", name)
    stamp = dst + ".fixed"
    if os.path.exists(stamp):
        return dst
    shutil.rmtree(dst, ignore_errors=True)
    files = {}
    for folder in sorted(os.listdir(src)):
        versions = [int(v) for v in re.findall(r"-v(\d+)", folder)]
        if versions and max(versions) > 29:
            continue
        for f in sorted(os.listdir(os.path.join(src, folder))):
            files[os.path.join(folder, f)] = os.path.join(src, folder, f)
    texts = {}
    for rel, path in files.items():
        if path.endswith(".xml"):
            texts[rel] = open(path, encoding="utf-8").read()
    macros = {}
    for rel, text in texts.items():
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    ids = set()
    for rel, text in texts.items():
        if not rel.startswith("values"):
            ids.update(re.findall(r'"@id/([\w.]+)"', text))
    for rel, text in list(texts.items()):
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        if rel.startswith("values"):
            text = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
            text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                          lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)

            def rename(m):
                attr = m.group(1)
                return m.group(0) if attr in known else '<attr name="android_%s" format="%s"' % (attr, ALL_FORMATS)
            text = re.sub(r'<attr name="android:(\w+)"', rename, text)
            text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                          lambda m: m.group(0) if m.group(1) in known else "", text)
            text = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                          lambda m: m.group(0) if m.group(1) in known else "", text)
        else:
            text = re.sub(r'\s+android:(\w+)="[^"]*"',
                          lambda m: m.group(0) if m.group(1) in known else "", text)
        texts[rel] = text
    for rel, path in files.items():
        out = os.path.join(dst, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if rel in texts:
            open(out, "w", encoding="utf-8").write(texts[rel])
        else:
            shutil.copyfile(path, out)
    if ids:
        os.makedirs(os.path.join(dst, "values"), exist_ok=True)
        with open(os.path.join(dst, "values", "zz_predeclared_ids.xml"), "w") as f:
            f.write("<resources>\n%s</resources>\n" % "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    os.makedirs(dst, exist_ok=True)
    open(stamp, "w").close()
    return dst


def manifest_for_aapt():
    """A copy of the manifest for aapt without android:foregroundServiceType, whose later types (specialUse) API
    29's framework lacks; Robolectric reads the manifest itself."""
    text = open(os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), encoding="utf-8").read()
    out = os.path.join(TARGET, "AndroidManifest.xml")
    os.makedirs(TARGET, exist_ok=True)
    open(out, "w", encoding="utf-8").write(re.sub(r'\s+android:foregroundServiceType="[^"]*"', "", text))
    return out


def run_aapt(aars):
    known = framework_attrs()
    res_dirs = [os.path.join(ROOT, "src", "main", "res")]
    packages = list(APP_PACKAGES)
    for name, res, package in aars:
        if res:
            res_dirs.append(fix_res(name, res, known))
        if package and package not in packages and package != APP_PACKAGE:
            packages.append(package)
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest_for_aapt(), "-I", FRAMEWORK, "-J", gen,
           "--extra-packages", ":".join(packages), "-F", os.path.join(TARGET, "resources.ap_")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        text = open(r, encoding="utf-8").read()
        open(r, "w", encoding="utf-8").write(re.sub(r"/\*.*?\*/\s*", "", text, flags=re.S))


def lay_out_sources():
    """target/app-src: a link to every file of src/main/java but those the build leaves out for now."""
    listed = os.path.join(ROOT, "build", "excluded-sources.txt")
    excluded = set()
    for line in open(listed, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            excluded.add(line)
    src = os.path.join(ROOT, "src", "main", "java")
    out = os.path.join(TARGET, "app-src")
    shutil.rmtree(out, ignore_errors=True)
    # Classes of files left out since the last build must not linger in the output.
    shutil.rmtree(os.path.join(TARGET, "classes", "com", "calvotro"), ignore_errors=True)
    for folder, _, names in os.walk(src):
        for n in names:
            path = os.path.join(folder, n)
            rel = os.path.relpath(path, src)
            if rel in excluded:
                continue
            link = os.path.join(out, rel)
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(path, link)


if __name__ == "__main__":
    run_aapt(unpack_aars())
    lay_out_sources()
