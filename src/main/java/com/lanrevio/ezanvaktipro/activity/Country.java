/*
 * Holds three private String fields, each kept by @Keep from removal or renaming during shrinking.
 */
package com.lanrevio.ezanvaktipro.activity;

import androidx.annotation.Keep;

public class Country
{
  @Keep
  private String UlkeAdi;
  @Keep
  private String UlkeAdiEn;
  @Keep
  private String UlkeID;
}
