#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): Maven puts no AAR or apklib on a class path, so this
# unpacks them, then has Debian's aapt make the app's R (final ids) and the resource apk that Robolectric
# loads, in one call so that every package's ids agree.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
libs=$target/android-libs
unpacked=$libs/unpacked
rm -rf "$unpacked" "$target/generated-sources/r" "$target/generated-sources/apklib"
mkdir -p "$unpacked" "$target/classes" "$target/test-libs" "$target/generated-sources/r" \
    "$target/generated-sources/apklib" "$target/android-assets" "$target/test-classes/com/android/tools"

unzip_classes() { # jar, destination; unzip exits 11 when the exclusion matched nothing
    unzip -o -q "$1" -x 'META-INF/*' -d "$2" || [ $? = 11 ]
}

res_args=(); packages=()
add_library() { # unpacked folder
    if [ -d "$1/res" ] && [ -n "$(ls -A "$1/res")" ]; then
        res_args+=(-S "$1/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -n 1)")
    fi
}

for aar in "$libs"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    unzip -o -q "$aar" -d "$dir"
    case "$name" in androidx.test*) dest=$target/test-libs ;; *) dest=$target/classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip_classes "$dir/classes.jar" "$dest"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip_classes "$jar" "$dest"; done
    case "$name" in androidx.test*) ;; *) add_library "$dir" ;; esac
done

for apklib in "$libs"/*.apklib; do
    dir=$unpacked/$(basename "$apklib" .apklib)
    unzip -o -q "$apklib" -d "$dir"
    cp -r "$dir/src/." "$target/generated-sources/apklib/"
    add_library "$dir"
done

apk=$target/resources.ap_
aapt package -f --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -m -J "$target/generated-sources/r" -F "$apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$target/android-assets
android_resource_apk=$apk
android_custom_package=com.norrolin.imp
PROPS
