#!/bin/bash
# usage: aapt1.sh <manifest> <app res dir> <aar dir> <gen dir> <out ap_> <-I framework-res.apk> [more R packages, colon-separated]
# Debian's aapt (v1) over a patched copy of the AARs' res/ (see fixres*.py); the -I is framework-res.apk
set -e
MAN=$1; RES=$2; AAR=$3; GEN=$4; OUT=$5; FW=$6; MORE=$7
HERE=$(cd "$(dirname "$0")" && pwd)
W=$(dirname "$OUT")/aar-res; rm -rf "$W"; mkdir -p "$W" "$GEN"
cp -r "$AAR/." "$W/"
python3 "$HERE/fixres.py" "$W" >/dev/null
python3 "$HERE/fixres1.py" "$W" >/dev/null
SARGS=(-S "$RES"); PKGS=()
while IFS= read -r m; do
  d=$(dirname "$m")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && SARGS+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS+=("$p")
done < <(find "$W" -name AndroidManifest.xml | sort)
[ -n "$MORE" ] && PKGS+=("$MORE")
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M "$MAN" "${SARGS[@]}" -I "$FW" -J "$GEN" -F "$OUT" --extra-packages "$EXTRA"
