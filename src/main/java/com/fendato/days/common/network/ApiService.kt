/*
 * Declares the Retrofit client contract for the app's backend: every call is a suspend POST to one
 * of a few path segments under the base URL. Many methods share a segment, so the server tells
 * operations apart only by the integer "type" header the caller passes in. Bodies are either small
 * request data classes or loose Map<String, Any> payloads, and replies are decoded into
 * ApiResponse for single results or ApiPageResponse for list-style results. With Retrofit suspend
 * functions, a non-2xx reply or a network failure is thrown as an exception to the calling
 * coroutine.
 */
package com.fendato.days.common.network

import com.fendato.core_network.ApiPageResponse
import com.fendato.core_network.ApiResponse
import com.fendato.days.data.model.AccountCheckData
import com.fendato.days.data.model.AccountSafe
import com.fendato.days.data.model.Album
import com.fendato.days.data.model.Card
import com.fendato.days.data.model.CardInfoFlow
import com.fendato.days.data.model.FAQ
import com.fendato.days.data.model.FontDownloadItem
import com.fendato.days.data.model.FontItem
import com.fendato.days.data.model.HistoryDay
import com.fendato.days.data.model.InteractiveNotif
import com.fendato.days.data.model.Notification
import com.fendato.days.data.model.PermissionDetailInfo
import com.fendato.days.data.model.PlatformLoginInfo
import com.fendato.days.data.model.PresetCardTab
import com.fendato.days.data.model.UpdateInfo
import com.fendato.days.data.model.UserInfo
import com.fendato.days.data.model.WechatPayReq
import com.fendato.days.data.model.response.CheckPasswordData
import com.fendato.days.data.model.response.GalleryListData
import com.fendato.days.data.model.response.MeData
import com.fendato.days.data.model.response.MembershipPageRes
import com.fendato.days.data.model.response.PermissionInfo
import com.fendato.days.data.model.response.SharedAlbumApplyResult
import com.fendato.days.data.model.response.SharedAlbumInfo
import com.fendato.days.data.model.response.SharedMember
import com.fendato.days.data.model.response.UserData

import app.network.SetCoverResult
import app.network.TopToggleResult

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import rxhttp.wrapper.annotation.DefaultDomain

/**
 * Kotlin would otherwise compile generic parameters such as Map<String, Any> to wildcard types
 * like Map<String, ? extends Object>, and Retrofit refuses wildcard parameter types when it builds
 * the call, so removing this breaks every Map-body method.
 */
@JvmSuppressWildcards
interface ApiService {

    companion object {
        /**
         * RxHttp's annotation marks this value as the default domain. It ends in a slash, so a
         * relative segment such as card resolves to a child path under it instead of replacing its
         * last path segment.
         */
        @DefaultDomain
        const val SERVER_URL = "https://api.sample-service.example/"//正式服务器

        //服务器方法
        const val SEVER_CARD = "card"
        /**
         * These segments have no leading slash, so they are appended to the base URL's path rather
         * than resetting it to the host root. Several methods post to the same segment, and only
         * the type header selects the operation there.
         */
        const val SEVER_CALENDAR = "calendar"
        const val SEVER_ALBUM = "album"
        const val SEVER_ACCOUNT = "account"
        const val SEVER_NOTIFICATION = "notification"
        const val SEVER_OTHER = "other"
        const val SEVER_UPLOAD = "upload"
        const val SEVER_CLOUD_DAYS_LOGIN = "c_days_login"
        const val SEVER_MEMBERSHIP = "membership"
        const val SEVER_SEARCH = "search"
    }

    /**
     * 密码流程（无返回数据）
     */
    @POST(SEVER_ALBUM)
    suspend fun passwordActionOne(
        @Header("type") type: Int,
        @Body request: SafeAlbumPasswordRequest
    ): ApiResponse<Any?>

    /**
     * 卡片添加
     */
    @POST(SEVER_CARD)
    suspend fun cardInsertAction(
        @Header("type") type: Int,
        @Body request: Card
    ): ApiResponse<Card>

    /**
     * 卡片修改
     */
    @POST(SEVER_CARD)
    suspend fun cardUpdateAction(
        @Header("type") type: Int,
        @Body request: CardUpdateRequest
    ): ApiResponse<Card>

    /**
     * 流修改
     */
    @POST(SEVER_CARD)
    suspend fun editCardFlow(
        @Header("type") type: Int,
        @Body request: AddCardFlowRequest
    ): ApiResponse<CardInfoFlow?>

    /**
     * Sends no body, so the type header alone selects the preset-tab query. The tab list comes
     * back wrapped in the paging response and may be null.
     */
    @POST(SEVER_CARD)
    suspend fun getPresetCardData(
        @Header("type") type: Int
    ): ApiPageResponse<ArrayList<PresetCardTab>?>

    /**
     * 获取首页列表
     */
    @POST(SEVER_CARD)
    suspend fun getCardsData(
        @Header("type") type: Int,
        @Body request: CardsRequest
    ): ApiPageResponse<ArrayList<Card>?>

    /**
     * 获取专辑特殊卡片
     */
    @POST(SEVER_CARD)
    suspend fun getAlbumCardData(
        @Header("type") type: Int,
        @Body request: AlbumCardRequest
    ): ApiPageResponse<ArrayList<Card>?>

    /**
     * 隐藏卡片
     */
    @POST(SEVER_CARD)
    suspend fun cardHideAction(
        @Header("type") type: Int,
        @Body request: CardActionRequest
    ): ApiResponse<String>

    /**
     * 删除卡片
     */
    @POST(SEVER_CARD)
    suspend fun cardDeleteAction(
        @Header("type") type: Int,
        @Body request: Card
    ): ApiResponse<String?>

    /**
     * 归档卡片
     */
    @POST(SEVER_CARD)
    suspend fun cardArchiveAction(
        @Header("type") type: Int,
        @Body request: CardActionRequest
    ): ApiResponse<String>

    /**
     * 获取首页日历列表
     */
    @POST(SEVER_CARD)
    suspend fun getCalendarListData(
        @Header("type") type: Int,
        @Body request: CalendarListRequest
    ): ApiPageResponse<ArrayList<Card>?>

    /**
     * 获取输出内容的流
     */
    @POST(SEVER_CARD)
    suspend fun getFlowListData(
        @Header("type") type: Int,
        @Body request: FlowRequest
    ): ApiPageResponse<ArrayList<CardInfoFlow>?>

    /**
     * 搜索获取输出内容的流
     */
    @POST(SEVER_SEARCH)
    suspend fun searchFlowListData(
        @Header("type") type: Int,
        @Body request: Map<String, Any>
    ): ApiPageResponse<ArrayList<CardInfoFlow>?>

    /**
     * 移除流
     */
    @POST(SEVER_CARD)
    suspend fun flowRemoveAction(
        @Header("type") type: Int,
        @Body request: Map<String, Any>
    ): ApiResponse<String>

    /**
     * 删除流
     */
    @POST(SEVER_CARD)
    suspend fun flowDeleteAction(
        @Header("type") type: Int,
        @Body request: FlowDeleteRequest
    ): ApiResponse<String>

    /**
     * 获取相册列表
     */
    @POST(SEVER_CARD)
    suspend fun getGalleryListData(
        @Header("type") type: Int,
        @Body request: FlowRequest
    ): ApiPageResponse<GalleryListData?>

    /**
     * 获取历史上的今天列表
     */
    @POST(SEVER_CALENDAR)
    suspend fun getHistoryDaysListData(
        @Header("type") type: Int,
        @Body request: HistoryDaysRequest
    ): ApiPageResponse<ArrayList<HistoryDay>?>


    /**
     * 分享卡片
     */
    @POST(SEVER_CARD)
    suspend fun sharedCardAction(
        @Header("type") type: Int,
        @Body request: Map<String, Any>
    ): ApiResponse<Any?>

    /**
     * 搜索专辑列表
     */
    @POST(SEVER_SEARCH)
    suspend fun searchAlbumListData(
        @Header("type") type: Int,
        @Body request: ListGetTypeRequest
    ): ApiPageResponse<ArrayList<Album>?>

    /**
     * 搜素CardsData
     */
    @POST(SEVER_SEARCH)
    suspend fun searchCardsData(
        @Header("type") type: Int,
        @Body request: CardsRequest
    ): ApiPageResponse<ArrayList<Card>?>

    /**
     * This shares the card segment, the loose Map body and the TopToggleResult reply with
     * topCardHome, so only the type header value and the map keys decide whether album or home
     * pinning is toggled.
     */
    @POST(SEVER_CARD)
    suspend fun topCardAlbum(
        @Header("type") type: Int,
        @Body request: Map<String, Any>
    ): ApiResponse<TopToggleResult>

    /**
     * Same wire shape as topCardAlbum; passing the wrong type constant would silently toggle the
     * other pin state.
     */
    @POST(SEVER_CARD)
    suspend fun topCardHome(
        @Header("type") type: Int,
        @Body request: Map<String, Any>
    ): ApiResponse<TopToggleResult>

    /**
     * The cover target is described entirely by the untyped map. A misspelled key is not caught at
     * compile time and only shows up in the server's SetCoverResult.
     */
    @POST(SEVER_CARD)
    suspend fun setCoverAction(
        @Header("type") type: Int,
        @Body request: Map<String, Any>
    ): ApiResponse<SetCoverResult>

    /**
     * 获取字体下载地址
     */
    @POST(SEVER_OTHER)
    suspend fun getFontDownloadUrl(
        @Header("type") type: Int,
        @Body request: Map<String, Any>
    ): ApiResponse<FontDownloadItem>

    /**
     * 获取字体列表
     */
    @POST(SEVER_OTHER)
    suspend fun getFontsData(
        @Header("type") type: Int,
        @Body request: ListGetTypeRequest
    ): ApiPageResponse<ArrayList<FontItem>?>

    /**
     * 获取画册内目标画册列表
     */
    @POST(SEVER_ALBUM)
    suspend fun getTargetAlbumListData(
        @Header("type") type: Int,
        @Body request: AlbumTargetRequest
    ): ApiPageResponse<ArrayList<Album>?>

    /**
     * 获取相册列表
     */
    @POST(SEVER_ALBUM)
    suspend fun getAlbumListData(
        @Header("type") type: Int,
        @Body request: ListGetTypeRequest
    ): ApiPageResponse<ArrayList<Album>?>

    /**
     * This is a plain album creation. addAlbumAndInsert below posts to the same segment with a
     * different body class, and the server chooses between them by the type header.
     */
    @POST(SEVER_ALBUM)
    suspend fun addAlbum(
        @Header("type") type: Int,
        @Body request: AddAlbumRequest
    ): ApiResponse<Album>

    /**
     * Same segment and Album reply as addAlbum. The request class differs so that the album can be
     * created together with an insertion in one round trip.
     */
    @POST(SEVER_ALBUM)
    suspend fun addAlbumAndInsert(
        @Header("type") type: Int,
        @Body request: AddAlbumAndInsertRequest
    ): ApiResponse<Album>

    /**
     * Returns the album as decoded from the server's reply, so callers can take the updated album
     * from the response.
     */
    @POST(SEVER_ALBUM)
    suspend fun albumUpdateAction(
        @Header("type") type: Int,
        @Body request: AlbumUpdateRequest
    ): ApiResponse<Album>

    /**
     * 删除专辑
     */
    @POST(SEVER_ALBUM)
    suspend fun albumDeleteAction(
        @Header("type") type: Int,
        @Body request: AlbumDeleteRequest
    ): ApiResponse<AlbumDeleteRequest>

    /**
     * 开启/关闭共享专辑
     */
    @POST(SEVER_ALBUM)
    suspend fun albumShareSwitchAction(
        @Header("type") type: Int,
        @Body request: SharedAlbumSwitchRequest
    ): ApiResponse<SharedAlbumInfo>

    /**
     * 获取共享专信息
     */
    @POST(SEVER_ALBUM)
    suspend fun getSharedAlbumInfo(
        @Header("type") type: Int,
        @Body request: AlbumIdRequest
    ): ApiResponse<SharedAlbumInfo?>

    /**
     * 获取共享专辑成员列表
     */
    @POST(SEVER_ALBUM)
    suspend fun getSharedMembers(
        @Header("type") type: Int,
        @Body request: AlbumIdRequest
    ): ApiPageResponse<ArrayList<SharedMember>?>

    /**
     * 获取共享专辑权限信息
     */
    @POST(SEVER_ALBUM)
    suspend fun getSharedPermissionInfo(
        @Header("type") type: Int,
        @Body request: AlbumIdRequest
    ): ApiResponse<PermissionInfo>


    /**
     * 更新共享专辑权限
     */
    @POST(SEVER_ALBUM)
    suspend fun updateSharedAlbumPermissions(
        @Header("type") type: Int,
        @Body request: AlbumPermissionRequest
    ): ApiResponse<Int>

    /**
     * 共享专辑申请
     */
    @POST(SEVER_ALBUM)
    suspend fun sharedAlbumApplyAction(
        @Header("type") type: Int,
        @Body request: SharedAlbumApplyRequest
    ): ApiResponse<String>

    /**
     * 共享专辑成员操作
     */
    @POST(SEVER_ALBUM)
    suspend fun sharedAlbumMemberAction(
        @Header("type") type: Int,
        @Body request: SharedAlbumApplyRequest
    ): ApiResponse<SharedAlbumApplyResult?>

    /**
     * 密码流程
     */
    @POST(SEVER_ALBUM)
    suspend fun passwordAction(
        @Header("type") type: Int,
        @Body request: SafeAlbumPasswordRequest
    ): ApiResponse<CheckPasswordData>

    /**
     * 解析扫描的二维码
     */
    @POST(SEVER_ALBUM)
    suspend fun parseScanCode(
        @Header("type") type: Int,
        @Body request: Map<String, Any>
    ): ApiResponse<PermissionDetailInfo>

    /**
     * 更新账号信息
     */
    @POST(SEVER_ACCOUNT)
    suspend fun updateInfoAction(
        @Header("type") type: Int,
        @Body request: AccountInfoRequest
    ): ApiResponse<UserData?>

    /**
     * Has no body, so the account segment plus the type header is the whole request, and the reply
     * decodes into a non-null MeData.
     */
    @POST(SEVER_ACCOUNT)
    suspend fun getMeData(
        @Header("type") type: Int
    ): ApiResponse<MeData>

    /**
     * Credentials travel as an untyped map. Unlike wechatLogin, the reply type here is a non-null
     * UserData.
     */
    @POST(SEVER_ACCOUNT)
    suspend fun login(
        @Header("type") type: Int,
        @Body requestData: Map<String, Any>
    ): ApiResponse<UserData>

    /**
     * Even though AccountSafe is a single object, it uses the paging wrapper ApiPageResponse, and
     * the payload may be null.
     */
    @POST(SEVER_ACCOUNT)
    suspend fun getSafeData(
        @Header("type") type: Int
    ): ApiPageResponse<AccountSafe?>

    /**
     * Posts to the account segment with a map body and allows a null UserData. loginWithWechat at
     * the end of this interface is a separate path that uses a String header and decodes UserInfo
     * instead.
     */
    @POST(SEVER_ACCOUNT)
    suspend fun wechatLogin(
        @Header("type") type: Int,
        @Body requestData: Map<String, Any>
    ): ApiResponse<UserData?>

    /**
     * 重置密码
     */
    @POST(SEVER_ACCOUNT)
    suspend fun resetPassword(
        @Header("type") type: Int,
        @Body requestData: Map<String, Any>
    ): ApiResponse<String>

    /**
     * 发送短信验证码
     */
    @POST(SEVER_ACCOUNT)
    suspend fun sendSmsCode(
        @Header("type") type: Int,
        @Body requestData: Map<String, Any>
    ): ApiResponse<String>

    /**
     * 检查手机验证码
     */
    @POST(SEVER_ACCOUNT)
    suspend fun checkPhoneCode(
        @Header("type") type: Int,
        @Body requestData: Map<String, Any>
    ): ApiResponse<String>

    /**
     * 更新微信绑定状态
     */
    @POST(SEVER_ACCOUNT)
    suspend fun updateWechatBind(
        @Header("type") type: Int,
        @Body requestData: Map<String, Any>
    ): ApiResponse<String>

    /**
     * 绑定手机
     */
    @POST(SEVER_ACCOUNT)
    suspend fun bindPhone(
        @Header("type") type: Int,
        @Body requestData: Map<String, Any>
    ): ApiResponse<String>

    /**
     * 删除账号
     */
    @POST(SEVER_ACCOUNT)
    suspend fun deleteAccount(
        @Header("type") type: Int,
        @Body requestData: Map<String, Any>
    ): ApiResponse<String>

    /**
     * The outcome of the account check arrives as structured AccountCheckData rather than the
     * plain String that the neighbouring account calls return.
     */
    @POST(SEVER_ACCOUNT)
    suspend fun checkAccount(
        @Header("type") type: Int,
        @Body requestData: Map<String, Any>
    ): ApiResponse<AccountCheckData>

    /**
     * 检查软件的更新
     */
    @POST(SEVER_ACCOUNT)
    suspend fun getUpdateInfo(
        @Header("type") type: Int,
        @Body requestData: Map<String, Any>
    ): ApiResponse<UpdateInfo?>

    /**
     * 标记通知已读
     */
    @POST(SEVER_NOTIFICATION)
    suspend fun readNotificationAction(
        @Header("type") type: Int,
        @Body request: NotificationRequest
    ): ApiResponse<Any>

    /**
     * 获取通知列表
     */
    @POST(SEVER_NOTIFICATION)
    suspend fun getNotificationListData(
        @Header("type") type: Int,
        @Body request: BaseListRequest
    ): ApiPageResponse<ArrayList<Notification>?>

    /**
     * 获取互动通知列表
     */
    @POST(SEVER_NOTIFICATION)
    suspend fun getInteractiveNotifListData(
        @Header("type") type: Int,
        @Body request: BaseListRequest
    ): ApiPageResponse<ArrayList<InteractiveNotif>?>

    /**
     * 获取FAQ
     */
    @POST(SEVER_OTHER)
    suspend fun getFAQListData(
        @Header("type") type: Int
    ): ApiPageResponse<ArrayList<FAQ>?>

    /**
     * 获取会员界面返回MembershipPageRes
     */
    @POST(SEVER_MEMBERSHIP)
    suspend fun getMembershipPageData(
        @Header("type") type: Int
    ): ApiPageResponse<MembershipPageRes>

    /**
     * Payment parameters are fetched from the membership segment inside the paging wrapper, even
     * though a single WechatPayReq is expected.
     */
    @POST(SEVER_MEMBERSHIP)
    suspend fun getWechatPayReq(
        @Header("type") type: Int,
        @Body request: Map<String, Any>
    ): ApiPageResponse<WechatPayReq>

    /**
     * 获取OSS上传信息
     */
    @POST(SEVER_UPLOAD)
    suspend fun getOSSInfo(
        @Header("type") type: Int,
        @Body request: UploadReq
    ): ApiResponse<UploadOSSInfoRes?>

    /**
     * 微信登录
     */
    @POST(SEVER_CLOUD_DAYS_LOGIN)
    suspend fun loginWithWechat(
        @Header("type") type: String,
        @Body uploadCode: PlatformLoginInfo
    ): ApiResponse<UserInfo?>
}
