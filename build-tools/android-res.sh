#!/usr/bin/env bash
# Android resources for a plain-Maven build (no Gradle, no Android SDK).
# Runs in generate-sources, after maven-dependency-plugin:build-classpath wrote the ':'-separated
# lists of AAR files: target/aars/main.list (compile+runtime scope) and target/aars/test.list (test only).
#   0. each AAR is unzipped into target/aars/<scope>/<artifactId>-<version>/
#   1. classes.jar + libs/*.jar of every AAR (main and test) -> target/classes
#      (javac, kotlinc, kapt and surefire all have it on their classpath; kotlinc must then not
#      write into it, see the pom)
#   2. aapt (Debian package aapt, v1) compiles src/main/res + every AAR's res/ into
#      target/android/resources.ap_ (+ R.txt) and writes the app's R.java; each library package
#      gets an R.java with the symbols of its AAR's R.txt (lib-r.awk). With public.xml present,
#      a first unpinned pass feeds aapt-pins.awk (see there).
#   3. target/test-classes/com/android/tools/test_config.properties for Robolectric
# usage: android-res.sh <basedir> <builddir>
set -euo pipefail
BASE=$1
T=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
# A library package whose R.java is committed in src/main/java (here androidx.recyclerview and
# androidx.lifecycle.runtime) gets no generated R; its ids must be pinned in res/values/public.xml.
has_committed_r() { [ -f "$BASE/src/main/java/${1//.//}/R.java" ] || [ -f "$BASE/src/main/kotlin/${1//.//}/R.java" ]; }

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

explode() { unzip -qo "$1" -d "$2"; }   # jar destdir

# ---- 0 + 1. unzip AARs, explode their jars ---------------------------------------------------
# Start from an empty target/classes on every build: kapt has it on its classpath, and Dagger does
# not generate a Foo_Factory / Foo_MembersInjector that it already finds there, so a class left by
# the previous build makes the next build without 'clean' fail (javac: cannot find symbol Foo_Factory).
rm -rf "$T/classes" "$T/kotlin-classes"
mkdir -p "$T/classes" "$T/test-classes"
for scope in main test; do
  dest=$T/classes
  rm -rf "$T/aars/$scope"; mkdir -p "$T/aars/$scope"
  IFS=':' read -r -a list < "$T/aars/$scope.list" || true
  for aar in "${list[@]}"; do
    [ -n "$aar" ] || continue
    d=$T/aars/$scope/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && explode "$j" "$dest"
    done
  done
  # what would confuse javac/kotlinc in an output directory
  rm -rf "$dest/module-info.class" "$dest/META-INF/versions" "$dest/META-INF/MANIFEST.MF"
done

# ---- 2. aapt ------------------------------------------------------------------------------
APP_PACKAGE=$(manifest_package "$MANIFEST")
RES_ARGS=(-S "$T/res-processed")   # first -S wins on conflicts: app, then AARs in Maven order
declare -A LIB_RTXT=()               # library package -> its AARs' R.txt files
IFS=":" read -r -a AARS < "$T/aars/main.list" || true  # (no trailing newline)
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  d=$T/aars/main/$(basename "$aar" .aar)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  pkg=$(manifest_package "$d/AndroidManifest.xml")
  has_committed_r "$pkg" && continue
  [ "$pkg" != "$APP_PACKAGE" ] && [ -s "$d/R.txt" ] && LIB_RTXT[$pkg]="${LIB_RTXT[$pkg]:-} $d/R.txt"
done
# aapt1 cannot read some aapt2-era syntax found in AAR values files; rewrite our unzipped copies:
#  - <id name="x"/>  ->  <item type="id" name="x"/>            ("Found tag id where item is expected")
#  - <attr format="float" name="android:alpha"/> inside a declare-styleable: drop the format
#    of framework attrs                                          ("Attribute "android:alpha" has already been defined")
#  - layouts referring to an id before its @+id (material)  -> "@+id/"   ("No resource found that matches the given name")
find "$T/aars/main" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
find "$T/aars/main" -path '*/res/*/*.xml' ! -path '*/res/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

OUT=$T/android
RDIR=$T/generated-sources/r
rm -rf "$RDIR" "$OUT"; mkdir -p "$RDIR" "$OUT/pass1" "$OUT/pins/values"
# layouts as Android's data binding leaves them + the binding classes src/main/java does not hold
python3 "$(dirname "$0")/bindings.py" "$BASE" "$T" "$RDIR"
ASSET_ARGS=(); [ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
PUBLIC_XML=$BASE/src/main/res/values/public.xml
if [ -f "$PUBLIC_XML" ]; then
  # pass 1: no pins (public.xml ignored), only to learn every resource type and count
  "$AAPT" package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" \
    --ignore-assets '!public.xml:!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*.scc:*~' \
    -J "$OUT/pass1" --output-text-symbols "$OUT/pass1"
  awk -f "$(dirname "$0")/aapt-pins.awk" "$PUBLIC_XML" "$OUT/pass1/R.txt" > "$OUT/pins/values/public-types.xml"
  RES_ARGS+=(-S "$OUT/pins")   # last overlay: its <public> tags are honoured all the same
fi
# pass 2: the real thing
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$RDIR" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null

# library R classes (aapt --extra-packages would give each one a full copy of the app's R: ~2 MB each)
for pkg in "${!LIB_RTXT[@]}"; do
  mkdir -p "$RDIR/${pkg//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" -f "$(dirname "$0")/lib-r.awk" "$OUT/R.txt" ${LIB_RTXT[$pkg]} > "$RDIR/${pkg//.//}/R.java"
done

# ---- 3. Robolectric's build-system properties ----------------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$OUT/resources.ap_"
  [ -d "$BASE/src/main/assets" ] && echo "android_merged_assets=$BASE/src/main/assets"
  echo "android_custom_package=$APP_PACKAGE"
} > "$T/test-classes/com/android/tools/test_config.properties"
echo "android-res.sh: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R classes for $APP_PACKAGE + ${#LIB_RTXT[@]} library packages"
