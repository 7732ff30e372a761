/*
 * Wraps one race_list block whose inner class holds first_get_time and next_page as ints and a
 * list of MRaceBean items. Both the outer and the inner class implement Serializable.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.MRaceBean;

import java.io.Serializable;
import java.util.List;

public class RaceListResponse implements Serializable{

    /**
     * Package-private field, so classes in the same package can read it directly as well as
     * through the getter.
     */
    RaceListEntity race_list;


    public RaceListEntity getRace_list() {
        return race_list;
    }

    public void setRace_list(RaceListEntity race_list) {
        this.race_list = race_list;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing
     * RaceListResponse, and Java serialization of it writes that outer object too.
     */
    public class RaceListEntity implements Serializable{

        /**
         * first_get_time is an int here, whereas several other response classes in this package
         * hold the same-named field as a long.
         */
        int first_get_time;
        int next_page;
        List<MRaceBean> list;

        public int getFirst_get_time() {
            return first_get_time;
        }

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
