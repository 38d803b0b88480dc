#!/usr/bin/env python3
"""Writes the R class of each library and source package from the one that aapt made for the app:
an AAR's R holds the symbols its R.txt names, a source package's R the symbols the sources name.
Usage: r-classes.py APP_R_JAVA OUT_DIR SOURCES_DIR AARX_DIR PACKAGE..."""
import os, re, sys

app_r, out, srcs, aarx, pkgs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5:]
fields = {}                                   # (type, name) -> declaration text
kind = None
text = open(app_r).read()
for m in re.finditer(r'public static final class (\w+) \{|(public static (?:final )?int(?:\[\])? (\w+)\s*=[^;]*;)', text):
    if m.group(1):
        kind = m.group(1)
    else:
        fields[(kind, m.group(3))] = m.group(2).replace('public static final ', 'public static ')

used = set()
for root, _, files in os.walk(srcs):
    for f in files:
        if f.endswith(('.kt', '.java')):
            used.update(re.findall(r'\bR\.(\w+)\.(\w+)', open(os.path.join(root, f), encoding='utf-8', errors='ignore').read()))
# a styleable's index fields go with it
styleables = {n for t, n in used if t == 'styleable'}
used |= {k for k in fields if k[0] == 'styleable' and any(k[1].startswith(s + '_') for s in styleables)}

symbols = {}
for d in os.listdir(aarx):
    man = os.path.join(aarx, d, 'AndroidManifest.xml')
    rtxt = os.path.join(aarx, d, 'R.txt')
    if os.path.exists(man) and os.path.exists(rtxt):
        p = re.search(r'package="([^"]+)"', open(man).read()).group(1)
        symbols.setdefault(p, set()).update(tuple(l.split()[1:3]) for l in open(rtxt) if l.strip())

for p in pkgs:
    want = symbols.get(p, set()) | used
    body = {}
    for (t, n), decl in fields.items():
        if (t, n) in want:
            body.setdefault(t, []).append('        ' + decl)
    # A styleable's framework attribute newer than API 29 (left out of the table) reads as its
    # app-namespace twin, which the library declares for older frameworks.
    for t, n in sorted(want):
        twin = n.replace('_android_', '_', 1)
        if t == 'styleable' and (t, n) not in fields and twin != n and (t, twin) in fields:
            body.setdefault(t, []).append('        ' + fields[(t, twin)].replace(f' {twin}', f' {n}', 1))
    path = os.path.join(out, *p.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as w:
        w.write(f'package {p};\n\npublic final class R {{\n')
        for t in sorted(body):
            w.write(f'    public static final class {t} {{\n' + '\n'.join(body[t]) + '\n    }\n')
        w.write('}\n')
