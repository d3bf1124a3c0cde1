/*
 * Builds the advanced search filter screen. The sex and age buttons come from the layout, while
 * the city buttons are built at run time from a city-code list fetched over the network. onCreate
 * binds the fixed buttons and starts the fetch with this screen's task flag. handleMessage takes
 * the reply (what 1103), puts an "all" entry first, sorts the list, and calls addCityButtons,
 * which packs the items into rows of four, two or one button and then appends a confirm button. A
 * later search reply (what 1101) opens ActivityAdvancedFindResult with the results and, when more
 * pages remain, the current filter values held in the selected* fields.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.common.utils.AppHelper;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.model.CITY_CODE_ITEM;
import cn.talnerex.ddp.module.ActivityBase;
import cn.talnerex.ddp.module.HeaderView;
import cn.talnerex.ddp.service.NetManager;

import java.util.ArrayList;
import java.util.Collections;

public class ActivityAdvancedFind extends ActivityBase {

    private final String logTag = "ActivityAdvancedFind";

    /**
     * Set to this in onCreate and used as the source of the Intent that opens the result screen in
     * handleMessage.
     */
    private Context context;
    /**
     * One params object is shared by every generated city button. It is created at the start of
     * addCityButtons, so createCityButton must not run before that method.
     */
    private LinearLayout.LayoutParams buttonLayoutParams;

    private HeaderView headerView;
    private LinearLayout advancedFindLayout;
    // 性别选择按钮
    private Button sexAllButton, sexMaleButton, sexFemaleButton;
    // 年龄选择按钮
    private Button ageAllButton, age18Button, age28Button, age38Button, ageOtherButton;
    // 选择的城市的代码及年龄范围，请求搜索结果时需要用到
    String selectedCityCode = "0000";
    /**
     * The defaults match the buttons preselected in onCreate: 2 goes with sexAllButton, and the 0
     * to 100 range goes with ageAllButton. The city default "0000" matches the code given to the
     * first city button. These fields are package-private so other code in this package can change
     * them, and handleMessage copies them into the result Intent.
     */
    int selectedSex = 2;
    int selectedAgeStart = 0;
    int selectedAgeEnd = 100;
    /**
     * Each of these holds the currently highlighted button of its group. onCreate sets the sex and
     * age ones, and addCityButtons sets the city one.
     */
    Button selectedSexButton;
    Button selectedAgeButton;
    Button selectedCityButton;
    // 城市代码列表
    private ArrayList cityCodeList;
    
    /**
     * Passed with the city-code request and compared with KEY_TASK_FLAG in handleMessage, so
     * replies meant for other screens are left to them.
     */
    private final String taskFlag = "P2P_TASK_FLAG_" + logTag;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcastDdp();
        context = this;
        setContentView(R.layout.act_one_to_one_advanced_find);
        // 绑定标题栏控件
        headerView = getHeaderView();
        headerView.titleView.setVisibility(View.VISIBLE);
        headerView.titleView.setText("高级查找");
        headerView.leftImage.setVisibility(View.VISIBLE);
        // 绑定性别选择按钮
        sexAllButton = (Button) findViewById(R.id.sexAll);
        sexMaleButton = (Button) findViewById(R.id.sexMale);
        sexFemaleButton = (Button) findViewById(R.id.sexFemale);
        // Starting with the "all" buttons keeps the highlight consistent with the default
        // selectedSex and age range.
        selectedSexButton = sexAllButton;
        // 绑定年龄选择按钮
        ageAllButton = (Button) findViewById(R.id.ageAll);
        age18Button = (Button) findViewById(R.id.age18);
        age28Button = (Button) findViewById(R.id.age28);
        age38Button = (Button) findViewById(R.id.age38);
        ageOtherButton = (Button) findViewById(R.id.ageOther);
        selectedAgeButton = ageAllButton;
        // 给 标题栏的返回按钮设置监听器
        headerView.leftImage.setOnClickListener(new FindBackClickListener(this));
        // 给 搜索方式的 选择按钮设置监听器
        sexAllButton.setOnClickListener(new SearchSexAllListener(this));
        sexMaleButton.setOnClickListener(new SearchSexMaleListener(this));
        sexFemaleButton.setOnClickListener(new SearchSexFemaleListener(this));
        ageAllButton.setOnClickListener(new AgeRangeAllListener(this));
        age18Button.setOnClickListener(new AgeRangeUnder18Listener(this));
        age28Button.setOnClickListener(new AgeRange18To28Listener(this));
        age38Button.setOnClickListener(new AgeRange28To38Listener(this));
        ageOtherButton.setOnClickListener(new AgeRange38PlusListener(this));
        // 显示等待进度条
        showLoadingDialog("获取市区编码列表...");
        // 请求城市ID列表
        NetManager.fetchCityCodes(taskFlag);
    }

    // 添加市区代码按钮
    private void addCityButtons(LinearLayout advancedFindLayout, ArrayList cityCodeList)
    {
        // Full width with weight 1 makes the buttons in one row share its width equally, whether
        // the row holds four, two or one button.
        buttonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.weight = 1;
        // Names are bucketed by getCityNameLength: up to 3, 4 to 6, and above 6. Only the counts
        // are kept, and the loops below take items by list position. So the rows line up with the
        // buckets only when the list holds the short names first, then the medium ones, then the
        // long ones.
        int cityCount3 = 0;     // 3个字以内的城市数
        int cityCount6 = 0;     // 4到6个字的城市数
        int cityCount10 = 0;    // 6个字往上的城市数
        for (int index = 0; index < cityCodeList.size(); index++) {
            if (((CITY_CODE_ITEM) cityCodeList.get(index)).getCityNameLength() <= 3) {
                cityCount3++;
            } else {
                if (((CITY_CODE_ITEM) cityCodeList.get(index)).getCityNameLength() <= 6) {
                    cityCount6++;
                } else {
                    cityCount10++;
                }
            }
        }
        // Example: 10 short, 3 medium and 2 long names give cityRows = 2 (8 buttons),
        // cityCountTwoPerRow = 3 + 2 = 5, cityRows2 = 2 (4 buttons) and cityCountOnePerRow = 2 + 1
        // = 3 single rows, which covers all 15 items.
        int cityRows = cityCount3 / 4;	// 能用一行放4个的行数
        // Short names that don't fill a row of four (cityCount3 % 4) move down to the two-per-row
        // stage.
        int cityCountTwoPerRow = cityCount6 + cityCount3 % 4;	// 剩下的3个字城市数加6个字城市数
        int cityRows2 = cityCountTwoPerRow / 2;	// 能用一行放2个的行数
        // An odd item left over from the two-per-row stage moves down again to a row of its own.
        int cityCountOnePerRow = cityCount10 + cityCountTwoPerRow % 2;	// 剩下一行放1个的城市数
    
        // 先放3个字的城市
        for (int index = 0; index < cityRows; index++) {
            // A row of four takes list items index*4 to index*4+3. With the example above, the
            // first loop uses items 0 to 7, the second uses 8 to 11, and the third uses 12 to 14.
            LinearLayout rowLayout = createRowLayout();
            if (index == 0) {
                // Whichever stage makes the first row, its first button gets code "0000" in place
                // of item 0's own code. It is drawn selected and becomes selectedCityButton,
                // matching the default selectedCityCode.
                selectedCityButton = createCityButton("0000",
                        ((CITY_CODE_ITEM) cityCodeList.get(0)).getCityName(), true);
                rowLayout.addView(selectedCityButton);
            } else {
                rowLayout.addView(createCityButton(((CITY_CODE_ITEM) cityCodeList.get(index * 4)).getCityCode(),
                                                     ((CITY_CODE_ITEM) cityCodeList.get(index * 4)).getCityName(), false));
            }
            rowLayout.addView(createCityButton(((CITY_CODE_ITEM) cityCodeList.get(index * 4 + 1)).getCityCode(),
                                                 ((CITY_CODE_ITEM) cityCodeList.get(index * 4 + 1)).getCityName(), false));
            rowLayout.addView(createCityButton(((CITY_CODE_ITEM) cityCodeList.get(index * 4 + 2)).getCityCode(),
                                                 ((CITY_CODE_ITEM) cityCodeList.get(index * 4 + 2)).getCityName(), false));
            rowLayout.addView(createCityButton(((CITY_CODE_ITEM) cityCodeList.get(index * 4 + 3)).getCityCode(),
                                                 ((CITY_CODE_ITEM) cityCodeList.get(index * 4 + 3)).getCityName(), false));
            advancedFindLayout.addView(rowLayout);
        }
    
        // 再放剩下的3个字的城市 + 6个字的城市
        for (int index = 0; index < cityRows2; index++) {
            LinearLayout rowLayout2 = createRowLayout();
            // The first two-per-row button becomes the "0000" entry only when there are no rows of
            // four. Otherwise items start right after the cityRows * 4 already placed.
            if ((cityRows == 0) && (index == 0)) {
                selectedCityButton = createCityButton("0000",
                        ((CITY_CODE_ITEM) cityCodeList.get(0)).getCityName(),
                        true);
                rowLayout2.addView(selectedCityButton);
            } else {
                rowLayout2.addView(createCityButton(((CITY_CODE_ITEM) cityCodeList.get(cityRows * 4 + index * 2)).getCityCode(),
                                                      ((CITY_CODE_ITEM) cityCodeList.get(cityRows * 4+ index * 2)).getCityName(), false));
            }
            rowLayout2.addView(createCityButton(((CITY_CODE_ITEM) cityCodeList.get(cityRows * 4 + index * 2 + 1)).getCityCode(),
                    ((CITY_CODE_ITEM) cityCodeList.get(cityRows * 4 + index * 2 + 1)).getCityName(), false));
            advancedFindLayout.addView(rowLayout2);
        }
    
        // 最后放6个字往上的城市及剩下的城市
        for (int index = 0; index < cityCountOnePerRow; index++) {
            LinearLayout rowLayout3 = createRowLayout();
            // Reached only when both earlier loops made no rows, e.g. a list holding just the "全部"
            // entry. That one short name gives cityRows = 0, cityCountTwoPerRow = 1, cityRows2 = 0
            // and cityCountOnePerRow = 1, so the entry lands here as the selected "0000" button.
            if ((cityRows == 0) && (cityRows2 == 0) && (index == 0)) {
                selectedCityButton = createCityButton("0000",
                        ((CITY_CODE_ITEM) cityCodeList.get(0)).getCityName(), true);
                rowLayout3.addView(selectedCityButton);
            } else {
                // The offset skips everything placed by the first two loops. When
                // cityCountTwoPerRow is odd, the single item left over from the two-per-row stage
                // is the first one taken here.
                rowLayout3.addView(createCityButton(((CITY_CODE_ITEM) cityCodeList.get(cityRows * 4 + cityRows2 * 2 + index)).getCityCode(),
                                                      ((CITY_CODE_ITEM) cityCodeList.get(cityRows * 4 + cityRows2 * 2 + index)).getCityName(), false));
            }
            advancedFindLayout.addView(rowLayout3);
        }
    }

    /**
     * 根据 定义的城市列表布局，创建一个 存放一行城市按钮的容器
     * @return 返回创建的 LinearLayout
     */
    private LinearLayout createRowLayout() {
        // Each row is a full-width horizontal strip, a fixed 38dp tall, with 10dp side padding and
        // 5dp top and bottom padding. All dp values are converted with AppHelper.dipToPx.
        LinearLayout rowLayout = new LinearLayout(this);
        rowLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, AppHelper.dipToPx(this, 38.0F)));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setBackgroundResource(R.drawable.act_voice_center_advanced_find_bg);
        rowLayout.setPadding(AppHelper.dipToPx(this, 10.0F), AppHelper.dipToPx(this, 5.0F),
                AppHelper.dipToPx(this, 10.0F), AppHelper.dipToPx(this, 5.0F));
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        return rowLayout;
    }

    /**
     * 根据 定义的城市列表布局，创建一个市区按钮
     * @param cityCode  城市码
     * @param cityName 城市名
     * @param selected 默认是否是被选中的效果，首个“全部”Button选中效果
     * @return 返回创建的 Button
     */
    private Button createCityButton(String cityCode, String cityName, boolean selected) {
        // Each button has 15-size single-line text and a minimum size of 60 by 30 dp, so longer
        // names stay on one line instead of wrapping. The selected flag picks act_seach_select_bg
        // over act_seach_select_bg2.
        Button cityButton = new Button(this);
        cityButton.setLayoutParams(buttonLayoutParams);
        cityButton.setMinHeight(AppHelper.dipToPx(this, 30.0F));
        cityButton.setMinWidth(AppHelper.dipToPx(this, 60.0F));
        cityButton.setGravity(Gravity.CENTER);
        cityButton.setText(cityName);
        cityButton.setTextSize(15.0F);
        cityButton.setTextColor(Color.BLACK);
        if (selected) {
            cityButton.setBackgroundResource(R.drawable.act_seach_select_bg);
        } else {
            cityButton.setBackgroundResource(R.drawable.act_seach_select_bg2);
        }
        cityButton.setSingleLine();

        // 设置点击监听器，传入城市码
        cityButton.setOnClickListener(new FilterOptionClickListener(this, cityCode));
        return cityButton;
    }
    
    
    /**
     * 统一的消息处理
     */
    @Override
    protected boolean handleMessage(Message msg) {
        LogUtils.d(logTag, "接收到消息了：msg.what = " + msg.what);
        // Becomes true only for the two codes this screen handles, and only once the task flag
        // matches.
        boolean handled = false;
        Bundle bundle = msg.getData();
        // A missing flag also fails the equals check, so such a message returns false at once.
        String strFlag = bundle.getString("KEY_TASK_FLAG");
        if (!taskFlag.equals(strFlag)) {
            // 不是本类所处理的任务
            return false;
        }
        // KEY_RET_CODE defaults to -1 when absent, which falls into the generic failure branches.
        // 0 means success, and -1000 shows the network error text.
        int lRetCode = bundle.getInt("KEY_RET_CODE", -1);

        switch(msg.what) {

            // 城市编码列表请求返回
            case 1103:
                // Only a 0 code with a non-null list builds the city rows. Every other outcome
                // closes the dialog with a failure message and leaves the screen without city
                // buttons or a confirm button.
                if (0 == lRetCode) {
                    cityCodeList = (ArrayList)bundle.getSerializable("KEY_LIST");
                    if ( null != cityCodeList) {
                        dismissLoadingDialog("获取市区编码列表成功", OpResult.SUCCESS, false);
                        // Inserted before the sort, so its final position depends on
                        // CityNameLengthComparator.
                        cityCodeList.add(0, new CITY_CODE_ITEM("0000", "全部", 1));
                        LogUtils.info(logTag, "排序前：cityCodeList = " + cityCodeList);
                        Collections.sort(cityCodeList, new CityNameLengthComparator(this));
                        LogUtils.info(logTag, "排序后：cityCodeList = " + cityCodeList);
                        
                        // The container is looked up here, the first point where it is needed, and
                        // receives the city rows followed by the confirm button.
                        advancedFindLayout = (LinearLayout) findViewById(R.id.advancedFindLayout);
                        addCityButtons(advancedFindLayout, cityCodeList);
                        // 添加 确定按钮
                        Button okButton = new Button(this);
                        okButton.setText("确定");
                        okButton.setTextSize(14.0F);
                        okButton.setTextColor(Color.WHITE);
                        okButton.setGravity(Gravity.CENTER);
                        okButton.setBackgroundResource(R.drawable.sys_green_button);
                        // The tag "seachOK" is the only marker set on this button.
                        okButton.setTag("seachOK");
                        okButton.setShadowLayer(2.0F, 1.0F, 1.0F, Color.BLACK);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                AppHelper.dipToPx(this, 135.0F), AppHelper.dipToPx(this, 40.0F));
                        layoutParams.topMargin = 16;
                        layoutParams.bottomMargin = 20;
                        // The margins above are raw pixels, unlike the dp sizes.
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        okButton.setLayoutParams(layoutParams);
                        // 设置确定按钮的监听器
                        okButton.setOnClickListener(new SearchClickListener(this));
                        advancedFindLayout.addView(okButton);
                    } else {
                        dismissLoadingDialog();
                        showToast("获取市区编码列表失败");
                    }
                } else if (-1000 == lRetCode) {
                    dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                } else {
                    dismissLoadingDialog();
                    showToast("获取市区编码列表失败");
                }
                handled = true;
                break;

            // 高级查找请求返回
            case 1101:
                // An empty but non-null list only shows a toast and stays on this screen.
                if (0 == lRetCode) {
                    ArrayList list = (ArrayList)bundle.getSerializable("KEY_LIST");
                    LogUtils.info(logTag, "list = " + list);
                    if ( null != list) {
                        dismissLoadingDialog("操作成功", OpResult.SUCCESS, false);
                        if (list.size() == 0) {	// 没有符合条件的用户
                            showToast("没有符合你搜索条件的用户");
                        } else {
                            // The result screen receives the first page under KEY_LIST.
                            Intent intent = new Intent(context, ActivityAdvancedFindResult.class);
                            // 将服务器返回的结果（列表数据 list）通过 Intent跳转到搜索结果显示页面
                            intent.putExtra("KEY_LIST", list);
                            // getInt returns 0 when KEY_FINISH is absent, so a missing flag counts
                            // as more results to fetch. Only in that case does the Intent carry
                            // isShowMoreButton true and the current city, sex and age filter.
                            if (0 == bundle.getInt("KEY_FINISH")) {
                                // 没有获取完
                                intent.putExtra("isShowMoreButton", true);
                                intent.putExtra("selectCityCode", selectedCityCode);
                                intent.putExtra("selectSex", selectedSex);
                                intent.putExtra("selectAgeStart", selectedAgeStart);
                                intent.putExtra("selectAgeEnd", selectedAgeEnd);
                            } else {
                                intent.putExtra("isShowMoreButton", false);
                            }
                            startActivity(intent);	// 跳转到搜索结果显示页面
                        }
                    } else {
                        dismissLoadingDialog("操作失败", OpResult.FAIL, true);
                    }
                } else if (-1000 == lRetCode) {
                    dismissLoadingDialog(getString(R.string.sys_net_error_tip), OpResult.FAIL, true);
                } else {
                    dismissLoadingDialog("查找失败", OpResult.FAIL, true);
                }
                handled = true;
                break;
            default:
                break;
        }
        // False for any message code other than 1103 and 1101.
        return handled;
    }
}
