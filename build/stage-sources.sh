#!/usr/bin/env bash
# Stages the sources that the build compiles into $SRC_BUILD: src/main/java,
# stubs/java and each stubs/*/java tree, less the files named in build/excluded.txt (paths
# relative to src/main/java, one a line; files that do not compile yet).
# Both kotlinc and javac read only the staged tree. Modification times are kept,
# so unchanged sources are not recompiled.
set -euo pipefail
: "${BASEDIR:?}" "${SRC_BUILD:?}"
EXCLUDED="$BASEDIR/build/excluded.txt"
rm -rf "$SRC_BUILD"; mkdir -p "$SRC_BUILD"
cd "$BASEDIR/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort > "$SRC_BUILD.all"
if [ -f "$EXCLUDED" ]; then
  grep -v '^[[:space:]]*\(#\|$\)' "$EXCLUDED" | sort -u | comm -23 "$SRC_BUILD.all" - > "$SRC_BUILD.list"
else
  cp "$SRC_BUILD.all" "$SRC_BUILD.list"
fi
tar -cf - -T "$SRC_BUILD.list" | tar -xf - -C "$SRC_BUILD"
for d in "$BASEDIR"/stubs/java "$BASEDIR"/stubs/*/java; do
  [ -d "$d" ] && (cd "$d" && tar -cf - .) | tar -xf - -C "$SRC_BUILD"
done
echo "staged $(wc -l < "$SRC_BUILD.list") of $(wc -l < "$SRC_BUILD.all") sources (+ stubs)"
