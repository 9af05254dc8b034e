/*
 * Generic entity service for question/answer classifications, with no queries of its own.
 */
package com.touchcomp.basementorservice.service.impl.classificacaopergresp;

import com.touchcomp.basementor.model.vo.ClassificacaoPergResp;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceClassificacaoPergRespImpl extends ServiceGenericEntityImpl<ClassificacaoPergResp> {

    public ServiceClassificacaoPergRespImpl() {
        super(ClassificacaoPergResp.class);
    }
}
