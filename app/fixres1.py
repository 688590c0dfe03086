#!/usr/bin/env python3
"""Extra fixes so Debian's aapt (v1) links AAR res/: <id name=x/> -> <item type=id>, @id/ -> @+id/ in layouts,
drop duplicate <attr> entries inside one <declare-styleable>."""
import os, re, shutil, sys
root = sys.argv[1]; n = 0
# framework-res.apk (API 29) is the -I: resources only for API 30+ (-v30 and up) can't link against it
for dirpath, dirs, _ in os.walk(root):
    for d in list(dirs):
        if re.search(r'-v([3-9][0-9])$', d) and '/res' in dirpath + '/' and int(re.search(r'-v(\d+)$', d).group(1)) >= 30:
            shutil.rmtree(os.path.join(dirpath, d)); dirs.remove(d)
for dirpath, _, files in os.walk(root):
    if '/res/' not in dirpath + '/': continue
    for f in files:
        if not f.endswith('.xml'): continue
        p = os.path.join(dirpath, f); t = open(p, encoding='utf-8').read(); t0 = t
        if '/values' in dirpath:
            t = re.sub(r'<dimen name="([^"]+)">\s*(-?[0-9.]+%)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            def dedupe(m):
                seen = set(); out = []
                for line in m.group(0).split('\n'):
                    a = re.search(r'<attr\b[^>]*\bname="([^"]+)"[^>]*/>', line)
                    if a and a.group(1) in seen: continue
                    if a: seen.add(a.group(1))
                    out.append(line)
                return '\n'.join(out)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
            t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
            # android:lStar is API 31: an attr named android_lStar keeps the R field name (ColorStateListItem_android_lStar)
            t = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', t)
            t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, t, flags=re.S)
        else:
            t = re.sub(r'"@id/', '"@+id/', t)
        if t != t0: open(p, 'w', encoding='utf-8').write(t); n += 1
print('files changed:', n)
