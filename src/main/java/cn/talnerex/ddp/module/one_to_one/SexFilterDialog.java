/*
 * Shows a top-anchored dialog for choosing a sex filter: all, male or female. onCreate sizes the
 * window, gives the three radios equal widths and checks the radio for the starting value. It then
 * installs SexCheckedListener, which keeps the sex field in step with later selections. The OK and
 * cancel buttons hand that field to okListener or cancelListener and dismiss the dialog.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.AppHelper;

public final class SexFilterDialog extends Dialog {
    private RadioGroup sexGroup;
    private Button okButton;
    private Button cancelButton;
    /**
     * Holds the current choice: 0 male, 1 female, 2 all. onCreate turns any starting value other
     * than 0 or 1 into 2, and the OK and cancel listeners read it.
     */
    int sex;
    SexFilterListener okListener;
    SexFilterListener cancelListener;
    private Context context;
    private RadioButton allRadio;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    
    public SexFilterDialog(Context context, int sex) {
        super(context, R.style.sys_dialog);
        this.context = context;
        this.sex = sex;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_sex_filter);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is the display width less AppHelper.dipToPx(context, 24.0f).
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth() - AppHelper.dipToPx(context, 24.0f);
        lp.gravity = Gravity.TOP;
        lp.y = AppHelper.dipToPx(context, 66.0f);
        window.setAttributes(lp);
        // Splits the width into three equal radio widths after subtracting AppHelper.dipToPx(context,
        // 36.0f).
        int w = (lp.width - AppHelper.dipToPx(context, 36.0F))/3;
        okButton = (Button) findViewById(R.id.dialog_sex_filter_btn_ok);
        cancelButton = (Button) findViewById(R.id.dialog_sex_filter_btn_cancel);
        sexGroup = (RadioGroup) findViewById(R.id.dialog_sex_filter_radioGroup);
        okButton.setOnClickListener(new SexFilterOkListener(this));
        cancelButton.setOnClickListener(new SexFilterCancelListener(this));
        
        allRadio = (RadioButton) findViewById(R.id.dialog_sex_filter_radio_all);
        maleRadio = (RadioButton) findViewById(R.id.dialog_sex_filter_radio_male);
        femaleRadio = (RadioButton) findViewById(R.id.dialog_sex_filter_radio_female);
        // For example, on a 1080-pixel display where dipToPx gives 72 for 24dp and 108 for 36dp,
        // lp.width is 1008 and each radio is (1008 - 108) / 3 = 300 pixels wide.
        allRadio.setWidth(w);
        maleRadio.setWidth(w);
        femaleRadio.setWidth(w);
        // The starting radio is checked before SexCheckedListener is attached, so this change does
        // not go through it. The else branch therefore sets sex to 2 directly to match the checked
        // all radio.
        if(sex == 0) maleRadio.setChecked(true);
        else if(sex == 1) femaleRadio.setChecked(true);
        else{
            allRadio.setChecked(true);
            sex = 2;
        }
        
        sexGroup.setOnCheckedChangeListener(new SexCheckedListener(this));
    }

    public void setOkListener(SexFilterListener okListener) {
        this.okListener = okListener;
    }
}
