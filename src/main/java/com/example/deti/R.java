package com.example.deti;

public final class R 
{
	public static final class array
	{
		public static final int label_array=0x7f080000;
		public static final int page_array=0x7f080001;
	}
	public static final class attr
	{
		public static final int border_color=0x7f01000b;
		public static final int border_width=0x7f01000a;
		public static final int contentView=0x7f010012;
		public static final int flingable=0x7f010005;
		public static final int headerView=0x7f010011;
		public static final int isHeadParallax=0x7f010010;
		public static final int isHeaderParallax=0x7f010014;
		public static final int listHeadView=0x7f01000f;
		public static final int numberPickerDownButtonStyle=0x7f010002;
		public static final int numberPickerInputTextStyle=0x7f010003;
		public static final int numberPickerStyle=0x7f010000;
		public static final int numberPickerUpButtonStyle=0x7f010001;
		public static final int rightPadding=0x7f010009;
		public static final int scrollContentView=0x7f01000d;
		public static final int scrollHeadView=0x7f01000c;
		public static final int scrollZoomView=0x7f01000e;
		public static final int selectionDivider=0x7f010006;
		public static final int selectionDividerHeight=0x7f010007;
		public static final int selectionDividersDistance=0x7f010008;
		public static final int solidColor=0x7f010004;
		public static final int zoomView=0x7f010013;
	}
	public static final class id
	{
		 /**
         * 关于的内容
         */
        public static final int about_deti=0x7f0b00c6;
        /**
		 *  轮播图片
		 */
		public static final int ad_image=0x7f0b0161;
		public static final int add_new_address=0x7f0b0028;
		/**
		 *   加入购物车父布局
		 */
		public static final int add_shopping_root=0x7f0b0006;
		/**
		 * 添加收货地址
		 */
		public static final int add_shouhuo_address=0x7f0b00f9;
		public static final int add_to_shopping_bottom=0x7f0b0016;
		/**
		 * 添加购物车
		 */
		public static final int add_to_shopping_car=0x7f0b001a;
		/**
		 * 地址码编辑框
		 */
		public static final int address_code=0x7f0b0020;
		/**
		 *  地址列表
		 */
		public static final int address_list=0x7f0b0027;
		/**
		 *  电话编辑框
		 */
		public static final int address_phone_number_edit=0x7f0b001d;
		/**
		 *  我的地址的父布局
		 */
		public static final int address_root_layout=0x7f0b001b;
		/**
		 *  地址选择图片
		 */
		public static final int address_select_image=0x7f0b0022;
		/**
		 *  地址的父布局的线性布局
		 */
		public static final int address_select_lin=0x7f0b00fa;
		/**
		 *  地址的父布局
		 */
		public static final int address_select_rela=0x7f0b00f8;
		public static final int all_text=0x7f0b00b9;
		public static final int already_fahuo=0x7f0b00f2;
		public static final int avatar=0x7f0b01c1;
		public static final int avatar_re_favorite=0x7f0b0064;
		/**
		 *  头像的父布局
		 */
		public static final int avatar_re_layout=0x7f0b00c0;
		/**
		 *  返回按钮
		 */
		public static final int back=0x7f0b016a;
		/**
		 *  设置页面的头像
		 */
		public static final int back_image_my_avatar=0x7f0b00c2;
		/**
		 *  品牌编辑框
		 */
		public static final int brand_edit=0x7f0b011f;
		public static final int btnDark=0x7f0b0004;
		public static final int btnLight=0x7f0b0005;
		/**
		 *  取消按钮
		 */
		public static final int btn_cancel=0x7f0b011d;
		/**
		 *  照片
		 */
		public static final int btn_pick_photo=0x7f0b011c;
		 /**
         *  照相
         */
        public static final int btn_take_photo=0x7f0b011b;
        public static final int cancel_order=0x7f0b00f0;
        public static final int cancel_pop=0x7f0b009d;
		public static final int cancel_pop_color=0x7f0b002f;
		/**
		 *  单选框
		 */
		public static final int checked_image=0x7f0b0098;
		public static final int city=0x7f0b0060;
		public static final int click_to_goods_detail_page=0x7f0b00dc;
		public static final int cloth_detail_name=0x7f0b013a;
		public static final int cloth_image_car=0x7f0b0139;
		public static final int cloth_price=0x7f0b013c;
		/**
		 *   收藏
		 */
		public static final int collect_image=0x7f0b0076;
		public static final int collect_time=0x7f0b00ad;
		/**
		 *  颜色的listview
		 */
		public static final int color_pop_list=0x7f0b0032;
		public static final int color_root_lining_layout=0x7f0b0031;
		public static final int comment_color=0x7f0b0036;
		public static final int comment_content_edit=0x7f0b003f;
		/**
		 *  order  详情的商品名字
		 */
		public static final int comment_goods_name=0x7f0b0034;
		/**
		 *   order  详情的头像
		 */
		public static final int comment_image_avatar=0x7f0b0033;
		/**
		 *   order  详情的修身 舒适 休闲的相关内容
		 */
		public static final int comment_lining=0x7f0b0035;
		/**
		 *  评论列表
		 */
		public static final int comment_list=0x7f0b0040;
		/**
		 *  订单数量
		 */
		public static final int comment_number=0x7f0b0037;
		/**
		 *  订单评论的价格
		 */
		public static final int comment_price=0x7f0b0038;
		public static final int content=0x7f0b00cd;
		public static final int content_dialog=0x7f0b0048;
		public static final int counpon_layout=0x7f0b0100;
		public static final int country=0x7f0b005f;
		public static final int coupon_list=0x7f0b00af;
		public static final int coupon_money=0x7f0b00ea;
		public static final int coupon_money_text=0x7f0b0102;
		public static final int coupon_name=0x7f0b0046;
		public static final int coupon_time=0x7f0b0047;
		public static final int cut_text=0x7f0b013d;
		/**
		 *  黑色界面后退按钮
		 */
		public static final int dark_back=0x7f0b0029;
		/**
		 *  黑色界面标题前面的图片
		 */
		public static final int dark_title_image_back=0x7f0b002a;
		public static final int data_image1=0x7f0b000a;
		public static final int data_image3=0x7f0b000d;
		public static final int data_input1=0x7f0b0009;
		public static final int data_input3=0x7f0b000c;
		public static final int data_open_root=0x7f0b004b;
		public static final int data_text1=0x7f0b000b;
		public static final int data_text3=0x7f0b000e;
		public static final int datePicker=0x7f0b0001;
		public static final int date_day=0x7f0b004e;
		public static final int date_month=0x7f0b004f;
		public static final int date_year=0x7f0b0050;
        public static final int datepicker=0x7f0b0042;
		public static final int decrement=0x7f0b00d1;
        public static final int describe=0x7f0b00d7;
        public static final int design_image=0x7f0b0051;
        public static final int designer_avatar=0x7f0b005c;
		 /**
         *  介绍
         */
        public static final int designer_description=0x7f0b0061;
        public static final int designer_fallows=0x7f0b015a;
        public static final int designer_like_layout=0x7f0b01c5;
        public static final int designer_name=0x7f0b0159;
        public static final int designer_order_detail=0x7f0b00db;
        public static final int detail_city=0x7f0b0059;
        public static final int detail_country=0x7f0b0058;
        public static final int detail_designer_avatar=0x7f0b0054;
        public static final int detail_designer_description=0x7f0b005a;
        public static final int detail_favorite_number=0x7f0b0057;
        public static final int detail_realName=0x7f0b0056;
        public static final int deti_goods_image=0x7f0b0063;
		 /**
         *  德体女装的风格
         */
        public static final int deti_woman_style_list=0x7f0b01e1;
        public static final int dots=0x7f0b0084;
        public static final int edit_code_register=0x7f0b0112;
        public static final int fan_pic=0x7f0b0069;
		public static final int favoriteDesignCount=0x7f0b01c4;
		public static final int favoriteUserCount=0x7f0b01c6;
		public static final int favorite_avatar_customer=0x7f0b0065;
		public static final int favorite_avatar_list=0x7f0b007d;
		public static final int favorite_number=0x7f0b005d;
		/**
		 * 风扇
		 */
		public static final int fengshan_layout=0x7f0b0066;
        public static final int finish_text=0x7f0b00a5;
        public static final int first_buy=0x7f0b000f;
        public static final int first_data_image1=0x7f0b0011;
        public static final int first_data_image3=0x7f0b0014;
        public static final int first_data_input1=0x7f0b0010;
        public static final int first_data_input2=0x7f0b0013;
        public static final int first_data_text1=0x7f0b0012;
        public static final int first_data_text3=0x7f0b0015;
        public static final int follow=0x7f0b0055;
        public static final int footprintCount=0x7f0b01c8;
        public static final int get_designer=0x7f0b0053;
        public static final int get_goods_person=0x7f0b001c;
        public static final int get_time_btn=0x7f0b0003;
        public static final int get_verify=0x7f0b00a2;
        public static final int goods_detail_avatar_list=0x7f0b0080;
        public static final int goods_detail_contract_designer=0x7f0b0075;
        public static final int goods_detail_description=0x7f0b007f;
        public static final int goods_detail_designer_avatar=0x7f0b0081;
		public static final int goods_detail_designer_name=0x7f0b0082;
		public static final int goods_detail_favolate=0x7f0b007c;
		public static final int goods_detail_image=0x7f0b0078;
		public static final int goods_detail_name=0x7f0b0079;
		public static final int goods_detail_price=0x7f0b007a;
		public static final int goods_item_name=0x7f0b00ab;
		public static final int goods_item_price=0x7f0b00ac;
		public static final int goods_name=0x7f0b00ae;
		public static final int goods_name_order=0x7f0b00de;
		public static final int gridView=0x7f0b01d4;
		public static final int grid_list_style=0x7f0b005b;
		public static final int grid_text_view=0x7f0b0097;
		public static final int grid_view_pager=0x7f0b0099;
		public static final int header=0x7f0b0194;
		public static final int header_select_data=0x7f0b0007;
        public static final int help_center=0x7f0b01cd;
        public static final int home_back=0x7f0b008b;
        public static final int home_setting=0x7f0b0090;
        public static final int home_sex_choice=0x7f0b008d;
        public static final int home_title=0x7f0b008c;
        public static final int icon_and_text_rela=0x7f0b0151;
        public static final int id_area=0x7f0b01df;
        public static final int id_city=0x7f0b01de;
        public static final int id_menu=0x7f0b00a6;
        public static final int id_province=0x7f0b01dd;
        public static final int image=0x7f0b0093;
        public static final int imageView=0x7f0b009f;
        public static final int imageview=0x7f0b0152;
        public static final int in_the_custom=0x7f0b00bb;
        public static final int increment=0x7f0b00cf;
        public static final int index_view=0x7f0b00d6;
        public static final int indicator=0x7f0b0096;
        public static final int input_code_edit=0x7f0b00a1;
        public static final int is_select_car=0x7f0b0138;
        public static final int is_select_icon=0x7f0b0116;
        public static final int keep_address=0x7f0b0021;
		 /**
         * 保存按钮
         */
        public static final int keep_order=0x7f0b00f1;
        public static final int leaf_content=0x7f0b0067;
        public static final int leaf_loading=0x7f0b0068;
        public static final int life_time=0x7f0b007b;
        public static final int liked_subject=0x7f0b015d;
        public static final int lingning_text=0x7f0b0119;
        public static final int lining_and_color=0x7f0b013b;
        public static final int lining_text=0x7f0b0117;
        public static final int listView=0x7f0b0186;
        public static final int ll=0x7f0b01da;
        public static final int loading=0x7f0b0094;
        public static final int login=0x7f0b006f;
        public static final int login_back=0x7f0b01ce;
        public static final int login_layout=0x7f0b006b;
        public static final int login_out=0x7f0b0071;
		 /**
         * 登陆成功的文字
         */
        public static final int login_success_name=0x7f0b0070;
        public static final int login_text=0x7f0b01d1;
        public static final int login_user_name_edit=0x7f0b01cf;
        public static final int login_usr_password_edit=0x7f0b01d0;
        public static final int look_for_password=0x7f0b01d2;
        public static final int man=0x7f0b008f;
        public static final int manList=0x7f0b008a;
        public static final int man_image=0x7f0b0089;
        public static final int man_scroll=0x7f0b0088;
        public static final int menu_back=0x7f0b009b;
        public static final int menu_item_text=0x7f0b00a9;
        public static final int menu_list=0x7f0b009c;
        public static final int menu_text=0x7f0b00a8;
        public static final int money_coupon=0x7f0b0045;
        public static final int my_address_layout=0x7f0b00c3;
        public static final int my_collection_list=0x7f0b002d;
		 /**
         * 我的优惠券
         */
        public static final int my_coupon_relay=0x7f0b01cb;
        public static final int my_designer_like_list=0x7f0b0062;
        public static final int my_foot_layout=0x7f0b01c7;
        public static final int my_foot_list=0x7f0b00b0;
        public static final int my_like_style_item=0x7f0b0044;
        public static final int my_order_go_image=0x7f0b00b7;
        public static final int my_order_layout=0x7f0b01c9;
        public static final int my_order_root=0x7f0b00b1;
		public static final int my_order_time=0x7f0b00b2;
        public static final int my_setting_avatar_image=0x7f0b00c1;
        public static final int my_size_layout=0x7f0b00c4;
        public static final int nagetive=0x7f0b0049;
        public static final int need_pay=0x7f0b00ba;
        public static final int need_take_over=0x7f0b00bc;
        public static final int need_valuate=0x7f0b00bd;
        public static final int newsNumber=0x7f0b0153;
        public static final int news_list=0x7f0b00ce;
        public static final int next=0x7f0b002b;
        public static final int none_shopping=0x7f0b0130;
        public static final int notFinishedTaskDetail=0x7f0b00d3;
        public static final int notFinishedTaskName=0x7f0b00d2;
        public static final int numberpicker_input=0x7f0b00d0;
        public static final int offer_rank_list=0x7f0b00d8;
        public static final int offer_rank_text=0x7f0b00d4;
        public static final int old_password_edit=0x7f0b0128;
        public static final int only_can_cancel=0x7f0b00ef;
        public static final int order_detail_address=0x7f0b00e6;
        public static final int order_detail_color=0x7f0b00e1;
        public static final int order_detail_item_image=0x7f0b00dd;
        public static final int order_detail_item_number=0x7f0b00e2;
        public static final int order_detail_list=0x7f0b00e8;
        public static final int order_detail_number=0x7f0b00ec;
        public static final int order_detail_price=0x7f0b00df;
        public static final int order_detail_status=0x7f0b00e7;
        public static final int order_finish_time=0x7f0b00ed;
        public static final int order_go=0x7f0b01ca;
        public static final int order_goods_image=0x7f0b00aa;
        public static final int order_goods_total_number=0x7f0b00b8;
        public static final int order_list=0x7f0b00be;
        public static final int order_much_goods_list=0x7f0b00b5;
        public static final int order_number=0x7f0b00b3;
        public static final int order_phone_number=0x7f0b00e5;
        public static final int order_status=0x7f0b00b4;
        public static final int order_take_over_person=0x7f0b00e4;
        public static final int order_to_designer=0x7f0b00da;
        public static final int order_total=0x7f0b00b6;
        public static final int other_time_buy=0x7f0b0008;
        public static final int other_words=0x7f0b00ee;
        public static final int out_of_login=0x7f0b00c7;
        public static final int pager=0x7f0b0095;
        public static final int pay_address=0x7f0b00fd;
        public static final int pay_order_layout=0x7f0b00f7;
        public static final int pay_order_lining=0x7f0b00e0;
        public static final int pay_order_list=0x7f0b00fe;
        public static final int pay_order_person_name=0x7f0b00fb;
        public static final int pay_order_title=0x7f0b00f6;
        public static final int pay_other_words=0x7f0b00ff;
        public static final int pay_phone=0x7f0b00fc;
        public static final int pay_result=0x7f0b0107;
        public static final int pay_total=0x7f0b0104;
        public static final int pay_verify_order=0x7f0b0103;
        public static final int phoneNumber=0x7f0b0121;
        public static final int phone_edit_look_for=0x7f0b00a0;
        public static final int phone_number_layout=0x7f0b0123;
        public static final int phone_prefix=0x7f0b0124;
        public static final int plus=0x7f0b013f;
        public static final int pop_layout=0x7f0b011a;
        public static final int position_select=0x7f0b004d;
        public static final int positive=0x7f0b004a;
        public static final int post_code_money=0x7f0b00e9;
        public static final int present_color=0x7f0b0118;
        public static final int progress_bar_parent=0x7f0b019f;
        public static final int progress_frame=0x7f0b0163;
        public static final int promoter_frame=0x7f0b0162;
        public static final int provide_root=0x7f0b011e;
        public static final int province_city_county_text=0x7f0b001e;
        public static final int qidong_root=0x7f0b01db;
        public static final int realName=0x7f0b005e;
        public static final int real_pay_money=0x7f0b00eb;
        public static final int realtabcontent=0x7f0b00a7;
        public static final int register=0x7f0b006e;
        public static final int register_code=0x7f0b0113;
        public static final int register_finish=0x7f0b0115;
        public static final int register_login_layout=0x7f0b006a;
        public static final int register_phone=0x7f0b0111;
        public static final int register_set_password=0x7f0b0114;
        public static final int register_text=0x7f0b01d3;
        public static final int reset_new_password_edit=0x7f0b0129;
        public static final int reset_password=0x7f0b00c5;
        public static final int reset_submit_text=0x7f0b012b;
        public static final int reset_verify_password_edit=0x7f0b012a;
        public static final int reward=0x7f0b00c9;
        public static final int room_ratingBar1=0x7f0b0039;
        public static final int room_ratingBar2=0x7f0b003a;
        public static final int room_ratingBar3=0x7f0b003b;
        public static final int room_ratingBar4=0x7f0b003c;
        public static final int room_ratingBar5=0x7f0b003d;
        public static final int room_ratingBar6=0x7f0b003e;
        public static final int root_goods=0x7f0b0077;
        public static final int root_lining_layout=0x7f0b002e;
        public static final int root_setting=0x7f0b00bf;
        public static final int scroll_designer=0x7f0b0052;
        public static final int scroll_view=0x7f0b0074;
        public static final int search_text=0x7f0b0185;
        public static final int section=0x7f0b0183;
        public static final int select_color_pop_list=0x7f0b0030;
        public static final int select_color_text=0x7f0b0073;
        public static final int select_date_picker=0x7f0b012e;
        public static final int select_lin=0x7f0b0137;
        public static final int select_lining_text=0x7f0b0072;
        public static final int select_pop_list=0x7f0b009e;
        public static final int select_sure=0x7f0b012d;
        public static final int select_time_picker=0x7f0b012f;
        public static final int select_time_pop_root=0x7f0b012c;
        public static final int set_password_edit=0x7f0b00a3;
        public static final int sf_image=0x7f0b010c;
        public static final int sf_image_select=0x7f0b010d;
        public static final int sf_select=0x7f0b010b;
        public static final int shopping_add_count=0x7f0b0019;
        public static final int shopping_car=0x7f0b002c;
        public static final int shopping_car_buy=0x7f0b0135;
        public static final int shopping_car_delete=0x7f0b0134;
        public static final int shopping_car_lin=0x7f0b0136;
        public static final int shopping_car_list=0x7f0b0133;
        public static final int shopping_cut_count=0x7f0b0017;
        public static final int shopping_number=0x7f0b0018;
        public static final int shopping_scroll=0x7f0b0132;
        public static final int show_number_buy=0x7f0b013e;
        public static final int single_total_price=0x7f0b00e3;
        public static final int sizeDTW=0x7f0b0149;
        public static final int sizeHW=0x7f0b0142;
        public static final int sizeJK=0x7f0b0145;
        public static final int sizeJW=0x7f0b014b;
        public static final int sizeLW=0x7f0b0143;
        public static final int sizeQHL=0x7f0b014c;
        public static final int sizeSG=0x7f0b0141;
        public static final int sizeTW=0x7f0b0148;
        public static final int sizeXC=0x7f0b014d;
        public static final int sizeXF=0x7f0b014e;
        public static final int sizeXGW=0x7f0b014a;
        public static final int sizeXK=0x7f0b0150;
        public static final int sizeXW=0x7f0b0146;
        public static final int sizeXZ=0x7f0b014f;
        public static final int sizeYC=0x7f0b0144;
        public static final int sizeYW=0x7f0b0147;
        public static final int size_provide=0x7f0b0120;
        public static final int slideBar=0x7f0b0187;
        public static final int srocll_size_data=0x7f0b0140;
        public static final int startTask=0x7f0b009a;
        public static final int status_msg=0x7f0b0164;
        public static final int street=0x7f0b001f;
        public static final int style_li=0x7f0b0091;
        public static final int style_like_layout=0x7f0b01c3;
        public static final int style_text=0x7f0b0092;
        public static final int subject_city=0x7f0b015c;
        public static final int subject_cloth_name=0x7f0b0155;
        public static final int subject_country=0x7f0b015b;
        public static final int subject_designer_avatar=0x7f0b0158;
        public static final int subject_goods_number=0x7f0b015e;
        public static final int subject_image=0x7f0b015f;
        public static final int subject_image_dapter=0x7f0b0154;
        public static final int subject_life=0x7f0b0157;
        public static final int subject_list=0x7f0b0160;
        public static final int subject_price=0x7f0b0156;
        public static final int super_man_rank_list=0x7f0b00d9;
        public static final int super_man_rank_text=0x7f0b00d5;
        public static final int sure_wheel_pop=0x7f0b01dc;
        public static final int taskName=0x7f0b00ca;
        public static final int time=0x7f0b00c8;
		public static final int timePicker=0x7f0b0002;
        public static final int time_am=0x7f0b0168;
        public static final int time_hours=0x7f0b0165;
        public static final int time_minutes=0x7f0b0166;
        public static final int time_pm=0x7f0b0169;
        public static final int time_select=0x7f0b004c;
        public static final int time_switcher=0x7f0b0167;
        public static final int time_view=0x7f0b0000;
        public static final int timepicker=0x7f0b0043;
        public static final int title=0x7f0b016c;
        public static final int title_image_back=0x7f0b016b;
        public static final int title_new_msg=0x7f0b00cc;
        public static final int to_independent_designer=0x7f0b01cc;
        public static final int total_money=0x7f0b0105;
        public static final int trouble=0x7f0b00cb;
        public static final int umeng_common_icon_view=0x7f0b017b;
        public static final int umeng_common_notification=0x7f0b017f;
        public static final int umeng_common_notification_controller=0x7f0b017c;
        public static final int umeng_common_progress_bar=0x7f0b0182;
        public static final int umeng_common_progress_text=0x7f0b0181;
        public static final int umeng_common_rich_notification_cancel=0x7f0b017e;
        public static final int umeng_common_rich_notification_continue=0x7f0b017d;
        public static final int umeng_common_title=0x7f0b0180;
        public static final int umeng_socialize_alert_body=0x7f0b018a;
        public static final int umeng_socialize_alert_button=0x7f0b018c;
        public static final int umeng_socialize_alert_footer=0x7f0b018b;
        public static final int umeng_socialize_avatar_imv=0x7f0b0172;
        public static final int umeng_socialize_bind_cancel=0x7f0b0193;
        public static final int umeng_socialize_bind_douban=0x7f0b0191;
        public static final int umeng_socialize_bind_no_tip=0x7f0b0192;
        public static final int umeng_socialize_bind_qzone=0x7f0b018d;
        public static final int umeng_socialize_bind_renren=0x7f0b0190;
        public static final int umeng_socialize_bind_sina=0x7f0b018f;
        public static final int umeng_socialize_bind_tel=0x7f0b018e;
        public static final int umeng_socialize_first_area=0x7f0b0197;
        public static final int umeng_socialize_first_area_title=0x7f0b0196;
        public static final int umeng_socialize_follow=0x7f0b019c;
        public static final int umeng_socialize_follow_check=0x7f0b019d;
        public static final int umeng_socialize_follow_layout=0x7f0b01a3;
        public static final int umeng_socialize_full_alert_dialog_divider=0x7f0b019a;
        public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f0b0174;
        public static final int umeng_socialize_full_alert_dialog_item_status=0x7f0b0176;
        public static final int umeng_socialize_full_alert_dialog_item_text=0x7f0b0175;
        public static final int umeng_socialize_line_serach=0x7f0b0184;
        public static final int umeng_socialize_list_fds=0x7f0b016f;
        public static final int umeng_socialize_list_fds_root=0x7f0b0171;
        public static final int umeng_socialize_list_progress=0x7f0b0170;
        public static final int umeng_socialize_list_recently_fds_root=0x7f0b016e;
        public static final int umeng_socialize_location_ic=0x7f0b01a5;
        public static final int umeng_socialize_location_progressbar=0x7f0b01a6;
        public static final int umeng_socialize_platforms_lv=0x7f0b0179;
        public static final int umeng_socialize_platforms_lv_second=0x7f0b017a;
        public static final int umeng_socialize_post_fetch_image=0x7f0b01ad;
        public static final int umeng_socialize_progress=0x7f0b0188;
        public static final int umeng_socialize_second_area=0x7f0b0199;
        public static final int umeng_socialize_second_area_title=0x7f0b0198;
        public static final int umeng_socialize_share_at=0x7f0b01a7;
        public static final int umeng_socialize_share_bottom_area=0x7f0b01a2;
        public static final int umeng_socialize_share_edittext=0x7f0b01ab;
        public static final int umeng_socialize_share_info=0x7f0b0178;
        public static final int umeng_socialize_share_location=0x7f0b01a4;
        public static final int umeng_socialize_share_previewImg=0x7f0b01a8;
        public static final int umeng_socialize_share_previewImg_progressbar=0x7f0b01aa;
        public static final int umeng_socialize_share_previewImg_remove=0x7f0b01a9;
        public static final int umeng_socialize_share_root=0x7f0b01a0;
        public static final int umeng_socialize_share_titlebar=0x7f0b01a1;
        public static final int umeng_socialize_share_word_num=0x7f0b01ac;
        public static final int umeng_socialize_shareboard_image=0x7f0b01ae;
        public static final int umeng_socialize_shareboard_pltform_name=0x7f0b01af;
        public static final int umeng_socialize_spinner_img=0x7f0b01b0;
        public static final int umeng_socialize_spinner_txt=0x7f0b01b1;
        public static final int umeng_socialize_switcher=0x7f0b016d;
        public static final int umeng_socialize_text_view=0x7f0b0173;
        public static final int umeng_socialize_tipinfo=0x7f0b0189;
        public static final int umeng_socialize_title=0x7f0b0177;
        public static final int umeng_socialize_title_bar_leftBt=0x7f0b01b2;
        public static final int umeng_socialize_title_bar_middleTv=0x7f0b01b3;
        public static final int umeng_socialize_title_bar_middle_tab=0x7f0b01b4;
        public static final int umeng_socialize_title_bar_rightBt=0x7f0b01b7;
        public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0b01b8;
        public static final int umeng_socialize_title_middle_left=0x7f0b01b5;
        public static final int umeng_socialize_title_middle_right=0x7f0b01b6;
        public static final int umeng_socialize_titlebar=0x7f0b019b;
        public static final int umeng_update_content=0x7f0b01bc;
        public static final int umeng_update_frame=0x7f0b01b9;
        public static final int umeng_update_id_cancel=0x7f0b01bf;
        public static final int umeng_update_id_check=0x7f0b01bd;
        public static final int umeng_update_id_close=0x7f0b01bb;
        public static final int umeng_update_id_ignore=0x7f0b01c0;
        public static final int umeng_update_id_ok=0x7f0b01be;
        public static final int umeng_update_wifi_indicator=0x7f0b01ba;
        public static final int umeng_xp_ScrollView=0x7f0b0195;
        public static final int use_coupon=0x7f0b0101;
		public static final int use_of_width=0x7f0b007e;
        public static final int userName=0x7f0b0122;
        public static final int user_address_detail=0x7f0b0025;
        public static final int user_address_detail_text=0x7f0b0026;
        public static final int user_name_address=0x7f0b0023;
        public static final int user_name_edit=0x7f0b006c;
        public static final int user_phone_address=0x7f0b0024;
        public static final int user_phone_text=0x7f0b01c2;
        public static final int users_and_password_layout=0x7f0b0126;
        public static final int users_name_layout=0x7f0b0125;
        public static final int users_register=0x7f0b0127;
        public static final int usr_password_edit=0x7f0b006d;
        public static final int valuate_order=0x7f0b00f4;
        public static final int valuate_order_text=0x7f0b00f5;
        public static final int verify_order=0x7f0b0106;
        public static final int verify_password=0x7f0b00a4;
        public static final int verify_shouhuo=0x7f0b00f3;
        public static final int verify_valuate=0x7f0b0041;
        public static final int viewPager=0x7f0b0083;
        public static final int viewpager=0x7f0b01d9;
        public static final int viewpager_root=0x7f0b01d8;
        public static final int walk_little=0x7f0b0131;
        public static final int webView=0x7f0b019e;
        public static final int weixin=0x7f0b010f;
        public static final int weixin_circle=0x7f0b01d7;
        public static final int weixin_friend=0x7f0b01d6;
        public static final int weixin_pop_lin=0x7f0b01d5;
        public static final int weixin_root=0x7f0b010e;
        public static final int weixin_select_image=0x7f0b0110;
        public static final int woman_image=0x7f0b0086;
        public static final int woman_scroll=0x7f0b0085;
        public static final int woman_title_list=0x7f0b01e0;
        public static final int women=0x7f0b008e;
        public static final int womenList=0x7f0b0087;
        public static final int youzheng=0x7f0b0109;
        public static final int youzheng_image_select=0x7f0b010a;
        public static final int youzheng_select=0x7f0b0108;
	}
	public static final class layout
	{
        public static final int about_deti_layout=0x7f030000;
        public static final int activity_dark=0x7f030001;
        public static final int activity_light=0x7f030002;
        public static final int activity_samples=0x7f030003;
        public static final int add_shopping_data_layout=0x7f030004;
        public static final int add_to_car_bottom=0x7f030005;
        public static final int address_detail_layout=0x7f030006;
        public static final int address_manage_adapter=0x7f030007;
        public static final int address_manage_layout=0x7f030008;
        public static final int black_title_layout=0x7f030009;
        public static final int collection_layout=0x7f03000a;
        public static final int color_pop_layout=0x7f03000b;
        public static final int color_pop_window=0x7f03000c;
        public static final int comment_adpater_item=0x7f03000d;
        public static final int comment_order_layout=0x7f03000e;
        public static final int common_datetime=0x7f03000f;
        public static final int coupon_item=0x7f030010;
        public static final int custom_dialog=0x7f030011;
        public static final int data_open_door_layout=0x7f030012;
        public static final int date_picker=0x7f030013;
        public static final int design_image=0x7f030014;
        public static final int designer_detail_layout=0x7f030015;
        public static final int designer_like_item=0x7f030016;
        public static final int designer_like_layout=0x7f030017;
        public static final int deti_goods_item=0x7f030018;
        public static final int dialog_layout=0x7f030019;
        public static final int favorite_customer_layout=0x7f03001a;
        public static final int fengshan_anima_layout=0x7f03001b;
        public static final int file_header_content=0x7f03001c;
        public static final int goods_detail_layout=0x7f03001d;
        public static final int goods_detail_second=0x7f03001e;
        public static final int grid_view_view_pager=0x7f03001f;
        public static final int help_center_layout=0x7f030020;
        public static final int home_tab_layout=0x7f030021;
		 /**
         * 首页topbar的布局xml
         */
        public static final int home_title_bar=0x7f030022;
        public static final int horizontal_list_item=0x7f030023;
        public static final int image_detail_fragment=0x7f030024;
        public static final int image_viewer=0x7f030025;
        public static final int independent_layout=0x7f030026;
        public static final int label_grid_item=0x7f030027;
        public static final int label_layout=0x7f030028;
		/** 侧滑栏的内容
         */
        public static final int layout_menu=0x7f030029;
        public static final int lining_pop_layout=0x7f03002a;
        public static final int list_head_zoom_view=0x7f03002b;
        public static final int look_back_for_password=0x7f03002c;
        public static final int main_tab=0x7f03002d;
        public static final int menu_adapter=0x7f03002e;
        public static final int menu_item=0x7f03002f;
        public static final int much_goods_adapter_item=0x7f030030;
        public static final int my_collection_item_layout=0x7f030031;
        public static final int my_coupon_layout=0x7f030032;
        public static final int my_foot_layout=0x7f030033;
        public static final int my_order_item=0x7f030034;
        public static final int my_order_layout=0x7f030035;
		/**
         * 设置页面的布局
         */
        public static final int my_setting_layout=0x7f030036;
        public static final int my_size_layout=0x7f030037;
        public static final int my_task_item=0x7f030038;
        public static final int news_list_item=0x7f030039;
        public static final int news_tab_layout=0x7f03003a;
        public static final int none_layout=0x7f03003b;
        public static final int number_picker=0x7f03003c;
        public static final int offer_rank_item=0x7f03003d;
        public static final int offer_tab_layout=0x7f03003e;
		 /**
         * 订单详情页面的小布局
         */
        public static final int order_detail_item=0x7f03003f;
		/**
		 * 订单详情页面的布局
		 */
		public static final int order_detail_layout=0x7f030040;
		public static final int pay_order_layout=0x7f030041;
        public static final int pay_result_layout=0x7f030042;
        public static final int pay_seconde=0x7f030043;
        public static final int phone_register_layout=0x7f030044;
        public static final int pop_lining_item=0x7f030045;
        public static final int pop_out_layout=0x7f030046;
        public static final int provide_sizi_layout=0x7f030047;
        public static final int register=0x7f030048;
        public static final int reset_password_layout=0x7f030049;
        public static final int selec_time_pop=0x7f03004a;
        public static final int select_time_pop=0x7f03004b;
        public static final int shopping_car_layout=0x7f03004c;
        public static final int shoppong_car_item=0x7f03004d;
        public static final int size_data_layout=0x7f03004e;
        public static final int special=0x7f03004f;
        public static final int subject_adapter_item=0x7f030050;
        public static final int subject_item=0x7f030051;
        public static final int subject_layout=0x7f030052;
        public static final int super_rank_item=0x7f030053;
        public static final int tab_item_view=0x7f030054;
        public static final int tb_munion_aditem=0x7f030055;
        public static final int tb_munion_adview=0x7f030056;
        public static final int time_picker=0x7f030057;
        public static final int title_bar=0x7f030058;
        public static final int umeng_bak_at_list=0x7f030059;
        public static final int umeng_bak_at_list_item=0x7f03005a;
        public static final int umeng_bak_platform_item_simple=0x7f03005b;
        public static final int umeng_bak_platform_selector_dialog=0x7f03005c;
        public static final int umeng_common_download_notification=0x7f03005d;
        public static final int umeng_socialize_at_item=0x7f03005e;
        public static final int umeng_socialize_at_overlay=0x7f03005f;
        public static final int umeng_socialize_at_view=0x7f030060;
        public static final int umeng_socialize_base_alert_dialog=0x7f030061;
        public static final int umeng_socialize_base_alert_dialog_button=0x7f030062;
        public static final int umeng_socialize_bind_select_dialog=0x7f030063;
        public static final int umeng_socialize_composer_header=0x7f030064;
        public static final int umeng_socialize_failed_load_page=0x7f030065;
        public static final int umeng_socialize_full_alert_dialog=0x7f030066;
        public static final int umeng_socialize_full_alert_dialog_item=0x7f030067;
        public static final int umeng_socialize_full_curtain=0x7f030068;
        public static final int umeng_socialize_oauth_dialog=0x7f030069;
        public static final int umeng_socialize_post_share=0x7f03006a;
        public static final int umeng_socialize_shareboard_item=0x7f03006b;
        public static final int umeng_socialize_simple_spinner_item=0x7f03006c;
        public static final int umeng_socialize_titile_bar=0x7f03006d;
        public static final int umeng_update_dialog=0x7f03006e;
        public static final int user_detail_layout=0x7f03006f;
        public static final int user_layout=0x7f030070;
        public static final int view_pager_detail=0x7f030071;
        public static final int weixin_share_layout=0x7f030072;
        public static final int welcome_layout=0x7f030073;
        public static final int wheel_out_layout=0x7f030074;
        public static final int woman_layout=0x7f030075;
	}
	public static final class integer
	{
		public static final int np_config_longAnimTime=0x7f050000;
	}
	public static final class string
	{
		public static final int CM=0x7f06005d;
		public static final int KG=0x7f06005e;
		public static final int UMAppUpdate=0x7f060195;
		public static final int UMBreak_Network=0x7f06018d;
		public static final int UMDialog_InstallAPK=0x7f060199;
		public static final int UMGprsCondition=0x7f060193;
		public static final int UMIgnore=0x7f060197;
		public static final int UMNewVersion=0x7f06018f;
		public static final int UMNotNow=0x7f060196;
		public static final int UMTargetSize=0x7f060192;
		public static final int UMToast_IsUpdating=0x7f060198;
		public static final int UMUpdateCheck=0x7f06019a;
		public static final int UMUpdateContent=0x7f060190;
		public static final int UMUpdateNow=0x7f060194;
		public static final int UMUpdateSize=0x7f060191;
		public static final int UMUpdateTitle=0x7f06018e;
		public static final int about_deti=0x7f060055;
		public static final int about_deti_detail=0x7f06003b;
		public static final int about_deti_title=0x7f06003a;
		public static final int accept=0x7f0600f5;
		public static final int accept_fail=0x7f060132;
		public static final int accept_success=0x7f060131;
		public static final int achievment=0x7f0600f4;
		public static final int add_new_address=0x7f060057;
		public static final int add_shouhuo_address=0x7f0600ad;
		public static final int add_to_shopping_car=0x7f0600a9;
		public static final int add_to_shopping_car_text=0x7f060041;
		public static final int address_manage=0x7f06006d;
		public static final int address_shouhuo=0x7f060047;
		public static final int all_no_none=0x7f0600fa;
		public static final int already_add_to_car=0x7f0600f0;
		public static final int already_deliver=0x7f0600e6;
		public static final int already_pay=0x7f0600e4;
		public static final int app_exait_text=0x7f0600fd;
		public static final int app_exit_title=0x7f0600fe;
		public static final int app_name=0x7f060004;
		public static final int app_tip=0x7f060042;
		public static final int apply_fot_designer=0x7f06001d;
		public static final int avatar_setting_text=0x7f060037;
		public static final int back=0x7f06011f;
		public static final int begin_share=0x7f06011c;
		public static final int brand=0x7f0600af;
		public static final int brand_tip_text=0x7f0600b0;
		public static final int can_not_create_photo=0x7f0600ba;
		public static final int can_not_sd_no=0x7f0600bb;
		public static final int can_not_show=0x7f060049;
		public static final int cancel=0x7f060113;
		public static final int cancel_exit=0x7f0600ff;
		public static final int cancel_follow=0x7f060024;
		public static final int cancel_follow_success=0x7f060026;
		public static final int cancel_order=0x7f060087;
		public static final int cancel_order_success=0x7f06009d;
		public static final int character_rule_tip_msg=0x7f060128;
		public static final int check_default_address=0x7f060069;
		public static final int choice=0x7f060141;
		public static final int cikuanyou=0x7f06008c;
		public static final int click_start_task=0x7f06012e;
		public static final int click_to_set_money=0x7f06013b;
		public static final int collect_fail=0x7f06010a;
		public static final int collect_success=0x7f060109;
		public static final int collect_text=0x7f060014;
		public static final int color=0x7f06009a;
		public static final int color_bg=0x7f06010b;
		public static final int color_order=0x7f0600ac;
		public static final int color_reletive=0x7f06009b;
		public static final int comment_success=0x7f06009c;
		public static final int confin_exit=0x7f060100;
		public static final int contine_go=0x7f0600ee;
		public static final int contract_designer=0x7f0600a8;
		public static final int contract_kefu=0x7f06008e;
		public static final int count_rule_tip_msg=0x7f060126;
		public static final int coupon=0x7f06001c;
		public static final int coupon_money=0x7f060080;
		public static final int cut_plus=0x7f06004e;
		public static final int date_open_door=0x7f060068;
		public static final int date_position=0x7f0600b6;
		public static final int date_time=0x7f0600b5;
		public static final int date_time_not_none=0x7f060119;
		public static final int day=0x7f060108;
		public static final int day_1=0x7f060114;
		public static final int day_month_year=0x7f0600a1;
		public static final int delete=0x7f0600fb;
		public static final int delete_success=0x7f06006c;
		public static final int desginer_des=0x7f0600ae;
		public static final int designer_introduce=0x7f0600ab;
		public static final int designer_like=0x7f060017;
		public static final int deti_man=0x7f06000c;
		public static final int deti_women=0x7f06000b;
		public static final int download_fail=0x7f060048;
		public static final int ex_detail_address=0x7f0600b8;
		public static final int ex_dior=0x7f0600b3;
		public static final int ex_size=0x7f0600b4;
		public static final int ex_time=0x7f0600b7;
		public static final int express_satisfaction=0x7f060096;
		public static final int female=0x7f06010c;
		public static final int female_cloth=0x7f060110;
		public static final int finish=0x7f06002e;
		public static final int first_page=0x7f060006;
		public static final int follow=0x7f060023;
		public static final int follow_success=0x7f060028;
		public static final int foot_my=0x7f060018;
		public static final int get_coupon_success=0x7f060025;
		public static final int get_designer=0x7f060022;
		public static final int get_goods_address=0x7f060075;
		public static final int get_goods_person=0x7f06006e;
		public static final int get_verify=0x7f060029;
		public static final int give_task=0x7f060134;
		public static final int go_shopping_car=0x7f0600ef;
		public static final int go_to_identity=0x7f0600f6;
		public static final int gong=0x7f0600ea;
		public static final int goods_name=0x7f0600a3;
		public static final int have_select_coupon=0x7f060027;
		public static final int help_center=0x7f06001e;
		public static final int help_center_text=0x7f06003c;
		public static final int help_center_title=0x7f06003d;
		public static final int hour_minu=0x7f0600a2;
		public static final int in_the_custom=0x7f0600df;
		public static final int in_the_custom_1=0x7f0600e5;
		public static final int independent_text=0x7f06003e;
		public static final int independent_title=0x7f06003f;
		public static final int input_body_data=0x7f060066;
		public static final int input_content_comment=0x7f060098;
		public static final int input_old_password=0x7f060038;
		public static final int input_password=0x7f060011;
		public static final int input_password_again=0x7f06002d;
		public static final int input_phone_number=0x7f060010;
		public static final int input_verify=0x7f06002a;
		public static final int integrated_satisfaction=0x7f060097;
		public static final int jian=0x7f0600eb;
		public static final int keep=0x7f060078;
		public static final int keep_address=0x7f060074;
		public static final int keep_beizhu=0x7f060104;
		public static final int keep_message_sccess=0x7f06011b;
		public static final int keep_order=0x7f060088;
		public static final int keep_success=0x7f06006b;
		public static final int liangti_tips=0x7f060058;
		public static final int lining=0x7f060099;
		public static final int lining_order=0x7f060059;
		public static final int loading=0x7f06010e;
		public static final int login=0x7f0600f8;
		public static final int login_out=0x7f06006a;
		public static final int login_success=0x7f06012c;
		public static final int look_all_good=0x7f06001a;
		public static final int look_for_password=0x7f060012;
		public static final int male=0x7f06010d;
		public static final int male_cloth=0x7f060111;
		public static final int man=0x7f060008;
		public static final int message_in_the_way=0x7f060101;
		public static final int money=0x7f0600f3;
		public static final int month=0x7f060115;
		public static final int my=0x7f06000a;
		public static final int my_address=0x7f060052;
		public static final int my_collection=0x7f06001f;
		public static final int my_coupon_title=0x7f060040;
		public static final int my_foot_title=0x7f060020;
		public static final int my_home_page=0x7f06000e;
		public static final int my_like_designer=0x7f060021;
		public static final int my_order=0x7f060079;
		public static final int my_setting=0x7f060036;
		public static final int my_size=0x7f060053;
		public static final int my_size_title=0x7f060077;
		public static final int my_task=0x7f060136;
		public static final int need_evaluate=0x7f0600e8;
		public static final int need_pay=0x7f0600e3;
		public static final int need_to_evaluate=0x7f0600e1;
		public static final int need_to_pay=0x7f0600de;
		public static final int need_to_take_over=0x7f0600e0;
		public static final int net_not_ok=0x7f06004a;
		public static final int news_msg=0x7f06013c;
		public static final int news_msg_time=0x7f06013d;
		public static final int next=0x7f060120;
		public static final int no_address=0x7f0600bc;
		public static final int no_empty=0x7f060125;
		public static final int no_empty_or_no_phone=0x7f060030;
		public static final int no_money=0x7f0600f9;
		public static final int no_space=0x7f06012a;
		public static final int not_install_weixin=0x7f06011a;
		public static final int not_receive=0x7f060133;
		public static final int np_number_picker_decrement_button=0x7f060003;
		public static final int np_number_picker_increment_button=0x7f060002;
		public static final int np_number_picker_increment_scroll_action=0x7f060001;
		public static final int np_number_picker_increment_scroll_mode=0x7f060000;
		public static final int offer_detail=0x7f06013f;
		public static final int offer_rank=0x7f06012f;
		public static final int offer_title=0x7f06013e;
		public static final int order_all=0x7f0600dd;
		public static final int order_detail_color=0x7f060089;
		public static final int order_detail_number=0x7f06008a;
		public static final int order_detail_price=0x7f06008b;
		public static final int order_detail_title=0x7f060086;
		public static final int order_life_time=0x7f060107;
		public static final int order_my=0x7f060019;
		public static final int order_number=0x7f0600e2;
		public static final int order_number_detail=0x7f060082;
		public static final int order_status=0x7f06007e;
		public static final int order_submit_time=0x7f060083;
		public static final int order_take_over_address=0x7f06007d;
		public static final int order_total=0x7f06007a;
		public static final int other_words=0x7f060084;
		public static final int over_time_present=0x7f060106;
		public static final int package_satisfaction=0x7f060095;
		public static final int page_number=0x7f060064;
		public static final int parse_fail=0x7f0600ec;
		public static final int password_no_empty=0x7f060033;
		public static final int password_not_same=0x7f060032;
		public static final int password_rule_tip_msg=0x7f060127;
		public static final int password_tip_no_all_number=0x7f060129;
		public static final int pay_by_cancel=0x7f060046;
		public static final int pay_crash=0x7f060063;
		public static final int pay_fail=0x7f060045;
		public static final int pay_method=0x7f06004f;
		public static final int pay_other_words=0x7f060085;
		public static final int pay_result=0x7f0600ed;
		public static final int pay_result_callback_msg=0x7f060043;
		public static final int pay_success=0x7f060044;
		public static final int pay_weixin=0x7f060062;
		public static final int phone=0x7f060071;
		public static final int phone_login=0x7f06000f;
		public static final int phone_number=0x7f060121;
		public static final int phone_number_order=0x7f06007c;
		public static final int phone_prefix=0x7f060123;
		public static final int pic_too_big=0x7f06004b;
		public static final int plus=0x7f06004d;
		public static final int post_code=0x7f060072;
		public static final int post_code_money=0x7f06007f;
		public static final int provide_size=0x7f060067;
		public static final int pull_to_refresh_pull_label=0x7f060152;
		public static final int pull_to_refresh_refreshing_label=0x7f060154;
		public static final int pull_to_refresh_release_label=0x7f060153;
		public static final int pull_to_refresh_tap_label=0x7f060155;
		public static final int qidong=0x7f06010f;
		public static final int real_pay_money=0x7f060081;
		public static final int register=0x7f0600f7;
		public static final int register_phone=0x7f060013;
		public static final int register_success=0x7f060035;
		public static final int register_title=0x7f060124;
		public static final int renminbi=0x7f060102;
		public static final int reset_password=0x7f06002c;
		public static final int reset_password_title=0x7f060039;
		public static final int return_in_seven=0x7f060105;
		public static final int reward=0x7f06013a;
		public static final int select_address_pay_mothd=0x7f060117;
		public static final int select_color=0x7f0600a7;
		public static final int select_for_cloth=0x7f06009f;
		public static final int select_kuaidi=0x7f060050;
		public static final int select_lining=0x7f0600a6;
		public static final int select_province=0x7f060070;
		public static final int select_province_city_county=0x7f06006f;
		public static final int send_content=0x7f060139;
		public static final int send_out=0x7f060138;
		public static final int set_password=0x7f06002b;
		public static final int set_time=0x7f060112;
		public static final int sf=0x7f060060;
		public static final int share_fail=0x7f06011e;
		public static final int share_success=0x7f06011d;
		public static final int sheji=0x7f06008d;
		public static final int shopping_car=0x7f06000d;
		public static final int shopping_car_empty=0x7f0600a4;
		public static final int shopping_car_first=0x7f060009;
		public static final int shopping_not_none_tips=0x7f0600fc;
		public static final int simpleDateFormat=0x7f0600b9;
		public static final int single_total_price=0x7f06005a;
		public static final int sizeDTW=0x7f0600cd;
		public static final int sizeDTW1=0x7f0600ce;
		public static final int sizeHW=0x7f0600bf;
		public static final int sizeHW1=0x7f0600c0;
		public static final int sizeJK=0x7f0600c5;
		public static final int sizeJK1=0x7f0600c6;
		public static final int sizeJW=0x7f0600d1;
		public static final int sizeJW1=0x7f0600d2;
		public static final int sizeLW=0x7f0600c1;
		public static final int sizeLW1=0x7f0600c2;
		public static final int sizeQHL=0x7f0600d3;
		public static final int sizeQHL2=0x7f0600d4;
		public static final int sizeSG=0x7f0600bd;
		public static final int sizeSG1=0x7f0600be;
		public static final int sizeTW=0x7f0600cb;
		public static final int sizeTW1=0x7f0600cc;
		public static final int sizeXC=0x7f0600d5;
		public static final int sizeXC1=0x7f0600d6;
		public static final int sizeXF=0x7f0600d7;
		public static final int sizeXF1=0x7f0600d8;
		public static final int sizeXGW=0x7f0600cf;
		public static final int sizeXGW1=0x7f0600d0;
		public static final int sizeXK=0x7f0600db;
		public static final int sizeXK1=0x7f0600dc;
		public static final int sizeXW=0x7f0600c7;
		public static final int sizeXW1=0x7f0600c8;
		public static final int sizeXZ=0x7f0600d9;
		public static final int sizeXZ1=0x7f0600da;
		public static final int sizeYC=0x7f0600c3;
		public static final int sizeYC1=0x7f0600c4;
		public static final int sizeYW=0x7f0600c9;
		public static final int sizeYW1=0x7f0600ca;
		public static final int size_not_none=0x7f060118;
		public static final int size_text=0x7f0600b1;
		public static final int size_tip_text=0x7f0600b2;
		public static final int street_address=0x7f060073;
		public static final int style_like=0x7f060016;
		public static final int style_satisfaction=0x7f060092;
		public static final int sufei_choice=0x7f060140;
		public static final int super_man_rank=0x7f060130;
		public static final int sure=0x7f060076;
		public static final int take_over_person=0x7f06007b;
		public static final int tb_munion_tip_download_prefix=0x7f060142;
		public static final int they_heart_beat=0x7f0600aa;
		public static final int time_style=0x7f060005;
		public static final int total_renminbi=0x7f060056;
		public static final int trade_fail=0x7f0600e9;
		public static final int trade_number=0x7f0600a0;
		public static final int trade_success=0x7f0600e7;
		public static final int trouble_title=0x7f060137;
		public static final int type_satisfaction=0x7f060094;
		public static final int umeng_common_action_cancel=0x7f060147;
		public static final int umeng_common_action_continue=0x7f060146;
		public static final int umeng_common_action_info_exist=0x7f060143;
		public static final int umeng_common_action_pause=0x7f060145;
		public static final int umeng_common_download_failed=0x7f06014d;
		public static final int umeng_common_download_finish=0x7f06014e;
		public static final int umeng_common_download_notification_prefix=0x7f060148;
		public static final int umeng_common_icon=0x7f060151;
		public static final int umeng_common_info_interrupt=0x7f060144;
		public static final int umeng_common_network_break_alert=0x7f06014c;
		public static final int umeng_common_patch_finish=0x7f06014f;
		public static final int umeng_common_pause_notification_prefix=0x7f060149;
		public static final int umeng_common_silent_download_finish=0x7f060150;
		public static final int umeng_common_start_download_notification=0x7f06014a;
		public static final int umeng_common_start_patch_notification=0x7f06014b;
		public static final int umeng_example_home_btn_plus=0x7f060186;
		public static final int umeng_socialize_back=0x7f060159;
		public static final int umeng_socialize_cancel_btn_str=0x7f060189;
		public static final int umeng_socialize_comment=0x7f060157;
		public static final int umeng_socialize_comment_detail=0x7f060158;
		public static final int umeng_socialize_content_hint=0x7f060188;
		public static final int umeng_socialize_friends=0x7f06015b;
		public static final int umeng_socialize_img_des=0x7f06018b;
		public static final int umeng_socialize_login=0x7f060166;
		public static final int umeng_socialize_login_qq=0x7f060165;
		public static final int umeng_socialize_msg_hor=0x7f060161;
		public static final int umeng_socialize_msg_min=0x7f060160;
		public static final int umeng_socialize_msg_sec=0x7f06015f;
		public static final int umeng_socialize_near_At=0x7f06015a;
		public static final int umeng_socialize_network_break_alert=0x7f060156;
		public static final int umeng_socialize_send=0x7f06015c;
		public static final int umeng_socialize_send_btn_str=0x7f06018a;
		public static final int umeng_socialize_share=0x7f06018c;
		public static final int umeng_socialize_share_content=0x7f060164;
		public static final int umeng_socialize_text_add_custom_platform=0x7f060185;
		public static final int umeng_socialize_text_authorize=0x7f060168;
		public static final int umeng_socialize_text_choose_account=0x7f060167;
		public static final int umeng_socialize_text_comment_hint=0x7f06016c;
		public static final int umeng_socialize_text_douban_key=0x7f060182;
		public static final int umeng_socialize_text_friend_list=0x7f06016d;
		public static final int umeng_socialize_text_loading_message=0x7f06017c;
		public static final int umeng_socialize_text_login_fail=0x7f06016b;
		public static final int umeng_socialize_text_qq_key=0x7f06017f;
		public static final int umeng_socialize_text_qq_zone_key=0x7f060180;
		public static final int umeng_socialize_text_renren_key=0x7f060181;
		public static final int umeng_socialize_text_sina_key=0x7f06017e;
		public static final int umeng_socialize_text_tencent_key=0x7f06017d;
		public static final int umeng_socialize_text_tencent_no_connection=0x7f06016f;
		public static final int umeng_socialize_text_tencent_no_install=0x7f060172;
		public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f060170;
		public static final int umeng_socialize_text_tencent_version_no_match=0x7f060171;
		public static final int umeng_socialize_text_ucenter=0x7f06016a;
		public static final int umeng_socialize_text_unauthorize=0x7f060169;
		public static final int umeng_socialize_text_visitor=0x7f06016e;
		public static final int umeng_socialize_text_waitting=0x7f060173;
		public static final int umeng_socialize_text_waitting_message=0x7f06017b;
		public static final int umeng_socialize_text_waitting_qq=0x7f060178;
		public static final int umeng_socialize_text_waitting_qzone=0x7f060179;
		public static final int umeng_socialize_text_waitting_redirect=0x7f06017a;
		public static final int umeng_socialize_text_waitting_share=0x7f060187;
		public static final int umeng_socialize_text_waitting_weixin=0x7f060174;
		public static final int umeng_socialize_text_waitting_weixin_circle=0x7f060175;
		public static final int umeng_socialize_text_waitting_yixin=0x7f060176;
		public static final int umeng_socialize_text_waitting_yixin_circle=0x7f060177;
		public static final int umeng_socialize_text_weixin_circle_key=0x7f060184;
		public static final int umeng_socialize_text_weixin_key=0x7f060183;
		public static final int umeng_socialize_tip_blacklist=0x7f06015d;
		public static final int umeng_socialize_tip_loginfailed=0x7f06015e;
		public static final int umeng_socialize_ucenter_login_title_guide=0x7f060162;
		public static final int umeng_socialize_ucenter_login_title_platform=0x7f060163;
		public static final int unknown_error=0x7f060135;
		public static final int unkown_error=0x7f06004c;
		public static final int update_password=0x7f060054;
		public static final int update_password_success=0x7f060034;
		public static final int use_coupon=0x7f060051;
		public static final int user_exist=0x7f06012d;
		public static final int user_name=0x7f0600f1;
		public static final int user_password=0x7f0600f2;
		public static final int users_name=0x7f060122;
		public static final int valid_time_end=0x7f060015;
		public static final int valley_my=0x7f06001b;
		public static final int valuate_order_text=0x7f060090;
		public static final int verify_buy=0x7f0600a5;
		public static final int verify_code_already=0x7f06002f;
		public static final int verify_order=0x7f060065;
		public static final int verify_shouhuo=0x7f06008f;
		public static final int verify_shouhuo_success=0x7f06009e;
		public static final int verify_valuate=0x7f060091;
		public static final int verifycation_code_no_empty=0x7f060031;
		public static final int walk_little=0x7f060061;
		public static final int weixin_circlr=0x7f06005c;
		public static final int weixin_friend=0x7f06005b;
		public static final int woman=0x7f060007;
		public static final int work_satisfaction=0x7f060093;
		public static final int wrong_count_password=0x7f06012b;
		public static final int year=0x7f060116;
		public static final int youzheng=0x7f06005f;
		public static final int yuan=0x7f060103;
	}
	public static final class style
	{
        public static final int AiTheme=0x7f07000e;
		public static final int AiThemeSample=0x7f070000;
		public static final int AiThemeSample_Light=0x7f070001;
		public static final int AiTheme_Light=0x7f07000f;
		public static final int AiWidget=0x7f070002;
		public static final int AiWidget_EditText=0x7f070009;
		public static final int AiWidget_EditText_NumberPickerInputText=0x7f070008;
		public static final int AiWidget_EditText_NumberPickerInputText_Light=0x7f070005;
		public static final int AiWidget_ImageButton=0x7f07000c;
		public static final int AiWidget_ImageButton_NumberPickerDownButton=0x7f07000b;
		public static final int AiWidget_ImageButton_NumberPickerDownButton_Light=0x7f070007;
		public static final int AiWidget_ImageButton_NumberPickerUpButton=0x7f07000a;
		public static final int AiWidget_ImageButton_NumberPickerUpButton_Light=0x7f070006;
		public static final int AiWidget_Light_NumberPicker=0x7f070004;
		public static final int AiWidget_NumberPicker=0x7f070003;
		public static final int AppTheme=0x7f07000d;
		public static final int roomRatingBar=0x7f070010;
		public static final int umeng_socialize_action_bar_item_im=0x7f070012;
		public static final int umeng_socialize_action_bar_item_tv=0x7f070013;
		public static final int umeng_socialize_action_bar_itemlayout=0x7f070011;
		public static final int umeng_socialize_dialog_anim_fade=0x7f070017;
		public static final int umeng_socialize_dialog_animations=0x7f070016;
		public static final int umeng_socialize_divider=0x7f07001b;
		public static final int umeng_socialize_edit_padding=0x7f07001d;
		public static final int umeng_socialize_list_item=0x7f07001c;
		public static final int umeng_socialize_popup_dialog=0x7f070015;
		public static final int umeng_socialize_popup_dialog_anim=0x7f070014;
		public static final int umeng_socialize_shareboard_animation=0x7f070018;
		public static final int Theme_UMDefault=0x7f07001a;
		public static final int Theme_UMDialog=0x7f070019;
	}
	public static final class anim
	{
		public static final int animation_bottom=0x7f040000;
		public static final int in_from_right=0x7f040001;
		public static final int out_to_left=0x7f040002;
		public static final int slide_from_right_slow=0x7f040003;
		public static final int slide_to_left_slow=0x7f040004;
		public static final int umeng_socialize_fade_in=0x7f040005;
		public static final int umeng_socialize_fade_out=0x7f040006;
		public static final int umeng_socialize_shareboard_animation_in=0x7f040007;
		public static final int umeng_socialize_shareboard_animation_out=0x7f040008;
		public static final int umeng_socialize_slide_in_from_bottom=0x7f040009;
		public static final int umeng_socialize_slide_out_from_bottom=0x7f04000a;
	}
	public static final class dimen
	{
		public static final int alphabet_size=0x7f0a000b;
		public static final int payeco_button_textsize=0x7f0a0007;
		public static final int payeco_large_textsize=0x7f0a0005;
		public static final int payeco_larger_textsize=0x7f0a0006;
		public static final int payeco_middle_textsize=0x7f0a0004;
        public static final int payeco_normal_textsize=0x7f0a0003;
		public static final int payeco_pw_textsize=0x7f0a0008;
		public static final int payeco_pwkeyboard_button_textsize=0x7f0a0009;
		public static final int payeco_pwkeyboard_toast_textsize=0x7f0a000a;
		public static final int payeco_small_textsize=0x7f0a0002;
		public static final int payeco_smaller_textsize=0x7f0a0001;
		public static final int payeco_super_small_textsize=0x7f0a0000;
		public static final int umeng_socialize_pad_window_height=0x7f0a000c;
		public static final int umeng_socialize_pad_window_width=0x7f0a000d;
	}
	public static final class color
	{
		public static final int all_gray_bg=0x7f09001c;
		public static final int baby_blue=0x7f090017;
		public static final int black=0x7f090003;
		public static final int blue=0x7f090000;
		public static final int blue_baby_text=0x7f090018;
		public static final int blue_deep_text=0x7f090019;
		public static final int boy_friend_gray=0x7f090009;
		public static final int bright_golden=0x7f090007;
		public static final int c=0x7f090013;
		public static final int chocolate=0x7f090015;
		public static final int cloth_apple_green=0x7f090021;
		public static final int cloth_baby_blue=0x7f09001e;
		public static final int cloth_big_red=0x7f090020;
		public static final int cloth_black=0x7f09001d;
		public static final int cloth_bright_green=0x7f090022;
		public static final int cloth_bright_yellow=0x7f09001f;
		public static final int cloth_coffe=0x7f090027;
		public static final int cloth_meihong=0x7f090025;
		public static final int cloth_wine_red=0x7f090026;
		public static final int cloth_xiangpin=0x7f090023;
		public static final int cloth_yanhui=0x7f090024;
		public static final int commo_text_color=0x7f09000b;
		public static final int deep_blue=0x7f090016;
		/**
		 * 金色
		 */
		public static final int golden=0x7f09000d;
		public static final int gray=0x7f090001;
		public static final int gray_bg=0x7f090011;
		/**
		 * 浅白灰色
		 */
		public static final int gray_little=0x7f090010;
		public static final int green=0x7f090004;
		public static final int griditems_bg=0x7f09000a;
		public static final int hint_gray=0x7f090008;
		public static final int line=0x7f09000c;
		public static final int navigate_bg=0x7f090006;
		public static final int pink=0x7f09000e;
		public static final int red=0x7f09000f;
		public static final int red_bg=0x7f09001a;
		public static final int red_warn=0x7f090012;
		public static final int tb_munion_item_force=0x7f090028;
		public static final int text_gray=0x7f090005;
		public static final int transparent=0x7f090014;
		public static final int umeng_socialize_color_group=0x7f09002a;
		public static final int umeng_socialize_comments_bg=0x7f090029;
		public static final int umeng_socialize_divider=0x7f09002d;
		public static final int umeng_socialize_edit_bg=0x7f090034;
		public static final int umeng_socialize_grid_divider_line=0x7f090035;
		public static final int umeng_socialize_list_item_bgcolor=0x7f09002c;
		public static final int umeng_socialize_list_item_textcolor=0x7f09002b;
		public static final int umeng_socialize_text_friends_list=0x7f090030;
		public static final int umeng_socialize_text_share_content=0x7f090031;
		public static final int umeng_socialize_text_time=0x7f09002e;
		public static final int umeng_socialize_text_title=0x7f09002f;
		public static final int umeng_socialize_text_ucenter=0x7f090033;
		public static final int umeng_socialize_ucenter_bg=0x7f090032;
		public static final int white=0x7f090002;
		public static final int woman_text_red=0x7f09001b;
	}
	public static final class drawable
	{
		public static final int add=0x7f020000;
		public static final int address_nor=0x7f020001;
		public static final int adress_sel=0x7f020002;
		public static final int bg_gv=0x7f020003;
		public static final int black=0x7f0200f7;
		public static final int btn_color=0x7f020004;
		public static final int coupon=0x7f020005;
		public static final int cut=0x7f020006;
		public static final int dark_back=0x7f020007;
		public static final int dark_dot=0x7f020008;
		public static final int data_nor=0x7f020009;
		public static final int data_sel=0x7f02000a;
		public static final int default_image_bg=0x7f02000b;
		public static final int designer_address=0x7f02000c;
		public static final int designer_dizhi=0x7f02000d;
        public static final int deti_text_bg=0x7f02000e;
		public static final int dialog_set_time_divider=0x7f02000f;
		public static final int dot_normal=0x7f020010;
		public static final int dot_select=0x7f020011;
		public static final int dot_selected=0x7f020012;
		public static final int editable_mode_checked_tag=0x7f020013;
		public static final int edittext_bg=0x7f020014;
		public static final int favorite=0x7f020015;
		public static final int favorite_bg=0x7f020016;
		public static final int fengshan=0x7f020017;
		public static final int friend_circle=0x7f020018;
		public static final int gray_bg_shopping=0x7f020019;
		public static final int gray_text_bg=0x7f02001a;
		public static final int guixian_first=0x7f02001b;
		public static final int guixian_second=0x7f02001c;
		public static final int home_btn_bg=0x7f02001d;
		public static final int ic_img_profile_bg=0x7f02001e;
		public static final int ic_launcher=0x7f02001f;
		public static final int icon_close=0x7f020020;
		public static final int icon_close_lining=0x7f020021;
		public static final int icon_designer_avatar=0x7f020022;
		public static final int icon_designer_back=0x7f020023;
		public static final int icon_deti=0x7f020024;
		public static final int icon_go=0x7f020025;
		public static final int icon_home_back=0x7f020026;
		public static final int icon_home_nor=0x7f020027;
		public static final int icon_home_sel=0x7f020028;
		public static final int icon_meassage_nor=0x7f020029;
		public static final int icon_meassage_sel=0x7f02002a;
		public static final int icon_men_nor=0x7f02002b;
		public static final int icon_men_sel=0x7f02002c;
		public static final int icon_more_nor=0x7f02002d;
		public static final int icon_more_sel=0x7f02002e;
		public static final int icon_not_ok=0x7f02002f;
		public static final int icon_ok=0x7f020030;
		public static final int icon_select=0x7f020031;
		public static final int icon_select_address=0x7f020032;
		public static final int icon_selfinfo_nor=0x7f020033;
		public static final int icon_selfinfo_sel=0x7f020034;
		public static final int icon_shop_nor=0x7f020035;
		public static final int icon_shop_sel=0x7f020036;
		public static final int icon_shopping_car=0x7f020037;
		public static final int icon_square_nor=0x7f020038;
		public static final int icon_square_sel=0x7f020039;
		public static final int icon_unselect=0x7f02003a;
		public static final int icon_women_nor=0x7f02003b;
		public static final int icon_women_sel=0x7f02003c;
		public static final int id_card_bg=0x7f02003d;
		public static final int kk_tab_me_selected=0x7f02003e;
		public static final int kk_tab_me_unselected=0x7f02003f;
		public static final int kk_tab_news_selected=0x7f020040;
		public static final int kk_tab_news_unselected=0x7f020041;
		public static final int label_bg=0x7f020042;
		public static final int leaf=0x7f020043;
		public static final int leaf_kuang=0x7f020044;
		public static final int liked1=0x7f020045;
		public static final int liked2=0x7f020046;
		public static final int line=0x7f020047;
		public static final int littele_person=0x7f020048;
		public static final int login_back=0x7f020049;
		public static final int login_edit_bg=0x7f02004a;
		public static final int login_name_bg=0x7f02004b;
		public static final int login_register_line=0x7f02004c;
		public static final int maintab_toolbar_bg=0x7f02004d;
		public static final int messagescenter_notice=0x7f02004e;
		public static final int my_position=0x7f02004f;
		public static final int news_bg=0x7f020050;
		public static final int no_bar_white_bg=0x7f020051;
		public static final int np_numberpicker_down_btn_holo_dark=0x7f020052;
		public static final int np_numberpicker_down_btn_holo_light=0x7f020053;
		public static final int np_numberpicker_down_disabled_focused_holo_dark=0x7f020054;
		public static final int np_numberpicker_down_disabled_focused_holo_light=0x7f020055;
		public static final int np_numberpicker_down_disabled_holo_dark=0x7f020056;
		public static final int np_numberpicker_down_disabled_holo_light=0x7f020057;
		public static final int np_numberpicker_down_focused_holo_dark=0x7f020058;
		public static final int np_numberpicker_down_focused_holo_light=0x7f020059;
		public static final int np_numberpicker_down_longpressed_holo_dark=0x7f02005a;
		public static final int np_numberpicker_down_longpressed_holo_light=0x7f02005b;
		public static final int np_numberpicker_down_normal_holo_dark=0x7f02005c;
		public static final int np_numberpicker_down_normal_holo_light=0x7f02005d;
		public static final int np_numberpicker_down_pressed_holo_dark=0x7f02005e;
		public static final int np_numberpicker_down_pressed_holo_light=0x7f02005f;
		public static final int np_numberpicker_up_btn_holo_dark=0x7f020060;
		public static final int np_numberpicker_up_btn_holo_light=0x7f020061;
		public static final int np_numberpicker_up_disabled_focused_holo_dark=0x7f020062;
		public static final int np_numberpicker_up_disabled_focused_holo_light=0x7f020063;
		public static final int np_numberpicker_up_disabled_holo_dark=0x7f020064;
		public static final int np_numberpicker_up_disabled_holo_light=0x7f020065;
		public static final int np_numberpicker_up_focused_holo_dark=0x7f020066;
		public static final int np_numberpicker_up_focused_holo_light=0x7f020067;
		public static final int np_numberpicker_up_longpressed_holo_dark=0x7f020068;
		public static final int np_numberpicker_up_longpressed_holo_light=0x7f020069;
		public static final int np_numberpicker_up_normal_holo_dark=0x7f02006a;
		public static final int np_numberpicker_up_normal_holo_light=0x7f02006b;
		public static final int np_numberpicker_up_pressed_holo_dark=0x7f02006c;
		public static final int np_numberpicker_up_pressed_holo_light=0x7f02006d;
		public static final int pager_dot=0x7f02006e;
		public static final int pay_crash=0x7f02006f;
		public static final int promise=0x7f020070;
		public static final int read_rule_bg=0x7f020071;
		public static final int red_bg=0x7f020072;
		public static final int red_input_edit_bg=0x7f020073;
		public static final int renminbi=0x7f020074;
		public static final int rich_icon=0x7f020075;
		public static final int rmb=0x7f020076;
		public static final int room_rating_bar=0x7f020077;
		public static final int sf=0x7f020078;
		public static final int share_weixin=0x7f020079;
		public static final int shop_car_sel=0x7f02007a;
		public static final int shop_car_selector=0x7f02007b;
		public static final int size_gray_bg=0x7f02007c;
		public static final int size_selector=0x7f02007d;
		public static final int splash01=0x7f02007e;
		public static final int star1=0x7f02007f;
		public static final int star2=0x7f020080;
		public static final int style_star=0x7f020081;
		public static final int subject_text_bg=0x7f020082;
		public static final int tab_demand_btn=0x7f020083;
		public static final int tab_home_btn=0x7f020084;
		public static final int tab_men_btn=0x7f020085;
		public static final int tab_shopping_car_btn=0x7f020086;
		public static final int tb_munion_icon=0x7f020087;
		public static final int tb_munion_item_selector=0x7f020088;
		public static final int umeng_common_gradient_green=0x7f020089;
		public static final int umeng_common_gradient_orange=0x7f02008a;
		public static final int umeng_common_gradient_red=0x7f02008b;
		public static final int umeng_socialize_action_back=0x7f02008c;
		public static final int umeng_socialize_action_back_normal=0x7f02008d;
		public static final int umeng_socialize_action_back_selected=0x7f02008e;
		public static final int umeng_socialize_at_button=0x7f02008f;
		public static final int umeng_socialize_at_normal=0x7f020090;
		public static final int umeng_socialize_at_selected=0x7f020091;
		public static final int umeng_socialize_bind_bg=0x7f020092;
		public static final int umeng_socialize_button_blue=0x7f020093;
		public static final int umeng_socialize_button_grey=0x7f020094;
		public static final int umeng_socialize_button_grey_blue=0x7f020095;
		public static final int umeng_socialize_button_login=0x7f020096;
		public static final int umeng_socialize_button_login_normal=0x7f020097;
		public static final int umeng_socialize_button_login_pressed=0x7f020098;
		public static final int umeng_socialize_button_red=0x7f020099;
		public static final int umeng_socialize_button_red_blue=0x7f02009a;
		public static final int umeng_socialize_button_white=0x7f02009b;
		public static final int umeng_socialize_button_white_blue=0x7f02009c;
		public static final int umeng_socialize_default_avatar=0x7f02009d;
		public static final int umeng_socialize_douban_off=0x7f02009e;
		public static final int umeng_socialize_douban_on=0x7f02009f;
		public static final int umeng_socialize_facebook=0x7f0200a0;
		public static final int umeng_socialize_fetch_image=0x7f0200a1;
		public static final int umeng_socialize_follow_check=0x7f0200a2;
		public static final int umeng_socialize_follow_off=0x7f0200a3;
		public static final int umeng_socialize_follow_on=0x7f0200a4;
		public static final int umeng_socialize_google=0x7f0200a5;
		public static final int umeng_socialize_light_bar_bg=0x7f0200a6;
		public static final int umeng_socialize_light_bar_bg_pad=0x7f0200a7;
		public static final int umeng_socialize_location_ic=0x7f0200a8;
		public static final int umeng_socialize_location_off=0x7f0200a9;
		public static final int umeng_socialize_location_on=0x7f0200aa;
		public static final int umeng_socialize_nav_bar_bg=0x7f0200ab;
		public static final int umeng_socialize_nav_bar_bg_pad=0x7f0200ac;
		public static final int umeng_socialize_oauth_check=0x7f0200ad;
		public static final int umeng_socialize_oauth_check_off=0x7f0200ae;
		public static final int umeng_socialize_oauth_check_on=0x7f0200af;
		public static final int umeng_socialize_qzone_off=0x7f0200b0;
		public static final int umeng_socialize_qzone_on=0x7f0200b1;
		public static final int umeng_socialize_refersh=0x7f0200b2;
		public static final int umeng_socialize_renren_off=0x7f0200b3;
		public static final int umeng_socialize_renren_on=0x7f0200b4;
		public static final int umeng_socialize_search_icon=0x7f0200b5;
		public static final int umeng_socialize_shape_solid_black=0x7f0200b6;
		public static final int umeng_socialize_shape_solid_grey=0x7f0200b7;
		public static final int umeng_socialize_share_music=0x7f0200b8;
		public static final int umeng_socialize_share_pic=0x7f0200b9;
		public static final int umeng_socialize_share_to_button=0x7f0200ba;
		public static final int umeng_socialize_share_transparent_corner=0x7f0200bb;
		public static final int umeng_socialize_share_video=0x7f0200bc;
		public static final int umeng_socialize_shareboard_item_background=0x7f0200bd;
		public static final int umeng_socialize_sidebar_normal=0x7f0200be;
		public static final int umeng_socialize_sidebar_selected=0x7f0200bf;
		public static final int umeng_socialize_sidebar_selector=0x7f0200c0;
		public static final int umeng_socialize_sina_off=0x7f0200c1;
		public static final int umeng_socialize_sina_on=0x7f0200c2;
		public static final int umeng_socialize_title_back_bt=0x7f0200c3;
		public static final int umeng_socialize_title_back_bt_normal=0x7f0200c4;
		public static final int umeng_socialize_title_back_bt_selected=0x7f0200c5;
		public static final int umeng_socialize_title_right_bt=0x7f0200c6;
		public static final int umeng_socialize_title_right_bt_normal=0x7f0200c7;
		public static final int umeng_socialize_title_right_bt_selected=0x7f0200c8;
		public static final int umeng_socialize_title_tab_button_left=0x7f0200c9;
		public static final int umeng_socialize_title_tab_button_right=0x7f0200ca;
		public static final int umeng_socialize_title_tab_left_normal=0x7f0200cb;
		public static final int umeng_socialize_title_tab_left_pressed=0x7f0200cc;
		public static final int umeng_socialize_title_tab_right_normal=0x7f0200cd;
		public static final int umeng_socialize_title_tab_right_pressed=0x7f0200ce;
		public static final int umeng_socialize_twitter=0x7f0200cf;
		public static final int umeng_socialize_tx_off=0x7f0200d0;
		public static final int umeng_socialize_tx_on=0x7f0200d1;
		public static final int umeng_socialize_wechat=0x7f0200d2;
		public static final int umeng_socialize_wechat_gray=0x7f0200d3;
		public static final int umeng_socialize_window_shadow_pad=0x7f0200d4;
		public static final int umeng_socialize_wxcircle=0x7f0200d5;
		public static final int umeng_socialize_wxcircle_gray=0x7f0200d6;
		public static final int umeng_socialize_x_button=0x7f0200d7;
		public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0200d8;
		public static final int umeng_update_btn_check_off_holo_light=0x7f0200d9;
		public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0200da;
		public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0200db;
		public static final int umeng_update_btn_check_on_holo_light=0x7f0200dc;
		public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0200dd;
		public static final int umeng_update_button_cancel_bg_focused=0x7f0200de;
		public static final int umeng_update_button_cancel_bg_normal=0x7f0200df;
		public static final int umeng_update_button_cancel_bg_selector=0x7f0200e0;
		public static final int umeng_update_button_cancel_bg_tap=0x7f0200e1;
		public static final int umeng_update_button_check_selector=0x7f0200e2;
		public static final int umeng_update_button_close_bg_selector=0x7f0200e3;
		public static final int umeng_update_button_ok_bg_focused=0x7f0200e4;
		public static final int umeng_update_button_ok_bg_normal=0x7f0200e5;
		public static final int umeng_update_button_ok_bg_selector=0x7f0200e6;
		public static final int umeng_update_button_ok_bg_tap=0x7f0200e7;
		public static final int umeng_update_close_bg_normal=0x7f0200e8;
		public static final int umeng_update_close_bg_tap=0x7f0200e9;
		public static final int umeng_update_dialog_bg=0x7f0200ea;
		public static final int umeng_update_title_bg=0x7f0200eb;
		public static final int umeng_update_wifi_disable=0x7f0200ec;
		public static final int user_tab_btn=0x7f0200ed;
		public static final int weixin=0x7f0200ee;
		public static final int weixin_friend=0x7f0200ef;
		public static final int wheel_bg=0x7f0200f0;
		public static final int wheel_val=0x7f0200f1;
		public static final int white_bg=0x7f0200f2;
		public static final int white_dot=0x7f0200f3;
		public static final int white_input_edit_bg=0x7f0200f4;
		public static final int youzheng=0x7f0200f5;
		public static final int pink=0x7f0200f6;
	}
public static final class styleable
{
/** Attributes that can be used with a CircleImageView.
 * <p>Includes the following attributes:</p>
 * <table>
 * <colgroup align="left" />
 * <colgroup align="left" />
 * <tr><th>Attribute</th><th>Description</th></tr>
 * <tr><td><code>{@link #CircleImageView_border_color com.example.deti:border_color}</code></td><td></td></tr>
 * <tr><td><code>{@link #CircleImageView_border_width com.example.deti:border_width}</code></td><td></td></tr>
 * </table>
 * @see #CircleImageView_border_color
 * @see #CircleImageView_border_width
 */
public static final int[] CircleImageView={0x7f01000a,0x7f01000b};
/**
          <p>This symbol is the offset where the {@link com.example.deti.R.attr#border_color}
          attribute's value can be found in the {@link #CircleImageView} array.
         */
        public static final int CircleImageView_border_color=1;
/**
          <p>This symbol is the offset where the {@link com.example.deti.R.attr#border_width}
          attribute's value can be found in the {@link #CircleImageView} array.
         */
        public static final int CircleImageView_border_width=0;
        public static final int[] NumberPicker={0x10100c4,0x10100e0,0x101011f,0x1010120,0x101013f,0x1010140,0x7f010004,0x7f010005,0x7f010006,0x7f010007,0x7f010008};
        public static final int NumberPicker_android_fadingEdgeLength=1;
        public static final int NumberPicker_android_maxHeight=3;
        public static final int NumberPicker_android_maxWidth=2;
        public static final int NumberPicker_android_minHeight=5;
        public static final int NumberPicker_android_minWidth=4;
        public static final int NumberPicker_android_orientation=0;
/**
          <p>This symbol is the offset where the {@link com.example.deti.R.attr#flingable}
          attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_flingable=7;
		public static final int NumberPicker_selectionDivider=8;
		public static final int NumberPicker_selectionDividerHeight=9;
		public static final int NumberPicker_selectionDividersDistance=10;
/**
          <p>This symbol is the offset where the {@link com.example.deti.R.attr#solidColor}
          attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_solidColor=6;
		public static final int[] PullToZoomListView={0x7f01000f,0x7f010010};
/**
          <p>This symbol is the offset where the {@link com.example.deti.R.attr#isHeadParallax}
          attribute's value can be found in the {@link #PullToZoomListView} array.
         */
        public static final int PullToZoomListView_isHeadParallax=1;
/**
          <p>This symbol is the offset where the {@link com.example.deti.R.attr#listHeadView}
          attribute's value can be found in the {@link #PullToZoomListView} array.
         */
        public static final int PullToZoomListView_listHeadView=0;
		public static final int[] PullToZoomScrollView={0x7f01000c,0x7f01000d,0x7f01000e};
/**
          <p>This symbol is the offset where the {@link com.example.deti.R.attr#scrollContentView}
          attribute's value can be found in the {@link #PullToZoomScrollView} array.
         */
        public static final int PullToZoomScrollView_scrollContentView=1;
/**
          <p>This symbol is the offset where the {@link com.example.deti.R.attr#scrollHeadView}
          attribute's value can be found in the {@link #PullToZoomScrollView} array.
         */
        public static final int PullToZoomScrollView_scrollHeadView=0;
/**
          <p>This symbol is the offset where the {@link com.example.deti.R.attr#scrollZoomView}
          attribute's value can be found in the {@link #PullToZoomScrollView} array.
         */
        public static final int PullToZoomScrollView_scrollZoomView=2;
        public static final int[] PullToZoomView={0x7f010011,0x7f010012,0x7f010013,0x7f010014};
/**
          <p>This symbol is the offset where the {@link com.example.deti.R.attr#contentView}
          attribute's value can be found in the {@link #PullToZoomView} array.
         */
        public static final int PullToZoomView_contentView=1;
/**
          <p>This symbol is the offset where the {@link com.example.deti.R.attr#headerView}
          attribute's value can be found in the {@link #PullToZoomView} array.
         */
        public static final int PullToZoomView_headerView=0;
        public static final int PullToZoomView_isHeaderParallax=3;
/**
          <p>This symbol is the offset where the {@link com.example.deti.R.attr#zoomView}
          attribute's value can be found in the {@link #PullToZoomView} array.
         */
        public static final int PullToZoomView_zoomView=2;
		public static final int[] SlidingMenu={0x7f010009};
/**
          <p>This symbol is the offset where the {@link com.example.deti.R.attr#rightPadding}
          attribute's value can be found in the {@link #SlidingMenu} array.
         */
        public static final int SlidingMenu_rightPadding=0;
};
}
