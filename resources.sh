#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that Maven copied to target/aars: their classes
# into target/classes (the test monitor's into target/test-classes), their res/ and manifests beside.
# Then aapt compiles the app's manifest, res and assets with the libraries' res into R.java for the
# app and each library, and into the resource package that Robolectric loads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() packages=()
for aar in $(find $t/aars -name '*.aar' | sort); do
  d=$t/aar/$(basename "$aar" .aar)
  # unzip answers 11 when a pattern (res/, classes.jar) is not in this AAR
  unzip -qq -o "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || [ $? -eq 11 ]
  case $aar in */androidx/test/*) classes=$t/test-classes ;; *) classes=$t/classes ;; esac
  [ ! -f $d/classes.jar ] || unzip -qq -o $d/classes.jar -x 'META-INF/*' -d $classes 2>/dev/null
  if [ -d $d/res ]; then
    # Debian's aapt knows <id name="x"/> only as <item type="id" name="x"/>
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
    res+=(-S $d/res)
  fi
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.BELVAREL.Mod.Mihawk.Minecraft.AIAnimations
END
