/*
 * Maps TIPO_ITEM_SPED rows with a generated key, a code, a description and two optional links to
 * NaturezaOperacao, one through ID_NATUREZA_OPERACAO and one through
 * ID_NATUREZA_OPERACAO_NEC_COMPRA. Both links are loaded lazily, equality and hashing use only the
 * key, and the description is the printed form.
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
@Table(name = "TIPO_ITEM_SPED")
public class TipoItemSped implements InterfaceVO, Serializable {

    /**
     * Taken from GEN_TIPO_ITEM_SPED on insert, one value at a time.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_ITEM_SPED")
    @SequenceGenerator(name = "GEN_TIPO_ITEM_SPED", sequenceName = "GEN_TIPO_ITEM_SPED", allocationSize = 1)
    @Column(name = "ID_TIPO_ITEM_SPED")
    private Long identificador;

    /**
     * Code of up to 100 characters; no uniqueness is declared for it.
     */
    @Column(length = 100)
    private String codigo;

    @Column(length = 250)
    private String descricao;

    /**
     * Lazy: the NaturezaOperacao row is fetched when first accessed, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    /**
     * Same target type as naturezaOperacao, written with its full package name, but with a
     * separate join column, so one item may point to two different or identical NaturezaOperacao
     * rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO_NEC_COMPRA")
    private com.touchcomp.basementor.model.vo.NaturezaOperacao naturezaOperacaoNecCompra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public com.touchcomp.basementor.model.vo.NaturezaOperacao getNaturezaOperacaoNecCompra() {
        return naturezaOperacaoNecCompra;
    }

    public void setNaturezaOperacaoNecCompra(com.touchcomp.basementor.model.vo.NaturezaOperacao naturezaOperacaoNecCompra) {
        this.naturezaOperacaoNecCompra = naturezaOperacaoNecCompra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoItemSped) || identificador == null) {
            return false;
        }
        // The two NaturezaOperacao links are not compared, so checking equality never triggers
        // their lazy loading.
        return identificador.equals(((TipoItemSped) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Uses only the key, so hashing also leaves the lazy links unloaded.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, null when unset.
        return descricao;
    }
}
