#!/usr/bin/env bash
# Builds the set-top box SDK's native stand-in (dcdsdk.c beside this script) into $1/libdcdsdk.so.
# jni.h comes from JAVA_HOME, or from the JDK that holds javac when JAVA_HOME is unset or has no headers.
set -euo pipefail
OUT="${1:?output folder}"
JDK="${JAVA_HOME:-}"
[ -f "$JDK/include/jni.h" ] || JDK="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
mkdir -p "$OUT"
gcc -shared -fPIC -O2 -Wall -I"$JDK/include" -I"$JDK/include/linux" \
    -o "$OUT/libdcdsdk.so" "$(dirname "$0")/dcdsdk.c" -lpthread
