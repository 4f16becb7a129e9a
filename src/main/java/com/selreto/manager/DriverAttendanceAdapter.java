package com.selreto.manager;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.databinding.ItemAttendanceBinding;
import com.selreto.manager.model.AttendanceMonthlyResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One card per day of the fetched range: date and weekday, present or absent, first check-in and
 * last check-out in the device's time zone, time on duty, and the distance between the start and
 * end points of the day's duty sessions.
 */
public class DriverAttendanceAdapter extends RecyclerView.Adapter<DriverAttendanceAdapter.ViewHolder> {

    private final Context context;
    private ArrayList<AttendanceMonthlyResponse.AttendanceDay> list;

    public DriverAttendanceAdapter(Context context, ArrayList<AttendanceMonthlyResponse.AttendanceDay> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the rows with the given list, which the adapter keeps from then on.
     */
    public void updateList(ArrayList<AttendanceMonthlyResponse.AttendanceDay> newList) {
        this.list = newList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAttendanceBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AttendanceMonthlyResponse.AttendanceDay day = list.get(position);
        ItemAttendanceBinding b = holder.binding;

        b.tvDate.setText(day.date != null ? day.date : "-");
        b.tvDay.setText(weekday(day.date));

        // The same green and red as the calendar dialog.
        b.tvStatus.setText(day.attendance ? "Present" : "Absent");
        b.tvStatus.setBackgroundColor(Color.parseColor(day.attendance ? "#10B981" : "#EF4444"));

        ArrayList<AttendanceMonthlyResponse.Session> sessions =
                day.sessions != null ? day.sessions : new ArrayList<>();
        if (sessions.isEmpty()) {
            b.tvCheckIn.setText("In: --");
            b.tvCheckOut.setText("Out: --");
        } else {
            AttendanceMonthlyResponse.Session first = sessions.get(0);
            AttendanceMonthlyResponse.Session last = sessions.get(sessions.size() - 1);
            b.tvCheckIn.setText("In: " + clock(first.startTime));
            // A session without an end is still running.
            b.tvCheckOut.setText("Out: " + (last.endTime != null ? clock(last.endTime) : "On duty"));
        }

        b.tvWorkingHours.setText(String.format(Locale.getDefault(), "⏱ %dh %02dm",
                day.totalDurationMinutes / 60, day.totalDurationMinutes % 60));

        double km = 0;
        // distanceBetween writes metres into result[0], as in DistanceAdapter.
        float[] result = new float[1];
        for (AttendanceMonthlyResponse.Session s : sessions) {
            if (s.startLocation != null && s.endLocation != null) {
                Location.distanceBetween(s.startLocation.lat, s.startLocation.lng, s.endLocation.lat, s.endLocation.lng, result);
                km += result[0] / 1000.0;
            }
        }
        b.tvDistance.setText(String.format(Locale.getDefault(), "📍 %.1f km", km));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private static String weekday(String date) {
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return new SimpleDateFormat("EEEE", Locale.getDefault()).format(in.parse(date));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * "HH:mm" in the device's zone for the server's UTC ISO time, with or without milliseconds;
     * anything else is shown as sent.
     */
    private static String clock(String iso) {
        if (iso == null) {
            return "--";
        }
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"}) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
                in.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = in.parse(iso);
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            } catch (ParseException ignored) {
            }
        }
        return iso;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAttendanceBinding binding;

        ViewHolder(@NonNull ItemAttendanceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
