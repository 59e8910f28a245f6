/*
 * Reads the items of a menu resource into a list that slides in over the screen, and reports a
 * tapped item's menu id to a SlidingMenuCallback. toggleMenu opens or closes the menu, judging
 * which to do by the list's visibility alone. Opening darkens the shade view given to
 * setShadowLayout; closing puts back the visibility and background that view had when it was
 * handed over. The shade is used without a null check when the menu opens or closes, so
 * setShadowLayout must come first, and setMenuClickCallback must come before any item is tapped.
 */
package com.rl.componentview;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.rl.mainview.R;

/**
 * Side menu laid over the whole screen. Closed, its list and outside area are gone, so touches
 * reach the screen under it.
 */
public class SlidingMenuView extends LinearLayout {
    private ListView listView;
    private View outsideView;
    private SlidingMenuCallback callback;
    /**
     * The adapter's backing list; setMenuItems refills this same list, so the adapter picks up the
     * change after notifyDataSetChanged.
     */
    private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
    private ArrayAdapter<MenuItem> adapter;
    private View shadow;
    /**
     * Saved by setShadowLayout and put back by hideMenu.
     */
    private int shadowVisibility;
    private Drawable shadowBackground;

    public SlidingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.rbm_menu, this, true);
        listView = (ListView) findViewById(R.id.rbm_listview);
        outsideView = findViewById(R.id.rbm_outside_view);

        // The resource id is 0 because getView inflates rbm_item itself rather than using the
        // adapter's default text row.
        adapter = new ArrayAdapter<MenuItem>(context, 0, menuItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused, so each call rebinds both the icon and the title.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.rbm_item, parent, false);
                }
                MenuItem item = getItem(position);
                ((ImageView) convertView.findViewById(R.id.rbm_item_icon)).setImageDrawable(item.getIcon());
                ((TextView) convertView.findViewById(R.id.rbm_item_text)).setText(item.getTitle());
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu closes first, and the callback then gets the item's menu id, not its
                // list position.
                hideMenu();
                callback.RibbonMenuItemClick(menuItems.get(position).getItemId());
            }
        });

        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenu();
            }
        });
    }

    public void setMenuClickCallback(SlidingMenuCallback callback) {
        this.callback = callback;
    }

    // Reads the menu resource's items (id, icon, title) into the list.
    public void setMenuItems(int menuResId) {
        // The PopupMenu only supplies an empty Menu for MenuInflater to fill; it is never shown.
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuResId, menu);
        // Clearing first makes a second call replace the items instead of adding to them.
        menuItems.clear();
        for (int i = 0; i < menu.size(); i++) {
            menuItems.add(menu.getItem(i));
        }
        adapter.notifyDataSetChanged();
    }

    // The shade darkens the screen while the menu is open; closed, it goes back to how the
    // layout left it.
    public void setShadowLayout(View shadow) {
        this.shadow = shadow;
        // Captured only once, so calling this while the menu is open would save the darkened state
        // as the one to restore.
        shadowVisibility = shadow.getVisibility();
        shadowBackground = shadow.getBackground();
    }

    public void toggleMenu() {
        if (isMenuVisible()) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    private void showMenu() {
        listView.setVisibility(View.VISIBLE);
        outsideView.setVisibility(View.VISIBLE);
        listView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rbm_in_from_left));
        shadow.setBackgroundResource(R.color.transparent_black);
        shadow.setVisibility(View.VISIBLE);
    }

    public void hideMenu() {
        // The list is drawn while it slides out although it is already gone.
        listView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rbm_out_to_left));
        listView.setVisibility(View.GONE);
        outsideView.setVisibility(View.GONE);
        // getBackground gives null when the view had no background; putting that back clears the
        // dark colour.
        shadow.setBackgroundDrawable(shadowBackground);
        shadow.setVisibility(shadowVisibility);
    }

    public boolean isMenuVisible() {
        return listView.getVisibility() == View.VISIBLE;
    }
}
