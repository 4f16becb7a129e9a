'use strict';
/*
 * Live tracking, driver status events, chat and route history. A driver's socket
 * connects with handshake auth or query { driverId, passcode } (a wrong pair gets auth_error) and
 * sends driver_location_update { lat, lng, speed? } and driver_status(_event) { event_type }.
 * A socket with a manager's token (handshake auth.token) joins room "client:<manager id>" and
 * gets its drivers' positions and events (online and offline too); any other socket is a guest
 * and gets every driver's position keyed by pass code (MapboxActivity). Chat: join_chat,
 * send_chat_message, receive_chat_message. Refused events are dropped.
 */

module.exports = function register(api) {
    const { state, auth, newId, now, httpError, text, answer, day, driversOf, onDuty } = api;

    state.managers = state.managers || [];
    state.drivers = state.drivers || [];
    state.locations = state.locations || [];
    state.attendance = state.attendance || [];
    state.chats = state.chats || [];
    state.conversations = state.conversations || [];

    const GUESTS = 'guests';
    const socketsPerDriver = new Map();

    function activeDriver(id) {
        return state.drivers.find((d) => d._id === id && !d.isDeleted) || null;
    }

    function driverOf(manager, id) {
        return driversOf(manager).find((d) => d._id === text(id)) || null;
    }

    function handshakeValue(socket, key) {
        const hs = socket.handshake || {};
        return text((hs.auth && hs.auth[key]) || (hs.query && hs.query[key]));
    }

    function identifyDriver(socket) {
        const driverId = handshakeValue(socket, 'driverId');
        if (!driverId) {
            return null;
        }
        const driver = activeDriver(driverId);
        const passcode = handshakeValue(socket, 'passcode');
        if (!driver || !passcode || text(driver.passcode) !== passcode) {
            return false;
        }
        return driver;
    }

    // ---------------------------------------------------------------- relays to the manager

    function relayStatus(driver, eventType) {
        const payload = {
            driver_id: driver._id,
            driverName: driver.driverName,
            clientId: driver.clientId,
            event_type: eventType,
            timestamp: now(),
        };
        const room = api.io.to('client:' + driver.clientId);
        room.emit('driver_status', payload);
        room.emit('driver_status_event', payload);
    }

    function storeLocation(driver, data) {
        const lat = Number(data.lat);
        const lng = Number(data.lng);
        if (data.lat === null || data.lat === '' || data.lng === null || data.lng === ''
            || !Number.isFinite(lat) || !Number.isFinite(lng)
            || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return null;
        }
        const speed = Number(data.speed);
        const location = {
            _id: newId(),
            driverId: driver._id,
            lat,
            lng,
            speed: Number.isFinite(speed) && speed >= 0 ? speed : 0,
            timestamp: now(),
            locationSource: text(data.locationSource) || 'gps',
        };
        state.locations.push(location);
        return location;
    }

    function onDriverLocation(driver, data) {
        const location = storeLocation(driver, data || {});
        if (!location) {
            return;
        }
        api.io.to('client:' + driver.clientId).emit('driver_location_update', {
            driverId: driver._id,
            driverName: driver.driverName,
            clientId: driver.clientId,
            lat: location.lat,
            lng: location.lng,
            speed: location.speed,
            timestamp: location.timestamp,
            locationSource: location.locationSource,
        });
        api.io.to(GUESTS).emit('driver_location_update', {
            driver_id: text(driver.passcode),
            lat: location.lat,
            lng: location.lng,
            timestamp: location.timestamp,
        });
    }

    function onDriverStatus(driver, data) {
        const eventType = text(data && data.event_type);
        if (eventType) {
            relayStatus(driver, eventType);
        }
    }

    // ---------------------------------------------------------------- chat

    function conversationFor(clientId, driverId) {
        let conversation = state.conversations.find((c) => c.clientId === clientId && c.driverId === driverId);
        if (!conversation) {
            conversation = { _id: newId(), clientId, driverId, createdAt: now() };
            state.conversations.push(conversation);
        }
        return conversation;
    }

    // Answers { driver, sender } for a message this socket may send, or null.
    function chatParties(socket, data) {
        const self = socket.data;
        if (self.driver) {
            return { driver: self.driver, sender: { refId: self.driver._id, kind: 'driver' } };
        }
        const senderId = text(data.senderId) || (self.manager && self.manager.id) || '';
        if (text(data.senderKind || 'client') !== 'client' || !senderId
            || (self.manager && self.manager.id !== senderId)) {
            return null;
        }
        const driver = activeDriver(text(data.recipientId));
        if (!driver || driver.clientId !== senderId) {
            return null;
        }
        return { driver, sender: { refId: senderId, kind: 'client' } };
    }

    function onSendChat(socket, data) {
        const body = data || {};
        const messageText = text(body.text);
        const parties = chatParties(socket, body);
        if (!parties || !messageText) {
            return;
        }
        const { driver, sender } = parties;
        const conversation = conversationFor(driver.clientId, driver._id);
        const message = {
            _id: newId(),
            conversationId: conversation._id,
            clientId: driver.clientId,
            driverId: driver._id,
            text: messageText,
            sender,
            createdAt: now(),
        };
        state.chats.push(message);
        socket.to(['chat:client:' + driver.clientId, 'chat:driver:' + driver._id])
            .emit('receive_chat_message', { conversationId: conversation._id, message: publicMessage(message) });
    }

    function publicMessage(message) {
        return {
            _id: message._id,
            conversationId: message.conversationId,
            text: message.text,
            sender: message.sender,
            createdAt: message.createdAt,
        };
    }

    function onJoinChat(socket, data) {
        const body = data || {};
        const userId = text(body.userId);
        const kind = text(body.userKind) === 'driver' ? 'driver' : 'client';
        const self = socket.data;
        const allowed = self.driver
            ? kind === 'driver' && self.driver._id === userId
            : kind === 'client' && (!self.manager || self.manager.id === userId);
        if (userId && allowed) {
            socket.join('chat:' + kind + ':' + userId);
        }
    }

    // ---------------------------------------------------------------- connections

    api.io.on('connection', (socket) => {
        const driver = identifyDriver(socket);
        if (driver === false) {
            socket.emit('auth_error', { message: 'Unknown driver or wrong passcode' });
            socket.disconnect(true);
            return;
        }
        const account = driver ? null : auth.socketUser(socket);
        socket.data.driver = driver;
        socket.data.manager = account && state.managers.includes(account) ? account : null;

        socket.on('join_chat', (data) => onJoinChat(socket, data));
        socket.on('send_chat_message', (data) => onSendChat(socket, data));

        if (socket.data.manager) {
            socket.join('client:' + socket.data.manager.id);
            return;
        }
        const self = socket.data.driver;
        if (!self) {
            socket.join(GUESTS);
            return;
        }
        socket.join('chat:driver:' + self._id);
        socket.on('driver_location_update', (data) => onDriverLocation(self, data));
        socket.on('driver_status_event', (data) => onDriverStatus(self, data));
        socket.on('driver_status', (data) => onDriverStatus(self, data));
        const count = (socketsPerDriver.get(self._id) || 0) + 1;
        socketsPerDriver.set(self._id, count);
        if (count === 1) {
            relayStatus(self, 'online');
        }
        socket.on('disconnect', () => {
            const left = socketsPerDriver.get(self._id) - 1;
            if (left > 0) {
                socketsPerDriver.set(self._id, left);
                return;
            }
            socketsPerDriver.delete(self._id);
            relayStatus(self, 'offline');
        });
    });

    // ---------------------------------------------------------------- REST

    api.get('client/chat/conversations', (req) => {
        const driverId = text(req.query.driverId);
        if (!driverId) {
            throw httpError(400, 'driverId is required');
        }
        const driver = driverOf(req.user, driverId);
        if (!driver) {
            throw httpError(404, 'Driver not found');
        }
        const messages = state.chats
            .filter((m) => m.clientId === driver.clientId && m.driverId === driver._id)
            .sort((a, b) => b.createdAt.localeCompare(a.createdAt));
        const page = api.paginate(messages, req.query, { page: 1, limit: 50 });
        return answer(200, page.total ? 'Messages found' : 'No messages yet', {
            data: { total: page.total, page: page.page, limit: page.limit, messages: page.items.map(publicMessage) },
        });
    }, { auth: true });

    api.post('client/detail/driver-location-history', (req) => {
        const body = req.body || {};
        const date = text(body.date);
        const driverId = text(body.driverId);
        if (!date || !driverId) {
            throw httpError(400, 'date and driverId are required');
        }
        if (day(date) === null) {
            throw httpError(400, 'date must be yyyy-MM-dd');
        }
        const driver = driverOf(req.user, driverId);
        if (!driver) {
            throw httpError(404, 'Driver not found');
        }
        const route = state.locations
            .filter((l) => l.driverId === driver._id && String(l.timestamp).slice(0, 10) === date)
            .sort((a, b) => String(a.timestamp).localeCompare(String(b.timestamp)))
            .map((l) => ({ _id: l._id, lat: l.lat, lng: l.lng, timestamp: l.timestamp, locationSource: l.locationSource }));
        return answer(200, route.length ? 'Location history found' : 'No locations on this day', {
            data: {
                driver: {
                    driverId: driver._id,
                    driverName: driver.driverName,
                    mobile: driver.mobile,
                    routeNumber: driver.routeNumber,
                    driverType: driver.driverType,
                    isDutyOn: onDuty(driver._id),
                },
                date,
                totalPoints: route.length,
                route,
            },
        });
    }, { auth: true });
};
