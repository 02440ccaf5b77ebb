#!/bin/bash
# Runs in generate-sources, after maven-dependency-plugin copied the aars to target/aar (main) and target/test-aar.
# 1. aar classes.jar (+ libs/*.jar) -> target/classes (on compile + test classpath); test aars -> target/test-classes
# 2. aapt: app res + every aar's res (overlays) -> R.java for the app and every aar package + resource apk
# 3. com/android/tools/test_config.properties (what AGP writes for includeAndroidResources) for Robolectric
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() pkgs=()
for a in $T/aar/*.aar $T/test-aar/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}; out=$T/classes
  [[ $a == $T/test-aar/* ]] && out=$T/test-classes
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
  [[ $out == $T/classes ]] || continue
  if [ -d "$d"/res ]; then
    # aapt2-only shorthand <id name="x"/> (lifecycle, savedstate) -> <item type="id" name="x"/> for aapt
    sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$d"/res)
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d"/AndroidManifest.xml | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=jp.qualefen.noname.llauncher
PROPS
