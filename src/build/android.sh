#!/usr/bin/env bash
# Android build steps Maven has no plugin for here: puts the AARs' classes on the classpath,
# compiles the resources into R and an .ap_ with aapt, and builds native-lib with gcc.
# Arguments: target folder, framework-res.apk, config server URL prefix, java.home.
set -euo pipefail
target=$1 framework=$2 url=$3 jhome=$4
base=$(cd "$(dirname "$0")/../.." && pwd)
work=$target/aar/unpacked
rm -rf "$work" && mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/native"

unpack_classes() { # aar, destination folder
    local tmp=$work/tmp
    rm -rf "$tmp" && mkdir -p "$tmp" && unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null || true
    done
    return 0
}

res_args=() packages=()
for aar in "$target"/aar/main/*.aar; do
    name=$(basename "$aar" .aar)
    unpack_classes "$aar" "$target/classes"
    unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$work/$name" 2>/dev/null || true
    packages+=("$(grep -o 'package="[^"]*"' "$work/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    [ -d "$work/$name/res" ] && res_args+=(-S "$work/$name/res")
done
for aar in "$target"/aar/test/*.aar; do
    unpack_classes "$aar" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" -I "$framework" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/app.ap_"

gcc -shared -fPIC -O2 -DCONFIG_URL="\"$url\"" -I"$jhome/include" -I"$jhome/include/linux" \
    -o "$target/native/libnative-lib.so" "$base/src/main/cpp/native-lib.c"
