#!/usr/bin/env bash
# Unpacks the AARs into target/classes and makes R for the app and each AAR with Debian's aapt.
set -e
S=; P=
for a in target/aar/*.aar; do d=${a%.aar}; rm -rf $d; mkdir -p $d target/classes; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] && S="$S -S $d/res" && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
mkdir -p target/classes/com/android/tools target/generated-sources/r
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $S --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages ${P#:}
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $PWD/target/resources.ap_ \
  $PWD/src/main/AndroidManifest.xml > target/classes/com/android/tools/test_config.properties
