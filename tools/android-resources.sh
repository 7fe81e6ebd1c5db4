#!/usr/bin/env bash
# Called by pom.xml before compiling: unpacks each AAR that Maven resolved, puts its classes beside
# the app's (test-only AARs beside the tests'), runs Debian's aapt over the app's and the AARs'
# resources to write R for the app and every library package and the resource package that
# Robolectric loads, and writes Robolectric's test_config.properties.
# Arguments: the build folder, the framework-res.apk to link against, the app's package.
set -euo pipefail
target=$1; framework=$2; package=$3
base=$(cd "$target/.." && pwd)
cd "$target"
mkdir -p classes test-classes/com/android/tools generated-sources/r unpacked
packages=(); res=()
for aar in aars/test/*.aar; do
  name=$(basename "$aar" .aar); dir=unpacked/$name
  main=false; [ -f "aars/main/$name.aar" ] && main=true
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    out=test-classes; $main && out=classes
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  fi
  if $main; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J generated-sources/r -F app.ap_ --extra-packages "$extra"
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$package
PROPS
