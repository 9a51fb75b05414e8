/*
 * Login credential model that is read from JSON and passed between components as a Parcelable. It
 * holds a client key and three cookie values, and getCookie joins the three into one Cookie header
 * string. Unknown JSON keys are ignored.
 */
package com.evnolin.android.component.passport.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnolin.android.component.common.util.data.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Token implements Parcelable {
    private String client_key;// api key
    private String ppinf17173;// user info
    private String pprdig17173;// parse info
    private String ppmdig17173;// 异常登录监控标记

    public String getClient_key() {
        return client_key;
    }

    /**
     * Returns an empty result when StringUtil reports ppinf17173 empty, so a token without user
     * info gives no cookie even if the other two values are set.
     */
    public String getCookie() {
        if (StringUtil.isEmpty(ppinf17173)) {
            return "";
        }
        // Example: ppinf17173=a, pprdig17173=b, ppmdig17173=c gives "ppinf17173=a; pprdig17173=b;
        // ppmdig17173=c". A null pprdig17173 or ppmdig17173 appears as the text null.
        return "ppinf17173=" + ppinf17173 + "; pprdig17173=" + pprdig17173 + "; ppmdig17173=" + ppmdig17173;
    }

    public String getPpinf17173() {
        return this.ppinf17173;
    }

    public String getPpmdig17173() {
        return this.ppmdig17173;
    }

    public String getPprdig17173() {
        return this.pprdig17173;
    }

    public void setClient_key(String client_key) {
        this.client_key = client_key;
    }

    public void setPpinf17173(String ppinf17173) {
        this.ppinf17173 = ppinf17173;
    }

    public void setPpmdig17173(String ppmdig17173) {
        this.ppmdig17173 = ppmdig17173;
    }

    public void setPprdig17173(String pprdig17173) {
        this.pprdig17173 = pprdig17173;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel order is ppinf17173, pprdig17173, ppmdig17173, client_key, which differs from the
     * field order. The Parcel constructor reads the same sequence, so the two methods must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ppinf17173);
        dest.writeString(this.pprdig17173);
        dest.writeString(this.ppmdig17173);
        dest.writeString(this.client_key);
    }

    public Token() {
    }

    protected Token(Parcel in) {
        this.ppinf17173 = in.readString();
        this.pprdig17173 = in.readString();
        this.ppmdig17173 = in.readString();
        this.client_key = in.readString();
    }

    public static final Parcelable.Creator<Token> CREATOR = new Parcelable.Creator<Token>() {
        @Override
        public Token createFromParcel(Parcel source) {
            return new Token(source);
        }

        @Override
        public Token[] newArray(int size) {
            return new Token[size];
        }
    };
}
