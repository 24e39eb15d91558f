/*
 * Adds schedule data to the shared nomads fields: a WarIncome with a countdown and wood and iron
 * amounts, two text fields about that income, an array of Wave entries each with a number, date
 * and time string, and a current wave number. Every value is stored exactly as set, without
 * parsing or checks.
 */
package org.pelrirel.android.v6.mvc.entity.nomads;

import java.io.Serializable;

public class NomadsScheduleEntity extends NomadsAbstractEntity {

    private static final long serialVersionUID = -9143879576977375992L;

    /**
     * Null until set, so check before reading its amounts or countdown.
     */
    private WarIncome warIncome;
    private String warIncomeRules;
    private String warIncomeInfo;
    private Wave[] waves;
    private int currentWave;

    public final WarIncome getWarIncome() {
        return warIncome;
    }

    public final String getWarIncomeInfo() {
        return warIncomeInfo;
    }

    public final String getWarIncomeRules() {
        return warIncomeRules;
    }

    public final Wave[] getWaves() {
        return waves;
    }

	public final void setCurrentWave(int currentWave) {
        this.currentWave = currentWave;
    }

    public final void setWarIncome(WarIncome warIncome) {
        this.warIncome = warIncome;
    }

    public final void setWarIncomeInfo(String warIncomeInfo) {
        this.warIncomeInfo = warIncomeInfo;
    }

    public final void setWarIncomeRules(String warIncomeRules) {
        this.warIncomeRules = warIncomeRules;
    }

    /**
     * Stores the array by reference; the waves keep whatever order the caller supplied.
     */
    public final void setWaves(Wave[] waves) {
        this.waves = waves;
    }

    public static class WarIncome implements Serializable {

        private static final long serialVersionUID = 7623222537388478197L;

        private int timeLeft;
        /**
         * Wood and iron are longs so large resource amounts fit, while the countdown stays an int.
         */
        private long wood;
        private long iron;

        public final long getWood() {
			return wood;
		}

		public final int getTimeLeft() {
            return timeLeft;
        }

		public final long getIron() {
			return iron;
		}

		public final void setIron(long iron) {
			this.iron = iron;
		}

		public final void setWood(long wood) {
			this.wood = wood;
		}

		public final void setTimeLeft(int timeLeft) {
            this.timeLeft = timeLeft;
        }
    }

    /**
     * Date and time are kept as two separate strings rather than one parsed timestamp, so
     * combining or comparing them is left to the caller.
     */
    public static class Wave implements Serializable {

        private static final long serialVersionUID = -8064316327937537998L;

        private int number;
        private String date;
        private String time;

        public final String getTime() {
            return time;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setNumber(int number) {
            this.number = number;
        }

        public final void setTime(String time) {
            this.time = time;
        }

		public final int getNumber() {
			return number;
		}

		public final String getDate() {
			return date;
		}
    }
}
