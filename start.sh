#!/usr/bin/env bash
# Starts the program on this machine: builds it, creates and seeds the databases when needed
# (Firebird on localhost, as local.properties says), then opens the login window.
# Login: admin, password: mentor. Run as root (the database setup installs and starts Firebird).
# The program runs in Brazilian Portuguese, its screens' locale, whatever the machine's is.
set -e
cd "$(dirname "$0")"
mvn -q -B -DskipTests package
bash db/setup-database.sh
exec java -Duser.language=pt -Duser.country=BR -cp "target/classes:$(cat target/classpath.txt)" mentor.Main2
