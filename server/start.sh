#!/usr/bin/env bash
# Starts the app's backend on this machine and fills it with the sample data: PostgreSQL,
# parse-server on 127.0.0.1:1337/parse, and the token server's stand-in (stubs/token-server.js)
# on the address that the sample AuthValues row names. Installs what is missing first (Debian's
# postgresql, and aapt with android-framework-res for the app's build; the npm packages).
# Run twice, it leaves one copy of the data.
set -eu
cd "$(dirname "$0")"

missing=""
for pkg in postgresql aapt android-framework-res; do
  dpkg -s "$pkg" 2>/dev/null | grep -q '^Status: install ok installed' || missing="$missing $pkg"
done
if [ -n "$missing" ]; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q $missing
fi
[ -x node_modules/.bin/parse-server ] || npm ci --no-audit --no-fund

pgversion=$(ls /usr/lib/postgresql | sort -n | tail -n 1)
pg_ctlcluster "$pgversion" main status >/dev/null 2>&1 || pg_ctlcluster "$pgversion" main start
su postgres -c "psql -qtAc \"SELECT 1 FROM pg_roles WHERE rolname = 'parse'\"" | grep -q 1 ||
  su postgres -c "psql -qc \"CREATE ROLE parse LOGIN PASSWORD 'parse'\" -c 'CREATE DATABASE parse OWNER parse'"

wait_for() { # URL: waits until it answers with any HTTP status
  for _ in $(seq 60); do
    [ "$(curl -s -o /dev/null -w '%{http_code}' "$1")" != 000 ] && return 0
    sleep 1
  done
  echo "no answer from $1" >&2; return 1
}

if ! curl -sf http://127.0.0.1:1337/parse/health >/dev/null; then
  nohup node_modules/.bin/parse-server config.json > parse-server.log 2>&1 &
  wait_for http://127.0.0.1:1337/parse/health || { cat parse-server.log; exit 1; }
fi

read -r token_url token_user token_pass < <(node -p \
  'const a = require("./sample-data.json").classes.AuthValues[0]; [a.authUrl, a.authUserName, a.authUserPass].join(" ")')
token_port=$(node -p "new URL('$token_url').port")
if [ "$(curl -s -o /dev/null -w '%{http_code}' "$token_url")" = 000 ]; then
  nohup node ../stubs/token-server.js "$token_port" "$token_user" "$token_pass" > token-server.log 2>&1 &
  wait_for "$token_url"
fi

node load-data.js
