#!/usr/bin/env bash
# Developer check, apart from Maven's target/classes: makes R from the current res/ and compiles every
# source (src/main/java, stubs/java, stubs/server/java) into a private folder, then prints javac's errors.
# Run `mvn -q compile` once first (it unpacks the AARs). Arguments: path patterns (grep -E) that keep only
# the errors of those files. Usage: build/check.sh [pattern]
set -uo pipefail
here=$(cd "$(dirname "$0")/.." && pwd); cd "$here"
out=$(mktemp -d); trap 'rm -rf "$out"' EXIT
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
args=(); pkgs=()
while IFS= read -r manifest; do
  dir=$(dirname "$manifest"); [ -d "$dir/res" ] || continue
  args+=(-S "$dir/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
done < <(find target/aars-unpacked -name AndroidManifest.xml | sort)
mkdir -p "$out/gen" "$out/classes"
aapt package -f -m --auto-add-overlay -J "$out/gen" -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" || exit 1
find src/main/java stubs/java stubs/server/java "$out/gen" -name '*.java' > "$out/files"
javac -nowarn -proc:none -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -d "$out/classes" \
  -cp "target/classes:$(cat target/cp.txt)" @"$out/files" > "$out/log" 2>&1
if [ $# -gt 0 ]; then grep -E "^[^ ].*($1).*\.java:[0-9]+: error" "$out/log" -A2; else cat "$out/log"; fi
echo "errors: $(grep -c '\.java:[0-9]*: error' "$out/log")"
