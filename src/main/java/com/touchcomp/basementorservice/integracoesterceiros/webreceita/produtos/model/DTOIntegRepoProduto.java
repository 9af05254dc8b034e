package com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtos.model;

import com.touchcomp.basementor.model.vo.Produto;
import java.util.List;

public class DTOIntegRepoProduto {
    private List<Produto> produtos;
    private Object recAgroProduto;

    public List<Produto> getProdutos() {
        return produtos;
    }

    public Object getRecAgroProduto() {
        return recAgroProduto;
    }
}
