#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path
# (target/classes, or target/test-classes for the test-only ones) and links the app's resources
# with theirs through Debian's aapt into R.java and a resource package for Robolectric.
# Usage: link-resources.sh TARGET_DIR RESOURCE_APK
set -euo pipefail
target=$1
apk=$2
project=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aar/unpacked
res_args=()
packages=()

unpack() { # unpack AAR CLASSES_DIR
    local dir=$unpacked/$(basename "$1" .aar)
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    unzip -q -o "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'; fi
    if [ -d "$dir/res" ]; then
        # aapt1 rejects <id name="x"/> in values; it takes the older <item type="id"> form.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do
    [ -e "$aar" ] || continue
    mkdir -p "$target/test-classes"
    unzip -p "$aar" classes.jar > "$target/aar/classes.jar"
    unzip -q -o "$target/aar/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$project/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$project/src/main/res" "${res_args[@]}" \
    -A "$project/src/main/assets" \
    -J "$target/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$apk"
