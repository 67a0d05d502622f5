#!/bin/bash
# Called by Maven before compiling: unpacks each AAR that copy-dependencies left in target/aar, puts
# its classes on the class paths, and has Debian's aapt make R (for the app and every AAR's package)
# and the resource package that Robolectric reads through test_config.properties.
set -e
out=$PWD/target
mkdir -p "$out/classes" "$out/aar-test-classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=() packages=()
for aar in "$out"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    case $(basename "$aar") in
        monitor-*|espresso-*) classes=$out/aar-test-classes ;;
        *) classes=$out/classes ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=($(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.elreto.kanakadhara
PROPS
