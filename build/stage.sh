#!/usr/bin/env bash
# Until every package compiles, the build compiles only the staged list of pom.xml (property "staged"):
# links each file of the listed package folders (or the listed files) of src/main/java into <build dir>/staged-src,
# the build's source folder.
# Arguments: the build dir, the list.
set -euo pipefail
cd "$(dirname "$0")/.."
out=$1/staged-src
rm -rf $out && mkdir -p $out
for p in $2; do
  mkdir -p "$out/$(dirname "$p")"
  cp -rs "$PWD/src/main/java/$p" "$out/$p"
done
