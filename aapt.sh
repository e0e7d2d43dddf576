#!/bin/bash
# Compiles src/main/res with the AARs' res/ (unpacked by libs) through Debian's aapt: R.java for the app
# package, the other R packages the sources import and each AAR's package, into the build's sources;
# the resources and assets into target/resources.apk, with the test config that points Robolectric at it.
set -e
cd "$(dirname "$0")"
APP=com.etb.json.jsoneditor.jsonviewer.codeeditor.codeedit.fileeditor
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res)
pkgs=editor.main:app
while read -r name pkg; do
  res+=(-S "libs/target/aar/$name/res")
  pkgs="$pkgs:$pkg"
done < libs/target/aar-packages.txt
mkdir -p target/main-src target/generated-test-resources/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J target/main-src -F target/resources.apk --extra-packages "$pkgs"
cat > target/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.apk
android_custom_package=$APP
PROPS
