/*
 * Wraps one entry of a tree in one of three kinds: an additional-data DTO, an output-format DTO,
 * or a plain text label used as structure. Each constructor stores its payload and sets the
 * matching kind, and toString and the ehNodo checks read only that kind to pick what to show. The
 * setters change payload and kind independently, so after them the kind may no longer match the
 * stored payload.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.model;

import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet.DTODadoAdicional;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet.DTOFormatoGeracao;

public class BIPlayTreeNode {

    public static final short NODE_TREE_TYPE_DADO_ADICIONAL = 0;
    public static final short NODE_TREE_TYPE_FORMATO_SAIDA = 2;
    public static final short NODE_TREE_TYPE_ESTRUTURA = 3;

    private DTODadoAdicional dadoAdicional;
    private DTOFormatoGeracao formatoSaida;
    /**
     * Must stay non-null once read by toString or the ehNodo methods, because comparing it with ==
     * against a short constant unboxes it.
     */
    private Short tipoNodeTree;
    private String descricao;

    public BIPlayTreeNode(DTOFormatoGeracao formatoGeracao) {
        this.formatoSaida = formatoGeracao;
        this.tipoNodeTree = NODE_TREE_TYPE_FORMATO_SAIDA;
    }

    public BIPlayTreeNode(DTODadoAdicional dado) {
        this.dadoAdicional = dado;
        this.tipoNodeTree = NODE_TREE_TYPE_DADO_ADICIONAL;
    }

    public BIPlayTreeNode(String texto) {
        this.descricao = texto;
        this.tipoNodeTree = NODE_TREE_TYPE_ESTRUTURA;
    }

    public DTODadoAdicional getBINodeDadoAdicional() {
        return dadoAdicional;
    }

    public void setDadoAdicional(DTODadoAdicional dadoAdicional) {
        this.dadoAdicional = dadoAdicional;
    }

    public DTOFormatoGeracao getFormatoSaida() {
        return formatoSaida;
    }

    public void setFormatoSaida(DTOFormatoGeracao formatoSaida) {
        this.formatoSaida = formatoSaida;
    }

    public Short getTipoNodeTree() {
        return tipoNodeTree;
    }

    public void setTipoNodeTree(Short tipoNodeTree) {
        this.tipoNodeTree = tipoNodeTree;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        // Label nodes return their text as given, even if it is null.
        if (this.getTipoNodeTree() == NODE_TREE_TYPE_ESTRUTURA) {
            return getDescricao();
        }
        // An additional-data node without a DTO is not caught here and falls through to the "Nao
        // definido" text.
        if (this.getTipoNodeTree() == NODE_TREE_TYPE_DADO_ADICIONAL && this.getBINodeDadoAdicional() != null) {
            return this.getBINodeDadoAdicional().toString();
        }
        // Unlike the additional-data case, there is no null check here, so a format node must hold
        // a format DTO.
        if (this.getTipoNodeTree() == NODE_TREE_TYPE_FORMATO_SAIDA) {
            return this.getFormatoSaida().toString();
        }
        return "Nao definido";
    }

    public boolean ehNodoEstrutura() {
        return this.getTipoNodeTree() == NODE_TREE_TYPE_ESTRUTURA;
    }

    public boolean ehNodoFormato() {
        return this.getTipoNodeTree() == NODE_TREE_TYPE_FORMATO_SAIDA;
    }

    public boolean ehNodoDadosAdicionais() {
        return this.getTipoNodeTree() == NODE_TREE_TYPE_DADO_ADICIONAL;
    }
}
