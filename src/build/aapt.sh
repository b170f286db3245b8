#!/usr/bin/env bash
# Unpacks the AAR dependencies and runs Debian's aapt: R.java for the app and each library with res/,
# and target/resources.ap_, the resource apk that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
target=${1:-target}
rm -rf "$target/aars" "$target/aars-test" "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
unpack() { # $1 folder of .aar files, $2 where to unpack them
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$2/$(basename "$aar" .aar)"
    mkdir -p "$dir" && (aar=$(realpath "$aar") && cd "$dir" && jar xf "$aar")
  done
}
unpack "$target/aar-files" "$target/aars"
unpack "$target/aar-test-files" "$target/aars-test"
res_args=() packages=()
for dir in "$target"/aars/*; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
