/*
 * Spring service for UnidadeFederativa. It adds a parameterless listing of all states sorted by
 * descricao.
 */
package com.touchcomp.basementorservice.service.impl.unidadefederativa;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceUnidadeFederativaImpl extends ServiceGenericEntityImpl<UnidadeFederativa> {

    public ServiceUnidadeFederativaImpl() {
        super(UnidadeFederativa.class);
    }

    public List<UnidadeFederativa> getUFsOrdenadasByDescricao() {
        // Takes no parameters and no filter, so every row is returned, sorted by descricao in
        // ascending order as the database collates it.
        return list("from UnidadeFederativa u order by u.descricao");
    }
}
