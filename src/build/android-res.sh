#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the classpath and makes R and
# the resource apk with Debian's aapt from src/main/res and the AARs' res.
set -euo pipefail
base=$1; target=$2
aars=$target/aars; gen=$target/generated-sources/r; out=$target/android
mkdir -p "$gen" "$out" "$target/classes"
packages=com.u17173.challenge.base:com.u17173.challenge.data:com.evnolin.android.arch.base:com.evnolin.android.component.state.view:com.u17173.passport.controller:com.evnolin.android.player:com.evnolin.android.component.gallery:com.evnolin.android.component.ninegridimageview:com.vincent.fileselector:com.evnolin.android.component.swipeback
res_args=()
for aar in "$aars"/main/*.aar; do
  dir=$out/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    if [ -d "$dir/res" ]; then
      # aapt 1 rejects these constructs of newer AARs
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$target/classes" && jar xf "$jar"); fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages=$packages:$pkg
  fi
done
mkdir -p "$target/test-classes"
for aar in "$aars"/test/*.aar; do
  dir=$out/aar-test/$(basename "$aar" .aar)
  [ -d "$dir" ] || { mkdir -p "$dir" && (cd "$dir" && jar xf "$aar"); }
  (cd "$target/test-classes" && jar xf "$dir/classes.jar")
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -J "$gen" --extra-packages "$packages" -F "$out/resources.ap_"
