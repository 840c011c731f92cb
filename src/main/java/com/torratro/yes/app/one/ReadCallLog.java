/*
 * Declares an empty public class with no fields or methods.
 */
package com.torratro.yes.app.one;

  public class ReadCallLog {

}
