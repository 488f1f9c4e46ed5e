/*
 * Feeds a list of AppModel entries to a ListView as rows showing an icon and a name. Each row view
 * is inflated once and then reused through an ItemHolder kept in the view's tag. setModels swaps
 * the list and asks the list view to redraw.
 */
package io.virtualapp.ui.appList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.zallerio.virtualapp.R;
import io.virtualapp.data.entity.AppModel;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
	private List<AppModel> models;
	private LayoutInflater inflater;

	public AppListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The list reference is stored as given. Later changes to that list show up only after another
	 * notifyDataSetChanged.
	 */
	public void setModels(List<AppModel> models) {
		this.models = models;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Until setModels runs, models is null and the list reports zero rows. getItem and
		// getView, which do not check for null, are therefore not reached.
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppModel appModel = models.get(position);
		ItemHolder itemHolder;

		// A reused row already carries its ItemHolder as its tag. The findViewById lookups
		// therefore run only when a row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_app, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}
		itemHolder.icon.setImageDrawable(appModel.icon);
		itemHolder.name.setText(appModel.name);

		return convertView;
	}

	class ItemHolder {
		private ImageView icon;
		private TextView name;

		public ItemHolder(View view) {
			this.icon = (ImageView) view.findViewById(R.id.item_app_icon);
			this.name = (TextView) view.findViewById(R.id.item_app_name);
		}
	}
}
