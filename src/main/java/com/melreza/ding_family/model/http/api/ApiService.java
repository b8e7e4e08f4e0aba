/*
 * Declares the server's REST calls as Retrofit methods, with each path resolved against BASE_URL
 * so that Retrofit builds the implementation from these annotations. Calls made after login carry
 * the token header, and POST bodies are passed through as the given RequestBody. Every method
 * returns an RxJava 1 Observable, and the request goes out only when that Observable is
 * subscribed.
 */
package com.melreza.ding_family.model.http.api;

import com.melreza.ding_family.app.Contant;
import com.melreza.ding_family.model.entity.AcceptEquipmentBen;
import com.melreza.ding_family.model.entity.AlarmTypeBen;
import com.melreza.ding_family.model.entity.AllMonitor;
import com.melreza.ding_family.model.entity.ChannelEquipmentsMessage;
import com.melreza.ding_family.model.entity.ControlMessageEntity;
import com.melreza.ding_family.model.entity.EquipmentInfo;
import com.melreza.ding_family.model.entity.LoginResultBen;
import com.melreza.ding_family.model.entity.PowerEntity;
import com.melreza.ding_family.model.entity.QiNiuBen;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;
import com.melreza.ding_family.model.entity.ResultBean;
import com.melreza.ding_family.model.entity.SwitchChannelTaskBen;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * HTTP 接口
 * 登录后的请求都在请求头 "token" 中带上 SpUtil.getToken(); 请求体都是 RetrofitUtil 生成的 JSON。
 * 返回 String 的接口由调用方自行解析 JSON 或 HTML。
 */
public interface ApiService {

    /**
     * Ends with "/". The web pages (e.g. "channel-last-data") are loaded against it too.
     */
    String BASE_URL = Contant.SERVER_URL;

    // ---------------- 账号 ----------------

    @POST("login")
    Observable<LoginResultBen> login(@Body RequestBody body);

    /**
     * 注册时发送验证码
     */
    @POST("send-code")
    Observable<ResultBean> sendCode(@Body RequestBody body);

    /**
     * 找回密码时发送验证码
     */
    @POST("check-code")
    Observable<ResultBean> sendResetCode(@Body RequestBody body);

    /**
     * Returns LoginResultBen, the same type as login, so the caller can handle a registration
     * result and a login result alike.
     */
    @POST("register-account")
    Observable<LoginResultBen> registerAccount(@Body RequestBody body);

    /**
     * Sends no token header, like login and the code calls, so it can run before the user has
     * logged in.
     */
    @POST("reset-password")
    Observable<ResultBean> resetPassword(@Body RequestBody body);

    /**
     * Also sends no token header, so the request body is all the server gets from this call.
     */
    @POST("change-password")
    Observable<ResultBean> changePassword(@Body RequestBody body);

    /**
     * Also returns LoginResultBen, like login and registerAccount.
     */
    @POST("register-with-password")
    Observable<LoginResultBen> registerWithPassword(@Body RequestBody body);

    /**
     * 退出登录
     */
    @POST("logout")
    Observable<ResultBean> logout(@Header("token") String token);

    /**
     * Sends the token and a JSON body, and the reply is only a ResultBean, not the updated user.
     */
    @POST("update-user-info")
    Observable<ResultBean> updateUserInfo(@Header("token") String token, @Body RequestBody body);

    /**
     * 七牛上传凭证(头像)
     */
    @GET("upload-token")
    Observable<QiNiuBen> getUploadToken(@Header("token") String token);

    /**
     * 七牛上传凭证(意见反馈图片)
     */
    @GET("qiniu-token")
    Observable<QiNiuBen> getQiniuToken(@Header("token") String token);

    /**
     * update-head-pic and upload-head-pic are separate endpoints with the same parameters, so the
     * path alone picks between them.
     */
    @POST("update-head-pic")
    Observable<ResultBean> updateHeadPic(@Header("token") String token, @Body RequestBody body);

    /**
     * Token header plus body, exactly as in updateHeadPic above.
     */
    @POST("upload-head-pic")
    Observable<ResultBean> uploadHeadPic(@Header("token") String token, @Body RequestBody body);

    /**
     * The upload credentials for feedback images come from getQiniuToken, not getUploadToken.
     */
    @POST("submit-feedback")
    Observable<ResultBean> submitFeedback(@Header("token") String token, @Body RequestBody body);

    // ---------------- 电箱 ----------------

    @GET("monitors")
    Observable<AllMonitor> getAllMonitors(@Header("token") String token);

    /**
     * Returns the same AllMonitor type as getAllMonitors, on a different path.
     */
    @GET("sharing-monitors")
    Observable<AllMonitor> getSharingMonitors(@Header("token") String token);

    /**
     * The chosen box goes in the body, while the read calls below name a box by the u_id query
     * parameter.
     */
    @POST("change-current-monitor")
    Observable<ResultBean> changeCurrentMonitor(@Header("token") String token, @Body RequestBody body);

    /**
     * Retrofit appends uid as the u_id query parameter and URL-encodes it.
     */
    @GET("monitor-info")
    Observable<EquipmentInfo> getMonitorInfo(@Header("token") String token, @Query("u_id") String uid);

    /**
     * 请求服务器连接电箱
     */
    @POST("connect-monitor")
    Observable<ResultBean> connectMonitor(@Header("token") String token, @Body RequestBody body);

    /**
     * 查询电箱是否已经联网, code 10 表示还没有
     */
    @GET("connect-monitor")
    Observable<ResultBean> checkMonitorConnected(@Header("token") String token, @Query("u_id") String uid);

    /**
     * A body-based POST with the token, like the other write calls in this section.
     */
    @POST("send-monitor-uid")
    Observable<ResultBean> sendMonitorUid(@Header("token") String token, @Body RequestBody body);

    /**
     * Token header plus body, with a ResultBean reply.
     */
    @POST("unbind-uid")
    Observable<ResultBean> unbindUid(@Header("token") String token, @Body RequestBody body);

    /**
     * Token header plus body, with a ResultBean reply.
     */
    @POST("post-uid")
    Observable<ResultBean> postUid(@Header("token") String token, @Body RequestBody body);

    /**
     * A GET keyed by u_id, like getMonitorInfo.
     */
    @GET("power")
    Observable<PowerEntity> getPower(@Header("token") String token, @Query("u_id") String uid);

    // ---------------- 通道 ----------------

    @GET("channels")
    Observable<RemoteSwitchEntity> getChannels(@Header("token") String token, @Query("u_id") String uid);

    /**
     * Returns the same RemoteSwitchEntity type as getChannels, on a different path.
     */
    @GET("remote-switch")
    Observable<RemoteSwitchEntity> getRemoteSwitch(@Header("token") String token, @Query("u_id") String uid);

    /**
     * The write counterpart of the two channel reads above: token header plus body.
     */
    @POST("switch-channels")
    Observable<ResultBean> switchChannels(@Header("token") String token, @Body RequestBody body);

    /**
     * Token header plus body, with a ResultBean reply.
     */
    @POST("modify-channel-name")
    Observable<ResultBean> modifyChannelName(@Header("token") String token, @Body RequestBody body);

    /**
     * Token header plus body, with a ResultBean reply.
     */
    @POST("set-channel-display")
    Observable<ResultBean> setChannelDisplay(@Header("token") String token, @Body RequestBody body);

    /**
     * 通道详情页面的 HTML
     */
    @GET("channel-url")
    Observable<String> getChannelPage(@Header("token") String token, @Query("u_id") String uid,
                                      @Query("channel_number") int channelNumber);

    /**
     * 操作记录, backMessageId 为 null 时取最新一页
     */
    @GET("control-messages")
    Observable<ControlMessageEntity> getControlMessages(@Header("token") String token, @Query("u_id") String uid,
                                                        @Query("back_message_id") String backMessageId);

    // ---------------- 定时开关 ----------------

    @GET("timing-tasks")
    Observable<SwitchChannelTaskBen> getTimingTasks(@Header("token") String token);

    /**
     * Token header plus body; the task list is read back through getTimingTasks, which takes no
     * u_id.
     */
    @POST("save-channel-task")
    Observable<ResultBean> saveChannelTask(@Header("token") String token, @Body RequestBody body);

    /**
     * Token header plus body, with a ResultBean reply.
     */
    @POST("delete-task")
    Observable<ResultBean> deleteTask(@Header("token") String token, @Body RequestBody body);

    // ---------------- 报警信息 (contentId 为分页游标, 0 为第一页; 返回原始 JSON) ----------------

    @GET("alarm-types")
    Observable<AlarmTypeBen> getAlarmTypes(@Header("token") String token, @Query("u_id") String uid);

    /**
     * The unfiltered base of the paged alarm lists; the variants below add alarm_type,
     * channel_number or both to the same content_id and u_id.
     */
    @GET("alarm-messages")
    Observable<String> getAlarmMessages(@Header("token") String token, @Query("content_id") int contentId,
                                        @Query("u_id") String uid);

    /**
     * Takes getAlarmMessages' parameters plus an alarm_type filter.
     */
    @GET("alarm-messages-by-type")
    Observable<String> getAlarmMessagesByType(@Header("token") String token, @Query("content_id") int contentId,
                                              @Query("u_id") String uid, @Query("alarm_type") int alarmType);

    /**
     * Unlike the String lists around it, this one is parsed into a type; AlertMessageFragment
     * reads its message_channel_numbers and message_equipments rows.
     */
    @GET("channel-equipments-message")
    Observable<ChannelEquipmentsMessage> getChannelEquipmentsMessage(@Header("token") String token,
                                                                     @Query("u_id") String uid);

    /**
     * Uses the same content_id paging and u_id as alarm-messages, on the messages path.
     */
    @GET("messages")
    Observable<String> getMessages(@Header("token") String token, @Query("content_id") int contentId,
                                   @Query("u_id") String uid);

    /**
     * Adds a channel_number filter to getMessages.
     */
    @GET("messages-with-filter")
    Observable<String> getMessagesWithFilter(@Header("token") String token, @Query("content_id") int contentId,
                                             @Query("u_id") String uid, @Query("channel_number") int channelNumber);

    /**
     * Both filters are primitive ints and so are always sent; to leave one out, use getMessages or
     * getMessagesWithFilter instead.
     */
    @GET("messages-with-filters")
    Observable<String> getMessagesWithFilters(@Header("token") String token, @Query("content_id") int contentId,
                                              @Query("u_id") String uid, @Query("channel_number") int channelNumber,
                                              @Query("alarm_type") int alarmType);

    // ---------------- 共享 ----------------

    @GET("equipment-shares")
    Observable<AcceptEquipmentBen> getEquipmentShares(@Header("token") String token);

    /**
     * Token header plus body, with a ResultBean reply.
     */
    @POST("commit-accept-equipment")
    Observable<ResultBean> commitAcceptEquipment(@Header("token") String token, @Body RequestBody body);

    /**
     * Token header plus body; pending shares are read through getEquipmentShares.
     */
    @POST("share-equipment")
    Observable<ResultBean> shareEquipment(@Header("token") String token, @Body RequestBody body);
}
