package com.belrario.widget.bottomSheet.model;

/**
 * A list item that BottomSheetFragment can show; the text is the row's label.
 */
public interface IBottomSheetViewData {

    CharSequence getBottomSheetViewText();
}
