#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources; see pom.xml).
# Usage: build/aapt.sh PROJECT_DIR BUILD_DIR. Takes the AARs that maven-dependency-plugin copied into
# BUILD_DIR/aars (the app's) and BUILD_DIR/test-aars (the tests'), unzips each beside itself, then:
#  - unzips each AAR's classes.jar (and libs/*.jar) into BUILD_DIR/classes or BUILD_DIR/test-classes;
#  - links src/main/res and every AAR's res with Debian's aapt against its framework-res.apk (API 29)
#    into BUILD_DIR/app.ap_, writing R.java for the app and each AAR package into generated-sources/r;
#  - writes Robolectric's com/android/tools/test_config.properties (a test resource) naming them.
set -euo pipefail
exec </dev/null
base=$(cd "${1:-.}" && pwd)
out=${2:-$base/target}
mkdir -p "$out" && out=$(cd "$out" && pwd)
manifest=$base/src/main/AndroidManifest.xml
framework=/usr/share/android-framework-res/framework-res.apk
package=com.welbenix.android.taximeterproxyservice

command -v aapt >/dev/null && [ -f "$framework" ] ||
  { echo "aapt.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$manifest" ] || { echo "aapt.sh: $manifest is missing" >&2; exit 1; }

unpack() { # AAR CLASSES_DIR: AAR -> its folder (again only when the .aar is newer), jars -> CLASSES_DIR
  local dir=${1%.aar} jar
  if [ ! -f "$dir/.unpacked" ] || [ "$1" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" && unzip -qo "$1" -d "$dir" && touch "$dir/.unpacked"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

res=() pkgs=()
[ -d "$base/src/main/res" ] && res+=(-S "$base/src/main/res")
for aar in "$out"/aars/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$out/classes"
  dir=${aar%.aar}
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  # androidx.cardview's R.java is kept in src/main/java with its own ids: don't generate a second one.
  [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && pkgs+=("$pkg")
done
for aar in "$out"/test-aars/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$out/test-classes"
done

gen=$out/generated-sources/r tmp=$out/aapt-r
rm -rf "$tmp" && mkdir -p "$tmp" "$gen"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" "${res[@]}" -I "$framework" -J "$tmp" \
  -F "$out/app.ap_" ${extra:+--extra-packages "$extra"} --no-version-vectors
# Replace only the R.java files whose text changed, so that javac doesn't recompile everything each build.
(cd "$tmp" && find . -name R.java) | while read -r f; do
  cmp -s "$tmp/$f" "$gen/$f" || { mkdir -p "$(dirname "$gen/$f")" && cp "$tmp/$f" "$gen/$f"; }
done
(cd "$gen" && find . -name R.java) | while read -r f; do [ -f "$tmp/$f" ] || rm -f "$gen/$f"; done
rm -rf "$tmp"

config=$out/generated-test-resources/aapt/com/android/tools
mkdir -p "$config"
printf '%s\n' "android_resource_apk=$out/app.ap_" "android_merged_manifest=$manifest" \
  "android_custom_package=$package" > "$config/test_config.properties"
