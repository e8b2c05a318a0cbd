/*
 * Shows the image stored at AppHelper.savedImage, decoded at reduced size to save memory, and
 * offers three buttons. Share sends the file to a chooser, home just closes the screen, and folder
 * opens FolderActivity in its place.
 */
package com.norvonix.whistlecamera.dp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PreviewActivity extends AppCompatActivity {

    public ImageView imageView;


    // create bitmap to set image to the imageview
    public Bitmap decodeSampledBitmap(File fUri) {
        try {
            // Decode image size
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(fUri)) {
                BitmapFactory.decodeStream(in, null, o2);
            }

            //The new size we want to scale to
            final int REQUIRED_SIZE = 390;

            // If the bounds pass could not read the file, these sizes are not positive and the
            // loop stops at scale 1.
            int width_tmp = o2.outWidth, height_tmp = o2.outHeight;
            int scale = 1;

            // Doubles the scale while halving again would keep both sides at least 390. For a
            // 4000x3000 file, scale 2 gives 1000x750 halved and scale 4 gives 500x375 halved.
            // Since 375 < 390, it stops at scale 4 and decodes about 1000x750. Files with either
            // side under 780 keep scale 1.
            while (true) {
                if (width_tmp / scale / 2 < REQUIRED_SIZE || height_tmp / scale / 2 < REQUIRED_SIZE) {
                    break;
                }
                scale *= 2;
            }
            // Decode with inSampleSize
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = scale;
            try (FileInputStream in = new FileInputStream(fUri)) {
                return BitmapFactory.decodeStream(in, null, o);
            }
        } catch (IOException e) {
            String log = e.toString();
            return null;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        // relax the VM policy so a file:// uri can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // set image view
        imageView = findViewById(R.id.imageView);

        // call decode method
        imageView.setImageBitmap(decodeSampledBitmap(AppHelper.savedImage));

        // share button
        LinearLayout share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image is shared as a file uri, which depends on the VM policy set in
                // onCreate.
                Uri uri = Uri.fromFile(AppHelper.savedImage);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.SUBJECT", "");
                intent.putExtra("android.intent.extra.TEXT", "");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Without a matching app, the chooser launch throws, and the user sees a short
                // toast instead of a crash.
                try {
                    startActivity(Intent.createChooser(intent, "Share Image"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PreviewActivity.this, "No App Available", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // home button

        LinearLayout home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The push animation starts, but finish follows straight away, so the screen may
                // close before it is seen.
                Animation myAnim = AnimationUtils.loadAnimation(PreviewActivity.this, R.anim.button_push);
                v.startAnimation(myAnim);
                finish();
            }
        });

        //folder button

        LinearLayout folder = findViewById(R.id.folder);
        folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(PreviewActivity.this, R.anim.button_push);
                v.startAnimation(myAnim);
                Intent i = new Intent(PreviewActivity.this, FolderActivity.class);
                startActivity(i);
                // Finishing after starting FolderActivity means back from the folder does not
                // return to this preview.
                finish();
            }
        });


    }


}
