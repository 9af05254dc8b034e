package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "EVT_C_TE_CARTA_CORRECAO")
public class EvtCTeCartaCorrecao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVT_C_TE_CARTA_CORRECAO")
    @SequenceGenerator(name = "GEN_EVT_C_TE_CARTA_CORRECAO", sequenceName = "GEN_EVT_C_TE_CARTA_CORRECAO", allocationSize = 1)
    @Column(name = "ID_EVT_C_TE_CARTA_CORRECAO")
    private Long identificador;

    @Column(length = 250)
    private String chave;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICAO_USO")
    private CondicaoUsoEvtCTe condicaoUso;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    @OneToMany(mappedBy = "evtCTeCartaCorrecao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoCartaCorrecaoCte> grupoCartaCorrecaoCte = new ArrayList<>();

    @Lob
    private String justificativaEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_EVENTOS_C_TE")
    private LoteEventosCTe loteEventosCTe;

    @Lob
    private String motivo;

    private Long numSeqEvento;

    private Double status;

    @Column(length = 100)
    private String numeroNota;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public CondicaoUsoEvtCTe getCondicaoUso() {
        return condicaoUso;
    }

    public void setCondicaoUso(CondicaoUsoEvtCTe condicaoUso) {
        this.condicaoUso = condicaoUso;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public List<GrupoCartaCorrecaoCte> getGrupoCartaCorrecaoCte() {
        return grupoCartaCorrecaoCte;
    }

    public void setGrupoCartaCorrecaoCte(List<GrupoCartaCorrecaoCte> grupoCartaCorrecaoCte) {
        this.grupoCartaCorrecaoCte = grupoCartaCorrecaoCte;
    }

    public String getJustificativaEvento() {
        return justificativaEvento;
    }

    public void setJustificativaEvento(String justificativaEvento) {
        this.justificativaEvento = justificativaEvento;
    }

    public LoteEventosCTe getLoteEventosCTe() {
        return loteEventosCTe;
    }

    public void setLoteEventosCTe(LoteEventosCTe loteEventosCTe) {
        this.loteEventosCTe = loteEventosCTe;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Long getNumSeqEvento() {
        return numSeqEvento;
    }

    public void setNumSeqEvento(Long numSeqEvento) {
        this.numSeqEvento = numSeqEvento;
    }

    public Double getStatus() {
        return status;
    }

    public void setStatus(Double status) {
        this.status = status;
    }

    public String getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(String numeroNota) {
        this.numeroNota = numeroNota;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EvtCTeCartaCorrecao) || identificador == null) {
            return false;
        }
        return identificador.equals(((EvtCTeCartaCorrecao) obj).getIdentificador());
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
