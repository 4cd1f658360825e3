#!/usr/bin/env bash
# Starts the Firebase server stand-in (server.js) in the background, unless it already runs. It makes
# what the test JVM needs in run/: a self-signed certificate for the three database names, a trust
# store with it, and a hosts file that points those names at 127.0.0.1.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p run
if [[ -f run/pid ]] && kill -0 "$(cat run/pid)" 2>/dev/null; then
  exit 0
fi
[[ -d node_modules/firebase-server ]] || npm ci --no-audit --no-fund --loglevel=error
names=(chatdb.example chatroom-db.example chat-store.example)
rm -f run/trust.p12
openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj "/CN=${names[0]}" \
  -addext "subjectAltName=$(printf 'DNS:%s,' "${names[@]}" | sed 's/,$//')" \
  -keyout run/key.pem -out run/cert.pem 2>/dev/null
keytool -importcert -noprompt -alias firebase-stand-in -file run/cert.pem \
  -keystore run/trust.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
{ echo "127.0.0.1 localhost"; for n in "${names[@]}"; do echo "127.0.0.1 $n"; done; } > run/hosts
nohup node server.js < /dev/null > run/server.log 2>&1 &
echo $! > run/pid
for _ in $(seq 50); do
  grep -q listening run/server.log && exit 0
  kill -0 "$(cat run/pid)" 2>/dev/null || break
  sleep 0.2
done
cat run/server.log >&2
exit 1
