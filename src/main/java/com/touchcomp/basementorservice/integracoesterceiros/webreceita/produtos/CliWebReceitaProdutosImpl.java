/*
 * For each product row from the Web Receita client, lists the local Produto records whose sync
 * code equals the row's first field, ordered by name. It pairs that list with a RecAgroProduto
 * built from the row. Only reads; nothing is created or saved.
 */
package com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtos;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorclientwebservices.webreceita.WebReceitaServerStub;
import com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtos.model.DTOIntegRepoProduto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Component;

/** The Web Receita product catalogue, each with the local products of its code. */
@Component
public class CliWebReceitaProdutosImpl extends ServiceGenericEntityImpl<Produto> {

    public CliWebReceitaProdutosImpl() {
        super(Produto.class);
    }

    public List<DTOIntegRepoProduto> sincronizarProdutos() throws ExceptionIO {
        List<DTOIntegRepoProduto> ret = new ArrayList<>();
        for (String[] p : WebReceitaServerStub.produtos()) {
            List<Produto> locais = list("from Produto p where p.codSincronizacao = :cod order by p.nome", "cod", p[0]);
            // The code becomes the numeric id only when it is all digits: "1234" gives 1234L,
            // while "A12" gives null. The code itself is kept as registroMapa.
            Long id = p[0].matches("\\d+") ? Long.valueOf(p[0]) : null;
            ret.add(new DTOIntegRepoProduto(new DTOIntegRepoProduto.RecAgroProduto(id, p[1], p[0]), locais));
        }
        return ret;
    }
}
