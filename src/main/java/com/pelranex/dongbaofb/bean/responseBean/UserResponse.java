/*
 * Public fields carrying a UserBean list and a next_page number, with no first_get_time.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.UserBean;

import java.io.Serializable;
import java.util.List;

public class UserResponse implements Serializable {
    public int next_page;
    public List<UserBean> list;
}
