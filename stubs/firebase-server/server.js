// Stand-in for the app's Firebase Realtime Database servers (chatdb.example, chatroom-db.example,
// chat-store.example), which can't be had here: the npm package firebase-server on 127.0.0.1:443
// over TLS, with the certificate that start.sh makes. One database answers for all three names.
'use strict';
var fs = require('fs');
var https = require('https');
var FirebaseServer = require('firebase-server');

var run = __dirname + '/run';
var server = https.createServer({
	key: fs.readFileSync(run + '/key.pem'),
	cert: fs.readFileSync(run + '/cert.pem')
});
server.listen(443, '127.0.0.1', function () {
	// the client reconnects to the host that the handshake names, so it must be one of the three
	new FirebaseServer({server: server}, 'chatdb.example');
	console.log('Firebase stand-in listening on 127.0.0.1:443');
});
