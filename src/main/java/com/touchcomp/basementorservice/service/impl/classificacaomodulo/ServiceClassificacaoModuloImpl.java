/*
 * Reads product-module classifications sorted for display.
 */
package com.touchcomp.basementorservice.service.impl.classificacaomodulo;

import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceClassificacaoModuloImpl extends ServiceGenericEntityImpl<ClassificacaoModulo> {

    public ServiceClassificacaoModuloImpl() {
        super(ClassificacaoModulo.class);
    }

    /**
     * Every classification is returned, ordered by description, with no filter.
     */
    public List<ClassificacaoModulo> getClassificacoesOrdenadas() {
        return list("from ClassificacaoModulo c order by c.descricao");
    }
}
