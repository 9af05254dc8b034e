/*
 * Finds production sub-orders by parent code and position. It also closes a production order once
 * none of its sub-orders is open and the PCP options ask for it.
 */
package com.touchcomp.basementorservice.service.impl.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Date;
import org.springframework.stereotype.Service;

@Service
public class ServiceSubdivisaoOSProdLinhaProdImpl extends ServiceGenericEntityImpl<SubdivisaoOSProdLinhaProd> {

    public ServiceSubdivisaoOSProdLinhaProdImpl() {
        super(SubdivisaoOSProdLinhaProd.class);
    }

    /** Sub-order by the order's code and its position, in the company. */
    public SubdivisaoOSProdLinhaProd getSubOsProducaoEmpresa(Long codigoOS, Short nrOrdem, Empresa empresa) {
        // Code and position are matched only among the company's production orders, so equal codes
        // in other companies do not clash.
        return first("from SubdivisaoOSProdLinhaProd s where s.ordemServicoProdLinhaProd.codigo = :codigo and s.nrOrdem = :nr"
                + " and s.ordemServicoProdLinhaProd.empresa = :empresa", "codigo", codigoOS, "nr", nrOrdem, "empresa", empresa);
    }

    /**
     * Closes the production order on the date when every sub-order of it is closed and the PCP
     * options close orders automatically.
     */
    public void verificarFecharOs(OpcoesPCP opcoes, SubdivisaoOSProdLinhaProd subOS, Date dataFechamento) {
        // The flag is read again from the database for the given options, not taken from the
        // passed object. Null options end the check at once.
        Number fechar = opcoes == null ? null : first("select o.fecharOSAutomaticamente from OpcoesPCP o where o = :opcoes", "opcoes", opcoes);
        if (fechar == null || fechar.intValue() != 1) {
            return;
        }
        OrdemServicoProdLinhaProd os = subOS.getOrdemServicoProdLinhaProd();
        // The sub-order just closed must already have its closing date stored, or it still counts
        // as open. With three sub-orders and one of them open, the count is 1 and nothing happens.
        Long abertas = first("select count(s) from SubdivisaoOSProdLinhaProd s where s.ordemServicoProdLinhaProd = :os and s.dataFechamento is null",
                "os", os);
        if (abertas != null && abertas == 0) {
            // The bulk HQL update writes straight to the table, so the os object held in memory
            // keeps its old closing date.
            inTransaction(s -> s.createQuery("update OrdemServicoProdLinhaProd o set o.dataFechamento = :data where o = :os")
                    .setParameter("data", dataFechamento).setParameter("os", os).executeUpdate());
        }
    }
}
