/*
 * Shows a tabbed study screen for Chinese, arithmetic and drawing, with one fragment at a time
 * from a pager adapter placed in a frame. Each tab click loads its adapter position and updates
 * the tab selection and underline bar to match.
 */
package cn.soldaria.youqu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.soldaria.youqu.Base.BaseActivity;
import cn.soldaria.youqu.R;
import cn.soldaria.youqu.adapter.StudyFragmentAdapter;

public class StudyActivity extends BaseActivity {

	private LinearLayout llChinese, llArithmetic, llDraw;
	private FrameLayout frameLayout;

	private View viewChinese, viewArithmetic, viewDraw;

	private Object lastFragment;

	private int lastPosition;

	private StudyFragmentAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study);
		
		// Must exist before loadFragment(0) below, which uses it.
		adapter = new StudyFragmentAdapter(getSupportFragmentManager());

		bindView();
		
		loadFragment(0);
		setSelected(llChinese);
		setBar(viewChinese);
	}

	private void bindView() {
		frameLayout = findViewById(R.id.study_fl);
		llChinese = findViewById(R.id.study_chinese);
		llArithmetic = findViewById(R.id.study_arithmetic);
		llDraw = findViewById(R.id.study_draw);
		
		viewChinese = findViewById(R.id.view_study_chinese);
		viewArithmetic = findViewById(R.id.view_study_art);
		viewDraw = findViewById(R.id.view_study_draw);
	}
	
	
	public void doClick(View v){
		switch (v.getId()) {
		// Closes with no prompt.
		case R.id.study_back:
			finish();
			break;
			
		case R.id.study_chinese:
			loadFragment(0);
			setSelected(llChinese);
			setBar(viewChinese);
			break;
			
		case R.id.study_arithmetic:
			loadFragment(1);
			setSelected(llArithmetic);
			setBar(viewArithmetic);
			break;
			
		case R.id.study_draw:
			loadFragment(2);
			setSelected(llDraw);
			setBar(viewDraw);
			break;

		}
	}
	
	/**
	 * Destroys the shown item, then instantiates, sets primary and commits the new one. Example:
	 * tapping drawing while Chinese is shown destroys position 0, instantiates position 2 and
	 * records 2.
	 */
	private void loadFragment(int position){
		if(lastFragment != null)
			adapter.destroyItem(frameLayout, lastPosition, lastFragment);
		Object fragment = adapter.instantiateItem(frameLayout, position);
        adapter.setPrimaryItem(frameLayout, 0, fragment);
        adapter.finishUpdate(frameLayout);
		lastFragment = fragment;
		lastPosition = position;
	}
	
	/**
	 * Only one tab is selected at a time: all are cleared, then the given one is set.
	 */
	private void setSelected(View view){
		llChinese.setSelected(false);
		llArithmetic.setSelected(false);
		llDraw.setSelected(false);
		view.setSelected(true);
	}
	
    /**
     * Only one underline bar is visible at a time, chosen the same way.
     */
    private void setBar(View view){
    	viewChinese.setVisibility(View.GONE);
    	viewArithmetic.setVisibility(View.GONE);
    	viewDraw.setVisibility(View.GONE);
    	view.setVisibility(View.VISIBLE);
    }
}
