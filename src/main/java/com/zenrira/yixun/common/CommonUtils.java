/*
 * Shared static helpers for the app's activities: screen navigation and dialogs, JSON login
 * parsing into UserInfoManager and TokenManager, token storage in the "MyPrefs" SharedPreferences
 * file, MD5 hashing, and invitation-poster generation. The poster path starts in
 * createInvitationPoster, which builds a QR bitmap and requests the invitation name.
 * InvitationCallback then parses the reply and posts InvitationRunnable to the UI thread, which
 * calls drawPoster and saveBitmap. The static cacheDir and posterFile fields are shared state that
 * callers must assign before that path runs. Network work goes through ApiClient callbacks, so
 * logout and fetchAdContent return before their effects happen.
 */
package com.zenrira.yixun.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.zenrira.yixun.App;
import com.zenrira.yixun.MainActivity;
import com.zenrira.yixun.activity.LoginNewAactivity;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.data.UserInfo;
import com.zenrira.yixun.manager.AccountManager2;
import com.zenrira.yixun.manager.TokenManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.zenrira.yixun.utils.LogUtils;
import com.unity3d.scar.adapter.common.Utils;
import com.yxrj.xintongshijie.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CommonUtils {
    // 定义字段保存文件目录和文件路径
    public static File cacheDir;
    /**
     * Neither field is assigned in this class; cacheDir must be set before saveBitmap and
     * posterFile before createInvitationPoster, since both dereference them directly.
     */
    public static File posterFile;
    /**
     * 创建简洁的Activity跳转方法
     */
    public static void navigate(Activity currentActivity, Class<?> targetActivity, Boolean finishCurrent) {
        Intent intent = new Intent(currentActivity, targetActivity);
        currentActivity.startActivity(intent);
        // finishCurrent is unboxed, so passing null throws.
        if(finishCurrent){
            currentActivity.finish();
        }
    }

    /**
     * Requires the activity's layout to contain a LinearLayout with id back_icon; another view
     * type fails the cast and a missing one gives a null pointer. Tapping it finishes the
     * activity, then status bar styling and the portrait lock are applied.
     */
    public static void setupBackButton(final Activity activity) {
        ((LinearLayout) activity.findViewById(R.id.back_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        new StatusBarHelper(activity).apply();
        //设置竖直方向锁定
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /**
     * Receives the events of the timer built by startCountDown, forwarded unchanged from
     * CountDownTimer.
     */
    public interface TimerCallback {
        void onTick(long millisUntilFinished);
        void onFinish();
    }

    /**
     * Builds, starts and returns a CountDownTimer that ticks once per second; keep the returned
     * object to cancel it. The duration seconds * 1000 is computed in int, so seconds above
     * 2147483 overflow; 60 gives 60000 ms, and onTick receives the milliseconds remaining until
     * onFinish.
     */
    public static CountDownTimer startCountDown(int seconds, TimerCallback callback) {
        return new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(millisUntilFinished);
            }
            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }.start();
    }


    /**
     * Parses a reply shaped like {code, msg, data: {userinfo: {...}}} and returns true only when
     * code is 1, after storing the token in TokenManager and a new UserInfo in UserInfoManager.
     * Any other code returns false and shows msg as a toast when context is non-null; in that case
     * context must be an Activity, since it is cast. Malformed JSON or a missing code or msg
     * throws instead of returning false.
     */
    public static Boolean handleLoginResponse(String responseBody, Context context) {

        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
        int code = jsonObject.get("code").getAsInt();
        Log.i("TAG", "返回code: "+code);
        String msg = jsonObject.get("msg").getAsString();
        Log.i("TAG", "msg: "+msg);
        if (code == 1){
            Log.i("TAG", "code: "+code);
            JsonObject userJson = jsonObject.get("data").getAsJsonObject();
            JsonObject userInfoJson = userJson.get("userinfo").getAsJsonObject();

            // Fields read with get(...).getAsX are required: Gson returns null for an absent key,
            // so a missing one throws here and no UserInfo is stored.
            int id = userInfoJson.get("id").getAsInt();
            int expiretime = userInfoJson.get("expiretime").getAsInt();
            int expires_in = userInfoJson.get("expires_in").getAsInt();
            float gold = userInfoJson.get("gold").getAsFloat();
            int stores = userInfoJson.get("stores").getAsInt();
            int puid = userInfoJson.get("puid").getAsInt();
            int constraint = userInfoJson.get("constraint").getAsInt();
            int requests_number = userInfoJson.get("requests_number").getAsInt();
            int bantime = userInfoJson.get("bantime").getAsInt();
            int over_gold = userInfoJson.get("over_gold").getAsInt();
            int whitelist = userInfoJson.get("whitelist").getAsInt();
            String token = userInfoJson.get("token").getAsString();
            String salt = userInfoJson.get("salt").getAsString();
            String username = userInfoJson.get("username").getAsString();
            String nickname = userInfoJson.get("nickname").getAsString();
            String mobile = userInfoJson.get("mobile").getAsString();
            String avatar = userInfoJson.get("avatar").getAsString();
            String oaid = userInfoJson.get("oaid").getAsString();
            String alipayaccount = userInfoJson.get("alipayaccount").getAsString();
            String alipayname = userInfoJson.get("alipayname").getAsString();
            String invitation_code = userInfoJson.get("invitation_code").getAsString();
            int identity = userInfoJson.get("identity").getAsInt();
            int sign_in = userInfoJson.get("sign_in").getAsInt();
            int sign_in_time = userInfoJson.get("sign_in_time").getAsInt();
            // The token is set before the remaining fields are parsed, so a later missing field
            // throws with the new token already in TokenManager.
            TokenManager.getInstance().setToken(token);
            String cycletime = userInfoJson.get("cycle_time").getAsString();
            int notifylist = userInfoJson.get("notifylist").getAsInt();
            int ad_num = userInfoJson.get("ad_num").getAsInt();
            int ad_game_num = userInfoJson.get("ad_game_num").getAsInt();
            int game_num = userInfoJson.get("game_num").getAsInt();
            String endtimes = userInfoJson.get("endtimes").getAsString();
            int combo = userInfoJson.get("combo").getAsInt();
            int bindingWeixin = userInfoJson.get("binding_weixin").getAsInt();
            String alipay_weixin = userInfoJson.get("alipay_weixin").getAsString();

            // These six fields may be absent or JSON null and then default to an empty string or 0
            // through the helpers below.
            String game_name = getStringField(userInfoJson, "game_name");
            String game_mobile = getStringField(userInfoJson, "game_mobile");
            String game_address = getStringField(userInfoJson, "game_address");
            int version = getIntField(userInfoJson, "version");
            String skitsEndtimes = getStringField(userInfoJson, "skits_endtimes");
            int alipayUpdate = getIntField(userInfoJson, "alipay_update");

            // Positional constructor: the argument order must match UserInfo's constructor
            // exactly, and the literals "", "", 0f, "" fill four slots with constants instead of
            // reply values.
            UserInfo user = new UserInfo(id,username,nickname,salt,mobile,avatar,gold,token,expiretime,expires_in,
                over_gold,oaid,invitation_code,whitelist,
                alipayaccount,alipayname,
                stores,puid,constraint,requests_number,bantime,
                identity,sign_in,sign_in_time,"","", 0f,"",cycletime,
                notifylist,ad_num,ad_game_num,game_num,endtimes,combo,bindingWeixin,
                alipay_weixin,game_name,game_mobile,game_address,version,skitsEndtimes,alipayUpdate);

            UserInfoManager.getInstance().setUserInfo(user);
            return true;
        }else {
            if (context != null) {
                //必须在主线程中
                Utils.runOnUiThread(() -> showToast((Activity) context, msg));
            }

            return false;
        }
    }

    /**
     * Reads an optional integer: an absent key and JSON null both give 0, so {} and {"version":
     * null} both yield 0. A present value goes through Gson's getAsInt, which throws for
     * non-numeric values such as "abc".
     */
    public static int getIntField(JsonObject jsonObj, String fieldName) {
        if (jsonObj.has(fieldName)) {
            JsonElement element = jsonObj.get(fieldName);
            if (element == null || element.isJsonNull()) {
                return 0;
            } else {
                return element.getAsInt();
            }
        } else {
            return 0;
        }
    }

    /**
     * Reads an optional string, returning "" for an absent key or JSON null. Present primitives
     * are converted by getAsString, so the number 5 becomes "5"; a JSON object throws.
     */
    public static String getStringField(JsonObject jsonObj, String fieldName) {
        if (jsonObj.has(fieldName)) {
            JsonElement element = jsonObj.get(fieldName);
            if (element == null || element.isJsonNull()) {
                return "";
            } else {
                return jsonObj.get(fieldName).getAsString();
            }

        } else {
            return "";
        }

    }



    /**
     * 获取当前Activity的方法
     */
    public static Activity getActivity() {
        // Returns whatever App currently tracks as the current activity; callers must handle null,
        // returned when none is tracked.
        Activity currentActivity = App.getInstance().getCurrentActivity();
        if (currentActivity != null) {
            return currentActivity;
        }
        // 无法获取时返回 null
        return null;
    }

    /**
     * 显示自定义 Toast 的方法
     */
    public static void showToast(final Activity activity, final String message) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, null);

        // The custom_toast layout must contain a TextView with id toast_text, which receives the
        // message.
        TextView toastTextView = layout.findViewById(R.id.toast_text);
        toastTextView.setText(message);

        // The toast is centred on screen for the short duration; the activity supplies only its
        // inflater and application context.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }

    /**
     * Shows a non-cancellable prompt with a quit button and, for action 1, 2 or 3, a second button
     * opening location, app-details or developer settings. Polling on MainActivity is stopped
     * first and restarted through startIdleTimer only from the settings button, because quitting
     * ends the process. Action 0 or below hides the settings button; a value above 3 shows it, but
     * it only dismisses the dialog and resumes polling.
     */
    public static void showAlertDialog(final Activity activity,final  String message,final int action) {
        // 暂停轮询
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).stopPolling();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // 自定义标题
        TextView titleTextView = new TextView(activity);
        titleTextView.setText("提示");
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); // 标题字体大小
        titleTextView.setTextColor(Color.BLACK); // 标题颜色
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
        titleTextView.setPadding(0, 20, 0, 10); // 设置内边距
        builder.setCustomTitle(titleTextView);

        // 设置消息内容
        builder.setMessage(message);
        builder.setCancelable(false); // 禁止通过返回键关闭对话框

        // 使用自定义布局作为对话框内容
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialog_buttons_horizontal, null);
        builder.setView(dialogView);

        // 创建并显示对话框
        AlertDialog dialog = builder.create();
        dialog.show();

        // 设置对话框背景为圆角
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_background);

        // 设置对话框宽度
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // On a 1080-pixel-wide display this gives (int)(1080 * 0.7) = 756 pixels.
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.7); // 设置宽度为屏幕宽度的70%
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        // 获取按钮并设置点击事件
        Button btnQuit = dialogView.findViewById(R.id.quit_button);


            // 显示跳转设置按钮
        if(action >0){
            Button btnSite = dialogView.findViewById(R.id.site_button);
            btnSite.setVisibility(View.VISIBLE);

            btnSite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 传递数字参数，跳转设置页面
                    if (action == 1) {
                        openLocationSettings(activity);
                    } else if (action == 2) {
                        openAppSettings(activity);
                    } else if (action == 3) {
                        openDeveloperSettings(activity);
                    }
                    dialog.dismiss();

                    // 恢复轮询
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).startIdleTimer();
                    }
                }
            });
        }

        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // finishAffinity closes this task's activities and System.exit then ends the
                // process, so polling is never resumed on this path.
                activity.finishAffinity(); // 关闭所有活动
                System.exit(0);  // 退出应用
            }
        });
    }

    public static void openDeveloperSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        activity.startActivity(intent);
    }

    public static void openLocationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }

    /**
     * Opens this app's details page in system settings; the package: URI built from getPackageName
     * selects the app, e.g. package:com.example for a package named com.example.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // FLAG_ACTIVITY_NEW_TASK launches the settings page in its own task rather than on top of
        // this app's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    // 比对token
    public static Boolean syncToken(Context context) {
        // Reconciles the in-memory token with the one in "MyPrefs" and returns true only when
        // neither holds a non-empty token. Prefs set and memory empty copies prefs to memory; both
        // set but different copies memory to prefs; memory set and prefs empty copies memory to
        // prefs; both equal changes nothing. Every case except both-empty returns false.
        String managerToken = TokenManager.getInstance().getToken(); // 获取 TokenManager 中的 token

        // 获取 SharedPreferences 实例
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String prefsToken = sharedPreferences.getString("token", ""); // 获取 SharedPreferences 中的 token

        boolean tokenChanged = false;

        // 检查 prefsToken 如果不是空的，而 managerToken 是空的，使用 prefsToken 来更新 TokenManager
        if (prefsToken != null && !prefsToken.isEmpty() && (managerToken == null || managerToken.isEmpty())) {
            TokenManager.getInstance().setToken(prefsToken); // 用 prefsToken 更新 TokenManager
            tokenChanged = false;
        }else if (managerToken != null && prefsToken != null && !managerToken.isEmpty() && !prefsToken.isEmpty() && !managerToken.equals(prefsToken)) {
            // 如果 token 不一样，并且两个都不是空的，用 managerToken 更新 SharedPreferences
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("token", managerToken);
            editor.apply(); // 保存更新的 token 到 SharedPreferences
            tokenChanged = false;
        }else if(managerToken != null && !managerToken.isEmpty()){
            // Reached when memory holds a token and prefs is either empty or identical to it; only
            // the empty case writes.
            if (prefsToken.isEmpty()) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("token", managerToken);
                editor.apply(); // 保存更新的 token 到 SharedPreferences
            }
            tokenChanged = false;
        }else{
            // Reached only when memory is null or empty and prefs is empty, so no token exists
            // anywhere.
            tokenChanged = true;
        }

        return tokenChanged; // 两个 token 都为空时返回 true
    }
    /**
     * Returns the 32-character lowercase hex MD5 of the string's UTF-8 bytes, e.g. "abc" gives
     * 900150983cd24fb0d6963f7d28e17f72; a null input throws, and "" is returned only if MD5 is
     * unavailable.
     */
    public static String md5(String s) {
        try {
            // 创建 MD5 实例
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // 将字节数组转换为十六进制字符串
            for (byte b : digest) {
                // %02x prints each signed byte as two unsigned hex digits, so byte -1 becomes "ff"
                // and 10 becomes "0a", keeping two characters per byte.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * 生成并保存邀请海报图片的方法。
     *
     * 该方法接收上下文参数，生成邀请二维码并在获取邀请名称后绘制海报保存到缓存目录。
     * 使用了异步回调来处理网络请求并获取邀请名称。
     */
    public static void createInvitationPoster(Context context) {
        // 构造邀请码文字
        String inviteCode = "邀请码：" + UserInfoManager.getInstance().getInvitationCode();

        // 检查是否已存在海报图片，避免重复生成
        if (posterFile.exists()) {
            // 如果文件存在，直接返回
            return;
        }

        // 构造邀请链接，拼接用户 ID 和邀请码
        String inviteUrl = ApiClient.getBaseUrl() + "/index/index/downloadApk" + "?user_id=" + UserInfoManager.getInstance().getUserId() + "&invitation_code=" + UserInfoManager.getInstance().getUserInfo().getInvitationCode();

        // The URL step just above dereferences getUserInfo(), so a null user throws out of the
        // method uncaught. Inside the try, QR encoding and background decoding run synchronously;
        // the name request is asynchronous, so this method returns before the poster is drawn, and
        // failures there are handled in InvitationCallback, not this catch.
        try {
            // 生成二维码图片
            Bitmap qrBitmap = matrixToBitmap(createQrMatrix(inviteUrl, BarcodeFormat.QR_CODE, 2000, 2000));

            // 加载海报背景图
            Bitmap posterBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.haibao);


            String invitation_name = "/api/ad/invitation_name";
            // The callback carries both bitmaps and the code text until the name arrives; drawing
            // and saving then happen in InvitationRunnable on the UI thread.
            InvitationCallback callback = new InvitationCallback(posterBitmap,qrBitmap,inviteCode);
            ApiClient.get(invitation_name,callback);

        } catch (Exception e) {
            // Catches QR encoding failures such as WriterException and other setup errors; nothing
            // is saved and the method returns normally.
            LogUtils.log("邀请码生成错误:" + e);
        }
    }

    /**
     * 使用 ZXing 生成二维码图片
     * @param content 二维码的内容
     * @param format 二维码的格式，如 QR_CODE
     * @param width 二维码的宽度
     * @param height 二维码的高度
     * @return 返回生成的 BitMatrix
     * @throws WriterException 编码失败时抛出
     */
    private static BitMatrix createQrMatrix(String content, BarcodeFormat format, int width, int height) throws WriterException {
        // 构建 MultiFormatWriter 对象来生成二维码
        MultiFormatWriter writer = new MultiFormatWriter();

        // 配置二维码生成参数
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");  // 确保字符集是 UTF-8，避免乱码

        // 根据给定的内容生成二维码位图数据
        return writer.encode(content, format, width, height,hints);
    }

    /**
     * 将 BitMatrix 转换为 Bitmap。
     * 该方法根据二维码的矩阵信息生成对应的 Bitmap 图像。
     *
     * @param matrix 二维码的比特矩阵，包含了二维码内容的像素信息
     * @return 返回生成的二维码图像的 Bitmap
     */
    private static Bitmap matrixToBitmap(BitMatrix matrix) {
        // 获取二维码的宽度和高度
        int width = matrix.getWidth(); // 二维码的宽度
        // A 2000 x 2000 matrix, as the poster uses, means four million setPixel calls; RGB_565
        // keeps no alpha and uses two bytes per pixel, about 8 MB here.
        int height = matrix.getHeight(); // 二维码的高度

        // 创建一个新的 Bitmap，设置为指定的宽度和高度
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        // 遍历矩阵的每个像素点，填充 Bitmap
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // 根据二维码的像素值，设置 Bitmap 对应位置的颜色
                // 如果 matrix.get(x, y) 为 true，则该像素为二维码的黑色块，
                // 否则为白色块（背景）。
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }

        // 返回生成的二维码图像的 Bitmap
        return bitmap;
    }

    // 绘制海报
    static Bitmap drawPoster(Bitmap background, Bitmap qrCode,String inviteText,String invitationName) {
        // The poster copies the background's size and config, so every offset below is in the
        // background's pixels, which depend on how decodeResource scaled the drawable for the
        // screen density.
        Bitmap poster = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
        Canvas canvas = new Canvas(poster);
        canvas.drawBitmap(background, 0, 0, null);

        // 将二维码图片放在下方正中央
        int qrCodeX = (background.getWidth() - qrCode.getWidth()) / 2;
        // The QR is centred horizontally with its bottom edge 1000 px above the poster bottom; a
        // 3000 x 6000 background and a 2000 px QR give x = 500, y = 3000. A background under 3000
        // px tall gives a negative y, clipping the QR at the top.
        int qrCodeY = background.getHeight() - qrCode.getHeight() - 1000;
        canvas.drawBitmap(qrCode, qrCodeX, qrCodeY, null);

        // 绘制不是很明显的字在海报中间上方，根据文本长度动态调整
        Paint vagueTextPaint = new Paint();
        vagueTextPaint.setColor(Color.BLACK);
        vagueTextPaint.setTextSize(150);
        float vagueTextWidth = vagueTextPaint.measureText(inviteText);
        float vagueTextX = (background.getWidth()/2.0f) - (vagueTextWidth/2);
        // The vertical offset subtracts half the text width, not its height, so longer text sits
        // higher; with height 6000 and text width 1200 the baseline is 3000 - 600 - 200 = 2200.
        float vagueTextY = (background.getHeight()/2.0f) - (vagueTextWidth/2) - 200;
        canvas.drawText(inviteText, vagueTextX, vagueTextY, vagueTextPaint);

        // 绘制很清晰的字，水平居中显示 invitationName
        Paint clearTextPaint = new Paint();
        clearTextPaint.setColor(Color.WHITE);
        clearTextPaint.setTextSize(400);
        float clearTextX = (background.getWidth() - clearTextPaint.measureText(invitationName))/2;
        // y is a baseline 1800 px above the vertical middle; for height 6000 that is 1200, and the
        // 400 px text extends upward from it.
        float clearTextY = background.getHeight()/2.0f - 1800;
        canvas.drawText(invitationName, clearTextX, clearTextY, clearTextPaint);


        return poster;
    }

    // 缓存bitmap
    static void saveBitmap(Bitmap bitmap,String name) {


        // 确保目录存在
        if (!cacheDir.exists()) {
            // mkdirs also creates missing parent directories; its result is not checked, so a
            // failure shows up as the IOException below.
            cacheDir.mkdirs();
        }

        // 创建文件
        File file = new File(cacheDir, name+".jpg");
        try {
            // 将Bitmap数据写入文件
            FileOutputStream fos = new FileOutputStream(file);
            // Writes name + ".jpg" at JPEG quality 100, replacing any file of that name; JPEG
            // drops transparency. An IOException from opening or writing is logged and not
            // rethrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            LogUtils.log("图片缓存成功", file.getAbsolutePath());

        } catch (IOException e) {
            LogUtils.log("图片缓存失败", e);
        }
    }

    // 保存 token
    public static void saveToken(Context context) {
        // Persists the in-memory token under "token" in "MyPrefs", the key syncToken and logout
        // also use; apply() writes asynchronously, and a null token removes the key.
        String token = TokenManager.getInstance().getToken();

        // 获取SharedPreferences编辑器
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // 保存token
        editor.putString("token", token);
        editor.apply();
    }

    // 注销
    public static void logout(final Activity activity) {

        String logoutUrl = "/api/user/logout";
        // Only a successful reply logs out locally: the login screen is started, this activity
        // finished, and the token cleared in memory and in prefs. On failure nothing changes and
        // the stored token stays.
        ApiClient.post(logoutUrl, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                // 使用一个新的Intent来处理登录跳转
                Intent intent = new Intent(activity, LoginNewAactivity.class);
                activity.startActivity(intent);
                activity.finish();
                // 清除token
                TokenManager.getInstance().setToken("");
                // 获取SharedPreferences编辑器
                SharedPreferences sharedPreferences = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // 移除token
                editor.putString("token", "");
                editor.apply();
            }
            @Override
            public void onFailure(Call call, IOException e) {
                // 处理登出失败的情况
            }
        });
    }

    public static void fetchAdContent() {
        // Loads the main and privacy texts into AccountManager2 when the reply arrives; a reply
        // lacking data, maincontent or privacycontent throws inside the callback, and a network
        // failure leaves the stored texts unchanged.
        String adContent = "/api/ad/getContent";
        ApiClient.get(adContent, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                JsonObject dataJson = jsonObject.get("data").getAsJsonObject();
                String mainContent = dataJson.get("maincontent").getAsString();
                String privacyContent = dataJson.get("privacycontent").getAsString();

                AccountManager2 accountManager = AccountManager2.getInstance();
                accountManager.setContents(mainContent, privacyContent);
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

}
