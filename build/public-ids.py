#!/usr/bin/env python3
"""Writes aapt2's stable-ids file: each resource id that the sources hold as a number (the R classes
and id holders of src/main/java) keeps that value in the linked table.
Usage: public-ids.py SRC_DIR PACKAGE OUT_FILE"""
import os, re, sys

src, package, out = sys.argv[1:4]
# the type of each type byte, as the ids that the sources hold number them
TYPES = {0x01: 'anim', 0x02: 'animator', 0x03: 'array', 0x04: 'attr', 0x05: 'bool', 0x06: 'color',
         0x07: 'dimen', 0x08: 'drawable', 0x09: 'font', 0x0a: 'id', 0x0b: 'integer',
         0x0c: 'interpolator', 0x0d: 'layout', 0x0e: 'menu', 0x0f: 'mipmap', 0x10: 'plurals',
         0x11: 'raw', 0x13: 'string', 0x14: 'style', 0x15: 'xml'}
pins = {}
for root, _, files in os.walk(src):
    for f in files:
        if f.endswith('.java'):
            text = open(os.path.join(root, f), encoding='utf-8').read()
            for name, value in re.findall(r'public static int (\w+) = (0x7f[0-9a-fA-F]{6}|21[0-9]{8});', text):
                v = int(value, 0)
                if v >> 24 == 0x7f and (v >> 16) & 0xff in TYPES:
                    pins[(TYPES[(v >> 16) & 0xff], name)] = v
with open(out, 'w') as w:
    for (t, n), v in sorted(pins.items(), key=lambda kv: kv[1]):
        w.write(f'{package}:{t}/{n} = 0x{v:08x}\n')
