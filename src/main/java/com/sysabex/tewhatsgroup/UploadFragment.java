/*
 * Lets the user submit a group invite link, together with a name, a category and a picture URL, to
 * a remote upload endpoint. Typing a link that contains the invite prefix starts a WebData task,
 * which scrapes the invite page with Jsoup for the group's image URL and name; onPostExecute
 * stores them in linkimg and nameg, fills the name field, and relabels the button "Upload" only
 * when a name was found. The button label therefore doubles as the state that validate() checks
 * before uploadGroup() sends a Volley multipart POST built from the fields. A native ad is bound
 * into the layout when it loads, and an interstitial is loaded up front and shown after a
 * successful upload.
 */
package com.sysabex.tewhatsgroup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The fields are shared state. The text watcher and WebData.onPostExecute write link, linkimg and
 * nameg on the main thread, uploadGroup's params read them, and doInBackground reads link on a
 * worker thread.
 */
public class UploadFragment extends Fragment {
    ImageView imgupload;
    EditText edtname, edtlink;
    Button btnupload;
    Spinner spinner;
    /**
     * Holds the spinner's current label, including the "Select Category" prompt at position 0,
     * which validate() rejects.
     */
    String cat;
    Uri imageuri;
    private RequestQueue rQueue;
    private String upload_URL = "https://uploads.example/api/upload.php";
    ProgressDialog progressDialog;
    String filename;
    /**
     * Empty strings mean no scrape has succeeded yet. The text watcher resets them before each
     * fetch, and a successful upload resets them again.
     */
    String link="", linkimg="", nameg="";
    InterstitialAd interstitialAd;
    NativeAd nativeAdfb;
    NativeAdLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload, container, false);
        imgupload = view.findViewById(R.id.imgupload);
        edtname = view.findViewById(R.id.edtname);
        edtlink = view.findViewById(R.id.edtlink);
        btnupload = view.findViewById(R.id.btnupload);
        spinner = view.findViewById(R.id.spinner);
        // One dialog is built per view creation and reused for every upload; uploadGroup shows it,
        // and both the success listener and the error listener dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");

        // Position 0 is a prompt rather than a category. Keeping it first makes it the initial
        // selection, so a user who never picks a category is stopped by validate().
        List<String> category = new ArrayList<>();
        category.add("Select Category");
        category.add("Love");
        category.add("Friendship");
        category.add("Funny");
        category.add("Videos");
        category.add("Food");
        category.add("Business");
        category.add("Entertainment");
        category.add("Sports");
        category.add("Education");
        category.add("Gaming");

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                // Stores the visible label itself, so the server receives English text such as
                // "Funny" rather than an index.
                cat = parent.getItemAtPosition(pos).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, category);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);

        edtlink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field is tested, not just the change. Every edit that leaves the
                // prefix in the text starts a new fetch: pasting a full link fires once, while
                // typing past the prefix fires once for each further character.
                if (edtlink.getText().toString().contains("https://chat.whatsapp.com/")) {
                    // Cleared while fetching. Each fetch then sets nameg from its own page, so a
                    // failed fetch leaves it empty and onPostExecute shows "Invalid Link".
                    linkimg = "";
                    nameg = "";
                    edtname.setText("");
                    // The "Loading..." label also blocks submission, because validate() accepts
                    // only a label that contains "Upload".
                    btnupload.setText("Loading...");
                    imgupload.setImageResource(R.drawable.loading);
                    // Only this copy, used for fetching, is trimmed; the upload sends the field
                    // text as typed.
                    link = edtlink.getText().toString().trim();
                    // Each call creates a new task because an AsyncTask instance can execute only
                    // once. Its results come back in onPostExecute on the main thread.
                    new WebData().execute();
                } else if(edtlink.getText().toString().isEmpty()){
                    btnupload.setText("Enter Link");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upload runs only once validate() passes; on failure validate() has already
                // shown its own toast or field error.
                if (validate()){
                    uploadGroup();
                }

            }
        });
        loadNativeAd(view);
        loadinters();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 33 matches the code passed by requestPermission(); any other code is
        // ignored.
        switch (requestCode) {
            case 33:
                if (grantResults.length > 0) {
                    // Results are read by position in the order they were requested: index 0 is
                    // location and index 1 is storage. The picker opens only when both are
                    // granted.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean storageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (locationAccepted && storageAccepted) {
                        showFileChooser();

                    } else {
                        Toast.makeText(getActivity(), "Please allow permission", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
        }

    }

    private boolean validate() {
        String linknew = edtlink.getText().toString();

        // The checks run in order and stop at the first failure. The label test comes first: the
        // label reads "Upload" only after a scrape found a name, so a link that is still loading
        // ("Loading...") or could not be read ("Invalid Link") is refused even if its text looks
        // right.
        if (!btnupload.getText().toString().contains("Upload")) {
            Toast.makeText(getActivity(), "Invalid Link", Toast.LENGTH_SHORT).show();
            edtlink.setError("Invalid Link");
            return false;
        } else if (linknew.isEmpty()) {
            Toast.makeText(getActivity(), "Enter Link", Toast.LENGTH_SHORT).show();
            edtlink.setError("Enter Link");
            return false;
        } else if (!linknew.contains("https://chat.whatsapp.com/")) {
            Toast.makeText(getActivity(), "Enter Only WhatsApp Link", Toast.LENGTH_SHORT).show();
            edtlink.setError("Enter Only WhatsApp Link");
            return false;
        } else if (cat.contains("Select Category")){
            Toast.makeText(getActivity(), "Please Select Category", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 11 ties the picker's result back to onActivityResult below.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker, or one that returns no URI, leaves imageuri and filename unchanged.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            imageuri = data.getData();

            imgupload.setImageURI(imageuri);
            File createFile = new File(getPath(imageuri));
            Calendar calendar = Calendar.getInstance();
            // The current epoch milliseconds become a prefix on the file name: for example, 1234
            // ms and "cat.jpg" give "1234cat.jpg".
            filename = String.valueOf(calendar.getTimeInMillis());
            filename += createFile.getName();

        }
    }

    /**
     * Makes two queries. The first reads column 0 of the picked URI's row and keeps the text after
     * its last colon as an id, so "image:42" gives "42" and a value with no colon is kept whole.
     * The second looks that id up in the external images table and returns its DATA column as the
     * file path.
     */
    public String getPath(Uri uri) {
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();

        cursor = getActivity().getContentResolver().query(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();

        return path;
    }

    /**
     * Copies the stream into memory in 1 KB chunks until read() returns -1. Each pass writes only
     * the len bytes actually read, so a short final read adds no stale buffer bytes. The stream is
     * left open for the caller to close.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    private void requestPermission() {

        // Both permissions share request code 33, so their results arrive together in one
        // onRequestPermissionsResult call.
        ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE
        }, 33);
    }


    private boolean checkPermission() {
        int readfilepermission = ContextCompat
                .checkSelfPermission(getActivity(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Returns true only when READ_EXTERNAL_STORAGE is already granted; location is not checked
        // here.
        return readfilepermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the dialog, then queues a POST whose form fields come from the getParams() override
     * below. The reply is parsed as JSON with "message" and "success" keys.
     */
    private void uploadGroup() {

        progressDialog.show();
        try {
            VolleyMultipartRequests volleyMultipartRequest = new VolleyMultipartRequests(Request.Method.POST, upload_URL,
                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            progressDialog.dismiss();
                            // Decodes the body with the platform's default charset before parsing
                            // it.
                            String resultResponse = new String(response.data);
                            Log.d("ressspooo", resultResponse);
                            // Clears the queue's whole response cache after every reply, so a
                            // later upload cannot be answered from the cache.
                            rQueue.getCache().clear();
                            try {
                                JSONObject result = new JSONObject(resultResponse);
                                String status = result.getString("message");

                                // The toast uses the dialog's context, which is the activity that
                                // was captured when the dialog was built.
                                Toast.makeText(progressDialog.getContext(), status, Toast.LENGTH_SHORT).show();


                                // The form is cleared and the interstitial offered only when
                                // "success" reads "true". A missing "message" or "success" key
                                // throws JSONException, which the catch below swallows, leaving
                                // the form as it was.
                                if(result.getString("success").equals("true")){
                                    edtname.setText("");
                                    // Hiding the name field keeps it out of view until the next
                                    // successful scrape makes it visible again in onPostExecute.
                                    edtname.setVisibility(View.GONE);
                                    edtlink.setText("");
                                    linkimg = "";
                                    nameg = "";
                                    imgupload.setImageDrawable(null);
                                    // The interstitial appears only if it has finished loading by
                                    // now; otherwise this success passes without an ad.
                                    if (interstitialAd.isAdLoaded()) {
                                        interstitialAd.show();
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                          progressDialog.dismiss();
                          Toast.makeText(progressDialog.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Sends four text parts: the name and link fields as typed, cat from the
                    // spinner, and linkimg from the last scrape, which may be empty.
                    Map<String, String> params = new HashMap<>();
                    params.put("group_name", edtname.getText().toString());
                    params.put("group_link", edtlink.getText().toString());
                    params.put("group_category", cat);
                    params.put("group_linkimg", linkimg);
                    return params;
                }

            };
            // DefaultRetryPolicy takes the initial timeout in milliseconds, the maximum number of
            // retries and the backoff multiplier; here they are 0, 1 and 1.0.
            volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            // One queue is built at the first upload and serves the later ones.
            if (rQueue == null) {
                rQueue = Volley.newRequestQueue(getActivity());
            }
            rQueue.add(volleyMultipartRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadNativeAd(View view) {
         // The listener below captures the fragment's root view so the ad can be bound into it
         // once it loads.
         nativeAdfb = new NativeAd(getActivity(), getString(R.string.fbadd_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the current one, such as an earlier ad
                // after nativeAdfb has been replaced.
                if (nativeAdfb == null || nativeAdfb != ad) {
                    return;
                }
                inflateAd(nativeAdfb, view);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        nativeAdfb.loadAd(
                nativeAdfb.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    private void inflateAd(NativeAd nativeAdfb, View view) {

        // Drops any earlier view registration before this ad is bound to new views.
        nativeAdfb.unregisterView();

        nativeAdLayout = view.findViewById(R.id.native_ad_containerdiscover);

        try {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // The view is inflated with attachToRoot set to false and then added explicitly, so it
            // takes the container's layout params without being attached twice.
            View adView = inflater.inflate(R.layout.fb_ad_item, nativeAdLayout, false);
            nativeAdLayout.addView(adView);

            LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAdfb, nativeAdLayout);
            // Clearing the container first leaves exactly one options view in it, however many
            // times inflateAd runs.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            // Setting the Text
            nativeAdTitle.setText(nativeAdfb.getAdvertiserName());
            nativeAdBody.setText(nativeAdfb.getAdBodyText());
            nativeAdSocialContext.setText(nativeAdfb.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility(nativeAdfb.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAdfb.getAdCallToAction());
            sponsoredLabel.setText(nativeAdfb.getSponsoredTranslation());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdIcon);
            // Only the title, the call-to-action button and the icon are registered as clickable;
            // the body and social-context texts are not.
            nativeAdfb.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
        } catch (Exception e) {

        }
    }

    private void loadinters() {
        // Built once per view creation. The listener below reloads the ad after each dismissal, so
        // a later successful upload can show another one.
        interstitialAd = new InterstitialAd(getActivity(), getString(R.string.fbadd_inter2));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    public class WebData extends AsyncTask<Void, Void, Void> {
        /**
         * Each task starts with empty results, so a failed fetch reports empty values instead of
         * values from the previous link.
         */
        String img = "", name = "";

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Connect to the web site
                Document document = Jsoup.connect(link).get();
                // Read the group image and name from the main block
                Element mainBlock = document.getElementById("main_block");
                Log.e("abcdlink ", mainBlock.getElementsByClass("_9vx6").toString());
                // Takes the first img and the first h3 inside the element whose id is main_block.
                // absUrl resolves a relative src against the page URL and returns an empty string
                // when there is no src.
                Element imgElement = mainBlock.select("img").first();
                Element nameElement = mainBlock.select("h3").first();
                img = imgElement.absUrl("src");
                name = nameElement.text();
                Log.e("abcdlink ", img);
                Log.e("abcdlink ", name);

            } catch (Exception e) {
                // Any failure, such as a network error, a missing block or a missing tag, leaves
                // this fetch's img and name empty.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            linkimg = img;
            nameg = name;
            // The name alone decides whether the link counts as valid, so a page with a name but
            // no image still enables upload, with linkimg left empty.
            if (nameg.isEmpty()) {
                btnupload.setText("Invalid Link");
            } else {
                // A page whose img has no src gives no picture: null loads none and clears the view.
                Picasso.get().load(linkimg.isEmpty() ? null : linkimg).into(imgupload);
                edtname.setText(nameg);
                edtname.setVisibility(View.VISIBLE);
                btnupload.setText("Upload");
            }
        }

    }

}
