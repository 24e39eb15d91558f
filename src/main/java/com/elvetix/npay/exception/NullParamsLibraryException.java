package com.elvetix.npay.exception;

/** Exception by if any param needed by the library it's null  **/
public class NullParamsLibraryException extends Exception {
  /**
   * Constructs a instance of <code>NullParamsLibraryException</code> with no
   * detail message.
   */
  public NullParamsLibraryException() {
    super();
  }

  /** Constructs a instance of <code>NullParamsLibraryException</code> with the
   * specified detail message.
   *
   * @param msg the detail message.
   */
  public NullParamsLibraryException(String msg) {
    super(msg);
  }

  /**
   * A fixed serialVersionUID keeps the serialized form stable; changing it makes previously
   * serialized instances fail to deserialize.
   */
  private static final long serialVersionUID = 1997753363232807009L;
}
