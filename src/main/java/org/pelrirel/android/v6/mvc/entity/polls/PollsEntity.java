package org.pelrirel.android.v6.mvc.entity.polls;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Holds the poll screen data; every field starts at the Java default (null, 0 or false) until its
 * setter is called.
 */
public class PollsEntity extends BaseEntity {

	/**
	 * Changing this number makes previously serialized instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -8404800720848648973L;

	/**
	 * Null until setPoll is called, so callers of getPoll must handle a missing poll.
	 */
	private Poll poll;

	private int buttonType;

	/**
	 * Exposed through isEmailConfirmed and setEmailConfirmed rather than getIsEmailConfirmed, so
	 * code that maps setters by field name must account for the dropped "is" prefix.
	 */
	private boolean isEmailConfirmed;

	private String message;

	/**
	 * Read through getHasResults, not isHasResults, so the getter and setter names follow the
	 * field name directly.
	 */
	private boolean hasResults;

	/**
	 * Nested static class implementing Serializable, so a Poll can be serialized along with the
	 * enclosing entity without holding a reference to it.
	 */
	public static class Poll implements Serializable {

		private static final long serialVersionUID = 5680770477733013914L;

		private int id;

		private int type;

		private int answersType;

		/**
		 * The array is stored and returned by reference; changes made by a caller through
		 * getAnswers are visible to every other holder of this Poll.
		 */
		private Answers[] answers;

		private int openPollMaxSymbols;

		private String question;

		/**
		 * Like answers, this array is shared rather than copied and may be null when it was never
		 * set.
		 */
		private Results[] results;

		private int rewardDiamond;

		private int rewardGold;

		public static class Answers implements Serializable {

			private static final long serialVersionUID = 6277327048788714476L;

			private int id;

			private String text;

			/**
			 * @param id
			 *            the id to set
			 */
			public final void setId(int id) {
				this.id = id;
			}

			/**
			 * @param text
			 *            the text to set
			 */
			public final void setText(String text) {
				this.text = text;
			}

			/**
			 * @return the id
			 */
			public final int getId() {
				return id;
			}

			/**
			 * @return the text
			 */
			public final String getText() {
				return text;
			}

		}

		/**
		 * Each entry pairs an int value with a text; nothing here ties an entry to an Answers item
		 * by id or position.
		 */
		public static class Results implements Serializable {

			private static final long serialVersionUID = 997952565749104433L;

			private int value;

			private String text;

			/**
			 * @return the value
			 */
			public final int getValue() {
				return value;
			}

			/**
			 * @param text
			 *            the text to set
			 */
			public final void setText(String text) {
				this.text = text;
			}

			/**
			 * @param value
			 *            the value to set
			 */
			public final void setValue(int value) {
				this.value = value;
			}

			/**
			 * @return the text
			 */
			public final String getText() {
				return text;
			}

		}

		/**
		 * @return the answers
		 */
		public final Answers[] getAnswers() {
			return answers;
		}

		/**
		 * @return the answersType
		 */
		public final int getAnswersType() {
			return answersType;
		}

		/**
		 * @return the openPollMaxSymbols
		 */
		public final int getOpenPollMaxSymbols() {
			return openPollMaxSymbols;
		}

		/**
		 * @return the question
		 */
		public final String getQuestion() {
			return question;
		}

		/**
		 * @return the results
		 */
		public final Results[] getResults() {
			return results;
		}

		/**
		 * @return the rewardDiamond
		 */
		public final int getRewardDiamond() {
			return rewardDiamond;
		}

		/**
		 * @return the rewardGold
		 */
		public final int getRewardGold() {
			return rewardGold;
		}

		/**
		 * @return the id
		 */
		public final int getId() {
			return id;
		}

		/**
		 * @return the type
		 */
		public final int getType() {
			return type;
		}

		/**
		 * @param answers
		 *            the answers to set
		 */
		public final void setAnswers(Answers[] answers) {
			this.answers = answers;
		}

		/**
		 * @param answersType
		 *            the answersType to set
		 */
		public final void setAnswersType(int answersType) {
			this.answersType = answersType;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		public final void setId(int id) {
			this.id = id;
		}

		/**
		 * @param openPollMaxSymbols
		 *            the openPollMaxSymbols to set
		 */
		public final void setOpenPollMaxSymbols(int openPollMaxSymbols) {
			this.openPollMaxSymbols = openPollMaxSymbols;
		}

		/**
		 * @param question
		 *            the question to set
		 */
		public final void setQuestion(String question) {
			this.question = question;
		}

		/**
		 * @param results
		 *            the results to set
		 */
		public final void setResults(Results[] results) {
			this.results = results;
		}

		/**
		 * @param rewardDiamond
		 *            the rewardDiamond to set
		 */
		public final void setRewardDiamond(int rewardDiamond) {
			this.rewardDiamond = rewardDiamond;
		}

		/**
		 * @param rewardGold
		 *            the rewardGold to set
		 */
		public final void setRewardGold(int rewardGold) {
			this.rewardGold = rewardGold;
		}

		/**
		 * @param type
		 *            the type to set
		 */
		public final void setType(int type) {
			this.type = type;
		}

	}

	/**
	 * @return the buttonType
	 */
	public final int getButtonType() {
		return buttonType;
	}

	/**
	 * @return the hasResults
	 */
	public final boolean getHasResults() {
		return hasResults;
	}

	/**
	 * @return the isEmailConfirmed
	 */
	public final boolean isEmailConfirmed() {
		return isEmailConfirmed;
	}

	/**
	 * @return the message
	 */
	public final String getMessage() {
		return message;
	}

	/**
	 * @return the poll
	 */
	public final Poll getPoll() {
		return poll;
	}

	/**
	 * @param buttonType
	 *            the buttonType to set
	 */
	public final void setButtonType(int buttonType) {
		this.buttonType = buttonType;
	}

	/**
	 * @param hasResults
	 *            the hasResults to set
	 */
	public final void setHasResults(boolean hasResults) {
		this.hasResults = hasResults;
	}

	/**
	 * @param isEmailConfirmed
	 *            the isEmailConfirmed to set
	 */
	public final void setEmailConfirmed(boolean isEmailConfirmed) {
		this.isEmailConfirmed = isEmailConfirmed;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public final void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @param poll
	 *            the poll to set
	 */
	public final void setPoll(Poll poll) {
		this.poll = poll;
	}

}
