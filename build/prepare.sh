#!/bin/bash
# Unpacks the AARs Maven copied (target/aars, target/test-aars), runs aapt over the app's
# resources and theirs, and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-x
stamp=$T/aar-x/.done
if [ ! -f $stamp ]; then
  for dir in aars test-aars; do
    out=$T/classes; [ $dir = test-aars ] && out=$T/test-classes
    for a in $T/$dir/*.aar; do
      [ -e "$a" ] || continue
      n=$(basename "$a" .aar)
      [ $dir = test-aars ] && [ -e "$T/aars/$n.aar" ] && continue
      x=$T/aar-x/$n
      rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$a" -d "$x"
      for j in "$x/classes.jar" "$x"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qq -o "$j" -d $out -x 'META-INF/*' || [ $? -eq 11 ]; }
      done
      [ $dir = test-aars ] && rm -rf "$x/res" "$x/R.txt"
      true
    done
  done
  touch $stamp
fi
res=(-S src/main/res); pkgs=()
for x in $T/aar-x/*/; do
  [ -d "$x/res" ] && res+=(-S "$x/res")
  if [ -s "$x/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.melreza.ding_family
P
