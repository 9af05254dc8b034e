/*
 * JPA entity for table ITEM_INF_ADICIONAL_PROD_INF. It holds a key of up to 250 characters, a
 * value of up to 1000 and two Short flags, and is tied to one InfAdicionalProdInf and one
 * ItemModeloFichaTecnica. Instances are plain data holders: callers fill them through setters, and
 * the JPA provider saves them and assigns the identifier from a dedicated sequence. Identity for
 * equals, hashCode and toString is the identifier only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_INF_ADICIONAL_PROD_INF")
public class ItemInfAdicionalProdInf implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert (allocationSize 1), and the field is null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_INF_ADICIONAL_PROD_INF")
    @SequenceGenerator(name = "GEN_ITEM_INF_ADICIONAL_PROD_INF", sequenceName = "GEN_ITEM_INF_ADICIONAL_PROD_INF", allocationSize = 1)
    @Column(name = "ID_ITEM_INF_ADICIONAL_PROD_INF")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INF_ADICIONAL_PROD_INF")
    private InfAdicionalProdInf infAdicionalProdInf;

    /**
     * The join column here is ID_ITEM_MODELO_FICHA_TECNICA, whereas the sibling entities use
     * ID_ITENS_MODELO_FICHA_TECNICA for a link to the same type.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_MODELO_FICHA_TECNICA")
    private ItemModeloFichaTecnica itensModeloFichaTecnica;

    @Column(length = 250)
    private String chave;

    @Column(length = 1000)
    private String valor;

    /**
     * Nullable Short: this class enforces no range and gives it no default, so a new instance
     * holds null.
     */
    private Short valorObrigatorio;

    /**
     * Also a nullable Short with no default, so whether it is set is left entirely to callers.
     */
    private Short vlrPadraoSelecionado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public InfAdicionalProdInf getInfAdicionalProdInf() {
        return infAdicionalProdInf;
    }

    public void setInfAdicionalProdInf(InfAdicionalProdInf infAdicionalProdInf) {
        this.infAdicionalProdInf = infAdicionalProdInf;
    }

    public ItemModeloFichaTecnica getItensModeloFichaTecnica() {
        return itensModeloFichaTecnica;
    }

    public void setItensModeloFichaTecnica(ItemModeloFichaTecnica itensModeloFichaTecnica) {
        this.itensModeloFichaTecnica = itensModeloFichaTecnica;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public Short getValorObrigatorio() {
        return valorObrigatorio;
    }

    public void setValorObrigatorio(Short valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    public Short getVlrPadraoSelecionado() {
        return vlrPadraoSelecionado;
    }

    public void setVlrPadraoSelecionado(Short vlrPadraoSelecionado) {
        this.vlrPadraoSelecionado = vlrPadraoSelecionado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // For example, two loaded instances that both have identificador 12 are equal, while a
        // fresh instance with a null id equals only itself, even when compared with another fresh
        // one.
        if (!(obj instanceof ItemInfAdicionalProdInf) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemInfAdicionalProdInf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal identifiers give equal hashes, and every unsaved instance
        // hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
