/*
 * Public header strings plus member_list rows of strings. Nothing here ties a row's length to the
 * header size.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YdzdTeamDataResponse implements Serializable{
    public List<String> header;
    public ArrayList<ArrayList<String>> member_list;
}
