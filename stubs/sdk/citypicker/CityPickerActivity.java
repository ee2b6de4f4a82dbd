/* Stand-in for citypicker (not served on Maven Central; no public library found): a plain list of a few cities. A tap returns RESULT_OK with
   the city (CityPicker.CityListBean) in the extra "picked_city"; back returns RESULT_CANCELED. The extra
   "currentCity", when given, is shown at the top. */
package citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import citypicker.model.CityPicker;

import java.util.ArrayList;
import java.util.List;

public class CityPickerActivity extends Activity {

    public static final String KEY_PICKED_CITY = "picked_city";
    public static final String KEY_CURRENT_CITY = "currentCity";

    /** Name, area code, centre latitude, centre longitude. */
    static List<CityPicker.CityListBean> cities() {
        List<CityPicker.CityListBean> list = new ArrayList<>();
        list.add(new CityPicker.CityListBean("北京", "110100", "39.904690", "116.407170"));
        list.add(new CityPicker.CityListBean("上海", "310100", "31.230370", "121.473700"));
        list.add(new CityPicker.CityListBean("广州", "440100", "23.129110", "113.264390"));
        list.add(new CityPicker.CityListBean("深圳", "440300", "22.543100", "114.057870"));
        list.add(new CityPicker.CityListBean("杭州", "330100", "30.274150", "120.155150"));
        list.add(new CityPicker.CityListBean("南京", "320100", "32.058380", "118.796470"));
        list.add(new CityPicker.CityListBean("武汉", "420100", "30.592760", "114.305250"));
        list.add(new CityPicker.CityListBean("成都", "510100", "30.572690", "104.066470"));
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择城市");
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        CharSequence current = getIntent().getCharSequenceExtra(KEY_CURRENT_CITY);
        TextView header = new TextView(this);
        header.setPadding(pad, pad, pad, pad);
        header.setTextColor(0xFF666666);
        header.setText(TextUtils.isEmpty(current) ? "当前城市：未知" : "当前城市：" + current);
        root.addView(header);

        final List<CityPicker.CityListBean> cities = cities();
        List<String> names = new ArrayList<>();
        for (CityPicker.CityListBean city : cities) {
            names.add(city.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra(KEY_PICKED_CITY, cities.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }
}
