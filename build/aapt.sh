#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied to target/aar on the class path, then makes R
# for the app and every library, and the resource package Robolectric loads, with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
res=()
packages=()
for scope in main test; do
  out=target/classes; [ $scope = test ] && out=target/test-classes
  mkdir -p $out target/aar/$scope-classes
  for aar in target/aar/$scope/*.aar; do
    dir=target/aar/unzipped/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d target/aar/$scope-classes
    done
    if [ $scope = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 knows only the older form of an id declaration.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$dir/res")
      packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
  rm -rf target/aar/$scope-classes/META-INF
  cp -r target/aar/$scope-classes/. $out/
done
# Every library R that the library classes refer to, so each finds its own R at run time.
packages+=($(grep -rhoa '[a-z][a-z0-9_/]*/R\$' target/aar/main-classes | sed 's#/R\$##; s#/#.#g'))
extra=$(printf '%s\n' "${packages[@]}" | grep -vx com.teltator.bluetoothtechtips | sort -u | paste -sd:)
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" -A src/main/assets -J target/generated-sources/r \
  --custom-package com.teltator.bluetoothtechtips --extra-packages "$extra" -F target/resources.ap_
