/*
 * Wraps one race_list block whose inner class holds first_get_time and next_page as ints and a
 * list of MRaceBean items. Unlike most response classes in this package, neither class here
 * implements Serializable.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.MRaceBean;

import java.util.List;

public class MyRaceListResponse {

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
     * Inner, non-static class, so creating one in code needs an enclosing instance, as in
     * outer.new RaceListEntity().
     */
    public class RaceListEntity {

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
