#!/usr/bin/env bash
# Android resource step of the Maven build (exec-maven-plugin, generate-sources):
#  1. unpacks every AAR Maven resolved (lists written by dependency:build-classpath in initialize);
#     classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test-only AARs -> target/test-classes
#  2. links src/main/res and every library's res/ against Debian's framework-res.apk with aapt2:
#     target/generated-sources/r/**/R.java and target/<name>.ap_ (resources.arsc, compiled res, assets)
# usage: android-res.sh <basedir> <build dir> <framework-res.apk> <ap_ file name>
set -euo pipefail
BASEDIR=$1; TARGET=$2; FRAMEWORK=$3; APNAME=$4
SRC=$BASEDIR/src/main
AARDIR=$TARGET/aar
GEN=$TARGET/generated-sources/r
FLAT=$TARGET/aapt2
mkdir -p "$AARDIR" "$FLAT" "$TARGET/classes" "$TARGET/test-classes"

list() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }
main_aars=$(list "$TARGET/aar-main.txt")
all_aars=$(list "$TARGET/aar-test.txt")

unpack() { # $1 = aar file, $2 = directory that receives its classes
  local d=$AARDIR/$(basename "$1" .aar) j
  if [ ! -f "$d/.done" ] || [ "$1" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"; touch "$d/.done"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>&1 | { grep -v 'excluded filename not matched' || true; }
  done
  UNPACKED_DIR=$d
}

OVERLAYS=()   # aapt2 -R: the last one given wins, so libraries go first (their dependencies before them), the app last
PKGS=()
for aar in $main_aars; do
  unpack "$aar" "$TARGET/classes"
  d=$UNPACKED_DIR
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    z=$FLAT/$(basename "$d").zip
    [ -f "$z" ] && [ "$z" -nt "$d/.done" ] || aapt2 compile --dir "$d/res" -o "$z"
    OVERLAYS=(-R "$z" "${OVERLAYS[@]}")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $all_aars; do
  case " $(echo $main_aars) " in *" $aar "*) continue;; esac
  unpack "$aar" "$TARGET/test-classes"
done

rm -rf "$GEN" "$FLAT/app.zip"; mkdir -p "$GEN"
aapt2 compile --dir "$SRC/res" -o "$FLAT/app.zip"
aapt2 link --auto-add-overlay --no-version-vectors -I "$FRAMEWORK" --manifest "$SRC/AndroidManifest.xml" \
  "${OVERLAYS[@]}" -R "$FLAT/app.zip" -A "$SRC/assets" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" --java "$GEN" -o "$TARGET/$APNAME"
