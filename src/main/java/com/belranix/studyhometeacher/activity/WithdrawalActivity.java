/*
 * Lets a teacher view and save the bank card details used for withdrawals. initView wires the save
 * button, a holder-name length counter and a province/city picker built from city JSON cached in
 * preferences. prepareData then requests the teacher's info and fills the fields along with the
 * stored province and city ids. Choosing from the picker replaces those ids and the shown
 * location. Saving checks the fields in order, shows a toast at the first empty one, and otherwise
 * posts six values and closes the activity on success.
 */
package com.belranix.studyhometeacher.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.entity.CityAreaEntity;
import com.belranix.studyhometeacher.model.TeacherInfoEntity;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.util.TeacherUtil;
import com.belranix.studyhometeacher.request.util.WithdrawalUtil;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.MyTextWatcher;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawalActivity extends NewBaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.et_card_user)
    EditText etCardUser;

    @Bind(R.id.tv_card_name_num)
    TextView tvCardNameNum;

    @Bind(R.id.et_card_num)
    EditText etCardNum;
    @Bind(R.id.tv_bank_locate)
    TextView tvBankLocate;
    @Bind(R.id.et_bank)
    EditText etBank;
    @Bind(R.id.et_sub_bank)
    EditText etSubBank;
    /**
     * These are the province and city ids sent on save. Whichever came last sets them: the loaded
     * teacher info or a picker choice.
     */
    private String pId;
    private String cId;

    /**
     * These two lists are parallel by index: options2Items.get(i) holds the cities of
     * options1Items.get(i). The picker depends on that pairing.
     */
    private List<CityAreaEntity> options1Items = new ArrayList<>();
    private List<ArrayList<CityAreaEntity.CitysEntity>> options2Items = new ArrayList<>();

    private boolean isLoadData;//json是否完成加载


    @Override
    public int initLoadResId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initView() {
        initBar();
        insureBar.setTitle("提现设置");
        insureBar.getCheckBox().setVisibility(View.GONE);
        btnSave.setOnClickListener(this);
        // The cached data is parsed before the click listener is set, so isLoadData is already
        // decided when the user first taps the location.
        initJsonData();
        tvBankLocate.setOnClickListener(v -> {
            // With no usable city cache, tapping the location does nothing.
            if (isLoadData) {
                hideSoftInput();
                ShowPickerView();
            }
        });
        etCardUser.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                // The counter shows the current length out of 8, so "abc" shows "3/8". The toast
                // appears only when the length is exactly 8. Moving the cursor to the end keeps
                // typing at the tail.
                if (!StringUtil.isEmpty(s)) {
                    tvCardNameNum.setText(s.length() + "/8");
                    etCardUser.setSelection(s.length());
                    if (s.length() == 8) {
                        ToastUtils.showToast("最大只能输入8个字！");
                    }
                } else {
                    tvCardNameNum.setText("0/8");
                }
            }
        });

    }

    /**
     * Builds a new two-level picker on each open. The selected indices map into the parallel
     * lists. For example, province index 2 and city index 0 set pId to
     * options1Items.get(2).getId() and cId to options2Items.get(2).get(0).getId(), and the label
     * becomes the two names joined by a space. options3 is ignored because only two levels are
     * supplied.
     */
    private void ShowPickerView() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            pId = options1Items.get(options1).getId();
            cId = options2Items.get(options1).get(options2).getId();

            String tx = options1Items.get(options1).getPickerViewText()
                    + " " +
                    options2Items.get(options1).get(options2).getPickerViewText();
            // Once a choice is made, the location text is drawn in black.
            tvBankLocate.setTextColor(Color.BLACK);
            tvBankLocate.setText(tx);

        }

        ).setTitleText("城市选择")//标题文本
                .setTitleColor(getResources().getColor(R.color.text_77))//标题文字颜色
                .setTitleBgColor(getResources().getColor(R.color.bg_ff))//标题背景颜色
                .setDividerColor(getResources().getColor(R.color.text_AA))//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(getResources().getColor(R.color.bar_bg))//取消按钮颜色
                .setSubmitColor(getResources().getColor(R.color.bar_bg))//确定按钮颜色
                .setOutSideCancelable(true)//点击外部dismiss
                .setLineSpacingMultiplier(2.4f)
                .build();
        // Passing two lists gives a two-wheel picker: province, then the cities of that province.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Builds the picker lists from the city JSON cached in preferences. When the cache is missing
     * or holds no provinces, nothing is added and isLoadData stays false, so the picker does not open.
     */
    private void initJsonData() {
        String cityData = Prefs.getString(Config.CITY_CACHE, null);
        List<CityAreaEntity> jsonBean = JSONObject.parseArray(cityData, CityAreaEntity.class);
        if (jsonBean != null && jsonBean.size() > 0) {
            options1Items = jsonBean;
            //  解析数据
            //  数据源为集合嵌套集合，所以需要循环遍历获取数据
            for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
                ArrayList<CityAreaEntity.CitysEntity> CityList = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<ArrayList<CityAreaEntity.CitysEntity.AreasEntity>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                // The city list of each province is read without a null check, so the cached JSON
                // must give every province a city list.
                for (int c = 0; c < jsonBean.get(i).getCitys().size(); c++) {//遍历该省份的所有城市
                    CityAreaEntity.CitysEntity citysEntity = jsonBean.get(i).getCitys().get(c);
                    CityList.add(citysEntity);//添加城市
                    ArrayList<CityAreaEntity.CitysEntity.AreasEntity> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                    // A city with missing or empty areas gets an empty area list.
                    if (jsonBean.get(i).getCitys().get(c).getAreas() != null
                            && jsonBean.get(i).getCitys().get(c).getAreas().size() != 0) {

                        for (int d = 0; d < jsonBean.get(i).getCitys().get(c).getAreas().size(); d++) {//遍历该城市的所有地区，数据的最底层
                            CityAreaEntity.CitysEntity.AreasEntity areasEntity = jsonBean.get(i).getCitys().get(c).getAreas().get(d);
                            City_AreaList.add(areasEntity);//添加该城市所有地区数据
                        }
                    }
                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }

                /**
                 * 添加城市数据
                 */
                options2Items.add(CityList);
            }
            // This is set only after a non-empty province list has been parsed, and it gates the
            // picker.
            isLoadData = true;
        }
    }

    @Override
    protected void prepareData() {
        // The base class's preparation runs before the teacher info is requested.
        super.prepareData();
        //获取数据
        getData();
    }

    private void getData() {
        // A successful response is parsed into TeacherInfoEntity and shown. Errors are ignored, so
        // the fields keep whatever they already held.
        TeacherUtil.getInstance().getTeacherInfo(new RequestInterface(this) {
            @Override
            public void onSuccessfullyListener(String result) {
                TeacherInfoEntity teacherInfoEntity = JSONObject.parseObject(result, TeacherInfoEntity.class);
                fillData(teacherInfoEntity);
            }

            @Override
            public void onErrorListener(String error) {
            }
        });
    }

    private void fillData(TeacherInfoEntity teacherInfoEntity) {
        etCardNum.setText(teacherInfoEntity.getBankCardNum());
        etBank.setText(teacherInfoEntity.getBankName());
        String bankProvinceName = teacherInfoEntity.getBankProvinceName();
        String bankCityName = teacherInfoEntity.getBankCityName();
        // The location is shown only when both names are non-empty. Otherwise it keeps its
        // previous text.
        if (!StringUtil.isEmpty(bankProvinceName) && !StringUtil.isEmpty(bankCityName)) {
            tvBankLocate.setText(teacherInfoEntity.getBankProvinceName() + " " + teacherInfoEntity.getBankCityName());
        }
        etCardUser.setText(teacherInfoEntity.getCardHolder());
        // After filling the holder name, the cursor is placed at its end.
        etCardUser.setSelection(etCardUser.getText().length());
        etSubBank.setText(teacherInfoEntity.getBranchName());
        // The ids are copied even when the names were empty. A later picker choice overrides them.
        pId = teacherInfoEntity.getBankProvinceId();
        cId = teacherInfoEntity.getBankCityId();
    }


    @Override
    public void onClick(View view) {
        // Only the save button is registered with this listener.
        switch (view.getId()) {
            case R.id.btn_save:
                verityParams();
                break;
        }
    }

    /**
     * 收起软键盘
     */
    private void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is closed using the window token of the currently focused view.
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    private void verityParams() {
        String etNumber = etCardNum.getText().toString();
        String bankName = etBank.getText().toString();
        String cardUser = etCardUser.getText().toString();
        String subBank = etSubBank.getText().toString();
        String bankLocate = tvBankLocate.getText().toString();

        // The checks run in a fixed order: holder, card number, location, bank, branch. Only the
        // first empty field is reported. The location check tests the displayed text, not pId or
        // cId.
        if (StringUtil.isEmpty(cardUser)) {
            ToastUtils.showToast(this, "请填写持卡人");
        } else if (StringUtil.isEmpty(etNumber)) {
            ToastUtils.showToast(this, "请填写提现卡号");
        } else if (StringUtil.isEmpty(bankLocate)) {
            ToastUtils.showToast(this, "请填写开户所在地");
        } else if (StringUtil.isEmpty(bankName)) {
            ToastUtils.showToast(this, "请填写开户行");
        } else if (StringUtil.isEmpty(subBank)) {
            ToastUtils.showToast(this, "请填写支行名称");
        } else {
            // The keys are the field names sent to the server. The province and city ids come from
            // the last fill or picker choice.
            Map<String, String> map = new HashMap<>();
            map.put("CardHolder", cardUser);
            map.put("BankCardNum", etNumber);
            map.put("BankProvinceId", pId);
            map.put("BankCityId", cId);
            map.put("BankName", bankName);
            map.put("BranchName", subBank);
            // On success the activity shows a confirmation and closes. On error it shows the
            // returned message and stays open so the user can edit and retry. onStartLoading does
            // nothing.
            WithdrawalUtil.getInstance().addWithdrawalNumber(map, new IRequestCallBack() {
                @Override
                public void onStartLoading() {

                }

                @Override
                public void onSuccess(String result) {
                    Log.d("result==", result);
                    ToastUtils.showToast("设置成功！");
                    finish();
                }

                @Override
                public void onError(String error) {
                    ToastUtils.showToast(error);

                }
            });


        }


    }
}
