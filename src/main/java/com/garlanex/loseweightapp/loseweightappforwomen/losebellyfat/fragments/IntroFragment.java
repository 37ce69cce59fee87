/*
 * Shows one Note as header and body text, with a close button that acts like the back key. Callers
 * build it through Companion.newInstance, which stores the Note under the "data" argument key that
 * onCreateView reads back.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garlanex.wefit.R;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Note;

public final class IntroFragment extends Fragment {

	public static final Factory Companion = new Factory();

	private View mView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_intro_1, container, false);
		// With no arguments the text views keep what the layout gives them; with arguments but no
		// Note under "data" both are set to null.
		Bundle arguments = this.getArguments();
		if (arguments != null) {
			Note model = arguments.getParcelable("data");

			TextView header_tv = mView.findViewById(R.id.header_tv);
			header_tv.setText(model != null ? model.getHeader() : null);

			TextView body_tv = mView.findViewById(R.id.body_tv);

			body_tv.setText(model != null ? model.getBody() : null);

		}

		((ImageView) mView.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// getActivity returns null once the fragment is detached, so a tap then throws
				// instead of going back.
				FragmentActivity activity = getActivity();
				if (activity == null) {
					throw new NullPointerException();
				}
				activity.onBackPressed();
			}
		});

		return mView;
	}

	public static final class Factory {

		public final IntroFragment newInstance(Note tipModel) {
			Bundle b = new Bundle();
			// The key must match the one onCreateView reads; a null tipModel leads to null texts.
			b.putParcelable("data", tipModel);
			IntroFragment intro1Fragment = new IntroFragment();
			intro1Fragment.setArguments(b);
			return intro1Fragment;
		}

		private Factory() {
		}
	}
}
