#!/usr/bin/env bash
# Android resource/AAR preparation for a Maven build without the Android Gradle plugin.
# Called by exec-maven-plugin in the generate-sources phase, after maven-dependency-plugin
# has copied the AARs into target/aar/main/*.aar (compile+runtime scope) and
# target/aar/test/*.aar (test-only scope).
#
#   android-prep.sh <basedir> <build dir> <app package> <extra R packages a:b:c> <kae jar>
#
# 1. un-relocates the kotlin-android-extensions compiler plugin (tools/Unshade.java)
# 2. extracts classes.jar + libs/*.jar of every AAR into target/classes (test-only AARs
#    into target/test-classes), so that kotlinc, javac and surefire all see them
# 3. runs aapt once: R.java for the app package + every extra package (each AAR's
#    package and the app's own extra packages) and the compiled resources apk for Robolectric
# 4. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 EXTRA=$4 KAE=$5
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java

command -v "$AAPT" >/dev/null || { echo "android-prep: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
GEN=$OUT/generated-sources/aapt
RES_APK=$OUT/android/resources.ap_
TESTCFG=$OUT/generated-test-resources/robolectric/com/android/tools/test_config.properties

# 1. kotlin-android-extensions: kotlin-maven-plugin < 2.2 runs the unshaded kotlin-compiler,
#    the published plugin jar is built for kotlin-compiler-embeddable.
"$JAVA" "$BASE/tools/Unshade.java" "$KAE" "$OUT/kotlin-plugins/kotlin-android-extensions.jar"
"$JAVA" "$BASE/tools/Unshade.java" "${KAE%/*}/kotlin-parcelize-compiler-shaded.jar" "$OUT/kotlin-plugins/kotlin-parcelize-compiler.jar"
# the sources to build are copied anew after this script (pom.xml, app-sources): drop those of the last build
rm -rf "$OUT/app-src"

# 2. Unzip each AAR copied by maven-dependency-plugin (aar/main/*.aar, aar/test/*.aar) into
#    aar/<scope>/<name>/, then its classes onto the class path (target/classes is on every
#    class path Maven builds).
JETIFY=()
for m in annotation/=androidx/annotation/ v4/view/ViewPager=androidx/viewpager/widget/ViewPager \
    v4/view/=androidx/core/view/ v4/widget/NestedScrollView=androidx/core/widget/NestedScrollView \
    v4/content/ContextCompat=androidx/core/content/ContextCompat v4/app/ActivityCompat=androidx/core/app/ActivityCompat \
    v4/app/ActivityOptionsCompat=androidx/core/app/ActivityOptionsCompat v4/app/Fragment=androidx/fragment/app/Fragment \
    v7/widget/RecyclerView=androidx/recyclerview/widget/RecyclerView \
    design/widget/AppBarLayout=com/google/android/material/appbar/AppBarLayout \
    design/widget/CoordinatorLayout=androidx/coordinatorlayout/widget/CoordinatorLayout; do
  JETIFY+=("android/support/$m" "$(echo "android/support/$m" | tr / .)")
done
for f in "$OUT"/aar/main/*.aar "$OUT"/aar/test/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && "$JAR" xf "$f")
  # ARouter 1.5.2 and SmartRefreshLayout 2.0.5 are built against the old support library:
  # point their class references at AndroidX (a prefix rewrite of the constant pool)
  case $(basename "$f") in arouter-api-*|refresh-*)
    "$JAVA" "$BASE/tools/Unshade.java" "$d/classes.jar" "$d/classes-androidx.jar" "${JETIFY[@]}"
    mv "$d/classes-androidx.jar" "$d/classes.jar";;
  esac
  # What aapt2 (which built these AARs) accepts and aapt v1 rejects:
  #  - <id name="x"/> shorthand                      -> <item type="id" name="x"/>
  #  - <attr format=".." name="android:x"/> in a declare-styleable ("Attribute android:x has
  #    already been defined"): a format on a framework attr is a redefinition for aapt v1 -> drop it
  if [ -d "$d/res/values" ]; then
    sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
           -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"[[:space:]]*/>#<attr name="\1"/>#g' \
           "$d"/res/values/*.xml
  fi
done
# aapt v1 needs every @id/x declared before use; aapt2 does not (material's layouts refer to
# ids declared later). Declare all library ids (from the AARs' R.txt) in one values file.
IDS=$OUT/aar/ids/res/values
mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  cat "$OUT"/aar/main/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print $3}' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS/aar_ids.xml"
extract() { # <aar root> <destination>
  mkdir -p "$2"
  for d in "$1"/*/; do
    [ -d "$d" ] || continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && "$JAR" xf "$j")
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
extract "$OUT/aar/main" "$OUT/classes"
extract "$OUT/aar/test" "$OUT/test-classes"

# 3. aapt: app res first (highest priority), then each library's res.
SARGS=(-S "$RES")
PKGS=$EXTRA
for d in "$OUT"/aar/main/*/ "$OUT"/aar/test/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    SARGS+=(-S "${d%/}/res")
    [ -n "$p" ] && PKGS=${PKGS:+$PKGS:}$p
  fi
done
SARGS+=(-S "$OUT/aar/ids/res")
AARGS=()
[ -d "$ASSETS" ] && AARGS=(-A "$ASSETS")
rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$RES_APK")"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${SARGS[@]}" "${AARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" --custom-package "$PKG" --extra-packages "$PKGS" \
  -F "$RES_APK"

# 4. Robolectric: where the manifest and the compiled resources are (what AGP writes for
#    unitTests.includeAndroidResources = true).
mkdir -p "$(dirname "$TESTCFG")"
cat > "$TESTCFG" <<CFG
android_merged_manifest=$MANIFEST
android_merged_resources=$RES
android_merged_assets=$ASSETS
android_resource_apk=$RES_APK
android_custom_package=$PKG
CFG
echo "android-prep: R for $PKG + $(echo "$PKGS" | tr ':' '\n' | wc -l) extra packages, ${#SARGS[@]} -S args, $RES_APK"
