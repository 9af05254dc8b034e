#!/usr/bin/env bash
# Starts the program on this machine: builds it, creates and seeds the databases when needed
# (Firebird on localhost, as local.properties says), then opens the login window.
# Login: admin, password: mentor. Run as root (the database setup installs and starts Firebird).
# The program runs in Brazilian Portuguese, its screens' locale, whatever the machine's is, on the
# JDK's COMPAT locale data, whose pt-BR date is 16/12/2026 as the fields show it (CLDR's, the
# default, is "16 de dez. de 2026", which tables showed).
set -e
cd "$(dirname "$0")"
mvn -q -B -DskipTests package
bash db/setup-database.sh
exec java -Duser.language=pt -Duser.country=BR -Djava.locale.providers=COMPAT,CLDR -cp "target/classes:$(cat target/classpath.txt)" mentor.Main2
