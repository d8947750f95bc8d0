#!/usr/bin/env python3
"""Android steps of the Maven build (run by antrun in generate-sources).

1. Unzips each AAR's classes.jar and libs/*.jar into target/classes (test-scope AARs into target/test-classes).
2. Writes com.lanroren.catalogue.BuildConfig as an Android build would.
3. Builds the resources (see resources.py).
Args: target dir, API base URL, debug flag, flavor.
"""
import os, sys, zipfile, io

target, api_url, debug, flavor = sys.argv[1:5]
aars = os.path.join(target, "aars")
gen = os.path.join(target, "generated-sources", "android")
# test-scope AARs (Robolectric brings them): their classes go to target/test-classes
TEST_AARS = ("monitor-", "espresso-idling-resource-")


def unzip_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for entry in jar.infolist():
                        if entry.filename.endswith(".class") or (
                                not entry.is_dir() and not entry.filename.startswith("META-INF/MANIFEST")):
                            jar.extract(entry, dest)


stamp = os.path.join(target, "aars.done")
if not os.path.exists(stamp):
    for f in sorted(os.listdir(aars)):
        if f.endswith(".aar"):
            test = f.startswith(TEST_AARS)
            unzip_classes(os.path.join(aars, f), os.path.join(target, "test-classes" if test else "classes"))
    open(stamp, "w").close()

pkg = os.path.join(gen, "com", "lanroren", "catalogue")
os.makedirs(pkg, exist_ok=True)
with open(os.path.join(pkg, "BuildConfig.java"), "w") as out:
    out.write(f"""package com.lanroren.catalogue;

public final class BuildConfig {{
  public static final boolean DEBUG = {debug};
  public static final String APPLICATION_ID = "com.lanroren.catalogue";
  public static final String BUILD_TYPE = "{'debug' if debug == 'true' else 'release'}";
  public static final String FLAVOR = "{flavor}";
  public static final int VERSION_CODE = 821;
  public static final String VERSION_NAME = "8.2.1";
  /** Base URL of the shop API: a setting (Maven property api.base.url). */
  public static final String API_BASE_URL = "{api_url}";
}}
""")

here = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, here)
try:
    import resources
except ImportError:
    resources = None
if resources:
    resources.build(target)
