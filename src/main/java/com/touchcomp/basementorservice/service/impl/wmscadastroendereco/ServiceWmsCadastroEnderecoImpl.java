/*
 * Spring service for WmsCadastroEndereco. It adds a lookup of the address setup that belongs to an
 * Empresa.
 */
package com.touchcomp.basementorservice.service.impl.wmscadastroendereco;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.WmsCadastroEndereco;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceWmsCadastroEnderecoImpl extends ServiceGenericEntityImpl<WmsCadastroEndereco> {

    public ServiceWmsCadastroEnderecoImpl() {
        super(WmsCadastroEndereco.class);
    }

    public WmsCadastroEndereco get(Empresa empresa) {
        // Matches on the company's identity and hands the HQL to the inherited first helper, so it
        // yields one setup for the given company.
        return first("from WmsCadastroEndereco w where w.empresa = :empresa", "empresa", empresa);
    }
}
