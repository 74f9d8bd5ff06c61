// Stand-in for the Facebook SDK's feed WebDialog: no account here; a plain dialog shows the
// post's name, caption and description with Share (button1) and Cancel (button2).
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import java.util.UUID;

public class WebDialog extends Dialog {
    private final OnCompleteListener listener;
    private boolean done;

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    WebDialog(Context context, Bundle params, OnCompleteListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String key : new String[] {"name", "caption", "description"}) {
            TextView text = new TextView(context);
            text.setText(params.getString(key));
            layout.addView(text);
        }
        Bundle posted = new Bundle();
        // The post id is a random UUID, unlike the SDK, where a server returns it.
        posted.putString("post_id", UUID.randomUUID().toString());
        layout.addView(button(context, android.R.id.button1, "Share", posted));
        layout.addView(button(context, android.R.id.button2, "Cancel", new Bundle()));
        setContentView(layout);
        setOnCancelListener(d -> complete(null, new FacebookOperationCanceledException()));
    }

    private Button button(Context context, int id, String label, Bundle values) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(label);
        button.setOnClickListener(v -> {
            complete(values, null);
            dismiss();
        });
        return button;
    }

    private void complete(Bundle values, FacebookException error) {
        if (done) return;
        done = true;
        listener.onComplete(values, error);
    }

    public static class FeedDialogBuilder {
        private final Context context;
        private final Bundle params;
        private OnCompleteListener listener;

        /**
         * The session argument is ignored here, unlike in the SDK's builder, which takes the
         * access token from it.
         */
        public FeedDialogBuilder(Context context, Session session, Bundle params) {
            this.context = context;
            this.params = params;
        }

        public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(context, params, listener);
        }
    }
}
