/*
 * Maps ITEM_PREV_VENDAS_CLASS_REP rows to a JPA entity that links a ClassificacaoRepresentantes to
 * a porcentagem, a quantidadeTotal and a valorTotal under a parent PrevVendasClassRep. The three
 * numbers start at 0.0 when the object is created with new, so freshly built items can be summed
 * without null checks. Identity uses only the sequence-generated identificador.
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
@Table(name = "ITEM_PREV_VENDAS_CLASS_REP")
public class ItemPrevVendasClassRep implements InterfaceVO, Serializable {

    /**
     * Drawn from GEN_ITEM_PREV_VENDAS_CLASS_REP when persisted, one value per insert since
     * allocationSize is 1. It stays null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PREV_VENDAS_CLASS_REP")
    @SequenceGenerator(name = "GEN_ITEM_PREV_VENDAS_CLASS_REP", sequenceName = "GEN_ITEM_PREV_VENDAS_CLASS_REP", allocationSize = 1)
    @Column(name = "ID_ITEM_PREV_VENDAS_CLASS_REP")
    private Long identificador;

    /**
     * Loaded on first access rather than with the item, so read it inside an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_REPRESENTANTES")
    private ClassificacaoRepresentantes classificacaoRepresentantes;

    /**
     * The 0.0 starting values apply only to instances built in code. Loading a row replaces them
     * with the column values, which may be null, and the setters also accept null, so loaded items
     * carry no non-null guarantee.
     */
    private Double porcentagem = 0.0;

    private Double quantidadeTotal = 0.0;

    private Double valorTotal = 0.0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PREV_VENDAS_CLASS_REP")
    private PrevVendasClassRep prevVendasClassRep;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoRepresentantes getClassificacaoRepresentantes() {
        return classificacaoRepresentantes;
    }

    public void setClassificacaoRepresentantes(ClassificacaoRepresentantes classificacaoRepresentantes) {
        this.classificacaoRepresentantes = classificacaoRepresentantes;
    }

    public Double getPorcentagem() {
        return porcentagem;
    }

    public void setPorcentagem(Double porcentagem) {
        this.porcentagem = porcentagem;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public PrevVendasClassRep getPrevVendasClassRep() {
        return prevVendasClassRep;
    }

    public void setPrevVendasClassRep(PrevVendasClassRep prevVendasClassRep) {
        this.prevVendasClassRep = prevVendasClassRep;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPrevVendasClassRep) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPrevVendasClassRep) obj).getIdentificador());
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
