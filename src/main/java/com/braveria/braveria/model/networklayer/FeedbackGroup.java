/*
 * Carries a group of feedbacks between components as a Parcelable. The group writes its list as a
 * typed list and reads it back through Feedback's CREATOR. Each Feedback writes its own fields in
 * a fixed order. FeedbackGroupViewModel answers only the first feedback of the list.
 */
package com.braveria.braveria.model.networklayer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Feedback the shop asks for on a group of orders, as the backend sends it. Each feedback has its
 * statement, the orders it is about, and whether a voice note may go with it: the note is uploaded
 * to the upload URL and read back from the read URL.
 */
public class FeedbackGroup implements Parcelable {
    private List<Feedback> feedbacks;

    public List<Feedback> getFeedbacks() {
        return feedbacks;
    }

    /**
     * Read through Feedback.CREATOR to match the writeTypedList in writeToParcel.
     */
    protected FeedbackGroup(Parcel in) {
        feedbacks = in.createTypedArrayList(Feedback.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(feedbacks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedbackGroup> CREATOR = new Creator<FeedbackGroup>() {
        @Override
        public FeedbackGroup createFromParcel(Parcel in) {
            return new FeedbackGroup(in);
        }

        @Override
        public FeedbackGroup[] newArray(int size) {
            return new FeedbackGroup[size];
        }
    };

    public static class Feedback implements Parcelable {
        private String id;
        private String statement;
        private boolean voiceNoteEnabled;
        private String voiceNoteUploadUrl;
        private String voiceNoteReadUrl;
        private List<String> orders;

        public String getId() {
            return id;
        }

        public String getStatement() {
            return statement;
        }

        public boolean isVoiceNoteEnabled() {
            return voiceNoteEnabled;
        }

        public String getVoiceNoteUploadUrl() {
            return voiceNoteUploadUrl;
        }

        public String getVoiceNoteReadUrl() {
            return voiceNoteReadUrl;
        }

        public List<String> getOrders() {
            return orders;
        }

        /**
         * Reads in exactly the order writeToParcel writes: id, statement, the flag, the two URLs,
         * then the orders. Changing one side without the other misreads every later field.
         */
        protected Feedback(Parcel in) {
            id = in.readString();
            statement = in.readString();
            // The flag travels as a byte, written as 1 for true and 0 for false; any non-zero byte
            // reads back as true.
            voiceNoteEnabled = in.readByte() != 0;
            voiceNoteUploadUrl = in.readString();
            voiceNoteReadUrl = in.readString();
            // createStringArrayList pairs with the writeStringList in writeToParcel.
            orders = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(statement);
            dest.writeByte((byte) (voiceNoteEnabled ? 1 : 0));
            dest.writeString(voiceNoteUploadUrl);
            dest.writeString(voiceNoteReadUrl);
            dest.writeStringList(orders);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Feedback> CREATOR = new Creator<Feedback>() {
            @Override
            public Feedback createFromParcel(Parcel in) {
                return new Feedback(in);
            }

            @Override
            public Feedback[] newArray(int size) {
                return new Feedback[size];
            }
        };
    }
}
