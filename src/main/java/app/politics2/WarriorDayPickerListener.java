/*
 * Handles the date picker: when the dialog bundle holds a "result" value, it shows the picked text
 * in the date field, disables the fragment's screen, converts the date from day.month.year back to
 * year-month-day and requests that day's warrior ranking. The reply goes to the controller's
 * listener through WarriorOfTheDayCallback. A missing result leaves everything unchanged.
 */
package app.politics2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b0_2;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.politics.battlesoftheday.PoliticsBattlesOfTheDayAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;

import app.mvc.controller.BaseController;
import app.reports.BattlesController;
import app.reports.WarriorOfTheDayCallback;

public final
class WarriorDayPickerListener implements MessageDialog.ButtonListener
{

  public final WarriorOfTheDayFragment owner;

  public WarriorDayPickerListener
      (final WarriorOfTheDayFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public
  void onButtonClicked
      (final MessageDialog dialog
          , final Bundle bundle
          , final int buttonId)
  {
    String possiblyFormatted;
    final PickerDialogValue result;
    result = bundle.getParcelable("result");
    if (null != result)
    {
      final String selectedDate = result.text;
      owner.dateInput.setText(selectedDate);
      // The screen stays disabled after this; the fragment's onHoldingResult is the code that
      // enables it again.
      owner.disableRootView();
      owner.disableLayout();
      final BaseController warriorController =
          (BattlesController) WarriorOfTheDayFragment.getWarriorController(owner);
      // An empty or null picked text, or one with fewer than three dot-separated parts, sends an
      // empty string as the date.
      possiblyFormatted = "";
      // Turn the shown day.month.year date back into year-month-day
      if (selectedDate != null && !selectedDate.equals(""))
      {
        final String[] parts = selectedDate.split("\\.");
        if (parts.length >= 3)
        {
          // Reverses WarriorOfTheDayFragment.formatDate: DD.MM.YYYY becomes YYYY-MM-DD. When
          // b0_2.b is true the third part must hold the year, a space and a time, and the time is
          // moved to the end: DD.MM.YYYY hh:mm becomes YYYY-MM-DD hh:mm.
          possiblyFormatted = b0_2.b
              ? LocaleManager.format("%s-%s-%s %s", parts[2].split(" ")[0], parts[1], parts[0], parts[2].split(" ")[1])
              : LocaleManager.format("%s-%s-%s", parts[2], parts[1], parts[0]);
        }
      }
      AsyncServiceFactory.createAsyncService(PoliticsBattlesOfTheDayAsyncService.class,
          new WarriorOfTheDayCallback(warriorController.listener)).showWarriorOfTheDay(possiblyFormatted);
    }
  }
}
