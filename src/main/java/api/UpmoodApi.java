package api;

import com.td.upmood.data.model.AWSCredentialsModel;
import com.td.upmood.data.model.AcceptRequest;
import com.td.upmood.data.model.CalendarModel;
import com.td.upmood.data.model.ChangeBasicEmoji;
import com.td.upmood.data.model.ChangePassword;
import com.td.upmood.data.model.CheckUser;
import com.td.upmood.data.model.Country;
import com.td.upmood.data.model.DeactivateAccount;
import com.td.upmood.data.model.DeleteRequest;
import com.td.upmood.data.model.FriendRequest;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;
import com.td.upmood.data.model.GetAllEmojiStickerReaction;
import com.td.upmood.data.model.GetFriendProfile;
import com.td.upmood.data.model.GetLoverResponse;
import com.td.upmood.data.model.GetMoodsResponse;
import com.td.upmood.data.model.GetPendingRequest;
import com.td.upmood.data.model.GetPlaylistResponse;
import com.td.upmood.data.model.GetThemesResponse;
import com.td.upmood.data.model.GetUserConnectedFriends;
import com.td.upmood.data.model.GetWatchTime;
import com.td.upmood.data.model.GroupList;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.LinkFacebook;
import com.td.upmood.data.model.ListUserPendingNotif;
import com.td.upmood.data.model.LoverSearchModel;
import com.td.upmood.data.model.LoversRequestModel;
import com.td.upmood.data.model.MoodStreamList;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.PublicSessionModel;
import com.td.upmood.data.model.send_reaction.owned_emoji_set.OwnedEmojiSetResponse;
import com.td.upmood.data.model.RemoveGroup;
import com.td.upmood.data.model.SearchUserResponse;
import com.td.upmood.data.model.SendReaction;
import com.td.upmood.data.model.SessionModel;
import com.td.upmood.data.model.send_reaction.sticker_list.StickerListResponse;
import com.td.upmood.data.model.StoreRecord;
import com.td.upmood.data.model.SubscriptionPlanResponse;
import com.td.upmood.data.model.UserUpdateProfile;
import com.td.upmood.data.model.ValidateEmail;
import com.td.upmood.data.model.VerifyEmail;
import com.td.upmood.data.model.ViewSessionModel;
import com.td.upmood.data.model.CreateGroup;
import com.td.upmood.data.model.FitnessGetRequestModel;
import com.td.upmood.data.model.GroupSearch;
import com.td.upmood.data.model.GroupSearchSpecific;
import com.td.upmood.data.model.MoodStreamSleepList;
import com.td.upmood.data.model.ReactionHistoryModel;
import com.td.upmood.data.model.RemoveFriendToGroup;
import com.td.upmood.data.model.SleepGetRequestModel;
import com.td.upmood.data.model.UpdateGroup;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's HTTP API (Retrofit 2 + RxJava 2). Each path is named after its method and is relative
 * to the base URL (R.string.api_base_url). Calls that act for a signed-in user carry the
 * "Bearer ..." token in the Authorization header. Reads are GET with query parameters, changes are
 * form-encoded POSTs; the "...ByUrl"/next-page calls take the full page URL the server handed out.
 */
public interface UpmoodApi {

    // ---- Account: sign-up, sign-in, e-mail checks ----

    @FormUrlEncoded
    @POST("nativeLogin")
    Observable<NativeLoginResponse> nativeLogin(@Field("email") String email, @Field("password") String password,
                                                @Field("name") String name, @Field("username") String username);

    @FormUrlEncoded
    @POST("loginLocal")
    Observable<NativeLoginResponse> loginLocal(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("loginWithFacebook")
    Observable<NativeLoginResponse> loginWithFacebook(@Field("email") String email, @Field("firebase_token") String firebaseToken,
                                                      @Field("password") String password, @Field("name") String name);

    @FormUrlEncoded
    @POST("loginAsGuest")
    Observable<GuestLoginModel> loginAsGuest(@Field("name") String name, @Field("email") String email);

    @POST("logout")
    Observable<GenericModel> logout(@Header("Authorization") String token);

    @GET("validateEmail")
    Observable<ValidateEmail> validateEmail(@Query("email") String email);

    @GET("checkEmailAvailability")
    Observable<ValidateEmail> checkEmailAvailability(@Query("email") String email);

    @FormUrlEncoded
    @POST("verifyEmail")
    Observable<VerifyEmail> verifyEmail(@Field("email") String email, @Field("name") String name,
                                        @Field("code") String code, @Field("token") String token);

    @FormUrlEncoded
    @POST("sendValidationEmail")
    Observable<VerifyEmail> sendValidationEmail(@Field("email") String email, @Field("name") String name,
                                                @Field("code") String code, @Field("token") String token);

    @FormUrlEncoded
    @POST("requestPasswordReset")
    Observable<GenericModel> requestPasswordReset(@Field("email") String email);

    @FormUrlEncoded
    @POST("changePassword")
    Observable<ChangePassword> changePassword(@Header("Authorization") String token, @Field("current_password") String currentPassword,
                                              @Field("password") String password, @Field("password_confirmation") String passwordConfirmation);

    @GET("checkUsername")
    Observable<CheckUser> checkUsername(@Header("Authorization") String token, @Query("username") String username);

    // ---- Profile and settings ----

    @GET("getProfileDetails")
    Observable<NativeLoginResponse> getProfileDetails(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("updateProfileField")
    Observable<UserUpdateProfile> updateProfileField(@Header("Authorization") String token, @Field("field") String field,
                                                     @Field("value") String value);

    @Multipart
    @POST("updateProfileWithImage")
    Observable<UserUpdateProfile> updateProfileWithImage(@Header("Authorization") String token, @Part("data") RequestBody data,
                                                         @Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("updateProfileStatus")
    Observable<ResponseBody> updateProfileStatus(@Header("Authorization") String token, @Field("profile_status") String profileStatus);

    @FormUrlEncoded
    @POST("updateUserSettings")
    Observable<GenericModel> updateUserSettings(@Header("Authorization") String token, @Field("field") String field,
                                                @Field("value") String value);

    @POST("deactivateAccount")
    Observable<DeactivateAccount> deactivateAccount(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("updatePrivacyType")
    Observable<GenericModel> updatePrivacyType(@Header("Authorization") String token, @Field("privacy_type") int privacyType);

    @FormUrlEncoded
    @POST("updatePrivacySettings")
    Observable<GenericModel> updatePrivacySettings(@Header("Authorization") String token, @Field("privacy_type") int privacyType,
                                                   @Field("privacy") String privacy, @Field("emotion") String emotion,
                                                   @Field("heartbeat") String heartbeat, @Field("stress_level") String stressLevel,
                                                   @Field("mood_stream") String moodStream);

    @GET("searchCountries")
    Observable<Country> searchCountries(@Header("Authorization") String token, @Query("filter") String filter);

    @FormUrlEncoded
    @POST("linkFacebook")
    Observable<LinkFacebook> linkFacebook(@Header("Authorization") String token, @Field("fb_id") String fbId,
                                          @Field("fb_token") String fbToken);

    @FormUrlEncoded
    @POST("forceLinkFacebook")
    Observable<LinkFacebook> forceLinkFacebook(@Header("Authorization") String token, @Field("fb_id") String fbId,
                                               @Field("fb_token") String fbToken);

    @POST("unlinkFacebook")
    Observable<LinkFacebook> unlinkFacebook(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("sendMessage")
    Observable<GenericModel> sendMessage(@Header("Authorization") String token, @Field("email") String email,
                                         @Field("type") String type, @Field("content") String content);

    @FormUrlEncoded
    @POST("subscribeToPlan")
    Observable<GenericModel> subscribeToPlan(@Header("Authorization") String token, @Field("plan_id") int planId,
                                             @Field("payment_token") String paymentToken);

    @GET("getSubscriptionPlans")
    Observable<SubscriptionPlanResponse> getSubscriptionPlans(@Header("Authorization") String token);

    // ---- Device, records and watch data ----

    @FormUrlEncoded
    @POST("registerDevice")
    Observable<GenericModel> registerDevice(@Header("Authorization") String token, @Field("watch_name") String watchName,
                                            @Field("os_version") String osVersion, @Field("platform") String platform,
                                            @Field("watch_hash") String watchHash, @Field("major_version") int majorVersion,
                                            @Field("minor_version") int minorVersion);

    @FormUrlEncoded
    @POST("storeRecord")
    Observable<StoreRecord> storeRecord(@Header("Authorization") String token, @Field("mood_value") int moodValue,
                                        @Field("mood") String mood, @Field("mood_id") String moodId,
                                        @Field("mood_color") String moodColor, @Field("location") String location,
                                        @Field("media_type") String mediaType, @Field("artist_id") String artistId,
                                        @Field("recognised_song") String recognisedSong, @Field("art_work") String artWork,
                                        @Field("album_art_visibility") int albumArtVisibility,
                                        @Field("background_image") String backgroundImage, @Field("gif_data") String gifData,
                                        @Field("watch_name") String watchName, @Field("watch_hash") String watchHash);

    @FormUrlEncoded
    @POST("batchStoreRecords")
    Observable<GenericModel> batchStoreRecords(@Header("Authorization") String token, @Field("records") String recordsJson);

    @FormUrlEncoded
    @POST("addFitnessData")
    Observable<GenericModel> addFitnessData(@Header("Authorization") String token, @Field("fitness_data") String fitnessJson);

    @GET("getWatchTime")
    Observable<GetWatchTime> getWatchTime(@Header("Authorization") String token);

    @GET("getAwsCredentials")
    Observable<AWSCredentialsModel> getAwsCredentials(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("getSessionProgressValue")
    Observable<GenericModel> getSessionProgressValue(@Header("Authorization") String token, @Field("pass_state") int passState,
                                                     @Field("data") String data);

    @FormUrlEncoded
    @POST("sendStatus")
    Observable<GenericModel> sendStatus(@Header("Authorization") String token, @Field("status") int status,
                                        @Field("message") String message);

    // ---- Calendar and mood stream ----

    @GET("getCalendar")
    Observable<CalendarModel> getCalendar(@Header("Authorization") String token, @Query("type") String type,
                                          @Query("date") String date, @Query("timezone") String timezone);

    @GET("getCalendarPage")
    Observable<CalendarModel> getCalendarPage(@Header("Authorization") String token, @Query("user_id") int userId,
                                              @Query("type") String type, @Query("date") String date,
                                              @Query("timezone") String timezone);

    @GET("getMoodStream")
    Observable<MoodStreamList> getMoodStream(@Header("Authorization") String token, @Query("type") String type,
                                             @Query("date") String date, @Query("timezone") String timezone);

    // ---- Friends ----

    @GET("searchConnectedFriends")
    Observable<GetUserConnectedFriends> searchConnectedFriends(@Header("Authorization") String token,
                                                               @Query("keyword") String keyword);

    @GET
    Observable<GetUserConnectedFriends> getNextFriendsPage(@Header("Authorization") String token, @Url String url);

    @GET
    Observable<GetUserConnectedFriends> fetchConnectedFriendsByUrl(@Header("Authorization") String token, @Url String url);

    @GET("searchUser")
    Observable<SearchUserResponse> searchUser(@Header("Authorization") String token, @Query("name") String name);

    @GET("getFriendRequests")
    Observable<SearchUserResponse> getFriendRequests(@Header("Authorization") String token, @Query("type") String type,
                                                     @Query("page") int page);

    @GET("getFriendProfile")
    Observable<GetFriendProfile> getFriendProfile(@Header("Authorization") String token, @Query("friend_id") int friendId);

    @FormUrlEncoded
    @POST("addFriend")
    Observable<FriendRequest> addFriend(@Header("Authorization") String token, @Field("friend_id") int friendId);

    @FormUrlEncoded
    @POST("cancelFriend")
    Observable<DeleteRequest> cancelFriend(@Header("Authorization") String token, @Field("friend_id") int friendId);

    @FormUrlEncoded
    @POST("acceptFriendRequest")
    Observable<AcceptRequest> acceptFriendRequest(@Header("Authorization") String token, @Field("friend_id") int friendId);

    @FormUrlEncoded
    @POST("disconnectFriend")
    Observable<DeleteRequest> disconnectFriend(@Header("Authorization") String token, @Field("friend_id") int friendId);

    @FormUrlEncoded
    @POST("deleteFriend")
    Observable<DeleteRequest> deleteFriend(@Header("Authorization") String token, @Field("friend_id") int friendId);

    @GET("getPendingRequests")
    Observable<GetPendingRequest> getPendingRequests(@Header("Authorization") String token);

    @GET
    Observable<GetPendingRequest> getPendingRequestsByUrl(@Header("Authorization") String token, @Url String url);

    // ---- Lovers ----

    @GET("getLover")
    Observable<GetLoverResponse> getLover(@Header("Authorization") String token);

    @POST("removeLover")
    Observable<GenericModel> removeLover(@Header("Authorization") String token);

    @GET("searchLover")
    Observable<GetUserConnectedFriends> searchLover(@Header("Authorization") String token, @Query("keyword") String keyword);

    @FormUrlEncoded
    @POST("sendLoverRequest")
    Observable<LoverSearchModel> sendLoverRequest(@Header("Authorization") String token, @Field("user_id") int userId);

    @GET("getLoverRequestList")
    Observable<LoversRequestModel> getLoverRequestList(@Header("Authorization") String token);

    @GET
    Observable<LoversRequestModel> getLoverRequestsByUrl(@Header("Authorization") String token, @Url String url);

    @FormUrlEncoded
    @POST("acceptLoverRequest")
    Observable<GenericModel> acceptLoverRequest(@Header("Authorization") String token, @Field("request_id") int requestId);

    @FormUrlEncoded
    @POST("rejectLoverRequest")
    Observable<GenericModel> rejectLoverRequest(@Header("Authorization") String token, @Field("request_id") int requestId);

    @POST("watchLoverFcm")
    Observable<GenericModel> watchLoverFcm(@Header("Authorization") String token);

    // ---- Groups ----

    @GET("listGroups")
    Observable<GroupList> listGroups(@Header("Authorization") String token);

    @GET
    Observable<GroupList> getGroupListByUrl(@Header("Authorization") String token, @Url String url);

    @FormUrlEncoded
    @POST("removeGroup")
    Observable<RemoveGroup> removeGroup(@Header("Authorization") String token, @Field("group_id") int groupId);

    // ---- Notifications ----

    @GET
    Observable<ListUserPendingNotif> getNotificationsByUrl(@Header("Authorization") String token, @Url String url);

    @GET("getPendingNotifications")
    Observable<ListUserPendingNotif> getPendingNotifications(@Header("Authorization") String token,
                                                             @Header("X-User-Token") String userToken);

    @FormUrlEncoded
    @POST("deleteNotification")
    Observable<GenericModel> deleteNotification(@Header("Authorization") String token, @Field("notification_id") int notificationId,
                                                @Field("type") String type);

    @FormUrlEncoded
    @POST("deleteNotificationsByType")
    Observable<GenericModel> deleteNotificationsByType(@Header("Authorization") String token, @Field("type") String type);

    // ---- Emoji sets and stickers ----

    @GET("getEmojiSetNameList")
    Observable<GetAllEmojiStickerGroup> getEmojiSetNameList(@Header("Authorization") String token);

    @GET("listEmojiSetNames")
    Observable<GetAllEmojiStickerGroup> listEmojiSetNames(@Header("Authorization") String token);

    @GET("getEmojiStickerGroups")
    Observable<GetAllEmojiStickerGroup> getEmojiStickerGroups(@Header("Authorization") String token);

    @GET("getAllEmojiStickerGroup")
    Observable<GetAllEmojiStickerGroup> getAllEmojiStickerGroup(@Header("Authorization") String token);

    @GET("getAllEmojiStickerGroups")
    Observable<GetAllEmojiStickerGroup> getAllEmojiStickerGroups(@Header("Authorization") String token);

    @GET("getOwnedEmojiSets")
    Observable<OwnedEmojiSetResponse> getOwnedEmojiSets(@Header("Authorization") String token, @Query("status") int status);

    @GET("getEmojiReactions")
    Observable<GetAllEmojiStickerReaction> getEmojiReactions(@Header("Authorization") String token, @Query("set_name") String setName,
                                                             @Query("category") String category);

    @GET("getStickerList")
    Observable<StickerListResponse> getStickerList(@Header("Authorization") String token, @Query("set_name") String setName);

    @FormUrlEncoded
    @POST("changeBasicEmoji")
    Observable<ChangeBasicEmoji> changeBasicEmoji(@Header("Authorization") String token, @Field("set_name") String setName);

    @FormUrlEncoded
    @POST("addEmojiToSet")
    Observable<GenericModel> addEmojiToSet(@Header("Authorization") String token, @Field("set_name") String setName);

    @FormUrlEncoded
    @POST("removeEmojiFromSet")
    Observable<GenericModel> removeEmojiFromSet(@Header("Authorization") String token, @Field("set_name") String setName);

    @FormUrlEncoded
    @POST("removeStickerSet")
    Observable<GenericModel> removeStickerSet(@Header("Authorization") String token, @Field("set_name") String setName);

    @FormUrlEncoded
    @POST("downloadStickerSet")
    Observable<GenericModel> downloadStickerSet(@Header("Authorization") String token, @Field("set_name") String setName);

    @FormUrlEncoded
    @POST("sendReaction")
    Observable<SendReaction> sendReaction(@Header("Authorization") String token, @Field("set_id") int setId,
                                          @Field("emoji_id") int emojiId, @Field("receiver_id") int receiverId,
                                          @Field("status") int status);

    // ---- MoodMix ----

    @GET("getMoods")
    Observable<GetMoodsResponse> getMoods(@Header("Authorization") String token);

    @GET("getThemes")
    Observable<GetThemesResponse> getThemes(@Header("Authorization") String token);

    @GET("getMoodPlaylist")
    Observable<GetPlaylistResponse> getMoodPlaylist(@Header("Authorization") String token, @Query("playlist_id") String playlistId,
                                                    @Query("playlist_name") String playlistName,
                                                    @Query("stress_level") String stressLevel,
                                                    @Query("tempo_level") String tempoLevel, @Query("limit") int limit,
                                                    @Query("exclude_ids") String excludeIds);

    // ---- Workspace sessions ----

    @GET("getSession")
    Observable<SessionModel> getSession(@Header("Authorization") String token, @Query("user_id") String userId);

    @GET("getUserSession")
    Observable<SessionModel> getUserSession(@Header("Authorization") String token, @Query("session_code") String sessionCode);

    @GET("getPreviousSession")
    Observable<SessionModel> getPreviousSession(@Header("Authorization") String token, @Query("session_code") String sessionCode);

    @GET("listSessions")
    Observable<SessionModel> listSessions(@Header("Authorization") String token, @Query("session_code") String sessionCode);

    @FormUrlEncoded
    @POST("postSessionInfoByUrl")
    Observable<SessionModel> postSessionInfoByUrl(@Header("Authorization") String token, @Field("session_code") String sessionCode,
                                                  @Field("current_id") String currentId);

    @FormUrlEncoded
    @POST("postSessionDetailsByUrl")
    Observable<SessionModel> postSessionDetailsByUrl(@Header("Authorization") String token, @Field("session_code") String sessionCode,
                                                     @Field("current_id") String currentId);

    @FormUrlEncoded
    @POST("postUserSessionByUrl")
    Observable<SessionModel> postUserSessionByUrl(@Header("Authorization") String token, @Field("session_code") String sessionCode,
                                                  @Field("user_id") String userId);

    @GET("searchSessions")
    Observable<PublicSessionModel> searchSessions(@Header("Authorization") String token, @Query("keyword") String keyword,
                                                  @Query("timezone") String timezone);

    @GET("viewSession")
    Observable<ViewSessionModel> viewSession(@Header("Authorization") String token, @Query("session_uuid") String sessionUuid,
                                             @Query("timezone") String timezone);

    @FormUrlEncoded
    @POST("leaveSession")
    Observable<GenericModel> leaveSession(@Header("Authorization") String token, @Field("session_id") String sessionId,
                                          @Field("passcode") String passcode);

    @FormUrlEncoded
    @POST("joinSession")
    Observable<GenericModel> joinSession(@Header("Authorization") String token, @Field("session_id") String sessionId,
                                         @Field("passcode") String passcode, @Field("birthday") String birthday,
                                         @Field("weight") String weight, @Field("gender") String gender);

    // ---- Watch statistics: steps, calories and sleep ----

    /** type is "weekly" (date "start,end" in yyyy-MM-dd), "monthly" (a month key) or "yearly". */
    @GET("getFitnessData")
    Observable<FitnessGetRequestModel> getFitnessData(@Header("Authorization") String token, @Query("type") String type,
                                                      @Query("date") String date);

    /** Sleep summary of a week; dateRange is "start,end" in yyyy-MM-dd. */
    @GET("getSleepSummary")
    Observable<FitnessGetRequestModel> getSleepSummary(@Header("Authorization") String token, @Query("date") String dateRange);

    @GET("getSleepData")
    Observable<SleepGetRequestModel> getSleepData(@Header("Authorization") String token, @Query("date") String date);

    /** sleepJson is a JSON array of SleepParams. */
    @FormUrlEncoded
    @POST("addSleepData")
    Observable<GenericModel> addSleepData(@Header("Authorization") String token, @Field("sleep_data") String sleepJson);

    // ---- Mood stream of one day, reactions to a record ----

    /** identifier null loads the whole day; otherwise the stream of that record. */
    @GET("getDailyMoodStream")
    Observable<MoodStreamList> getDailyMoodStream(@Header("Authorization") String token, @Query("date") String date,
                                                  @Query("identifier") Integer identifier, @Query("timezone") String timezone);

    @GET
    Observable<MoodStreamList> getMoodStreamByUrl(@Header("Authorization") String token, @Url String url);

    @GET("getMoodStreamSleep")
    Observable<MoodStreamSleepList> getMoodStreamSleep(@Header("Authorization") String token, @Query("date") String date,
                                                       @Query("identifier") Integer identifier, @Query("timezone") String timezone);

    @GET("getReactionHistory")
    Observable<ReactionHistoryModel> getReactionHistory(@Header("Authorization") String token, @Query("record_id") String recordId,
                                                        @Query("user_id") String userId);

    @GET
    Observable<ReactionHistoryModel> getReactionHistoryByUrl(@Header("Authorization") String token, @Url String url,
                                                             @Query("record_id") String recordId, @Query("user_id") String userId);

    // ---- Group create, details, update and member search ----

    @FormUrlEncoded
    @POST("createGroup")
    Observable<CreateGroup> createGroup(@Header("Authorization") String token, @Field("name") String name,
                                        @Field("notification_type") String notificationType, @Field("emotion") String emotion,
                                        @Field("heartbeat") String heartbeat, @Field("my_mood") String myMood,
                                        @Field("stress_level") String stressLevel, @Field("mood_stream") String moodStream,
                                        @Field("emotions") String emotions, @Field("members") String members);

    @GET("getGroupDetails")
    Observable<GroupSearchSpecific> getGroupDetails(@Header("Authorization") String token, @Query("group_id") int groupId);

    @GET
    Observable<GroupSearchSpecific> getGroupMembersByUrl(@Header("Authorization") String token, @Url String url);

    @FormUrlEncoded
    @POST("updateGroup")
    Observable<UpdateGroup> updateGroup(@Header("Authorization") String token, @Field("group_id") int groupId,
                                        @Field("notification_type") String notificationType, @Field("emotion") String emotion,
                                        @Field("heartbeat") String heartbeat, @Field("my_mood") String myMood,
                                        @Field("stress_level") String stressLevel, @Field("mood_stream") String moodStream,
                                        @Field("emotions") String emotions, @Field("members") String members,
                                        @Field("name") String name);

    @FormUrlEncoded
    @POST("removeGroupMember")
    Observable<RemoveFriendToGroup> removeGroupMember(@Header("Authorization") String token, @Field("group_id") int groupId,
                                                      @Field("member_id") int memberId);

    /** Friends that can be added to a group, filtered by keyword ("" for all). */
    @GET("searchGroupMembers")
    Observable<GroupSearch> searchGroupMembers(@Header("Authorization") String token, @Query("keyword") String keyword);

    @GET
    Observable<GroupSearch> searchGroupMembersByUrl(@Header("Authorization") String token, @Url String url,
                                                    @Query("keyword") String keyword);
}
