'use strict';
/*
 * Reports: attendance PDFs, users, call history, task assignments, distance history.
 *
 * Every answer holds the signed-in manager's data only: drivers are the manager's when their
 * clientId is the manager's id and they are not deleted; users, calls and tasks follow them.
 *
 * Attendance PDFs are made with pdfkit from state.attendance (duty sessions) when asked for, kept
 * in memory and served by GET client/detail/attendance-pdf/<file>.pdf. That address needs no
 * token: the file name holds 24 random hex digits and is only handed to the manager who asked,
 * so a viewer app (which sends no Authorization header) can open it as it is. Days and times
 * are UTC.
 *
 * Answers the app shows a message from (PDFs, assign-task, distance) report a refused request as
 * HTTP 200 with { success: false, statusCode: 4xx, message }, as the app reads it.
 */

const PDFDocument = require('pdfkit');

const DAY_MS = 24 * 60 * 60 * 1000;
const PRIORITIES = ['low', 'medium', 'high'];

module.exports = function register(api) {
    const { state, newId, now, text, answer, day, driversOf, onDuty } = api;

    state.users = state.users || [];
    state.calls = state.calls || [];
    state.tasks = state.tasks || [];
    state.attendance = state.attendance || [];
    state.locations = state.locations || [];
    state.attendancePdfs = state.attendancePdfs || {};

    function driverOf(manager, driverId) {
        return driversOf(manager).find((d) => d._id === driverId) || null;
    }

    // { from, to } in ms (to exclusive) for an inclusive day range, or { error }.
    function dayRange(startValue, endValue, required) {
        const start = text(startValue);
        const end = text(endValue);
        if (!start && !end && !required) {
            return { from: -Infinity, to: Infinity };
        }
        if (!start || !end) {
            return { error: 'startDate and endDate are required' };
        }
        const from = day(start);
        const last = day(end);
        if (from === null || last === null) {
            return { error: 'Dates must be real days written yyyy-MM-dd' };
        }
        if (from > last) {
            return { error: 'startDate must not be after endDate' };
        }
        return { from, to: last + DAY_MS, days: (last - from) / DAY_MS + 1, start, end };
    }

    function inRange(iso, range) {
        const t = Date.parse(iso);
        return t >= range.from && t < range.to;
    }

    // ---------------------------------------------------------------- attendance PDF

    function hhmm(ms) {
        return new Date(ms).toISOString().slice(11, 16);
    }

    function hours(ms) {
        return (ms / 3600000).toFixed(2);
    }

    // The driver's duty sessions that start in the range, grouped by UTC day:
    // { 'yyyy-MM-dd': { firstIn, lastOut, open, workedMs, sessions } }. An open session counts
    // until now.
    function daysOf(driverId, range) {
        const days = {};
        const nowMs = Date.now();
        state.attendance
            .filter((s) => s.driverId === driverId && s.startTime && inRange(s.startTime, range))
            .sort((a, b) => Date.parse(a.startTime) - Date.parse(b.startTime))
            .forEach((s) => {
                const startMs = Date.parse(s.startTime);
                const endMs = s.endTime ? Date.parse(s.endTime) : null;
                const key = s.startTime.slice(0, 10);
                const day = days[key] || (days[key] = { firstIn: startMs, lastOut: null, open: false, workedMs: 0, sessions: 0 });
                day.sessions += 1;
                day.workedMs += Math.max(0, (endMs === null ? nowMs : endMs) - startMs);
                if (endMs === null) {
                    day.open = true;
                } else if (day.lastOut === null || endMs > day.lastOut) {
                    day.lastOut = endMs;
                }
            });
        return days;
    }

    function totalsOf(days) {
        const keys = Object.keys(days);
        return {
            presentDays: keys.length,
            sessions: keys.reduce((n, k) => n + days[k].sessions, 0),
            workedMs: keys.reduce((n, k) => n + days[k].workedMs, 0),
        };
    }

    function eachDay(range, fn) {
        for (let ms = range.from; ms < range.to; ms += DAY_MS) {
            fn(new Date(ms).toISOString().slice(0, 10));
        }
    }

    // A table of fixed columns that starts a new page when the current one is full.
    function table(doc, columns, rows) {
        const left = doc.page.margins.left;
        const bottom = () => doc.page.height - doc.page.margins.bottom - 20;
        const line = (cells, bold) => {
            if (doc.y > bottom()) {
                doc.addPage();
            }
            const y = doc.y;
            doc.font(bold ? 'Helvetica-Bold' : 'Helvetica').fontSize(10);
            let x = left;
            cells.forEach((cell, i) => {
                doc.text(String(cell), x, y, { width: columns[i].width - 6, lineBreak: false });
                x += columns[i].width;
            });
            doc.x = left;
            doc.y = y + 16;
        };
        line(columns.map((c) => c.title), true);
        rows.forEach((r) => line(r, false));
        doc.moveDown(0.5);
    }

    function heading(doc, manager, title, range) {
        doc.font('Helvetica-Bold').fontSize(18).text(title);
        doc.font('Helvetica').fontSize(11)
            .text(manager.organizationName || manager.email || '')
            .text(`Period: ${range.start} to ${range.end} (UTC)`)
            .text(`Made: ${now().slice(0, 16).replace('T', ' ')} UTC`);
        doc.moveDown();
    }

    function singleDriverPdf(doc, manager, driver, range) {
        heading(doc, manager, 'Attendance report', range);
        doc.font('Helvetica-Bold').fontSize(13).text(driver.driverName || driver._id);
        doc.font('Helvetica').fontSize(11)
            .text(`Mobile: ${driver.mobile || '-'}   Route: ${driver.routeNumber || '-'}   Shift: ${driver.shift || '-'}`);
        doc.moveDown();
        const days = daysOf(driver._id, range);
        const rows = [];
        eachDay(range, (key) => {
            const d = days[key];
            rows.push(d
                ? [key, 'Present', hhmm(d.firstIn), d.open ? 'on duty' : hhmm(d.lastOut), d.sessions, hours(d.workedMs)]
                : [key, 'Absent', '-', '-', 0, '0.00']);
        });
        table(doc, [
            { title: 'Date', width: 90 }, { title: 'Status', width: 70 }, { title: 'Check in', width: 70 },
            { title: 'Check out', width: 70 }, { title: 'Sessions', width: 70 }, { title: 'Hours', width: 70 },
        ], rows);
        const t = totalsOf(days);
        doc.font('Helvetica-Bold').fontSize(11)
            .text(`Days present: ${t.presentDays} of ${range.days}   Sessions: ${t.sessions}   Hours: ${hours(t.workedMs)}`);
        return t;
    }

    function allDriversPdf(doc, manager, drivers, range) {
        heading(doc, manager, 'Attendance report - all drivers', range);
        const perDriver = drivers.map((d) => ({ driver: d, days: daysOf(d._id, range) }));
        doc.font('Helvetica-Bold').fontSize(13).text('Totals per driver');
        doc.moveDown(0.3);
        const grand = { presentDays: 0, sessions: 0, workedMs: 0 };
        table(doc, [
            { title: 'Driver', width: 150 }, { title: 'Route', width: 60 }, { title: 'Days present', width: 90 },
            { title: 'Sessions', width: 70 }, { title: 'Hours', width: 70 },
        ], perDriver.map((p) => {
            const t = totalsOf(p.days);
            grand.presentDays += t.presentDays;
            grand.sessions += t.sessions;
            grand.workedMs += t.workedMs;
            return [p.driver.driverName || p.driver._id, p.driver.routeNumber || '-', `${t.presentDays} of ${range.days}`,
                t.sessions, hours(t.workedMs)];
        }));
        doc.font('Helvetica-Bold').fontSize(11)
            .text(`Drivers: ${drivers.length}   Sessions: ${grand.sessions}   Hours: ${hours(grand.workedMs)}`);
        return grand;
    }

    function renderPdf(title, draw) {
        return new Promise((resolve, reject) => {
            const doc = new PDFDocument({ size: 'A4', margin: 40, info: { Title: title, Author: 'Selreto Manager' } });
            const chunks = [];
            doc.on('data', (c) => chunks.push(c));
            doc.on('end', () => resolve(Buffer.concat(chunks)));
            doc.on('error', reject);
            draw(doc);
            doc.end();
        });
    }

    async function storePdf(req, fileName, title, draw) {
        const buffer = await renderPdf(title, draw);
        const id = newId();
        state.attendancePdfs[id] = { fileName, buffer };
        const host = req.headers.host || 'localhost';
        return `http://${host}/client/detail/attendance-pdf/${id}.pdf`;
    }

    api.post('client/detail/driver-attendance-monthly-pdf', async (req) => {
        const body = req.body || {};
        const driverId = text(body.driverId);
        if (!driverId) {
            return answer(400, 'driverId is required');
        }
        const range = dayRange(body.startDate, body.endDate, true);
        if (range.error) {
            return answer(400, range.error);
        }
        const driver = driverOf(req.user, driverId);
        if (!driver) {
            return answer(404, 'Driver not found');
        }
        let totals;
        const title = `Attendance ${driver.driverName} ${range.start} to ${range.end}`;
        const fileName = `attendance-${driver.routeNumber || driver._id}-${range.start}-${range.end}.pdf`;
        const url = await storePdf(req, fileName, title, (doc) => {
            totals = singleDriverPdf(doc, req.user, driver, range);
        });
        return answer(200, 'Attendance PDF generated', {
            data: { url, fileName, driverId, startDate: range.start, endDate: range.end,
                presentDays: totals.presentDays, totalHours: Number(hours(totals.workedMs)) },
        });
    }, { auth: true });

    api.post('client/detail/all-drivers-attendance-monthly-pdf', async (req) => {
        const body = req.body || {};
        const range = dayRange(body.startDate, body.endDate, true);
        if (range.error) {
            return answer(400, range.error);
        }
        const drivers = driversOf(req.user).sort((a, b) => text(a.driverName).localeCompare(text(b.driverName)));
        if (drivers.length === 0) {
            return answer(404, 'No drivers to report on');
        }
        let totals;
        const title = `Attendance all drivers ${range.start} to ${range.end}`;
        const fileName = `attendance-all-${range.start}-${range.end}.pdf`;
        const url = await storePdf(req, fileName, title, (doc) => {
            totals = allDriversPdf(doc, req.user, drivers, range);
        });
        return answer(200, 'Attendance PDF generated', {
            data: { url, fileName, startDate: range.start, endDate: range.end, drivers: drivers.length,
                totalSessions: totals.sessions, totalHours: Number(hours(totals.workedMs)) },
        });
    }, { auth: true });

    // No token: the random file name is the key (see the top of this file).
    api.get('client/detail/attendance-pdf/:file', (req, res) => {
        const match = /^([0-9a-f]{24})\.pdf$/.exec(req.params.file);
        const pdf = match && state.attendancePdfs[match[1]];
        if (!pdf) {
            throw api.httpError(404, 'Report not found');
        }
        res.writeHead(200, {
            'Content-Type': 'application/pdf',
            'Content-Length': pdf.buffer.length,
            'Content-Disposition': `inline; filename="${pdf.fileName}"`,
        });
        res.end(pdf.buffer);
    });

    // ---------------------------------------------------------------- users

    api.get('client/detail/getUsers', (req) => {
        const users = state.users
            .filter((u) => u.clientId === req.user.id && !u.isDeleted)
            .sort((a, b) => text(a.name).localeCompare(text(b.name)))
            .map((u) => ({ _id: u._id, name: u.name, email: u.email, phone: u.phone }));
        return answer(200, 'Users fetched', { data: users });
    }, { auth: true });

    // ---------------------------------------------------------------- call history

    api.post('client/detail/driver-call-history', (req) => {
        const q = req.query;
        const clientId = text((req.body || {}).clientId);
        if (clientId && clientId !== req.user.id) {
            throw api.httpError(403, 'clientId is not the signed-in account');
        }
        const date = text(q.date);
        const range = date ? dayRange(date, date, true) : dayRange(q.startDate, q.endDate, false);
        if (range.error) {
            throw api.httpError(400, range.error);
        }
        const drivers = {};
        driversOf(req.user).forEach((d) => { drivers[d._id] = d; });
        const driverId = text(q.driverId);
        const calls = state.calls
            .filter((c) => drivers[c.driverId] && (!driverId || c.driverId === driverId) && inRange(c.createdAt, range))
            .sort((a, b) => Date.parse(b.createdAt) - Date.parse(a.createdAt))
            .map((c) => {
                const d = drivers[c.driverId];
                return Object.assign({}, c, {
                    driver: { _id: d._id, driverName: d.driverName, mobile: d.mobile, routeNumber: d.routeNumber },
                });
            });
        const page = api.paginate(calls, q, { page: 1, limit: 20 });
        return answer(200, 'Call history fetched', {
            data: page.items,
            pagination: { page: page.page, limit: page.limit, total: page.total, totalPages: page.totalPages, hasMore: page.hasMore },
        });
    }, { auth: true });

    // ---------------------------------------------------------------- tasks

    api.get('client/chat/task-assignments', (req) => {
        const driverId = text(req.query.driverId);
        const tasks = state.tasks
            .filter((t) => t.clientId === req.user.id && (!driverId || t.driverId === driverId))
            .sort((a, b) => Date.parse(b.createdAt) - Date.parse(a.createdAt));
        const page = api.paginate(tasks, req.query, { page: 1, limit: 10 });
        return answer(200, 'Task assignments fetched', {
            data: { assignments: page.items, total: page.total, page: page.page, limit: page.limit, totalPages: page.totalPages },
        });
    }, { auth: true });

    function number(value) {
        if (value === undefined || value === null || text(value) === '') {
            return null;
        }
        const n = Number(value);
        return Number.isFinite(n) ? n : NaN;
    }

    api.post('client/chat/assign-task', (req) => {
        const body = req.body || {};
        const driverId = text(body.driverId);
        const taskTitle = text(body.taskTitle);
        const subject = text(body.subject);
        const description = text(body.description);
        const dueDate = text(body.dueDate);
        const priority = text(body.priority).toLowerCase();
        const dest = body.destination && typeof body.destination === 'object' ? body.destination : {};
        const address = text(dest.address);
        const lat = number(dest.lat);
        const lng = number(dest.lng);
        const radius = number(dest.radiusMeters);
        if (!driverId) {
            return answer(400, 'driverId is required');
        }
        if (!taskTitle || !subject || !description || !address) {
            return answer(400, 'taskTitle, subject, description and destination address are required');
        }
        if (day(dueDate) === null) {
            return answer(400, 'dueDate must be a real day written yyyy-MM-dd');
        }
        if (!PRIORITIES.includes(priority)) {
            return answer(400, 'priority must be low, medium or high');
        }
        if (Number.isNaN(lat) || Number.isNaN(lng) || (lat !== null && Math.abs(lat) > 90) || (lng !== null && Math.abs(lng) > 180)) {
            return answer(400, 'destination lat must lie within ±90 and lng within ±180');
        }
        if (Number.isNaN(radius) || (radius !== null && radius <= 0)) {
            return answer(400, 'destination radiusMeters must be a positive number');
        }
        const driver = driverOf(req.user, driverId);
        if (!driver) {
            return answer(403, 'This driver is not one of yours');
        }
        const stamp = now();
        const task = {
            _id: newId(),
            clientId: req.user.id,
            driverId,
            taskTitle,
            subject,
            description,
            destination: { address, lat: lat || 0, lng: lng || 0, radiusMeters: String(radius === null ? 100 : radius) },
            dueDate,
            priority,
            status: 'assigned',
            createdAt: stamp,
            updatedAt: stamp,
        };
        state.tasks.push(task);
        return answer(200, `Task assigned to ${driver.driverName}`, { data: task });
    }, { auth: true });

    // ---------------------------------------------------------------- distance

    function haversineKm(a, b) {
        const rad = Math.PI / 180;
        const dLat = (b.lat - a.lat) * rad;
        const dLng = (b.lng - a.lng) * rad;
        const h = Math.sin(dLat / 2) ** 2 + Math.cos(a.lat * rad) * Math.cos(b.lat * rad) * Math.sin(dLng / 2) ** 2;
        return 2 * 6371.0088 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    api.get('client/detail/drivers-distance-history', (req) => {
        const q = req.query;
        const range = dayRange(q.startDate, q.endDate, true);
        if (range.error) {
            return answer(400, range.error);
        }
        const school = text(q.school).toLowerCase();
        if (school && school !== req.user.id && school !== text(req.user.organizationName).toLowerCase()) {
            return answer(403, 'Not your school');
        }
        const dutyOnly = text(q.isDutyOn).toLowerCase() === 'true';
        const data = driversOf(req.user)
            .sort((a, b) => text(a.driverName).localeCompare(text(b.driverName)))
            .map((d) => ({ d, on: onDuty(d._id) }))
            .filter((x) => !dutyOnly || x.on)
            .map(({ d, on }) => {
                const route = state.locations
                    .filter((l) => l.driverId === d._id && inRange(l.timestamp, range))
                    .sort((a, b) => Date.parse(a.timestamp) - Date.parse(b.timestamp))
                    .map((l) => ({ lat: l.lat, lng: l.lng, speed: l.speed, timestamp: l.timestamp }));
                let km = 0;
                for (let i = 1; i < route.length; i++) {
                    km += haversineKm(route[i - 1], route[i]);
                }
                return {
                    driver: { driverId: d._id, driverName: d.driverName, mobile: d.mobile, routeNumber: d.routeNumber, isDutyOn: on },
                    totalPoints: route.length,
                    totalDistanceKm: Math.round(km * 1000) / 1000,
                    route,
                };
            });
        return answer(200, 'Distance history fetched', { data });
    }, { auth: true });
};
