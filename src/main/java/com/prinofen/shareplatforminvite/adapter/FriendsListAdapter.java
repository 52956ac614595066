/*
 * Shows a contact list in which each row has a letter header, a round avatar and a nickname, and
 * every row is built in code rather than inflated. createView builds a row and leaves its three
 * child views in adapter fields. getView copies them into a ViewHolder at once and stores that
 * holder as the row's tag, so a recycled row can be rebound without lookups. A header shows only
 * on the first entry of a run that shares firstchar, so the list has to be grouped by firstchar
 * for each letter to appear once.
 */
package com.prinofen.shareplatforminvite.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinofen.shareplatform.model.PrinofenContactEntity;
import com.prinofen.shareplatform.util.Utils;
import com.prinofen.shareplatforminvite.view.InviteRoundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendsListAdapter extends BaseAdapter {

	private static final String TAG = FriendsListAdapter.class
			.getSimpleName();

	private Context context;
	
	private List<PrinofenContactEntity> friends = null;

	public FriendsListAdapter(Context context, List<PrinofenContactEntity> friends) {
		this.context = context;
		this.friends = friends;
	}
	
	/**
	 * Adds 0.5 before the int cast so the result rounds to the nearest pixel, for example 19dp at
	 * density 1.5 gives 28.5 + 0.5 = 29.
	 */
	public static int dip2px(Context paramContext, float paramFloat)
	{
	    return (int)(paramFloat * paramContext.getResources().getDisplayMetrics().density + 0.5F);
	}
	
	/**
	 * createView overwrites these fields each time it runs, so a ViewHolder has to copy them
	 * before the next row is built.
	 */
	TextView letterView;
	InviteRoundImageView avatarView;
	TextView nameView;
	protected ViewGroup createView()
	{
		LinearLayout localLinearLayout1 = new LinearLayout(context);
		localLinearLayout1.setOrientation(LinearLayout.VERTICAL);

	    LinearLayout localLinearLayout2 = new LinearLayout(context);
	    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-1, -2);
	    localLinearLayout2.setOrientation(LinearLayout.VERTICAL);
	    Color localColor = new Color();
	    localLinearLayout2.setBackgroundColor(localColor.parseColor("#E0E0E0"));
	    localLinearLayout2.setLayoutParams(localLayoutParams1);
	    letterView = new TextView(context);
	    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-1, dip2px(context, 19.0F));
	    letterView.setTextColor(Color.GRAY);
	    letterView.setTextSize(13.0F);
	    letterView.setVisibility(View.VISIBLE);
	    letterView.setGravity(16);
	    localLayoutParams2.setMargins(30, 3, 10, 3);
	    letterView.setLayoutParams(localLayoutParams2);
	    localLinearLayout2.addView(letterView);
	    localLinearLayout1.addView(localLinearLayout2);
	    
	    RelativeLayout localRelativeLayout = new RelativeLayout(context);
	    RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(-1, -2);
	    avatarView = new InviteRoundImageView(context);
	    // The id lets the name label be placed to the right of the avatar by the rule set further
	    // down.
	    avatarView.setId(2);
	    RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams(dip2px(context, 40.0F), dip2px(context, 40.0F));
	    localLayoutParams4.addRule(RelativeLayout.CENTER_VERTICAL);
	    localLayoutParams4.topMargin = 20;
	    localLayoutParams4.leftMargin = 20;
	    localLayoutParams4.bottomMargin = 20;
	    localLayoutParams4.rightMargin = 20;
	    Bitmap portraitMiddlebitmap = Utils.getImageFromAssetsFile(context,
				"image/shareplatform_contact_default_head.png");
	    BitmapDrawable localBitmapDrawable1 = new BitmapDrawable(portraitMiddlebitmap);
	    // The default head image is set as the background, so it stays visible behind or in place
	    // of the portrait that Picasso loads later.
	    avatarView.setBackgroundDrawable(localBitmapDrawable1);
	    localRelativeLayout.addView(avatarView, localLayoutParams4);
	    nameView = new TextView(context);
	    RelativeLayout.LayoutParams localLayoutParams5 = new RelativeLayout.LayoutParams(-2, -2);
	    // Rule 15 centers the label vertically, and rule 1 with anchor 2 places it to the right of
	    // the avatar.
	    localLayoutParams5.addRule(15);
	    localLayoutParams5.addRule(1, 2);
	    nameView.setTextSize(15.0F);
	    nameView.setTextColor(Color.BLACK);
	    localRelativeLayout.addView(nameView, localLayoutParams5);
	    localLinearLayout1.addView(localRelativeLayout, localLayoutParams3);
	    
	    return localLinearLayout1;
	}

	@Override
	public int getCount() {
		return friends.size() != 0 ? friends.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

			// An out-of-range position returns the given view unchanged, which can be null.
			if(position >= friends.size() || position <0)return convertView;
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = createView();
				// The holder is created right after createView because it reads the adapter fields
				// that this call has just filled.
				holder = new ViewHolder(this);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String firstchar = friends.get(position).firstchar;
			// For firstchar values A, A, B, headers show at positions 0 and 2 and are hidden at 1;
			// equals requires firstchar to be non-null.
			if(position>0 && firstchar.equals(friends.get(position-1).firstchar)){
				holder.letterView.setVisibility(View.GONE);
			}else{
				holder.letterView.setVisibility(View.VISIBLE);
				holder.letterView.setText(firstchar);
			}
			
			
			PrinofenContactEntity fcEntity = friends.get(position);
			holder.nameView.setText(fcEntity.nickname);
			Picasso.with(context)
				   .load(fcEntity.portraitMiddle)
				   .into(holder.avatarView);
			// The tag is set on every bind, and recycled rows read it back in the else branch
			// above.
			convertView.setTag(holder);

			return convertView;
	}
}
