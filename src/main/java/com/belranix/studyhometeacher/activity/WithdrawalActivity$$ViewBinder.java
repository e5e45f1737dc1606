/*
 * Binds and releases the seven view fields of WithdrawalActivity for ButterKnife. bind looks up
 * each view by its resource id in the source, casts it to the field's declared type and stores it
 * on the target. unbind sets the same seven fields back to null.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

@SuppressWarnings("unchecked")
public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
    // Clears the same seven fields that bind fills, so the activity keeps no references to views
    // from the released layout.
    target.btnSave = null;
    target.etCardUser = null;
    target.tvCardNameNum = null;
    target.etCardNum = null;
    target.tvBankLocate = null;
    target.etBank = null;
    target.etSubBank = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // Each view is fetched as required, so a missing id fails at bind time instead of leaving the
    // field null. The quoted field name labels that failure.
    View view;
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view = finder.findRequiredView(source, R.id.et_card_user, "field 'etCardUser'");
    target.etCardUser = finder.castView(view, R.id.et_card_user, "field 'etCardUser'");
    view = finder.findRequiredView(source, R.id.tv_card_name_num, "field 'tvCardNameNum'");
    target.tvCardNameNum = finder.castView(view, R.id.tv_card_name_num, "field 'tvCardNameNum'");
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'");
    target.etCardNum = finder.castView(view, R.id.et_card_num, "field 'etCardNum'");
    view = finder.findRequiredView(source, R.id.tv_bank_locate, "field 'tvBankLocate'");
    target.tvBankLocate = finder.castView(view, R.id.tv_bank_locate, "field 'tvBankLocate'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'etBank'");
    target.etBank = finder.castView(view, R.id.et_bank, "field 'etBank'");
    view = finder.findRequiredView(source, R.id.et_sub_bank, "field 'etSubBank'");
    target.etSubBank = finder.castView(view, R.id.et_sub_bank, "field 'etSubBank'");
  }
}
