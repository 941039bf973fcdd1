package com.belrario.banking.sfjsq.entity;

/**
 * One row of a tax calculation result (ResultEvent.list, SfJsqBaseActivity.listResult). No row
 * is ever filled or read in the app: the result is shown as a server page.
 */
public class ResultEntity {
}
