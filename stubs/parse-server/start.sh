#!/bin/bash
# Starts the Parse server stand-in (parse-server on PostgreSQL, http://localhost:1337/parse) if it
# is not running yet, and loads the seed AppXML rows and files from data/ (idempotent).
set -e
cd "$(dirname "$0")"
mkdir -p logs

# PostgreSQL (Debian package, run as the postgres user through pg_ctlcluster)
ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1 || {
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
}
[ -d node_modules ] || npm ci --no-audit --no-fund --loglevel=error
PGV=$(ls /usr/lib/postgresql | sort -n | tail -1)
pg_lsclusters -h | awk -v v="$PGV" '$1==v && $2=="main"' | grep -q . || pg_createcluster "$PGV" main
pg_lsclusters -h | awk -v v="$PGV" '$1==v && $2=="main" && $4=="online"' | grep -q . || pg_ctlcluster "$PGV" main start
for i in $(seq 30); do pg_isready -q && break; sleep 1; done
psql_pg() { runuser -u postgres -- psql -qtAc "$1"; }
[ "$(psql_pg "SELECT 1 FROM pg_roles WHERE rolname='parse'")" = 1 ] || psql_pg "CREATE ROLE parse LOGIN PASSWORD 'parse'"
[ "$(psql_pg "SELECT 1 FROM pg_database WHERE datname='parse'")" = 1 ] || psql_pg "CREATE DATABASE parse OWNER parse"

# parse-server, in the background, outliving this script
health() { curl -sf -o /dev/null http://localhost:1337/parse/health; }
if ! health; then
  setsid nohup node server.js >> logs/server.log 2>&1 < /dev/null &
  echo $! > logs/server.pid
  for i in $(seq 60); do
    health && break
    kill -0 "$(cat logs/server.pid)" 2>/dev/null || break
    sleep 1
  done
  health || { echo "parse-server did not come up; see $(pwd)/logs/server.log" >&2; tail -20 logs/server.log >&2; exit 1; }
fi

node seed.js
