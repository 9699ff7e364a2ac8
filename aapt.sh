#!/bin/bash
# Unpacks the AARs in $1/aars: their classes go on the class path ($1/classes), their resources are linked with aapt.
set -e
cd "$(dirname "$0")"
T=$(realpath -m "${1:-target}"); mkdir -p $T/classes $T/generated-sources/r src/main/assets
S=""; P=""
for a in $T/aars/*.aar; do
  d=$T/aars/$(basename $a .aar); mkdir -p $d; (cd $d && unzip -qo ../$(basename $a))
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo $d/classes.jar -x 'META-INF/*' 2>/dev/null || unzip -qo $d/classes.jar)
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
# SmartRefreshLayout was compiled against the support library: point its classes at AndroidX
java -cp "$T/jetify/*" build/Jetify.java $T/classes/com/scwang
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages me.zyq.picturelib$P -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P2
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.normedex.diy
P2
