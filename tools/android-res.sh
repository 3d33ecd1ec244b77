#!/usr/bin/env bash
# Android resource + AAR step for a plain Maven build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in the generate-sources phase:  bash tools/android-res.sh <build dir>
# Inputs (written by maven-dependency-plugin:build-classpath in the initialize phase):
#   <build dir>/aars-main.txt  ':'-separated .aar paths, compile+runtime scope, Maven resolution order
#   <build dir>/aars-test.txt  ':'-separated .aar paths, all scopes (test-only AARs = these minus main)
# Outputs:
#   <build dir>/aars/<name>/...                    each AAR exploded (res/, classes.jar, AndroidManifest.xml)
#   <build dir>/classes/                           classes of every main AAR (so javac + surefire see them)
#   <build dir>/test-classes/                      classes of test-only AARs (androidx.test:monitor, ...)
#   <build dir>/generated-sources/aapt/**/R.java   R for the app and for every AAR package (added by build-helper)
#   <build dir>/resources.ap_                      binary resources apk (resources.arsc + compiled manifest + res)
#   <build dir>/test-classes/com/android/tools/test_config.properties   tells Robolectric where that apk is
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=$(mkdir -p "${1:-$base/target}" && cd "${1:-$base/target}" && pwd)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

pkg_of() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
app_pkg=$(pkg_of "$manifest")

main_aars=(); all_aars=()
[ -s "$out/aars-main.txt" ] && IFS=: read -r -a main_aars < "$out/aars-main.txt" || true
[ -s "$out/aars-test.txt" ] && IFS=: read -r -a all_aars < "$out/aars-test.txt" || true

rm -rf "$out/aars"; mkdir -p "$out/aars" "$out/classes" "$out/test-classes"
res_args=(-S "$base/src/main/res")   # first -S wins on duplicates: app, then AARs in Maven order
pkgs=()
explode() { # $1=aar  $2=where its classes go
  local d=$out/aars/$(basename "$1" .aar)
  unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  return 0
}
# AAR res/ is written for aapt2; rewrite the two aapt2-only idioms that aapt v1 rejects:
#   <id name="x"/>                          -> <item type="id" name="x"/>  ("Found tag id where item is expected")
#   <attr format="float" name="android:alpha"/> in a declare-styleable -> drop format
#                                              ("Attribute "android:alpha" has already been defined")
fix_res() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}
declare -A is_main=()
for aar in "${main_aars[@]}"; do
  is_main[$aar]=1
  explode "$aar" "$out/classes"
  d=$out/aars/$(basename "$aar" .aar)
  [ -d "$d/res" ] && { fix_res "$d/res"; res_args+=(-S "$d/res"); }
  pkgs+=("$(pkg_of "$d/AndroidManifest.xml")")
done
for aar in "${all_aars[@]}"; do
  [ -n "${is_main[$aar]:-}" ] && continue   # already exploded as a main AAR
  explode "$aar" "$out/test-classes"
done

gen=$out/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v "^$app_pkg\$" | sort -u | paste -sd: -)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
cmd=(aapt package -f -m --auto-add-overlay
  -M "$manifest" -I "$framework" "${res_args[@]}" "${assets[@]}"
  --extra-packages "$extra"
  -J "$gen" -F "$out/resources.ap_")
printf '%q ' "${cmd[@]}" > "$out/aapt-command.txt"; echo >> "$out/aapt-command.txt"
"${cmd[@]}" || { echo "aapt failed; command line in $out/aapt-command.txt" >&2; exit 1; }

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS

# SmartRefreshLayout's served builds name the support library: rewrite them to androidx (tools/Jetify.java)
java -cp "$(cat "$out/asm-cp.txt")" "$base/tools/Jetify.java" "$out/classes/com/scwang"
