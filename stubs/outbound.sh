#!/bin/sh
# Stand-in for the outbound transfer script that carries a preorder request file to the carrier.
# It takes the request file's path, delivers the file into the "sent" folder beside its out
# folder (out/vrz/AVI... goes to out/sent/) and prints one line. A file it cannot deliver ends
# it with a non-zero status, which the gateway reports as a failed send.
file="$1"
sent="$(dirname "$file")/../sent"
mkdir -p "$sent" && cp "$file" "$sent/" || exit 1
echo "outbound: delivered $(basename "$file") to $sent"
