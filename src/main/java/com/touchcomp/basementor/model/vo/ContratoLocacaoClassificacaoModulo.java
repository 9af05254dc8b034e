/*
 * Maps one row of CONTR_LOCACAO_CLASS_MODULO: a single Double valor attached to a
 * ClassificacaoModulo and an ItemContratoLocacao, both loaded lazily. It has no version field and
 * no owned children. Equality and hashing rest on the generated key.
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
@Table(name = "CONTR_LOCACAO_CLASS_MODULO")
public class ContratoLocacaoClassificacaoModulo implements InterfaceVO, Serializable {

    /**
     * One GEN_CONTR_LOCACAO_CLASS_MODULO sequence value per insert; the key is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTR_LOCACAO_CLASS_MODULO")
    @SequenceGenerator(name = "GEN_CONTR_LOCACAO_CLASS_MODULO", sequenceName = "GEN_CONTR_LOCACAO_CLASS_MODULO", allocationSize = 1)
    @Column(name = "ID_CONTR_LOCACAO_CLASS_MODULO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_MODULO")
    private ClassificacaoModulo classificacaoModulo;

    /**
     * Stored as given and may be null.
     */
    private Double valor;

    /**
     * Unlike its sibling entities, this item link is named itemContrato and uses column
     * ID_ITEM_CONTRATO, so any mappedBy on the item side must name itemContrato.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONTRATO")
    private ItemContratoLocacao itemContrato;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoModulo getClassificacaoModulo() {
        return classificacaoModulo;
    }

    public void setClassificacaoModulo(ClassificacaoModulo classificacaoModulo) {
        this.classificacaoModulo = classificacaoModulo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public ItemContratoLocacao getItemContrato() {
        return itemContrato;
    }

    public void setItemContrato(ItemContratoLocacao itemContrato) {
        this.itemContrato = itemContrato;
    }

    /**
     * Equal by identity or by a shared non-null key; an unsaved instance equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContratoLocacaoClassificacaoModulo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ContratoLocacaoClassificacaoModulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
