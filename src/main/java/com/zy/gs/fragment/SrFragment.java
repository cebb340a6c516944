/*
 * Menu screen whose five rows each open a detail activity. Four rows open InfoActivity2 with an
 * int extra "from" that selects its mode; the third row opens InfoActivity3 with no extras.
 */
package com.zy.gs.fragment;

import android.content.Intent;
import android.view.View;

import com.zy.gs.R;
import com.zy.gs.base.BaseLazyFragment;
import com.zy.gs.page.InfoActivity2;
import com.zy.gs.page.InfoActivity3;

public class SrFragment extends BaseLazyFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sr;
    }

    @Override
    public void initView(View view) {
        adContainer = view.findViewById(R.id.ad_container);
        // The "from" values do not follow row order: rows 1, 2, 4 and 5 pass 1, 0, 3 and 2. A new
        // row must take its value from what InfoActivity2 handles, not from its position.
        view.findViewById(R.id.linear1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InfoActivity2.class);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.linear2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InfoActivity2.class);
                intent.putExtra("from", 0);
                startActivity(intent);
            }
        });

        // Row 3 uses a separate activity and passes nothing, so no "from" mode applies to it.
        view.findViewById(R.id.linear3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InfoActivity3.class);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.linear4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InfoActivity2.class);
                intent.putExtra("from", 3);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.linear5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InfoActivity2.class);
                intent.putExtra("from", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Nothing is loaded lazily here; apart from the ad container found in initView, the screen
     * only wires click handlers.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {

    }

}
