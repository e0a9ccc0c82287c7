/*
 * Carries six string fields and a list of nested entries, and lets Android pass the whole object
 * between components as a Parcelable. writeToParcel writes the six strings and then the list. The
 * Parcel constructor, reached through CREATOR, reads them back in the same order. The nested
 * DrawAwardListBean does the same for its four strings and supplies the CREATOR used to rebuild
 * each list element. Fields are public and are also exposed through plain getters and setters, so
 * callers may use either.
 */
package com.mm.common.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DrawAwardsBean implements Parcelable {

    /**
     * All values, including orderPrice and drawAwardLimit, are kept as text; nothing here parses
     * or validates them.
     */
    public String drawAwardRuleCode;
    public String drawAwardRuleName;
    public String bgImgPath;
    public String drawAwardLimit;
    public String drawRule;
    public String orderPrice;
    /**
     * May be null; because it is parcelled as a typed list, null comes back as null and an empty
     * list comes back as an empty list.
     */
    public List<DrawAwardListBean> drawAwardList;

    /**
     * Leaves every field null, for callers that fill the object through setters or direct field
     * access.
     */
    public DrawAwardsBean() {
    }

    public String getBgImgPath() {
        return bgImgPath;
    }

    public String getDrawAwardLimit() {
        return drawAwardLimit;
    }

    public List<DrawAwardListBean> getDrawAwardList() {
        return drawAwardList;
    }

    public String getDrawAwardRuleCode() {
        return drawAwardRuleCode;
    }

    public String getDrawAwardRuleName() {
        return drawAwardRuleName;
    }

    public String getDrawRule() {
        return drawRule;
    }

    public String getOrderPrice() {
        return orderPrice;
    }



    public void setBgImgPath(String bgImgPath) {
        this.bgImgPath = bgImgPath;
    }

    public void setDrawAwardLimit(String drawAwardLimit) {
        this.drawAwardLimit = drawAwardLimit;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here and in
     * whatever is parcelled afterwards.
     */
    public void setDrawAwardList(List<DrawAwardListBean> drawAwardList) {
        this.drawAwardList = drawAwardList;
    }

    public void setDrawAwardRuleCode(String drawAwardRuleCode) {
        this.drawAwardRuleCode = drawAwardRuleCode;
    }

    public void setDrawAwardRuleName(String drawAwardRuleName) {
        this.drawAwardRuleName = drawAwardRuleName;
    }

    public void setDrawRule(String drawRule) {
        this.drawRule = drawRule;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }


    /**
     * Each entry is parcelled on its own, which is what allows the outer list to be written with
     * writeTypedList and read with createTypedArrayList.
     */
    public static class DrawAwardListBean implements Parcelable{

        public String drawAwardName;
        public String drawAwardCode;
        public String seqNo;
        public String imgPath;

        public DrawAwardListBean() {
        }

        public String getDrawAwardCode() {
            return drawAwardCode;
        }

        public String getDrawAwardName() {
            return drawAwardName;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public void setDrawAwardCode(String drawAwardCode) {
            this.drawAwardCode = drawAwardCode;
        }

        public void setDrawAwardName(String drawAwardName) {
            this.drawAwardName = drawAwardName;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setSeqNo(String seqNo) {
            this.seqNo = seqNo;
        }

        @Override
        public int describeContents() {
            // Zero because an entry holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.drawAwardName);
            dest.writeString(this.drawAwardCode);
            dest.writeString(this.seqNo);
            dest.writeString(this.imgPath);
        }

        /**
         * Reads the fields in the order writeToParcel wrote them; a new field has to be added at
         * the same position in both places.
         */
        public DrawAwardListBean(Parcel in) {
            this.drawAwardName = in.readString();
            this.drawAwardCode = in.readString();
            this.seqNo = in.readString();
            this.imgPath = in.readString();
        }

        /**
         * The outer class passes this to createTypedArrayList to rebuild each list element.
         */
        public static final Creator<DrawAwardListBean> CREATOR = new Creator<DrawAwardListBean>() {
            @Override
            public DrawAwardListBean createFromParcel(Parcel source) {
                return new DrawAwardListBean(source);
            }

            @Override
            public DrawAwardListBean[] newArray(int size) {
                return new DrawAwardListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.drawAwardRuleCode);
        dest.writeString(this.drawAwardRuleName);
        dest.writeString(this.bgImgPath);
        dest.writeString(this.drawAwardLimit);
        dest.writeString(this.drawRule);
        dest.writeString(this.orderPrice);
        // writeTypedList writes an element count and then each element through its own
        // writeToParcel; a null list is written as a marker that reads back as null.
        dest.writeTypedList(this.drawAwardList);
    }

    public DrawAwardsBean(Parcel in) {
        this.drawAwardRuleCode = in.readString();
        this.drawAwardRuleName = in.readString();
        this.bgImgPath = in.readString();
        this.drawAwardLimit = in.readString();
        this.drawRule = in.readString();
        this.orderPrice = in.readString();
        // Uses the nested CREATOR to produce one DrawAwardListBean per element that writeTypedList
        // wrote.
        this.drawAwardList = in.createTypedArrayList(DrawAwardListBean.CREATOR);
    }

    /**
     * Android looks up this static field by name to recreate the bean from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<DrawAwardsBean> CREATOR = new Parcelable.Creator<DrawAwardsBean>() {
        @Override
        public DrawAwardsBean createFromParcel(Parcel source) {
            return new DrawAwardsBean(source);
        }

        @Override
        public DrawAwardsBean[] newArray(int size) {
            return new DrawAwardsBean[size];
        }
    };
}
