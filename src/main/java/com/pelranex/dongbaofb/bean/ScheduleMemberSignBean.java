/*
 * Holds the check-in answer in two parts that are read separately: result.success reports whether
 * the call worked, and data.hit_face_data lists the matched faces, each with a face_id and a
 * similarity. Both nested objects are null until set, so a reader checks getResult() and getData()
 * before calling anything on them.
 */
package com.pelranex.dongbaofb.bean;

import java.util.List;

/** The face-recognition answer of a player check-in. */
public class ScheduleMemberSignBean {
    private DataBean data;
    private ResultBean result;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    public static class DataBean {
        /**
         * The list is null, not empty, when it was never set, so check it before iterating.
         */
        private List<HitFaceDataBean> hit_face_data;

        public List<HitFaceDataBean> getHit_face_data() { return hit_face_data; }
        public void setHit_face_data(List<HitFaceDataBean> hit_face_data) { this.hit_face_data = hit_face_data; }
    }

    public static class HitFaceDataBean {
        private String face_id;
        /**
         * similarity is a double and reads 0.0 when unset; nothing here applies a threshold to it.
         */
        private double similarity;

        public String getFace_id() { return face_id; }
        public void setFace_id(String face_id) { this.face_id = face_id; }
        public double getSimilarity() { return similarity; }
        public void setSimilarity(double similarity) { this.similarity = similarity; }
    }

    public static class ResultBean {
        private boolean success;

        public boolean isSuccess() { return success; }
        public void setSuccess(boolean success) { this.success = success; }
    }
}
