/*
 * Immutable pair of a service product and the local products matched to it, as
 * CliWebReceitaProdutosImpl builds it. The list is stored and returned as given.
 */
package com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtos.model;

import com.touchcomp.basementor.model.vo.Produto;
import java.util.List;

/** A product of the prescription service and the company products tied to it. */
public class DTOIntegRepoProduto {

    private final RecAgroProduto recAgroProduto;
    /**
     * Local products with the same sync code, ordered by name; empty when none match.
     */
    private final List<Produto> produtos;

    public DTOIntegRepoProduto(RecAgroProduto recAgroProduto, List<Produto> produtos) {
        this.recAgroProduto = recAgroProduto;
        this.produtos = produtos;
    }

    public RecAgroProduto getRecAgroProduto() {
        return recAgroProduto;
    }

    public List<Produto> getProdutos() {
        return produtos;
    }

    /** The product as the prescription service registers it. */
    public static class RecAgroProduto {

        /**
         * Numeric form of the service code, null when the code is not all digits.
         */
        private final Long idProduto;
        private final String nome;
        /**
         * The service's product code, the value local products are matched on.
         */
        private final String registroMapa;

        public RecAgroProduto(Long idProduto, String nome, String registroMapa) {
            this.idProduto = idProduto;
            this.nome = nome;
            this.registroMapa = registroMapa;
        }

        public Long getIdProduto() {
            return idProduto;
        }

        public String getNome() {
            return nome;
        }

        public String getRegistroMapa() {
            return registroMapa;
        }
    }

}
