'use strict';
/*
 * Local stand-in for the app's REST and socket.io server.
 *
 *   PORT=0 node stubs/server/server.js        (PORT=0 picks a free port; default 3000)
 *
 * Prints exactly one line to stdout, "listening on <port>", once it accepts connections. Nothing
 * else goes to stdout. Request logs go to stderr only when STUB_LOG=1 (a parent that never reads
 * stderr must not block the server); handler crashes and a failed start are always printed there.
 * A failed start (bad seed, a route module that throws, port taken) exits with status 1.
 * SEED=<file> replaces seed.json beside this file.
 * All state lives in memory, loaded from the seed at start; nothing is written back.
 *
 * REST paths are the app's Retrofit paths, relative to the base URL: the app's base URL becomes
 * http://<host>:<port>/ and "client/auth/login" is served at /client/auth/login. socket.io 4
 * (which the Java client io.socket:socket.io-client 2.x speaks to) listens on the same server at
 * its default path /socket.io/.
 *
 * ROUTE MODULES. Every *.js file in routes/ is loaded at start, in file-name order, and must
 * export one function:
 *
 *   module.exports = function register(api) { ... };
 *
 * It registers its routes and socket events through api, and may add the collections it needs to
 * api.state when the seed lacks them (state.orders = state.orders || [];). A module that throws
 * while loading stops the server: nothing half-registered is served. Two modules registering the
 * same method and path also stop it.
 *
 * api = {
 *   route(method, path, handler, options)
 *       method   'GET' | 'POST' | 'PUT' | 'PATCH' | 'DELETE'
 *       path     'client/detail/driver-applications/:applicationId' (leading/trailing slashes are
 *                ignored; ':name' segments become req.params.name, URL-decoded). When several
 *                routes match, the one with more literal segments wins.
 *       options  { auth: true } answers 401 unless the request carries a token from this server's
 *                own login ("Authorization: Bearer <token>"; also a bare "x-auth-token" header).
 *       handler  (req, res) => value | Promise<value>. A value other than undefined is sent as
 *                HTTP 200 JSON. To pick the status, call api.send(res, status, body) and return
 *                nothing. Throwing api.httpError(status, message) answers that status with
 *                { success: false, statusCode, status, message }; any other throw answers 500.
 *       req      the node IncomingMessage plus:
 *                  req.path    path without query, no leading slash ('client/auth/login')
 *                  req.params  path parameters, decoded
 *                  req.query   query string: { key: 'value' }, a repeated key gives an array
 *                  req.body    parsed JSON (object or array) for any method, DELETE included;
 *                              {} when the body is empty; urlencoded forms become an object
 *                  req.token   the token sent, or null
 *                  req.user    the account of a valid token (set whether or not auth is required)
 *   get(path, handler, options), post(...), put(...), patch(...), del(...)
 *                shorthands for route('GET', ...) etc.
 *   state        the in-memory state (a deep copy of seed.json); mutate it in place
 *   send(res, status, body)       JSON reply; sends nothing when the reply already started
 *   httpError(status, message, extra) -> Error to throw from a handler; extra fields are merged
 *                into the JSON answer
 *   auth = {
 *     issueToken(account, kind = 'manager') -> token; remembers it in state.sessions
 *     revokeTokens(accountId)       forgets every token of that account
 *     accountForToken(token)        -> account or null (looked up in state.managers for kind
 *                                      'manager', state.drivers for kind 'driver')
 *     tokenOf(req)                  -> token string or null
 *     user(req)                     -> account or null
 *     require(req, res)             -> account, or null after answering 401
 *     socketUser(socket)            -> account or null; the token is read from the handshake's
 *                                      auth.token, query token, or Authorization header
 *   }
 *   paginate(list, query, defaults = { page: 1, limit: 10 })
 *                -> { items, page, limit, total, totalPages, hasMore }; page and limit come from
 *                query.page / query.limit (strings or numbers), page >= 1, 1 <= limit <= 1000
 *   text(value)  -> a request value as a trimmed string ('' for none; the first of a repeated key)
 *   digits(value) -> the digits of text(value)
 *   newId()      -> 24 hex characters, like a Mongo ObjectId
 *   now()        -> current time as an ISO-8601 string
 *   io           the socket.io Server; add events with api.io.on('connection', socket => ...).
 *                Every module may add its own connection listener. Sockets connect without a
 *                token (the app sends none); use api.auth.socketUser(socket) where one matters.
 *   log(...args) writes to stderr when STUB_LOG=1
 * }
 *
 * Unknown paths answer 404 and a known path with another method 405, both as JSON
 * { success: false, statusCode, status, message }. A malformed JSON body answers 400.
 *
 * require('./server.js').start({ port, seedPath }) -> Promise<{ port, state, server, io, close }>
 * starts the same server from node code (tests) without printing the line.
 */

const fs = require('fs');
const http = require('http');
const path = require('path');
const crypto = require('crypto');
const { Server } = require('socket.io');

const ROUTES_DIR = path.join(__dirname, 'routes');
const DEFAULT_SEED = path.join(__dirname, 'seed.json');
const METHODS = ['GET', 'POST', 'PUT', 'PATCH', 'DELETE'];
const MAX_BODY_BYTES = 5 * 1024 * 1024;

const logEnabled = process.env.STUB_LOG === '1';

function log(...args) {
    if (logEnabled) {
        console.error('[stub]', ...args);
    }
}

function now() {
    return new Date().toISOString();
}

function newId() {
    return crypto.randomBytes(12).toString('hex');
}

function splitPath(p) {
    return String(p || '').split('/').filter((s) => s.length > 0);
}

function httpError(status, message, extra) {
    const err = new Error(message);
    err.httpStatus = status;
    err.extra = extra || null;
    return err;
}

function errorBody(status, message, extra) {
    return Object.assign({ success: false, statusCode: status, status: status, message: message }, extra || {});
}

function send(res, status, body) {
    if (res.headersSent || res.writableEnded) {
        return;
    }
    const text = JSON.stringify(body === undefined ? null : body);
    res.writeHead(status, {
        'Content-Type': 'application/json; charset=utf-8',
        'Content-Length': Buffer.byteLength(text),
    });
    res.end(text);
}

function parseQuery(searchParams) {
    const query = {};
    for (const [key, value] of searchParams) {
        if (Object.prototype.hasOwnProperty.call(query, key)) {
            query[key] = [].concat(query[key], value);
        } else {
            query[key] = value;
        }
    }
    return query;
}

function readBody(req) {
    return new Promise((resolve, reject) => {
        const chunks = [];
        let size = 0;
        req.on('data', (chunk) => {
            size += chunk.length;
            if (size > MAX_BODY_BYTES) {
                reject(httpError(413, 'Request body too large'));
                req.destroy();
                return;
            }
            chunks.push(chunk);
        });
        req.on('end', () => resolve(Buffer.concat(chunks).toString('utf8')));
        req.on('error', reject);
    });
}

function parseBody(text, contentType) {
    if (!text || text.trim().length === 0) {
        return {};
    }
    const type = String(contentType || '').toLowerCase();
    if (type.includes('application/x-www-form-urlencoded')) {
        return parseQuery(new URLSearchParams(text));
    }
    try {
        return JSON.parse(text);
    } catch (e) {
        throw httpError(400, 'Invalid JSON body');
    }
}

function toInt(value, fallback) {
    const n = parseInt(Array.isArray(value) ? value[0] : value, 10);
    return Number.isFinite(n) ? n : fallback;
}

function paginate(list, query, defaults) {
    const d = Object.assign({ page: 1, limit: 10 }, defaults || {});
    const q = query || {};
    const all = Array.isArray(list) ? list : [];
    const page = Math.max(1, toInt(q.page, d.page));
    let limit = toInt(q.limit, d.limit);
    if (limit < 1) {
        limit = d.limit;
    }
    limit = Math.min(limit, 1000);
    const total = all.length;
    const totalPages = Math.ceil(total / limit);
    const start = (page - 1) * limit;
    const items = all.slice(start, start + limit);
    return { items, page, limit, total, totalPages, hasMore: start + items.length < total };
}

function createRouter() {
    const routes = [];

    function route(method, routePath, handler, options) {
        const m = String(method || '').toUpperCase();
        if (!METHODS.includes(m)) {
            throw new Error(`route: unsupported method ${method} for ${routePath}`);
        }
        if (typeof handler !== 'function') {
            throw new Error(`route: handler of ${m} ${routePath} is not a function`);
        }
        const segments = splitPath(routePath);
        const key = segments.map((s) => (s.startsWith(':') ? ':' : s)).join('/');
        const clash = routes.find((r) => r.method === m && r.key === key);
        if (clash) {
            throw new Error(`route: ${m} ${routePath} is already registered (as ${clash.path})`);
        }
        routes.push({
            method: m,
            path: segments.join('/'),
            key,
            segments,
            literals: segments.filter((s) => !s.startsWith(':')).length,
            handler,
            options: options || {},
        });
    }

    function matchSegments(routeSegments, parts) {
        if (routeSegments.length !== parts.length) {
            return null;
        }
        const params = {};
        for (let i = 0; i < parts.length; i++) {
            const seg = routeSegments[i];
            if (seg.startsWith(':')) {
                try {
                    params[seg.slice(1)] = decodeURIComponent(parts[i]);
                } catch (e) {
                    params[seg.slice(1)] = parts[i];
                }
            } else if (seg !== parts[i]) {
                return null;
            }
        }
        return params;
    }

    // Returns { route, params } for the best match, { methodMismatch: true } when only another
    // method matches, or null.
    function find(method, parts) {
        let best = null;
        let otherMethod = false;
        for (const r of routes) {
            const params = matchSegments(r.segments, parts);
            if (!params) {
                continue;
            }
            if (r.method !== method) {
                otherMethod = true;
                continue;
            }
            if (!best || r.literals > best.route.literals) {
                best = { route: r, params };
            }
        }
        if (best) {
            return best;
        }
        return otherMethod ? { methodMismatch: true } : null;
    }

    return { route, find, routes };
}

function createAuth(state) {
    if (!state.sessions || typeof state.sessions !== 'object') {
        state.sessions = {};
    }

    function collectionFor(kind) {
        return kind === 'driver' ? state.drivers || [] : state.managers || [];
    }

    function accountId(account) {
        return account && (account.id || account._id);
    }

    function issueToken(account, kind) {
        const token = crypto.randomBytes(24).toString('hex');
        state.sessions[token] = { accountId: accountId(account), kind: kind || 'manager', createdAt: now() };
        return token;
    }

    function revokeTokens(id) {
        for (const token of Object.keys(state.sessions)) {
            if (state.sessions[token].accountId === id) {
                delete state.sessions[token];
            }
        }
    }

    function accountForToken(token) {
        if (!token) {
            return null;
        }
        const session = state.sessions[token];
        if (!session) {
            return null;
        }
        return collectionFor(session.kind).find((a) => accountId(a) === session.accountId) || null;
    }

    function tokenFromHeader(value) {
        if (!value) {
            return null;
        }
        const text = String(value).trim();
        const match = /^Bearer\s+(.+)$/i.exec(text);
        return match ? match[1].trim() : null;
    }

    function tokenOf(req) {
        const bearer = tokenFromHeader(req.headers && req.headers.authorization);
        if (bearer) {
            return bearer;
        }
        const raw = req.headers && req.headers['x-auth-token'];
        return raw ? String(raw).trim() : null;
    }

    function user(req) {
        return accountForToken(tokenOf(req));
    }

    function requireUser(req, res) {
        const account = user(req);
        if (!account) {
            send(res, 401, errorBody(401, tokenOf(req)
                ? 'Unauthorized: invalid or expired token'
                : 'Unauthorized: missing Bearer token'));
            return null;
        }
        return account;
    }

    function socketUser(socket) {
        const hs = (socket && socket.handshake) || {};
        const token = (hs.auth && hs.auth.token)
            || (hs.query && hs.query.token)
            || tokenFromHeader(hs.headers && hs.headers.authorization);
        return accountForToken(token ? tokenFromHeader(token) || String(token) : null);
    }

    return { issueToken, revokeTokens, accountForToken, tokenOf, user, require: requireUser, socketUser };
}

function loadSeed(seedPath) {
    const text = fs.readFileSync(seedPath, 'utf8');
    return JSON.parse(text);
}

async function start(opts) {
    const options = opts || {};
    const state = loadSeed(options.seedPath || DEFAULT_SEED);
    const router = createRouter();
    const auth = createAuth(state);

    async function handle(req, res) {
        const url = new URL(req.url, 'http://localhost');
        const parts = splitPath(url.pathname);
        const method = String(req.method || '').toUpperCase();
        req.path = parts.join('/');
        req.query = parseQuery(url.searchParams);
        req.params = {};
        req.body = {};
        req.token = auth.tokenOf(req);
        req.user = auth.accountForToken(req.token);

        try {
            const text = await readBody(req);
            const found = router.find(method, parts);
            if (!found) {
                send(res, 404, errorBody(404, `No route for ${method} /${req.path}`));
                return;
            }
            if (found.methodMismatch) {
                send(res, 405, errorBody(405, `Method ${method} not allowed on /${req.path}`));
                return;
            }
            req.params = found.params;
            req.body = parseBody(text, req.headers['content-type']);
            if (found.route.options.auth && !auth.require(req, res)) {
                return;
            }
            const result = await found.route.handler(req, res);
            if (result !== undefined) {
                send(res, 200, result);
            } else if (!res.headersSent && !res.writableEnded) {
                send(res, 500, errorBody(500, `Handler of ${method} /${found.route.path} sent no answer`));
            }
        } catch (err) {
            if (err && err.httpStatus) {
                send(res, err.httpStatus, errorBody(err.httpStatus, err.message, err.extra));
            } else {
                console.error('[stub] error in', method, '/' + req.path, err && err.stack ? err.stack : err);
                send(res, 500, errorBody(500, 'Internal server error'));
            }
        } finally {
            log(method, '/' + req.path, res.statusCode);
        }
    }

    function text(value) {
        if (value === undefined || value === null) {
            return '';
        }
        return String(Array.isArray(value) ? value[0] : value).trim();
    }

    const server = http.createServer((req, res) => {
        handle(req, res);
    });
    const io = new Server(server, { cors: { origin: '*' }, allowEIO3: true });

    const api = {
        route: router.route,
        get: (p, h, o) => router.route('GET', p, h, o),
        post: (p, h, o) => router.route('POST', p, h, o),
        put: (p, h, o) => router.route('PUT', p, h, o),
        patch: (p, h, o) => router.route('PATCH', p, h, o),
        del: (p, h, o) => router.route('DELETE', p, h, o),
        state,
        send,
        httpError,
        auth,
        paginate,
        text,
        digits: (value) => text(value).replace(/\D/g, ''),
        newId,
        now,
        io,
        log,
    };

    const files = fs.existsSync(ROUTES_DIR)
        ? fs.readdirSync(ROUTES_DIR).filter((f) => f.endsWith('.js')).sort()
        : [];
    for (const file of files) {
        const register = require(path.join(ROUTES_DIR, file));
        if (typeof register !== 'function') {
            throw new Error(`routes/${file} must export a function(api)`);
        }
        register(api);
        log('loaded routes/' + file);
    }

    const port = options.port === undefined ? 3000 : options.port;
    await new Promise((resolve, reject) => {
        server.once('error', reject);
        server.listen(port, options.host, () => {
            server.removeListener('error', reject);
            resolve();
        });
    });
    const close = () => new Promise((done) => {
        io.close();
        server.close(() => done());
    });
    return { port: server.address().port, state, server, io, close };
}

if (require.main === module) {
    const envPort = process.env.PORT === undefined || process.env.PORT === '' ? 3000 : Number(process.env.PORT);
    start({ port: envPort, seedPath: process.env.SEED || DEFAULT_SEED })
        .then((running) => {
            process.stdout.write(`listening on ${running.port}\n`);
            const stop = () => {
                running.close().then(() => process.exit(0));
                setTimeout(() => process.exit(0), 1000).unref();
            };
            process.on('SIGTERM', stop);
            process.on('SIGINT', stop);
        })
        .catch((err) => {
            console.error('[stub] failed to start:', err && err.stack ? err.stack : err);
            process.exit(1);
        });
}

module.exports = { start };
