/*
 * Exposes three public fields with no accessors: a TeamBean list, one SshdDataLsjl and an
 * SshdDatajstj list. Each is created up front, so none starts null.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.SshdDataLsjl;
import com.pelranex.dongbaofb.bean.SshdDatajstj;
import com.pelranex.dongbaofb.bean.TeamBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SshdDataBean implements Serializable{
    public List<TeamBean> guess_schedule_list=new ArrayList<>();
    public SshdDataLsjl guess_data=new SshdDataLsjl();
    public List<SshdDatajstj> schedule_data=new ArrayList<>();
}
