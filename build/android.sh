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
      # aapt 1 reads an id only as <item type="id">; newer AARs (lifecycle 2.3) write <id name=.../>.
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
      fi
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3"; fi
      done
    fi
  done
}
unpack "$target/aar-files/main" "$target/aars" "$target/classes"
unpack "$target/aar-files/test" "$target/aars-test" "$target/test-classes"
# As the Android build's Jetifier does for an AndroidX app: ARouter 1.5.2 tests a routed fragment
# against the support library's Fragment, which is androidx.fragment.app.Fragment here.
perl -0777 -pi -e 's|\x01\x00\x1fandroid/support/v4/app/Fragment|\x01\x00\x1eandroidx/fragment/app/Fragment|g' \
  "$target/classes/com/alibaba/android/arouter/launcher/_ARouter.class"

packages="app:app.liveroom:app.generated.res:app.usercenter:app.main.usercenter:app.mobile.usercenter"
packages="$packages:app.lib.usercenter:app.module.usercenter:app.live.common:com.mm.trtcscenes"
args=(-S "$root/src/main/res")
for dir in "$target"/aars/*/; do
  case "$(basename "$dir")" in com.android.support.*|android.arch.*) continue ;; esac
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages="$packages:$pkg"
done
mkdir -p "$target/generated-sources/r" "$target/assets"
if [ -d "$root/src/main/assets" ]; then cp -r "$root/src/main/assets/." "$target/assets/"; fi
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -F "$target/app.ap_" \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" -A "$target/assets" \
  --extra-packages "$packages" "${args[@]}"

# Other names the modules use for their R: ButterKnife's R2 (a copy of R with final ids, as
# ButterKnife's build plugin writes it) and holders whose groups are named otherwise
# (ResourceIds.Layout = R.layout, AppResources.IdRes = R.id, ...).
gen="$target/generated-sources/r"
alias_r() { # $1: package dir, $2: class, then group:Name pairs
  local dir=$1 class=$2; shift 2
  awk -v class="$class" -v pkg="${dir//\//.}" -v pairs="$*" '
    BEGIN { n = split(pairs, p, " "); for (i = 1; i <= n; i++) { split(p[i], kv, ":"); names[kv[1]] = names[kv[1]] " " kv[2] } }
    /^    public static final class [a-z]+ \{/ { group = $5; block = ""; inblock = 1 }
    inblock { block = block $0 "\n" }
    inblock && /^    }/ { inblock = 0; m = split(names[group], out, " "); for (i = 1; i <= m; i++) { b = block; sub("class " group " \\{", "class " out[i] " {", b); body = body b } }
    END { printf "/* Generated from R by build/android.sh. */\npackage %s;\n\npublic final class %s {\n%s}\n", pkg, class, body }
  ' "$gen/app/usercenter/R.java" > "$gen/$dir/$class.java"
}
for dir in app/module/usercenter app/mobile/usercenter app/lib/usercenter; do
  sed 's/public final class R {/public final class R2 {/' "$gen/$dir/R.java" > "$gen/$dir/R2.java"
done
alias_r app/usercenter ResourceIds layout:Layout id:Id color:Color string:Strings
for dir in app/liveroom app/generated; do
  mkdir -p "$gen/$dir"
  alias_r $dir AppResources layout:Layout layout:LayoutRes id:Id id:IdRes color:Color color:ColorRes \
    drawable:DrawableRes string:StringRes style:Style style:StyleRes style:DialogTypeRes styleable:Styleable
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.mm.mainvideo
PROPS
