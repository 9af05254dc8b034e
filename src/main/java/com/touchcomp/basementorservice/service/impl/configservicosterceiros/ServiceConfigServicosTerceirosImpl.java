/*
 * Reads the stored configuration of a third-party service, keyed by its enum constant.
 */
package com.touchcomp.basementorservice.service.impl.configservicosterceiros;

import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceConfigServicosTerceirosImpl extends ServiceGenericEntityImpl<ConfigServicosTerceiros> {

    public ServiceConfigServicosTerceirosImpl() {
        super(ConfigServicosTerceiros.class);
    }

    /** The configuration of one third-party service, by its key. */
    public ConfigServicosTerceiros get(EnumConstConfigServicosTerceiros servico) {
        // The lookup uses the constant's key string. A null servico throws before the query runs.
        return first("from ConfigServicosTerceiros c where c.chave = :chave", "chave", servico.getChave());
    }
}
