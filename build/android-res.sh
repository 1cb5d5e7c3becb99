#!/usr/bin/env bash
# Android resource + AAR step for a Maven build without the Android SDK.
# Called by exec-maven-plugin in generate-sources (see pom.xml):
#   1. explodes every AAR found in $AAR_DL (main) and $TEST_AAR_DL (test only)
#      into target/aar/<file-name>/ and unzips its classes.jar + libs/*.jar
#      into target/classes (main) or target/test-classes (test), which
#      maven-compiler-plugin, kotlin-maven-plugin and surefire all put on
#      their class path;
#   2. runs Debian's aapt (Android 10 era) over the app's res/ + the AARs' res/,
#      writing R.java for the app package and for every AAR package
#      (--extra-packages) into $R_DIR, and a resource APK for Robolectric;
#   3. writes com/android/tools/test_config.properties (read by Robolectric's
#      DefaultManifestFactory) into target/test-classes.
set -euo pipefail

: "${BASEDIR:?}" "${TARGET:?}"
AAR_DL="${AAR_DL:-$TARGET/aar-dl/main}"
TEST_AAR_DL="${TEST_AAR_DL:-$TARGET/aar-dl/test}"
EXPLODED="$TARGET/aar"
CLASSES="${CLASSES:-$TARGET/classes}"
TEST_CLASSES="${TEST_CLASSES:-$TARGET/test-classes}"
R_DIR="${R_DIR:-$TARGET/generated-sources/r}"
APK="${APK:-$TARGET/resources.ap_}"
MANIFEST="${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}"
RES="${RES:-$BASEDIR/src/main/res}"
ASSETS="${ASSETS:-$BASEDIR/src/main/assets}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$EXPLODED" "$CLASSES" "$TEST_CLASSES" "$R_DIR"

# --- 1. explode AARs, put their classes on the class path -------------------
# AAR resources are written for aapt2; rewrite the aapt2-only forms that
# aapt 1 rejects (meaning unchanged):
#   values: <id name="x"/>                       -> <item type="id" name="x"/>
#   values: <attr format=".." name="android:x"/> -> <attr name="android:x"/> (framework attrs can't be redeclared)
#   layout/xml/...: "@id/x" used before its "@+id/x" -> "@+id/x" (aapt 1 has no forward id references)
# and one API-31 fix: androidx.core >= 1.7 lists android:lStar (unknown to the
# API-29 framework-res) in declare-styleable ColorStateListItem. The entry is
# dropped here and, after aapt, R.styleable.ColorStateListItem_android_lStar is
# aliased to ColorStateListItem_lStar (core reads either; see fix_r below).
patch_res() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e '/<attr name="android:lStar"[[:space:]]*\/>/d' \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g'
  find "$1/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}
xzip() { # $1 = zip, $2 = dest dir (unzip is ~20x faster than a JVM per jar; jar is the fallback)
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
explode() { # $1 = aar file, $2 = classes output dir
  local aar="$1" out="$2" name dir
  name="$(basename "$aar" .aar)"
  dir="$EXPLODED/$name"
  if [ ! -f "$dir/.done" ] || [ ! -f "$out/.aar-$name" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    xzip "$aar" "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && xzip "$j" "$out"
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    patch_res "$dir"
    touch "$dir/.done" "$out/.aar-$name"
  fi
}
shopt -s nullglob
MAIN_AARS=("$AAR_DL"/*.aar)
TEST_AARS=("$TEST_AAR_DL"/*.aar)
# an AAR dropped or re-versioned since the last build leaves stale classes: start over
stale() { # $1 = classes dir, rest = current aars
  local out="$1" m; shift
  for m in "$out"/.aar-*; do
    [ -e "$m" ] || continue
    printf '%s\n' "$@" | grep -q "/${m##*/.aar-}.aar\$" || return 0
  done
  return 1
}
if stale "$CLASSES" "${MAIN_AARS[@]}"; then echo "AAR set changed: emptying $CLASSES"; rm -rf "${CLASSES:?}"/* "${CLASSES:?}"/.aar-*; fi
if stale "$TEST_CLASSES" "${TEST_AARS[@]}"; then rm -rf "${TEST_CLASSES:?}"/* "${TEST_CLASSES:?}"/.aar-*; fi
for a in "${MAIN_AARS[@]}"; do explode "$a" "$CLASSES"; done
for a in "${TEST_AARS[@]}"; do explode "$a" "$TEST_CLASSES"; done

# --- 2. aapt: R.java for app + library packages, resource APK ----------------
# -S order = priority (first wins): app res, then the AARs. Libraries whose
# R.txt is non-empty get an R class in their own package via --extra-packages.
ARGS=()
[ -d "$RES" ] && ARGS+=(-S "$RES")
PKGS=()
for a in "${MAIN_AARS[@]}"; do
  dir="$EXPLODED/$(basename "$a" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then ARGS+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
[ -d "$ASSETS" ] && ARGS+=(-A "$ASSETS")
PKGS+=(com.obsalio com.obsalio.nmhms)   # R packages that the code imports besides the app and the AARs
EXTRA="$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)"

fix_r() { # field that core >= 1.7 classes read but aapt could not generate (see patch_res)
  { grep -rl --include=R.java 'int ColorStateListItem_lStar = ' "$R_DIR" || true; } | xargs -r sed -i \
    's/^\([[:space:]]*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
}

STAMP="$TARGET/.aapt-inputs"
printf '%s\n' "${ARGS[@]}" "$EXTRA" > "$STAMP.new"
if [ -f "$APK" ] && cmp -s "$STAMP.new" "$STAMP" \
   && [ -z "$(find "$MANIFEST" "$RES" "${ASSETS}" "$EXPLODED" -newer "$APK" 2>/dev/null | head -1)" ]; then
  rm -f "$STAMP.new"   # nothing changed: keep R.java and the APK
else
  rm -rf "$R_DIR"; mkdir -p "$R_DIR"
  "$AAPT" package -f -m --auto-add-overlay \
      -M "$MANIFEST" -I "$FRAMEWORK_RES" \
      "${ARGS[@]}" \
      ${EXTRA:+--extra-packages "$EXTRA"} \
      -J "$R_DIR" -F "$APK"
  fix_r
  mv "$STAMP.new" "$STAMP"
fi

# --- 3. Robolectric build-system config ------------------------------------
PKG="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)"
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$PKG
EOF
