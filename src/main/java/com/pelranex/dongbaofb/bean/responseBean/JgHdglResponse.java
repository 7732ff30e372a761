/*
 * Holds two page blocks of the same nested type, race_list and bill_list, each with its own getter
 * and setter. The nested RaceListBean carries a first_get_time long, a next_page int and a list of
 * MRaceBean items. Because both fields share that type, the paging fields appear twice, once per
 * block.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.MRaceBean;

import java.io.Serializable;
import java.util.List;

public class JgHdglResponse implements Serializable {

    private RaceListBean race_list;

    private RaceListBean bill_list;

    public RaceListBean getBill_list() {
        return bill_list;
    }

    public void setBill_list(RaceListBean bill_list) {
        this.bill_list = bill_list;
    }

    public RaceListBean getRace_list() {
        return race_list;
    }

    public void setRace_list(RaceListBean race_list) {
        this.race_list = race_list;
    }



    /**
     * Declared static, so it can be created without an enclosing JgHdglResponse instance.
     */
    public static class RaceListBean {

        private long first_get_time;
        private int next_page;
        private List<MRaceBean> list;

        public long getFirst_get_time() {
            return first_get_time;
        }

        /**
         * The int argument is widened to long on assignment, so any int value is stored unchanged.
         */
        public void setFirst_get_time(int first_get_time) {
            this.first_get_time = first_get_time;
        }

        public int getNext_page() {
            return next_page;
        }

        public void setNext_page(int next_page) {
            this.next_page = next_page;
        }

        public List<MRaceBean> getList() {
            return list;
        }

        public void setList(List<MRaceBean> list) {
            this.list = list;
        }


    }
}
