/*
 * Registers the screens of the student module with ARouter under the group "studnet". When
 * loadInto runs, it puts one entry per destination into the map it is given, keyed by the path
 * string a caller navigates with. Each value is a RouteMeta built from seven arguments: the route
 * type, the target Activity class, a lower-cased copy of the path, the group name, an optional map
 * from extra names to type codes, a priority and an extra-flags value. No state is kept between
 * calls, and the only shared state is the caller's map, which gains entries and is never cleared
 * here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galvolia.studentmodule.ui.home.hot_events.HotEventsActivity;
import com.galvolia.studentmodule.ui.home.hot_news.HotNewsActivity;
import com.galvolia.studentmodule.ui.home.news.NewsActivity;
import com.galvolia.studentmodule.ui.home.news.interactive_notification.InteractiveNotificationActivity;
import com.galvolia.studentmodule.ui.home.reward_task.RewardTaskActivity;
import com.galvolia.studentmodule.ui.home.reward_task.emergency_report.EmergencyReportActivity;
import com.galvolia.studentmodule.ui.home.university_events.UniversityEventsActivity;
import com.galvolia.studentmodule.ui.mine.accept_work_order.speed_of_progress.SpeedOfProgressActivity;
import com.galvolia.studentmodule.ui.mine.consultation_record.ConsultationRecordActivity;
import com.galvolia.studentmodule.ui.mine.exchange_record.ExchangeRecordActivity;
import com.galvolia.studentmodule.ui.mine.give_suggestion.GiveMeASuggestionActivity;
import com.galvolia.studentmodule.ui.mine.i_care.ICareActivity;
import com.galvolia.studentmodule.ui.mine.integral.IntegralActivity;
import com.galvolia.studentmodule.ui.mine.integral.all_good_gifts.AllGoodGiftsActivity;
import com.galvolia.studentmodule.ui.mine.integral.exchange_confirmation.ExchangeConfirmationActivity;
import com.galvolia.studentmodule.ui.mine.integral.points_mall.PointsMallActivity;
import com.galvolia.studentmodule.ui.mine.integral.product_details.ProductDetailsActivity;
import com.galvolia.studentmodule.ui.mine.mine_published.MinePublishedActivity;
import com.galvolia.studentmodule.ui.mine.modification_of_information.ModificationOfInformationActivity;
import com.galvolia.studentmodule.ui.mine.personal_center.PersonalCenterActivity;
import com.galvolia.studentmodule.ui.mine.personal_center.editors_consciousness.EditorsConsciousnessActivity;
import com.galvolia.studentmodule.ui.mine.security_center.SecurityCenterActivity;
import com.galvolia.studentmodule.ui.mine.security_center.change_password.ChangePasswordActivity;
import com.galvolia.studentmodule.ui.mine.set_up.SetUpActivity;
import com.galvolia.studentmodule.ui.mine.set_up.address_management.AddressManagementActivity;
import com.galvolia.studentmodule.ui.mine.set_up.new_address.NewAddressActivity;
import com.galvolia.studentmodule.ui.mine.set_up.system_settings.SystemSettingsActivity;
import com.galvolia.studentmodule.ui.mine.set_up.version_information.VersionInformationActivity;
import com.galvolia.studentmodule.ui.mine.using_help.UsingHelpActivity;
import com.galvolia.studentmodule.ui.steward.complaints_report.ComplaintsReportActivity;
import com.galvolia.studentmodule.ui.steward.consultation.ConsultationActivity;
import com.galvolia.studentmodule.ui.steward.consultation.accept_work_order.AcceptWorkOrderActivity;
import com.galvolia.studentmodule.ui.steward.consultation.appraisal_lawyer.AppraisalLawyerActivity;
import com.galvolia.studentmodule.ui.steward.consultation.content_details.OrderContentDetailsActivity;
import com.galvolia.studentmodule.ui.steward.consultation.create_work_order.CreateWorkOrderActivity;
import com.galvolia.studentmodule.ui.steward.consultation.related_cases.AllCasesActivity;
import com.galvolia.studentmodule.ui.steward.consultation.related_cases.case_details.CaseDetailsActivity;
import com.galvolia.studentmodule.ui.steward.consultation.saved_drafts.SavedDraftsActivity;
import com.galvolia.studentmodule.ui.steward.consultation.smilar_cases.SmilarCasesActivity;
import com.galvolia.studentmodule.ui.steward.consultation.smilar_cases.SmilarCasesDetailsActivity;
import com.galvolia.studentmodule.ui.steward.contract_download.ContractDownloadActivity;
import com.galvolia.studentmodule.ui.steward.contract_download.superfileview.FileDisplayActivity;
import com.galvolia.studentmodule.ui.steward.enterprise_redit_reference.EnterpriseReditReferenceActivity;
import com.galvolia.studentmodule.ui.steward.judicial_mediation.JudicialMediationActivity;
import com.galvolia.studentmodule.ui.steward.lawyer_profile.LawyerProfileActivity;
import com.galvolia.studentmodule.ui.steward.legal_advice.ConsultingHistoryActivity;
import com.galvolia.studentmodule.ui.steward.legal_advice.LegalAdviceActivity;
import com.galvolia.studentmodule.ui.topic_circle.topic_text.TopicTextActivity;
import com.galvolia.studentmodule.ui.topic_circle.want_to_say.WantToSayActivity;
import com.galvolia.studentmodule.ui.topic_circle.want_to_say.label.LabelActivity;
import com.galvolia.studentmodule.ui.webview.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the library's IRouteGroup contract so the router can call loadInto to fill its route
 * table for this group. The class declares no fields, so every instance adds the same entries and
 * calling loadInto more than once just overwrites them with equal values.
 */
public class ARouter$$Group$$studnet implements IRouteGroup {
  /**
   * Adds 52 routes with Map.put, so an existing entry with the same key is replaced and all other
   * entries already in atlas are left untouched. No two keys in this method are equal, so the
   * order of the puts does not change the result. atlas must be non-null and writable, or the
   * first put throws before any route is added. The key is matched by exact String equality, so a
   * path that differs only in letter case misses it, even though the RouteMeta path is stored
   * lower-cased.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry has this shape. The key keeps the capital letters of the class name, while the
    // third argument is the same path lower-cased. A null fourth-from-last argument means the
    // route declares no typed extras. The last two arguments are priority -1 and extra
    // Integer.MIN_VALUE (-2147483648, only the sign bit set), and they are identical on every
    // route in this method.
    atlas.put("/studnet//mine/exchange_record/ExchangeRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ExchangeRecordActivity.class, "/studnet//mine/exchange_record/exchangerecordactivity", "studnet", null, -1, -2147483648));
    // The parameter map lists the extras the target Activity reads and gives each one a type code.
    // A given name keeps the same code wherever it appears in this file: id is always 8 and type
    // is always 3. A new route that reuses an existing name should therefore reuse its code. Each
    // map is an anonymous HashMap subclass filled in its instance initializer, so the order of
    // keys inside it carries no meaning.
    atlas.put("/studnet/home/consultationandnews/fragment/accept_work_order/AcceptWorkOrderActivity", RouteMeta.build(RouteType.ACTIVITY, AcceptWorkOrderActivity.class, "/studnet/home/consultationandnews/fragment/accept_work_order/acceptworkorderactivity", "studnet", new HashMap<String, Integer>() {{put("lawyerName", 8); put("id", 8); put("lawyerId", 8); }}, -1, -2147483648));
    atlas.put("/studnet/home/consultationandnews/fragment/appraisal_lawyer/AppraisalLawyerActivity", RouteMeta.build(RouteType.ACTIVITY, AppraisalLawyerActivity.class, "/studnet/home/consultationandnews/fragment/appraisal_lawyer/appraisallawyeractivity", "studnet", new HashMap<String, Integer>() {{put("id", 8); put("lawyerId", 8); }}, -1, -2147483648));
    atlas.put("/studnet/home/consultationandnews/fragment/create_work_order/CreateWorkOrderActivity", RouteMeta.build(RouteType.ACTIVITY, CreateWorkOrderActivity.class, "/studnet/home/consultationandnews/fragment/create_work_order/createworkorderactivity", "studnet", null, -1, -2147483648));
    // Routes under the home/consultationandnews/fragment prefix point at classes in other
    // packages, such as home.news.interactive_notification here. The path therefore does not
    // mirror the package of the class and cannot be derived from it; the key must be copied
    // exactly as written.
    atlas.put("/studnet/home/consultationandnews/fragment/interactive_notification/InteractiveNotificationActivity", RouteMeta.build(RouteType.ACTIVITY, InteractiveNotificationActivity.class, "/studnet/home/consultationandnews/fragment/interactive_notification/interactivenotificationactivity", "studnet", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/studnet/home/consultationandnews/fragment/saved_drafts/SavedDraftsActivity", RouteMeta.build(RouteType.ACTIVITY, SavedDraftsActivity.class, "/studnet/home/consultationandnews/fragment/saved_drafts/saveddraftsactivity", "studnet", null, -1, -2147483648));
    // The group argument "studnet" equals the first path segment of every key. The two must stay
    // equal, because ARouter takes the group from that segment when a path is used on its own, and
    // a mismatch would send the lookup to a group that lacks this route.
    atlas.put("/studnet/home/hot_news/HotNewsActivity", RouteMeta.build(RouteType.ACTIVITY, HotNewsActivity.class, "/studnet/home/hot_news/hotnewsactivity", "studnet", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/studnet/home/news/NewsActivity", RouteMeta.build(RouteType.ACTIVITY, NewsActivity.class, "/studnet/home/news/newsactivity", "studnet", null, -1, -2147483648));
    atlas.put("/studnet/home/reward_task/RewardTaskActivity", RouteMeta.build(RouteType.ACTIVITY, RewardTaskActivity.class, "/studnet/home/reward_task/rewardtaskactivity", "studnet", null, -1, -2147483648));
    // This route declares four extras: context, title and value with code 8, and type with code 3.
    atlas.put("/studnet/home/reward_task/emergency_report/EmergencyReportActivity", RouteMeta.build(RouteType.ACTIVITY, EmergencyReportActivity.class, "/studnet/home/reward_task/emergency_report/emergencyreportactivity", "studnet", new HashMap<String, Integer>() {{put("context", 8); put("title", 8); put("type", 3); put("value", 8); }}, -1, -2147483648));
    atlas.put("/studnet/home/university_events/UniversityEventsActivity", RouteMeta.build(RouteType.ACTIVITY, UniversityEventsActivity.class, "/studnet/home/university_events/universityeventsactivity", "studnet", null, -1, -2147483648));
    atlas.put("/studnet/home/university_events/hot_events/HotEventsActivity", RouteMeta.build(RouteType.ACTIVITY, HotEventsActivity.class, "/studnet/home/university_events/hot_events/hoteventsactivity", "studnet", null, -1, -2147483648));
    atlas.put("/studnet/mine/GiveMeASuggestionActivity", RouteMeta.build(RouteType.ACTIVITY, GiveMeASuggestionActivity.class, "/studnet/mine/givemeasuggestionactivity", "studnet", null, -1, -2147483648));
    // This destination has the same simple name as the class imported for the consultation route
    // added earlier, so it is written fully qualified. The two AcceptWorkOrderActivity routes are
    // told apart only by their keys and class literals.
    atlas.put("/studnet/mine/accept_work_order/AcceptWorkOrderActivity", RouteMeta.build(RouteType.ACTIVITY, com.galvolia.studentmodule.ui.mine.accept_work_order.AcceptWorkOrderActivity.class, "/studnet/mine/accept_work_order/acceptworkorderactivity", "studnet", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/studnet/mine/accept_work_order/speed_of_progress/SpeedOfProgressActivity", RouteMeta.build(RouteType.ACTIVITY, SpeedOfProgressActivity.class, "/studnet/mine/accept_work_order/speed_of_progress/speedofprogressactivity", "studnet", new HashMap<String, Integer>() {{put("id", 8); put("type", 3); }}, -1, -2147483648));
    atlas.put("/studnet/mine/consultation_record/ConsultationRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ConsultationRecordActivity.class, "/studnet/mine/consultation_record/consultationrecordactivity", "studnet", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/studnet/mine/i_care/ICareActivity", RouteMeta.build(RouteType.ACTIVITY, ICareActivity.class, "/studnet/mine/i_care/icareactivity", "studnet", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    // page uses code 3, the same code as type and role, so it is declared with the same kind as
    // those extras.
    atlas.put("/studnet/mine/integral/IntegralActivity", RouteMeta.build(RouteType.ACTIVITY, IntegralActivity.class, "/studnet/mine/integral/integralactivity", "studnet", new HashMap<String, Integer>() {{put("page", 3); }}, -1, -2147483648));
    atlas.put("/studnet/mine/integral/all_good_gifts/AllGoodGiftsActivity", RouteMeta.build(RouteType.ACTIVITY, AllGoodGiftsActivity.class, "/studnet/mine/integral/all_good_gifts/allgoodgiftsactivity", "studnet", null, -1, -2147483648));
    // This route has the second-largest parameter map in the file, with eight extras. postage is
    // the only extra here with code 7, so it differs in type from the code-8 extras around it.
    // payType is code 3.
    atlas.put("/studnet/mine/integral/exchange_confirmation/ExchangeConfirmationActivity", RouteMeta.build(RouteType.ACTIVITY, ExchangeConfirmationActivity.class, "/studnet/mine/integral/exchange_confirmation/exchangeconfirmationactivity", "studnet", new HashMap<String, Integer>() {{put("imgUrl", 8); put("postage", 7); put("integeral", 8); put("payType", 3); put("integeralProductId", 8); put("id", 8); put("describeDetail", 8); put("productName", 8); }}, -1, -2147483648));
    atlas.put("/studnet/mine/integral/points_mall/PointsMallActivity", RouteMeta.build(RouteType.ACTIVITY, PointsMallActivity.class, "/studnet/mine/integral/points_mall/pointsmallactivity", "studnet", null, -1, -2147483648));
    atlas.put("/studnet/mine/integral/product_details/ProductDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ProductDetailsActivity.class, "/studnet/mine/integral/product_details/productdetailsactivity", "studnet", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/studnet/mine/mine_published/MinePublishedActivity", RouteMeta.build(RouteType.ACTIVITY, MinePublishedActivity.class, "/studnet/mine/mine_published/minepublishedactivity", "studnet", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/studnet/mine/modification_of_information/ModificationOfInformationActivity", RouteMeta.build(RouteType.ACTIVITY, ModificationOfInformationActivity.class, "/studnet/mine/modification_of_information/modificationofinformationactivity", "studnet", new HashMap<String, Integer>() {{put("role", 3); put("type", 3); }}, -1, -2147483648));
    atlas.put("/studnet/mine/personal_center/PersonalCenterActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalCenterActivity.class, "/studnet/mine/personal_center/personalcenteractivity", "studnet", null, -1, -2147483648));
    // position and type both use code 3 here.
    atlas.put("/studnet/mine/personal_center/editors_consciousness/EditorsConsciousnessActivity", RouteMeta.build(RouteType.ACTIVITY, EditorsConsciousnessActivity.class, "/studnet/mine/personal_center/editors_consciousness/editorsconsciousnessactivity", "studnet", new HashMap<String, Integer>() {{put("position", 3); put("type", 3); }}, -1, -2147483648));
    atlas.put("/studnet/mine/security_center/SecurityCenterActivity", RouteMeta.build(RouteType.ACTIVITY, SecurityCenterActivity.class, "/studnet/mine/security_center/securitycenteractivity", "studnet", new HashMap<String, Integer>() {{put("role", 3); }}, -1, -2147483648));
    atlas.put("/studnet/mine/security_center/change_password/ChangePasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePasswordActivity.class, "/studnet/mine/security_center/change_password/changepasswordactivity", "studnet", new HashMap<String, Integer>() {{put("role", 3); put("type", 3); }}, -1, -2147483648));
    atlas.put("/studnet/mine/set_up/SetUpActivity", RouteMeta.build(RouteType.ACTIVITY, SetUpActivity.class, "/studnet/mine/set_up/setupactivity", "studnet", new HashMap<String, Integer>() {{put("role", 3); }}, -1, -2147483648));
    atlas.put("/studnet/mine/set_up/address_management/AddressManagementActivity", RouteMeta.build(RouteType.ACTIVITY, AddressManagementActivity.class, "/studnet/mine/set_up/address_management/addressmanagementactivity", "studnet", new HashMap<String, Integer>() {{put("addresstype", 3); put("type", 3); }}, -1, -2147483648));
    // This route has nine extras, the most of any route in the file. type and defaultType have
    // code 3, and the other seven have code 8.
    atlas.put("/studnet/mine/set_up/new_address/NewAddressActivity", RouteMeta.build(RouteType.ACTIVITY, NewAddressActivity.class, "/studnet/mine/set_up/new_address/newaddressactivity", "studnet", new HashMap<String, Integer>() {{put("area", 8); put("address", 8); put("province", 8); put("phone", 8); put("city", 8); put("name", 8); put("id", 8); put("type", 3); put("defaultType", 3); }}, -1, -2147483648));
    atlas.put("/studnet/mine/set_up/system_settings/SystemSettingsActivity", RouteMeta.build(RouteType.ACTIVITY, SystemSettingsActivity.class, "/studnet/mine/set_up/system_settings/systemsettingsactivity", "studnet", new HashMap<String, Integer>() {{put("role", 3); }}, -1, -2147483648));
    atlas.put("/studnet/mine/set_up/version_information/VersionInformationActivity", RouteMeta.build(RouteType.ACTIVITY, VersionInformationActivity.class, "/studnet/mine/set_up/version_information/versioninformationactivity", "studnet", new HashMap<String, Integer>() {{put("role", 3); }}, -1, -2147483648));
    atlas.put("/studnet/mine/using_help/UsingHelpActivity", RouteMeta.build(RouteType.ACTIVITY, UsingHelpActivity.class, "/studnet/mine/using_help/usinghelpactivity", "studnet", null, -1, -2147483648));
    atlas.put("/studnet/steward/complaints_report/ComplaintsReportActivity", RouteMeta.build(RouteType.ACTIVITY, ComplaintsReportActivity.class, "/studnet/steward/complaints_report/complaintsreportactivity", "studnet", null, -1, -2147483648));
    // No parameter map is given, so a caller can still attach extras, but none is declared here
    // for the router to type.
    atlas.put("/studnet/steward/consultation/ConsultationActivity", RouteMeta.build(RouteType.ACTIVITY, ConsultationActivity.class, "/studnet/steward/consultation/consultationactivity", "studnet", null, -1, -2147483648));
    atlas.put("/studnet/steward/consultation/related_cases/AllCasesActivity", RouteMeta.build(RouteType.ACTIVITY, AllCasesActivity.class, "/studnet/steward/consultation/related_cases/allcasesactivity", "studnet", null, -1, -2147483648));
    atlas.put("/studnet/steward/consultation/related_cases/case_details/CaseDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CaseDetailsActivity.class, "/studnet/steward/consultation/related_cases/case_details/casedetailsactivity", "studnet", null, -1, -2147483648));
    atlas.put("/studnet/steward/contract_download/ContractDownloadActivity", RouteMeta.build(RouteType.ACTIVITY, ContractDownloadActivity.class, "/studnet/steward/contract_download/contractdownloadactivity", "studnet", null, -1, -2147483648));
    // The key ends in TBSActivity, but the destination is FileDisplayActivity, so callers reach
    // that class only through this key. Renaming or moving FileDisplayActivity changes the class
    // literal and import, not the path callers use. title and url are both code 8.
    atlas.put("/studnet/steward/contract_download/TBSActivity", RouteMeta.build(RouteType.ACTIVITY, FileDisplayActivity.class, "/studnet/steward/contract_download/tbsactivity", "studnet", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/studnet/steward/enterprise_redit_reference/EnterpriseReditReferenceActivity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseReditReferenceActivity.class, "/studnet/steward/enterprise_redit_reference/enterprisereditreferenceactivity", "studnet", null, -1, -2147483648));
    atlas.put("/studnet/steward/judicial_mediation/JudicialMediationActivity", RouteMeta.build(RouteType.ACTIVITY, JudicialMediationActivity.class, "/studnet/steward/judicial_mediation/judicialmediationactivity", "studnet", null, -1, -2147483648));
    // name and id are code 8 and type is code 3, the same codes those names carry on the other
    // routes.
    atlas.put("/studnet/steward/lawyer_profile/LawyerProfileActivity", RouteMeta.build(RouteType.ACTIVITY, LawyerProfileActivity.class, "/studnet/steward/lawyer_profile/lawyerprofileactivity", "studnet", new HashMap<String, Integer>() {{put("name", 8); put("id", 8); put("type", 3); }}, -1, -2147483648));
    atlas.put("/studnet/steward/legal_advice/ConsultingHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, ConsultingHistoryActivity.class, "/studnet/steward/legal_advice/consultinghistoryactivity", "studnet", null, -1, -2147483648));
    atlas.put("/studnet/steward/legal_advice/LegalAdviceActivity", RouteMeta.build(RouteType.ACTIVITY, LegalAdviceActivity.class, "/studnet/steward/legal_advice/legaladviceactivity", "studnet", null, -1, -2147483648));
    atlas.put("/studnet/topic_circle/topic_text/TopicTextActivity", RouteMeta.build(RouteType.ACTIVITY, TopicTextActivity.class, "/studnet/topic_circle/topic_text/topictextactivity", "studnet", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    // images is the only extra in the file with code 11, a different code from the 3, 7 and 8 used
    // elsewhere. type and topicType are code 3.
    atlas.put("/studnet/topic_circle/want_to_say/WantToSayActivity", RouteMeta.build(RouteType.ACTIVITY, WantToSayActivity.class, "/studnet/topic_circle/want_to_say/wanttosayactivity", "studnet", new HashMap<String, Integer>() {{put("images", 11); put("type", 3); put("topicType", 3); }}, -1, -2147483648));
    atlas.put("/studnet/topic_circle/want_to_say/label/LabelActivity", RouteMeta.build(RouteType.ACTIVITY, LabelActivity.class, "/studnet/topic_circle/want_to_say/label/labelactivity", "studnet", null, -1, -2147483648));
    // This key and the next two keep a ui segment after the group, unlike the other steward
    // routes. Steward paths therefore do not share one prefix, and each must be matched in full.
    atlas.put("/studnet/ui/steward/consultation/content_details/OrderContentDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, OrderContentDetailsActivity.class, "/studnet/ui/steward/consultation/content_details/ordercontentdetailsactivity", "studnet", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/studnet/ui/steward/consultation/smilar_cases/SmilarCasesActivity", RouteMeta.build(RouteType.ACTIVITY, SmilarCasesActivity.class, "/studnet/ui/steward/consultation/smilar_cases/smilarcasesactivity", "studnet", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    // Two code-8 extras, caseId and id, are declared for the details screen.
    atlas.put("/studnet/ui/steward/consultation/smilar_cases/SmilarCasesDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, SmilarCasesDetailsActivity.class, "/studnet/ui/steward/consultation/smilar_cases/smilarcasesdetailsactivity", "studnet", new HashMap<String, Integer>() {{put("caseId", 8); put("id", 8); }}, -1, -2147483648));
    // This is the last put. loadInto returns nothing, so the caller sees these routes only through
    // the map it passed in. This route declares path with code 8 and type with code 3.
    atlas.put("/studnet/webview/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/studnet/webview/webviewactivity", "studnet", new HashMap<String, Integer>() {{put("path", 8); put("type", 3); }}, -1, -2147483648));
  }
}
