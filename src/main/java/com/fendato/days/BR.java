package com.fendato.days;

/**
 * Ids of the bindable names of the app's data-bound layouts (see DataBinderMapperImpl.BrNames).
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
