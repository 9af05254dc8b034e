#!/usr/bin/env bash
# Creates the program's databases on this machine and fills the main one: Firebird started and
# the database files made (setup-firebird.sh), the schema from the entity mappings (CreateSchema),
# the procedures and generators the program's SQL calls (procedures.sql), then the seed data
# (seed.sql). Run as root from the project's root, after the build (mvn -q -DskipTests package).
set -e
cd "$(dirname "$0")/.."
bash db/setup-firebird.sh
mvn -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" db/CreateSchema.java
isql-fb -q -user SYSDBA -password masterkey -i db/procedures.sql localhost:/var/lib/firebird/3.0/data/mentor.fdb
isql-fb -q -user SYSDBA -password masterkey -i db/seed.sql localhost:/var/lib/firebird/3.0/data/mentor.fdb
echo "Database ready."
