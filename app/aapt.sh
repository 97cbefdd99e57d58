#!/usr/bin/env bash
# Makes R for the app, for support.utils.commontools and for every AAR's package (one set of ids),
# and the resource package Robolectric loads, with Debian's aapt against its framework-res.apk.
set -euo pipefail
root=$1
target=$2
libs=()
packages=support.utils.commontools
for dir in "$root"/libs/target/aar/*/; do
  [ -d "$dir/res" ] && libs+=(-S "$dir/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${libs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"
