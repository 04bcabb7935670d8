// Stand-in for the web-view runtime's activity (a renderer, not rebuilt here): a plain Activity.
package com.valneren.customer;

public abstract class WryActivity extends android.app.Activity
{
}
