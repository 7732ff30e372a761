/*
 * Holds the full generic type `BaseModel<BaseData<NewsListResponse>>` at runtime so fastjson can
 * parse news-list responses into it.
 */
package com.pelranex.dongbaofb.ui.main.fragment

import com.alibaba.fastjson.TypeReference
import com.pelranex.dongbaofb.bean.base.BaseData
import com.pelranex.dongbaofb.bean.base.BaseModel
import com.pelranex.dongbaofb.bean.responseBean.NewsListResponse

class NewsListTypeReference: TypeReference<BaseModel<BaseData<NewsListResponse>>>() {
}
