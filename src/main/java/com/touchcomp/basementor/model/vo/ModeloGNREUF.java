/*
 * Maps a MODELO_GNREUF row that ties a ModeloGNRE to a GNREUF, both lazy, with a percentual and
 * four Short flags. Two of those flags start at 0 in new instances, while ativo and gerarGuia
 * start null. Equality, hashing and toString all follow the sequence-generated identifier.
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
@Table(name = "MODELO_GNREUF")
public class ModeloGNREUF implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_GNREUF")
    @SequenceGenerator(name = "GEN_MODELO_GNREUF", sequenceName = "GEN_MODELO_GNREUF", allocationSize = 1)
    @Column(name = "ID_MODELO_GNREUF")
    private Long identificador;

    private Short ativo;

    /**
     * Starts at 0, so a new row saved without calling setFundoPobrezaST stores 0, not NULL. A row
     * loaded from the database replaces this with whatever its column holds, null included.
     */
    private Short fundoPobrezaST = 0;

    /**
     * Unlike fundoPobrezaST and naoDestacado, this flag has no default and is null until set.
     */
    private Short gerarGuia;

    /**
     * Lazy link through ID_MODELO_GNRE. Reading the ModeloGNRE's fields needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_GNRE")
    private ModeloGNRE modeloGNRE;

    /**
     * Defaults to 0 on construction, under the same rule as fundoPobrezaST.
     */
    private Short naoDestacado = 0;

    /**
     * Stored as given: no range is enforced here, and null stays null.
     */
    private Double percentual;

    /**
     * Lazy link through ID_GNRE_UF to one GNREUF row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GNRE_UF")
    private GNREUF gnreUF;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getFundoPobrezaST() {
        return fundoPobrezaST;
    }

    /**
     * Accepts null, which overrides the 0 default for the next save.
     */
    public void setFundoPobrezaST(Short fundoPobrezaST) {
        this.fundoPobrezaST = fundoPobrezaST;
    }

    public Short getGerarGuia() {
        return gerarGuia;
    }

    public void setGerarGuia(Short gerarGuia) {
        this.gerarGuia = gerarGuia;
    }

    public ModeloGNRE getModeloGNRE() {
        return modeloGNRE;
    }

    public void setModeloGNRE(ModeloGNRE modeloGNRE) {
        this.modeloGNRE = modeloGNRE;
    }

    public Short getNaoDestacado() {
        return naoDestacado;
    }

    public void setNaoDestacado(Short naoDestacado) {
        this.naoDestacado = naoDestacado;
    }

    public Double getPercentual() {
        return percentual;
    }

    public void setPercentual(Double percentual) {
        this.percentual = percentual;
    }

    public GNREUF getGnreUF() {
        return gnreUF;
    }

    public void setGnreUF(GNREUF gnreUF) {
        this.gnreUF = gnreUF;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances compare equal only to themselves.
        if (!(obj instanceof ModeloGNREUF) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloGNREUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the identifier as text, or "null" before saving.
        return String.valueOf(identificador);
    }
}
