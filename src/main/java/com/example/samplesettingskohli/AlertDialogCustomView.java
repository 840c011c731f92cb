package com.example.samplesettingskohli;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torratro.yes.app.one.R;

/**
 * Dialog set up through setters before show(); onCreate reads them all. Sizes come from
 * screenWidth, so set it first. Zero sizes and empty button strings mean defaults.
 */
public class AlertDialogCustomView extends Dialog implements View.OnClickListener {

    Context context;

    int screenWidth;
    int screenHeight;
    String alertTitle;
    String message;
    RelativeLayout alertDialogContainer;
    RelativeLayout.LayoutParams okParams, cancelParams, dividerParams;
    TextView okAlert, cancelAlert;
    View divider;
    int headerColor;
    int textColor;
    int dialogWidth;
    int dialogHeight;

    int bgResId;

    String cancelString = "";
    String okString = "";

    boolean isCancellable;
    boolean cancelButtonVisibility;
    boolean isCancelledOnTouchOutside;

    AlertInterface mCallback = null;

    /**
     * 0 means "not set" for each size and picks a default in onCreate.
     */
    float headerTextSize = 0, messageTextSize = 0, okTextSize = 0, cancelTextSize = 0;

    boolean rateUsTrue = false;

    String OK_TAG = "ok";
    String CANCEL_TAG = "cancel";

    /**
     * The context is kept for default button texts and as the callback when none is set.
     */
    public AlertDialogCustomView(Context context) {
        super(context);
        this.context = context;
    }

    public AlertDialogCustomView(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected AlertDialogCustomView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public boolean getCancelButtonVisibility() {
        return cancelButtonVisibility;
    }

    public void setCancelButtonVisibility(boolean cancelButtonVisibility) {
        this.cancelButtonVisibility = cancelButtonVisibility;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCancelString() {
        return cancelString;
    }

    public void setCancelString(String cancelString) {
        this.cancelString = cancelString;
    }

    public String getOkString() {
        return okString;
    }

    public void setOkString(String okString) {
        this.okString = okString;
    }

    public void setBgResource(int id) {
        this.bgResId = id;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }


    public float getHeaderTextSize() {
        return headerTextSize;
    }

    public void setHeaderTextSize(float headerTextSize) {
        this.headerTextSize = headerTextSize;
    }

    public float getMessageTextSize() {
        return messageTextSize;
    }

    public void setMessageTextSize(float messageTextSize) {
        this.messageTextSize = messageTextSize;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public void setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
    }


    public float getOkTextSize() {
        return okTextSize;
    }

    public void setOkTextSize(float okTextSize) {
        this.okTextSize = okTextSize;
    }

    public float getCancelTextSize() {
        return cancelTextSize;
    }

    public void setCancelTextSize(float cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public boolean isRateUsTrue() {
        return rateUsTrue;
    }

    public void setRateUsTrue(boolean rateUsTrue) {
        this.rateUsTrue = rateUsTrue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alert_dialog_delete);

        // A dialog height of 0 means wrap content.
        if (getDialogHeight() == 0)
            getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        else
            getWindow().getAttributes().height = getDialogHeight();

        // A width of 0 means 90% of screenWidth, e.g. 1080 → 972. If screenWidth was never set,
        // the width is 0 too.
        if (getDialogWidth() == 0)
            getWindow().getAttributes().width = (int) (screenWidth * 0.9);
        else
            getWindow().getAttributes().width = getDialogWidth();

        // Fall back to the hosting context as the callback when none was set
        if(mCallback == null)
            mCallback = (AlertInterface) context;


        alertDialogContainer = (RelativeLayout) findViewById(R.id.alertDialogContainer);
        // With no background set, bgResId is 0 and the container gets no background.
        alertDialogContainer.setBackgroundResource(bgResId);

        TextView title = (TextView) findViewById(R.id.alertTitle);
        title.setTextColor(getHeaderColor());
        // Custom header and message sizes are in pixels, while the defaults and the ok/cancel
        // sizes are in dip.
        if (getHeaderTextSize() == 0)
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.5f);
        else
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeaderTextSize());

        title.setText(getAlertTitle());

        TextView message = (TextView) findViewById(R.id.alertMessage);
        // Message padding is 2% of the width on each side, e.g. 21 px at 1080.
        message.setPadding((int) (screenWidth * 0.02f), 0, (int) (screenWidth * 0.02f), 0);

        message.setTextColor(getTextColor());

        if (getMessageTextSize() == 0)
            message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        else
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, getMessageTextSize());

        message.setText(getMessage());

        RelativeLayout.LayoutParams bottomContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomContainerParams.topMargin = screenWidth / 45;

        ImageView deleteImage = (ImageView) findViewById(R.id.deleteImage);

        deleteImage.setImageResource(R.drawable.delete);
        deleteImage.setColorFilter(Color.BLACK);

        RelativeLayout.LayoutParams delParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.9), (int) (screenWidth * 0.9 / 5));
        delParams.bottomMargin = 12;
        delParams.addRule(RelativeLayout.RIGHT_OF, message.getId());
        // The delete image gets layout params but stays hidden.
        deleteImage.setVisibility(View.GONE);
        deleteImage.setLayoutParams(delParams);

        bottomContainerParams.addRule(RelativeLayout.BELOW, message.getId());
        RelativeLayout bottomContainer = (RelativeLayout) findViewById(R.id.bottomAlert);
        bottomContainer.setLayoutParams(bottomContainerParams);

        // With cancel shown, OK takes the left half of 85% of the width (1080 → 459 × 120).
        // Otherwise it takes the whole 918 px, centered.
        if (getCancelButtonVisibility()) {
            okParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.85) / 2, screenWidth / 9);
            okParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            okParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            okParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.85), screenWidth / 9);
            okParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        if (getCancelButtonVisibility()) {
            cancelParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.85) / 2, screenWidth / 9);
            cancelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            cancelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // Cancel and the divider are only looked up when visible, so cancelAlert stays null
            // otherwise.
            cancelAlert = (TextView) findViewById(R.id.alertCancel);
            cancelAlert.setTextColor(getTextColor());

            // Unlike the header and message, a custom cancel size is read as dip.
            if (getCancelTextSize() == 0)
                cancelAlert.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.5f);
            else
                cancelAlert.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getCancelTextSize());

            cancelAlert.setVisibility(View.VISIBLE);
            cancelAlert.setLayoutParams(cancelParams);
            cancelAlert.setTag(CANCEL_TAG);
            // An empty string selects the resource text. A null string would throw here.
            if (cancelString.isEmpty()) {
                cancelAlert.setText(context.getResources().getString(R.string.cancelDialog));
            } else {
                cancelAlert.setText(getCancelString());
            }

            cancelAlert.setOnClickListener(this);

            // A 3 px divider, screenWidth / 15 tall (72 at 1080), centered between the buttons.
            dividerParams = new RelativeLayout.LayoutParams(3, screenWidth / 15);
            dividerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            divider = findViewById(R.id.divider1);
            divider.setVisibility(View.VISIBLE);
            divider.setLayoutParams(dividerParams);
        }

        okAlert = (TextView) findViewById(R.id.alertOK);

        // A custom OK size is read as dip, like cancel.
        if (getOkTextSize() == 0)
            okAlert.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.5f);
        else
            okAlert.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getOkTextSize());

        okAlert.setTextColor(getTextColor());
        okAlert.setTag(OK_TAG);
        okAlert.setLayoutParams(okParams);
        if (okString.isEmpty()) {
            okAlert.setText(context.getResources().getString(R.string.okDialog));
        } else {
            okAlert.setText(getOkString());
        }
        okAlert.setOnClickListener(this);
    }

    /**
     * Chooses the action by tag. Only OK and cancel get this listener, and both carry a tag. Views
     * are cleared before the callback, and the dialog is released after it.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag().toString().equals(OK_TAG)) {
            if(alertDialogContainer != null){
                alertDialogContainer.removeAllViews();
                alertDialogContainer.setBackgroundResource(0);
            }
            mCallback.onOKPressed();
            // release() clears context, so this instance cannot build its default texts or fall
            // back to the context callback in a later onCreate.
            release();
        }

        if (v.getTag().toString().equals(CANCEL_TAG)) {
            if(alertDialogContainer != null){
                alertDialogContainer.removeAllViews();
                alertDialogContainer.setBackgroundResource(0);
            }

            mCallback.onCancelPressed();
            release();
        }
    }

    /**
     * Drops the view tree and context and dismisses. Any exception on the way is swallowed.
     */
    public void release(){
        try{
            if(context != null)context = null;
            if(alertDialogContainer != null){
                alertDialogContainer.removeAllViews();
                alertDialogContainer = null;
            }
            this.dismiss();
        }catch (Exception e){}
    }

    /**
     * Set before show(); otherwise onCreate casts the context, which fails if it does not
     * implement AlertInterface.
     */
    public void setmCallback(AlertInterface c){
        this.mCallback = c;
    }

    /**
     * For each button click, exactly one of these runs, before the dialog is released.
     */
    public interface AlertInterface {
        void onOKPressed();

        void onCancelPressed();
    }
}
