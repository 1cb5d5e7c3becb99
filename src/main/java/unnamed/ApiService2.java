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

import okhttp3.RequestBody;

/**
 * Each method maps one backend path, and the annotations fix the HTTP method, path and argument
 * placement. Prefixes and casing vary (/api, /api/v2, mixed-case names), so every path string must
 * be copied exactly.
 */
public interface ApiService2 {
   /**
    * The body is typed Object, so any shape can be sent here. Other calls use a dedicated request
    * class or a raw JsonObject.
    */
   @PostRequest("/api/init2")
   ApiSingle<InitialDataModel> init(@BodyParam Object requestBody);

   @GetRequest("/api/v2/menunew")
   ApiSingle<MenuNewResponse> getMenuNew();

   @GetRequest("/api/membercontentaction/getuserpreferredwatchingoption")
   ApiSingle<UserVideoPreferredModel> getUserPreferredWatchingOption();

   /**
    * Both watermark calls go under /api/v2 with mixed-case names. The definition lookup sends
    * channelId as a query parameter, while the watermark itself takes a caller-built body.
    */
   @GetRequest("/api/v2/GetIrdetoDefinition")
   ApiSingle<WatermarkDefinitionsModel> getIrdetoDefinition(@QueryParam("channelId") String channelId);

   /**
    * JsonObject bodies are assembled by the caller, so their field names are not checked at
    * compile time. The same holds for every JsonObject call below.
    */
   @PostRequest("/api/v2/GetIrdetoWatermark")
   ApiSingle<WatermarkDataModel> getIrdetoWatermark(@BodyParam JsonObject body);

   @GetRequest("/api/getoimurl")
   ApiSingle<OimUrlModel> getOimUrl(@QueryParam("pagename") String pageName);

   @PostRequest("/api/v2/live/channels/ticket")
   ApiSingle<ContentTicketModel> getLiveChannelsTicket(@BodyParam JsonObject body);

   @PostRequest("/api/v2/vod/contents/ticket")
   ApiSingle<ContentTicketModel> getVodContentTicket(@BodyParam JsonObject body);

   @PostRequest("/api/v2/live/events/ticket")
   ApiSingle<ContentTicketModel> getLiveEventTicket(@BodyParam JsonObject body);

   /**
    * Unlike the other ticket calls, this one returns TicketDtoModel rather than
    * ContentTicketModel.
    */
   @PostRequest("/api/matchbegins/livesports/ticket")
   ApiSingle<TicketDtoModel> getLiveSportsTicket(@BodyParam JsonObject body);

   /**
    * The CDN calls for channels, VOD and events put their ids in the path. The argument names must
    * match the placeholders in braces.
    */
   @GetRequest("/api/v2/live/channels/{channelId}/cdn")
   ApiSingle<ContentCdnModel> getLiveChannelCdn(@PathParam("channelId") String channelId);

   @GetRequest("/api/v2/vod/contents/{contentId}/usages/{usageSpecId}/assets/{assetId}/cdn")
   ApiSingle<ContentCdnModel> getVodContentCdn(
      @PathParam("contentId") String contentId,
      @PathParam("usageSpecId") String usageSpecId,
      @PathParam("assetId") String assetId
   );

   @GetRequest("/api/v2/live/events/{eventId}/usages/{usageSpecId}/cdn")
   ApiSingle<ContentCdnModel> getLiveEventCdn(
      @PathParam("eventId") String eventId,
      @PathParam("usageSpecId") String usageSpecId
   );

   /**
    * The live-sports CDN lookup is a POST with a request body, not path ids like the other CDN
    * calls.
    */
   @PostRequest("/api/matchbegins/livesports/cdn")
   ApiSingle<CdnLiveSportResponseData> getLiveSportCdn(@BodyParam LiveSportCdnRequest request);

   @PostRequest("/api/contentdetail/forslug")
   ApiSingle<UrlSlugResponse> getContentDetailForSlug(@BodyParam UrlSlugRequest request);

   @PostRequest("/api/getmodulecontent")
   ApiSingle<ModuleContentResponse> getModuleContent(@BodyParam ModuleContentRequest request);

   @PostRequest("/api/content/search2")
   ApiSingle<ProductSearchResponse> searchContent(@BodyParam ProductSearchRequest request);

   @PostRequest("/api/content/continuewatching/list")
   ApiSingle<ContinueWatchingResponse> getContinueWatchingList(@BodyParam ContinueWatchingRequest request);

   @PostRequest("/api/gettvguidedetails")
   ApiSingle<ProgrammeDetailObject> getTvGuideDetails(@BodyParam TvGuideDetailModelRequest request);

   /**
    * Shares LiveSportsResponse with getLiveSportsListWithGroup, so changes to that model affect
    * both calls.
    */
   @PostRequest("/api/LiveSportDetail")
   ApiSingle<LiveSportsResponse> getLiveSportDetail(@BodyParam JsonObject body);

   @PostRequest("/api/matchbegins/livesports/getdaily")
   ApiSingle<DailySportResponseData> getDailySports(@BodyParam DailySportRequest request);

   @GetRequest("/api/LiveSportsSortingList")
   ApiSingle<SortingListResponse> getLiveSportsSortingList();

   @PostRequest("/api/LiveSportsListWithGroup")
   ApiSingle<LiveSportsResponse> getLiveSportsListWithGroup(@BodyParam LiveSportsRequest request);

   @PostRequest("/api/membercontentaction/getuserrating")
   ApiSingle<UserRatingObject> getUserRating(@BodyParam JsonObject body);

   @PostRequest("/api/setrating")
   ApiSingle<RatingValueResponse> setRating(@BodyParam RatingValueRequest request);

   /**
    * Both getFavoriteProducts and getFollowMeHistory return ProductModelNew.
    */
   @PostRequest("/api/getfavoriteproducts")
   ApiSingle<ProductModelNew> getFavoriteProducts(@BodyParam FavoriteModelRequest request);

   @GetRequest("/api/getfollowmehistory")
   ApiSingle<ProductModelNew> getFollowMeHistory();

   /**
    * Shares ProductDetailModel and ProductDetailRequest with getProductDetails, which uses the
    * /api/v2 path.
    */
   @PostRequest("/api/getproductdetailsfornext")
   ApiSingle<ProductDetailModel> getProductDetailsForNext(@BodyParam ProductDetailRequest request);

   @GetRequest("/api/getproductssortinglist")
   ApiSingle<SortingListResponse> getProductsSortingList();

   @PostRequest("/api/getlivetvchannels")
   ApiSingle<LiveChannelsModel> getLiveTvChannels(@BodyParam LiveChannelsModelRequest request);

   @PostRequest("/api/getshowcasenew")
   ApiSingle<ShowCaseModel> getShowCase(@BodyParam JsonObject body);

   @GetRequest("/api/getstartmode")
   ApiSingle<StartModeResponse> getStartMode();

   @PostRequest("/api/login2")
   ApiSingle<LoginDataModel> login(@BodyParam JsonObject body);

   @PostRequest("/api/sessionexchangebyauthcode")
   ApiSingle<SessionExchangeResponse> exchangeSessionByAuthCode(@BodyParam SessionExchangeRequest request);

   /**
    * Logout is a GET and reuses the login response model.
    */
   @GetRequest("/api/logout")
   ApiSingle<LoginDataModel> logout();

   @PostRequest("/api/getdailytvguide")
   ApiSingle<TvGuideModel> getDailyTvGuide(@BodyParam DailyTvGuideModelRequest request);

   /**
    * A POST with no body parameter. getAboutUs, getProfilingIcons, addUserToDeviceRegistrationMass
    * and several UserDeviceBS calls take the same shape.
    */
   @PostRequest("/api/getsssurl")
   ApiSingle<SssModel> getSssUrl();

   @PostRequest("/api/account/getaboutus")
   ApiSingle<AboutInfoModel> getAboutUs();

   @PostRequest("/api/v2/getproductdetails")
   ApiSingle<ProductDetailModel> getProductDetails(@BodyParam ProductDetailRequest request);

   @PostRequest("/api/matchbegins/blackout/activate")
   ApiSingle<BlackOutResponseModel> activateBlackout(@BodyParam BlackOutRequest request);

   @PostRequest("/api/matchbegins/blackout/cancel")
   ApiSingle<BlackOutResponseModel> cancelBlackout(@BodyParam BlackOutRequest request);

   @PostRequest("/api/matchbegins/blackout/createrequest")
   ApiSingle<BlackOutResponseModel> requestBlackout(@BodyParam BlackOutRequest request);

   @PostRequest("/api/content/list2")
   ApiSingle<ProductListResponse> getContentList(@BodyParam ProductListRequest request);

   @PostRequest("/api/membership/addusertodeviceregistrationmass")
   ApiSingle<BaseResponse> addUserToDeviceRegistrationMass();

   @PostRequest("/api/removecontentsfromcontentlist")
   ApiSingle<BasicResponseModel> removeContentsFromContentList(@BodyParam DeleteContentsRequest request);

   @PostRequest("/api/verifychildpincode")
   ApiSingle<VerifyChildPinCodeModel> verifyChildPinCode(@BodyParam JsonObject body);

   @PostRequest("/api/createblackoutrequest")
   ApiSingle<CreateBlackoutDataModel> createBlackout(@BodyParam JsonObject body);

   @GetRequest("/api/v2/getuserprofilelist")
   ApiSingle<UserProfileResponse> getUserProfileList();

   /**
    * The profile id travels only in the path of a POST. deleteUserProfile follows the same
    * pattern.
    */
   @PostRequest("/api/v2/changecurrentprofile/{userProfileId}")
   ApiSingle<BaseResponse> changeCurrentProfile(@PathParam("userProfileId") String userProfileId);

   @PostRequest("/api/v2/adduserprofilepincode")
   ApiSingle<BaseResponse> addUserProfilePinCode(@BodyParam AddUserProfilePinCodeRequest request);

   @PostRequest("/api/v2/adduserprofile")
   ApiSingle<BaseResponse> addUserProfile(@BodyParam AddUserProfileRequest request);

   @PostRequest("/api/v2/getprofilingicon")
   ApiSingle<ProfileIconsResponse> getProfilingIcons();

   @GetRequest("/api/GetUserProfileLinks")
   ApiSingle<LinkListResponse> getUserProfileLinks();

   @PostRequest("/api/v2/deleteuserprofile/{userProfileId}")
   ApiSingle<BaseResponse> deleteUserProfile(@PathParam("userProfileId") String userProfileId);

   /**
    * The query names MatchId and DateTime are sent exactly as spelled, capitalised. Every match
    * statistics call below uses the same pair.
    */
   @GetRequest("/api/getmatchscore")
   ApiSingle<RichResponse<MatchInfo>> getMatchScore(@QueryParam("MatchId") String matchId, @QueryParam("DateTime") String dateTime);

   @GetRequest("/api/getmatcheventstatistics")
   ApiSingle<RichResponse<List<MatchEvent>>> getMatchEventStatistics(
      @QueryParam("MatchId") String matchId,
      @QueryParam("DateTime") String dateTime
   );

   @GetRequest("/api/getmatchplayersstatistics")
   ApiSingle<RichResponse<PlayerStatistics>> getMatchPlayersStatistics(
      @QueryParam("MatchId") String matchId,
      @QueryParam("DateTime") String dateTime
   );

   /**
    * The only match call that takes neither MatchId nor DateTime.
    */
   @GetRequest("/api/getmatchicon")
   ApiSingle<RichResponse<List<RichIcon>>> getMatchIcons();

   @GetRequest("/api/getmatchlineupsstatistics")
   ApiSingle<RichResponse<List<TeamLineUps>>> getMatchLineupsStatistics(
      @QueryParam("MatchId") String matchId,
      @QueryParam("DateTime") String dateTime
   );

   @GetRequest("/api/getmatchteamstatistics")
   ApiSingle<RichResponse<TeamStatistics>> getMatchTeamStatistics(
      @QueryParam("MatchId") String matchId,
      @QueryParam("DateTime") String dateTime
   );

   /**
    * These UserDeviceBS calls use POST even when they only read data, such as GetUserDevice and
    * GetUserDeviceList.
    */
   @PostRequest("/api/UserDeviceBS/SendOTPForDeviceRegistration")
   ApiSingle<DeviceRegistrationResponse> sendOtpForDeviceRegistration();

   @PostRequest("/api/UserDeviceBS/VerifyOTPAndRegisterDevice")
   ApiSingle<BaseResponse> verifyOtpAndRegisterDevice(@BodyParam JsonObject body);

   @PostRequest("/api/UserDeviceBS/UpdateUserDevice")
   ApiSingle<BaseResponse> updateUserDevice(@BodyParam JsonObject body);

   @PostRequest("/api/UserDeviceBS/GetUserDevice")
   ApiSingle<UserDeviceCommonResponse> getUserDevice();

   @PostRequest("/api/UserDeviceBS/GetUserDeviceList")
   ApiSingle<DeviceListResponse> getUserDeviceList();

   @PostRequest("/api/UserDeviceBS/DeleteUserThisDevice")
   ApiSingle<BaseResponse> deleteUserThisDevice(@BodyParam JsonObject body);

   /**
    * A generic multipart POST. endPointName is inserted with encoded = true, so callers must pass
    * it already encoded, and it may span several path segments. headers adds caller-supplied
    * request headers, and the five parts are sent under the exact part names shown.
    */
   @PostRequest("/api/{endPointName}")
   @MultipartRequest
   ApiSingle<BaseResponse> postToEndpoint(
      @PathParam(
         encoded = true,
         value = "endPointName"
      ) String endPointName,
      @HeaderMapParam Map<String, String> headers,
      @PartParam("appleProductID") RequestBody appleProductId,
      @PartParam("offerToId") RequestBody offerToId,
      @PartParam("receiptData") RequestBody receiptData,
      @PartParam("appleProductPrice") RequestBody appleProductPrice,
      @PartParam("applePriceCurrency") RequestBody applePriceCurrency
   );
}
