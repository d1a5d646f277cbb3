package com.prinolor.newsreader.speech;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 离线合成的资源文件：文本模型与所选发音人的声学模型。
 * Both are copied from the app's assets (folder "tts") into the app's files folder, where the
 * synthesizer reads them through PARAM_TTS_TEXT_MODEL_FILE / PARAM_TTS_SPEECH_MODEL_FILE.
 */
public class OfflineResource {

    private static final String ASSET_DIR = "tts";
    private static final String TEXT_MODEL = "tts_text_model.dat";

    private final AssetManager assets;
    private final File destDir;
    private String textFilename;
    private String modelFilename;

    /**
     * @param voiceType 发音人：F 女声，M 男声，X 情感男声，Y 童声
     * @throws IOException when an asset is missing or cannot be copied
     */
    public OfflineResource(Context context, String voiceType) throws IOException {
        context = context.getApplicationContext();
        this.assets = context.getAssets();
        this.destDir = new File(context.getFilesDir(), ASSET_DIR);
        String model;
        switch (voiceType) {
            case "F":
                model = "tts_speech_model_f.dat";
                break;
            case "M":
                model = "tts_speech_model_m.dat";
                break;
            case "X":
                model = "tts_speech_model_x.dat";
                break;
            case "Y":
                model = "tts_speech_model_y.dat";
                break;
            default:
                throw new IOException("voice type not found: " + voiceType);
        }
        textFilename = copyFromAssets(TEXT_MODEL);
        modelFilename = copyFromAssets(model);
    }

    public String getTextFilename() {
        return textFilename;
    }

    public String getModelFilename() {
        return modelFilename;
    }

    /**
     * Copies one asset unless a copy of the same length is already there; returns its path.
     */
    private String copyFromAssets(String name) throws IOException {
        if (!destDir.isDirectory() && !destDir.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        File dest = new File(destDir, name);
        String assetPath = ASSET_DIR + "/" + name;
        try (InputStream in = assets.open(assetPath)) {
            long length = in.available();
            if (dest.isFile() && length > 0 && dest.length() == length) {
                return dest.getAbsolutePath();
            }
            File tmp = new File(destDir, name + ".tmp");
            try (OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (!tmp.renameTo(dest)) {
                tmp.delete();
                throw new IOException("cannot write " + dest);
            }
        }
        return dest.getAbsolutePath();
    }
}
