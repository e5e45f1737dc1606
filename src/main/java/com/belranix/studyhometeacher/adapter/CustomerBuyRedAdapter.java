/*
 * Adapter for a list of purchase orders. Each row shows the course, its frequency name, the order
 * time, the buyer's name and mobile, the number of children and a colored order status, plus a
 * detail link that opens BuyDetailActivity with the order id. Rows are recycled by keeping a
 * ViewHolder in the view's tag. setData replaces the list and addData extends it, and both refresh
 * the list view.
 */
package com.belranix.studyhometeacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.BuyDetailActivity;
import com.belranix.studyhometeacher.model.CustomerBuyRedListData;
import com.belranix.studyhometeacher.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerBuyRedAdapter extends BaseAdapter {
    Activity activity;

    /**
     * Starts empty so getCount is 0 before any data arrives; setData swaps in the caller's list
     * object, so later addData calls append to that same list.
     */
    private List<CustomerBuyRedListData.DataEntity> data;

    public CustomerBuyRedAdapter(Activity activity) {
        this.activity = activity;
        data = new ArrayList<>();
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
        // The position doubles as the id, so an id refers to a different order once the list is
        // replaced or grows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and its holder stored as the tag; a recycled row reuses its
        // holder, so every view below is set on each call or it would keep the previous order's
        // values.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.customer_buy_red_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CustomerBuyRedListData.DataEntity entity = data.get(position);
        viewHolder.tv_time.setText(entity.getFrequencyName());
        viewHolder.tv_course_name.setText(entity.getCourseName());
        viewHolder.tv_buy_time.setText(TimeUtils.getTEndMD(entity.getOrderTime()));
        viewHolder.tv_order_user.setText(entity.getParentName()+" "+entity.getMobile());
        // Shows the children count followed by 人, for example three children give "3人";
        // getChildrens must return a list, since size() is called on it directly.
        viewHolder.tv_student.setText(entity.getChildrens().size()+"人");
        // Status 2 and 4 are drawn in red, while 5 and every other value are drawn in gray; for 4
        // the text is progress, for example CompleteCount 3 and CourseCount 10 give "3/10".
        if(entity.getOrderStatus() == 2){
            viewHolder.tv_stuts.setText("待确认");
            viewHolder.tv_stuts.setTextColor(activity.getResources().getColor(R.color.red_text));
        }else if(entity.getOrderStatus() == 4){
            viewHolder.tv_stuts.setText(entity.CompleteCount+"/"+entity.CourseCount);
            viewHolder.tv_stuts.setTextColor(activity.getResources().getColor(R.color.red_text));
        }else if(entity.getOrderStatus() == 5){
            viewHolder.tv_stuts.setText("被拒绝");
            viewHolder.tv_stuts.setTextColor(activity.getResources().getColor(R.color.text_gray));
        }else{
            viewHolder.tv_stuts.setText("完成");
            viewHolder.tv_stuts.setTextColor(activity.getResources().getColor(R.color.text_gray));
        }
        // The listener is set again on each bind so that a recycled row opens the order of the
        // entity it now shows, captured here as final.
        viewHolder.tv_detail.setOnClickListener(v -> {
            Intent intent = new Intent(activity, BuyDetailActivity.class);
            intent.putExtra("orderId",entity.getOrderId());
            activity.startActivity(intent);
        });


        return convertView;
    }

    /**
     * ButterKnife fills the annotated fields from the row view in the constructor, so the fields
     * are package-visible rather than private.
     */
    class ViewHolder {
        @Bind(R.id.tv_detail)
        TextView tv_detail;
        @Bind(R.id.tv_stuts)
        TextView tv_stuts;
        @Bind(R.id.tv_student)
        TextView tv_student;
        @Bind(R.id.tv_buy_time)
        TextView tv_buy_time;
        @Bind(R.id.tv_order_user)
        TextView tv_order_user;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_course_name)
        TextView tv_course_name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Keeps the passed list itself rather than a copy; a null list would make getCount throw.
     */
    public void setData(List<CustomerBuyRedListData.DataEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is current, which after setData is the caller's own list.
     */
    public void addData(List<CustomerBuyRedListData.DataEntity> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
