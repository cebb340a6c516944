/*
 * Tab page built on BaseLazyFragment. getLayoutId supplies the layout, initView finds the ad
 * container and wires three rows, and loadData is empty because nothing is fetched. Two of the
 * rows share openWeb, which starts WebActivity with an int "type" extra.
 */
package com.zy.gs.fragment;

import android.content.Intent;
import android.view.View;

import com.zy.gs.R;
import com.zy.gs.base.BaseLazyFragment;
import com.zy.gs.page.FkActivity;
import com.zy.gs.page.WebActivity;

/**
 * 我的: rows for feedback, the user agreement (WebActivity type 0) and the privacy policy (type 1).
 */
public class MyFragment extends BaseLazyFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view) {
        // adContainer is inherited rather than declared here; it is filled from this layout's
        // ad_container view.
        adContainer = view.findViewById(R.id.ad_container);
        view.findViewById(R.id.linearFk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FkActivity.class));
            }
        });
        view.findViewById(R.id.linearXy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb(0);
            }
        });
        view.findViewById(R.id.linearYs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb(1);
            }
        });
    }

    public void openWeb(int type) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // No "url" extra is set, so WebActivity goes to its type branch: 1 loads the privacy
        // policy asset and any other value loads the user agreement.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void loadData() {
    }
}
