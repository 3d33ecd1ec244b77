/*
 * Collects the basic profile and optional lifestyle answers for a health questionnaire, checks
 * them, and gives a request object to the hosting activity before moving its pager to the next
 * page. Nickname, sex and birthday are prefilled from the activity's device and locked when
 * present, and every birthday change derives the age through setBirthday. Drink, diet and
 * medication choices come from popups and are kept in three lists that the two recycler adapters
 * and the medication tag view display. On start, startEvaluation validates the input, builds the
 * request, writes the profile back to the device, posts a save request and a refresh event over
 * EventBus, then switches to page 1.
 */
package com.lornelio.qizhi.module.main.state.report.question;

import android.text.TextUtils;
import android.view.View;

import co.lujun.androidtagview.TagView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingFragment;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.data.entity.HealthReportJiu;
import com.lornelio.qizhi.data.entity.HealthReportRequest;
import com.lornelio.qizhi.data.entity.HealthReportShiwu;
import com.lornelio.qizhi.data.event.RefreshQuestionEvent;
import com.lornelio.qizhi.databinding.FragmentQuestionStartBinding;
import com.lornelio.qizhi.module.adapter.HealthInputAdapter;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.popup.DateSelectPopup;
import com.lornelio.qizhi.popup.HealthOptionsPopup;
import com.lornelio.qizhi.popup.OptionPickerPopup;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.TimeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionStartFragment extends BaseBindingFragment<FragmentQuestionStartBinding> {

    /**
     * Holds the localized man/woman label, not a code; it is mapped to "1" or "0" only when
     * written to the device.
     */
    private String mSex;
    private String mBirthday;
    /**
     * Age as a decimal string, set only by setBirthday; it stays null until a birthday parses, and
     * startEvaluation refuses to continue while it is empty.
     */
    private String mAge;
    /**
     * Selected medications; the list the popup returns replaces it, so the tag view's cross-click
     * removes items from this same list.
     */
    private List<HealthQuestionCheck> yaowus = new ArrayList<>();
    /**
     * Selected drinks and foods with per-item gram amounts; each list is the one its adapter
     * displays, so adapter positions are list indices.
     */
    private List<HealthQuestionCheck> jius = new ArrayList<>();
    private List<HealthQuestionCheck> yinshis = new ArrayList<>();
    private HealthInputAdapter mDrinkingAdapter;
    private HealthInputAdapter mDietAdapter;

    /**
     * Defaults to male, then overrides from the activity's device: a non-empty nickname fills and
     * locks the name field, a sex of "1" selects man and any other non-empty value woman, and a
     * non-empty birthday disables both date rows and fills birthday and age.
     */
    @Override
    protected void initialize() {
        mSex = getString(R.string.man);
        mViewBinding.manBtn.setSelected(true);

        // 获取昵称并设置给界面，同时不允许修改
        HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
        if (activity != null) {
            String nickName = activity.getDevice().getNickName();
            if(!TextUtils.isEmpty(nickName)) {
                mViewBinding.nameEditTxt.setText(nickName);
                mViewBinding.nameEditTxt.setFocusable(false);
                mViewBinding.nameEditTxt.setFocusableInTouchMode(false);
            }
            String sex = activity.getDevice().getSex();
            if(!TextUtils.isEmpty(sex)) {
                mSex = sex.equals("1") ? getString(R.string.man) : getString(R.string.woman);
                mViewBinding.manBtn.setSelected(mSex.equals(getString(R.string.man)));
                mViewBinding.womanBtn.setSelected(mSex.equals(getString(R.string.woman)));
            }
            mBirthday = activity.getDevice().getBirthday();
            if(!TextUtils.isEmpty(mBirthday)) {
                mViewBinding.llBirthday.setEnabled(false);
                mViewBinding.llAge.setEnabled(false);
                setBirthday();
            }
        }

        mDrinkingAdapter = new HealthInputAdapter();
        mViewBinding.drinkingRecyclerView.setAdapter(mDrinkingAdapter);
        mDrinkingAdapter.addChildClickViewIds(R.id.ll_item_delete);
        // Deleting a row removes it from jius by adapter position and hands the same list back, so
        // the rows and jius stay index-aligned.
        mDrinkingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            jius.remove(position);
            mDrinkingAdapter.setList(jius);
        });

        mDietAdapter = new HealthInputAdapter();
        mViewBinding.dietRecyclerView.setAdapter(mDietAdapter);
        mDietAdapter.addChildClickViewIds(R.id.ll_item_delete);
        mDietAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            yinshis.remove(position);
            mDietAdapter.setList(yinshis);
        });

        setOnClick();
    }


    private void setOnClick() {
        // Sex can be changed here only when the device has no stored sex; otherwise taps are
        // ignored and the value set in initialize stands.
        mViewBinding.manBtn.setOnClickListener(v -> {
            HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
            if (activity != null && TextUtils.isEmpty(activity.getDevice().getSex())) {
                mViewBinding.manBtn.setSelected(true);
                mViewBinding.womanBtn.setSelected(false);
                mSex = getString(R.string.man);
            }
        });
        mViewBinding.womanBtn.setOnClickListener(v -> {
            HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
            if (activity != null && TextUtils.isEmpty(activity.getDevice().getSex())) {
                mViewBinding.manBtn.setSelected(false);
                mViewBinding.womanBtn.setSelected(true);
                mSex = getString(R.string.woman);
            }
        });
        // Both rows open the same date picker because age is never entered directly, only derived
        // from the birthday.
        mViewBinding.llBirthday.setOnClickListener(v -> showBirthdayDialog());
        mViewBinding.llAge.setOnClickListener(v -> showBirthdayDialog());

        // The content view's selected flag serves as the expanded state; it is flipped first and
        // the arrow and visibility then follow it.
        mViewBinding.clOptions.setOnClickListener(v -> {
            mViewBinding.llOptionsContent.setSelected(!mViewBinding.llOptionsContent.isSelected());
            if (mViewBinding.llOptionsContent.isSelected()) {
                mViewBinding.imgOptionsArrow.setImageResource(R.drawable.arow_up);
                mViewBinding.llOptionsContent.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.imgOptionsArrow.setImageResource(R.drawable.health_question_arrow);
                mViewBinding.llOptionsContent.setVisibility(View.GONE);
            }
        });
        mViewBinding.llConstitution.setOnClickListener(v -> tizhiSelect());

        mViewBinding.llMedication.setOnClickListener(v -> showMedication());
        mViewBinding.llDrinking.setOnClickListener(v -> showDrink());
        mViewBinding.llDiet.setOnClickListener(v -> showDiet());


        mViewBinding.startBtn.setOnClickListener(this::startEvaluation);
    }

    /**
     * Checks run in order and stop at the first failure: fast double-click, empty name, missing
     * age, missing token, then age outside 12 to 100 inclusive; for example age "11" is rejected
     * while "12" and "100" pass.
     */
    private void startEvaluation(View v) {
        HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
        if (!CommonUtils.isFastDoubleClick() && activity != null) {
            String nickName = mViewBinding.nameEditTxt.getText().toString();
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.showShort(getString(R.string.tip_nick_name_tip2));
                mViewBinding.nameEditTxt.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(mAge)){
                ToastUtils.showShort(getString(R.string.select_age_hint));
                return;
            }
            if (TextUtils.isEmpty(activity.getToken())) {
                ToastUtils.showShort(getString(R.string.fail_get_token_tip));
                return;
            }
            // mAge only ever holds String.valueOf of an int, so parsing it here does not throw.
            if (Integer.parseInt(mAge) < 12) {
                ToastUtils.showShort(getString(R.string.for_age_12_100));
                return;
            }
            if (Integer.parseInt(mAge) > 100) {
                ToastUtils.showShort(getString(R.string.for_age_12_100));
                return;
            }


            HealthReportRequest reportRequest = new HealthReportRequest();
            reportRequest.setName(nickName);
            reportRequest.setAge(Integer.valueOf(mAge));
            reportRequest.setSex(mSex);
            reportRequest.setBirthday(mBirthday);

            // The placeholder text means no constitution was picked, so the field is left unset.
            String tizhi = mViewBinding.tvConstitution.getText().toString();
            if (!tizhi.equals(getString(R.string.please_choose))) {
                reportRequest.setHt_tizhi(tizhi);
            }
            String smokeNum = mViewBinding.etSmokingNum.getText().toString();
            if (!TextUtils.isEmpty(smokeNum)) {
                reportRequest.setYan(smokeNum);
            }


            // Medications are joined with a pipe, e.g. A and B become "A|B"; an empty selection
            // gives an empty string and is not set.
            String yaowuStr = getResult(yaowus);
            if(!TextUtils.isEmpty(yaowuStr)) {
                reportRequest.setYaowu(yaowuStr);
            }


            List<HealthReportJiu> healthJius = new ArrayList();
            // Every drink needs a gram amount; the first empty one aborts the whole submission,
            // and an amount "50" is sent as "50g".
            for (HealthQuestionCheck jiu:jius) {
                if(!TextUtils.isEmpty(jiu.getNumber())) {
                    healthJius.add(new HealthReportJiu(jiu.getTitle(), jiu.getNumber() + "g"));
                } else {
                    ToastUtils.showShort(getString(R.string.please_complete_grams));
                    return;
                }
            }
            reportRequest.setJius(healthJius);


            // Same rule for foods: any item without grams aborts, otherwise the amount is sent
            // with a "g" suffix.
            List<HealthReportShiwu> healthShiwus = new ArrayList();
            for (HealthQuestionCheck shiwu:yinshis) {
                if(!TextUtils.isEmpty(shiwu.getNumber())) {
                    healthShiwus.add(new HealthReportShiwu(shiwu.getTitle(), shiwu.getNumber() +"g"));
                } else {
                    ToastUtils.showShort(getString(R.string.please_complete_grams));
                    return;
                }
            }
            reportRequest.setShiwus(healthShiwus);

            reportRequest.setAnswers(new ArrayList<>());

            // The device is updated locally and a save request is posted so the stored profile
            // matches what was submitted; sex is coded "1" for man and "0" otherwise.
            activity.getDevice().setSex(mSex.equals(getString(R.string.man)) ? "1" : "0");
            activity.getDevice().setNickName(nickName);
            activity.getDevice().setBirthday(mBirthday);
            updateDeviceInfo(nickName, mSex.equals(getString(R.string.man)) ? "1" : "0", mBirthday);

            // Stored on the activity before the refresh event is posted, so the new request is
            // already in place when any listener runs.
            activity.setReportRequest(reportRequest);
            // 刷新问题页面
            EventBus.getDefault().post(new RefreshQuestionEvent());

            // Page 1 of the activity's pager, switched without animation.
            activity.getViewPager().setCurrentItem(1, false);

            // 隐藏键盘
            KeyboardUtils.hideSoftInput(v);

            LogUtils.d(activity.getReportRequest().toString());
        }

    }


    /**
     * The popup starts from the current list; on confirm the returned list replaces yinshis, and
     * gram amounts already typed are copied across by matching titles, so a food kept at 100 stays
     * 100 while newly added items keep whatever number they came with.
     */
    private void showDiet(){
        HealthOptionsPopup splitProductionPopup = new HealthOptionsPopup(mContext, "food",yinshis);
        splitProductionPopup.setOnSelectClickListener(new HealthOptionsPopup.OnSelectClickListener() {
            @Override
            public void OnSelectClick(List<HealthQuestionCheck> selectItems) {
                List<HealthQuestionCheck> copyList = new ArrayList<>(yinshis);
                yinshis = selectItems;
                for (HealthQuestionCheck yinshi:yinshis) {
                    for (HealthQuestionCheck copy:copyList) {
                        if (copy.getTitle().equals(yinshi.getTitle())) {
                            yinshi.setNumber(copy.getNumber());
                        }
                    }
                }
                mDietAdapter.setList(yinshis);
            }
        });
        XPopup.Builder builder = new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .enableDrag(false);
        builder.asCustom(splitProductionPopup).show();
    }

    /**
     * Same title-matching merge as showDiet, applied to the drink list and its adapter.
     */
    private void showDrink(){
        HealthOptionsPopup splitProductionPopup = new HealthOptionsPopup(mContext, "liquor",jius);
        splitProductionPopup.setOnSelectClickListener(new HealthOptionsPopup.OnSelectClickListener() {
            @Override
            public void OnSelectClick(List<HealthQuestionCheck> selectItems) {
                List<HealthQuestionCheck> copyList = new ArrayList<>(jius);
                jius = selectItems;
                for (HealthQuestionCheck jiu:jius) {
                    for (HealthQuestionCheck copy:copyList) {
                        if (copy.getTitle().equals(jiu.getTitle())) {
                            jiu.setNumber(copy.getNumber());
                        }
                    }
                }
                mDrinkingAdapter.setList(jius);
            }
        });
        XPopup.Builder builder = new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .enableDrag(false);
        builder.asCustom(splitProductionPopup).show();
    }

    private void showMedication(){
        HealthOptionsPopup splitProductionPopup = new HealthOptionsPopup(mContext, "MEDICATION", yaowus);
        // The returned list replaces yaowus and its titles are shown as tags in the same order, so
        // tag positions match list indices.
        splitProductionPopup.setOnSelectClickListener(selectItems -> {
            yaowus = selectItems;
            if(selectItems != null) {
                List<String> yaowuStrs = new ArrayList<>();
                for (HealthQuestionCheck yaowu: selectItems) {
                    yaowuStrs.add(yaowu.getTitle());
                }
                mViewBinding.medicationTag.setTags(yaowuStrs);
                mViewBinding.medicationTag.setOnTagClickListener(new TagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position, String text) {

                    }

                    @Override
                    public void onTagCrossClick(int position) {
                        // Removing the tag and the item at the same position keeps the tags and
                        // yaowus aligned, since selectItems is the list yaowus refers to.
                        mViewBinding.medicationTag.removeTag(position);
                        selectItems.remove(position);
                    }

                    @Override
                    public void onTagLongClick(int position, String text) {

                    }
                });
            }
        });
        XPopup.Builder builder = new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .enableDrag(false);
        builder.asCustom(splitProductionPopup).show();
    }

    private void showBirthdayDialog() {
        // The popup starts from the shown birthday text and, on pick, goes through setBirthday so
        // birthday and age are refreshed together.
        DateSelectPopup splitProductionPopup = new DateSelectPopup(mContext, mViewBinding.birTxt.getText().toString().trim(),birthday -> {
            mBirthday = birthday;
            setBirthday();
        });
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                // 点击外部是否可以dismiss
                .dismissOnTouchOutside(true)
                .autoFocusEditText(false)
                .asCustom(splitProductionPopup)
                .show();
    }

    /**
     * Shows mBirthday, then parses it to compute mAge; if parsing fails the exception is only
     * printed and mAge and the age text keep their previous values.
     */
    private void setBirthday() {
        mViewBinding.birTxt.setText(mBirthday);
        mViewBinding.birTxt.setTextColor(getResources().getColor(R.color.color_888C98));

        try {
            Date birthday = TimeUtil.parse(mBirthday);
            int age = TimeUtil.getAge(birthday);
            mAge = String.valueOf(age);
            mViewBinding.ageTxt.setText(age + getString(R.string.years));
            mViewBinding.ageTxt.setTextColor(getResources().getColor(R.color.color_888C98));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers the tizhi string array with the current label as the preselected value; confirming
     * writes the choice into the label, which startEvaluation later reads back.
     */
    private void tizhiSelect() {
        String[] tizhis=getResources().getStringArray(R.array.tizhi);
        OptionPickerPopup splitProductionPopup = new OptionPickerPopup(mContext, tizhis, mViewBinding.tvConstitution.getText().toString(), new OptionPickerPopup.OptionPickerClick() {
            @Override
            public void onConfirm(String content) {
                mViewBinding.tvConstitution.setText(content);
                mViewBinding.tvConstitution.setTextColor(getResources().getColor(R.color.color_888C98));
            }
        });
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                // 点击外部是否可以dismiss
                .dismissOnTouchOutside(true)
                .autoFocusEditText(false)
                .enableDrag(false)
                .asCustom(splitProductionPopup)
                .show();
    }

    /**
     * Prepends a pipe before each title, then drops the first character once anything was added,
     * e.g. [A, B] gives "|A|B" then "A|B"; an empty list returns "".
     */
    private String getResult(List<HealthQuestionCheck> checkedList) {
        String result = "";
        for (HealthQuestionCheck questionCheck : checkedList) {
            result = result + "|" + questionCheck.getTitle();
        }
        if (result.length() > 1) {
            result = result.substring(1);
        }
        return result;
    }

    /**
     * Posts a save-device-info request with the device's imei and the given profile values over
     * EventBus; nothing is sent if the fragment is no longer attached.
     */
    private void updateDeviceInfo(String nickname, String sex, String birthday) {
        HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
        if (activity != null) {
            SimpleRequest updateRequest = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
            updateRequest.addParam("imei", activity.getDevice().getImei());
            updateRequest.addParam("nick", nickname);
            updateRequest.addParam("sex", sex);
            updateRequest.addParam("birthday", birthday);
            EventBus.getDefault().post(updateRequest);
        }
    }

}
