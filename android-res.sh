#!/usr/bin/env bash
# Run by the build (generate-sources): unzips the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes on the classpath, makes R and the resource APK with Debian's aapt
# and writes the file through which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/tmp $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar/$n
  unzip -qo "$a" -d "$d"
  case $n in
    monitor-*|espresso-idling-resource-*) out=$t/test-classes ;;  # Robolectric's own test AARs
    *) out=$t/classes
       [[ -d $d/res ]] && res+=(-S "$d/res")
       pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)") ;;
  esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [[ -f $j ]] && unzip -qo "$j" -d "$out"
  done
done
rm -rf $t/classes/META-INF $t/test-classes/META-INF
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
  -J $t/generated-sources/r --custom-package com.mivabex.whatsnumber --extra-packages "$extra" \
  -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.mivabex.whatsnumber
EOF
