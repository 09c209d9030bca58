// Loads the seed data into the stand-in Parse server through its REST API, using the master key:
// uploads every PNG in data/ and each row's JSON file (names preserved, so uploading again
// replaces the same file), then creates each AppXML row of data/rows.json, or updates the row
// that already has that refCode, so running it twice adds nothing.
const fs = require('fs');
const path = require('path');
const config = require('./config');

const dataDir = path.join(__dirname, 'data');
const headers = {
  'X-Parse-Application-Id': config.appId,
  'X-Parse-Master-Key': config.masterKey,
};

async function call(method, url, body, contentType) {
  const res = await fetch(config.serverURL + url, {
    method: method,
    headers: Object.assign({ 'Content-Type': contentType || 'application/json' }, headers),
    body: body === undefined ? undefined : contentType ? body : JSON.stringify(body),
  });
  const json = await res.json();
  if (!res.ok) {
    throw new Error(method + ' ' + url + ': ' + res.status + ' ' + JSON.stringify(json));
  }
  return json;
}

function upload(name) {
  const type = name.endsWith('.png') ? 'image/png' : 'application/json';
  return call('POST', '/files/' + name, fs.readFileSync(path.join(dataDir, name)), type);
}

async function main() {
  const rows = JSON.parse(fs.readFileSync(path.join(dataDir, 'rows.json'), 'utf8')).rows;
  const pngs = fs.readdirSync(dataDir).filter(function (n) { return n.endsWith('.png'); });
  for (const name of pngs) {
    await upload(name);
  }
  let created = 0;
  for (const row of rows) {
    const file = await upload(row.jsonFile);
    const fields = {
      refCode: row.refCode,
      jsonChangeTag: row.jsonChangeTag,
      jsonFile: { __type: 'File', name: file.name, url: file.url },
    };
    const where = encodeURIComponent(JSON.stringify({ refCode: row.refCode }));
    const found = await call('GET', '/classes/AppXML?where=' + where);
    if (found.results.length) {
      await call('PUT', '/classes/AppXML/' + found.results[0].objectId, fields);
    } else {
      await call('POST', '/classes/AppXML', fields);
      created++;
    }
  }
  // anyone may read the rows; only the master key may change them
  await call('PUT', '/schemas/AppXML', {
    classLevelPermissions: {
      find: { '*': true }, count: { '*': true }, get: { '*': true },
      create: {}, update: {}, delete: {}, addField: {}, protectedFields: {},
    },
  });
  console.log('seeded ' + pngs.length + ' images, ' + rows.length + ' AppXML rows (' + created + ' new)');
}

main().catch(function (e) {
  console.error(e.message);
  process.exit(1);
});
