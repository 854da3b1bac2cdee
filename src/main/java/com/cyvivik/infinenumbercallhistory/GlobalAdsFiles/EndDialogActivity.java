/*
 * An exit screen that lists the sponsor apps in AdManager.sponsorAds and opens a tapped app's
 * store page. It either closes the app's task or returns to a new StartActivity.
 */
package com.cyvivik.infinenumbercallhistory.GlobalAdsFiles;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvivik.infinenumbercallhistory.Activitys.StartActivity;
import com.cyvivik.infinenumbercallhistory.R;

import app.shared.base.ads.AdManager;

public class EndDialogActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_dialog);

        ListView sponsorList = findViewById(R.id.sponsor_list);
        // Each SponsorAd shows through its toString, which is appName; an empty list shows no
        // rows.
        sponsorList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, AdManager.sponsorAds));
        sponsorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AdManager.sponsorAds.get(position).appPkg)));
            }
        });

        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this activity and every activity below it in the same task, and starts
                // nothing.
                finishAffinity();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a fresh StartActivity and finishes this screen, so pressing back from
                // Start does not come back here.
                startActivity(new Intent(EndDialogActivity.this, StartActivity.class));
                finish();
            }
        });
    }
}
