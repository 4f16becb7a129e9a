package com.selreto.manager.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selreto.manager.R
import com.selreto.manager.model.StudentModel

/**
 * Lists the client's users: name, e-mail and phone. The list is the caller's own and is read on
 * every bind, so the caller refills it and notifies.
 */
class StudentAdapter(
    private val list: List<StudentModel>
) : RecyclerView.Adapter<StudentAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvEmail: TextView = itemView.findViewById(R.id.tv_email)
        val tvPhone: TextView = itemView.findViewById(R.id.tvPhone)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_student, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val student = list[position]
        holder.tvName.text = student.name ?: "N/A"
        holder.tvEmail.text = "\u2709\uFE0F ${student.email ?: "N/A"}"
        holder.tvPhone.text = "\uD83D\uDCDE ${student.phone ?: "N/A"}"
    }

    override fun getItemCount(): Int = list.size
}
