#!/usr/bin/env bash
# Links the app's resources with every AAR's (build/prepare.sh unpacks them) against Debian's framework-res.apk:
# writes R.java for com.talberel.lechengyi and for every other package whose R the code uses (build/r-packages.txt)
# and the AARs' packages into <build dir>/generated-sources/r, packs <build dir>/resources.ap_ that Robolectric loads
# and tells Robolectric where it is (test_config.properties, as the Android build does). Argument: the build dir.
# The app is built under its application id, as an Android build does when that differs from the code's namespace:
# the manifest's package and ${applicationId} become the id, while R and the classes stay in com.talberel.lechengyi.
set -euo pipefail
cd "$(dirname "$0")/.."
out=${1:-target}
libs=build/libs/target
gen=$out/generated-sources/r
app_id=com.talberel.lechangeyi
rm -rf $gen && mkdir -p $gen $out/test-classes/com/android/tools
res=(-S src/main/res)
for d in $libs/res/*/; do res+=(-S "$d"); done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$( (grep -v '^#' build/r-packages.txt; cat $libs/packages.txt) | grep -v '^com.talberel.lechengyi$' | sort -u | paste -sd: -)
sed -e "s/package=\"com.talberel.lechengyi\"/package=\"$app_id\"/" -e "s/\${applicationId}/$app_id/g" \
  src/main/AndroidManifest.xml > $out/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package com.talberel.lechengyi \
  -M $out/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $gen --extra-packages "$extra" -F $out/resources.ap_
cat > $out/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$out/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.talberel.lechengyi
EOT
