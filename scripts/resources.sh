#!/usr/bin/env bash
# Unpacks the support library AARs that maven-dependency-plugin copied to target/aar, puts their
# classes on the class path (target/classes) and runs aapt once over the app's and their resources,
# and the test-only AARs' classes into target/test-classes,
# writing R classes to target/generated-sources/r and the resource table to target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/classes target/generated-sources/r target/aar-unpacked
res_args=()
for aar in target/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=target/aar-unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
# AARs that only the tests use (Robolectric's androidx.test) go on the test class path.
mkdir -p target/test-classes
for aar in target/test-aar/*.aar; do
  [ -f "target/aar/$(basename "$aar")" ] && continue
  unzip -q -o -j "$aar" classes.jar -d "target/test-aar/$(basename "$aar" .aar)"
  unzip -q -o "target/test-aar/$(basename "$aar" .aar)/classes.jar" -d target/test-classes
done
aapt package -f -m --auto-add-overlay \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.coreui:android.support.fragment:android.support.graphics.drawable:android.support.transition \
  -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
