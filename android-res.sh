#!/bin/sh
# Unpacks the library AARs that Maven copied to target/aar: their classes go to target/classes and
# their res/ joins the app's own in one Debian aapt run, which writes R.java (app and library
# packages) to target/gen and the resource table Robolectric loads to target/resources.ap_.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes gen
res=""; pkgs=""
for aar in aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    # Debian's aapt (v1) reads these library resources only after three rewrites.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e 's#"@id/#"@+id/#g' {} +
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d classes -x 'META-INF/*'
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "${pkgs#:}" \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_
