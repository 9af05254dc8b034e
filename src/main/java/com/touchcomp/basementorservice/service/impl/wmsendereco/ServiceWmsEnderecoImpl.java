/*
 * Spring service for WmsEndereco. It adds two exact-match lookups, one by codigo and one by
 * descricao, both through the inherited first helper.
 */
package com.touchcomp.basementorservice.service.impl.wmsendereco;

import com.touchcomp.basementor.model.vo.WmsEndereco;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceWmsEnderecoImpl extends ServiceGenericEntityImpl<WmsEndereco> {

    public ServiceWmsEnderecoImpl() {
        super(WmsEndereco.class);
    }

    public WmsEndereco getByCodigo(String codigo) {
        // Exact comparison, case included. Codes that differ only in letter case do not match.
        return first("from WmsEndereco w where w.codigo = :codigo", "codigo", codigo);
    }

    public WmsEndereco getByDescricao(String descricao) {
        // Exact comparison on descricao, case and spacing included.
        return first("from WmsEndereco w where w.descricao = :descricao", "descricao", descricao);
    }
}
