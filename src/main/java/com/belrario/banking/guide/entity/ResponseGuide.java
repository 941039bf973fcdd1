package com.belrario.banking.guide.entity;

import com.belrario.entity.HttpRes;

/**
 * Reply envelope of the guide server read with errorMsg: the same envelope as HttpRes.
 */
public class ResponseGuide extends HttpRes {
}
