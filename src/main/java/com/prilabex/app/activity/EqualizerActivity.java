/*
 * Builds a five-slider equalizer screen on an android.media.audiofx Equalizer attached to the
 * media player service's audio session. onCreate injects the views, then init loads saved settings
 * from the application object and gathers the sliders and frequency labels into parallel lists,
 * and only then does setupEqualizeFxAndUi create the effect, label each band and wire each slider.
 * Moving a slider sets that band's level on the effect and saves it in the shared Settings through
 * the application. The reset buttons push fixed default levels into the sliders and settings. The
 * band count comes from the device, while each list holds five entries.
 */
package com.prilabex.app.activity;

import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.service.MediaPlayerService;
import com.prilabex.app.view.VerticalSeekBar;

import java.util.ArrayList;

import yohyow.andrIoLib.annotation.OnClick;
import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class EqualizerActivity extends BaseActivity {

	@ViewInject(2131690097)
	private Button mBack;
	@ViewInject(R.id.activity_selectimg_save)
	private TextView mSave;
	@ViewInject(R.id.equ_top_value)
	private TextView mEquTopValue;
	@ViewInject(R.id.equ_bottom_value)
	private TextView mEquBottomValue;
	@ViewInject(R.id.sb1_verticalseekbar)
	private VerticalSeekBar seekbar1;
	@ViewInject(R.id.sb2_verticalseekbar)
	private VerticalSeekBar seekbar2;
	@ViewInject(R.id.sb3_verticalseekbar)
	private VerticalSeekBar seekbar3;
	@ViewInject(R.id.sb4_verticalseekbar)
	private VerticalSeekBar seekbar4;
	@ViewInject(R.id.sb5_verticalseekbar)
	private VerticalSeekBar seekbar5;

	
	/**
	 * Indexed by band number, so this list and equs must hold at least as many entries as the
	 * effect reports bands.
	 */
	protected ArrayList<VerticalSeekBar> seekbars;

	protected ArrayList<TextView> equs;
	@ViewInject(R.id.textview1)
	private TextView text1;
	@ViewInject(R.id.textview2)
	private TextView text2;
	@ViewInject(R.id.textview3)
	private TextView text3;
	@ViewInject(R.id.textview4)
	private TextView text4;
	@ViewInject(R.id.textview5)
	private TextView text5;

	// 设置初始值
	private short[] initEquValue = { 300, 0, 0, 0, 300 };

	private boolean initialized = false;
	public static final String PREFERENCE_EQUALIZER = "equalizer";
	/**
	 * Shared with MyApplication and changed in place; every change is pushed back through
	 * updateEqualizerSettings.
	 */
	Equalizer.Settings settings;

	Equalizer mEqualizer;

	@ViewInject(R.id.btn_reset)
	private Button mReSet;
	MyApplication appApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equalizer_layout);
		ViewInjector.inject(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();
		setupEqualizeFxAndUi();

	}

	 
	@OnClick(value={R.id.activity_selectimg_send,R.id.btn_reset,R.id.activity_selectimg_save,2131690097,2131690371})
	private void onClickFunction(View v){
		 switch (v.getId()) {
		 case 2131690097:
		 case R.id.activity_selectimg_send:
			 finish();
			 break;
		 case R.id.activity_selectimg_save:
		 case 2131690371:
			  // The 1500 offset matches progress = level - min for a band range whose minimum is
			  // -1500, e.g. level 300 becomes progress 1800.
			  for (short band = 0; band < mEqualizer.getNumberOfBands(); band++) {
				  seekbars.get(band)
					.setProgress(initEquValue[band] + 1500);
				  settings.bandLevels[band] = initEquValue[band];
				  // The full settings object is saved again after each band, not once after the
				  // loop.
				  appApplication.updateEqualizerSettings(settings);
			  }
			  Toast.makeText(this,
					  getResources().getString(R.string.equalizer_re_set), Toast.LENGTH_SHORT)
					  .show();
			 break;

		 }
	}
	private void setupEqualizeFxAndUi() {
		
		// Priority 0 on the static player's session, so MediaPlayerService.mPlayer must already
		// exist when this screen opens.
		mEqualizer = new Equalizer(0, MediaPlayerService.mPlayer.getAudioSessionId() );
		// With no saved settings or no preset chosen (-1), preset 0 is applied and its properties
		// saved and read back, so settings is non-null below.
		if (settings == null || settings.curPreset == -1) {
			mEqualizer.usePreset(Short.parseShort("0"));
			appApplication.setEqualizerPreset(Short.parseShort("0"));
			appApplication.updateEqualizerSettings(mEqualizer.getProperties());
			settings = appApplication.getEqualizerSettigns();
		}
		mEqualizer.setEnabled(true);
		short numberOfBands = mEqualizer.getNumberOfBands();
		final short minEqualizer = mEqualizer.getBandLevelRange()[0];
		short maxEqualizer = mEqualizer.getBandLevelRange()[1];
		// Band levels are in millibels, so integer division by 100 gives whole dB, e.g. 1500 shows
		// "+15 dB".
		mEquTopValue.setText("+" + maxEqualizer / 100 + " dB");
		mEquBottomValue.setText(minEqualizer / 100 + " dB");

		for (short band = 0; band < numberOfBands; band++) {
			// getCenterFreq returns milliHertz: above 1000000 (1 kHz) it shows kHz, else Hz, both
			// truncated, e.g. 3600000 gives "3KHZ" and 910000 gives "910HZ".
			if (mEqualizer.getCenterFreq(band) > 1000000) {
				equs.get(band)
						.setText(
								mEqualizer.getCenterFreq(band) / 1000000 + "KHZ");
			} else {
				equs.get(band).setText(
						mEqualizer.getCenterFreq(band) / 1000 + "HZ");
			}

			// Sliders run from 0 to max-min with progress = level - min; for a -1500..1500 range
			// the max is 3000 and level 300 sits at 1800.
			seekbars.get(band).setMax(maxEqualizer - minEqualizer);
			seekbars.get(band)
					.setProgress(settings.bandLevels[band] - minEqualizer);

			// A final copy of the loop index, which the listener below captures.
			final short b = band;
			seekbars.get(band).setOnSeekBarChangeListener(
					new OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							// Maps progress back to a level, e.g. progress 1800 with min -1500
							// sets 300.
							mEqualizer.setBandLevel(b, (short) (minEqualizer + progress));
							settings.bandLevels[b] = (short) (minEqualizer + progress);
							appApplication.updateEqualizerSettings(settings);
						}
					});

		}

	}

	/**
	 * Must run before setupEqualizeFxAndUi, which reads appApplication, settings and both lists.
	 */
	void init() {
		appApplication = MyApplication.getInstance();
		settings = appApplication.getEqualizerSettigns();
		mSave.setText(getResources().getString(R.string.equalizer_save));
		mSave.setTextSize(18);
		mSave.setTextColor(getResources().getColor(R.color.color_main));
		mSave.setVisibility(View.VISIBLE);
		mBack.setBackgroundResource(R.mipmap.back_icon);
		mBack.setVisibility(View.VISIBLE);
		equs = new ArrayList<TextView>();
		seekbars = new ArrayList<VerticalSeekBar>();
		equs.add(text1);
		equs.add(text2);
		equs.add(text3);
		equs.add(text4);
		equs.add(text5);

		seekbars.add(seekbar1);
		seekbars.add(seekbar2);
		seekbars.add(seekbar3);
		seekbars.add(seekbar4);
		seekbars.add(seekbar5);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
