/*
 * Binds each ChatMessage to an inflated ItemChatBinding, choosing the side and the bubble
 * background from isMine(). The message list is held by reference, so its owner changes it and
 * notifies the adapter.
 */
package com.selreto.manager.Adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selreto.manager.R;
import com.selreto.manager.databinding.ItemChatBinding;
import com.selreto.manager.model.ChatMessage;

import java.util.List;

/**
 * The messages of one chat, oldest first: the manager's own on the right, the driver's on the
 * left.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private final Context context;
    private final List<ChatMessage> messages;

    public ChatAdapter(Context context, List<ChatMessage> messages) {
        this.context = context;
        // The list is not copied; the caller's later additions appear only after it calls a notify
        // method.
        this.messages = messages;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemChatBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        holder.binding.txtMessage.setText(message.getMessage());
        // Gravity and background are both set from isMine() on every bind, so a recycled row that
        // showed the other side is reset.
        holder.binding.getRoot().setGravity(message.isMine() ? Gravity.END : Gravity.START);
        holder.binding.mainLayout.setBackgroundResource(
                message.isMine() ? R.drawable.bg_message_right : R.drawable.bg_message_left);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemChatBinding binding;

        ViewHolder(ItemChatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
