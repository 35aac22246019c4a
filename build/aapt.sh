#!/bin/sh
# After maven-dependency-plugin copied every AAR to target/aar/*.aar:
#  1. unzip each AAR's classes.jar (+ libs/*.jar) into target/classes (javac, kotlinc, surefire see it);
#  2. aapt v1: app res + every AAR's res, against Debian's framework-res.apk -> target/resources.ap_,
#     with R.java for the app package and for each library whose code reads its own R.
set -eu
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r"
RES="" PKGS=""
for a in "$T"/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 syntax: <id name=x/> -> <item type="id" name=x/>; no format= on android: attrs (aapt v1 calls it a redefinition)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name=("[^"]*")( */>|></id>)#<item type="id" name=\1/>#g' \
      -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' {} +
    # aapt v1 wants an id declared (@+id) before a layout refers to it; aapt2 does not
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES="$RES -S $d/res"
  fi
  # an R class only for libraries whose code reads their own R (aapt v1 writes every R in full)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aqF "$(echo "$p" | tr . /)/R\$"; then
    PKGS="$PKGS${PKGS:+:}$p"
  fi
done
# on a name defined twice, the first -S wins: the app's own res/ comes first
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res $RES $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -J "$T/generated-sources/r" --extra-packages "$PKGS" \
  -F "$T/resources.ap_"
