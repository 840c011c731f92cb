#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin has copied every AAR dependency (transitively) to
#   target/aar/main-files/*.aar  (compile/runtime scope)
#   target/aar/test-files/*.aar  (test scope only, e.g. androidx.test:monitor)
# It
#   1. unpacks each AAR to target/aar/main/<groupId.artifactId-version>/
#   2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes
#      (main AARs) or target/test-classes (test AARs), so javac and surefire see
#      them: Maven itself never puts an AAR on a classpath
#   3. runs Debian's aapt: R.java for the app package and for every AAR with
#      resources (their classes reference e.g. android.support.compat.R, which
#      an AAR never ships), and target/resources.ap_ (resources.arsc, binary
#      manifest, assets) for Robolectric's binary resources mode.
# Usage: prepare-android.sh <project basedir> <build dir> [jar tool]
set -euo pipefail
base=$1
out=$2
jartool=${3:-jar}
[ -x "$jartool" ] || jartool=jar
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "prepare-android.sh: needs Debian's aapt and android-framework-res:" >&2
  echo "  apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

extract() { # extract <zip> <dest dir>
  mkdir -p "$2"
  (cd "$2" && "$jartool" xf "$1")
}

# --- 1 + 2: AARs -------------------------------------------------------------
rm -rf "$out/aar/main" "$out/aar/test"
mkdir -p "$out/classes" "$out/test-classes"
for kind in main test; do
  dest=$out/classes
  [ "$kind" = test ] && dest=$out/test-classes
  for aar in "$out/aar/$kind-files"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$out/aar/$kind/$(basename "$aar" .aar)
    extract "$(cd "$(dirname "$aar")" && pwd)/$(basename "$aar")" "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$dest"; fi
    done
  done
done
rm -rf "$out/classes/META-INF/MANIFEST.MF" "$out/test-classes/META-INF/MANIFEST.MF"

# --- 3: aapt -----------------------------------------------------------------
gen=$out/generated-sources/aapt
apk=$out/resources.ap_
rm -rf "$gen" "$apk"
mkdir -p "$gen"

args=(package -f -m --auto-add-overlay
      -M "$base/src/main/AndroidManifest.xml"
      -I "$framework"
      -S "$base/src/main/res")   # first -S wins: app resources override libraries
extra=()
for d in "$out/aar/main"/*/; do
  [ -d "$d" ] || continue
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
  fi
  # Like the Android Gradle plugin: an R class for each library with resources.
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then extra+=("$pkg"); fi
  fi
done
if [ -d "$base/src/main/assets" ]; then
  args+=(-A "$base/src/main/assets")
fi
if [ ${#extra[@]} -gt 0 ]; then
  args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")")
fi
args+=(-J "$gen" -F "$apk")

echo "aapt ${args[*]}"
aapt "${args[@]}"
