#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes on the class paths, and makes R for the app and each library with aapt.
# Usage: android-build.sh <build directory> <framework-res.apk>
set -eu
B=$1; FRAMEWORK=$2; X="$B/aar-x"; S=""; P=""
for scope in main test; do
  out="$B/classes"; if [ $scope = test ]; then out="$B/test-classes"; fi
  mkdir -p "$out"
  for a in "$B"/aar/$scope/*.aar; do
    [ -f "$a" ] || continue
    d="$X/$scope/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    if [ $scope = main ] && [ -d "$d/res" ]; then
      S="$S -S $d/res"
      P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
  done
done
mkdir -p "$B/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I "$FRAMEWORK" -J "$B/generated-sources/r" -F "$B/app.ap_" --extra-packages "${P#:}"
