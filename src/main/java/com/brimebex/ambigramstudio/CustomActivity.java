/*
 * Shows one ambigram image read from the "custom/" asset folder under the name in
 * Variables.gridFile, spins it half a turn on request, and saves it as a PNG under the shared
 * Pictures folder. onCreate loads the bitmap once into downloadBmp, which both the PhotoView and
 * the save handler use. The spin is a chain of delayed posts on the activity's handler that share
 * rotationStep as their counter, and onPause cancels any posts still pending. Saving writes the
 * file, asks the media scanner to index it, then shows a dialog with the outcome.
 */
package com.brimebex.ambigramstudio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CustomActivity extends AppCompatActivity
{
    //////////////////////  DECLARE VARIABLES  //////////////////////

    private final Handler handler = new Handler();
    Button rotate, download;
    private PhotoView photo;
    TextView details;
    private boolean rotating = false;
    Bitmap downloadBmp;
    /**
     * Tick counter for the spin; each click resets it to 1 and ticks stop rescheduling once it
     * passes 90.
     */
    int rotationStep = 1;
    File outputFile;
    String path;

    //////////////////////  ON ACTIVITY CREATE  //////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        // Hide ActionBar
        getSupportActionBar().hide();
        // Setup Layout
        setContentView(R.layout.activity_custom);

        // Connect variables to identified layout assets
        details = findViewById(R.id.tv_current);
        rotate = findViewById(R.id.buttonRotate);
        download = findViewById(R.id.buttonSave);
        photo = findViewById(R.id.photo_view);

        // Load selected ambigram from assets
        downloadBmp = getBitmapFromAsset(this, "custom/" + Variables.gridFile + ".png");
        // downloadBmp is null when the asset cannot be opened or decoded, and the text below reads
        // its width and height, so the asset must exist.
        photo.setImageDrawable(new BitmapDrawable(getResources(), downloadBmp));

        Typeface cinzel = Typeface.createFromAsset(getAssets(), "fonts/Cinzel.ttf");

        details.setTypeface(cinzel);
        // Radius 1 with the shadow offset 3 px right and 3 px down.
        details.setShadowLayer(1, 3, 3, Color.BLACK);
        // For a 600 by 400 image the second line reads "600 x H: 400".
        details.setText(Variables.gridName + "\n" + downloadBmp.getWidth() + " x H: " + downloadBmp.getHeight());
        rotate.setTypeface(cinzel);
        rotate.setShadowLayer(1, 3, 3, Color.BLACK);
        download.setTypeface(cinzel);
        download.setShadowLayer(1, 3, 3, Color.BLACK);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token removes every pending post, so no rotation tick runs after pause; the view
        // keeps whatever angle it had reached.
        handler.removeCallbacksAndMessages(null);
    }

    //////////////////////  METHODS  //////////////////////
    // Rotate the Bitmap
    private void rotateLoop() {
        // Each tick turns the view 2 degrees and waits 1 ms before the next. Starting from
        // rotationStep = 1, the tick runs while rotationStep goes 1..90, which is 90 ticks or 180
        // degrees in total, so the image ends upside down.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final float rotationDegree = 2f;
                // setRotationBy adds to the current angle, so two full spins bring the image back
                // to upright.
                photo.setRotationBy(rotationDegree);
                rotationStep++;
                if (rotationStep <= 90) {
                    rotateLoop();
                    rotating = true;
                }
            }
        }, 1L);
    }

    // Return Asset as Bitmap
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(filePath);
            // decodeStream yields null when the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException ignore) {
        } finally {
            // istr stays null when open failed, so there is nothing to close.
            if (istr != null) {
                try {
                    istr.close();
                } catch (IOException ignore) {
                }
            }
        }

        // Null on any failure to open or decode; callers get no exception.
        return bitmap;
    }

    // Save the Bitmap to SDCard
    public void saveBitmap(Bitmap bitmap) {
        File saveDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Pictures/AmbigramGenerator/");
        // If the folder cannot be made, opening the stream below throws FileNotFoundException and
        // the failure message is shown.
        saveDir.mkdirs();

        // The name depends only on gridFile, so saving the same ambigram again overwrites the
        // earlier file.
        outputFile = new File(saveDir, Variables.gridFile + "_ambigram.png");
        path = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/Pictures/AmbigramGenerator/" + Variables.gridFile + "_ambigram.png";

        String message = "Your File Has Been Saved to \n /Pictures/AmbigramGenerator";
        try (FileOutputStream fout = new FileOutputStream(outputFile)) {
            // The quality value is ignored for lossless PNG; a false return becomes an IOException
            // so it gets the same failure message.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)) {
                throw new IOException("Could not write " + outputFile);
            }
            fout.flush();
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so it has to be caught first;
            // both branches set the same message and differ only in log tag.
            Log.e("GREC", e.getMessage(), e);
            message = "Your File Could Not Be Saved";
        } catch (IOException e) {
            Log.e("AMBI", e.getMessage(), e);
            message = "Your File Could Not Be Saved";
        }

        // Runs whether or not the write succeeded; with a null callback no result is reported
        // back.
        MediaScannerConnection.scanFile(CustomActivity.this, new String[]{outputFile.getPath()}, new String[]{"image/png"}, null);

        // Setup Alert Dialog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CustomActivity.this);
        alertDialog.setMessage(message);
        // The user must press OK to close it, and the OK listener adds nothing beyond the dialog's
        // own dismissal.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Show Alert Dialog
        alertDialog.show();
    }

    //////////////////////  ONCLICK LISTENERS  //////////////////////
    // OnClick - Rotate
    public void onButtonCustomRotateClicked(View view) {
        // Resetting before the first post gives a fresh run of 90 ticks, i.e. 180 degrees.
        rotationStep = 1;
        rotateLoop();
        rotating = false;
    }

    // OnClick - Save
    public void onButtonCustomSaveClicked(View view) {
        // Saves the bitmap as loaded, so any on-screen rotation never reaches the file.
        saveBitmap(downloadBmp);
    }
}
