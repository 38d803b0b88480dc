#!/usr/bin/env python3
"""Copies the resources of the unpacked AARs into a form that Debian's aapt (v1, framework of API 29)
links: aapt2's <id>, <macro> and <overlayable> tags are rewritten or dropped, a styleable's repeated
attribute is kept once, and anything that names a framework resource newer than API 29 is left out.
Usage: aapt1-res.py FRAMEWORK_NAMES_FILE OUT_DIR AAR_RES_DIR..."""
import os, re, sys, shutil
import xml.etree.ElementTree as ET

known = set(open(sys.argv[1]).read().split())        # type/name of each framework resource
out = sys.argv[2]
fw_ref = re.compile(r'[@?]\*?android:(?:(attr|color|dimen|drawable|style|string|integer|bool|id|anim|layout|interpolator|array|fraction|mipmap|raw|xml|animator|font|transition)/)?([A-Za-z0-9_.]+)')

def fw_ok(text, default_type='attr'):
    for m in fw_ref.finditer(text):
        t = m.group(1) or default_type
        if f'{t}/{m.group(2)}' not in known and f'{t}/{m.group(2).replace(".", "_")}' not in known:
            return False
    return True

macros = {}
dirs = sys.argv[3:]
for d in dirs:
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()

def unmacro(s):
    for _ in range(5):
        s2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if s2 == s:
            break
        s = s2
    return s

def fw_names_ok(el, default_type='attr'):
    name = el.get('name', '')
    if name.startswith('android:') and f'attr/{name[8:]}' not in known:
        return False
    return fw_ok((el.text or '') + ''.join(ET.tostring(c, encoding='unicode') for c in el), default_type)

def fix_values(s):
    root = ET.fromstring(s.encode('utf-8'))
    for el in list(root):
        tag = el.tag
        if tag == 'id':
            el.tag = 'item'; el.set('type', 'id'); el.text = None
        elif tag == 'dimen' and (el.text or '').strip().endswith('%'):
            el.tag = 'item'; el.set('type', 'dimen'); el.set('format', 'fraction')
        elif tag in ('macro', 'overlayable', 'public', 'staging-public-group', 'staging-public-group-final'):
            root.remove(el)
        elif tag == 'declare-styleable':
            seen = set()
            for a in list(el):
                n = a.get('name', '')
                if n in seen or (n.startswith('android:') and f'attr/{n[8:]}' not in known):
                    el.remove(a)
                elif n.startswith('android:'):
                    a.attrib.pop('format', None)
                seen.add(n)
        elif tag == 'style':
            if not fw_ok(el.get('parent', ''), 'style'):
                root.remove(el); continue
            for it in list(el):
                if not fw_names_ok(it):
                    el.remove(it)
        elif tag == 'attr':
            if el.get('name', '').startswith('android:') and f'attr/{el.get("name")[8:]}' not in known:
                root.remove(el)
        elif not fw_names_ok(el, el.get('type', tag)):
            root.remove(el)
    return '<?xml version="1.0" encoding="utf-8"?>\n' + ET.tostring(root, encoding='unicode')

for d in dirs:
    name = d.rstrip('/').split('/')[-2]
    for root, _, files in os.walk(d):
        rel = os.path.relpath(root, d)
        for f in files:
            src, dst = os.path.join(root, f), os.path.join(out, name, rel, f)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(src, dst); continue
            s = unmacro(open(src, encoding='utf-8').read())
            if rel.split(os.sep)[0].startswith('values'):
                s = fix_values(s)
            else:
                # aapt v1 wants an id declared before a reference to it; framework attributes newer
                # than API 29 are dropped, and a file that still names a newer resource is left out
                s = s.replace('"@id/', '"@+id/')
                s = re.sub(r'\s(android:[A-Za-z]+)="[^"]*"', lambda m: m.group(0) if f'attr/{m.group(1)[8:]}' in known else '', s)
                if not fw_ok(re.sub(r'xmlns:android="[^"]*"', '', s)):
                    continue
            open(dst, 'w', encoding='utf-8').write(s)

# What was left out may be named elsewhere: leave out, until none is left, whatever names a
# resource that no AAR and no framework defines.
ref = re.compile(r'@(?!android:|\*android:|\+)([a-z]+)/([A-Za-z0-9_.]+)')
def kind(el):
    return el.get('type') if el.tag == 'item' else {'declare-styleable': None, 'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'plurals': 'plurals'}.get(el.tag, el.tag)
while True:
    defined, trees, others = set(), {}, []
    for root, _, files in os.walk(out):
        q = os.path.basename(root).split('-')[0]
        for f in files:
            path = os.path.join(root, f)
            if q == 'values':
                t = ET.parse(path); trees[path] = t
                for el in t.getroot():
                    if kind(el):
                        defined.add((kind(el), el.get('name')))
                    if el.tag == 'declare-styleable':
                        for a in el:
                            defined.add(('attr', a.get('name')))
            else:
                defined.add((q, f.split('.')[0])); others.append(path)
                defined.update(('id', i) for i in re.findall(r'@\+id/([A-Za-z0-9_.]+)', open(path, encoding='utf-8', errors='ignore').read()))
    ok = lambda text: all((t, n) in defined or t == 'id' and False for t, n in ref.findall(text))
    changed = False
    for path, t in trees.items():
        r = t.getroot(); before = len(r)
        for el in list(r):
            if not ok(ET.tostring(el, encoding='unicode').replace('name="', 'x="', 1)):
                r.remove(el)
            elif el.tag == 'style' and el.get('parent') and not el.get('parent').startswith(('android:', '@android:')) and ('style', el.get('parent').replace('@style/', '')) not in defined:
                r.remove(el)
        if len(r) != before:
            t.write(path, encoding='utf-8', xml_declaration=True); changed = True
    for path in others:
        if path.endswith('.xml') and not ok(open(path, encoding='utf-8').read()):
            os.remove(path); changed = True
    if not changed:
        break
