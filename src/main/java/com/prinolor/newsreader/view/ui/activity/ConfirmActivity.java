/*
 * Shows a confirmation screen in one of two modes, chosen by the launch intent. With a ConfirmData
 * extra, the title, the text and a row of buttons come from that object; each button posts its id
 * on the app's EventBus, and the data's type decides whether the screen closes. With only a title
 * and content string resource, a Cancel and a Confirm button finish the activity with
 * RESULT_CANCELED or RESULT_OK for the caller. A tap on the root view acts like the back key, and
 * a bus event of type 6 closes the screen.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.google.gson.annotations.SerializedName;

import com.jakewharton.rxbinding2.view.RxView;

import java.io.Serializable;
import java.util.List;

public class ConfirmActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "TITLE";
    private static final String EXTRA_CONTENT = "CONTENT";
    @BindView(R.id.lay_root)
    View lay_root;
    @BindView(R.id.txt_user_title)
    TextView txtTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.lay_bt)
    LinearLayout layBt;

    /**
     * Null when the activity was started through createTextIntent; that null selects the default
     * buttons and the result-code path.
     */
    ConfirmActivity.ConfirmData data;

    public static Intent createIntent(Context context, ConfirmActivity.ConfirmData data) {
        Intent intent = new Intent(context, ConfirmActivity.class);
        intent.putExtra("DATA", data);
        return intent;
    }

    /**
     * Takes string resource ids rather than text; initViews reads them back with 0 as the default.
     */
    public static Intent createTextIntent(Context context, @StringRes int title, @StringRes int content) {
        Intent intent = new Intent(context, ConfirmActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean shouldSubscribeLogout() {
        return true;
    }

    /**
     * Clears old buttons first so repeated calls don't stack rows. A null button list leaves only
     * the title and text, and an empty list adds no buttons.
     */
    private void showButtons() {
        layBt.removeAllViews();
        txtTitle.setText(data.getTitle());
        txtContent.setText(data.getText());
        if (data.getButtons() == null) {
            return;
        }
        for (int i = 0; i < data.getButtons().size(); i++) {
            ConfirmActivity.ConfirmData.ConfirmButton button = data.getButtons().get(i);
            TextView textView = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.lay_pop_dialog_txt, layBt, false);
            textView.setText(button.getText());
            // The stored colours have no leading '#', so one is added here; Color.parseColor
            // throws IllegalArgumentException for a string it can't parse.
            textView.setTextColor(Color.parseColor("#" + button.getColor()));
            textView.setBackgroundColor(Color.parseColor("#" + button.getBackground()));
            // The id is stored as an Integer tag, which onButtonViewClick casts back.
            textView.setTag(button.getId());
            textView.setOnClickListener(v -> onButtonViewClick(v));
            layBt.addView(textView);
        }

    }

    /**
     * Both buttons use the same layout as the data-driven ones and are added cancel first, then
     * confirm.
     */
    private void showDefaultButtons() {
        txtTitle.setText(getIntent().getIntExtra(EXTRA_TITLE, 0));
        txtContent.setText(getIntent().getIntExtra(EXTRA_CONTENT, 0));
        layBt.removeAllViews();
        TextView textView = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.lay_pop_dialog_txt, layBt, false);
        textView.setText(R.string.cancel);
        TextView textView1 = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.lay_pop_dialog_txt, layBt, false);
        textView1.setText(R.string.confirm);
        textView.setOnClickListener(v -> onCancelClick(v));
        textView1.setOnClickListener(v -> onConfirmClick(v));
        layBt.addView(textView);
        layBt.addView(textView1);
    }

    private void onButtonViewClick(View v) {
        onButtonClicked((Integer) v.getTag());
    }

    private void onCancelClick(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void onConfirmClick(View v) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initViews() {
        data = (ConfirmActivity.ConfirmData) getIntent().getSerializableExtra("DATA");
        if (data != null) {
            showButtons();
        } else {
            showDefaultButtons();
        }
        // The whole root is clickable, so a tap outside the content is handled as a back press.
        addDisposable(RxView.clicks(lay_root).subscribe(event -> onRootClick(event)));
    }


    @Override
    protected void onLogoutEvent(BusEvent event) {
        // Events of any other type are ignored.
        if (event.getType() == 6) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A modal ConfirmData ignores back presses and root taps entirely. A non-modal one posts
        // type 5 with -1, the same value as BT_CANCEL, before closing. Without data, the caller
        // receives RESULT_CANCELED.
        if (data != null) {
            if (data.type != 1) {
                EventBus.getInstance().post(new BusEvent(5, -1));
                finish();
            }
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void onRootClick(Object event) throws Exception {
        onBackPressed();
    }

    private void onButtonClicked(Integer id) {
        // The id is posted for every type. A non-modal dialog then closes without posting
        // anything more. A modal dialog
        // stays open.
        EventBus.getInstance().post(new BusEvent(5, id));
        if (data.type != 1) {
            finish();
        }
    }


    /**
     * Gson-mappable description of a data-driven dialog. type is compared with MODAL (1), and any
     * other value behaves as non-modal.
     */
    public static class ConfirmData implements Serializable {
        public static final int MODAL = 1;
        public static final int NON_MODAL = 0;
        @SerializedName("text")
        private String text;
        @SerializedName("title")
        private String title;
        @SerializedName("buttons")
        private List<ConfirmButton> buttons;
        @SerializedName("type")
        private int type;

        public List<ConfirmButton> getButtons() {
            return buttons;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setButtons(List<ConfirmButton> buttons) {
            this.buttons = buttons;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }


        /**
         * One button: color and background are colour strings without '#', and id is the value
         * posted on the bus when the button is tapped.
         */
        public static class ConfirmButton implements Serializable {

            @SerializedName("color")
            private String color;
            @SerializedName("background")
            private String background;
            @SerializedName("id")
            private int id;
            @SerializedName("text")
            private String text;
            public static final int BT_CANCEL = -1;

            public String getColor() {
                return color;
            }

            public String getBackground() {
                return background;
            }

            public int getId() {
                return id;
            }

            public String getText() {
                return text;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }


}
