/*
 * Shows a list of students fetched from the server once the view is created. onViewCreated links
 * the RecyclerView to StudentAdapter over studentList and builds the progress dialog before
 * calling hitGetStudentsApi, because that call uses both. The request reads a saved token and runs
 * asynchronously through Retrofit. Its callback then either refills studentList or shows a toast
 * describing the failure.
 */
package com.selreto.manager.ui.OrderHistory

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selreto.manager.Adapters.StudentAdapter
import com.selreto.manager.HelperClasses.Const
import com.selreto.manager.HelperClasses.CustomProgressDialog
import com.selreto.manager.R
import com.selreto.manager.Retrofit.RetrofitService
import com.selreto.manager.model.StudentModel
import com.selreto.manager.model.StudentResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderHistoryFragment : Fragment(R.layout.fragment_order_history) {

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: StudentAdapter
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled rather than
     * reassigned.
     */
    private val studentList = ArrayList<StudentModel>()
    private lateinit var customProgressDialog: CustomProgressDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedPreferences = Const.getSharedPreferences(context)

        recyclerView = view.findViewById(R.id.rvStudents)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        adapter = StudentAdapter(studentList)
        recyclerView.adapter = adapter

        customProgressDialog = CustomProgressDialog(requireContext())

        hitGetStudentsApi()
    }

    private fun hitGetStudentsApi() {

        // A missing key and a null value both become an empty string. That stops the request
        // before the dialog is shown, so no dialog is left open.
        val token = sharedPreferences.getString("TOKEN", "") ?: ""

        if (token.isEmpty()) {
            Toast.makeText(requireContext(), "Token not found", Toast.LENGTH_SHORT).show()
            return
        }

        customProgressDialog.show()

        // The token is passed as "Bearer " followed by the saved value.
        val call = RetrofitService.RetrofitService()
            .getStudents("Bearer $token")

        call.enqueue(object : Callback<StudentResponse> {

            override fun onResponse(
                call: Call<StudentResponse>,
                response: Response<StudentResponse>
            ) {

                // Dismissed before the attachment check so the dialog closes on every response.
                customProgressDialog.dismissDialog()
                // The screen may have been left while the request ran.
                if (!isAdded) return

                // Retrofit gives a null body for non-2xx replies, so those fall through to the
                // server-error toast with the HTTP code.
                val body = response.body()

                if (response.isSuccessful && body != null) {

                    // A 2xx reply can still report failure through its success flag, and then the
                    // server's message is shown.
                    if (body.success) {

                        studentList.clear()
                        studentList.addAll(body.data)

                        // Redraws every row, since the whole list was replaced.
                        adapter.notifyDataSetChanged()

                    } else {
                        Toast.makeText(
                            requireContext(),
                            body.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                } else {

                    Toast.makeText(
                        requireContext(),
                        "Server Error : ${response.code()}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<StudentResponse>, t: Throwable) {

                customProgressDialog.dismissDialog()
                // requireContext throws once the fragment is detached, so the toast is skipped in
                // that case.
                if (!isAdded) return

                Toast.makeText(
                    requireContext(),
                    "API Failed : ${t.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
}
