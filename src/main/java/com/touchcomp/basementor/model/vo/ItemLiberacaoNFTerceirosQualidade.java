/*
 * JPA entity for one ITEM_LIBER_NF_TERCE_QUALI row. It ties a quantity and a conferido flag to a
 * GradeCor, to an InfAdicionalItemConfNFTerc record and to the owning
 * LiberacaoNFTerceirosQualidade. All three links are lazy and the class computes nothing. Equality
 * and hashing rest on the sequence key alone.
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
@Table(name = "ITEM_LIBER_NF_TERCE_QUALI")
public class ItemLiberacaoNFTerceirosQualidade implements InterfaceVO, Serializable {

    /**
     * One sequence value is fetched per insert (allocationSize 1), and the key is null until
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_LIBER_NF_TERCE_QUALI")
    @SequenceGenerator(name = "GEN_ITEM_LIBER_NF_TERCE_QUALI", sequenceName = "GEN_ITEM_LIBER_NF_TERCE_QUALI", allocationSize = 1)
    @Column(name = "ID_ITEM_LIBER_NF_TERCE_QUALI")
    private Long identificador;

    /**
     * Short flag stored as a number; this class sets no default, so it stays null until a caller
     * assigns it.
     */
    private Short conferido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INF_ADICI_ITEM_CONF_NF_TERC")
    private InfAdicionalItemConfNFTerc infAdicionalItemConfNFTerc;

    private Double quantidade;

    /**
     * The field is named liberacaoQualidade but maps column ID_LIBERACAO_QUALIDADE, so JPQL
     * queries must use the field name and native SQL the column name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LIBERACAO_QUALIDADE")
    private LiberacaoNFTerceirosQualidade liberacaoQualidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getConferido() {
        return conferido;
    }

    public void setConferido(Short conferido) {
        this.conferido = conferido;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public InfAdicionalItemConfNFTerc getInfAdicionalItemConfNFTerc() {
        return infAdicionalItemConfNFTerc;
    }

    public void setInfAdicionalItemConfNFTerc(InfAdicionalItemConfNFTerc infAdicionalItemConfNFTerc) {
        this.infAdicionalItemConfNFTerc = infAdicionalItemConfNFTerc;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public LiberacaoNFTerceirosQualidade getLiberacaoQualidade() {
        return liberacaoQualidade;
    }

    public void setLiberacaoQualidade(LiberacaoNFTerceirosQualidade liberacaoQualidade) {
        this.liberacaoQualidade = liberacaoQualidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes an unsaved item unequal to every other instance, so new items are never
        // merged with one another in sets.
        if (!(obj instanceof ItemLiberacaoNFTerceirosQualidade) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemLiberacaoNFTerceirosQualidade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key only, never the quantity or links.
        return String.valueOf(identificador);
    }
}
