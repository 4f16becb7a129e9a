'use strict';
/*
 * The manager's drivers, their leave applications and their monthly attendance.
 *
 * Drivers are state.drivers (clientId = the manager's id; deletion only sets isDeleted). Leave
 * applications are state.applications ({ _id, driverId, subject, description, applicationDate,
 * status, reply, createdAt, updatedAt }). Attendance is computed from the duty sessions in
 * state.attendance. Every path answers only for the signed-in manager's own drivers.
 */

const DAY_MS = 24 * 60 * 60 * 1000;
const MAX_RANGE_DAYS = 366;
const APPLICATION_STATUSES = ['pending', 'approved', 'rejected'];
const EMAIL_RE = /^[^\s@]+@[^\s@]+\.[^\s@]+$/;
const TIME_RE = /^([01]\d|2[0-3]):[0-5]\d$/;

module.exports = function register(api) {
    const { state, now, newId, httpError, text, digits, answer, day, driversOf, onDuty } = api;

    state.drivers = state.drivers || [];
    state.applications = state.applications || [];
    state.attendance = state.attendance || [];

    // The driver as the app's DriverModel reads it: everything but the password.
    function publicDriver(driver) {
        const copy = Object.assign({}, driver);
        delete copy.password;
        return copy;
    }

    function ownDriver(manager, driverId) {
        const id = text(driverId);
        if (!id) {
            throw httpError(400, 'driverId is required');
        }
        const driver = driversOf(manager).find((d) => d._id === id);
        if (!driver) {
            throw httpError(404, 'Driver not found');
        }
        return driver;
    }

    // Another live driver (of any manager: drivers sign in with these) already using the value.
    function takenBy(field, value, exceptId) {
        const wanted = field === 'mobile' ? digits(value) : text(value).toLowerCase();
        return state.drivers.find((d) => d.isDeleted !== true && d._id !== exceptId
            && (field === 'mobile' ? digits(d.mobile) : text(d[field]).toLowerCase()) === wanted) || null;
    }

    function newPasscode() {
        const used = new Set(state.drivers.map((d) => text(d.passcode)));
        for (let n = 1000 + state.drivers.length; n < 10000; n++) {
            if (!used.has(String(n))) {
                return String(n);
            }
        }
        throw httpError(500, 'No free passcode');
    }

    // ---------------------------------------------------------------- list, edit, delete

    api.get('client/detail/Drivers', (req) => {
        const search = text(req.query.search).toLowerCase();
        const list = driversOf(req.user)
            .filter((d) => !search || [d.driverName, d.mobile, d.email, d.routeNumber]
                .some((v) => text(v).toLowerCase().includes(search)))
            .sort((a, b) => text(b.createdAt).localeCompare(text(a.createdAt)));
        const page = api.paginate(list, req.query, { page: 1, limit: 10 });
        return answer(200, `${page.items.length} of ${page.total} driver(s)`, {
            data: { total: page.total, page: page.page, limit: page.limit, data: page.items.map(publicDriver) },
        });
    }, { auth: true });

    api.post('client/detail/EditDriver', (req) => {
        const body = req.body || {};
        const driver = ownDriver(req.user, body.driverId);
        const data = body.data || {};
        const name = text(data.driverName);
        const mobile = text(data.mobile);
        if (!name) {
            throw httpError(400, 'driverName is required');
        }
        if (digits(mobile).length < 6) {
            throw httpError(400, 'A valid mobile number is required');
        }
        if (takenBy('mobile', mobile, driver._id)) {
            throw httpError(409, 'Another driver already uses this mobile number');
        }
        for (const key of ['shiftStartTime', 'shiftEndTime']) {
            if (text(data[key]) && !TIME_RE.test(text(data[key]))) {
                throw httpError(400, `${key} must be HH:mm`);
            }
        }
        driver.driverName = name;
        driver.mobile = mobile;
        driver.shift = text(data.shift);
        driver.shiftStartTime = text(data.shiftStartTime);
        driver.shiftEndTime = text(data.shiftEndTime);
        driver.isOvertimeAllowed = data.isOvertimeAllowed === true;
        driver.updatedAt = now();
        return answer(200, 'Driver updated', { data: publicDriver(driver) });
    }, { auth: true });

    api.del('client/detail/DeleteDriver', (req) => {
        const driver = ownDriver(req.user, (req.body || {}).driverId || req.query.driverId);
        driver.isDeleted = true;
        driver.isDriverAvailable = false;
        driver.updatedAt = now();
        return answer(200, `${driver.driverName} deleted`);
    }, { auth: true });

    // ---------------------------------------------------------------- create

    api.post('client/detail/createDriver', (req) => {
        const items = Array.isArray(req.body) ? req.body : [req.body || {}];
        if (!items.length) {
            return answer(400, 'At least one driver is required');
        }
        const seenMobiles = new Set();
        const seenEmails = new Set();
        for (let i = 0; i < items.length; i++) {
            const item = items[i] || {};
            const which = items.length > 1 ? ` (driver ${i + 1})` : '';
            for (const key of ['driverName', 'mobile', 'email', 'password', 'address', 'shift',
                'shiftStartTime', 'shiftEndTime']) {
                if (!text(item[key])) {
                    return answer(400, `${key} is required${which}`);
                }
            }
            const mobile = digits(item.mobile);
            const email = text(item.email).toLowerCase();
            if (mobile.length < 6 || mobile.length > 15) {
                return answer(400, `Mobile number must have 6 to 15 digits${which}`);
            }
            if (!EMAIL_RE.test(email)) {
                return answer(400, `Email is not valid${which}`);
            }
            if (text(item.password).length < 4) {
                return answer(400, `Password must have at least 4 characters${which}`);
            }
            if (!TIME_RE.test(text(item.shiftStartTime)) || !TIME_RE.test(text(item.shiftEndTime))) {
                return answer(400, `Shift times must be HH:mm${which}`);
            }
            if (seenMobiles.has(mobile) || takenBy('mobile', mobile)) {
                return answer(400, `Mobile number ${text(item.mobile)} is already registered`);
            }
            if (seenEmails.has(email) || takenBy('email', email)) {
                return answer(400, `Email ${email} is already registered`);
            }
            seenMobiles.add(mobile);
            seenEmails.add(email);
        }
        const created = items.map((item) => {
            const stamp = now();
            const driver = {
                _id: newId(),
                clientId: req.user.id,
                driverName: text(item.driverName),
                mobile: text(item.mobile),
                email: text(item.email).toLowerCase(),
                address: text(item.address),
                password: text(item.password),
                passcode: newPasscode(),
                routeNumber: '',
                assignedRouteId: '',
                driverType: 'Driver',
                shift: text(item.shift),
                shiftStartTime: text(item.shiftStartTime),
                shiftEndTime: text(item.shiftEndTime),
                isOvertimeAllowed: item.isOvertimeAllowed === true,
                isDriverAvailable: false,
                isDeleted: false,
                createdAt: stamp,
                updatedAt: stamp,
                __v: 0,
            };
            state.drivers.push(driver);
            return driver;
        });
        return answer(200, `${created.length} driver(s) created`, { data: created.map(publicDriver) });
    }, { auth: true });

    // ---------------------------------------------------------------- leave applications

    function ownApplication(manager, application) {
        const driver = state.drivers.find((d) => d._id === application.driverId);
        return driver && driver.clientId === manager.id && driver.isDeleted !== true ? driver : null;
    }

    function publicApplication(application, driver) {
        return Object.assign({}, application, { driverId: publicDriver(driver) });
    }

    api.get('client/detail/driver-applications', (req) => {
        const list = state.applications
            .map((a) => ({ a, driver: ownApplication(req.user, a) }))
            .filter((x) => x.driver)
            .sort((x, y) => text(y.a.createdAt).localeCompare(text(x.a.createdAt)));
        const page = api.paginate(list, req.query, { page: 1, limit: 10 });
        return answer(200, `${page.items.length} of ${page.total} application(s)`, {
            data: page.items.map((x) => publicApplication(x.a, x.driver)),
            total: page.total,
            page: page.page,
            limit: page.limit,
        });
    }, { auth: true });

    api.put('client/detail/driver-applications/:applicationId', (req) => {
        const body = req.body || {};
        const application = state.applications.find((a) => a._id === req.params.applicationId);
        const driver = application && ownApplication(req.user, application);
        if (!driver) {
            throw httpError(404, 'Application not found');
        }
        const status = text(body.status).toLowerCase();
        if (!APPLICATION_STATUSES.includes(status)) {
            throw httpError(400, 'status must be one of ' + APPLICATION_STATUSES.join(', '));
        }
        application.status = status;
        application.reply = text(body.reply);
        application.updatedAt = now();
        // ApplicationResponse reads "data" as a list: the one updated application.
        return answer(200, `Application ${status}`, { data: [publicApplication(application, driver)] });
    }, { auth: true });

    // ---------------------------------------------------------------- monthly attendance

    function parseDay(value, name) {
        const ms = day(value);
        if (ms === null) {
            throw httpError(400, `${name} must be a date yyyy-MM-dd`);
        }
        return ms;
    }

    function minutesBetween(startIso, endIso) {
        return Math.max(0, Math.round((Date.parse(endIso) - Date.parse(startIso)) / 60000));
    }

    api.post('client/detail/driver-attendance-monthly', (req) => {
        const body = req.body || {};
        const driver = ownDriver(req.user, body.driverId);
        const from = parseDay(body.startDate, 'startDate');
        const to = parseDay(body.endDate, 'endDate');
        if (to < from) {
            throw httpError(400, 'endDate is before startDate');
        }
        if ((to - from) / DAY_MS + 1 > MAX_RANGE_DAYS) {
            throw httpError(400, `At most ${MAX_RANGE_DAYS} days at a time`);
        }
        const sessions = state.attendance
            .filter((s) => s.driverId === driver._id)
            .sort((a, b) => text(a.startTime).localeCompare(text(b.startTime)));
        const stamp = now();
        const days = [];
        for (let ms = from; ms <= to; ms += DAY_MS) {
            const date = new Date(ms).toISOString().slice(0, 10);
            const daySessions = sessions
                .filter((s) => text(s.startTime).slice(0, 10) === date)
                .map((s) => ({
                    startTime: s.startTime,
                    endTime: s.endTime || null,
                    durationMinutes: minutesBetween(s.startTime, s.endTime || stamp),
                    startLocation: s.startLocation || null,
                    endLocation: s.endLocation || null,
                }));
            days.push({
                date,
                attendance: daySessions.length > 0,
                totalDurationMinutes: daySessions.reduce((sum, s) => sum + s.durationMinutes, 0),
                sessions: daySessions,
            });
        }
        const present = days.filter((d) => d.attendance).length;
        return answer(200, `${present} of ${days.length} day(s) present`, {
            data: {
                startDate: text(body.startDate),
                endDate: text(body.endDate),
                driver: {
                    driverId: driver._id,
                    driverName: driver.driverName,
                    mobile: driver.mobile,
                    routeNumber: driver.routeNumber || '',
                    isDutyOn: onDuty(driver._id),
                },
                attendanceByDate: days,
                presentDays: present,
                absentDays: days.length - present,
                totalDurationMinutes: days.reduce((sum, d) => sum + d.totalDurationMinutes, 0),
            },
        });
    }, { auth: true });
};
