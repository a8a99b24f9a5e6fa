#!/usr/bin/env bash
# Links the app's res/ with every AAR's res/ through Debian's aapt (aapt1) and writes R.java for the
# app and each library package; puts the AARs' classes on the class path; writes Robolectric's
# test_config.properties. Called by Maven in generate-sources: build-res.sh BASEDIR FRAMEWORK_APK TARGET
set -euo pipefail
base=$1; framework=$2; target=${3:-$1/target}
aar_dir=$target/aar; gen=$target/generated-sources/r
rm -rf "$aar_dir" "$gen" "$target/aar-gen-res"
mkdir -p "$aar_dir" "$gen" "$target/classes" "$target/test-classes" "$target/generated-test-resources/com/android/tools"

unpack() { # AAR → folder; its classes (and bundled jars) into the given class folder
  local aar=$1 classes=$2 name; name=$(basename "$aar" .aar)
  mkdir -p "$aar_dir/$name"; unzip -qo "$aar" -d "$aar_dir/$name"
  for jar in "$aar_dir/$name/classes.jar" "$aar_dir/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
  done
  return 0
}
for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*.aar; do unpack "$aar" "$target/test-classes"; done

python3 "$base/tools/fixres.py" "$aar_dir" "$target/aar-gen-res" "$base/src/main/res"

res_args=(-S "$base/src/main/res"); packages=()
for dir in "$aar_dir"/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(python3 -c 'import re,sys; print(re.search(r"package=\"([^\"]+)\"", open(sys.argv[1]).read()).group(1))' "$dir/AndroidManifest.xml")
  packages+=("$pkg")
done
res_args+=(-S "$target/aar-gen-res")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.torvanex.jingyeunion' | paste -sd: -)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.torvanex.jingyeunion
PROPS
