#!/bin/sh
# Starts the stand-in server (stubs/) with myRPG in the folder run/ and reads console lines.
set -e
cd "$(dirname "$0")"
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
mkdir -p run
cd run
exec java -cp "../target/classes:$(cat ../target/classpath.txt)" org.bukkit.craftbukkit.Main
