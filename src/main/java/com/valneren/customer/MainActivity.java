/*
 * Runs the parent's start-up first, then hands the created activity to
 * SecurityGuard.INSTANCE.enforce.
 */
package com.valneren.customer;

import android.os.Bundle;

public class MainActivity extends TauriActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SecurityGuard.INSTANCE.enforce(this);
  }
}
