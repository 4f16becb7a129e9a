/*
 * Holds its own copy of the tasks: setList clears it, copies the given list in and redraws all
 * rows. Each bind formats one task with fallbacks for a missing destination, address or due date.
 * It also picks a text colour from the priority and capitalises the status.
 */
package com.selreto.manager.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.R;
import com.selreto.manager.model.TaskListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the assigned tasks of one page: title, priority, subject, description, destination, due
 * date and status. setList replaces the rows; a null list shows none.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {

    /**
     * The adapter owns this list, so later changes to the list a caller passed to setList do not
     * reach it.
     */
    private final List<TaskListResponse.Task> tasks = new ArrayList<>();

    public void setList(List<TaskListResponse.Task> list) {
        tasks.clear();
        if (list != null) {
            tasks.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_assignment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaskListResponse.Task task = tasks.get(position);
        holder.tvTaskTitle.setText(task.getTaskTitle());
        holder.tvSubject.setText(task.getSubject());
        holder.tvDescription.setText(task.getDescription());

        TaskListResponse.Destination destination = task.getDestination();
        holder.tvAddress.setText(destination != null && destination.getAddress() != null
                ? "\uD83D\uDCCD " + destination.getAddress() : "\uD83D\uDCCD N/A");
        holder.tvDueDate.setText("Due: " + (task.getDueDate() != null ? task.getDueDate() : "N/A"));

        // Priority is compared in lower case, so "HIGH" and "high" match alike, and it is
        // displayed in upper case. A null priority becomes an empty label.
        String priority = task.getPriority() != null ? task.getPriority().toLowerCase(Locale.ROOT) : "";
        holder.tvPriority.setText(priority.toUpperCase(Locale.ROOT));
        // Any value other than high or medium, including an empty priority, takes the third
        // colour.
        if ("high".equals(priority)) {
            holder.tvPriority.setTextColor(Color.parseColor("#F44336"));
        } else if ("medium".equals(priority)) {
            holder.tvPriority.setTextColor(Color.parseColor("#FF9800"));
        } else {
            holder.tvPriority.setTextColor(Color.parseColor("#4CAF50"));
        }

        String status = task.getStatus() != null ? task.getStatus() : "";
        // Only the first letter is raised, so "pending" is shown as "Pending". An empty or null
        // status shows nothing, which also keeps substring(0, 1) from failing.
        holder.tvStatus.setText(status.isEmpty() ? "" : status.substring(0, 1).toUpperCase(Locale.ROOT) + status.substring(1));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTaskTitle, tvPriority, tvSubject, tvDescription, tvAddress, tvDueDate, tvStatus;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTaskTitle = itemView.findViewById(R.id.tvTaskTitle);
            tvPriority = itemView.findViewById(R.id.tvPriority);
            tvSubject = itemView.findViewById(R.id.tvSubject);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvDueDate = itemView.findViewById(R.id.tvDueDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}
