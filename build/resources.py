"""Builds the app's resources with Debian's aapt v1 (called by android.py as resources.build(target)).

- Each AAR's res/ is rewritten once into <target>/aar-res/<aar>/ for aapt v1 (macros, id shorthands, forward
  @id references, percent dimens, android: attributes the API-29 framework lacks, values-v30+ dropped).
- The ids of the committed R.java files are pinned with a generated values/public.xml; aapt v1 wants attr as
  type 0x01, so attr and the type R.java numbers 0x01 swap numbers during aapt and are swapped back after it
  in resources.arsc, in every compiled XML and in the generated R classes.
- The R classes of the library packages (and of the two SDK packages the code imports) go to
  <target>/generated-sources/android; the library ones keep only the symbols of their AAR's R.txt (as an
  Android build makes them).
- Writes test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import hashlib, io, json, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.lanroren.catalogue"
COMMITTED_R = ["com/lanroren/catalogue/R.java", "com/lanroren/catalogue/model/R.java",
               "androidx/lifecycle/runtime/R.java", "androidx/navigation/common/R.java",
               "androidx/recyclerview/R.java", "com/lanroren/catalogue/tests/R.java"]
# R classes the code imports that no AAR or file holds: full copies of the app's table.
SDK_PACKAGES = ["com.pelnelor.kmm_miam_sdk.android", "tech.pelnelor.franprixui"]
REWRITE_VERSION = "3"
LSTAR = 0x01010647  # android:lStar, unknown to the API-29 framework aapt compiles against


def log(msg):
    print("[resources] " + msg, flush=True)


def aapt(*args):
    r = subprocess.run(["aapt"] + list(args), capture_output=True, text=True)
    if r.returncode != 0:
        out = (r.stdout + r.stderr).splitlines(True)
        sys.stderr.write("".join(l for l in out if "nothing matches overlay file" not in l))
        raise SystemExit("aapt failed (see above)")
    return r.stdout


# ---------------------------------------------------------------- committed ids
def read_committed():
    """(type, R field name) -> id for every committed R.java (styleables skipped)."""
    ids, packages = {}, set()
    for rel in COMMITTED_R:
        path = os.path.join(ROOT, "src/main/java", rel)
        packages.add(os.path.dirname(rel).replace("/", "."))
        if not os.path.exists(path):
            continue
        cls = None
        for line in open(path, encoding="utf-8"):
            m = re.search(r"\bclass (\w+)", line)
            if m:
                cls = m.group(1)
                continue
            m = re.search(r"\bint (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
            if m and cls not in (None, "styleable", "ViewIds"):
                ids[(cls, m.group(1))] = int(m.group(2), 0)
    return ids, packages


# ---------------------------------------------------------------- AAR res for aapt v1
def framework_attrs(work):
    cache = os.path.join(work, "framework-attrs.txt")
    if not os.path.exists(cache):
        out = aapt("dump", "resources", FRAMEWORK)
        names = sorted(set(re.findall(r"spec resource 0x0101\w{4} android:attr/(\w+): flags=0x40000000", out)))
        with open(cache, "w") as f:
            f.write("\n".join(names))
    return set(open(cache).read().split())


def too_new(folder):
    return any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) >= 30 for q in folder.split("-")[1:])


def rewrite_aar_res(aar, dest, fw):
    """Extracts res/ of an AAR into dest/res, rewritten for aapt v1. Returns (package, R.txt symbols)."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in names else ""
        rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
        files = {n[4:]: z.read(n) for n in names if n.startswith("res/") and not n.endswith("/")}
    m = re.search(r'package\s*=\s*"([^"]+)"', manifest)
    package = m.group(1) if m else None
    symbols = sorted({" ".join(l.split()[1:3]) for l in rtxt.splitlines() if l.strip()})
    files = {n: d for n, d in files.items() if "/" in n and not too_new(n.split("/")[0])}
    texts = {n: d.decode("utf-8") for n, d in files.items() if n.endswith(".xml")}
    # macros: <macro name="m">value</macro>, used as @macro/m
    macros = {}
    for n, t in texts.items():
        for mm in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
            macros[mm.group(1)] = mm.group(2).strip()

    def macro(mm):
        v = macros[mm.group(1)]
        return re.sub(r"@macro/(\w+)", macro, v)
    declared_ids, used_ids = set(), set()
    for n, t in list(texts.items()):
        t = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', "", t, flags=re.S)
        t = re.sub(r"@macro/(\w+)", macro, t)
        if n.startswith("values"):
            t = re.sub(r"<id(\s[^>]*?)/>", r'<item type="id"\1/>', t)
            t = re.sub(r"<id(\s[^>]*?)>\s*</id>", r'<item type="id"\1/>', t)
            t = re.sub(r"<dimen(\s[^>]*)>([^<]*%)\s*</dimen>", r'<item type="dimen"\1>\2</item>', t)

            def attr_tag(mm):
                tag = mm.group(0)
                nm = re.search(r'name="android:(\w+)"', tag)
                if not nm:
                    return tag
                if nm.group(1) not in fw:
                    return ""
                return re.sub(r'\s+format="[^"]*"', "", tag)
            t = re.sub(r"<attr\b[^>]*?/>|<attr\b[^>]*?>\s*</attr>", attr_tag, t)
            t = re.sub(r'<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)',
                       lambda mm: mm.group(0) if mm.group(1) in fw else "", t, flags=re.S)
            declared_ids.update(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', t))
            declared_ids.update(re.findall(r'<item\s+name="([^"]+)"\s+type="id"', t))
        else:
            t = re.sub(r'\s+android:(\w+)\s*=\s*"[^"]*"',
                       lambda mm: mm.group(0) if mm.group(1) in fw else "", t)
        used_ids.update(re.findall(r"@id/([\w.]+)", t))
        texts[n] = t
    if os.path.exists(dest):
        shutil.rmtree(dest)
    res = os.path.join(dest, "res")
    for n, d in files.items():
        p = os.path.join(res, n)
        os.makedirs(os.path.dirname(p), exist_ok=True)
        with open(p, "wb") as f:
            f.write(texts[n].encode("utf-8") if n in texts else d)
    forward = sorted(used_ids - declared_ids)
    if forward:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "aapt1_forward_ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in forward)
                    + "</resources>\n")
    return package, symbols


def prepare_aars(target, work):
    fw = framework_attrs(work)
    out = []
    aars = os.path.join(target, "aars")
    for f in sorted(os.listdir(aars)):
        if not f.endswith(".aar"):
            continue
        aar = os.path.join(aars, f)
        st = os.stat(aar)
        key = f"{REWRITE_VERSION} {st.st_size} {int(st.st_mtime)}"
        dest = os.path.join(target, "aar-res", f[:-4])
        meta = os.path.join(dest, "meta.json")
        info = None
        if os.path.exists(meta):
            info = json.load(open(meta))
            if info.get("key") != key:
                info = None
        if info is None:
            package, symbols = rewrite_aar_res(aar, dest, fw)
            info = {"key": key, "package": package, "symbols": symbols}
            os.makedirs(dest, exist_ok=True)
            json.dump(info, open(meta, "w"))
        info["res"] = os.path.join(dest, "res")
        out.append(info)
    return out


def unify_attr_formats(app_res, aars):
    """aapt v1 rejects an attr defined twice with different formats (aapt2 merges them): the AAR definitions
    of such an attr all take the union of the formats."""
    files = [f for a in aars for f in values_files(a["res"])]
    defs = {}
    attr_re = re.compile(r'<attr\b[^>]*?\bformat="[^"]*"[^>]*>')
    for f in values_files(app_res) + files:
        for m in attr_re.finditer(open(f, encoding="utf-8").read()):
            n = re.search(r'name="([^"]+)"', m.group(0)).group(1)
            if not n.startswith("android:"):
                defs.setdefault(n, set()).update(re.search(r'format="([^"]*)"', m.group(0)).group(1).split("|"))
    for f in files:
        t = open(f, encoding="utf-8").read()

        def fix(m):
            n = re.search(r'name="([^"]+)"', m.group(0)).group(1)
            if n.startswith("android:"):
                return m.group(0)
            return re.sub(r'format="[^"]*"', 'format="%s"' % "|".join(sorted(defs[n])), m.group(0))
        new = attr_re.sub(fix, t)
        if new != t:
            with open(f, "w", encoding="utf-8") as out:
                out.write(new)


def values_files(res):
    out = []
    if os.path.isdir(res):
        for d in sorted(os.listdir(res)):
            if d.startswith("values"):
                out += [os.path.join(res, d, f) for f in sorted(os.listdir(os.path.join(res, d))) if f.endswith(".xml")]
    return out


# ---------------------------------------------------------------- pinning
def dump_table(apk):
    """(type, resource name) -> id of the 0x7f package of a built apk."""
    table = {}
    for m in re.finditer(r"spec resource 0x(7f\w{6}) [^:\s]+:(\w+)/(\S+):", aapt("dump", "resources", apk)):
        table[(m.group(2), m.group(3))] = int(m.group(1), 16)
    return table


def mangle(name):
    return name.replace(".", "_").replace("-", "_")


def write_pinned(pinned_dir, committed, final_types, temp, table=None):
    """values/ of the pinned dir: every committed id declared; with the discovery table also public.xml and the
    filler entries that let aapt v1 reach the pinned indices."""
    values = os.path.join(pinned_dir, "values")
    if os.path.exists(pinned_dir):
        shutil.rmtree(pinned_dir)
    os.makedirs(values)
    ids = sorted(n for (t, n) in committed if t == "id")
    with open(os.path.join(values, "ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join(f'  <item type="id" name="{n}"/>\n' for n in ids) + "</resources>\n")
    if table is None:
        return None
    real = {}
    for (t, n) in table:
        real.setdefault((t, mangle(n)), n)
    public, pad, missing = [], [], []
    for (t, field), rid in sorted(committed.items(), key=lambda kv: kv[1]):
        n = real.get((t, field))
        if n is None:
            missing.append(f"{t}/{field}")
            continue
        public.append(f'  <public type="{t}" name="{n}" id="0x7f{temp[t]:02x}{rid & 0xffff:04x}"/>\n')
    for t in final_types:
        count = sum(1 for (tt, _) in table if tt == t)
        top = max(rid & 0xffff for (tt, _), rid in committed.items() if tt == t) + 1
        for i in range(top - count):
            n = f"aapt1_pad_{i}"
            if t == "attr":
                pad.append(f'  <attr name="{n}" format="boolean"/>\n')
            elif t == "style":
                pad.append(f'  <style name="{n}"/>\n')
            elif t == "plurals":
                pad.append(f'  <plurals name="{n}"><item quantity="other">-</item></plurals>\n')
            elif t in ("string", "id"):
                pad.append(f'  <item type="{t}" name="{n}">{"" if t == "id" else "-"}</item>\n')
            elif t in ("color", "drawable"):
                pad.append(f'  <item type="{t}" name="{n}">#00000000</item>\n')
            elif t == "dimen":
                pad.append(f'  <item type="{t}" name="{n}">0dp</item>\n')
            else:
                pad.append(f'  <item type="{t}" name="{n}">@null</item>\n')
    with open(os.path.join(values, "public.xml"), "w") as f:
        f.write("<resources>\n" + "".join(public) + "</resources>\n")
    with open(os.path.join(values, "aapt1_pad.xml"), "w") as f:
        f.write("<resources>\n" + "".join(pad) + "</resources>\n")
    return missing


# ---------------------------------------------------------------- type swap after aapt
class Swap:
    def __init__(self, perm):
        self.perm = perm  # temp type id -> final type id (only those that move)

    def rid(self, v):
        if v >> 24 == 0x7F:
            t = (v >> 16) & 0xFF
            if t in self.perm:
                return (v & 0xFF00FFFF) | (self.perm[t] << 16)
        return v

    def value(self, buf, off):
        """Res_value at off: size u16, res0 u8, dataType u8, data u32."""
        if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
            d = struct.unpack_from("<I", buf, off + 4)[0]
            struct.pack_into("<I", buf, off + 4, self.rid(d))

    def u32(self, buf, off):
        struct.pack_into("<I", buf, off, self.rid(struct.unpack_from("<I", buf, off)[0]))


def swap_arsc(data, sw):
    buf = bytearray(data)
    _, hsize, _ = struct.unpack_from("<HHI", buf, 0)
    pos = hsize
    while pos < len(buf):
        ctype, chsize, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200:
            swap_package(buf, pos, chsize, csize, sw)
        pos += csize
    return bytes(buf)


def swap_package(buf, base, hsize, size, sw):
    if struct.unpack_from("<I", buf, base + 8)[0] != 0x7F:
        return
    type_strings = base + struct.unpack_from("<I", buf, base + 268)[0]
    # the type string pool names type N at index N-1: swap the offsets of the moved names
    _, phs, _, count, styles, flags = struct.unpack_from("<HHIIII", buf, type_strings)
    offsets = [struct.unpack_from("<I", buf, type_strings + phs + 4 * i)[0] for i in range(count)]
    new = list(offsets)
    for t, f in sw.perm.items():
        new[f - 1] = offsets[t - 1]
    for i, o in enumerate(new):
        struct.pack_into("<I", buf, type_strings + phs + 4 * i, o)
    struct.pack_into("<I", buf, type_strings + 16, flags & ~1)  # no longer sorted
    pos = base + hsize
    while pos < base + size:
        ctype, chsize, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype in (0x0201, 0x0202):
            t = buf[pos + 8]
            buf[pos + 8] = sw.perm.get(t, t)
        if ctype == 0x0201:
            flags_ = buf[pos + 9]
            count, start = struct.unpack_from("<II", buf, pos + 12)
            if flags_ & 1:
                raise SystemExit("sparse resource types are not expected from aapt v1")
            for i in range(count):
                off = struct.unpack_from("<I", buf, pos + chsize + 4 * i)[0]
                if off == 0xFFFFFFFF:
                    continue
                e = pos + start + off
                esize, eflags = struct.unpack_from("<HH", buf, e)
                if eflags & 1:  # map entry: parent, count, then (name, Res_value) pairs
                    sw.u32(buf, e + 8)
                    n = struct.unpack_from("<I", buf, e + 12)[0]
                    m = e + esize
                    for _ in range(n):
                        sw.u32(buf, m)
                        sw.value(buf, m + 4)
                        m += 12
                else:
                    sw.value(buf, e + esize)
        pos += csize


def swap_xml(data, sw):
    buf = bytearray(data)
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, chsize, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0180:  # resource map
            for off in range(pos + chsize, pos + csize, 4):
                sw.u32(buf, off)
        elif ctype == 0x0102:  # start element
            ext = pos + chsize
            astart, asize, acount = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(acount):
                sw.value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:  # CDATA
            sw.value(buf, pos + chsize + 4)
        pos += csize
    return bytes(buf)


def swap_apk(apk, sw):
    tmp = apk + ".tmp"
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, "w") as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == "resources.arsc":
                data = swap_arsc(data, sw)
            elif info.filename.endswith(".xml") and data[:4] == b"\x03\x00\x08\x00":
                data = swap_xml(data, sw)
            zout.writestr(info, data)
    os.replace(tmp, apk)


# ---------------------------------------------------------------- generated R classes
def parse_r(path):
    text = open(path, encoding="utf-8").read()
    text = re.sub(r"/\*.*?\*/", "", text, flags=re.S)
    classes = {}
    for cm in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S):
        fields = []
        for fm in re.finditer(r"public static final int(\[\])? (\w+)\s*=\s*(\{[^}]*\}|[^;]+);", cm.group(2)):
            if fm.group(1):
                fields.append((fm.group(2), [int(x, 0) for x in re.findall(r"0x[0-9a-fA-F]+|\d+", fm.group(3))]))
            else:
                fields.append((fm.group(2), int(fm.group(3).strip(), 0)))
        classes[cm.group(1)] = fields
    return classes


def fix_r(classes, sw):
    for cls, fields in classes.items():
        for i, (n, v) in enumerate(fields):
            fields[i] = (n, [sw.rid(x) for x in v] if isinstance(v, list) else (v if cls == "styleable" else sw.rid(v)))
    # androidx.core reads ColorStateListItem_android_lStar: put android:lStar back into the styleable
    st = classes.get("styleable", [])
    d = dict(st)
    if "ColorStateListItem" in d and "ColorStateListItem_android_lStar" not in d:
        arr = d["ColorStateListItem"]
        pos = sum(1 for x in arr if x < LSTAR)
        out = []
        for n, v in st:
            if n == "ColorStateListItem":
                v = arr[:pos] + [LSTAR] + arr[pos:]
            elif n.startswith("ColorStateListItem_") and v >= pos:
                v += 1
            out.append((n, v))
        out.append(("ColorStateListItem_android_lStar", pos))
        classes["styleable"] = out
    return classes


def write_r(classes, package, gen, keep=None):
    lines = [f"package {package};\n\npublic final class R {{\n    private R() {{}}\n"]
    for cls in sorted(classes):
        fields = [(n, v) for n, v in classes[cls]
                  if (keep is None or f"{cls} {n}" in keep) and not n.startswith("aapt1_pad_")]
        if not fields:
            continue
        lines.append(f"    public static final class {cls} {{\n        private {cls}() {{}}\n")
        for n, v in fields:
            if isinstance(v, list):
                lines.append(f"        public static final int[] {n} = {{ {', '.join('0x%08x' % x for x in v)} }};\n")
            else:
                lines.append(f"        public static final int {n} = {'0x%08x' % v if v > 0xffff else v};\n")
        lines.append("    }\n")
    lines.append("}\n")
    d = os.path.join(gen, *package.split("."))
    os.makedirs(d, exist_ok=True)
    p = os.path.join(d, "R.java")
    text = "".join(lines)
    if not os.path.exists(p) or open(p, encoding="utf-8").read() != text:
        with open(p, "w", encoding="utf-8") as f:
            f.write(text)
    return os.path.relpath(p, gen)


# ---------------------------------------------------------------- main
def fingerprint(paths):
    h = hashlib.sha1()
    h.update(open(os.path.abspath(__file__), "rb").read())
    for p in paths:
        for d, dirs, files in os.walk(p):
            dirs.sort()
            for f in sorted(files):
                fp = os.path.join(d, f)
                st = os.stat(fp)
                h.update(f"{fp} {st.st_size} {st.st_mtime_ns}\n".encode())
        if os.path.isfile(p):
            st = os.stat(p)
            h.update(f"{p} {st.st_size} {st.st_mtime_ns}\n".encode())
    return h.hexdigest()


def build(target):
    target = os.path.abspath(target)
    work = os.path.join(target, "res-work")
    os.makedirs(work, exist_ok=True)
    gen = os.path.join(target, "generated-sources", "android")
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    app_res = os.path.join(ROOT, "src/main/res")
    apk = os.path.join(target, "resources.ap_")
    write_test_config(target, manifest, apk)
    if not os.path.exists(manifest):
        log("no src/main/AndroidManifest.xml: resources skipped")
        return
    aars = prepare_aars(target, work)
    unify_attr_formats(app_res, aars)
    res_dirs = [app_res] if os.path.isdir(app_res) else []
    res_dirs += [a["res"] for a in aars if os.path.isdir(a["res"])]
    committed, committed_pkgs = read_committed()
    stamp = os.path.join(work, "stamp")
    assets = os.path.join(ROOT, "src/main/assets")
    fp = fingerprint([manifest, assets] + res_dirs + [os.path.join(ROOT, "src/main/java", r) for r in COMMITTED_R])
    r_files = os.path.join(work, "r-files.json")
    if os.path.exists(stamp) and open(stamp).read() == fp and os.path.exists(apk) and os.path.exists(r_files) and \
            all(os.path.exists(os.path.join(gen, r)) for r in json.load(open(r_files))):
        log("up to date")
        return

    libs = {}
    for a in aars:
        if a["package"] and a["symbols"] and a["package"] not in committed_pkgs:
            libs.setdefault(a["package"], set()).update(a["symbols"])
    # final type numbers from R.java; during aapt attr takes 0x01 and the type numbered 0x01 takes attr's
    final_types = {}
    for (t, _), rid in committed.items():
        final_types[t] = (rid >> 16) & 0xFF
    temp = dict(final_types)
    perm = {}
    if final_types.get("attr", 1) != 1:
        a = final_types["attr"]
        temp["attr"] = 1
        perm[1] = a
        perm[a] = 1
        for t, n in final_types.items():
            if n == 1:
                temp[t] = a
    sw = Swap(perm)

    pinned = os.path.join(work, "pinned-res")
    base = ["package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest, "-I", FRAMEWORK]
    s_args = ["-S", pinned]
    for d in res_dirs:
        s_args += ["-S", d]
    # 1. discovery: which names each type has, without pins
    write_pinned(pinned, committed, final_types, temp)
    disc = os.path.join(work, "discovery.ap_")
    aapt(*base, *s_args, "-F", disc)
    table = dump_table(disc)
    # 2. the real build, pinned
    missing = write_pinned(pinned, committed, {t for t in final_types if any(tt == t for (tt, _) in table)},
                           temp, table)
    rgen = os.path.join(target, "r-gen")
    if os.path.exists(rgen):
        shutil.rmtree(rgen)
    os.makedirs(rgen)
    # --extra-packages writes the same R class once per package (10 s for ~80 packages): aapt writes the two
    # SDK packages, and the library R classes are cut from that one table by their AARs' R.txt.
    aapt(*base, "-m", *s_args, *(["-A", assets] if os.path.isdir(assets) else []), "-F", apk, "-J", rgen,
         "--extra-packages", ":".join(SDK_PACKAGES))
    if perm:
        swap_apk(apk, sw)
    # 3. check the pins on the result
    built = {(t, mangle(n)): v for (t, n), v in dump_table(apk).items()}
    wrong = [f"{t}/{n}" for (t, n), v in committed.items() if (t, n) in built and built[(t, n)] != v]
    if wrong:
        raise SystemExit("resource ids moved: " + ", ".join(wrong[:20]))
    with open(os.path.join(target, "resources-missing.txt"), "w") as f:
        f.write("".join(m + "\n" for m in missing))
    log(f"{len(committed) - len(missing)}/{len(committed)} committed ids in the table"
        + (f"; {len(missing)} names no res defines (resources-missing.txt)" if missing else ""))
    # 4. R classes
    classes = fix_r(parse_r(os.path.join(rgen, *SDK_PACKAGES[0].split("."), "R.java")), sw)
    written = [write_r(classes, p, gen) for p in SDK_PACKAGES]
    for package in sorted(libs):
        written.append(write_r(classes, package, gen, libs[package] | {"styleable ColorStateListItem_android_lStar"}))
    if os.path.exists(r_files):
        for r in set(json.load(open(r_files))) - set(written):
            if os.path.exists(os.path.join(gen, r)):
                os.remove(os.path.join(gen, r))
    json.dump(written, open(r_files, "w"))
    with open(stamp, "w") as f:
        f.write(fp)


def write_test_config(target, manifest, apk):
    d = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
                f"android_custom_package={APP_PACKAGE}\n")
