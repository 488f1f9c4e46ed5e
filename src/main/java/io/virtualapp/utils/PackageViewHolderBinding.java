/*
 * Binds the icon and name views of a PackageUtils.ViewHolder, in the style of ButterKnife. The
 * constructor looks up both views in source and stores the holder. unbind clears the two fields
 * and the holder once; a second call throws.
 */
package io.virtualapp.utils;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.zallerio.virtualapp.R;

public class PackageViewHolderBinding<T extends PackageUtils.ViewHolder> implements Unbinder {
   protected T holder;

   public PackageViewHolderBinding(T target, Finder finder, Object source) {
      this.holder = target;
      // findRequiredViewAsType fails if the view is missing or has another type, so the layout
      // must contain both ids.
      target.ivAppIcon = finder.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
      target.tvAppName = finder.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
   }

   @Override
   public void unbind() {
      T target = this.holder;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.ivAppIcon = null;
         target.tvAppName = null;
         this.holder = null;
      }
   }
}
