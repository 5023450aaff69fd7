#!/usr/bin/env bash
# Fetches the Android libraries (AARs) named in build/libs/pom.xml and React Native 0.64.4 (from its npm package),
# jetifies the support-library ones and unpacks them for the Maven build:
#   build/libs/target/android-libs.jar  every AAR's classes (and libs/*.jar), on the build's class path
#   build/libs/target/res/<aar>/        every AAR's resources, linked by build/aapt.sh
#   build/libs/target/packages.txt      the AARs' packages, for which aapt writes R too
# It does nothing when its output is newer than build/libs/pom.xml and this script.
set -euo pipefail
cd "$(dirname "$0")/libs"
if [ -f target/android-libs.jar ] && [ target/android-libs.jar -nt pom.xml ] && [ target/android-libs.jar -nt ../prepare.sh ]; then
  exit 0
fi
out=target.new
rm -rf $out
mkdir -p $out/dl $out/jetified $out/x $out/classes $out/res $out/tool
mvn -B -q dependency:copy-dependencies -DoutputDirectory=$out/dl -Dmdep.prependGroupId=true
(cd $out && npm pack --silent react-native@0.64.4 >/dev/null \
  && tar xzf react-native-0.64.4.tgz package/android/com/facebook/react/react-native/0.64.4/react-native-0.64.4.aar \
  && mv package/android/com/facebook/react/react-native/0.64.4/react-native-0.64.4.aar dl/com.facebook.react.react-native-0.64.4.aar \
  && rm -rf package react-native-0.64.4.tgz)
javac -d $out/tool -cp "$out/dl/*" Jetify.java
args=()
for a in com.alibaba.arouter-api com.rengwuxian.materialedittext.library io.github.scwang90.refresh-; do
  for f in $out/dl/$a*.aar; do args+=("$f" "$out/jetified/$(basename "$f")"); done
done
java -cp "$out/tool:$out/dl/*" Jetify "${args[@]}"
for f in $out/jetified/*.aar; do mv "$f" $out/dl/; done
: > $out/packages.txt
for f in $out/dl/*.aar; do
  name=$(basename "$f" .aar)
  d=$out/x/$name
  mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d $out/classes
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mv "$d/res" $out/res/$name
    # Debian's aapt (1) knows <item type="id"> but not the newer <id> tag
    { grep -rlZ '<id name=' $out/res/$name || true; } | xargs -0r sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g'
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> $out/packages.txt
  fi
done
(cd $out/classes && jar cf ../android-libs.jar .)
rm -rf $out/x $out/classes $out/jetified
rm -rf target.old
[ -d target ] && mv target target.old
mv $out target
rm -rf target.old
