/*
 * Spring service for NaturezaOperacao that adds two look-ups reading natures from a company's
 * purchasing-supply option links rather than from NaturezaOperacao directly.
 */
package com.touchcomp.basementorservice.service.impl.naturezaoperacao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceNaturezaOperacaoImpl extends ServiceGenericEntityImpl<NaturezaOperacao> {

    public ServiceNaturezaOperacaoImpl() {
        super(NaturezaOperacao.class);
    }

    /** Operation natures the company's purchase-need options allow. */
    public List<NaturezaOperacao> getNaturezasNecCompra(Empresa empresa) {
        // Selects the linked nature from each OpcoesCompraNatOpNecCompra row whose supply options
        // belong to the company. There is no distinct, so a nature linked twice appears twice.
        return list("select n.naturezaOperacao from OpcoesCompraNatOpNecCompra n where n.opcoesCompraSuprimentos.empresa = :empresa"
                + " order by n.naturezaOperacao.descricao", "empresa", empresa);
    }

    /** Operation natures the company's warehouse-order options allow. */
    public List<NaturezaOperacao> getNaturezasPedAlmox(Empresa empresa) {
        // Same shape as the purchase-need query, but over OpcoesCompraNatOpPedAlmox rows.
        return list("select n.naturezaOperacao from OpcoesCompraNatOpPedAlmox n where n.opcoesCompraSuprimentos.empresa = :empresa"
                + " order by n.naturezaOperacao.descricao", "empresa", empresa);
    }
}
