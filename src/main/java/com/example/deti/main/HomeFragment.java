/*
 * Shows a home screen with a banner image and a subject list for women and another set for men,
 * with one set visible at a time. On first creation it inflates the layout, sizes the banners from
 * the screen width and sets up image loading. It then registers as a message callback and posts
 * UI_INIT, which queues four HttpTask requests with codes 37 to 40. onMsg gets the replies, parses
 * each into a Custom and stores its advertisement or subject list. It then posts the banner image,
 * sends code 39 or 40 to build a list adapter, or sends code 4 to show the server's message. Taps
 * on banners and list rows open detail screens built from the stored lists.
 */
package com.example.deti.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.adapter.SubjectImageAdapter;
import com.example.deti.entity.Advertisement;
import com.example.deti.entity.Custom;
import com.example.deti.entity.Subject;
import com.example.deti.homepage.SubjectActivity;
import com.example.deti.http.ActivityTaskManager;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.my.DesignerDetailActivity;
import com.example.deti.my.GoodsDetailActivity;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;
import com.example.deti.util.ImageLoadingListenerImpl;
import com.example.deti.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends Fragment implements IMsgBack {

    /**
     * Log tag taken from the class's simple name.
     */
    private static final String Tag = HomeFragment.class.getSimpleName();

    /**
     * Created in init; onDestroy asks it to cancel whatever tasks it holds.
     */
    private ActivityTaskManager activityTaskManager;
    /**
     * Handler codes for switching the visible gender; they share one value space with 4, 39, 40
     * and UI_INIT in dispatchMessage.
     */
    public static final int REFRESH_WOMEN = 1;
    public static final int REFRESH_MAN = 2;

    /**
     * Object types compared in the banner listeners: only design and user get their own screen,
     * and every other type goes to SubjectActivity.
     */
    public static final String OBJECT_TYPE_USER = "user";
    public static final String OBJECT_TYPE_SUBJECT = "subject";
    public static final String OBJECT_TYPE_DESIGN = "design";
    public static final String OBJECT_TYPE_CLASS = "class";
    public static final String OBJECT_TYPE_STYLE = "style";

    /**
     * Filled from replies 37 and 38; a banner tap reads only the first entry.
     */
    private List<Advertisement> womanAdversimentList;
    private List<Advertisement> manAdversimentList;
    /**
     * Filled from replies 39 and 40 and handed to the list adapters; a row's position indexes into
     * these lists.
     */
    private List<Subject> womanSubjectList;
    private List<Subject> manSubjectList;

    private ScrollView womanScroll;
    private ScrollView manScroll;
    private ListView womenList;
    private ListView manList;
    /**
     * Kept across onCreateView calls so the inflated layout and its state are reused instead of
     * rebuilt.
     */
    private View view;
    private ImageView womanImage;
    private ImageView manImage;
    private Context context;

    /* 加载图片相关 */
    private DisplayImageOptions displayImageOptions;
    private ImageLoadingListenerImpl imageLoadingListener;

    /**
     * Screen width in pixels, used for the banner height and passed to each SubjectImageAdapter.
     */
    int width;
    int height;

    /**
     * Static so homeWoman and homeMan can reach it without an instance; it stays null until
     * onActivityCreated runs initHandler.
     */
    public static Handler handler;

    private ImageLoader imageLoader;

    /**
     * Must stay distinct from the other handler codes (1, 2, 4, 39, 40).
     */
    private final int UI_INIT = 1000;

    /**
     * Key returned by RegistryCallback, needed to unregister in onDestroy.
     */
    private String msgKey;
    /**
     * Set when onCreateView returns the kept view, so onActivityCreated skips a second
     * registration and a second load.
     */
    private boolean isResum = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the kept layout is detached from its old container
        // before it is returned again.
        if (this.view != null) {
            ((ViewGroup)view.getParent()).removeView(view);
            isResum = true;
            return view;
        }

        this.view = inflater.inflate(R.layout.home_tab_layout, null);
        Log.i(Tag, "onCreate\u9225\u65ba\ufffd\u9225\u65ba\ufffd>");

        // The context must be set before init, which reads display metrics and resources from it.
        context = getActivity();
        //初始化控件或者其他的参数
        init(view);

        return view;
    }

    /**
     * 当Activity中的onCreate方法执行完后调用，首次创建时注册消息回调并初始化数据
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only on the first creation; a reused view keeps its handler, registration and loaded
        // data.
        if (!isResum) {
            initHandler();
            msgKey = DumpMessage.getInstance().RegistryCallback(this);

            // Loading goes through the handler and starts after RegistryCallback, so the replies
            // can reach onMsg.
            handler.obtainMessage(UI_INIT).sendToTarget();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(Tag, "onResume\u9225\u65ba\ufffd\u9225\u65ba\ufffd>");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(Tag, "onPause\u9225\u65ba\ufffd\u9225\u65ba\ufffd>");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Only the women's advertisement list is stored, and the cast needs the list at run time
        // to be Serializable.
        bundle.putSerializable("womanAdversimentList", (Serializable) womanAdversimentList);
        super.onSaveInstanceState(bundle);
    }


    private void initHandler() {
        // Created in onActivityCreated with the no-argument constructor, so it binds to the main
        // thread's looper and its cases may touch views.
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case UI_INIT:
                        initList();
                        break;
                    // 39 and 40 reuse the request codes; onMsg stores the subject list before it
                    // sends the message, so the adapter gets the new data.
                    case 39:
                        SubjectImageAdapter subjectImageAdapterWoman = new SubjectImageAdapter(context, womanSubjectList, width, displayImageOptions,
                                imageLoadingListener, imageLoader);
                        womenList.setAdapter(subjectImageAdapterWoman);
                        Util.setListViewHeightBasedOnChildren(womenList);
                        break;
                    case 40:
                        SubjectImageAdapter subjectImageAdapterMan = new SubjectImageAdapter(context, manSubjectList, width, displayImageOptions,
                                imageLoadingListener, imageLoader);
                        manList.setAdapter(subjectImageAdapterMan);
                        Util.setListViewHeightBasedOnChildren(manList);
                        break;
                    // REFRESH_WOMEN shows the women's scroll view and hides the men's; REFRESH_MAN
                    // does the reverse.
                    case REFRESH_WOMEN:
                        womanScroll.setVisibility(View.VISIBLE);
                        manScroll.setVisibility(View.GONE);
                        break;
                    case REFRESH_MAN:
                        womanScroll.setVisibility(View.GONE);
                        manScroll.setVisibility(View.VISIBLE);
                        break;
                    // Code 4 carries the server's message text in obj; a null obj shows no toast.
                    case 4:
                        if (msg.obj != null) {
                            Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }


    private void init(View view) {
        womenList = (ListView) view.findViewById(R.id.womenList);
        manList = (ListView) view.findViewById(R.id.manList);
        womanImage = (ImageView) view.findViewById(R.id.woman_image);
        manImage = (ImageView) view.findViewById(R.id.man_image);
        womanScroll = (ScrollView)view.findViewById(R.id.woman_scroll);
        manScroll = (ScrollView)view.findViewById(R.id.man_scroll);

        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        width = metric.widthPixels; // 屏幕宽度（像素）
        height = metric.heightPixels; // 屏幕高度（像素）

        activityTaskManager = new ActivityTaskManager();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) womanImage.getLayoutParams();
        // Example: width 720 gives 720/640 = 1, so 500, plus 720 % 640 = 80, 80/6 = 13, times 5 =
        // 65, for a height of 565.
        layoutParams.height = ((width/ 640) * 500) + ((width % 640) /6 * 5);
        layoutParams.width = width;

        // Both banners share one params object, so they always get the same size.
        womanImage.setLayoutParams(layoutParams);
        manImage.setLayoutParams(layoutParams);

        // One default drawable serves as the placeholder while loading, for an empty URI and on
        // failure.
        int index = R.drawable.default_image_bg;
        displayImageOptions = new DisplayImageOptions.Builder()
                .showStubImage(index)
                .showImageForEmptyUri(index) // 当图片丢失时显示资源文件中的图片ID
                .showImageOnFail(index)
                .cacheInMemory(true) // 是否緩存都內存中
                .cacheOnDisc(true) // 是否緩存到sd卡上
                .resetViewBeforeLoading()
                .build();

        imageLoadingListener = new ImageLoadingListenerImpl();

        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
        }

        // The listeners are field initializers, so they already exist when init runs.
        womanImage.setOnClickListener(womanImageListener);
        manImage.setOnClickListener(manImageListener);
        womenList.setOnItemClickListener(womanListListener);
        manList.setOnItemClickListener(manListListener);
    }

    private void initList() {
        // The advertisement request sends the type from R.string.female and a pageSize of 4; code
        // 37 tags the reply for onMsg.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("type", context.getResources().getString(R.string.female));
        int pageSize = 4;
        hashMap.put("pageSize", "" + pageSize);
        // If an equal task is still queued, HttpManager drops this one and returns false.
        HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.10/Isonoe/client/advertisement/getAdvertisementList", 37, context, hashMap));

        HashMap<String, String> hashMapMan = new HashMap<String, String>();
        hashMapMan.put("type", context.getResources().getString(R.string.male));
        hashMapMan.put("pageSize", "" + pageSize);
        HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.10/Isonoe/client/advertisement/getAdvertisementList", 38, context, hashMapMan));

        // The subject requests use a gender key and no page size, and they are tagged 39 and 40.
        HashMap<String, String> hashMapWomanList = new HashMap<String, String>();
        hashMapWomanList.put("gender", context.getResources().getString(R.string.female));
        HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.10/Isonoe/client/subject/getSubjectList", 39, context, hashMapWomanList));


        HashMap<String, String> hashMapManList = new HashMap<String, String>();
        hashMapManList.put("gender", context.getResources().getString(R.string.male));
        HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.10/Isonoe/client/subject/getSubjectList", 40, context, hashMapManList));
    }


    View.OnClickListener womanImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the first advertisement is used; an unloaded or empty list makes the tap do
            // nothing.
            if (womanAdversimentList != null && womanAdversimentList.size() > 0) {
                String type = womanAdversimentList.get(0).getObjectType();
                // The design type passes the object id as designId, and the user type passes it as
                // username. Any other type sends it as both clazz and subjectId, along with the
                // name and type.
                if (type.equals(OBJECT_TYPE_DESIGN)) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("designId", womanAdversimentList.get(0).getObjectId());
                    startActivity(intent);
                } else if (type.equals(OBJECT_TYPE_USER)) {
                    Intent intent = new Intent(context, DesignerDetailActivity.class);
                    intent.putExtra("username", womanAdversimentList.get(0).getObjectId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, SubjectActivity.class);
                    intent.putExtra("clazz", womanAdversimentList.get(0).getObjectId());
                    intent.putExtra("title", womanAdversimentList.get(0).getName());
                    intent.putExtra("subjectType", womanAdversimentList.get(0).getObjectType());
                    intent.putExtra("subjectId", womanAdversimentList.get(0).getObjectId());
                    startActivity(intent);
                }
            }
        }
    };

    AdapterView.OnItemClickListener womanListListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The tapped position indexes straight into womanSubjectList, so the adapter rows must
            // stay in list order.
            if (womanSubjectList != null) {
                Intent intent = new Intent(context, SubjectActivity.class);
                // The id is appended to an empty string so the extra is sent as a String.
                intent.putExtra("subjectId", womanSubjectList.get(position).getId() + "");
                intent.putExtra("title", womanSubjectList.get(position).getName());
                startActivity(intent);
            }
        }
    };

    AdapterView.OnItemClickListener manListListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (manSubjectList != null) {
                Intent intent = new Intent(context, SubjectActivity.class);
                intent.putExtra("subjectId", manSubjectList.get(position).getId() + "");
                intent.putExtra("title", manSubjectList.get(position).getName());
                startActivity(intent);
            }
        }
    };

    /**
     * Works like the women's banner listener, using the men's advertisement list.
     */
    View.OnClickListener manImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (manAdversimentList != null && manAdversimentList.size() > 0) {
                String type = manAdversimentList.get(0).getObjectType();
                if (type.equals(OBJECT_TYPE_DESIGN)) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("designId", manAdversimentList.get(0).getObjectId());
                    startActivity(intent);
                } else if (type.equals(OBJECT_TYPE_USER)) {
                    Intent intent = new Intent(context, DesignerDetailActivity.class);
                    intent.putExtra("username", manAdversimentList.get(0).getObjectId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, SubjectActivity.class);
                    intent.putExtra("clazz", manAdversimentList.get(0).getObjectId());
                    intent.putExtra("title", manAdversimentList.get(0).getName());
                    intent.putExtra("subjectType", manAdversimentList.get(0).getObjectType());
                    intent.putExtra("subjectId", manAdversimentList.get(0).getObjectId());
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Needs handler to be set, which means onActivityCreated has run; the switch happens on the
     * handler's thread.
     */
    public static void homeWoman() {
        Message message = HomeFragment.handler.obtainMessage();
        message.what = REFRESH_WOMEN;
        HomeFragment.handler.sendMessage(message);
    }

    /**
     * The men's counterpart of homeWoman, sending REFRESH_MAN.
     */
    public static void homeMan() {
        Message message = HomeFragment.handler.obtainMessage();
        message.what = REFRESH_MAN;
        HomeFragment.handler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the tracked tasks on a background thread, so onDestroy doesn't wait for them.
        if (activityTaskManager != null) {
            activityTaskManager.clearTaskList();
        }
        //注销该消息
        if (msgKey != null) {
            // Unregisters so DumpMessage stops sending replies to this destroyed fragment.
            DumpMessage.getInstance().UnRegistryCallback(msgKey);
        }
    }

    @Override
    public void onMsg(AppMessage msg) {
        Log.i(Tag, msg.toString());
        int msgType = msg.getMsgType();
        // A message is obtained on every call but sent only on some branches.
        Message sucMsg = handler.obtainMessage();
        switch (msgType) {
            // Reply to the women's advertisement request queued in initList.
            case 37:
                Log.i(Tag, msg.getMsg());
                // If parsing returns null, the reply is dropped with no toast.
                Custom custom = JsonParse.getPerson(msg.getMsg(), Custom.class);
                if (custom != null) {
                    if (custom.isResult()) {
                        womanAdversimentList = custom.getAdvertisementList();
                        // The image path from the reply is appended to a fixed base. An empty reply
                        // leaves the banner as it is.
                        womanImage.post(new Runnable() { // 图片只能在UI线程设置
                            public void run() {
                                // The size check runs inside the posted runnable, against the list
                                // stored from this reply.
                                if (womanAdversimentList.size() > 0) {
                                    imageLoader.displayImage("http://203.0.113.10/Isonoe" + womanAdversimentList.get(0).getImage(), womanImage, displayImageOptions,
                                    imageLoadingListener);
                                }
                            }
                        });
                    } else {
                        // A reply with a false result shows the server's message through code 4.
                        sucMsg.what = 4;
                        sucMsg.obj = custom.getMessage();
                        handler.sendMessage(sucMsg);
                    }
                }
                break;
            // Handles the men's advertisement reply the same way as 37.
            case 38:
                Custom manCustom = JsonParse.getPerson(msg.getMsg(), Custom.class);
                if (manCustom != null) {
                    if (manCustom.isResult()) {
                        manAdversimentList = manCustom.getAdvertisementList();
                        manImage.post(new Runnable() { // 图片只能在UI线程设置
                            public void run() {
                                if (manAdversimentList.size() > 0) {
                                    imageLoader.displayImage("http://203.0.113.10/Isonoe" + manAdversimentList.get(0).getImage(), manImage, displayImageOptions,
                                    imageLoadingListener);
                                }
                            }
                        });
                    } else {
                        sucMsg.what = 4;
                        sucMsg.obj = manCustom.getMessage();
                        handler.sendMessage(sucMsg);
                    }
                }
                break;
            case 39:
                Custom womanSubjectListCustom = JsonParse.getPerson(msg.getMsg(), Custom.class);
                if (womanSubjectListCustom != null) {
                    if (womanSubjectListCustom.isResult()) {
                        // The list is stored before code 39 is sent, since the handler builds the
                        // adapter from the field.
                        womanSubjectList = womanSubjectListCustom.getSubjectList();
                        sucMsg.what = 39;
                        handler.sendMessage(sucMsg);
                    } else {
                        sucMsg.what = 4;
                        sucMsg.obj = womanSubjectListCustom.getMessage();
                        handler.sendMessage(sucMsg);
                    }
                }
                break;
            case 40:
                Custom manSubjectListCustom = JsonParse.getPerson(msg.getMsg(), Custom.class);
                if (manSubjectListCustom != null) {
                    if (manSubjectListCustom.isResult()) {
                        // The men's subject list is stored the same way, then code 40 is sent.
                        manSubjectList = manSubjectListCustom.getSubjectList();
                        sucMsg.what = 40;
                        handler.sendMessage(sucMsg);
                    } else {
                        sucMsg.what = 4;
                        sucMsg.obj = manSubjectListCustom.getMessage();
                        handler.sendMessage(sucMsg);
                    }
                }
                break;
            // Other message types are ignored here.
            default:
                break;
        }

    }
}
