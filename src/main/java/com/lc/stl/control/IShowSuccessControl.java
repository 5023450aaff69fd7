/*
 * Receives a successful result typed with the control's data type.
 */
package com.lc.stl.control;

import com.lc.stl.http.IResult;

public interface IShowSuccessControl<T> extends IControl {

    void onSuccess(IResult<T> result);

}
