#!/bin/bash
# Unpacks the AARs in $1/aars: their classes go on the class path ($1/classes), their resources are linked with aapt.
set -e
cd "$(dirname "$0")"
OUT=$(realpath -m "${1:-target}"); mkdir -p $OUT/classes $OUT/generated-sources/r src/main/assets
AAR_RES=""; AAR_PACKAGES=""
for aar in $OUT/aars/*.aar; do
  dir=$OUT/aars/$(basename $aar .aar); mkdir -p $dir; (cd $dir && unzip -qo ../$(basename $aar))
  [ -f $dir/classes.jar ] && (cd $OUT/classes && unzip -qo $dir/classes.jar -x 'META-INF/*' 2>/dev/null || unzip -qo $dir/classes.jar)
  if [ -d $dir/res ] && [ -n "$(ls -A $dir/res)" ]; then AAR_RES="$AAR_RES -S $dir/res"; AAR_PACKAGES="$AAR_PACKAGES:$(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
# SmartRefreshLayout was compiled against the support library: point its classes at AndroidX
java -cp "$OUT/jetify/*" build/Jetify.java $OUT/classes/com/scwang
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $AAR_RES -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages me.zyq.picturelib$AAR_PACKAGES -J $OUT/generated-sources/r -F $OUT/resources.ap_
mkdir -p $OUT/test-classes/com/android/tools
cat > $OUT/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.normedex.diy
PROPERTIES
