#!/usr/bin/env bash
# Run by Maven (generate-sources): the sources to compile, the AARs' classes on the class path, and
# the Android resources linked by Debian's aapt into R classes and an APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# 1. src/main/java less the files that excluded-sources.txt lists
rm -rf $T/generated-sources/main && mkdir -p $T/generated-sources/main
cp -r src/main/java/. $T/generated-sources/main/
{ grep -v '^\s*\(#\|$\)' excluded-sources.txt || true; } | sed 's#^src/main/java/##' | (cd $T/generated-sources/main && xargs -r rm -f)

# 2. each AAR's classes (and the jars it bundles) onto the class path, through target/classes
if [ ! -f $T/aarx/.done ] || [ $T/aars -nt $T/aarx/.done ]; then
  rm -rf $T/aarx && mkdir -p $T/aarx $T/classes
  for f in $T/aars/*.aar; do
    n=$(basename "$f" .aar); mkdir -p $T/aarx/$n
    unzip -q -o "$f" -d $T/aarx/$n
    for j in $T/aarx/$n/classes.jar $T/aarx/$n/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d $T/classes
    done
  done
  aapt dump resources $FW | grep -oE "spec resource 0x[0-9a-f]+ android:[a-z]+/[A-Za-z_0-9.]+" \
    | sed 's#.*android:##' | sort -u > $T/aarx/framework-names.txt
  rm -rf $T/aar-res
  python3 build/aapt1-res.py $T/aarx/framework-names.txt $T/aar-res $(ls -d $T/aarx/*/res 2>/dev/null)
  mkdir -p $T/aarx/compiled
  for d in $T/aar-res/*/; do aapt2 compile --dir $d -o $T/aarx/compiled/$(basename $d).zip; done
  touch $T/aarx/.done
fi

# 3. resources: an R class for each AAR's package and each package whose R the sources use
#    (but for the R classes that src/main/java holds itself)
own_r=$(cd src/main/java && find . -name R.java -o -name R.kt | sed 's#^\./##;s#/R\.\(java\|kt\)$##;s#/#.#g')
pkgs=$( (for d in $T/aarx/*/; do [ -f $d/AndroidManifest.xml ] && grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2; done
         cd $T/generated-sources/main
         grep -rhoE '^import [A-Za-z0-9_.]+\.R$' . | sed 's/^import //;s/\.R$//'
         grep -rlE '(^|[^A-Za-z0-9_.])R\.[a-z]+\.' . | xargs -r grep -hm1 '^package ' | sed 's/^package //;s/;.*//;s/\s*$//'
       ) | sort -u | grep -vxF "$own_r" | grep -vx com.torlanix | paste -sd: -)
rm -rf $T/generated-sources/r $T/android-res && mkdir -p $T/generated-sources/r $T/android-res/com/android/tools
aapt2 compile --dir src/main/res -o $T/android-res/app-res.zip
# ids that the sources hold as numbers keep their values
python3 build/public-ids.py src/main/java com.torlanix $T/android-res/stable-ids.txt
res=""; for z in $T/aarx/compiled/*.zip; do res="$res -R $z"; done
aapt2 link -o $T/android-res/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml $res \
  -R $T/android-res/app-res.zip --auto-add-overlay --java $T/generated-sources/r \
  --stable-ids $T/android-res/stable-ids.txt 2>&1 | { grep -v ' warn: ' || true; }
python3 build/r-classes.py $T/generated-sources/r/com/torlanix/R.java $T/generated-sources/r \
  $T/generated-sources/main $T/aarx $(echo "$pkgs" | tr : ' ')
cat > $T/android-res/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android-res/resources.ap_
android_custom_package=com.torlanix
PROPS
