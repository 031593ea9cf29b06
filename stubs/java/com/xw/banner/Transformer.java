// Stand-in for the xw banner fork (com.xw.banner) (not served): the same page animations as the youth banner's.
package com.xw.banner;

public class Transformer extends com.youth.banner.Transformer {
}
