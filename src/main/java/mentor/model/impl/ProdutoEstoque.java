package mentor.model.impl;

import java.util.List;

/**
 * Um grupo da listagem de estoque (localizacao, especie ou subespecie) com os itens que o compoem.
 */
public class ProdutoEstoque {

    private Long identificador;
    private String nome;
    private List listaItens;

    public ProdutoEstoque(Long identificador, String nome) {
        this.identificador = identificador;
        this.nome = nome;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public String getNome() {
        return nome;
    }

    public List getListaItens() {
        return listaItens;
    }

    public void setListaItens(List listaItens) {
        this.listaItens = listaItens;
    }
}
