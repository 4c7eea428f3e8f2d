#!/usr/bin/env bash
# Unpacks the classes of the AAR dependencies (see pom.xml) into target/classes and runs Debian's
# aapt over the app's resources and theirs: R.java with final ids, and target/resources.ap_ that
# Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
res=(-S src/main/res)
pkgs=()
for file in target/aars/*.aar; do
    aar="${file%.aar}/"
    unzip -qo "$file" -d "$aar"
    [ -f "${aar}classes.jar" ] && unzip -qo "${aar}classes.jar" -d target/classes
    [ -d "${aar}res" ] || continue
    # aapt 1 knows no <id name=".."/> shorthand.
    sed -i 's#<id name=\("[^"]*"\) */>#<item type="id" name=\1/>#g' "${aar}"res/values*/*.xml 2>/dev/null || true
    res+=(-S "${aar}res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -1)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
