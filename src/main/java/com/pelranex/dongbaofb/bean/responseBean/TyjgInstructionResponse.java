/*
 * Public-field holder pairing a String content with a list of TyjgInstructionJctjBean. Both stay
 * null until assigned.
 */
package com.pelranex.dongbaofb.bean.responseBean;

import com.pelranex.dongbaofb.bean.TyjgInstructionJctjBean;

import java.io.Serializable;
import java.util.List;

public class TyjgInstructionResponse implements Serializable{
    public String content;
    public List<TyjgInstructionJctjBean> data;
}
