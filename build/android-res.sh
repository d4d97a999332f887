#!/usr/bin/env bash
# Unpacks the support-library AARs that Maven copied into target/aars (classes into
# target/classes or, for test AARs, target/test-aar-classes) and compiles src/main/res with
# Debian's aapt into R.java (target/generated-sources/r) and a resource apk for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T
exec 9>$T/.res.lock; flock 9
mkdir -p $T/aar $T/aar-classes $T/classes $T/generated-sources/r $T/test-aar-classes
res_args=()
pkgs=()
for aar in $(find $T/aars -name '*.aar' | sort); do
  d=$T/aar/$(echo "${aar#$T/aars/}" | tr / _)
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true; done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
for aar in $(find $T/test-aars -name '*.aar' 2>/dev/null | sort); do
  d=$(mktemp -d); unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/test-aar-classes -x 'META-INF/*' 2>/dev/null || true
  rm -rf "$d"
done
cp -r $T/aar-classes/. $T/classes/
extra=$(IFS=:; echo "com.cydania.cydania:${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"
# The tree keeps its own com.cydania.cydania.Manifest; aapt's copy for that package would clash.
rm -f $T/generated-sources/r/com/cydania/cydania/Manifest.java
