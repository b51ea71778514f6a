#!/bin/sh
# Run by exec-maven-plugin in generate-sources, in the project directory, after
# maven-dependency-plugin wrote the paths of all AAR dependencies to target/aar.classpath.
#  1. target/classes is emptied, then each AAR's classes.jar (and libs/*.jar) is unpacked
#     into it, so javac and the tests see those classes (Maven puts no AAR on a class path);
#  2. aapt (v1) links the app's and the libraries' res/ against framework-res (API 29):
#     target/generated-sources/r/**/R.java and target/app-res.apk;
#  3. com/android/tools/test_config.properties tells Robolectric where they are.
set -eu
PKG=$1
B=$(pwd); T=$B/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aar" "$T/classes" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
S=""; P=""; n=0
for a in $(tr ':' ' ' < "$T/aar.classpath" | xargs -n 1 | sort); do
  n=$((n + 1)); d=$T/aar/$n-$(basename "$a" .aar)
  mkdir -p "$d" && unz "$a" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unz "$j" "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    S="$S -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -z "$p" ] || P="$P${P:+:}$p"
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  --extra-packages "$P" -I "$FW" -J "$T/generated-sources/r" -F "$T/app-res.apk" \
  >"$T/aapt.log" 2>&1 || { cat "$T/aapt.log"; exit 1; }
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_custom_package=$PKG
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/app-res.apk
P
