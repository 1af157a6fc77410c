#!/bin/bash
# Build step run by Maven (generate-sources): compiles src/main/res with the AARs' resources by
# Debian's aapt into the resource APK that Robolectric loads, writes the libraries' R classes, and
# unpacks the AARs' classes where javac and the tests find them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-res $T/aar-x $T/generated-sources/r $T/lstar
mkdir -p $T/aar-res $T/generated-sources/r $T/classes $T/lstar/res/values $T/test-classes/com/android/tools

# framework-res lacks android:lStar (named by androidx.core): a second "android" package holds it.
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/lstar/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $T/lstar/res/values/attrs.xml
aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -F $T/lstar/lstar.apk 2>/dev/null

resdirs=()
pkgs=()
unzip -qo -p $T/test-aars/monitor-*.aar classes.jar > $T/test-aars/classes.jar
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar-x/$n
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" $T/aar-res/$n
    resdirs+=(-S $T/aar-res/$n)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# What this aapt refuses in current AARs, adjusted on the copies.
find $T/aar-res -path '*/values*/*.xml' -exec sed -i \
  -e 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
  -e 's/\(<attr name="android:[^"]*"\)[[:space:]]*format="[^"]*"/\1/g' \
  -e 's/<attr format="[^"]*" \(name="android:\)/<attr \1/g' {} +
find $T/aar-res -path '*/layout*/*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I $FW -I $T/lstar/lstar.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_ 2>&1 | grep -v -e "^ResourceType W" -e "^ *$" || true
[ -f $T/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
# The committed R.java is the app's own; aapt's copy of it is dropped.
rm -f $T/generated-sources/r/com/example/oli/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.example.oli
PROPS
