#!/bin/bash
# The README's start command: builds, then runs host.Start (stubs/host) on the test class path,
# with standard input passed on for the user's commands. Arguments are passed to java (e.g. -Dgrant=false).
set -e
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/start-classpath.txt -Dmdep.includeScope=test >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED "$@" \
  -cp target/test-classes:target/classes:$(cat target/start-classpath.txt) host.Start
