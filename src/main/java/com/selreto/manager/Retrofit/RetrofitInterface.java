/*
 * Declares the REST endpoints the app calls through Retrofit; RetrofitService builds the
 * implementation, and each method returns a Call that the caller executes or enqueues. Paths have
 * no leading slash, so they resolve under the base URL's path. The appdriver endpoints send no
 * auth header except the profile update, which uses x-auth-token. Most client endpoints pass the
 * caller's token unchanged in an Authorization header. Gson serialises request bodies and parses
 * responses into the listed model types.
 */
package com.selreto.manager.Retrofit;

import com.selreto.manager.model.Allmodelparameter;
import com.selreto.manager.model.ApplicationResponse;
import com.selreto.manager.model.AssignTaskRequest;
import com.selreto.manager.model.AssignTaskResponse;
import com.selreto.manager.model.AttendanceMonthlyRequest;
import com.selreto.manager.model.AttendanceMonthlyResponse;
import com.selreto.manager.model.AttendancePdfRequest;
import com.selreto.manager.model.AttendancePdfResponseModel;
import com.selreto.manager.model.ChatResponse;
import com.selreto.manager.model.ClientCallHistoryRequest;
import com.selreto.manager.model.ClientCallHistoryResponse;
import com.selreto.manager.model.CommonModel;
import com.selreto.manager.model.DriverDistanceResponse;
import com.selreto.manager.model.DriverHistoryRequest;
import com.selreto.manager.model.DriverHistoryResponse;
import com.selreto.manager.model.DriverInfoModel.CommonResponse;
import com.selreto.manager.model.DriverInfoModel.DeleteDriverRequest;
import com.selreto.manager.model.DriverInfoModel.DriverInfoModel;
import com.selreto.manager.model.DriverInfoModel.DriverListResponse;
import com.selreto.manager.model.DriverInfoModel.EditDriverRequest;
import com.selreto.manager.model.DriverInfoModel.EditDriverResponse;
import com.selreto.manager.model.DriverStatus.DriverRequest;
import com.selreto.manager.model.DriverStatus.DriverResponse;
import com.selreto.manager.model.DriverStatus.ResponseDriveStatus;
import com.selreto.manager.model.DriverStatus.ResponseStatusModel;
import com.selreto.manager.model.GetTodayOrder.ResponseGetTodayOrder;
import com.selreto.manager.model.JobTypeModel.JobTypeModel;
import com.selreto.manager.model.MyJsonModel;
import com.selreto.manager.model.OrderConfirm.ResponseConfirmModel;
import com.selreto.manager.model.PaymentRequest;
import com.selreto.manager.model.PaymentResponse;
import com.selreto.manager.model.ResponseForgetModel;
import com.selreto.manager.model.StudentResponse;
import com.selreto.manager.model.SubscriptionResponse;
import com.selreto.manager.model.TaskListResponse;
import com.selreto.manager.model.UpdateApplicationRequest;
import com.selreto.manager.model.login.LoginResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitInterface {

    @POST("appdriver/resetforgetpassword")
    Call<CommonModel> ResetPassword(@Body Allmodelparameter body);

    @POST("appdriver/forgetpassword")
    Call<ResponseForgetModel> ForgetPassword(@Body Allmodelparameter body);

    /**
     * Allmodelparameter is the body of most appdriver calls; the Gson used here is built without
     * serializeNulls, so only its non-null fields go into the JSON.
     */
    @POST("appdriver/driverscurrentlocation")
    Call<CommonModel> UpdateLocation(@Body Allmodelparameter body);

    @POST("appdriver/driveravailabilitystatus")
    Call<ResponseDriveStatus> DriverStatus(@Body Allmodelparameter body);

    @POST("appdriver/isdriveravailable")
    Call<ResponseStatusModel> ChangeStatus(@Body Allmodelparameter body);

    @POST("appdriver/appdriverallorders")
    Call<ResponseGetTodayOrder> AllOrder(@Body Allmodelparameter body);

    @POST("appdriver/appdriverconfirm")
    Call<ResponseConfirmModel> OrderFound(@Body Allmodelparameter body);

    /**
     * A plain GET with no body, header or parameters.
     */
    @GET("appdriver/jobTypes")
    Call<JobTypeModel> getjobtype();

    @POST("appdriver/driversInfo")
    Call<DriverInfoModel> Info(@Body Allmodelparameter body);

    /**
     * This appdriver call sends its token in an x-auth-token header, which RetrofitService hides
     * from the logs along with Authorization.
     */
    @POST("appdriver/updatedriveprofile")
    Call<CommonModel> UpdateProfile(@Header("x-auth-token") String token, @Body MyJsonModel profile);

    /**
     * Sent without any header, as is getSubscriptionPlans.
     */
    @POST("client/auth/login")
    Call<LoginResponse> LogIn(@Body Allmodelparameter body);

    @GET("client/subscription/plans")
    Call<SubscriptionResponse> getSubscriptionPlans(@Query("categoryCode") String categoryCode);
    @POST("client/subscription/payment")
    Call<PaymentResponse> createPaymentOrder(@Header("Authorization") String token, @Body PaymentRequest body);

    @POST("client/chat/assign-task")
    Call<AssignTaskResponse> assignTask(
            @Header("Authorization") String token,
            @Body AssignTaskRequest body
    );
    /**
     * page and limit are primitives and always sent; Retrofit leaves out a query parameter whose
     * value is null, so a null driverId is omitted from the URL.
     */
    @GET("client/chat/task-assignments")
    Call<TaskListResponse> getTaskAssignments(
            @Header("Authorization") String token,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("driverId") String driverId
    );
    @GET("client/detail/getUsers")
    Call<StudentResponse> getStudents(
            @Header("Authorization") String token
    );
    /**
     * A null search is left out of the URL, while an empty string is still sent as an empty value.
     */
    @GET("client/detail/Drivers")
    Call<DriverListResponse> getDrivers(
            @Header("Authorization") String token,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("search") String search
    );
    @GET("client/chat/conversations")
    Call<ChatResponse> getConversations(
            @Header("Authorization") String token,
            @Query("driverId") String driverId
    );
    /**
     * The list is serialised as a JSON array, so several drivers go in one request.
     */
    @POST("client/detail/createDriver")
    Call<DriverResponse> createDriver(
            @Header("Authorization") String token,
            @Body List<DriverRequest> body
    );
    @POST("client/detail/driver-location-history")
    Call<DriverHistoryResponse> getDriverHistory(
            @Header("Authorization") String token,
            @Body DriverHistoryRequest request
    );

    @POST("client/detail/driver-attendance-monthly")
    Call<AttendanceMonthlyResponse> getMonthlyAttendance(
            @Header("Authorization") String token,
            @Body AttendanceMonthlyRequest request
    );




    @POST("client/detail/EditDriver")
    Call<EditDriverResponse> editDriver(@Header("Authorization") String token,
                                        @Body EditDriverRequest body);

    /**
     * Retrofit's DELETE annotation cannot carry a body, so HTTP with hasBody = true is used to
     * send DeleteDriverRequest.
     */
    @HTTP(method = "DELETE", path = "client/detail/DeleteDriver", hasBody = true)
    Call<CommonResponse> deleteDriver(
            @Header("Authorization") String token,
            @Body DeleteDriverRequest body
    );
    /**
     * Shares its request and response types with getAllDriversAttendancePdf; only the path
     * differs.
     */
    @POST("client/detail/driver-attendance-monthly-pdf")
    Call<AttendancePdfResponseModel> getSingleDriverAttendancePdf(
            @Header("Authorization") String token,
            @Body AttendancePdfRequest body
    );
    @GET("client/detail/driver-applications")
    Call<ApplicationResponse> getDriverApplications(
            @Header("Authorization") String token,
            @Query("page") int page,
            @Query("limit") int limit
    );
    /**
     * applicationId is URL-encoded into the path segment before sending.
     */
    @PUT("client/detail/driver-applications/{applicationId}")
    Call<ApplicationResponse> updateApplicationStatus(
            @Header("Authorization") String token,
            @Path("applicationId") String applicationId,
            @Body UpdateApplicationRequest body
    );
    /**
     * A POST that sends filters as query parameters next to a JSON body; each null string filter
     * is left out of the URL, while page and limit always appear.
     */
    @POST("client/detail/driver-call-history")
    Call<ClientCallHistoryResponse> getClientCallHistory(
            @Header("Authorization") String token,
            @Query("date") String date,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("driverId") String driverId,
            @Query("page") int page,
            @Query("limit") int limit,
            @Body ClientCallHistoryRequest request
    );

    /**
     * The boolean is written as "true" or "false" and, being a primitive, is always present.
     */
    @GET("client/detail/drivers-distance-history")
    Call<DriverDistanceResponse> getDriverDistance(@Header("Authorization") String token,
                                                   @Query("startDate") String startDate,
                                                   @Query("endDate") String endDate,
                                                   @Query("school") String school,
                                                   @Query("isDutyOn") boolean isDutyOn);
    @POST("client/detail/all-drivers-attendance-monthly-pdf")
    Call<AttendancePdfResponseModel> getAllDriversAttendancePdf(
            @Header("Authorization") String token,
            @Body AttendancePdfRequest body
    );

}
