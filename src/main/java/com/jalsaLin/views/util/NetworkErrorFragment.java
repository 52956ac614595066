/*
 * Fragment that shows a network error message with a reload button, taking its texts and click
 * action from an INetErrorReload callback. onCreateView only finds the two views. onResume fills
 * them from the callback and wires the button, so setNetErrorReload must be called before the
 * fragment resumes. Without a callback, the views keep their layout defaults and the button does
 * nothing.
 */
package com.jalsaLin.views.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.syritra.libs.R;

public class NetworkErrorFragment extends Fragment {
	
	private TextView mDescribe;
	private Button mReload;
	private INetErrorReload mNetErrorReload;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_net_error, container,false);
		mDescribe = (TextView) view.findViewById(R.id.neterror_textview_describe);
		mReload = (Button) view.findViewById(R.id.neterror_button_reload);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mNetErrorReload != null) {
			// A null message from the callback falls back to a fixed default text.
			if (mNetErrorReload.getNetErrorText() != null) {
				mDescribe.setText(mNetErrorReload.getNetErrorText());
			} else {
				mDescribe.setText("网络错误");
			}
			
			mReload.setText(mNetErrorReload.setButtonText());
			
			mReload.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mNetErrorReload.reload();					
				}
			});
		}
	}
	
	public void setNetErrorReload(INetErrorReload reload) {
		mNetErrorReload = reload;
	}
	
	public interface INetErrorReload {
		void reload();
		String getNetErrorText();
		String setButtonText();
	}
}
