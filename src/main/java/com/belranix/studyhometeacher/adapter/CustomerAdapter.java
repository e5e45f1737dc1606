/*
 * Shows a list of customer chat rows and can open a popup of actions for one customer. getView
 * reuses row views through a ViewHolder stored in the view's tag. It fills the photo, name, unread
 * badge, time and last message, and tapping a row opens the private-letter screen for that parent.
 * showPopu builds a bottom popup with a dial button, a cancel button and, only when type is 1, a
 * purchase-record button, and dims the window until the popup closes. The rows come from setData,
 * which swaps in a list, or addData, which appends to it.
 */
package com.belranix.studyhometeacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.CustomerBuyRedActivity;
import com.belranix.studyhometeacher.activity.customer.PrivateLetterWebViewActivity;
import com.belranix.studyhometeacher.model.CustomersData;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.utils.DateUtils;
import com.belranix.studyhometeacher.utils.GlideUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends BaseAdapter {

    /**
     * data starts as an empty list, so getCount returns 0 until setData or addData is called.
     */
    Activity activity;
    private List<CustomersData.DataEntity> data;
    private GlideUtils glideUtils;

    /**
     * Anchor view whose window showPopu places the popup in.
     */
    private View fragview;
    private int type;

    public CustomerAdapter(Activity activity, View fragview, int type) {
        this.activity = activity;
        data = new ArrayList<>();
        this.fragview = fragview;
        this.type = type;
        glideUtils = new GlideUtils(activity);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows are inserted or the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated with no parent and keeps its holder as the tag. Recycled rows read
        // the holder back, so the ButterKnife lookup runs once per row view, not once per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_chat_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CustomersData.DataEntity dataEntity = data.get(position);
        String url;
        // The own head photo wins when it is not empty; otherwise the WeChat photo is used. Both
        // paths load a round image at 66dp with the noavatar placeholder.
        if (!TextUtils.isEmpty(dataEntity.getHeadPhoto())) {
            url = dataEntity.getHeadPhoto();
            glideUtils.loadRoundImage(url, viewHolder.imageChatParentPhoto, R.drawable.noavatar, DensityUtil.dip2px(activity, 66));
        } else {
            url = dataEntity.getWeChatHeadPhoto();
            glideUtils.loadRoundImage(url, viewHolder.imageChatParentPhoto, R.drawable.noavatar, DensityUtil.dip2px(activity, 66));
        }

        String userName = dataEntity.ParentName;
        // Empty names are set to "" so a recycled row does not show the previous customer's name.
        if (!StringUtil.isEmpty(userName))
            viewHolder.tvParentName.setText(userName);
        else viewHolder.tvParentName.setText("");

        int noReadCount = dataEntity.NoReadCount;
        // Zero or negative counts hide the badge; a count of 3 shows the text "3".
        if (noReadCount <= 0) {
            viewHolder.tvChatUnreadCount.setVisibility(View.GONE);
        } else {
            viewHolder.tvChatUnreadCount.setVisibility(View.VISIBLE);
            viewHolder.tvChatUnreadCount.setText(noReadCount + "");
        }

        // The time is formatted through DateUtils.getYmd2, or cleared when empty, for the same
        // recycling reason.
        String latestTime = dataEntity.LatestTime;
        if (!TextUtils.isEmpty(latestTime))
            viewHolder.tvChatTime.setText(DateUtils.getYmd2(latestTime));
        else viewHolder.tvChatTime.setText("");

        final String content = dataEntity.Content;
        viewHolder.tvParentChatMessage.setText(content);

        // A fresh listener is set on every bind and captures this position's entity, so a recycled
        // view opens the right parent. It passes ParentId as "parentId" and RoleType as "type".
        convertView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("parentId", dataEntity.ParentId);
            bundle.putInt("type", dataEntity.RoleType);
            IntentUtils.startNewIntentBundle(activity, bundle, PrivateLetterWebViewActivity.class);
        });
        return convertView;
    }

    /**
     * Holds the most recent popup; each showPopu call replaces it.
     */
    private PopupWindow popupWindow;

    public void showPopu(CustomersData.DataEntity dataEntity) {
        popupWindow = new PopupWindow(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popu_menu_layout, null);

        Button btn_edit = (Button) view.findViewById(R.id.btn_edit);
        Button btn_check = (Button) view.findViewById(R.id.btn_delete);
        Button btn_cnacel = (Button) view.findViewById(R.id.btn_cnacel);

        popupWindow.setContentView(view);

        // Only type 1 shows the purchase-record button, which opens CustomerBuyRedActivity with
        // the user name and id and then closes the popup. Any other type hides the button.
        if (type == 1) {
            btn_check.setVisibility(View.VISIBLE);
            btn_check.setText("查询购课记录");
            btn_check.setTextColor(activity.getResources().getColor(R.color.text_bule));

            btn_check.setOnClickListener(v -> {
                Intent intent = new Intent(activity, CustomerBuyRedActivity.class);
                intent.putExtra("name", dataEntity.getUserName());
                intent.putExtra("id", dataEntity.getId());
                activity.startActivity(intent);
                popupWindow.dismiss();
            });
        } else {
            btn_check.setVisibility(View.GONE);
        }

        btn_edit.setText("拨打电话  " + dataEntity.getMobile());

        btn_cnacel.setOnClickListener(v -> popupWindow.dismiss());

        btn_edit.setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataEntity.getMobile()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            popupWindow.dismiss();
        });

        // Tapping the popup's own background also closes it.
        view.setOnClickListener(v -> popupWindow.dismiss());

        // The popup spans the full screen width and a third of its height; a 1920-pixel-tall
        // display gives 640.
        int h = activity.getWindowManager().getDefaultDisplay().getHeight();
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();

        popupWindow.setWidth(w);
        popupWindow.setHeight(h / 3);
        popupWindow.setFocusable(true);//获得焦点

        popupWindow.setOutsideTouchable(true);//设置外部可点击
        popupWindow.update();//刷新状态

        // A transparent background, together with focusable and outside-touchable, lets a tap
        // outside close the popup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        // Shown at the bottom of fragview's window, with a y offset of -30.
        popupWindow.showAtLocation(fragview,
                Gravity.BOTTOM, 0, -30);

        // Every way of closing the popup ends here and puts the window alpha back to 1. The
        // dimming to 0.5 is applied just after the popup is shown.
        popupWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
        });
        setBackgroundAlpha(0.5f);

    }

    /**
     * Changes the alpha of the whole activity window, not only the list: 0.5 dims it and 1
     * restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * mdata must not be null; the adapter then keeps the caller's own list, so addData appends
     * into it. The list it held before is left as it was: the caller may pass that same list again.
     */
    public void setData(List<CustomersData.DataEntity> mdata) {

        this.data = mdata;
        notifyDataSetChanged();

    }

    /**
     * Appends after the current rows and redraws; passing null makes addAll throw.
     */
    public void addData(List<CustomersData.DataEntity> mdata) {
        data.addAll(mdata);
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by the generated binder when ButterKnife.bind runs in the constructor.
     */
    class ViewHolder {
        @Bind(R.id.image_chat_parent_photo)
        ImageView imageChatParentPhoto;
        @Bind(R.id.tv_chat_unread_count)
        TextView tvChatUnreadCount;
        @Bind(R.id.tv_parent_name)
        TextView tvParentName;
        @Bind(R.id.tv_chat_time)
        TextView tvChatTime;
        @Bind(R.id.tv_parent_chat_message)
        TextView tvParentChatMessage;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this,convertView);
        }
    }
}
