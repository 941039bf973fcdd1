package com.belrario.banking.guide.entity;

import com.belrario.banking.deal.entity.ResponseDealPage;

/**
 * Reply envelope of the guide and tax servers read with responseMsg: the same envelope as the
 * deal server's ResponseDealPage.
 */
public class ResponseGuideBase extends ResponseDealPage {
}
