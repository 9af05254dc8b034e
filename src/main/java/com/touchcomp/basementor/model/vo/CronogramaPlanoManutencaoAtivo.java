/*
 * Maps CRONO_PLANO_MANUT_ATIVO as a JPA link row that joins one CronogramaOrdemServico to one
 * PlanoManutencaoAtivo, each loaded lazily. The row owns the ID_CRONOGRAMA foreign key that the
 * schedule's planoManutencao list reads through mappedBy. Its lifecycle follows that list's
 * cascade and orphan removal.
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
@Table(name = "CRONO_PLANO_MANUT_ATIVO")
public class CronogramaPlanoManutencaoAtivo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CRONO_PLANO_MANUT_ATIVO")
    @SequenceGenerator(name = "GEN_CRONO_PLANO_MANUT_ATIVO", sequenceName = "GEN_CRONO_PLANO_MANUT_ATIVO", allocationSize = 1)
    @Column(name = "ID_CRONO_PLANO_MANUT_ATIVO")
    private Long identificador;

    /**
     * This is the owning side of the schedule link. The row carries ID_CRONOGRAMA only if
     * setCronograma was called, whatever the parent's list contains.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CRONOGRAMA")
    private CronogramaOrdemServico cronograma;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_MANUTENCAO_ATIVO")
    private PlanoManutencaoAtivo planoManutencaoAtivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CronogramaOrdemServico getCronograma() {
        return cronograma;
    }

    public void setCronograma(CronogramaOrdemServico cronograma) {
        this.cronograma = cronograma;
    }

    public PlanoManutencaoAtivo getPlanoManutencaoAtivo() {
        return planoManutencaoAtivo;
    }

    public void setPlanoManutencaoAtivo(PlanoManutencaoAtivo planoManutencaoAtivo) {
        this.planoManutencaoAtivo = planoManutencaoAtivo;
    }

    /**
     * An instance with a null id is unsaved and equals only itself. Otherwise equality compares
     * ids through the other object's getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CronogramaPlanoManutencaoAtivo) || identificador == null) {
            return false;
        }
        return identificador.equals(((CronogramaPlanoManutencaoAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or the text "null" before the row is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
