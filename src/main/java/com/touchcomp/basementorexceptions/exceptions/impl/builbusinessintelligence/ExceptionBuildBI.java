/*
 * Checked ExceptionBase subtype, built only from a message text, for the BI-building area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionBuildBI extends ExceptionBase {

    public ExceptionBuildBI(String message) {
        super(message);
    }
}
