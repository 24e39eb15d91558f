#!/usr/bin/env bash
# Unpacks the AARs that dependency:copy put in target/aar, puts their classes on the class path
# (target/classes; androidx.test:monitor's into target/test-classes) and runs Debian's aapt over
# src/main/res and the AARs' res/ folders: R.java for the app and each library package, and the
# resources.ap_ that Robolectric loads.  Argument: the build folder (target).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-res
res=() pkgs=()
for f in $T/aar/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d"
    # aapt v1 reads neither <id name=…/> nor a format on a framework attr: write them as it reads them.
    [ -d "$d/res/values" ] && sed -i -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' "$d"/res/values/*.xml
    # nor a layout's @id that a later @+id declares: declare every @+id of the AAR's layouts up front.
    ids=$(cat "$d"/res/layout*/*.xml 2>/dev/null | grep -o '@+id/[A-Za-z0-9_]*' | sort -u | sed 's|@+id/\(.*\)|<item type="id" name="\1"/>|' || true)
    [ -n "$ids" ] && printf '<resources>%s</resources>\n' "$ids" > "$d/res/values/aapt-ids.xml"
  fi
  out=$T/classes; case $n in monitor*) out=$T/test-classes;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
  case $n in monitor*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # src/main/java holds the R classes of these two, with the ids that res/values/public.xml pins.
    case $pkg in androidx.cardview|androidx.lifecycle.runtime) ;; *) pkgs+=("$pkg");; esac
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets -I $FW \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
python3 build/attr_type.py $T
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath $T)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=org.pelrirel.android.seasons
PROPS
