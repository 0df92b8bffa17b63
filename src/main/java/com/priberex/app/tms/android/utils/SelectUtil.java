/*
 * Shows option pickers from the pickerview library and reports the confirmed choice through
 * GetCheckedCallBack. One variant lists ProvinceBean items in a single column and returns the
 * chosen bean. The other shows three cascading columns and returns one joined address string. Each
 * call builds and shows a new picker, and nothing is kept between calls.
 */
package com.priberex.app.tms.android.utils;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.priberex.app.tms.android.entity.AreaBean;
import com.priberex.app.tms.android.entity.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class SelectUtil {


    public static void showOnePickerView(Context context, List<ProvinceBean> provinceBeans, GetCheckedCallBack getCheckedCallBack) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            getCheckedCallBack.getOneLevelChecked(provinceBeans.get(options1));
        }).setTitleText("").setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(provinceBeans);
        pvOptions.show();
    }


    /**
     * The lists must be parallel: options2Items.get(i) holds the entries under
     * options1Items.get(i), and options3Items.get(i).get(j) holds the entries under that
     * second-level entry.
     */
    public static void showThreePickerView(Context context, List<AreaBean> options1Items, List<ArrayList<String>> options2Items, List<ArrayList<ArrayList<String>>> options3Items, GetCheckedCallBack getCheckedCallBack) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String address = "市辖区".equals(options2Items.get(options1).get(option2)) ? options1Items.get(options1).getPickerViewText() + options3Items.get(options1).get(option2).get(options3) : options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(option2) + options3Items.get(options1).get(option2).get(options3);
            getCheckedCallBack.getThreeLevelChecked(address);
        }).setTitleText("").setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    public interface GetCheckedCallBack {
        void getOneLevelChecked(ProvinceBean provinceBean);

        void getThreeLevelChecked(String province);
    }
}
