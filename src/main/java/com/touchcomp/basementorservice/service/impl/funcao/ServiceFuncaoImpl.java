/*
 * Spring service for Funcao that adds a lookup of a job function by its description, ignoring
 * case.
 */
package com.touchcomp.basementorservice.service.impl.funcao;

import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceFuncaoImpl extends ServiceGenericEntityImpl<Funcao> {

    public ServiceFuncaoImpl() {
        super(Funcao.class);
    }

    /** Job function by its description. */
    public Funcao get(String descricao) {
        // Both sides are upper-cased, so the match ignores case. The query has no order by, so it
        // does not fix which row is returned when several share a description.
        return first("from Funcao f where upper(f.descricao) = :descricao", "descricao", descricao == null ? null : descricao.toUpperCase());
    }
}
