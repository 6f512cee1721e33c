#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project root.
# Unpacks the AARs' classes onto the class paths, makes R with Debian's aapt from the app's and the AARs'
# resources, packs resources and assets into target/resources.ap_ and points Robolectric at them.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

main=$(tr ':' '\n' < "$T/aar-main.txt")
res_args=(-S src/main/res)
packages=()
for aar in $(tr ':' '\n' < "$T/aar-test.txt"); do
  dir="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  if grep -qxF "$aar" <<< "$main"; then out="$T/classes"; else out="$T/test-classes"; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qqo "$jar" -x "META-INF/*" -d "$out" 2>/dev/null || true; }
    # Kotlin finds top-level functions (extensions) through the module files
    [ -f "$jar" ] && { unzip -qqo "$jar" "META-INF/*.kotlin_module" -d "$out" 2>/dev/null || true; }
  done
  if [ -d "$dir/res" ] && grep -qxF "$aar" <<< "$main"; then
    # translations left out: the app has one language
    find "$dir/res" -maxdepth 1 -type d -regextype egrep -regex '.*/[a-z]+-([a-z]{2,3}|b\+[^/]*)(-r[A-Z]{2})?(-[^/]*)?' -exec rm -rf {} +
    # aapt v1 reads the AARs' aapt2 values only with these changes
    sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
           -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
           -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' "$dir"/res/values*/*.xml 2>/dev/null || true
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != com.lornetec.edelkroneapp ] && packages+=("$pkg")
done

# aapt takes one assets folder: the app's assets and the AARs' (e.g. android-device-names' database)
rm -rf "$T/assets" && mkdir -p "$T/assets"
for dir in "$T"/aar/*/assets src/main/assets; do
  [ -d "$dir" ] && cp -r "$dir"/. "$T/assets/"
done
assets=(-A "$T/assets")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"

# The app's R with inner classes open; each library's R extends them, so the libraries' fields resolve.
R="$T/generated-sources/r/com/lornetec/edelkroneapp/R.java"
sed -i 's/public static final class/public static class/' "$R"
inner=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$R")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  d="$T/generated-sources/r/${pkg//.//}"
  mkdir -p "$d"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends com.lornetec.edelkroneapp.R.$c {}"; done
    echo "}"
  } > "$d/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lornetec.edelkroneapp
PROPS
