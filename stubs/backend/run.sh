#!/usr/bin/env bash
# Starts the backend stand-in (stub.backend.BackendServer) on 127.0.0.1; port = first argument
# (default 8089). Compiles only stubs/backend/java, against the Gson jar Maven already holds.
set -euo pipefail
cd "$(dirname "$0")/../.."
GSON=$(tr ':' '\n' < target/cp.txt 2>/dev/null | grep -m1 '/gson-[0-9]' || true)
GSON=${GSON:-$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar}
OUT=target/backend-classes
mkdir -p "$OUT"
javac -nowarn -d "$OUT" -cp "$GSON" $(find stubs/backend/java -name '*.java')
exec java -cp "$OUT:$GSON" stub.backend.BackendServer "${1:-8089}"
