#!/usr/bin/env bash
# Run by Maven in generate-sources, after dependency:copy-dependencies put the AARs in target/aar/{main,test}.
# Unpacks each AAR's classes.jar and libs/*.jar onto the class path (test-only AARs onto the test one),
# then links the app's resources and the AARs' with Debian's aapt: R sources in target/android/r
# (com.zy.gs, com.sztle.admodule and every AAR package) and target/android/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target/android fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t" && mkdir -p "$t/aar" "$t/r" target/classes target/test-classes
res=() pkgs=(com.sztle.admodule)

unpack() { # $1: the .aar, $2: the classes folder it goes into
  local d=$t/aar/$(basename "$1" .aar) j
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  rm -rf "$2/META-INF"
}

for a in target/aar/main/*.aar; do
  unpack "$a" target/classes
  d=$t/aar/$(basename "$a" .aar)
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -d "$d/res" ]; then
    # Debian's aapt (Android 10) rejects <id name="x"/> in values
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' {} +
    res+=(-S "$d/res")
  fi
done
for a in target/aar/test/*.aar; do
  [ -e "target/aar/main/$(basename "$a")" ] || unpack "$a" target/test-classes
done

# androidx.core uses android:lStar (API 31), which the API 29 framework-res.apk lacks: a tiny apk declares it.
mkdir -p "$t/extras/res/values"
echo '<manifest package="android"/>' > "$t/extras/AndroidManifest.xml"
cat > "$t/extras/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$t/extras/AndroidManifest.xml" -S "$t/extras/res" -F "$t/extras.apk"

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra=$(IFS=:; echo "${pkgs[*]}")
# aapt's output is shown only when it fails ("ResourceType W ... entryCount" lines about lStar are noise)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$fw" -I "$t/extras.apk" --extra-packages "$extra" -J "$t/r" -F "$t/resources.ap_" > "$t/aapt.log" 2>&1 \
  || { cat "$t/aapt.log"; exit 1; }
