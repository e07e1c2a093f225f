// Loads sample-data.json into the running parse-server with the master key. Each class is purged
// first and the rows keep their own objectIds, so loading twice leaves one copy. The rows named in
// touchedAfterwards are saved again afterwards, so that update order differs from creation order.
const config = require('./config.json');
const data = require('./sample-data.json');

async function call(method, path, body, type = 'application/json') {
  const res = await fetch(config.serverURL + path, {
    method,
    headers: {'X-Parse-Application-Id': config.appId, 'X-Parse-Master-Key': config.masterKey, 'Content-Type': type},
    body: body === undefined || type !== 'application/json' ? body : JSON.stringify(body),
  });
  const json = await res.json();
  if (!res.ok) throw new Error(`${method} ${path}: ${JSON.stringify(json)}`);
  return json;
}

(async () => {
  for (const [className, rows] of Object.entries(data.classes)) {
    await call('DELETE', '/purge/' + className);
    for (const row of rows) {
      for (const [key, value] of Object.entries(row)) {
        if (value && value.base64) {
          const file = await call('POST', '/files/' + value.name, Buffer.from(value.base64, 'base64'), 'image/png');
          row[key] = {__type: 'File', name: file.name};
        }
      }
      await call('POST', '/classes/' + className, row);
    }
  }
  for (const [className, ids] of Object.entries(data.touchedAfterwards)) {
    for (const id of ids) await call('PUT', `/classes/${className}/${id}`, {});
  }
  console.log('sample data loaded');
})().catch((e) => { console.error(e.message); process.exit(1); });
