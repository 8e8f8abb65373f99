#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): makes the Android parts Maven can't.

For every AAR that dependency:copy-dependencies put in target/aars it unpacks the AAR,
puts its classes.jar (and libs/*.jar) into target/classes, and makes its res/ readable
by Debian's aapt. Then aapt links src/main/res with those resources into
target/resources.ap_ and writes R for the app and every other package whose R the code uses.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
CLASSES = os.path.join(TARGET, "classes")
UNPACKED = os.path.join(TARGET, "aar")
# The AARs' assets (pdfbox-android's font tables), packed into the resource apk.
ASSETS = os.path.join(TARGET, "assets")
R_OUT = os.path.join(TARGET, "generated-sources", "r")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages besides the app's whose R class the code uses.
OWN_R_PACKAGES = ["com.calbevo.libshare", "com.calbevo.libpay", "com.dorritix.mybddui", "com.ndg.luck", "cn.evvitra.ad.inland.ad"]

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>|<id\s+name="([^"]+)"\s*>\s*</id>')


def unpack_jar(jar):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
            if name.endswith("/") or name.startswith("META-INF/") and not (
                    name.startswith("META-INF/services/") or name.endswith(".kotlin_module")):
                continue
            z.extract(name, CLASSES)


def fix_values(res):
    for xml in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(xml, encoding="utf-8") as f:
            text = f.read()
        fixed = ID_TAG.sub(lambda m: '<item type="id" name="%s"/>' % (m.group(1) or m.group(2)), text)
        fixed = "\n".join(l for l in fixed.split("\n") if "android:lStar" not in l)
        if fixed != text:
            with open(xml, "w", encoding="utf-8") as f:
                f.write(fixed)


def main():
    os.makedirs(CLASSES, exist_ok=True)
    shutil.rmtree(UNPACKED, ignore_errors=True)
    shutil.rmtree(ASSETS, ignore_errors=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        out = os.path.join(UNPACKED, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                unpack_jar(jar)
        if os.path.isdir(os.path.join(out, "assets")):
            shutil.copytree(os.path.join(out, "assets"), ASSETS, dirs_exist_ok=True)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_values(res)
            res_dirs.append(res)
        with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package not in packages:
            packages.append(package)

    shutil.rmtree(R_OUT, ignore_errors=True)
    os.makedirs(R_OUT)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", MANIFEST, "-S", os.path.join(ROOT, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(packages + OWN_R_PACKAGES),
            "-J", R_OUT, "-F", os.path.join(TARGET, "resources.ap_")]
    result = subprocess.run(cmd)
    if result.returncode != 0:
        sys.exit(result.returncode)


if __name__ == "__main__":
    main()
