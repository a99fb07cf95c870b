package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Shown while the teacher records a voice comment: a microphone whose level follows the sound
 * (onUpdate with the level in dB) over "松开结束".
 */
public class VoiceDialogFragment extends DialogFragment {

    private ImageView ivVoiceLevel;
    private TextView tvDb;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setCancelable(false);
        View root = inflater.inflate(R.layout.voice_dialog_fragment, container, false);
        ivVoiceLevel = root.findViewById(R.id.iv_voice_level);
        tvDb = root.findViewById(R.id.tv_voice_db);
        return root;
    }

    /** The recording level in dB (about 0..90); the image level (0..10000) follows it. */
    public void onUpdate(double db) {
        if (ivVoiceLevel == null) {
            return;
        }
        int level = (int) Math.max(0, Math.min(10000, db / 90.0 * 10000));
        ivVoiceLevel.setImageLevel(level);
        ivVoiceLevel.setAlpha(0.3f + 0.7f * level / 10000f);
        tvDb.setText((int) db + " dB");
    }
}
