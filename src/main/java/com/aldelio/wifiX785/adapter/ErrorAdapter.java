/*
 * Adapts a list of stored error strings to rows of the item_error layout, splitting each entry at
 * its first "##" into a time and a code shown in two text views.
 */
package com.aldelio.wifiX785.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aldelio.wifiX785.R;

import java.util.ArrayList;

/**
 * One row per stored error: its time and its code, split from "time##code".
 */
public class ErrorAdapter extends ArrayAdapter<String> {

    public ErrorAdapter(Context context, ArrayList<String> list) {
        super(context, R.layout.item_error, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list passes no old view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_error, parent, false);
        }
        // The limit of 2 keeps any later "##" inside the code; an entry with no "##" gives one
        // part, and reading parts[1] then throws.
        String[] parts = getItem(position).split("##", 2);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(parts[0]);
        ((TextView) convertView.findViewById(R.id.tv_code)).setText(parts[1]);
        return convertView;
    }
}
