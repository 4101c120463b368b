package com.ai.android.picker;

public final class R {
	public static final class attr {
		public static int flingable=0x7f010005;
		public static int numberPickerDownButtonStyle=0x7f010002;
		public static int numberPickerInputTextStyle=0x7f010003;
		public static int numberPickerStyle=0x7f010000;
		public static int numberPickerUpButtonStyle=0x7f010001;
		public static int selectionDivider=0x7f010006;
		public static int selectionDividerHeight=0x7f010007;
		public static int selectionDividersDistance=0x7f010008;
		public static int solidColor=0x7f010004;
	}
	public static final class drawable {
		public static int dialog_set_time_divider=0x7f02000f;
		public static int ic_launcher=0x7f02001f;
		public static int np_numberpicker_down_btn_holo_dark=0x7f020052;
		public static int np_numberpicker_down_btn_holo_light=0x7f020053;
		public static int np_numberpicker_down_disabled_focused_holo_dark=0x7f020054;
		public static int np_numberpicker_down_disabled_focused_holo_light=0x7f020055;
		public static int np_numberpicker_down_disabled_holo_dark=0x7f020056;
		public static int np_numberpicker_down_disabled_holo_light=0x7f020057;
		public static int np_numberpicker_down_focused_holo_dark=0x7f020058;
		public static int np_numberpicker_down_focused_holo_light=0x7f020059;
		public static int np_numberpicker_down_longpressed_holo_dark=0x7f02005a;
		public static int np_numberpicker_down_longpressed_holo_light=0x7f02005b;
		public static int np_numberpicker_down_normal_holo_dark=0x7f02005c;
		public static int np_numberpicker_down_normal_holo_light=0x7f02005d;
		public static int np_numberpicker_down_pressed_holo_dark=0x7f02005e;
		public static int np_numberpicker_down_pressed_holo_light=0x7f02005f;
		public static int np_numberpicker_up_btn_holo_dark=0x7f020060;
		public static int np_numberpicker_up_btn_holo_light=0x7f020061;
		public static int np_numberpicker_up_disabled_focused_holo_dark=0x7f020062;
		public static int np_numberpicker_up_disabled_focused_holo_light=0x7f020063;
		public static int np_numberpicker_up_disabled_holo_dark=0x7f020064;
		public static int np_numberpicker_up_disabled_holo_light=0x7f020065;
		public static int np_numberpicker_up_focused_holo_dark=0x7f020066;
		public static int np_numberpicker_up_focused_holo_light=0x7f020067;
		public static int np_numberpicker_up_longpressed_holo_dark=0x7f020068;
		public static int np_numberpicker_up_longpressed_holo_light=0x7f020069;
		public static int np_numberpicker_up_normal_holo_dark=0x7f02006a;
		public static int np_numberpicker_up_normal_holo_light=0x7f02006b;
		public static int np_numberpicker_up_pressed_holo_dark=0x7f02006c;
		public static int np_numberpicker_up_pressed_holo_light=0x7f02006d;
	}
	public static final class id {
		public static int btnDark=0x7f0b0004;
		public static int btnLight=0x7f0b0005;
		public static int datePicker=0x7f0b0001;
		public static int date_day=0x7f0b004e;
		public static int date_month=0x7f0b004f;
		public static int date_year=0x7f0b0050;
		public static int decrement=0x7f0b00d1;
		public static int get_time_btn=0x7f0b0003;
		public static int increment=0x7f0b00cf;
		public static int numberpicker_input=0x7f0b00d0;
		public static int timePicker=0x7f0b0002;
		public static int time_am=0x7f0b0168;
		public static int time_hours=0x7f0b0165;
		public static int time_minutes=0x7f0b0166;
		public static int time_pm=0x7f0b0169;
		public static int time_switcher=0x7f0b0167;
		public static int time_view=0x7f0b0000;
	}
	public static final class integer {
		public static int np_config_longAnimTime=0x7f050000;
	}
	public static final class layout {
		public static int activity_dark=0x7f030001;
		public static int activity_light=0x7f030002;
		public static int activity_samples=0x7f030003;
		public static int date_picker=0x7f030013;
		public static int number_picker=0x7f03003c;
		public static int time_picker=0x7f030057;
	}
	public static final class string {
		public static int app_name=0x7f060004;
		public static int np_number_picker_decrement_button=0x7f060003;
		public static int np_number_picker_increment_button=0x7f060002;
		public static int np_number_picker_increment_scroll_action=0x7f060001;
		public static int np_number_picker_increment_scroll_mode=0x7f060000;
		public static int time_style=0x7f060005;
	}
	public static final class style {
		public static int AiTheme=0x7f07000e;
		public static int AiThemeSample=0x7f070000;
		public static int AiThemeSample_Light=0x7f070001;
		public static int AiTheme_Light=0x7f07000f;
		public static int AiWidget=0x7f070002;
		public static int AiWidget_EditText=0x7f070009;
		public static int AiWidget_EditText_NumberPickerInputText=0x7f070008;
		public static int AiWidget_EditText_NumberPickerInputText_Light=0x7f070005;
		public static int AiWidget_ImageButton=0x7f07000c;
		public static int AiWidget_ImageButton_NumberPickerDownButton=0x7f07000b;
		public static int AiWidget_ImageButton_NumberPickerDownButton_Light=0x7f070007;
		public static int AiWidget_ImageButton_NumberPickerUpButton=0x7f07000a;
		public static int AiWidget_ImageButton_NumberPickerUpButton_Light=0x7f070006;
		public static int AiWidget_Light_NumberPicker=0x7f070004;
		public static int AiWidget_NumberPicker=0x7f070003;
		public static int AppTheme=0x7f07000d;
	}
	public static final class styleable {
		public static final int[] NumberPicker={
			0x010100c4, 0x010100e0, 0x0101011f,
			0x01010120, 0x0101013f, 0x01010140,
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008
		};
		public static int NumberPicker_android_fadingEdgeLength=1;
		public static int NumberPicker_android_maxHeight=3;
		public static int NumberPicker_android_maxWidth=2;
		public static int NumberPicker_android_minHeight=5;
		public static int NumberPicker_android_minWidth=4;
		public static int NumberPicker_android_orientation=0;
		public static int NumberPicker_flingable=7;
		public static int NumberPicker_selectionDivider=8;
		public static int NumberPicker_selectionDividerHeight=9;
		public static int NumberPicker_selectionDividersDistance=10;
		public static int NumberPicker_solidColor=6;
	}
	public static final class anim {
		public static int slide_from_right_slow=0x7f040003;
		public static int slide_to_left_slow=0x7f040004;
	}
}
