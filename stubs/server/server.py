#!/usr/bin/env python3
"""Replacement server for the app's back ends (a stand-in, not the real services).

Serves, from data.json and files/ beside it:
  GET /<path>.json                    the realtime-database tree at <path> (JSON null when absent)
  GET /category_api.php               {"result": [categories]}
  GET /video_api.php?category_id=ID   {"result": [the videos of that category]}
  GET /files/<name>                   the template files
"{base}" in the data becomes this server's own address. Usage: server.py [port] (default 8765).
"""
import json
import os
import sys
from http.server import HTTPServer, BaseHTTPRequestHandler
from urllib.parse import urlparse, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, kind="application/json"):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlparse(self.path)
        base = "http://%s/" % self.headers.get("Host", "127.0.0.1:%d" % self.server.server_port)
        with open(os.path.join(HERE, "data.json")) as f:
            data = json.loads(f.read().replace("{base}", base))
        if url.path.endswith(".json"):
            node = data["database"]
            for part in filter(None, url.path[:-5].split("/")):
                node = node.get(part) if isinstance(node, dict) else None
            return self.send(200, json.dumps(node).encode())
        if url.path == "/category_api.php":
            return self.send(200, json.dumps({"result": data["categories"]}).encode())
        if url.path == "/video_api.php":
            wanted = parse_qs(url.query).get("category_id", [None])[0]
            videos = [v for v in data["videos"] if v["category_id"] == wanted]
            return self.send(200, json.dumps({"result": videos}).encode())
        name = os.path.basename(url.path)
        path = os.path.join(HERE, "files", name)
        if url.path.startswith("/files/") and os.path.isfile(path):
            with open(path, "rb") as f:
                return self.send(200, f.read(), "application/octet-stream")
        self.send(404, b"not found", "text/plain")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
