#!/usr/bin/env bash
# Resource step of the build (run by Maven): Debian's aapt makes R.java for the app and for each
# unpacked AAR's package, and packages the resource apk that Robolectric loads (binary resources).
# Usage: bash aapt.sh <dir-of-copied-aars> <target-dir>
set -euo pipefail
aars=$(cd "$1" && pwd)
target=$2
mkdir -p "$target/classes"
classes=$(cd "$target/classes" && pwd)
res=(-S src/main/res)
pkgs=()
for aar in "$aars"/*.aar; do
    d=${aar%.aar}
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        (cd "$d" && jar xf "$aar")
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && (cd "$classes" && jar xf "$j" && rm -rf META-INF)
        done
    fi
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -f "$d/AndroidManifest.xml" ] &&
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p "$target/generated-sources/r" "$target/classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
root=$(cd "$target" && pwd)
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$root/resources.ap_
android_custom_package=com.app.pdfbs_new
PROPS
