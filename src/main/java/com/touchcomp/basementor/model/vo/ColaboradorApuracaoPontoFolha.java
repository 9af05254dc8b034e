/*
 * Maps COLAB_APURACAO_PONTO_FOLHA, a row that ties one ApuracaoPontoFolhaPagamento to one
 * Colaborador, both referenced lazily. It owns two lists of summaries,
 * ResumoCompetenciaPontoColaborador and ResumoDiarioApuracaoPontoColaborador. Both lists cascade
 * every operation with orphan removal, so the row and its summaries are saved, merged and deleted
 * together. Identity is the sequence key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "COLAB_APURACAO_PONTO_FOLHA")
public class ColaboradorApuracaoPontoFolha implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COLAB_APURACAO_PONTO_FOLHA")
    @SequenceGenerator(name = "GEN_COLAB_APURACAO_PONTO_FOLHA", sequenceName = "GEN_COLAB_APURACAO_PONTO_FOLHA", allocationSize = 1)
    @Column(name = "ID_COLAB_APURACAO_PONTO_FOLHA")
    private Long identificador;

    /**
     * Loaded only when first read. The foreign key ID_APURACAO_PONTO is stored in this table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_PONTO")
    private ApuracaoPontoFolhaPagamento apuracaoPonto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Each summary's colaboradorApuracaoPonto field owns the foreign key. Set it on the child
     * before adding it here, or the cascaded insert stores the summary without the link.
     */
    @OneToMany(mappedBy = "colaboradorApuracaoPonto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ResumoCompetenciaPontoColaborador> resumoCompetencia = new ArrayList<>();

    /**
     * Same ownership and cascade as resumoCompetencia. A daily summary dropped from this list is
     * deleted when the context flushes.
     */
    @OneToMany(mappedBy = "colaboradorApuracaoPonto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ResumoDiarioApuracaoPontoColaborador> resumoDiario = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoPontoFolhaPagamento getApuracaoPonto() {
        return apuracaoPonto;
    }

    public void setApuracaoPonto(ApuracaoPontoFolhaPagamento apuracaoPonto) {
        this.apuracaoPonto = apuracaoPonto;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * Returns the live list, not a copy, so additions and removals through it decide which
     * summaries are kept.
     */
    public List<ResumoCompetenciaPontoColaborador> getResumoCompetencia() {
        return resumoCompetencia;
    }

    public void setResumoCompetencia(List<ResumoCompetenciaPontoColaborador> resumoCompetencia) {
        this.resumoCompetencia = resumoCompetencia;
    }

    public List<ResumoDiarioApuracaoPontoColaborador> getResumoDiario() {
        return resumoDiario;
    }

    public void setResumoDiario(List<ResumoDiarioApuracaoPontoColaborador> resumoDiario) {
        this.resumoDiario = resumoDiario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rows compare by key only. For example, ids 12 and 12 are equal, an unsaved row equals
        // only itself, and the linked calculation and collaborator are not consulted.
        if (!(obj instanceof ColaboradorApuracaoPontoFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ColaboradorApuracaoPontoFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
