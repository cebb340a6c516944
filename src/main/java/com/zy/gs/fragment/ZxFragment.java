/*
 * News tab. initView sets up a vertical RecyclerView with an empty ZxAdapter, and loadData fills
 * it by parsing assets/news.json with Gson into Item objects. loadData needs the adapter that
 * initView creates.
 */
package com.zy.gs.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zy.gs.R;
import com.zy.gs.adapter.ZxAdapter;
import com.zy.gs.base.BaseLazyFragment;
import com.zy.gs.bean.Item;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯: the news entries shipped in assets/news.json, listed with ZxAdapter.
 */
public class ZxFragment extends BaseLazyFragment {

    public ZxAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zx;
    }

    @Override
    public void initView(View view) {
        adContainer = view.findViewById(R.id.ad_container);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ZxAdapter(R.layout.item_zx, new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // try-with-resources closes the reader, and with it the asset stream, even when parsing
        // throws.
        try (Reader reader = new InputStreamReader(getActivity().getAssets().open("news.json"), StandardCharsets.UTF_8)) {
            // The TypeToken keeps the List<Item> element type, which a plain List.class would lose
            // to erasure.
            List<Item> items = new Gson().fromJson(reader, new TypeToken<List<Item>>() {
            }.getType());
            adapter.setList(items);
        } catch (IOException e) {
            // When the asset cannot be read, only the stack trace is printed and the list stays as
            // it was.
            e.printStackTrace();
        }
    }
}
