/*
 * Three private String fields marked @Keep, so code shrinking neither removes nor renames them.
 */
package com.lanrevio.ezanvaktipro.activity;

import androidx.annotation.Keep;

public class City
{
  @Keep
  private String sehirAdi;
  @Keep
  private String sehirAdiEn;
  @Keep
  private String sehirID;
}
