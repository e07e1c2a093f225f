// Stand-in for the outside token server that AuthValues.authUrl names: it is not ours to run.
// Usage: node token-server.js PORT USER PASSWORD. A request with those Basic credentials gets a
// fresh token as its body; any other gets 401 with a Basic challenge, as HTTP authentication asks.
const http = require('http');
const crypto = require('crypto');

const [port, user, password] = process.argv.slice(2);
const expected = 'Basic ' + Buffer.from(`${user}:${password}`).toString('base64');

http.createServer((req, res) => {
  if (req.headers.authorization !== expected) {
    res.writeHead(401, {'WWW-Authenticate': 'Basic realm="token"', 'Content-Type': 'text/plain'});
    res.end('Unauthorized');
    return;
  }
  res.writeHead(200, {'Content-Type': 'text/plain'});
  res.end(crypto.randomBytes(16).toString('hex'));
}).listen(Number(port), '127.0.0.1');
