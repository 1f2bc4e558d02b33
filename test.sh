#!/usr/bin/env bash
# Builds the stand-in server (stubs/) and the plugin, and runs all tests against it, with MariaDB
# (installed here where it is missing) for the MySQL stats: database, user and password "oneshot".
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null; then
	apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
mysqladmin ping >/dev/null 2>&1 || service mariadb start
mysql -e "DROP DATABASE IF EXISTS oneshot; CREATE DATABASE oneshot;
	CREATE USER IF NOT EXISTS 'oneshot'@'localhost' IDENTIFIED BY 'oneshot';
	GRANT ALL ON oneshot.* TO 'oneshot'@'localhost';"
mvn -B -q -f stubs/pom.xml install
mvn -B verify
