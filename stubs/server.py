"""Stand-in for the app's server, which can't be had here: answers the four POST calls of
com.talrenex.retrofit.RetrofitInterface and serves a chart page a game, with state in memory.

Settings (environment): STUB_PORT (8085; 0 picks a free one), STUB_WALLET (opening wallet of a
token it has not seen, 1000), STUB_MIN_BID (10), STUB_MAX_BID (5000). Games come from games.json
beside this file. It prints the address it listens on, then serves until stopped."""
import datetime
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

GAMES = {g["game_id"]: g for g in json.load(open(os.path.join(os.path.dirname(__file__), "games.json")))}
OPENING_WALLET = int(os.environ.get("STUB_WALLET", "1000"))
MIN_BID = int(os.environ.get("STUB_MIN_BID", "10"))
MAX_BID = int(os.environ.get("STUB_MAX_BID", "5000"))
wallets = {}
bids = []


def is_open(game_id):
    return game_id in GAMES and GAMES[game_id]["msg_status"] == "1"


def game_list(body, base):
    return {"status": True, "result": [dict(g, chart_url=f"{base}/chart/{g['game_id']}") for g in GAMES.values()]}


def bid_window(body, base):
    wallet = wallets.setdefault(body["unique_token"], OPENING_WALLET)
    return {"status": True, "wallet_amt": wallet, "min_bid_amount": MIN_BID, "max_bid_amount": MAX_BID,
            "new_date": datetime.date.today().strftime("%d-%m-%Y")}


def game_status(body, base):
    if is_open(body["game_id"]):
        return {"status": True, "game_status": "1", "msg": "Betting is open"}
    return {"status": True, "game_status": "0", "msg": "Betting is closed"}


def bid_submit(body, base):
    bid = body["new_result"]
    if not is_open(bid["gameid"]):
        return {"status": False, "msg": "Betting is closed for this game"}
    total = sum(int(row["points"]) for row in bid["result"])
    wallet = wallets.setdefault(bid["unique_token"], OPENING_WALLET)
    if total > wallet:
        return {"status": False, "msg": f"Insufficient wallet balance: ₹ {wallet} left, ₹ {total} bid"}
    bids.extend(dict(row, gameid=bid["gameid"], pana=bid["pana"], bid_date=bid["bid_date"]) for row in bid["result"])
    wallets[bid["unique_token"]] = wallet - total
    return {"status": True, "msg": f"Bid placed: ₹ {total} on {len(bid['result'])} digit(s) of {bid['Gamename']}"}


CALLS = {"/galidesawar_game_list": game_list, "/bid_window_currentdate": bid_window,
         "/starline_game_status": game_status, "/starline_game_bid_submit": bid_submit}


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, data, kind="application/json"):
        self.send_response(code)
        self.send_header("Content-Type", kind + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        call = CALLS.get(self.path)
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or "{}")
        if call is None:
            return self.answer(404, b'{"status": false, "msg": "No such call"}')
        try:
            reply = call(body, f"http://{self.headers['Host']}")
        except (KeyError, TypeError, ValueError) as missing:
            reply = {"status": False, "msg": f"Bad request: {missing}"}
        self.answer(200, json.dumps(reply).encode())

    def do_GET(self):
        game = GAMES.get(self.path.removeprefix("/chart/"))
        if game is None:
            return self.answer(404, b"No such chart", "text/plain")
        page = f"<h1>{game['game_name']}</h1><p>Result: {game['open_result']}{game['close_result']}</p>"
        self.answer(200, page.encode(), "text/html")

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(os.environ.get("STUB_PORT", "8085"))), Handler)
    print(f"stand-in listening on http://127.0.0.1:{server.server_port}/", flush=True)
    server.serve_forever()
