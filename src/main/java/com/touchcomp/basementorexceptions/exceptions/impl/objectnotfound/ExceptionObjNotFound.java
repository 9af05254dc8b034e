/*
 * Checked exception whose message is built by ExceptionBase from a catalog code and the arguments
 * held in an ExcepCodeDetail.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;

public class ExceptionObjNotFound extends ExceptionBase {

    public ExceptionObjNotFound(ExcepCodeDetail codeDetail) {
        super(codeDetail);
    }
}
