/*
 * onCreate builds the screen, wires the back button, then starts one getAboutUs request whose
 * answer arrives on the main thread at an observer that fills three text views. The observer is
 * kept in a CompositeDisposable so that onDestroy can dispose a request still running. Nothing is
 * shown if the answer or its AboutUs part is null, and the phone line stays as laid out when no
 * phone info arrives.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyneria.iq.models.AboutInfoModel;
import com.cyneria.iq.models.AboutUs;
import com.cyneria.tod.mobil.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ApiClient;
import unnamed.ApiResponseObserver;
import unnamed.ErrorModel;
import unnamed.TaggedClickListener;

/**
 * Shows the account holder's contact details that the server keeps: name, e-mail and phone.
 */
public class AboutUsActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.ib_back).setOnClickListener(new TaggedClickListener(this, 8));
        final TextView name = findViewById(R.id.tv_about_name);
        final TextView mail = findViewById(R.id.tv_about_mail);
        final TextView phone = findViewById(R.id.tv_about_phone);

        ApiResponseObserver<AboutInfoModel> observer = new ApiResponseObserver<AboutInfoModel>(this) {
            @Override
            public void onResult(AboutInfoModel result, ErrorModel error) {
                // The parent handler runs first on every outcome, before the null checks below.
                super.onResult(result, error);
                AboutUs aboutUs = result != null ? result.getAboutUs() : null;
                if (aboutUs != null) {
                    // Name and surname are joined with one space; a null part prints as the text
                    // null, as string concatenation does.
                    name.setText(aboutUs.getName() + " " + aboutUs.getSurname());
                    mail.setText(aboutUs.getMail());
                    if (aboutUs.getPhoneInfo() != null) {
                        phone.setText(aboutUs.getPhoneInfo().getAreaNumber() + " " + aboutUs.getPhoneInfo().getPhoneNumber());
                    }
                }
            }
        };
        // observeOn moves onResult to the main thread, which the setText calls need.
        ApiClient.getService().getAboutUs().observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        disposables.add(observer);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so no late answer reaches the views of a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }
}
