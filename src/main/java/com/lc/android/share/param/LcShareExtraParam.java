/*
 * Describes extra text to join onto the share text for a chosen set of channels, and whether it
 * goes before or after that text. LcShareBaseParam.getTextContent calls isSupportChannel and then
 * reads the text and the mode.
 */
package com.lc.android.share.param;

import java.io.Serializable;
import java.util.Arrays;

public class LcShareExtraParam implements Serializable {

    public enum ELcTextAppendMode {
        AppendHead,
        AppendTail,
    }

    //分享文本内容，额外追加内容，可根据渠道支持作区分
    private String extraText;
    /**
     * Default when setShareExtraText is never called; that method overwrites it, even with null.
     */
    private ELcTextAppendMode textAppendMode = ELcTextAppendMode.AppendTail;
    private ELcShareChannel[] extraChannels;

    public LcShareExtraParam() {
        super();
    }

    public String getExtraText() {
        return extraText;
    }

    public ELcTextAppendMode getTextAppendMode() {
        return textAppendMode;
    }

    public boolean isSupportChannel(ELcShareChannel shareChannel){
        // Returns false for a null channel or a null channel array; otherwise a linear scan, so
        // [ShareToWxChat] matches ShareToWxChat only.
        if(shareChannel != null && extraChannels != null){
            for(ELcShareChannel channel : extraChannels){
                if(channel == shareChannel){
                    return true;
                }
            }
        }
        return false;
    }

    public LcShareExtraParam setShareExtraText(ELcShareChannel[] extraChannels, ELcTextAppendMode textAppendMode, String extraText){

        this.textAppendMode = textAppendMode;
        this.extraText = extraText;
        this.extraChannels = extraChannels;
        return this;
    }

    @Override
    public String toString() {
        return "LcShareExtraParam{" +
                "extraText='" + extraText + '\'' +
                ", textAppendMode=" + textAppendMode +
                ", extraChannels=" + Arrays.toString(extraChannels) +
                '}';
    }
}
