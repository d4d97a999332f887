/*
 * Shows QuestionBean items as checkboxes and stores the selection in each bean's state field, so
 * the list itself holds the selection and getData reads it back. In single-choice mode, tapping an
 * unchecked item clears every state, sets that item and refreshes the list. Tapping the item that
 * is already checked keeps it checked. In multi-choice mode each tap toggles its bean.
 */
package com.cydania.cydania.model.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.QuestionBean;

import java.util.List;

public class QuestionTypeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<QuestionBean> mData;
    private boolean isSingleChoice = false;

    public QuestionTypeAdapter(Context context,List<QuestionBean> list,boolean isSingleChoice) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mData = list;
        this.isSingleChoice = isSingleChoice;
    }

    /**
     * In single-choice mode it returns the first selected code; in multi-choice mode it returns
     * all selected codes joined by commas, so codes A and C give "A,C". Either mode returns ""
     * when nothing is selected.
     */
    public String getData(){

        if(isSingleChoice){

            String s = "";

            for(QuestionBean questionBean : mData){

                if(questionBean.state){

                    s = questionBean.code;

                    break;
                }

            }
            return s;
        }else{

            StringBuilder sb = new StringBuilder();

            for(QuestionBean questionBean : mData){

                if(questionBean.state){

                    sb.append(questionBean.code + ",");

                }

            }
            String s = sb.toString();
            if(TextUtils.isEmpty(s))
                return "";
            // drop the trailing comma
            return s.substring(0, s.length()-1);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyViewHolder myViewHolder;

        if(convertView == null){

            myViewHolder = new MyViewHolder();

            convertView = mInflater.inflate(R.layout.item_question_type,null);

            myViewHolder.cbType = (CheckBox)convertView.findViewById(R.id.cb_type);

            convertView.setTag(myViewHolder);

        }else{
            myViewHolder = (MyViewHolder)convertView.getTag();
        }

        final QuestionBean questionBean = mData.get(position);
        // The "" + concatenation always yields a String, so a null name appears as "null".
        myViewHolder.cbType.setText("" + questionBean.name);

        // The checked state is restored from the bean because a recycled view keeps the previous
        // row's checkbox state.
        myViewHolder.cbType.setChecked(questionBean.state);

        final MyViewHolder finalMyViewHolder = myViewHolder;
        // The listener is replaced on each getView so that it captures this row's position and
        // bean.
        myViewHolder.cbType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(!isSingleChoice){
                    mData.get(position).state = !questionBean.state;
                    finalMyViewHolder.cbType.setChecked(mData.get(position).state);
                }else{

                    if(mData.get(position).state){
                        // A CheckBox toggles itself before this listener runs, so setting true
                        // again undoes that toggle and a single-choice selection cannot be cleared
                        // by tapping it.
                        finalMyViewHolder.cbType.setChecked(mData.get(position).state);
                    }else{
                        for (int i = 0; i < mData.size();i++){
                            mData.get(i).state = false;
                        }
                        mData.get(position).state = true;
                        finalMyViewHolder.cbType.setChecked(mData.get(position).state);
                        // The refresh is needed so the other visible rows redraw without their
                        // checks.
                        notifyDataSetChanged();
                    }
                }


            }
        });

        return convertView;
    }

    class MyViewHolder{
        public CheckBox cbType;
    }
}
