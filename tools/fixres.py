"""Makes the AARs' res/ readable by aapt1 (the extracted copies only).
fixres.py AAR_DIR GEN_RES APP_RES
- <id name=x/> becomes <item type="id" name=x/>;
- android: attrs inside a styleable lose their format, and an attr repeated in one styleable is dropped;
- every @id/x that a library names gets declared (GEN_RES/values/aapt1_ids.xml);
- every attr that a styleable names but nothing defines gets a permissive definition there too."""
import glob, os, re, sys
import xml.etree.ElementTree as ET

aar_dir, gen_res, app_res = sys.argv[1:4]
ANY = "reference|string|color|dimension|boolean|integer|float|fraction|enum|flag"
ids, defined, wanted = set(), set(), set()

def scan_values(root):
    for el in root:
        if el.tag == "attr":
            defined.add(el.get("name"))
        elif el.tag == "declare-styleable":
            for attr in el.findall("attr"):
                name = attr.get("name")
                if attr.get("format") or len(attr):
                    defined.add(name)
                else:
                    wanted.add(name)

for path in glob.glob(os.path.join(aar_dir, "*", "res", "**", "*.xml"), recursive=True):
    text = open(path, encoding="utf-8").read()
    ids.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', text))
    if os.path.basename(os.path.dirname(path)).startswith("values"):
        text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
        root = ET.fromstring(text.encode("utf-8"))
        changed = False
        for styleable in root.iter("declare-styleable"):
            seen = set()
            for attr in list(styleable.findall("attr")):
                name = attr.get("name")
                if name in seen:
                    styleable.remove(attr); changed = True; continue
                seen.add(name)
                if name.startswith("android:") and attr.get("format"):
                    del attr.attrib["format"]; changed = True
        scan_values(root)
        if changed:
            text = ET.tostring(root, encoding="unicode")
        open(path, "w", encoding="utf-8").write(text)

for path in glob.glob(os.path.join(app_res, "values*", "*.xml")):
    scan_values(ET.parse(path).getroot())

os.makedirs(os.path.join(gen_res, "values"), exist_ok=True)
with open(os.path.join(gen_res, "values", "aapt1_ids.xml"), "w", encoding="utf-8") as out:
    out.write("<resources>\n")
    for name in sorted(ids):
        out.write(f'  <item type="id" name="{name}"/>\n')
    for name in sorted(n for n in wanted - defined if not n.startswith("android:")):
        out.write(f'  <attr name="{name}" format="{ANY.rsplit("|", 2)[0]}"/>\n')
    out.write("</resources>\n")
