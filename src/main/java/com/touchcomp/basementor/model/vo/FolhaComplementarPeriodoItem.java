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
@Table(name = "FOLHA_COMPL_PERIODO_ITEM")
public class FolhaComplementarPeriodoItem implements InterfaceVO, Serializable {

    /**
     * Ids come one per insert from the GEN_FOLHA_COMPL_PERIODO_ITEM sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FOLHA_COMPL_PERIODO_ITEM")
    @SequenceGenerator(name = "GEN_FOLHA_COMPL_PERIODO_ITEM", sequenceName = "GEN_FOLHA_COMPL_PERIODO_ITEM", allocationSize = 1)
    @Column(name = "ID_FOLHA_COMPL_PERIODO_ITEM")
    private Long identificador;

    /**
     * Boxed Short with no values checked here; null when unset.
     */
    private Short informarValor;

    /**
     * Lazy reference through ID_TIPO_CALCULO_EVENTO, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    /**
     * valorComplemento and valorEvento are stored side by side; nothing here derives one from the
     * other.
     */
    private Double valorComplemento;

    private Double valorEvento;

    /**
     * Set this to the owning FolhaComplementarPeriodo before flush, since the parent's list is
     * only the inverse side; renaming the field breaks the parent's mappedBy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FOLHA_COMPLEMENTAR")
    private FolhaComplementarPeriodo folhaComplementar;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Double getValorComplemento() {
        return valorComplemento;
    }

    public void setValorComplemento(Double valorComplemento) {
        this.valorComplemento = valorComplemento;
    }

    public Double getValorEvento() {
        return valorEvento;
    }

    public void setValorEvento(Double valorEvento) {
        this.valorEvento = valorEvento;
    }

    public FolhaComplementarPeriodo getFolhaComplementar() {
        return folhaComplementar;
    }

    public void setFolhaComplementar(FolhaComplementarPeriodo folhaComplementar) {
        this.folhaComplementar = folhaComplementar;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false, so two unsaved items are unequal even with identical values.
        if (!(obj instanceof FolhaComplementarPeriodoItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((FolhaComplementarPeriodoItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the id as text, e.g. "8", or "null" before saving.
        return String.valueOf(identificador);
    }
}
