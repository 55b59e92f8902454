#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their
# classes on the class path (target/classes) and links the app's and their resources with aapt
# into target/resources.ap_, generating the libraries' R classes.
set -euo pipefail
t=$PWD/target gen=$PWD/target/generated-sources/r
rm -rf $t/aar $gen && mkdir -p $t/aar $gen $t/classes
res=() pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$a")
  [ -f "$d/classes.jar" ] && (cd $t/classes && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -m -J $gen \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --output-text-symbols $t -F $t/resources.ap_
# The app's R and cardview's R are committed with their ids (pinned in res/values/public.xml).
rm $gen/com/sysabex/tewhatsgroup/R.java $gen/androidx/cardview/R.java
