// Stand-in for the app's hosted Parse server: the real parse-server from npm on a local
// PostgreSQL database, files kept on disk by the fs files adapter under ./files.
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

process.chdir(__dirname);

const config = require('./config');

ParseServer.startApp({
  appId: config.appId,
  masterKey: config.masterKey,
  port: config.port,
  mountPath: '/parse',
  serverURL: config.serverURL,
  publicServerURL: config.serverURL,
  databaseURI: config.databaseURI,
  filesAdapter: new FSFilesAdapter(),
  // keep uploaded names, so a file uploaded as x.png is served at .../files/YOUR_APP_ID/x.png
  preserveFileName: true,
}).catch(function (e) {
  console.error(e);
  process.exit(1);
});
