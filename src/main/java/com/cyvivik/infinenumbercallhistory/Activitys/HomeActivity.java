/*
 * Inflates activity_home and wires its btn_system button to open SystemActivity. It never finishes
 * itself, so it stays on the back stack below SystemActivity.
 */
package com.cyvivik.infinenumbercallhistory.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvivik.infinenumbercallhistory.R;

public class HomeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btn_system).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, SystemActivity.class));
            }
        });
    }
}
