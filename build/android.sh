#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (one folder each, so that artifacts of the same name stay apart),
# puts their classes into target/classes, and makes R.java (the app's and each library's) and
# resources.ap_ with Debian's aapt from src/main/res, the manifest and the AARs' resources.
# Usage: android.sh <folder of copied aars> <target dir>
set -euo pipefail
aars=$1; target=$2
here=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
unpacked=$target/aars-unpacked
mkdir -p "$gen" "$unpacked" "$target/classes"
while IFS= read -r aar; do
  dir=$unpacked/${aar#"$aars"/}; dir=${dir%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
  fi
done < <(find "$aars" -name '*.aar' | sort)
args=(); pkgs=()
while IFS= read -r manifest; do
  dir=$(dirname "$manifest")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || continue
  args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
done < <(find "$unpacked" -name AndroidManifest.xml | sort)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" \
  -M "$here/src/main/AndroidManifest.xml" -S "$here/src/main/res" "${args[@]}" \
  -A "$here/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" --extra-packages "$extra"
