// Small working replacement for the zzz40500 SweetSheet library (not served by any registry): how a sheet lays out its entries.
package com.mingle.sweetpick;

import android.content.Context;
import android.view.View;

import com.mingle.entity.MenuEntity;

import java.util.List;

public abstract class Delegate {
    /** Builds the sheet's view for the entries; a click on one calls sheet.onItemClick(position). */
    protected abstract View createView(Context context, List<MenuEntity> entries, SweetSheet sheet);
}
