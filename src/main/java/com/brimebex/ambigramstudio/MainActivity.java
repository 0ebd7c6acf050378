/*
 * Shows every ambigram that AmbIds lists as a tappable list. A tap saves that entry's name and
 * asset base name in Variables, then starts CustomActivity to show it. AmbIds.getAmbis must fill
 * its lists before the adapter reads ambiName, and Variables must be set before startActivity.
 */
package com.brimebex.ambigramstudio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity
{
    //////////////////////  ON ACTIVITY CREATE  //////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // List the selectable ambigrams by name
        AmbIds.getAmbis();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, AmbIds.ambiName));
        setContentView(list);

        // OnClick - open the chosen ambigram
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same position indexes ambiName and ambiFile, so both lists must keep the
                // same length and order.
                Variables.gridName = AmbIds.ambiName.get(position);
                Variables.gridFile = AmbIds.ambiFile.get(position);
                startActivity(new Intent(MainActivity.this, CustomActivity.class));
            }
        });
    }
}
