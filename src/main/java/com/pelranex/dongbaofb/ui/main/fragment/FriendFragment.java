/*
 * Shows the user's friend list in alphabetical pinyin order, with a letter side bar for jumping to
 * a letter, and also links to the friend-request and friend-search screens. initView2 binds the
 * views and listeners. loadData fetches the list through the base request helper, gives each
 * friend a section letter, sorts the list and replaces the SortAdapter. The side bar and the item
 * clicks both read that adapter; the side bar checks it for null because it stays null until the
 * first load succeeds. Coming back from the requests screen, which is started with request code 2,
 * triggers a fresh load.
 */
package com.pelranex.dongbaofb.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.SortAdapter;
import com.pelranex.dongbaofb.bean.UserBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.UserResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.friend.activity.FriendsApplyActivity;
import com.pelranex.dongbaofb.ui.friend.activity.NewSearchFriendsActivity;
import com.pelranex.dongbaofb.ui.widget.ProgressDialog2;
import com.pelranex.dongbaofb.ui.widget.SideBar;

import java.util.Collections;
import java.util.Comparator;

import io.reactivex.disposables.Disposable;

public class FriendFragment extends BaseViewFragment implements OnClickListener {
    private ListView friendList;
    private RelativeLayout begLayout, chatLayout;
    private ImageView searchIcon;
    /**
     * Recreated on every successful load and null until the first one, which is why the side bar
     * listener checks it.
     */
    private SortAdapter sortAdapter;
	private SideBar sideBar;
	private TextView dialogText;
	private ProgressDialog2 loadingDialog;
	private TextView begNumText;
	private TextView chatNumText;
	
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initViews() {
		
    }
    
	@Override
	protected void initView2(View view) {
		
        chatNumText = (TextView) view.findViewById(R.id.chat_num);
        begNumText = (TextView) view.findViewById(R.id.beg_num);
        chatLayout = (RelativeLayout) view.findViewById(R.id.rela_chat);
        begLayout  = (RelativeLayout) view.findViewById(R.id.rela_beg);
        searchIcon = (ImageView) view.findViewById(R.id.search);
        begLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        friendList = (ListView) view.findViewById(R.id.friends);
        // The position indexes the adapter, which holds the same sorted list, so the tapped row's
        // fid is passed to openUserProfile.
        friendList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
                TeamNavigator.openUserProfile(sortAdapter.getItem(position).getFid(),getActivity());
			}
		});
        
        loadingDialog = new ProgressDialog2();
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
		dialogText = (TextView) view.findViewById(R.id.dialog);
	    sideBar.setTextView(dialogText);
	    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// Only the first character of s is used. A position of -1 means no friend is filed
				// under that letter, so the list stays where it is.
				if(sortAdapter != null){
					int position = sortAdapter.getPositionForSection(s.charAt(0));
					if(position != -1){
						friendList.setSelection(position);
					}
				}
			}
	    });
	}

	@Override
	public void onClick(View view) {
	    switch (view.getId()) {
	        case R.id.rela_beg:
	            // Request code 2 is the value onActivityResult checks to reload the list
	            // afterwards.
	            startActivityForResult(new Intent(this.getActivity(), FriendsApplyActivity.class), 2);
	            break;
	        // Tapping the chat row does nothing.
	        case R.id.rela_chat:
	            break;
	        case R.id.search:
                startActivity(new Intent(getActivity(), NewSearchFriendsActivity.class));
	            break;
	        default:
	            break;
	    }
	}

    /**
     * Loads the user's friends into the list, in pinyin order under the first letter of each pinyin ("#" when it
     * does not start with a letter, listed last).
     */
    @Override
    public void loadData() {
        resetRequestParams();
        requestOption.mUrl = ApiUrls.USER_LIST;
        // The anonymous subclass keeps the nested generic type available at runtime, so the
        // response is decoded as BaseModel wrapping BaseData wrapping UserResponse.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<UserResponse>>>() {
        };
        request(new NetRequestCallbackImp<UserResponse>() {
            @Override
            public void onLoadSuccess(UserResponse data) {
                dismissLoading();
                for (UserBean friend : data.list) {
                    // String.valueOf turns a null pinyin into "null", which would match [A-Z] and
                    // file the friend under "N", so the separate null check is needed. Example:
                    // "zhangsan" becomes "ZHANGSAN" and gets "Z", while "9x" or null gets "#".
                    String pinyin = String.valueOf(friend.getPinying()).toUpperCase();
                    friend.setSortLetters(friend.getPinying() != null && pinyin.matches("[A-Z].*") ? pinyin.substring(0, 1) : "#");
                }
                // Must run after the loop, because it reads the sort letters set there. false
                // sorts before true, so lettered friends come first and "#" friends last, and
                // within each group the raw pinyin is compared case-sensitively. Example: pinyins
                // "li", null and "9x" end up as li, 9x, null, because null is compared as "null".
                Collections.sort(data.list, Comparator.comparing((UserBean friend) -> friend.getSortLetters().equals("#"))
                        .thenComparing(friend -> String.valueOf(friend.getPinying())));
                sortAdapter = new SortAdapter(getActivity(), data.list);
                friendList.setAdapter(sortAdapter);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Passes the request's subscription to the fragment so it is tracked with the
                // fragment's other disposables.
                FriendFragment.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Reloads on any return for request code 2, whatever resultCode is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requests screen (request code 2) may have added friends.
        if (requestCode == 2) loadData();
    }

}
