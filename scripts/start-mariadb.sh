#!/usr/bin/env bash
# Starts the MariaDB server that the database tests use, on 127.0.0.1 only, installing it from
# Debian's packages when missing, and creates the tests' database and user. Safe to run again.
set -euo pipefail
DIR=/tmp/back-end-mariadb
PORT=3306
DB=backend_test
DB_USER=backend
DB_PASSWORD=backend
SOCK=$DIR/mysqld.sock

if ! command -v mariadbd >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

if ! mariadb-admin --socket="$SOCK" ping >/dev/null 2>&1; then
	if [ ! -d "$DIR/data/mysql" ]; then
		mkdir -p "$DIR"
		chown mysql:mysql "$DIR"
		mariadb-install-db --user=mysql --datadir="$DIR/data" >/dev/null
	fi
	mariadbd --user=mysql --datadir="$DIR/data" --socket="$SOCK" --pid-file="$DIR/mysqld.pid" \
		--bind-address=127.0.0.1 --port="$PORT" --log-error="$DIR/error.log" </dev/null >/dev/null 2>&1 &
	for _ in $(seq 60); do
		mariadb-admin --socket="$SOCK" ping >/dev/null 2>&1 && break
		sleep 1
	done
fi

# Anonymous ''@'localhost' accounts win over 'user'@'%' for local logins, so 'localhost' is named too.
mariadb --socket="$SOCK" -u root <<SQL
CREATE DATABASE IF NOT EXISTS $DB;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
CREATE USER IF NOT EXISTS '$DB_USER'@'%' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL ON $DB.* TO '$DB_USER'@'localhost', '$DB_USER'@'%';
SQL
