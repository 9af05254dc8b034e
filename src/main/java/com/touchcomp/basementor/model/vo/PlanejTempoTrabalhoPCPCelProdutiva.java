/*
 * Maps a link row in PLAN_TEMP_TRAB_PCP_CEL_PROD that ties one CelulaProdutiva to one
 * PlanejTempoTrabalhoPCP. This side holds the ID_PLANEJ_TEMPO_TRABALHO_PCP foreign key that the
 * parent's celulasProdutivas list is mapped by. Equality and hashing use only identificador, and
 * toString prints that id.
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
@Table(name = "PLAN_TEMP_TRAB_PCP_CEL_PROD")
public class PlanejTempoTrabalhoPCPCelProdutiva implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLAN_TEMP_TRAB_PCP_CEL_PROD")
    @SequenceGenerator(name = "GEN_PLAN_TEMP_TRAB_PCP_CEL_PROD", sequenceName = "GEN_PLAN_TEMP_TRAB_PCP_CEL_PROD", allocationSize = 1)
    @Column(name = "ID_PLAN_TEMP_TRAB_PCP_CEL_PROD")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CELULA_PRODUTIVA")
    private CelulaProdutiva celulaProdutiva;

    /**
     * This is the owning side of the parent link: the parent's list is built from this column. A
     * row saved while this reference is null has no parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANEJ_TEMPO_TRABALHO_PCP")
    private PlanejTempoTrabalhoPCP planejTempoTrabalhoPCP;

    /**
     * JPA uses this no-argument constructor to create instances when it loads rows.
     */
    public PlanejTempoTrabalhoPCPCelProdutiva() {
    }

    /**
     * Sets only the cell. The parent reference stays null until setPlanejTempoTrabalhoPCP is
     * called, and it has to be set before saving for the row to appear in the parent's list.
     */
    public PlanejTempoTrabalhoPCPCelProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public PlanejTempoTrabalhoPCP getPlanejTempoTrabalhoPCP() {
        return planejTempoTrabalhoPCP;
    }

    public void setPlanejTempoTrabalhoPCP(PlanejTempoTrabalhoPCP planejTempoTrabalhoPCP) {
        this.planejTempoTrabalhoPCP = planejTempoTrabalhoPCP;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanejTempoTrabalhoPCPCelProdutiva) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanejTempoTrabalhoPCPCelProdutiva) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf returns the text "null" for an unsaved link rather than throwing.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
