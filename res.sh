#!/bin/bash
# unpack AAR classes into target/classes, compile all resources with aapt into one apk + R.java
set -e
t=target; mkdir -p $t/classes $t/generated-sources/r
S="-S src/main/res"; P=""
for f in $t/aar/*.aar; do
  d=$t/aar/$(basename $f .aar); mkdir -p $d; (cd $d && unzip -qo ../$(basename $f))
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
  if [ -d $d/res ]; then S="$S -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$p" ] && [ -d $d/res -o -f $d/R.txt ] && P="$P:$p"
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml $S --extra-packages com.dalretec.baselibs:com.dalretec.apppublicmodule$P -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
mkdir -p $t/classes/com/android/tools
cat > $t/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.dalretec.rabbitapp
P
