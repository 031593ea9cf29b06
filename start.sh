#!/usr/bin/env bash
# Starts the program as its host would: the backend stand-in (stubs/server) as its own process, then the
# manifest's launcher activity under Robolectric (stubs/start/PhoneRunner), which lets the splash hand over
# and prints the screen that follows; a picture of it is written to target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")"
port=${VISTA_PORT:-8001}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
java -cp "target/test-classes:target/classes:$(cat target/cp.txt)" com.caldanor.vista.ah.server.StandInServer "$port" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 1 50); do (echo > /dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
mvn -q -B surefire:test -Dtest=PhoneRunner -Dsurefire.failIfNoSpecifiedTests=false -Dvista.server="http://127.0.0.1:$port"
cat target/start-screen.txt
