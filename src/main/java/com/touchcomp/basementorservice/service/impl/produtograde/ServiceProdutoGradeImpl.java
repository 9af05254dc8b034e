/*
 * Loads a company's products that have no grid, then in one inTransaction call saves, for each of
 * them, a grid carrying one colour entry flagged active and main.
 */
package com.touchcomp.basementorservice.service.impl.produtograde;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceProdutoGradeImpl extends ServiceGenericEntityImpl<ProdutoGrade> {

    public ServiceProdutoGradeImpl() {
        super(ProdutoGrade.class);
    }

    /** Gives every product of the company without a grid a single grid of the colour. */
    public void criarGradeUnicaProduto(Empresa empresa, Cor cor) {
        // The list is read before the transaction starts; an empty list leads to no saves at all.
        List<Produto> semGrade = list("from Produto p where p.empresa = :empresa and p.gradesProduto is empty", "empresa", empresa);
        inTransaction(s -> {
            for (Produto p : semGrade) {
                ProdutoGrade pg = new ProdutoGrade();
                pg.setProduto(p);
                pg.setEmpresa(empresa);
                pg.setDataCadastro(new Date());
                GradeCor g = new GradeCor();
                g.setProdutoGrade(pg);
                g.setCor(cor);
                g.setAtivo((short) 1);
                g.setGradePrincipal((short) 1);
                // The colour entry and the grid point at each other, and the list is a mutable
                // ArrayList, so entries can be added to it later.
                pg.setGradesCores(new ArrayList<>(Arrays.asList(g)));
                s.save(pg);
            }
            // The lambda returns null because nothing is needed back from the transaction.
            return null;
        });
    }
}
