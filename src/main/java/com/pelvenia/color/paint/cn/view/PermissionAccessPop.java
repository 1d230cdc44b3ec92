/*
 * A full-screen popup that shows a notice text with two links, plus allow and reject actions,
 * which are forwarded to a listener the host sets. The constructor fixes the popup's behaviour and
 * calls initView. initView inflates the layout and fills in the title, icon and author line. It
 * also builds the notice text, whose clickable spans open the privacy and terms URLs from UrlUtil
 * through ACTION_VIEW intents. A side panel is shown by the tips view and hidden by the close
 * view. When the popup is not created for the splash screen, the permission-access group is
 * hidden.
 */
package com.pelvenia.color.paint.cn.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvenia.color.paint.cn.R;
import com.pelvenia.color.paint.cn.UrlUtil;
import com.pelvenia.color.paint.cn.thirdparty.PermissionConfig;

public class PermissionAccessPop extends PopupWindow {

  /**
   * Used to inflate the layout, read resources, query UrlUtil and start the link intents.
   */
  private Context mContext;
    //全局根布局
  private ConstraintLayout mRootPopView;
  /**
   * Null until setClickListener is called; button taps before then reach no listener.
   */
  private IPermissionAccessListener listener;
  PermissionConfig config ;
    public PermissionAccessPop(Context context,boolean isSplashActivity) {
        this.mContext = context;
        // Touches outside do not dismiss the popup, and with clipping disabled the window may
        // extend beyond the screen bounds.
        setOutsideTouchable(false);
        setClippingEnabled(false);
        setAnimationStyle(R.style.anim_popupWindow);
        initView(isSplashActivity);
    }

    private void initView(boolean isSplashActivity) {
        View popRootView = View.inflate(mContext, R.layout.pop_permission_access_splash,
                null);
        // The popup takes the whole window in both dimensions.
        setContentView(popRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mRootPopView = popRootView.findViewById(R.id.root_pop);
        Button btn_allow = popRootView.findViewById(R.id.btn_allow);
        TextView tv_title = popRootView.findViewById(R.id.tv_title);
        tv_title.setText("感谢您使用"+UrlUtil.getAppName(mContext));
        TextView tv_reject = popRootView.findViewById(R.id.tv_reject);
        ImageView iconImageView = popRootView.findViewById(R.id.icon);
        iconImageView.setImageResource(UrlUtil.getLogo(mContext));
        TextView tv_content = popRootView.findViewById(R.id.tv_content);


        btn_allow.setText("同意并继续");
        tv_reject.setVisibility(View.VISIBLE);
        tv_reject.setText("拒绝并退出");
        // Reject only forwards the tap; the popup is not dismissed here, so the listener must
        // handle that.
        tv_reject.setOnClickListener(v -> {
            if(listener != null){
                listener.onClickReject();
            }
        });
        initTvContent(tv_content);
        btn_allow.setOnClickListener(v -> {
            // The button disables itself before notifying, so a second tap cannot fire
            // onClickAllow again, even when no listener is set.
            btn_allow.setClickable(false);
            if(listener != null){
                listener.onClickAllow();
            }

        });

        RelativeLayout rlTp = mRootPopView.findViewById(R.id.rl_fcm_tp);
        // An empty listener still makes the panel clickable, so taps on it are consumed instead of
        // reaching views beneath it.
        rlTp.setOnClickListener(v -> {

        });

        View ivClose = mRootPopView.findViewById(R.id.iv_fcm_close);
        // Close hides the panel and tips shows it again; its starting visibility comes from the
        // layout.
        ivClose.setOnClickListener(v -> {
            rlTp.setVisibility(View.GONE);

        });
        View ivTips = mRootPopView.findViewById(R.id.iv_fcm_tips);
        ivTips.setOnClickListener(v -> {
            rlTp.setVisibility(View.VISIBLE);
        });

        TextView tvAppAuthor = mRootPopView.findViewById(R.id.tv_app_author);
        // The author line formats a string resource with two arguments, the author name and then
        // the registration mark, both read from UrlUtil.
        tvAppAuthor.setText(mContext.getString(R.string.content_author,getAppAuthorName(),getRegistrationMark()));

        if(!isSplashActivity){
            mRootPopView.findViewById(R.id.group_permission_access).setVisibility(View.GONE);
        }



        if(!isSplashActivity){
            mRootPopView.findViewById(R.id.group_permission_access).setVisibility(View.GONE);
        }
    }

    private String getAppAuthorName(){
        return UrlUtil.getAppAuthorName(mContext);
    }

    private String getRegistrationMark(){
        return UrlUtil.getRegistrationMark(mContext);
    }

    /**
     * Returns 0 when the package lookup throws.
     */
    public int getVersionCode(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns an empty string when the context or PackageManager is null or an exception is
     * thrown. It returns null when meta-data exists but has no CHANNEL_NAME key, because
     * Bundle.getString returns null for a missing key.
     */
    private static String getAppChannelNAME(Context mContext) {
        try {
            if (mContext == null)
                return "";
            PackageManager pm = mContext.getApplicationContext().getPackageManager();
            if (pm != null) {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                String channelName = "";
                if (applicationInfo.metaData != null) {
                    channelName = applicationInfo.metaData.getString("CHANNEL_NAME");
                }
                return channelName;
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * The root_pop ConstraintLayout found in initView, which the constructor always runs.
     */
    public ConstraintLayout getPopContentView() {
        return mRootPopView;
    }

    private void initTvContent(TextView textView) {
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder();

        // The first paragraph is a fixed prefix, the app name, then fixed text ending in two
        // newlines.
        String contentString = "欢迎使用";
        contentString +=UrlUtil.getAppName(mContext);
        contentString +="！我们非常重视您的个人隐私和隐私保护，在您使用我们的产品前，请务必阅读并理解《隐私政策》和《服务协议》。我们将严格按照经您同意的各项条款使用您的个人信息，以便更好的为您服务。\n\n";
        SpannableString spannableString = new SpannableString(contentString);
        // Offsets 46 to 52 (end exclusive) count from the start of contentString, so they include
        // the prefix and the app name placed before the fixed text.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try{
                    UrlUtil.getChannelName(mContext);
                    Uri uri = Uri.parse(UrlUtil.getUrlForPrivacyPolicy(mContext));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if(null != mContext){
                        mContext.startActivity(intent);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super drops ClickableSpan's default link colour and
                // underline, so the colour comes from the ForegroundColorSpan set on the same
                // range.
                ds.setUnderlineText(false);
            }
        }, 46, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3F77FD")), 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second link covers offsets 53 to 59 of the same string and opens the terms URL.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try{
                    Uri uri = Uri.parse(UrlUtil.getUrlForTermOfUse(mContext));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if(null != mContext){
                        mContext.startActivity(intent);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 53, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3F77FD")), 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String contentStringSecond = "另外";
        contentStringSecond +=UrlUtil.getAppName(mContext);
        contentStringSecond +="需要您授权以下权限来保证您的体验：部分手机需要获取设备信息权限，用于为您推荐更适合的内容。";

        SpannableString spannableStringSecond = new SpannableString(contentStringSecond);

        // Bolds offsets 31 to 35 of contentStringSecond, counted from its own start, which
        // includes its short prefix and the app name.
        spannableStringSecond.setSpan(new StyleSpan(Typeface.BOLD), 31, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each span keeps offsets relative to its own SpannableString, so the two paragraphs are
        // styled separately and then appended.
        spannableStringBuilder.append(spannableString).append(spannableStringSecond);

        textView.setText(spannableStringBuilder);

        // Without LinkMovementMethod, the ClickableSpans would not receive clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 接口监听
     */
    public void setClickListener(IPermissionAccessListener listener) {
        // Replaces any earlier listener; passing null makes later taps reach no listener.
        this.listener = listener;
    }

    /**
     * Implemented by the host; onClickAllow is called from the allow button and onClickReject from
     * the reject text.
     */
    public interface IPermissionAccessListener {
        public void onClickAllow();
        public void onClickReject();
    }


}
