/*
 * Spring service for ModuloSistema on the generic entity base, adding a listing of the active
 * modules.
 */
package com.touchcomp.basementorservice.service.impl.modulosistema;

import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceModuloSistemaImpl extends ServiceGenericEntityImpl<ModuloSistema> {

    public ServiceModuloSistemaImpl() {
        super(ModuloSistema.class);
    }

    public List getModulosAtivos() {
        // Active means ativo equals 1, and the results are sorted by description.
        return list("from ModuloSistema m where m.ativo = :ativo order by m.descricao", "ativo", (short) 1);
    }
}
