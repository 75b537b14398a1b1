#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the classpath (target/classes), and links the app's resources with Debian's
# aapt2 so that every resource keeps the number that the committed R classes give it.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
B=$T/res-build
rm -rf "$B" "$T/generated-sources/r"
mkdir -p "$B/aar" "$B/java" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

# 1. AARs: classes (and libs/*.jar) into target/classes, res kept for linking.
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$B/aar/$name"
  for j in "$B/aar/$name/classes.jar" "$B/aar/$name"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
done

# 2. Stable ids from the committed R classes (one merged table); styleables are not resources.
for r in src/main/java/ai/beans/consumer/R.java src/main/java/ai/beans/common/R.java src/main/java/androidx/fragment/R.java; do
  awk '/public static final class/ { type = $5 }
       type != "styleable" && $1 == "public" && $3 == "int" && $5 == "=" {
         name = $4; v = $6; sub(";", "", v)
         if (type == "style") gsub("_", ".", name)
         printf "ai.beans.consumer:%s/%s = 0x%08x\n", type, name, v }' "$r"
done | sort -u > "$B/stable-ids.txt"

# 3. androidx.core >= 1.5 uses android:attr/lStar (API 31), unknown to the API 29 framework-res.
mkdir -p "$B/ext/res/values"
cat > "$B/ext/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />
EOF
cat > "$B/ext/res/values/attrs.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float" />
  <public type="attr" name="lStar" id="0x01010647" />
</resources>
EOF
aapt package -f -x -M "$B/ext/AndroidManifest.xml" -S "$B/ext/res" -F "$B/framework-ext.apk"

# 4. Compile and link: the app's res, then each AAR's res as an overlay.
aapt2 compile --dir src/main/res -o "$B/app.zip"
overlays=()
extra=()
for d in "$B"/aar/*/; do
  name=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$B/$name.zip"
    overlays+=(-R "$B/$name.zip")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # Library classes read their own R: generate it for each package whose bytecode refers to it.
  if [ -n "$pkg" ] && [ "$pkg" != androidx.fragment ] && [ -f "$d/classes.jar" ] \
     && { unzip -p "$d/classes.jar" 2>/dev/null || true; } | grep -aq "${pkg//.//}/R\\$"; then
    extra+=("$pkg")
  fi
done
aapt2 link -o "$T/resources.ap_" -I "$FW" -I "$B/framework-ext.apk" \
  --manifest src/main/AndroidManifest.xml --warn-manifest-validation --stable-ids "$B/stable-ids.txt" --auto-add-overlay \
  --java "$B/java" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  "$B/app.zip" "${overlays[@]}"

# 5. The committed R classes stand; only the libraries' R classes are compiled from here.
rm -rf "$B/java/ai/beans/consumer" "$B/java/ai/beans/common" "$B/java/androidx/fragment"
cp -r "$B/java/." "$T/generated-sources/r/"

# 6. Where Robolectric finds the manifest and the linked resources.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=ai.beans.consumer
EOF
