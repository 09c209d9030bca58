// Settings shared by server.js and seed.js.
module.exports = {
  appId: 'YOUR_APP_ID',
  masterKey: 'resizer-stand-in-master-key',
  port: 1337,
  serverURL: 'http://localhost:1337/parse',
  databaseURI: 'postgres://parse:parse@localhost:5432/parse',
};
