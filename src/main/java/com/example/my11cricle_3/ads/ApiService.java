package com.example.my11cricle_3.ads;

import d.h0;

import f.a0.o;

public interface ApiService {
    @o("addmob_admin/api.php")
    f.d_2<AdConfig> fetchAdConfig(@f.a0.a_2 h0 jsonBody);
}
