/*
 * Captures HashMap<String, Integer> as a Gson TypeToken so the generic type is available at
 * runtime.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SimulatorEntityParser$9$1
  extends TypeToken<HashMap<String, Integer>>
{
  public SimulatorEntityParser$9$1() {}
}
