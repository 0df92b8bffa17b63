/*
 * Declares the app's HTTP API as a Retrofit service interface, with one abstract method per server
 * endpoint. The endpoints cover login and verification codes, home page data, homework, word and
 * picture-book reading, online and open courses, points orders and shipping addresses, baby show
 * posts, feedback, messages and school binding. Many endpoints come in pairs: an older path under
 * "m/" whose arguments travel as query parameters or url-encoded form fields, and a newer path
 * under "m/v2/" that usually takes one map, which the Retrofit instance's converter serializes
 * into the request body. Every method returns an RxJava 1 Observable, so no request is sent until
 * a subscriber attaches. Each caller gets either a parsed bean or the raw ResponseBody to parse
 * itself.
 */
package com.priberex.app.tms.android.network;

import com.priberex.app.tms.android.entity.AfterStudyHomeworkBean;
import com.priberex.app.tms.android.entity.AnswerBean;
import com.priberex.app.tms.android.entity.BindELearningVoModel;
import com.priberex.app.tms.android.entity.CheckBinderInfo;
import com.priberex.app.tms.android.entity.ClassFeedbackBean;
import com.priberex.app.tms.android.entity.CommonSuccessBean;
import com.priberex.app.tms.android.entity.CourseBean;
import com.priberex.app.tms.android.entity.ElearningVoModel;
import com.priberex.app.tms.android.entity.FileUpdateVoModel;
import com.priberex.app.tms.android.entity.FoodBean;
import com.priberex.app.tms.android.entity.GameBean;
import com.priberex.app.tms.android.entity.HomeInfoVoModel;
import com.priberex.app.tms.android.entity.LiveClassInfoVoModel;
import com.priberex.app.tms.android.entity.LiveDetailInfoVoModel;
import com.priberex.app.tms.android.entity.MessageListVoModel;
import com.priberex.app.tms.android.entity.MessageStatusBean;
import com.priberex.app.tms.android.entity.MyHomeworkBean;
import com.priberex.app.tms.android.entity.MyLesoonNumberBean;
import com.priberex.app.tms.android.entity.MyLessonBean;
import com.priberex.app.tms.android.entity.NoFinshHomeworkListBean;
import com.priberex.app.tms.android.entity.ReadBean;
import com.priberex.app.tms.android.entity.ResBean;
import com.priberex.app.tms.android.entity.SchoolMessageBean;
import com.priberex.app.tms.android.entity.ShareBean;
import com.priberex.app.tms.android.entity.StudentInfoBean;
import com.priberex.app.tms.android.entity.StudentfeedbackBean;
import com.priberex.app.tms.android.entity.UpdateBean;
import com.priberex.app.tms.android.entity.UserVoModel;
import com.priberex.app.tms.android.entity.VerifyCodeVoModel;
import com.priberex.app.tms.android.home.animation.entity.ResDetailVoModel;
import com.priberex.app.tms.android.home.babyshow.model.BabyshowSaveBean;
import com.priberex.app.tms.android.home.entity.HomeBean;
import com.priberex.app.tms.android.home.entity.IndexPageBean;
import com.priberex.app.tms.android.home.follow.model.HomeFollowListBean;
import com.priberex.app.tms.android.home.follow.model.HomeFollowRecordBean;
import com.priberex.app.tms.android.home.message.entity.MessagesListBean;
import com.priberex.app.tms.android.home.music.entity.MusicListBean;
import com.priberex.app.tms.android.home.picturebooks.entity.PictureBookViewBean;
import com.priberex.app.tms.android.login.entity.AdvertisingBean;
import com.priberex.app.tms.android.mine.Integralmall.entity.GoodsInfoBean;
import com.priberex.app.tms.android.mine.Integralmall.entity.InteGralBean;
import com.priberex.app.tms.android.mine.Integralmall.entity.IntegralExchangeGoodsBean;
import com.priberex.app.tms.android.mine.Integralmall.entity.ShoppingAdressBean;
import com.priberex.app.tms.android.recipes.bean.MenuListBean;
import com.priberex.app.tms.android.sduty.dynamic.entity.DynamicByStudentBean;
import com.priberex.app.tms.android.sduty.homework.entity.ClassHomeworkBean;
import com.priberex.app.tms.android.sduty.homework.entity.HomeworkInfoBean;
import com.priberex.app.tms.android.sduty.homework.entity.OpenCourseDetailBean;
import com.priberex.app.tms.android.sduty.homework.entity.WriteWorkBean;
import com.priberex.app.tms.android.sduty.learningContent.entity.StudyResult;
import com.priberex.app.tms.android.sduty.message.entity.OrderListBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation through a dynamic proxy from these annotations. Methods that
 * share a path, as several here do, are still independent: each one parses the reply into its own
 * declared type.
 */
public interface INetInterface {

    /**
     * The map is turned into the request body by the converter registered on the Retrofit
     * instance, so its entries become the body fields exactly as the caller built them. A null map
     * makes Retrofit throw before any request is made.
     */
    @POST("m/verify_code")
    Observable<VerifyCodeVoModel> sendforgetCode(@Body Map<String, String> loginMap);

    /**
     * forgetKey parses the reply as a UserVoModel, while forgetKey2 on the v2 path returns the
     * unparsed ResponseBody. A ResponseBody can be read only once, and the subscriber must consume
     * or close it.
     */
    @POST("m/forget_password")
    Observable<UserVoModel> forgetKey(@Body Map<String, String> loginMap);

    @POST("m/v2/AppLogin/updatePasswordApp")
    Observable<ResponseBody> forgetKey2(@Body Map<String, String> loginMap);

    /**
     * The legacy and v2 logins both send a String map and parse into UserVoModel. A caller can
     * switch endpoints without changing its response handling, and loginCode below shares that
     * result type.
     */
    @POST("m/login")
    Observable<UserVoModel> loginByMobile(@Body Map<String, String> loginMap);

    @POST("m/v2/AppLogin/login")
    Observable<UserVoModel> loginByMobile2(@Body Map<String, String> loginMap);

    @POST("m/v2/AppLogin/loginCode")
    Observable<UserVoModel> loginCode(@Body Map<String, String> loginMap);

    /**
     * Declared without parameters, so Retrofit sends this POST with an empty body and nothing in
     * the URL beyond the path.
     */
    @POST("m/homepage/message/num")
    Observable<MessageStatusBean> loadMessageStatus();

    /**
     * The member and nonmember home paths share HomeInfoVoModel here. homeUserInfoTest and
     * homeNoUserInfoTest further down post to the same two paths but parse the reply into HomeBean
     * instead.
     */
    @POST("m/homepage/member")
    Observable<HomeInfoVoModel> homeUserInfo(@Body Map<String, String> loginMap);

    @POST("m/homepage/nonmember")
    Observable<HomeInfoVoModel> homeNoUserInfo(@Body Map<String, String> loginMap);

    /**
     * Parameterless. Each subscription to the returned Observable issues its own request, so
     * subscribing twice sends the refresh twice.
     */
    @POST("m/refresh_login")
    Observable<UserVoModel> refreshLoginInfo();

    @POST("m/verify_codeAdd")
    Observable<VerifyCodeVoModel> sendVerifyCode(@Body Map<String, String> loginMap);

    @POST("m/v2/AppLogin/verifyCodeAdd")
    Observable<VerifyCodeVoModel> sendverifyCodeAdd(@Body Map<String, String> registsMap);

    @POST("m/bind_elearning")
    Observable<BindELearningVoModel> binderELearning(@Body Map<String, String> loginMap);

    @POST("m/elearning_living_relogin")
    Observable<CheckBinderInfo> checkBinderInf();

    @POST("m/register")
    Observable<UserVoModel> register(@Body Map<String, String> randMap);
    // 课程

    @POST("m/forward/eleaning/jrxxnr_ajax")
    Observable<ElearningVoModel> getElearningCourse(@Query("token") String token);

    /**
     * Form-encoded: each map entry becomes a name=value form field. A null map, key or value makes
     * Retrofit throw IllegalArgumentException while building the call. The leading slash resolves
     * the path from the host root and replaces any path the base URL has; paths without a slash
     * are appended to the base URL's path.
     */
    @FormUrlEncoded
    @POST("/m/my/homework/noFinishHomeworkList")
    Observable<NoFinshHomeworkListBean> getNoFinishHomeworkList(@FieldMap Map<String, String> params);

    /**
     * The v2 variant sends the same request as an Integer-valued body map. Both variants parse
     * into NoFinshHomeworkListBean, so one list handler serves either path.
     */
    @POST("/m/v2/homework/noFinishHomeworkList")
    Observable<NoFinshHomeworkListBean> getNoFinishHomeworkList2(@Body Map<String, Integer> params);

    @FormUrlEncoded
    @POST("m/my/homework/finishHomeworkList")
    Observable<NoFinshHomeworkListBean> getFinishHomeworkList(@FieldMap Map<String, String> params);

    @POST("m/v2/homework/finishHomeworkList")
    Observable<NoFinshHomeworkListBean> getFinishHomeworkList2(@Body Map<String, Integer> params);

    @FormUrlEncoded
    @POST("/m/my/homework/myHomework")
    Observable<MyHomeworkBean> getMyHomework(@FieldMap Map<String, String> params);

    /**
     * homeworkId is a primitive int, so it is always present in the query string even though the
     * verb is POST. The legacy reply parses into ShareBean, while getMyHomeworkA2 on v2 parses
     * into WriteWorkBean.
     */
    @POST("m/my/homework/myHomeworkA")
    Observable<ShareBean> getMyHomeworkA(@Query("homeworkId") int homeworkId);

    @POST("m/v2/homework/myHomeworkA")
    Observable<WriteWorkBean> getMyHomeworkA2(@Body Map<String, Integer> params);

    @FormUrlEncoded
    @POST("m/my/homework/getStudentsHomework")
    Observable<ClassHomeworkBean> getStudentHomework(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("m/my/homework/getOnlineCourse")
    Observable<ReadBean> getOnlineVourse(@FieldMap Map<String, String> params);

    @POST("m/v2/homework/getOnlineCourse")
    Observable<ReadBean> getOnlineVourse2(@Body Map<String, Integer> params);

    @POST("m/happyHomeworkApi/getHomeworks")
    Observable<AfterStudyHomeworkBean> getHomeworks(@Query("courseId") int courseId);

    /**
     * answerResult is a String query value. Retrofit percent-encodes it, and a null value drops
     * the parameter from the URL instead of sending it empty.
     */
    @POST("m/happyHomeworkApi/response")
    Observable<AnswerBean> getResponse(@Query("questionId") int questionId, @Query("answerResult") String answerResult);

    //获取随堂作业
    @POST("m/my/homework/getHomework")
    Observable<HomeworkInfoBean> getHomework(@Query("id") int id);

    /**
     * With an Integer-valued FieldMap, each value is sent in its string form, so an entry holding
     * 12 goes out as the form text "12".
     */
    @FormUrlEncoded
    @POST("m/order/addOrder")
    Observable<ResponseBody> addOrder(@FieldMap Map<String, Integer> params);//兑换商品

    /**
     * Object values let one body map carry both numbers and strings for the v2 order call.
     */
    @POST("m/v2/product/addOrder")
    Observable<ResponseBody> addOrder2(@Body Map<String, Object> params);//兑换商品

    /**
     * One of the few GET requests here. The token and status travel in the query string.
     */
    @GET("m/forward/foreign/v1/bookedclass")
    Observable<LiveClassInfoVoModel> getLiveInfoList(@Query("token") String token, @Query("status") String status);

    /**
     * The classId argument replaces {class_id} in the path, and Retrofit encodes it, so a slash in
     * the id becomes %2F rather than a new path segment. A null classId makes Retrofit throw.
     */
    @GET("m/forward/foreign/v1/talkcloudroomdetails/{class_id}")
    Observable<LiveDetailInfoVoModel> LiveDetail(@Path("class_id") String classId, @Query("token") String token);

    /**
     * The legacy call sends userId and the paging pair page and rows as query values. getLexicon2
     * takes the paging values as entries of an Integer body map, with keys chosen by the caller.
     */
    @POST("m/word/lexicon")
    Observable<ResponseBody> getLexicon(@Query("userId") String userId, @Query("page") int page, @Query("rows") int rows);

    @POST("m/v2/word/lexicon")
    Observable<ResponseBody> getLexicon2(@Body Map<String, Integer> params);

    /**
     * createTime is passed through as text, so the caller must format it as the server expects.
     * The v2 version moves it into an Object-valued body map.
     */
    @POST("m/word/lexiconDetail")
    Observable<ResponseBody> getLexiconDetail(@Query("userId") String userId, @Query("createTime") String createTime);

    @POST("m/v2/word/lexiconDetail")
    Observable<ResponseBody> getLexiconDetail2(@Body Map<String, Object> params);

    @POST("m/student/getCLasses")
    Observable<ResponseBody> getCLasses();

    /**
     * page and rows are boxed Integers here, so a null drops that parameter from the URL. The
     * primitive int paging arguments elsewhere are always sent.
     */
    @POST("m/homepage/messages")
    Observable<MessageListVoModel> getMessageList(@Query("page") Integer page, @Query("rows") Integer rows);

    @POST("m/homepage/messages/update")
    Observable<ResponseBody> getMessageUpdate(String messageId);

    @POST("/m/word/myWord")
    Observable<ResponseBody> getMyWord(@Query("userId") String userId, @Query("page") int page, @Query("rows") int rows);

    @POST("/m/v2/word/updateReadAndroid")
    Observable<ResponseBody> updateWordRead(@Body MultipartBody requestBody);

    /**
     * The token goes in an x_access_token request header for this call only, and Retrofit omits
     * the header when the value is null. getWordLog2 drops both the header and userId in favour of
     * an Integer body map.
     */
    @POST("m/word/wordLog")
    Observable<ResponseBody> getWordLog(@Header("x_access_token") String token, @Query("userId") String userId);

    @POST("m/v2/word/wordLog")
    Observable<ResponseBody> getWordLog2(@Body Map<String, Integer> params);

    /**
     * This overload of getUpdateRead adds the header token and posts to the word path. The
     * one-argument overload further down posts to the picture-book path, and Java picks between
     * them by argument count.
     */
    @POST("m/word/updateRead")
    Observable<ResponseBody> getUpdateRead(@Header("x_access_token") String token, @Body MultipartBody requestBody);

    /**
     * The userId argument is sent under the query name id.
     */
    @POST("m/userSign")
    Observable<ResponseBody> getUserSign(@Query("id") String userId);

    /**
     * getOnLineToday2 takes an Object-valued map, so a string user id and integer paging values
     * can share one body.
     */
    @POST("m/onlineCourse/onlineToday")
    Observable<ResponseBody> getOnLineToday(@Query("userId") String userId, @Query("page") int page, @Query("rows") int rows);

    @POST("m/v2/onlineCourse/onlineToday")
    Observable<ResponseBody> getOnLineToday2(@Body Map<String, Object> params);

    @POST("m/onlineCourse/onlineList")
    Observable<ResponseBody> getOnLineList(@Query("userId") String userId, @Query("page") int page, @Query("rows") int rows);

    /**
     * The legacy study-status update uses a root-relative path. The v2 path
     * m/v2/onlineCourse/updateStudyStatus is bound twice: as clickCount2 with an Object map and as
     * getUpdateStudyStatus with a String map. Both return the raw body.
     */
    @POST("/m/onlineCourse/updateStudyStatus")
    Observable<ResponseBody> addOnLineLog(@Query("userId") String userId, @Query("id") int id);

    @POST("m/onlineCourse/clickCount")
    Observable<ResponseBody> clickCount(@Body Map<String, Integer> params);

    @POST("m/v2/onlineCourse/updateStudyStatus")
    Observable<ResponseBody> clickCount2(@Body Map<String, Object> params);

    /**
     * Both profile calls return ResponseBody, leaving JSON parsing to the subscriber, which must
     * read or close the body so its connection is released.
     */
    @POST("m/my/detail")
    Observable<ResponseBody> getMyPage();

    @POST("m/v2/my/detail")
    Observable<ResponseBody> getMyPage2();

    /**
     * The legacy and v2 product lists both parse into IntegralExchangeGoodsBean, so both replies
     * have to fit that one bean's fields.
     */
    @POST("m/product/allProduct")
    Observable<IntegralExchangeGoodsBean> getAllProduct();

    @POST("m/v2/product/allProduct")
    Observable<IntegralExchangeGoodsBean> getAllProduct2();

    @POST("m/curriculumArrangement/curriculumArrangementCount")
    Observable<MyLesoonNumberBean> getMyLessonNumber(@Query("userId") String userId);

    /**
     * startTime and endTime are passed through as query strings and studentId as an int. The v2
     * call folds all three into one Object body map.
     */
    @POST("m/curriculumArrangement/curriculumArrangementListByStudentId")
    Observable<MyLessonBean> getMyLesson(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("studentId") int studentId);

    @POST("m/v2/student/curriculumArrangementListByStudentId")
    Observable<MyLessonBean> getMyLesson2(@Body Map<String, Object> params);

    /**
     * The legacy profile edit sends url-encoded form fields. The v2 edit sends a String body map
     * to a differently named path.
     */
    @FormUrlEncoded
    @POST("m/my/edit_kid")
    Observable<ResponseBody> getEditKid(@FieldMap Map<String, String> params);

    @POST("m/v2/my/updateAppUser")
    Observable<ResponseBody> getEditKid2(@Body Map<String, String> params);

    @Multipart
    @POST("m/upfiles/uploadImage")
    Observable<ResponseBody> uploadImage(@Part MultipartBody.Part file, @Part("userId") RequestBody userId);

    /**
     * The v2 upload sends only the file part, with no userId part.
     */
    @Multipart
    @POST("m/v2/my/uploadHeadImage")
    Observable<ResponseBody> uploadImage2(@Part MultipartBody.Part file);

    @POST("m/integral/totalIntegral")
    Observable<InteGralBean> getTotalIntegral(@Query("userId") String userId);

    /**
     * Both order lists take page and rows as query parameters. The v2 endpoint is one of the few
     * under m/v2/ that does not take a body map.
     */
    @POST("m/order/orders")
    Observable<OrderListBean> getOrdersList(@Query("page") int page, @Query("rows") int rows);

    @POST("m/v2/product/orders")
    Observable<OrderListBean> getOrdersList2(@Query("page") int page, @Query("rows") int rows);

    @POST("m/common/detail")
    Observable<ResDetailVoModel> getResDetail(@Query("id") String id);

    /**
     * The legacy and v2 menu calls parse into different beans, FoodBean and MenuListBean, so
     * switching endpoints also means switching response handling.
     */
    @POST("m/menu/menuListByStudentId")
    Observable<FoodBean> getMebuList(@Body Map<String, String> params);

    @POST("m/v2/menu/menuListByStudentId")
    Observable<MenuListBean> menuListByStudentId(@Body Map<String, String> params);

    @POST("m/product/getProduct")
    Observable<GoodsInfoBean> getProduct(@Query("id") int id);

    @POST("m/v2/product/getProduct")
    Observable<GoodsInfoBean> getProduct2(@Body Map<String, Integer> params);

    @POST("m/v2/student/deleteCourse")
    Observable<ResponseBody> deleteCourse(@Body Map<String, Integer> params);

    /**
     * The happyClass endpoints below come in pairs. The legacy ones take their ids as query ints,
     * the v2 ones an Object body map, and nearly all return the raw body.
     */
    @POST("m/happyClass/getdes")
    Observable<ResponseBody> getDes(@Query("id") int courseId);

    @POST("m/v2/happyClass/getdes")
    Observable<ResponseBody> getDes2(@Body Map<String, Object> params);

    /**
     * The argument named Level is sent under the query name level, because Retrofit uses the
     * annotation value, not the Java parameter name.
     */
    @POST("m/happyClass/getList")
    Observable<ResponseBody> getList(@Query("level") int Level);

    @POST("m/v2/happyClass/getList")
    Observable<ResponseBody> getList2(@Body Map<String, Object> params);

    @POST("m/happyClass/picUpdateRead")
    Observable<ResponseBody> picUpdateRead(@Body MultipartBody requestBody);

    @POST("m/v2/happyClass/picUpdateRead")
    Observable<ResponseBody> picUpdateRead2(@Body MultipartBody requestBody);

    /**
     * pbId and courseId are primitive ints, so both are always present in the query string.
     */
    @POST("m/happyClass/getPb")
    Observable<ResponseBody> getPb(@Query("pbId") int pbId, @Query("courseId") int courseId);

    @POST("m/v2/happyClass/getPb")
    Observable<ResponseBody> getPb2(@Body Map<String, Object> params);
    
    @POST("m/happyClass/getCartoon")
    Observable<ResponseBody> getCartoon(@Query("cartoonId") int cartoonId, @Query("courseId") int courseId);

    @POST("m/v2/happyClass/getCartoon")
    Observable<ResponseBody> getCartoon2(@Body Map<String, Object> params);
    
    @POST("m/happyClass/getMusic")
    Observable<ResponseBody> getMusic(@Query("musicId") int musicId);

    @POST("m/v2/happyClass/getMusic")
    Observable<ResponseBody> getMusic2(@Body Map<String, Object> params);

    @POST("m/happyClass/toWg")
    Observable<ResponseBody> gettoWg(@Query("id") int id);

    @POST("m/v2/happyClass/toWg")
    Observable<ResponseBody> gettoWg2(@Body Map<String, Object> params);

    @POST("m/happyClass/updateRead")
    Observable<ResponseBody> happyUpdateRead(@Body MultipartBody requestBody);

    @POST("m/v2/happyClass/updateRead")
    Observable<ResponseBody> happyUpdateRead2(@Body MultipartBody requestBody);

    /**
     * Posts to the messages update path with no parameters and parses the reply into
     * CommonSuccessBean.
     */
    @POST("m/homepage/messages/update")
    Observable<CommonSuccessBean> clearMessageInfo();

    @POST("m/mse/customerPassList")
    Observable<ResponseBody> customerPassList(@Query("wordLevel") int wordLevel);

    /**
     * The advertising map is parsed into AdvertisingBean, while its status call returns the raw
     * body.
     */
    @POST("m/advertisingMap/advertisingMap")
    Observable<AdvertisingBean> advertisingMap();

    @POST("m/advertisingMap/advertisingMapStatus")
    Observable<ResponseBody> advertisingMapStatus();

    @POST("m/v2/onlineCourse/updateStudyStatus")
    Observable<ResponseBody> getUpdateStudyStatus(@Body Map<String, String> params);

    /**
     * The legacy list posts form fields to m/integral/list, but its v2 counterpart posts to
     * m/v2/product/list.
     */
    @FormUrlEncoded
    @POST("m/integral/list")
    Observable<ResponseBody> getIntergralList(@FieldMap Map<String, String> params);

    @POST("m/v2/product/list")
    Observable<ResponseBody> getIntergralList2(@Body Map<String, Integer> params);

    @FormUrlEncoded
    @POST("m/babyShow/list")
    Observable<ResponseBody> getBabyShowLisst(@FieldMap Map<String, String> params);

    @POST("m/v2/babyShow/list")
    Observable<ResponseBody> getBabyShowLisst2(@Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("m/my/homework/applaud")
    Observable<ResponseBody> applaud(@FieldMap Map<String, String> params);

    /**
     * These three calls take no arguments and return raw bodies. Each subscription sends a fresh
     * POST.
     */
    @POST("m/wjSign/qyStatus")
    Observable<ResponseBody> isFeiboStatus();

    @POST("m/wjSign/sign")
    Observable<ResponseBody> feiboSign();

    @POST("m/wjSign/signStatus")
    Observable<ResponseBody> feiboSignStatus();

    /**
     * The error log is sent as an Object-valued FieldMap, with each value in its string form. A
     * null value anywhere in the map makes Retrofit throw, and the log is not sent.
     */
    @FormUrlEncoded
    @POST("m/errorLog/save")
    Observable<ResponseBody> getErrorLog(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("m/babyShow/xqList")
    Observable<ResponseBody> babyshowschoolList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("m/babyShow/delete")
    Observable<ResponseBody> babyshowDelete(@FieldMap Map<String, String> params);

    @POST("m/v2/babyShow/delete")
    Observable<ResponseBody> babyshowDelete2(@Body Map<String, Object> params);

    @POST("m/babyShow/shareCount")
    Observable<ResponseBody> babyshowshareCount(@Query("id") int id);

    @FormUrlEncoded
    @POST("m/babyShow/ranking")
    Observable<ResponseBody> babyshowRanking(@FieldMap Map<String, String> params);

    @POST("m/v2/babyShow/ranking")
    Observable<ResponseBody> babyshowRanking2(@Body Map<String, Object> params);

    /**
     * Both save calls post a caller-built multipart body and parse the reply into
     * BabyshowSaveBean.
     */
    @POST("m/babyShow/save")
    Observable<BabyshowSaveBean> babyshowSave(@Body MultipartBody params);

    @POST("m/v2/babyShow/save")
    Observable<BabyshowSaveBean> babyshowSave2(@Body MultipartBody params);

    /**
     * The detail call takes query parameters and parses into HomeFollowListBean, the same bean as
     * the form-encoded list call below.
     */
    @POST("m/everyDayRead/detail")
    Observable<HomeFollowListBean> getHomeFollowListInfo(@Query("userId") String userId, @Query("id") int id);

    /**
     * getHomefollowInfo and getHomefollowList both post form fields to m/everyDayRead/list. One
     * parses the reply into HomeFollowListBean and the other returns the raw body, and the v2 list
     * also returns raw.
     */
    @FormUrlEncoded
    @POST("m/everyDayRead/list")
    Observable<HomeFollowListBean> getHomefollowInfo(@FieldMap Map<String, String> params);

    @POST("m/v2/everyDayRead/list")
    Observable<ResponseBody> getHomefollowInfo2(@Body Map<String, Integer> params);

    @FormUrlEncoded
    @POST("m/everyDayRead/list")
    Observable<ResponseBody> getHomefollowList(@FieldMap Map<String, String> params);

    @POST("m/everyDayRead/ranking")
    Observable<ResponseBody> getHomefollowKing(@Query("userId") String userId, @Query("id") int id);

    @POST("m/v2/everyDayRead/ranking")
    Observable<ResponseBody> getHomefollowKing2(@Body Map<String, Integer> params);

    /**
     * All three arguments go in the query string. The v2 variant packs them into one Integer body
     * map.
     */
    @POST("m/everyDayRead/rankingList")
    Observable<ResponseBody> getHomefollowRankingList(@Query("userId") String userId, @Query("id") int id, @Query("xq") int xq);

    @POST("m/v2/everyDayRead/rankingList")
    Observable<ResponseBody> getHomefollowRankingList2(@Body Map<String, Integer> params);

    /**
     * The reading upload takes a caller-built multipart body and parses the reply into
     * HomeFollowRecordBean on both paths.
     */
    @POST("m/everyDayRead/read")
    Observable<HomeFollowRecordBean> getHomefollowRead(@Body MultipartBody requestBody);

    @POST("m/v2/everyDayRead/read")
    Observable<HomeFollowRecordBean> getHomefollowRead2(@Body MultipartBody requestBody);

    @POST("m/v2/my/signUpShare")
    Observable<ResponseBody> getStudyShare();

    @POST("m/v2/my/userInfoShare")
    Observable<ResponseBody> getUserInfoShare();

    /**
     * The form-encoded lookups parse into ClassFeedbackBean here and into StudentfeedbackBean
     * below. The save, add, remove and comment calls return raw bodies.
     */
    @FormUrlEncoded
    @POST("m/feedbackStudent/getStudentFeedbacks")
    Observable<ClassFeedbackBean> getStudentFeedbacks(@FieldMap Map<String, String> params);

    @POST("m/feedback/saveFeedback")
    Observable<ResponseBody> getFeedback(@Body MultipartBody params);

    @POST("m/v2/feedback/saveFeedback")
    Observable<ResponseBody> getFeedback2(@Body MultipartBody params);

    @FormUrlEncoded
    @POST("m/feedbackStudent/getFeedbackByCaId")
    Observable<StudentfeedbackBean> getFeedbackByCaId(@FieldMap Map<String, String> params);

    /**
     * content is free text placed in the URL query. Retrofit percent-encodes it, so longer text
     * makes the URL longer, not the body.
     */
    @POST("m/feedbackStudent/addFeedback")
    Observable<ResponseBody> getAddfeedback(@Query("teacherId") int teacherId, @Query("content") String content, @Query("caId") int caId);

    @POST("m/dynamicstateStudent/getDynamicByStudent")
    Observable<DynamicByStudentBean> getDynamicByStudent(@Query("page") int page, @Query("rows") int rows);

    @FormUrlEncoded
    @POST("m/feedbackStudent/removeFeedback")
    Observable<ResponseBody> removeFeedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("m/feedbackStudent/addFeedbackComment")
    Observable<ResponseBody> addFeedbackComment(@FieldMap Map<String, String> params);

    /**
     * The comment text and the target id are both query parameters, with no body.
     */
    @POST("m/dynamicstateStudent/addComment")
    Observable<ResponseBody> addComment(@Query("content") String content, @Query("dynamicstateId") int dynamicstateId);

    /**
     * Both address fetches parse into ShoppingAdressBean. The updates below return raw bodies, the
     * legacy one sending form fields and the v2 one a String body map.
     */
    @POST("m/order/shipping")
    Observable<ShoppingAdressBean> getShappingAdress();

    @POST("m/v2/product/shipping")
    Observable<ShoppingAdressBean> getShappingAdress2();

    @FormUrlEncoded
    @POST("m/order/updateShipping")
    Observable<ResponseBody> getUpdateShippingAdress(@FieldMap Map<String, String> params);

    @POST("m/v2/product/updateShipping")
    Observable<ResponseBody> getUpdateShippingAdress2(@Body Map<String, String> params);

    @POST("m/vmCoursewarStudent/getStudentAnswer")
    Observable<StudyResult> getStudentAnswer(@Query("fileId") int fileId);

    @FormUrlEncoded
    @POST("m/saveKids")
    Observable<ResponseBody> saveKids(@FieldMap Map<String, String> params);

    @POST("m/word/updateReadAndroid")
    Observable<ResponseBody> getUpdateReadAndroid(@Body MultipartBody requestBody);

    /**
     * uploadFiles and uploadSingleFile post to the same path and parse into FileUpdateVoModel. The
     * first sends a caller-built MultipartBody as-is, and the second lets Retrofit build the
     * multipart body around a single part.
     */
    @POST("m/upfiles/upload")
    Observable<FileUpdateVoModel> uploadFiles(@Body MultipartBody requestBody);

    @Multipart
    @POST("m/upfiles/upload")
    Observable<FileUpdateVoModel> uploadSingleFile(@Part MultipartBody.Part multipartFile);

    @POST("m/area/getAllArea")
    Observable<ResponseBody> getAllArea();

    @POST("m/v2/student/record")
    Observable<ResponseBody> getRecord(@Body Map<String, String> params);

    /**
     * The absent, finished and upcoming course lists share CourseBean and an Integer body map, so
     * one handler can render any of the three.
     */
    @POST("m/v2/student/courseAbsent")
    Observable<CourseBean> getCourseAbsent(@Body Map<String, Integer> params);

    @POST("m/v2/student/courseFinish")
    Observable<CourseBean> getCourseFinish(@Body Map<String, Integer> params);

    @POST("m/v2/student/courseWill")
    Observable<CourseBean> getCourseWill(@Body Map<String, Integer> params);

    @POST("m/v2/studentClasses/courseStatistice")
    Observable<ResponseBody> getCourseNum(@Body Map<String, Integer> params);

    /**
     * studyDate is a string query value. getCourseByStudyDate and getCourseByStudyDate2 below post
     * to the same v2 path with the same signature.
     */
    @POST("m/onlineCourse/courseByStudyDate")
    Observable<ResponseBody> getCourseByDate(@Query("userId") String userId, @Query("studyDate") String studyDate);

    @POST("m/onlineCourse/existCourse")
    Observable<ResponseBody> getExistCourse(@Query("userId") String userId);

    @POST("m/v2/onlineCourse/existCourse")
    Observable<ResponseBody> getExistCourse2(@Body Map<String, Object> params);

    @POST("m/clockin/save")
    Observable<ResponseBody> getClockinSava();

    @POST("m/clockin/detail")
    Observable<ResponseBody> getClockinDetail();

    @POST("m/v2/area/getAllArea")
    Observable<ResponseBody> getAllArea2();

    /**
     * Integer form values are sent as their decimal text.
     */
    @FormUrlEncoded
    @POST("m/info/listForApp")
    Observable<ResponseBody> getListForApp(@FieldMap Map<String, Integer> params);

    @POST("m/v2/evaluation/uploadFile")
    Observable<ResponseBody> uploadFile(@Body MultipartBody params);

    /**
     * The legacy and v2 game lists both parse into GameBean.
     */
    @FormUrlEncoded
    @POST("m/game/getGameList")
    Observable<GameBean> getGameList(@FieldMap Map<String, String> params);

    @POST("m/v2/game/getGameList")
    Observable<GameBean> getGameList2(@Body Map<String, Object> params);

    /**
     * The argument named CourseId is sent under the query name id.
     */
    @POST("m/openCourse/click")
    Observable<ResponseBody> click(@Query("id") int CourseId);

    @POST("m/v2/openCourse/openCourseList")
    Observable<ResponseBody> getOpenCourseList(@Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("m/openCourse/openCourseList")
    Observable<ResponseBody> openCourseList(@FieldMap Map<String, String> params);

    /**
     * Only the detail call parses into a bean, OpenCourseDetailBean. Both open course list calls
     * return raw bodies.
     */
    @POST("m/v2/openCourseLog/openCourseDetail")
    Observable<OpenCourseDetailBean> openCourseDetail(@Body Map<String, Object> params);

    @POST("m/v2/onlineCourse/courseByStudyDate")
    Observable<ResponseBody> getCourseByStudyDate(@Body Map<String, Object> params);

    @POST("m/v2/onlineCourse/courseByStudyDate")
    Observable<ResponseBody> getCourseByStudyDate2(@Body Map<String, Object> params);

    /**
     * The message state reply is parsed into IndexPageBean.
     */
    @POST("m/v2/message/getMessageState")
    Observable<IndexPageBean> getMessageState(@Body Map<String, Object> params);

    @POST("m/v2/message/studentReadMsg")
    Observable<ResponseBody> studentReadMsg(@Body Map<String, Object> params);

    /**
     * The leading slash makes this v2 path resolve from the host root; getStudyingList below does
     * the same.
     */
    @POST("/m/v2/message/messages")
    Observable<MessagesListBean> messages();

    @POST("m/v2/openCourseLog/updateRead")
    Observable<ResponseBody> videoUpdateRead(@Body MultipartBody requestBody);

    @POST("/m/v2/student/classList")
    Observable<ResponseBody> getStudyingList(@Body Map<String, Integer> params);

    @POST("m/v2/homework/getHomeworkCount")
    Observable<ResponseBody> getNum(@Body Map<String, Object> params);

    @POST("m/v2/openCourseLog/videoSynthesis")
    Observable<ResponseBody> videoSynthesis(@Body Map<String, Object> params);

    @POST("m/v2/homework/getFbClassWait")
    Observable<ResponseBody> getWaitClassList(@Body Map<String, Integer> params);

    @POST("m/v2/homework/getFbClassFinish")
    Observable<ResponseBody> getClassOverList(@Body Map<String, Integer> params);

    @POST("m/v2/homework/previewUrl")
    Observable<ResponseBody> getLookClass(@Body Map<String, String> params);

    /**
     * The Object body map lets string and numeric entries travel together.
     */
    @POST("m/v2/homework/talkCloudSdkEntranceV2")
    Observable<ResponseBody> getEnterClass(@Body Map<String, Object> params);

    @POST("m/my/homework/addHomework")
    Observable<ResponseBody> addHomework(@Body MultipartBody requestBody);

    @POST("m/v2/homework/addHomework")
    Observable<ResponseBody> addHomework2(@Body MultipartBody requestBody);

    /**
     * These two post to the same paths as homeNoUserInfo and homeUserInfo but parse the reply into
     * HomeBean.
     */
    @POST("m/homepage/nonmember")
    Observable<HomeBean> homeNoUserInfoTest(@Body Map<String, String> params);

    @POST("m/homepage/member")
    Observable<HomeBean> homeUserInfoTest(@Body Map<String, String> params);

    /**
     * Two logout calls on different paths. Neither takes arguments, and both return the raw body.
     */
    @POST("m/v2/AppLogin/logOut")
    Observable<ResponseBody> getLogOut();

    @POST("m/v2/DisUser/logOut")
    Observable<ResponseBody> logOut();

    @POST("m/bookExchange/verifyExchNum")
    Observable<ResponseBody> geterifyExchNum(@Query("exchangeNum") String exchangeNum, @Query("userId") String userId);

    @POST("m/v2/bookExchange/verifyExchNum")
    Observable<ResponseBody> geterifyExchNum2(@Body Map<String, String> params);

    /**
     * The exchange number is looked up by query value, and the reply is parsed into ResBean.
     */
    @POST("m/bookExchange/queryByExchNum")
    Observable<ResBean> queryByExchNum(@Query("exchangeNum") String exchangeNum);

    @POST("m/bookExchange/queryBookByUserId")
    Observable<ResponseBody> queryBookByUserId(@Query("userId") String userId);

    /**
     * Unlike the legacy version, the v2 call takes no userId argument at all.
     */
    @POST("m/v2/bookExchange/queryBookByUserId")
    Observable<ResponseBody> queryBookByUserId2();

    /**
     * bookId is a boxed Integer, so passing null leaves the parameter out of the URL.
     */
    @POST("m/bookExchange/bookId")
    Observable<ResponseBody> queryBookId(@Query("bookId") Integer bookId);

    @POST("m/v2/bookExchange/queryChaptersByBookIdAndFormat")
    Observable<ResponseBody> queryChaptersByBookIdAndFormat(@Body Map<String, Object> params);

    /**
     * getPictureView1 and getPictureView take identical arguments but post to pictureBookView and
     * pictureBookViewAndroid. getPictureView2 on v2 parses into PictureBookViewBean.
     */
    @POST("m/pictureBook/pictureBookView")
    Observable<ResponseBody> getPictureView1(@Query("id") int id, @Query("userId") String userId);

    @POST("m/v2/pictureBook/pictureBookView")
    Observable<PictureBookViewBean> getPictureView2(@Body Map<String, Object> params);

    @POST("m/pictureBook/pictureBookViewAndroid")
    Observable<ResponseBody> getPictureView(@Query("id") int id, @Query("userId") String userId);

    @POST("m/pictureBook/pictureBookList")
    Observable<ResponseBody> getPictrueBookList(@Query("page") int page, @Query("rows") int rows);

    @POST("m/v2/pictureBook/pictureBookList")
    Observable<ResponseBody> getPictrueBookList2(@Body Map<String, Object> params);

    @POST("m/pictureBook/updateRead")
    Observable<ResponseBody> getUpdateRead(@Body MultipartBody requestBody);

    @POST("m/v2/pictureBook/updateRead")
    Observable<ResponseBody> getUpdateRead2(@Body MultipartBody requestBody);

    @POST("m/dailyKnowledge/dailyKnowledgeList")
    Observable<ResponseBody> getkowledgeList();

    @POST("m/v2/dailyKnowledge/dailyKnowledgeList")
    Observable<ResponseBody> getkowledgeList2();

    @POST("m/dailyKnowledge/dailyKnowledgeView")
    Observable<ResponseBody> getknowledgeView(@Body Map<String, String> params);

    @POST("m/v2/dailyKnowledge/dailyKnowledgeView")
    Observable<ResponseBody> getknowledgeView2(@Body Map<String, String> params);

    /**
     * A parameterless GET whose reply is parsed into UpdateBean.
     */
    @GET("m/version/android")
    Observable<UpdateBean> updateApp();

    /**
     * All three music lists parse into MusicListBean. ketMusicList is form-encoded on a
     * root-relative path, and ketMusicList2 takes an Object body map.
     */
    @POST("m/music/musicList")
    Observable<MusicListBean> getMusicList();

    @FormUrlEncoded
    @POST("/m/mse/musicList")
    Observable<MusicListBean> ketMusicList(@FieldMap Map<String, String> params);

    @POST("m/v2/mse/musicList")
    Observable<MusicListBean> ketMusicList2(@Body Map<String, Object> params);

    @POST("m/mse/musicType")
    Observable<ResponseBody> musicType();

    @POST("m/v2/mse/musicType")
    Observable<ResponseBody> musicType2();

    @POST("m/mse/words")
    Observable<ResponseBody> ketWords(@Query("courseId") int courseId);

    /**
     * Both ints are always sent as query values, with the argument named Id going out under id.
     */
    @POST("m/mse/collect")
    Observable<ResponseBody> collect(@Query("id") int Id, @Query("isCollect") int isCollect);

    @POST("m/mse/collectList")
    Observable<ResponseBody> collectList();

    @POST("m/mse/updateRead")
    Observable<ResponseBody> updateReadKET(@Body MultipartBody body);

    @POST("m/schoolNotice/listStudent")
    Observable<ResponseBody> getListStudent();

    /**
     * The single int is sent as a query value, and the reply is parsed into SchoolMessageBean.
     */
    @POST("m/schoolNotice/studentReadMsg")
    Observable<SchoolMessageBean> getStudentReadMsg(@Query("ksnId") int ksnId);

    @POST("m/enroll/recall")
    Observable<ResponseBody> recall(@Body Map<String, String> params);

    /**
     * The legacy binding sends userId and schoolId as query ints. The v2 binding uses a String
     * body map, and unbinding takes no arguments.
     */
    @POST("m/enroll/blindingSchool")
    Observable<ResponseBody> blindingSchool(@Query("userId") int userId, @Query("schoolId") int schoolId);

    @POST("m/v2/AppLogin/bindingSchool")
    Observable<ResponseBody> blindingSchool2(@Body Map<String, String> params);

    @POST("m/v2/AppLogin/unbindingSchool")
    Observable<ResponseBody> unbindingSchool();

    /**
     * Any null among province, city and district is simply left out of the query string.
     */
    @POST("m/enroll/getSchool")
    Observable<ResponseBody> getSchool(@Query("province") String province, @Query("city") String city, @Query("district") String district);

    @POST("m/v2/enroll/getSchool")
    Observable<ResponseBody> getSchool2(@Body Map<String, String> params);

    /**
     * A root-relative path whose reply is parsed into StudentInfoBean.
     */
    @POST("/m/enroll/getStudyInfo")
    Observable<StudentInfoBean> getStudyInfo(@Query("userId") String userId);

    @POST("m/v2/AppLogin/queryUserInfo")
    Observable<ResponseBody> queryUserInfo();
}
