/*
 * Runs a two-step phone identification inside one dialog that the back button cannot dismiss.
 * First the user picks a country and a carrier, enters a phone number and asks the server to send
 * a PIN by SMS. Then the PIN is typed in or filled from a broadcast and sent for validation. The
 * constructor registers the SMS receiver, shows the dialog and wires both buttons, and
 * showPhoneStep must be called next, because onClick reads the spinners, lists and views it sets
 * up. currentMode decides what the accept button does, and PinSendTask moves it to the validate
 * step after a 200 status. The shared requestParams collects values across both steps, and the
 * listener hears about cancel, failures and the final result.
 */
package com.elvetix.npay.identification;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elvetix.npay.NpayResources;
import com.elvetix.npay.model.catalog.CarrierModel;
import com.elvetix.npay.model.catalog.CountryModel;
import com.elvetix.npay.model.session.SessionData;
import com.elvetix.npay.model.response.CountriesResponse;
import com.elvetix.npay.model.response.PinSendResponse;
import com.elvetix.npay.model.response.PinValidateResponse;
import com.elvetix.npay.util.LocaleUtils;
import com.elvetix.npay.util.NpayLogger;
import com.elvetix.npay.util.SdkPrefs;
import com.elvetix.npay.util.SessionStore;
import com.elvetix.npay.rest.ApiClient;
import com.elvetix.npay.rest.ApiType;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.buraktamturk.loadingview.LoadingView;

/** The subscripiction process. This class has a set of methods
 *  to do a simple MSISDN identification on the npay server and to validate the PIN sent by SMS message **/
public final class IdentificationProcess implements View.OnClickListener {
  /** The button flags.*/
  enum DynamicButtonFLag {LAYOUT_PHONE_DIALOG, LAYOUT_VALIDATE_DAILOG}

  /** Shows the Main Layout **/
  Dialog dialog;
  /**  Cancel button.**/
  Button cancelButton;
  /**  Action button.**/
  Button acceptButton;
  /** The current flag mode.*/
  DynamicButtonFLag currentMode;
  /** The context.**/
  Context context;
  /** The main layout view.**/
  FrameLayout rootFrame;
  /** The main content dialog view.**/
  RelativeLayout contentLayout;
  /** The layout inflater.**/
  LayoutInflater inflater;
  /** Countries spinner.**/
  Spinner countrySpinner;
  /** The carrier spinner.**/
  private Spinner carrierSpinner;
  /** The Edittext phone input.**/
  private EditText phoneInput;
  /** Loading view.**/
  LoadingView inputLoadingView;
  /** Loading view.**/
  LoadingView validateLoadingView;
  /** TextView with the dynamic header text.**/
  TextView headerText;
  /** TextView with the dynamic error text.**/
  TextView errorText;
  /** TextView with the dynamic validate text**/
  TextView statusText;
  /** Input for te PIN.**/
  EditText pinInput;
  /** The PIN countdown timer.*/
  CountDownTimer countDownTimer;
  /** Process listener.**/
  IdentificationListener listener;
  /** Intent filter for the SMS receiver**/
  private IntentFilter smsFilter;
  /** The SMS Broadcast receiver.**/
  BroadcastReceiver smsReceiver;
  /** The countries data.**/
  List<CountryModel> countries;
  /** The carrier data.**/
  List<CarrierModel> carriers;
  /** The array adapter for the countries.**/
  ArrayAdapter<CountryModel> countryAdapter;
  /** The array adapter for the carriers.**/
  ArrayAdapter<CarrierModel> carrierAdapter;
  /** The RequestParams. **/
  RequestParams requestParams;

  /**
   * Instantiates a new identification process.
   *
   * @param context from the app
   *
   * @param iPrivateListener  the  listener implemented by the app
   *
   **/
  public IdentificationProcess(Context context,
                               final IdentificationListener iPrivateListener) {
    // The process starts in the phone step, and the accept button's switch in onClick depends on
    // this mode until PinSendTask changes it.
    this.currentMode = DynamicButtonFLag.LAYOUT_PHONE_DIALOG;
    this.context = context;
    //define the listener
    this.listener = iPrivateListener;
    //create the SMS receiver
    this.smsFilter = new IntentFilter("SmsMessage.intent.MAIN");
    this.smsReceiver = new BroadcastReceiver() {
      @Override public final void onReceive(Context context, Intent intent) {
        String pnkn = intent.getStringExtra("pin");
        // A broadcast that arrives before the PIN step exists is ignored, since pinInput and
        // countDownTimer stay null until PinSendTask succeeds.
        if (pnkn == null || IdentificationProcess.this.pinInput == null
            || IdentificationProcess.this.countDownTimer == null) {
          return;
        }
        // Every non-digit is stripped, so an extra of "PIN: 12-34" becomes "1234" before it fills
        // the input.
        pnkn = pnkn.replaceAll("[^0-9]", "");
        IdentificationProcess.this.pinInput.setText(pnkn.trim());
        // Calling onFinish directly shows the pin_detected status with a shake; it does not stop
        // the timer, so the cancel that follows is what stops further ticks.
        IdentificationProcess.this.countDownTimer.onFinish();
        IdentificationProcess.this.countDownTimer.cancel();
      }
    };

    // On API 33 and above the receiver is registered as RECEIVER_NOT_EXPORTED, so broadcasts from
    // other apps do not reach it. It stays registered until a cancel click, a failed countries
    // load or a successful validation unregisters it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(smsReceiver, smsFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      context.registerReceiver(smsReceiver, smsFilter);
    }
    // custom dialog
    final Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(NpayResources.layout.dialog_subscriptions);
    // The dialog cannot be dismissed with back; it closes only through the cancel button or the
    // outcome of a request.
    dialog.setCancelable(false);
    final WindowManager.LayoutParams layoutParams =
        new WindowManager.LayoutParams();
    // Window attributes are copied and then widened to full width with wrapped height, and they
    // are applied after show().
    layoutParams.copyFrom(dialog.getWindow().getAttributes());
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialog.show();
    dialog.getWindow().setAttributes(layoutParams);
    this.dialog = dialog;

    // Both buttons belong to the outer dialog layout and are reused by both steps; only their text
    // is changed when the inner content is swapped.
    this.cancelButton =
        (Button) dialog.findViewById(NpayResources.id.btnCancel);
    this.cancelButton.setOnClickListener(this);

    this.acceptButton =
        (Button) dialog.findViewById(NpayResources.id.btnDynamic);
    this.acceptButton.setOnClickListener(this);
    // This single params object lives for the whole process and gathers sdk_key, msisdn, carrier,
    // pin_id and pin for the validate call.
    this.requestParams = new RequestParams();
  }

  /**
   * Click listener for the dialog actions.
   * @param view the clicked view
   */
  @Override public final void onClick(View view) {
    // Cancel ends the process by unregistering the SMS receiver, notifying the listener and
    // closing the dialog.
    if (this.cancelButton.getId() == view.getId()) {
      this.context.unregisterReceiver(this.smsReceiver);
      this.listener.onCancel();
      this.dialog.cancel();
      this.dialog.dismiss();
    } else if (this.acceptButton.getId() == view.getId()) {

      //request pin
      switch (this.currentMode) {
        case LAYOUT_PHONE_DIALOG:
          // These lookups need the countries loaded and a carrier selected, which showPhoneStep
          // and CountriesListTask provide; the length limits come from the selected country.
          int position = this.countrySpinner.getSelectedItemPosition();
          String prefix = String.valueOf(this.countries.get(position).prefix);
          int minLength = this.countries.get(position).minLength;
          int maxLength = this.countries.get(position).maxLength;

          int carrierPosition = this.carrierSpinner.getSelectedItemPosition();
          String carrierCode = this.carriers.get(carrierPosition).identifier;
          //Validate phone number length!
          if (this.phoneInput.getText().length() >= minLength &&
              this.phoneInput.getText().length() <= maxLength &&
              this.phoneInput.getText().length() != 0) {
            // put replaces earlier values, so resending with another number or carrier overwrites
            // them in the shared params kept for validation; the send request itself uses its own
            // sendParams.
            requestParams.put("sdk_key", SdkPrefs.getString("sdk_key", null));
            requestParams.put("msisdn",
                this.phoneInput.getText().toString().trim());
            requestParams.put("identifier_carrier", carrierCode);
            //Request the PIN by SMS
            this.acceptButton.setClickable(false);
            this.inputLoadingView
                .setText(this.context.getString(NpayResources.string.dialog_sending_pin));
            this.inputLoadingView.setLoading(true);
            RequestParams sendParams = new RequestParams();
            sendParams.add("sdk_key", SdkPrefs.getString("sdk_key", null));
            sendParams.add("identifier_carrier", carrierCode);
            sendParams.add("msisdn", this.phoneInput.getText().toString().trim());
            ApiClient.post(ApiType.INAPP, "pin/send/", sendParams, new PinSendTask());
          } else {
            this.errorText
                .setText("Formato de numero invalido!");
            // The error text shakes to draw attention, and the user stays on the phone step.
            this.shakeErrorText();
          }
          break;
        case LAYOUT_VALIDATE_DAILOG:
          // An empty PIN only shows a prompt and sends no request.
          if (TextUtils.isEmpty(this.pinInput.getText().toString())) {
            /** Show PIN error **/
            this.statusText.setText("Porfavor introduzca su pin");
          } else {
            /** Send the pin to validate **/
            this.acceptButton.setClickable(false);
            // Accept stays disabled until PinValidateTask enables it again on success or failure.
            this.validateLoadingView
                .setText(this.context.getString(NpayResources.string.dialog_validing_pin));
            this.validateLoadingView.setLoading(true);
            // The pin is put on the shared params, replacing any earlier pin, and removed again in
            // PinValidateTask.onFailure before a retry.
            requestParams.put("pin", this.pinInput.getText().toString());
            // By this point the params carry sdk_key, msisdn, identifier_carrier, the pin_id added
            // by PinSendTask and the typed pin.
            ApiClient.post(ApiType.INAPP, "pin/validate/", requestParams, new PinValidateTask());
          }
          break;
      }
    }
  }

  /**
   * Shakes the error text.
   */
  final void shakeErrorText() {
    // The shake animation is loaded again on each call and runs on whatever errorText currently
    // points to.
    final Animation animShake =
        AnimationUtils.loadAnimation(context, NpayResources.anim.shake);
    this.errorText.startAnimation(animShake);
  }

  /**
   * Show the Phone input dialog step, this method sets the layout, loads the countries and shows it.
   * @return this process
   */
  public final IdentificationProcess showPhoneStep() {
    //inflate the content dialog layout
    this.rootFrame =
        (FrameLayout) this.dialog.findViewById(NpayResources.id.rootFrameSubscriptionDialog);
    // The phone layout is inflated into the root frame of the dialog, and PinSendTask later
    // removes it to make room for the PIN layout.
    this.inflater =
        (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.contentLayout =
        (RelativeLayout) inflater.inflate(NpayResources.layout.dialog_phone_input, null);
    // Add the content to the root frame
    this.rootFrame.addView(contentLayout);
    // TextViews
    this.inputLoadingView =
        (LoadingView) this.dialog.findViewById(NpayResources.id.inputPadLoadingView);
    // These views are looked up through the dialog, which finds them inside the newly added
    // content.
    this.headerText = (TextView) this.dialog.findViewById(NpayResources.id.textHeaderDialog);
    this.headerText.setText(this.context.getString(NpayResources.string.dialog_input_pad_title));
    this.phoneInput = (EditText) this.dialog.findViewById(NpayResources.id.editPhone);
    this.errorText = (TextView) this.dialog.findViewById(NpayResources.id.textErrorDialog);
    //Spinners (countries and mobile providers)
    this.countrySpinner = (Spinner) this.dialog.findViewById(NpayResources.id.spinnerCountries);
    this.carrierSpinner = (Spinner) this.dialog.findViewById(NpayResources.id.spinnerCarriers);

    // The adapters wrap these same list objects, so changing the lists and calling
    // notifyDataSetChanged refreshes the spinners.
    this.countries = new ArrayList<CountryModel>();
    this.carriers = new ArrayList<CarrierModel>();

    this.countryAdapter =
        new ArrayAdapter<CountryModel>(this.context, NpayResources.layout.spinner_item, countries);
    this.countryAdapter
        .setDropDownViewResource(NpayResources.layout.spinner_dropdown_item);
    this.carrierAdapter =
        new ArrayAdapter<CarrierModel>(this.context, NpayResources.layout.spinner_item,
            carriers);
    this.carrierAdapter
        .setDropDownViewResource(NpayResources.layout.spinner_dropdown_item);

    this.countrySpinner.setAdapter(this.countryAdapter);
    this.carrierSpinner.setAdapter(this.carrierAdapter);
    this.countrySpinner
        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Selecting a country replaces the carrier list with that country's carriers. This
            // also runs after the setSelection calls in CountriesListTask.
            carriers.clear();
            carriers.addAll(countries.get(position).carriers);
            carrierAdapter.notifyDataSetChanged();
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {

          }

        });

    //Buttons
    this.cancelButton.setText(context.getString(NpayResources.string.btn_cancel_dialog));
    this.acceptButton.setText(context.getString(NpayResources.string.btn_accept_dialog));
    //load the countries list
    this.inputLoadingView.setText(context.getString(NpayResources.string.dialog_loading));
    // The loader stays on until CountriesListTask clears it in either callback.
    this.inputLoadingView.setLoading(true);
    RequestParams countriesParams = new RequestParams();
    countriesParams.add("sdk_key", SdkPrefs.getString("sdk_key", null));
    // Countries come from the V1 API with only sdk_key, and CountriesListTask fills the lists that
    // are already attached to the adapters.
    ApiClient.get(ApiType.V1, "countries", countriesParams, new CountriesListTask());
    this.dialog.show();
    return this;
  }

  /** Handles the countries and carriers list response. */
  class CountriesListTask extends TextHttpResponseHandler {
    @Override
    public final void onFailure(int statusCode, Header[] headers, String response,
                                Throwable throwable) {
      // A failed countries load ends the whole process: the receiver is unregistered, the listener
      // gets the failure and the dialog closes. Both branches below do the same UI work and differ
      // only in the log text.
      context.unregisterReceiver(smsReceiver);
      listener.onFailure(statusCode, headers, response, throwable);
      String error = throwable.getMessage();
      // A timeout is recognised only by matching these two exception messages, ignoring case.
      if (error != null && (error.equalsIgnoreCase("SSL handshake timed out")
          || error.equalsIgnoreCase("Read timed out"))) {
        NpayLogger.log("TIMEOUT!!! Error al cargar la lista de paises y carriers.");
        inputLoadingView.setLoading(false);
        dialog.cancel();
        dialog.dismiss();
      } else {
        NpayLogger.log("Error al cargar la lista de paises y carriers. - " + response);
        inputLoadingView.setLoading(false);
        dialog.cancel();
        dialog.dismiss();
      }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
      try {
        // If the body cannot be parsed, or data is missing, the exception goes to the catch block
        // and then onFailure, which closes the dialog.
        CountriesResponse countriesResponse =
            new Gson().fromJson(response, CountriesResponse.class);
        inputLoadingView.setLoading(false);
        countries.addAll(countriesResponse.data.countries);
        countryAdapter.notifyDataSetChanged();
        // A device country match replaces any earlier MX selection and ends the search, so MX
        // stays selected only when the device country is not listed.
        for (int i = 0; i < countriesResponse.data.countries.size(); i++) {
          // For example, with countries [MX, CO] and device code "co", index 0 selects MX and adds
          // its carriers. Index 1 then matches, clears the list, loads the CO carriers and stops
          // the loop.
          if (countriesResponse.data.countries.get(i).isoCode
              .equalsIgnoreCase(LocaleUtils.getCountryCode(context))) {
            countrySpinner.setSelection(i);
            carriers.clear();
            carriers.addAll(countriesResponse.data.countries.get(i).carriers);
            carrierAdapter.notifyDataSetChanged();
            break;
          } else if (countriesResponse.data.countries.get(i).isoCode.equalsIgnoreCase("MX")) {
            countrySpinner.setSelection(i);
            carriers.addAll(countriesResponse.data.countries.get(i).carriers);
            carrierAdapter.notifyDataSetChanged();
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        // A parse error is passed on as the throwable, so the listener receives the exception and
        // the dialog closes.
        onFailure(statusCode, headers, response, ex);
      }
    }
  }

  /** Handles the PIN send response. */
  class PinSendTask extends TextHttpResponseHandler {
    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
      try {
        PinSendResponse sendResponse =
            new Gson().fromJson(response, PinSendResponse.class);
        // Only a status code of 200 in the response body counts as sent, whatever the HTTP status
        // is.
        if (sendResponse.status.code.intValue() == 200) {
          // The server's pin id joins the shared params so the validate call can refer to this
          // PIN; onFailure removes it.
          requestParams.add("pin_id", String.valueOf(sendResponse.data.pinId));
          currentMode = DynamicButtonFLag.LAYOUT_VALIDATE_DAILOG;
          // The phone content is removed and the PIN layout inflated in its place. The phone-step
          // view fields keep pointing at the detached views.
          rootFrame.removeAllViews();
          rootFrame =
              (FrameLayout) dialog.findViewById(NpayResources.id.rootFrameSubscriptionDialog);
          inflater =
              (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          contentLayout =
              (RelativeLayout) inflater.inflate(NpayResources.layout.dialog_pin, null);
          // Add the content to the root frame
          rootFrame.addView(contentLayout);
          // TextViews
          validateLoadingView =
              (LoadingView) dialog.findViewById(NpayResources.id.validateLoadingView);
          headerText = (TextView) dialog.findViewById(NpayResources.id.textHeaderDialog);
          headerText.setText(context.getString(NpayResources.string.dialog_input_validate_title));
          pinInput = (EditText) dialog.findViewById(NpayResources.id.editPin);
          statusText = (TextView) dialog.findViewById(NpayResources.id.textStatusPin);
          //init count down timer (2 min)
          countDownTimer = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
              //send seconds
              int seconds = (int) (millisUntilFinished / 1000) % 60;
              int minutes = ((int) ((millisUntilFinished / (1000 * 60)) % 60));
              statusText.setText(
                  context.getString(NpayResources.string.timer_delay) + " "
                      + minutes + ":" + seconds);
            }

            // This runs both when the two minutes end and when the SMS receiver calls it after
            // filling the PIN.
            public void onFinish() {
              statusText.setText(
                  context.getString(NpayResources.string.pin_detected));
              final Animation animShake =
                  AnimationUtils.loadAnimation(context, NpayResources.anim.shake);
              statusText.startAnimation(animShake);
            }
          }.start();

          //Buttons
          cancelButton.setText(context.getString(NpayResources.string.btn_cancel_dialog));
          acceptButton.setText(context.getString(NpayResources.string.btn_accept_dialog));

          dialog.show();
          // Accept is enabled again so the user can submit the PIN on the new step.
          acceptButton.setClickable(true);
        } else { //Any other problem?
          // A non-200 body keeps the user on the phone step and shows the server's message.
          inputLoadingView.setLoading(false);
          errorText.setText(sendResponse.status.message);
          shakeErrorText();
          acceptButton.setClickable(true);
        }
      } catch (Exception e) {
        // A parse error only stops the loader and enables accept again, without showing a message.
        e.printStackTrace();
        inputLoadingView.setLoading(false);
        acceptButton.setClickable(true);
      }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String response,
                                Throwable throwable) {
      // The pin_id is removed so that a later resend does not carry a stale id.
      requestParams.remove("pin_id");
      String error = throwable.getMessage();
      if (error != null && (error.equalsIgnoreCase("SSL handshake timed out")
          || error.equalsIgnoreCase("Read timed out"))) {
        NpayLogger.log("TIMEOUT!!! Error al enviar el pin");
        inputLoadingView.setLoading(false);
        errorText.setText(context.getString(NpayResources.string.timeout_error));
        shakeErrorText();
        acceptButton.setClickable(true);
      } else {
        NpayLogger.log("Error al enviar el pin");
        inputLoadingView.setLoading(false);
        acceptButton.setClickable(true);
        // A 401 shows a fixed localized message, and any other failure shows the raw response
        // body.
        if (statusCode == 401) {
          errorText.setText(context.getString(NpayResources.string.dialog_text_fail_sendpin));
          shakeErrorText();
        } else {
          errorText.setText(response);
          shakeErrorText();
        }
      }
    }
  }

  /** Handles the PIN validation response. */
  class PinValidateTask extends TextHttpResponseHandler {
    @Override
    public final void onFailure(int statusCode, Header[] headers, String response,
                                Throwable throwable) {
      // A rejected PIN tells the listener onIdentified(false) and onFailure, then stops the timer
      // and removes the pin so a retry can add a new one. If the body cannot be parsed, the catch
      // only prints the error, after accept and the loader have already been reset.
      try {
        acceptButton.setClickable(true);
        listener.onIdentified(false);
        listener.onFailure(statusCode, headers, response, throwable);
        countDownTimer.cancel();

        requestParams.remove("pin");
        //Clear the loader and show the error
        validateLoadingView.setLoading(false);
        PinValidateResponse pinValidateResponse =
            new Gson().fromJson(response, PinValidateResponse.class);
        statusText.setText(pinValidateResponse.status.message);
        final Animation animShake =
            AnimationUtils.loadAnimation(context, NpayResources.anim.shake);
        statusText.startAnimation(animShake);
        acceptButton.setClickable(true);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
      try {
        // Accept is enabled again before parsing, so a parse error still leaves the button usable.
        acceptButton.setClickable(true);
        // The raw response is logged together with the params that were sent.
        NpayLogger.logRequest(response, requestParams);
        PinValidateResponse pinValidateResponse =
            new Gson().fromJson(response, PinValidateResponse.class);
        // A body status of 200 means the PIN was accepted. The session fields are copied from the
        // response data, with expiresIn stored as a string.
        if (pinValidateResponse.status.code.intValue() == 200) {
          SessionData sessionData = new SessionData();
          sessionData.subscriberId = pinValidateResponse.data.subscriberId;
          sessionData.msisdn = pinValidateResponse.data.msisdn;
          sessionData.carrierIdentifier = pinValidateResponse.data.carrierIdentifier;
          sessionData.countryCode = pinValidateResponse.data.countryCode;
          sessionData.accessToken = pinValidateResponse.data.accessToken;
          sessionData.refreshToken = pinValidateResponse.data.refreshToken;
          sessionData.expiresIn = String.valueOf(pinValidateResponse.data.expiresIn);
          // The session is saved before onIdentified(true), so the listener can already read it
          // from SessionStore.
          SessionStore.save(context, sessionData);
          //Callback with success!!!
          listener.onIdentified(true);
          // Success ends the process: the receiver is unregistered and the dialog closed.
          context.unregisterReceiver(smsReceiver);
          validateLoadingView.setLoading(false);
          dialog.cancel();
          dialog.dismiss();
        } else {
          // A non-200 body keeps the PIN step open with the server's message, and the timer keeps
          // running.
          validateLoadingView.setLoading(false);
          statusText.setText(pinValidateResponse.status.message);
        }
      } catch (Exception e) {
        // Parse errors here are only printed, and the loader may stay on.
        e.printStackTrace();
      }
    }
  }
}
