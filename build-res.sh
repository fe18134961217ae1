#!/bin/bash
# Unpacks the AndroidX AARs into target/ and builds the app's resources with Debian's aapt:
# R.java for com.telvatra.chat, the library packages and every AAR, and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/assets
unpack() { # $1 = aar, $2 = where its classes go
    local d=$T/aar/$(basename "$1" .aar)
    [ -d "$d" ] || unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
    done
    return 0
}
for f in $T/aar-files/*.aar; do unpack "$f" $T/classes; done
for f in $T/aar-test-files/*.aar; do [ -f "$f" ] && unpack "$f" $T/test-classes; done
S=(); P=android.core.support.ads:android.core.support.utils
for f in $T/aar-files/*.aar; do
    d=$T/aar/$(basename "$f" .aar)
    [ -d "$d/res" ] && S+=(-S "$d/res")
    P=$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -A $T/assets \
    -S src/main/res "${S[@]}" --extra-packages "$P" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.telvatra.chat
PROPS
