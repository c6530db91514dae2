#!/usr/bin/env bash
# Build step run by Maven: unzips each AAR's classes.jar into target/classes, where both compilers
# see it, and makes R and target/resources.ap_ from the app's and the AARs' resources with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-x; mkdir -p aar-x classes generated-sources/r
res=(); pkgs=()
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  # aapt v1 takes an id only in its <item type="id"> form.
  [ -d "$d/res" ] && find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} + \
     && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ \
  -J generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
