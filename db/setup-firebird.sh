#!/usr/bin/env bash
# Starts the local Firebird 3 server (Debian's firebird3.0-server), sets the SYSDBA password to the
# one the settings file names and creates the program's databases when they do not exist yet.
# Run as root. The schema itself comes from the entity mappings when the program or the tests start.
set -e
DATA=/var/lib/firebird/3.0/data
PASS=masterkey
if ! command -v isql-fb >/dev/null; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq firebird3.0-server >/dev/null
fi
mkdir -p /run/firebird3.0 && chown firebird:firebird /run/firebird3.0
if ! pgrep -x firebird >/dev/null; then
    su firebird -s /bin/sh -c '/usr/sbin/fbguard -daemon -forever'
    for i in $(seq 1 30); do (echo > /dev/tcp/127.0.0.1/3050) 2>/dev/null && break; sleep 1; done
fi
isql() { isql-fb -q -user SYSDBA -password "$1" "${@:2}"; }
create() {
    echo "CREATE DATABASE 'localhost:$DATA/$1.fdb' USER 'SYSDBA' PASSWORD '$2' PAGE_SIZE 16384 DEFAULT CHARACTER SET UTF8;" > /tmp/fbcreate.sql
    isql "$2" -i /tmp/fbcreate.sql
}
# The install leaves a random SYSDBA password; switch it to the program's one once.
if ! create mentor "$PASS" 2>/dev/null && [ ! -f "$DATA/mentor.fdb" ]; then
    INSTALL_PASS=$(sed -n 's/^ISC_PASSWORD="\?\([^"]*\)"\?/\1/p' /etc/firebird/3.0/SYSDBA.password)
    create mentor "$INSTALL_PASS"
    echo "ALTER USER SYSDBA PASSWORD '$PASS';" > /tmp/fbpass.sql
    isql "$INSTALL_PASS" -i /tmp/fbpass.sql "localhost:$DATA/mentor.fdb"
fi
for db in mentor_log mentor_xml mentor_binary mentor_versao mentor_cep; do
    [ -f "$DATA/$db.fdb" ] || create "$db" "$PASS"
done
echo "Firebird ready: localhost:$DATA (SYSDBA/$PASS)"
