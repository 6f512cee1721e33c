#!/usr/bin/env bash
# Builds the native-lib stand-in: target/native/libnative-lib.so, the library MainActivity loads with
# System.loadLibrary("native-lib") (found through -Djava.library.path=target/native).
#   1. gen_jni.py reads src/main/java/.../lib/*JNI.java and the lib enums and writes
#      target/native/native_lib.c: one JNI function per native; enum getters return the constant's
#      position in its enum, everything else forwards to com.lornetec.edelkroneapp.nativestub.NativeLib
#      (stubs/main/java, compiled with the app).
#   2. gcc compiles it against the JDK's JNI headers.
# Usage: build.sh [JAVA_HOME]   (Maven passes ${java.home}); skips the work when the .so is newer
# than its inputs.
set -euo pipefail

root="$(cd "$(dirname "${BASH_SOURCE[0]}")/../.." && pwd)"
lib="$root/src/main/java/com/lornetec/edelkroneapp/lib"
out="$root/target/native"
so="$out/libnative-lib.so"
src="$out/native_lib.c"

jdk="${1:-${JAVA_HOME:-}}"
if [ -z "$jdk" ] || [ ! -f "$jdk/include/jni.h" ]; then
  # ${java.home} of an old JRE layout, or nothing given: find the JDK of javac
  for cand in "$jdk/.." "${JAVA_HOME:-}" "$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"; do
    if [ -n "$cand" ] && [ -f "$cand/include/jni.h" ]; then jdk="$(cd "$cand" && pwd)"; break; fi
  done
fi
if [ ! -f "$jdk/include/jni.h" ]; then
  echo "build.sh: no JDK with include/jni.h found (give JAVA_HOME)" >&2
  exit 1
fi

mkdir -p "$out"
if [ -f "$so" ] && [ -z "$(find "$lib" "$root/stubs/native" -newer "$so" -type f -print -quit)" ]; then
  echo "native-lib: up to date ($so)"
  exit 0
fi

python3 "$root/stubs/native/gen_jni.py" "$lib" "$src"
gcc -shared -fPIC -O1 -Wall -I"$jdk/include" -I"$jdk/include/linux" -o "$so.tmp" "$src"
mv -f "$so.tmp" "$so"
echo "native-lib: built $so"
