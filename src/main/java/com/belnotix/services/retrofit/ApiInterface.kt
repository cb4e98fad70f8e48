/*
 * Retrofit service contract for the backend's POST endpoints; Retrofit builds the implementation
 * at runtime, and each method returns an unstarted Call that the caller must execute or enqueue,
 * and can run only once unless cloned. Each @Body object is written by the configured converter,
 * and the reply is decoded into the matching response model. The paths are relative, so they
 * resolve against the Retrofit instance's base URL.
 */
package com.belnotix.services.retrofit

import com.belnotix.services.model.DateRequest
import com.belnotix.services.model.DateResponce
import com.belnotix.services.model.GroupRequest
import com.belnotix.services.model.GroupResponce
import com.belnotix.services.model.HistoryRequest
import com.belnotix.services.model.HistoryResponce
import com.belnotix.services.model.LoginRequest
import com.belnotix.services.model.LoginResponce
import com.belnotix.services.model.NotiResponce
import com.belnotix.services.model.ProfitRequest
import com.belnotix.services.model.ProfitResponce
import com.belnotix.services.model.RechargeRequest
import com.belnotix.services.model.RechargeResponce
import com.belnotix.services.model.RegisterRequest
import com.belnotix.services.model.RegisterResponce
import com.belnotix.services.model.RemunerationResponce
import com.belnotix.services.model.SubScribeRequest
import com.belnotix.services.model.SubScribeResponce
import com.belnotix.services.model.TaskRequest
import com.belnotix.services.model.TaskResponce

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiInterface {
    /**
     * SignIn and SignUp declare no static headers, so the request Content-Type comes from the
     * converter's body.
     */
    @POST("SignIn")
    fun Login(@Body loginRequest: LoginRequest): Call<LoginResponce>

    @POST("SignUp")
    fun Register(@Body registerRequest: RegisterRequest): Call<RegisterResponce>

    /**
     * Remuneration and Task post the same TaskRequest shape to different endpoints and decode
     * different replies.
     */
    @Headers("Content-Type: application/json", "cache-control:no-cache")
    @POST("Remuneration")
    fun Remuneration(@Body taskRequest: TaskRequest): Call<RemunerationResponce>

    /**
     * Subscribe and JoinTelegram share their request and response types and differ only in path.
     */
    @Headers("Content-Type: application/json", "cache-control:no-cache")
    @POST("Subscribe")
    fun Subscribe(@Body subScribeRequest: SubScribeRequest) : Call<SubScribeResponce>

    @Headers("Content-Type: application/json", "cache-control:no-cache")
    @POST("JoinTelegram")
    fun JoinTelegram(@Body subScribeRequest: SubScribeRequest) : Call<SubScribeResponce>

    @Headers("Content-Type: application/json", "cache-control:no-cache")
    @POST("EarnData")
    fun Profit(@Body profitRequest: ProfitRequest): Call<ProfitResponce>

    @Headers("Content-Type: application/json", "cache-control:no-cache")
    @POST("TaskResult")
   fun Task(@Body taskRequest: TaskRequest): Call<TaskResponce>

    @Headers("Content-Type: application/json", "cache-control:no-cache")
    @POST("WdAppealList")
    fun History(@Body historyRequest: HistoryRequest): Call<HistoryResponce>

   /**
    * Notifications is a POST with no body parameter, so Retrofit sends an empty request body.
    */
   @POST("Notifications")
   fun Notification(): Call<NotiResponce>

   @Headers("Content-Type: application/json", "cache-control:no-cache")
   @POST("ChildTree")
   fun Group(@Body groupRequest: GroupRequest): Call<GroupResponce>

    /**
     * AlternateDt carries no static headers, unlike most endpoints here.
     */
    @POST("AlternateDt")
    fun DateChange(@Body dateRequest: DateRequest): Call<DateResponce>

    @Headers("Content-Type: application/json", "cache-control:no-cache")
    @POST("WithdrawAppeal")
    fun Recharge(@Body rechargeRequest: RechargeRequest):Call<RechargeResponce>

}
