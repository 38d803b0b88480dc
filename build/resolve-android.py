#!/usr/bin/env python3
"""Works out the whole set of Android libraries (AARs and the jars they need) at versions that
Maven Central serves, since their POMs name AARs as jars and ask for versions it lacks.
Prints the <dependency> lines that pom.xml holds between the ANDROID-DEPS markers.
Usage: build/resolve-android.py g:a:v ...  (the roots)"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
REPO = 'https://repo.maven.apache.org/maven2/'
CACHE = '/tmp/pomcache'
NS = '{http://maven.apache.org/POM/4.0.0}'

def get(path):
    f = os.path.join(CACHE, path.replace('/', '_'))
    if os.path.exists(f):
        return open(f, 'rb').read() or None
    try:
        data = urllib.request.urlopen(REPO + path, timeout=30).read()
    except Exception:
        data = b''
    open(f, 'wb').write(data)
    return data or None

def vkey(v):
    return [int(x) if x.isdigit() else -1 for x in re.split(r'[.-]', v)]

def versions(g, a):
    d = get(f"{g.replace('.', '/')}/{a}/maven-metadata.xml")
    if not d:
        return []
    vs = [v.text for v in ET.fromstring(d).iter('version')]
    return sorted([v for v in vs if not re.search(r'alpha|beta|rc|dev', v)], key=vkey)

def pick(g, a, want):
    vs = versions(g, a)
    if not vs:
        return None
    up = [v for v in vs if vkey(v) >= vkey(want)]
    return up[0] if up else vs[-1]

def pom(g, a, v):
    d = get(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if not d:
        return None, []
    r = ET.fromstring(d)
    pk = r.find(NS + 'packaging')
    deps = []
    ds = r.find(NS + 'dependencies')
    for dep in (ds if ds is not None else []):
        t = lambda n: (dep.find(NS + n).text.strip() if dep.find(NS + n) is not None and dep.find(NS + n).text else None)
        if t('scope') in ('test', 'provided', 'system') or t('optional') == 'true' or not t('version'):
            continue
        deps.append((t('groupId'), t('artifactId'), t('version').strip('[]()').split(',')[0]))
    return (pk.text if pk is not None else 'jar'), deps

ANDROID_ONLY = ('androidx.', 'com.google.android.material')

def main(roots):
    want = {}
    for r in roots:
        g, a, v = r.split(':')
        want[(g, a)] = v
    while True:
        chosen, types, seen = {}, {}, set()
        queue = list(want)
        while queue:
            g, a = queue.pop()
            if (g, a) in seen:
                continue
            seen.add((g, a))
            v = pick(g, a, want[(g, a)])
            if v is None:
                print(f'<!-- not served: {g}:{a}:{want[(g, a)]} -->', file=sys.stderr)
                continue
            pk, deps = pom(g, a, v)
            if pk != 'aar' and v in versions(g, a + '-android') and g.startswith(ANDROID_ONLY):
                want.setdefault((g, a + '-android'), v)
                queue.append((g, a + '-android'))
                continue
            chosen[(g, a)] = v
            types[(g, a)] = 'aar' if pk == 'aar' else 'jar'
            for dg, da, dv in deps:
                if (dg, da) not in want or vkey(dv) > vkey(want[(dg, da)]):
                    want[(dg, da)] = dv
                queue.append((dg, da))
        stable = all(vkey(chosen[k]) >= vkey(want[k]) or pick(*k, want[k]) == chosen[k] for k in chosen)
        if stable:
            break
    for (g, a), v in sorted(chosen.items()):
        if g == 'org.jetbrains.kotlin' and a.startswith('kotlin-stdlib'):
            continue  # pom.xml names the Kotlin it compiles with
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
              f'<type>{types[(g, a)]}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')

main(sys.argv[1:])
