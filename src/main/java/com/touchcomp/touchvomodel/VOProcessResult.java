package com.touchcomp.touchvomodel;

import com.touchcomp.basementor.model.vo.FechamentoBeneficioVA;
import java.util.HashMap;

public class VOProcessResult<T> extends HashMap {

    private FechamentoBeneficioVA result;

    public FechamentoBeneficioVA getResult() {
        return result;
    }

    public void setResult(FechamentoBeneficioVA result) {
        this.result = result;
    }
}
