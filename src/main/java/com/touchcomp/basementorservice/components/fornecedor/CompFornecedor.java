package com.touchcomp.basementorservice.components.fornecedor;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import org.springframework.stereotype.Component;

@Component
public class CompFornecedor {

    /** The supplier's default billing unit: the supplier's own person and category. */
    public UnidadeFatFornecedor criarUnidadeFatPadrao(Fornecedor fornecedor) {
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setFornecedor(fornecedor);
        u.setPessoa(fornecedor.getPessoa());
        u.setCategoriaPessoa(fornecedor.getCategoriaPessoa());
        u.setUnidadeFatPadrao((short) 1);
        return u;
    }

    /** The default billing unit of a supplier still being registered: the supplier's person. */
    public UnidadeFatFornecedor criarUnidadeFatPadrao(Pessoa pessoa) {
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setPessoa(pessoa);
        u.setUnidadeFatPadrao((short) 1);
        return u;
    }
}
