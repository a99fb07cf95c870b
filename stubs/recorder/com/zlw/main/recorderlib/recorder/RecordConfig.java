// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only what the app calls.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

/** Recording settings: output format, sample rate, sample encoding and the folder for the files. */
public class RecordConfig {

    private RecordFormat format = RecordFormat.MP3;
    private int sampleRate = 16000;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
    private String recordDir;

    public RecordFormat getFormat() {
        return format;
    }

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /** Samples per second, e.g. 16000. */
    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    /** An AudioFormat.ENCODING_* value. */
    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public RecordConfig setRecordDir(String recordDir) {
        this.recordDir = recordDir;
        return this;
    }

    /**
     * Output formats. The stand-in records through MediaRecorder, which has no MP3 encoder: MP3
     * gives compressed audio as AAC in an MPEG-4 file (.m4a), which MediaPlayer plays the same way.
     */
    public enum RecordFormat {
        MP3(".m4a");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }
}
