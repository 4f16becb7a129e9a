'use strict';
/*
 * Local stand-in for the app's REST and socket.io server. PORT=0 node stubs/server/server.js
 * (PORT=0 picks a free port; default 3000) prints "listening on <port>" once it accepts
 * connections; state lives in memory, a copy of seed.json. Each routes/*.js exports
 * register(api) and adds its paths (the app's Retrofit paths, ':name' segments in req.params)
 * and socket events through api below. A handler's value is sent as JSON, a thrown
 * api.httpError as its status; { auth: true } answers 401 without a token from this login.
 */

const fs = require('fs');
const http = require('http');
const path = require('path');
const crypto = require('crypto');
const { Server } = require('socket.io');

const ROUTES_DIR = path.join(__dirname, 'routes');

function now() {
    return new Date().toISOString();
}

function newId() {
    return crypto.randomBytes(12).toString('hex');
}

function splitPath(p) {
    return String(p || '').split('/').filter((s) => s.length > 0);
}

function httpError(status, message) {
    const err = new Error(message);
    err.httpStatus = status;
    return err;
}

// The envelope of every answer.
function answer(status, message, extra) {
    return Object.assign({ success: status === 200, statusCode: status, status, message }, extra || {});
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
        req.on('data', (chunk) => chunks.push(chunk));
        req.on('end', () => resolve(Buffer.concat(chunks).toString('utf8')));
        req.on('error', reject);
    });
}

function parseBody(text) {
    if (!text || text.trim().length === 0) {
        return {};
    }
    try {
        return JSON.parse(text);
    } catch (e) {
        throw httpError(400, 'Invalid JSON body');
    }
}

// A request value as a trimmed string ('' for none; the first of a repeated key).
function text(value) {
    if (value === undefined || value === null) {
        return '';
    }
    return String(Array.isArray(value) ? value[0] : value).trim();
}

// 'yyyy-MM-dd' -> start of that UTC day in ms, or null when it is no real date.
function day(value) {
    const s = text(value);
    const ms = /^\d{4}-\d{2}-\d{2}$/.test(s) ? Date.parse(s + 'T00:00:00.000Z') : NaN;
    return Number.isNaN(ms) || new Date(ms).toISOString().slice(0, 10) !== s ? null : ms;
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
        const segments = splitPath(routePath);
        const key = segments.map((s) => (s.startsWith(':') ? ':' : s)).join('/');
        const clash = routes.find((r) => r.method === method && r.key === key);
        if (clash) {
            throw new Error(`route: ${method} ${routePath} is already registered (as ${clash.path})`);
        }
        routes.push({
            method,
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

    // Returns { route, params } for the match with the most literal segments, or null.
    function find(method, parts) {
        let best = null;
        for (const r of routes) {
            const params = r.method === method ? matchSegments(r.segments, parts) : null;
            if (params && (!best || r.literals > best.route.literals)) {
                best = { route: r, params };
            }
        }
        return best;
    }

    return { route, find };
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
        return tokenFromHeader(req.headers && req.headers.authorization);
    }

    function socketUser(socket) {
        const hs = (socket && socket.handshake) || {};
        const token = (hs.auth && hs.auth.token)
            || (hs.query && hs.query.token)
            || tokenFromHeader(hs.headers && hs.headers.authorization);
        return accountForToken(token ? tokenFromHeader(token) || String(token) : null);
    }

    return { issueToken, revokeTokens, accountForToken, tokenOf, socketUser };
}

async function start(port) {
    const state = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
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
            const body = await readBody(req);
            const found = router.find(method, parts);
            if (!found) {
                send(res, 404, answer(404, `No route for ${method} /${req.path}`));
                return;
            }
            req.params = found.params;
            req.body = parseBody(body);
            if (found.route.options.auth && !req.user) {
                send(res, 401, answer(401, req.token
                    ? 'Unauthorized: invalid or expired token'
                    : 'Unauthorized: missing Bearer token'));
                return;
            }
            const result = await found.route.handler(req, res);
            if (result !== undefined) {
                send(res, 200, result);
            } else if (!res.headersSent && !res.writableEnded) {
                send(res, 500, answer(500, `Handler of ${method} /${found.route.path} sent no answer`));
            }
        } catch (err) {
            if (err && err.httpStatus) {
                send(res, err.httpStatus, answer(err.httpStatus, err.message));
            } else {
                console.error('[stub] error in', method, '/' + req.path, err && err.stack ? err.stack : err);
                send(res, 500, answer(500, 'Internal server error'));
            }
        }
    }

    const server = http.createServer((req, res) => {
        handle(req, res);
    });
    const io = new Server(server, { cors: { origin: '*' }, allowEIO3: true });

    const api = {
        get: (p, h, o) => router.route('GET', p, h, o),
        post: (p, h, o) => router.route('POST', p, h, o),
        put: (p, h, o) => router.route('PUT', p, h, o),
        del: (p, h, o) => router.route('DELETE', p, h, o),
        state,
        answer,
        httpError,
        auth: { issueToken: auth.issueToken, revokeTokens: auth.revokeTokens, socketUser: auth.socketUser },
        paginate,
        text,
        digits: (value) => text(value).replace(/\D/g, ''),
        day,
        // The manager's drivers that are not deleted.
        driversOf: (manager) => state.drivers.filter((d) => d.clientId === manager.id && d.isDeleted !== true),
        // Whether the driver has a duty session without an end.
        onDuty: (driverId) => state.attendance.some((s) => s.driverId === driverId && !s.endTime),
        newId,
        now,
        io,
    };

    for (const file of fs.readdirSync(ROUTES_DIR).filter((f) => f.endsWith('.js')).sort()) {
        require(path.join(ROUTES_DIR, file))(api);
    }

    await new Promise((resolve, reject) => {
        server.once('error', reject);
        server.listen(port, () => {
            server.removeListener('error', reject);
            resolve();
        });
    });
    return server.address().port;
}

start(process.env.PORT === undefined || process.env.PORT === '' ? 3000 : Number(process.env.PORT))
    .then((port) => process.stdout.write(`listening on ${port}\n`))
    .catch((err) => {
        console.error('[stub] failed to start:', err && err.stack ? err.stack : err);
        process.exit(1);
    });
