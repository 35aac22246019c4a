/*
 * Implements a standalone MenuItem whose state lives in plain fields and a flags bit mask, with no
 * owning menu to notify of changes. Setters update the fields and return this so calls can chain.
 * Checkable, checked, enabled and visible all share the flags int. dispatchClick is the only
 * method that acts: it tries the click listener first and then starts the stored intent through
 * the given context. Action views, action providers and submenus are absent: their getters return
 * null or false, and the action-view setters throw.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemImpl implements MenuItem {

    public MenuItemImpl(Context context, int groupId, int itemId, int order, CharSequence title) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.groupId = groupId;
        this.itemId = itemId;
        this.order = order;
        this.title = title;
        // Both shortcuts start as a space character. Flags 16 sets only the enabled bit, so a new
        // item is enabled and visible but neither checkable nor checked.
        numericShortcut = ' ';
        alphabeticShortcut = ' ';
        flags = 16;
    }

    @Override
    public final boolean collapseActionView() {
        return false;
    }

    /**
     * If the listener returns true, the result is true and the intent is not started. If the
     * listener returns false or is absent, a non-null intent is started and true is returned. With
     * neither, the result is false.
     */
    public final boolean dispatchClick() {
        MenuItem.OnMenuItemClickListener clickListener = this.clickListener;
        if (clickListener != null) {
            Intrinsics.checkNotNull(clickListener);
            if (clickListener.onMenuItemClick(this)) return true;
        }
        Intent intent = this.intent;
        if (intent != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public final boolean expandActionView() {
        return false;
    }

    @Override
    public final ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public final View getActionView() {
        return null;
    }

    @Override
    public final char getAlphabeticShortcut() {
        return alphabeticShortcut;
    }

    @Override
    public final int getGroupId() {
        return groupId;
    }

    @Override
    public final Drawable getIcon() {
        return icon;
    }

    @Override
    public final Intent getIntent() {
        return intent;
    }

    @Override
    public final int getItemId() {
        return itemId;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public final char getNumericShortcut() {
        return numericShortcut;
    }

    @Override
    public final int getOrder() {
        return order;
    }

    @Override
    public final SubMenu getSubMenu() {
        return null;
    }

    @Override
    public final CharSequence getTitle() {
        return title;
    }

    @Override
    @Nullable
    public final CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed title was set, so the result is null only
        // when both are null.
        CharSequence s = titleCondensed;
        return s == null ? title : s;
    }

    @Override
    public final boolean hasSubMenu() {
        return false;
    }

    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public final boolean isCheckable() {
        return (flags & 1) != 0;
    }

    @Override
    public final boolean isChecked() {
        return (flags & 2) != 0;
    }

    @Override
    public final boolean isEnabled() {
        return (flags & 0x10) != 0;
    }

    @Override
    public final boolean isVisible() {
        // Visibility is stored inverted, with bit 8 meaning hidden, so a new item with flags 16
        // reports visible.
        return (flags & 8) == 0;
    }

    @NonNull
    @Override
    public final MenuItem setActionProvider(ActionProvider actionProvider) {
        Intrinsics.checkNotNullParameter(actionProvider, "actionProvider");
        // The argument is null-checked and then rejected, because this item never hosts an action
        // provider.
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public final MenuItem setActionView(int resId) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public final MenuItem setActionView(View view) {
        Intrinsics.checkNotNullParameter(view, "actionView");
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char alphaChar) {
        alphabeticShortcut = alphaChar;
        return this;
    }

    @Override
    public final MenuItem setCheckable(boolean checkable) {
        // Clears bit 1 and then ORs in the new value, leaving the other bits intact; for example,
        // flags 16 with checkable true becomes 17.
        flags = (flags & ~1) | (checkable ? 1 : 0);
        return this;
    }

    @Override
    public final MenuItem setChecked(boolean checked) {
        flags = (flags & ~2) | (checked ? 2 : 0);
        return this;
    }

    @Override
    public final MenuItem setEnabled(boolean enabled) {
        flags = (flags & ~0x10) | (enabled ? 16 : 0);
        return this;
    }

    @Override
    public final MenuItem setIcon(int iconRes) {
        // A zero id leaves both the drawable and the stored id unchanged. Otherwise the drawable
        // is loaded with the context's theme, and ResourcesCompat may return null here.
        if (iconRes != 0) {
            iconResId = iconRes;
            icon = ResourcesCompat.getDrawable(context.getResources(), this.iconResId, context.getTheme());
        }
        return this;
    }

    @Override
    public final MenuItem setIcon(Drawable icon) {
        this.icon = icon;
        // Resets the resource id to 0 so it no longer describes the drawable that was supplied
        // directly.
        this.iconResId = 0;
        return this;
    }

    @Override
    @NonNull
    public final MenuItem setIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.intent = intent;
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char numericChar) {
        numericShortcut = numericChar;
        return this;
    }

    @Override
    public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
        // The listener is null-checked but not stored, since expandActionView always returns
        // false.
        Intrinsics.checkNotNullParameter(listener, "listener");
        return this;
    }

    @Override
    @NonNull
    public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener menuItemClickListener) {
        Intrinsics.checkNotNullParameter(menuItemClickListener, "menuItemClickListener");
        this.clickListener = menuItemClickListener;
        return this;
    }

    @Override
    public final MenuItem setShortcut(char numericChar, char alphaChar) {
        numericShortcut = numericChar;
        alphabeticShortcut = alphaChar;
        return this;
    }

    /**
     * Show-as-action settings are accepted and ignored, and the flags variant below only returns
     * this for chaining.
     */
    @Override
    public final void setShowAsAction(int actionEnum) {}

    @NonNull
    @Override
    public final MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    @NonNull
    @Override
    public final MenuItem setTitle(int title) {
        // Resolves the string once, so the title stays as loaded even if resources change later.
        this.title = context.getResources().getString(title);
        return this;
    }

    @NonNull
    @Override
    public final MenuItem setTitle(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "title");
        title = text;
        return this;
    }

    @NonNull
    @Override
    public final MenuItem setTitleCondensed(CharSequence text) {
        titleCondensed = text;
        return this;
    }

    @NonNull
    @Override
    public final MenuItem setVisible(boolean visible) {
        // Works the opposite way to the other flag setters: visible clears bit 8 and hidden sets
        // it, so flags 16 with visible false becomes 24.
        flags = (flags & ~8) | (visible ? 0 : 8);
        return this;
    }

    /**
     * Used to load icon and title resources and to start the intent in dispatchClick.
     */
    public final Context context;
    public final int groupId;
    // Bit flags: 1 checkable, 2 checked, 8 hidden, 16 enabled.
    public int flags;
    public final int itemId;
    public final int order;
    public CharSequence title, titleCondensed;
    public Drawable icon;
    /**
     * Holds the id of the last icon set from a resource, or 0 after setIcon(Drawable) or when no
     * icon was set.
     */
    public int iconResId;
    public Intent intent;
    public char numericShortcut;
    public char alphabeticShortcut;
    /**
     * Consulted first by dispatchClick, and it can be replaced but not cleared, since the setter
     * rejects null.
     */
    public MenuItem.OnMenuItemClickListener clickListener;
}
