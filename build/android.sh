#!/usr/bin/env bash
# Unpacks each AAR (its classes onto the class path, its res/ for aapt), then packs the app's
# resources with every library's into one resource package and writes R (same ids) for the app
# package, the other R packages the code imports and each library's own package. Last, it tells
# Robolectric where that package, the manifest and the assets are.
set -euo pipefail
target=$1; framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
unpack() { # $1: folder of .aar files, $2: where they are unpacked, $3: where their classes go
  mkdir -p "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$2/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3"; fi
      done
    fi
  done
}
unpack "$target/aar-files/main" "$target/aars" "$target/classes"
unpack "$target/aar-files/test" "$target/aars-test" "$target/test-classes"

packages="app:app.liveroom:app.generated.res:app.usercenter:app.main.usercenter:app.mobile.usercenter"
packages="$packages:app.lib.usercenter:app.live.common:com.mm.trtcscenes"
args=(-S "$root/src/main/res")
for dir in "$target"/aars/*/; do
  [ "$(basename "$dir")" = support-compat ] && continue
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages="$packages:$pkg"
done
mkdir -p "$target/generated-sources/r" "$target/assets"
if [ -d "$root/src/main/assets" ]; then cp -r "$root/src/main/assets/." "$target/assets/"; fi
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -F "$target/app.ap_" \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" -A "$target/assets" \
  --extra-packages "$packages" "${args[@]}"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.mm.mainvideo
PROPS
