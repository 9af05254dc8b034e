/*
 * Searches products and base price tables, in both cases keeping only records whose ativo is the
 * short 1.
 */
package com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceTabelaPrecoBaseImpl extends ServiceGenericEntityImpl<TabelaPrecoBase> {

    public ServiceTabelaPrecoBaseImpl() {
        super(TabelaPrecoBase.class);
    }

    /** Products of the company whose name or auxiliary code holds the text. */
    public List<Produto> getProdByDescCodAux(String texto, Empresa empresa) {
        // The text is trimmed, upper-cased and wrapped in %, so " abc " becomes %ABC% and matches
        // ABC anywhere in the upper-cased name or auxiliary code. Null text gives %%, which
        // matches any non-null name or code.
        String t = "%" + (texto == null ? "" : texto.trim().toUpperCase()) + "%";
        return list("from Produto p where p.ativo = :ativo and (upper(p.nome) like :t or upper(p.codigoAuxiliar) like :t) order by p.nome",
                "ativo", (short) 1, "t", t);
    }

    /** Active base price tables that hold the product. */
    public List getTabelasPrecoAtivas(Produto produto) {
        // distinct removes a table the join repeats when several of its entries hold the product.
        return list("select distinct t from TabelaPrecoBase t inner join t.produtos p where p.produto = :produto and t.ativo = :ativo order by t.descricao",
                "produto", produto, "ativo", (short) 1);
    }
}
