#!/usr/bin/env bash
# Android steps of the Maven build (generate-sources): unpacks the AARs that Maven copied to
# target/aars, puts their classes in target/classes, takes pdf.js from the npm package pdfjs-dist
# into the assets, and has Debian's aapt make R and the resource apk that Robolectric reads.
set -euo pipefail
base=$1
target=$base/target
pdfjs_version=5.4.394

mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

manifest=$base/src/main/AndroidManifest.xml
[ -f "$manifest" ] || exit 0

# assets: the project's own, plus pdf.js for assets/sspdfjs/index.html
assets=$target/assets
if [ ! -f "$assets/sspdfjs/build/pdf.min.mjs" ]; then
    rm -rf "$assets" "$target/npm"
    mkdir -p "$target/npm"
    (cd "$target/npm" && npm pack --silent "pdfjs-dist@$pdfjs_version" > /dev/null && tar xzf pdfjs-dist-*.tgz)
    mkdir -p "$assets/sspdfjs/build"
    cp "$target/npm/package/legacy/build/pdf.min.mjs" "$target/npm/package/legacy/build/pdf.worker.min.mjs" \
        "$assets/sspdfjs/build/"
fi
cp -r "$base/src/main/assets/." "$assets/"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" --extra-packages "$extra" \
    -A "$assets" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=com.quataren.aosi
EOF
