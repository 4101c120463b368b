/*
 * Shows the signed-in user's favorite designs as a paged list. onCreate registers the activity
 * with DumpMessage and asks HttpManager for page 1 as request type 5. Replies arrive in onMsg,
 * which parses them, stores the list and the row count in fields, and posts a message to the
 * Handler so the list is built on the main thread. Once the first page is shown, the scroll
 * listener requests further pages as type 25, and the handler appends them to the same list.
 * pageIndex and canAgainDownload are shared between the scroll listener and onMsg, so only one
 * extra page is in flight at a time.
 */
package com.example.deti.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.adapter.MyLikeDesignAdapter;
import com.example.deti.entity.Custom;
import com.example.deti.entity.Design;
import com.example.deti.http.ActivityTaskManager;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.main.DumpMessage;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;

import java.util.HashMap;
import java.util.List;

public class CollectionActivity extends Activity implements IMsgBack {
    /**
     * Key returned by DumpMessage registration; onDestroy needs it to unregister this callback.
     */
    private String msgKey;
    private static final String Tag = CollectionActivity.class.getSimpleName();

    private ImageView backImage;
    private TextView title;
    private ListView listView;

    private Handler handler;

    private List<Design> myLikeDesigins;
    private int width;
    private int height;
    private ActivityTaskManager activityTaskManager;
    private int pageCount;
    /**
     * Total number of favorites reported with the first page; paging stops once the adapter's
     * totalCount reaches it.
     */
    private int rowcount;
    private final static int pageSize = 10;
    /**
     * 1-based number of the last requested page; it is raised before each next-page request and
     * rolled back if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Cleared while a next-page request is pending and set again by onMsg on either outcome, so
     * scrolling cannot queue duplicate page requests.
     */
    private boolean canAgainDownload = true;
    private MyLikeDesignAdapter myLikeDesignAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_layout);
        msgKey = DumpMessage.getInstance().RegistryCallback(this);
        // The handler is created before init sends the first request, because onMsg posts every
        // reply through it.
        initHandler();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {

        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.my_collection);
        backImage = (ImageView) findViewById(R.id.title_image_back);
        backImage.setOnClickListener(backListener);
        listView = (ListView) findViewById(R.id.my_collection_list);
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        // The display height is passed to the adapter when the first page arrives.
        height = wm.getDefaultDisplay().getHeight();
        // 初始化
        if (activityTaskManager == null) {
            activityTaskManager = new ActivityTaskManager();
        }

        // 请求第一页数据
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("cellphone", Setting.getInstance().getUserPhone());
        values.put("pageIndex", "" + pageIndex);
        values.put("pageSize", "" + pageSize);
        // The reply is handled by the type-5 branch of onMsg, which also records the total row
        // count.
        HttpManager.getInstance().addTask(
                new HttpTask("http://203.0.113.10/Isonoe/client/design/getFavoriteDesign", 5, this, values));


    }

    private void initHandler() {
        // The handler runs on the thread that created it, which is the main thread because
        // onCreate calls initHandler, so all view and adapter changes happen here rather than in
        // onMsg.
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case 5:

                        // myLikeDesigins was filled by onMsg just before this message was sent.
                        myLikeDesignAdapter = new MyLikeDesignAdapter(CollectionActivity.this, myLikeDesigins, height);
                        listView.setAdapter(myLikeDesignAdapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                Intent intent = new Intent(CollectionActivity.this, GoodsDetailActivity.class);
                                intent.putExtra("isFavorite", 1);
                                // position indexes the same list the adapter shows, so it maps
                                // directly to the tapped design.
                                intent.putExtra("designId", myLikeDesigins.get(position).getId());
                                startActivity(intent);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            }

                        });
                        // The scroll listener is attached only now because it reads
                        // myLikeDesignAdapter, which does not exist before the first page arrives.
                        listView.setOnScrollListener(pageListener);

                        break;
                    case 25:
                        // msg.obj carries only the new page, and it is appended to the existing
                        // list so the earlier rows keep their positions.
                        List<Design> newData = (List<Design>) msg.obj;
                        for (int i = 0; i < newData.size(); i++) {
                            myLikeDesigins.add(newData.get(i));
                        }
                        myLikeDesignAdapter.myLikedesigns = myLikeDesigins;
                        // totalCount grows by the number of designs actually received, for example
                        // by 3 when the last page holds 3, and the scroll listener compares it
                        // with rowcount.
                        myLikeDesignAdapter.totalCount = myLikeDesignAdapter.totalCount + newData.size();
                        myLikeDesignAdapter.notifyDataSetChanged();
                        // Keeps the list at the row that was last visible instead of letting it
                        // jump after the refresh.
                        listView.setSelection(lastItem);
                        break;
                    // Type 4 carries the server's error text for either request type.
                    case 4:
                        if (msg.obj != null) {
                            Toast.makeText(CollectionActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering, dropping queued messages and clearing tasks keep late replies from
        // touching this destroyed activity's views.
        if (msgKey != null)
            DumpMessage.getInstance().UnRegistryCallback(msgKey);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (activityTaskManager != null)
            activityTaskManager.clearTaskList();

    }

    /**
     * Index of the last visible row; it is updated on every scroll and read when the scroll state
     * changes.
     */
    private int lastItem;

    // 滑到最后一项且数据未加载完时请求下一页
    AbsListView.OnScrollListener pageListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Example: with 10 rows loaded and rowcount 23, a last visible row of 9 gives lastItem
            // + 1 == 10, so page 2 is requested. No request is made once all rows are loaded or
            // while one is still pending.
            if (myLikeDesignAdapter.totalCount < rowcount && lastItem + 1 == myLikeDesigins.size() && canAgainDownload) {
                HashMap<String, String> values = new HashMap<String, String>();
                values.put("cellphone", Setting.getInstance().getUserPhone());
                // The page number is advanced and the flag cleared before the task is queued, so
                // further scroll events already see the pending request.
                pageIndex++;
                canAgainDownload = false;
                values.put("pageIndex", "" + pageIndex);
                values.put("pageSize", "" + pageSize);
                HttpManager.getInstance().addTask(
                        new HttpTask("http://203.0.113.10/Isonoe/client/design/getFavoriteDesign",
                                25, CollectionActivity.this, values));

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // For example, a first visible row of 3 with 7 rows visible gives lastItem 9.
            lastItem = firstVisibleItem + visibleItemCount - 1;
        }
    };

    @Override
    public void onMsg(AppMessage appMessage) {
        Log.i(Tag, appMessage.toString());
        int msgType = appMessage.getMsgType();
        // The message is taken here and filled per branch, because only the handler changes views.
        Message msg = handler.obtainMessage();
        switch (msgType) {
            case 5:
                Custom temp = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
                if (temp.isResult()) {
                    msg.what = 5;
                    // Both fields are written before sendMessage so that the handler and the
                    // scroll listener see them.
                    myLikeDesigins = temp.getDesignList();
                    rowcount = temp.getRowCount();
                    handler.sendMessage(msg);
                } else {
                    msg.what = 4;
                    msg.obj = temp.getMessage();
                    handler.sendMessage(msg);
                }
                break;
            case 25:
                Custom temppage = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
                if (temppage.isResult()) {
                    // The flag is reset on success and on failure alike; otherwise one failed page
                    // would block all further paging.
                    canAgainDownload = true;
                    msg.what = 25;
                    msg.obj = temppage.getDesignList();
                    handler.sendMessage(msg);
                } else {
                    // The failed page number is undone so that the next scroll asks for the same
                    // page again.
                    pageIndex--;
                    canAgainDownload = true;
                    msg.what = 4;
                    msg.obj = temppage.getMessage();
                    handler.sendMessage(msg);
                }
                break;
        }
    }

    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
