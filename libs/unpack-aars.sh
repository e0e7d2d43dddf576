#!/bin/bash
# Unpacks each AAR that copy-dependencies put in target/aars: its classes.jar into target/classes (the
# jar this module makes), its res/ into target/aar/<name>/res for aapt, and its manifest's package
# into target/aar-packages.txt for aapt's --extra-packages.
set -e
cd "$(dirname "$0")/target"
rm -rf aar && mkdir -p aar classes
: > aar-packages.txt
for f in aars/*.aar; do
  name=$(basename "$f" .aar)
  mkdir -p "aar/$name"
  unzip -qo "$f" -d "aar/$name"
  [ -f "aar/$name/classes.jar" ] && unzip -qo "aar/$name/classes.jar" -d classes
  if [ -d "aar/$name/res" ]; then
    # aapt v1 takes ids only as <item type="id" .../>.
    find "aar/$name/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml" | head -1)
    echo "$name $pkg" >> aar-packages.txt
  fi
done
