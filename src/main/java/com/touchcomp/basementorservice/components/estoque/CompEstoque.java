package com.touchcomp.basementorservice.components.estoque;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

/** Stock values of the products. */
@Component
public class CompEstoque {

    /** Unit cost of the product's last entry in any company. */
    public Double getUltimoCusto(Produto produto) {
        return ultimoCusto(produto, null);
    }

    /** Unit cost of the product's last entry in the company. */
    public Double getUltimoCusto(Produto produto, Empresa empresa) {
        return ultimoCusto(produto, empresa);
    }

    private Double ultimoCusto(Produto produto, Empresa empresa) {
        Number v = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select i.valorCusto / case when i.quantidadeTotal = 0 then 1 else i.quantidadeTotal end"
                        + " from ItemNotaTerceiros i inner join i.notaFiscalTerceiros n"
                        + " where i.produto = :produto and (:empresa is null or n.empresa = :empresa)"
                        + " order by n.dataEntrada desc, n.identificador desc")
                .setParameter("produto", produto).setParameter("empresa", empresa).setMaxResults(1).uniqueResult();
        return v == null ? 0.0 : v.doubleValue();
    }
}
