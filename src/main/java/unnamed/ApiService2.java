/*
 * Declares the backend HTTP calls the app makes, for Retrofit to implement: session start and
 * login, menus, search and content lists, playback tickets and CDN lookups, TV guide and live
 * sports data, ratings, favourites, blackouts, user profiles, match statistics, device
 * registration and a multipart post to a named endpoint. Each method returns an RxJava Single that
 * emits the converted response body once, or fails with an HttpException for a non-2xx status or
 * with the I/O or conversion error. With Retrofit's RxJava adapter nothing is sent until the
 * Single is subscribed, and each new subscription sends the request again.
 */
package unnamed;

import com.cyneria.iq.mobil.provider.network.model.request.BlackOutRequest;
import com.cyneria.iq.mobil.provider.network.model.request.ContinueWatchingRequest;
import com.cyneria.iq.mobil.provider.network.model.request.DailyTvGuideModelRequest;
import com.cyneria.iq.mobil.provider.network.model.request.DeleteContentsRequest;
import com.cyneria.iq.mobil.provider.network.model.request.FavoriteModelRequest;
import com.cyneria.iq.mobil.provider.network.model.request.LiveChannelsModelRequest;
import com.cyneria.iq.mobil.provider.network.model.request.LiveSportsRequest;
import com.cyneria.iq.mobil.provider.network.model.request.TvGuideDetailModelRequest;
import com.cyneria.iq.mobil.provider.network.model.request.UrlSlugRequest;
import com.cyneria.iq.mobil.provider.network.model.request.content.ModuleContentRequest;
import com.cyneria.iq.mobil.provider.network.model.request.search.ProductListRequest;
import com.cyneria.iq.mobil.provider.network.model.request.search.ProductSearchRequest;
import com.cyneria.iq.mobil.provider.network.model.response.ContinueWatchingResponse;
import com.cyneria.iq.mobil.provider.network.model.response.LinkListResponse;
import com.cyneria.iq.mobil.provider.network.model.response.SortingListResponse;
import com.cyneria.iq.mobil.provider.network.model.response.StartModeResponse;
import com.cyneria.iq.mobil.provider.network.model.response.UrlSlugResponse;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuNewResponse;
import com.cyneria.iq.mobil.provider.network.model.response.content.ModuleContentResponse;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsResponse;
import com.cyneria.iq.mobil.provider.network.model.response.search.ProductListResponse;
import com.cyneria.iq.mobil.provider.network.model.response.search.ProductSearchResponse;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.DeviceListResponse;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.DeviceRegistrationResponse;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.iq.models.AboutInfoModel;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.iq.models.BlackOutResponseModel;
import com.cyneria.iq.models.CdnLiveSportResponseData;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.ContentTicketModel;
import com.cyneria.iq.models.CreateBlackoutDataModel;
import com.cyneria.iq.models.DailySportRequest;
import com.cyneria.iq.models.DailySportResponseData;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.LiveChannelsModel;
import com.cyneria.iq.models.LiveSportCdnRequest;
import com.cyneria.iq.models.LoginDataModel;
import com.cyneria.iq.models.OimUrlModel;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.ProductModelNew;
import com.cyneria.iq.models.ProgrammeDetailObject;
import com.cyneria.iq.models.ShowCaseModel;
import com.cyneria.iq.models.SssModel;
import com.cyneria.iq.models.TicketDtoModel;
import com.cyneria.iq.models.TvGuideModel;
import com.cyneria.iq.models.UserRatingObject;
import com.cyneria.iq.models.UserVideoPreferredModel;
import com.cyneria.iq.models.VerifyChildPinCodeModel;
import com.cyneria.iq.models.WatermarkDataModel;
import com.cyneria.iq.models.WatermarkDefinitionsModel;
import com.cyneria.iq.models.product.ProductDetailRequest;
import com.cyneria.iq.models.profiling.AddUserProfilePinCodeRequest;
import com.cyneria.iq.models.profiling.AddUserProfileRequest;
import com.cyneria.iq.models.profiling.ProfileIconsResponse;
import com.cyneria.iq.models.profiling.UserProfileResponse;
import com.cyneria.iq.models.richPlayer.MatchEvent;
import com.cyneria.iq.models.richPlayer.MatchInfo;
import com.cyneria.iq.models.richPlayer.PlayerStatistics;
import com.cyneria.iq.models.richPlayer.RichIcon;
import com.cyneria.iq.models.richPlayer.RichResponse;
import com.cyneria.iq.models.richPlayer.TeamLineUps;
import com.cyneria.iq.models.richPlayer.TeamStatistics;
import com.cyneria.iq.models.sessionexchange.SessionExchangeRequest;
import com.cyneria.iq.models.sessionexchange.SessionExchangeResponse;
import com.cyneria.iq.models.setrating.RatingValueRequest;
import com.cyneria.iq.models.setrating.RatingValueResponse;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path starts with '/', so Retrofit resolves it against the host of the base URL and drops
 * any path the base URL carries; a base URL ending in /v1/ still sends init to /api/init2 on that
 * host.
 */
public interface ApiService2 {
   @POST("/api/init2")
   Single<InitialDataModel> init(@Body Object requestBody);

   @GET("/api/v2/menunew")
   Single<MenuNewResponse> getMenuNew();

   @GET("/api/membercontentaction/getuserpreferredwatchingoption")
   Single<UserVideoPreferredModel> getUserPreferredWatchingOption();

   @GET("/api/v2/GetIrdetoDefinition")
   Single<WatermarkDefinitionsModel> getIrdetoDefinition(@Query("channelId") String channelId);

   /**
    * JsonObject bodies are sent as the caller built them, so the field names the server reads are
    * decided at each call site, not in this interface.
    */
   @POST("/api/v2/GetIrdetoWatermark")
   Single<WatermarkDataModel> getIrdetoWatermark(@Body JsonObject body);

   @GET("/api/getoimurl")
   Single<OimUrlModel> getOimUrl(@Query("pagename") String pageName);

   /**
    * The ticket calls for live channels, VOD contents and live events share the ContentTicketModel
    * response and differ only in path; the live sports ticket below answers with TicketDtoModel
    * instead.
    */
   @POST("/api/v2/live/channels/ticket")
   Single<ContentTicketModel> getLiveChannelsTicket(@Body JsonObject body);

   @POST("/api/v2/vod/contents/ticket")
   Single<ContentTicketModel> getVodContentTicket(@Body JsonObject body);

   @POST("/api/v2/live/events/ticket")
   Single<ContentTicketModel> getLiveEventTicket(@Body JsonObject body);

   @POST("/api/matchbegins/livesports/ticket")
   Single<TicketDtoModel> getLiveSportsTicket(@Body JsonObject body);

   /**
    * The channel id fills {channelId} with default encoding, so a '/' or '%' in it is
    * percent-encoded and cannot add path segments; a null id makes Retrofit throw
    * IllegalArgumentException.
    */
   @GET("/api/v2/live/channels/{channelId}/cdn")
   Single<ContentCdnModel> getLiveChannelCdn(@Path("channelId") String channelId);

   /**
    * Each id fills its own segment, e.g. ids 7, 2 and 9 request
    * /api/v2/vod/contents/7/usages/2/assets/9/cdn.
    */
   @GET("/api/v2/vod/contents/{contentId}/usages/{usageSpecId}/assets/{assetId}/cdn")
   Single<ContentCdnModel> getVodContentCdn(
      @Path("contentId") String contentId,
      @Path("usageSpecId") String usageSpecId,
      @Path("assetId") String assetId
   );

   @GET("/api/v2/live/events/{eventId}/usages/{usageSpecId}/cdn")
   Single<ContentCdnModel> getLiveEventCdn(
      @Path("eventId") String eventId,
      @Path("usageSpecId") String usageSpecId
   );

   /**
    * Unlike the CDN lookups above, which are GETs keyed by path ids, this one POSTs a typed
    * request body and answers with CdnLiveSportResponseData.
    */
   @POST("/api/matchbegins/livesports/cdn")
   Single<CdnLiveSportResponseData> getLiveSportCdn(@Body LiveSportCdnRequest request);

   @POST("/api/contentdetail/forslug")
   Single<UrlSlugResponse> getContentDetailForSlug(@Body UrlSlugRequest request);

   @POST("/api/getmodulecontent")
   Single<ModuleContentResponse> getModuleContent(@Body ModuleContentRequest request);

   @POST("/api/content/search2")
   Single<ProductSearchResponse> searchContent(@Body ProductSearchRequest request);

   @POST("/api/content/continuewatching/list")
   Single<ContinueWatchingResponse> getContinueWatchingList(@Body ContinueWatchingRequest request);

   @POST("/api/gettvguidedetails")
   Single<ProgrammeDetailObject> getTvGuideDetails(@Body TvGuideDetailModelRequest request);

   @POST("/api/LiveSportDetail")
   Single<LiveSportsResponse> getLiveSportDetail(@Body JsonObject body);

   @POST("/api/matchbegins/livesports/getdaily")
   Single<DailySportResponseData> getDailySports(@Body DailySportRequest request);

   @GET("/api/LiveSportsSortingList")
   Single<SortingListResponse> getLiveSportsSortingList();

   @POST("/api/LiveSportsListWithGroup")
   Single<LiveSportsResponse> getLiveSportsListWithGroup(@Body LiveSportsRequest request);

   /**
    * Reading a rating takes a free-form JsonObject, while setRating below sends the typed
    * RatingValueRequest.
    */
   @POST("/api/membercontentaction/getuserrating")
   Single<UserRatingObject> getUserRating(@Body JsonObject body);

   @POST("/api/setrating")
   Single<RatingValueResponse> setRating(@Body RatingValueRequest request);

   /**
    * Favourites and the history list below share the ProductModelNew response type.
    */
   @POST("/api/getfavoriteproducts")
   Single<ProductModelNew> getFavoriteProducts(@Body FavoriteModelRequest request);

   @GET("/api/getfollowmehistory")
   Single<ProductModelNew> getFollowMeHistory();

   /**
    * Same request and response types as getProductDetails further down, but a different path.
    */
   @POST("/api/getproductdetailsfornext")
   Single<ProductDetailModel> getProductDetailsForNext(@Body ProductDetailRequest request);

   @GET("/api/getproductssortinglist")
   Single<SortingListResponse> getProductsSortingList();

   @POST("/api/getlivetvchannels")
   Single<LiveChannelsModel> getLiveTvChannels(@Body LiveChannelsModelRequest request);

   @POST("/api/getshowcasenew")
   Single<ShowCaseModel> getShowCase(@Body JsonObject body);

   @GET("/api/getstartmode")
   Single<StartModeResponse> getStartMode();

   /**
    * login and logout both answer with LoginDataModel; logout is a GET with no arguments.
    */
   @POST("/api/login2")
   Single<LoginDataModel> login(@Body JsonObject body);

   @POST("/api/sessionexchangebyauthcode")
   Single<SessionExchangeResponse> exchangeSessionByAuthCode(@Body SessionExchangeRequest request);

   @GET("/api/logout")
   Single<LoginDataModel> logout();

   @POST("/api/getdailytvguide")
   Single<TvGuideModel> getDailyTvGuide(@Body DailyTvGuideModelRequest request);

   @POST("/api/getsssurl")
   Single<SssModel> getSssUrl();

   @POST("/api/account/getaboutus")
   Single<AboutInfoModel> getAboutUs();

   @POST("/api/v2/getproductdetails")
   Single<ProductDetailModel> getProductDetails(@Body ProductDetailRequest request);

   /**
    * The three blackout calls share BlackOutRequest and BlackOutResponseModel and differ only in
    * the action path; createBlackout further down uses a separate endpoint with a JsonObject body
    * and its own response type.
    */
   @POST("/api/matchbegins/blackout/activate")
   Single<BlackOutResponseModel> activateBlackout(@Body BlackOutRequest request);

   @POST("/api/matchbegins/blackout/cancel")
   Single<BlackOutResponseModel> cancelBlackout(@Body BlackOutRequest request);

   @POST("/api/matchbegins/blackout/createrequest")
   Single<BlackOutResponseModel> requestBlackout(@Body BlackOutRequest request);

   @POST("/api/content/list2")
   Single<ProductListResponse> getContentList(@Body ProductListRequest request);

   @POST("/api/membership/addusertodeviceregistrationmass")
   Single<BaseResponse> addUserToDeviceRegistrationMass();

   @POST("/api/removecontentsfromcontentlist")
   Single<BasicResponseModel> removeContentsFromContentList(@Body DeleteContentsRequest request);

   @POST("/api/verifychildpincode")
   Single<VerifyChildPinCodeModel> verifyChildPinCode(@Body JsonObject body);

   @POST("/api/createblackoutrequest")
   Single<CreateBlackoutDataModel> createBlackout(@Body JsonObject body);

   @GET("/api/v2/getuserprofilelist")
   Single<UserProfileResponse> getUserProfileList();

   /**
    * The profile id goes in the path and the POST carries no body; changing and deleting a profile
    * differ only in the path prefix.
    */
   @POST("/api/v2/changecurrentprofile/{userProfileId}")
   Single<BaseResponse> changeCurrentProfile(@Path("userProfileId") String userProfileId);

   @POST("/api/v2/adduserprofilepincode")
   Single<BaseResponse> addUserProfilePinCode(@Body AddUserProfilePinCodeRequest request);

   @POST("/api/v2/adduserprofile")
   Single<BaseResponse> addUserProfile(@Body AddUserProfileRequest request);

   @POST("/api/v2/getprofilingicon")
   Single<ProfileIconsResponse> getProfilingIcons();

   @GET("/api/GetUserProfileLinks")
   Single<LinkListResponse> getUserProfileLinks();

   @POST("/api/v2/deleteuserprofile/{userProfileId}")
   Single<BaseResponse> deleteUserProfile(@Path("userProfileId") String userProfileId);

   /**
    * Query names keep their capitals (MatchId, DateTime) as written, and a null value omits that
    * parameter. Retrofit hands the converter the full generic return type, so it sees
    * RichResponse<MatchInfo> here and RichResponse<List<...>> for the list variants below.
    */
   @GET("/api/getmatchscore")
   Single<RichResponse<MatchInfo>> getMatchScore(@Query("MatchId") String matchId, @Query("DateTime") String dateTime);

   @GET("/api/getmatcheventstatistics")
   Single<RichResponse<List<MatchEvent>>> getMatchEventStatistics(
      @Query("MatchId") String matchId,
      @Query("DateTime") String dateTime
   );

   @GET("/api/getmatchplayersstatistics")
   Single<RichResponse<PlayerStatistics>> getMatchPlayersStatistics(
      @Query("MatchId") String matchId,
      @Query("DateTime") String dateTime
   );

   /**
    * The only match call without MatchId and DateTime parameters.
    */
   @GET("/api/getmatchicon")
   Single<RichResponse<List<RichIcon>>> getMatchIcons();

   @GET("/api/getmatchlineupsstatistics")
   Single<RichResponse<List<TeamLineUps>>> getMatchLineupsStatistics(
      @Query("MatchId") String matchId,
      @Query("DateTime") String dateTime
   );

   @GET("/api/getmatchteamstatistics")
   Single<RichResponse<TeamStatistics>> getMatchTeamStatistics(
      @Query("MatchId") String matchId,
      @Query("DateTime") String dateTime
   );

   /**
    * Retrofit sends these mixed-case device paths exactly as written.
    */
   @POST("/api/UserDeviceBS/SendOTPForDeviceRegistration")
   Single<DeviceRegistrationResponse> sendOtpForDeviceRegistration();

   @POST("/api/UserDeviceBS/VerifyOTPAndRegisterDevice")
   Single<BaseResponse> verifyOtpAndRegisterDevice(@Body JsonObject body);

   @POST("/api/UserDeviceBS/UpdateUserDevice")
   Single<BaseResponse> updateUserDevice(@Body JsonObject body);

   @POST("/api/UserDeviceBS/GetUserDevice")
   Single<UserDeviceCommonResponse> getUserDevice();

   @POST("/api/UserDeviceBS/GetUserDeviceList")
   Single<DeviceListResponse> getUserDeviceList();

   @POST("/api/UserDeviceBS/DeleteUserThisDevice")
   Single<BaseResponse> deleteUserThisDevice(@Body JsonObject body);

   @POST("/api/{endPointName}")
   @Multipart
   Single<BaseResponse> postToEndpoint(
      @Path(
         encoded = true,
         value = "endPointName"
      ) String endPointName,
      @HeaderMap Map<String, String> headers,
      @Part("appleProductID") RequestBody appleProductId,
      @Part("offerToId") RequestBody offerToId,
      @Part("receiptData") RequestBody receiptData,
      @Part("appleProductPrice") RequestBody appleProductPrice,
      @Part("applePriceCurrency") RequestBody applePriceCurrency
   );
}
