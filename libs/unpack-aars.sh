#!/usr/bin/env bash
# Unpacks each AAR of target/aars into target/aar/<name>/ and merges its classes.jar and libs/*.jar
# into target/classes. Debian's aapt (v1) rejects three aapt2-era forms in these res/ folders, so the
# unpacked copies are rewritten: <id name=".."/>, formats on android: attrs in declare-styleable,
# and forward "@id/x" references in layouts.
set -euo pipefail
target=$1
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes"
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' &> /dev/null
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
done
