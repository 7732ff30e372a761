/*
 * Runs the search panel of NewMainActivity. A submitted keyword is saved to search history under
 * the current user id, the keyboard is hidden, the keyword is passed to the activity's
 * searchCallback, and the input is cleared. A search can be submitted with the keyboard's search
 * or Enter key, with the search icon, or by tapping a history entry, which resubmits its keyword.
 * History comes from SearchHistoryDao and is shown in reverse of the order findAll returns; it
 * reloads after a delete and whenever the RxBus event SEARCH_SHOWN arrives. Every action casts the
 * host activity to NewMainActivity, so the fragment only works inside it.
 */
package com.pelranex.dongbaofb.ui.main.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.data.db.SearchHistoryDao;
import com.pelranex.dongbaofb.data.db.SearchRecord;
import com.pelranex.dongbaofb.adapter.SearchRecorderAdapter;
import com.pelranex.dongbaofb.bus.event.EventConstants;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import java.util.Collections;
import java.util.List;

public class HomeSearchFragment extends BaseViewFragment implements View.OnClickListener {

    private View contentView;
    private EditText keywordInput;
    private ImageView clearButton;
    private ImageView backButton;
    private ImageView searchButton;
    /**
     * Looked up again before each use, so the value stored here is overwritten every time.
     */
    private InputMethodManager	inputMethodManager;
    private SearchRecorderAdapter recorderAdapter;
    private RecyclerView recordRecycler;

    private Intent intent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.home_search;
    }

    @Override
    protected void initViews() {
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView2(View view) {
        recorderAdapter = new SearchRecorderAdapter();

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        contentView = view.findViewById(R.id.content);
        // Tapping the content view clears the input and closes the search; see the R.id.content
        // branch of onClick.
        contentView.setOnClickListener(this);
        recordRecycler = view.findViewById(R.id.search_recorder);
        backButton = view.findViewById(R.id.back);
        clearButton = view.findViewById(R.id.clear_keyword);
        searchButton = view.findViewById(R.id.search);
        keywordInput = view.findViewById(R.id.keyword);
        keywordInput.setHint("请输入要搜索的内容");

        // Puts a search action on the keyboard. The listener below also accepts a hardware Enter
        // key, and it checks event for null because some editor actions arrive without a key
        // event.
        keywordInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // More than 10 characters shows a toast and consumes the action, leaving the
                    // text and keyboard as they are. Exactly 10 is accepted.
                    if(keywordInput.getText().length()>10) {
                        showToast("关键字长度必须小于10");
                        return true;
                    }
                    // Empty input is not saved to history, but it is still passed to
                    // searchCallback below as "".
                    if(!TextUtils.isEmpty(keywordInput.getText())) {
                        SearchRecord record = new SearchRecord();
                        record.keyword = keywordInput.getText() + "";
                        record.userId = UserSession.INSTANCE.getUid();
                        SearchHistoryDao.save(record);
                    }
                    inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    ((NewMainActivity) getActivity()).searchCallback(keywordInput.getText() + "");
                    // The field is cleared only after searchCallback has read the text; clearing
                    // it first would pass "".
                    keywordInput.setText("");
                    return true;
                }
                // Other actions return false so the default editor handling still runs.
                return false;
            }
        });
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The clear icon is visible exactly when the field holds text.
                if(TextUtils.isEmpty(keywordInput.getText())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        recordRecycler.setLayoutManager(new OwnLinearLayoutManager(getActivity()));
        recorderAdapter.bindToRecyclerView(recordRecycler);
        recorderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.search_text:
                        // Puts the stored keyword in the field and submits it as a search, but
                        // skips the length check and does not save it again, so history gets no
                        // duplicate entry.
                        keywordInput.setText(((SearchRecord)adapter.getItem(position)).keyword);
                        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        ((NewMainActivity) getActivity()).searchCallback(keywordInput.getText() + "");
                        keywordInput.setText("");
                      break;
                    case R.id.delete_search_text:
                        // Deletes the tapped record, then rebuilds the list from the DAO, which
                        // hides the list if this was the last entry.
                        SearchHistoryDao.delete((SearchRecord) adapter.getItem(position));
                        refreshSearchHistory();
                        break;
                    default:
                        break;
                }
            }
        });

        refreshSearchHistory();

        // The guard stops a second registration when the view is recreated; onDestroyView removes
        // the registration again.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    /**
     * Only the EventConstants.SEARCH_SHOWN string triggers a reload; all other event strings are
     * ignored.
     */
    @Subscribe
    public void onEventHandle(String eventType) {
        // equals is called on the constant, so a null eventType is ignored.
        if(EventConstants.SEARCH_SHOWN.equals(eventType)) {
            refreshSearchHistory();
        }
    }


    public void refreshSearchHistory() {
        // Empty history only hides the list; the adapter keeps its old rows until the next
        // non-empty refresh.
        if(SearchHistoryDao.findAll().size() == 0) {
            recordRecycler.setVisibility(View.GONE);
        } else {
            recordRecycler.setVisibility(View.VISIBLE);
            // findAll is queried a second time. The reversal changes this returned list in place,
            // and that list is then handed to the adapter.
            List<SearchRecord> recordList = SearchHistoryDao.findAll();
            Collections.reverse(recordList);
            recorderAdapter.setNewData(recordList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_keyword:
                // Emptying the field already hides the icon through onTextChanged, and the
                // explicit call here hides it as well.
                keywordInput.setText("");
                clearButton.setVisibility(View.GONE);
                break;
            case R.id.back:
                // Back clears the field and asks the activity to close the search, but does not
                // hide the keyboard.
                keywordInput.setText("");
                ((NewMainActivity) getActivity()).hideSearch();
                break;
            case R.id.search:
                // Follows the same steps as the keyboard search action: input that is too long
                // returns early with the keyboard still up, non-empty input is saved, and the
                // keyword reaches searchCallback before the field is cleared.
                if(keywordInput.getText().length()>10) {
                    showToast("关键字长度必须小于10");
                    return;
                }
                if(!TextUtils.isEmpty(keywordInput.getText())) {
                    SearchRecord record = new SearchRecord();
                    record.keyword = keywordInput.getText() + "";
                    record.userId = UserSession.INSTANCE.getUid();
                    SearchHistoryDao.save(record);
                }
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                ((NewMainActivity) getActivity()).searchCallback(keywordInput.getText() + "");
                keywordInput.setText("");
                break;
            case R.id.content:
                // The text is cleared before the keyboard is hidden and the search is closed;
                // unlike the search path, nothing is submitted.
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                keywordInput.setText("");
                inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                ((NewMainActivity)getActivity()).hideSearch();
                break;
            default:
                break;
        }

    }

    /**
     * Left empty because history is local and is loaded in initView2 and on the SEARCH_SHOWN
     * event.
     */
    @Override
    public void loadData() {

    }
}
